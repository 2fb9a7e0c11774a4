package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.privilin.hmcp.virtual.listeners.OperateListener;

/** The key editor bar over the play view (phone and cloud-computer forms). */
public abstract class HmVirtualOperatorViewBase extends LinearLayout {

    public HmVirtualOperatorViewBase(Context context) {
        super(context);
    }

    public HmVirtualOperatorViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HmVirtualOperatorViewBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Inflates the bar and wires its controls. */
    public abstract void init();

    /** True when the touch lands on the bar (it is not passed to the keys). */
    public abstract boolean consumeThisEvent(MotionEvent event);

    public abstract void selectVirtualView(HmBaseVirtualView virtualView);

    public abstract void setOperateListener(OperateListener listener);

    public abstract void setVirType(int virType);

    /**
     * Reset is offered unless switched off, and the guide is off unless switched on.
     */
    protected boolean mResetEnabled = true;
    protected boolean mShowGuide;

    /** Whether the bar offers "reset to default". */
    public void setResetEnabled(boolean enabled) {
        mResetEnabled = enabled;
    }

    /** Whether the bar walks the user through its controls on entering edit mode. */
    public void setShowGuide(boolean isShowGuide) {
        mShowGuide = isShowGuide;
    }

    /** Shows guide step n; a bar without a guide has nothing to show. */
    public void performGuide(int step) {
    }

    public abstract void reSet();

    /** Leaves editing: the bar goes away. */
    public void exit() {
        // GONE keeps the bar attached, so it can be shown again.
        setVisibility(GONE);
    }
}
