/*
 * Abstract layer over HmcpVideoViewImplBase whose constructors pass their arguments straight up,
 * so stream-type selection and setup are unchanged. It adds only the public OPERATION_GAME_EXIT
 * code for callers.
 */
package com.privilin.hmcp.widgets;

import android.content.Context;
import android.util.AttributeSet;

public abstract class HmcpVideoViewImplExtension extends HmcpVideoViewImplBase {

    private static final String TAG = HmcpVideoViewImplExtension.class.getSimpleName();

    public static final int OPERATION_GAME_EXIT = 56;

    public HmcpVideoViewImplExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HmcpVideoViewImplExtension(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HmcpVideoViewImplExtension(Context context, String streamType) {
        super(context, streamType);
    }
}
