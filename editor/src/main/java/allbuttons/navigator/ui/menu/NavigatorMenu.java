/*
 * Builds the editor's menu bar from four menus (File, Applet, Register and Help), which appear
 * left to right in the order the constructor adds them. Each menu comes from its own factory
 * method, and every label is looked up in the config properties by key. Each item hands its clicks
 * to a separate listener object, except the help item, which uses JavaHelp's
 * CSH.DisplayHelpFromSource. Two applet items start disabled and are switched together through
 * setAppletItemsEnabled, which relies on the constructor having stored them in fields.
 */
package allbuttons.navigator.ui.menu;

import allbuttons.navigator.ui.listener.ImportProjectAsTemplateActionListener;
import allbuttons.navigator.ui.listener.ManageTemplatesActionListener;
import allbuttons.navigator.ui.listener.MenuAboutActionListener;
import allbuttons.navigator.ui.listener.MenuExportToAppletActionListener;
import allbuttons.navigator.ui.listener.MenuOpenProjectActionListener;
import allbuttons.navigator.ui.listener.MenuSaveProjectActionListener;
import allbuttons.navigator.ui.listener.RegisterActionListener;
import allbuttons.util.JavaHelpUtil;
import allbuttons.util.PropertiesUtil;

import java.awt.event.KeyEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class NavigatorMenu extends JMenuBar {

    /**
     * Kept as fields, unlike the other items, so setAppletItemsEnabled can reach them after
     * construction; importTemplateItem is stored too, but that method does not touch it.
     */
    JMenuItem exportAppletItem;
    JMenuItem importTemplateItem;
    JMenuItem importProjectItem;

    /**
     * The order of these add calls fixes the order of the menus on the bar.
     */
    public NavigatorMenu() {
        add(createFileMenu());
        add(createAppletMenu());
        add(createRegisterMenu());
        add(createHelpMenu());
    }

    private JMenu createFileMenu() {
        JMenu fileMenu = new JMenu(PropertiesUtil.getConfigProperty("menu.file"));
        // Alt+F opens this menu; the other menus use Alt+T, Alt+R and Alt+H.
        fileMenu.setMnemonic(KeyEvent.VK_F);

        JMenuItem openProjectItem = new JMenuItem(PropertiesUtil.getConfigProperty("menu.file.open"));
        // Ctrl+O runs the same listener as clicking the item; Ctrl+S does the same for the save
        // item below.
        openProjectItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK));
        openProjectItem.addActionListener(new MenuOpenProjectActionListener());
        fileMenu.add(openProjectItem);

        JMenuItem saveProjectItem = new JMenuItem(PropertiesUtil.getConfigProperty("menu.file.save"));
        saveProjectItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_S, KeyEvent.CTRL_MASK));
        saveProjectItem.addActionListener(new MenuSaveProjectActionListener());
        fileMenu.add(saveProjectItem);

        return fileMenu;
    }

    private JMenu createAppletMenu() {
        JMenu appletMenu = new JMenu(PropertiesUtil.getConfigProperty("menu.applet"));
        appletMenu.setMnemonic(KeyEvent.VK_T);
        exportAppletItem = new JMenuItem(PropertiesUtil.getConfigProperty("menu.applet.export"));
        exportAppletItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_E, KeyEvent.CTRL_MASK));
        exportAppletItem.addActionListener(new MenuExportToAppletActionListener());
        // Starts disabled, so export cannot be chosen until a caller passes true to
        // setAppletItemsEnabled.
        exportAppletItem.setEnabled(false);
        appletMenu.add (exportAppletItem);

        importTemplateItem = new JMenuItem(PropertiesUtil.getConfigProperty("menu.template.import"));
        // Ctrl+M; this item is enabled from the start, and setAppletItemsEnabled leaves it as it
        // is.
        importTemplateItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_MASK));
        importTemplateItem.addActionListener(new ManageTemplatesActionListener());
        appletMenu.add(importTemplateItem);

        importProjectItem = new JMenuItem(PropertiesUtil.getConfigProperty("menu.import.projectAsTemplate"));
        importProjectItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_I, KeyEvent.CTRL_MASK));
        importProjectItem.addActionListener(new ImportProjectAsTemplateActionListener());
        // Disabled at start like the export item; setAppletItemsEnabled always switches the two
        // together.
        importProjectItem.setEnabled(false);
        appletMenu.add(importProjectItem);

        return appletMenu;
    }

    private JMenu createRegisterMenu() {
        JMenu registerMenu = new JMenu(PropertiesUtil.getConfigProperty("menu.register"));
        registerMenu.setMnemonic(KeyEvent.VK_R);
        JMenuItem buyRegItem = new JMenuItem(PropertiesUtil.getConfigProperty("menu.register.buy"));
        buyRegItem.addActionListener(new RegisterActionListener());
        registerMenu.add(buyRegItem);
        return registerMenu;
    }

    private JMenu createHelpMenu() {
        JMenu helpMenu = new JMenu(PropertiesUtil.getConfigProperty("menu.help"));
        helpMenu.setMnemonic(KeyEvent.VK_H);
        JMenuItem helpMenuItem = new JMenuItem(PropertiesUtil.getConfigProperty("menu.help"));
        // One help broker is created when the menu is built and is reused by the listener for
        // every later click; DisplayHelpFromSource shows the help topic linked to the clicked
        // component.
        HelpBroker hb = JavaHelpUtil.createHelpBroker();
        helpMenuItem.addActionListener(new CSH.DisplayHelpFromSource(hb));
        helpMenu.add(helpMenuItem);
        JMenuItem aboutMenuItem = new JMenuItem(PropertiesUtil.getConfigProperty("menu.help.about"));
        aboutMenuItem.addActionListener(new MenuAboutActionListener());
        helpMenu.add(aboutMenuItem);
        return helpMenu;
    }

    /**
     * Enables or disables the export and import-project items as a pair; the template-import item
     * keeps whatever state it has.
     */
    public void setAppletItemsEnabled(boolean value) {
        exportAppletItem.setEnabled(value);
        importProjectItem.setEnabled(value);
    }
}
