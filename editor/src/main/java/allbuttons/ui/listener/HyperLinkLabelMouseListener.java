/*
 * Makes a label act as a link: a click opens the stored URL through BrowserLauncher, and entering
 * or leaving the label turns a hand cursor on or off via SwingUtil.
 */
package allbuttons.ui.listener;

import allbuttons.util.SwingUtil;

import edu.stanford.ejalbert.BrowserLauncher;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;

public class HyperLinkLabelMouseListener implements MouseListener
{

	private String url;
	
	public HyperLinkLabelMouseListener(final String url)
	{
		this.url = url;
	}

	public void mouseClicked(MouseEvent e) 
	{
		
		try 
		{
			BrowserLauncher.openURL(url);
		}
		catch (Exception ex) 
		{
			// If the browser cannot be opened, the stack trace is printed and the click has no
			// other effect.
			ex.printStackTrace();
		}

	}

	public void mousePressed(MouseEvent e) {}

	public void mouseReleased(MouseEvent e) {}

	public void mouseEntered(MouseEvent e) 
	{
		SwingUtil.setHandCursor(true);

	}

	public void mouseExited(MouseEvent e) 
	{
		SwingUtil.setHandCursor(false);

	}

}
