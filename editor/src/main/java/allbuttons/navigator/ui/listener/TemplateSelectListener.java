/*
 * Opens a template on a double click in the template table. Only mousePressed acts; the other
 * MouseListener methods are empty. The cell under the pointer is read from the AllButtonsTable and
 * passed to the controller's openTemplate.
 */
package allbuttons.navigator.ui.listener;

import allbuttons.navigator.controller.NavigatorController;
import allbuttons.navigator.obj.Template;
import allbuttons.ui.tools.AllButtonsTable;
import allbuttons.util.DebugUtil;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class TemplateSelectListener implements MouseListener {

    public void mouseClicked(MouseEvent e){
    }

    public void mouseEntered(MouseEvent e){
    }

    public void mouseExited(MouseEvent e){
    }

    public void mousePressed(MouseEvent e){
        // getClickCount is 2 on the second press of a double click, so single presses and triple
        // clicks are ignored.
        if(e.getClickCount() != 2){
            return;
        }

        AllButtonsTable source = (AllButtonsTable)e.getSource();
        int row    = source.rowAtPoint( e.getPoint() );
        int column = source.columnAtPoint( e.getPoint() );
        Template template  = (Template)source.getValueAt(row, column);
        // The null check covers only the development print, and openTemplate receives the cell
        // value whatever it is.
        if(DebugUtil.isDevelopment() && template != null){
            System.out.println("CLICKED = " + template.getFile().getName());
        }
        NavigatorController.getInstance().openTemplate(template);
    }

    public void mouseReleased(MouseEvent e){
    }
}
