/*
 * Connects the activity_hmy_menu layout to code: it inflates the layout or wraps an existing
 * LinearLayout root, looks up seven child views by id, and keeps them in public final fields. bind
 * checks the views in a fixed order and stops at the first id it cannot find, which it names in a
 * NullPointerException. content is not looked up; it is the root view itself.
 */
package com.a3733.lb_solvevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.a3733.lb_solvevia.R;
import com.a3733.lib_solvevia.view.MyHmyCardView;

/**
 * A view binding for the activity_hmy_menu layout.
 */
public final class ActivityHmyMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adView;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout menuLayout;

  @NonNull
  public final MyHmyCardView miniWindow;

  @NonNull
  public final MyHmyCardView outGame;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final FrameLayout settingLayout;

  @NonNull
  public final TextView tvBack;

  /**
   * Takes views already checked by bind; only bind calls it.
   */
  private ActivityHmyMenuBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adView,
      @NonNull LinearLayout content, @NonNull LinearLayout menuLayout,
      @NonNull MyHmyCardView miniWindow, @NonNull MyHmyCardView outGame,
      @NonNull RecyclerView rvTab, @NonNull FrameLayout settingLayout, @NonNull TextView tvBack) {
    this.rootView = rootView;
    this.adView = adView;
    this.content = content;
    this.menuLayout = menuLayout;
    this.miniWindow = miniWindow;
    this.outGame = outGame;
    this.rvTab = rvTab;
    this.settingLayout = settingLayout;
    this.tvBack = tvBack;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHmyMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHmyMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for its layout params but attaches only through addView below,
    // so a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.activity_hmy_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHmyMenuBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still naming the view that was
    // missing, so the message names the first missing view in this order.
    missingId: {
      id = R.id.adView;
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // content is the root itself, so it needs no lookup and cannot be missing; a root that is
      // not a LinearLayout fails this cast.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.menuLayout;
      LinearLayout menuLayout = ViewBindings.findChildViewById(rootView, id);
      if (menuLayout == null) {
        break missingId;
      }

      id = R.id.miniWindow;
      MyHmyCardView miniWindow = ViewBindings.findChildViewById(rootView, id);
      if (miniWindow == null) {
        break missingId;
      }

      id = R.id.outGame;
      MyHmyCardView outGame = ViewBindings.findChildViewById(rootView, id);
      if (outGame == null) {
        break missingId;
      }

      id = R.id.rvTab;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.settingLayout;
      FrameLayout settingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      // Reached only when every lookup above has found its view.
      return new ActivityHmyMenuBinding((LinearLayout) rootView, adView, content, menuLayout,
          miniWindow, outGame, rvTab, settingLayout, tvBack);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
