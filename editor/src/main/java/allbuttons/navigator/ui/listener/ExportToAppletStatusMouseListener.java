/*
 * Makes the status message of the export dialog behave like a link. A click asks the dialog
 * returned by NavigatorController.getExportDialog to open its sample file in a browser, and
 * hovering switches to a hand cursor.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.exception.AllButtonsMessage;
import allbuttons.navigator.controller.NavigatorController;
import allbuttons.util.PropertiesUtil;
import allbuttons.util.SwingUtil;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.net.MalformedURLException;

public class ExportToAppletStatusMouseListener implements MouseListener {
	
	
	public ExportToAppletStatusMouseListener() {
		super();
	}
	

	/**
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public void mouseClicked(MouseEvent evt) {
		try {
			NavigatorController.getInstance().getExportDialog().openInBrowser();
		} catch (MalformedURLException mlfx) {
			AllButtonsMessage.showMessage(
					PropertiesUtil.getConfigProperty("error.message.opening.browser"),
					AllButtonsMessage.errorType,
					mlfx);
		} catch (Exception iox) {
			AllButtonsMessage.showMessage(
					PropertiesUtil.getConfigProperty("error.message.opening.browser"),
					AllButtonsMessage.errorType,
					iox);
		}
	}

	/**
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	public void mouseEntered(MouseEvent evt) {
		// The hand cursor is set on the whole export dialog, not only on the label; mouseExited
		// turns it off again.
		SwingUtil.setHandCursor(NavigatorController.getInstance().getExportDialog(), true);
	}

	/**
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	public void mouseExited(MouseEvent evt) {
		SwingUtil.setHandCursor(NavigatorController.getInstance().getExportDialog(), false);
	}

	/**
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	public void mousePressed(MouseEvent evt) { /* nothing to do here */ }

	/**
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	public void mouseReleased(MouseEvent evt) { /* nothing to do here */	}

}
