package allbuttons.navigator.util;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.MenuItem;
import allbuttons.navigator.ui.export.ExportToAppletDialog;
import allbuttons.util.FileUtil;
import allbuttons.util.ImageUtil;
import allbuttons.util.PropertiesUtil;
import allbuttons.util.StringUtil;
import allbuttons.util.SwingUtil;

import allbuttons.navigator.obj.TemplateApplet;
import java.awt.Dimension;
import java.awt.Image;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Static helpers that export the current template as an applet page: class files, the
 * incompatible-JVM file, menu images and the filled HTML template.
 */
public class ExportToAppletUtil {

	/**
	 * Preparing and showing the export dialog
	 */
	public static void showExportToAppletDialog() {

		// prompt user to save current working project, if there is one; Cancel opens no dialog
		if (!NavigatorController.getInstance().confirmSaveChanges()) return;

		// open Export to Applet dialog

		ExportToAppletDialog dialog = new ExportToAppletDialog(NavigatorController.getInstance().getMainFrame(), PropertiesUtil.getProperty("exportToApplet.dialog.title"));
		// The dialog is registered before show() so its callbacks can find it through the
		// controller while it is open.
		NavigatorController.getInstance().setExportDialog(dialog);

		dialog.show();

	}

	/**
	 * Stores the chosen output page on the export dialog; cancelling the chooser leaves the
	 * previous choice unchanged.
	 */
	public static void saveAsWebFile() {

		File file = FileUtil.chooseSaveFile(PropertiesUtil.getProperty("web.file.extension"), PropertiesUtil.getProperty("web.file.description"));
		if (file == null) {
			return;
		}

		NavigatorController.getInstance().getExportDialog().setSampleFile(file);
	}

	/**
	 * Performs the export of the current working project template to an applet.html file
	 * 
	 * @throws Exception general exception, prob caused by IO to file system
	 */
	public static void exportApplet() throws Exception {

		// Needs the dialog stored by showExportToAppletDialog; the sample file and directory name
		// come from it.
		ExportToAppletDialog dialog = NavigatorController.getInstance().getExportDialog();

		SwingUtil.setWaitCursor(dialog, true);

		try {

			// is it registered template or not
			boolean isRegistered = NavigatorController.getInstance().getTemplate().hasLogo();

			File templateFile = NavigatorController.getInstance().getTemplate().getFile();

			String fileName = PropertiesUtil.getProperty("templates.applet.file.name");
			String appletFileName = fileName + ".class";

			String buttonFileName = PropertiesUtil.getProperty("templates.button.file.name") + ".class";

			File templateAppletFileClass = new File(templateFile, appletFileName);
			File sampleFile = dialog.getSampleFile();

			// create the directory for the project files, if needed
			File parentDirectory = sampleFile.getParentFile(); //default to parent of the file without additional directory
			String dirName = dialog.getDirectoryName();

			// A blank directory name counts as none, so files go beside the HTML file and the
			// codebase becomes ".".
			if (dirName != null && dirName.trim().length() == 0) {
				dirName = null;
			}

			if (dirName != null) {
				parentDirectory = new File(parentDirectory, dirName);
				// mkdir's result is ignored; an existing directory is reused and a failed create
				// shows up later as a write error.
				parentDirectory.mkdir();
			}

			// copy the template's applet class file to the export directory
			File appletFileClass = new File(parentDirectory, appletFileName);

			// Argument order here is destination first, then source.
			FileUtil.copyFile(appletFileClass, templateAppletFileClass);

			// the button class resource depends on the registered mode
			String exportFilePath = PropertiesUtil.getProperty("export.directory");
			// The button class resource differs by registration, but it is always written under
			// the plain button class name so the page loads one fixed class.
			String suffix = PropertiesUtil.getProperty("templates.button.suffix.notRegistered");
			if (isRegistered) {
				suffix = PropertiesUtil.getProperty("templates.button.suffix.registered");
			}

			String codeBaseFileName = new StringBuffer(exportFilePath).append("/").append(PropertiesUtil.getProperty("templates.button.file.name")).append(suffix)
					.toString();

			URL buttonFileURL = ClassLoader.getSystemResource(codeBaseFileName); //registered or unregistered button class
			File buttonFileClass = new File(parentDirectory, buttonFileName); //always written under the plain button class name
			// getSystemResource returns null if the resource is absent, which would fail here with
			// a NullPointerException and be reported as an export error.
			FileUtil.copyStream(new FileOutputStream(buttonFileClass), buttonFileURL.openStream());

			// write the incompatible-JVM file and register it in the template
			writeIncompatibleApplet(parentDirectory, dirName);

			// export the images (apart from the bugger image, incompatible Image)
			exportMenuImages(parentDirectory);

			// write out the HTML file
			writeAppletTemplate(appletFileName, NavigatorController.getInstance().getTemplate().getApplet(), sampleFile, dirName);

			// Reached only if every step succeeded; any failure skips this and sets the error
			// status instead.
			dialog.setStatus(PropertiesUtil.getProperty("exportToApplet.export.status.complete.label"), true);

		} catch (Exception oops) {
			dialog.setStatus(PropertiesUtil.getProperty("exportToApplet.export.status.error.label"), false);
			oops.printStackTrace();

			// Rethrown wrapped after the status is set, so callers see the failure and the dialog
			// still shows it.
			throw new Exception(oops);
			
		} finally {
			// Restores the cursor on both success and failure.
			SwingUtil.setWaitCursor(dialog, false);
		}

	}

