/*
 * Saves a colour typed into a text box under one fixed property. The button, field, colour and the
 * field's current text are passed to ListenerUtil.saveFieldValue.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.navigator.util.ListenerUtil;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JTextField;

public class SinglePropertyColourKeyListener extends ColourKeyListener {
	private String propertyName;

	private JButton colourButton;

	private JTextField colourTextField;

	public SinglePropertyColourKeyListener(JButton button, JTextField textField,
			String propertyName) {
		super(button, textField);

		colourButton = button;
		colourTextField = textField;

		this.propertyName = propertyName;

	}

	@Override
	protected void onColourChanged(Color colour) {
		// Unlike the mouse-state variant, the property name stays the same between calls; the text
		// is read fresh on each change.
		ListenerUtil.saveFieldValue(colourButton, colourTextField, propertyName, colour,
				colourTextField.getText());
	}

}
