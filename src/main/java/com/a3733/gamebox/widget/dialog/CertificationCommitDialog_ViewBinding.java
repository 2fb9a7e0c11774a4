/*
 * Binds the two required views of a CertificationCommitDialog, a text view and an image view, by
 * resource id into the dialog's fields, and clears them again on unbind. The one-argument
 * constructor searches the dialog window's decor view. A missing view, or one of the wrong type,
 * makes the lookup throw. unbind works once; a second call throws IllegalStateException.
 */
package com.a3733.gamebox.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class CertificationCommitDialog_ViewBinding implements Unbinder {

    public CertificationCommitDialog target;

    @UiThread
    public CertificationCommitDialog_ViewBinding(CertificationCommitDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CertificationCommitDialog_ViewBinding(CertificationCommitDialog target, View source) {
        this.target = target;
        target.tvCertificationKnow = Utils.findRequiredViewAsType(source, R.id.tvCertificationKnow, "field 'tvCertificationKnow'", TextView.class);
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CertificationCommitDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields is what makes a repeated unbind hit the check above.
        this.target = null;

        target.tvCertificationKnow = null;
        target.ivImg = null;
    }
}
