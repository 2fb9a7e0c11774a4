/*
 * Generated ButterKnife binder that finds the close button in the dialog's view tree and assigns
 * it. unbind clears it once; a second call throws.
 */
package com.a3733.gamebox.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class GetQQTipDialog_ViewBinding implements Unbinder {
    public GetQQTipDialog target;

    @UiThread
    public GetQQTipDialog_ViewBinding(GetQQTipDialog dialog) {
        // Uses the window's decor view as the search root when no source view is given.
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public GetQQTipDialog_ViewBinding(GetQQTipDialog target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id, so btnClose is non-null once binding
        // succeeds.
        target.btnClose = Utils.findRequiredViewAsType(source,
                R.id.btnClose, "field 'btnClose'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GetQQTipDialog target = this.target;
        // After the first unbind the target is null, so repeating the call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnClose = null;
    }
}
