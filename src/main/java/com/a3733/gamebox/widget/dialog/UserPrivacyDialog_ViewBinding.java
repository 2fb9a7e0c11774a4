/*
 * Connects UserPrivacyDialog's text view and its two buttons to the dialog. Each button gets a
 * DebouncingOnClickListener that forwards to the dialog's single onClick, which then branches on
 * the view id. The button views are kept in fields only so that unbind can remove their listeners.
 * unbind works once, and any later call throws.
 */
package com.a3733.gamebox.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class UserPrivacyDialog_ViewBinding implements Unbinder {
    public UserPrivacyDialog target;

    /**
     * Held so unbind can detach the click listener; it is set to null afterwards.
     */
    public View noUseView;
    public View gotItView;

    @UiThread
    public UserPrivacyDialog_ViewBinding(UserPrivacyDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserPrivacyDialog_ViewBinding(final UserPrivacyDialog target, View source) {
        this.target = target;

        View view;
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnNoUse, "method 'onClick'");
        noUseView = view;
        // ButterKnife's debouncing listener drops a click that follows another before the main
        // thread re-enables clicks, so rapid taps do not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnGotIt, "method 'onClick'");
        gotItView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserPrivacyDialog target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvContent = null;
        // Removing the listeners drops their references to the dialog.
        noUseView.setOnClickListener(null);
        noUseView = null;
        gotItView.setOnClickListener(null);
        gotItView = null;
    }
}
