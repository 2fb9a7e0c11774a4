/*
 * Fills the account-settings binding by mapping the inflated tree into an eight-slot array and
 * passing each slot to the parent constructor. The layout declares no variables, so a rebind does
 * nothing but clear the dirty flag.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

public class ActivitySettingsAccountSafeBindingImpl extends ActivitySettingsAccountSafeBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. For example, R.id.itemBindPhone
        // maps to slot 1, which the constructor below passes as the itemBindPhone argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemBindPhone, 1);
        sViewsWithIds.put(R.id.itemWxUnBind, 2);
        sViewsWithIds.put(R.id.itemBind3733, 3);
        sViewsWithIds.put(R.id.itemSteamAccount, 4);
        sViewsWithIds.put(R.id.itemCertification, 5);
        sViewsWithIds.put(R.id.itemChangePassword, 6);
        sViewsWithIds.put(R.id.itemAccountLogout, 7);
    }

    public ActivitySettingsAccountSafeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 8 is one root slot plus the seven ids above, so it must stay above the highest
        // index, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public ActivitySettingsAccountSafeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the parent constructor, not slot order. For example,
        // bindings[7] becomes itemAccountLogout and bindings[0] becomes rootLayout.
        super(bindingComponent, root, 0
            , (com.a3733.gamebox.widget.SettingItem) bindings[7]
            , (com.a3733.gamebox.widget.SettingItem) bindings[3]
            , (com.a3733.gamebox.widget.SettingItem) bindings[1]
            , (com.a3733.gamebox.widget.SettingItem) bindings[5]
            , (com.a3733.gamebox.widget.SettingItem) bindings[6]
            , (com.a3733.gamebox.widget.SettingItem) bindings[4]
            , (com.a3733.gamebox.widget.SettingItem) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Clears the root's tag after mapping. setRootTag then stores this binding on the root so
        // that a later bind on the same view can return it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The field initializer has already set the flags to all ones after super() returned; this
        // call replaces them with 0x1L and schedules one rebind.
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
        // Returns true for every variableId and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passed a local field count of 0, so no observed field exists to report a
        // change.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views. Clearing the flag is what makes hasPendingBindings
            // return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
