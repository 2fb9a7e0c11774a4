/*
 * Builds the profile binding from a six-slot array. Slot 0 is the root, slot 1 is an inner
 * LinearLayout kept only by this class, and slots 2 to 5 are the views found by id. Both layouts
 * have their tags cleared before the binding is stored on the root. There are no variables, so
 * executeBindings only resets the dirty flag.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

public class ActivityUserMyProfileBindingImpl extends ActivityUserMyProfileBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The mapped ids start at slot 2. Slot 1 has no id entry and is taken by llRoot in the
        // constructor.
        sViewsWithIds.put(R.id.itemUsername, 2);
        sViewsWithIds.put(R.id.itemNickname, 3);
        sViewsWithIds.put(R.id.itemAvatar, 4);
        sViewsWithIds.put(R.id.ivAvatar, 5);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout llRoot;

    public ActivityUserMyProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 covers slots 0 to 5: the root, llRoot and the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityUserMyProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent out of order: itemAvatar from 4, itemNickname from 3,
        // itemUsername from 2, ivAvatar from 5 and rootLayout from 0.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (com.a3733.gamebox.widget.SettingItem) bindings[3]
            , (com.a3733.gamebox.widget.SettingItem) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            );
        // llRoot is declared only in this class, so it is assigned after super() and before its
        // tag is cleared.
        this.llRoot = (android.widget.LinearLayout) bindings[1];
        this.llRoot.setTag(null);
        this.rootLayout.setTag(null);
        // Stores this binding on the root so a later bind on that view can return it.
        setRootTag(root);
        // The field initializer left all bits set after super(); this call sets the flags to 0x1L
        // and requests one rebind.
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
        // Any variableId is reported as set; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered (count 0), so this never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no data-driven properties, clearing the flags ends the pass and makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
