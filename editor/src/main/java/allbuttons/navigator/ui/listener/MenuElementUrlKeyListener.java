package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.MenuItem;
import allbuttons.ui.listener.AllButtonsKeyListener;

/**
 * key listener for the menu element url field
 * 
 * 
 */
public class MenuElementUrlKeyListener extends AllButtonsKeyListener {

	@Override
	protected void onTextChanged(String value) {
		// Writes the typed text straight into the current item's URL on every text change, so
		// the value is never trimmed or checked.
		MenuItem menuItem = NavigatorController.getInstance().getMenuItem();
		
		menuItem.setUrl(value);

		NavigatorController.getInstance().setMenuItem(menuItem);

		// Marks the project dirty so a later confirm-save prompt offers to keep this edit.
		NavigatorController.getInstance().setChanged(true);

	}

}
