/*
 * Concrete binding for item_topic_game_banner, which has no variables or expressions. The
 * constructor locates the views once, and the rebind cycle only sets and clears a dirty flag.
 * Views are found through mapBindings, which walks the tree and fills an array of three slots
 * using the id table below.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.AutoHeightBanner;
import com.youth.banner.indicator.RectangleIndicator;

public class ItemTopicGameBannerBindingImpl extends ItemTopicGameBannerBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the bindings array, with slot 0 left for the root
    // ConstraintLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.banner, 1);
    sViewsWithIds.put(R.id.indicator, 2);
  }

  // views
  @NonNull
  public final ConstraintLayout mboundView0;

  /**
   * Starts with all bits set, so a binding counts as pending even before the constructor runs
   * invalidateAll.
   */
  public long mDirtyFlags = -1L;

  public ItemTopicGameBannerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ItemTopicGameBannerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (AutoHeightBanner) bindings[1], (RectangleIndicator) bindings[2]
      );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The root's layout tag is cleared, and setRootTag then stores this binding on the root view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
