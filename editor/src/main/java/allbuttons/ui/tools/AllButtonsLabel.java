/*
 * A label whose three constructors all apply the font named by the "font.body" config property, so
 * every label built through it shares that body font.
 */
package allbuttons.ui.tools;

import allbuttons.util.PropertiesUtil;

import java.awt.Font;

import javax.swing.Icon;
import javax.swing.JLabel;

public class AllButtonsLabel extends JLabel {

	public AllButtonsLabel(String text) {
		super(text);
		applyFont();
	}
	
	public AllButtonsLabel() {
		super();
		applyFont();
	}
	
	public AllButtonsLabel (Icon icon) {
		super(icon);
		applyFont();
	}
	
	/**
	 * Applies the configured font to this label
	 */
	private void applyFont() {
		setFont(Font.decode(PropertiesUtil.getConfigProperty("font.body")));
	}
}
