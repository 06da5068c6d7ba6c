package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.util.ListenerUtil;
import allbuttons.ui.listener.AllButtonsKeyListener;

import java.awt.Font;

/**
 * Sets the font size for several parameters at once; the base font comes from the first name.
 */
public class SubMenuFontKeyListener extends AllButtonsKeyListener {
	private String[] parameterNames;

	public SubMenuFontKeyListener(String[] parameterNames) {
		this.parameterNames = parameterNames;
	}

	@Override
	protected void onTextChanged(String text) {
		try {
			// parameterNames must have at least one entry; index 0 supplies the font whose size is
			// changed.
			Font font = Font.decode(
					NavigatorController.getInstance().getTemplate().getApplet().getParameter(parameterNames[0]))
					.deriveFont(Float.valueOf(text).floatValue());

			// Non-numeric text throws NumberFormatException, which is ignored and leaves the fonts
			// unchanged.
			ListenerUtil.saveFontForKeys(parameterNames, font);
		} catch (NumberFormatException nfe) {
		}
	}
}
