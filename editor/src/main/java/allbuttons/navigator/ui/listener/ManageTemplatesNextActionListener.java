package allbuttons.navigator.ui.listener;

import allbuttons.navigator.util.ManageTemplatesUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This action listener performs the selected template manager action.
 */
public class ManageTemplatesNextActionListener implements ActionListener {
	
	public ManageTemplatesNextActionListener() {
		super();
	}
	
	
	public void actionPerformed(ActionEvent e) {
		// Runs the action chosen in the template manager when Next is pressed.
		ManageTemplatesUtil.performTemplateAction();
	}

}
