/*
 * Opens the template manager dialog through ManageTemplatesUtil when its action fires; the
 * listener holds no state.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.navigator.util.ManageTemplatesUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ManageTemplatesActionListener implements ActionListener {
	
	
	public ManageTemplatesActionListener() {
		super();
	}
	
	

	
	public void actionPerformed(ActionEvent e) {
		ManageTemplatesUtil.showManageTemplatesDialog();
	}

}
