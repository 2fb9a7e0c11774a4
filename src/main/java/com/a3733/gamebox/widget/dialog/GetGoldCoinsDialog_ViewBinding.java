/*
 * Generated ButterKnife binder for GetGoldCoinsDialog. The constructor looks up each required view
 * by id and stores it in the dialog's fields, and it routes commit-button clicks to the dialog's
 * onClick. unbind reverses this once; a second call throws.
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

public class GetGoldCoinsDialog_ViewBinding implements Unbinder {
    public GetGoldCoinsDialog target;

    /**
     * Kept so unbind can remove the click listener from the commit button.
     */
    public View commitView;

    @UiThread
    public GetGoldCoinsDialog_ViewBinding(GetGoldCoinsDialog dialog) {
        // Without an explicit root, views are searched in the dialog window's decor view.
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public GetGoldCoinsDialog_ViewBinding(final GetGoldCoinsDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout, so every field set
        // here is non-null after construction.
        target.tvMsg = Utils.findRequiredViewAsType(source,
                R.id.tvMsg, "field 'tvMsg'", TextView.class);
        commitView = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onClick'");
        target.btnCommit = Utils.castView(commitView, R.id.btnCommit, "field 'btnCommit'", TextView.class);
        // DebouncingOnClickListener drops further clicks until its re-enable runs, so a double tap
        // reaches onClick once.
        commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTip = Utils.findRequiredViewAsType(source,
                R.id.tvTip, "field 'tvTip'", TextView.class);
        target.btnSvip = Utils.findRequiredViewAsType(source,
                R.id.btnSvip, "field 'btnSvip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GetGoldCoinsDialog target = this.target;
        // Guards against a second unbind, since the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMsg = null;
        target.btnCommit = null;
        target.tvTip = null;
        target.btnSvip = null;

        commitView.setOnClickListener(null);
        commitView = null;
    }
}
