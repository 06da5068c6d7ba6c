/*
 * Moves the controller's current menu item down through MenuItemUtil.moveButtonDown when the
 * button is pressed.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.util.MenuItemUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * action listener for the menu items panel button move down button
 * 
 * 
 */
public class MenuItemMoveDownActionListener implements ActionListener {

	public MenuItemMoveDownActionListener() {
		super();
	}

	public void actionPerformed(ActionEvent ev) {
		// Pending edits are settled first; if confirmSaveChanges returns false, the move is
		// cancelled.
		if (!NavigatorController.getInstance().confirmSaveChanges()) return;

		MenuItemUtil.moveButtonDown(NavigatorController.getInstance().getMenuItem());
	}

}
