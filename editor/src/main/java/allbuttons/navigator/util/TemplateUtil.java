/*
 * Builds the editor's template catalogue from the folders under the configured templates directory
 * and answers questions about the template currently held by the NavigatorController singleton.
 * loadTemplates sorts the folders, groups siblings that share the text before "__" into one
 * Template, and builds each one through createTemplateWithProperties. That method defines the
 * folder's applet class and a shared button class with a fresh AllButtonsClassLoader, checks a
 * licence file and loads the applet's properties. The parameter, frame and width helpers read the
 * current template, so most of them need one to be set first.
 */
package allbuttons.navigator.util;

import allbuttons.exception.AllButtonsException;
import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.Template;
import allbuttons.navigator.obj.TemplateApplet;
import allbuttons.util.AllButtonsClassLoader;
import allbuttons.util.FileUtil;
import allbuttons.util.PropertiesUtil;
import allbuttons.util.StringUtil;
import allbuttons.util.filter.file.AcceptFileNameFilter;

import com.melvetro.license.LicenseException;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Properties;

public class TemplateUtil 
{

	//this loads all the templates
	public static Template[] loadTemplates( ) throws IOException, InstantiationException, IllegalAccessException 
	{

		//list all the directories below the "templates" directory, and return all the existent templates
		//each template has its "template.properties" file

		File templatesDir = FileUtil.getTemplatesRootDir();
		
		File allbuttonsTemplate = new File(templatesDir.getAbsolutePath() + "/" + PropertiesUtil.getConfigProperty("templates.directory"));
		
		// The templates directory must exist: listFiles returns null for a missing or unreadable
		// path.
		File[] templates = allbuttonsTemplate.listFiles();
		// Sorted, so family siblings stand side by side, which listFiles alone does not promise.
		java.util.Arrays.sort( templates );
		
		List templatesList = new ArrayList();
		
		// A placeholder only. familyPrefix starts empty, so the first directory always replaces
		// it, and this object never reaches the list.
		Template template = new Template();
		

		// Holds the text before "__" in the previous directory's name, or "" when that name has
		// none.
		String familyPrefix = "";

		for ( int i = 0; i < templates.length; i++ ) 
			{

				// Only folders are templates; a file beside them is passed over.
				if ( !templates[i].isDirectory() )
					continue;

				String folderName = templates[i].getName();


				// Directories sharing the previous entry's "__" prefix are added to the same
				// template instead of starting a new one.
				if ( !(folderName.startsWith(familyPrefix + "__") && familyPrefix.trim().length() != 0 ) )
								{
									// A family's name, type and applet come from its first folder
									// in sorted order. For example, "menu__1", "menu__2" and
									// "plain" give two templates: "menu__2" joins the "menu"
									// family and "plain" starts a new one. A folder named just
									// "menu" sets no prefix, so a following "menu__1" starts a new
									// template.
									template = loadTemplate( templates[i] );
									templatesList.add( template );
								}
				
						// Every folder, including the first, is added to the current template's
						// file list.
						template.addFile( templates[i] );
				
				//get the family prefix of the next template
				familyPrefix = "";
				// indexOf finds the first "__", so "a__b__c" gives the prefix "a".
				int index = folderName.indexOf("__");
				
				if(index > -1)
				{
					familyPrefix = folderName.substring(0, index);
				}
			}

		return (Template[]) templatesList.toArray(new Template[templatesList.size()]);
	}

	
	
	
	/**
	 * The same path that loadTemplates builds by string concatenation; it is used to resolve
	 * project folders.
	 */
	private static File getTemplatesDirectory() 
	{
		return new File( FileUtil.getTemplatesRootDir(), PropertiesUtil.getConfigProperty( "templates.directory" ) );
	}

