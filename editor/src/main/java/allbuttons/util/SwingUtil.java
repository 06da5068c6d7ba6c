package allbuttons.util;

import allbuttons.navigator.controller.NavigatorController;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Window;

import javax.swing.JTable;

/**
 * Cursor, window and table helpers for Swing components.
 */
public class SwingUtil {

    /**
     * Shows or clears the wait cursor on the main frame; does nothing while there is no main frame.
     */
    public static void setWaitCursor(boolean wait) {
        // The main frame is looked up on each call, so these calls are harmless before it exists.
        setWaitCursor(NavigatorController.getInstance().getMainFrame(), wait);
    }

    /**
     * Shows or clears the wait cursor on the given component.
     */
    public static void setWaitCursor(Component component, boolean wait) {
        setCursor(component, wait ? Cursor.WAIT_CURSOR : Cursor.DEFAULT_CURSOR);
    }

    /**
     * Shows or clears the hand cursor on the main frame; does nothing while there is no main frame.
     */
    public static void setHandCursor(boolean hand) {
        setHandCursor(NavigatorController.getInstance().getMainFrame(), hand);
    }

    /**
     * Shows or clears the hand cursor on the given component.
     */
    public static void setHandCursor(Component component, boolean hand) {
        setCursor(component, hand ? Cursor.HAND_CURSOR : Cursor.DEFAULT_CURSOR);
    }

    private static void setCursor(Component component, int cursorType) {
        // The main frame is null while it is being built.
        if (component != null) {
            // Replaces any custom cursor set earlier on the component. The default cursor does not
            // restore it.
            component.setCursor(Cursor.getPredefinedCursor(cursorType));
        }
    }

    /**
     * Places the window in the middle of the screen, keeping its current size.
     */
    public static void centerWindow(Window window) {
        // Uses the size the window has now, so call it after pack or setSize.
        window.setLocationRelativeTo(null);
    }

    /**
     * @return true if a row of the table is selected
     */
    public static boolean hasSelectedRow(JTable table) {
        // With several rows selected, this still only asks whether any row is.
        return table.getSelectedRow() != -1;
    }
}
