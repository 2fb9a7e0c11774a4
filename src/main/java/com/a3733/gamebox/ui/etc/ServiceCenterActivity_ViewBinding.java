/*
 * Binds ServiceCenterActivity's six TextView fields to views found under a source view. Clicks on
 * the contact, join-group and call labels go to the activity's onClick. The constructor fills the
 * fields and keeps the three clickable views so that unbind can later detach their listeners.
 * unbind clears every field and listener once; a second call throws IllegalStateException.
 */
package com.a3733.gamebox.ui.etc;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class ServiceCenterActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null marks the bindings as already cleared.
     */
    public ServiceCenterActivity target;

    /**
     * These three views are kept only so that unbind can remove their click listeners.
     */
    public View contactMeView;
    public View joinGroupView;
    public View callView;

    @UiThread
    public ServiceCenterActivity_ViewBinding(ServiceCenterActivity target) {
        // Uses the window's decor view as the lookup root, so the content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceCenterActivity_ViewBinding(final ServiceCenterActivity target,
                                             View source) {
        this.target = target;

        View view;
        target.tvKefuQQNum = Utils.findRequiredViewAsType(source, R.id.tvKefuQQNum,
                "field 'tvKefuQQNum'", TextView.class);
        // A required lookup throws if the id is missing, using this description, which names both
        // the field and the click method, in its message.
        view = Utils.findRequiredView(source, R.id.tvContactMe, "field 'tvContactMe' " +
                "and method 'onClick'");
        target.tvContactMe = Utils.castView(view, R.id.tvContactMe,
                "field 'tvContactMe'", TextView.class);
        contactMeView = view;
        // The debouncing listener drops a click that follows right after another. All three
        // clickable labels forward to the same onClick, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvQQGroupNum = Utils.findRequiredViewAsType(source, R.id.tvQQGroupNum,
                "field 'tvQQGroupNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvJoinGroup, "field 'tvJoinGroup' " +
                "and method 'onClick'");
        target.tvJoinGroup = Utils.castView(view, R.id.tvJoinGroup,
                "field 'tvJoinGroup'", TextView.class);
        joinGroupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvKefuTelNum = Utils.findRequiredViewAsType(source, R.id.tvKefuTelNum, "field 'tvKefuTelNum'",
                TextView.class);
        view = Utils.findRequiredView(source, R.id.tvCall, "field 'tvCall' " +
                "and method 'onClick'");
        target.tvCall = Utils.castView(view, R.id.tvCall,
                "field 'tvCall'", TextView.class);
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ServiceCenterActivity target = this.target;
        // Stops a second unbind before it reaches fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvKefuQQNum = null;
        target.tvContactMe = null;
        target.tvQQGroupNum = null;
        target.tvJoinGroup = null;
        target.tvKefuTelNum = null;
        target.tvCall = null;

        // Listeners are removed before the held views are dropped, so the views no longer call
        // back into the cleared activity.
        contactMeView.setOnClickListener(null);
        contactMeView = null;
        joinGroupView.setOnClickListener(null);
        joinGroupView = null;
        callView.setOnClickListener(null);
        callView = null;
    }
}
