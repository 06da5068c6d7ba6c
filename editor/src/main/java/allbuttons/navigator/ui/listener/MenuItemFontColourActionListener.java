/*
 * Applies a colour picked with the colour button to the current menu item. The colour is converted
 * to a hex string by ImageUtil and stored as the normal colour when the mouse state is
 * "mouse_off", otherwise as the over colour. The images are then redrawn and the project is marked
 * changed.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.MenuItem;
import allbuttons.util.ImageUtil;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * action listener for the menu items panel button colour select button
 * 
 * 
 */
public class MenuItemFontColourActionListener extends ColourActionListener {

	public MenuItemFontColourActionListener(JButton button, JTextField textField, String title) {
		super(button, textField, title);
	}

	@Override
	protected void onColourChanged(Color colour) {
		String colourString = ImageUtil.toHexString(colour);
		MenuItem item = NavigatorController.getInstance().getMenuItem();
		
		if (NavigatorController.getInstance().getCurrentMouseState().equals("mouse_off"))

			item.setNormalColour(colourString);
		else
			item.setOverColour(colourString);

		NavigatorController.getInstance().updateImages(item);
		
		NavigatorController.getInstance().setChanged(true);		
	}
}
