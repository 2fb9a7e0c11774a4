/*
 * Reads the private window lists of WindowManagerGlobal by reflection to tell whether an
 * activity's window token is shared with another window. getWindowManagerGlobalList fetches a
 * named list field from the singleton. hasDuplicateWindowToken finds the decor view in mViews,
 * takes the params at the same index in mParams, and counts params with a matching or null token.
 * Reflection failures give null or false.
 */
package app.helper;

import android.app.Activity;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class WindowUtils {
    @SuppressWarnings("unchecked")
    public static <T> ArrayList<T> getWindowManagerGlobalList(String fieldName) {
        if (TextUtils.isEmpty(fieldName)) {
            return null;
        }

        try {
            Class<?> clazz = Class.forName("android.view.WindowManagerGlobal");
            Method getInstance = clazz.getMethod("getInstance");
            Object instance = getInstance.invoke(null);
            Field f = clazz.getDeclaredField(fieldName);
            f.setAccessible(true);
            return (ArrayList<T>) f.get(instance);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 判断与该Activity窗口令牌相同或为空的窗口是否多于一个
     */
    public static boolean hasDuplicateWindowToken(Activity activity) {
        if (activity == null) {
            return false;
        }

        try {
            View decorView = activity.getWindow().getDecorView();
            IBinder decorToken = decorView.getWindowToken();

            List<View> views = getWindowManagerGlobalList("mViews");
            if (views == null) {
                return false;
            }
            // If the decor view appears more than once the last index wins; mViews and mParams are
            // read as parallel lists by index.
            int idx = -1;
            for (int i = 0; i < views.size(); i++) {
                if (views.get(i) == decorView) {
                    idx = i;
                }
            }
            if (idx == -1) {
                return false;
            }

            @SuppressWarnings("unchecked")
            List<WindowManager.LayoutParams> params = getWindowManagerGlobalList("mParams");
            if (params == null) {
                return false;
            }

            IBinder paramToken = params.get(idx).token;

            // The count includes the activity's own entry, so more than one means another window
            // has the decor token, the activity's param token, or a null token. Example: the
            // activity plus a dialog with the same token gives 2, which returns true.
            long count = params.stream()
                    .map(WindowUtils::toTokenArray)
                    .filter(tokens -> isSameToken(decorToken, paramToken, tokens))
                    .count();

            return count > 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Wraps the token in a one-element array for isSameToken.
     */
    public static Object[] toTokenArray(WindowManager.LayoutParams param) {
        return new Object[]{param.token};
    }

    public static boolean isSameToken(IBinder decorToken, IBinder paramToken, Object[] tokens) {
        IBinder token = (IBinder) tokens[0];
        // A null token also counts as a match.
        return token == decorToken || token == paramToken || token == null;
    }
}
