/*
 * Concrete FragmentUpRecyclerIndexBinding for a RelativeLayout-rooted layout with a container and
 * two images. mapBindings fills a 4-slot array: the root in slot 0, clFloat as a FrameLayout in
 * slot 1, and ivFloatClose and ivFloatIcon in slots 2 and 3. The views are handed to the
 * superclass in that order, and mDirtyFlags is the only binding state.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public class FragmentUpRecyclerIndexBindingImpl extends FragmentUpRecyclerIndexBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The constructor casts clFloat to FrameLayout, so its layout element must be one.
    sViewsWithIds.put(R.id.clFloat, 1);
    sViewsWithIds.put(R.id.ivFloatClose, 2);
    sViewsWithIds.put(R.id.ivFloatIcon, 3);
  }

  // views
  @NonNull
  public final RelativeLayout rootRelativeLayout;

  public FragmentUpRecyclerIndexBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public FragmentUpRecyclerIndexBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        );
    // The root is kept here with its tag cleared; setRootTag then tags it with this binding.
    this.rootRelativeLayout = (RelativeLayout) bindings[0];
    this.rootRelativeLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // Requests a pass after releasing the lock.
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
    // No fields are observed, so this always returns false.
    return false;
  }

  @Override
  public void executeBindings() {
    // There are no expressions to evaluate, so the pass only resets the flags.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
