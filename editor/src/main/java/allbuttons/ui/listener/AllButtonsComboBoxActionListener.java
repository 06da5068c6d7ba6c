/*
 * Base listener for combo boxes: it stores the source's selected index before calling
 * onItemSelected with the selected item, so getSelectedIndex already gives the new index there.
 */
package allbuttons.ui.listener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;

public abstract class AllButtonsComboBoxActionListener implements ActionListener {
	
	private int selectedIndex;

	public void actionPerformed( ActionEvent e ) {
		JComboBox source = ( JComboBox ) e.getSource();
		selectedIndex = source.getSelectedIndex();
		onItemSelected( source.getSelectedItem() );
	}
	
	protected abstract void onItemSelected( Object item );
	
	protected int getSelectedIndex() {
		return selectedIndex;
	}
}
