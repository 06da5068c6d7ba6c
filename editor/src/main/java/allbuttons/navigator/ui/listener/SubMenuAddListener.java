/*
 * Adds a default element to the current menu item through MenuItemUtil.insertDefaultElement. The
 * item is then shown again so the panel reflects the new element, and the changed flag is set.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.MenuItem;
import allbuttons.navigator.util.MenuItemUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * add element listener for the sub menu panel
 * 
 * 
 */
public class SubMenuAddListener implements ActionListener {

	public SubMenuAddListener() {
		
	}

	public void actionPerformed(ActionEvent ev) {
		MenuItem item = NavigatorController.getInstance().getMenuItem();
		
		// No save confirmation is asked before inserting, unlike adding a whole menu item.
		MenuItemUtil.insertDefaultElement(item);
		
		NavigatorController.getInstance().showMenuItem(item);

NavigatorController.getInstance().setChanged(true);		
	}

}
