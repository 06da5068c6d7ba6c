/*
 * Deletes the controller's current menu item through MenuItemUtil.deleteButton when the delete
 * button is pressed.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.util.MenuItemUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * action listener for the menu items panel delete item button
 * 
 * 
 */
public class MenuItemRemoveListener implements ActionListener{

	public MenuItemRemoveListener() {
		super();

	}

	public void actionPerformed(ActionEvent ev) {
		// Unsaved edits are confirmed before deletion; a false result from confirmSaveChanges
		// leaves the item in place.
		if (!NavigatorController.getInstance().confirmSaveChanges()) return;
		MenuItemUtil.deleteButton(NavigatorController.getInstance().getMenuItem());
	}

}
