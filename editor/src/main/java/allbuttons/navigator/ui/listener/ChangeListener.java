package allbuttons.navigator.ui.listener;

import allbuttons.exception.AllButtonsMessage;
import allbuttons.navigator.controller.NavigatorController;
import allbuttons.util.PropertiesUtil;

import java.io.IOException;

import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;

/**
 * This change listener handles change events from a spinner
 * or a slider and saves the new value.
 */
public class ChangeListener implements javax.swing.event.ChangeListener {
    
    
    /**
     * The name of the setting that has its value changed.
     */
    private String settingName;
    
    
    /**
     * The mode, whether the control is a spinner or a slider.
     */
    private int mode;
    
    
    /**
     * mode 0 means the source is a JSpinner and mode 1 a JSlider; any other mode saves a null
     * value.
     */
    public ChangeListener(String settingName, int mode) {
        super();
        
        this.settingName = settingName;
        this.mode = mode;
    }
    
    
    /**
     * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
     */
    public void stateChanged(ChangeEvent e) {
        String value = null;
        
        if (this.mode == 0) {
            value = String.valueOf(((JSpinner)e.getSource()).getValue());
        } else if (this.mode == 1) {
            JSlider slider = (JSlider)e.getSource();
            
            // Skipping events while the slider is still dragged means only the final position is
            // saved.
            if (slider.getValueIsAdjusting()) {
                return; //wait until the user stops moving the slider
            }
            
            value = String.valueOf(slider.getValue());
        }
        
        try {
            //nothing to save when no template is selected
            if (NavigatorController.getInstance().getTemplate() == null) {
                return;
            }
            
            NavigatorController.getInstance().saveProperty(this.settingName, value);
        } catch (IOException ex) {
            AllButtonsMessage.showMessage(PropertiesUtil.getProperty("error.message.updateTemplate"),
                AllButtonsMessage.errorType,
                ex);
        }
    }
    
}
