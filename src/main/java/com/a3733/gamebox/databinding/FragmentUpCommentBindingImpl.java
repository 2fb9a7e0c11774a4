/*
 * Concrete FragmentUpCommentBinding for a LinearLayout-rooted layout with paddingView, llTop,
 * tabLayout and tvSort. mapBindings fills a 5-slot array from sViewsWithIds. The constructor casts
 * slots 1 to 4 into the superclass arguments and keeps slot 0 as the root, and mDirtyFlags alone
 * tracks whether a binding pass is pending.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;
import com.google.android.material.tabs.TabLayout;

public class FragmentUpCommentBindingImpl extends FragmentUpCommentBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.paddingView, 1);
    sViewsWithIds.put(R.id.llTop, 2);
    sViewsWithIds.put(R.id.tabLayout, 3);
    sViewsWithIds.put(R.id.tvSort, 4);
  }

  // views
  @NonNull
  public final LinearLayout rootLinearLayout;

  public FragmentUpCommentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public FragmentUpCommentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The order is the superclass's, not the slot order: llTop is slot 2 but comes first, and
    // paddingView, slot 1, comes second.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[2]
        , (View) bindings[1]
        , (TabLayout) bindings[3]
        , (TextView) bindings[4]
        );
    // Clears the root's tag, then tags the root with this binding.
    this.rootLinearLayout = (LinearLayout) bindings[0];
    this.rootLinearLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Nonzero marks a pending pass; the lock pairs with the one in executeBindings.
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
    // Nothing is observed (local field count 0), so no change is ever handled.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
