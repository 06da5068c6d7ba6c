package allbuttons.ui.tools;

import javax.swing.JSlider;
import javax.swing.event.ChangeListener;

public class AllButtonsSlider extends JSlider {

	public AllButtonsSlider(int orientation, int min, int max, int value) {
		
		super(orientation, min, max, value);
		
	}
	
	/**
	 * Sets the value without notifying the first change listener; the user's moves, arrow keys
	 * included, go through setValue and notify it.
	 */
	public void setValueSilently(int value) {
		
		// When the listener array is null, the value is not set at all.
		if (getChangeListeners() == null) {
			
			return;
			
		}
		
		// With no listeners there is nothing to silence, so the value is set directly.
		if (getChangeListeners().length == 0) {
			
			super.setValue(value);
			return;
			
		}
		
		if (getChangeListeners()[0] == null) {
			
			return;
			
		}
		
		// Only the first listener is suppressed; any others still receive the change event.
		ChangeListener listener = getChangeListeners()[0];
		
		removeChangeListener(listener);
		super.setValue(value);
		addChangeListener(listener);
				
		
	}
}
