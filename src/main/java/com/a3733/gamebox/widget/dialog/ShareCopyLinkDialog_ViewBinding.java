/*
 * Looks up ShareCopyLinkDialog's four views by id, assigns them to its fields, and sets them back
 * to null on unbind.
 */
package com.a3733.gamebox.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class ShareCopyLinkDialog_ViewBinding implements Unbinder {
    public ShareCopyLinkDialog boundDialog;

    @UiThread
    public ShareCopyLinkDialog_ViewBinding(ShareCopyLinkDialog dialog) {
        // Uses the window's decor view as the root to search, which requires the layout to be set
        // already.
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public ShareCopyLinkDialog_ViewBinding(ShareCopyLinkDialog dialog, View source) {
        this.boundDialog = dialog;

        // findRequiredViewAsType throws when the id is absent or the view is not of the given
        // class.
        dialog.llBtn = Utils.findRequiredViewAsType(source, R.id.llBtn, "field 'llBtn'", LinearLayout.class);
        dialog.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        dialog.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
        dialog.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Unbinding twice throws, because boundDialog is cleared on the first call and checked
        // here.
        ShareCopyLinkDialog target = boundDialog;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        boundDialog = null;

        target.llBtn = null;
        target.tvCancel = null;
        target.ivIcon = null;
        target.tvText = null;
    }
}
