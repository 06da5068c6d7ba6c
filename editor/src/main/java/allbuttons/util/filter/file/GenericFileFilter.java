package allbuttons.util.filter.file;

import allbuttons.util.StringUtil;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows directories and the files with one extension.
 */
public class GenericFileFilter extends FileFilter {

    private String extension;
    private String description;

    /**
     * @param extension the extension with its leading dot, e.g. ".html"
     * @param description the text shown in the chooser's file type list
     */
    public GenericFileFilter(String extension, String description) {
        this.extension = extension;
        this.description = description;
    }

    public String getExtension() {
        return extension;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Accepts directories, so the user can browse, and files ending in the extension, ignoring
     * case.
     */
    public boolean accept(File file) {
        // Directories are accepted so the chooser can navigate into them. The extension rule
        // applies only to files.
        return file.isDirectory() || StringUtil.endsWith(file.getName(), extension);
    }
}
