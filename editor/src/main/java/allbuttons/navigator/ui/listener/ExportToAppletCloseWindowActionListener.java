package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.util.SwingUtil;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
* This action listener closes the export to applet dialog.
*/
public class ExportToAppletCloseWindowActionListener implements MouseListener {
	
	
	public ExportToAppletCloseWindowActionListener() {
		super();
	}
	
	

	/**
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public void mouseClicked(MouseEvent evt) {
		// Assumes the export dialog is still held by the controller; a null dialog throws here.
		NavigatorController.getInstance().getExportDialog().dispose();
	}
	
	
	
	/**
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	public void mouseEntered(MouseEvent evt) {
		// The hand cursor shows that the close label works as a link.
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
