/*
 * Static helpers for the editor's file work: saving and opening projects through Swing file
 * choosers and property files, handing loaded templates to the NavigatorController singleton,
 * inspecting and extracting zip archives inside a chosen directory, and small stream, text and
 * directory helpers. The controller singleton is the shared state: it supplies the main frame that
 * parents every dialog and the template being saved or replaced. Saving first refreshes the
 * applet's properties, then asks for a target file, then writes. Extraction checks every entry
 * name against the target directory before writing anything.
 */
package allbuttons.util;

import allbuttons.exception.AllButtonsException;
import allbuttons.exception.AllButtonsMessage;
import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.Template;
import allbuttons.navigator.ui.MainFrame;
import allbuttons.navigator.util.TemplateUtil;
import allbuttons.util.filter.file.AcceptFileNameFilter;
import allbuttons.util.filter.file.GenericFileFilter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.swing.JFileChooser;

/**
 * File system-related operations
 * 
 */
public class FileUtil {
    /**
     * Chunk size in bytes for both the read buffer and the BufferedOutputStream used when
     * extracting zip entries.
     */
    private static final int BUFFER = 2048;

    /**
     * Reads the TEMPLATES_ROOT_PATH system property; when it is unset the root falls back to ".",
     * the process's working directory.
     */
    public static File getTemplatesRootDir() {
        String rootPath = System.getProperty("TEMPLATES_ROOT_PATH");
        if (rootPath == null)
            rootPath = ".";
        return new File(rootPath);
    }

    public static void saveProject() throws IOException {
        // Nothing can be saved without an open template, so the user sees an error message and no
        // save dialog appears.
        if (NavigatorController.getInstance().getTemplate() == null) {
            AllButtonsMessage.showMessage(PropertiesUtil
                    .getConfigProperty("error.message.templateNotLoaded"),
                    AllButtonsMessage.errorType, null);
            return;
        }

        // updateProperties runs before getProperties so the saved set reflects the applet's
        // current state rather than what it held when loaded.
        NavigatorController.getInstance().getTemplate().getApplet().updateProperties();

        Properties saveProps = NavigatorController.getInstance().getTemplate()
                .getApplet().getProperties();

        // Only the template file's name is recorded under "directory", not its full path.
        saveProps.setProperty("directory", NavigatorController.getInstance()
                .getTemplate().getFile().getName());

        // Extension and description for the filter come from the project.file.* config keys, the
        // same ones chooseProjectFile uses when opening.
        File projectFile = chooseSaveFile(PropertiesUtil
                .getConfigProperty("project.file.extension"), PropertiesUtil
                .getConfigProperty("project.file.description"));

        // A cancelled dialog yields null; returning here leaves the disk untouched.
        if (projectFile == null) {
            return;
        }

        storeProperties(projectFile, saveProps);
    }

    /**
     * Shows a save dialog over the main frame with a filter for ext; on approval the chosen file
     * passes through ensureFileExtension, otherwise null is returned.
     */
    public static File chooseSaveFile(String ext, String description) {
        MainFrame mf = NavigatorController.getInstance().getMainFrame();
        JFileChooser fileChooser = null;
        File retFile = null;
        GenericFileFilter fileFilter = createFileFilter(ext, description);
        fileChooser = new JFileChooser();
        fileChooser.addChoosableFileFilter(fileFilter);
        if (fileChooser.showSaveDialog(mf) == JFileChooser.APPROVE_OPTION) {
            retFile = ensureFileExtension(fileChooser.getSelectedFile(),
                    fileFilter.getExtension());
        }
        return retFile;
    }

    private static GenericFileFilter createFileFilter(String ext,
            String description) {
        return new GenericFileFilter(ext, description);
    }

    public static void openProject() {
        // Null means the user cancelled, so nothing is loaded and the open template stays as it
        // is.
        File projFile = chooseProjectFile();
        if (projFile == null) {
            return;
        }
        loadTemplate(projFile);
    }

