package allbuttons.navigator.util;

import allbuttons.util.PropertiesUtil;
import allbuttons.util.StringUtil;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filters out the list of files in a directory that are used for layers of the applet button
 */
public class ButtonLayerFileFilter implements FilenameFilter {

	public boolean accept(File directory, String filename) {

		// the template's license file is not a button layer
		String licenseName = PropertiesUtil.getProperty("manage.templates.license.name");
		// Only the filename is lower-cased, so the configured license name must be lower case to
		// match; this check runs before the extension checks so a license image is rejected too.
		if (filename.toLowerCase().indexOf(licenseName) > -1) {
			return false;
		}

		if (StringUtil.endsWith(filename, PropertiesUtil.getProperty("png.file.extension"))) {
			return true;
		}

		if (StringUtil.endsWith(filename, PropertiesUtil.getProperty("jpg.file.extension"))) {
			return true;
		}

		if (StringUtil.endsWith(filename, PropertiesUtil.getProperty("gif.file.extension"))) {
			return true;
		}

		// Any name without a png, jpg or gif extension is not a layer.
		return false;
	}
}
