package allbuttons.util;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;

/**
 * Grid bag constraints and preferred sizes shared by the editor's panels and dialogs.
 */
public class LayoutUtil {

    /** Inset in pixels around ordinary cells. */
    private static final int GAP = 2;

    /** Builds one cell of the given span, anchor, fill, weights and equal inset on each side. */
    private static GridBagConstraints build(int x, int y, int width, int height, int anchor,
            int fill, double weightX, double weightY, int inset) {
        // The argument order differs from the GridBagConstraints constructor: weights come after
        // the span here. Internal padding is always 0.
        return new GridBagConstraints(x, y, width, height, weightX, weightY, anchor, fill,
                new Insets(inset, inset, inset, inset), 0, 0);
    }

    /** A control cell, left aligned. */
    public static GridBagConstraints cellConstraints(int x, int y) {
        return getInnerConstraints(x, y);
    }

    /** A label cell; same as getLabelConstraints. */
    public static GridBagConstraints labelConstraints(int x, int y) {
        return getLabelConstraints(x, y);
    }

    /** A titled section stacked in a column, stretched to the column width. */
    public static GridBagConstraints sectionConstraints(int x, int y) {
        // HORIZONTAL with zero weight stretches to the widest cell of the column but claims no
        // spare width.
        return build(x, y, 1, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 0, 0, GAP);
    }

    /** A panel holding a row of controls, left aligned, without inset. */
    public static GridBagConstraints rowPanelConstraints(int x, int y) {
        return getPanelConstraints(x, y);
    }

    /** A left aligned cell spanning gridWidth columns. */
    public static GridBagConstraints spanConstraints(int x, int y, int gridWidth) {
        // GAP on each side gives 4 pixels between two neighbouring cells, 2 from each.
        return build(x, y, gridWidth, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 0, 0, GAP);
    }

    /** A control cell, left aligned. */
    public static GridBagConstraints createWestAnchoredConstraints(int x, int y) {
        return getInnerConstraints(x, y);
    }

    /** A label cell, right aligned. */
    public static GridBagConstraints createEastAnchoredConstraints(int x, int y) {
        return getLabelConstraints(x, y);
    }

    /** A centred cell. */
    public static GridBagConstraints createCenteredConstraints(int x, int y) {
        return createCenteredSpanConstraints(x, y, 1);
    }

    /** Left aligned without inset, for nested panels. */
    public static GridBagConstraints createCompactWestConstraints(int x, int y) {
        return getPanelConstraints(x, y);
    }

    /** Fills its cell but takes no spare space. */
    public static GridBagConstraints createFillBothConstraints(int x, int y) {
        return createFillBothSpanConstraints(x, y, 1, 1);
    }

    /** Fills cells spanning gridWidth columns and gridHeight rows, taking no spare space. */
    public static GridBagConstraints createFillBothSpanConstraints(int x, int y, int gridWidth, int gridHeight) {
        // The inset is 0 here, unlike createStretchConstraints, so the content reaches the cell
        // edges.
        return build(x, y, gridWidth, gridHeight, GridBagConstraints.CENTER, GridBagConstraints.BOTH, 0, 0, 0);
    }

    /** Fills its cell vertically and takes the spare height. */
    public static GridBagConstraints createFillVerticalConstraints(int x, int y) {
        return createFillVerticalConstraints(x, y, 1);
    }

    /** Fills cells spanning gridWidth columns vertically and takes the spare height. */
    public static GridBagConstraints createFillVerticalConstraints(int x, int y, int gridWidth) {
        // Weight y 1 gives this row the spare height. With weight 0 everywhere, GridBagLayout
        // leaves the grid centred in its container.
        return build(x, y, gridWidth, 1, GridBagConstraints.NORTHWEST, GridBagConstraints.VERTICAL, 0, 1, 0);
    }

    /** Fills its cell horizontally and takes the spare width. */
    public static GridBagConstraints createFillHorizontalConstraints(int x, int y) {
        return build(x, y, 1, 1, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, 1, 0, 0);
    }

    /** Fills its cell and takes the spare width and height. */
    public static GridBagConstraints createStretchConstraints(int x, int y) {
        // The only builder that takes spare space in both directions and keeps the GAP inset.
        return build(x, y, 1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH, 1, 1, GAP);
    }