	/**
	 * Gives null for a non-directory; loadTemplates only passes directories.
	 */
	private static Template loadTemplate(final File dir) throws IOException, InstantiationException, IllegalAccessException 
	{
		Template template = null;

		if (dir.isDirectory())
			template = createTemplate( new File( dir, "template.properties" ), dir );
		
		return template;
	}

	/**
	 * Null properties make the applet read its settings from templateProperties.
	 */
	private static Template createTemplate( final File templateProperties, final File templatesDir ) throws IOException, InstantiationException, IllegalAccessException 
	{
		return createTemplateWithProperties( templateProperties, templatesDir, null );
	}

	/**
	 * The template's file is the folder itself, and the applet class file and the licence are
	 * looked up inside that folder. When properties is non-null it replaces the file's settings,
	 * but name and type are still read from templateProperties.
	 */
	private static Template createTemplateWithProperties( final File templateProperties, final File templatesDir, final Properties properties ) throws IOException, InstantiationException, IllegalAccessException 
	{

		Template template = new Template();
				
		template.setFile( templatesDir );

		template.setName( PropertiesUtil.loadProperty( "name", templateProperties ) );

		// The applet type is the number in template_applet_type; a missing or
		// non-numeric value throws NumberFormatException.
		template.setAppletType( getAppletType( templateProperties ) );
		
		String appletClassName = PropertiesUtil.getConfigProperty( "templates.applet.file.name" );

		File templateAppletClassFile = new File( templatesDir, appletClassName + ".class" );
		
		// One loader is created per template, and both the applet class and the button class are
		// defined in it.
		AllButtonsClassLoader allButtonsClassLoader = new AllButtonsClassLoader();
		
		final InputStream appletClass = new FileInputStream( templateAppletClassFile );
		
		Class appletClazz = allButtonsClassLoader.defineClassFromStream( appletClass, appletClassName );
	
		// The licence path from the config is relative to the template folder.
		File licenceFile = new File(templatesDir, PropertiesUtil.getConfigProperty( "manage.templates.license.path" ) );
		
		// hasLogo is true only when the licence verifies against this folder's name.
		template.setHasLogo( TemplateUtil.hasValidLicense( licenceFile, templatesDir.getName() ) );

		String exportDir = PropertiesUtil.getConfigProperty( "export.directory" );
		
		// The registered suffix is used for licensed templates and the unregistered one otherwise;
		// it picks which button class file is read.
		String buttonSuffix = PropertiesUtil.getConfigProperty( "templates.button.suffix.notRegistered" );
		
		if ( template.hasLogo() == true ) 
		{
			
			buttonSuffix= PropertiesUtil.getConfigProperty( "templates.button.suffix.registered" );
				
		}
		
		// The resource path is export.directory + "/" + button file name + suffix, resolved on the
		// system classpath.
		URL templateButtonClassFile = ClassLoader.getSystemResource(exportDir + "/" + PropertiesUtil.getConfigProperty( "templates.button.file.name" ) + buttonSuffix);
		
		String buttonName = PropertiesUtil.getConfigProperty( "templates.button.file.name" );
    
		final InputStream buttonClass = templateButtonClassFile.openStream();
		
		
		
		
		Class buttonClazz = allButtonsClassLoader.defineClassFromStream( buttonClass, buttonName);
		
    buttonClazz.newInstance();
 
		// The applet class must extend java.applet.Applet, or the cast throws ClassCastException.
		TemplateApplet applet = new TemplateApplet( (Applet) appletClazz.newInstance( ) );
		
		applet.setTemplate( template );
		
		if ( properties == null ) 
		{
			applet.loadProperties( templateProperties );
		} 
		else 
		{
			applet.setProperties( properties );
		}
		
		
		template.setApplet( applet );
 
		return template;
		
	}

