package helper;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import app.util2.DensityUtil;

/**
 * Makes the small label chips shown under a game (its tags).
 */
public class TagViewHelper {

    /**
     * @param textSizeSp text size in sp
     * @param padded     whether the chip gets side padding around its text
     */
    public static TextView createTagView(Context context, int textSizeSp, @ColorRes int textColor, boolean padded,
                                         @DrawableRes int background, String text) {
        // A text size in sp follows the user's font scale.
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        tv.setTextColor(ContextCompat.getColor(context, textColor));
        tv.setBackgroundResource(background);
        tv.setGravity(Gravity.CENTER);
        // One line only, so a long tag never grows the chip taller.
        tv.setSingleLine(true);
        if (padded) {
            // 5 dp on the sides and 1 dp above and below, converted to pixels for this screen.
            int h = DensityUtil.dpToPx(5f);
            int v = DensityUtil.dpToPx(1f);
            tv.setPadding(h, v, h, v);
        }
        tv.setText(text);
        return tv;
    }
}
