/*
 * Holds one menu button's settings in normal and over (hover) variants: text, font, colour, layer
 * colour and element layers, plus the composed image for each state. The controller's updateImages
 * builds the normal image from elements and the hover image from altElements, and previews one of
 * them. Width, URL, frame target and sub menu entries complete the item. Label keys come from the
 * active and non-active names, and isRegularItem checks the name against the configured start and
 * end image names.
 */
package allbuttons.navigator.obj;

import allbuttons.util.PropertiesUtil;

import java.awt.Image;

public class MenuItem {

	private String name;
	private String normalLayerColour;
	private String overLayerColour;
	/**
	 * Kept apart from overLayerColour; setting one does not change the other.
	 */
	private boolean hasOverLayerColour;
	private Image normalImage;
	private Image hoverImage;
	private String nonActiveName;
	private String activeName;
	/**
	 * Normal-state layers; the controller makes elements[0] current when the item is selected.
	 */
	private MenuElement[] elements;
	/**
	 * Hover-state layers used to compose the hover image.
	 */
	private MenuElement[] altElements;
	private String normalText;
	private String overText;
	private String normalFont;
	/**
	 * Font strings are turned into Font objects with Font.decode when images are composed.
	 */
	private String overFont;
	private String normalColour;
	private String overColour;
	private String url;
	private SubMenuElement[] subMenuElements;
	private String audioUrl;
	/**
	 * Zero until set; passed as the width when the button images are composed.
	 */
	private int width = 0;
	private String frameTarget;
	
  public MenuItem() {
    super();
  }

  public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getOverLayerColour() {
    return overLayerColour;
  }

  public void setOverLayerColour(String overLayerColour) {
    this.overLayerColour = overLayerColour;
  }

  public String getNormalLayerColour() { return normalLayerColour;  }
  public void setNormalLayerColour(String normalLayerColour) {  this.normalLayerColour = normalLayerColour; }

	public boolean hasOverLayerColour() {
		return hasOverLayerColour;
	}
	
	public void setHasOverLayerColour(boolean hasOverLayerColour) {
		this.hasOverLayerColour = hasOverLayerColour;
	}

  public Image getNormalImage() {
    return normalImage;
  }

  public void setNormalImage(Image normalImage) {
    this.normalImage = normalImage;
  }

  public Image getHoverImage() {
    return hoverImage;
  }

  public void setHoverImage(Image hoverImage) {
    this.hoverImage = hoverImage;
  }

  public String getActiveName() {
    return activeName;
  }

  public void setActiveName(String activeName) {
    this.activeName = activeName;
  }

  public String getNonActiveName() {
    return nonActiveName;
  }

  public void setNonActiveName(String nonActiveName) {
    this.nonActiveName = nonActiveName;
  }

  public MenuElement[] getElements() {
    return elements;
  }

  public void setElements(MenuElement[] elements) {
    this.elements = elements;
  }

	public MenuElement[] getAltElements() {
		return altElements;
	}
	
	public void setAltElements(MenuElement[] elements) {
		this.altElements = elements;
	}
	
  public String getOverText() {
    return overText;
  }
  public void setOverText(String overText) {
    this.overText = overText;
  }
  public String getNormalText() {
    return normalText;
  }
  public void setNormalText(String normalText) {
    this.normalText = normalText;
  }
  /**
   * Gives both the normal and over states the same text.
   */
  public void setTexts(String text) {
  	setOverText(text);
  	setNormalText(text);
  }

	public String getOverFont() {
		return overFont;
	}
	public void setOverFont(String overFont) {
		this.overFont = overFont;
	}
	public String getNormalFont() {
		return normalFont;
	}
	public void setNormalFont(String normalFont) {
		this.normalFont = normalFont;
	}
	
	public String getOverColour() {
		return overColour;
	}
	public void setOverColour(String overColour) {
		this.overColour = overColour;
	}
	public String getNormalColour() {
		return normalColour;
	}
	public void setNormalColour(String normalColour) {
		this.normalColour = normalColour;
	}
	
	/**
	 * Never returns null; an unset URL reads as an empty string.
	 */
	public String getUrl() {
		if(url == null) return "";
		
		return url;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}

	public SubMenuElement[] getSubMenuElements() {
		return subMenuElements;
	}

	public void setSubMenuElements(SubMenuElement[] subMenuElements) {
		this.subMenuElements = subMenuElements;
	}

	public void setAudioUrl(String audioUrl) {
		this.audioUrl = audioUrl;
	}
	
	/**
	 * Property key built from the active name, e.g. "home" gives "home_label".
	 */
	public String getActiveLabelKey() {
		return getActiveName() + "_label";
	}

	public String getNonActiveLabelKey() {
		// Same rule for the non-active name; a null name gives "null_label".
		return getNonActiveName() + "_label";
	}
	
	/**
	 * False when the name equals the configured start or end image name; a null name throws.
	 */
	public boolean isRegularItem() {
	  if( (this.getName().equals(PropertiesUtil.getConfigProperty("applet.start.image")))
	      || (this.getName().equals(PropertiesUtil.getConfigProperty("applet.end.image"))) ) 
	    return false;
	  return true;
	}

  public int getWidth() {
    return width;
  }

  public void setWidth(int width) {
    this.width = width;
  }

	public String getFrameTarget() {
		return frameTarget;
	}

	public void setFrameTarget(String frameTarget) {
		this.frameTarget = frameTarget;
	}
	
  public boolean hasSubMenus() {
    // A null array and an empty one both count as having no sub menus.
    if(getSubMenuElements() == null || getSubMenuElements().length == 0) return false;
    return true;
  }

}
