/*
 * Toggles italic in the template font of the current mouse state. The mouse state picks a property
 * name from the map, that applet parameter is decoded into a Font, and the restyled font is saved
 * back under the same name.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.util.ListenerUtil;
import allbuttons.ui.listener.AllButtonsAbstractButtonActionListener;

import java.awt.Font;
import java.util.Hashtable;

public class TemplateFontItalicActionListener extends AllButtonsAbstractButtonActionListener {
    private Hashtable propertyNames;

    public TemplateFontItalicActionListener(Hashtable propertyNames){
        this.propertyNames = propertyNames;
    }

    protected void onToggled(boolean isSelected){
        String mouseState = NavigatorController.getInstance().getMouseState();
        String propertyName = (String)propertyNames.get(mouseState);
        Font font = Font.decode(NavigatorController.getInstance().getTemplate().getApplet().getParameter(propertyName));
        // Returning when the italic bit already matches ensures that the add or subtract below
        // only ever flips that one bit.
        if(font.isItalic() == isSelected){
            return;
        }
        int newStyle = font.getStyle();
        if(isSelected){
            // Font.ITALIC is 2. A bold font with style 1 becomes 3, and clearing italic from style
            // 3 leaves 1, which is bold.
            newStyle+=Font.ITALIC;
        } else {
            newStyle-=Font.ITALIC;
        }
        ListenerUtil.saveFont(propertyName, font.deriveFont(newStyle));
    }
}
