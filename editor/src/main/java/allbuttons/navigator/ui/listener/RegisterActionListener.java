/*
 * Opens the URL held in the config property "url_buy" in a browser through BrowserLauncher.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.util.PropertiesUtil;

import edu.stanford.ejalbert.BrowserLauncher;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

public class RegisterActionListener implements ActionListener {

	public RegisterActionListener() {
		super();
	}

	public void actionPerformed(ActionEvent e) {
		try {
			BrowserLauncher.openURL(PropertiesUtil.getConfigProperty("url_buy"));
		} catch (Exception e1) {
			// Any failure only prints a stack trace; the user sees no message.
			e1.printStackTrace();
		}
	}

}
