/*
 * Looks up the privacy-tips dialog's five views by id, assigns them to its fields, and clears them
 * on unbind. ButterKnife.bind(dialog, view) reaches the two-argument constructor, which searches
 * under the given root. The one-argument form searches the dialog window's decor view instead. An
 * id missing from the layout makes findRequiredViewAsType throw, with the field name in the
 * message.
 */
package com.a3733.gamebox.widget.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class UserPrivacyAndPermissionTipsDialog_ViewBinding implements Unbinder {
    public UserPrivacyAndPermissionTipsDialog target;

    @UiThread
    public UserPrivacyAndPermissionTipsDialog_ViewBinding(UserPrivacyAndPermissionTipsDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserPrivacyAndPermissionTipsDialog_ViewBinding(UserPrivacyAndPermissionTipsDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
        target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cbCheck, "field 'cbCheck'", CheckBox.class);
        target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tvAgree, "field 'tvAgree'", TextView.class);
        target.tvDisAgree = Utils.findRequiredViewAsType(source, R.id.tvDisAgree, "field 'tvDisAgree'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserPrivacyAndPermissionTipsDialog target = this.target;
        // Unbinding twice throws, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvContent = null;
        target.cbCheck = null;
        target.tvAgree = null;
        target.tvDisAgree = null;
    }
}
