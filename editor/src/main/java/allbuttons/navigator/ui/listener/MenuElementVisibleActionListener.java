/*
 * Switches the current menu element's visibility and writes the element back into the current
 * item. It goes into the normal element array when the mouse state is "mouse_off", and into the
 * alternate array otherwise. The item is then redrawn, marked changed and stored in the
 * controller.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.MenuElement;
import allbuttons.navigator.obj.MenuItem;
import allbuttons.ui.listener.AllButtonsAbstractButtonActionListener;

/**
 * action listener for the menu items panel enable checkbox
 * 
 * 
 */
public class MenuElementVisibleActionListener extends AllButtonsAbstractButtonActionListener {

	public MenuElementVisibleActionListener() {
		super();
	}

	@Override
	protected void onToggled(boolean toggled) {
		MenuElement me = NavigatorController.getInstance().getMenuElement();

		// Visibility is kept as the string "1" or "0", not as a boolean.
		me.setVisible(toggled ? "1" : "0");

		MenuItem mi = NavigatorController.getInstance().getMenuItem();

		if (NavigatorController.getInstance().getCurrentMouseState().equals("mouse_off"))
			mi.getElements()[me.getIndex()] = me;
		else
			mi.getAltElements()[me.getIndex()] = me;

		NavigatorController.getInstance().updateImages(mi);

		NavigatorController.getInstance().setChanged(true);



		NavigatorController.getInstance().setMenuItem(mi);
	}

}
