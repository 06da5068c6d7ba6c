/*
 * An abstract table cell renderer that draws each cell with this one label. Subclasses turn a cell
 * value into an image and a text, and the renderer sets the icon, the text and a white background,
 * or cyan when the cell is selected.
 */
package allbuttons.ui.tools;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public abstract class AllButtonsLabelTableCellRenderer extends AllButtonsLabel implements TableCellRenderer {

	public AllButtonsLabelTableCellRenderer() {
				
		// The label must be opaque, or the background colour set for each cell would not be
		// painted.
		setOpaque(true);
				
	}
		
	public abstract BufferedImage getImage(Object value);

	public abstract String getLabelText(Object value);
	
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
		
		// When there is no image the icon is cleared, because this single component is reused for
		// every cell.
		if (getImage(value) != null) {
			
			setIcon(new ImageIcon(getImage(value)));
			
		} else {
			
			setIcon(null);
			
		}

		setText(getLabelText(value));
		
		// The background is reset to white first, so the cyan from a previously selected cell does
		// not carry over.
		setBackground(Color.white);
		
		if (isSelected) {
			
			setBackground(Color.cyan);
			
		}
		
		return this;	
		
	}
	
	
}
