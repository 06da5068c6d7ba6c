package allbuttons.navigator.ui.templates;

import allbuttons.ui.listener.HyperLinkLabelMouseListener;
import allbuttons.ui.tools.AllButtonsLabel;
import allbuttons.ui.tools.AllButtonsPanel;
import allbuttons.util.LayoutUtil;
import allbuttons.util.PropertiesUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

/**
 * Main templates panel.
 *
 */
public class TemplatesMainPanel extends AllButtonsPanel {
	
	/*
	 * Objects important for the layout.
	 */
	private GridBagLayout layout;
	
	/*
	 * The panel containing all the templates.
	 */
	private TemplatesPanel templatesPanel;
	
	/**
	 * Welcome tips are in row 0 and the template table is in row 1. Only the table has weights of
	 * 1.0, so it takes all the spare space.
	 */
	public TemplatesMainPanel () {
		
		super();
		
		// Create the layout.
		this.layout = new GridBagLayout();
		
		// Assign this layout to the main panel.
		this.setLayout(this.layout);
		
		// Welcome message and place it on the panel.
		AllButtonsPanel welcomePanel = createWelcomePanel();
		layout.setConstraints(welcomePanel, LayoutUtil.createCustomConstraints(0, 0, 0, 0, 0, 0, GridBagConstraints.WEST, 1, 1, GridBagConstraints.NONE, 0.0, 0.0));
		this.add(welcomePanel);
		
		// The panel with the templates on it.
		this.templatesPanel = new TemplatesPanel();
		layout.setConstraints(this.templatesPanel, LayoutUtil.createCustomConstraints(0, 1, 0, 0, 0, 0, GridBagConstraints.WEST, 1, 1, GridBagConstraints.BOTH, 1.0, 1.0));
		this.add(this.templatesPanel);
	}
	
	/*
	 * Welcome message and help.
	 */
	private AllButtonsPanel createWelcomePanel () {
		
		// The welcome panel into which all the
		// tips will be inserted.
		AllButtonsPanel welcomePanel = new AllButtonsPanel();
		// This layout object is shared by all the nested panels. It works because constraints are
		// stored per component.
		welcomePanel.setLayout(this.layout);
		
		// First header saying hello to the user.
		AllButtonsLabel welcomeLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("templates.welcome.message"));
		this.layout.setConstraints(welcomeLabel, LayoutUtil.createWestAnchoredConstraints(0, 0));
		welcomePanel.add(welcomeLabel);
		
