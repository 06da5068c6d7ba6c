/*
 * Reads each named parameter's font from the template's applet, gives it the typed size and saves
 * it through ListenerUtil.saveFont.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.util.ListenerUtil;
import allbuttons.ui.listener.AllButtonsKeyListener;

import java.awt.Font;

/**
 * Sets the font size for several parameters at once; each keeps its own family and style.
 */
public class SubMenuFontKeyListener extends AllButtonsKeyListener {
	private String[] parameterNames;

	public SubMenuFontKeyListener(String[] parameterNames) {
		this.parameterNames = parameterNames;
	}

	@Override
	protected void onTextChanged(String text) {
		// Non-numeric text makes Float.valueOf throw on the first pass, before any save, so
		// nothing changes; an empty name array also saves nothing.
		try {
			for (int i = 0; i < parameterNames.length; i++) {
				// For example, typing "12" gives 12.0f, and each font keeps its own family and
				// style.
				Font font = Font.decode(
						NavigatorController.getInstance().getTemplate().getApplet().getParameter(parameterNames[i]))
						.deriveFont(Float.valueOf(text).floatValue());

				ListenerUtil.saveFont(parameterNames[i], font);
			}
		} catch (NumberFormatException nfe) {
		}
	}
}
