/*
 * Builds the login binding from an inflated tree that contains a nested user agreement layout. The
 * include table and id table give mapBindings 19 slots: the root at 0, the inner LinearLayout at
 * 1, the nested binding at 2, and 16 views at 3 to 18. The nested binding is registered as
 * observed field 0, so a change to it sets bit 0x1 here, while invalidateAll sets bit 0x2.
 * Invalidation, pending checks, the lifecycle owner and execution are all passed down to the
 * nested binding.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPcLoginBindingImpl extends ActivityPcLoginBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized 19 to match the slot array passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // The view in slot 1 contains the include tagged include_user_agree; its binding, inflated
        // from include_user_agree, is stored in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"include_user_agree"},
            new int[] {2},
            new int[] {com.a3733.gamebox.R.layout.include_user_agree});
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids start at 3 because slots 0 to 2 are taken by the root, the inner layout and the
        // include.
        sViewsWithIds.put(com.a3733.gamebox.R.id.toolbar, 3);
        sViewsWithIds.put(com.a3733.gamebox.R.id.tvTitle, 4);
        sViewsWithIds.put(com.a3733.gamebox.R.id.tvTips, 5);
        sViewsWithIds.put(com.a3733.gamebox.R.id.rlAccount, 6);
        sViewsWithIds.put(com.a3733.gamebox.R.id.etPhone, 7);
        sViewsWithIds.put(com.a3733.gamebox.R.id.btnDeletePhone, 8);
        sViewsWithIds.put(com.a3733.gamebox.R.id.llCode, 9);
        sViewsWithIds.put(com.a3733.gamebox.R.id.etSecurityCode, 10);
        sViewsWithIds.put(com.a3733.gamebox.R.id.btnGetCode, 11);
        sViewsWithIds.put(com.a3733.gamebox.R.id.rlPassword, 12);
        sViewsWithIds.put(com.a3733.gamebox.R.id.etPassword, 13);
        sViewsWithIds.put(com.a3733.gamebox.R.id.rlPasswordSave, 14);
        sViewsWithIds.put(com.a3733.gamebox.R.id.cbSavePassword, 15);
        sViewsWithIds.put(com.a3733.gamebox.R.id.btnForgotPassword, 16);
        sViewsWithIds.put(com.a3733.gamebox.R.id.btnLogin, 17);
        sViewsWithIds.put(com.a3733.gamebox.R.id.tvMode, 18);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout innerLayout;

    public ActivityPcLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots, as in the include table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    public ActivityPcLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed fields, and field 0 is includeAgree; bindings[2] is the
        // nested binding object, not a view.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (com.a3733.gamebox.widget.GetCodeButton) bindings[11]
            , (android.widget.Button) bindings[17]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[15]
            , (com.a3733.gamebox.widget.PasswordEditText) bindings[13]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[10]
            , (com.a3733.gamebox.databinding.IncludeUserAgreeBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // Registers includeAgree as this binding's child so its changes reach onFieldChange; it
        // must run after super has assigned the field.
        setContainedBinding(this.includeAgree);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 has no id of its own and is kept because it holds the include.
        this.innerLayout = (android.widget.LinearLayout) bindings[1];
        this.innerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full rebind; the nested binding is invalidated separately on the
                // next line.
                mDirtyFlags = 0x2L;
        }
        includeAgree.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even when this binding is clean, work pending in the nested binding still counts as
        // pending.
        if (includeAgree.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the nested binding observes the same lifecycle.
        includeAgree.setLifecycleOwner(lifecycleOwner);
    }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            switch (localFieldId) {
            case 0 :
                // Field 0 is includeAgree, the only observed field.
                return onChangeIncludeAgree((com.a3733.gamebox.databinding.IncludeUserAgreeBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIncludeAgree(com.a3733.gamebox.databinding.IncludeUserAgreeBinding IncludeAgree, int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    // Records the change in bit 0x1; returning true lets the library schedule a
                    // rebind.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Changes to individual fields of the nested binding are not acted on here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expression reads includeAgree, so the bits are simply cleared before the nested
            // binding runs its own work.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the nested binding's pending bindings, if it has any.
        executeBindingsOn(includeAgree);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeAgree
        flag 1 (0x2L): null
    flag mapping end*/
}
