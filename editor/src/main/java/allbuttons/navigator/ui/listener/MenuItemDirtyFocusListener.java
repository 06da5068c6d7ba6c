package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * focus listener for the checkboxes and colour select buttons on the menu items panels
 * 
 * 
 */
public class MenuItemDirtyFocusListener implements FocusListener {

	/**
	 * Gaining focus alone counts as a change, even if the user then edits nothing.
	 */
	public void focusGained(FocusEvent arg0) {
		NavigatorController.getInstance().setChanged(true);
	}

	public void focusLost(FocusEvent arg0) {
	}

}
