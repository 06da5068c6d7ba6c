/*
 * Runs the applet export when the export button fires.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.exception.AllButtonsMessage;
import allbuttons.navigator.util.ExportToAppletUtil;
import allbuttons.util.PropertiesUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ExportToAppletActionListener implements ActionListener {
	
	public ExportToAppletActionListener() {
		super();
	}

	
	public void actionPerformed(ActionEvent e) {
		try {
			ExportToAppletUtil.exportApplet();
		} catch (Exception ex) {
			AllButtonsMessage.showMessage(
					PropertiesUtil.getConfigProperty("error.message.exportToApplet"),
					AllButtonsMessage.errorType,
					ex);
		}
	}

}
