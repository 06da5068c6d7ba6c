/*
 * Copies the typed button text into the current item's texts. When the trim preview box is ticked,
 * the layout is recomputed with trimming through MenuItemUtil; otherwise only the images are
 * redrawn. The changed flag is set either way.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.MenuItem;
import allbuttons.navigator.util.MenuItemUtil;
import allbuttons.ui.listener.AllButtonsKeyListener;

/**
 * key listener for the button text box
 * 
 * 
 */
public class MenuItemLabelKeyListener extends AllButtonsKeyListener {

	@Override
	protected void onTextChanged(String value) {
		MenuItem item = NavigatorController.getInstance().getMenuItem();
		item.setTexts(value);

		// Follows the trim preview checkbox, so typing gives the same layout as ticking that box.
		if (NavigatorController.getInstance().getMainFrame().getMainPanel().getPreferencePanel().getMenuItemPanel().isTrimPreviewSelected()) {
			MenuItemUtil.updateItemLayout(item, true);
		} else
			NavigatorController.getInstance().updateImages(item);

		
NavigatorController.getInstance().setChanged(true);		
	}

}
