package allbuttons.util;

import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.help.HelpSetException;

/**
 * Opens the editor's help set, which ships on the class path.
 */
public class JavaHelpUtil {

    /** Class path location of the help set. */
    private static final String HELP_SET = "help/help.hs";

    /**
     * Loads the help set and returns a broker that shows it in the help viewer.
     */
    public static HelpBroker createHelpBroker() {
        // The help set is looked up through the loader of this class, so it is found in the same
        // jar or class folder as the editor.
        ClassLoader loader = JavaHelpUtil.class.getClassLoader();
        URL url = HelpSet.findHelpSet(loader, HELP_SET);
        try {
            // Each call builds a new help set and broker.
            return new HelpSet(loader, url).createHelpBroker();
        } catch (HelpSetException e) {
            // The help set is part of the program, so a failure here is a packaging error.
            throw new IllegalStateException("Cannot load help set " + HELP_SET, e);
        }
    }
}
