/*
 * Edits menu buttons and their sub-menu entries through the menu item panel. A button is selected
 * by pressing on the preview applet, and each control is reached by its text, its tooltip, or the
 * value its field shows. @BeforeEach reopens classic__0 from disk, so every test starts from the
 * saved template, whose buttons are numbered 0 to 3. Assertions read the template applet's
 * properties, which most tests check after Apply changes. answering clicks through the save
 * question that changing the selection can ask.
 */
package allbuttons.navigator.ui.preference;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import allbuttons.EditorFixture;
import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.MenuElement;
import allbuttons.navigator.obj.TemplateApplet;
import allbuttons.ui.tools.AllButtonsTable;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Selecting and editing a menu button, its sub-menu, and the menu's buttons, through the panels.
 */
class MenuItemEditingTest {

	private MenuItemPreferencesPanel panel;

	@BeforeEach
	void openTemplate() {
		EditorFixture.open("classic__0");
		// Fetched after the template is open, on every test.
		panel = EditorFixture.start().getMainPanel().getPreferencePanel().getMenuItemPanel();
	}

	private static Properties settings() {
		return NavigatorController.getInstance().getTemplate().getApplet().getProperties();
	}

	/** A press on the preview menu at x, in the middle of the button row below the logo. */
	private static void pressPreview(int x) {
		// The preview applet inside the main panel; the press goes to its first component, 12
		// pixels below getLogoY, inside the button row. In classic__0, x 2 hits the start image, x
		// 30 Products, x 150 the second button and x 270 About.
		TemplateApplet applet = EditorFixture.find(EditorFixture.start().getMainPanel(), TemplateApplet.class).get(0);
		Component navigator = applet.getComponent(0);
		EditorFixture.onEdt(() -> navigator.dispatchEvent(new MouseEvent(navigator, MouseEvent.MOUSE_PRESSED,
				0, 0, x, applet.getLogoY() + 12, 1, false, MouseEvent.BUTTON1)));
	}

	private AbstractButton button(String textOrTip) {
		return EditorFixture.find(panel, AbstractButton.class).stream()
				.filter(b -> textOrTip.equals(b.getText()) || textOrTip.equals(b.getToolTipText())).findFirst().get();
	}

	private void click(String textOrTip) {
		EditorFixture.onEdt(() -> button(textOrTip).doClick());
	}

	/** Types into the field that shows the given text, as a key release reports it. */
	private void type(String shown, String text) {
		type(shown, 0, text);
	}

	/** The same, into the field that stands that many fields after it. */
	private void type(String shown, int after, String text) {
		type(field(shown, after), text);
	}

	private JTextField field(String shown, int after) {
		java.util.List<JTextField> fields = EditorFixture.find(panel, JTextField.class);
		// Finds the showing field whose text equals shown, then takes the field that comes after
		// it positions later in find's order; for example, 1 after the entry's label field gives
		// its URL field.
		return fields.get(after + fields.indexOf(fields.stream()
				.filter(f -> f.isShowing() && shown.equals(f.getText())).findFirst().get()));
	}

	private static void type(JTextField field, String text) {
		EditorFixture.onEdt(() -> {
			field.setText(text);
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
		});
	}

	@Test
	void aClickOnThePreviewLoadsThatButtonIntoTheMenuItemTab() {
		// One press selects button 0 and switches the tabs to Menu item.
		pressPreview(30);
		JTabbedPane tabs = EditorFixture.find(EditorFixture.start().getMainPanel().getPreferencePanel(), JTabbedPane.class).get(0);
		assertEquals("Menu item", tabs.getTitleAt(tabs.getSelectedIndex()));
		assertEquals("0", NavigatorController.getInstance().getMenuItem().getName());
		assertTrue(button("Apply changes").isShowing());
		pressPreview(2);
		// The start image is an item too, named start.
		assertEquals("start", NavigatorController.getInstance().getMenuItem().getName());
	}

	@Test
	void editsOfBothMouseStatesAreAppliedToTheTemplate() {
		pressPreview(30);
		// The label is shared by both states; Bold toggles off the bold of the mouse-off font,
		// which is why the font ends as Dialog-12.
		type("Products", "Goods");
		click("Bold");
		type("FFFFFF", "FF0000");
		click("Mouse over");
		// FF9933 is the mouse-over colour field; the new value is stored as 0_active_image_colour.
		type("FF9933", "00FF00");
		click("Apply changes");
		assertEquals("Goods", settings().getProperty("0_non_active_image_label"));
		assertEquals("Goods", settings().getProperty("0_active_image_label"));
		assertEquals("Dialog-12", settings().getProperty("0_non_active_image_font"));
		assertEquals("FF0000", settings().getProperty("0_non_active_image_font_colour"));
		assertEquals("00FF00", settings().getProperty("0_active_image_colour"));
		// Apply disables itself once nothing is left unsaved.
		assertFalse(button("Apply changes").isEnabled());
		click("Trim to label");
		click("Apply changes");
		// Trimming to the label stores an explicit positive width.
		assertTrue(Integer.parseInt(settings().getProperty("0_width")) > 0);
		// The box follows the selected button.
		pressPreview(150);
		assertEquals("1", NavigatorController.getInstance().getMenuItem().getName());
		assertFalse(button("Trim to label").isSelected());
	}

