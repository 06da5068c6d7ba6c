package allbuttons.navigator.ui.preference;

import allbuttons.navigator.obj.MenuElement;
import allbuttons.ui.tools.AllButtonsLabel;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * The <code>MenuElementComboBoxRenderer</code> class is used to
 * render menu elements in a combo box.
 */
public class MenuElementComboBoxRenderer extends AllButtonsLabel implements ListCellRenderer {

    public MenuElementComboBoxRenderer() {
        setOpaque(true);
        setHorizontalAlignment(LEFT);
        setVerticalAlignment(CENTER);
    }

    /*
     * This method finds the image and text corresponding
     * to the selected value and returns the label, set up
     * to display the text and image.
     */
    public Component getListCellRendererComponent(
            JList list,
            Object value,
            int index,
            boolean isSelected,
            boolean cellHasFocus) {

        // The cast runs before the null check, but casting null does not throw. Only non-null
        // values must be MenuElement instances.
        MenuElement element = (MenuElement) value;
        // The text and icon are cleared first because this single label is reused for every cell.
        // A null value then shows no stale text or icon.
        setText("");
        setIcon(null);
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

        // The icon is rebuilt from the element's display image on every render call.
        ImageIcon icon = new ImageIcon(element.getDisplayImage());
        String label = element.getLabel();
        setIcon(icon);
        setText(label);
        setFont(list.getFont());

        return this;
    }
}
