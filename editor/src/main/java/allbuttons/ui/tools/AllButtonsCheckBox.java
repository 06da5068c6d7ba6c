/*
 * A check box that sets its own font from the "font.body" config property right after the label is
 * set, matching the project's other body-text widgets.
 */
package allbuttons.ui.tools;

import allbuttons.util.PropertiesUtil;

import java.awt.Font;

import javax.swing.JCheckBox;

public class AllButtonsCheckBox extends JCheckBox {

	public AllButtonsCheckBox(String label) {
		
		super(label);
		applyFont();
	}
    
    /**
     * Applies the configured font to this component
     */
    private void applyFont() {
    
    	setFont(Font.decode(PropertiesUtil.getConfigProperty("font.body")));    	
    	
    }
        
}
