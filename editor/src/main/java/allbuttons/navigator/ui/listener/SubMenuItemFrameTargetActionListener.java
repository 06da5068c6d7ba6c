/*
 * Handles a choice in the frame target combo box. When the menu item table has a selection, the
 * chosen value becomes the frame target of the controller's current sub menu element, the element
 * is stored back, and the document is marked changed.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.SubMenuElement;
import allbuttons.ui.listener.AllButtonsComboBoxActionListener;

public class SubMenuItemFrameTargetActionListener extends AllButtonsComboBoxActionListener {
    protected void onItemSelected(Object value){
        // Without a selected table row there is no current element to edit, so the choice is
        // dropped and nothing is marked changed.
        if(!NavigatorController.getInstance().getMainFrame().getMainPanel().getPreferencePanel().getMenuItemPanel().hasTableSelection()){
            return;
        }
        SubMenuElement subMenuElement = NavigatorController.getInstance().getSubMenuElement();
        // The selected frame target is stored in the element's frame target field.
        subMenuElement.setFrameTarget(String.valueOf(value));
        NavigatorController.getInstance().setSubMenuElement(subMenuElement);
        NavigatorController.getInstance().setChanged(true);
    }
}
