/*
 * Drives the manage-templates dialog, opened from the second item of the second navigator menu, to
 * install template archives into the editor's templates folder. Each archive is built in the temp
 * folder from the installed "plain" template's files, with TemplateArchiveTest.zip. While the
 * Choose button runs on the event thread, a daemon helper thread answers the file chooser it
 * opens. One test installs an archive without a licence and then finds it in the templates grid;
 * the other checks that a licensed archive and a licence list both ask for a key and refuse the
 * one given.
 */
package allbuttons.navigator.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import allbuttons.EditorFixture;
import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.Template;
import allbuttons.navigator.ui.MainFrame;
import allbuttons.navigator.ui.manage.ManageTemplatesDialog;
import allbuttons.ui.tools.AllButtonsTable;
import allbuttons.util.FileUtil;
import allbuttons.util.PropertiesUtil;
import allbuttons.util.TemplateArchiveTest;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ManageTemplatesTest {

	@TempDir
	File dir;

	/**
	 * The installed templates folder: the tests install into it, read "plain" from it, and delete
	 * the installed folder afterwards.
	 */
	private final File templates = new File(FileUtil.getTemplatesRootDir(), PropertiesUtil.getConfigProperty("templates.directory"));

	@Test
	void anArchiveWithoutALicenceIsInstalledAndShownInTheGrid() throws IOException {
		File archive = templateArchive("imported");
		ManageTemplatesDialog dialog = openDialog();
		try {
			choose(dialog, archive);
			// Cancelling a second chooser keeps the chosen archive.
			choose(dialog, null);
			// The dialog reports mode 2 for this archive; the licence test below expects 1 for a
			// licensed archive and 3 for a list.
			assertEquals(2, dialog.getMode());
			// In component order, the dialog's second button starts the install.
			EditorFixture.onEdt(() -> buttons(dialog).get(1).doClick());
			assertTrue(shows(dialog, "manage.templates.status.successful"));
			assertTrue(gridFolders().contains("imported"));
		} finally {
			EditorFixture.onEdt(dialog::dispose);
			// Removes the installed folder and reloads the grid, so no later test sees the
			// imported template.
			delete(new File(templates, "imported"));
			EditorFixture.onEdt(() -> EditorFixture.start().getMainPanel().getTemplatesPanel().reloadTemplates());
		}
	}

	@Test
	void aLicensedArchiveOrALicenceListAsksForAKeyAndIsRefused() throws IOException {
		// The same template as an archive, with a licence entry added under its license folder.
		File licensed = templateArchive("licensed", "templates/licensed/license/001_license.lic", "key");
		// A zip holding one text entry: a folder name line followed by a key line.
		File list = TemplateArchiveTest.zip(new File(dir, "list.zip"), "manage-templates-test.txt", "licensed\nkey\n");
		// Starts at 1 for the licensed archive and is set to 3 at the end of the first pass, for
		// the list.
		int mode = 1;
		for (File archive : new File[] { licensed, list }) {
			ManageTemplatesDialog dialog = openDialog();
			try {
				choose(dialog, archive);
				assertEquals(mode, dialog.getMode());
				EditorFixture.onEdt(() -> {
					List<JTextField> fields = EditorFixture.find(dialog, JTextField.class);
					assertTrue(fields.get(0).isEditable() && fields.get(1).isEditable());
					fields.get(0).setText("me@example.com");
					fields.get(1).setText("ABCD-1234");
					buttons(dialog).get(1).doClick();
				});
				assertTrue(shows(dialog, "manage.templates.status.invalid.license"));
				// A refused key installs nothing.
				assertFalse(new File(templates, "licensed").exists());
			} finally {
				EditorFixture.onEdt(dialog::dispose);
				// The list file is unpacked to the temp folder when it is chosen.
				if (mode == 3) Files.deleteIfExists(dialog.getTemplateFile().toPath());
			}
			mode = 3;
		}
	}

	/**
	 * An archive of the plain template as a new folder, with extra name/content pairs. It starts
	 * with its folder entries, as zip tools write it.
	 */
	private File templateArchive(String folder, Object... extra) throws IOException {
		// The two folder entries come first, each with null content.
		List<Object> entries = new ArrayList<>(Arrays.asList("templates/", null, "templates/" + folder + "/", null));
		Path plain = new File(templates, "plain").toPath();
		try (Stream<Path> files = Files.walk(plain)) {
			for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				// Entry names take the path relative to plain, with '/' separators whatever the
				// platform uses, under templates/<folder>/.
				entries.add("templates/" + folder + "/" + plain.relativize(file).toString().replace(File.separatorChar, '/'));
				entries.add(Files.readAllBytes(file));
			}
		}
		// Extra pairs go after plain's files; for example, a licence entry comes last.
		entries.addAll(List.of(extra));
		return TemplateArchiveTest.zip(new File(dir, folder + ".zip"), entries.toArray());
	}

	private static ManageTemplatesDialog openDialog() {
		MainFrame frame = EditorFixture.start();
		EditorFixture.onEdt(() -> frame.getNavigatorMenu().getMenu(1).getItem(1).doClick());
		return NavigatorController.getInstance().getTemplatesDialog();
	}

	private static List<JButton> buttons(ManageTemplatesDialog dialog) {
		return EditorFixture.find(dialog, JButton.class);
	}

	/**
	 * Presses the dialog's Choose button and picks the file in the chooser it opens, or cancels
	 * it for null.
	 */
	private static void choose(ManageTemplatesDialog dialog, File file) {
		// The button click blocks on the event thread while the modal chooser is open, so this
		// thread polls for the chooser (up to about 30 seconds) and answers it with a posted task.
		Thread helper = new Thread(() -> {
			try {
				for (int tries = 0; tries < 300; tries++) {
					for (Window w : Window.getWindows()) {
						if (w instanceof JDialog && w.isShowing() && !EditorFixture.find((JDialog) w, JFileChooser.class).isEmpty()) {
							SwingUtilities.invokeLater(() -> {
								JFileChooser chooser = EditorFixture.find((JDialog) w, JFileChooser.class).get(0);
								// For null the selection is cleared and the chooser is cancelled,
								// which tests that the file chosen earlier stays in place.
								chooser.setSelectedFile(file);
								if (file != null) chooser.approveSelection();
								else chooser.cancelSelection();
							});
							return;
						}
					}
					Thread.sleep(100);
				}
			} catch (InterruptedException e) {
			}
		});
		// Daemon, so a helper that never finds a chooser does not keep the JVM alive.
		helper.setDaemon(true);
		helper.start();
		EditorFixture.onEdt(() -> buttons(dialog).get(0).doClick());
	}

	private static boolean shows(ManageTemplatesDialog dialog, String key) {
		String text = PropertiesUtil.getConfigProperty(key);
		return EditorFixture.find(dialog, JLabel.class).stream().anyMatch(l -> text.equals(l.getText()));
	}

	/**
	 * Reads every cell of the grid on the event thread and collects the folder name of each
	 * Template cell.
	 */
	private static List<String> gridFolders() {
		AllButtonsTable table = EditorFixture.find(EditorFixture.start(), AllButtonsTable.class).get(0);
		List<String> folders = new ArrayList<>();
		EditorFixture.onEdt(() -> {
			for (int row = 0; row < table.getRowCount(); row++) {
				for (int col = 0; col < table.getColumnCount(); col++) {
					Object cell = table.getValueAt(row, col);
					if (cell instanceof Template) folders.add(((Template) cell).getFile().getName());
				}
			}
		});
		return folders;
	}

	private static void delete(File folder) throws IOException {
		try (Stream<Path> files = Files.walk(folder.toPath())) {
			// Walks in reverse order so each file is deleted before its folder.
			for (Path p : (Iterable<Path>) files.sorted(Comparator.reverseOrder())::iterator) Files.delete(p);
		}
	}
}
