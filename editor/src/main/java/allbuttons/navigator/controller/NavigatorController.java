/*
 * Holds the editor's one shared state and drives the main frame's panels from it: the open
 * template, the current menu item, element and sub menu, the mouse state and the unsaved-changes
 * flag. Callers reach it through getInstance(). AllButtons registers the main frame at startup,
 * and most methods reach through it, so the frame must be set before they run. Switching template
 * or menu item first goes through confirmSaveChanges, which may save, discard or veto.
 * updateImages recomposes an item's normal and hover images and previews the one that matches
 * currentMouseState.
 */
package allbuttons.navigator.controller;

import allbuttons.exception.AllButtonsMessage;
import allbuttons.navigator.obj.MenuElement;
import allbuttons.navigator.obj.MenuItem;
import allbuttons.navigator.obj.SubMenuElement;
import allbuttons.navigator.obj.Template;
import allbuttons.navigator.ui.MainFrame;
import allbuttons.navigator.ui.export.ExportToAppletDialog;
import allbuttons.navigator.ui.manage.ManageTemplatesDialog;
import allbuttons.navigator.ui.splash.SplashWindow;
import allbuttons.navigator.util.MenuItemUtil;
import allbuttons.util.ImageUtil;
import allbuttons.util.PropertiesUtil;
import allbuttons.util.SwingUtil;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.io.IOException;
import java.util.Properties;

import javax.swing.JOptionPane;

public class NavigatorController {
	
	/**
	 * Created lazily on the first getInstance() call.
	 */
	private static NavigatorController instance = null;
	
	private Template template = null;
	private MainFrame mainFrame = null;
	/**
	 * Kept apart from currentMouseState; only currentMouseState decides which preview image
	 * updateImages shows.
	 */
	private String mouseState = "mouse_off";

	private MenuItem menuItem;
	private MenuElement menuElement;
	private SubMenuElement subMenuElement;
	/**
	 * "mouse_off" makes updateImages preview the normal image; any other value previews the hover
	 * image.
	 */
	private String currentMouseState = "mouse_off";
	private ExportToAppletDialog exportDialog;
	private ManageTemplatesDialog templatesDialog;
	/**
	 * True while the current menu item has edits not yet saved; confirmSaveChanges reads it.
	 */
	private boolean changed = false;
	private SplashWindow splashWindow;
	
	/**
	 * Private so getInstance() is the only way to obtain the controller.
	 */
	private NavigatorController() {
		super();
	}

	/**
	 * Synchronized so that two threads calling at once cannot each create an instance.
	 */
	public static synchronized NavigatorController getInstance() {
		if(instance == null) instance = new NavigatorController();
		return instance;
	}
	
	public MainFrame getMainFrame() { return mainFrame; }
	public void setMainFrame(MainFrame mainFrame) { this.mainFrame = mainFrame; }

	public Template getTemplate() { return template; }
	public void setTemplate(Template template) { this.template = template; }
	
	/**
	 * Writes the property into the open template's applet, so a template must be open; an
	 * IOException from the write reaches the caller.
	 */
	public void saveProperty(String propertyName, String value) throws IOException {
		getInstance().getTemplate().getApplet().setPropertyAndRefresh(propertyName, value);		
	}
	
	/**
	 * Re-applies the current template to the main panel; needs both a template and the main frame
	 * set.
	 */
	public void showTemplate() {
		getMainFrame().getMainPanel().applyTemplate(getTemplate(), false);		
	}

	/**
	 * Pending item edits are settled first, while their item is still current; Cancel opens
	 * nothing. Reopening the current template only refreshes the panel, so the selection is kept;
	 * a different template clears item, element and sub menu first.
	 */
	public void openTemplate(Template template) {
  	// A null template returns before any save question is asked.
  	if(template == null || !confirmSaveChanges()) return;
  	
  	if(template.equals(getTemplate())) {
  		showTemplate();
  		return;
  	}
  	setMenuElement(null);
  	setMenuItem(null);
  	setSubMenuElement(null);
		
		// With a logo, the applet height shrinks by its logo Y offset; for example 200x150 with
		// logoY 30 becomes 200x120. This happens on each switch to this template from another one,
		// since reopening the current template returns earlier.
		if(template.hasLogo()) {
			int width = template.getApplet().getSize().width;
			int height = template.getApplet().getSize().height - template.getApplet().getLogoY();
			template.getApplet().setSize(new Dimension(width, height));
		}
		// Stored before the panel applies it, so anything reading getTemplate() during
		// applyTemplate sees the new template.
		setTemplate(template);
		getMainFrame().getMainPanel().applyTemplate(getTemplate(), true);				
	}
	
