package allbuttons.navigator.ui;

import allbuttons.navigator.ui.menu.NavigatorMenu;
import allbuttons.navigator.ui.splash.SplashWindow;
import allbuttons.util.PropertiesUtil;
import allbuttons.util.SwingUtil;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

/**
 * This class represents the main frame for the AllButtons Navigator application.
 */
public class MainFrame extends JFrame {

    
    /**
     * The main panel for the AllButtons Navigator application.
     */
    private MainPanel mainPanel = null;
    
    
    /**
     * The menu for the AllButtons Navigator application.
     */
    private NavigatorMenu navigatorMenu;
    
    
    /**
     * Creates a new instance of MainFrame.
     */
    public MainFrame() {
        // The splash window is shown before the menu and panel are built, so it stays up while
        // their construction runs and is closed once pack has sized the frame.
        super();
        
        //show the splash screen
        SplashWindow splash = new SplashWindow(true); 
        SwingUtil.centerWindow(splash);
        splash.setVisible(true);
        
        this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        this.setTitle(PropertiesUtil.getConfigProperty("application.name"));
        
        //set the menu bar
        this.navigatorMenu = new NavigatorMenu();
        this.setJMenuBar(navigatorMenu);
        
        //set the main panel
        this.mainPanel = new MainPanel();
        this.getContentPane().add(mainPanel, BorderLayout.CENTER);
        
        // pack must come after the menu bar and main panel are added, because it sizes the frame
        // from their preferred sizes.
        this.pack();
        
        //close the splash screen        
        splash.close();
        
        // Centering needs the size that pack set; centering before pack would place the frame by a
        // zero size.
        SwingUtil.centerWindow(this);        
        this.setVisible(true);
    }
    
    
    /**
     * Gets the main panel.
     * 
     * @return The main panel.
     */
    public MainPanel getMainPanel() {
        return mainPanel;
    }
    
    
    /**
     * Gets the main menu.
     * 
     * @return The main menu.
     */
    public NavigatorMenu getNavigatorMenu() {
        return navigatorMenu;
    }
    
}
