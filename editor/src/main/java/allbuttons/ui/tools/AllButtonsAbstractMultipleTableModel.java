package allbuttons.ui.tools;

import allbuttons.navigator.obj.Template;

import javax.swing.table.AbstractTableModel;

/**
 * Table model over a column-major array: the outer index is the column and the inner index is the
 * row.
 */
public class AllButtonsAbstractMultipleTableModel extends AbstractTableModel {

	private Object[][] cells;
	private int columnCount;
	private String[] columnNames;
	
	public AllButtonsAbstractMultipleTableModel(Template[][] allCells) {		
		
		this.cells = allCells;
		this.columnCount = allCells.length;
		
	}
	
	/**
	 * returns the column name
	 */
	public String getColumnName(int col) { 
		if (columnNames == null) return "";
		return columnNames[col]; 
	}
	
	/**
	 * get the number of rows in this model
	 */
	public int getRowCount() {
		if (cells == null) return 0;
		// Row count is taken from the first column, so every column must be at least as long as
		// column 0, and an empty outer array throws here.
		return cells[0].length;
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
		// Indexes column first because the array is column-major.
		return cells[col][row];
	}
	
	/**
	 * Returns the class of the value in the first row of the given column.
	 *
	 * @param   columnIndex  the column being queried
	 */
	public Class getColumnClass(int columnIndex) {
		// Uses the value in row 0; a grid with fewer templates than columns leaves it null there.
		Object value = getValueAt(0, columnIndex);
		return value == null ? Object.class : value.getClass();
	}
		
}
