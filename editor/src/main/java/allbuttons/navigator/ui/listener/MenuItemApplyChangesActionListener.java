/*
 * Saves the controller's current menu item through MenuItemUtil when the apply changes button is
 * pressed.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.MenuItem;
import allbuttons.navigator.util.MenuItemUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * action listener for the menu items panel apply changes button
 * 
 * 
 */
public class MenuItemApplyChangesActionListener implements ActionListener {

	public MenuItemApplyChangesActionListener(){
		
	}

	public void actionPerformed(ActionEvent ev) {
		MenuItem mi = NavigatorController.getInstance().getMenuItem();

		// Unlike the add, move and remove buttons, this asks for no save confirmation first.
		MenuItemUtil.saveMenuItem(mi);
	}

}
