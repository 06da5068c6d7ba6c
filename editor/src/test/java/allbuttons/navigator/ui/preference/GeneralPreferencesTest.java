/*
 * Drives the general preferences panel of the running editor and reaches its controls by type and
 * by their index in EditorFixture.find's depth-first order. The tests check that edits reach the
 * settings of the controller's current template and the preview. Each test reopens a template with
 * EditorFixture.open, which reloads the templates from disk, so settings do not carry over from
 * one test to the next. drawPreview paints the preview applet into an image, so alignment, colour
 * and size can be checked as pixels.
 */
package allbuttons.navigator.ui.preference;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import allbuttons.EditorFixture;
import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.Template;
import allbuttons.navigator.obj.TemplateApplet;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.util.Properties;
import java.util.TreeMap;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

/**
 * The general tab: applet-wide settings and the applet type switch.
 */
class GeneralPreferencesTest {

	private static GeneralAppletPreferencesPanel panel() {
		return EditorFixture.start().getMainPanel().getPreferencePanel().getGeneralPanel();
	}

	private static String setting(String key) {
		return NavigatorController.getInstance().getTemplate().getApplet().getParameter(key);
	}

	/** Types into the panel's text field of the given index: 0 the menu background, 4 the sub-menu font size. */
	private static void type(int index, String text) {
		// The index follows find's order of the panel's components, so adding or reordering fields
		// in the panel changes which field gets typed into.
		JTextField field = EditorFixture.find(panel(), JTextField.class).get(index);
		EditorFixture.onEdt(() -> {
			field.setText(text);
			// Straight to the field's listeners: a dispatched key event goes to the focus owner.
			for (KeyListener listener : field.getKeyListeners()) {
				listener.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
			}
		});
	}

	private static JComboBox appletType() {
		return EditorFixture.find(panel(), JComboBox.class).get(0);
	}

	private static TemplateApplet preview() {
		return EditorFixture.find(EditorFixture.start().getMainPanel().getPreferencePanel().getPreviewPanel(),
				TemplateApplet.class).get(0);
	}

	private static BufferedImage drawPreview() {
		TemplateApplet applet = preview();
		Dimension size = applet.getAppletSize();
		BufferedImage drawn = new BufferedImage(size.width, size.height, BufferedImage.TYPE_INT_RGB);
		// Paints the preview applet's first component, on the event thread, into an RGB image the
		// size of the applet.
		EditorFixture.onEdt(() -> applet.getComponent(0).paint(drawn.getGraphics()));
		return drawn;
	}

	/** The mean x of the white label pixels in the button row, below the logo. */
	private static double labelCentre(BufferedImage drawn) {
		long sum = 0, count = 0;
		// Only the lower half of the image is scanned, which skips the logo.
		for (int y = drawn.getHeight() / 2; y < drawn.getHeight(); y++) {
			for (int x = 0; x < drawn.getWidth(); x++) {
				// The mask keeps a pixel whose every channel is at least 0xF0, that is, a
				// near-white one.
				if ((drawn.getRGB(x, y) & 0xF0F0F0) == 0xF0F0F0) {
					sum += x;
					count++;
				}
			}
		}
		// When no pixel matches, 0 / 0 in double gives NaN, and every comparison against NaN is
		// false.
		return (double) sum / count;
	}

	@Test
	void colourAlignmentAndSpacingReachTheTemplateAndTheRedrawnPreview() {
		EditorFixture.open("classic__0");
		BufferedImage centred = drawPreview();

		// The first radio button is the left alignment, which is stored as 0.
		JRadioButton left = EditorFixture.find(panel(), JRadioButton.class).get(0);
		EditorFixture.onEdt(left::doClick);
		assertEquals("0", setting("label_alignment"));
		// The labels' mean x must move more than 5 pixels to the left of the centred drawing.
		assertTrue(labelCentre(drawPreview()) < labelCentre(centred) - 5);

		type(0, "FFCC00");
		JSpinner menuSpace = EditorFixture.find(panel(), JSpinner.class).get(0);
		EditorFixture.onEdt(() -> menuSpace.setValue(5));
		assertEquals("FFCC00", setting("menu_background_colour"));
		assertEquals("5", setting("menu_space"));
		BufferedImage drawn = drawPreview();
		// The pixel 3 in from the top-right corner is expected to show the new background colour.
		assertEquals(0xFFCC00, drawn.getRGB(drawn.getWidth() - 3, 3) & 0xFFFFFF);
		// A larger menu_space puts wider gaps between the buttons, so the preview is expected to
		// grow wider.
		assertTrue(drawn.getWidth() > centred.getWidth(), drawn.getWidth() + " after " + centred.getWidth());
	}

