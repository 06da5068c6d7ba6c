/*
 * Passes the trim preview checkbox state to MenuItemUtil.updateItemLayout for the current item,
 * using the checked state as the trim flag, then sets the changed flag.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.util.MenuItemUtil;
import allbuttons.ui.listener.AllButtonsAbstractButtonActionListener;

/**
 * action listener for the menu items panel trim preview checkbox
 * 
 * 
 */
public class MenuItemTrimPreviewActionListener extends AllButtonsAbstractButtonActionListener {

	public MenuItemTrimPreviewActionListener() {
		super();
	}

	@Override
	protected void onToggled(boolean toggled) {
		// The label key listener makes this same call with true while the box is ticked, so both
		// paths lay the item out alike.
		MenuItemUtil.updateItemLayout(NavigatorController.getInstance().getMenuItem(), toggled);
		
		NavigatorController.getInstance().setChanged(true);		
	}

}
