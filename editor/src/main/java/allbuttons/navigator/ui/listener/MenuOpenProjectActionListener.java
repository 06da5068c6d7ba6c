package allbuttons.navigator.ui.listener;

import allbuttons.util.FileUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * action listener for the menu open project item
 * 
 * 
 */
public class MenuOpenProjectActionListener implements ActionListener {

	public void actionPerformed(ActionEvent e) {
		// All project-open work is left to FileUtil.
		FileUtil.openProject();
	}

}
