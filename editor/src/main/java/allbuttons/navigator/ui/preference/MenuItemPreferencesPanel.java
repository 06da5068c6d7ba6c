/*
 * Builds and drives a Swing editor for one navigator menu item. It is split into a button bar, an
 * item panel, a mouse-event panel for the normal or hover state, and a sub-menu panel with a
 * one-column table and its editors. The NavigatorController singleton holds the selected item, the
 * mouse state, the current layer element and the selected sub-menu element. loadSelectedMenuItem
 * and loadSubMenuElement copy from it into the widgets, while edits leave through the listener
 * objects attached at construction. A load fills values first, then settles enabled states in a
 * fixed order, and ends by switching the apply button off.
 */
package allbuttons.navigator.ui.preference;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.MenuElement;
import allbuttons.navigator.obj.MenuItem;
import allbuttons.navigator.obj.SubMenuElement;
import allbuttons.navigator.ui.listener.DirtyKeyListener;
import allbuttons.navigator.ui.listener.DirtySubMenuTargetKeyListener;
import allbuttons.navigator.ui.listener.MenuElementColourActionListener;
import allbuttons.navigator.ui.listener.MenuElementColourKeyListener;
import allbuttons.navigator.ui.listener.MenuElementSelectListener;
import allbuttons.navigator.ui.listener.MenuElementUrlKeyListener;
import allbuttons.navigator.ui.listener.MenuElementVisibleActionListener;
import allbuttons.navigator.ui.listener.MenuItemAddActionListener;
import allbuttons.navigator.ui.listener.MenuItemApplyChangesActionListener;
import allbuttons.navigator.ui.listener.MenuItemDirtyFocusListener;
import allbuttons.navigator.ui.listener.MenuItemFontBoldActionListener;
import allbuttons.navigator.ui.listener.MenuItemFontColourActionListener;
import allbuttons.navigator.ui.listener.MenuItemFontColourKeyListener;
import allbuttons.navigator.ui.listener.MenuItemFontItalicActionListener;
import allbuttons.navigator.ui.listener.MenuItemFontNameListener;
import allbuttons.navigator.ui.listener.MenuItemFontSizeListener;
import allbuttons.navigator.ui.listener.MenuItemFrameTargetActionListener;
import allbuttons.navigator.ui.listener.MenuItemFrameTargetFocusListener;
import allbuttons.navigator.ui.listener.MenuItemLabelKeyListener;
import allbuttons.navigator.ui.listener.MenuItemMoveDownActionListener;
import allbuttons.navigator.ui.listener.MenuItemMoveUpActionListener;
import allbuttons.navigator.ui.listener.MenuItemRemoveListener;
import allbuttons.navigator.ui.listener.MenuItemTrimPreviewActionListener;
import allbuttons.navigator.ui.listener.SubMenuAddListener;
import allbuttons.navigator.ui.listener.SubMenuFrameTargetFocusListener;
import allbuttons.navigator.ui.listener.SubMenuItemFrameTargetActionListener;
import allbuttons.navigator.ui.listener.SubMenuLabelKeyListener;
import allbuttons.navigator.ui.listener.SubMenuMoveDownListener;
import allbuttons.navigator.ui.listener.SubMenuMoveUpListener;
import allbuttons.navigator.ui.listener.SubMenuRemoveListener;
import allbuttons.navigator.ui.listener.SubMenuSelectionListener;
import allbuttons.navigator.ui.listener.SubMenuUrlKeyListener;
import allbuttons.navigator.util.MenuItemUtil;
import allbuttons.navigator.util.TemplateUtil;
import allbuttons.ui.tools.AllButtonsAbstractSingleColumnTableModel;
import allbuttons.ui.tools.AllButtonsCheckBox;
import allbuttons.ui.tools.AllButtonsComboBox;
import allbuttons.ui.tools.AllButtonsLabel;
import allbuttons.ui.tools.AllButtonsPanel;
import allbuttons.ui.tools.AllButtonsRadioButton;
import allbuttons.ui.tools.AllButtonsTable;
import allbuttons.ui.tools.TextFieldVerifier;
import allbuttons.util.FontUtil;
import allbuttons.util.ImageUtil;
import allbuttons.util.LayoutUtil;
import allbuttons.util.PropertiesUtil;
import allbuttons.util.SwingUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * The constructor builds every widget field once, and later loads refill them. Only currentItem
 * and selectedSubMenuElement hold model data, and subMenuTableModel is swapped for a fresh
 * instance on each table reload.
 */
public class MenuItemPreferencesPanel extends AllButtonsPanel {
    private AllButtonsPanel buttonPanel;
    private AllButtonsPanel menuItemPanel;
    /**
     * This one GridBagLayout instance is set on this panel and on every sub-panel. That works
     * because GridBagLayout keeps a separate constraints entry for each component, keyed by the
     * component passed to setConstraints.
     */
    private GridBagLayout gridBagLayout = new GridBagLayout();
    private AllButtonsPanel mouseStatePanel;
    private AllButtonsRadioButton mouseOffRadio;
    private AllButtonsRadioButton mouseOverRadio;
    /**
     * Groups the two state radios, so selecting one deselects the other, whether the user clicks
     * it or loadSelectedMenuItem calls setSelected.
     */
    private ButtonGroup mouseStateGroup;
    private JButton moveLeftButton;
    private JButton moveRightButton;
    private JButton addButton;
    private JButton removeButton;
    private AllButtonsLabel previewLabel;
    private AllButtonsLabel previewIconLabel;
    private AllButtonsPanel previewPanel;
    private AllButtonsCheckBox trimPreviewCheckBox;
    private AllButtonsLabel fontTypeLabel;
    private AllButtonsComboBox fontNameComboBox;
    private AllButtonsPanel fontStylePanel;
    private AllButtonsCheckBox boldCheckBox;
    private AllButtonsCheckBox italicCheckBox;
    private AllButtonsLabel fontColourLabel;
    private AllButtonsPanel fontColourPanel;
    private JButton fontColourButton;
    private JTextField fontColourField;
    private AllButtonsLabel fontColourHexLabel;
    private AllButtonsLabel menuLabelLabel;
    private JTextField menuLabelField;
    private AllButtonsLabel layerColourLabel;
    private AllButtonsPanel layerColourPanel;
    private JButton layerColourButton;
    private JTextField layerColourField;
    private AllButtonsLabel layerColourHexLabel;
    private AllButtonsComboBox layerComboBox;
    private AllButtonsCheckBox layerVisibleCheckBox;
    private AllButtonsPanel subMenuItemPanel;
    private JScrollPane tableScrollPane;
    private AllButtonsTable subMenuTable;
    private AllButtonsPanel subMenuButtonPanel;
    private JButton moveUpButton;
    private JButton moveDownButton;
    private JButton subMenuAddButton;
    private JButton subMenuRemoveButton;
    private AllButtonsLabel subMenuLabelLabel;
    private JTextField subMenuLabelField;
    private AllButtonsPanel subMenuTablePanel;
    private AllButtonsLabel subMenuUrlLabel;
    private JTextField subMenuUrlField;
    private AllButtonsLabel fontPropertiesLabel;
    private JTextField fontSizeField;
    /**
     * Replaced by a new instance in loadSubMenuTable and clearPanel, and set on subMenuTable each
     * time, so read it through this field rather than keeping an older reference.
     */
    private AllButtonsAbstractSingleColumnTableModel subMenuTableModel;
    private AllButtonsPanel mouseEventPanel;
    private JButton applyChangesButton;
    private AllButtonsLabel menuHtmlFrameLabel;
    private AllButtonsComboBox menuFrameTargetComboBox;
    private AllButtonsLabel subMenuFrameTargetLabel;
    private AllButtonsComboBox subMenuFrameTargetComboBox;
    private JTextField menuUrlField;
    private AllButtonsLabel menuUrlLabel;
    /**
     * The item being edited. It is null until setMenuItem or a load supplies one. While it is
     * null, setEnabledRecursive forces everything off and loadSelectedMenuItem returns at once.
     */
    private MenuItem currentItem;
    /**
     * The last sub-menu element fetched from the controller, written by loadSubMenuElement and
     * updateSelectedSubMenuElement.
     */
    private SubMenuElement selectedSubMenuElement;

