/*
 * Concrete binding for the close-account success layout that looks up its views once and never
 * binds data to them. mapBindings fills four slots: slot 0 is the root LinearLayout, kept in
 * mboundView0, and slots 1 to 3 come from sViewsWithIds. mDirtyFlags marks a pending rebind;
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * tests it, all under this object's lock.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public class ActivityCloseAccountSuccessBindingImpl extends ActivityCloseAccountSuccessBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers drive the casts in the second constructor; for example R.id.tvBack is slot
        // 3, which is passed first because the parent constructor takes tvBack before tvText1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvText1, 1);
        sViewsWithIds.put(R.id.tvText2, 2);
        sViewsWithIds.put(R.id.tvBack, 3);
    }

    // root view of the layout
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    /**
     * Starts at -1, counting as pending until the constructor's invalidateAll and a later
     * executeBindings settle it.
     */
    public long mDirtyFlags = -1;

    public ActivityCloseAccountSuccessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ActivityCloseAccountSuccessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The root has no field in the parent class, so it is held here from slot 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
