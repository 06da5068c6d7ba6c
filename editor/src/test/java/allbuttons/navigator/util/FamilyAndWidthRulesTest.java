package allbuttons.navigator.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import allbuttons.EditorFixture;

import java.util.Properties;

import javax.swing.JComboBox;

import org.junit.jupiter.api.Test;

/**
 * The rules the applet type switch rests on: the family index of a template folder, and the one
 * width a vertical menu gives all its buttons.
 */
class FamilyAndWidthRulesTest {

	/** Opens classic__1, the vertical sibling, the way a user does: by the applet type. */
	private static void openVertical() {
		EditorFixture.open("classic__0");
		JComboBox appletType = EditorFixture.find(EditorFixture.start().getMainPanel().getPreferencePanel()
				.getGeneralPanel(), JComboBox.class).get(0);
		EditorFixture.onEdt(() -> appletType.setSelectedIndex(1));
	}

	@Test
	void theFamilyIndexIsTheFolderSuffixAndZeroWithoutOne() {
		openVertical();
		// classic__1 gives 1; "plain" has no suffix and gives 0.
		assertEquals(1, TemplateFamilyUtil.getFamilyIndex());
		EditorFixture.open("plain");
		assertEquals(0, TemplateFamilyUtil.getFamilyIndex());
	}

	private static Properties widths() {
		Properties props = new Properties();
		props.setProperty("0_non_active_image", "0_non_active_image");
		props.setProperty("1_non_active_image", "1_non_active_image");
		props.setProperty("0_width", "40");
		props.setProperty("1_width", "70");
		// A non-numeric "none" and a missing "end_width" are both set to the widest width, 70.
		props.setProperty("start_width", "none");
		return props;
	}

	@Test
	void aVerticalMenuGivesEveryButtonAndBothEndsTheWidestWidth() {
		openVertical();
		Properties fitted = TemplateUtil.fitMenuItems(widths());
		for (String key : new String[] {"0_width", "1_width", "start_width", "end_width"}) {
			assertEquals("70", fitted.getProperty(key), key);
		}

		EditorFixture.open("classic__0");
		Properties horizontal = widths();
		// A horizontal menu gets the same object back, with its widths unchanged.
		assertSame(horizontal, TemplateUtil.fitMenuItems(horizontal));
		assertEquals("40", horizontal.getProperty("0_width"));
	}
}
