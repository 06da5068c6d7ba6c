/*
 * Applies a picked colour to one fixed property, named at construction, whatever the mouse state.
 */
package allbuttons.navigator.ui.listener;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JTextField;

public class SinglePropertyColourActionListener extends ColourActionListener {
	/**
	 * Set once in the constructor; every colour change goes to this property.
	 */
	private String propertyName;

	public SinglePropertyColourActionListener(JButton button, JTextField textField,
			String propertyName, String title) {
		super(button, textField, title);
		this.propertyName = propertyName;
	}

	@Override
	protected void onColourChanged(Color colour) {
		applyColour(propertyName);
	}

}
