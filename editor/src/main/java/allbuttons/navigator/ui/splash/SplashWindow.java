package allbuttons.navigator.ui.splash;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.ui.listener.SplashWindowMouseListener;
import allbuttons.ui.tools.AllButtonsLabel;
import allbuttons.ui.tools.AllButtonsPanel;
import allbuttons.util.LayoutUtil;
import allbuttons.util.PropertiesUtil;

import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.GridBagLayout;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JWindow;

/**
 * Modifed splash window.
 * extended from JWindow
 * 
 */
public class SplashWindow extends JWindow {
    
	/*
	 * The splash panel itself, see createSplashPanel ()
	 * method's JavaDoc.
	 */
	private AllButtonsPanel splashPanel;
	
	/*
	 * Layout objects.
	 */
	private GridBagLayout layout;
	
	/*
	 * Should this panel be kept open.
	 */
	private boolean keepOpen;
	
	/**
	 * Constructor method. Create the window
	 * and set up its layout.
	 */
    public SplashWindow(boolean keepOpen) {
    	
    	// The main frame is the owner, so it must exist before the splash is created.
    	super(NavigatorController.getInstance().getMainFrame());
    	
    	// Keep open information.
    	this.keepOpen = keepOpen;
    	
    	// Construct the layout for this panel.
        this.initLayout();
        
        // Pack it.
        pack();
        
        // Memorize it.
        NavigatorController.getInstance().setSplashWindow(this);
    }
    
    /**
     * Initiate the layout and set the splash panels as its only
     * component.
     */
    private void initLayout () {

        // New gridbag.
        this.layout = new GridBagLayout();
        getContentPane().setLayout(layout);
        
        // Create panel, set its constraints and add it.
        splashPanel = this.createSplashPanel();
        layout.setConstraints(splashPanel, LayoutUtil.createFillBothConstraints(0, 0));
        
        // add to layout
        getContentPane().add(splashPanel);
    }
    
    /**
     * Build the splash panel to be shown. This panel is just an
     * AllButtonsPanel with a lable with the splash image on it.
     * 
     * @return the newly created splash panel.
     */
    private AllButtonsPanel createSplashPanel () {

        // panel and its layout
        AllButtonsPanel splashPanel = new AllButtonsPanel();
        // The panel reuses the content pane's GridBagLayout; constraints are kept per component.
        splashPanel.setLayout(this.layout);
        
        splashPanel.addMouseListener(new SplashWindowMouseListener());
        
        // the url of the splash message image.
        URL imageUrl = ClassLoader.getSystemResource(PropertiesUtil.getConfigProperty("splash.message.image.path"));
        
        // the icon of the splash message.
        ImageIcon originalIcon = new ImageIcon(imageUrl);
        // The ARGB buffer has the size of the image, so the version text is drawn inside the image
        // bounds.
        BufferedImage offImage = new BufferedImage(
                originalIcon.getIconWidth(), originalIcon.getIconHeight(),
                BufferedImage.TYPE_INT_ARGB);
        // draw on image
        Graphics2D g2 = offImage.createGraphics();

        // first textcolor is black
        g2.setColor(Color.BLACK);

        // draw the image with the offgraphics
        g2.drawImage(originalIcon.getImage(), 0, 0, null);

        // build the version String
        String version = PropertiesUtil.getConfigProperty("application.version");

        // set the values for size and position of the version string
        int xPos = 5;
        FontMetrics fm = g2.getFontMetrics();
        int textHeight = fm.getHeight();
        // The y value is the text baseline, placed one font height above the bottom edge of the
        // image.
        int yPos = originalIcon.getIconHeight() - textHeight;
        int textWidth = fm.stringWidth(version);
        // The version text is right-aligned with a 5 pixel margin. For example, a width of 400 and
        // text 60 pixels wide gives x = 400 - 60 - 5 = 335.
        xPos = originalIcon.getIconWidth() - textWidth - xPos;
        g2.drawString(version, xPos, yPos);

        // draw on version on image
        g2.dispose();
        offImage.flush();
        
        // create Label with the image.
        ImageIcon imageIcon = new ImageIcon(offImage);
        AllButtonsLabel messageLabel = new AllButtonsLabel(imageIcon);
        
        // set constraints and add to panel.
		layout.setConstraints(messageLabel, LayoutUtil.createFillBothConstraints(0, 0));
		splashPanel.add(messageLabel);

        // return panel
        return splashPanel;
    }
    
    /*
     * Hides the panel.
     */
    public void close () {
    	
        setVisible(false);
        dispose();
    }
    
    /*
     * Close only if this panel need not be kept open.
     */
    public void closeUnlessKept () {
    	
    	// A splash opened with keepOpen true ignores this call; only close() dismisses it.
    	if (this.keepOpen)
    		return;
    	
    	// Either don't keep it open or keepopen was not set.
		this.close();
	}
}
