/*
 * Builds and fills the general preferences form for the applet template being edited, in three
 * sections. The general section covers applet type, menu background colour, label alignment and
 * menu spacing. The submenu section covers background, spacing, slide speed and font, and the
 * mouse-state section covers font style and text colour. The constructor builds the sections in
 * order and wires every control to a listener that receives a template parameter name or a map of
 * names; populate later copies the template's current values back into the controls. The font and
 * submenu-colour controls work through two maps keyed by "mouse_over" and "mouse_off", so changing
 * the mouse radio calls refreshFontSettings to reload them.
 */
package allbuttons.navigator.ui.preference;

import allbuttons.navigator.constants.Constants;
import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.ui.listener.AppletTypeSelectListener;
import allbuttons.navigator.ui.listener.ChangeListener;
import allbuttons.navigator.ui.listener.MenuItemLabelAlignCentreActionListener;
import allbuttons.navigator.ui.listener.MenuItemLabelAlignLeftActionListener;
import allbuttons.navigator.ui.listener.MenuItemLabelAlignRightActionListener;
import allbuttons.navigator.ui.listener.PropertyMapColourActionListener;
import allbuttons.navigator.ui.listener.PropertyMapColourKeyListener;
import allbuttons.navigator.ui.listener.SinglePropertyColourActionListener;
import allbuttons.navigator.ui.listener.SinglePropertyColourKeyListener;
import allbuttons.navigator.ui.listener.SubMenuFontKeyListener;
import allbuttons.navigator.ui.listener.TemplateFontBoldActionListener;
import allbuttons.navigator.ui.listener.TemplateFontItalicActionListener;
import allbuttons.navigator.ui.listener.TemplateFontNameActionListener;
import allbuttons.navigator.util.MenuItemUtil;
import allbuttons.navigator.util.TemplateFamilyUtil;
import allbuttons.navigator.util.TemplateUtil;
import allbuttons.ui.tools.AllButtonsCheckBox;
import allbuttons.ui.tools.AllButtonsComboBox;
import allbuttons.ui.tools.AllButtonsLabel;
import allbuttons.ui.tools.AllButtonsPanel;
import allbuttons.ui.tools.AllButtonsRadioButton;
import allbuttons.ui.tools.AllButtonsSlider;
import allbuttons.ui.tools.TextFieldVerifier;
import allbuttons.util.FontUtil;
import allbuttons.util.ImageUtil;
import allbuttons.util.LayoutUtil;
import allbuttons.util.PropertiesUtil;
import allbuttons.util.StringUtil;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.SpinnerNumberModel;

public class GeneralAppletPreferencesPanel extends AllButtonsPanel {

