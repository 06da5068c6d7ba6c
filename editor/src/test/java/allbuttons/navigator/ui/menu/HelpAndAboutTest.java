/*
 * Opens Help from the fourth menu and checks that the help window titled "Menu editor help" ends
 * up on help/intro.html. It then opens About twice and checks that a click closes only the splash
 * it lands on, while the second splash stays open. Every window the test opens is closed again
 * before it ends.
 */
package allbuttons.navigator.ui.menu;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import allbuttons.EditorFixture;
import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.ui.splash.SplashWindow;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.help.JHelpContentViewer;
import javax.swing.JMenu;

import org.junit.jupiter.api.Test;

class HelpAndAboutTest {

	@Test
	void helpShowsTheHelpPageAndAboutsSplashClosesOnAClick() throws InterruptedException {
		JMenu help = EditorFixture.start().getNavigatorMenu().getMenu(3);
		EditorFixture.onEdt(() -> help.getItem(0).doClick());
		Frame viewer = null;
		// The help viewer is found among all windows by its title.
		for (Window w : Window.getWindows()) {
			if (w instanceof Frame && w.isShowing() && "Menu editor help".equals(((Frame) w).getTitle())) viewer = (Frame) w;
		}
		try {
			JHelpContentViewer content = EditorFixture.find(viewer, JHelpContentViewer.class).get(0);
			URL page = null;
			// The page loads after the window is shown, so the viewer's URL is polled up to 50
			// times at 100 ms intervals, about five seconds in all.
			for (int tries = 0; tries < 50 && page == null; tries++) {
				Thread.sleep(100);
				page = content.getCurrentURL();
			}
			assertTrue(page.toString().endsWith("help/intro.html"), String.valueOf(page));
		} finally {
			if (viewer != null) EditorFixture.onEdt(viewer::dispose);
		}

		EditorFixture.onEdt(() -> help.getItem(1).doClick());
		// Taken before the second About, which replaces the splash that the controller holds.
		SplashWindow splash = NavigatorController.getInstance().getSplashWindow();
		assertTrue(splash.isShowing());
		// A second About while the first shows: the click closes the splash that was clicked.
		EditorFixture.onEdt(() -> help.getItem(1).doClick());
		SplashWindow second = NavigatorController.getInstance().getSplashWindow();
		Component panel = splash.getContentPane().getComponent(0);
		// The click goes to the first splash's content panel.
		EditorFixture.onEdt(() -> panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
		assertFalse(splash.isShowing());
		assertTrue(second.isShowing());
		EditorFixture.onEdt(second::close);
	}
}
