/*
 * Moves the controller's current menu item up through MenuItemUtil.moveButtonUp when the button is
 * pressed.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.util.MenuItemUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * action listener for the menu items panel button move up button
 * 
 * 
 */
public class MenuItemMoveUpActionListener implements ActionListener {

	public MenuItemMoveUpActionListener() {
		super();
	}

	public void actionPerformed(ActionEvent ev) {
		// The user is asked about unsaved changes first; a false result from confirmSaveChanges
		// cancels the move.
		if (!NavigatorController.getInstance().confirmSaveChanges()) return;
		MenuItemUtil.moveButtonUp(NavigatorController.getInstance().getMenuItem());
	}

}
