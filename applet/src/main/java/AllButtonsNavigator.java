import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.BufferedImage;
import java.net.MalformedURLException;
import java.net.URL;

public class AllButtonsNavigator
                            extends
                                Applet
                            implements
                                MouseListener,
                                MouseMotionListener,
                                ActionListener {

//Vertical or horizontal applet.
    private static final int APPLET_HORIZONTAL = 0;
    private static final int APPLET_VERTICAL = 1;
//Type of applet (horizontal = 0 or vertical = 1).
    private int appletType = APPLET_HORIZONTAL;
// Array of buttons.
    private Button[] buttons = null;
// Image to draw onto.
    private Image offScreenImage = null;
// The graphics in which the image will be drawn.
    private Graphics offscreenGraphics = null;
// The image to paint onto the display of the applet.
    private Image onScreenImage = null;
// The navigation menu image (start image + buttons + end image).
    private Image navigationMenuImage = null;
// The height of the applet.
    private int height;
// The width of the applet.
    private int width;
// Currently active button.
    private Button activeButton = null;
// The 2 last clicked buttons.
    private Button[] buttonClickHistory = null;
// The background colour of the buttons.
    private Color menuBackgroundColour = null;
// The x-pixel location.
    private int x = 0;
// The y-pixel location.
    private int y = 0;
// Images loading.
    private MediaTracker imageTracker;
// The image at the start of a button bar.
    private Image startImage;
// The image at the end of a button bar.
    private Image endImage;
// The maximum width of the menu.
    private int menuWidth = 0;
// The application AllButtonsNavigator variable to determine whether we are in an browser or application display.
    private boolean isRunningInApplication = false;
//Active button (clicked, start image, end image) updated object.
    private Button activeClickedButton;
//The popup menu.
    private PopupMenu popUpMenu;
//The blank space in pixels between each button.
    private int menuSpace = 0;
//The main logo image.
    private Image logoImage;
//The message shown when mouse not on logo.
    private String logoMessageMouseOff = "menuvendor.example";
//The message shown when mouse on logo.
    private String logoMessageMouseOn = "free web menus";
//The x-pixel location of the logo.
    private int logoX = 0;
//The y-pixel location of the logo.
    private int logoY = 0;
//The boolean to determine whether mouse currently on logo (true if mouse not on logo).
    private boolean logoMouseOff = false;
//The boolean to determine whether browser is compatible.
    private boolean isCompatibleWithBrowser = true;
//Start image parameter key.
    private final String START_IMAGE = "start";
//End image parameter key.
    private final String END_IMAGE = "end";
//Non-active image name (e.g. 0_non_active_image).
    private final String NON_ACTIVE_IMAGE_NAME = "_non_active_image";
//Active image name (e.g. 0_active_image).
    private final String ACTIVE_IMAGE_NAME = "_active_image";
//Clicked image name (e.g. 0_clicked_image).
    private final String CLICKED_IMAGE_NAME = "_clicked_image";
//The url for the content to be loaded for a button of a sub-menu item.
    private final String PARAMETER_URL = "_url";
//Audio url parameter key.
    private final String PARAMETER_AUDIO_URL = "_audio_url";
//Label parameter key.
    private final String PARAMETER_LABEL = "_label";
//The button target frame.
    private final String PARAMETER_FRAME_TARGET = "_frame_target";
//The menu background colour parameter.
    private final String PARAMETER_MENU_BACKGROUND_COLOUR = "menu_background_colour";
//The applet type parameter.
    private final String PARAMETER_APPLET_TYPE = "applet_type";
//The menu space (i.e. blank area in pixels between each button) parameter.
    private final String PARAMETER_MENU_SPACE = "menu_space";
 
    /**
     * Called when the applet is initially instantiated.
     */
    public void init() {
//Determine whether browser is compatible.
            try {
                // Any exception from the version check, the initialisation or the redirect is
                // printed by the catch below, leaving the applet blank rather than failing.
                if (isCompatibleWithBrowser()) {
                    initialise();
                } else {
                    // The field is set only on this path; it stays true when the check passes.
                    isCompatibleWithBrowser = false;
                    // The "incompatible" parameter is resolved against the document base and
                    // opened in the frame named "allbuttons".
                    getAppletContext().showDocument(
                                new URL(
                    getDocumentBase(),
                    getParameter("incompatible")),
                                            "allbuttons");
                }
            } catch (Exception e) {
                e.printStackTrace();
        }
    }

    /**
     * Determines whether the parameter jvm minimum version required is less than
     * the version determined from the browser.
     *
     * @return boolean
     */
    private boolean isCompatibleWithBrowser() {
//Determine the JVM used by the client browser.
        String versionBrowser = System.getProperty("java.version");
        String[] browserParts = (versionBrowser + ".0").split("\\.");
        // The leading digits of the first two '.' parts are the major and minor version, so
        // "1.4.2" gives major 1 and minor 4, "17.0.15" gives 17 and 0, and "17" gives 17 and 0.
        int majorBrowserVersion =
            Integer.valueOf(browserParts[0].replaceFirst("\\D.*", "")).intValue();
        int minorBrowserVersion =
            Integer.valueOf(browserParts[1].replaceFirst("\\D.*", "")).intValue();
//Determine the minimum JVM version compatible with the applet.
        String versionCompatible = getParameter("jvm");
        // The "jvm" parameter is parsed the same way as the browser version; if it is missing,
        // the call throws and init() ends without initialising.
        String[] compatibleParts = (versionCompatible + ".0").split("\\.");
        int majorCompatibleVersion =
            Integer.valueOf(compatibleParts[0].replaceFirst("\\D.*", "")).intValue();
        int minorCompatibleVersion =
            Integer.valueOf(compatibleParts[1].replaceFirst("\\D.*", "")).intValue();
//Check that the JVM used by the client browser is at least version jvm or later.
        if (majorBrowserVersion > majorCompatibleVersion
            || majorBrowserVersion == majorCompatibleVersion
            && minorBrowserVersion >= minorCompatibleVersion) {
            return true;
        }
        return false;
    }

    /**
     * Initialise the applet.
     */
    private void initialise() {
//Retrieve applet type.
        appletType = Integer.valueOf(getParameter(PARAMETER_APPLET_TYPE)).intValue();
        setLayout(null);
        height = getSize().height;
        width = getSize().width;
        menuSpace = getIntParameter(PARAMETER_MENU_SPACE);
// Initialise start, end images if applicable.
        imageTracker = new MediaTracker(this);
        startImage = getImage(START_IMAGE);
        endImage = getImage(END_IMAGE);
//Get all applet parameter's for each button menu item.
        buttons = getButtonImages();
        activeButton = new Button();
//Retrieve colour parameter and parse it as a hex value.
        menuBackgroundColour =
            new Color(
                Integer.parseInt(getParameter(PARAMETER_MENU_BACKGROUND_COLOUR), 16));
// Get buffered image object on which to paint and which buttons are drawn on.
        offScreenImage = createImage(getSize().width, getSize().height);
// Get entire menu as image object.
        navigationMenuImage = createImage(width, height);
        // Holds the latest click at index 0 and the one before at index 1.
        buttonClickHistory = new Button[2];
//Draw logo image
        drawLogoImage(true);
//Draw menu.
        paintNavigationMenu(true);
        addMouseListener(this);
        addMouseMotionListener(this);
    }

    /**
     *
     * Retrieves the integer parameter.
     *
     * @param key The parameter key.
     * @return The integer parameter.
     */
    private int getIntParameter(String key) {
        String value = getParameter(key);
        // A missing or blank parameter gives 0; a non-numeric value throws.
        if (value != null && value.trim().length() != 0) return
            Integer.valueOf(value).intValue();
        return 0;
    }

    /**
     * Paints the off-screen image onto the given graphics.
     *
     * @param g The graphics object.
     */
    public void paint(Graphics g) {
// Obtain the image onto which we must paint.
        onScreenImage = offScreenImage;
// Paint the image onto the graphics window.
        g.drawImage(onScreenImage, 0, 0, null);
    }

    /**
     * Called on every repaint (prevents applet flickering).
     *
     * @param g The graphics object.
     */
    public void update(Graphics g) {
// Get the graphics in which to paint the image.
        offscreenGraphics = offScreenImage.getGraphics();
// Paint the image onto the window.
        paint(offscreenGraphics);
// Paint the navigation menu.
        paintNavigationMenu(false);
// Paint the navigation menu (no bitflicker).
        g.drawImage(offScreenImage, 0, 0, null);
// We're done with this graphics object.
        offscreenGraphics.dispose();
    }

    /**
     * Provide the image to paint.
     *
     * @return The image to paint.
     */
    public BufferedImage getImageToPaint() {
//Get buffered image object on which to paint.
        BufferedImage bufferedImage =
            new BufferedImage(
                navigationMenuImage.getWidth(this),
                navigationMenuImage.getHeight(this),
                BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics2d = bufferedImage.createGraphics();
        graphics2d.drawImage(navigationMenuImage, 0, 0, null);
        // flush() only drops cached image data; the copy has already been drawn into the returned
        // image.
        navigationMenuImage.flush();
        return bufferedImage;
    }

    /**
     * Paint navigation menu.
     *
     * @param is_repaint_all_images Whether all images to be repainted (false = only the on-screen image
     * should be repainted).
     */
    private void paintNavigationMenu(boolean is_repaint_all_images) {
        if (is_repaint_all_images) {
// Paint all images to buffered image.
            navigationMenuImage = drawNavigationMenu();
        }
// Store image offscreen.
        if (offScreenImage == null) {
            return;
        }
        // Its own graphics, so the one update() holds in the field is not replaced before it is
        // disposed.
        Graphics offscreenGraphics = offScreenImage.getGraphics();
// Draw the image.
        offscreenGraphics.drawImage(navigationMenuImage, 0, 0, null);
// We're done with this graphics object.
        offscreenGraphics.dispose();
    }

    /**
     * Calculates x,y from the dimensions of an image.
     *
     * Note. x and y are instance variables incremented when an image is calculated and then drawn, so 
     * there is no need to worry about calculating x and y here. Just pass in the image.
     */
    private void calculateCoordinates(Image image) {
        // Only one axis moves: a horizontal menu grows in x and a vertical one in y. Any other
        // appletType value leaves both unchanged.
        if (appletType == APPLET_HORIZONTAL) {
            x += image.getWidth(this);
        } else if (appletType == APPLET_VERTICAL) {
            y += image.getHeight(this);
        }
    }

    /**
     * Paint navigation menu (does all paints, and returns as image).
     *
     * @return Menu image.
     */
    private Image drawNavigationMenu() {
// Create a new image to draw.
        Image image = createImage(width, height);
// Create graphics in which to draw the image.
        Graphics g = image.getGraphics();
        x = 0;
        // Drawing starts below the logo, because drawLogoImage() sets logoY to the logo height;
        // with a registered build logoY stays 0.
        y = logoY;
        int startImageX = x;
        int startImageY = y;
        if (startImage != null) {
            // The start image is not drawn yet; only x or y moves past it, so the buttons are laid
            // out after it and the start image is drawn into the gap afterwards.
            calculateCoordinates(startImage);
        }
// Draw buttons onto graphics object.
        g.drawImage(drawButtonsImage(), 0, 0, this);
// Paint the start image if one is available.
        if (startImage != null) {
            g.drawImage(startImage, startImageX, startImageY, this);
        }
// Paint the end image if one is available.
        if (endImage != null) {
            // Uses x and y as left by the button layout, so this must stay after
            // drawButtonsImage().
            g.drawImage(endImage, x, y, this);
        }
//Draw logo image if needed (yes it is if not registered version).
        if (!Button.IS_REGISTERED) {
            // The logo is drawn last so it sits on top of the buttons and the start image.
            g.drawImage(logoImage, 0, 0, this);
        }
// Dispose graphics.
        g.dispose();
        return image;
    }

    /**
     * Draw logo.
     *
     * @param is_mouse_off Whether mouse is off logo.
     */
    private void drawLogoImage(boolean is_mouse_off) {
//Draw logo only for unregistered version.
        if (Button.IS_REGISTERED) return;
//Only redraw logo if state has changed.
        if (is_mouse_off == logoMouseOff) return;
        // The flag is stored before drawing so the early return above catches the next call with
        // the same state.
        logoMouseOff = is_mouse_off;
        Font f = new Font("Default", Font.PLAIN, 10);
        setFont(f);
        FontMetrics fontMetrics = getFontMetrics(getFont());
        // The width is taken from the wider message for both states, so the logo image keeps
        // one size whatever message it shows.
        int logoWidth = Math.max(fontMetrics.stringWidth(logoMessageMouseOn), fontMetrics.stringWidth(logoMessageMouseOff));
        int logoHeight = fontMetrics.getHeight();
        // Adds 5 pixels of width and 4 of height as padding around the text; the text is centred
        // horizontally using the same difference.
        int imageWidth = logoWidth + 5;
        int imageHeight = logoHeight + 4;
        logoImage = createImage(imageWidth, imageHeight);
        Graphics g = logoImage.getGraphics();
        g.setColor(Color.gray);
        g.fillRect(0, 0, logoImage.getWidth(this), logoImage.getHeight(this));
        g.setColor(Color.white);
        g.setFont(f);
        String message = logoMessageMouseOn;
        if (is_mouse_off) message = logoMessageMouseOff;
        g
            .drawString(
                message,
                (imageWidth - logoWidth) / 2,
                imageHeight / 2 + fontMetrics.getDescent());
        // The logo is drawn straight onto the current menu image so it shows without a full menu
        // rebuild.
        Graphics menuGraphics = navigationMenuImage.getGraphics();
        menuGraphics.drawImage(logoImage, 0, 0, this);
        menuGraphics.dispose();
        // Setting logoY here, before paintNavigationMenu(true) in initialise(), is what pushes the
        // buttons down below the logo.
        logoY = logoImage.getHeight(this);
        g.dispose();
        logoImage.flush();
        repaint();
    }

    /**
     * Draws all buttons as an image.
     *
     * @return Buttons image.
     */
    private Image drawButtonsImage() {
        Image buttonsImage = createImage(width, height);
        Graphics graphics = buttonsImage.getGraphics();
        graphics.setColor(menuBackgroundColour);
        graphics.fillRect(0, 0, width, height);
        for (int i = 0; i < buttons.length; i++) {
            drawButton(buttons[i], graphics, i);
        }
        graphics.dispose();
        return buttonsImage;
    }

    /**
     * Redraw the given button on the menu.
     *
     * @param button The button.
     */
    private void updateMenu(Button button) {
        Graphics graphics = navigationMenuImage.getGraphics();
        for (int i = 0; i < buttons.length; i++) {
//If button to redraw is this one.
            if (buttons[i].equals(button)) {
                graphics
                    .drawImage(
                        getButtonImage(button, i),
                        button.fromX,
                        button.fromY,
                        null);
                repaint();
            }
        }
        graphics.dispose();
    }

    /**
     * Draw a button onto the navigation menu.
     *
     * @param button The button.
     * @param buttonNumber The button number.
     */
    private void drawButtonImage(Button button, int buttonNumber) {
        Graphics graphics = navigationMenuImage.getGraphics();
        graphics.drawImage(getButtonImage(button, buttonNumber), button.fromX,
                            button.fromY, null);
        graphics.dispose();
    }

    /**
     * Draw a button on the buttons graphics.
     *
     * @param button A button.
     * @param graphics The graphics to draw the button on to.
     * @param buttonNumber The button array index number.
     */
    private void drawButton(Button button, Graphics graphics, int buttonNumber) {
        // The gap goes before every button except the first, so with menuSpace 4 and three buttons
        // two gaps of 4 pixels are added here.
        if (appletType == APPLET_HORIZONTAL
            && buttonNumber > 0) {
            x += menuSpace;
        } else if (appletType == APPLET_VERTICAL
                    && buttonNumber > 0) {
            y += menuSpace;
        }
        graphics.drawImage(getButtonImage(button, buttonNumber), x, y, null);
        // Must run after the draw, because it reads and then advances the shared x and y that this
        // button was drawn at.
        loadButtonCoordinates(button, buttonNumber);
    }

    /**
     * Loads the button from and to coordinates used for drawing and reading mouse clicks.
     * The label is also loaded to be used as a pop-up menu name.
     * x,y variable values retained for coordinate calculation for new button.
     * @param button The button.
     * @param buttonNumber The button number.
     */
    private void loadButtonCoordinates(Button button, int buttonNumber) {
        // The hit box starts at the current drawing position, before x or y is advanced past this
        // button.
        button.fromX = x;
        button.fromY = y;
        // The label is the button index as text, so clickedInLogo and the history compare buttons
        // by object, not by this label.
        button.label = String.valueOf(buttonNumber);
        // Buttons without images keep a zero-sized hit box and do not move x or y.
        if (!button.hasImage) return;
// Advance x or y past the button image.
        calculateCoordinates(getButtonImage(button, buttonNumber));
// Set to variables.
        button.toX = x;
        if (appletType == APPLET_HORIZONTAL) {
            // The gap to the next button is added by drawButton() before that button, so one
            // menuSpace gap separates adjacent buttons.
            // In a horizontal menu the bottom edge is the image height shifted down by the logo
            // height, e.g. a 20-pixel button under a 14-pixel logo gives toY 34.
            button.toY =
                getButtonImage(
                    button,
                    buttonNumber).getHeight(
                    null) + logoY;
        } else {
            button.toY = y;
            // In a vertical menu the right edge is the image width itself, since every button
            // starts at x 0.
            button.toX = getButtonImage(button, buttonNumber).getWidth(null);
        }
        // The hover area starts as exactly the button area; reinitialiseNonActiveButtons() resets
        // it back to toY on a click.
        button.toEndSubMenuItemsY = button.toY;
    }

    /**
     * Get the button image, either active, non-active or clicked.
     *
     * @param button The button.
     * @param buttonNumber The button number.
     */
    private Image getButtonImage(Button button, int buttonNumber) {
        boolean hasFailedToGetClickedImage = false;
        // Precedence is clicked, then non-active, then active; a clicked button with no clicked
        // image falls through to the active image even if it is not active.
        if (button.isClicked) {
//Clicked image, loaded on first use.
            if (button.clickedImage == null
                && button.hasImage) {
                // Image names are the button index plus a suffix, e.g. "2_clicked_image" for
                // button 2; the parameter of that name holds the path.
                button.clickedImage =
                    getImage(buttonNumber + CLICKED_IMAGE_NAME);
            }
            if (button.clickedImage != null) {
                return button.clickedImage;
            }
//Switch to active image as not clicked image loaded.
            hasFailedToGetClickedImage = true;
        }
//Non-active image, loaded on first use.
        if (!button.isActive && !hasFailedToGetClickedImage) {
            // Each state image is fetched once and cached on the button, so getImage() and its
            // blocking wait run only on first use.
            if (button.nonActiveImage == null
                && button.hasImage) {
                button.nonActiveImage =
                    getImage(buttonNumber + NON_ACTIVE_IMAGE_NAME);
            }
            // For a button without images this returns null.
            return button.nonActiveImage;
        }
//Active image, loaded on first use (also used when no clicked image is available).
        if (button.activeImage == null
            && button.hasImage) {
            button.activeImage =
                getImage(buttonNumber + ACTIVE_IMAGE_NAME);
        }
        return button.activeImage;
    }

    /**
     * Check the width of the menu against a new width. Replace if new width greater.
     * 
     * @param newWidth The new width of the menu.
     */
    private void checkMenuWidth(int newWidth) {
        if (newWidth > menuWidth) {
            menuWidth = newWidth;
        }
    }

    /**
     * Creates a button for each type of image. Loads a button with all states of the image (like a statechart).
     *
     * @return The array containing all button images as a set of button objects.
     */
    private Button[] getButtonImages() {
        // The count is set by how many consecutive "N_non_active_image" parameters exist, starting
        // at 0; a gap in the numbering ends the menu there.
        buttons = new Button[getNumberOfButtons()];
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = new Button();
//Assume not clicked initially.
            buttons[i].isClicked = false;
//Assume not active initially; button images are loaded when needed.
            buttons[i].isActive = false;
            buttons[i].url =
                loadURL(getParameter(i + PARAMETER_URL));
            buttons[i].audioURL =
                loadURL(getParameter(i + PARAMETER_AUDIO_URL));
            buttons[i].frameTarget =
                getParameter(i + PARAMETER_FRAME_TARGET);
            // Sub-menu parameters use the button index as prefix, e.g. "0_1_label" for the second
            // item under button 0.
            buttons[i].subMenuItems = getButtonSubMenu(i);
        }
        return buttons;
    }

    /**
     * Loads the sub menu buttons for a button.
     *
     * @param buttonNumber The button parent number.
     */
    private Button[] getButtonSubMenu(int buttonNumber) {
        String prefix = String.valueOf(buttonNumber);
        return loadSubMenus(prefix);
    }

    /**
     * Loads sub-menu items for button.
     * 
     * Each sub menu item is counted by its label parameter; url, audio_url and
     * frame_target are read for it as well.
     *
     * @param prefix The prefix for the applet parameter.
     */
    private Button[] loadSubMenus(String prefix) {
        Button[] subMenuButtons =
            new Button[getNumberOfSubButtons(prefix)];
        for (int i = 0; i < subMenuButtons.length; i++) {
            // Nested items extend the prefix with "_" and the index, so "0_1_2_label" is the third
            // item under "0_1"; recursion ends where no "_0_label" follows.
            String subPrefix = prefix + "_" + i;
            subMenuButtons[i] = new Button();
//Assume not clicked initially.
            subMenuButtons[i].isClicked = false;
//Assume not active initially.
            subMenuButtons[i].isActive = false;
//Sub menu items have no images.
            subMenuButtons[i].hasImage = false;
            subMenuButtons[i].label =
                getParameter(subPrefix + PARAMETER_LABEL);
            subMenuButtons[i].url =
                loadURL(
                    getParameter(subPrefix + PARAMETER_URL));
            subMenuButtons[i].audioURL =
                loadURL(getParameter(subPrefix + PARAMETER_AUDIO_URL));
            subMenuButtons[i].frameTarget =
                getParameter(subPrefix + PARAMETER_FRAME_TARGET);
            subMenuButtons[i].subMenuItems = loadSubMenus(subPrefix);
        }
        return subMenuButtons;
    }

    /**
     * Gets the number of buttons in the menu.
     *
     * @return The number of buttons.
     */
    private int getNumberOfButtons() {
        String key = "";
        int i = 0;
        // The loop starts with a non-null key so it runs at least once and stops at the first
        // missing index.
        while (key != null) {
// label 0, 1, etc non-active image stored always for each button (use for this reason).
            key =
                getParameter(i + NON_ACTIVE_IMAGE_NAME);
            if (key != null) {
                i++;
            }
        }
        return i;
    }

    /**
     * Gets the number of sub buttons for a sub menu.
     *
     * @param prefix The prefix of the parent button parameter.
     *
     * @return The number of sub buttons for the button sub menu.
     */
    private int getNumberOfSubButtons(String prefix) {
        String key = "";
        int i = 0;
        // Counting stops at the first missing "_N_label", so every sub-menu item needs a label
        // parameter even though its other parameters may be absent.
        while (key != null) {
// label for each button sub menu button stored always for each button (use for this reason).
            key =
                getParameter(prefix + "_" + i + PARAMETER_LABEL);
            if (key != null) {
                i++;
            }
        }
        return i;
    }

    /**
     * Gets the image, waiting until all images are loaded before returning. Also keeps track of the
     * widest image as the menu width.
     *
     * @param parameter The parameters.
     */
    private Image getImage(String parameter) {
        // The name passed in is a parameter key; the parameter's value is the path resolved
        // against the document base.
        Image image = getImage(getDocumentBase(), getParameter(parameter));
        if (image == null) {
            return null;
        }
        // Every image goes into the same tracker under id 1, and waitForAll() blocks until all
        // images added so far have finished, so each call waits for the whole set.
        imageTracker.addImage(image, 1);
// Wait until the images has been loaded.
        try {
            imageTracker.waitForAll();
        } catch (InterruptedException e) {}
        checkMenuWidth(image.getWidth(this));
        return image;
    }

    /**
     * Update button click history.
     *
     * @param button The button clicked.
     */
    private void addButtonClickHistory(Button button) {
        // Shifts the previous latest click down so the array always holds the newest click at
        // index 0 and the one before at index 1.
        buttonClickHistory[1] = buttonClickHistory[0];
        buttonClickHistory[0] = button;
    }

    /**
     * Compare latest button added in click history to button just clicked.
     *
     * @param button The button to compare (just clicked).
     */
    private boolean compareWithLatestButtonInClickHistory(Button button) {
        // The history is empty until the first click.
        if (buttonClickHistory[0] == null) return false;
        return buttonClickHistory[0].equals(button);
    }

    /**
     * Check if mouse uses is at a location on an button of the menu.
     *
     * @param x The mouse x-coordinate.
     * @param y The mouse y-coordinate.
     * @param is_clicked Whether mouse is clicked.
     */
    private void redrawButtonsFromMouse(int x, int y, boolean is_clicked) {
        boolean hasStateChanged = false;
        for (int i = 0; i < buttons.length; i++) {
//Test against the stored button coordinates.
            if (x >= buttons[i].fromX + 1
                && y >= buttons[i].fromY + 1
                && x <= buttons[i].toX
                && y <= buttons[i].toEndSubMenuItemsY) {
//State changed either to active or non-active button image (i.e. due to mouse actions (such as move, no clicking involved)).
                hasStateChanged = true;
//Set cursor to hand and change state of button to active.
                setCursorToHand(true);
//Set 'active'.
                buttons[i].isActive = true;
//On a click, record the button in the click history unless it is already the latest entry.
                if (is_clicked) {
                    // A repeated click on the same button leaves the history unchanged, so the two
                    // entries are never the same button from consecutive clicks.
                    if (!compareWithLatestButtonInClickHistory(buttons[i])) {
                        addButtonClickHistory(buttons[i]);
                    }
                    // On a click activeButton is replaced by a fresh Button, so playAudio's
                    // "already active" check fails and the reset below treats no button as the
                    // earlier active one.
                    activeButton = new Button();
                    buttons[i].isClicked = true;
                }
                buttons[i] = getButtonSelected(buttons[i], x, y, is_clicked);
                // Every other button is reset and redrawn; index i is skipped so the hovered
                // button keeps its state.
                reinitialiseNonActiveButtons(activeButton, is_clicked, i);
                // Set after getButtonSelected(), so playAudio still compares against the button
                // that was active before this move.
                activeButton = buttons[i];
//Redraw menu button.
                updateMenu(buttons[i]);
            }
        }
        // Runs on every mouse event even when a button matched, so the logo's hover state is
        // updated either way.
        if (clickedInLogo(x, y, is_clicked)) {
            hasStateChanged = true;
        }
        // Only when neither a button nor the logo was hit are all buttons reset and the cursor
        // restored.
        if (!hasStateChanged) {
            if (is_clicked) {
//Check if clicked on start or end image.
                processStartOrEndImageClick(x, y);
            }
//Reset all buttons to their non-active state.
            reinitialiseNonActiveButtons(null, false, -1);
            setCursorToHand(false);
        }
    }

    /**
     * Mouse is on the logo of the menu.
     * @param x The x-coordinate.
     * @param y The y-coordinate.
     * @param is_clicked Whether mouse is clicked.
     */
    private boolean clickedInLogo(int x, int y, boolean is_clicked) {
//No clicked event for registered version.
        if (Button.IS_REGISTERED) return false;
//Match regardless of which applet type because logo always shown at top of menu.
        if (x > logoX
            && x < logoX + logoImage.getWidth(this)
            && y > 0
            && y < logoImage.getHeight(this)) {
            setCursorToHand(true);
//Paint logo ...
            drawLogoImage(false);
//Actions
            if (is_clicked) {
//Unregistered version, launch the vendor website.
                getAppletContext().showDocument(
                    loadURL("http://www.menuvendor.example"),
                                "_blank");
            }
            return true;
        }
//Paint logo in original grey state ...
        drawLogoImage(true);
        return false;
    }

    /**
     * Check if either the start or end image of the menu clicked.
     *
     * @param x The x-coordinate.
     * @param y The y-coordinate.
     */
    private void processStartOrEndImageClick(int x, int y) {
        int fromX = 0;
        int fromY = 0;
        int toX = 0;
        int toY = 0;
//Check if start image clicked (a menu without one has none to hit).
        if (startImage != null) {
            fromX = 0;
            // The start image hit box starts below the logo, where the start image is drawn.
            fromY = logoY;
            toX = startImage.getWidth(this);
            toY = startImage.getHeight(this) + logoY;
            if (isMouseClickInButtonArea(x, y, fromX, fromY, toX, toY)) {
//Record the start image as clicked.
                activeClickedButton = new Button();
                activeClickedButton.label = START_IMAGE;
                // Only the start-image click is recorded in activeClickedButton; no document is
                // opened here.
            }
        }
//Check if end image clicked (a menu without one has none to hit).
        if (endImage == null) return;
        int lastButtonInArray = buttons.length - 1;
        if (appletType == APPLET_HORIZONTAL) {
            // In a horizontal menu the end image hit box starts at the last button's right edge;
            // in a vertical one at its bottom edge.
            fromX = buttons[lastButtonInArray].toX;
            fromY = buttons[lastButtonInArray].fromY;
            toX = endImage.getWidth(this) + fromX;
            toY = endImage.getHeight(this) + fromY;
        } else if (appletType == APPLET_VERTICAL) {
            fromX = buttons[lastButtonInArray].fromX;
            fromY = buttons[lastButtonInArray].toY;
            toX = endImage.getWidth(this) + fromX;
            toY = endImage.getHeight(this) + fromY;
        }
        if (isMouseClickInButtonArea(x, y, fromX, fromY, toX, toY)) {
//Record the end image as clicked.
            activeClickedButton = new Button();
            activeClickedButton.label = END_IMAGE;
        }
    }

    /**
     * Is mouse click in an area of a button.
     *
     * @param x The x-coordinate.
     * @param y The y-coordinate.
     * @param fromX The from x-coordinate.
     * @param fromY The from y-coordinate.
     * @param toX The to x-coordinate.
     * @param toY The to y-coordinate.
     */
    private boolean isMouseClickInButtonArea(int x, int y, int fromX, int fromY, int toX, 
                                                                                int toY) {
        if (appletType == APPLET_HORIZONTAL) {
            if (x >= fromX && y >= fromY && x <= toX && y <= toY) {
                return true;
            }
        } else if (appletType == APPLET_VERTICAL) {
            // The second branch covers the column x equal to toX; since the first branch already
            // includes x == toX, it adds no extra points.
            if(x >= fromX
                && y >= fromY
                && x <= toX
                && y <= toY) {
//Is over the button.
                return true;
            } else if(x >= toX
                && y >= fromY
                && x <= toX
                && y <= toY){
//Is on the right edge of the area.
                return true;
            }
        }
        return false;
    }

    /**
     * Play audio file for button.
     *
     * @param button The button.
     * @param x The x-coordinate.
     * @param y The y-coordinate.
     * @param is_clicked Whether mouse is clicked.
     */
    private boolean playAudio(Button button, int x, int y, boolean is_clicked) {
        if (button.audioURL == null) return false;
        // Audio plays only when the mouse is strictly above toY and left of toX of the button, and
        // only for plain moves.
        if (y < button.toY && x < button.toX) {
//If button clicked or already the active button, do not play button's audio.
            if (is_clicked) {
//Do not play audio if item just clicked.
                return false;
            }
//Note. button.equals(activeButton) tests whether the audio item was already been played, because if 
//it was then the button is still active and don't want audio played.
            if (button.equals(activeButton)) {
                //If yes, do not play again.
                return false;
            }
            play(button.audioURL);
            return true;
        }
        return false;
    }

    /**
     * Redraw all non-active buttons.
     * 
     * @param button The button.
     * @param is_clicked Whether mouse is clicked.
     * @param buttonNumber The button number.
     */
    private void reinitialiseNonActiveButtons(Button button, boolean is_clicked, 
                                                                int buttonNumber) {
        // A null argument is replaced by a fresh Button, so callers may pass null.
        if (button == null) {
            button = new Button();
        }
        for (int i = 0; i < buttons.length; i++) {
//Do not reset (i.e. stop repainting) the active button on mouse move.
            if (i != buttonNumber) {
//Undo active image state since mouse not on button.
                if (is_clicked) {
//On a click, also clear the clicked state.
                    buttons[i].isClicked = false;
                    buttons[i].isActive = false;
                    // Restores the hover area to the button's own area once it loses its clicked
                    // state.
                    buttons[i].toEndSubMenuItemsY = buttons[i].toY;
                }
                buttons[i].isActive = false;
                // Resets the whole sub-menu level below, though nested levels deeper than one are
                // left as they are.
                reinitialiseNonActiveSubMenuButtons(buttons[i]);
//Redraw the button.
                drawButtonImage(buttons[i], i);
                repaint();
            }
        }
    }

    /**
     * Reset all sub menu buttons to not clicked and not active.
     *
     * @param menuButton The menu button.
     */
    private void reinitialiseNonActiveSubMenuButtons(Button menuButton) {
        for (int j = 0; j < menuButton.subMenuItems.length; j++) {
//Note: No need to draw a button image for any of the sub menu buttons as don't show on image.
            menuButton.subMenuItems[j].isClicked = false;
            menuButton.subMenuItems[j].isActive = false;
        }
    }

    /**
     * Loads a URL and returns the parameter used by the showDocument() method.
     *
     * @param link The url.
     *
     * @return The URL to be used by showDocument().
     */
    private URL loadURL(String link) {
        URL url = null;
        // An empty link is no link: it gives null rather than the document base.
        if (isStringEmpty(link)) return url;
        try {
            // The link is resolved against the document base; a malformed link gives null here.
            url = new URL(getDocumentBase(), link);
        } catch (MalformedURLException e) {}
        return url;
    }

    /**
     * Relinquishes control to the button selected.
     *
     * @param menuButtonSelected The button selected by the user.
     * @param x The x-coordinate.
     * @param y The y-coordinate.
     * @param is_clicked Whether mouse is clicked.
     *
     * @return The button.
     */
    private Button getButtonSelected(Button menuButtonSelected, int x, int y, boolean is_clicked) {
        playAudio(menuButtonSelected, x, y, is_clicked);
//On a click, load the button's URL and show its pop-up menu.
        if (is_clicked) {
            // Clicking the same button again does nothing only when running in an application;
            // in a browser the URL is reopened and the pop-up shown again.
            if (activeClickedButton != null
                && activeClickedButton.equals(menuButtonSelected)
                && isRunningInApplication()) {
//Same button clicked again while running in an application: nothing to do.
            } else {
//Update active button.
                activeClickedButton = menuButtonSelected;
//Click button (selected url in button, or in pop up menu) must be url available.
                clickURL(menuButtonSelected);
                drawPopUpMenu(menuButtonSelected, x, y);
            }
        }
        return menuButtonSelected;
    }

    /**
     * Clicks on a URL to load in a result frame.
     *
     * @param button The button to be clicked.
     */
    private void clickURL(Button button) {
        AppletContext appletContext = getAppletContext();
        // Buttons without a URL open nothing, but the pop-up menu is still shown by the caller.
        if (button.url == null) return;
        try {
            // An empty or blank frame target opens the document in the applet's own frame.
            if (isStringEmpty(button.frameTarget)) {
                appletContext.showDocument(button.url);
            } else {
                appletContext.showDocument(button.url,
                                           button.frameTarget);
            }
        } catch (IncompatibleClassChangeError e) {
        }
    }

    /**
     * Tests whether string is empty or null.
     *
     * @param value The string.
     */
    private boolean isStringEmpty(String value) {
        if (value == null || value.trim().length() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Draws a pop up menu at mouse pointer location.
     *
     * @param button The button.
     * @param x The x-coordinate.
     * @param y The y-coordinate.
     */
    private void drawPopUpMenu(Button button, int x, int y) {
        // The pop-up must be added to this component before show(), or AWT rejects it; a new menu
        // is added on every click, in place of the one before.
        if (popUpMenu != null) remove(popUpMenu);
        popUpMenu = new PopupMenu();
        add(popUpMenu);
//Load menu.
        loadPopUpMenu(button, popUpMenu);
        // show() requires the invoker to be on screen, so nothing is shown otherwise. An empty
        // pop-up is not shown, since it would take the next click.
        if (isShowing() && button.subMenuItems.length > 0) {
            popUpMenu.show(this, x, y);
        }
    }

    /**
     *
     * Load sub-menu items for button.
     *
     * @param popUpMenu The pop-up menu.
     * @param button The button.
     */
    private void loadPopUpMenu(Button button, PopupMenu popUpMenu) {
        for (int i = 0; i < button.subMenuItems.length; i++) {
//If another level of sub menu items load another pop up Menu.
            if (button.subMenuItems[i].subMenuItems.length > 0) {
                PopupMenu popUpSubMenu =
                    new PopupMenu(button.subMenuItems[i].label);
                loadPopUpMenu(button.subMenuItems[i], popUpSubMenu);
                popUpMenu.add(popUpSubMenu);
            } else {
//Load the menu item for this sub menu item of the parent button.
                MenuItem menuItem =
                    new MenuItem(button.subMenuItems[i].label);
                menuItem.addActionListener(this);
                popUpMenu.add(menuItem);
            }
        }
    }

    /**
     * Process popup menu URL click.
     *
     * @param label The label of the menu item being clicked.
     */
    private void processPopUpURL(String label) {
        Button button =
            findSubButtonByLabel(activeClickedButton, label);
        if (button == null) {
            return;
        }
//Show menu item as clicked.
        button.isClicked = true;
//Open its URL. The parent is activeClickedButton, whose pop-up this is: activeButton is
//cleared when the mouse leaves the applet for the pop-up.
        clickURL(button);
    }

    /**
     * Find a sub menu item button for a parent button.
     *
     * @param parentButton The parent button.
     * @param childButtonLabel The child button label.
     */
    private Button findSubButtonByLabel(Button parentButton, String childButtonLabel) {
        for (int i = 0; i < parentButton.subMenuItems.length; i++) {
            // The first label match in depth-first order wins, so duplicate labels resolve to the
            // earliest one.
            if (parentButton.subMenuItems[i].label.equals(childButtonLabel)) {
                return parentButton.subMenuItems[i];
            } else {
                Button tempButton =
                    findSubButtonByLabel(
                        parentButton.subMenuItems[i],
                        childButtonLabel);
                if (tempButton != null) {
                    return tempButton;
                }
            }
        }
        return null;
    }

    /**
     * The user has clicked the mouse button.
     *
     * @param mouseEvent The mouse event.
     */
    public void mouseClicked(MouseEvent mouseEvent) {}

    /**
     * The mouse button has been pressed down.
     *
     * @param mouseEvent The mouse event.
     */
    public void mousePressed(MouseEvent mouseEvent) {
        redrawButtonsFromMouse(mouseEvent.getX(), mouseEvent.getY(), true);
    }

    /**
     * The mouse button has been released.
     *
     * @param mouseEvent The mouse event.
     */
    public void mouseReleased(MouseEvent mouseEvent) {}

    /**
     * The mouse cursor has entered the area of this component.
     *
     * @param mouseEvent The mouse event.
     */
    public void mouseEntered(MouseEvent mouseEvent) {}

    /**
     * The mouse cursor has left the area of this component.
     *
     * @param mouseEvent The mouse event.
     */
    public void mouseExited(MouseEvent mouseEvent) {
        // Cleared before the reset so the next entry into a button counts as a new hover and plays
        // its audio.
        activeButton = null;
        reinitialiseNonActiveButtons(null, false, -1);
    }

    /**
     * The mouse cursor has been moved while dragging.
     *
     * @param mouseEvent The mouse event.
     */
    public void mouseDragged(MouseEvent mouseEvent) {}

    /**
     * The mouse cursor has been moved. (with no button pressed).
     *
     * @param mouseEvent The mouse event.
     */
    public void mouseMoved(MouseEvent mouseEvent) {
        redrawButtonsFromMouse(mouseEvent.getX(), mouseEvent.getY(), false);
    }

    public void actionPerformed(ActionEvent actionEvent) {
        MenuItem menuItem = (MenuItem)actionEvent.getSource();
//Process the selection of the item within the menu.
        processPopUpURL(menuItem.getLabel());
    }

    /**
     * Gets the active button label clicked.
     *
     * @return The active button name label.
     */
    public String getActiveButtonName() {
        // Throws NullPointerException until a button, start image or end image has been clicked.
        return activeClickedButton.label;
    }

    /**
     * Gets the size of the menu applet.
     */
    public Dimension getAppletSize() {
        // Before initialise() runs there are no buttons and the size is zero.
        if (buttons == null) {
            return new Dimension(0, 0); 
        }
        if (appletType == APPLET_HORIZONTAL) {
            return getSizeForHorizontalApplet();
        }
        return getSizeForVerticalApplet();
    }

    /**
     * Get the size of the horizontal applet.
     *
     * @return The dimension of the horizontal applet.
     */
    private Dimension getSizeForHorizontalApplet() {
            int appletWidth = 0;
            int appletHeight = 0;
            // Both size methods need at least one button; an empty button array fails here with an
            // index of -1.
            int lastButtonInArray = buttons.length - 1;
            int endImageWidth = 0;
            if (endImage != null) {
                endImageWidth = endImage.getWidth(this);
            }
            // The end image is placed right after the last button's right edge, e.g. toX 300 plus
            // a 40-pixel end image gives width 340.
            int xEndImage = buttons[lastButtonInArray].toX + endImageWidth;
            int xEndButtonSubMenu = buttons[lastButtonInArray].toX;
            if (xEndImage > xEndButtonSubMenu) {
                appletWidth = xEndImage;
            } else {
                appletWidth = xEndButtonSubMenu;
            }
            // The logo width is a floor on the width, so a narrow menu still fits the whole logo.
            if (logoImage != null && appletWidth < logoImage.getWidth(this)) {
                appletWidth = logoImage.getWidth(this);
            }
            // Height comes from the last button's bottom edge, which already includes the logo
            // height.
            appletHeight = buttons[lastButtonInArray].toY;
            return new Dimension(appletWidth, appletHeight);
    }

    /**
     * Get the size of the vertical applet.
     *
     * @return The dimension of the vertical applet.
     */
    private Dimension getSizeForVerticalApplet() {
        int appletWidth = 0;
        int appletHeight = 0;
        int lastButtonInArray = buttons.length - 1;
        int endImageWidth = 0;
        int endImageHeight = 0;
        if (endImage != null) {
            endImageWidth = endImage.getWidth(this);
            endImageHeight = endImage.getHeight(this);
        }
        int startImageWidth = 0;
        if (startImage != null) {
            startImageWidth = startImage.getWidth(this);
        }
        if (appletWidth < startImageWidth) {
            appletWidth =
                startImageWidth;
        }
        if (appletWidth < endImageWidth) {
            appletWidth = endImageWidth;
        }
        // Needs the last button's non-active image to be loaded, which happens when the menu is
        // first drawn.
        if (appletWidth
            < buttons[lastButtonInArray].nonActiveImage.getWidth(this)) {
            appletWidth =
                buttons[lastButtonInArray].nonActiveImage.getWidth(this);
        }
        if (logoImage != null && appletWidth < logoImage.getWidth(this)) {
            appletWidth = logoImage.getWidth(this);
        }
        // The end image sits below the last button, so its height is added to that button's bottom
        // edge.
        appletHeight =
            buttons[lastButtonInArray].toY + endImageHeight;
        return new Dimension(appletWidth, appletHeight);
    }

    /**
     * Returns whether is running in an application.
     *
     * @return Whether is running in an application.
     */
    public boolean isRunningInApplication() {
        return isRunningInApplication;
    }

    /**
     * Sets whether is running in an application.
     *
     * @param isRunningInApplication Whether is running in an application.
     */
    public void setRunningInApplication(boolean isRunningInApplication) {
        this.isRunningInApplication = isRunningInApplication;
    }

    /**
     * Sets the cursor to the hand cursor or back to the default cursor.
     *
     * @param is_hand Whether to set the cursor to the hand cursor otherwise default.
     */
    private void setCursorToHand(boolean is_hand) {
        if (is_hand) {
            setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        } else {
            setCursor(Cursor.getDefaultCursor());
        }
    }

    /**
     * Returns the y position of the logo message.
     *
     * @return The y position of the logo message.
     */
    public int getLogoY(){
    	return logoY;
    }

}