  public String getMouseState() { return mouseState; }
  public void setMouseState(String mouseState) { this.mouseState = mouseState; }
  
	/**
	 * Asks to save pending edits before switching, so the old item is saved, not the new one;
	 * Cancel keeps the old item.
	 */
	public void selectMenuItem(String name) {
		try {
			if(!confirmSaveChanges()) return;
			
			// The finally block resets the cursor on every path, including the return when no main
			// frame is set and any exception from loading.
			SwingUtil.setWaitCursor(true);
			// The loaded item becomes current even without a main frame. The mouse state resets so
			// the preview starts on the normal image.
			setMenuItem(MenuItemUtil.loadMenuItem(name));
			setCurrentMouseState("mouse_off");
			if(mainFrame == null) return;
			mainFrame.getMainPanel().getPreferencePanel().getMenuItemPanel().setMenuItem(getMenuItem());
			mainFrame.getMainPanel().getPreferencePanel().getMenuItemPanel().clearSubMenuFields();
			mainFrame.getMainPanel().getPreferencePanel().getMenuItemPanel().loadSelectedMenuItem();
			mainFrame.getMainPanel().getPreferencePanel().getMenuItemPanel().updateTrimPreviewCheckBox();
			setSubMenuElement(null);
			// The first element becomes current, so a loaded item needs at least one element.
			setMenuElement(getMenuItem().getElements()[0]);
			getMainFrame().getMainPanel().getPreferencePanel().selectMenuTab();
		}
	  finally {
	    SwingUtil.setWaitCursor(false);
	  }
	}
	
  /**
   * The element is stored first so it is current when the panel loads the sub menu.
   */
  public void selectSubMenuElement(SubMenuElement subMenuElement) {
  	setSubMenuElement(subMenuElement);
  	getMainFrame().getMainPanel().getPreferencePanel().getMenuItemPanel().loadSubMenuElement();
  }
	
  /**
   * Unlike selectMenuItem, asks nothing about unsaved edits and leaves element, sub menu and mouse
   * state as they are.
   */
  public void showMenuItem(MenuItem menuItem) {
    setMenuItem(menuItem);
    getMainFrame().getMainPanel().getPreferencePanel().getMenuItemPanel().loadSelectedMenuItem();
    getMainFrame().getMainPanel().getPreferencePanel().getMenuItemPanel().updateTrimPreviewCheckBox();
  }
  
  /**
   * Makes the element current, passes it with the current item to MenuItemUtil.replaceElement,
   * then refreshes the panel's selected entry.
   */
  public void showSubMenu(SubMenuElement subMenuElement) {
    setSubMenuElement(subMenuElement);
    MenuItemUtil.replaceElement(getMenuItem(), getSubMenuElement());
    getMainFrame().getMainPanel().getPreferencePanel().getMenuItemPanel().updateSelectedSubMenuElement();    
  }
	
	public MenuItem getMenuItem() { return menuItem; }
	public void setMenuItem(MenuItem item) { this.menuItem = item; }

	public String getCurrentMouseState() {
		return currentMouseState;
	}

	public void setCurrentMouseState(String currentMouseState) {
		this.currentMouseState = currentMouseState;
	}
	
