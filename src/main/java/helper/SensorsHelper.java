/*
 * Installs a touch listener on the activity's content view that tracks a horizontal drag from the
 * down point and shifts the view right by that distance. On release it either leaves the view
 * shifted and reports closing, or snaps it back and reports it open. The options' listener is read
 * on every event, so it may be set or changed after attach.
 */
package helper;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import ui.slide.SlideListener;
import ui.slide.SlideOptions;

/**
 * Attaches slide-to-close to an activity: dragging its content to the right moves it along,
 * reports the ratio to the options' listener, and past the slide threshold reports it closed.
 */
public final class SensorsHelper {
    private SensorsHelper() {
    }

    public static void attach(Activity activity, final SlideOptions options) {
        // The decor view's first child holds the window content; with no child there is nothing to
        // attach to.
        final View content = ((ViewGroup) activity.getWindow().getDecorView()).getChildAt(0);
        if (content == null) {
            return;
        }
        content.setOnTouchListener(new View.OnTouchListener() {
            float downX;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SlideListener listener = options.getListener();
                // At least 1 so a view not yet laid out causes no division by zero.
                float width = Math.max(1, v.getWidth());
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        return true;
                    case MotionEvent.ACTION_MOVE: {
                        // Leftward drags clamp to 0, so the view never moves left and the event is
                        // not consumed.
                        float dx = Math.max(0, event.getRawX() - downX);
                        v.setTranslationX(dx);
                        if (listener != null) {
                            listener.onSlideChange(dx / width);
                        }
                        return dx > 0;
                    }
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL: {
                        // Example: width 1080 and release 600 px right of the down point gives
                        // about 0.56. With a threshold of 0.5 that reports closed.
                        float ratio = Math.max(0, event.getRawX() - downX) / width;
                        if (ratio > options.getSlideThreshold()) {
                            if (listener != null) {
                                listener.onSlideClosed();
                            }
                        } else {
                            v.setTranslationX(0);
                            if (listener != null) {
                                listener.onSlideOpened();
                            }
                        }
                        return ratio > 0;
                    }
                    default:
                        return false;
                }
            }
        });
    }
}
