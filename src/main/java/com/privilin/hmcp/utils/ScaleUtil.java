/*
 * Works out one shrink factor for a set of rectangles against the whole system display size.
 */
package com.privilin.hmcp.utils;

import android.content.res.Resources;
import android.graphics.Rect;

import java.util.List;

public class ScaleUtil {

    /**
     * The scale (at most 1) that fits all the rectangles' bounding box into the screen.
     */
    public static float calculateScaleFactor(List<Rect> rects) {
        if (rects == null || rects.isEmpty()) {
            // Nothing to fit means no scaling.
            return 1f;
        }
        // Starts from a copy of the first rectangle so union never changes the caller's
        // rectangles.
        Rect bounds = new Rect(rects.get(0));
        for (Rect r : rects) {
            bounds.union(r);
        }
        int screenW = Resources.getSystem().getDisplayMetrics().widthPixels;
        int screenH = Resources.getSystem().getDisplayMetrics().heightPixels;
        float scale = 1f;
        if (bounds.width() > 0 && bounds.width() > screenW) {
            // Bounds 2400 wide on a screen 1080 wide give 0.45; when both sides overflow, the
            // smaller ratio wins.
            scale = Math.min(scale, (float) screenW / bounds.width());
        }
        if (bounds.height() > 0 && bounds.height() > screenH) {
            scale = Math.min(scale, (float) screenH / bounds.height());
        }
        // Never above 1: a set that already fits keeps 1.
        return scale;
    }
}
