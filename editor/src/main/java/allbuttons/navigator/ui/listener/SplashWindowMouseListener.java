package allbuttons.navigator.ui.listener;

import allbuttons.navigator.ui.splash.SplashWindow;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * Closes the splash window on a click, unless it was opened to be kept (the start-up splash).
 */
public class SplashWindowMouseListener extends MouseAdapter {

    public SplashWindowMouseListener() {
        super();
    }

    /**
     * The cast requires the clicked component to sit inside a SplashWindow; any other window
     * ancestor throws ClassCastException.
     */
    public void mouseClicked(MouseEvent e) {
        // The splash that was clicked, not the latest one the controller knows.
        ((SplashWindow) SwingUtilities.getWindowAncestor(e.getComponent())).closeUnlessKept();
    }
}
