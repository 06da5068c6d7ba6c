package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.util.PropertiesUtil;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * change listener for the preference panel tabs
 * 
 * 
 */
public class PreferenceTabsChangeListener implements ChangeListener {

	public PreferenceTabsChangeListener() {
		super();
	}

	public void stateChanged(ChangeEvent event) {
		JTabbedPane pane = (JTabbedPane) event.getSource();
		
		// If the general preferences tab is selected, confirm saving pending changes; Cancel goes
		// back to the menu item tab
		String selectedTab = pane.getTitleAt(pane.getSelectedIndex());

		 if (selectedTab.equals(PropertiesUtil.getConfigProperty("preference.general.tab.title"))
				 && !NavigatorController.getInstance().confirmSaveChanges())
			NavigatorController.getInstance().getMainFrame().getMainPanel().getPreferencePanel().selectMenuTab();
	}
}
