package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.util.ListenerUtil;
import allbuttons.ui.tools.AllButtonsCheckBox;
import allbuttons.ui.tools.AllButtonsComboBox;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

/**
* This action listener applies the selected font family, bold or
* italic option to the project's font.
*/
public class FontActionListener implements ActionListener {
  
    
    /**
     * The mode - 0 for the font family, 1 for bold, 2 for italic.
     */
    private int mode;
    
    
    /**
     * The property names the font is saved to, keyed by mouse state.
     */
    private Hashtable fontNames;
    

    public FontActionListener(int mode, Hashtable fontNames) {
        this.mode = mode;
        this.fontNames = fontNames;
    }
    

    /**
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {        
        // The property is chosen by the current mouse state, from the names given to the
        // constructor.
        String propertyName = (String)this.fontNames.get(NavigatorController.getInstance().getMouseState());
        
        Font font = Font.decode(
            NavigatorController.getInstance().getTemplate().getApplet().getParameter(propertyName));
        
        // Style bits: PLAIN 0, BOLD 1, ITALIC 2; e.g. a bold font has style 1 and adding italic
        // gives 3.
        int currentStyle = font.getStyle();
        
        if (this.mode == 0) {
            String fontFamily = (String)((AllButtonsComboBox)e.getSource()).getSelectedItem();
            font = new Font(fontFamily, font.getStyle(), font.getSize());
        } else if (this.mode == 1) {
            if (((AllButtonsCheckBox)e.getSource()).isSelected()) {
                // The early returns guard the arithmetic: adding BOLD to a bold style or
                // subtracting it from a plain one would give a wrong style value.
                if (font.isBold()) {
                    return; //nothing to do here
                }
                
                currentStyle = currentStyle + Font.BOLD;
            } else {
                if (!font.isBold()) {
                    return; //nothing to do here
                }
                
                currentStyle = currentStyle - Font.BOLD;
            }
        } else if (this.mode == 2) {            
            if (((AllButtonsCheckBox)e.getSource()).isSelected()) {
                if (font.isItalic()) {
                    return; //nothing to do here
                }
                
                currentStyle = currentStyle + Font.ITALIC;
            } else {
                if (!font.isItalic()) {
                    return; //nothing to do here
                }
                
                currentStyle = currentStyle - Font.ITALIC;
            }
        }
        
        // In mode 0 the family change is kept, since deriveFont keeps the family and size and only
        // applies currentStyle.
        ListenerUtil.saveFont(propertyName, font.deriveFont(currentStyle));
    }
    
}
