package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.MenuItem;
import allbuttons.ui.listener.AllButtonsComboBoxActionListener;

/**
 * action listener for the frame target select list
 * 
 * 
 */
public class MenuItemFrameTargetActionListener extends AllButtonsComboBoxActionListener {

	@Override
	protected void onItemSelected(Object source) {
		MenuItem item = NavigatorController.getInstance().getMenuItem();

		// The selected entry's string form is stored as the item's frame target.
		String frameTarget = String.valueOf(source);
		item.setFrameTarget(frameTarget);

		NavigatorController.getInstance().setMenuItem(item);
		NavigatorController.getInstance().setChanged(true);

	}

}