    /**
     * Each section gets its grid cell from LayoutUtil before being added. The sub-menu panel's
     * constraints carry a span of 2 where the other sections use 1, which lets it sit beside both
     * the menu-item and the mouse-event panels. The glue added last takes up leftover space.
     */
    public MenuItemPreferencesPanel() {
        setLayout(gridBagLayout);
        buttonPanel = createButtonPanel();
        gridBagLayout.setConstraints(buttonPanel, LayoutUtil.createFillBothSpanConstraints(0, 0, 2, 1));
        add(buttonPanel);
        menuItemPanel = createMenuItemPanel();
        gridBagLayout.setConstraints(menuItemPanel, LayoutUtil.createFillBothConstraints(0, 1));
        add(menuItemPanel);
        subMenuItemPanel = createSubMenuItemPanel();
        gridBagLayout.setConstraints(subMenuItemPanel, LayoutUtil.createFillBothSpanConstraints(1, 1, 1, 2));
        add(subMenuItemPanel);
        mouseEventPanel = createMouseEventPanel();
        gridBagLayout.setConstraints(mouseEventPanel, LayoutUtil.createFillBothConstraints(0, 2));
        add(mouseEventPanel);
        addGlue(gridBagLayout, 1, 3);
    }

    /**
     * Builds the top bar from two cells: the four item buttons in one row, and the apply button in
     * a second cell. The buttons are kept in fields so that updateMoveButtons and setApplyEnabled
     * can change them later.
     */
    private AllButtonsPanel createButtonPanel() {
        AllButtonsPanel panel = new AllButtonsPanel();
        panel.setLayout(gridBagLayout);
        AllButtonsPanel itemButtonPanel = new AllButtonsPanel();
        itemButtonPanel.setLayout(gridBagLayout);
        itemButtonPanel.setBorderTitle(PropertiesUtil.getConfigProperty("preference.menu.buttonControl.title"));
        moveLeftButton = new JButton(ImageUtil.loadSystemIcon(PropertiesUtil.getConfigProperty("preference.submenu.image.move.left")));
        moveLeftButton.setSelectedIcon(ImageUtil.loadSystemIcon(PropertiesUtil.getConfigProperty("preference.submenu.image.move.left.selected")));
        // The left button is wired to the move-up listener and the right one to move-down.
        // updateMoveButtons only swaps icons and tooltips between left/right and up/down images,
        // so this one wiring serves both orientations.
        moveLeftButton.addActionListener(new MenuItemMoveUpActionListener());
        moveLeftButton.setToolTipText(PropertiesUtil.getConfigProperty("preference.submenu.image.move.left.tooltip"));
        gridBagLayout.setConstraints(moveLeftButton, LayoutUtil.createCenteredConstraints(0, 0));
        itemButtonPanel.add(moveLeftButton);
        moveRightButton = new JButton(ImageUtil.loadSystemIcon(PropertiesUtil.getConfigProperty("preference.submenu.image.move.right")));
        moveRightButton.setSelectedIcon(ImageUtil.loadSystemIcon(PropertiesUtil.getConfigProperty("preference.submenu.image.move.right.selected")));
        moveRightButton.addActionListener(new MenuItemMoveDownActionListener());
        moveRightButton.setToolTipText(PropertiesUtil.getConfigProperty("preference.submenu.image.move.right.tooltip"));
        gridBagLayout.setConstraints(moveRightButton, LayoutUtil.createCenteredConstraints(1, 0));
        itemButtonPanel.add(moveRightButton);
        // The add and remove buttons reuse the same image keys as the sub-menu add and remove
        // buttons, but carry item-level listeners.
        addButton = new JButton(ImageUtil.loadSystemIcon(PropertiesUtil.getConfigProperty("preference.submenu.image.add")));
        addButton.setSelectedIcon(ImageUtil.loadSystemIcon(PropertiesUtil.getConfigProperty("preference.submenu.image.add.selected")));
        addButton.addActionListener(new MenuItemAddActionListener());
        addButton.setToolTipText(PropertiesUtil.getConfigProperty("preference.submenu.image.add.tooltip"));
        gridBagLayout.setConstraints(addButton, LayoutUtil.createCenteredConstraints(2, 0));
        itemButtonPanel.add(addButton);
        removeButton = new JButton(ImageUtil.loadSystemIcon(PropertiesUtil.getConfigProperty("preference.submenu.image.remove")));
        removeButton.setSelectedIcon(ImageUtil.loadSystemIcon(PropertiesUtil.getConfigProperty("preference.submenu.image.remove.selected")));
        removeButton.setToolTipText(PropertiesUtil.getConfigProperty("preference.submenu.image.remove.tooltip"));
        removeButton.addActionListener(new MenuItemRemoveListener());
        gridBagLayout.setConstraints(removeButton, LayoutUtil.createCenteredConstraints(3, 0));
        itemButtonPanel.add(removeButton);
        // The west anchor, together with the zero weights, keeps the item buttons packed at the
        // left.
        gridBagLayout.setConstraints(itemButtonPanel, LayoutUtil.createCustomConstraints(0, 0, 5, 5, 5, 5, GridBagConstraints.WEST, 1, 1, GridBagConstraints.NONE, 0.0, 0.0));
        panel.add(itemButtonPanel);
        AllButtonsPanel applyPanel = new AllButtonsPanel();
        applyPanel.setLayout(gridBagLayout);
        applyChangesButton = new JButton(PropertiesUtil.getConfigProperty("preference.menu.applyChanges"));
        applyChangesButton.setToolTipText(PropertiesUtil.getConfigProperty("preference.menu.applyChanges.tooltip"));
        applyChangesButton.addActionListener(new MenuItemApplyChangesActionListener());
        gridBagLayout.setConstraints(applyChangesButton, LayoutUtil.createCompactWestConstraints(0, 0));
        applyPanel.add(applyChangesButton);
        // Weight 1.0 across plus BOTH fill let this cell take all spare width, so the apply button
        // stays west, right after the item buttons.
        gridBagLayout.setConstraints(applyPanel, LayoutUtil.createCustomConstraints(1, 0, 0, 0, 0, 0, GridBagConstraints.WEST, 1, 1, GridBagConstraints.BOTH, 1.0, 0.0));
        panel.add(applyPanel);
        return panel;
    }

