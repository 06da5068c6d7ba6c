package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Closes the splash window on a click, unless it was opened to be kept (the start-up splash).
 */
public class SplashWindowMouseListener extends MouseAdapter {

    public SplashWindowMouseListener() {
        super();
    }

    public void mouseClicked(MouseEvent e) {
        // Each splash registers itself with the controller when it is created.
        NavigatorController.getInstance().getSplashWindow().closeUnlessKept();
    }
}
