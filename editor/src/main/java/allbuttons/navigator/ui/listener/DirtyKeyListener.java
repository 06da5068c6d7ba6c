package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.ui.listener.AllButtonsKeyListener;

/**
 * This key listener sets the AllButtons Navigator dirty flag
 * when any text has been changed.
 */
public class DirtyKeyListener extends AllButtonsKeyListener {


    /**
     * @see allbuttons.ui.listener.AllButtonsKeyListener#onTextChanged(java.lang.String)
     */
    protected void onTextChanged(String text) {
        //no validation here, any change marks the project as changed
        NavigatorController.getInstance().setChanged(true);
    }

}
