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

		String oldFontString = null;

		if (NavigatorController.getInstance().getCurrentMouseState().equals("mouse_off"))
			oldFontString = item.getNormalFont();
		else
			oldFontString = item.getOverFont();

		Font oldFont = Font.decode(oldFontString);
		// The typed text is read as a float point size, e.g. "12" gives 12.0f, and only the size
		// is changed on the decoded font.
		float newSize = Float.valueOf(text).floatValue();

		Font newFont = oldFont.deriveFont(newSize);
		String fontString = FontUtil.describeFont(newFont);

		// Unlike bold and italic, the size is decoded from the current mouse state's font but
		// written with setFonts, for the whole item.
		item.setFonts(fontString);

		NavigatorController.getInstance().updateImages(item);

		NavigatorController.getInstance().setChanged(true);
	}

}
