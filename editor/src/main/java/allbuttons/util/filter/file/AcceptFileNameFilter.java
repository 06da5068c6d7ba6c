package allbuttons.util.filter.file;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the files whose name contains a given name, ignoring case. Licence files are named
 * "NNN_" + licence name + suffix, so the licence name alone finds them.
 */
public class AcceptFileNameFilter implements FilenameFilter {

    private String fileName;

    public AcceptFileNameFilter(String fileName) {
        // Lowered once here, so accept only has to lower each candidate name.
        this.fileName = fileName.toLowerCase();
    }

    public boolean accept(File directory, String name) {
        // This is a substring match anywhere in the name. "basic" also accepts "001_basicplus".
        return name.toLowerCase().indexOf(fileName) > -1;
    }
}
