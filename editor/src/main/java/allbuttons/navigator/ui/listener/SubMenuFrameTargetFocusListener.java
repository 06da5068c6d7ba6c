package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.SubMenuElement;
import allbuttons.ui.listener.AllButtonsTextFieldFocusListener;

/**
 * focus listener for the frame target text box
 * 
 * 
 */
public class SubMenuFrameTargetFocusListener extends AllButtonsTextFieldFocusListener {


	@Override
	protected void onTextCommitted(String value) {
		if (!NavigatorController.getInstance().getMainFrame().getMainPanel().getPreferencePanel().getMenuItemPanel().hasTableSelection())
			return;
		SubMenuElement subMenuElement = NavigatorController.getInstance().getSubMenuElement();

		// The committed text is stored with setFrameTarget, and nothing happens when no sub menu
		// element is selected.
		subMenuElement.setFrameTarget(value);
		
		NavigatorController.getInstance().setSubMenuElement(subMenuElement);
	}

}
