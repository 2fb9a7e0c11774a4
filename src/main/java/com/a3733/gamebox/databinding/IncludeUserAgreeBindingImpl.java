/*
 * Concrete IncludeUserAgreeBinding for a LinearLayout-rooted layout holding a CheckBox, cbCheck,
 * and a TextView, tvDeclaration. mapBindings fills a 3-slot array with the root in slot 0 and the
 * two views in slots 1 and 2. The constructor passes those two views to the superclass in that
 * order. Binding passes only clear mDirtyFlags, since there are no variables or expressions.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public class IncludeUserAgreeBindingImpl extends IncludeUserAgreeBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 and 2 must match the casts to CheckBox and TextView below.
    sViewsWithIds.put(R.id.cbCheck, 1);
    sViewsWithIds.put(R.id.tvDeclaration, 2);
  }

  // views
  @NonNull
  public final LinearLayout rootLinearLayout;

  public IncludeUserAgreeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public IncludeUserAgreeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (CheckBox) bindings[1]
        , (TextView) bindings[2]
        );
    // The root's tag is cleared, then the root is tagged with this binding.
    this.rootLinearLayout = (LinearLayout) bindings[0];
    this.rootLinearLayout.setTag(null);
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
      // Any nonzero flag means a pass is still pending.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Reports true for every id; nothing is kept.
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
