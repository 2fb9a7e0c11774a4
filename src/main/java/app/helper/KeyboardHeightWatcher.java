/*
 * Detects the soft keyboard opening and closing by reading the window's visible display frame on
 * every global layout pass of the activity's decor view. The constructor registers layoutListener.
 * That listener compares each new visible height with previousHeight and reports changes of more
 * than 200 pixels to the KeyboardListener. setListener(null) unregisters it and drops the view
 * reference.
 */
package app.helper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightWatcher {

    public KeyboardListener listener;
    public View decorView;
    /**
     * Last visible frame height in pixels. Zero means no baseline yet, so the first layout pass
     * only records the height and reports nothing.
     */
    public int previousHeight;

    /**
     * With a null activity nothing is registered and listener stays null, so the watcher never
     * reports.
     */
    public KeyboardHeightWatcher(Activity activity, KeyboardListener listener) {
        if (activity == null) {
            return;
        }
        this.listener = listener;
        decorView = activity.getWindow().getDecorView();
        if (decorView == null) {
            return;
        }

        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
        // Only null detaches the layout listener; a non-null argument just redirects the
        // callbacks.
        if (listener == null && decorView != null) {
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            decorView = null;
        }
    }

    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (decorView == null) {
                decorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                return;
            }

            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            int height = rect.height();
            if (previousHeight == 0) { // 初始化高度
                previousHeight = height;
            } else {
                if (previousHeight == height) {
                    return;
                }

                // A shrink of more than 200 px counts as the keyboard opening: 1920 to 1200
                // reports 720. Changes of 200 or less leave previousHeight untouched, so they are
                // measured against the old baseline.
                if (previousHeight - height > 200) { // 弹出键盘
                    if (listener != null) {
                        listener.onKeyboardShown(previousHeight - height);
                    }
                    previousHeight = height;
                } else if (height - previousHeight > 200) { // 收起键盘
                    if (listener != null) {
                        listener.onKeyboardHidden(height - previousHeight);
                    }
                    previousHeight = height;
                }
            }
        }
    };

    public interface KeyboardListener {
        /**
         * height is the positive pixel difference between the old and new visible frame heights.
         */
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }
}
