/*
 * Turns a change in the applet type combo box into a template family rename, keyed by the position
 * of the selection rather than its text.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.exception.AllButtonsMessage;
import allbuttons.navigator.util.TemplateFamilyUtil;
import allbuttons.ui.listener.AllButtonsComboBoxActionListener;
import allbuttons.util.PropertiesUtil;

import java.io.IOException;

/**
 * This class handles selecting the applet type. It sets the
 * template family from the selection.
 */
public class AppletTypeSelectListener extends AllButtonsComboBoxActionListener {
    
    
    /**
     * @see allbuttons.ui.listener.AllButtonsComboBoxActionListener#onItemSelected(java.lang.Object)
     */
    protected void onItemSelected(Object item) {
        // A null item means nothing is selected, so no rename is attempted.
        if (item == null) {
            return;
        }
        
        try {
            // The index is passed as text: selecting the third entry sends "2".
            TemplateFamilyUtil.renameTemplateFamily(String.valueOf(this.getSelectedIndex()));
        } catch (IOException e) {
            AllButtonsMessage.showMessage(PropertiesUtil.getConfigProperty("error.message.invalidProjectFile"),
                AllButtonsMessage.errorType,
                e);
        }
    }
    
}
