/*
 * Wires ActivityPcSteamAccountBinding to activity_pc_steam_account. mapBindings fills a three-slot
 * array: tvAdd goes to slot 2 and is passed to the parent, while slots 0 and 1 hold two
 * LinearLayouts that this subclass keeps itself as containerLayout and mboundView1. The rebind
 * cycle only toggles a dirty flag, because no variables or observable fields exist.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public class ActivityPcSteamAccountBindingImpl extends ActivityPcSteamAccountBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only tvAdd has an entry here. Slots 0 and 1 are not in this table, yet the constructor casts
    // them to LinearLayout.
    sViewsWithIds.put(R.id.tvAdd, 2);
  }
  @NonNull
  public final android.widget.LinearLayout containerLayout;
  @NonNull
  public final android.widget.LinearLayout mboundView1;

  public ActivityPcSteamAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 3 is the slot count: indices 0 and 1 for the two layouts and 2 for tvAdd.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  public ActivityPcSteamAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            );
    this.containerLayout = (android.widget.LinearLayout) bindings[0];
    // Both layouts have their view tags cleared before setRootTag stores this binding on root.
    this.containerLayout.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1L is the single flag bit used; requestRebind schedules executeBindings, which resets
        // it.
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

  /**
   * The field starts all ones; the constructor's invalidateAll replaces this with 0x1L.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
