package allbuttons.navigator.ui;

import allbuttons.exception.AllButtonsMessage;
import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.Template;
import allbuttons.navigator.ui.listener.MainTabsChangeListener;
import allbuttons.navigator.ui.preference.PreferenceControllerPanel;
import allbuttons.navigator.ui.templates.TemplatesMainPanel;
import allbuttons.navigator.ui.templates.TemplatesPanel;
import allbuttons.navigator.util.TemplateUtil;
import allbuttons.ui.tools.AllButtonsPanel;
import allbuttons.util.PropertiesUtil;
import allbuttons.util.SwingUtil;

import java.awt.BorderLayout;
import java.io.IOException;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * This class is the main panel that contains the tabs for the AllButtons Navigator.
 */
public class MainPanel extends AllButtonsPanel {
    
    
    /**
     * The tabbed pane.
     */
    private JTabbedPane tabbedPane;
    
    
    /**
     * The TemplatesMainPanel.
     */
    private TemplatesMainPanel templatesMainPanel;
    
    
    /**
     * The PreferenceControllerPanel.
     */
    private PreferenceControllerPanel preferencePanel;
    
    
    /**
     * A reference to the templates tab title.
     */
    private String templatesTitle;    
    
    
    /**
     * A reference to the Preference tab title. 
     */
    private String preferenceTitle;
    
    
    /**
     * Creates a new instance of MainPanel.
     */
    public MainPanel() {
        // Builds the tabbed pane with the templates tab first and the preferences tab second.
        super();

        this.setLayout(new BorderLayout());
        
        this.tabbedPane = new JTabbedPane();
        // The listener is added before any tab exists, so adding the first tab already fires a
        // change event to it.
        tabbedPane.addChangeListener(new MainTabsChangeListener());
        
        this.add(tabbedPane, BorderLayout.CENTER);
        
        //add the templates panel
        this.templatesMainPanel = new TemplatesMainPanel();
        this.templatesTitle = PropertiesUtil.getConfigProperty("templates.title");
        
        // Only the templates panel is wrapped in a scroll pane; the preference panel is added as
        // is.
        JScrollPane jsp = new JScrollPane(this.templatesMainPanel);
        
        tabbedPane.addTab(templatesTitle, jsp);
        
        //add preferences panel
        this.preferencePanel = new PreferenceControllerPanel();
        // The preference title is kept because selectPreferenceTab finds the tab by this title,
        // not by index.
        this.preferenceTitle = PropertiesUtil.getConfigProperty("preference.title");
        
        tabbedPane.addTab(preferenceTitle, preferencePanel);
    }
    
    
    /**
     * Applies a template, refreshes the preference panel and
     * switches to the preferences tab.
     * 
     * @param template The Template to apply.
     * @param force Passed on to the preference panel when it is refreshed.
     */
    public void applyTemplate(Template template, boolean force) {
        // The wait cursor is reset in the finally block, so it is cleared even if adding the
        // template or a later step throws an unchecked exception.
        try {
            SwingUtil.setWaitCursor(true);
            
            //load the file         
            TemplateUtil.addTemplate(template);
        
            //update the preference panel
            try {
                // A failed refresh shows an error but does not stop the method; the tab is still
                // switched and the applet menu items still enabled.
                this.preferencePanel.refresh(force);
            } catch (IOException e) {
                AllButtonsMessage.showMessage(PropertiesUtil.getConfigProperty("error.message.loadTemplates"), 
                    AllButtonsMessage.errorType,
                    e);
            }
        
            //switch to the preferences tab          
            this.selectPreferenceTab();
        
            //set the status of the menu items
            NavigatorController.getInstance().getMainFrame().getNavigatorMenu().setAppletItemsEnabled(true);
        } finally {
            SwingUtil.setWaitCursor(false);
        }        
    }
    
    
    /**
     * Gets a reference to the PreferenceControllerPanel.
     *
     * @return Returns the PreferenceControllerPanel.
     */
    public PreferenceControllerPanel getPreferencePanel() {
        return preferencePanel;
    }    
  
    
    /**
     * Gets a reference to the TemplatesPanel.
     *
     * @return Returns the TemplatesPanel.
     */
    public TemplatesPanel getTemplatesPanel() {
        return this.templatesMainPanel.getTemplatesPanel();
    }    
    
    
    /**
     * Selects the preference tab
     */
    public void selectPreferenceTab() {
        // indexOfTab returns -1 if no tab has this title, which makes setSelectedIndex throw; the
        // title must match the one used in addTab.
        this.tabbedPane.setSelectedIndex(this.tabbedPane.indexOfTab(this.preferenceTitle));
    }
    
}
