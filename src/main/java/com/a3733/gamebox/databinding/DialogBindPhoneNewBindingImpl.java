/*
 * Concrete binding for dialog_bind_phone_new. A static table maps eight view ids to slots 1 to 8
 * of the array that mapBindings fills. The constructor casts those slots, in the parent's
 * parameter order, into the view fields. The layout has no variables or observed fields. The
 * dirty-flag methods only mark a pass as needed, schedule it, and clear the mark when
 * executeBindings runs.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.GetCodeButton;

public class DialogBindPhoneNewBindingImpl extends DialogBindPhoneNewBinding {


    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Values are bindings-array indices. For example, R.id.etSecurityCode maps to bindings[4].
        sViewsWithIds.put(R.id.ivTopImage, 1);
        sViewsWithIds.put(R.id.llContent, 2);
        sViewsWithIds.put(R.id.etPhone, 3);
        sViewsWithIds.put(R.id.etSecurityCode, 4);
        sViewsWithIds.put(R.id.btnGetCode, 5);
        sViewsWithIds.put(R.id.tvSubmit, 6);
        sViewsWithIds.put(R.id.tvTitle, 7);
        sViewsWithIds.put(R.id.ivClose, 8);
    }
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * All bits are set at first, so the binding is dirty until the first pass. The constructor
     * narrows this to 0x1.
     */
    public long mDirtyFlags = -1L;

    public DialogBindPhoneNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 9 is the eight id slots plus slot 0 for the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public DialogBindPhoneNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's alphabetical parameters. bindings[5] (btnGetCode)
        // leads, and bindings[7] (tvTitle) closes.
        super(bindingComponent, root, 0
                , (GetCodeButton) bindings[5]
                , (EditText) bindings[3]
                , (EditText) bindings[4]
                , (ImageView) bindings[8]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Removes the layout tag from the root. setRootTag then stores this binding there for
        // later lookups.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only flag bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        // Run outside the lock, so the scheduled executeBindings can take it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist. Any id gets true and nothing is saved.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so the answer is always no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the entire pass, so hasPendingBindings returns false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}