    /**
     * Lays out caption/editor pairs, one pair per row from the preview row down to the frame
     * target row. Captions sit in column 0 anchored east, and editors sit in column 1 anchored
     * west.
     */
    private AllButtonsPanel createMenuItemPanel() {
        AllButtonsPanel panel = new AllButtonsPanel();
        panel.setLayout(gridBagLayout);
        panel.setBorderTitle(PropertiesUtil.getConfigProperty("preference.menuItem.title"));
        previewLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("preference.menu.preview.label"));
        gridBagLayout.setConstraints(previewLabel, LayoutUtil.createEastAnchoredConstraints(0, 2));
        panel.add(previewLabel);
        previewPanel = new AllButtonsPanel();
        previewPanel.setLayout(gridBagLayout);
        // Its icon is set by loadMouseOverItem, loadMouseOffItem and setPreviewIcon, and cleared
        // to null by clearPanel.
        previewIconLabel = new AllButtonsLabel();
        gridBagLayout.setConstraints(previewIconLabel, LayoutUtil.createWestAnchoredConstraints(0, 0));
        previewPanel.add(previewIconLabel);
        gridBagLayout.setConstraints(previewPanel, LayoutUtil.createCompactWestConstraints(1, 2));
        panel.add(previewPanel);
        menuLabelLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("preference.menu.label"));
        gridBagLayout.setConstraints(menuLabelLabel, LayoutUtil.createEastAnchoredConstraints(0, 3));
        panel.add(menuLabelLabel);
        // Groups the label field and the trim check box into one column-1 cell so they share a
        // row.
        AllButtonsPanel menuLabelPanel = new AllButtonsPanel();
        menuLabelPanel.setLayout(gridBagLayout);
        menuLabelField = new JTextField();
        menuLabelField.setPreferredSize(LayoutUtil.getMediumFieldSize());
        menuLabelField.addKeyListener(new MenuItemLabelKeyListener());
        gridBagLayout.setConstraints(menuLabelField, LayoutUtil.createWestAnchoredConstraints(0, 0));
        menuLabelPanel.add(menuLabelField);
        trimPreviewCheckBox = new AllButtonsCheckBox(PropertiesUtil.getConfigProperty("preference.menu.preview.trim"));
        trimPreviewCheckBox.addActionListener(new MenuItemTrimPreviewActionListener());
        gridBagLayout.setConstraints(trimPreviewCheckBox, LayoutUtil.createWestAnchoredConstraints(1, 0));
        menuLabelPanel.add(trimPreviewCheckBox);
        gridBagLayout.setConstraints(menuLabelPanel, LayoutUtil.createCompactWestConstraints(1, 3));
        panel.add(menuLabelPanel);
        menuUrlLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("preference.menu.layer.url.label"));
        gridBagLayout.setConstraints(menuUrlLabel, LayoutUtil.createEastAnchoredConstraints(0, 4));
        panel.add(menuUrlLabel);
        // Its text and enabled state are reset on each load by updateUrlField, which blanks and
        // disables it for items with sub menus.
        menuUrlField = new JTextField();
        menuUrlField.setPreferredSize(LayoutUtil.getMediumFieldSize());
        menuUrlField.addKeyListener(new MenuElementUrlKeyListener());
        gridBagLayout.setConstraints(menuUrlField, LayoutUtil.createWestAnchoredConstraints(1, 4));
        panel.add(menuUrlField);
        fontTypeLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("preference.submenu.font.type.label"));
        gridBagLayout.setConstraints(fontTypeLabel, LayoutUtil.createEastAnchoredConstraints(0, 5));
        panel.add(fontTypeLabel);
        AllButtonsPanel fontTypePanel = new AllButtonsPanel();
        fontTypePanel.setLayout(gridBagLayout);
        // Lists the font families from FontUtil. The blank selection is set before any listener is
        // attached, so it cannot reach MenuItemFontNameListener or the focus listener.
        fontNameComboBox = new AllButtonsComboBox(FontUtil.getAvailableFontFamilies());
        fontNameComboBox.setSelectedSilently("");
        fontNameComboBox.addFocusListener(new MenuItemDirtyFocusListener());
        fontNameComboBox.addActionListener(new MenuItemFontNameListener());
        gridBagLayout.setConstraints(fontNameComboBox, LayoutUtil.createWestAnchoredConstraints(0, 0));
        fontTypePanel.add(fontNameComboBox);
        fontPropertiesLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("preference.submenu.font.properties.label"));
        gridBagLayout.setConstraints(fontPropertiesLabel, LayoutUtil.createEastAnchoredConstraints(1, 0));
        fontTypePanel.add(fontPropertiesLabel);
        // MenuItemFontSizeListener reads this text on key events. The load methods fill it from
        // FontUtil.getFontSize, and blank it and make it read-only when the state has no font.
        fontSizeField = new JTextField();
        fontSizeField.addKeyListener(new MenuItemFontSizeListener());
        fontSizeField.setPreferredSize(LayoutUtil.getTinyFieldSize());
        gridBagLayout.setConstraints(fontSizeField, LayoutUtil.createWestAnchoredConstraints(2, 0));
        fontTypePanel.add(fontSizeField);
        gridBagLayout.setConstraints(fontTypePanel, LayoutUtil.createCompactWestConstraints(1, 5));
        panel.add(fontTypePanel);
        menuHtmlFrameLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("preference.general.htmlFrame.label"));
        gridBagLayout.setConstraints(menuHtmlFrameLabel, LayoutUtil.createEastAnchoredConstraints(0, 6));
        panel.add(menuHtmlFrameLabel);
        // Editable, so typed text goes to the editor component rather than to the combo itself.
        // That is why the focus and dirty key listeners are attached to
        // getEditor().getEditorComponent(). The action listener stays on the combo, which fires on
        // a selection or on Enter in the editor.
        menuFrameTargetComboBox = new AllButtonsComboBox(TemplateUtil.getDefaultFrames());
        menuFrameTargetComboBox.setEditable(true);
        menuFrameTargetComboBox.setPreferredSize(LayoutUtil.getMediumFieldSize());
        menuFrameTargetComboBox.getEditor().getEditorComponent().addFocusListener(new MenuItemFrameTargetFocusListener());
        menuFrameTargetComboBox.getEditor().getEditorComponent().addKeyListener(new DirtyKeyListener());
        menuFrameTargetComboBox.addActionListener(new MenuItemFrameTargetActionListener());
        gridBagLayout.setConstraints(menuFrameTargetComboBox, LayoutUtil.createWestAnchoredConstraints(1, 6));
        panel.add(menuFrameTargetComboBox);
        return panel;
    }

    /**
     * Builds the state-specific controls: the off/over radios, bold and italic, font colour, layer
     * colour, and the layer chooser with its visibility box.
     */
    private AllButtonsPanel createMouseEventPanel() {
        AllButtonsPanel panel = new AllButtonsPanel();
        panel.setLayout(gridBagLayout);
        panel.setBorderTitle(PropertiesUtil.getConfigProperty("preference.menu.mouseEvent.title"));
        mouseStatePanel = new AllButtonsPanel();
        mouseStatePanel.setLayout(gridBagLayout);
        mouseOffRadio = new AllButtonsRadioButton(PropertiesUtil.getConfigProperty("preference.menu.state.onmouseoff.label"));
        // Only a selected radio acts. It stores the state string in the controller and reloads the
        // whole item for that state. The reload ends by disabling apply, so apply is re-enabled
        // after it, marking the state switch as a pending change.
        mouseOffRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (((AllButtonsRadioButton) e.getSource()).isSelected()) {
                    NavigatorController.getInstance().setCurrentMouseState("mouse_off");
                    loadSelectedMenuItem();
                    applyChangesButton.setEnabled(true);
                }
            }
        });
        gridBagLayout.setConstraints(mouseOffRadio, LayoutUtil.createWestAnchoredConstraints(0, 0));
        mouseStatePanel.add(mouseOffRadio);
        mouseOverRadio = new AllButtonsRadioButton(PropertiesUtil.getConfigProperty("preference.menu.state.onmouseover.label"));
        // Same as the off radio but stores "mouse_over". loadSelectedMenuItem compares against
        // exactly this string, so, for example, clicking here makes the reload read getAltElements
        // and the hover getters.
        mouseOverRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (((AllButtonsRadioButton) e.getSource()).isSelected()) {
                    NavigatorController.getInstance().setCurrentMouseState("mouse_over");
                    loadSelectedMenuItem();
                    applyChangesButton.setEnabled(true);
                }
            }
        });
        gridBagLayout.setConstraints(mouseOverRadio, LayoutUtil.createWestAnchoredConstraints(1, 0));
        mouseStatePanel.add(mouseOverRadio);
        mouseStateGroup = new ButtonGroup();
        mouseStateGroup.add(mouseOffRadio);
        mouseStateGroup.add(mouseOverRadio);
        // The radio row sits at the top of the mouse-event panel. The caption/editor pairs below
        // it use rows 1 to 4, with captions in column 0 and editors in column 1.
        gridBagLayout.setConstraints(mouseStatePanel, LayoutUtil.createFillVerticalConstraints(0, 0, 2));
        panel.add(mouseStatePanel);
        fontPropertiesLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("font.style.label"));
        gridBagLayout.setConstraints(fontPropertiesLabel, LayoutUtil.createEastAnchoredConstraints(0, 1));
        panel.add(fontPropertiesLabel);
        fontStylePanel = new AllButtonsPanel();
        fontStylePanel.setLayout(gridBagLayout);
        // Bold and italic are enabled and set by the load methods from the current state's font,
        // and disabled when that font is null.
        boldCheckBox = new AllButtonsCheckBox(PropertiesUtil.getConfigProperty("font.bold.label"));
        boldCheckBox.addActionListener(new MenuItemFontBoldActionListener());
        gridBagLayout.setConstraints(boldCheckBox, LayoutUtil.createWestAnchoredConstraints(0, 0));
        fontStylePanel.add(boldCheckBox);
        italicCheckBox = new AllButtonsCheckBox(PropertiesUtil.getConfigProperty("font.italic.label"));
        italicCheckBox.addActionListener(new MenuItemFontItalicActionListener());
        gridBagLayout.setConstraints(italicCheckBox, LayoutUtil.createWestAnchoredConstraints(1, 0));
        fontStylePanel.add(italicCheckBox);
        gridBagLayout.setConstraints(fontStylePanel, LayoutUtil.createCompactWestConstraints(1, 1));
        panel.add(fontStylePanel);
        fontColourLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("preference.submenu.font.colour.label"));
        gridBagLayout.setConstraints(fontColourLabel, LayoutUtil.createEastAnchoredConstraints(0, 2));
        panel.add(fontColourLabel);
        fontColourPanel = new AllButtonsPanel();
        fontColourPanel.setLayout(gridBagLayout);
        // The button's background shows the font colour and the field holds its text. The action
        // listener and the key listener both receive this same button and field pair.
        fontColourButton = new JButton();
        fontColourField = new JTextField();
        fontColourButton.addActionListener(new MenuItemFontColourActionListener(fontColourButton, fontColourField,
                PropertiesUtil.getConfigProperty("preference.menu.fontColour.title")));
        fontColourField.addKeyListener(new MenuItemFontColourKeyListener(fontColourButton, fontColourField));
        gridBagLayout.setConstraints(fontColourButton, LayoutUtil.createWestAnchoredConstraints(0, 0));
        fontColourPanel.add(fontColourButton);
        fontColourButton.setPreferredSize(LayoutUtil.getSmallFieldSize());
        fontColourButton.setPreferredSize(LayoutUtil.getMiniFieldSize());
        // setDocument swaps in a TextFieldVerifier document, which governs what text the field
        // accepts. The key listener added above sits on the field itself, so it survives the swap.
        fontColourField.setDocument(new TextFieldVerifier(6, true));
        fontColourHexLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("colour.hex.label"));
        gridBagLayout.setConstraints(fontColourHexLabel, LayoutUtil.createWestAnchoredConstraints(1, 0));
        fontColourPanel.add(fontColourHexLabel);
        fontColourField.setPreferredSize(LayoutUtil.getSmallFieldSize());
        gridBagLayout.setConstraints(fontColourField, LayoutUtil.createWestAnchoredConstraints(2, 0));
        fontColourPanel.add(fontColourField);
        gridBagLayout.setConstraints(fontColourPanel, LayoutUtil.createCompactWestConstraints(1, 2));
        panel.add(fontColourPanel);
        layerColourLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("preference.menu.layer.colour.label"));
        gridBagLayout.setConstraints(layerColourLabel, LayoutUtil.createEastAnchoredConstraints(0, 3));
        panel.add(layerColourLabel);
        layerColourPanel = new AllButtonsPanel();
        layerColourPanel.setLayout(gridBagLayout);
        // Same pattern as the font colour. The load methods set the background and text from the
        // state's layer colour, and updateLayerColourState may disable both afterwards.
        layerColourButton = new JButton();
        layerColourField = new JTextField();
        layerColourButton.addActionListener(new MenuElementColourActionListener(layerColourButton, layerColourField,
                PropertiesUtil.getConfigProperty("preference.menu.layer.colour.title")));
        layerColourField.addKeyListener(new MenuElementColourKeyListener(layerColourButton, layerColourField));
        gridBagLayout.setConstraints(layerColourButton, LayoutUtil.createWestAnchoredConstraints(0, 0));
        layerColourPanel.add(layerColourButton);
        layerColourField.setPreferredSize(LayoutUtil.getSmallFieldSize());
        layerColourButton.setPreferredSize(LayoutUtil.getMiniFieldSize());
        layerColourField.setDocument(new TextFieldVerifier(6, true));
        layerColourHexLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("colour.hex.label"));
        gridBagLayout.setConstraints(layerColourHexLabel, LayoutUtil.createWestAnchoredConstraints(1, 0));
        layerColourPanel.add(layerColourHexLabel);
        layerColourField.setPreferredSize(LayoutUtil.getSmallFieldSize());
        gridBagLayout.setConstraints(layerColourField, LayoutUtil.createWestAnchoredConstraints(2, 0));
        layerColourPanel.add(layerColourField);
        gridBagLayout.setConstraints(layerColourPanel, LayoutUtil.createCompactWestConstraints(1, 3));
        panel.add(layerColourPanel);
        // The layers of the shown state; the check box shows and toggles the selected one.
        layerComboBox = new AllButtonsComboBox();
        layerComboBox.addActionListener(new MenuElementSelectListener());
        layerComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                layerVisibleCheckBox.setSelected(((MenuElement) layerComboBox.getSelectedItem()).isVisible());
            }
        });
        gridBagLayout.setConstraints(layerComboBox, LayoutUtil.createEastAnchoredConstraints(0, 4));
        panel.add(layerComboBox);
        layerVisibleCheckBox = new AllButtonsCheckBox(PropertiesUtil.getConfigProperty("preference.menu.layer.visible.label"));
        // MenuElementVisibleActionListener handles user toggles. loadSelectedMenuItem and the
        // layer combo's second listener only set the box's shown state.
        layerVisibleCheckBox.addActionListener(new MenuElementVisibleActionListener());
        gridBagLayout.setConstraints(layerVisibleCheckBox, LayoutUtil.createWestAnchoredConstraints(1, 4));
        panel.add(layerVisibleCheckBox);
        panel.addGlue(gridBagLayout, 1, 4);
        return panel;
    }

    /**
     * Builds the sub-menu section: the table, with its up, down, add and remove buttons stacked
     * beside it, then label, URL and frame target editors in the rows below.
     */
    private AllButtonsPanel createSubMenuItemPanel() {
        AllButtonsPanel panel = new AllButtonsPanel();
        panel.setBorderTitle(PropertiesUtil.getConfigProperty("preference.subMenuItem.title"));
        panel.setLayout(gridBagLayout);
        subMenuTablePanel = new AllButtonsPanel();
        subMenuTablePanel.setLayout(gridBagLayout);
        // Created with only the column title. loadSubMenuTable later replaces it with a model
        // filled from the current item's sub-menu elements.
        subMenuTableModel = new AllButtonsAbstractSingleColumnTableModel(PropertiesUtil
                .getConfigProperty("preference.subMenuItem.table.column"));
        subMenuTable = new AllButtonsTable(subMenuTableModel);
        // The selection listener is handed the table itself.
        subMenuTable.addSelectionListener(new SubMenuSelectionListener(subMenuTable));
        // JTable uses this renderer for any column whose model reports SubMenuElement as its
        // column class.
        subMenuTable.setDefaultRenderer(SubMenuElement.class, new SubMenuElementTableCellRenderer());
        tableScrollPane = new JScrollPane(subMenuTable);
        tableScrollPane.setPreferredSize(LayoutUtil.getLargeButtonSize());
        gridBagLayout.setConstraints(tableScrollPane, LayoutUtil.createStretchConstraints(0, 0));
        subMenuTablePanel.add(tableScrollPane);
        subMenuTablePanel.addGlue(gridBagLayout, 1, 1);
        // The buttons take column 0 of their own panel at rows 0 to 3, so they stack vertically.
        // That panel sits in column 1 of subMenuTablePanel, to the right of the scroll pane.
        subMenuButtonPanel = new AllButtonsPanel();
        subMenuButtonPanel.setLayout(gridBagLayout);
        moveUpButton = new JButton(ImageUtil.loadSystemIcon(PropertiesUtil.getConfigProperty("preference.submenu.image.up")));
        moveUpButton.setSelectedIcon(ImageUtil.loadSystemIcon(PropertiesUtil.getConfigProperty("preference.submenu.image.up.selected")));
        moveUpButton.setToolTipText(PropertiesUtil.getConfigProperty("preference.subMenuItem.up.tooltip"));
        moveUpButton.addActionListener(new SubMenuMoveUpListener());
        gridBagLayout.setConstraints(moveUpButton, LayoutUtil.createWestAnchoredConstraints(0, 0));
        subMenuButtonPanel.add(moveUpButton);
        moveDownButton = new JButton(ImageUtil.loadSystemIcon(PropertiesUtil.getConfigProperty("preference.submenu.image.down")));
        moveDownButton.setSelectedIcon(ImageUtil.loadSystemIcon(PropertiesUtil.getConfigProperty("preference.submenu.image.down.selected")));
        moveDownButton.setToolTipText(PropertiesUtil.getConfigProperty("preference.subMenuItem.down.tooltip"));
        moveDownButton.addActionListener(new SubMenuMoveDownListener());
        gridBagLayout.setConstraints(moveDownButton, LayoutUtil.createWestAnchoredConstraints(0, 1));
        subMenuButtonPanel.add(moveDownButton);
        subMenuAddButton = new JButton(ImageUtil.loadSystemIcon(PropertiesUtil.getConfigProperty("preference.submenu.image.add")));
        subMenuAddButton.setSelectedIcon(ImageUtil.loadSystemIcon(PropertiesUtil.getConfigProperty("preference.submenu.image.add.selected")));
        subMenuAddButton.setToolTipText(PropertiesUtil.getConfigProperty("preference.subMenuItem.add.tooltip"));
        subMenuAddButton.addActionListener(new SubMenuAddListener());
        gridBagLayout.setConstraints(subMenuAddButton, LayoutUtil.createWestAnchoredConstraints(0, 2));
        subMenuButtonPanel.add(subMenuAddButton);
        subMenuRemoveButton = new JButton(ImageUtil.loadSystemIcon(PropertiesUtil.getConfigProperty("preference.submenu.image.remove")));
        subMenuRemoveButton.setSelectedIcon(ImageUtil.loadSystemIcon(PropertiesUtil.getConfigProperty("preference.submenu.image.remove.selected")));
        subMenuRemoveButton.setToolTipText(PropertiesUtil.getConfigProperty("preference.subMenuItem.remove.tooltip"));
        subMenuRemoveButton.addActionListener(new SubMenuRemoveListener());
        gridBagLayout.setConstraints(subMenuRemoveButton, LayoutUtil.createWestAnchoredConstraints(0, 3));
        subMenuButtonPanel.add(subMenuRemoveButton);
        gridBagLayout.setConstraints(subMenuButtonPanel, LayoutUtil.createCompactWestConstraints(1, 0));
        subMenuTablePanel.add(subMenuButtonPanel);
        gridBagLayout.setConstraints(subMenuTablePanel, LayoutUtil.createFillVerticalConstraints(0, 0, 2));
        panel.add(subMenuTablePanel);
        subMenuLabelLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("preference.menu.label"));
        gridBagLayout.setConstraints(subMenuLabelLabel, LayoutUtil.createEastAnchoredConstraints(0, 1));
        panel.add(subMenuLabelLabel);
        subMenuLabelField = new JTextField();
        subMenuLabelField.setPreferredSize(LayoutUtil.getMediumFieldSize());
        subMenuLabelField.addKeyListener(new SubMenuLabelKeyListener());
        gridBagLayout.setConstraints(subMenuLabelField, LayoutUtil.createWestAnchoredConstraints(1, 1));
        panel.add(subMenuLabelField);
        subMenuUrlLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("preference.menu.layer.url.label"));
        gridBagLayout.setConstraints(subMenuUrlLabel, LayoutUtil.createEastAnchoredConstraints(0, 2));
        panel.add(subMenuUrlLabel);
        subMenuUrlField = new JTextField();
        subMenuUrlField.setPreferredSize(LayoutUtil.getMediumFieldSize());
        subMenuUrlField.addKeyListener(new SubMenuUrlKeyListener());
        gridBagLayout.setConstraints(subMenuUrlField, LayoutUtil.createWestAnchoredConstraints(1, 2));
        panel.add(subMenuUrlField);
        subMenuFrameTargetLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("preference.general.htmlFrame.label"));
        gridBagLayout.setConstraints(subMenuFrameTargetLabel, LayoutUtil.createEastAnchoredConstraints(0, 3));
        panel.add(subMenuFrameTargetLabel);
        // Mirrors the item frame combo: editable, with its focus and dirty key listeners on the
        // editor component and its action listener on the combo, but all three are the sub-menu
        // variants.
        subMenuFrameTargetComboBox = new AllButtonsComboBox(TemplateUtil.getDefaultFrames());
        subMenuFrameTargetComboBox.setEditable(true);
        subMenuFrameTargetComboBox.setPreferredSize(LayoutUtil.getMediumFieldSize());
        subMenuFrameTargetComboBox.getEditor().getEditorComponent().addFocusListener(new SubMenuFrameTargetFocusListener());
        subMenuFrameTargetComboBox.addActionListener(new SubMenuItemFrameTargetActionListener());
        subMenuFrameTargetComboBox.getEditor().getEditorComponent().addKeyListener(new DirtySubMenuTargetKeyListener());
        gridBagLayout.setConstraints(subMenuFrameTargetComboBox, LayoutUtil.createWestAnchoredConstraints(1, 3));
        panel.add(subMenuFrameTargetComboBox);
        panel.addGlue(gridBagLayout, 2, 3);
        return panel;
    }

    /**
     * Refreshes every control from the controller's selected item, returning early if there is
     * none. It reads the mouse state, fills the URL and frame target, fills the state-specific
     * values, and loads that state's layers. It then rebuilds the sub-menu table and settles
     * enabled states in order. The radio listeners call this after storing a new state.
     */
    public void loadSelectedMenuItem() {
        currentItem = NavigatorController.getInstance().getMenuItem();
        if (currentItem == null)
            return;
        // isMouseOver is true only when the controller's state equals "mouse_over". With
        // "mouse_off", or any other string, the normal getters and getElements are used.
        boolean isMouseOver = false;
        if (NavigatorController.getInstance().getCurrentMouseState().equals("mouse_over"))
            isMouseOver = true;
        // setSelected does not fire an ActionEvent, so this does not re-enter the radio listeners.
        if (isMouseOver)
            mouseOverRadio.setSelected(true);
        else
            mouseOffRadio.setSelected(true);
        // Sets an early enabled state for the over radio. updateSubMenuEnabled runs later and sets
        // the radio again from isRegularItem, so that later call decides its final state.
        mouseOverRadio.setEnabled(currentItem.hasOverLayerColour());
        // May clear the item's URL and regenerate its images as a side effect; see
        // updateUrlField.
        updateUrlField();
        // The frame target is not split by state, so it is set once here, before the
        // state-specific loads.
        menuFrameTargetComboBox.setSelectedSilently(currentItem.getFrameTarget());
        if (isMouseOver)
            loadMouseOverItem(currentItem);
        else
            loadMouseOffItem(currentItem);
        // The normal state uses getElements and the hover state uses getAltElements. Index 0 is
        // read, so each array must hold at least one element.
        MenuElement[] layers = isMouseOver ? currentItem.getAltElements() : currentItem.getElements();
        // The controller's current element starts at the first layer, the same element the combo
        // lists first and the visible box is set from.
        NavigatorController.getInstance().setMenuElement(layers[0]);
        layerComboBox.setItemsWithRenderer(layers, new MenuElementComboBoxRenderer());
        layerVisibleCheckBox.setSelected(layers[0].isVisible());
        // Rebuilds the table from the item's sub-menu elements and blanks the three sub-menu
        // editors, which drops any earlier row selection.
        clearSubMenuFields();
        updateSubMenuEnabled();
        // Runs after the state loads. For an item that MenuItemUtil.isItemShown rejects, its
        // disabling of the layer colour controls therefore overrides the enabling done above.
        updateLayerColourState(currentItem);
        // The widgets now match the model, so nothing is pending. The radio listeners switch apply
        // back on after this returns.
        applyChangesButton.setEnabled(false);
    }

    /**
     * This is not only a display update. For an item with sub menus it writes an empty URL back
     * into the model and asks the controller to rebuild the item images, so calling it can change
     * the item.
     */
    public void updateUrlField() {
        // an item with sub menus has no URL of its own
        if (currentItem.hasSubMenus()) {
            menuUrlField.setText("");
            menuUrlField.setEnabled(false);
            menuUrlLabel.setEnabled(false);
            currentItem.setUrl("");
            // Runs after setUrl, so the images are rebuilt from the item with its URL already
            // cleared.
            NavigatorController.getInstance().updateImages(currentItem);
        } else {
            // For an item without sub menus, the field shows getUrl, and both the field and its
            // caption are enabled again, undoing any disabling from an earlier load.
            menuUrlField.setText(currentItem.getUrl());
            menuUrlField.setEnabled(true);
            menuUrlLabel.setEnabled(true);
        }
    }

    /**
     * This method only ever disables. When MenuItemUtil.isItemShown returns true, it returns and
     * leaves the layer colour button and field as the load methods set them. Otherwise it turns
     * both off.
     */
    private void updateLayerColourState(MenuItem menuItem) {
        if (MenuItemUtil.isItemShown(menuItem))
            return;
        layerColourButton.setEnabled(false);
        layerColourField.setEnabled(false);
    }

    /**
     * Fills the shared editors from the hover getters, one group at a time. A null text makes the
     * label field read-only and empty. A null font disables the name, size, style and font colour
     * controls. A non-null value enables its group and copies the values in.
     */
    private void loadMouseOverItem(MenuItem menuItem) {
        previewIconLabel.setIcon(new ImageIcon(menuItem.getHoverImage()));
        // A null hover text means this state has no label: the field is emptied and made read-only
        // rather than disabled.
        if (menuItem.getOverText() == null) {
            menuLabelField.setEditable(false);
            menuLabelField.setText("");
        } else {
            menuLabelField.setEditable(true);
            menuLabelField.setText(menuItem.getOverText());
        }
        if (menuItem.getOverFont() == null) {
            fontNameComboBox.setEnabled(false);
            fontSizeField.setEditable(false);
            fontSizeField.setText("");
            boldCheckBox.setEnabled(false);
            boldCheckBox.setEnabled(false);
            italicCheckBox.setEnabled(false);
            italicCheckBox.setEnabled(false);
            fontColourButton.setEnabled(false);
            // Setting the panel's own background makes the colour button look blank when the state
            // has no font colour.
            fontColourButton.setBackground(getBackground());
            fontColourField.setEditable(false);
            fontColourField.setText("");
        } else {
            fontNameComboBox.setEnabled(true);
            fontNameComboBox.setSelectedSilently(FontUtil.getFontFamily(menuItem.getOverFont()));
            fontSizeField.setEditable(true);
            fontSizeField.setText(FontUtil.getFontSize(menuItem.getOverFont()));
            boldCheckBox.setEnabled(true);
            boldCheckBox.setSelected(FontUtil.isBold(menuItem.getOverFont()));
            italicCheckBox.setEnabled(true);
            italicCheckBox.setSelected(FontUtil.isItalic(menuItem.getOverFont()));
            fontColourButton.setEnabled(true);
            // ImageUtil.parseColour turns the stored colour string into the button background. The
            // field keeps the raw string, so both show the same colour.
            fontColourButton.setBackground(ImageUtil.parseColour(menuItem.getOverColour()));
            fontColourField.setEditable(true);
            fontColourField.setText(menuItem.getOverColour());
        }
        // The layer colour for the hover state comes from getOverLayerColour, parsed as a colour.
        // When it is null the layer controls are disabled and blanked.
        if (menuItem.getOverLayerColour() == null) {
            layerColourButton.setEnabled(false);
            layerColourButton.setBackground(getBackground());
            layerColourField.setEditable(false);
            layerColourField.setText("");
        } else {
            layerColourButton.setEnabled(true);
            // The field is re-enabled here as well, not only made editable, because
            // updateLayerColourState may have disabled it during an earlier load.
            layerColourField.setEnabled(true);
            layerColourField.setEditable(true);
            layerColourButton.setBackground(ImageUtil.parseColour(menuItem.getOverLayerColour()));
            layerColourField.setText(menuItem.getOverLayerColour());
        }
    }

    /**
     * Mirror of loadMouseOverItem for the normal state. The text, font and colour come from the
     * normal getters, and the layer colour comes from getNormalLayerColour. A null value disables the matching
     * controls in the same way.
     */
    private void loadMouseOffItem(MenuItem menuItem) {
        // Only the preview source differs in kind: it comes from getNormalImage, where
        // loadMouseOverItem shows getHoverImage.
        previewIconLabel.setIcon(new ImageIcon(menuItem.getNormalImage()));
        if (menuItem.getNormalText() == null) {
            menuLabelField.setEditable(false);
            menuLabelField.setText("");
        } else {
            menuLabelField.setEditable(true);
            menuLabelField.setText(menuItem.getNormalText());
        }
        if (menuItem.getNormalFont() == null) {
            fontNameComboBox.setEnabled(false);
            fontSizeField.setEditable(false);
            fontSizeField.setText("");
            boldCheckBox.setEnabled(false);
            boldCheckBox.setEnabled(false);
            italicCheckBox.setEnabled(false);
            italicCheckBox.setEnabled(false);
            fontColourButton.setEnabled(false);
            fontColourButton.setBackground(getBackground());
            fontColourField.setEditable(false);
            fontColourField.setText("");
        } else {
            fontNameComboBox.setEnabled(true);
            fontNameComboBox.setSelectedSilently(FontUtil.getFontFamily(menuItem.getNormalFont()));
            fontSizeField.setEditable(true);
            fontSizeField.setText(FontUtil.getFontSize(menuItem.getNormalFont()));
            boldCheckBox.setEnabled(true);
            boldCheckBox.setSelected(FontUtil.isBold(menuItem.getNormalFont()));
            italicCheckBox.setEnabled(true);
            italicCheckBox.setSelected(FontUtil.isItalic(menuItem.getNormalFont()));
            fontColourButton.setEnabled(true);
            fontColourButton.setBackground(ImageUtil.parseColour(menuItem.getNormalColour()));
            fontColourField.setEditable(true);
            fontColourField.setText(menuItem.getNormalColour());
        }
        if (menuItem.getNormalLayerColour() == null) {
            layerColourButton.setEnabled(false);
            layerColourButton.setBackground(getBackground());
            layerColourField.setEditable(false);
            layerColourField.setText("");
        } else {
            layerColourButton.setEnabled(true);
            // Re-enabled for the same reason as in loadMouseOverItem: a previous
            // updateLayerColourState call may have left the field disabled.
            layerColourField.setEnabled(true);
            layerColourField.setEditable(true);
            layerColourButton.setBackground(ImageUtil.parseColour(menuItem.getNormalLayerColour()));
            layerColourField.setText(menuItem.getNormalLayerColour());
        }
    }

    /**
     * Resets to an empty, disabled editor. The controller's state goes back to "mouse_off", all
     * controls are disabled through setEnabledRecursive(false), fields and colour buttons are
     * blanked, and the table gets an empty model. It ends with updateMoveButtons, so the
     * controller must have a template by then.
     */
    public void clearPanel() {
        NavigatorController.getInstance().setCurrentMouseState("mouse_off");
        // This is setSelected, not a click, so the off radio's listener does not run and no reload
        // is attempted.
        mouseOffRadio.setSelected(true);
        trimPreviewCheckBox.setEnabled(false);
        trimPreviewCheckBox.setSelected(false);
        setEnabledRecursive(false);
        menuUrlField.setText("");
        subMenuLabelField.setText("");
        subMenuUrlField.setText("");
        // A fresh model, built with null in place of the element list, replaces the old one on the
        // table, dropping its rows and any selection.
        subMenuTableModel = new AllButtonsAbstractSingleColumnTableModel(null,
                PropertiesUtil.getConfigProperty("preference.subMenuItem.table.column"));
        subMenuTable.setModel(subMenuTableModel);
        fontSizeField.setText("");
        fontColourField.setText("");
        fontNameComboBox.setSelectedSilently("");
        fontColourButton.setBackground(getBackground());
        boldCheckBox.setSelected(false);
        italicCheckBox.setSelected(false);
        layerColourButton.setBackground(getBackground());
        layerColourField.setText("");
        previewIconLabel.setIcon(null);
        menuLabelField.setText("");
        updateMoveButtons();
    }

    /**
     * Changes the two item move buttons to match the template's applet type; their listeners stay
     * the same. When TemplateUtil.isEven returns true for the type, they show the left and right
     * images and tooltips. Otherwise the same two buttons show the up and down images and
     * tooltips.
     */
    private void updateMoveButtons() {
        // horizontal menus move items left/right, vertical ones up/down
        boolean hasHorizontal = TemplateUtil.isEven(NavigatorController.getInstance().getTemplate().getAppletType());
        if (hasHorizontal) {
            moveLeftButton.setIcon(ImageUtil.loadSystemIcon(PropertiesUtil.getConfigProperty("preference.submenu.image.move.left")));
            moveLeftButton.setSelectedIcon(ImageUtil.loadSystemIcon(PropertiesUtil
                    .getConfigProperty("preference.submenu.image.move.left.selected")));
            moveLeftButton.setToolTipText(PropertiesUtil.getConfigProperty("preference.submenu.image.move.left.tooltip"));
            moveRightButton.setIcon(ImageUtil.loadSystemIcon(PropertiesUtil.getConfigProperty("preference.submenu.image.move.right")));
            moveRightButton.setSelectedIcon(ImageUtil.loadSystemIcon(PropertiesUtil
                    .getConfigProperty("preference.submenu.image.move.right.selected")));
            moveRightButton.setToolTipText(PropertiesUtil.getConfigProperty("preference.submenu.image.move.right.tooltip"));
        } else {
            moveLeftButton.setIcon(ImageUtil.loadSystemIcon(PropertiesUtil.getConfigProperty("preference.submenu.image.up")));
            moveLeftButton.setSelectedIcon(ImageUtil.loadSystemIcon(PropertiesUtil.getConfigProperty("preference.submenu.image.up.selected")));
            moveLeftButton.setToolTipText(PropertiesUtil.getConfigProperty("preference.submenu.image.up.tooltip"));
            moveRightButton.setIcon(ImageUtil.loadSystemIcon(PropertiesUtil.getConfigProperty("preference.submenu.image.down")));
            moveRightButton.setSelectedIcon(ImageUtil.loadSystemIcon(PropertiesUtil
                    .getConfigProperty("preference.submenu.image.down.selected")));
            moveRightButton.setToolTipText(PropertiesUtil.getConfigProperty("preference.submenu.image.down.tooltip"));
        }
    }

    /**
     * Wraps the image in a new ImageIcon on every call, replacing whatever a load placed on the
     * preview label.
     */
    public void setPreviewIcon(Image image) {
        previewIconLabel.setIcon(new ImageIcon(image));
    }

    public void onDispose() {
    }

    /**
     * Copies the controller's selected sub menu element into the three editors. The element must
     * be non-null. The URL field shows the element's URL, and the frame combo shows its frame target
     * value, set silently so its action listener does not write the value straight back.
     */
    public void loadSubMenuElement() {
        selectedSubMenuElement = NavigatorController.getInstance().getSubMenuElement();
        subMenuLabelField.setText(selectedSubMenuElement.getLabel());
        subMenuUrlField.setText(selectedSubMenuElement.getUrl());
        subMenuFrameTargetComboBox.setSelectedSilently(selectedSubMenuElement.getFrameTarget());
    }

    /**
     * Reloads the table from the controller's current item, then blanks the label, URL and frame
     * target editors. The frame combo is reset silently, the same way loadSubMenuElement sets it.
     */
    public void clearSubMenuFields() {
        loadSubMenuTable();
        subMenuLabelField.setText("");
        subMenuUrlField.setText("");
        subMenuFrameTargetComboBox.setSelectedSilently("");
    }

    /**
     * Reads the item from the controller again and overwrites currentItem. The item must be
     * non-null, since getSubMenuElements is called on it directly.
     */
    private void loadSubMenuTable() {
        currentItem = NavigatorController.getInstance().getMenuItem();
        subMenuTableModel = new AllButtonsAbstractSingleColumnTableModel(currentItem.getSubMenuElements(),
                PropertiesUtil.getConfigProperty("preference.subMenuItem.table.column"));
        subMenuTable.setModel(subMenuTableModel);
    }

    /**
     * With no current item, any request becomes false. For example, setMenuItem(null) calls this
     * with true, yet every control stays disabled.
     */
    public void setEnabledRecursive(boolean isEnabled) {
        if (currentItem == null)
            isEnabled = false;
        super.setEnabledRecursive(isEnabled);
    }

    /**
     * Stores the item and enables the panel, but fills no values; loadSelectedMenuItem is what
     * copies the item's data into the controls.
     */
    public void setMenuItem(MenuItem menuItem) {
        currentItem = menuItem;
        setEnabledRecursive(true);
    }

    /**
     * True when SwingUtil reports a selected row in the sub-menu table.
     */
    public boolean hasTableSelection() {
        return SwingUtil.hasSelectedRow(subMenuTable);
    }

    /**
     * Writes the controller's sub-menu element into column 0 of the selected row in the current
     * model, then repaints so the renderer draws the new value. It needs a selected row, since
     * getSelectedRow returns -1 when there is none.
     */
    public void updateSelectedSubMenuElement() {
        int currentRow = subMenuTable.getSelectedRow();
        selectedSubMenuElement = NavigatorController.getInstance().getSubMenuElement();
        subMenuTableModel.setValueAt(selectedSubMenuElement, currentRow, 0);
        subMenuTable.repaint();
    }

    /**
     * Exactly one branch runs. A regular item gets the sub-menu panel, the trim box and the over
     * radio enabled, and any other item gets all three disabled.
     */
    private void updateSubMenuEnabled() {
        boolean isRegularItem = this.currentItem.isRegularItem();
        if (isRegularItem)
            enableSubMenuControls();
        if (!isRegularItem)
            disableSubMenuControls();
    }

    /**
     * Disables the trim box, the over radio and the whole sub-menu panel together.
     * enableSubMenuControls below enables the same three.
     */
    private void disableSubMenuControls() {
        trimPreviewCheckBox.setEnabled(false);
        mouseOverRadio.setEnabled(false);
        subMenuItemPanel.setEnabledRecursive(false);
    }

    private void enableSubMenuControls() {
        trimPreviewCheckBox.setEnabled(true);
        mouseOverRadio.setEnabled(true);
        subMenuItemPanel.setEnabledRecursive(true);
    }

    /**
     * Reports the trim box's current checked state.
     */
    public boolean isTrimPreviewSelected() {
        return trimPreviewCheckBox.isSelected();
    }

    /**
     * Items with a width above 0 always show trimming checked, and items of width 0 never
     * do.
     */
    public void updateTrimPreviewCheckBox() {
        // For example, a width of 120 checks the box, a width of 0 clears it, and so does any
        // negative width, since only values above 0 pass the test.
        if (currentItem.getWidth() > 0)
            trimPreviewCheckBox.setSelected(true);
        else
            trimPreviewCheckBox.setSelected(false);
    }

    /**
     * Lets code outside the panel turn the apply button on or off. Loads turn it off, and the
     * state radios turn it back on.
     */
    public void setApplyEnabled(boolean selected) {
        applyChangesButton.setEnabled(selected);
    }
}