    /**
     * This one GridBagLayout is the layout manager of this panel and of every nested panel;
     * constraints are registered with it per component, so each control keeps its own cell even
     * though many panels share the layout.
     */
    private GridBagLayout gridLayout = new GridBagLayout();
    private AllButtonsLabel menuBackgroundLabel;
    private JTextField menuBackgroundField;
    private JButton menuBackgroundButton;
    private AllButtonsLabel menuBackgroundHexLabel;
    private AllButtonsLabel submenuBackgroundLabel;
    private JButton submenuBackgroundButton;
    private JTextField submenuBackgroundField;
    private AllButtonsLabel submenuBackgroundHexLabel;
    private AllButtonsLabel submenuFontPropertiesLabel;
    private JTextField submenuFontPropertiesField;
    private AllButtonsLabel submenuSeparatorLabel;
    private JSpinner submenuSpacingSpinner;
    /**
     * Assigned twice, first to the menu-space model and then to the submenu-spacing model, so
     * after construction it refers to the latter; each spinner keeps the model it was built with.
     */
    private SpinnerNumberModel spacingModel;
    private AllButtonsPanel submenuSpacingPanel;
    private AllButtonsLabel submenuSeparatorPixelsLabel;
    private AllButtonsLabel submenuSlideLabel;
    private AllButtonsSlider submenuSlider;
    private AllButtonsPanel mouseStatePanel;
    private AllButtonsRadioButton onMouseOffRadio;
    private AllButtonsRadioButton onMouseOverRadio;
    private ButtonGroup mouseStateGroup;
    private AllButtonsLabel submenuFontTypeLabel;
    private AllButtonsComboBox submenuFontCombo;
    private AllButtonsLabel fontStyleLabel;
    private AllButtonsPanel fontStylePanel;
    private AllButtonsCheckBox boldCheckBox;
    private AllButtonsCheckBox italicCheckBox;
    private AllButtonsLabel submenuFontColourLabel;
    private AllButtonsPanel submenuColourPanel;
    private AllButtonsLabel submenuColourHexLabel;
    private AllButtonsPanel submenuBackgroundPanel;
    private JButton submenuColourButton;
    private JTextField submenuColourField;
    private Hashtable fontPropertyMap;  //Template font parameters
    private Hashtable submenuColourMap; //Template colour parameters
    private AllButtonsPanel menuBackgroundPanel;
    private AllButtonsLabel menuAlignLabel;
    private AllButtonsPanel menuAlignPanel;
    private AllButtonsRadioButton alignLeftRadio;
    private AllButtonsRadioButton alignCentreRadio;
    private AllButtonsRadioButton alignRightRadio;
    private ButtonGroup alignGroup;
    private AllButtonsLabel explanationLabel;
    private AllButtonsPanel submenuPanel;
    private AllButtonsPanel mousePanel;
    private AllButtonsLabel menuSpaceLabel;
    private JSpinner menuSpaceSpinner;
    private AllButtonsLabel menuSpacePixelsLabel;
    private AllButtonsLabel appletTypeLabel;
    private AllButtonsComboBox appletTypeCombo;

    public GeneralAppletPreferencesPanel() {
        setLayout(gridLayout);
        explanationLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("preference.general.explanation"));
        gridLayout.setConstraints(explanationLabel, LayoutUtil.cellConstraints(0, 0));

