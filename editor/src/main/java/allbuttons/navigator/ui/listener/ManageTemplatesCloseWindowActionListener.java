/*
 * Makes a label in the template manager dialog act as a close link. Each handler looks the dialog
 * up through NavigatorController.getTemplatesDialog at the moment of the event instead of holding
 * a reference, so it always acts on whichever dialog the controller currently returns.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.util.SwingUtil;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
* This action listener closes the manage templates dialog.
*/
public class ManageTemplatesCloseWindowActionListener implements MouseListener {
    
    
    public ManageTemplatesCloseWindowActionListener() {
        super();
    }
    
    

    /**
     * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
     */
    public void mouseClicked(MouseEvent evt) {
        // dispose closes the dialog and releases its native resources.
        NavigatorController.getInstance().getTemplatesDialog().dispose();
    }
    
    
    
    /**
     * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
     */
    public void mouseEntered(MouseEvent evt) {
        // The hand cursor covers the whole dialog while the pointer is over the label; mouseExited
        // resets it.
        SwingUtil.setHandCursor(NavigatorController.getInstance().getTemplatesDialog(), true);
    }

    

    /**
     * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
     */
    public void mouseExited(MouseEvent evt) {
        SwingUtil.setHandCursor(NavigatorController.getInstance().getTemplatesDialog(), false);
    }

    

    /**
     * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
     */
    public void mousePressed(MouseEvent evt) { /* nothing to do here */ }

    

    /**
     * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
     */
    public void mouseReleased(MouseEvent evt) { /* nothing to do here */    }

}
