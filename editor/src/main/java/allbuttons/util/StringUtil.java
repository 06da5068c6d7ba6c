package allbuttons.util;

import java.util.StringTokenizer;

/**
 * String checks and the splitting of comma-separated configuration lists.
 */
public class StringUtil {

    /**
     * @return true if the text is one or more digits 0-9, so Integer.valueOf can read it
     */
    public static boolean isNumeric(String text) {
        // matches needs the whole text to match, so "" and "-1" give false.
        return text.matches("[0-9]+");
    }

    /** Same as isNumeric. */
    public static boolean isNumber(String text) {
        return isNumeric(text);
    }

    /** Same as isNumeric; callers pass a single character. */
    public static boolean isDigit(String text) {
        return isNumeric(text);
    }

    /**
     * @return true if the text ends with the suffix, ignoring case (so "a.PNG" ends with ".png")
     */
    public static boolean endsWith(String text, String suffix) {
        // An extension without the dot also matches longer ones: "a.xhtml" ends with "html" but
        // not with ".html".
        return text.toLowerCase().endsWith(suffix.toLowerCase());
    }

    /**
     * Splits a comma-separated list, e.g. "_self, _blank" into "_self" and "_blank". Entries are
     * trimmed; an empty list gives an empty array.
     */
    public static String[] split(String list) {
        // StringTokenizer skips empty entries: "a,,b" gives two entries. A blank entry such as " "
        // between commas is kept and becomes "".
        StringTokenizer tokenizer = new StringTokenizer(list, ",");
        String[] entries = new String[tokenizer.countTokens()];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = tokenizer.nextToken().trim();
        }
        return entries;
    }

    /** Same as split. */
    public static String[] tokenize(String list) {
        return split(list);
    }

    /**
     * @return true if the text matches any of the regular expressions; a plain name matches itself
     */
    public static boolean matchesAny(String text, String[] patterns) {
        for (int i = 0; i < patterns.length; i++) {
            // The pattern must match the whole text. A regular expression character such as "." in
            // a name matches any character. An empty array gives false.
            if (text.matches(patterns[i])) {
                return true;
            }
        }
        return false;
    }
}