    /** A centred cell spanning gridWidth columns. */
    public static GridBagConstraints createCenteredSpanConstraints(int x, int y, int gridWidth) {
        return build(x, y, gridWidth, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE, 0, 0, GAP);
    }

    /** A right aligned cell spanning gridWidth columns. */
    public static GridBagConstraints createEastAnchoredSpanConstraints(int x, int y, int gridWidth) {
        return getLinkConstraints(x, y, gridWidth);
    }

    /** Every value given; fill is a GridBagConstraints fill value (0 none, 1 both). */
    public static GridBagConstraints createCustomConstraints(int x, int y, int insetTop, int insetLeft,
            int insetBottom, int insetRight, int anchor, int gridWidth, int gridHeight, int fill,
            double weightX, double weightY) {
        // Insets are given separately here, in the Insets order top, left, bottom, right, not the
        // argument order of build.
        return new GridBagConstraints(x, y, gridWidth, gridHeight, weightX, weightY, anchor, fill,
                new Insets(insetTop, insetLeft, insetBottom, insetRight), 0, 0);
    }

    /** A label cell, right aligned against the control beside it. */
    public static GridBagConstraints getLabelConstraints(int x, int y) {
        // EAST keeps the label against the control in the next column, whatever the label's width.
        return build(x, y, 1, 1, GridBagConstraints.EAST, GridBagConstraints.NONE, 0, 0, GAP);
    }

    /** A control cell inside a panel, left aligned. */
    public static GridBagConstraints getInnerConstraints(int x, int y) {
        return build(x, y, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 0, 0, GAP);
    }

    /** A nested panel, left aligned, without inset. */
    public static GridBagConstraints getPanelConstraints(int x, int y) {
        return build(x, y, 1, 1, GridBagConstraints.WEST, GridBagConstraints.NONE, 0, 0, 0);
    }

    /** A centred button spanning gridWidth columns, with some space around it. */
    public static GridBagConstraints getButtonConstraints(int x, int y, int gridWidth) {
        // An inset of 5 on each side leaves 10 pixels between the button and the cell beside it,
        // against 4 for GAP cells.
        return build(x, y, gridWidth, 1, GridBagConstraints.CENTER, GridBagConstraints.NONE, 0, 0, 5);
    }

    /** A right aligned link spanning gridWidth columns. */
    public static GridBagConstraints getLinkConstraints(int x, int y, int gridWidth) {
        return build(x, y, gridWidth, 1, GridBagConstraints.EAST, GridBagConstraints.NONE, 0, 0, GAP);
    }

    /** Hex colour text field. */
    public static Dimension colourFieldSize() {
        // All field sizes share a height of 20 so fields and buttons in one row line up.
        return new Dimension(70, 20);
    }

    /** Colour chooser button. */
    public static Dimension colourButtonSize() {
        // Square and as tall as the fields, so it sits flush beside the colour field.
        return new Dimension(20, 20);
    }

    /** Same as getSmallFieldSize. */
    public static Dimension smallFieldSize() {
        return getSmallFieldSize();
    }

    /** Short text field, e.g. a hex colour or a font size. */
    public static Dimension getSmallFieldSize() {
        return new Dimension(60, 20);
    }

    /** Small colour button. */
    public static Dimension getMiniFieldSize() {
        return new Dimension(40, 20);
    }

    /** Font size field. */
    public static Dimension getTinyFieldSize() {
        return new Dimension(30, 20);
    }

    /** Label, URL and frame target fields. */
    public static Dimension getMediumFieldSize() {
        return new Dimension(150, 20);
    }

    /** E-mail and licence key fields. */
    public static Dimension getLargeFieldSize() {
        return new Dimension(250, 20);
    }

    /** Used for the sub menu table's scroll pane, so it is tall enough for a few rows. */
    public static Dimension getLargeButtonSize() {
        // A height of 100 leaves room for a few table rows beside the 20 pixel fields.
        return new Dimension(150, 100);
    }

    /** Export directory field. */
    public static Dimension getFieldSize() {
        // Between the medium (150) and large (250) widths.
        return new Dimension(200, 20);
    }
}
