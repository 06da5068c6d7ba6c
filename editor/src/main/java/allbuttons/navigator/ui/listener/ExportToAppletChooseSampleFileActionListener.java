/*
 * Delegates a press of the sample page button to ExportToAppletUtil.saveAsWebFile; the listener
 * keeps no state.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.navigator.util.ExportToAppletUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ExportToAppletChooseSampleFileActionListener implements ActionListener {
	
	public ExportToAppletChooseSampleFileActionListener() {
		super();
	}

	
	public void actionPerformed(ActionEvent ev) {
		ExportToAppletUtil.saveAsWebFile();
	}

}
