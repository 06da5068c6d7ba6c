/*
 * Base focus listener for text fields: on focus loss it passes the field's text to
 * onTextCommitted, but only while the controller holds a template; focus gains are ignored.
 */
package allbuttons.ui.listener;

import allbuttons.navigator.controller.NavigatorController;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JTextField;

public abstract class AllButtonsTextFieldFocusListener implements FocusListener {

	public void focusGained( FocusEvent e ) {
		//do nothing
	}

	public void focusLost( FocusEvent e ) {
		
		if ( NavigatorController.getInstance().getTemplate() == null ) 
		{
			return;
		}
		
		JTextField textfield = ( JTextField ) e.getComponent();
		
		String text = textfield.getText();

		onTextCommitted( text );
	}
	
	protected abstract void onTextCommitted( String text );

}
