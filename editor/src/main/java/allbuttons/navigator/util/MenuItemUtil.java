package allbuttons.navigator.util;

import allbuttons.exception.AllButtonsMessage;
import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.MenuElement;
import allbuttons.navigator.obj.MenuItem;
import allbuttons.navigator.obj.SubMenuElement;
import allbuttons.navigator.obj.Template;
import allbuttons.navigator.ui.MainFrame;
import allbuttons.util.ImageUtil;
import allbuttons.util.PropertiesUtil;
import allbuttons.util.StringUtil;
import allbuttons.util.SwingUtil;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Utilities for reading, modifying and saving MenuItem
 * objects and their keys in the template properties.
 */
public class MenuItemUtil {

    /**
     * retrieves MenuItem data from properties and stores in a MenuItem instance
     */
    public static MenuItem loadMenuItem(final String menuItemName) {
        Template template = NavigatorController.getInstance().getTemplate();
		Properties properties = template.getApplet().getProperties();

		// numbered items are looked up by their name plus the non-active suffix
		final String menu_noncurrent = PropertiesUtil.getConfigProperty("applet.menuItem.nonActive");
		
		String buttonName = menuItemName;
		// Numeric names are looked up with the non-active suffix appended, while any other name
		// must exist as a key as it stands; a missing key makes the method return null.
		if( StringUtil.isNumeric( menuItemName))
			buttonName = menuItemName + menu_noncurrent;
		if( properties.getProperty( buttonName) == null)
			return null;	// nonexistent
		
		MenuItem mi = new MenuItem();
		mi.setName(menuItemName);
		
		String width = properties.getProperty(
				mi.getName() + PropertiesUtil.getConfigProperty("applet.menuItem.width"));
		if( width != null)
			mi.setWidth( Integer.valueOf( width));
		else mi.setWidth( 0);	// width defaults to 0 when not set
		
		mi.setUrl(properties.getProperty(
				mi.getName() + PropertiesUtil.getConfigProperty("applet.menuItem.url")));
		
		mi.setAudioUrl(properties.getProperty(
				mi.getName() + PropertiesUtil.getConfigProperty("applet.menuItem.audio")));
		
		mi.setFrameTarget(properties.getProperty(
				mi.getName() + PropertiesUtil.getConfigProperty("applet.menuItem.frameTarget")));
		
		// capture state names for unhovered and hovered images 
		String unhoveredName = mi.getName() + PropertiesUtil.getConfigProperty("applet.menuItem.nonActive");
		// The normal state's keys are built on the non-active name and the hover state's on the
		// active name; every other key in this class relies on that pairing.
		mi.setNonActiveName(unhoveredName);	// state name for button not hovered
		String hoveredName = mi.getName() + PropertiesUtil.getConfigProperty("applet.menuItem.active");
		mi.setActiveName(hoveredName);
		
		// capture the layer colour of the normal state
		String normalLayerColour = properties.getProperty( mi.getNonActiveName() + PropertiesUtil.getConfigProperty("applet.menuItem.colour"));
		// capture the layer colour of the hover state
		mi.setOverLayerColour( properties.getProperty( mi.getActiveName() + PropertiesUtil.getConfigProperty("applet.menuItem.colour")));
		mi.setNormalLayerColour( normalLayerColour);
		// The item has a hover layer colour only when a colour value exists for the active state.
		if(mi.getOverLayerColour() == null) mi.setHasOverLayerColour( false);
		else mi.setHasOverLayerColour( true);
		
		loadItemImages( mi, template);	// sets rollover images
		
		// capture labels for hovered and unhovered buttons
		String unhoveredText = properties.getProperty( mi.getNonActiveLabelKey());
		// The non-active label key feeds the normal text and the active label key feeds the over
		// text; buildItemProperties writes them back the same way.
		mi.setNormalText( unhoveredText);
		String hoveredText = properties.getProperty( mi.getActiveLabelKey());
		mi.setOverText( hoveredText);
		
		// capture label fonts of both states
		String font = properties.getProperty( unhoveredName + "_font");
		mi.setNormalFont( font);
		font = properties.getProperty( hoveredName + "_font");
		mi.setOverFont( font);
		
		// capture label colours of both states
		String colour = properties.getProperty( unhoveredName + "_font_colour");
		mi.setNormalColour( colour);
		colour = properties.getProperty( hoveredName + "_font_colour");
		mi.setOverColour( colour);
				
		mi.setSubMenuElements(
				buildSubMenuElements( mi.getName(), properties));
		return mi;
	}

