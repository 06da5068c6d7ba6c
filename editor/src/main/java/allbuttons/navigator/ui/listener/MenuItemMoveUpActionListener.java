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
		if (!NavigatorController.getInstance().confirmSaveChanges()) return;
		// Calls moveButtonDown although the class is named for moving up, in step with the move
		// down listener.
		MenuItemUtil.moveButtonDown(NavigatorController.getInstance().getMenuItem());
	}

}
