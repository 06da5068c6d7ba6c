/*
 * Shows the splash window again through NavigatorController.showSplash when its action fires; the
 * listener keeps no state.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class MenuAboutActionListener implements ActionListener {
	
	public MenuAboutActionListener() {
		super();
	}
	
	

	public void actionPerformed(ActionEvent e) {
		NavigatorController.getInstance().showSplash();
	}

}