	/**
	 * retrieves all SubMenuElement instances of the given item and returns them as an array
	 */
	private static SubMenuElement[] buildSubMenuElements( final String nameBase, Properties props) {
		SubMenuElement[] submenuelements = 
			new SubMenuElement[ countSubMenuElements( nameBase, props)];
		for( int i=0; i<submenuelements.length; i++) {
			submenuelements[i] = new SubMenuElement();
			submenuelements[i].setIndex( i);
			submenuelements[i].setLabel(
					props.getProperty( nameBase + "_" + i +
							PropertiesUtil.getConfigProperty("applet.button.label")));
			submenuelements[i].setUrl(
					props.getProperty( nameBase + "_" + i +
							PropertiesUtil.getConfigProperty("applet.menuItem.url")));
			submenuelements[i].setAudioUrl(
					props.getProperty( nameBase + "_" + i +
							PropertiesUtil.getConfigProperty("applet.menuItem.audio")));
			submenuelements[i].setFrameTarget(
					props.getProperty( nameBase + "_" + i +
							PropertiesUtil.getConfigProperty("applet.menuItem.frameTarget")));
		}
		return submenuelements;
	}
	
	private static int countSubMenuElements( String nameBase, final Properties props) {
		String label = "";
		int count = 0;
		// Counting stops at the first index that has no label key, so a gap ends the count.
		// Example: labels at _0, _1 and _3 give a count of 2.
		while( label != null) {
			label = props.getProperty( nameBase + "_" + count +
					PropertiesUtil.getConfigProperty("applet.button.label"));
			if(label != null)
				count++;
		}
		return count;
	}
	
	/**
	 * loads the images and layers of both states from the template's button directory
	 */
	private static void loadItemImages(MenuItem menuItem,
			Template template) {
		Properties properties = template.getApplet().getProperties();

		// get images and config files directories
		String imageBase = PropertiesUtil.getConfigProperty( "templates.button.images.directory");
		File template_parent = new File (template.getFile(), imageBase);
		
		// get image directory then get file from it
		File menu_file = null;
		// The name is matched as a substring, so the start and end checks win over the menu
		// directory whenever a name contains either configured image name.
		if(menuItem.getName().indexOf(
				PropertiesUtil.getConfigProperty("applet.start.image")) > -1)
			menu_file = new File
				( template_parent, PropertiesUtil.getConfigProperty( "templates.button.start.directory"));
		else if(menuItem.getName().indexOf(
				PropertiesUtil.getConfigProperty("applet.end.image")) > -1)
			menu_file = new File
				( template_parent, PropertiesUtil.getConfigProperty( "templates.button.end.directory"));
		else menu_file = new File
			( template_parent, PropertiesUtil.getConfigProperty( "templates.button.menu.directory"));
		try {
			// get the non-active state image, that updateImages also keeps as normal
			menuItem.setNormalImage( ImageUtil.loadImage( menu_file, properties, menuItem.getNonActiveName()));
			
			// get the non-active state layers
			menuItem.setElements( ImageUtil.loadLayers( menu_file, menuItem.getNonActiveName(), properties));
			
			// get the active state image, kept as hover
			menuItem.setHoverImage( ImageUtil.loadImage( menu_file, properties, menuItem.getActiveName()));
			
			// get the active state layers
			menuItem.setAltElements( ImageUtil.loadLayers( menu_file, menuItem.getActiveName(), properties));
		
		} catch (IOException x) {
			// A failed load is only printed, so any images or layers after the failing one stay as
			// they were.
			x.printStackTrace();
		}
	}

	public static MenuItem insertDefaultElement( final MenuItem menuItem) {
		SubMenuElement[] subMenuElements = menuItem.getSubMenuElements();
		// The default element always goes in slot 0, and every existing element is shifted one
		// place on and renumbered. Example: [a,b] becomes [default,a,b] with indexes 0,1,2.
		SubMenuElement[] newList = new SubMenuElement[ subMenuElements.length + 1];
		for( int i=0; i < newList.length; i++) {
			if(i == 0)
				newList[i] = new SubMenuElement( PropertiesUtil.getConfigProperty("default.menu.label"));
			else if(i > 0)
				newList[i] = subMenuElements[i-1];
			newList[i].setIndex( i);
		}
		menuItem.setSubMenuElements( newList);
		return menuItem;
	}
	
	/**
	 * removes the given SubMenuElement from the submenu and
	 * renumbers the remaining elements.
	 * 
	 * @param elementToRemove element whose index is removed
	 * @return the changed item, or the unchanged one if nothing was removed
	 */
	public static MenuItem removeElement( final MenuItem menuItem,
			final SubMenuElement elementToRemove) {
		SubMenuElement[] subMenuElements = menuItem.getSubMenuElements();
		if( subMenuElements.length == 0)
			return menuItem;
		boolean found = false;
		
		// clear every element that has the index of the element to remove
		for( int j=0; j<subMenuElements.length; j++)
			if( subMenuElements[j].getIndex() == elementToRemove.getIndex()) {
				// Every entry whose index equals that of the element to remove is set to null, so
				// a duplicate index clears more than one slot while the new array is still only
				// one shorter.
				subMenuElements[j] = null;
				found = true;
			}
		if( !found)
			return menuItem;
		
		SubMenuElement[] newMenuList =
			new SubMenuElement[ subMenuElements.length - 1];
		// j walks the new array and k the original one; on the cleared slot k is advanced once
		// more to step over it. Example: indexes 0,1,2 with 1 removed gives new[0]=old[0],
		// new[1]=old[2], renumbered to 0 and 1.
		for( int j=0, k=0; j<newMenuList.length; j++, k++)
		// skip the cleared entry of the original list
			if( subMenuElements[k] == null) {
				// This reads k+1 without checking that it is in range, and it relies on exactly
				// one cleared slot being found before the end of the array.
				newMenuList[j] = subMenuElements[k+1];
				newMenuList[j].setIndex( j);
				k++;
			} else {	// maintain an index into original list
				newMenuList[j] = subMenuElements[k];
				newMenuList[j].setIndex( j);
			}
		menuItem.setSubMenuElements( newMenuList);
		return menuItem;
	}

