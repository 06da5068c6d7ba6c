/*
 * An abstract table cell renderer that reuses this panel for every cell. It puts in the panel that
 * a subclass builds for the cell value, centred at grid position 0,0.
 */
package allbuttons.ui.tools;

import allbuttons.util.LayoutUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagLayout;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

public abstract class AllButtonsPanelTableCellRenderer extends AllButtonsPanel implements TableCellRenderer {

	private GridBagLayout layout;
	
	public AllButtonsPanelTableCellRenderer() {
				
		setOpaque(true);
		layout = new GridBagLayout();
		setLayout(layout);
						
	}
	
	public abstract AllButtonsPanel getPanel(Object value);
	
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
		
		// Removes the previous cell's panel, because this single component renders every cell.
		removeAll();

		setBackground(Color.WHITE);
		
		AllButtonsPanel panel = getPanel(value);
		
		if (panel == null) {
            
            // With no panel, the cell shows as an empty white panel and selection is not
            // highlighted.
            return this; 
            
        }
				
        layout.setConstraints(panel, LayoutUtil.createCenteredConstraints(0, 0));
		add(panel);
        
        if (isSelected) {
        
            setBackground(Color.YELLOW);
        	            
        }            
        
        return this;
     	
	}
	
}