	@Test
	void theFontFamilyAndTheLayerColourFollowEachMouseState() {
		pressPreview(30);
		click("Bold");
		JComboBox<?> family = combo("Dialog");
		EditorFixture.onEdt(() -> family.setSelectedItem("Serif"));
		// A new family keeps each state's own style: the mouse-off font has lost its bold, while
		// the mouse-over font keeps it.
		assertEquals("Serif-12", NavigatorController.getInstance().getMenuItem().getNormalFont());
		assertEquals("Serif-BOLD-12", NavigatorController.getInstance().getMenuItem().getOverFont());
		// Mouse off shows no layer; Mouse over, shown again, keeps its colour field usable.
		JComboBox<?> layers = EditorFixture.find(panel, JComboBox.class).stream()
				.filter(c -> c.getSelectedItem() instanceof MenuElement).findFirst().get();
		// Every layer is selected in turn and hidden if it is shown.
		for (int i = 0; i < layers.getItemCount(); i++) {
			int layer = i;
			EditorFixture.onEdt(() -> layers.setSelectedIndex(layer));
			if (button("Layer shown").isSelected()) click("Layer shown");
		}
		click("Mouse over");
		click("Mouse off");
		click("Mouse over");
		// After the states are switched, the mouse-over colour field must still be enabled.
		assertTrue(field("FF9933", 0).isEnabled());
	}

	@Test
	void theFontSizeKeepsEachMouseStatesStyle() {
		pressPreview(30);
		click("Mouse over");
		click("Italic");
		click("Mouse off");
		// Typing in the size field, with the mouse-off state selected, sets size 14 for both
		// states, each keeping its own style.
		type("12", "14");
		click("Apply changes");
		assertEquals("Dialog-BOLD-14", settings().getProperty("0_non_active_image_font"));
		assertEquals("Dialog-BOLDITALIC-14", settings().getProperty("0_active_image_font"));
	}

	private JComboBox<?> combo(String selected) {
		return EditorFixture.find(panel, JComboBox.class).stream().filter(c -> selected.equals(c.getSelectedItem())).findFirst().get();
	}

	@Test
	void leavingAnItemWithUnsavedChangesAsksToSaveThem() throws Exception {
		pressPreview(30);
		type("Products", "Goods");
		// Cancel stays on the edited item, and neither the click nor Add goes on.
		answering("Cancel", () -> pressPreview(150));
		answering("Cancel", () -> click("Add a button"));
		assertEquals("0", NavigatorController.getInstance().getMenuItem().getName());
		assertEquals("Goods", field("Goods", 0).getText());
		assertTrue(button("Apply changes").isEnabled());
		assertEquals(null, settings().getProperty("4_non_active_image"));
		// Yes saves the label first and then goes on to button 1.
		answering("Yes", () -> pressPreview(150));
		assertEquals("Goods", settings().getProperty("0_non_active_image_label"));
		assertEquals("1", NavigatorController.getInstance().getMenuItem().getName());
	}

	/** Runs the action and, while it runs, answers the save question that it asks. */
	private static void answering(String answer, Runnable action) {
		// The action blocks on the event thread until the modal dialog closes, so the answer is
		// clicked from this thread. It checks every 100 ms for a showing JDialog and queues a
		// click on the matching button; the modal dialog keeps handling queued events, so the
		// click runs.
		Thread helper = new Thread(() -> {
			try {
				while (true) {
					Thread.sleep(100);
					for (Window w : Window.getWindows()) {
						if (w.isShowing() && w instanceof javax.swing.JDialog) {
							EditorFixture.find(w, AbstractButton.class).stream().filter(b -> answer.equals(b.getText()))
									.forEach(b -> javax.swing.SwingUtilities.invokeLater(b::doClick));
						}
					}
				}
			} catch (InterruptedException e) {
			}
		});
		helper.start();
		try {
			action.run();
		} finally {
			// Stops the helper's loop, which otherwise runs forever.
			helper.interrupt();
		}
	}

