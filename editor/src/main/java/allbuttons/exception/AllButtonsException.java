/*
 * Checked exception for the editor, with or without a message.
 */
package allbuttons.exception;

public class AllButtonsException extends Exception {

  public AllButtonsException(String message) {
    super(message);
  }
  
  public AllButtonsException() {
  	super();
  }

}
