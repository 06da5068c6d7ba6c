/*
 * Turns bold on or off in the font of the current mouse state: the normal font under "mouse_off",
 * the over font otherwise. The font string is decoded, its style is adjusted and re-encoded with
 * FontUtil, and the result is stored back. The item's images are then redrawn and the changed flag
 * is set.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.MenuItem;
import allbuttons.ui.listener.AllButtonsAbstractButtonActionListener;
import allbuttons.util.FontUtil;

import java.awt.Font;

/**
 * action listener for the bold font button
 * 
 * 
 */
public class MenuItemFontBoldActionListener extends AllButtonsAbstractButtonActionListener {

	public MenuItemFontBoldActionListener(){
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

		// Exits when the font already has the wanted bold state, so the arithmetic below never
		// adds or removes the bold bit twice.
		if (f.isBold() == toggled)
			return;

		// Worked example: italic is style 2, and turning bold on gives 2 + 1 = 3, bold italic;
		// turning it off again gives 2.
		int style = f.getStyle();

		// Font.BOLD adds 1 to the style
		if (toggled)
			style += Font.BOLD;
		else
			style -= Font.BOLD;

		fontString = FontUtil.describeFont(f.deriveFont(style));

		if (NavigatorController.getInstance().getCurrentMouseState().equals("mouse_off"))
			item.setNormalFont(fontString);
		else
			item.setOverFont(fontString);

		
		NavigatorController.getInstance().updateImages(item);
		
		NavigatorController.getInstance().setChanged(true);
	}

}
