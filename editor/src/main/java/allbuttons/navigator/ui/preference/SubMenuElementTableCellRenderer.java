/*
 * Renders sub-menu elements in a table as text only, showing each element's label with no image.
 */
package allbuttons.navigator.ui.preference;

import allbuttons.navigator.obj.SubMenuElement;
import allbuttons.ui.tools.AllButtonsLabelTableCellRenderer;

import java.awt.image.BufferedImage;

public class SubMenuElementTableCellRenderer extends AllButtonsLabelTableCellRenderer {

	public SubMenuElementTableCellRenderer() {

		super();
	}
	
	public BufferedImage getImage (Object value) {

		return null;
	}

	public String getLabelText (Object value) {

		// The cast is unchecked, so this renderer must only be given SubMenuElement values.
		return ((SubMenuElement) value).getLabel();
	}
}