    /**
     * Every failure from TemplateUtil shows the same invalid-project message with the cause
     * attached and leaves template null, so the check below stops before openTemplate is reached.
     */
    public static void loadTemplate(File projFile) {
        Template template = null;

        try {
            template = TemplateUtil.loadProjectTemplate(projFile);
        } catch (IOException ioe) {
            AllButtonsMessage.showMessage(PropertiesUtil
                    .getConfigProperty("error.message.invalidProjectFile"),
                    AllButtonsMessage.errorType, ioe);
        } catch (AllButtonsException abe) {
            AllButtonsMessage.showMessage(PropertiesUtil
                    .getConfigProperty("error.message.invalidProjectFile"),
                    AllButtonsMessage.errorType, abe);
        } catch (InstantiationException ie) {
            AllButtonsMessage.showMessage(PropertiesUtil
                    .getConfigProperty("error.message.invalidProjectFile"),
                    AllButtonsMessage.errorType, ie);
        } catch (IllegalAccessException iae) {
            AllButtonsMessage.showMessage(PropertiesUtil
                    .getConfigProperty("error.message.invalidProjectFile"),
                    AllButtonsMessage.errorType, iae);
        }

        if (template == null) {
            return;
        }

        NavigatorController.getInstance().openTemplate(template);
    }

    /**
     * Same flow as loadTemplate, but the template is built from projFile together with the
     * defTemplateProps the caller supplies.
     */
    public static void createTemplate(File projFile, Properties defTemplateProps) {
        Template template = null;

        try {
            template = TemplateUtil.loadTemplateWithProperties(projFile,
                    defTemplateProps);
        } catch (IOException ioe) {
            AllButtonsMessage.showMessage(PropertiesUtil
                    .getConfigProperty("error.message.invalidProjectFile"),
                    AllButtonsMessage.errorType, ioe);
        } catch (AllButtonsException abe) {
            AllButtonsMessage.showMessage(PropertiesUtil
                    .getConfigProperty("error.message.invalidProjectFile"),
                    AllButtonsMessage.errorType, abe);
        } catch (InstantiationException ie) {
            AllButtonsMessage.showMessage(PropertiesUtil
                    .getConfigProperty("error.message.invalidProjectFile"),
                    AllButtonsMessage.errorType, ie);
        } catch (IllegalAccessException iae) {
            AllButtonsMessage.showMessage(PropertiesUtil
                    .getConfigProperty("error.message.invalidProjectFile"),
                    AllButtonsMessage.errorType, iae);
        }

        if (template == null) {
            return;
        }

        NavigatorController.getInstance().openTemplate(template);
    }

    public static File chooseProjectFile() {
        return chooseOpenFile(PropertiesUtil
                .getConfigProperty("project.file.extension"), PropertiesUtil
                .getConfigProperty("project.file.description"));
    }

    /**
     * Returns the file the user approved, or null when the dialog is cancelled or closed; no
     * extension is added when opening.
     */
    public static File chooseOpenFile(String ext, String description) {
        MainFrame mf = NavigatorController.getInstance().getMainFrame();
        JFileChooser fileChooser = null;
        GenericFileFilter fileFilter = createFileFilter(ext, description);
        fileChooser = new JFileChooser();
        fileChooser.addChoosableFileFilter(fileFilter);
        if (fileChooser.showOpenDialog(mf) == JFileChooser.APPROVE_OPTION) {
            return fileChooser.getSelectedFile();
        }
        return null;
    }

    /**
     * Returns the file unchanged when it already carries correctExt; otherwise the text after the
     * last dot is replaced, or correctExt is appended when there is no extension. correctExt is
     * concatenated exactly as given, so any separating dot must be part of it. The parent
     * directory is kept.
     */
    private static File ensureFileExtension(File file, String correctExt) {
        File theFile = file;

        File dir = theFile.getParentFile();
        if (hasFileExtension(theFile, correctExt)) {
            return theFile;
        }
        String theFileName = theFile.getName();
        if (getFileExtension(theFile) == null) {
            theFileName = theFileName + correctExt;
        } else {
            theFileName = theFileName.substring(0, theFileName
                    .lastIndexOf("."));
            theFileName = theFileName + correctExt;
        }
        theFile = new File(dir, theFileName);
        return theFile;
    }

