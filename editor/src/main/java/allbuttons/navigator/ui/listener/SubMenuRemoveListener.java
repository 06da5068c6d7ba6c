/*
 * Removes the selected sub menu element from the controller's current menu item through
 * MenuItemUtil, then displays the menu item returned and marks the document changed. Without a
 * selected table row the button has no effect.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.MenuItem;
import allbuttons.navigator.util.MenuItemUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class SubMenuRemoveListener implements ActionListener {

    public void actionPerformed(ActionEvent e) {
        if(!NavigatorController.getInstance().getMainFrame().getMainPanel().getPreferencePanel().getMenuItemPanel().hasTableSelection()){
            return;
        }
        // The result is passed on without a null check, so showMenuItem receives whatever
        // removeElement returns.
        MenuItem updatedMenuItem = MenuItemUtil.removeElement(NavigatorController.getInstance().getMenuItem(), NavigatorController.getInstance().getSubMenuElement());
        NavigatorController.getInstance().showMenuItem(updatedMenuItem);
        NavigatorController.getInstance().setChanged(true);
    }

}
