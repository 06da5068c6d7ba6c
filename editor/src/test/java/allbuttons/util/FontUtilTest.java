/*
 * Checks FontUtil's text form of a font and the readers that take parts back out of it. The form
 * is family-STYLE-size, with the style part left out for a plain font. The readers give back the
 * family, the size and the bold and italic flags, and they give empty text and no style for a null
 * or blank description.
 */
package allbuttons.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Font;

import org.junit.jupiter.api.Test;

class FontUtilTest {

	@Test
	void aDescribedFontReadsBackWithItsFamilyStyleAndSize() {
		assertEquals("Serif-10", FontUtil.describeFont(new Font("Serif", Font.PLAIN, 10)));
		String bold = FontUtil.describeFont(new Font("Dialog", Font.BOLD, 12));
		assertEquals("Dialog-BOLD-12", bold);
		assertTrue(FontUtil.isBold(bold));
		assertFalse(FontUtil.isItalic(bold));
		String both = FontUtil.describeFont(new Font("Dialog", Font.BOLD | Font.ITALIC, 16));
		assertEquals("Dialog-BOLDITALIC-16", both);
		assertTrue(FontUtil.isBold(both) && FontUtil.isItalic(both));
		assertEquals("Dialog", FontUtil.getFontFamily(both));
		assertEquals("16", FontUtil.getFontSize(both));
	}

	@Test
	void noFontGivesEmptyTextAndNoStyle() {
		// Both null and a single space count as no font.
		for (String none : new String[] {null, " "}) {
			assertEquals("", FontUtil.getFontFamily(none));
			assertEquals("", FontUtil.getFontSize(none));
			assertFalse(FontUtil.isBold(none) || FontUtil.isItalic(none));
		}
	}
}