	public static MenuItem replaceElement( final MenuItem menuItem,
			final SubMenuElement elementToSave) {
		SubMenuElement[] subMenuElements = menuItem.getSubMenuElements();
		// The element's own index decides which slot it replaces, so it must lie within 0 and
		// length-1.
		subMenuElements[elementToSave.getIndex()] = elementToSave;
		menuItem.setSubMenuElements( subMenuElements);
		return menuItem;
	}

	/**
	 * swaps the position of the given element with the next element down
	 * @return the changed item, or null if the element is the last one
	 */
	public static MenuItem moveElementDown( final MenuItem menuItem, final SubMenuElement element) {
		SubMenuElement[] subMenuElements = menuItem.getSubMenuElements();
		// The last element cannot move down, and null is returned then rather than the unchanged
		// item, so callers must check for null.
		if( element.getIndex() == subMenuElements.length-1)
			return null;	// can't be moved down this way

		// swap with the next element
		int i = element.getIndex();
		SubMenuElement tempElement = subMenuElements[ i];
		tempElement.setIndex( i + 1);
		SubMenuElement next = subMenuElements[i+1];
		next.setIndex( i);
		// The indexes were just set to i+1 and i, so these two writes store the pair swapped.
		// Example: i=2 puts the element at slot 3 and the old slot-3 element at slot 2.
		subMenuElements[ tempElement.getIndex()] = tempElement;
		subMenuElements[ next.getIndex()] = next;
		
		menuItem.setSubMenuElements( subMenuElements);
		return menuItem;
	}

	/**
	 * swaps the position of the given element with the next element up
	 * @return the changed item, or null if the element is the first one
	 */
	public static MenuItem moveElementUp( final MenuItem menuItem, final SubMenuElement element) {
		SubMenuElement[] subMenuElements = menuItem.getSubMenuElements();
		// The first element cannot move up, and null is returned then rather than the unchanged
		// item.
		if( element.getIndex() == 0)
			return null;	// can't be moved up this way

		// swap with the previous element
		int i = element.getIndex();
		SubMenuElement tempElement = subMenuElements[ i];
		tempElement.setIndex( i-1);
		SubMenuElement next = subMenuElements[i-1];
		next.setIndex( i);
		// The indexes were just set to i-1 and i, so these writes swap the two entries. Example:
		// i=2 puts the element at slot 1 and the old slot-1 element at slot 2.
		subMenuElements[ tempElement.getIndex()] = tempElement;
		subMenuElements[ next.getIndex()] = next;
		
		menuItem.setSubMenuElements( subMenuElements);
		return menuItem;
	}
	/**
	 * builds the properties of the given item and writes them
	 * into the template properties.
	 */
	public static void saveMenuItem( MenuItem menuItem) {
		
		SwingUtil.setWaitCursor(true);
		Properties properties = buildItemProperties( menuItem);
		
		// write template properties
		try {
			writeTemplateProperties( menuItem.getName(), properties);
		} catch(IOException x) {
			AllButtonsMessage.showMessage( PropertiesUtil.getConfigProperty ("error.message.applyChanges"),
	    			AllButtonsMessage.errorType, x);
			SwingUtil.setWaitCursor(false);
	        return;
		}
		
		SwingUtil.setWaitCursor(false);
		// the changes are saved
		NavigatorController.getInstance().setChanged( false);
	}

