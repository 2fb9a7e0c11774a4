/*
 * Concrete binding for the add-account layout that resolves its views once and binds no data into
 * them. mapBindings fills six slots: slot 0 is the root LinearLayout, kept in mboundView0, and
 * slots 1 to 5 come from the ids in sViewsWithIds and are cast into the parent constructor's
 * parameter order. mDirtyFlags marks a pending rebind; invalidateAll sets it to 1 and requests a
 * rebind, executeBindings resets it to 0, and hasPendingBindings reports whether it is non-zero,
 * all under the same lock.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public class ActivityAddSteamAccountBindingImpl extends ActivityAddSteamAccountBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the casts below; for example R.id.btnOk is slot 5 and becomes
        // btnOk as a TextView, and R.id.llPassWordAgain is slot 3 and becomes a LinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etAccount, 1);
        sViewsWithIds.put(R.id.etPassword, 2);
        sViewsWithIds.put(R.id.llPassWordAgain, 3);
        sViewsWithIds.put(R.id.etPasswordAgain, 4);
        sViewsWithIds.put(R.id.btnOk, 5);
    }
    // root view of the layout
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    /**
     * Begins at -1 so a binding is pending from construction until executeBindings clears it.
     */
    public long mDirtyFlags = -1;

    public ActivityAddSteamAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityAddSteamAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (com.a3733.gamebox.widget.PasswordEditText) bindings[2]
            , (com.a3733.gamebox.widget.PasswordEditText) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        // The root LinearLayout has no field in the parent class, so it is kept here from slot 0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a first rebind once the views are in place.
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
