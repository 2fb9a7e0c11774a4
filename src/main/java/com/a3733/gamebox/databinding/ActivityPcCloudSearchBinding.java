/*
 * Holds typed references to the views of the cloud search layout and gives static ways to obtain
 * them. The fields include text entry, two HMRecyclerView lists, a TagGroup, an HMEmptyLayout and
 * several containers and image views, each stored once in a final field. Inflation and binding go
 * through ViewDataBinding with R.layout.activity_pc_cloud_search. The overloads that take no
 * component fill in DataBindingUtil's default one. A concrete subclass supplies the 17 views
 * through the constructor.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melsavio.libraries.widget.HMEmptyLayout;
import cn.melsavio.libraries.widget.HMRecyclerView;
import cn.melsavio.libraries.widget.TagGroup;

import com.a3733.gamebox.R;

public abstract class ActivityPcCloudSearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnClearHistoryRecord;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final HMEmptyLayout emptyLayout;

  @NonNull
  public final HMRecyclerView guessLikeRecycleView;

  @NonNull
  public final TagGroup historyTagGroup;

  @NonNull
  public final ImageView inSearchClose;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final ConstraintLayout layoutHistoryRecord;

  @NonNull
  public final LinearLayout layoutHot;

  @NonNull
  public final FrameLayout layoutQuickSearch;

  @NonNull
  public final LinearLayout llGuessLikeRefresh;

  @NonNull
  public final EditText mEditText;

  @NonNull
  public final FrameLayout resultContainer;

  @NonNull
  public final HMRecyclerView rvQuickResult;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvApplyGame;

  /**
   * Takes the 17 views in parameter order and copies each into its same-named field. Because
   * several parameters share a type, such as the four ImageViews and two HMRecyclerViews, a
   * swapped argument would still compile but would put views in the wrong fields.
   */
  public ActivityPcCloudSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClearHistoryRecord, TextView btnSearch, HMEmptyLayout emptyLayout,
      HMRecyclerView guessLikeRecycleView, TagGroup historyTagGroup, ImageView inSearchClose,
      ImageView ivBack, ImageView ivRotate, ConstraintLayout layoutHistoryRecord,
      LinearLayout layoutHot, FrameLayout layoutQuickSearch, LinearLayout llGuessLikeRefresh,
      EditText mEditText, FrameLayout resultContainer, HMRecyclerView rvQuickResult,
      LinearLayout titleLayout, TextView tvApplyGame) {
    // The base class receives the component, the root and the number of observed fields before any
    // view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearHistoryRecord = btnClearHistoryRecord;
    this.btnSearch = btnSearch;
    this.emptyLayout = emptyLayout;
    this.guessLikeRecycleView = guessLikeRecycleView;
    this.historyTagGroup = historyTagGroup;
    this.inSearchClose = inSearchClose;
    this.ivBack = ivBack;
    this.ivRotate = ivRotate;
    this.layoutHistoryRecord = layoutHistoryRecord;
    this.layoutHot = layoutHot;
    this.layoutQuickSearch = layoutQuickSearch;
    this.llGuessLikeRefresh = llGuessLikeRefresh;
    this.mEditText = mEditText;
    this.resultContainer = resultContainer;
    this.rvQuickResult = rvQuickResult;
    this.titleLayout = titleLayout;
    this.tvApplyGame = tvApplyGame;
  }

  @NonNull
  public static ActivityPcCloudSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the new root comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPcCloudSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through, adding the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPcCloudSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, so this binding is always built from activity_pc_cloud_search.
    return ViewDataBinding.<ActivityPcCloudSearchBinding>inflateInternal(inflater, R.layout.activity_pc_cloud_search, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPcCloudSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityPcCloudSearchBinding>inflateInternal(inflater, R.layout.activity_pc_cloud_search, null, false, component);
  }

  public static ActivityPcCloudSearchBinding bind(@NonNull View view) {
    // Wraps a view tree of this layout that has already been inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPcCloudSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind result is cast to this binding type for the activity_pc_cloud_search layout.
    return (ActivityPcCloudSearchBinding)bind(component, view, R.layout.activity_pc_cloud_search);
  }
}
