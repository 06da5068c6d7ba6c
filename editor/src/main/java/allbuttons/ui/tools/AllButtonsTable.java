/*
 * A JTable subclass whose constructors pass through to JTable. Only the one that takes a single
 * TableModel also switches to single selection with cell selection on. It adds shortcuts for
 * listening to row selection and for replacing the model.
 */
package allbuttons.ui.tools;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

public class AllButtonsTable extends JTable {

	public AllButtonsTable() {
		super();		
	}
	
	public AllButtonsTable(int numRows, int numColumns) {		
		super(numRows, numColumns);		
	}
	
	public AllButtonsTable(TableModel tableModel) {		
		super(tableModel);
		configureSelection();
	}
	
	public AllButtonsTable(Object[][] rowData, Object[] columnNames) {		
		super(rowData, columnNames);		
	}
	
	/**
	 * 
	 * @param rowData the data for the table, a Vector of Vectors of Object values
	 * @param columnNames vector containing the names of the new columns
	 */
	public AllButtonsTable(Vector rowData, Vector columnNames) {		
		super(rowData, columnNames);		
	}
	
	public AllButtonsTable(TableModel tableModel, TableColumnModel columnModel) {		
		super(tableModel, columnModel);
	}
	
	public AllButtonsTable(TableModel tableModel, TableColumnModel columnModel, ListSelectionModel selectionModel) {
		super(tableModel, columnModel, selectionModel);
	}
	
	private void configureSelection() {
		
		// On JTable this sets both the row and the column selection models, so together with cell
		// selection a click selects exactly one cell.
		this.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		this.setCellSelectionEnabled(true);
		
	}
	
	public void addSelectionListener(ListSelectionListener listener) {
		
		// Listens to the row selection model only, so a move between columns within the same row
		// is not reported here.
		getSelectionModel().addListSelectionListener(listener);
		
	}
	
	public void applyModel(TableModel model) {
		
		// When autoCreateColumnsFromModel is on, as it is when JTable builds its own column model,
		// setModel recreates the columns from the new model.
		this.setModel(model);
		
	}
	
}