	@Test
	void theControlsShowTheTemplateAndEditTheMouseStateTheyShow() {
		EditorFixture.open("classic__0");
		assertEquals("1", setting("sub_menu_spacing"));
		// The second spinner shows the template's sub-menu spacing.
		assertEquals(1, EditorFixture.find(panel(), JSpinner.class).get(1).getValue());

		JRadioButton mouseOver = EditorFixture.find(panel(), JRadioButton.class).get(4);
		// Radio button 4 picks the mouse-over state, so checkbox 1 changes only font_active;
		// font_non_active stays plain.
		EditorFixture.onEdt(mouseOver::doClick);
		EditorFixture.onEdt(EditorFixture.find(panel(), JCheckBox.class).get(1)::doClick);
		assertEquals("Dialog-BOLDITALIC-12", setting("font_active"));
		assertEquals("Dialog-PLAIN-12", setting("font_non_active"));
		assertTrue(mouseOver.isSelected());
		// Switches back to the state that radio button 3 selects, because the panel is shared by
		// all tests in the running editor.
		EditorFixture.onEdt(EditorFixture.find(panel(), JRadioButton.class).get(3)::doClick);
	}

	@Test
	void theSlideSpeedKeysAreSaved() {
		EditorFixture.open("classic__0");
		JSlider slider = EditorFixture.find(panel(), JSlider.class).get(0);
		// Runs the slider's own key action for one step down, as a key press would.
		EditorFixture.onEdt(() -> slider.getActionMap().get("negativeUnitIncrement")
				.actionPerformed(new ActionEvent(slider, ActionEvent.ACTION_PERFORMED, "")));
		assertEquals("7", setting("slide_move"));
	}

	@Test
	void subMenuFontSizeAndFamilyKeepEachStatesStyle() {
		EditorFixture.open("classic__0");
		EditorFixture.onEdt(EditorFixture.find(panel(), JRadioButton.class).get(3)::doClick);
		// Set directly so that the active font's family and style differ from the mouse-off
		// font's.
		NavigatorController.getInstance().getTemplate().getApplet().setProperty("font_active", "Serif-BOLD-12");
		// The new size of 14 keeps Serif-BOLD for the active font and Dialog for the mouse-off
		// font; the family chosen next replaces both families but keeps each state's style.
		type(4, "14");
		assertEquals("Serif-BOLD-14", setting("font_active"));
		assertEquals("Dialog-14", setting("font_non_active"));
		EditorFixture.onEdt(() -> EditorFixture.find(panel(), JComboBox.class).get(1).setSelectedItem("Monospaced"));
		assertEquals("Monospaced-BOLD-14", setting("font_active"));
		assertEquals("Monospaced-14", setting("font_non_active"));
	}

	/**
	 * Collects the per-button settings, whose keys begin with a digit (such as 0_url), sorted by
	 * key.
	 */
	private static TreeMap<String, String> buttonSettings() {
		Properties props = NavigatorController.getInstance().getTemplate().getApplet().getProperties();
		TreeMap<String, String> buttons = new TreeMap<>();
		for (String key : props.stringPropertyNames()) {
			if (Character.isDigit(key.charAt(0))) buttons.put(key, props.getProperty(key));
		}
		return buttons;
	}

	@Test
	void theOtherAppletTypeOpensTheVerticalSiblingWithTheSameButtonsAndColours() {
		EditorFixture.open("classic__0");
		type(0, "FFCC00");
		TreeMap<String, String> buttons = buttonSettings();

		// Index 1 is expected to open the sibling template classic__1 and carry over the buttons
		// and the background colour just typed.
		EditorFixture.onEdt(() -> appletType().setSelectedIndex(1));

		Template sibling = NavigatorController.getInstance().getTemplate();
		assertEquals("classic__1", sibling.getFile().getName());
		assertEquals(1, sibling.getAppletType());
		assertEquals("1", setting("applet_type"));
		assertEquals("FFCC00", setting("menu_background_colour"));
		assertEquals(buttons, buttonSettings());
		assertEquals(1, appletType().getSelectedIndex());
		Dimension size = preview().getAppletSize();
		// The vertical sibling must show a preview taller than it is wide.
		assertTrue(size.height > size.width, size.toString());
	}

	@Test
	void aTemplateWithoutFamilyKeepsItsType() {
		// plain has no sibling, so the switch must keep the same Template object, leave
		// applet_type at 0 and set the combo back to 0.
		Template plain = EditorFixture.open("plain");

		EditorFixture.onEdt(() -> appletType().setSelectedIndex(1));

		assertSame(plain, NavigatorController.getInstance().getTemplate());
		assertEquals("0", setting("applet_type"));
		assertEquals(0, appletType().getSelectedIndex());
	}
}
