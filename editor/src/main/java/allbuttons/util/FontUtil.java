/*
 * Converts between Font objects and the "family-STYLE-size" strings that Font.decode parses, and
 * lists installed families; blank strings give empty or false answers.
 */
package allbuttons.util;

import java.awt.Font;
import java.awt.GraphicsEnvironment;

public class FontUtil {
    public static String describeFont(Font font) {
        // Builds the decode format: Arial bold italic size 12 gives "Arial-BOLDITALIC-12", plain
        // Arial 12 gives "Arial-12".
        StringBuffer sb = new StringBuffer();
        sb.append(font.getFamily());

        if (font.isBold() || font.isItalic()) {
            sb.append("-");

            if (font.isBold())
                sb.append("BOLD");

            if (font.isItalic())
                sb.append("ITALIC");
        }

        sb.append("-" + font.getSize());

        return sb.toString();
    }

    public static String getFontFamily(String fontString) {
        // Blank input returns "" rather than decoding, because Font.decode would otherwise invent
        // a default font's family.
        if (fontString == null || fontString.trim().length() == 0)
            return "";
        else
            return Font.decode(fontString).getFamily();
    }

    public static String getFontSize(String fontString) {
        if (fontString == null || fontString.trim().length() == 0)
            return "";
        else
            return String.valueOf(Font.decode(fontString).getSize());
    }

    public static boolean isBold(String fontString) {
        if (fontString == null || fontString.trim().length() == 0)
            return false;
        else
            return Font.decode(fontString).isBold();
    }

    public static boolean isItalic(String fontString) {
        if (fontString == null || fontString.trim().length() == 0)
            return false;
        else
            return Font.decode(fontString).isItalic();
    }

    public static String[] getAvailableFontFamilies() {
        return GraphicsEnvironment.getLocalGraphicsEnvironment()
                .getAvailableFontFamilyNames();
    }
}
