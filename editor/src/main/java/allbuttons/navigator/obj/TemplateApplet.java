package allbuttons.navigator.obj;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.util.MenuItemUtil;
import allbuttons.util.ImageUtil;
import allbuttons.util.PropertiesUtil;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Properties;

/**
 * The editor's host of a template's navigator applet. It wraps the navigator created from the
 * template's class file and is that navigator's stub and context: parameters come from the
 * template's properties, and images from a folder that loadButtonImages fills with the button
 * state images.
 */
public class TemplateApplet extends Applet implements AppletStub, AppletContext {

	// Room the navigator draws in before its own size is known.
	private static final Dimension DRAWING_SIZE = new Dimension(1600, 1200);

	/**
	 * Only a class to copy until init runs; init replaces it with a fresh instance of the same
	 * class every time.
	 */
	private Applet navigator;
	private Template template;
	private Properties properties = new Properties();
	private File imageDirectory;

	public TemplateApplet(Applet navigator) {
		this.navigator = navigator;
		setLayout(new BorderLayout());
	}

	/**
	 * Gives the applet the template it belongs to.
	 */
	public void setTemplate(Template template) {
		this.template = template;
	}

	/**
	 * Reads the settings from the given template or project properties file.
	 */
	public void loadProperties(File templatePropertiesFile) throws IOException {
		setProperties(PropertiesUtil.loadProperties(templatePropertiesFile));
	}

	/**
	 * A copy: callers change it and hand it back through one of the setters.
	 */
	public Properties getProperties() {
		return (Properties) properties.clone();
	}

	public void setProperties(Properties props) {
		// The given object is kept, not copied, so later changes the caller makes to it show in
		// the parameters.
		this.properties = props;
	}

	public void replaceProperties(Properties props) {
		setProperties(props);
	}

	public void startWithProperties(Properties props) {
		setProperties(props);
	}

	public void setProperty(String key, String value) {
		properties.setProperty(key, value);
	}

	public void setPropertyAndRefresh(String key, String value) throws IOException {
		setProperty(key, value);
		refresh();
	}

	/**
	 * All keys are set first and the preview reloads once, not once per key.
	 */
	public void setAllProperties(String[] keys, String value) throws IOException {
		for (int i = 0; i < keys.length; i++) {
			setProperty(keys[i], value);
		}
		refresh();
	}

	public void saveProperties(Properties props) throws IOException {
		setProperties(props);
		refresh();
	}

	/**
	 * Shows the current settings in the editor's preview, which starts this applet anew.
	 */
	private void refresh() throws IOException {
		NavigatorController.getInstance().getMainFrame().getMainPanel().getPreferencePanel().getPreviewPanel().reload();
	}

	/**
	 * Brings the applet's state into its settings before they are read: the menu's own size.
	 */
	public void updateProperties() {
		applySize();
	}

	/**
	 * Redraws the navigator from the current settings.
	 */
	public void reinitialize() throws IOException {
		loadButtonImages();
		init();
	}

	public void applySize() {
		setSize(getAppletSize());
	}

	public Dimension getAppletSize() {
		return (Dimension) callNavigator("getAppletSize");
	}

	public int getLogoY() {
		return ((Integer) callNavigator("getLogoY")).intValue();
	}

	/**
	 * Writes every button state image, the start and the end image into the image folder, each
	 * under its state name, which is the file name its parameter gives the navigator.
	 */
	public void loadButtonImages() throws IOException {
		if (imageDirectory == null) {
			imageDirectory = Files.createTempDirectory("allbuttons").toFile();
			// Files registered later with deleteOnExit are deleted first at exit, so the image
			// files go before this folder, which can then be removed empty.
			imageDirectory.deleteOnExit();
		}
		// Loads items "0", "1", "2" and so on until one is missing. A gap in the numbering ends
		// the loop, and later items get no images.
		for (int i = 0; writeItemImages(MenuItemUtil.loadMenuItem(String.valueOf(i))); i++);
		writeItemImages(MenuItemUtil.loadMenuItem(PropertiesUtil.getConfigProperty("applet.start.image")));
		writeItemImages(MenuItemUtil.loadMenuItem(PropertiesUtil.getConfigProperty("applet.end.image")));
	}

