package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.MenuItem;
import allbuttons.ui.listener.AllButtonsComboBoxActionListener;

/**
 * action listener for the font family select list
 * 
 * 
 */
public class MenuItemFontNameListener extends AllButtonsComboBoxActionListener {
	public MenuItemFontNameListener() {
		super();
	}

	@Override
	protected void onItemSelected(Object source) {
		MenuItem item = NavigatorController.getInstance().getMenuItem();

		// With no current item the selection is ignored.
		if (item == null)
			return;

		String value = null;

		value = String.valueOf(source);
		// The family name goes to setFonts for the whole item, not just one mouse state, and the
		// dirty flag is not set.
		item.setFonts(value);

		NavigatorController.getInstance().updateImages(item);
	}
};
