/*
 * Tests AppletPageViewer, which shows an applet page and holds the applet as its first component,
 * by pressing on the applet and recording each document the applet asks to show. Pages come either
 * from the editor's own export of the classic__0 template or from page(), which writes blank PNGs
 * of known widths and copies the applet classes, so each button's position can be worked out from
 * image widths. Each test gets its viewer from viewer(), whose showDocument appends "url target"
 * to the shown list, and disposes it in a finally block. getLogoY and getImageToPaint are called
 * on the applet by reflection.
 */
package allbuttons.examples;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import allbuttons.EditorFixture;
import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.ui.export.ExportToAppletDialog;
import allbuttons.util.PropertiesUtil;

import java.awt.Component;
import java.awt.Font;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JButton;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AppletPageViewerTest {

	/**
	 * Holds the page, its images and the copied applet classes; JUnit deletes it after each test.
	 */
	@TempDir
	File dir;

	/**
	 * JUnit makes a new test instance for each test method, so this list starts empty in every
	 * test; tests that record several cases in a loop clear it between cases.
	 */
	private final List<String> shown = new ArrayList<>();

	@Test
	void clicksOnTheExportedPageOpenTheButtonsAndTheSubMenuEntrysUrlInItsFrame() throws Exception {
		// Products has a sub-menu, so Apply writes its URL empty: a click on it opens nothing.
		EditorFixture.open("classic__0").getApplet().setProperty("0_url", "");
		// Item 0 of the second menu is expected to open the export dialog, which is then fetched
		// from the controller.
		EditorFixture.onEdt(() -> EditorFixture.start().getNavigatorMenu().getMenu(1).getItem(0).doClick());
		ExportToAppletDialog dialog = NavigatorController.getInstance().getExportDialog();
		// The sample file is set, and the Export button, found by its configured label, is clicked
		// on the event thread; the dialog is then disposed so it does not outlive the test.
		EditorFixture.onEdt(() -> {
			dialog.setSampleFile(new File(dir, "page.html"));
			String export = PropertiesUtil.getConfigProperty("exportToApplet.export.button");
			EditorFixture.find(dialog, JButton.class).stream().filter(b -> export.equals(b.getText())).findFirst().get().doClick();
			dialog.dispose();
		});
		// The export writes page.html into dir and the button images into dir/menu, which is where
		// widths() reads them.
		AppletPageViewer viewer = viewer(new File(dir, "page.html"));
		try {
			// Services, the second button, after the start image, Products and a gap of 2.
			int[] widths = widths(new File(dir, "menu"), "start_non_active_image", "0_non_active_image", "1_non_active_image");
			// x is the start image plus Products plus the gap of 2 plus half of Services, which
			// lands in the middle of Services; y is 10 pixels below logoY, where the button row
			// begins.
			press(viewer, widths[0] + widths[1] + 2 + widths[2] / 2, logoY(viewer) + 10);
			assertEquals(List.of("http://localhost/services.html _self"), shown);
			// The middle of Products: because its URL is empty, the next assertion expects no new
			// record.
			press(viewer, widths[0] + widths[1] / 2, logoY(viewer) + 10);
			// The applet's ActionListener is called directly with a MenuItem labelled Games, as a
			// choice from the sub-menu popup would call it.
			EditorFixture.onEdt(() -> ((ActionListener) viewer.getComponent(0)).actionPerformed(
					new ActionEvent(new MenuItem("Games"), ActionEvent.ACTION_PERFORMED, "Games")));
			assertEquals(List.of("http://localhost/services.html _self", "http://localhost/products/software/games.html _self"), shown);
		} finally {
			viewer.dispose();
		}
	}

	@Test
	void eachButtonIsHitOverItsImageInAHorizontalAndAVerticalMenu() throws Exception {
		// Horizontal menus (type 0) start their buttons at x 10, after the 10-wide start image, at
		// logoY; vertical menus (type 1) start at x 0 and logoY + 20, below the 20-high start
		// image.
		int[] widths = { 40, 50, 60 };
		for (int type = 0; type < 2; type++) {
			AppletPageViewer viewer = viewer(page(type, "1.4", widths));
			try {
				int x = type == 0 ? 10 : 0;
				int y = logoY(viewer) + (type == 0 ? 0 : 20);
				for (int i = 0; i < widths.length; i++) {
					// Each button is probed near its top-left corner, at its centre and at its
					// bottom-right pixel (width - 1, 19), so a hit must cover the whole image.
					for (int[] p : new int[][] { { 1, 1 }, { widths[i] / 2, 10 }, { widths[i] - 1, 19 } }) {
						shown.clear();
						press(viewer, x + p[0], y + p[1]);
						assertEquals(List.of("http://localhost/" + i + ".html frame" + i), shown, "type " + type + " button " + i);
					}
					// Each button is followed by a gap of 3.
					x += type == 0 ? widths[i] + 3 : 0;
					// Worked example for the horizontal menu: button 1 starts at x 10 + 40 + 3 =
					// 53 and spans 53 to 102; in the vertical menu it starts at logoY + 20 + 23 =
					// logoY + 43.
					y += type == 0 ? 0 : 20 + 3;
				}
			} finally {
				viewer.dispose();
			}
		}
	}

	@Test
	void aClickBesideTheButtonsOfAMenuWithoutStartAndEndImagesOpensNothing() throws Exception {
		File page = page(0, "1.4", new int[] { 40 });
		// Removes the whole start and end param lines, including their newline, so the page has
		// only the single 40-wide button.
		Files.writeString(page.toPath(), Files.readString(page.toPath()).replaceAll("<param name=\"(start|end)\".*\n", ""));
		AppletPageViewer viewer = viewer(page);
		try {
			// This point is far to the right of the one button in the 300 by 200 applet.
			press(viewer, 250, 150);
			assertEquals(List.of(), shown);
		} finally {
			viewer.dispose();
		}
	}

	@Test
	void theLogoIsWideEnoughForItsMouseOffText() throws Exception {
		AppletPageViewer viewer = viewer(page(0, "1.4", new int[] { 40 }));
		try {
			Component applet = viewer.getComponent(0);
			// The menu image that the applet paints.
			BufferedImage menu = (BufferedImage) applet.getClass().getMethod("getImageToPaint").invoke(applet);
			int grey = 0;
			while ((menu.getRGB(grey, 0) & 0xFFFFFF) == 0x808080) grey++;
			// The width of the mouse-off text in a 10-point plain font, which the grey run must
			// exceed.
			int text = applet.getFontMetrics(new Font("Default", Font.PLAIN, 10)).stringWidth("menuvendor.example");
			assertTrue(grey > text, grey + " for " + text);
		} finally {
			viewer.dispose();
		}
	}

	@Test
	void aJvmNewerThanThisOneSendsThePageToItsIncompatiblePage() throws Exception {
		Runtime.Version java = Runtime.version();
		// Example on Java 17.0: the older values are 1.4, 17 and 17.0, and the newer ones are 18
		// and 17.1.
		String[] older = { "1.4", String.valueOf(java.feature()), java.feature() + "." + java.interim() };
		String[] newer = { String.valueOf(java.feature() + 1), java.feature() + "." + (java.interim() + 1) };
		for (String jvm : older) {
			// Creating the viewer is enough to run the version check, so it is disposed at once;
			// an accepted version must record nothing.
			viewer(page(0, jvm, new int[] { 40 })).dispose();
			assertEquals(List.of(), shown, jvm);
		}
		for (String jvm : newer) {
			shown.clear();
			viewer(page(0, jvm, new int[] { 40 })).dispose();
			// The incompatible param is resolved against the page's folder, and the target is
			// allbuttons.
			assertEquals(List.of(new File(dir, "incompatible.html").toURI().toURL() + " allbuttons"), shown, jvm);
		}
	}

	/**
	 * The viewer on the page, recording each document the applet asks it to show.
	 */
	private AppletPageViewer viewer(File page) throws Exception {
		return new AppletPageViewer(page) {
			public void showDocument(URL url, String target) {
				shown.add(url + " " + target);
			}
		};
	}

	/**
	 * A page of the given applet type whose buttons have the given widths, a height of 20 and
	 * each its own URL and frame; the start and end images are 10 by 20.
	 */
	private File page(int type, String jvm, int[] widths) throws Exception {
		// The applet.classes system property names the folder of compiled applet classes; they are
		// copied beside the page because the page's codebase is ".". REPLACE_EXISTING is used
		// because one test can build several pages in the same dir.
		Path classes = Path.of(System.getProperty("applet.classes"));
		for (String name : new String[] { "AllButtonsNavigator.class", "Button.class" }) {
			Files.copy(classes.resolve(name), dir.toPath().resolve(name), StandardCopyOption.REPLACE_EXISTING);
		}
		StringBuilder html = new StringBuilder("<applet code=\"AllButtonsNavigator.class\" codebase=\".\" width=\"300\" height=\"200\">\n");
		String[][] params = { { "applet_type", "" + type }, { "jvm", jvm }, { "menu_space", "3" }, { "menu_background_colour", "FFFFFF" },
				{ "incompatible", "incompatible.html" }, { "start", image("start", 10) }, { "end", image("end", 10) } };
		for (String[] p : params) html.append("<param name=\"" + p[0] + "\" value=\"" + p[1] + "\">\n");
		for (int i = 0; i < widths.length; i++) {
			html.append("<param name=\"" + i + "_non_active_image\" value=\"" + image(i + "_non_active_image", widths[i]) + "\">\n");
			html.append("<param name=\"" + i + "_active_image\" value=\"" + image(i + "_active_image", widths[i]) + "\">\n");
			html.append("<param name=\"" + i + "_url\" value=\"http://localhost/" + i + ".html\">\n");
			html.append("<param name=\"" + i + "_frame_target\" value=\"frame" + i + "\">\n");
		}
		// The name is always page.html, so each call overwrites the previous page.
		File page = new File(dir, "page.html");
		Files.writeString(page.toPath(), html + "</applet>\n");
		return page;
	}

	private String image(String name, int width) throws Exception {
		// A blank image of the given width and a height of 20, written as PNG; the return value is
		// the file name relative to the page.
		ImageIO.write(new BufferedImage(width, 20, BufferedImage.TYPE_INT_RGB), "png", new File(dir, name + ".png"));
		return name + ".png";
	}

	private static int[] widths(File folder, String... names) throws Exception {
		int[] widths = new int[names.length];
		// Reads the .jpg images that the export wrote.
		for (int i = 0; i < names.length; i++) widths[i] = ImageIO.read(new File(folder, names[i] + ".jpg")).getWidth();
		return widths;
	}

	private static int logoY(AppletPageViewer viewer) throws Exception {
		Component applet = viewer.getComponent(0);
		return (Integer) applet.getClass().getMethod("getLogoY").invoke(applet);
	}

	private static void press(AppletPageViewer viewer, int x, int y) {
		Component applet = viewer.getComponent(0);
		// A single left-button press at applet coordinates, dispatched on the event thread.
		EditorFixture.onEdt(() -> applet.dispatchEvent(new MouseEvent(applet, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false, MouseEvent.BUTTON1)));
	}
}
