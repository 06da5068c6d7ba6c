package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.util.MenuItemUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * action listener for the menu items panel add item button
 * 
 * 
 */
public class MenuItemAddActionListener implements ActionListener {
	
	

	public void actionPerformed(ActionEvent ev) {
		// Gives the user a chance to save pending edits before a new button is added and the
		// current item changes.
		if (!NavigatorController.getInstance().confirmSaveChanges()) return;

		MenuItemUtil.addButton();
	}

}
