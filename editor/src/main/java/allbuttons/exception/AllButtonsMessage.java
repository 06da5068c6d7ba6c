/*
 * Shows message and yes/no/cancel dialogs over the controller's main frame, and in development
 * mode also prints the message and stack trace.
 */
package allbuttons.exception;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.util.DebugUtil;

import javax.swing.JOptionPane;

public class AllButtonsMessage {
  
  public static int errorType = JOptionPane.ERROR_MESSAGE;
  public static int warningType = JOptionPane.WARNING_MESSAGE;
  
  /**
   * The dialog title is fixed, so type only picks the icon and style, for example errorType or
   * warningType.
   */
  public static void showMessage(String message, int type, Exception e) {
    if(DebugUtil.isDevelopment() && e != null) {
      System.err.println(message);
      e.printStackTrace();
    }
    JOptionPane.showMessageDialog(NavigatorController.getInstance().getMainFrame(), message, "Warning", type);
  }
  
  /**
   * Returns the JOptionPane option chosen: YES_OPTION, NO_OPTION, CANCEL_OPTION or CLOSED_OPTION.
   */
  public static int confirm(String message) {
    return JOptionPane.showConfirmDialog(NavigatorController.getInstance().getMainFrame(), message);
  }

}