	/**
	 * copies all values of the item into a new set of properties
	 */
	private static Properties buildItemProperties(MenuItem menuItem) {
		String key = "";	// assigned for clarity later
		String value = "";
		Properties properties = new Properties();

		// item width
		String widthKey = menuItem.getName() + PropertiesUtil.getConfigProperty("applet.menuItem.width");
		int width = menuItem.getWidth();
		// A width of 0 writes nothing under this key, but the "_width" key further down is always
		// written with the width.
		if(width > 0)	// don't store anything in the properties to reset width if 0
			PropertiesUtil.putProperty(widthKey, String.valueOf(width), properties);
		
		/* state names. keys of the start and end buttons are reduced
		 * to the start and end image names
		 */
		key = stateKeyOf( menuItem.getName() + PropertiesUtil.getConfigProperty("applet.menuItem.active"));
		value = menuItem.getActiveName();
		PropertiesUtil.putProperty(key, value, properties);
		
		key = stateKeyOf(menuItem.getName() + PropertiesUtil.getConfigProperty("applet.menuItem.nonActive"));
		value = menuItem.getNonActiveName();
		PropertiesUtil.putProperty(key, value, properties);
		
		// frame target
		key = menuItem.getName() + PropertiesUtil.getConfigProperty("applet.menuItem.frameTarget");
		value = menuItem.getFrameTarget();
		PropertiesUtil.putProperty(key, value, properties);

		// colour values of both states
		key = menuItem.getActiveName() + PropertiesUtil.getConfigProperty("applet.menuItem.colour");
		value = menuItem.getOverLayerColour();
		PropertiesUtil.putProperty(key, value, properties);
		key = menuItem.getNonActiveName() + PropertiesUtil.getConfigProperty("applet.menuItem.colour");
		value = menuItem.getNormalLayerColour();
		PropertiesUtil.putProperty(key, value, properties);
		
		// labels
		key = menuItem.getActiveLabelKey();
		value = menuItem.getOverText();
		PropertiesUtil.putProperty(key, value, properties);
		key = menuItem.getNonActiveLabelKey();
		value = menuItem.getNormalText();
		PropertiesUtil.putProperty(key, value, properties);
		
		// fonts and font colours
		key = menuItem.getActiveName() + "_font";
		value = menuItem.getOverFont();
		PropertiesUtil.putProperty(key, value, properties);
		key = menuItem.getNonActiveName() + "_font";
		value = menuItem.getNormalFont();
		PropertiesUtil.putProperty(key, value, properties);
		key = menuItem.getNonActiveName() + "_font_colour";
		value = menuItem.getNormalColour();
		PropertiesUtil.putProperty(key, value, properties);
		
		key = menuItem.getName() + PropertiesUtil.getConfigProperty("applet.menuItem.url");
		value = menuItem.getUrl();
		PropertiesUtil.putProperty(key, value, properties);
		key = menuItem.getActiveName() + "_font_colour";
		value = menuItem.getOverColour();
		PropertiesUtil.putProperty(key, value, properties);
		key = menuItem.getName() + "_width";
		value = String.valueOf(menuItem.getWidth());
		PropertiesUtil.putProperty(key, value, properties);

		// save the submenu properties
		Properties newProps = buildSubElementProperties( menuItem);
		// The old submenu keys are removed from the template properties before the new ones are
		// merged in, so elements that were deleted leave no keys behind.
		removeItemSubKeys( menuItem);
		// now add the new properties and return
		Properties temp = PropertiesUtil.mergeProperties(properties, newProps);
		// adds the layer visibility of both states
		return PropertiesUtil.mergeProperties(
				PropertiesUtil.mergeProperties( temp,
						buildLayerVisibleProperties( menuItem.getNonActiveName(), menuItem.getElements())),
				buildLayerVisibleProperties( menuItem.getActiveName(), menuItem.getAltElements()));
	}
	
	private static String stateKeyOf( final String source) {
		final String menu_new = PropertiesUtil.getConfigProperty("applet.start.image"),
			menu_end = PropertiesUtil.getConfigProperty("applet.end.image");
		if(source.startsWith( menu_new))
			return menu_new;
		else if(source.startsWith( menu_end))
			return menu_end;
		else return source;
	}
	
	/* removes the item's submenu keys, which start with
	 * the item name, "_" and a digit
	 */
	private static void removeItemSubKeys( final MenuItem menuItem) {
		Template template = NavigatorController.getInstance().getTemplate();
		Properties props = template.getApplet().getProperties();
		
		String itemKey = menuItem.getName() + "_";
		
		Enumeration enu = props.propertyNames();
		while(enu.hasMoreElements()) {
			String key = (String) enu.nextElement();
			// these always have the format menuItem name + "_" + integer + any remaining text
			if(key.startsWith( itemKey)
					&& StringUtil.isNumeric( key.substring( itemKey.length(), itemKey.length() + 1)))
				props.remove( key);
		}
		NavigatorController.getInstance().getTemplate().getApplet().setProperties( props);
	}
	
	/** collects properties keyed on itemName_n, where
	 *   n is an integer, followed by the indicated suffix(es) 
	 */
	private static Properties buildSubElementProperties( MenuItem menuItem) {
		String nameprefix = menuItem.getName();
		Properties newProps = new Properties();
		
		SubMenuElement[] elements = menuItem.getSubMenuElements();
		for(int i = 0; i < elements.length; i++) {
			String key = new String();	// declared for clarity until overwritten
			String value = new String();
			key = nameprefix + "_" + i +
				PropertiesUtil.getConfigProperty("applet.button.label");
			value = elements[i].getLabel();
			PropertiesUtil.putProperty( key, value, newProps);
			
			key = nameprefix + "_" + i +
				PropertiesUtil.getConfigProperty("applet.menuItem.url");
			value = elements[i].getUrl();
			PropertiesUtil.putProperty( key, value, newProps);
			
			key = nameprefix + "_" + i +
				PropertiesUtil.getConfigProperty("applet.menuItem.audio");
			value = elements[i].getAudioUrl();
			PropertiesUtil.putProperty( key, value, newProps);
			
			key = nameprefix + "_" + i +
				PropertiesUtil.getConfigProperty("applet.menuItem.frameTarget");
			value = elements[i].getFrameTarget();
			PropertiesUtil.putProperty( key, value, newProps);
		}
		return newProps;
	}
	
