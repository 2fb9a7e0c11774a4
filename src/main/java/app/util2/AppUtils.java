package app.util2;

import android.graphics.Outline;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.TextView;

/**
 * Small view helpers the screens use to place and style their views: margins, padding, text size
 * in pixels, translation and rounded corners.
 */
public class AppUtils {

    private static ViewGroup.MarginLayoutParams marginParams(View view) {
        // Views with no layout params, or with params that carry no margins, give null, and the
        // margin setters then do nothing.
        if (view == null || !(view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            return null;
        }
        return (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    }

    public static void setTopMargin(View view, int px) {
        ViewGroup.MarginLayoutParams lp = marginParams(view);
        if (lp != null) {
            lp.topMargin = px;
            // Setting the params again makes the view lay out with the new margin; changing the
            // field alone would not.
            view.setLayoutParams(lp);
        }
    }

    public static void setLeftMargin(View view, int px) {
        ViewGroup.MarginLayoutParams lp = marginParams(view);
        if (lp != null) {
            lp.leftMargin = px;
            // Sets the start margin too, so layouts that use start margins get the same value.
            lp.setMarginStart(px);
            view.setLayoutParams(lp);
        }
    }

    public static void setRightMargin(View view, int px) {
        ViewGroup.MarginLayoutParams lp = marginParams(view);
        if (lp != null) {
            lp.rightMargin = px;
            lp.setMarginEnd(px);
            view.setLayoutParams(lp);
        }
    }

    public static void setMarginBottom(View view, int px) {
        ViewGroup.MarginLayoutParams lp = marginParams(view);
        if (lp != null) {
            lp.bottomMargin = px;
            view.setLayoutParams(lp);
        }
    }

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            view.setPadding(left, top, right, bottom);
        }
    }

    public static void setPaddingTop(View view, int top) {
        if (view != null) {
            // The other three paddings are kept as they are.
            view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * Text size in pixels.
     */
    public static void setTextSize(TextView textView, int px) {
        // The int is only widened, so the value stays in pixels.
        setTextSize(textView, (float) px);
    }

    public static void setTextSize(TextView textView, float px) {
        if (textView != null) {
            // Given in pixels, so density and the user's font scale do not change it.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
    }

    public static void setTranslationY(View view, float y) {
        if (view != null) {
            view.setTranslationY(y);
        }
    }

    /**
     * Clips the view to a rounded rectangle with the given corner radius in pixels.
     */
    public static void setViewRadius(View view, final float radius) {
        if (view == null) {
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // Uses the view's size at the time the outline is built, so a view that is still
                // zero-sized gets an empty outline.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        // Without clipping, the outline would only shape the shadow, and the content would keep
        // square corners.
        view.setClipToOutline(true);
    }

    /**
     * Whether the user refresh may answer from the stored copy instead of asking the server.
     * Nothing in this app sets such a state, so the server is always asked.
     */
    public static boolean isAppReady() {
        return false;
    }
}
