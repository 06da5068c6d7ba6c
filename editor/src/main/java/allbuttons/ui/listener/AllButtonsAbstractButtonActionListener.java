/*
 * Base listener for toggle buttons: on each action it reads the source button's selected state and
 * hands it to onToggled.
 */
package allbuttons.ui.listener;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

public abstract class AllButtonsAbstractButtonActionListener implements ActionListener {

	public void actionPerformed( ActionEvent e ) {
		boolean selected = ( ( AbstractButton ) e.getSource() ).isSelected();
		onToggled( selected );
	}
	
	protected abstract void onToggled( boolean toggled );
}