	/**
	 * Looks for the configured licence file name in licenseDir and verifies only its first line
	 * against the application name and the project name. Any read or licence error counts as no
	 * licence.
	 */
	private static boolean hasValidLicense( final File licenseDir, final String projectName ) 
	{

		String licenseFileName = PropertiesUtil.getConfigProperty( "manage.templates.license.name" );

		// listFiles returns null if the license directory does not exist: no licence either.
		File[] licenseFile = licenseDir.listFiles( new AcceptFileNameFilter( licenseFileName ) );
		
		if ( licenseFile == null || licenseFile.length == 0 ) 
		{
			return false;
		} 
		else 
		{
			try 
			{

				BufferedReader in = new BufferedReader( new InputStreamReader( new FileInputStream( licenseFile[0] ) ) );

				String allButtonsName = PropertiesUtil.getConfigProperty( "allbuttons.name" );
				
				String line;

				// An empty licence file gives false.
				if ( ( line = in.readLine() ) != null ) 
				{
					return LicenseUtil.verifyLicense( line, allButtonsName, projectName );
				}
				else
				{
					return false;
				}
				

			} 
			catch ( IOException ex ) 
			{
				return false;
			}
			catch ( LicenseException ex ) 
			{
				return false;
			}
			
		}//else
		
	}

	private static int getAppletType( final File properties ) throws IOException 
	{
		return Integer.valueOf( PropertiesUtil.loadProperty( "template_applet_type", properties ) ).intValue();
	}
	
	
	/**
	 * Only sets the controller's current template; no list is updated.
	 */
	public static void addTemplate( Template template ) 
	{
		NavigatorController.getInstance().setTemplate( template );
	}
	
	
	
	
	
	/**
	 * cfgFile is a project file: its "directory" key names the template folder, and the applet's
	 * settings are read from cfgFile itself.
	 */
	public static Template loadProjectTemplate( File cfgFile ) throws IOException, AllButtonsException, InstantiationException, IllegalAccessException 
	{

		return createTemplate( cfgFile, getProjectDirectory( cfgFile ) );
	}
	

	/**
	 * Like loadProjectTemplate, but props replace the settings from cfgFile.
	 */
	public static Template loadTemplateWithProperties( File cfgFile, Properties props ) throws IOException, AllButtonsException, InstantiationException, IllegalAccessException {
		return createTemplateWithProperties( cfgFile, getProjectDirectory( cfgFile ), props );
	}

	/**
	 * For example, directory=menu__2 resolves to the templates directory plus menu__2. A missing
	 * key or a path that is not a folder throws AllButtonsException with the configured message.
	 */
	private static File getProjectDirectory( final File cfgFile ) throws IOException, AllButtonsException 
	{

		String directoryName = PropertiesUtil.loadProperty( "directory", cfgFile );
		
		if ( directoryName == null ) 
		{
			throw new AllButtonsException( PropertiesUtil.getConfigProperty( "error.message.invalidProjectFile" ) );
		}
		
		File projectDir = new File( getTemplatesDirectory(), directoryName );
			
		if ( !projectDir.isDirectory() ) 
		{
				throw new AllButtonsException( PropertiesUtil.getConfigProperty( "error.message.invalidProjectFile" ) );
		}

		return projectDir;

	}
	
	
	/**
	 * Never returns null. It gives "" when no template is loaded or the applet has no such
	 * parameter.
	 */
	public static String getParameterValue(final String parameterName)
	{
		//verify the allbuttons has initialized itself
		if(NavigatorController.getInstance().getTemplate() == null)
		{
			return "";
		}
		
		String parameter = NavigatorController.getInstance().getTemplate().getApplet().getParameter(parameterName);
		
		if(parameter == null)
		{
			return "";
		}
		else
		{
			return parameter;
		}
			
		
	}
	
	
	/**
	 * A blank or unset parameter gives 0. A non-numeric value throws NumberFormatException.
	 */
	public static Integer getIntParameter(String parameterName)
	{
		String param = TemplateUtil.getParameterValue(parameterName);
		
		if(param == null || param.trim().length() == 0)
		{
		 return new Integer(0);	
		}
		else
		{
			return Integer.valueOf(param);
		}
		
		
	}
	
	
	
