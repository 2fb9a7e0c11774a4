/*
 * Shows or hides the soft keyboard through the InputMethodManager that both methods look up from
 * the given context.
 */
package util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows or hides the soft keyboard for a given view.
 */
public class KeyboardUtil {

    public static void showKeyboard(Context context, View view) {
        // The view takes focus first because the keyboard is shown for the focused view;
        // SHOW_IMPLICIT asks for it as an implicit request.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding goes by the view's window token; a null view or a missing manager leaves the
        // keyboard as it is.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
