/*
 * A panel that takes its body font, its foreground colour and an optional background colour from
 * config properties, with colours read as hexadecimal RGB strings. It can also set a titled etched
 * border in the configured title font and border colour. It can enable or disable itself and every
 * nested component, and it can add glue that fills a GridBagLayout.
 */
package allbuttons.ui.tools;

import allbuttons.util.LayoutUtil;
import allbuttons.util.PropertiesUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

public class AllButtonsPanel extends JPanel {

	private Font bodyFont;
	private Font titleFont;
	private Border border;
	private TitledBorder titledBorder;
	
	private Color borderColor;
	
	private Color backgroundColor;
	private Color foregroundColor;
	
	public AllButtonsPanel() {
		
		super();
		
		this.bodyFont = Font.decode(PropertiesUtil.getConfigProperty("font.body"));
		this.setFont(bodyFont);
		
		// The value is parsed in base 16, so "FF0000" gives opaque red. Text that is not hex
		// throws NumberFormatException.
		this.foregroundColor = new Color(Integer.parseInt(PropertiesUtil.getConfigProperty("colour.foreground"), 16));
		this.setForeground(foregroundColor);
		
		// The background is optional; without the property the look-and-feel default stays in
		// place.
		if (PropertiesUtil.getConfigProperty("colour.background") != null) {
			
			this.backgroundColor = new Color(Integer.parseInt(PropertiesUtil.getConfigProperty("colour.background"), 16));
			this.setBackground(backgroundColor);			
			
		}			
		
	}
	
	/**
	 * Each call builds a new border and reads the title font and the border colour again, so later
	 * config values take effect.
	 */
	public void setBorderTitle(String title) {
		
		border = BorderFactory.createEtchedBorder();
		titleFont = Font.decode(PropertiesUtil.getConfigProperty("font.title"));
		
		borderColor = new Color(Integer.parseInt(PropertiesUtil.getConfigProperty("colour.border"), 16)); 
		
		titledBorder = BorderFactory.createTitledBorder(border, title, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, titleFont, borderColor);
		
        setBorder(titledBorder);
        
	}	
	
	/**
	 * Applies the titled border with an empty title.
	 */
	public void clearTitle() {
		
		setBorderTitle("");
		
	}
	
	public void setEnabledRecursive(boolean enabled) {	
		
		setEnabledRecursive(enabled, this);
		
	}
	
	/**
	 * Walks the tree depth-first, enabling or disabling each child and then recursing into it if
	 * it is a container. A slider with a label table has its labels handled instead, and its own
	 * children are not recursed into.
	 */
	private void setEnabledRecursive(boolean enabled, Container container) {
		
		container.setEnabled(enabled);
		
		for (int i=0; i<container.getComponentCount(); i++) {
		
			Component component = container.getComponent(i);

			component.setEnabled(enabled);
			
			// Slider tick labels are not child components, so they are reached through the label
			// table, when the slider has one.
			if (component instanceof JSlider && ((JSlider)component).getLabelTable() != null) { //Walking into label dictionary for JSlider
				
				Enumeration enumeration = ((JSlider)component).getLabelTable().elements();
				
				while(enumeration.hasMoreElements()) {
					
					Component sliderLabel = (Component)enumeration.nextElement();
					sliderLabel.setEnabled(enabled);
					
				}
				
			
			} else if (component instanceof Container) {
				
				setEnabledRecursive(enabled, (Container)component);
				
			}
		
		}
	
	}
	
	/**
	 * Adds horizontal and vertical glue next to the given grid position.
	 */
	public void addGlue(GridBagLayout layout, int x, int y) {	
		
		// Horizontal glue goes one column to the right of (x, y), and vertical glue one column
		// right and one row down. For example, x=2, y=3 puts them at (3,3) and (3,4).
		Component glue = Box.createHorizontalGlue();
		x++;
		layout.setConstraints(glue, LayoutUtil.createFillHorizontalConstraints(x, y));
		add(glue);
		
		glue = Box.createVerticalGlue();
		y++;
		layout.setConstraints(glue, LayoutUtil.createFillVerticalConstraints(x, y));
		add(glue);	
		
	}
}
