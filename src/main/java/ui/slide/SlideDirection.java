/*
 * Directions a slide can take; getAll returns a new array of all six.
 */
package ui.slide;

public enum SlideDirection {
    LEFT, RIGHT, TOP, BOTTOM, VERTICAL, HORIZONTAL;

    public static SlideDirection[] getAll() {
        return new SlideDirection[]{LEFT, RIGHT, TOP, BOTTOM, VERTICAL, HORIZONTAL};
    }
}