	/* adds the visibility (true or false) of every layer */
	private static Properties buildLayerVisibleProperties( final String nameBase, MenuElement[] menuElements) {
		// A null layer array gives null rather than empty properties, and that null is passed on
		// to the merge.
		if(menuElements == null)
			return null;
		Properties props = new Properties();
		for( int j=0; j<menuElements.length; j++) {
			final String key = nameBase + "_" + j +
				PropertiesUtil.getConfigProperty("applet.menuItem.layer.visible");
			String value = Boolean.TRUE.toString();
			if(!menuElements[j].isVisible())
				value = Boolean.FALSE.toString();
			PropertiesUtil.putProperty( key, value, props);
		}
		return props;
	}

	private static void writeTemplateProperties(String itemname, Properties newProps) throws IOException {
		Template template = NavigatorController.getInstance().getTemplate();
		Properties templateProps = template.getApplet().getProperties();

		// update copy of properties for the template set
		// Only the keys of newProps are copied over the template properties.
		Enumeration enu = newProps.propertyNames();
		while(enu.hasMoreElements()) {
			String key = (String) enu.nextElement();
			templateProps.setProperty(key, newProps.getProperty(key));
		}

		// save assembled and modified properties
		NavigatorController.getInstance().getTemplate().getApplet().saveProperties(templateProps);
	}
	
	/** adds an extra button having only default values.
	 * Do so by preparing properties for a single button,
	 * removing indexed buttons from template properties,
	 * merging the new or modified properties into
	 * template, and updating properties in the
	 * template.
	 */
	public static void addButton() {
		try {
			SwingUtil.setWaitCursor( true);
			MenuItem mi = loadMenuItem("0");
			String labelKey = PropertiesUtil.getConfigProperty("default.menu.label");
			mi.setNormalText( labelKey);
			mi.setOverText( labelKey);
			mi.setSubMenuElements( new SubMenuElement[0]);
			mi.setUrl( null);
			// The new button starts with the images of button 0 and the default label, resized to
			// its labels before its properties are built.
			updateItemLayout( mi, true);
			
			// copy the keys that are not indexed; the new item's own keys are built last, since
			// building them drops the sub menu keys of item 0 from the template
			Properties newProperties = removeIndexedProperties();
			
			// must now rename keys from 1, 2, ...,
			// as new menu items are added on
			int currentIndex = 0;
			Properties indexedProps = new Properties();
			// Each block n is copied from the template properties renamed to n+1, until the first
			// index with no keys returns null.
			while( indexedProps != null) {
				// copy of the currentIndex keys, renamed to the next index
				indexedProps = renameIndexKeys( currentIndex, currentIndex+1,
						NavigatorController.getInstance().getTemplate().getApplet().getProperties());
				
				// merge into newProperties
				newProperties = PropertiesUtil.mergeProperties( newProperties, indexedProps);
				currentIndex++;
			}
			newProperties = PropertiesUtil.mergeProperties( newProperties, buildItemProperties( mi));
			// save, then select the new item
			try {
				NavigatorController.getInstance().getTemplate().getApplet().saveProperties( newProperties);
			} catch(IOException x) {
				AllButtonsMessage.showMessage( PropertiesUtil.getConfigProperty ("error.message.addButton"),
		    			AllButtonsMessage.errorType, x);
		        x.printStackTrace();
			}
			NavigatorController.getInstance().selectMenuItem( mi.getName());
		} finally {
			// always turn the wait cursor off
			SwingUtil.setWaitCursor( false);
		}
	}
	
	/** removes all keys starting with a digit from the template
	 * properties and returns the rest
	 */
	private static Properties removeIndexedProperties() {
		// This works on a copy of the template properties; the template keeps its own until saved.
		Properties templateProperties = NavigatorController.getInstance().getTemplate().getApplet().getProperties();
		Properties splitProperties = templateProperties;
		Enumeration e = splitProperties.propertyNames();
		while( e.hasMoreElements()) {
			String keyName = (String) e.nextElement();
			// remove key if it begins with a number
			if( Character.isDigit( keyName.charAt(0)))
				splitProperties.remove( keyName);
		}
		return splitProperties;
	}
	
	/** returns the template properties whose key starts with the
	 * given index, or null if there are none
	 */
	private static Properties extractIndexedProperties( int selector) {
		Properties indexedProps = null;
		Properties templateProperties = NavigatorController.getInstance().getTemplate().getApplet().getProperties();
		
		// copy the matching properties
		Enumeration e = templateProperties.propertyNames();
		while( e.hasMoreElements()) {
			String keyName = (String) e.nextElement();
			if(keyName.startsWith( selector + "_")) {
				String value = templateProperties.getProperty( keyName);
				if( indexedProps == null)
					indexedProps = new Properties();
				indexedProps.setProperty( keyName, value);
			}
		}
		return indexedProps;
	}

