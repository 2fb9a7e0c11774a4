/*
 * Concrete binding for fragment_pc_search_result. mapBindings fills a 2-slot array with the
 * FrameLayout root in slot 0 and tvApplyGame in slot 1, and the constructor passes slot 1 to
 * FragmentPcSearchResultBinding. With no variables, the only state is mDirtyFlags: invalidateAll
 * sets it, executeBindings clears it and hasPendingBindings reads it, each under the object's
 * lock.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public class FragmentPcSearchResultBindingImpl extends FragmentPcSearchResultBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 1 must match the bindings[1] cast in the constructor.
    sViewsWithIds.put(R.id.tvApplyGame, 1);
  }

  // views
  @NonNull
  public final FrameLayout rootFrameLayout;

  public FragmentPcSearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  public FragmentPcSearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    // Clears the root's tag after mapping, then tags the root with this binding.
    this.rootFrameLayout = (FrameLayout) bindings[0];
    this.rootFrameLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value counts as pending; bit 0 is enough with no variables.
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
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
