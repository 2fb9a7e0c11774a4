/*
 * Concrete binding for item_up_index_horizontal_list, whose top section is a nested binding from
 * an include. The constructor resolves four slots, registers the nested binding so its changes
 * call back into onFieldChange, then marks everything dirty. Invalidating, checking pending work,
 * setting the lifecycle owner and executing bindings each also pass through to the nested binding,
 * keeping the pair in step.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.R;

public class ItemUpIndexHorizontalListBindingImpl extends ItemUpIndexHorizontalListBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The include sits inside slot 1, the content LinearLayout, and its binding fills slot 2. The
    // table size of 4 matches the four binding slots.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(1, 
        new String[] {"layout_up_index_top"},
        new int[] {2},
        new int[] {R.layout.layout_up_index_top});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rv, 3);
  }

  // views
  @NonNull
  public final LinearLayout mboundView0;

  public long mDirtyFlags = -1L;

  public ItemUpIndexHorizontalListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public ItemUpIndexHorizontalListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1, (LayoutUpIndexTopBinding) bindings[2], (LinearLayout) bindings[1], (RecyclerView) bindings[3]
      );
    // Registers layoutTop as local field 0, which is the case that onFieldChange handles.
    setContainedBinding(this.layoutTop);
    this.llContent.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 stands for a full invalidation and bit 0x1 for a change in layoutTop, and
        // invalidateAll sets only 0x2.
        mDirtyFlags = 0x2L;
    }
    layoutTop.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (layoutTop.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    layoutTop.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onLayoutTopChanged((LayoutUpIndexTopBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Sets bit 0x1 under the lock only for field id 0, and returning true lets the base class
   * request a rebind. Other ids return false and leave the flags untouched.
   */
  public final boolean onLayoutTopChanged(LayoutUpIndexTopBinding LayoutTop, int fieldId) {
    switch (fieldId) {
      // any field of the included layout changed
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
    // Runs the nested binding's pending work after this binding's flags are cleared, so one rebind
    // covers both.
    executeBindingsOn(layoutTop);
  }
}
