package com.privilin.hmcp.widgets.virtualkey;

import android.content.Context;

import com.privilin.hmcp.beans.PointCoord;

/**
 * Makes the view that draws one mapped key; a missing key gives no view.
 */
public class VirtualKeyViewFactory {
    public static BaseVirtualKeyView createVirtualKeyView(Context context, PointCoord pointCoord) {
        if (context == null || pointCoord == null) {
            return null;
        }
        // Every non-null key gets a NormalVirtualKeyView. Callers must handle the null above.
        return new NormalVirtualKeyView(context);
    }
}
