/*
 * Moves the selected sub menu element one place up in the controller's current menu item through
 * MenuItemUtil, then shows the menu item returned and sets the changed flag. Without a table
 * selection the button does nothing.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.MenuItem;
import allbuttons.navigator.util.MenuItemUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SubMenuMoveUpListener implements ActionListener {

    public void actionPerformed(ActionEvent e) {
        if(!NavigatorController.getInstance().getMainFrame().getMainPanel().getPreferencePanel().getMenuItemPanel().hasTableSelection()){
            return;
        }
        MenuItem updatedMenuItem = MenuItemUtil.moveElementUp(NavigatorController.getInstance().getMenuItem(), NavigatorController.getInstance().getSubMenuElement());
        // A null result is treated as nothing to do, so the view is not refreshed and the changed
        // flag stays as it was.
        if(updatedMenuItem == null){
            return;
        }
        NavigatorController.getInstance().showMenuItem(updatedMenuItem);
        NavigatorController.getInstance().setChanged(true);
    }

}
