/*
 * Binds SetWebAppDialog's four views from the inflated layout on top of the base dialog bindings,
 * and clears them again on unbind.
 */
package com.a3733.gamebox.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class SetWebAppDialog_ViewBinding extends BaseDialog_ViewBinding {
    public SetWebAppDialog target;

    @UiThread
    public SetWebAppDialog_ViewBinding(SetWebAppDialog target) {
        // With no source view given, views are looked up under the dialog window's decor view, so
        // the content must be set first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetWebAppDialog_ViewBinding(SetWebAppDialog target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class.
        target.edtUrl = Utils.findRequiredViewAsType(source, R.id.edtUrl, "field 'edtUrl'", EditText.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btnCommit, "field 'btnCommit'", Button.class);
        target.btnDebug = Utils.findRequiredViewAsType(source, R.id.btnDebug, "field 'btnDebug'", TextView.class);
    }

    @Override
    public void unbind() {
        SetWebAppDialog target = this.target;
        // A second unbind throws. The subclass fields are cleared before the base bindings are
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtUrl = null;
        target.btnCancel = null;
        target.btnCommit = null;
        target.btnDebug = null;

        super.unbind();
    }
}
