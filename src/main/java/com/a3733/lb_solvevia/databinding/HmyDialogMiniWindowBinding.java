/*
 * Connects the hmy_dialog_mini_window layout to code: it inflates the layout or wraps an existing
 * LinearLayout root, then looks up the two MyHmyCardView children by id. bind checks openVip first
 * and tvCancel second, and throws a NullPointerException naming the first id it cannot find.
 */
package com.a3733.lb_solvevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.a3733.lb_solvevia.R;
import com.a3733.lib_solvevia.view.MyHmyCardView;

/**
 * A view binding for the hmy_dialog_mini_window layout.
 */
public final class HmyDialogMiniWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MyHmyCardView openVip;

  /**
   * Despite its name, this is a MyHmyCardView, as the layout lookup in bind requires.
   */
  @NonNull
  public final MyHmyCardView tvCancel;

  private HmyDialogMiniWindowBinding(@NonNull LinearLayout rootView,
      @NonNull MyHmyCardView openVip, @NonNull MyHmyCardView tvCancel) {
    this.rootView = rootView;
    this.openVip = openVip;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HmyDialogMiniWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HmyDialogMiniWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent only for layout params; attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hmy_dialog_mini_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HmyDialogMiniWindowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, leaving id set to the view that was missing.
    missingId: {
      id = R.id.openVip;
      MyHmyCardView openVip = ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      MyHmyCardView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when both views exist; the root must be a LinearLayout, or this cast throws.
      return new HmyDialogMiniWindowBinding((LinearLayout) rootView, openVip, tvCancel);
    }
    // Converts the missing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
