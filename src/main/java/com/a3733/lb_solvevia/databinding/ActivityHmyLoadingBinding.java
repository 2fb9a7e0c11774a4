/*
 * Connects the activity_hmy_loading layout to code: it inflates the layout or wraps an already
 * inflated root, finds the single LoadingView by id, and exposes it with the ConstraintLayout
 * root.
 */
package com.a3733.lb_solvevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.a3733.lb_solvevia.R;
import com.a3733.lib_solvevia.view.LoadingView;

/**
 * A view binding for the activity_hmy_loading layout.
 */
public final class ActivityHmyLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingView loading;

  private ActivityHmyLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingView loading) {
    this.rootView = rootView;
    this.loading = loading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root is returned detached.
   */
  @NonNull
  public static ActivityHmyLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHmyLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent but never attaches it here, so layout params come from the parent;
    // when attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_hmy_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHmyLoadingBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw below, carrying the id that was not
    // found.
    missingId: {
      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws.
      return new ActivityHmyLoadingBinding((ConstraintLayout) rootView, loading);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
