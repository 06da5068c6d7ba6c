package allbuttons.navigator.ui.listener;

import static org.junit.jupiter.api.Assertions.assertEquals;

import allbuttons.EditorFixture;
import allbuttons.navigator.ui.MainFrame;
import allbuttons.util.PropertiesUtil;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.List;

import javax.swing.JLabel;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BrowserLinksTest {

	@TempDir
	File dir;

	@Test
	void buyAndTheFaqTipHandTheirUrlsToTheBrowser() throws Exception {
		// A browser that records the URL it is given.
		File urls = new File(dir, "urls.txt");
		File browser = new File(dir, "browser");
		Files.writeString(browser.toPath(), "#!/bin/sh\necho \"$1\" >> " + urls + "\n");
		// The script appends each URL it is given as one line, so the order of calls can be
		// checked.
		browser.setExecutable(true);
		// BrowserLauncher2 reads its Linux browser list from the class path, where the test classes
		// come first: the shipped list plus the recorder, which is tried first.
		String list = "/edu/stanford/ejalbert/launching/misc/linuxUnixConfig.properties";
		File config = new File(new File(getClass().getProtectionDomain().getCodeSource().getLocation().toURI()), list);
		config.getParentFile().mkdirs();
		// The resource is read before the copy exists, so it is the shipped list. The recorder
		// line is then added at the end.
		Files.write(config.toPath(), getClass().getResourceAsStream(list).readAllBytes());
		Files.writeString(config.toPath(), "browser.recorder=Recorder;" + browser + ";<browser> <url>;<browser> <url>\n", StandardOpenOption.APPEND);
		// Names the recorder line, so the launcher uses it and starts no real browser.
		System.setProperty("edu.stanford.ejalbert.preferred.browser", "Recorder");
		try {
			MainFrame frame = EditorFixture.start();
			EditorFixture.onEdt(() -> frame.getNavigatorMenu().getMenu(2).getItem(0).doClick());
			// The first item of the third menu is Buy.
			assertEquals(List.of(PropertiesUtil.getConfigProperty("url_buy")), waitForLines(urls, 1));

			String faqText = PropertiesUtil.getConfigProperty("templates.welcome.message.2.2");
			JLabel faq = EditorFixture.find(frame, JLabel.class).stream().filter(l -> faqText.equals(l.getText())).findFirst().get();
			EditorFixture.onEdt(() -> faq.dispatchEvent(new MouseEvent(faq, MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 1, false, MouseEvent.BUTTON1)));
			assertEquals(PropertiesUtil.getConfigProperty("url_faq"), waitForLines(urls, 2).get(1));
		} finally {
			System.clearProperty("edu.stanford.ejalbert.preferred.browser");
			// Deleted so later runs read the shipped list again.
			config.delete();
		}
	}

	/**
	 * The browser is started on the launcher's own thread, so its record is awaited.
	 */
	private static List<String> waitForLines(File file, int count) throws Exception {
		// Waits at most 100 times 100 ms, about 10 seconds. If the lines never come, the lines
		// found so far are returned and the assertion fails.
		for (int tries = 0; tries < 100 && (!file.exists() || Files.readAllLines(file.toPath()).size() < count); tries++) {
			Thread.sleep(100);
		}
		return Files.readAllLines(file.toPath());
	}
}
