/*
 * Plain holder for a template's state; the related-file list is created on first access and keeps
 * each file only once.
 */
package allbuttons.navigator.obj;

import java.io.File;
import java.util.ArrayList;

/**
 * A loaded template: its applet, source file, applet type and list of related files.
 */
public class Template {

	private String name;
	private int appletType;
	private TemplateApplet applet;
	private File file;
	/**
	 * When true, openTemplate shrinks the applet height by its logo Y offset.
	 */
	private boolean hasLogo;
	/**
	 * Raw list of File objects, created by getFiles() on first use.
	 */
	private ArrayList files;

	public void setName(String name) { this.name = name; }

	public int getAppletType() {
		return appletType;
	}

	public void setAppletType(int appletType) {
		this.appletType = appletType;
	}

	public TemplateApplet getApplet() {
		return applet;
	}
	
	public void setApplet(TemplateApplet applet) { this.applet = applet; }

	public File getFile() {
		return file;
	}

	public void setFile(File file) {
		this.file = file;
	}

	public boolean hasLogo() {
		return hasLogo;
	}

	public void setHasLogo(boolean hasLogo) {
		this.hasLogo = hasLogo;
	}
	
	public ArrayList getFiles() {
	  // Creating the list here means callers never get null.
	  if(files == null) files = new ArrayList();
		return files;
	}
	
	public void addFile(File f) {
		// indexOf compares with File.equals, which compares pathnames, so the same path is never
		// added twice.
		if(getFiles().indexOf(f) == -1) getFiles().add(f);
	}
	
	
}
