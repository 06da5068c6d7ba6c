/*
 * Drives the editor's export-to-applet dialog through its Swing widgets and checks what an export
 * writes to disk: the HTML page, its applet parameters, the copied applet classes and the button
 * state images. Each test opens a template through EditorFixture and opens the dialog from the
 * first item of the second navigator menu. It then sets the target page, presses Export and reads
 * the results back from the files. Buttons and labels are found by the text configured under a
 * property key. Any action that opens a modal dialog is posted with invokeLater, so the test
 * thread stays free to poll the open windows and answer that dialog.
 */
package allbuttons.navigator.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import allbuttons.EditorFixture;
import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.Template;
import allbuttons.navigator.ui.export.ExportToAppletDialog;
import allbuttons.navigator.ui.listener.ExportToAppletStatusMouseListener;
import allbuttons.util.PropertiesUtil;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExportTest {

	/**
	 * JUnit gives each test its own empty folder here and removes it afterwards, so the exported
	 * page and its files never mix across tests.
	 */
	@TempDir
	File dir;

	@Test
	void exportWritesThePageWithTheTemplatesParametersTheClassesAndTheStateImages() throws Exception {
		Template template = EditorFixture.open("classic__0");
		// A copy of the applet's settings taken before the export; each written parameter is
		// compared against it below.
		Properties settings = (Properties) template.getApplet().getProperties().clone();
		ExportToAppletDialog dialog = openDialog();
		try {
			// The chooser gets "page" with no extension; the checks below expect the page as
			// page.html and the classes and images in a "menu" folder beside it.
			choose(dialog, new File(dir, "page"));
			EditorFixture.onEdt(() -> export(dialog).doClick());
			assertTrue(shows(dialog, "exportToApplet.export.status.complete.label"));
			// A second export leaves one link, so a click opens the page once.
			EditorFixture.onEdt(() -> export(dialog).doClick());
			// Counts status listeners over every label in the dialog; after two exports there must
			// still be exactly one.
			assertEquals(1, EditorFixture.find(dialog, JLabel.class).stream()
					.flatMap(l -> Arrays.stream(l.getMouseListeners())).filter(l -> l instanceof ExportToAppletStatusMouseListener).count());
			File menu = new File(dir, "menu");
			for (String name : new String[] { "AllButtonsNavigator.class", "Button.class", "incompatible.html" }) {
				assertTrue(new File(menu, name).isFile(), name);
			}
			Map<String, String> params = params(new File(dir, "page.html"));
			// Removed first, because this parameter is not a template setting and the loop below
			// looks every remaining key up in the settings copy.
			assertEquals("menu/incompatible.html", params.remove("incompatible"));
			for (Map.Entry<String, String> param : params.entrySet()) {
				String value = settings.getProperty(param.getKey());
				// A setting ending in "_image" names a state image: the value 0_non_active_image
				// must be written as menu/0_non_active_image.jpg, and that file must exist beside
				// the page.
				if (value.endsWith("_image")) {
					assertEquals("menu/" + value + ".jpg", param.getValue());
					assertTrue(new File(dir, param.getValue()).isFile(), param.getValue());
				} else {
					assertEquals(value, param.getValue(), param.getKey());
				}
			}
			// Button 0 is blue (336699) off and orange (FF9933) under the mouse.
			assertTrue(blue(new File(menu, "0_non_active_image.jpg")));
			assertFalse(blue(new File(menu, "0_active_image.jpg")));
		} finally {
			// Disposed in finally so the dialog is closed even when an assertion fails.
			EditorFixture.onEdt(dialog::dispose);
		}
	}

	/**
	 * Sets the sample file directly and blanks the directory field, so the images land in the
	 * page's own folder and the parameters carry bare file names.
	 */
	@Test
	void withoutADirectoryTheFilesGoBesideThePageAndOnlyAppletParametersAreWritten() throws Exception {
		Template template = EditorFixture.open("classic__0");
		// A "$" or "\" in a label goes into the page as it is.
		template.getApplet().setProperty("0_0_label", "Under $5 \\ off");
		ExportToAppletDialog dialog = openDialog();
		try {
			File page = new File(dir, "bare.html");
			// All three steps run in one posted task; the test thread does not block on them, so a
			// failure message would not stall it.
			SwingUtilities.invokeLater(() -> {
				dialog.setSampleFile(page);
				// Spaces only, which the export treats like an empty directory: the files go
				// beside bare.html rather than into a subfolder.
				EditorFixture.find(dialog, JTextField.class).get(0).setText("  ");
				export(dialog).doClick();
			});
			// Waits for the export; a failed one's message would hold an onEdt call.
			EditorFixture.onEdt(() -> {});
			Dimension size = template.getApplet().getAppletSize();
			String html = Files.readString(page.toPath());
			assertTrue(html.contains("<applet code=\"AllButtonsNavigator.class\" codebase=\".\" width=\"" + size.width + "\" height=\"" + size.height + "\">"), html);
			Map<String, String> params = params(page);
			// Splitting on "<param " gives one more piece than there are tags, so this shows every
			// tag matched the pattern in params and no name appeared twice.
			assertEquals(html.split("<param ").length - 1, params.size());
			assertEquals("incompatible.html", params.get("incompatible"));
			assertEquals("0_non_active_image.jpg", params.get("0_non_active_image"));
			assertTrue(new File(dir, "0_non_active_image.jpg").isFile());
			assertEquals("Editors", params.get("0_1_0_label"));
			// The backslash and dollar sign come back unchanged.
			assertEquals("Under $5 \\ off", params.get("0_0_label"));
			// The active font is written in the family-STYLE-size text form that FontUtil
			// produces.
			assertEquals("Dialog-BOLD-12", params.get("font_active"));
			// Editor-side settings that must not reach the page as applet parameters.
			for (String editorOnly : List.of("name", "directory", "template_applet_type", "label_alignment", "0_width", "0_non_active_image_label",
					"0_non_active_image_font", "0_active_image_font_colour", "0_active_image_colour", "0_active_image_2_visible")) {
				assertFalse(params.containsKey(editorOnly), editorOnly);
			}
		} finally {
			EditorFixture.onEdt(dialog::dispose);
		}
	}

	@Test
	void aFailedExportShowsTheErrorStatusAndMessage() throws Exception {
		EditorFixture.open("plain");
		ExportToAppletDialog dialog = openDialog();
		try {
			// The page's folder does not exist, so the export fails.
			EditorFixture.onEdt(() -> dialog.setSampleFile(new File(dir, "missing/page.html")));
			// Posted rather than run with onEdt, because the failure opens a modal message that
			// would block the event thread until closeMessage answers it.
			SwingUtilities.invokeLater(() -> export(dialog).doClick());
			assertEquals(PropertiesUtil.getConfigProperty("error.message.exportToApplet"), closeMessage());
			assertTrue(shows(dialog, "exportToApplet.export.status.error.label"));
		} finally {
			EditorFixture.onEdt(dialog::dispose);
		}
	}

	private static ExportToAppletDialog openDialog() {
		// Clicks the first item of the second menu; the controller then holds the dialog that this
		// click opened.
		EditorFixture.onEdt(() -> EditorFixture.start().getNavigatorMenu().getMenu(1).getItem(0).doClick());
		return NavigatorController.getInstance().getExportDialog();
	}

	private static JButton export(ExportToAppletDialog dialog) {
		return button(dialog, "exportToApplet.export.button");
	}

	/**
	 * Matches on the configured label text; get() throws NoSuchElementException when no button
	 * carries that text.
	 */
	private static JButton button(JDialog dialog, String key) {
		String text = PropertiesUtil.getConfigProperty(key);
		return EditorFixture.find(dialog, JButton.class).stream().filter(b -> text.equals(b.getText())).findFirst().get();
	}

	private static boolean shows(JDialog dialog, String key) {
		String text = PropertiesUtil.getConfigProperty(key);
		return EditorFixture.find(dialog, JLabel.class).stream().anyMatch(l -> text.equals(l.getText()));
	}

	/**
	 * Presses Choose and types the file name into the chooser it opens.
	 */
	private static void choose(ExportToAppletDialog dialog, File file) throws InterruptedException {
		// Posted because the chooser is modal: clicking on the event thread would block until the
		// chooser closes, and the test thread must close it.
		SwingUtilities.invokeLater(() -> button(dialog, "exportToApplet.sample.webpage.select").doClick());
		JDialog chooser = waitForDialog(JFileChooser.class);
		EditorFixture.onEdt(() -> {
			JFileChooser fileChooser = EditorFixture.find(chooser, JFileChooser.class).get(0);
			fileChooser.setSelectedFile(file);
			// Approving closes the chooser and hands the file back to the dialog.
			fileChooser.approveSelection();
		});
	}

	/**
	 * Waits for the option pane, reads its message and disposes it on the event thread; the
	 * one-element array carries the text out of the lambda.
	 */
	private static String closeMessage() throws InterruptedException {
		JDialog message = waitForDialog(JOptionPane.class);
		String[] text = new String[1];
		EditorFixture.onEdt(() -> {
			text[0] = (String) EditorFixture.find(message, JOptionPane.class).get(0).getMessage();
			message.dispose();
		});
		return text[0];
	}

	/**
	 * Polls the open windows up to 300 times, 100 ms apart, which is about 30 seconds. It returns
	 * the first showing JDialog that contains a component of the given class.
	 */
	private static JDialog waitForDialog(Class<?> content) throws InterruptedException {
		for (int tries = 0; tries < 300; tries++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && !EditorFixture.find((JDialog) w, content).isEmpty()) return (JDialog) w;
			}
			Thread.sleep(100);
		}
		throw new IllegalStateException("no dialog with a " + content.getSimpleName());
	}

	private static Map<String, String> params(File page) throws IOException {
		Map<String, String> params = new HashMap<>();
		// Captures the name and value of every param tag written in exactly this form; a repeated
		// name keeps its last value.
		Matcher m = Pattern.compile("<param name=\"([^\"]*)\" value=\"([^\"]*)\">").matcher(Files.readString(page.toPath()));
		while (m.find()) params.put(m.group(1), m.group(2));
		return params;
	}

	/**
	 * Samples the pixel at the horizontal centre, 4 rows above the bottom, and compares its blue
	 * byte with its red byte. 336699 gives 0x99 > 0x33, which is true; FF9933 gives 0x33 < 0xFF,
	 * which is false.
	 */
	private static boolean blue(File jpeg) throws IOException {
		BufferedImage image = ImageIO.read(jpeg);
		int rgb = image.getRGB(image.getWidth() / 2, image.getHeight() - 4);
		return (rgb & 0xFF) > (rgb >> 16 & 0xFF);
	}
}
