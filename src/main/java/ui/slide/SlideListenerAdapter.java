/*
 * No-op SlideListener so callers override only the callbacks they need.
 */
package ui.slide;

public class SlideListenerAdapter implements SlideListener {

    @Override
    public void onSlideOpened() {

    }

    @Override
    public void onSlideClosed() {

    }

    @Override
    public void onSlideStateChanged(int state) {

    }

    @Override
    public void onSlideChange(float percent) {

    }
}
