package allbuttons;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.Template;
import allbuttons.navigator.ui.MainFrame;
import allbuttons.ui.tools.AllButtonsTable;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

/**
 * Starts the editor once for every test, as a user does, and drives it on the event thread.
 */
public final class EditorFixture {

	private EditorFixture() {
	}

	/**
	 * Synchronized, so tests on several threads start the editor only once. Later calls return the
	 * frame that already exists.
	 */
	public static synchronized MainFrame start() {
		if (NavigatorController.getInstance().getMainFrame() == null) {
			// main runs on the event thread, like every later action of the fixture.
			onEdt(() -> AllButtons.main(new String[0]));
		}
		return NavigatorController.getInstance().getMainFrame();
	}

	/**
	 * Opens the template of the given folder with a double-click on its cell in the templates grid.
	 */
	public static Template open(String folder) {
		AllButtonsTable table = find(start(), AllButtonsTable.class).get(0);
		onEdt(() -> {
			// Fresh templates from disk, as after a restart: earlier tests leave no edits behind.
			NavigatorController.getInstance().setChanged(false);
			// Reloading changes the grid's contents, so the table is laid out again before cell
			// rectangles are read.
			start().getMainPanel().getTemplatesPanel().reloadTemplates();
			table.doLayout();
			for (int row = 0; row < table.getRowCount(); row++) {
				for (int col = 0; col < table.getColumnCount(); col++) {
					Template t = (Template) table.getValueAt(row, col);
					if (t != null && t.getFiles().stream().anyMatch(f -> ((java.io.File) f).getName().equals(folder))) {
						java.awt.Rectangle cell = table.getCellRect(row, col, true);
						// A single MOUSE_PRESSED with a click count of 2 stands for the
						// double-click. The point lies 5 pixels inside the cell's corner.
						table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0,
								cell.x + 5, cell.y + 5, 2, false, MouseEvent.BUTTON1));
					}
				}
			}
		});
		// This is read after onEdt has returned, so the double-click has already been handled.
		return NavigatorController.getInstance().getTemplate();
	}

	public static void onEdt(Runnable action) {
		try {
			// invokeAndWait throws when it is called on the event thread, so the action runs
			// directly there.
			if (SwingUtilities.isEventDispatchThread()) action.run();
			else SwingUtilities.invokeAndWait(action);
		} catch (Exception e) {
			// Also wraps the InvocationTargetException that carries an exception thrown by the
			// action.
			throw new IllegalStateException(e);
		}
	}

	public static <T> List<T> find(Container root, Class<T> type) {
		List<T> found = new ArrayList<>();
		// Depth-first through every nested container. The root itself is never tested against the
		// type.
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) found.add(type.cast(c));
			if (c instanceof Container) found.addAll(find((Container) c, type));
		}
		return found;
	}
}
