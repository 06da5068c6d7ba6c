/*
 * A combo box that can change its selection or its items without firing its action listeners. Each
 * such method removes every listener, makes the change, then adds the same listeners back in the
 * same order.
 */
package allbuttons.ui.tools;

import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.ListCellRenderer;

public class AllButtonsComboBox extends JComboBox {

	public AllButtonsComboBox() {
		
		super();
		
	}
	
	public AllButtonsComboBox(Object[] items) {
		
		super(items);
		
	}
	
	public void setSelectedSilently(Object item) {
		
		ActionListener[] listeners = this.getActionListeners();
		
		if (listeners != null) {
			
			for (int i = 0; i < listeners.length; i++) {
				removeActionListener(listeners[i]);
			}
		
		}
		
		this.getModel().setSelectedItem(item);
		
		if (listeners != null) {
			
			for (int i = 0; i < listeners.length; i++) {
				
				addActionListener(listeners[i]);
			
			}
		
		}
		
	}
	
	/**
	 * Replaces all items, sets the renderer and shows at most three rows at once. It returns the
	 * first new item, or null when items is null or empty, and restores the listeners on both
	 * paths.
	 */
	public Object setItemsWithRenderer(Object[] items, ListCellRenderer renderer) {
		
		ActionListener[] listeners = this.getActionListeners();
		
		if (listeners != null){
		
			for (int i = 0; i < listeners.length; i++) {
				removeActionListener(listeners[i]);
			}
		
		}
		
		// Removing items and adding the first one can change the selection and fire action events,
		// which is why the listeners are detached before this point.
		this.removeAllItems();
		setRenderer(renderer);
		setMaximumRowCount(3);
		
		if (items == null || items.length == 0) {
		
			this.updateUI();
			
			if (listeners != null){
			
				for (int i = 0; i < listeners.length; i++) {	
					addActionListener(listeners[i]);
				}
			
			}
			
			return null;
		
		}
		
		for (int i = 0; i < items.length; i++) {
		
			addItem(items[i]);
			
		}
		
		this.updateUI();
		
		if (listeners != null){
		
			for (int i = 0; i < listeners.length; i++) {	
				addActionListener(listeners[i]);
			}
		
		}
		
		return items[0];
		
	}

}
