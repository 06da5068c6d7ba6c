/*
 * Base key listener for text fields: on each key release it passes the field's whole current text
 * to onTextChanged; typed and pressed events are ignored.
 */
package allbuttons.ui.listener;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

public abstract class AllButtonsKeyListener implements KeyListener
{

	public void keyTyped(final KeyEvent e)
	{
		//do nothing

	}

	public void keyPressed(final KeyEvent e)
	{
		//do nothing
		
	}

	public void keyReleased(final KeyEvent e)
	{
		JTextField source = ( JTextField ) e.getSource();
				
		onTextChanged(source.getText());
		
	}
	
	protected abstract void onTextChanged(final String text);
	

}
