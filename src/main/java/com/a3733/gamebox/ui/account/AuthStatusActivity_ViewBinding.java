/*
 * Binds the activity's annotated view fields to views found in its layout and clears them again on
 * unbind, following ButterKnife's Unbinder contract.
 */
package com.a3733.gamebox.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.RadiusFrameLayout;
import com.a3733.gamebox.widget.RadiusTextView;

public class AuthStatusActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind; a null value afterwards marks the binding as already cleared.
     */
    public AuthStatusActivity activity;

    @UiThread
    public AuthStatusActivity_ViewBinding(AuthStatusActivity activity) {
        // Uses the window's decor view as the search root, so every bound id must exist in the
        // activity's content.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public AuthStatusActivity_ViewBinding(AuthStatusActivity activity, View view) {
        this.activity = activity;
        // findRequiredViewAsType looks up each id under view and casts the result to the given
        // class. The quoted field name appears in the exception raised when a view is missing.
        activity.tvAuthTips = Utils.findRequiredViewAsType(view, R.id.tvAuthTips, "field 'tvAuthTips'", TextView.class);
        activity.ivFrontImage = Utils.findRequiredViewAsType(view, R.id.ivFrontImage, "field 'ivFrontImage'", ImageView.class);
        activity.ivFrontDelete = Utils.findRequiredViewAsType(view, R.id.ivFrontDelete, "field 'ivFrontDelete'", ImageView.class);
        activity.flFrontLayout = Utils.findRequiredViewAsType(view, R.id.flFrontLayout, "field 'flFrontLayout'", RadiusFrameLayout.class);
        activity.ivBackImage = Utils.findRequiredViewAsType(view, R.id.ivBackImage, "field 'ivBackImage'", ImageView.class);
        activity.ivBackDelete = Utils.findRequiredViewAsType(view, R.id.ivBackDelete, "field 'ivBackDelete'", ImageView.class);
        activity.flBackLayout = Utils.findRequiredViewAsType(view, R.id.flBackLayout, "field 'flBackLayout'", RadiusFrameLayout.class);
        activity.llCameraLayout = Utils.findRequiredViewAsType(view, R.id.llCameraLayout, "field 'llCameraLayout'", LinearLayout.class);
        activity.etRealName = Utils.findRequiredViewAsType(view, R.id.etRealName, "field 'etRealName'", EditText.class);
        activity.etIdCard = Utils.findRequiredViewAsType(view, R.id.etIdCard, "field 'etIdCard'", EditText.class);
        activity.tvCommit = Utils.findRequiredViewAsType(view, R.id.tvCommit, "field 'tvCommit'", RadiusTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds null here and throws instead of clearing twice.
        AuthStatusActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;
        // Nulling each field drops the activity's references to its views; none of these fields
        // may be used after unbind.
        activity.tvAuthTips = null;
        activity.ivFrontImage = null;
        activity.ivFrontDelete = null;
        activity.flFrontLayout = null;
        activity.ivBackImage = null;
        activity.ivBackDelete = null;
        activity.flBackLayout = null;
        activity.llCameraLayout = null;
        activity.etRealName = null;
        activity.etIdCard = null;
        activity.tvCommit = null;
    }
}