	/**
	 * The table maps each mouse state from the controller to a parameter name, and the value of
	 * that name is returned.
	 */
	public static String getCurrentParameter(final Hashtable paramsTable)
	{
		return TemplateUtil.getParameterValue((String)paramsTable.get(NavigatorController.getInstance().getMouseState()));
	}
	
	
	public static String[] getDefaultFrames()
	{
		return StringUtil.split(PropertiesUtil.getConfigProperty("default.frames"));
	}
	
	/**
	 * Holds for negatives too: -3 % 2 is -1, so the result is false.
	 */
	public static boolean isEven(int value)
	{
		if(value % 2 == 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Applet types below 2 count as having few frames. A current template must be set.
	 */
	public static boolean hasFewFrames()
	{
		if(NavigatorController.getInstance().getTemplate().getAppletType() < 2)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * The grid is indexed [column][row] and filled row by row across 4 columns. For example, 10
	 * templates give rows = 2 + 1 = 3; items 8 and 9 land in row 2 at columns 0 and 1, and
	 * grid[2][2] and grid[3][2] stay null. An empty array gives 4 columns of length 0.
	 */
	public static Template[][] arrangeInGrid(Template[] templates)
	{
		int columns = 4;
		
		int rows = templates.length / columns;
		
		if(templates.length % columns > 0)
		{
			rows++;
		}
	
		int column = 0, row = 0;
		
		Template[][] grid = new Template[columns][rows];
		
		for(int i = 0; i < templates.length; i++)
		{
			
			if(column >= columns)
			{
				column = 0;
				row++;
			}
			
			grid[column][row] = templates[i];
			column++;
			
		}//for * templates
		
		return grid;
		
		
	}
	
	/**
	 * Draws two 11-pixel squares on a transparent 32x15 image, at x=2 and x=17 (2*3+11). An
	 * unlicensed template fills the left one red and a licensed one fills the right one green.
	 * Both squares get a white outline.
	 */
	public static BufferedImage createStatusIcon(Template template) 
	{
		int width = 32;
		
		int height = 15;
		
		int border = 2;
		
		int size = height - (border * 2);

		BufferedImage result = new BufferedImage( width, height, BufferedImage.TYPE_INT_ARGB );
		
		Graphics2D g = result.createGraphics();
		
		if(!template.hasLogo())
		{
			g.setColor(Color.RED);
			
			g.fillRect(border, border, size, size);
			
		}
		else
		{
			g.setColor(Color.GREEN);
			g.fillRect(( border * 3) + size, border, size, size);
		}
		
		
		g.setColor(Color.WHITE);
		
		g.drawRect(border, border, size, size);
		g.drawRect(( border * 3) + size, border, size, size);
		
		
		return result;
}
	
/**
 * Even applet types are returned unchanged. For odd types, the largest numeric value among keys
 * ending in "_width" goes to MenuItemUtil.setWidthProperties. For example, a_width=80, b_width=120
 * and c_width=x give 120; with no numeric width keys, 0 is passed.
 */
public static Properties fitMenuItems(Properties props)
{

	if(TemplateUtil.isEven(NavigatorController.getInstance().getTemplate().getAppletType()))
	{
		return props;
	}
	
	int maxWidth = 0;
	
	for(Enumeration en = props.propertyNames(); en.hasMoreElements();)
	{
		String name = (String)en.nextElement();
		
		if(name.endsWith("_width"))
		{
			String width = props.getProperty(name);
			
			if(StringUtil.isNumeric(width))
			{
				if(maxWidth < Integer.valueOf(width).intValue())
				{
					maxWidth = Integer.valueOf(width);
				}
				
			}
		
		}
			
	}	
	
	
	return MenuItemUtil.setWidthProperties(props, maxWidth);
}	
	
	
}
