package allbuttons.navigator.ui.preview;

import allbuttons.ui.tools.AllButtonsPanel;

import allbuttons.navigator.obj.TemplateApplet;
import java.awt.BorderLayout;
import java.io.IOException;

/**
 * Simple panel that shows the applet stored in PreviewPanel.
 * 
 */
public class PreviewAppletPanel extends AllButtonsPanel {
	
	/*
	 * The applet being shown.
	 */
	private TemplateApplet applet;
	
	/*
	 * Constructor method. Set up layout and add the applet.
	 */
	public PreviewAppletPanel (TemplateApplet applet) throws IOException {
		
		// Builds the applet panel once per preview. Its images are loaded before init, and its
		// preferred size is taken after init.
		super();
		
		this.applet = applet;
		
		setLayout(new BorderLayout());
		
		// loadButtonImages is called on the applet before init.
		applet.loadButtonImages();
		applet.init();
		add(applet, BorderLayout.CENTER);
		
		// The preferred size is taken from the applet after init, so any size init sets is
		// included.
		setPreferredSize(applet.getSize());
	}

	/**
	 * Empty panel with no applet; the applet field stays null.
	 */
	public PreviewAppletPanel() {

		super();
	}
}
