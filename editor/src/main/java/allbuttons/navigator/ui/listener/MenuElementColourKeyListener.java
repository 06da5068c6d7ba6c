package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.MenuItem;
import allbuttons.util.ImageUtil;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * This class listens to key events in a JTextField that contain
 * hex code for a colour. It changes a menu element to reflect 
 * the colour in the JTextField.
 */
public class MenuElementColourKeyListener extends ColourKeyListener {
    
    
    public MenuElementColourKeyListener(JButton button, JTextField field) {
        super(button, field);
    }
    
    
    protected void onColourChanged(Color colour) {
        //get the colour in hex code
        String colourHex = ImageUtil.toHexString(colour);
        
        // Typed colours follow the same rules as chosen ones; nothing happens without a hex form.
        if (colourHex == null) {
            return;
        }
        
        //set the colour for the image
        MenuItem item = NavigatorController.getInstance().getMenuItem();
        
        // mouse_off stores the colour as the normal layer colour; every other mouse state stores it
        // as the hover layer colour.
        if (NavigatorController.getInstance().getCurrentMouseState().equals("mouse_off")) {
            item.setNormalLayerColour(colourHex);
        } else {
            item.setOverLayerColour(colourHex);
        }
        
        NavigatorController.getInstance().updateImages(item);
        
        NavigatorController.getInstance().setChanged(true);
    }
    
}