    private static boolean hasFileExtension(File file, String ext) {
        if (getFileExtension(file) == null) {
            return false;
        }
        // Comparison ignores case, and getFileExtension returns the extension without its dot, so
        // ext is matched against that bare text.
        if (getFileExtension(file).equalsIgnoreCase(ext)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the text after the last dot, lowercased, or null. index > 0 rejects names whose only
     * dot comes first, such as ".profile", and the upper bound rejects a trailing dot:
     * "Report.ZIP" gives "zip", "archive." gives null.
     */
    public static String getFileExtension(File file) {
        String ret = null;
        String fileName = file.getName();
        int index = fileName.lastIndexOf(".");
        if (index > 0 && index < fileName.length() - 1) {
            ret = fileName.substring(index + 1).toLowerCase();
        }
        return ret;
    }

    /**
     * Copies one byte per read call until end of stream, then closes both streams, so the caller
     * cannot use either of them afterwards.
     */
    public static void copyStream(OutputStream os, InputStream is)
            throws IOException {
        int b = 0;
        while ((b = is.read()) != -1) {
            os.write(b);
        }
        is.close();
        os.close();
    }

    public static void copyFile(File dest, File source) throws IOException {
        // The source is opened first, so a missing source leaves dest untouched.
        InputStream in = new FileInputStream(source);
        copyStream(new FileOutputStream(dest), in);
    }

    /**
     * The configured project.file.head text becomes the header comment that Properties.store
     * writes above the entries.
     */
    private static void storeProperties(File file, Properties props)
            throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        props.store(out, PropertiesUtil
                .getConfigProperty("project.file.head"));
        out.close();
    }

    /**
     * @return 0 if the file is missing or cannot be read, 1 if the archive
     *         contains a license entry, 2 if the archive has entries but no
     *         license, 3 if the archive has no entries
     */
    public static int checkLicense(File theFile) {
        // Starts at 0, the result for a null or missing file.
        int ret = 0;
        if (theFile == null || !theFile.exists()) {
            return ret;
        }

        BufferedOutputStream dest = null;
        ZipInputStream zis = null;
        try {
            ZipEntry entry;
            zis = new ZipInputStream(new BufferedInputStream(
                    new FileInputStream(theFile.getAbsoluteFile())));

            String licenseName = PropertiesUtil
                    .getConfigProperty("manage.templates.license.name");
            boolean containsEntry = false;
            boolean containsLicense = false;

            while ((entry = zis.getNextEntry()) != null) {
                containsEntry = true;

                // Names match by case-insensitive substring, so with a license name of "license"
                // an entry "docs/LICENSE.txt" counts.
                if (entry.getName().toLowerCase().indexOf(
                        licenseName.toLowerCase()) > -1) {
                    containsLicense = true;
                }
            }

            if (containsEntry && containsLicense) {
                ret = 1;
            } else if (containsEntry && !containsLicense) {
                ret = 2;
            } else if (!containsEntry) {
                ret = 3;
            }
        } catch (IOException e) {
            // An unreadable or malformed archive reports 0, the same as a missing file.
            ret = 0;
        } finally {
            if (dest != null) {
                try {
                    dest.close();
                } catch (IOException e) {
                }
            }
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                }
            }
        }

