/*
 * Fills ActivityPcSettingBinding's fields for activity_pc_setting. A static table assigns each
 * view id a slot number, and mapBindings walks the root view to fill a 16-slot array. The second
 * constructor then hands those slots to the parent constructor. No variables or observable fields
 * are tracked here, so the dirty-flag cycle only marks one pending rebind, and executeBindings
 * clears that mark without touching any view.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public class ActivityPcSettingBindingImpl extends ActivityPcSettingBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 is not listed in this table; the constructor reads the root LinearLayout from
    // bindings[0].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.itemPersonalData, 1);
    sViewsWithIds.put(R.id.itemAccountSafe, 2);
    sViewsWithIds.put(R.id.itemAppSetting, 3);
    sViewsWithIds.put(R.id.itemAppPermission, 4);
    sViewsWithIds.put(R.id.itemClearCache, 5);
    sViewsWithIds.put(R.id.itemCheckUpdate, 6);
    sViewsWithIds.put(R.id.itemDisclaimer, 7);
    sViewsWithIds.put(R.id.itemLicense, 8);
    sViewsWithIds.put(R.id.itemCustody, 9);
    sViewsWithIds.put(R.id.itemUserAgreement, 10);
    sViewsWithIds.put(R.id.itemPrivacy, 11);
    sViewsWithIds.put(R.id.itemThirdPartSdkList, 12);
    sViewsWithIds.put(R.id.itemUserInfoHarvestList, 13);
    sViewsWithIds.put(R.id.itemAboutUs, 14);
    sViewsWithIds.put(R.id.btnLogout, 15);
  }

  public ActivityPcSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 16 is the array size: slot 0 for the root plus the fifteen ids numbered 1 to 15 in the
    // table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  public ActivityPcSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each index follows the table, but the arguments follow the parent's parameter order. For
    // example, R.id.btnLogout maps to 15, so bindings[15] becomes btnLogout, and
    // R.id.itemPersonalData maps to 1 yet is passed eleventh. The 0 means no observable fields are
    // registered.
    super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (com.a3733.gamebox.widget.SettingItem) bindings[14]
            , (com.a3733.gamebox.widget.SettingItem) bindings[2]
            , (com.a3733.gamebox.widget.SettingItem) bindings[4]
            , (com.a3733.gamebox.widget.SettingItem) bindings[3]
            , (com.a3733.gamebox.widget.SettingItem) bindings[6]
            , (com.a3733.gamebox.widget.SettingItem) bindings[5]
            , (com.a3733.gamebox.widget.SettingItem) bindings[9]
            , (com.a3733.gamebox.widget.SettingItem) bindings[7]
            , (com.a3733.gamebox.widget.SettingItem) bindings[8]
            , (com.a3733.gamebox.widget.SettingItem) bindings[1]
            , (com.a3733.gamebox.widget.SettingItem) bindings[11]
            , (com.a3733.gamebox.widget.SettingItem) bindings[12]
            , (com.a3733.gamebox.widget.SettingItem) bindings[10]
            , (com.a3733.gamebox.widget.SettingItem) bindings[13]
            , (android.widget.LinearLayout) bindings[0]
            );
    // setRootTag stores this binding on root, so a later bind() on the same view can find it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // invalidateAll marks the binding dirty and requests a rebind, which leads to executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1L is the only flag bit this class ever sets.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // This is true from construction until executeBindings resets the flags to 0.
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
    // Nothing is observed, so a field change never triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    // The reset happens under the same lock as invalidateAll. There are no expressions to
    // evaluate, so no view is updated.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * The field starts with all bits set; the constructor's invalidateAll then narrows it to 0x1L.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
