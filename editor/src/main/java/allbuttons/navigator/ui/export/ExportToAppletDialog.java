/*
 * Builds a scrollable dialog for exporting the project as an applet: the user picks a sample web
 * page, edits an output directory name, presses export and then reads a status line. The button
 * and labels hand their events to listener classes, which reach back into this dialog through the
 * controller to read getSampleFile and getDirectoryName and to call setStatus or openInBrowser.
 * The export button starts disabled, and setSampleFile is the only method here that turns it on,
 * so a sample page has to be chosen before an export can start.
 */
package allbuttons.navigator.ui.export;

import allbuttons.navigator.ui.listener.ExportToAppletActionListener;
import allbuttons.navigator.ui.listener.ExportToAppletChooseSampleFileActionListener;
import allbuttons.navigator.ui.listener.ExportToAppletCloseWindowActionListener;
import allbuttons.navigator.ui.listener.ExportToAppletStatusMouseListener;
import allbuttons.ui.tools.AllButtonsLabel;
import allbuttons.ui.tools.AllButtonsPanel;
import allbuttons.util.LayoutUtil;
import allbuttons.util.PropertiesUtil;

import edu.stanford.ejalbert.BrowserLauncher;

import java.awt.Frame;
import java.awt.GridBagLayout;
import java.awt.HeadlessException;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

public class ExportToAppletDialog extends JDialog {
	
	
	private JScrollPane scrollPane;
	
	
	private AllButtonsPanel mainPanel;
	
	
	private GridBagLayout layout;
	
	
	private AllButtonsLabel webpageLabel;
	
	
	private AllButtonsPanel samplePanel;
	
	
	private AllButtonsLabel sampleFileLabel;
	
	
	private JButton selectSampleButton;
	
	
	private AllButtonsLabel directoryLabel;
	
	
	private AllButtonsPanel directoryPanel;
	
	
	private JTextField directoryField;
	
	
	private AllButtonsLabel directoryDescription;
	
	
	private JButton exportButton;
	
	
	private AllButtonsLabel closeLabel;
	
	
	private AllButtonsLabel statusLabel;
	
	
	private AllButtonsLabel statusMessageLabel;
	
	
	private File sampleFile;
	
	
	/**
	 * removeMouseListener matches by identity, so keeping this one instance in a final field is
	 * what lets setStatus find and remove the listener it added before.
	 */
	private final MouseListener statusListener = new ExportToAppletStatusMouseListener();
	
	
	/**
	 * All components are built first so that pack can size the dialog to their preferred sizes;
	 * the dialog is not made visible here.
	 */
	public ExportToAppletDialog(Frame parent, String title) throws HeadlessException {
		super(parent, title);
		
		this.initComponents();
		this.pack();
	}
	
	
	private void initComponents() {
		this.mainPanel = new AllButtonsPanel();
		this.scrollPane = new JScrollPane(mainPanel);
		
		// One GridBagLayout instance is set on mainPanel, samplePanel and directoryPanel; it keeps
		// constraints per component, so each setConstraints call below applies to whichever panel
		// that component is added to.
		this.layout = new GridBagLayout();
		
		mainPanel.setLayout(layout);
		this.getContentPane().add(scrollPane);
		
		this.mainPanel.setBorderTitle(PropertiesUtil.getConfigProperty("exportToApplet.border.title"));
		
		this.webpageLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("exportToApplet.sample.webpage.label"));
		// Labels take column 0 of rows 0 to 2, with the sample panel, directory panel and status
		// message in column 1 of the same rows; the export button and close link follow in rows 3
		// and 4.
		this.layout.setConstraints(webpageLabel, LayoutUtil.getLabelConstraints(0, 0));
		mainPanel.add(webpageLabel);
		
		this.samplePanel = new AllButtonsPanel();
		this.samplePanel.setLayout(layout);
		
		this.selectSampleButton = new JButton(PropertiesUtil.getConfigProperty("exportToApplet.sample.webpage.select"));
		this.selectSampleButton.addActionListener(new ExportToAppletChooseSampleFileActionListener());
		this.layout.setConstraints(selectSampleButton, LayoutUtil.getInnerConstraints(0,0));
		samplePanel.add(selectSampleButton);
		
		this.sampleFileLabel = new AllButtonsLabel();
		this.layout.setConstraints(sampleFileLabel, LayoutUtil.getInnerConstraints(1,0));
		samplePanel.add(sampleFileLabel);
		
