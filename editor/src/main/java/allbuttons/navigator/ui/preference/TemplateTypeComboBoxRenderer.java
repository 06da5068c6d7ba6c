/*
 * Draws each combo box entry as a left-aligned label showing the value's string form, with the
 * list's font and its selection or normal colours.
 */
package allbuttons.navigator.ui.preference;

import allbuttons.ui.tools.AllButtonsLabel;

import java.awt.Component;

import javax.swing.JList;
import javax.swing.ListCellRenderer;

public class TemplateTypeComboBoxRenderer extends AllButtonsLabel implements ListCellRenderer {
    
    public TemplateTypeComboBoxRenderer() {
        
        super();
        // The label must be opaque, or the background colour chosen per cell would not be painted.
        setOpaque(true);
        
        setHorizontalAlignment(LEFT);
        setVerticalAlignment(CENTER);
    }
    
    public Component getListCellRendererComponent(
        JList list,
        Object value,            // value to display
        int index,               // cell index
        boolean isSelected,      // is the cell selected
        boolean cellHasFocus)    // the list and the cell have the focus
    {
        String selectedText = "";
        
        // This one label is returned for every cell, so the text is cleared first; otherwise a
        // null entry would show the previous cell's text.
        setText(selectedText);
        
        if (value == null) {
            
            return this;
        }

        if (isSelected) {
            
            setBackground(list.getSelectionBackground());
            setForeground(list.getSelectionForeground());
        } else {
            
            setBackground(list.getBackground());
            setForeground(list.getForeground());
        }

        setText(String.valueOf(value));
        setFont(list.getFont());
        return this;
    }
}
