package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.MenuItem;
import allbuttons.ui.listener.AllButtonsKeyListener;
import allbuttons.util.FontUtil;
import allbuttons.util.StringUtil;

import java.awt.Font;

/**
 * key listener for the font size text box
 * 
 * 
 */
public class MenuItemFontSizeListener extends AllButtonsKeyListener {

	@Override
	protected void onTextChanged(String text) {
		// Any text that is not a number is ignored, so partial input leaves the size unchanged.
		if (!StringUtil.isNumber(text))
			return;

		MenuItem item = NavigatorController.getInstance().getMenuItem();

		// The typed text is read as a float point size, e.g. "12" gives 12.0f, and goes to both
		// mouse states, each keeping its own family, bold and italic.
		float newSize = Float.valueOf(text).floatValue();

		item.setNormalFont(FontUtil.describeFont(Font.decode(item.getNormalFont()).deriveFont(newSize)));
		item.setOverFont(FontUtil.describeFont(Font.decode(item.getOverFont()).deriveFont(newSize)));

		NavigatorController.getInstance().updateImages(item);

		NavigatorController.getInstance().setChanged(true);
	}

}