        add(explanationLabel);
        // Sections sit in rows 0 to 3 of one column: explanation text, general section, submenu
        // section, then mouse-state section.
        AllButtonsPanel generalPanel = createGeneralPanel();
        gridLayout.setConstraints(generalPanel, LayoutUtil.sectionConstraints(0, 1));
        add(generalPanel);
        submenuPanel = createSubMenuPanel();
        gridLayout.setConstraints(submenuPanel, LayoutUtil.sectionConstraints(0, 2));
        add(submenuPanel);
        // Must come after createSubMenuPanel, because the bold and italic listeners built here
        // take the fontPropertyMap that method creates; with the order reversed they would receive
        // null.
        mousePanel = createMouseStatePanel();
        gridLayout.setConstraints(mousePanel, LayoutUtil.sectionConstraints(0, 3));
        add(mousePanel);
        addGlue(gridLayout, 0, 1);
    }

    private AllButtonsPanel createGeneralPanel() {
        AllButtonsPanel p = new AllButtonsPanel();
        p.setLayout(gridLayout);
        p.setBorderTitle(PropertiesUtil.getConfigProperty("preference.general.title"));
        appletTypeLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("preference.applet.type.label"));
        gridLayout.setConstraints(appletTypeLabel, LayoutUtil.labelConstraints(0, 0));
        p.add(appletTypeLabel);
        // Starts empty; populate loads the family names into it and then selects the current
        // family silently.
        appletTypeCombo = new AllButtonsComboBox();
        appletTypeCombo.addActionListener(new AppletTypeSelectListener());
        gridLayout.setConstraints(appletTypeCombo, LayoutUtil.cellConstraints(1, 0));
        p.add(appletTypeCombo);
        menuBackgroundLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("preference.general.background.label"));
        gridLayout.setConstraints(menuBackgroundLabel, LayoutUtil.labelConstraints(0, 1));
        p.add(menuBackgroundLabel);
        menuBackgroundPanel = new AllButtonsPanel();
        menuBackgroundPanel.setLayout(gridLayout);
        menuBackgroundField = new JTextField();
        menuBackgroundButton = new JButton();
        menuBackgroundField.setPreferredSize(LayoutUtil.colourFieldSize());
        // The key listener and the action listener below both receive the button, the field and
        // the parameter name "menu_background_colour", which is the same name populate reads and
        // shows through applyColour.
        menuBackgroundField.addKeyListener(new SinglePropertyColourKeyListener(menuBackgroundButton, menuBackgroundField,
                "menu_background_colour"));
        // The field holds the hex text that applyColour parses in base 16; the verifier is given a
        // length of 6, the digit count of an RRGGBB value such as FF8000.
        menuBackgroundField.setDocument(new TextFieldVerifier(6, true));

        menuBackgroundButton.setPreferredSize(LayoutUtil.colourButtonSize());
        menuBackgroundButton.addActionListener(new SinglePropertyColourActionListener(menuBackgroundButton, menuBackgroundField,
                "menu_background_colour", PropertiesUtil.getConfigProperty("preference.background.colour.title")));
        gridLayout.setConstraints(menuBackgroundButton, LayoutUtil.cellConstraints(0, 0));

        menuBackgroundPanel.add(menuBackgroundButton);
        menuBackgroundHexLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("colour.hex.label"));
        gridLayout.setConstraints(menuBackgroundHexLabel, LayoutUtil.cellConstraints(1, 0));

        menuBackgroundPanel.add(menuBackgroundHexLabel);
        menuBackgroundField.setPreferredSize(LayoutUtil.colourFieldSize());
        gridLayout.setConstraints(menuBackgroundField, LayoutUtil.cellConstraints(2, 0));

        menuBackgroundPanel.add(menuBackgroundField);
        gridLayout.setConstraints(menuBackgroundPanel, LayoutUtil.rowPanelConstraints(1, 1));

        p.add(menuBackgroundPanel);
        menuAlignLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("preference.general.align.label"));
        gridLayout.setConstraints(menuAlignLabel, LayoutUtil.labelConstraints(0, 2));

        p.add(menuAlignLabel);
        menuAlignPanel = new AllButtonsPanel();
        menuAlignPanel.setLayout(gridLayout);
        // The group keeps at most one alignment radio selected; populate chooses which one from
        // the template's alignment number.
        alignGroup = new ButtonGroup();
        alignLeftRadio = new AllButtonsRadioButton(
                ImageUtil.loadSystemIcon(PropertiesUtil.getConfigProperty("icon.align.left.off")));
        alignLeftRadio.setSelectedIcon(
                ImageUtil.loadSystemIcon(PropertiesUtil.getConfigProperty("icon.align.left.on")));
        alignLeftRadio.addActionListener(new MenuItemLabelAlignLeftActionListener());
        alignGroup.add(alignLeftRadio);
        gridLayout.setConstraints(alignLeftRadio, LayoutUtil.cellConstraints(0, 0));

        menuAlignPanel.add(alignLeftRadio);
        alignCentreRadio = new AllButtonsRadioButton(
                ImageUtil.loadSystemIcon(PropertiesUtil.getConfigProperty("icon.align.centre.off")));
        alignCentreRadio.setSelectedIcon(
                ImageUtil.loadSystemIcon(PropertiesUtil.getConfigProperty("icon.align.centre.on")));
        alignCentreRadio.addActionListener(new MenuItemLabelAlignCentreActionListener());
        alignGroup.add(alignCentreRadio);
        gridLayout.setConstraints(alignCentreRadio, LayoutUtil.cellConstraints(1, 0));

        menuAlignPanel.add(alignCentreRadio);
        alignRightRadio = new AllButtonsRadioButton(
                ImageUtil.loadSystemIcon(PropertiesUtil.getConfigProperty("icon.align.right.off")));
        alignRightRadio.setSelectedIcon(
                ImageUtil.loadSystemIcon(PropertiesUtil.getConfigProperty("icon.align.right.on")));
        alignRightRadio.addActionListener(new MenuItemLabelAlignRightActionListener());
        alignGroup.add(alignRightRadio);
        gridLayout.setConstraints(alignRightRadio, LayoutUtil.cellConstraints(2, 0));

        menuAlignPanel.add(alignRightRadio);
        gridLayout.setConstraints(menuAlignPanel, LayoutUtil.rowPanelConstraints(1, 2));

        p.add(menuAlignPanel);

        menuSpaceLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("preference.menu.space.label"));
        gridLayout.setConstraints(menuSpaceLabel, LayoutUtil.labelConstraints(0, 3));

        p.add(menuSpaceLabel);
        AllButtonsPanel menuSpacePanel = new AllButtonsPanel();
        menuSpacePanel.setLayout(gridLayout);
        // The spinner's upper bound comes from config text; if that property is missing or not an
        // integer, Integer.valueOf throws NumberFormatException and the panel is not built.
        int max = Integer.valueOf(PropertiesUtil.getConfigProperty("preference.menu.space.maximum"));
        // Range 0 to max, step 1, starting at 0; because the editor's text field is made read-only
        // just below, the value changes only through the arrows and cannot leave that range.
        spacingModel = new SpinnerNumberModel(0, 0, max, 1);
        menuSpaceSpinner = new JSpinner(spacingModel);
        ((JSpinner.DefaultEditor) menuSpaceSpinner.getEditor()).getTextField().setEditable(false);
        // The parameter name "menu_space" matches the one populate reads with getIntParameter, so
        // the spinner edits the value it was loaded from.
        menuSpaceSpinner.addChangeListener(new ChangeListener("menu_space", 0));
        gridLayout.setConstraints(menuSpaceSpinner, LayoutUtil.cellConstraints(0, 0));

        menuSpacePanel.add(menuSpaceSpinner);
        menuSpacePixelsLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("preference.submenu.seperator.pixels.label"));
        gridLayout.setConstraints(menuSpacePixelsLabel, LayoutUtil.cellConstraints(1, 0));

        menuSpacePanel.add(menuSpacePixelsLabel);
        gridLayout.setConstraints(menuSpacePanel, LayoutUtil.rowPanelConstraints(1, 3));
        p.add(menuSpacePanel);

        p.addGlue(gridLayout, 1, 3);
        return p;
    }

    private AllButtonsPanel createSubMenuPanel() {
        AllButtonsPanel p = new AllButtonsPanel();
        p.setLayout(gridLayout);
        p.setBorderTitle(PropertiesUtil.getConfigProperty("preference.submenu.title"));
        submenuBackgroundLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("preference.general.background.label"));
        gridLayout.setConstraints(submenuBackgroundLabel, LayoutUtil.labelConstraints(0, 0));

        p.add(submenuBackgroundLabel);
        submenuBackgroundPanel = new AllButtonsPanel();
        submenuBackgroundPanel.setLayout(gridLayout);
        submenuBackgroundButton = new JButton();
        submenuBackgroundField = new JTextField();
        submenuBackgroundField.setPreferredSize(LayoutUtil.colourFieldSize());
        submenuBackgroundField.addKeyListener(new SinglePropertyColourKeyListener(submenuBackgroundButton, submenuBackgroundField,
                "sub_menu_background_colour"));
        submenuBackgroundField.setDocument(new TextFieldVerifier(6, true));

        submenuBackgroundButton.setPreferredSize(LayoutUtil.colourButtonSize());
        submenuBackgroundButton.addActionListener(new SinglePropertyColourActionListener(submenuBackgroundButton, submenuBackgroundField,
                "sub_menu_background_colour",
                PropertiesUtil.getConfigProperty("preference.background.colour.title")));

        gridLayout.setConstraints(submenuBackgroundButton, LayoutUtil.cellConstraints(0, 0));
        submenuBackgroundPanel.add(submenuBackgroundButton);
        submenuBackgroundHexLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("colour.hex.label"));
        gridLayout.setConstraints(submenuBackgroundHexLabel, LayoutUtil.cellConstraints(1, 0));

        submenuBackgroundPanel.add(submenuBackgroundHexLabel);
        submenuBackgroundField.setPreferredSize(LayoutUtil.colourFieldSize());
        gridLayout.setConstraints(submenuBackgroundField, LayoutUtil.cellConstraints(2, 0));

        submenuBackgroundPanel.add(submenuBackgroundField);
        gridLayout.setConstraints(submenuBackgroundPanel, LayoutUtil.cellConstraints(1, 0));

        p.add(submenuBackgroundPanel);
        submenuSeparatorLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("preference.submenu.seperator.label"));
        gridLayout.setConstraints(submenuSeparatorLabel, LayoutUtil.labelConstraints(0, 1));

        p.add(submenuSeparatorLabel);
        submenuSpacingPanel = new AllButtonsPanel();
        submenuSpacingPanel.setLayout(gridLayout);
        // Range 0 to 5 pixels, step 1, starting at 0; typing is disabled below as for the menu
        // space spinner, so only the arrows change it.
        spacingModel = new SpinnerNumberModel(0, 0, 5, 1);
        submenuSpacingSpinner = new JSpinner(spacingModel);
        ((JSpinner.DefaultEditor) submenuSpacingSpinner.getEditor()).getTextField().setEditable(false);
        submenuSpacingSpinner.addChangeListener(new ChangeListener("sub_menu_spacing", 0));
        gridLayout.setConstraints(submenuSpacingSpinner, LayoutUtil.cellConstraints(0, 0));

        submenuSpacingPanel.add(submenuSpacingSpinner);
        submenuSeparatorPixelsLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("preference.submenu.seperator.pixels.label"));
        gridLayout.setConstraints(submenuSeparatorPixelsLabel, LayoutUtil.cellConstraints(1, 0));

        submenuSpacingPanel.add(submenuSeparatorPixelsLabel);
        gridLayout.setConstraints(submenuSpacingPanel, LayoutUtil.cellConstraints(1, 1));

        p.add(submenuSpacingPanel);
        submenuSlideLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("preference.submenu.slide.label"));
        gridLayout.setConstraints(submenuSlideLabel, LayoutUtil.labelConstraints(0, 2));

        p.add(submenuSlideLabel);
        // Range 0 to 15 with an initial value of 7; the label table marks 0, 8 and 15, so the
        // middle label sits at 8, not at the initial value.
        submenuSlider = new AllButtonsSlider(JSlider.HORIZONTAL, 0, 15, 7);
        Hashtable labelTable = new Hashtable();
        labelTable.put(new Integer(0), new AllButtonsLabel(PropertiesUtil.getConfigProperty("preference.submenu.slide.off.label")));
        labelTable.put(new Integer(8), new AllButtonsLabel(PropertiesUtil.getConfigProperty("preference.submenu.slide.medium.label")));
        labelTable.put(new Integer(15), new AllButtonsLabel(PropertiesUtil.getConfigProperty("preference.submenu.slide.fast.label")));
        submenuSlider.setLabelTable(labelTable);
        submenuSlider.setPaintLabels(true);
        // Uses the name "slide_move", which populate reads back and applies with setValueSilently.
        submenuSlider.addChangeListener(new ChangeListener("slide_move", 1));
        gridLayout.setConstraints(submenuSlider, LayoutUtil.cellConstraints(1, 2));

        p.add(submenuSlider);
        submenuFontTypeLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("preference.submenu.font.type.label"));
        gridLayout.setConstraints(submenuFontTypeLabel, LayoutUtil.labelConstraints(0, 3));

        p.add(submenuFontTypeLabel);
        AllButtonsPanel submenuFontPanel = new AllButtonsPanel();
        submenuFontPanel.setLayout(gridLayout);
        // Lists the available font families and starts with the empty string selected silently, so
        // no family shows until refreshFontSettings selects the current one.
        submenuFontCombo = new AllButtonsComboBox(FontUtil.getAvailableFontFamilies());
        submenuFontCombo.setSelectedSilently("");
        // Maps each mouse state to a font parameter: "mouse_over" to "font_active" and "mouse_off"
        // to "font_non_active". The keys are the strings the mouse radios pass to setMouseState,
        // and this same map goes to the name, bold and italic listeners and to
        // getCurrentParameter.
        fontPropertyMap = new Hashtable();
        fontPropertyMap.put("mouse_over", "font_active");
        fontPropertyMap.put("mouse_off", "font_non_active");
        submenuFontCombo.addActionListener(new TemplateFontNameActionListener(fontPropertyMap));
        gridLayout.setConstraints(submenuFontCombo, LayoutUtil.cellConstraints(0, 0));

        submenuFontPanel.add(submenuFontCombo);
        submenuFontPropertiesLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("preference.submenu.font.properties.label"));
        gridLayout.setConstraints(submenuFontPropertiesLabel, LayoutUtil.labelConstraints(1, 0));

        submenuFontPanel.add(submenuFontPropertiesLabel);
        submenuFontPropertiesField = new JTextField();
        submenuFontPropertiesField.setPreferredSize(LayoutUtil.smallFieldSize());
        gridLayout.setConstraints(submenuFontPropertiesField, LayoutUtil.cellConstraints(2, 0));
        // Limited to two characters; populate fills it with the size taken from "font_active"
        // only, whatever the mouse state is.
        submenuFontPropertiesField.addKeyListener(new SubMenuFontKeyListener(Constants.fontKeys));
        submenuFontPropertiesField.setDocument(new TextFieldVerifier(2, true));

        submenuFontPanel.add(submenuFontPropertiesField);
        gridLayout.setConstraints(submenuFontPanel, LayoutUtil.rowPanelConstraints(1, 3));

        p.add(submenuFontPanel);
        addGlue(gridLayout, 1, 3);
        return p;
    }

    private AllButtonsPanel createMouseStatePanel() {
        AllButtonsPanel p = new AllButtonsPanel();
        p.setLayout(gridLayout);
        p.setBorderTitle(PropertiesUtil.getConfigProperty("preference.submenu.mouse.preferences.title"));
        mouseStatePanel = new AllButtonsPanel();
        mouseStatePanel.setLayout(gridLayout);
        onMouseOffRadio = new AllButtonsRadioButton(PropertiesUtil.getConfigProperty("preference.submenu.state.onmouseoff.label"));

        // Runs on a click; the isSelected check ignores events where this radio ends up
        // unselected. The controller's state is set before refreshFontSettings, so the refresh
        // reads the map entries for "mouse_off", such as "font_non_active" and
        // "sub_menu_non_active_colour".
        onMouseOffRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (((AllButtonsRadioButton) e.getSource()).isSelected()) {
                    NavigatorController.getInstance().setMouseState("mouse_off");
                    refreshFontSettings();
                }
            }
        });
        gridLayout.setConstraints(onMouseOffRadio, LayoutUtil.cellConstraints(0, 0));

        mouseStatePanel.add(onMouseOffRadio);
        onMouseOverRadio = new AllButtonsRadioButton(PropertiesUtil.getConfigProperty("preference.submenu.state.onmouseover.label"));
        // Same handling for "mouse_over", whose map entries are "font_active" and
        // "sub_menu_active_colour".
        onMouseOverRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (((AllButtonsRadioButton) e.getSource()).isSelected()) {
                    NavigatorController.getInstance().setMouseState("mouse_over");
                    refreshFontSettings();
                }
            }
        });
        gridLayout.setConstraints(onMouseOverRadio, LayoutUtil.cellConstraints(1, 0));
        mouseStatePanel.add(onMouseOverRadio);
        // The group lets only one mouse state be selected at a time; neither radio is selected
        // until populate selects the one matching the controller's state.
        mouseStateGroup = new ButtonGroup();
        mouseStateGroup.add(onMouseOffRadio);
        mouseStateGroup.add(onMouseOverRadio);

        // The radio row spans two columns, above the label-and-control rows of this section.
        gridLayout.setConstraints(mouseStatePanel, LayoutUtil.spanConstraints(0, 0, 2));
        p.add(mouseStatePanel);
        fontStyleLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("font.style.label"));
        gridLayout.setConstraints(fontStyleLabel, LayoutUtil.labelConstraints(0, 1));

        p.add(fontStyleLabel);
        fontStylePanel = new AllButtonsPanel();
        fontStylePanel.setLayout(gridLayout);
        boldCheckBox = new AllButtonsCheckBox(PropertiesUtil.getConfigProperty("font.bold.label"));
        // Bold and italic take the same fontPropertyMap as the font combo, so all three act
        // through one mouse-state-to-parameter mapping.
        boldCheckBox.addActionListener(new TemplateFontBoldActionListener(fontPropertyMap));
        gridLayout.setConstraints(boldCheckBox, LayoutUtil.cellConstraints(0, 0));

        fontStylePanel.add(boldCheckBox);
        italicCheckBox = new AllButtonsCheckBox(PropertiesUtil.getConfigProperty("font.italic.label"));
        italicCheckBox.addActionListener(new TemplateFontItalicActionListener(fontPropertyMap));
        gridLayout.setConstraints(italicCheckBox, LayoutUtil.cellConstraints(1, 0));

        fontStylePanel.add(italicCheckBox);
        gridLayout.setConstraints(fontStylePanel, LayoutUtil.rowPanelConstraints(1, 1));

        p.add(fontStylePanel);
        submenuFontColourLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("preference.submenu.font.colour.label"));
        gridLayout.setConstraints(submenuFontColourLabel, LayoutUtil.labelConstraints(0, 2));

        p.add(submenuFontColourLabel);
        submenuColourPanel = new AllButtonsPanel();
        submenuColourPanel.setLayout(gridLayout);
        submenuColourButton = new JButton();
        submenuColourField = new JTextField();
        gridLayout.setConstraints(submenuColourButton, LayoutUtil.cellConstraints(0, 0));

        submenuColourPanel.add(submenuColourButton);
        // Maps each mouse state to its submenu text colour parameter, as fontPropertyMap does for
        // fonts; the button listener, the field listener and refreshFontSettings all take this
        // map.
        submenuColourMap = new Hashtable();
        submenuColourMap.put("mouse_over", "sub_menu_active_colour");
        submenuColourMap.put("mouse_off", "sub_menu_non_active_colour");
        submenuColourButton.setPreferredSize(LayoutUtil.colourFieldSize());
        // This second call replaces the size set on the line above, so the button ends up with the
        // colour button size like the other colour buttons.
        submenuColourButton.setPreferredSize(LayoutUtil.colourButtonSize());
        submenuColourButton.addActionListener(new PropertyMapColourActionListener(
                submenuColourButton, submenuColourField, submenuColourMap,
                PropertiesUtil.getConfigProperty("preference.submenu.colour.title")
        ));
        submenuColourField.addKeyListener(new PropertyMapColourKeyListener(submenuColourButton, submenuColourField, submenuColourMap));
        // Same six-character hex limit as the background fields, since refreshFontSettings fills
        // this field through applyColour.
        submenuColourField.setDocument(new TextFieldVerifier(6, true));
        submenuColourHexLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("colour.hex.label"));
        gridLayout.setConstraints(submenuColourHexLabel, LayoutUtil.cellConstraints(1, 0));

        submenuColourPanel.add(submenuColourHexLabel);
        submenuColourField.setPreferredSize(LayoutUtil.colourFieldSize());
        gridLayout.setConstraints(submenuColourField, LayoutUtil.cellConstraints(2, 0));

        submenuColourPanel.add(submenuColourField);
        gridLayout.setConstraints(submenuColourPanel, LayoutUtil.rowPanelConstraints(1, 2));

        p.add(submenuColourPanel);
        p.addGlue(gridLayout, 1, 2);

        return p;
    }

    /**
     * Resets the submenu controls to neutral values before populate loads a template. Buttons fall
     * back to the panel background colour, meaning no colour is set. The spinner and the slider are
     * left alone: their listeners would save the neutral value into the template.
     */
    private void clearFields() {
        submenuBackgroundField.setText("");
        submenuBackgroundButton.setBackground(this.getBackground());
        submenuFontCombo.setSelectedSilently("");
        submenuFontPropertiesField.setText("");
        // JCheckBox.setSelected fires no action event, so clearing the style boxes does not reach
        // their template listeners.
        boldCheckBox.setSelected(false);
        italicCheckBox.setSelected(false);
        submenuColourButton.setBackground(this.getBackground());
        submenuColourField.setText("");
    }

    /**
     * Blank or all-space text means no colour, and the button takes this panel's background.
     * Otherwise the text is read as a base-16 RGB value: "FF8000" gives 16744448, that is
     * Color(255, 128, 0). Non-hex text throws NumberFormatException, null throws
     * NullPointerException at trim, and on success the field shows the string exactly as given.
     */
    private void applyColour(JButton button, JTextField field, String hexColour) {
        Color colour = this.getBackground();
        if (hexColour.trim().length() > 0) {
            colour = new Color(Integer.parseInt(hexColour, 16));
        }
        button.setBackground(colour);
        field.setText(hexColour);
    }

    /**
     * Fills every control from the template held by the controller, and the steps must run in
     * order. Fields are cleared first, and the type combo gets its list before an index is chosen.
     * The mouse radio is selected before refreshFontSettings reads the per-state values, and the
     * submenu and mouse sections are enabled or disabled last.
     */
    public void populate() {
        clearFields();
        appletTypeCombo.setItemsWithRenderer(StringUtil.tokenize(
                        PropertiesUtil.getConfigProperty("templates.family.names")),
                new TemplateTypeComboBoxRenderer());
        // The family list must be set before the index is selected, so the index points into the
        // new list. It is selected silently, or its listener would reopen the family sibling.
        appletTypeCombo.setSelectedSilently(appletTypeCombo.getItemAt(TemplateFamilyUtil.getFamilyIndex()));
        applyColour(menuBackgroundButton, menuBackgroundField, TemplateUtil.getParameterValue("menu_background_colour"));
        applyColour(submenuBackgroundButton, submenuBackgroundField, TemplateUtil.getParameterValue("sub_menu_background_colour"));
        submenuFontPropertiesField.setText(FontUtil.getFontSize(TemplateUtil.getParameterValue("font_active")));
        // JSpinner.setValue notifies the spinner's ChangeListener when the value differs from the
        // current one, so the loaded value passes through that listener; the slider below is set
        // silently instead.
        submenuSpacingSpinner.setValue(TemplateUtil.getIntParameter("sub_menu_spacing"));
        submenuSlider.setValueSilently(TemplateUtil.getIntParameter("slide_move"));
        // The radio of the controller's mouse state is selected, as the controls below show and
        // edit that state. Selecting it in code does not fire its action listener. That is why
        // refreshFontSettings is called explicitly below.
        (NavigatorController.getInstance().getMouseState().equals("mouse_over") ? onMouseOverRadio : onMouseOffRadio).setSelected(true);
        // Like the submenu spinner, this setValue reaches the "menu_space" ChangeListener when the
        // value changes.
        menuSpaceSpinner.setValue(TemplateUtil.getIntParameter("menu_space"));

        // 0 = left, 1 = centre, 2 = right
        int align = MenuItemUtil.getLabelAlignment(NavigatorController.getInstance().getTemplate().getApplet().getProperties());

        // A value outside 0 to 2 selects no radio, so the previous selection stays; setSelected
        // here fires none of the alignment action listeners.
        if (align == 1) {
            alignCentreRadio.setSelected(true);
        } else if (align == 0) {
            alignLeftRadio.setSelected(true);
        } else if (align == 2) {
            alignRightRadio.setSelected(true);
        }
        // Needed because the radio selected above fired no action, so its handler never refreshed
        // the font combo, the style boxes and the colour controls.
        refreshFontSettings();
        // The submenu and mouse sections are both switched by the same TemplateUtil.hasFewFrames()
        // result.
        submenuPanel.setEnabledRecursive(TemplateUtil.hasFewFrames());
        mousePanel.setEnabledRecursive(TemplateUtil.hasFewFrames());
    }

    /**
     * Reloads the controls tied to the mouse state: font family, bold and italic from the
     * parameter fontPropertyMap gives for the current state, and the colour button and field from
     * submenuColourMap. The combo is set silently and the checkboxes through setSelected, so
     * reloading does not trigger their action listeners.
     */
    public void refreshFontSettings() {
        submenuFontCombo.setSelectedSilently(FontUtil.getFontFamily(TemplateUtil.getCurrentParameter(fontPropertyMap)));
        boldCheckBox.setSelected(FontUtil.isBold(TemplateUtil.getCurrentParameter(fontPropertyMap)));
        italicCheckBox.setSelected(FontUtil.isItalic(TemplateUtil.getCurrentParameter(fontPropertyMap)));
        // A blank colour parameter leaves the button at the panel background, in the same way as
        // for the background fields.
        applyColour(submenuColourButton, submenuColourField, TemplateUtil.getCurrentParameter(submenuColourMap));
    }
}
