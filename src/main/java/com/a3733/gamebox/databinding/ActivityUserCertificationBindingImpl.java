/*
 * Maps the certification form into a six-slot array, with the root llOuter at slot 0 and five
 * id-mapped views at slots 1 to 5. The slots are then handed to the parent in its parameter order.
 * With no variables in the layout, executeBindings only resets the dirty flag that invalidateAll
 * sets.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

public class ActivityUserCertificationBindingImpl extends ActivityUserCertificationBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to a slot. For example, tvHint1 maps to 1 and btnOk to 5, matching the
        // casts in the constructor.
        sViewsWithIds.put(R.id.tvHint1, 1);
        sViewsWithIds.put(R.id.etRealName, 2);
        sViewsWithIds.put(R.id.etIdCard, 3);
        sViewsWithIds.put(R.id.tvHint2, 4);
        sViewsWithIds.put(R.id.btnOk, 5);
    }

    public ActivityUserCertificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root slot 0 plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityUserCertificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parameter order differs from slot order. btnOk comes from bindings[5], etIdCard from
        // 3, etRealName from 2, llOuter from 0, tvHint1 from 1 and tvHint2 from 4.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // llOuter is the root in slot 0, so its tag is the one cleared here.
        this.llOuter.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1L and requests the first rebind.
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
            // Returns true from invalidateAll until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for any id without keeping the value.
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
            // No expressions exist, so zeroing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
