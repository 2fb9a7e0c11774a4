package util;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Keyboard handling for touches: a touch outside the focused input box hides the keyboard.
 */
public class TouchUtils {

    public static void hideKeyboard(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** True when the focused view is an input box and the touch lands outside it. */
    public static boolean shouldHideKeyboard(View focused, MotionEvent event) {
        // Only input boxes count; any other focused view keeps the keyboard.
        if (!(focused instanceof EditText)) {
            return false;
        }
        int[] location = new int[2];
        // The event must be in window coordinates too, as an activity receives it.
        focused.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        int right = left + focused.getWidth();
        int bottom = top + focused.getHeight();
        // Edges count as outside: a 300x50 box at (100,200) keeps touches with 100<x<400 and
        // 200<y<250.
        return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
    }
}
