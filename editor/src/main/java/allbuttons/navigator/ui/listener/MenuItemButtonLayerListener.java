package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.MenuElement;
import allbuttons.ui.listener.AllButtonsComboBoxActionListener;

/**
 * action listener for the menu items panel button layer select list
 * 
 * 
 */
public class MenuItemButtonLayerListener extends AllButtonsComboBoxActionListener {

	@Override
	protected void onItemSelected(Object source) {
		// The selection is stored as the current element without a null check, so an empty
		// selection clears it.
		MenuElement me = (MenuElement) source;
		NavigatorController.getInstance().setMenuElement(me);
	}

}
