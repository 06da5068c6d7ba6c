package allbuttons.ui.tools;

import javax.swing.table.AbstractTableModel;

/**
 * Table model that shows a one-dimensional array as a single column.
 */
public class AllButtonsAbstractSingleColumnTableModel extends AbstractTableModel {

	private Object[] rows;
	private int columnCount;
	private String[] columnNames;
	
	public AllButtonsAbstractSingleColumnTableModel(Object[] allRows, String columnName) {		
		
		this.rows = allRows;
		this.columnCount = 1;
		this.columnNames = new String[1];
		columnNames[0] = columnName;		
	}
	
	/**
	 * Leaves rows null, so the model reports zero rows until rows are supplied.
	 */
	public AllButtonsAbstractSingleColumnTableModel(String columnName) {		
		
		this.columnCount = 1;
		this.columnNames = new String[1];
		columnNames[0] = columnName;		
	}
	
	/**
	 * returns the column name
	 */
	public String getColumnName(int col) { 
		
		return columnNames[col]; 
		
	}
	
	/**
	 * get the number of rows in this model
	 */
	public int getRowCount() {
		
		if (rows == null) return 0;
		
		return rows.length;
		
	}
	
	/**
	 * get the number of columns in this model
	 */
	public int getColumnCount() {
		
		return columnCount; 
		
	}
	
	/**
	 * get the value at the specified cell
	 * @param row
	 * @param col
	 */
	public Object getValueAt(int row, int col) { 
		
		// Index -1 is the value JTable uses for "no row or column", and it yields null here rather
		// than an exception.
		if (row == -1 || col == -1) {
			return null;
		}
		
		// The column index is ignored because there is only one column.
		return rows[row];
		
	}
	
	/**
	 * Returns the class of the value in the first row.
	 *
	 * @param   columnIndex  the column being queried
	 */
	public Class getColumnClass(int columnIndex) {
		
		// Throws when there are no rows or the first row holds null.
		return getValueAt(0, columnIndex).getClass();
		
	}
		
}
