package allbuttons.navigator.util;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.util.FileUtil;
import allbuttons.util.PropertiesUtil;
import allbuttons.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.Properties;

public class TemplateFamilyUtil 
{
	
	public static void renameTemplateFamily(String family) throws IOException
	{
		//replace the old template properties file
		
		//grab the current templates name
		String name = NavigatorController.getInstance().getTemplate().getFile().getName();
		
		//find the family separator
		int index = name.indexOf("__");
		
		
		if(index == -1)
		{
			// A name with no "__" has no family, so nothing is written or reloaded; the panel is
			// only shown again, so the applet type control goes back to the template's type.
			NavigatorController.getInstance().showTemplate();
			return;
		}
		else
		{
			// Keeps everything up to and including the "__" separator and swaps the suffix, so
			// "menu__1" with family "3" becomes "menu__3".
			name = name.substring(0, index + 2) + family;
		}
		
		File templatesDir = FileUtil.getTemplatesRootDir();
		File allbuttonsTemplate = new File(templatesDir.getAbsolutePath() + "/" + PropertiesUtil.getConfigProperty("templates.directory"));
		File templatePath = new File(allbuttonsTemplate,name);
		
		File templateProps = new File(templatePath,"template.properties");
		
		Properties srcProps = PropertiesUtil.loadProperties(templateProps);
		Properties currentCFG = NavigatorController.getInstance().getTemplate().getApplet().getProperties();
		
		// The current applet settings win over the sibling template's own properties, except the
		// keys that make it the sibling; the sibling is then opened with them (its file is kept).
		currentCFG = ImportProjectAsTemplateUtil.mergeProperties(currentCFG,srcProps);
		
		FileUtil.createTemplate(templateProps, currentCFG);
		
		//reload the template
		NavigatorController.getInstance().updateTemplate();
	
	
	}

	
	public static final int getFamilyIndex()
	{
		// With no template loaded yet the family defaults to 0.
		if(NavigatorController.getInstance().getTemplate() == null)
		{
			return 0;
		}
		
		//grab the current templates name
		String name = NavigatorController.getInstance().getTemplate().getFile().getName();
		
		//the family index is the last character of the name
		String num = name.substring(name.length() -1);
		
		if(!StringUtil.isNumeric(num))
		{
			return 0;
		}
		else
		{	
			return Integer.valueOf(num).intValue();
		}
		
		
	}
	
	
	
}
