package allbuttons.navigator.ui.listener;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * colour action listener for the menu item font colour; ignores colour changes
 * 
 * 
 */
public class MenuItemFontColourListener extends ColourActionListener {

	public MenuItemFontColourListener(JButton button, JTextField textField, String title) {
		super(button, textField, title);
	}

	/**
	 * Left empty on purpose, so picking a colour here changes no item property.
	 */
	@Override
	protected void onColourChanged(Color colour) {
	}

}
