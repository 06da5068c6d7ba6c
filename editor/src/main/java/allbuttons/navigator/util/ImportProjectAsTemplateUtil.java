package allbuttons.navigator.util;

import allbuttons.exception.AllButtonsMessage;
import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.Template;
import allbuttons.util.FileUtil;
import allbuttons.util.PropertiesUtil;
import allbuttons.util.StringUtil;
import allbuttons.util.SwingUtil;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Convenience methods used for importing a project properties as if it was a template,
 * i.e. set all the properties of the current template with the properties from the selected project (project.properties)
 * 
 */
public class ImportProjectAsTemplateUtil {

	/**
	 * Override the properties of the current template with the properties from the selected project
	 */
	public static void importProjectAsTemplate() {

		// get selected project file
		File projectFile = FileUtil.chooseProjectFile();

		// Cancelling the chooser, or the question about a pending item edit, leaves the template
		// untouched; the import then shows the selected item as imported.
		if (projectFile == null || !NavigatorController.getInstance().confirmSaveChanges()) {
			return;
		}

		try {

			SwingUtil.setWaitCursor(true);

			Properties props = null;
			props = PropertiesUtil.loadProperties(projectFile);

			Template template = NavigatorController.getInstance().getTemplate();

			// The merge also strips menu item keys from the template's own property object.
			props = mergeProperties(props, template);

			// update current template with the new properties
			NavigatorController.getInstance().getTemplate().getApplet().startWithProperties(props);

			// Label widths are recalculated only when the template's applet type is odd.
			if (!TemplateUtil.isEven(NavigatorController.getInstance().getTemplate().getAppletType())) {
				MenuItemUtil.updateAllLabelWidths();
			}

			// show current template
			NavigatorController.getInstance().getTemplate().getApplet().reinitialize();
			NavigatorController.getInstance().showTemplate();

		} catch (IOException oops) {
			AllButtonsMessage.showMessage(PropertiesUtil.getProperty("error.message.importProjectAsTemplate"), AllButtonsMessage.errorType, oops);
		} finally {
			SwingUtil.setWaitCursor(false);
		}
	}

	/**
	 * Merges the project properties into a full set of properties based on the existing template
	 * @param props properies from a project
	 * @param template the current template
	 * @return merged properties
	 * @throws IOException thrown if problem getting properties from current template
	 */
	public static Properties mergeProperties(Properties props, Template template) throws IOException {

		Properties templateProps = template.getApplet().getProperties();

		return mergeProperties(props, templateProps);
	}

	/**
	 * Merges the project properties into a full set of properties based on the existing template
	 * @param props properies from a project
	 * @param templateProps properties from the current template
	 * @return merged properties
	 * @throws IOException thrown if problem getting properties from current template
	 */
	public static Properties mergeProperties(Properties props, Properties templateProps) throws IOException {

        String[] propertiesToIgnore = StringUtil.split(PropertiesUtil.getProperty("import.project.template.properties.ignore"));

        for (Enumeration propNames = props.propertyNames(); propNames.hasMoreElements();) {
			String nextPropName = (String) propNames.nextElement();

			if (StringUtil.matchesAny(nextPropName, propertiesToIgnore)) {
				// Removing from the set being enumerated relies on Properties enumeration
				// tolerating it; entries could be skipped.
				props.remove(nextPropName);
			}
		}

		for (Enumeration propNames = templateProps.propertyNames(); propNames.hasMoreElements();) {
			String nextPropName = (String) propNames.nextElement();

			if (startsWithDigit(nextPropName)) {
				// Template keys starting with a digit belong to menu items and are dropped so the
				// project's items take their place.
				templateProps.remove(nextPropName);
			}
		}

		// Merge the two property sets
		props = PropertiesUtil.mergeProperties(templateProps, props);

		return props;
	}

	/**
	 * Determines if string starts with a digit (used to filter out properties
	 * for menu items, which we don't want to replace)
	 * @param str string to examine
	 * @return true if the string starts with a digit
	 */
	private static boolean startsWithDigit(String str) {

		// An empty key would throw StringIndexOutOfBoundsException here.
		if (StringUtil.isDigit(str.substring(0, 1))) {
			return true;
		}

		return false;
	}
}
