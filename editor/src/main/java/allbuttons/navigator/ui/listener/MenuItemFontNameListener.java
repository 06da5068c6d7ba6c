package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.MenuItem;
import allbuttons.ui.listener.AllButtonsComboBoxActionListener;
import allbuttons.util.FontUtil;

import java.awt.Font;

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

		String value = String.valueOf(source);
		// The family goes to both mouse states, each keeping its own size and style; the dirty
		// flag is not set.
		Font normal = Font.decode(item.getNormalFont());
		Font over = Font.decode(item.getOverFont());
		item.setNormalFont(FontUtil.describeFont(new Font(value, normal.getStyle(), normal.getSize())));
		item.setOverFont(FontUtil.describeFont(new Font(value, over.getStyle(), over.getSize())));

		NavigatorController.getInstance().updateImages(item);
	}
}
