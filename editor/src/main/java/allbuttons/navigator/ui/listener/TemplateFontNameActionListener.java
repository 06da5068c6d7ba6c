package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.util.ListenerUtil;
import allbuttons.ui.listener.AllButtonsComboBoxActionListener;

import java.awt.Font;
import java.util.Hashtable;

public class TemplateFontNameActionListener extends AllButtonsComboBoxActionListener {
    private Hashtable propertyNames;

    public TemplateFontNameActionListener(Hashtable propertyNames){
        this.propertyNames = propertyNames;
    }

    protected void onItemSelected(Object fontName){
        String mouseState = NavigatorController.getInstance().getMouseState();
        String propertyName = (String)propertyNames.get(mouseState);
        // Only the family changes; the size is taken from the font of the current mouse state.
        Font currentFont = Font.decode(NavigatorController.getInstance().getTemplate().getApplet().getParameter(propertyName));
        // The family and size go to both mouse states; each keeps its own style.
        ListenerUtil.applyFontToAllButtons(new Font(String.valueOf(fontName), currentFont.getStyle(), currentFont.getSize()));
    }
}
