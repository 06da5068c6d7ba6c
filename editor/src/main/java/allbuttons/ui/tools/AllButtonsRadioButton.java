/*
 * A radio button, built from either an icon or a text label, that applies the font named by the
 * "font.body" config property in both constructors.
 */
package allbuttons.ui.tools;

import allbuttons.util.PropertiesUtil;

import java.awt.Font;

import javax.swing.ImageIcon;
import javax.swing.JRadioButton;

public class AllButtonsRadioButton extends JRadioButton {

	public AllButtonsRadioButton(ImageIcon imageIcon) {
		
		super(imageIcon);
		applyFont();
	}
	
	public AllButtonsRadioButton(String label) {
		
		super(label);
		applyFont();
		
	}
	
	/**
     * Applies the configured font to this button
     */
    private void applyFont() {
    
    	setFont(Font.decode(PropertiesUtil.getConfigProperty("font.body")));    	
    	
    }
    
}
