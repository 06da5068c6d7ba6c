package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.SubMenuElement;
import allbuttons.ui.listener.AllButtonsKeyListener;

public class SubMenuUrlKeyListener extends AllButtonsKeyListener {
    protected void onTextChanged(String newText){
        // Typing is ignored until a sub menu element is selected, as in the label listener.
        if(!NavigatorController.getInstance().getMainFrame().getMainPanel().getPreferencePanel().getMenuItemPanel().hasTableSelection()){
            return;
        }
        SubMenuElement subMenuElement = NavigatorController.getInstance().getSubMenuElement();
        // The URL text is stored through setUrl.
        subMenuElement.setUrl(newText);
        NavigatorController.getInstance().setSubMenuElement(subMenuElement);
        NavigatorController.getInstance().setChanged(true);
    }
}