	/** counts the numbered menu items from 0 up to the first missing one */
	private static int countMenuItems() {
		int i = 0;
		MenuItem mi = new MenuItem();
		for( ; mi != null; i++)
			mi = loadMenuItem( String.valueOf( i));
		// The loop runs once more after the first null load, so i-1 is the number of items.
		// Example: items 0 to 2 give 3.
		return i-1;
	}
	
	/** deletes the given button and moves the following buttons up by one index */
	public static void deleteButton( MenuItem menuItem) {
		try {
			SwingUtil.setWaitCursor( true);
			// A single remaining button is never deleted.
			if( countMenuItems() <= 1)	// cannot delete from groups of length 1 (just modify instead)
				return;
			Properties currentProperties = removeIndexedProperties();
			int index = Integer.valueOf( menuItem.getName());
			
			// extract and save properties before the deleted button
			Properties toMerge = new Properties();
			// Blocks before the deleted index are copied unchanged; toMerge stays non-null for the
			// loop below unless a block is missing or index is 0.
			for( int i = 0; i < index; i++) {
				toMerge = extractIndexedProperties(i);
				currentProperties = PropertiesUtil.mergeProperties( currentProperties, toMerge);
			}
			// remove button properties matching the name
			Properties remaining = removePrefixedProperties( menuItem.getName());
			
			// rename all properties indexed after the deleted button
			int newIndex = index+1;	// first index after the deleted one
			// Each following block is renamed one index lower until a block is missing.
			while( toMerge != null) {
				// lower the index by one
				toMerge = renameIndexKeys( newIndex, newIndex-1, remaining);
				currentProperties = PropertiesUtil.mergeProperties( currentProperties, toMerge);
				newIndex++;
			}
			try {
				NavigatorController.getInstance().getTemplate().getApplet().saveProperties( currentProperties);
			} catch(IOException x) {
				AllButtonsMessage.showMessage( PropertiesUtil.getConfigProperty ("error.message.addButton"),
		    			AllButtonsMessage.errorType, x);
		        x.printStackTrace();
			}
			
			NavigatorController.getInstance()
				.selectMenuItem( "0");	// back to 'home'
		} finally {
			SwingUtil.setWaitCursor( false);
		}
	}
	
	/**
	 * @param selectedIndex name of deleted item (integer with
	 * no trailing letters)
	 * @return the template properties without the keys starting with selectedIndex
	 */
	private static Properties removePrefixedProperties( String selectedIndex) {
		Properties templateProperties = NavigatorController.getInstance().getTemplate().getApplet().getProperties();
		// now remove from the object
		Enumeration e = templateProperties.propertyNames();
		while( e.hasMoreElements()) {
			String key = (String) e.nextElement();
			if(key.startsWith( selectedIndex + "_"))
				templateProperties.remove( key);
		}
		// return the remaining properties
		return templateProperties;
	}
	
	/**
	 * renames a block of keys starting with from to a block starting with to
	 * 
	 * @param fromBlock
	 * @param toBlock
	 * @param indexedProperties
	 * @return Properties object containing the renamed properties,
	 * or null if there are no matching keys
	 */
	private static Properties renameIndexKeys( int fromBlock, int toBlock,
			Properties indexedProperties) {
		String fromDigit = String.valueOf( fromBlock),
			toDigit = String.valueOf( toBlock);
		Properties newProperties = null;

		Enumeration e = indexedProperties.propertyNames();
		for( int i = 0; e.hasMoreElements(); i++) {
			String key = (String) e.nextElement(),
				value = indexedProperties.getProperty( key);
			if( key.startsWith( fromDigit + "_")) {
				String newName = toDigit + key.substring( fromDigit.length());
				if( newProperties == null)
					newProperties = new Properties();
				// Values ending with the active suffix are rewritten to the new key name, so the
				// stored state names follow the renamed block.
				if(value.endsWith( PropertiesUtil.getConfigProperty("applet.menuItem.active")))
					value = newName;	// stores the name of the active key if this is stored
				newProperties.setProperty( newName, value);
			}
		}
		return newProperties;
	}
	
	/** moves the selected button down by one index */
	public static void moveButtonDown( MenuItem menuItem) {
		try {
			String selectedIndex = menuItem.getName();
			if( !StringUtil.isNumeric( selectedIndex))
				return;	// not a numeric index
	
			SwingUtil.setWaitCursor( true);
			
			int index = Integer.valueOf( selectedIndex);
			Properties templateProperties = removeIndexedProperties();
			Properties keyBlock = new Properties();
			
			// merge keyblocks before the i^th = selected Index
			for( int i = 0; i < index; i++) {
				keyBlock = extractIndexedProperties(i);
				templateProperties = PropertiesUtil.mergeProperties( templateProperties, keyBlock);
			}
			Properties properties = NavigatorController.getInstance().getTemplate().getApplet().getProperties();
			keyBlock = renameIndexKeys( index, index+1, properties);
			// When there is no following button, the method returns before anything is saved; the
			// finally block still resets the cursor.
			if(loadMenuItem( String.valueOf( index+1)) == null)
				return;	// cannot move down/out of range
			// merge with final properties
			templateProperties = PropertiesUtil.mergeProperties( templateProperties, keyBlock);
			
			// merge the properties of key at i+1 renamed to i
			String moved = String.valueOf( index+1);
			keyBlock = renameIndexKeys( index+1, index, properties);
			templateProperties = PropertiesUtil.mergeProperties( templateProperties, keyBlock);
			// Blocks after the swapped pair are copied unchanged until the first missing index.
			index+=2;
			while(keyBlock != null) {
				keyBlock = extractIndexedProperties( index);
				templateProperties = PropertiesUtil.mergeProperties( templateProperties, keyBlock);
				index++;
			}
			applyItem( templateProperties, moved, PropertiesUtil.getConfigProperty ("error.message.addButton"));
		} finally {
			SwingUtil.setWaitCursor( false);
		}
	}
	