		// Inside the sample panel the select button sits in inner column 0 and the chosen file
		// name in inner column 1.
		this.layout.setConstraints(samplePanel, LayoutUtil.getPanelConstraints(1, 0));
		
		mainPanel.add(samplePanel);
		
		this.directoryLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("exportToApplet.directory.label"));
		this.layout.setConstraints(directoryLabel, LayoutUtil.getLabelConstraints(0, 1));
		mainPanel.add(directoryLabel);
		
		this.directoryPanel = new AllButtonsPanel();
		this.directoryPanel.setLayout(layout);
		
		// Pre-filled with the configured default directory name, which getDirectoryName trims when
		// it is read.
		this.directoryField = new JTextField(PropertiesUtil.getConfigProperty("exportToApplet.directory.name"));
		this.directoryField.setPreferredSize(LayoutUtil.getFieldSize());
		
		this.layout.setConstraints(directoryField, LayoutUtil.getInnerConstraints(0,0));
		directoryPanel.add(directoryField);
		
		this.directoryDescription =
			new AllButtonsLabel(PropertiesUtil.getConfigProperty("exportToApplet.directory.description"));
		
		this.layout.setConstraints(directoryDescription, LayoutUtil.getInnerConstraints(1,0));
		directoryPanel.add(directoryDescription);
		
		this.layout.setConstraints(directoryPanel, LayoutUtil.getPanelConstraints(1, 1));
		mainPanel.add(this.directoryPanel);
		
		this.statusLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("exportToApplet.status.label"));
		this.layout.setConstraints(statusLabel, LayoutUtil.getLabelConstraints(0, 2));
		mainPanel.add(this.statusLabel);
		
		this.statusMessageLabel = new AllButtonsLabel();
		this.layout.setConstraints(statusMessageLabel, LayoutUtil.getInnerConstraints(1, 2));
		mainPanel.add(this.statusMessageLabel);
		
		this.exportButton = new JButton(PropertiesUtil.getConfigProperty("exportToApplet.export.button"));
		this.exportButton.addActionListener(new ExportToAppletActionListener());
		this.exportButton.setEnabled(false);
		this.layout.setConstraints(exportButton, LayoutUtil.getButtonConstraints(0, 3, 2));
		
		mainPanel.add(this.exportButton);
		
		this.closeLabel = new AllButtonsLabel(PropertiesUtil.getConfigProperty("window.close"));
		// The close control is a label with a MouseListener, so it acts as a link rather than a
		// button and disposes the dialog when clicked.
		this.closeLabel.addMouseListener(new ExportToAppletCloseWindowActionListener());
		this.layout.setConstraints(closeLabel, LayoutUtil.getLinkConstraints(0, 4, 2));
		mainPanel.add(this.closeLabel);
		
		
		mainPanel.addGlue(this.layout, 1, 4);
	}
	

	public void setSampleFile(File file) {
		this.sampleFile = file;
		
		// The file must not be null, since its name is read at once; nothing in this class
		// disables the export button again afterwards.
		this.sampleFileLabel.setText(this.sampleFile.getName());
		
		this.exportButton.setEnabled(true);
	}
	
	
	public String getDirectoryName() {
		String directoryName = this.directoryField.getText();
		
		//no name supplied
		if (directoryName == null || directoryName.trim().length() == 0) {
			// Blank input, including spaces only, gives null rather than an empty string;
			// otherwise the text is trimmed, so "  applet " becomes "applet".
			return null;
		}
		
		return directoryName.trim();
	}
	
	
	public File getSampleFile() {
		return this.sampleFile;
	}
	
	
	/**
	 * Sets the status of the export to applet. If the link parameter is
	 * true, then calling this method adds a MouseListener to the status
	 * message label which will cause the web page to open in a browser
	 * window when it is clicked.
	 * 
	 * @param status The status message
	 * 
	 * @param link Whether a link should be created with the status message
	 */
	public void setStatus(String status, boolean link) {
		this.statusMessageLabel.setText(status);
		
		// One listener, and only while the status is the link: a second export opens one page.
		this.statusMessageLabel.removeMouseListener(this.statusListener);
		if (link) {
			this.statusMessageLabel.addMouseListener(this.statusListener);
		}
	}
	
	
	public void openInBrowser() throws Exception {
		// Opens the chosen sample file through its file URL; sampleFile must already be set,
		// otherwise this throws NullPointerException.
		BrowserLauncher.openURL(this.sampleFile.toURL().toString());
	}
	
}
