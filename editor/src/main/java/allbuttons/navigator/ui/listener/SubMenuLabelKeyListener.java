/*
 * Copies typed label text into the controller's current sub menu element while the menu item table
 * has a selection, redisplays that element through showSubMenu, and marks the document changed.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.SubMenuElement;
import allbuttons.ui.listener.AllButtonsKeyListener;

public class SubMenuLabelKeyListener extends AllButtonsKeyListener {
    protected void onTextChanged(String newText){
        if(!NavigatorController.getInstance().getMainFrame().getMainPanel().getPreferencePanel().getMenuItemPanel().hasTableSelection()){
            return;
        }
        SubMenuElement subMenuElement = NavigatorController.getInstance().getSubMenuElement();
        subMenuElement.setLabel(newText);
        NavigatorController.getInstance().showSubMenu(subMenuElement);
        NavigatorController.getInstance().setChanged(true);
    }
}
