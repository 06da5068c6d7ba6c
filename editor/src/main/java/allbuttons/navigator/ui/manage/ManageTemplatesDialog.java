/*
 * Builds a dialog for a template file with rows for file selection, e-mail, key and status, plus a
 * Next button and a close label, laid out by GridBagLayout inside a scroll pane. setTemplate
 * stores the file and an integer mode and, for modes 1 to 3, turns editing of the e-mail and key
 * fields on or off. getEmail and getKey return the trimmed input. showStatus writes a success or
 * invalid license message into the status row.
 */
package allbuttons.navigator.ui.manage;

import allbuttons.navigator.ui.listener.ManageTemplatesCloseWindowActionListener;
import allbuttons.navigator.ui.listener.ManageTemplatesNextActionListener;
import allbuttons.navigator.ui.listener.ManageTemplatesSelectFileActionListener;
import allbuttons.ui.tools.AllButtonsLabel;
import allbuttons.ui.tools.AllButtonsPanel;
import allbuttons.util.LayoutUtil;
import allbuttons.util.PropertiesUtil;

import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class ManageTemplatesDialog extends JDialog {
    JScrollPane scrollPane;

    GridBagLayout gridBagLayout;

    AllButtonsPanel mainPanel;

    AllButtonsLabel selectFileLabel;
    AllButtonsPanel fileSelectPanel;

    AllButtonsLabel fileNameLabel;
    JButton selectFileButton;

    AllButtonsLabel emailLabel;
    JTextField emailField;

    AllButtonsLabel keyLabel;
    JTextField keyField;

    AllButtonsLabel statusLabel;
    AllButtonsLabel statusMessageLabel;

    JButton nextButton;
    AllButtonsLabel closeLabel;

    /**
     * These are set only by setTemplate, and getTemplateFile and getMode return them.
     */
    File templateFile;
    int mode;
    /**
     * Records whether enableEditing or disableEditing ran last.
     */
    boolean editingEnabled;


    //construct the dialog
    public ManageTemplatesDialog(Frame frame, String name) throws HeadlessException {
        super(frame, name);

        // All components exist after buildLayout, so pack can size the dialog from their preferred
        // sizes.
        buildLayout();

        pack();
    }

    //----------------------------------
    //::Private Methods
    //----------------------------------

    private void buildLayout(){
        mainPanel = new AllButtonsPanel();
        scrollPane = new JScrollPane(mainPanel);
        gridBagLayout = new GridBagLayout();
        mainPanel.setLayout(gridBagLayout);
        getContentPane().add(scrollPane);
        mainPanel.setBorderTitle(PropertiesUtil.getConfigProperty("manage.templates.title"));

        selectFileLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("manage.templates.selectFile"));
        // Column 0 holds the east-anchored captions and column 1 the west-anchored inputs, with
        // one row per field from 0 to 3.
        gridBagLayout.setConstraints(selectFileLabel, LayoutUtil.createEastAnchoredConstraints(0, 0));
        mainPanel.add(selectFileLabel);

        fileSelectPanel = new AllButtonsPanel();
        // The nested panel uses the same GridBagLayout instance as mainPanel, so the constraints
        // for the button and the file name label are also registered on that object.
        fileSelectPanel.setLayout(gridBagLayout);
        selectFileButton = new JButton(PropertiesUtil.getConfigProperty("manage.templates.selectFile.button"));
        selectFileButton.addActionListener(new ManageTemplatesSelectFileActionListener());
        gridBagLayout.setConstraints(selectFileButton, LayoutUtil.createWestAnchoredConstraints(0, 0));
        fileSelectPanel.add(selectFileButton);

        fileNameLabel = new AllButtonsLabel();
        gridBagLayout.setConstraints(fileNameLabel, LayoutUtil.createWestAnchoredConstraints(1, 0));
        fileSelectPanel.add(fileNameLabel);

        gridBagLayout.setConstraints(fileSelectPanel, LayoutUtil.createCompactWestConstraints(1, 0));
        mainPanel.add(fileSelectPanel);

        emailLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("manage.templates.email"));
        gridBagLayout.setConstraints(emailLabel, LayoutUtil.createEastAnchoredConstraints(0, 1));
        mainPanel.add(emailLabel);

        emailField = new JTextField();
        emailField.setPreferredSize(LayoutUtil.getLargeFieldSize());
        // Both fields start read-only and the Next button starts disabled until setTemplate is
        // called with mode 1, 2 or 3.
        emailField.setEditable(false);
        gridBagLayout.setConstraints(emailField, LayoutUtil.createWestAnchoredConstraints(1, 1));
        mainPanel.add(emailField);

        keyLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("manage.templates.key"));
        gridBagLayout.setConstraints(keyLabel, LayoutUtil.createEastAnchoredConstraints(0, 2));
        mainPanel.add(keyLabel);

        keyField = new JTextField();
        keyField.setPreferredSize(LayoutUtil.getLargeFieldSize());
        keyField.setEditable(false);
        gridBagLayout.setConstraints(keyField, LayoutUtil.createWestAnchoredConstraints(1, 2));
        mainPanel.add(keyField);

        statusLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("manage.templates.status"));
        gridBagLayout.setConstraints(statusLabel, LayoutUtil.createEastAnchoredConstraints(0, 3));
        mainPanel.add(statusLabel);

        statusMessageLabel = new AllButtonsLabel();
        gridBagLayout.setConstraints(statusMessageLabel, LayoutUtil.createWestAnchoredConstraints(1, 3));
        mainPanel.add(statusMessageLabel);

        nextButton = new JButton(PropertiesUtil.getConfigProperty("manage.templates.next"));
        nextButton.addActionListener(new ManageTemplatesNextActionListener());
        nextButton.setEnabled(false);
        // Next spans both columns in row 4, and the close label below spans them in row 5,
        // anchored east.
        gridBagLayout.setConstraints(nextButton, LayoutUtil.createCenteredSpanConstraints(0, 4, 2));
        mainPanel.add(nextButton);

        closeLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("window.close"));
        closeLabel.addMouseListener(new ManageTemplatesCloseWindowActionListener());
        gridBagLayout.setConstraints(closeLabel, LayoutUtil.createEastAnchoredSpanConstraints(0, 5, 2));
        mainPanel.add(closeLabel);

        mainPanel.addGlue(gridBagLayout, 1, 5);
    }

    /**
     * Used for modes 1 and 3. It makes both inputs writable, enables Next, and records the state
     * in editingEnabled.
     */
    public void enableEditing(){
        emailField.setEditable(true);
        keyField.setEditable(true);
        nextButton.setEnabled(true);
        setEditingEnabled(true);
    }

    public void disableEditing(){
        emailField.setEditable(false);
        keyField.setEditable(false);
        // Next is enabled in the read-only state as well, so in mode 2 it can be pressed without
        // entering an e-mail or key.
        nextButton.setEnabled(true);
        setEditingEnabled(false);
    }

    public void setTemplate(File templateFile, int mode){
        this.templateFile = templateFile;
        this.mode = mode;
        // modes 3 and 1 let the user enter e-mail and key, mode 2 does not
        if(mode == 3){
            enableEditing();
        } else if(mode == 1){
            enableEditing();
        } else if(mode == 2){
            disableEditing();
        }
        // Any other mode is still stored but leaves editability as it was. With a null file, the
        // mode is stored and the label keeps the previous file name, because the method returns
        // before setText.
        if(templateFile == null){
            return;
        }
        fileNameLabel.setText(templateFile.getName());
    }

    public boolean isEditingEnabled(){
        return editingEnabled;
    }

    public void setEditingEnabled(boolean editingEnabled){
        this.editingEnabled = editingEnabled;
    }

    public int getMode(){
        return mode;
    }

    public File getTemplateFile(){
        return templateFile;
    }

    public void showInvalidLicense(){
        statusMessageLabel.setText(PropertiesUtil.getConfigProperty("manage.templates.status.invalid.license"));
    }

    public void showSuccess(){
        statusMessageLabel.setText(PropertiesUtil.getConfigProperty("manage.templates.status.successful"));
    }

    /**
     * True shows the success text and false shows the invalid license text, and either one
     * replaces the status shown before.
     */
    public void showStatus(boolean isOk){
        if(isOk){
            showSuccess();
        } else {
            showInvalidLicense();
        }
    }

    public String getEmail(){
        // Surrounding whitespace is removed, so "  abc " gives "abc" and a field of blanks gives
        // an empty string.
        return emailField.getText().trim();
    }

    public String getKey(){
        // Trimmed in the same way as the e-mail, so a key typed with stray spaces is returned
        // without them.
        return keyField.getText().trim();
    }

}