		// First tip.
		AllButtonsLabel firstTipLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("templates.welcome.message.1.1"));
		this.layout.setConstraints(firstTipLabel, LayoutUtil.createCustomConstraints(0, 1, 5, 5, 2, 2, GridBagConstraints.WEST, 1, 1, GridBagConstraints.BOTH, 0.0, 0.0));
		welcomePanel.add(firstTipLabel);

		// All inside the panel.
		AllButtonsPanel insideFirstTipPanel = new AllButtonsPanel();
		insideFirstTipPanel.setLayout(this.layout);

		// First sub.label.
		AllButtonsLabel tipLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("templates.welcome.message.1.2"));
		this.layout.setConstraints(tipLabel, LayoutUtil.createCustomConstraints(0, 0, 5, 2, 2, 2, GridBagConstraints.WEST, 1, 1, GridBagConstraints.BOTH, 0.0, 0.0));
		insideFirstTipPanel.add(tipLabel);

		// Second is Link button.
		AllButtonsLabel linkLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("templates.welcome.message.1.3"));
		// The link label opens the configured purchase URL through its mouse listener.
		linkLabel.addMouseListener(new HyperLinkLabelMouseListener(PropertiesUtil.getConfigProperty("url_buy")));
		this.layout.setConstraints(linkLabel, LayoutUtil.createCustomConstraints(1, 0, 2, 2, 2, 2, GridBagConstraints.WEST, 1, 1, GridBagConstraints.BOTH, 0.0, 0.0));
		insideFirstTipPanel.add(linkLabel);

		// Third is explanation label.
		AllButtonsLabel explanationLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("templates.welcome.message.1.4"));
		// The explanation has a horizontal weight of 0.9 and the other two labels 0, so it takes
		// the spare width and the link stays next to the lead text.
		this.layout.setConstraints(explanationLabel, LayoutUtil.createCustomConstraints(2, 0, 2, 2, 2, 2, GridBagConstraints.WEST, 1, 1, GridBagConstraints.BOTH, 0.9, 0.0));
		insideFirstTipPanel.add(explanationLabel);

		// Add it as embedded panel to the main panel.
		this.layout.setConstraints(insideFirstTipPanel, LayoutUtil.createCustomConstraints(0, 2, 0, 0, 0, 0, GridBagConstraints.WEST, 1, 1, GridBagConstraints.BOTH, 0.0, 0.0));
		welcomePanel.add(insideFirstTipPanel);
		
		// Second tip (if label)

		// All inside the panel.
		AllButtonsPanel insideSecondTipPanel = new AllButtonsPanel();
		insideSecondTipPanel.setLayout(this.layout);

		// First sub.label.
		AllButtonsLabel secondTipLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("templates.welcome.message.2.1"));
		layout.setConstraints(secondTipLabel, LayoutUtil.createCustomConstraints(0, 0, 5, 2, 2, 2, GridBagConstraints.WEST, 1, 1, GridBagConstraints.BOTH, 0.0, 0.0));
		insideSecondTipPanel.add(secondTipLabel);

		// Second is Link button.
		AllButtonsLabel secondLinkLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("templates.welcome.message.2.2"));
		// The second and third tips both link to the FAQ URL.
		secondLinkLabel.addMouseListener(new HyperLinkLabelMouseListener(PropertiesUtil.getConfigProperty("url_faq")));
		layout.setConstraints(secondLinkLabel, LayoutUtil.createCustomConstraints(1, 0, 2, 2, 2, 2, GridBagConstraints.WEST, 1, 1, GridBagConstraints.BOTH, 0.0, 0.0));
		insideSecondTipPanel.add(secondLinkLabel);

		// Third is explanation label.
		AllButtonsLabel secondExplanationLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("templates.welcome.message.2.3"));
		layout.setConstraints(secondExplanationLabel, LayoutUtil.createCustomConstraints(2, 0, 2, 2, 2, 2, GridBagConstraints.WEST, 1, 1, GridBagConstraints.BOTH, 0.9, 0.0));
		insideSecondTipPanel.add(secondExplanationLabel);

		// Add it as embedded panel to the main panel.
		layout.setConstraints(insideSecondTipPanel, LayoutUtil.createCustomConstraints(0, 3, 0, 5, 0, 0, GridBagConstraints.WEST, 1, 1, GridBagConstraints.BOTH, 0.0, 0.0));
		welcomePanel.add(insideSecondTipPanel);
		
		// Third tip (if label)

		// All inside the panel.
		AllButtonsPanel insideThirdTipPanel = new AllButtonsPanel();
		insideThirdTipPanel.setLayout(this.layout);

		// First sub.label.
		AllButtonsLabel thirdTipLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("templates.welcome.message.3.1"));
		layout.setConstraints(thirdTipLabel, LayoutUtil.createCustomConstraints(0, 0, 5, 2, 2, 2, GridBagConstraints.WEST, 1, 1, GridBagConstraints.BOTH, 0.0, 0.0));
		insideThirdTipPanel.add(thirdTipLabel);

		// Second is Link button.
		AllButtonsLabel thirdLinkLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("templates.welcome.message.3.2"));
		thirdLinkLabel.addMouseListener(new HyperLinkLabelMouseListener(PropertiesUtil.getConfigProperty("url_faq")));
		layout.setConstraints(thirdLinkLabel, LayoutUtil.createCustomConstraints(1, 0, 2, 2, 2, 2, GridBagConstraints.WEST, 1, 1, GridBagConstraints.BOTH, 0.0, 0.0));
		insideThirdTipPanel.add(thirdLinkLabel);

		// Third is explanation label.
		AllButtonsLabel thirdExplanationLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("templates.welcome.message.3.3"));
		layout.setConstraints(thirdExplanationLabel, LayoutUtil.createCustomConstraints(2, 0, 2, 2, 2, 2, GridBagConstraints.WEST, 1, 1, GridBagConstraints.BOTH, 0.9, 0.0));
		insideThirdTipPanel.add(thirdExplanationLabel);

		// Add it as embedded panel to the main panel.
		layout.setConstraints(insideThirdTipPanel, LayoutUtil.createCustomConstraints(0, 4, 0, 0, 0, 0, GridBagConstraints.WEST, 1, 1, GridBagConstraints.BOTH, 0.0, 0.0));
		welcomePanel.add(insideThirdTipPanel);

		// Annoyence label.
		AllButtonsLabel annoyenceLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("templates.welcome.message.4"));
		// Row 6 is used although nothing occupies row 5. GridBagLayout gives an empty row no
		// height.
		this.layout.setConstraints(annoyenceLabel, LayoutUtil.createWestAnchoredConstraints(0, 6));
		welcomePanel.add(annoyenceLabel);
		
		return welcomePanel;
	}

	/*
	 * Getter method.
	 */
	public TemplatesPanel getTemplatesPanel () {
		
		return this.templatesPanel;
	}
}
