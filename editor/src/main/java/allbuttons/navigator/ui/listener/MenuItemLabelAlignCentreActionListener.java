/*
 * Saves the label alignment code 1 (centre) into the template's properties when the button fires.
 * The property key is itself read from the config property "applet.align.menuItem.labels". The
 * left button saves 0 and the right button saves 2.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.exception.AllButtonsMessage;
import allbuttons.navigator.controller.NavigatorController;
import allbuttons.ui.listener.AllButtonsAbstractButtonActionListener;
import allbuttons.util.PropertiesUtil;

import java.io.IOException;

/**
 * action listener for the button text centre button
 * 
 * 
 */
public class MenuItemLabelAlignCentreActionListener extends AllButtonsAbstractButtonActionListener {


	public MenuItemLabelAlignCentreActionListener() {
		super();
	}

	/**
	 * The toggled flag is not read, so every toggle saves the same value 1.
	 */
	@Override
	protected void onToggled(boolean toggled) {
		String key = PropertiesUtil.getConfigProperty("applet.align.menuItem.labels");
		String value = String.valueOf(1);

		try {
			// With no template loaded, the click is ignored and nothing is saved.
			if (NavigatorController.getInstance().getTemplate() == null)
				return;
			NavigatorController.getInstance().saveProperty(key, value);
		} catch (IOException e) {
			AllButtonsMessage.showMessage(PropertiesUtil.getConfigProperty(key),
					AllButtonsMessage.errorType, e);
		}
	}

}
