/*
 * Callbacks for slide open, close, state changes and progress percent.
 */
package ui.slide;

public interface SlideListener {

    void onSlideOpened();

    void onSlideClosed();

    void onSlideStateChanged(int state);

    void onSlideChange(float percent);
}