	/** merges with the properties and saves, then selects the named item in its new place */
	private static void applyItem( Properties newProperties, String menuItemName, final String eventLog) {
		// save and merge into templateProperties the moved items
		saveAndRefresh( newProperties, eventLog);
		NavigatorController.getInstance().selectMenuItem( menuItemName);
	}

	/** saves the properties and shows the template again */
	private static void saveAndRefresh( final Properties newProperties, final String eventLog) {
		saveTemplateProperties( newProperties, eventLog);
		NavigatorController.getInstance().showTemplate();
	}
	
	/** saves newProperties in a generic way */
	private static void saveTemplateProperties( Properties newProperties, final String eventLog) {
		try {
			NavigatorController.getInstance().getTemplate().getApplet().saveProperties( newProperties);
		} catch(IOException x) {
			AllButtonsMessage.showMessage( eventLog,
	    			AllButtonsMessage.errorType, x);
	        x.printStackTrace();
		}
	}
	
	/** replaces the properties of the template */
	private static void replaceTemplateProperties( Properties newProperties, final String eventLog) {
		NavigatorController.getInstance().getTemplate().getApplet().replaceProperties( newProperties);
	}
	
	/** moves the selected button up by one index */
	public static void moveButtonUp( MenuItem menuItem) {
		try {
			String selectedIndex = menuItem.getName();
			if( !StringUtil.isNumeric( selectedIndex))
				return;	// not a numeric index
			
			SwingUtil.setWaitCursor( true);
			
			int index = Integer.valueOf( selectedIndex);
			// Index 0 cannot move up.
			if( index < 1)
				return;
			Properties templateProperties = removeIndexedProperties();
			Properties keyBlock = new Properties();
			
			// merge keyblocks before the (i-1)^th, i = selected Index
			for( int i = 0; i < index-1; i++) {
				keyBlock = extractIndexedProperties(i);
				templateProperties = PropertiesUtil.mergeProperties( templateProperties, keyBlock);
			}
			// merge the properties of the i^th key renamed to i-1
			Properties properties = NavigatorController.getInstance().getTemplate().getApplet().getProperties();
			keyBlock = renameIndexKeys( index, index-1, properties);
			
			// merge with final properties
			templateProperties = PropertiesUtil.mergeProperties( templateProperties, keyBlock);
			
			// merge the properties of key at i-1 renamed to i
			String moved = String.valueOf( index-1);
			keyBlock = renameIndexKeys( index-1, index, properties);
			templateProperties = PropertiesUtil.mergeProperties( templateProperties, keyBlock);
			// After the swap index is one past the original; blocks from there are copied until
			// one is missing.
			index++;
			while(keyBlock != null) {
				keyBlock = extractIndexedProperties( index);
				templateProperties = PropertiesUtil.mergeProperties( templateProperties, keyBlock);
				index++;
			}
			applyItem( templateProperties, moved, PropertiesUtil.getConfigProperty ("error.message.addButton"));
		} finally {
			SwingUtil.setWaitCursor( false);
		}
	}
	
	/** updates the item width for its labels, depending on
	 * the template setting */
	public static void updateItemLayout( MenuItem mi, final boolean resize) {
		// The parity of the applet type decides the mode: even fits this item alone, odd applies
		// one width to every button in the template.
		int appletType = NavigatorController.getInstance().getTemplate().getAppletType();
		
		if(!resize) {				// reset the item width to 0
			mi.setWidth( 0);
			NavigatorController.getInstance().setMenuItem( mi);
			if(!TemplateUtil.isEven( appletType))
				updateTemplateWidth( 0);
			NavigatorController.getInstance().updateImages( mi);
		} else if( TemplateUtil.isEven( appletType))
				fitItemToLabels( mi);
		 else applyLabelWidth( mi, resize);
	}
	
	/**
	 * sets the width of the given MenuItem to fit its labels
	 * @param menuItem
	 */
	private static void fitItemToLabels( MenuItem menuItem) {
		// measures labels
		int labelWidth = measureLabelWidth( menuItem);
		// updates width
		menuItem.setWidth( labelWidth);
		// updates selected item
		NavigatorController.getInstance().setMenuItem( menuItem);
		// updates image
		NavigatorController.getInstance().updateImages( menuItem);
	}
	
