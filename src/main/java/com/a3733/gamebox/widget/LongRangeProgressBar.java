package com.a3733.gamebox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar that takes byte counts as long values: a max above Integer.MAX_VALUE
 * is scaled down (and the progress with it) so the bar's int range still holds it.
 */
public class LongRangeProgressBar extends ProgressBar {

    public long longMax;
    public long scale = 1;

    public LongRangeProgressBar(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    public LongRangeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    /**
     * Unlike the two above, this uses the given style rather than forcing the horizontal one.
     */
    public LongRangeProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLongMax(long max) {
        longMax = max;
        // Example: a max of 5,000,000,000 gives scale 5e9 / 2147483647 + 1 = 3 and an int max of
        // 1,666,666,666. Call this before setting progress, or the scale stays 1.
        scale = max > Integer.MAX_VALUE ? max / Integer.MAX_VALUE + 1 : 1;
        setMax((int) (max / scale));
    }

    public void setLongProgress(long progress) {
        // Divided by the same scale as the max, so the fraction shown stays the same.
        setProgress((int) (progress / scale));
    }

    public void setLongSecondaryProgress(long progress) {
        setSecondaryProgress((int) (progress / scale));
    }
}
