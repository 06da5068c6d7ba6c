package allbuttons.navigator.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import allbuttons.EditorFixture;
import allbuttons.navigator.controller.NavigatorController;

import java.util.Properties;

import org.junit.jupiter.api.Test;

class MenuButtonsTest {

	private static Properties settings() {
		return NavigatorController.getInstance().getTemplate().getApplet().getProperties();
	}

	@Test
	void buttonsAreAddedMovedAndRemovedWithTheirSubMenus() {
		EditorFixture.open("classic__0");
		EditorFixture.onEdt(() -> MenuItemUtil.addButton());
		assertEquals("Products", settings().getProperty("1_non_active_image_label"));
		assertEquals("Hardware", settings().getProperty("1_0_label"));
		EditorFixture.onEdt(() -> MenuItemUtil.moveButtonDown(MenuItemUtil.loadMenuItem("0")));
		assertEquals("Products", settings().getProperty("0_non_active_image_label"));
		assertEquals("Hardware", settings().getProperty("0_0_label"));
		EditorFixture.onEdt(() -> MenuItemUtil.deleteButton(MenuItemUtil.loadMenuItem("1")));
		assertEquals("Services", settings().getProperty("1_non_active_image_label"));
		assertEquals("Hardware", settings().getProperty("0_0_label"));
	}
}