	@SuppressWarnings("unused")
	private static int measureLabelWidth( MenuItem menuItem) {
		final String hoveredText = menuItem.getOverText(),
			unhoveredText = menuItem.getNormalText();
		Image image = menuItem.getHoverImage();
		final String hoveredFont = menuItem.getOverFont(),
			unhoveredFont = menuItem.getNormalFont();
		
		// Without fonts for both states the width is 0.
		if(hoveredFont == null || unhoveredFont == null)	// no fonts: width 0
			return 0;
		
		Font fontHovered = Font.decode( hoveredFont),
			fontNormal = Font.decode( unhoveredFont);
		int widthHovered = 0;
		int widthNormal = 0;
		widthHovered = measureStringWidth( image, fontHovered, hoveredText);
		widthNormal = measureStringWidth( image, fontNormal, unhoveredText);
		return widthHovered > widthNormal ? widthHovered : widthNormal;
	}
	
	@SuppressWarnings("unused")
	private static int measureStringWidth( Image image, Font font, final String text) {
		MainFrame mainFrame = NavigatorController.getInstance().getMainFrame();
		// The image size is read but not used in the measurement.
		int imageWidth = image.getWidth( mainFrame);
		int imageHeight = image.getHeight( mainFrame);
		// measure string using the main frame's graphics context
		Graphics g = mainFrame.getGraphics();
		g.setFont( font);
		int width = g.getFontMetrics().stringWidth( text);
		g.dispose();
		return width;
	}
	
	/** sets the item width to its widest label and sets
	 * all widths in the template to it */
	public static void applyLabelWidth( MenuItem mi, final boolean resize) {
		int width = 0;
		
		width = measureLabelWidth( mi);
		// set item properties
		mi.setWidth( width);
		NavigatorController.getInstance().setMenuItem( mi);
		
		// set template properties
		updateTemplateWidth( width);
		NavigatorController.getInstance().updateImages( mi);
	}
	
	/* sets all widths in the template to the widest label */
	public static void updateAllLabelWidths() {
			int max = maxLabelWidth();
			updateTemplateWidth( max);
	}
	
	/* measures then returns the maximum label width among all menu items */
	private static int maxLabelWidth() {
		int max = 0;
		
		// measure all label widths, keep the max
		int digit=0;
		// The first pass measures an empty item, which gives 0 because it has no fonts; loading
		// stops at the first missing index.
		MenuItem mi = new MenuItem();
		while ( mi != null) {
			int width = measureLabelWidth( mi);
			if ( max < width)
				max = width;
			mi = loadMenuItem( String.valueOf( digit));
			digit++;
		}
		return max;
	}
	
	private static void updateTemplateWidth( final int width) {
		Properties props = setWidthProperties(
				NavigatorController.getInstance().getTemplate().getApplet().getProperties(), width);
		replaceTemplateProperties( props, PropertiesUtil.getConfigProperty ("error.message.updateTemplate"));
	}
	
	/** finds all menu item properties and extends them to width,
	 * including the simple start and end buttons, then
	 * returns the updated properties. */
	public static Properties setWidthProperties( Properties properties, final int width) {
		int buttonNumber = 0;
		final String earliestState = PropertiesUtil.getConfigProperty("applet.menuItem.nonActive"),
			widthKeyName = PropertiesUtil.getConfigProperty ("applet.menuItem.width");
		String value = "";
		// The width is set for each button index starting at 0 until the first missing index.
		while( value != null) {
			value = properties.getProperty( String.valueOf( buttonNumber)
				+ earliestState);
			if( value != null)
				properties.setProperty( String.valueOf( buttonNumber)
					+ widthKeyName, String.valueOf( width));
			buttonNumber++;
		}
		properties.setProperty(
				PropertiesUtil.getConfigProperty("applet.start.image") + widthKeyName,
				String.valueOf( width));
		properties.setProperty(
				PropertiesUtil.getConfigProperty("applet.end.image") + widthKeyName,
				String.valueOf( width));
		return properties;
	}
	
	/** reads the label alignment setting, 1 if none is set */
	public static int getLabelAlignment( Properties props) {
		if(props == null)
			return 1;
		String labelkey = PropertiesUtil.getConfigProperty("applet.align.menuItem.labels");
		if(labelkey == null)
			return 1;
		String setting = props.getProperty( labelkey);
		if(setting == null)
			return 1;
		// A non-numeric setting throws NumberFormatException.
		return Integer.valueOf( setting);
	}
	
	/** returns true if any layer element of the item for the
	 * current mouse state is shown.
	 */
	public static boolean isItemShown( MenuItem mi) {
		// The "mouse_off" state uses the over elements; every other state uses the alternate
		// elements.
		if(NavigatorController.getInstance().getCurrentMouseState()
				.equals( "mouse_off"))
			return anyElementVisible( mi.getElements());
		return anyElementVisible( mi.getAltElements());
	}
	
	private static boolean anyElementVisible( MenuElement[] e) {
		// A null array throws here.
		for( int j=0; j<e.length; j++)
			if(e[ j].isVisible())
				return true;
		return false;
	}
}
