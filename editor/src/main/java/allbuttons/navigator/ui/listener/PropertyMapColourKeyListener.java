/*
 * Saves a colour typed into a text box under the property chosen by the current mouse state. The
 * button, the field, that property name, the colour and the field's raw text all go to
 * ListenerUtil.saveFieldValue.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.util.ListenerUtil;

import java.awt.Color;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * key listener for a colour text box whose property is chosen by the mouse state
 * 
 * 
 */
public class PropertyMapColourKeyListener extends ColourKeyListener {
	private Hashtable propertyMap;

	private JButton colourButton;

	private JTextField colourTextField;

	public PropertyMapColourKeyListener(JButton button, JTextField textField, Hashtable propertyMap) {
		super(button, textField);

		// The button and field are kept here as well so they can be handed to saveFieldValue, and
		// so the field's text can be read at save time.
		colourButton = button;
		colourTextField = textField;

		this.propertyMap = propertyMap;

	}

	@Override
	protected void onColourChanged(Color colour) {
		// A mouse state with no entry in the map gives a null property name.
		String propertyName = (String) propertyMap.get(NavigatorController.getInstance().getMouseState());
		ListenerUtil.saveFieldValue(colourButton, colourTextField, propertyName, colour,
				colourTextField.getText());

	}

}