	@Test
	void subMenuEntriesAreAddedEditedMovedAndRemoved() {
		pressPreview(30);
		AllButtonsTable table = EditorFixture.find(panel, AllButtonsTable.class).get(0);
		click("Add an item");
		EditorFixture.onEdt(() -> table.changeSelection(0, 0, false, false));
		type("New item", "Tablets");
		type("Tablets", 1, "http://localhost/tablets.html");
		JTextField url = field("http://localhost/tablets.html", 0);
		click("Move the item down");
		// With no entry selected, typing into the URL field changes none.
		type(url, "x");
		// After these steps the third row is removed, so that the expected order becomes Hardware,
		// Tablets, with no third entry.
		EditorFixture.onEdt(() -> table.changeSelection(2, 0, false, false));
		click("Remove the item");
		click("Apply changes");
		assertEquals("Hardware", settings().getProperty("0_0_label"));
		assertEquals("Tablets", settings().getProperty("0_1_label"));
		assertEquals("http://localhost/tablets.html", settings().getProperty("0_1_url"));
		assertEquals(null, settings().getProperty("0_2_label"));
		EditorFixture.onEdt(() -> table.changeSelection(1, 0, false, false));
		// Moving an entry counts as an unsaved change, so Apply becomes enabled.
		click("Move the item up");
		assertTrue(button("Apply changes").isEnabled());
		click("Apply changes");
		assertEquals("Tablets", settings().getProperty("0_0_label"));
	}

	@Test
	void aSubMenuRowSelectedWithoutAColumnIsTheCurrentEntry() {
		pressPreview(30);
		AllButtonsTable table = EditorFixture.find(panel, AllButtonsTable.class).get(0);
		EditorFixture.onEdt(() -> table.setRowSelectionInterval(1, 1));
		assertEquals("Software", NavigatorController.getInstance().getSubMenuElement().getLabel());
	}

	@Test
	void buttonsAreAddedMovedAndRemovedWithTheirSubMenus() {
		// With About selected, the new button is expected at position 0, pushing Products and its
		// sub-menu to 1.
		pressPreview(270);
		click("Add a button");
		// The new button has neither the selected About's URL nor the first button's sub-menu.
		assertEquals("", settings().getProperty("0_url"));
		assertEquals(null, settings().getProperty("0_0_label"));
		assertEquals("Products", settings().getProperty("1_non_active_image_label"));
		assertEquals("Hardware", settings().getProperty("1_0_label"));
		// Moving it right swaps Products and its sub-menu back to 0.
		click("Move the button right");
		assertEquals("Products", settings().getProperty("0_non_active_image_label"));
		assertEquals("Hardware", settings().getProperty("0_0_label"));
		// The moved button is the current item, with its own settings.
		assertEquals("1", NavigatorController.getInstance().getMenuItem().getName());
		assertEquals("New item", NavigatorController.getInstance().getMenuItem().getNormalText());
		pressPreview(150);
		// Unsaved edits are saved before the button goes, not over the next one.
		type("New item", "Gone");
		// The renamed button, 1, is saved and then removed, leaving four buttons (0 to 3), with
		// Services at 1 and Contact at 3.
		answering("Yes", () -> click("Remove the button"));
		assertEquals("Services", settings().getProperty("1_non_active_image_label"));
		assertEquals("Contact", settings().getProperty("3_non_active_image_label"));
		assertEquals(null, settings().getProperty("4_non_active_image"));
	}

	@Test
	void buttonsPastTenKeepTheirKeys() {
		pressPreview(30);
		// From 4 buttons to 12, so Contact, the last, moves to key 11, which has two digits.
		for (int i = 0; i < 8; i++) click("Add a button");
		assertEquals("Contact", settings().getProperty("11_non_active_image_label"));
		pressPreview(150);
		click("Remove the button");
		assertEquals("Contact", settings().getProperty("10_non_active_image_label"));
		// Selected through the controller, because 10 is past the preview's press positions.
		EditorFixture.onEdt(() -> NavigatorController.getInstance().selectMenuItem("10"));
		click("Remove the button");
		// Removing the last button must clear its keys, not shift keys such as 1 and 10 into each
		// other.
		assertEquals(null, settings().getProperty("10_non_active_image"));
	}

	@Test
	void moveDownOnTheLastButtonOfATrimmedVerticalMenuKeepsIt() {
		JComboBox<?> appletType = EditorFixture.find(EditorFixture.start().getMainPanel().getPreferencePanel()
				.getGeneralPanel(), JComboBox.class).get(0);
		// Switches to the vertical sibling before the button is selected and trimmed.
		EditorFixture.onEdt(() -> appletType.setSelectedIndex(1));
		pressPreview(30);
		click("Trim to label");
		click("Apply changes");
		// Four buttons, 0 to 3, so nothing is stored for 4.
		assertEquals(null, settings().getProperty("4_width"));
		// A project saved by an older trim keeps a width past the last button, which is no button.
		NavigatorController.getInstance().getTemplate().getApplet().setProperty("4_width", "63");
		EditorFixture.onEdt(() -> NavigatorController.getInstance().selectMenuItem("3"));
		// Contact, the last button, must stay at 3 despite the stray 4_width.
		click("Move the button down");
		assertEquals("Contact", settings().getProperty("3_non_active_image_label"));
	}
}
