/*
 * Applies a picked colour to whichever property the current mouse state maps to, through the
 * inherited applyColour.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;

import java.awt.Color;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * colour picker panel listener
 * 
 * 
 */
public class PropertyMapColourActionListener extends ColourActionListener {
	/**
	 * Maps each mouse state to the name of the property the colour is saved under.
	 */
	private Hashtable propertyMap;

	public PropertyMapColourActionListener(JButton button, JTextField textField,
			Hashtable propertyMap, String title) {
		super(button, textField, title);
		this.propertyMap = propertyMap;
	}

	@Override
	protected void onColourChanged(Color colour) {
		// A mouse state missing from the map yields a null name, which is passed to applyColour as
		// is.
		String propertyName = (String) propertyMap.get(NavigatorController.getInstance().getMouseState());

		applyColour(propertyName);
	}

}
