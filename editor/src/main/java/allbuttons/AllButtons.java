/*
 * Starts the editor by building the main frame and registering it with the shared controller.
 */
package allbuttons;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.ui.MainFrame;

import javax.swing.JFrame;

public class AllButtons {

  public static void main(String[] args) {
    // Must run before the frame is built, because only frames created afterwards get look-and-feel
    // decorations.
    JFrame.setDefaultLookAndFeelDecorated(true);
    
    MainFrame mainFrame = new MainFrame();    
    NavigatorController.getInstance().setMainFrame(mainFrame);
  }

}
