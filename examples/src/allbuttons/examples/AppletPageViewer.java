package allbuttons.examples;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Does a browser's part for an exported menu page, and no more: reads the page's applet tag and
 * its params, loads the applet from its codebase folder, is the applet's stub and context, and
 * shows it in a window. Opening a document prints its URL and frame target.
 * Run: java examples/src/allbuttons/examples/AppletPageViewer.java page.html
 */
@SuppressWarnings("removal")
public class AppletPageViewer extends Frame implements AppletStub, AppletContext {

	/**
	 * Only double-quoted values match; unquoted or single-quoted attributes are skipped.
	 */
	private static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)\\s*=\\s*\"([^\"]*)\"");

	private final Map<String, String> parameters = new HashMap<>();
	private final URL documentBase;
	private final URL codeBase;
	private final Applet applet;

	/**
	 * Reads the page, then loads and starts its applet in this (not yet visible) window.
	 */
	public AppletPageViewer(File page) throws Exception {
		super(page.getName());
		String html = Files.readString(page.toPath());
		Matcher tag = Pattern.compile("<applet([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(html);
		// Only the first applet tag is used; a page without one makes group() throw
		// IllegalStateException. Every param tag in the page is collected, even ones outside the
		// applet.
		tag.find();
		Map<String, String> attributes = attributes(tag.group(1));
		Matcher param = Pattern.compile("<param([^>]*)>", Pattern.CASE_INSENSITIVE).matcher(html);
		while (param.find()) {
			Map<String, String> nameValue = attributes(param.group(1));
			// A repeated param name keeps its last value; a param without a name is stored under
			// the null key.
			parameters.put(nameValue.get("name"), nameValue.get("value"));
		}
		documentBase = page.toURI().toURL();
		// The trailing "/" makes the URL resolve as a folder. With codebase "applet", classes load
		// from the page's folder plus "applet/". Without it, the last segment would be replaced.
		codeBase = new URL(documentBase, attributes.getOrDefault("codebase", ".") + "/");
		// With code "menu.class", the class loaded is "menu".
		String code = attributes.get("code").replaceFirst("\\.class$", "");
		applet = (Applet) new URLClassLoader(new URL[] { codeBase }).loadClass(code).getDeclaredConstructor().newInstance();
		applet.setStub(this);
		// width and height must be present and numeric, else this throws.
		applet.setPreferredSize(new Dimension(Integer.parseInt(attributes.get("width")), Integer.parseInt(attributes.get("height"))));
		add(applet);
		// pack lays the applet out at its tag size before init runs.
		pack();
		applet.init();
		applet.start();
	}

	private static Map<String, String> attributes(String tag) {
		Map<String, String> attributes = new HashMap<>();
		for (Matcher m = ATTRIBUTE.matcher(tag); m.find();) {
			// Names are lower-cased, so lookups must use lower case; values keep their case.
			attributes.put(m.group(1).toLowerCase(), m.group(2));
		}
		return attributes;
	}

	public static void main(String[] args) throws Exception {
		AppletPageViewer viewer = new AppletPageViewer(new File(args[0]));
		viewer.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				System.exit(0);
			}
		});
		viewer.setVisible(true);
	}

	public boolean isActive() {
		return true;
	}

	public URL getDocumentBase() {
		return documentBase;
	}

	public URL getCodeBase() {
		return codeBase;
	}

	public String getParameter(String name) {
		return parameters.get(name);
	}

	public AppletContext getAppletContext() {
		return this;
	}

	/**
	 * Resize requests are ignored: the window keeps the tag size.
	 */
	public void appletResize(int width, int height) {
	}

	public AudioClip getAudioClip(URL url) {
		return Applet.newAudioClip(url);
	}

	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	/**
	 * Whatever name is asked for, the one applet is returned.
	 */
	public Applet getApplet(String name) {
		return applet;
	}

	public Enumeration<Applet> getApplets() {
		return Collections.enumeration(Collections.singleton(applet));
	}

	public void showDocument(URL url) {
		showDocument(url, "_self");
	}

	/**
	 * A browser would open the document in the named frame; this prints it.
	 */
	public void showDocument(URL url, String target) {
		System.out.println("showDocument " + url + " " + target);
	}

	public void showStatus(String status) {
	}

	public void setStream(String key, InputStream stream) {
	}

	public InputStream getStream(String key) {
		return null;
	}

	public Iterator<String> getStreamKeys() {
		return Collections.emptyIterator();
	}
}
