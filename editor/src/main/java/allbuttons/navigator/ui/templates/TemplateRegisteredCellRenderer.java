/*
 * Renders a template's table cell as a centred icon with no text: a tick image when the template
 * has a logo, otherwise a cross, with both image paths read from configuration.
 */
package allbuttons.navigator.ui.templates;

import allbuttons.navigator.obj.Template;
import allbuttons.ui.tools.AllButtonsLabelTableCellRenderer;
import allbuttons.util.ImageUtil;
import allbuttons.util.PropertiesUtil;

import java.awt.image.BufferedImage;

import javax.swing.SwingConstants;

public class TemplateRegisteredCellRenderer extends
        AllButtonsLabelTableCellRenderer {

    public TemplateRegisteredCellRenderer() {

        super();
    }

    public BufferedImage getImage(Object value) {

        setHorizontalAlignment(SwingConstants.CENTER);

        // The cast is unchecked, so the value must be a Template; a null value fails on the
        // hasLogo call.
        if (((Template) value).hasLogo()) {
            return ImageUtil.loadImage(PropertiesUtil
                    .getConfigProperty("templates.table.image.tick"));
        }

        return ImageUtil.loadImage(PropertiesUtil
                .getConfigProperty("templates.table.image.cross"));
    }

    public String getLabelText(Object value) {

        return "";
    }
}
