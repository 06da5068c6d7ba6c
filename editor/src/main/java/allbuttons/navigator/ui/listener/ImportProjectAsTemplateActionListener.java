/*
 * Starts importing a project as a template when its action fires, handing all the work to
 * ImportProjectAsTemplateUtil; the listener keeps no state.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.navigator.util.ImportProjectAsTemplateUtil;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class ImportProjectAsTemplateActionListener implements ActionListener {
    
        
    public ImportProjectAsTemplateActionListener() {
        super();
    }

    
    /**
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        ImportProjectAsTemplateUtil.importProjectAsTemplate();
    }

}
