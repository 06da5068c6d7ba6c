/*
 * Passes a row selection in the sub menu table to the controller, which takes it as the current
 * sub menu element.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.SubMenuElement;
import allbuttons.ui.listener.AllButtonsListSelectionListener;

import javax.swing.JTable;

public class SubMenuSelectionListener extends AllButtonsListSelectionListener {
    public SubMenuSelectionListener(JTable listTable){
        super(listTable);
    }

    public void onValueSelected(Object selectedValue){
        // The cast throws ClassCastException if the table yields anything but a SubMenuElement,
        // while a null value passes through unchanged.
        SubMenuElement subMenuElement = (SubMenuElement) selectedValue;
        NavigatorController.getInstance().selectSubMenuElement(subMenuElement);
    }
}
