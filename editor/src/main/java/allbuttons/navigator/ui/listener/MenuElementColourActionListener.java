package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.MenuItem;
import allbuttons.util.ImageUtil;

import java.awt.Color;

import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * This class applies a colour chosen in the colour dialog
 * to the current menu element.
 */
public class MenuElementColourActionListener extends ColourActionListener {
    
    
    public MenuElementColourActionListener(JButton button, JTextField field, String title) {
        super(button, field, title);
    }
    
    
    protected void onColourChanged(Color colour) {
        //get the colour in hex code
        String colourHex = ImageUtil.toHexString(colour);
        
        // Nothing is changed when the colour has no hex form.
        if (colourHex == null) {
            return;
        }
        
        //set the colour for the image
        MenuItem item = NavigatorController.getInstance().getMenuItem();
        
        // With mouse_off the hex colour is stored as the item's normal layer colour; any other
        // state stores it as the hover layer colour.
        if (NavigatorController.getInstance().getCurrentMouseState().equals("mouse_off")) {
            item.setNormalLayerColour(colourHex);
        } else {
            item.setOverLayerColour(colourHex);
        }
        
        NavigatorController.getInstance().updateImages(item);
        
        // Images are updated before the project is marked changed.
        NavigatorController.getInstance().setChanged(true);
    }
    
}
