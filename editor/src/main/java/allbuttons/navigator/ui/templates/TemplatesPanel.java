package allbuttons.navigator.ui.templates;

import allbuttons.exception.AllButtonsMessage;
import allbuttons.navigator.obj.Template;
import allbuttons.navigator.ui.listener.TemplateSelectListener;
import allbuttons.navigator.util.TemplateUtil;
import allbuttons.ui.tools.AllButtonsAbstractMultipleTableModel;
import allbuttons.ui.tools.AllButtonsTable;
import allbuttons.util.PropertiesUtil;

import java.awt.GridLayout;
import java.io.IOException;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Table to handle the templates.
 *
 */
public class TemplatesPanel extends JPanel {
	
	/*
	 * The list of templates. Initially all the templates
	 * are read and stored in this variable.
	 */
	private Template[] templates;
	
	/*
	 * Table that handles those templates.
	 */
	private AllButtonsTable table;
	
	/*
	 * The scroll pane
	 */
	private JScrollPane scrollPane;
	
	/**
	 * Template grid in a scroll pane, filling the panel through a 1x1 GridLayout.
	 */
	public TemplatesPanel () {
		
		super();
		
		// Build the table.
		this.buildTable();
	}
	
	/**
	 * Loads templates and builds the table. If loading fails, an error message is shown and the
	 * templates field keeps its old value, which is null on first build, and that value is passed
	 * on to arrangeInGrid.
	 */
	public void buildTable () {
		
		try {
			
			// Load all the templates.
			this.templates = TemplateUtil.loadTemplates();
		} catch (InstantiationException e) {
			
			AllButtonsMessage.showMessage(PropertiesUtil.getConfigProperty("error.message.loadTemplates"), 
					AllButtonsMessage.errorType, e);
		} catch (IllegalAccessException e) {
			
			AllButtonsMessage.showMessage(PropertiesUtil.getConfigProperty("error.message.loadTemplates"), 
					AllButtonsMessage.errorType, e);
		} catch (IOException e) {

			AllButtonsMessage.showMessage(PropertiesUtil.getConfigProperty("error.message.loadTemplates"), 
					AllButtonsMessage.errorType, e);
		}
		
		// Add a Gridlayout with a single cell.
		this.setLayout(new GridLayout(1, 1));
		
		// Arrange the templates in a multi-dimensional array.
		Template[][] allTemplates = TemplateUtil.arrangeInGrid(this.templates);
		
		// Create table model from the arranged templates.
		AllButtonsAbstractMultipleTableModel model = new AllButtonsAbstractMultipleTableModel(allTemplates);
		this.table = new AllButtonsTable(model);

		// Set a default cell renderer for this object.
		this.table.setDefaultRenderer(Template.class, new TemplateCellRenderer());
		
		// Add a select listener.
		this.table.addMouseListener(new TemplateSelectListener());
		
		// Set the row height.
		this.table.setRowHeight(Integer.valueOf(PropertiesUtil.getConfigProperty("templates.table.cell.height")).intValue());
		
		/*
		 * Add everything to a scroll pane.
		 * Add this scroll pane to the panel.
		 */
		this.scrollPane = new JScrollPane(this.table);
		// The table is created and added on every call, so calling buildTable again adds another
		// scroll pane.
		this.add(this.scrollPane);
	}
	
	/**
	 * Reloads the templates and swaps the model of the existing table. The failure handling is the
	 * same as in buildTable.
	 */
	public void reloadTemplates () { 
		
		try {
			
			// Load all the templates.
			this.templates = TemplateUtil.loadTemplates();
		} catch (InstantiationException e) {
			
			AllButtonsMessage.showMessage(PropertiesUtil.getConfigProperty("error.message.loadTemplates"), 
					AllButtonsMessage.errorType, e);
		} catch (IllegalAccessException e) {
			
			AllButtonsMessage.showMessage(PropertiesUtil.getConfigProperty("error.message.loadTemplates"), 
					AllButtonsMessage.errorType, e);
		} catch (IOException e) {

			AllButtonsMessage.showMessage(PropertiesUtil.getConfigProperty("error.message.loadTemplates"), 
					AllButtonsMessage.errorType, e);
		}
		
		// New model for the table.
		AllButtonsAbstractMultipleTableModel model = new AllButtonsAbstractMultipleTableModel(TemplateUtil.arrangeInGrid(this.templates));
		this.table.applyModel(model);
	}
}
