package allbuttons.navigator.ui.listener;

import allbuttons.navigator.util.ManageTemplatesUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This action listener lets the user select a template file
 * in the template manager.
 */
public class ManageTemplatesSelectFileActionListener implements ActionListener {
	
	public ManageTemplatesSelectFileActionListener() {
		super();
	}
	
	
	public void actionPerformed(ActionEvent e) {
		// Lets the user choose a template file for the template manager.
		ManageTemplatesUtil.openTemplateFile();
	}
}
