package allbuttons.navigator.ui.templates;

import allbuttons.navigator.obj.Template;
import allbuttons.navigator.util.TemplateUtil;
import allbuttons.ui.tools.AllButtonsLabel;
import allbuttons.ui.tools.AllButtonsPanel;
import allbuttons.ui.tools.AllButtonsPanelTableCellRenderer;
import allbuttons.util.LayoutUtil;
import allbuttons.util.PropertiesUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.ImageIcon;

/**
 * Renderer for templates.
 *
 */
public class TemplateCellRenderer extends AllButtonsPanelTableCellRenderer {
	
	/*
	 * Layout of the panel.
	 */
	private GridBagLayout layout;
	
	/*
	 * Constructor method.
	 */
	public TemplateCellRenderer () {
		
		// A single GridBagLayout is shared by every panel this renderer builds.
		super();
		
		// Initiate the layout.
		this.layout = new GridBagLayout();
	}
	
	/*
	 * @see AllButtonsPanelTableCellRenderer#getPanel(java.lang.Object)
	 */
	public AllButtonsPanel getPanel (Object value) {
		
		// Retrieve template from value.
		Template template = (Template) value;
		
		// If template is null, don't return anything.
		if (template == null) {
			
			return null;
		}
		
		// Get the template's image.
		ImageIcon templateImageIcon = new ImageIcon(template.getFile().getAbsolutePath() + "/" + 
				PropertiesUtil.getConfigProperty("templates.sample.image.name"));
		
		// If no image is there, don't return anything.
		if (templateImageIcon.getIconWidth() <= 0) {
			return null;
		}

		// Set up the panpane.
		AllButtonsPanel panel = new AllButtonsPanel();
		panel.setLayout(this.layout);
		
		// Build picture label.
		AllButtonsLabel pictureLabel = new AllButtonsLabel(templateImageIcon);
		layout.setConstraints(pictureLabel, LayoutUtil.createFillBothConstraints(0, 0));
		panel.add(pictureLabel);
		
		// Building the label.
		AllButtonsPanel registerLabelPanel = createRegisteredPanel(template);
		layout.setConstraints(registerLabelPanel, LayoutUtil.createFillBothConstraints(0, 1));
		panel.add(registerLabelPanel);
		
		// Return the panel.
		return panel;
	}
	
	/**
	 * Row with the text "Registered" on the left and the template's status icon on the right.
	 */
	private AllButtonsPanel createRegisteredPanel(Template template) {

		AllButtonsPanel panel = new AllButtonsPanel();
		panel.clearTitle();
		panel.setLayout(this.layout);
		
		// Registered label.
		AllButtonsLabel registeredLabel = new AllButtonsLabel("Registered");
		// Only the text label has a horizontal weight of 1.0, so it takes the spare width and the
		// icon stays at the east edge.
		layout.setConstraints(registeredLabel, LayoutUtil.createCustomConstraints(0, 0, 1, 1, 1, 1, GridBagConstraints.WEST, 1, 1, GridBagConstraints.BOTH, 1.0, 0.0));
		panel.add(registeredLabel);
		
		// Create icon label.
		AllButtonsLabel iconLabel = new AllButtonsLabel(new ImageIcon(TemplateUtil.createStatusIcon(template)));
		layout.setConstraints(iconLabel, LayoutUtil.createCustomConstraints(1, 0, 1, 1, 1, 1, GridBagConstraints.EAST, 1, 1, GridBagConstraints.BOTH, 0.0, 0.0));
		panel.add(iconLabel);
		
		return panel;
	}
}