        return ret;
    }

    /**
     * Does nothing for a null or missing archive or a null destDir; otherwise rebuilds the
     * archive's tree under destDir, overwriting files that already exist there.
     */
    public static void extractAllEntries(File zipFile, File destDir)
            throws IOException {
        if (zipFile == null || !zipFile.exists() || destDir == null) {
            return;
        }
        BufferedOutputStream dest = null;
        ZipInputStream zis = null;
        try {
            ZipEntry entry;
            // Every entry is checked before anything is written, so an archive with an entry
            // outside destDir leaves no half-extracted template behind.
            zis = new ZipInputStream(new BufferedInputStream(
                    new FileInputStream(zipFile.getAbsoluteFile())));
            // This pass only validates names: resolveZipEntry throws on the first entry that
            // escapes destDir, ending the method before the writing pass begins.
            while ((entry = zis.getNextEntry()) != null) {
                resolveZipEntry(destDir, entry.getName());
            }
            // The validation pass exhausts the stream, so a fresh one is opened for writing.
            zis.close();
            zis = new ZipInputStream(new BufferedInputStream(
                    new FileInputStream(zipFile.getAbsoluteFile())));
            while ((entry = zis.getNextEntry()) != null) {
                // Directory entries become directories; file entries get their parent directories
                // created first, because an archive need not list those directories as entries of
                // their own.
                if (entry.isDirectory()) {
                    File destFile = resolveZipEntry(destDir, entry.getName());
                    destFile.mkdirs();
                } else {
                    int count;
                    byte data[] = new byte[BUFFER];

                    File destFile = resolveZipEntry(destDir, entry.getName());
                    destFile.getParentFile().mkdirs();

                    FileOutputStream fos = new FileOutputStream(destFile);
                    dest = new BufferedOutputStream(fos, BUFFER);
                    // Reading from the ZipInputStream stops at the end of the current entry, so
                    // each file receives only its own bytes.
                    while ((count = zis.read(data, 0, BUFFER)) != -1) {
                        dest.write(data, 0, count);
                    }
                    dest.flush();
                    dest.close();
                }
            }
            zis.close();
        } finally {
            if (dest != null) {
                try {
                    dest.close();
                } catch (IOException e) {
                }
            }
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Writes the first entry into destDir and returns its file only when the archive holds exactly
     * one file entry; an empty archive or a first entry that is a directory returns null.
     */
    public static File extractFirstEntry(File zipFile, File destDir)
            throws IOException {
        File retFile = null;
        if (zipFile == null || !zipFile.exists() || destDir == null) {
            return retFile;
        }
        BufferedOutputStream dest = null;
        ZipInputStream zis = null;
        try {
            ZipEntry entry;
            zis = new ZipInputStream(new BufferedInputStream(
                    new FileInputStream(zipFile.getAbsoluteFile())));
            if ((entry = zis.getNextEntry()) != null && !entry.isDirectory()) {
                int count;
                byte data[] = new byte[BUFFER];

                retFile = resolveZipEntry(destDir, entry.getName());
                retFile.getParentFile().mkdirs();

                FileOutputStream fos = new FileOutputStream(retFile);
                dest = new BufferedOutputStream(fos, BUFFER);
                while ((count = zis.read(data, 0, BUFFER)) != -1) {
                    dest.write(data, 0, count);
                }
                dest.flush();
            }

            // A second entry makes the result null, even though the first entry has already been
            // written to disk.
            if (zis.getNextEntry() != null)
                retFile = null;

            zis.close();
        } finally {
            if (dest != null) {
                try {
                    dest.close();
                } catch (IOException e) {
                }
            }
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException e) {
                }
            }
        }

        return retFile;
    }

    // Resolves a zip entry inside the target directory and rejects entries that would escape it
    private static File resolveZipEntry(File destDir, String entryName)
            throws IOException {
        // Both paths are canonicalised so ".." segments are resolved before comparing. With
        // destDir /t, entry "../x" resolves to /x and is rejected. The separator suffix keeps a
        // sibling such as /t2 from passing as a prefix of /t, and the equality case admits an
        // entry naming destDir itself.
        File entryFile = new File(destDir, entryName);
        String destPath = destDir.getCanonicalPath();
        String entryPath = entryFile.getCanonicalPath();
        if (!entryPath.equals(destPath)
                && !entryPath.startsWith(destPath + File.separator)) {
            throw new IOException("Zip entry outside of target directory: "
                    + entryName);
        }
        return entryFile;
    }

    public static void writeTextFile(String text, String filePath)
            throws IOException {
        // getBytes uses the platform default charset, so the file's encoding follows the running
        // JVM.
        byte[] buf = text.getBytes();

        FileOutputStream out = new FileOutputStream(filePath);
        out.write(buf);

        out.close();
    }

    /**
     * Counts direct children only, files and subdirectories alike, without recursing.
     */
    public static int countFiles(String dirPath) {
        return new File(dirPath).listFiles().length;
    }

    /**
     * Returns the first child accepted by AcceptFileNameFilter, or null when none matches;
     * listFiles guarantees no order, so with several matches which one is returned is not fixed.
     */
    public static File findFileByName(File parentDir, String fileName) {
        File[] resultFiles = parentDir
                .listFiles(new AcceptFileNameFilter(fileName));
        if (resultFiles.length == 0)
            return null;

        return resultFiles[0];
    }
}
