/*
 * Wraps the playing overlay's view tree: inflate builds it from the view_hmy_playing layout and
 * passes it to bind. bind looks up eleven child views by id and returns a binding whose final
 * fields hold them beside the FrameLayout root. Views are found once, so callers read fields
 * instead of searching the tree again. bind can also wrap a tree inflated elsewhere, as long as
 * its root is a FrameLayout.
 */
package com.a3733.lb_solvevia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.a3733.lb_solvevia.R;

/**
 * A view binding for the view_hmy_playing layout.
 */
public final class ViewHmyPlayingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout gameMenu;

  @NonNull
  public final LinearLayout gamePing;

  @NonNull
  public final ImageView ivTipClose;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final TextView netDelay;

  @NonNull
  public final ImageView netIcon;

  /**
   * Declared as a plain View, so any view type under this id passes the lookup.
   */
  @NonNull
  public final View otherView;

  @NonNull
  public final TextView packetsLostRate;

  @NonNull
  public final FrameLayout rlPlay;

  @NonNull
  public final TextView tvBuyTime;

  @NonNull
  public final TextView tvTips;

  /**
   * Private, so instances come only from bind after all eleven lookups have succeeded; that is
   * what lets every field keep its NonNull mark.
   */
  private ViewHmyPlayingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout gameMenu, @NonNull LinearLayout gamePing, @NonNull ImageView ivTipClose, @NonNull LinearLayout llTips, @NonNull TextView netDelay, @NonNull ImageView netIcon, @NonNull View otherView, @NonNull TextView packetsLostRate, @NonNull FrameLayout rlPlay, @NonNull TextView tvBuyTime, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.gameMenu = gameMenu;
    this.gamePing = gamePing;
    this.ivTipClose = ivTipClose;
    this.llTips = llTips;
    this.netDelay = netDelay;
    this.netIcon = netIcon;
    this.otherView = otherView;
    this.packetsLostRate = packetsLostRate;
    this.rlPlay = rlPlay;
    this.tvBuyTime = tvBuyTime;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHmyPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHmyPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params, since attaching is forced off here. The addView
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_hmy_playing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHmyPlayingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching and breaks out of the labeled block on null, so the
    // code after the block sees the id of the first missing view. Lookups run in field order: with
    // both gamePing and tvTips absent, only gamePing is reported.
    missingId: {
      id = R.id.gameMenu;
      // findChildViewById is generic, so its result takes the type of the local it is assigned to;
      // a view of another class under this id fails with ClassCastException, not with a null.
      FrameLayout gameMenu = ViewBindings.findChildViewById(rootView, id);
      if (gameMenu == null) {
        break missingId;
      }

      id = R.id.gamePing;
      LinearLayout gamePing = ViewBindings.findChildViewById(rootView, id);
      if (gamePing == null) {
        break missingId;
      }

      id = R.id.ivTipClose;
      ImageView ivTipClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTipClose == null) {
        break missingId;
      }

      id = R.id.llTips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
        break missingId;
      }

      id = R.id.netDelay;
      TextView netDelay = ViewBindings.findChildViewById(rootView, id);
      if (netDelay == null) {
        break missingId;
      }

      id = R.id.netIcon;
      ImageView netIcon = ViewBindings.findChildViewById(rootView, id);
      if (netIcon == null) {
        break missingId;
      }

      id = R.id.otherView;
      View otherView = ViewBindings.findChildViewById(rootView, id);
      if (otherView == null) {
        break missingId;
      }

      id = R.id.packetsLostRate;
      TextView packetsLostRate = ViewBindings.findChildViewById(rootView, id);
      if (packetsLostRate == null) {
        break missingId;
      }

      id = R.id.rlPlay;
      FrameLayout rlPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlPlay == null) {
        break missingId;
      }

      id = R.id.tvBuyTime;
      TextView tvBuyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTime == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the root itself to be a FrameLayout; a root of any other class throws
      // ClassCastException here.
      return new ViewHmyPlayingBinding((FrameLayout) rootView, gameMenu, gamePing, ivTipClose, llTips, netDelay, netIcon, otherView, packetsLostRate, rlPlay, tvBuyTime, tvTips);
    }
    // getResourceName gives the id in package:type/name form, so a missing tvTips is reported
    // under a name ending in id/tvTips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
