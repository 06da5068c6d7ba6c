package allbuttons.navigator.ui.listener;

import allbuttons.navigator.util.ExportToAppletUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * action listener for the toolbar 'export to applet' button
 * 
 * 
 */
public class MenuExportToAppletActionListener implements ActionListener {

	/**
	 * Opens the export dialog and leaves all export work to ExportToAppletUtil.
	 */
	public void actionPerformed(ActionEvent e) {
		ExportToAppletUtil.showExportToAppletDialog();

	}

}
