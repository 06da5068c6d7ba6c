/*
 * Handles a pick in the menu element list. The chosen element becomes the controller's current
 * element, and the current menu item's preview images are redrawn.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.MenuElement;
import allbuttons.navigator.obj.MenuItem;
import allbuttons.ui.listener.AllButtonsComboBoxActionListener;

/**
 * action listener for the menu element select list
 * 
 * 
 */
public class MenuElementSelectListener extends AllButtonsComboBoxActionListener {

	@Override
	protected void onItemSelected(Object source) {
		// The cast throws ClassCastException if the list ever holds something other than a
		// MenuElement.
		MenuElement me = (MenuElement) source;
		// A null selection leaves the controller's state untouched.
		if (me == null)
			return;

		System.out.println("MenuElementSelectListener");

		NavigatorController.getInstance().setMenuElement(me);
		MenuItem item = NavigatorController.getInstance().getMenuItem();
		NavigatorController.getInstance().updateImages(item);
	}
}