	private boolean writeItemImages(MenuItem item) throws IOException {
		if (item == null) return false;
		// The normal image is the non-active look, named by the non-active state name.
		writeImage(item.getNonActiveName(), item.getNormalImage());
		writeImage(item.getActiveName(), item.getHoverImage());
		return true;
	}

	private void writeImage(String name, Image image) throws IOException {
		// A state without an image writes no file, so an older file of that name stays in the
		// folder.
		if (image == null) return;
		File file = new File(imageDirectory, name);
		file.deleteOnExit();
		ImageUtil.writeJpeg(file, image);
	}

	/**
	 * Starts a fresh navigator with the current settings. It draws with createImage, which needs a
	 * displayable component, so it is started inside a frame that is never shown, then moved here
	 * and given the size of its menu. A click on the preview selects that button in the editor.
	 */
	public void init() {
		try {
			// The class needs an accessible no-argument constructor; any failure is rethrown
			// unchecked.
			navigator = (Applet) navigator.getClass().getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		// Set before init so the parameters and images the navigator reads while starting come
		// from this applet.
		navigator.setStub(this);
		callNavigator("setRunningInApplication", Boolean.TRUE);
		navigator.setSize(DRAWING_SIZE);
		Frame host = new Frame();
		host.add(navigator);
		// Creates the frame's native peer, making the navigator displayable without the frame
		// being shown.
		host.addNotify();
		navigator.init();
		host.remove(navigator);
		host.dispose();
		// The menu's size is only known after init, so it is read from the navigator here.
		setSize(getAppletSize());
		navigator.setSize(getSize());
		// Drops the navigator of the previous init, so only one navigator and its one click
		// listener stay attached.
		removeAll();
		add(navigator, BorderLayout.CENTER);
		navigator.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				try {
					NavigatorController.getInstance().selectMenuItem((String) callNavigator("getActiveButtonName"));
				} catch (IllegalStateException nothingClickedYet) {
				}
			}
		});
	}

	private Object callNavigator(String name, Object... args) {
		try {
			Class[] types = new Class[args.length];
			for (int i = 0; i < args.length; i++) {
				// Boolean arguments look up a boolean parameter. Every other argument uses its
				// runtime class, so a method taking int or a supertype is not found, and a null
				// argument fails.
				types[i] = args[i] instanceof Boolean ? boolean.class : args[i].getClass();
			}
			return navigator.getClass().getMethod(name, types).invoke(navigator, args);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public String getParameter(String name) {
		return properties.getProperty(name);
	}

	public boolean isActive() {
		return true;
	}

	public URL getDocumentBase() {
		try {
			// Valid only after loadButtonImages has made the image folder; before that
			// imageDirectory is null.
			return imageDirectory.toURI().toURL();
		} catch (MalformedURLException e) {
			throw new IllegalStateException(e);
		}
	}

	public URL getCodeBase() {
		return getDocumentBase();
	}

	public AppletContext getAppletContext() {
		return this;
	}

	public void appletResize(int width, int height) {
		setSize(width, height);
	}

	public AudioClip getAudioClip(URL url) {
		return Applet.newAudioClip(url);
	}

	/**
	 * Each call reads the file again, since the state images are rewritten under the same names.
	 */
	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().createImage(url);
	}

	public Applet getApplet(String name) {
		return navigator;
	}

	public Enumeration getApplets() {
		return Collections.enumeration(Collections.singleton(navigator));
	}

	/**
	 * Inside the editor a link opens nothing: a click selects the button instead.
	 */
	public void showDocument(URL url) {
	}

	public void showDocument(URL url, String target) {
	}

	public void showStatus(String status) {
	}

	public void setStream(String key, InputStream stream) {
	}

	public InputStream getStream(String key) {
		return null;
	}

	public Iterator getStreamKeys() {
		return Collections.emptyIterator();
	}
}
