package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.util.PropertiesUtil;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;

/**
 * This class listens to changes in the main JTabbedPane and performs specific tasks
 * based on which tab is selected.
 */
public class MainTabsChangeListener implements javax.swing.event.ChangeListener {
    
    
    /**
     * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
     */
    public void stateChanged(ChangeEvent e) {                
        JTabbedPane mainTabs = (JTabbedPane) e.getSource();

        // Leaving to the templates tab asks whether unsaved changes should be saved; Cancel stays
        // on the preferences.
        if (mainTabs.getTitleAt(mainTabs.getSelectedIndex())
            .equals(PropertiesUtil.getConfigProperty("templates.title"))) {

            //confirm the saving of changes
            if (!NavigatorController.getInstance().confirmSaveChanges())
                NavigatorController.getInstance().getMainFrame().getMainPanel().selectPreferenceTab();
        }
    }

}
