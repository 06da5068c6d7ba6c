/*
 * Saves the project through FileUtil when the save menu item is chosen.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.exception.AllButtonsMessage;
import allbuttons.util.FileUtil;
import allbuttons.util.PropertiesUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

/**
 * action listener for the menu save project item
 * 
 * 
 */
public class MenuSaveProjectActionListener implements ActionListener {

	public void actionPerformed(ActionEvent e) {
		try {
			FileUtil.saveProject();
		} catch (IOException e1) {
			// A failed write is not rethrown. It is reported in an error dialog with the
			// configured "error.message.saveProjectFile" message and the exception.
			AllButtonsMessage.showMessage(
					PropertiesUtil.getConfigProperty("error.message.saveProjectFile"),
					AllButtonsMessage.errorType, e1);		}
	}

}
