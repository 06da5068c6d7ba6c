package allbuttons.util;

import allbuttons.navigator.obj.MenuElement;
import allbuttons.navigator.util.ButtonLayerFileFilter;
import allbuttons.navigator.util.MenuItemUtil;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * Loads the editor's images and the template button layers, composes button images and writes
 * them as JPEG files. Colours are hex strings without '#', e.g. "FF0000", as the applet reads them.
 */
public class ImageUtil {

    /** Space in pixels left on each side of the label when the button is fitted to it. */
    private static final int LABEL_MARGIN = 6;

    /**
     * Loads an icon from the class path, e.g. "images/bold.png".
     */
    public static ImageIcon loadSystemIcon(String path) {
        // If the path is not on the class path, getResource returns null and the ImageIcon
        // constructor throws NullPointerException.
        return new ImageIcon(ImageUtil.class.getClassLoader().getResource(path));
    }

    /**
     * Loads an image from the class path, or null if it cannot be read.
     */
    public static BufferedImage loadImage(String path) {
        try {
            // Only a read error returns null. A missing resource passes a null URL to
            // ImageIO.read, which throws IllegalArgumentException.
            return ImageIO.read(ImageUtil.class.getClassLoader().getResource(path));
        } catch (IOException x) {
            return null;
        }
    }

    /**
     * Returns the colour as six hex digits, e.g. "FF8000".
     */
    public static String toHexString(Color colour) {
        // Alpha is masked off and the value is zero-padded, so blue (0,0,255) gives "0000FF".
        return String.format("%06X", colour.getRGB() & 0xFFFFFF);
    }

    /**
     * Reads a colour written as six hex digits, e.g. "FF8000".
     */
    public static Color parseColour(String hex) {
        // The colour is always opaque. A leading '#' or a null string throws
        // NumberFormatException.
        return new Color(Integer.parseInt(hex, 16));
    }

    /**
     * Composes the image of a button state (e.g. "0_non_active_image") from the layers in the
     * button directory and the label, font, colours and width stored in the properties.
     */
    public static Image loadImage(File directory, Properties props, String stateName) throws IOException {
        // the item name is the part before the first '_', e.g. "0" or "start"
        String widthKey = stateName.substring(0, stateName.indexOf('_'))
                + PropertiesUtil.getConfigProperty("applet.menuItem.width");
        // A stateName without '_' makes the substring above throw StringIndexOutOfBoundsException.
        // A missing width property becomes 0, which keeps the first layer's width.
        return composeButtonImage(loadLayers(directory, stateName, props),
                props.getProperty(stateName + PropertiesUtil.getConfigProperty("applet.button.label")),
                props.getProperty("menu_background_colour"),
                Font.decode(props.getProperty(stateName + "_font")),
                props.getProperty(stateName + "_font_colour"),
                props.getProperty(stateName + PropertiesUtil.getConfigProperty("applet.menuItem.colour")),
                Integer.parseInt(props.getProperty(widthKey, "0")),
                MenuItemUtil.getLabelAlignment(props));
    }

    /**
     * Loads every layer image of the button directory, in file name order. Layer j of a state is
     * hidden when the property stateName_j plus the layer visible suffix is "false".
     */
    public static MenuElement[] loadLayers(File directory, String stateName, Properties props) throws IOException {
        // listFiles returns null for a missing directory, and the sort then throws
        // NullPointerException. Sorting by path fixes the layer indexes, so renaming a layer file
        // can change which stored visibility applies to it.
        File[] files = directory.listFiles(new ButtonLayerFileFilter());
        Arrays.sort(files);
        MenuElement[] layers = new MenuElement[files.length];
        for (int j = 0; j < files.length; j++) {
            String name = files[j].getName();
            String visible = props.getProperty(stateName + "_" + j
                    + PropertiesUtil.getConfigProperty("applet.menuItem.layer.visible"));
            layers[j] = new MenuElement();
            layers[j].setIndex(j);
            // A layer file name without a dot would make this substring throw.
            layers[j].setLabel(name.substring(0, name.lastIndexOf('.')));
            layers[j].setImage(ImageIO.read(files[j]));
            // Only the exact string "false" hides a layer; "FALSE" or a missing property leaves it
            // shown.
            layers[j].setVisible(Boolean.FALSE.toString().equals(visible) ? "0" : "1");
        }
        return layers;
    }

    /**
     * Writes the image to the file as an RGB JPEG.
     */
    public static void writeJpeg(File file, Image image) throws IOException {
        // getWidth(null) is -1 for an image that is not fully loaded, and the constructor then
        // throws. Transparent pixels come out black, the starting colour of the RGB image.
        BufferedImage rgb = new BufferedImage(image.getWidth(null), image.getHeight(null),
                BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rgb.createGraphics();
        g.drawImage(image, 0, 0, null);
        g.dispose();
        ImageIO.write(rgb, "jpg", file);
    }

    /**
     * Draws a button: the background colour, each shown layer tinted with the layer colour (drawn
     * as it is when that colour is null), then the label aligned left (0), centre (1) or right (2).
     * A width above 0 is the label width the button is fitted to; otherwise the first layer's
     * width is kept.
     */
    public static Image composeButtonImage(MenuElement[] layers, String text, String backgroundColour,
            Font font, String fontColour, String layerColour, int width, int labelAlignment) {
        // layers must not be empty. The first layer sets the height even when it is hidden.
        BufferedImage first = layers[0].getDisplayImage();
        // For example, a label width of 80 gives a button 92 pixels wide.
        int w = width > 0 ? width + 2 * LABEL_MARGIN : first.getWidth();
        int h = first.getHeight();
        BufferedImage result = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = result.createGraphics();
        // backgroundColour is required, and so is fontColour when there is text; a null value
        // throws NumberFormatException.
        g.setColor(parseColour(backgroundColour));
        g.fillRect(0, 0, w, h);
        for (int j = 0; j < layers.length; j++) {
            if (!layers[j].isVisible())
                continue;
            BufferedImage layer = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            Graphics2D lg = layer.createGraphics();
            // Every layer is stretched to the button size, whatever its own size.
            lg.drawImage(layers[j].getDisplayImage(), 0, 0, w, h, null);
            lg.dispose();
            if (layerColour != null) {
                // multiplies each pixel by the colour, keeping the alpha
                Color c = parseColour(layerColour);
                // For "FF8000" the scales are 1, about 0.5 and 0, so blue is removed and green is
                // halved.
                float[] scales = { c.getRed() / 255f, c.getGreen() / 255f, c.getBlue() / 255f, 1f };
                layer = new RescaleOp(scales, new float[4], null).filter(layer, null);
            }
            g.drawImage(layer, 0, 0, null);
        }
        if (text != null) {
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setFont(font);
            g.setColor(parseColour(fontColour));
            FontMetrics fm = g.getFontMetrics();
            // Any alignment value other than 1 or 2 keeps the left margin.
            int x = LABEL_MARGIN;
            if (labelAlignment == 1)
                x = (w - fm.stringWidth(text)) / 2;
            else if (labelAlignment == 2)
                x = w - LABEL_MARGIN - fm.stringWidth(text);
            // Centres the text box vertically: with h 30, height 16 and ascent 12, the baseline is
            // at 19.
            g.drawString(text, x, (h - fm.getHeight()) / 2 + fm.getAscent());
        }
        g.dispose();
        return result;
    }
}
