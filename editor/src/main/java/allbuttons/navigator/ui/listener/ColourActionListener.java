package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.util.ListenerUtil;
import allbuttons.util.ImageUtil;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JTextField;

/**
 * This class lets the user pick a colour with a JColorChooser
 * when a JButton is pressed, and shows the chosen colour on the
 * button and as hex code in a text field.
 */
public abstract class ColourActionListener implements ActionListener {
   
    
    /**
     * The button responsible for dispatching this
     * ColourActionListener.
     */
    protected JButton button;
    
    
    /**
     * The JTextField that holds the hex code for the colour.
     */
    protected JTextField field;
    
    
    /**
     * The title for the colour dialog.
     */
    private String title;
    
    
    /**
     * The colour in hex code.
     */
    private String hexColour;
    
    
    /**
     * The colour returned by the JColorChooser.
     */
    private Color colour;
    
    
    /**
     * Subclasses decide in onColourChanged what the chosen colour applies to; applyColour saves it
     * through ListenerUtil.
     */
    public ColourActionListener(JButton button, JTextField field, String title) {
        super();
        
        this.button = button;
        this.field = field;
        this.title = title;
    }
    
    
    /**
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        // The chooser starts from the applet background, so a template with an applet must be
        // selected or this throws a NullPointerException.
        this.colour = JColorChooser.showDialog(
            NavigatorController.getInstance().getMainFrame(),
            this.title,
            NavigatorController.getInstance().getTemplate().getApplet().getBackground());
        
        //if no colour is chosen, there is nothing else to do
        if (colour == null) {
            return;
        }
        
        //set the colours
        this.hexColour = ImageUtil.toHexString(colour);
        this.button.setBackground(colour);
        this.field.setText(hexColour);
        
        this.onColourChanged(colour);
    }
    
    
    /**
     * Saves the colour currently selected in the colour
     * dialog to the given property.
     * 
     * @param propertyName The name of the property that
     * has been changed.
     */
    protected void applyColour(String propertyName) {
        // Uses the colour and hex code from the last accepted dialog; before any colour is chosen
        // both are null.
        ListenerUtil.saveFieldValue(this.button,
                                    this.field,
                                    propertyName,
                                    this.colour,
                                    this.hexColour);
    }
    
    
    /**
     * This method is called when the colour changes after the
     * colour dialog is closed. It is up to the subclass to
     * determine what to do with the colour when it changes.
     * 
     * @param colour The new colour.
     */
    protected abstract void onColourChanged(Color colour);
    
}
