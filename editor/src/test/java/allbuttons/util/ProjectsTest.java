/*
 * Tests saving and opening editor projects, which are .abn property files, and importing or
 * merging one into the open template, through FileUtil and ImportProjectAsTemplateUtil. After each
 * action the tests check the controller's current template and the preference panels. Any action
 * that opens a modal dialog runs on the event thread through answering. Meanwhile a daemon helper
 * thread waits for the first showing JDialog and applies a Consumer to it, either picking a file
 * in a chooser or setting an option pane's value.
 */
package allbuttons.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import allbuttons.EditorFixture;
import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.Template;
import allbuttons.navigator.obj.TemplateApplet;
import allbuttons.navigator.ui.preference.GeneralAppletPreferencesPanel;
import allbuttons.navigator.ui.preference.MenuItemPreferencesPanel;
import allbuttons.navigator.ui.preview.PreviewPanel;
import allbuttons.navigator.util.ImportProjectAsTemplateUtil;

import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.Consumer;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProjectsTest {

	@TempDir
	File dir;

	@Test
	void aSavedProjectReopensWithTheEditedValue() throws IOException {
		// The edited value the saved project must carry back.
		EditorFixture.open("classic__0").getApplet().setProperty("menu_background_colour", "FFCC00");
		answering(choose(new File(dir, "site")), () -> {
			try {
				FileUtil.saveProject();
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		});
		// The name typed without the extension gets it.
		File saved = new File(dir, "site.abn");
		assertTrue(saved.isFile());
		// Saving closes the file: no descriptor of this process still points at it.
		for (File fd : new File("/proc/self/fd").listFiles()) {
			assertNotEquals(saved.getCanonicalFile(), fd.getCanonicalFile());
		}

		// Switching to another template first, so the checks after reopening cannot pass on a
		// template that was left open.
		EditorFixture.open("plain");
		answering(choose(saved), FileUtil::openProject);
		Template reopened = NavigatorController.getInstance().getTemplate();
		assertEquals("classic__0", reopened.getFile().getName());
		assertEquals("FFCC00", reopened.getApplet().getParameter("menu_background_colour"));
		GeneralAppletPreferencesPanel general = EditorFixture.find(EditorFixture.start(), GeneralAppletPreferencesPanel.class).get(0);
		// The General tab shows the reopened value in one of its text fields.
		assertTrue(EditorFixture.find(general, JTextField.class).stream().anyMatch(f -> "FFCC00".equals(f.getText())));
	}

	@Test
	void aProjectWithoutAnExistingTemplateFolderOpensNothing() throws IOException {
		Template open = EditorFixture.open("plain");
		// One project has no directory key and the other names a folder that does not exist; each
		// must show the invalid-project message once and keep the open template.
		for (String content : new String[] { "menu_background_colour=FFCC00", "directory=nothing_here" }) {
			File project = new File(dir, "bad.abn");
			Files.writeString(project.toPath(), content);
			List<Object> shown = new ArrayList<>();
			answering(dialog -> {
				JOptionPane pane = EditorFixture.find(dialog, JOptionPane.class).get(0);
				shown.add(pane.getMessage());
				// Answering OK closes the message so that loadTemplate can return.
				pane.setValue(JOptionPane.OK_OPTION);
			}, () -> FileUtil.loadTemplate(project));
			assertEquals(List.of(PropertiesUtil.getConfigProperty("error.message.invalidProjectFile")), shown);
			assertSame(open, NavigatorController.getInstance().getTemplate());
		}
	}

	@Test
	void openingAProjectAsksFirstAboutAnUnsavedItemEdit() {
		Template plain = EditorFixture.open("plain");
		// A template's own settings name its folder, as a project does.
		File project = new File(new File(new File(FileUtil.getTemplatesRootDir(),
				PropertiesUtil.getConfigProperty("templates.directory")), "classic__0"), "template.properties");
		// Selecting an item and marking it changed makes the load ask about the unsaved edit
		// first.
		EditorFixture.onEdt(() -> {
			NavigatorController.getInstance().selectMenuItem("0");
			NavigatorController.getInstance().setChanged(true);
		});
		// Cancel keeps the current template; No drops the edit, loads the project and clears the
		// changed flag.
		answering(answer(JOptionPane.CANCEL_OPTION), () -> FileUtil.loadTemplate(project));
		assertSame(plain, NavigatorController.getInstance().getTemplate());
		answering(answer(JOptionPane.NO_OPTION), () -> FileUtil.loadTemplate(project));
		assertEquals("classic__0", NavigatorController.getInstance().getTemplate().getFile().getName());
		assertFalse(NavigatorController.getInstance().isChanged());
	}

	private static Consumer<JDialog> answer(int value) {
		return dialog -> EditorFixture.find(dialog, JOptionPane.class).get(0).setValue(value);
	}

	@Test
	void aSavedNameEndsInTheProjectExtensionOnce() {
		// "site" gets the extension, "site.txt" becomes site.abn, and "site.abn" stays as it is.
		for (String typed : new String[] { "site", "site.txt", "site.abn" }) {
			File[] chosen = new File[1];
			answering(choose(new File(dir, typed)), () -> chosen[0] = FileUtil.chooseSaveFile(".abn", "Projects"));
			assertEquals(new File(dir, "site.abn"), chosen[0]);
		}
	}

	@Test
	void importingAProjectReplacesTheTemplatesButtons() throws IOException {
		TemplateApplet applet = EditorFixture.open("plain").getApplet();
		// Selects button 0 so that, after the import, the Menu item tab has a selected button to
		// show.
		EditorFixture.onEdt(() -> NavigatorController.getInstance().selectMenuItem("0"));
		int widthBefore = applet.getSize().width;
		Properties classic = PropertiesUtil.loadProperties(new File(new File(FileUtil.getTemplatesRootDir(),
				PropertiesUtil.getConfigProperty("templates.directory")), "classic__0/template.properties"));
		// A project value differing from the template, checked below in the General tab's spinner.
		classic.setProperty("menu_space", "5");
		File project = new File(dir, "classic.abn");
		try (java.io.Writer out = Files.newBufferedWriter(project.toPath())) {
			classic.store(out, null);
		}
		answering(choose(project), ImportProjectAsTemplateUtil::importProjectAsTemplate);
		Properties merged = applet.getProperties();
		// The template keeps its name; its sub-menu entry "Guide" goes with its items.
		assertEquals("Plain", merged.getProperty("name"));
		assertEquals("Products", merged.getProperty("0_non_active_image_label"));
		assertEquals("Contact", merged.getProperty("3_non_active_image_label"));
		assertNull(merged.getProperty("1_0_label"));
		// The preview shows the four buttons, wider than the template's three.
		int width = applet.getSize().width;
		assertNotEquals(widthBefore, width);
		PreviewPanel preview = EditorFixture.start().getMainPanel().getPreferencePanel().getPreviewPanel();
		// The preview's size label ends in "= " followed by the applet's new width.
		assertTrue(EditorFixture.find(preview, JLabel.class).stream().anyMatch(l -> l.getText().endsWith("= " + width)));
		// The General tab shows the project's settings.
		GeneralAppletPreferencesPanel general = EditorFixture.find(EditorFixture.start(), GeneralAppletPreferencesPanel.class).get(0);
		assertEquals(5, EditorFixture.find(general, javax.swing.JSpinner.class).get(0).getValue());
		// The Menu item tab shows the selected button as imported, with nothing to apply.
		MenuItemPreferencesPanel item = EditorFixture.start().getMainPanel().getPreferencePanel().getMenuItemPanel();
		assertTrue(EditorFixture.find(item, JTextField.class).stream().anyMatch(f -> "Products".equals(f.getText())));
		assertFalse(EditorFixture.find(item, JButton.class).stream().anyMatch(b -> "Apply changes".equals(b.getText()) && b.isEnabled()));
	}

	@Test
	void mergeKeepsTheTemplatesOwnKeysAndTakesTheProjectsItems() throws IOException {
		Properties project = new Properties();
		project.setProperty("name", "Project");
		project.setProperty("directory", "classic__0");
		project.setProperty("template_applet_type", "1");
		project.setProperty("menu_background_colour", "FFCC00");
		project.setProperty("0_non_active_image_label", "Products");
		Properties template = new Properties();
		template.setProperty("name", "Plain");
		template.setProperty("template_applet_type", "0");
		template.setProperty("menu_background_colour", "F0F0F0");
		template.setProperty("sub_menu_speed", "5");
		template.setProperty("0_non_active_image_label", "Home");
		template.setProperty("1_0_label", "Guide");

		Properties merged = ImportProjectAsTemplateUtil.mergeProperties(project, template);

		// Expected result: name and template_applet_type come from the template, and directory is
		// dropped. The colour and the item label come from the project. sub_menu_speed, which only
		// the template has, is kept. The template's 1_0_label is dropped because the project
		// brings its own items.
		Properties expected = new Properties();
		expected.setProperty("name", "Plain");
		expected.setProperty("template_applet_type", "0");
		expected.setProperty("menu_background_colour", "FFCC00");
		expected.setProperty("sub_menu_speed", "5");
		expected.setProperty("0_non_active_image_label", "Products");
		assertEquals(expected, merged);
	}

	private static Consumer<JDialog> choose(File file) {
		return dialog -> {
			JFileChooser chooser = EditorFixture.find(dialog, JFileChooser.class).get(0);
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		};
	}

	/**
	 * Runs the action on the event thread and answers the modal dialog it opens from another thread.
	 */
	private static void answering(Consumer<JDialog> answer, Runnable action) {
		// Polls up to 300 times, 100 ms apart, and hands the first showing JDialog to the answer
		// on the event thread. The action blocks inside onEdt until that dialog closes.
		Thread helper = new Thread(() -> {
			try {
				for (int tries = 0; tries < 300; tries++) {
					for (Window w : Window.getWindows()) {
						if (w instanceof JDialog && w.isShowing()) {
							SwingUtilities.invokeLater(() -> answer.accept((JDialog) w));
							return;
						}
					}
					Thread.sleep(100);
				}
			} catch (InterruptedException e) {
			}
		});
		// Daemon, so a helper that finds no dialog does not keep the JVM alive.
		helper.setDaemon(true);
		helper.start();
		EditorFixture.onEdt(action);
	}
}
