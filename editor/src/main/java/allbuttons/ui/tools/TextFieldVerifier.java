/*
 * A document for text fields that caps the total length at maxLength and can convert inserted text
 * to upper case.
 */
package allbuttons.ui.tools;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class TextFieldVerifier extends PlainDocument {

	private int maxLength;
	private boolean uppercase = false;
	
	public TextFieldVerifier(int maxLength, boolean uppercase) {
	
		super();
		this.maxLength = maxLength;
		this.uppercase = uppercase;
		
	} 
  
	public void insertString(int offset, String str, AttributeSet attSet) throws BadLocationException {
	 	
	  	if (str == null) {
	  		return;  
	  	}
	  	
	  	String oldString = this.getText(0, this.getLength());
	  	
	  	if (this.uppercase) {
	  		str = str.toUpperCase();
	  	}
	  	
	  	// The full text that would result is built to test the limit. For example, with a maximum
	  	// of 5, inserting "DEF" into "ABC" gives 6 characters, so the whole insert is refused with
	  	// a beep rather than cut short.
	  	String newString = oldString.substring(0, offset) + str + oldString.substring(offset);
	  	
	  	boolean tooBig = (newString.length() > maxLength);
	  	boolean ok = true;
	  	
	  	if (tooBig) {
	  		ok = false;
	  		Toolkit.getDefaultToolkit().beep();
	  	}
	  	
	  	if (ok) {
	  		super.insertString(offset, str, attSet);
	  	}
	}   
	    	
}
