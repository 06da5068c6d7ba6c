/*
 * Saves the label alignment code 2 (right) into the template's properties when the button fires.
 * The key is taken from the config property "applet.align.menuItem.labels". The left button saves
 * 0 and the centre button saves 1.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.exception.AllButtonsMessage;
import allbuttons.navigator.controller.NavigatorController;
import allbuttons.ui.listener.AllButtonsAbstractButtonActionListener;
import allbuttons.util.PropertiesUtil;

import java.io.IOException;

/**
 * action listener for the button text align right button
 * 
 * 
 */
public class MenuItemLabelAlignRightActionListener extends AllButtonsAbstractButtonActionListener {

	public MenuItemLabelAlignRightActionListener() {
		super();
	}

	/**
	 * The toggled flag plays no part, so each toggle saves 2.
	 */
	@Override
	protected void onToggled(boolean toggled) {
		String key = PropertiesUtil.getConfigProperty("applet.align.menuItem.labels");
		String value = String.valueOf(2);

		try {
			// Nothing is saved while the controller has no template.
			if (NavigatorController.getInstance().getTemplate() == null)
				return;

			NavigatorController.getInstance().saveProperty(key, value);
		} catch (IOException e) {
			AllButtonsMessage.showMessage(PropertiesUtil.getConfigProperty(key),
					AllButtonsMessage.errorType, e);
		}
	}

}