	/**
	 * Copies the incompatible-JVM resource into the export directory and records its path in the
	 * applet properties, so the HTML parameters written afterwards include it.
	 */
	private static void writeIncompatibleApplet(File parentDirectory, String dirName) throws FileNotFoundException, IOException {

		Properties oldProperties = NavigatorController.getInstance().getTemplate().getApplet().getProperties();

		String filePath = PropertiesUtil.getProperty("export.directory");
		String incompatibleFileName = PropertiesUtil.getProperty("export.incompatible.file");
		URL incompatibleFileURL = ClassLoader.getSystemResource(filePath + "/" + incompatibleFileName);

		File incompatibleFile = new File(parentDirectory, PropertiesUtil.getProperty("export.incompatible.applet.value"));
		FileUtil.copyStream(new FileOutputStream(incompatibleFile), incompatibleFileURL.openStream());

		//update template
		String keyName = PropertiesUtil.getProperty("export.incompatible.applet.key");
		String preText = "";

		if (dirName != null) {
			// With an extra directory the page sits one level up, so the stored path gets the
			// directory as a prefix, e.g. "site/" plus the file name.
			preText = parentDirectory.getName() + "/";
		}

		oldProperties.setProperty(keyName, preText + PropertiesUtil.getProperty("export.incompatible.applet.value"));
		NavigatorController.getInstance().getTemplate().getApplet().setProperties(oldProperties);
	}

	/**
	 * For all menu items in project (0...n) copy the normal and hover images into new project directory
	 * @param parentDirectory directory location of html file
	 * @throws IOException underlining exception when reading or writing.
	 */
	private static void exportMenuImages(File parentDirectory) throws IOException {

		// Menu items are numbered from "0" upward; the first missing number ends the loop, so a
		// gap hides all later items.
		int itemCount = 0;

		MenuItem menuItem = new MenuItem();

		while (true) {

			// get next menu item from project
			menuItem = MenuItemUtil.loadMenuItem(String.valueOf(itemCount));

			if (menuItem == null) {
				break;
			}

			exportItemImages(menuItem, parentDirectory);

			itemCount++;

		}

		// export the applet start and end images
		exportItemImages(MenuItemUtil.loadMenuItem(PropertiesUtil.getProperty("applet.start.image")), parentDirectory);
		// Assumes the start and end entries always load; a null item would fail in
		// exportItemImages.
		exportItemImages(MenuItemUtil.loadMenuItem(PropertiesUtil.getProperty("applet.end.image")), parentDirectory);

	}

	private static void exportItemImages(MenuItem menuItem, File parentDirectory) throws IOException {

		String extension = PropertiesUtil.getProperty("jpg.file.extension");
		Image normalImage = menuItem.getNormalImage();
		Image hoverImage = menuItem.getHoverImage();

		if (normalImage != null) {
			// The normal image is written under the non-active name and the hover image under the
			// active name, the names the applet reads them by.
			File normalImageFile = new File(parentDirectory, menuItem.getNonActiveName() + extension);
			ImageUtil.writeJpeg(normalImageFile, normalImage);
		}

		if (hoverImage != null) {
			File hoverImageFile = new File(parentDirectory, menuItem.getActiveName() + extension);
			ImageUtil.writeJpeg(hoverImageFile, hoverImage);
		}
	}

	/**
	 * Write the applet.html file
	 * 
	 * @param templateAppletFile name of the applet, used as prefix of class file
	 * @param applet where to find the properties to write, and the attributes (size).
	 * @param outputHtmFile the file to write to
	 * @param dirName the name of the extra export directory, null if none
	 * @throws IOException if reading the template or writing the file fails
	 */
	private static void writeAppletTemplate(String templateAppletFile, TemplateApplet applet, File outputHtmFile, String dirName) throws IOException {

		// read template from file
		String filePath = PropertiesUtil.getProperty("export.directory");
		String templateKey = PropertiesUtil.getProperty("export.template.path");

		// Fails with a NullPointerException if the template resource is not on the class path.
		URL templateURL = ClassLoader.getSystemResource(filePath + "/" + templateKey);
		BufferedReader templateReader = new BufferedReader(new InputStreamReader(templateURL.openStream()));

		// fill template
		StringBuffer filledTemplate = new StringBuffer();

		String line = null;

		try {
			while ((line = templateReader.readLine()) != null) {
				// Each filled line already ends with the platform line separator, so none is added
				// here.
				filledTemplate.append(fillTemplateLine(line, templateAppletFile, applet, dirName));
			}
		} finally {
			templateReader.close();
		}

		// write filled template to output file
		FileWriter fw = new FileWriter(outputHtmFile);
		try {
			fw.write(filledTemplate.toString());
		} finally {
			fw.close();
		}
	}

