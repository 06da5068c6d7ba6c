package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.MenuItem;
import allbuttons.ui.listener.AllButtonsTextFieldFocusListener;

/**
 * focus listener for the frame target text box
 * 
 * 
 */
public class MenuItemFrameTargetFocusListener extends AllButtonsTextFieldFocusListener {


	@Override
	protected void onTextCommitted(String value) {
		MenuItem item = NavigatorController.getInstance().getMenuItem();
		// Commits the text as the frame target when the field loses focus; the dirty flag is not set
		// here.
		item.setFrameTarget(value);

		NavigatorController.getInstance().setMenuItem(item);

	}

}
