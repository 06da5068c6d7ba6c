/*
 * One layer of a menu item's button image, with a label, visibility and selectability flags, an
 * order and an index. getDisplayImage gives the override image when one is set and the base image
 * otherwise, so setting the override to null falls back to the base.
 */
package allbuttons.navigator.obj;

import java.awt.image.BufferedImage;

public class MenuElement {

	private BufferedImage overrideImage;

  private BufferedImage image;
  private boolean visible;
	private String label;
	private boolean selectable;
	private int order;
	private int index;
	/**
	 * Starts enabled, while visible and selectable stay false until they are set.
	 */
	private boolean enabled = true;

	public BufferedImage getDisplayImage() {
    if(overrideImage == null) {
      return image;
    }
    else {
      return overrideImage;
    }
  }
	
	
	public String getLabel() { return label;  } 
	
	public void setOverrideImage(BufferedImage image) {
	  this.overrideImage = image;
	}
	
  public void setLabel(String label) {
    this.label = label;
  }
  
  public boolean isVisible() { return visible; }
  /**
   * Only the exact string "0" hides the element; any other value shows it, and a null string
   * throws.
   */
  public void setVisible(String visible) { 
    boolean flag = true;
    if( visible.equals("0") )
      flag = false;
    this.visible = flag;
     
  }
  
  /**
   * Same rule as setVisible: "0" clears the flag and anything else sets it.
   */
  public void setSelectable(String selectable) { 
    boolean flag = true;
    if( selectable.equals("0") )
      flag = false;
    this.selectable = flag;
     
  }
  
  public void setOrder(int order) { this.order = order; }
  
  public int getIndex() { return index; }
  public void setIndex(int index) { this.index = index; }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }


  public BufferedImage getImage() {
    return image;
  }


  public void setImage(BufferedImage image) {
    this.image = image;
  }
  
  
}
