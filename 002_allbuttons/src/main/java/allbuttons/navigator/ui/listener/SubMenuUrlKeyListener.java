package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.SubMenuElement;
import allbuttons.ui.listener.AllButtonsKeyListener;

public class SubMenuUrlKeyListener extends AllButtonsKeyListener {
    protected void onTextChanged(String newText){
        // No editable check or null check, unlike the label listener; a sub menu element must
        // already be selected.
        SubMenuElement subMenuElement = NavigatorController.getInstance().getSubMenuElement();
        // The URL text is stored through setKey.
        subMenuElement.setKey(newText);
        NavigatorController.getInstance().setSubMenuElement(subMenuElement);
        NavigatorController.getInstance().setChanged(true);
    }
}