	/**
	 * Both images share the template's background colour, the item width and the label alignment.
	 * The normal image uses the elements and normal values, the hover image the alternate elements
	 * and over values.
	 */
	public void updateImages(MenuItem item) {
	  Properties pp = getTemplate().getApplet().getProperties();
	  String backgroundColor = pp.getProperty("menu_background_colour");
	  // Font.decode turns strings such as "Arial-BOLD-12" into a Font; a null string gives the
	  // default 12-point plain font.
	  item.setNormalImage(
	      ImageUtil.composeButtonImage(item.getElements(),
	                                   item.getNormalText(),
	                                   backgroundColor,
	                                   Font.decode(item.getNormalFont()),
	                                   item.getNormalColour(),
	                                   item.getNormalLayerColour(),
	                                   item.getWidth(),
                                     MenuItemUtil.getLabelAlignment(pp)));
	  item.setHoverImage(
      ImageUtil.composeButtonImage(item.getAltElements(),
                                   item.getOverText(),
                                   backgroundColor,
                                   Font.decode(item.getOverFont()),
                                   item.getOverColour(),
                                   item.getOverLayerColour(),
                                   item.getWidth(),
                                   MenuItemUtil.getLabelAlignment(pp)));
	  Image image;
	  // Only "mouse_off" picks the normal image; every other state picks the hover one.
	  if(getCurrentMouseState().equals("mouse_off"))
	    image = item.getNormalImage();
	  else
      image = item.getHoverImage();
    // Uses the field directly, so a main frame must be set.
    mainFrame.getMainPanel().getPreferencePanel().getMenuItemPanel().setPreviewIcon(image);
	  }

  public MenuElement getMenuElement() {
    return menuElement;
  }

  public void setMenuElement(MenuElement menuElement) {
    this.menuElement = menuElement;
  }

	public SubMenuElement getSubMenuElement() {
		return subMenuElement;
	}

	public void setSubMenuElement(SubMenuElement subMenuElement) {
		this.subMenuElement = subMenuElement;
	}

  public ExportToAppletDialog getExportDialog() {
    return exportDialog;
  }

  public void setExportDialog(ExportToAppletDialog exportDialog) {
    this.exportDialog = exportDialog;
  }

  public ManageTemplatesDialog getTemplatesDialog() {
    return templatesDialog;
  }

  public void setTemplatesDialog(ManageTemplatesDialog templatesDialog) {
    this.templatesDialog = templatesDialog;
  }
  
  public boolean isChanged() { return changed; }
  /**
   * Keeps the apply control in step with the flag, which needs the main frame set.
   */
  public void setChanged(boolean changed) {
    this.changed = changed;
    getMainFrame().getMainPanel().getPreferencePanel().getMenuItemPanel().setApplyEnabled(isChanged());    
  }

  /**
   * "Yes" saves the pending edits and "no" discards them; "cancel", or closing the question,
   * keeps them and answers false, so the caller does not go on.
   */
  public synchronized boolean confirmSaveChanges() {
    // Without pending edits no question is shown and the caller goes on.
    if(!isChanged()) return true;
    
    int answer = AllButtonsMessage.confirm(PropertiesUtil.getConfigProperty("preference.message.saveChanges"));
    // Yes saves the current item before the flag is cleared.
    if(answer == JOptionPane.YES_OPTION) {
      MenuItemUtil.saveMenuItem(getMenuItem());
    }
    else if(answer != JOptionPane.NO_OPTION) return false;
    // Both yes and no reach here, clearing the flag and so disabling apply.
    setChanged(false);
    return true;
  }
  
  public void showSplash() {
    // Builds a new splash on every call; it is not stored in splashWindow.
    SplashWindow window = new SplashWindow(false);
    SwingUtil.centerWindow(window);
    window.setVisible(true);
  }
  public SplashWindow getSplashWindow() { return splashWindow; }
  public void setSplashWindow(SplashWindow splashWindow) { this.splashWindow = splashWindow; }
  
  /**
   * Applies the applet's size and then writes its current properties back; a failed write shows an
   * error dialog instead of throwing.
   */
  public void updateTemplate() {
    getTemplate().getApplet().applySize();
    try {
      getTemplate().getApplet().saveProperties(getTemplate().getApplet().getProperties());
    } catch (IOException e) {
      AllButtonsMessage.showMessage(PropertiesUtil.getConfigProperty("error.message.updateTemplate"), AllButtonsMessage.errorType, e);
    }
  }

}
