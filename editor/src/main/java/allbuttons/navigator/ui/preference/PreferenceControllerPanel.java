package allbuttons.navigator.ui.preference;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.ui.listener.PreferenceTabsChangeListener;
import allbuttons.navigator.ui.preview.PreviewPanel;
import allbuttons.navigator.util.MenuItemUtil;
import allbuttons.navigator.util.TemplateUtil;
import allbuttons.util.PropertiesUtil;

import java.io.IOException;

import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

/**
 * Split pane with the applet preview in one half and the preference tabs in the other. The
 * orientation is chosen anew by refresh, and the preview half is replaced there as well.
 */
public class PreferenceControllerPanel extends JSplitPane {
	
	/*
	 * Layout. 
	 */
	private JTabbedPane tabbedPane;
	
	/*
	 * Preview Panel.
	 */
	private PreviewPanel previewPanel;
	
	/*
	 * All the panels contained in this panel.
	 */
	private GeneralAppletPreferencesPanel generalPanel;
	private MenuItemPreferencesPanel menuItemPanel;
	
	/*
	 * Scroll panes.
	 */
	private JScrollPane previewScrollPane;
	private JScrollPane tabsScrollPane;
	
	/**
	 * The panels start disabled and stay so until refresh runs for a loaded template.
	 */
	public PreferenceControllerPanel () {
		
		// Call layout builder method.
		this.buildLayout();
		
		// First, disable all components.
		this.setPanelsEnabled(false);
	}
	
	/**
	 * Builds the initial vertical split with a placeholder preview on top. The tab panels and
	 * their scroll pane are created once here and are reused by every refresh.
	 */
	private void buildLayout () {
		
		/*
		 * Set up an horizontal split part with
		 * the preview on top and the tabbed on bottom.
		 */
		
		// Tabs.
		generalPanel = new GeneralAppletPreferencesPanel();
		menuItemPanel = new MenuItemPreferencesPanel();
		
		tabbedPane = new JTabbedPane();
		// The listener is added before the tabs, so the selection change caused by adding the
		// first tab also reaches it.
		tabbedPane.addChangeListener(new PreferenceTabsChangeListener());
		tabbedPane.add(PropertiesUtil.getConfigProperty("preference.general.tab.title"), generalPanel);
		tabbedPane.add(PropertiesUtil.getConfigProperty("preference.tab.menu.title"), menuItemPanel);
		
		tabsScrollPane = new JScrollPane(tabbedPane);
		
		this.setOrientation(JSplitPane.VERTICAL_SPLIT);
		
		// The divider position comes from config and must parse as an integer, or Integer.valueOf
		// throws NumberFormatException.
		this.setDividerLocation(Integer.valueOf(PropertiesUtil.getConfigProperty("preferences.divider.position")).intValue());
		
		this.setOneTouchExpandable(true);
		
		this.setBottomComponent(tabsScrollPane);
		
		// Preview.
		previewPanel = new PreviewPanel();
		previewScrollPane = new JScrollPane(previewPanel);
		
		// Preview is initially on top.
		this.setTopComponent(previewScrollPane);
	}
	
	/**
	 * Rebuilds the preview for the current template. With reset false the divider keeps the user's
	 * position; with reset true it returns to the configured one and the menu item panel is
	 * cleared.
	 */
	public void refresh (boolean reset) throws IOException {
		
		// Remember divider position if not reset.
		int dividerLocation = Integer.valueOf(PropertiesUtil.getConfigProperty("preferences.divider.position")).intValue();
		// The divider is read before the components are swapped, because swapping them can move
		// it.
		if (!reset) {
			dividerLocation = this.getDividerLocation();
		}
		
		// Set up new preview panel.
		previewPanel = new PreviewPanel(NavigatorController.getInstance().getTemplate().getApplet());
		
		// Apply it to the scroll pane.
		previewScrollPane = new JScrollPane(previewPanel);
		
		// Read nav orientation and rearrange split panel.
		if (TemplateUtil.isEven(NavigatorController.getInstance().getTemplate().getAppletType())) {
			
			// An even applet type gives a vertical split (preview above tabs); any other value
			// gives a horizontal split (preview left of tabs).
			this.setOrientation(JSplitPane.VERTICAL_SPLIT);
			this.setTopComponent(previewScrollPane);
			this.setBottomComponent(tabsScrollPane);
		} else {
			
			this.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
			this.setLeftComponent(previewScrollPane);
			this.setRightComponent(tabsScrollPane);
		}
		
		previewScrollPane.revalidate();

		// Enable everything.
		this.setPanelsEnabled(true);
		
		// Populate the other panes.
		generalPanel.populate();
		// The general panel is always repopulated. Menu items are cleared on reset; a plain refresh
		// shows the selected item again as it now stands in the template, if it is still there.
		if (!reset && NavigatorController.getInstance().getMenuItem() != null) {
			NavigatorController.getInstance().setMenuItem(MenuItemUtil.loadMenuItem(NavigatorController.getInstance().getMenuItem().getName()));
		}
		if (reset || NavigatorController.getInstance().getMenuItem() == null) {
			menuItemPanel.clearPanel();
		} else {
			NavigatorController.getInstance().showMenuItem(NavigatorController.getInstance().getMenuItem());
		}
		
		// Set divider location.
		this.setDividerLocation(dividerLocation);
	}
	
	private void setPanelsEnabled (boolean enabled) {
		
		generalPanel.setEnabledRecursive(enabled);
		menuItemPanel.setEnabledRecursive(enabled);
	}

	public PreviewPanel getPreviewPanel() {
		
		return previewPanel;
	}
	
	public MenuItemPreferencesPanel getMenuItemPanel() {
		
		return menuItemPanel;
	}
	
	public GeneralAppletPreferencesPanel getGeneralPanel() {
		
		return generalPanel;
	}
	
	public void selectMenuTab () {
		
		// Selects the tab by its configured title, so this key must match the title used when the
		// tab was added. If it does not, indexOfTab returns -1, and setSelectedIndex(-1) throws
		// for a pane that has tabs.
		this.tabbedPane.setSelectedIndex(this.tabbedPane.indexOfTab(PropertiesUtil.getConfigProperty("preference.tab.menu.title")));
	}
}
