package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.util.ListenerUtil;

import java.awt.Font;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

/**
 * This key listener applies the font size typed into a text field
 * to the project's font.
 */
public class FontKeyListener implements KeyListener {
    
    
    /**
     * The names of the font properties to update.
     */
    private String[] propertyKeys;
    
    
    /**
     * The mode - 0 for the font size.
     */
    private int mode;
    

    public FontKeyListener(String[] propertyKeys) {
        this.propertyKeys = propertyKeys;
    }
    
    
    /**
     * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
     */
    public void keyTyped(KeyEvent ev) { /* not used */ }

    
    /**
     * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
     */
    public void keyPressed(KeyEvent ev) { /* not used */ }

    
    /**
     * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
     */
    public void keyReleased(KeyEvent ev) {
        // The font is read from the first key only, and the new size is then saved to every key.
        Font font = Font.decode(
            NavigatorController.getInstance().getTemplate().getApplet().getParameter(this.propertyKeys[0]));
        
        if (this.mode == 0) {
            String sizeStr = ((JTextField)ev.getSource()).getText();
            
            try {
                // Text that is not a number, such as "" or "1a", is ignored and nothing is saved;
                // "12.5" gives size 12.5.
                font = font.deriveFont(Float.valueOf(sizeStr).floatValue());
                ListenerUtil.saveFontForKeys(this.propertyKeys, font);
            } catch (NumberFormatException nfx) {
                /* ignore */
            }
        }
    }
    
}
