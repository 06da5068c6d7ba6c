package allbuttons.navigator.ui.listener;

import java.awt.Color;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * This class listens to key events in a JTextField that contain
 * hex code for a colour. It changes the colour of a button to
 * reflect the colour in the JTextField.
 */
public abstract class ColourKeyListener implements KeyListener {
    
    
    /**
     * The JButton whose colour is to be changed.
     */
    private JButton button;
    
    
    /**
     * The JTextField holding the hex colour code.
     */
    private JTextField field;
    
    
    /**
     * Creates a new instance of ColourKeyListener.
     * 
     * @param button The button whose colour is to be changed.
     * @param field The field holding the colour's hex code.
     */
    public ColourKeyListener(JButton button, JTextField field) {
        super();
        
        this.button = button;
        this.field = field;
    }
    
    
    /**
     * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
     */
    public void keyTyped(KeyEvent e) { /* not used */ }
    
    
    /**
     * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
     */
    public void keyPressed(KeyEvent e) { /* not used */ }
    
    
    /**
     * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
     */
    public void keyReleased(KeyEvent e) {
        if (this.field.getText() == null) {
            return;
        }
        
        // Fewer than six characters cannot be a full hex colour, so no parse is tried until six
        // are typed.
        if (this.field.getText().trim().length() < 6) {
            return;
        }
        
        int rgb = 0;
        Color colour = null;
        
        try {
            // The untrimmed text is parsed, so leading or trailing spaces cause
            // NumberFormatException and the key is ignored; values over 24 bits keep only their
            // low 24 bits in the Color.
            rgb = Integer.parseInt(this.field.getText(), 16);
            colour = new Color(rgb);
        } catch (NumberFormatException ex) {
            //just return
            return;
        }
        
        //set the colours
        this.button.setBackground(colour);
        this.onColourChanged(colour);
    }
    
    
    /**
     * This method is called when a valid colour has been typed
     * into the field. It is up to the subclass to
     * determine what to do with the colour when it changes.
     * 
     * @param colour The new colour.
     */
    protected abstract void onColourChanged(Color colour);
    
}
