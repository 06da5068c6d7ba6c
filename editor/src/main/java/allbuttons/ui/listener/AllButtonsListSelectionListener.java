/*
 * Base selection listener for a JTable: once a selection change settles, it passes the value at
 * the selected row to onValueSelected, skipping empty selections and null cells.
 */
package allbuttons.ui.listener;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public abstract class AllButtonsListSelectionListener implements ListSelectionListener
{
	
	JTable table;

	public AllButtonsListSelectionListener(final JTable table)
	{
		this.table = table;
	}

	public void valueChanged( ListSelectionEvent evt ) 
	{

		// Intermediate events, such as those during a drag, are skipped, so subclasses see only
		// the settled selection.
		if( evt.getValueIsAdjusting() )
		{
			return;
		}

		ListSelectionModel lsm = ( ListSelectionModel ) evt.getSource();

		if(lsm.isSelectionEmpty())
		{
			return;
		}

		int row = table.getSelectedRow();
		// A row selected with no column selected (index -1) is read in its first column.
		int col = Math.max(table.getSelectedColumn(), 0);

		Object value = table.getValueAt(row, col);
		
		if(value == null)
		{
			return;
		}
		
		onValueSelected(value);


	}//valueChanged


	public abstract void onValueSelected(Object value);




}
