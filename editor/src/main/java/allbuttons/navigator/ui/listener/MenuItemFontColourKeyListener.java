/*
 * Stores the colour that ColourKeyListener hands over for the colour text box as a hex string on
 * the current item. Under "mouse_off" it becomes the normal colour, otherwise the over colour. The
 * images are then redrawn and the changed flag is set.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.MenuItem;
import allbuttons.util.ImageUtil;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * key listener for the menu item colour text box
 * 
 * 
 */
public class MenuItemFontColourKeyListener extends ColourKeyListener {

	public MenuItemFontColourKeyListener(JButton button, JTextField textField) {
		super(button, textField);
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
