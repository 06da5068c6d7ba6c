/*
 * Toggles bold in the template font of the current mouse state. The mouse state picks a property
 * name from the map, the applet parameter under that name is decoded into a Font, and the font
 * with its adjusted style is saved back under the same name.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.util.ListenerUtil;
import allbuttons.ui.listener.AllButtonsAbstractButtonActionListener;

import java.awt.Font;
import java.util.Hashtable;

public class TemplateFontBoldActionListener extends AllButtonsAbstractButtonActionListener {
    private Hashtable propertyNames;

    public TemplateFontBoldActionListener(Hashtable propertyNames){
        this.propertyNames = propertyNames;
    }

    protected void onToggled(boolean isSelected){
        String mouseState = NavigatorController.getInstance().getMouseState();
        String propertyName = (String)propertyNames.get(mouseState);
        Font font = Font.decode(NavigatorController.getInstance().getTemplate().getApplet().getParameter(propertyName));
        // Returning when the bold bit already matches keeps the step below from adding a bit that
        // is already set or removing one that is absent.
        if(font.isBold() == isSelected){
            return;
        }
        int newStyle = font.getStyle();
        if(isSelected){
            // Font.BOLD is 1, so adding one sets the bold bit. An italic font with style 2 becomes
            // 3, which is bold italic.
            newStyle++;
        } else {
            newStyle--;
        }
        ListenerUtil.saveFont(propertyName, font.deriveFont(newStyle));
    }
}