	/**
	 * For each line in the input template, seek tokens to replace with values from properties
	 * @param nextLine the current line in the file
	 * @param templateAppletFile the name of the class file (XXX.class)
	 * @param applet where to get the properties
	 * @param dirName the name of the directory, null if no extra directory
	 * @return a line to write to the file
	 */
	private static StringBuffer fillTemplateLine(String nextLine, String templateAppletFile, TemplateApplet applet, String dirName) {

		String codeTag = PropertiesUtil.getProperty("export.template.code");
		String cbTag = PropertiesUtil.getProperty("export.template.codebase");
		String widthTag = PropertiesUtil.getProperty("export.template.width");
		String heightTag = PropertiesUtil.getProperty("export.template.height");
		String paramKeyTag = PropertiesUtil.getProperty("export.template.param.key");

		StringBuffer newLine = new StringBuffer();

		Dimension appletSize = null;

		if (nextLine.indexOf(codeTag) > -1) {
			nextLine = nextLine.replace(codeTag, templateAppletFile);
		}

		if (nextLine.indexOf(cbTag) > -1) {

			if (dirName == null) {
				// Reassigns only the local copy; the parameter expansion below then also receives
				// "." rather than null.
				dirName = ".";
			}

			nextLine = nextLine.replace(cbTag, dirName);
		}

		if (nextLine.indexOf(widthTag) > -1) {
			appletSize = applet.getAppletSize();
			nextLine = nextLine.replace(widthTag, String.valueOf((int) appletSize.getWidth()));
		}

		if (nextLine.indexOf(heightTag) > -1) {
			// appletSize is set only when the width tag appeared earlier in the same line; a line
			// with the height tag alone would throw a NullPointerException.
			nextLine = nextLine.replace(heightTag, String.valueOf((int) appletSize.getHeight()));
		}

		if (nextLine.indexOf(paramKeyTag) > -1) {
			// The whole line is replaced by one copy per exported parameter, so the parameter tag
			// belongs on its own template line.
			nextLine = expandAppletParameters(applet, nextLine, dirName);
		}

		newLine.append(nextLine + System.getProperty("line.separator"));

		return newLine;
	}

	private static String expandAppletParameters(TemplateApplet applet, String nextLine, String dirName) {

		String paramKeyTag = PropertiesUtil.getProperty("export.template.param.key");
		String paramValueTag = PropertiesUtil.getProperty("export.template.param.value");

		StringBuffer newLine = new StringBuffer();

		Properties props = applet.getProperties();

		// Properties enumerate in no fixed order, so parameter lines appear in arbitrary order.
		for (Enumeration propNames = props.propertyNames(); propNames.hasMoreElements();) {

			String nextKey = (String) propNames.nextElement();

			if (isFilteredOutKey(nextKey)) {
				continue;
			}

			String nextValue = props.getProperty(nextKey);

			// if value ends with '_image' then append format suffix
			if (nextValue.endsWith("_image")) {

				// Because fillTemplateLine turns null into ".", image paths get "./" prepended
				// when no extra directory is used.
				if (dirName != null) {
					// if needed, prepend the new applet directory
					nextValue = dirName + "/" + nextValue;
				}

				// Matches the jpg extension used when exportItemImages writes the files.
				nextValue = nextValue + PropertiesUtil.getProperty("jpg.file.extension");
			}

			String line = nextLine.replace(paramKeyTag, nextKey);
			line = line.replace(paramValueTag, nextValue);

			newLine.append(line + System.getProperty("line.separator"));
		}

		return newLine.toString();
	}

	/**
	 * Determines if a certain applet param should be excluded from params to be exported in the web file
	 * @param keyName the key of the param to check
	 * @return true if the param is filtered out (do not export), false otherwise
	 */
	private static boolean isFilteredOutKey(String keyName) {

		// The filter list is reread and split for every key; matching is by key suffix.
		String[] filterOutEndings = StringUtil.split(PropertiesUtil.getProperty("export.template.filter.out.keys"));

		for (int i = 0; i < filterOutEndings.length; i++) {

			if (keyName.endsWith(filterOutEndings[i])) {
				return true;
			}
		}

		return false;
	}

}
