/*
 * Saves the label alignment code 0 (left) into the template's properties when the button fires.
 * The property key is looked up from the config property "applet.align.menuItem.labels". The
 * centre button saves 1 and the right button saves 2.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.exception.AllButtonsMessage;
import allbuttons.navigator.controller.NavigatorController;
import allbuttons.ui.listener.AllButtonsAbstractButtonActionListener;
import allbuttons.util.PropertiesUtil;

import java.io.IOException;

/**
 * action listener for the button text align left button
 * 
 * 
 */
public class MenuItemLabelAlignLeftActionListener extends AllButtonsAbstractButtonActionListener {

	public MenuItemLabelAlignLeftActionListener() {
		super();
	}

	/**
	 * The toggled state is ignored, so every toggle saves 0.
	 */
	@Override
	protected void onToggled(boolean toggled) {
		String key = PropertiesUtil.getConfigProperty("applet.align.menuItem.labels");		
		String value = String.valueOf(0);

		try {
			// When no template is loaded, the method returns without saving.
			if (NavigatorController.getInstance().getTemplate() == null)
				return;

			NavigatorController.getInstance().saveProperty(key, value);
		} catch (IOException e) {
			AllButtonsMessage.showMessage(PropertiesUtil.getConfigProperty(key),
					AllButtonsMessage.errorType, e);
		}
	}

}
