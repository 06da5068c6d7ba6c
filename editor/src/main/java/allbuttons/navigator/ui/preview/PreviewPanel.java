package allbuttons.navigator.ui.preview;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.ui.tools.AllButtonsLabel;
import allbuttons.ui.tools.AllButtonsPanel;
import allbuttons.util.LayoutUtil;
import allbuttons.util.PropertiesUtil;

import allbuttons.navigator.obj.TemplateApplet;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.io.IOException;

/**
 * This panel shows the applet to the user.
 * 
 */
public class PreviewPanel extends AllButtonsPanel {
	
	/*
	 * The applet being shown inside a panel.
	 */
	private PreviewAppletPanel appletPanel;
	
	/*
	 * Objects for layout.
	 */
	private GridBagLayout layout;
	
	/*
	 * Information.
	 */
	private AllButtonsLabel widthLabel;
	private AllButtonsLabel heightLabel;
	private AllButtonsPanel appletInfoPanel;
	
	/*
	 * Constructor methods. This method is called when the template is not
	 * chosen yet.
	 */
	public PreviewPanel () {

		// Placeholder preview used before any template is chosen. It shows only a titled border.
		super();
		
		this.setBorderTitle(PropertiesUtil.getConfigProperty("preview.title"));
	}
	
	/*
	 * Constructor methods. This method is called when the template is chosen
	 * alright.
	 */
	public PreviewPanel (TemplateApplet applet) throws IOException {
		
		// The super constructor runs implicitly, then the applet content is built.
		this.showApplet(applet);
	}
	
	/**
	 * Show the applet and refresh the panel.
	 */
	private void showApplet (TemplateApplet applet) throws IOException {
		
		// Everything is removed first, because reload calls this method again on the same panel.
		this.removeAll();
		this.setBorderTitle(PropertiesUtil.getConfigProperty("preview.title.loaded"));
		
		// New gridbag layout - new look.
		layout = new GridBagLayout();
		this.setLayout(layout);

		// Create applet panel and set the loaded applet.
		appletPanel = new PreviewAppletPanel(applet);
		layout.setConstraints(appletPanel, LayoutUtil.createFillBothConstraints(0, 0));

		// Resize applet to fit its size in the template.
		Dimension size = NavigatorController.getInstance().getTemplate().getApplet().getSize();
		// The preferred size comes from the controller's current template applet, not from the
		// applet parameter. Both are the same object only when called from reload.
		appletPanel.setPreferredSize(size);

		// Add everything to the panel
		this.add(appletPanel);

		// Update information
		this.createInfoPanel(applet);

		// Add panel to panel.
		layout.setConstraints(this.appletInfoPanel, LayoutUtil.createFillBothConstraints(0, 1));
		this.add(appletInfoPanel);

		// Glue is added at grid cell 0,1, the cell the info panel already uses.
		this.addGlue(layout, 0, 1);
	}
	
	/*
	 * Create the info panel that contains information
	 * about the applet. For now it is only the size.
	 */
	private void createInfoPanel (TemplateApplet applet) {
		
		// Create info panel.
		appletInfoPanel = new AllButtonsPanel();
		// The info panel shares this panel's GridBagLayout object. Constraints are stored per
		// component, so the cell indices used below apply only to the components of the info
		// panel.
		appletInfoPanel.setLayout(layout);
		
		// Retrieve the info bit by bit.
		int width = (int) applet.getSize().getWidth();
		int height = (int) applet.getSize().getHeight();
		
		// Create the labels and add them to the panel
		widthLabel = new AllButtonsLabel();
		layout.setConstraints(widthLabel, LayoutUtil.createWestAnchoredConstraints(0, 0));
		appletInfoPanel.add(widthLabel);
		
		AllButtonsLabel separator = new AllButtonsLabel(", ");
		layout.setConstraints(separator, LayoutUtil.createCompactWestConstraints(1, 0));
		appletInfoPanel.add(separator);
		
		heightLabel = new AllButtonsLabel();
		layout.setConstraints(heightLabel, LayoutUtil.createWestAnchoredConstraints(2, 0));
		appletInfoPanel.add(heightLabel);
		
		// Glue goes into cell 2,0, the same cell as the height label.
		appletInfoPanel.addGlue(layout, 2, 0);
		
		// Update the texts in the labels.
		this.updateSizeLabels(width, height);
	}
	
	/*
	 * Update the label to match the new size as provided.
	 */
	private void updateSizeLabels (int width, int height) {
		
		// For example, a 120x30 applet gives "<width text> = 120" and "<height text> = 30".
		// String.valueOf turns a missing property into the text "null".
		widthLabel.setText(String.valueOf(PropertiesUtil.getConfigProperty("preview.width")) + " = " + width);
		
		heightLabel.setText(String.valueOf(PropertiesUtil.getConfigProperty("preview.height")) + " = " + height);
	}
	
	/**
	 * Rebuilds the content from the controller's current template applet; revalidate then lays the
	 * new components out.
	 */
	public void reload () throws IOException {
		
		// Show the new and modified applet.
		this.showApplet(NavigatorController.getInstance().getTemplate().getApplet());
		
		// Generate an event to notify everyone.
		this.revalidate();
	}
}
