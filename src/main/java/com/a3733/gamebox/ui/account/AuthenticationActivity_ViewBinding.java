/*
 * Binds the nine views of AuthenticationActivity's layout to its @BindView fields, and clears them
 * again in unbind. The one-argument constructor looks the views up in the window's decor view; the
 * two-argument form accepts any root view.
 */
package com.a3733.gamebox.ui.account;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.RadiusTextView;

public class AuthenticationActivity_ViewBinding implements Unbinder {
  public AuthenticationActivity target;

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthenticationActivity_ViewBinding(AuthenticationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an ID is missing from the layout or the view is not of the
    // expected type, so a broken layout fails at bind time rather than with a later null pointer.
    target.ivPhotoFaceCamera = Utils.findRequiredViewAsType(source, R.id.ivPhotoFaceCamera, "field 'ivPhotoFaceCamera'", ImageView.class);
    target.ivPhotoCountryCamera = Utils.findRequiredViewAsType(source, R.id.ivPhotoCountryCamera, "field 'ivPhotoCountryCamera'", ImageView.class);
    target.ivPhotoFace = Utils.findRequiredViewAsType(source, R.id.ivPhotoFace, "field 'ivPhotoFace'", ImageView.class);
    target.flPhotoFace = Utils.findRequiredViewAsType(source, R.id.flPhotoFace, "field 'flPhotoFace'", FrameLayout.class);
    target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tvPeople, "field 'tvPeople'", TextView.class);
    target.ivPhotoCountry = Utils.findRequiredViewAsType(source, R.id.ivPhotoCountry, "field 'ivPhotoCountry'", ImageView.class);
    target.flPhotoCountry = Utils.findRequiredViewAsType(source, R.id.flPhotoCountry, "field 'flPhotoCountry'", FrameLayout.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tvCommit, "field 'tvCommit'", RadiusTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationActivity target = this.target;
    // Nulling target makes unbind a one-time operation: a second call hits this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhotoFaceCamera = null;
    target.ivPhotoCountryCamera = null;
    target.ivPhotoFace = null;
    target.flPhotoFace = null;
    target.tvPeople = null;
    target.ivPhotoCountry = null;
    target.flPhotoCountry = null;
    target.tvCountry = null;
    target.tvCommit = null;
  }
}
