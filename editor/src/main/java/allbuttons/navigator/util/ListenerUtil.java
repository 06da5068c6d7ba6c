package allbuttons.navigator.util;

import allbuttons.exception.AllButtonsMessage;
import allbuttons.navigator.constants.Constants;
import allbuttons.navigator.controller.NavigatorController;
import allbuttons.util.FontUtil;
import allbuttons.util.PropertiesUtil;

import java.awt.Color;
import java.awt.Font;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JTextField;

/**
 * Convenience methods used by UI event listeners
 */
public class ListenerUtil {
	/**
	 * Updates a value in the current template file, when changed
	 * @param button The button component that initiated the save
	 * @param field The field from which the update value came
	 * @param fileKey The key in the template file to update
     * @param previousColor not used
     * @param nextColor not used
	 */
    public static void saveFieldValue(JButton button, JTextField field, String fileKey, Color previousColor, String nextColor) {
        // Only the field text is saved; the button and colour arguments are ignored.
        try {

            NavigatorController.getInstance().saveProperty(fileKey, field.getText());

        } catch (IOException e) {
            AllButtonsMessage.showMessage(PropertiesUtil.getProperty("error.message.updateTemplate"), AllButtonsMessage.errorType, e);
        }
    }

    /**
     * Stores the font as its text description under the given key; a save failure is shown to the
     * user, not thrown.
     */
    public static void saveFont(String fontKey, Font nextFont) {
        String fontStr = FontUtil.describeFont(nextFont);
        // put the new font description in the file
        try {
            NavigatorController.getInstance().saveProperty(fontKey, fontStr);
        } catch (IOException e) {
            AllButtonsMessage.showMessage(PropertiesUtil.getProperty("error.message.updateTemplate"), AllButtonsMessage.errorType, e);
        }
    }

	/**
	 * Set the font family and size for font_active and font_non_active in the current properties;
	 * each keeps its own style
	 * @param selectedFont font to be set
	 */
	public static void applyFontToAllButtons(Font selectedFont) {

		// Updates the in-memory applet only, then redraws, without writing to the file.
		for (int i = 0; i < Constants.fontKeys.length; i++) {
			Font font = Font.decode(NavigatorController.getInstance().getTemplate().getApplet().getParameter(Constants.fontKeys[i]));
			NavigatorController.getInstance().getTemplate().getApplet().setProperty(Constants.fontKeys[i], FontUtil.describeFont(selectedFont.deriveFont(font.getStyle())));
		}

		NavigatorController.getInstance().showTemplate();
	}

	/**
	 * Sets properties for an array of properties of keys
	 * @param fontKeys An array of keys that can have different fonts for each button, therefore a menu may have several font properties
	 * @param selectedFont font to be set on all the font properties
	 */
	public static void saveFontForKeys(String[] fontKeys, Font selectedFont) {

		String fontStr = FontUtil.describeFont(selectedFont);

		// put the new font description in the file
		try {
			// One description is written to every key, so all buttons in the list share the same
			// font.
			NavigatorController.getInstance().getTemplate().getApplet().setAllProperties(fontKeys, fontStr);
		} catch (IOException e) {
			AllButtonsMessage.showMessage(PropertiesUtil.getProperty("error.message.updateTemplate"), AllButtonsMessage.errorType, e);
		}
	}
}
