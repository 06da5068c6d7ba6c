package allbuttons.navigator.util;

import allbuttons.exception.AllButtonsMessage;
import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.ui.manage.ManageTemplatesDialog;
import allbuttons.util.FileUtil;
import allbuttons.util.PropertiesUtil;
import allbuttons.util.SwingUtil;

import com.melvetro.license.LicenseException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class ManageTemplatesUtil {

	/**
	 * Creates and {@link ManageTemplatesDialog} and shows it.
	 */
	public static void showManageTemplatesDialog() {
		ManageTemplatesDialog dialog = new ManageTemplatesDialog(NavigatorController.getInstance().getMainFrame(), PropertiesUtil.getProperty("manage.templates.dialog.title"));
		// The dialog is registered only after show() returns, so if show() blocks, code called
		// while it is open cannot get it from the controller.
		dialog.show();

		NavigatorController.getInstance().setTemplatesDialog(dialog);
	}

	/**
	 * User selects template file - if possible its first entry is extracted
	 * to the temp directory, and the result is displayed in the templates dialog 
     */
	public static void openTemplateFile() {
		ManageTemplatesDialog dialog = NavigatorController.getInstance().getTemplatesDialog();

		File templateFile = FileUtil.chooseOpenFile(PropertiesUtil.getProperty("template.file.extension"), PropertiesUtil.getProperty("template.file.description"));

		// Cancelling the chooser leaves the chosen archive as it was.
		if (templateFile == null) {
			return;
		}

		File rootDir = new File(System.getProperty("java.io.tmpdir"));

		File license = null;

		try {
			license = FileUtil.extractFirstEntry(templateFile, rootDir);
		} catch (IOException e) {
			// Extraction failure is ignored; the chosen file itself is then checked as the
			// license.
			;
		}

		if (license != null) {
			templateFile = license;
		}

		int isLicenseValid = FileUtil.checkLicense(templateFile);

		dialog.setTemplate(templateFile, isLicenseValid);
	}

	/**
	 * Copies the template file to the App resources directory
	 * 
	 * @param templateFile the template archive to extract
	 * @throws IOException if the archive cannot be read or an entry would land outside the folder
	 */
	public static void copyToTemplatesDirectory(File templateFile) throws IOException {

		File rootDir = FileUtil.getTemplatesRootDir();

		// copy template to template dir, keeping current path for resources
		FileUtil.extractAllEntries(templateFile, rootDir);
	}

	public static void performTemplateAction() {

		ManageTemplatesDialog dialog = NavigatorController.getInstance().getTemplatesDialog();

		boolean status = true;

		try {

			SwingUtil.setWaitCursor(dialog, true);

			File file = dialog.getTemplateFile();
			int mode = dialog.getMode();

			// if the template is flagged as valid check here if the license can be verified
			if (dialog.isEditingEnabled()) {

				if (!checkLicense()) {
					dialog.showInvalidLicense();
					// Returns before the status is shown; the finally block still resets the
					// cursor.
					return;
				}

				System.out.println("license is OK");
			}

			// modes 1 and 2 extract the archive, mode 3 processes a list file
			try {
				if (mode == 2) {
					copyToTemplatesDirectory(file);
				} else if (mode == 1) {
					copyToTemplatesDirectory(file);
				} else if (mode == 3) {
					processTemplateFile(file);
				}
			} catch (Exception oops) {
				AllButtonsMessage.showMessage(PropertiesUtil.getProperty("error.message.manage.templates"), AllButtonsMessage.errorType, oops);
				status = false;
			}

			dialog.showStatus(status);

			// refresh the templates panel in main frame 
			NavigatorController.getInstance().getMainFrame().getMainPanel().getTemplatesPanel().reloadTemplates();

		} finally {
			SwingUtil.setWaitCursor(dialog, false);
		}

	}

	/**
	 * Verifies the validity of email and key entered in the Import Template
	 * UI against the key algorithm
     *
	 * @return true if the key is valid, false otherwise
	 */
	private static boolean checkLicense() {

		ManageTemplatesDialog dialog = NavigatorController.getInstance().getTemplatesDialog();

		String productName = PropertiesUtil.getProperty("allbuttons.name");
		String ownerId = dialog.getEmail();
		String licenseKey = dialog.getKey();

		boolean licenseOK = false;

		try {
			licenseOK = LicenseUtil.verifyLicense(licenseKey, productName, ownerId);
		} catch (LicenseException e) {
			// do nothing - license is not OK
		}

		return licenseOK;
	}

	private static void processTemplateFile(File templateFile) throws IOException {
		BufferedReader reader = null;

		reader = new BufferedReader(new FileReader(templateFile));

		String nextFilePath = null;

		String previousLine = "";
		String templatePath = "";
		int count = 0;

		try {
			// lines come in pairs: template path, then source file path
			while ((nextFilePath = reader.readLine()) != null) {

				// Every even-numbered line after the first pair starts a new pair, so the completed
				// previous pair (template path, source file) is copied now.
				if (count > 0 && count % 2 == 0) {

					String destFile = buildLicensePath(templatePath);
					copyTemplateFile(previousLine, destFile);
				}

				if (count % 2 == 0) {
					templatePath = nextFilePath;
				}

				previousLine = nextFilePath;
				count++;
			}
		} finally {
			reader.close();
		}

		// Copies the last pair; an odd line count leaves a dangling template path that is never
		// copied.
		if (count > 0 && count % 2 == 0) {
			String destFile = buildLicensePath(templatePath);
			copyTemplateFile(previousLine.toString(), destFile);
		}
	}

	private static String buildLicensePath(String templatePath) {

		File templateDir = new File(FileUtil.getTemplatesRootDir(), PropertiesUtil.getProperty("templates.directory"));

		String licensePath = templatePath + "/" + PropertiesUtil.getProperty("manage.templates.license.path");
		String fileNumber = formatFileNumber(licensePath);
		fileNumber += "_";
		// Example: with 7 files already present the name becomes "007_" plus the license name and
		// suffix.
		String destFile = licensePath + "/" + fileNumber + PropertiesUtil.getProperty("manage.templates.license.name") + PropertiesUtil.getProperty("manage.templates.license.name.suffix");

		destFile = templateDir.getAbsolutePath() + "/" + destFile;

		return destFile;
	}

	/**
	 * @param licensePath - the parent directory of the license file (will be
	 * formated the next sequential number)
	 * @return 3 digit - "00#" - next sequential number for a directory in the
	 * templates/.../licensePath
	 */
	private static String formatFileNumber(String licensePath) {

		File licenceDir = new File(FileUtil.getTemplatesRootDir(), PropertiesUtil.getProperty("templates.directory"));
		int count = FileUtil.countFiles(licenceDir + "/" + licensePath);

		if (count < 10) {
			return "00" + String.valueOf(count);
		}
		if (count < 100) {
			return "0" + String.valueOf(count);
		}

		// Counts of 1000 or more simply produce longer numbers.
		return String.valueOf(count);
	}

	/**
	 * @param nextFilePath - path to source file
	 * @param destFile - destination path of the copy
	 * @throws IOException if the copy fails
	 */
	private static void copyTemplateFile(String nextFilePath, String destFile) throws IOException {

		// Checked before any write so a list line cannot place a file outside the templates
		// directory.
		checkInsideTemplatesDir(destFile);

		File existingOne = FileUtil.findFileByName(new File(destFile).getParentFile(), PropertiesUtil.getProperty("manage.templates.license.name"));

		// An existing license file in that directory is overwritten instead of adding a numbered
		// copy.
		if (existingOne != null) {
			destFile = existingOne.getAbsolutePath();
		}

		FileUtil.writeTextFile(nextFilePath, destFile);
	}

	/**
	 * @param destFile - destination path that must lie within the templates directory
	 * @throws IOException if the path resolves outside the templates directory
	 */
	private static void checkInsideTemplatesDir(String destFile) throws IOException {

		File templateDir = new File(FileUtil.getTemplatesRootDir(), PropertiesUtil.getProperty("templates.directory"));
		// The trailing separator stops a sibling such as "templates2" from passing the prefix
		// test.
		String basePath = templateDir.getCanonicalPath() + File.separator;

		if (!new File(destFile).getCanonicalPath().startsWith(basePath)) {
			throw new IOException("Template path is outside the templates directory: " + destFile);
		}
	}
}
