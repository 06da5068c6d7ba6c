package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.ui.listener.AllButtonsKeyListener;

/**
 * This key listener sets the AllButtons Navigator dirty flag
 * when any text has been changed in a sub menu action target.
 */
public class DirtySubMenuTargetKeyListener extends AllButtonsKeyListener {
  
    
    /**
     * @see allbuttons.ui.listener.AllButtonsKeyListener#onTextChanged(java.lang.String)
     */
    protected void onTextChanged(String text) {
        // Typing only marks the project changed while a sub menu element is selected.
        if (!NavigatorController.getInstance().getMainFrame().getMainPanel().getPreferencePanel().getMenuItemPanel().hasTableSelection()) {
            return;
        }
        
        NavigatorController.getInstance().setChanged(true);
    }
    
}
