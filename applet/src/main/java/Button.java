import java.awt.Image;
import java.net.URL;

/**
 * A button of the navigation menu, or a sub menu item of a button.
 */
public class Button {

//Whether this is the registered build (no logo drawn).
    static final boolean IS_REGISTERED = false;
//The area of the button on the menu (from and to pixel locations).
    int fromX;
    /**
     * The from/to pairs give the button's area in pixels; toEndSubMenuItemsY marks where its sub
     * menu items end.
     */
    int fromY;
    int toX;
    int toY;
//The y-pixel location of the end of the sub menu items.
    int toEndSubMenuItemsY;
//The label of the button (sub menu items are shown by label).
    String label;
//Whether the button has images (sub menu items have none).
    boolean hasImage = true;
//Whether the button is clicked.
    boolean isClicked;
//Whether the button is active (mouse over it).
    boolean isActive;
//The images for each state of the button.
    Image clickedImage;
    /**
     * Sub menu items carry no images, so these fields stay null for them.
     */
    Image nonActiveImage;
    Image activeImage;
//The url of the content loaded when the button is clicked.
    URL url;
//The url of the audio played for the button.
    URL audioURL;
//The frame in which the url is shown.
    String frameTarget;
//The sub menu items of the button.
    Button[] subMenuItems = new Button[0];
}
