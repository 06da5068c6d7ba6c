/*
 * Property keys for a menu item's active and non-active fonts.
 */
package allbuttons.navigator.constants;

public interface Constants {
  
  public static final String fontKeys[] = new String[] {"font_active", "font_non_active"};

}
