/*
 * Turns italic on or off in the font of the current mouse state: the normal font under
 * "mouse_off", the over font otherwise. The font string is decoded, its style is adjusted, and it
 * is re-encoded with FontUtil and stored back. The item is then redrawn and marked changed.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.MenuItem;
import allbuttons.ui.listener.AllButtonsAbstractButtonActionListener;
import allbuttons.util.FontUtil;

import java.awt.Font;

/**
 * action listener for the italic font button
 * 
 * 
 */
public class MenuItemFontItalicActionListener extends AllButtonsAbstractButtonActionListener {

	
	public MenuItemFontItalicActionListener(){
		super();
	}

	@Override
	protected void onToggled(boolean toggled) {
		String fontString = null;

		MenuItem item = NavigatorController.getInstance().getMenuItem();

		
		if (NavigatorController.getInstance().getCurrentMouseState().equals("mouse_off"))
			fontString = item.getNormalFont();
		else
			fontString = item.getOverFont();

		Font f = Font.decode(fontString);

		// Exits when the font already has the wanted italic state, so the italic bit is never
		// added or removed twice.
		if (f.isItalic() == toggled)
			return;

		// Worked example: bold is style 1, and turning italic on gives 1 + 2 = 3, bold italic;
		// turning it off again gives 1.
		int style = f.getStyle();

		// Font.ITALIC adds 2 to the style
		if (toggled)
			style += Font.ITALIC;
		else
			style -= Font.ITALIC;

		fontString = FontUtil.describeFont(f.deriveFont(style));

		if (NavigatorController.getInstance().getCurrentMouseState().equals("mouse_off"))
			item.setNormalFont(fontString);
		else
			item.setOverFont(fontString);

		NavigatorController.getInstance().updateImages(item);

		NavigatorController.getInstance().setChanged(true);
	}

}
