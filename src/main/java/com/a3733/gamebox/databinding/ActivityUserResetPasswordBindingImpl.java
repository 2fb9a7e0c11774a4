/*
 * Concrete binding for activity_user_reset_password. A static table gives each of seven view ids a
 * slot from 1 to 7 in the array that mapBindings fills. The constructor casts each slot into the
 * matching parent field. The layout binds no variables and observes no fields, so the dirty-flag
 * cycle only meets the ViewDataBinding contract. The constructor marks the binding dirty,
 * requestRebind schedules a pass, and executeBindings clears the flag without touching any view.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.GetCodeButton;
import com.a3733.gamebox.widget.PasswordEditText;

public class ActivityUserResetPasswordBindingImpl extends ActivityUserResetPasswordBinding {


    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id's slot number is its index in the bindings array. For example, R.id.etPhone
        // lands in bindings[2] and is later cast to EditText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.include_toolbar, 1);
        sViewsWithIds.put(R.id.etPhone, 2);
        sViewsWithIds.put(R.id.btnDeletePhone, 3);
        sViewsWithIds.put(R.id.etSecurityCode, 4);
        sViewsWithIds.put(R.id.btnGetCode, 5);
        sViewsWithIds.put(R.id.etPassword, 6);
        sViewsWithIds.put(R.id.btnOk, 7);
    }
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Starts as -1, with all bits set, so the binding counts as dirty from creation. The
     * constructor's invalidateAll then narrows it to the single bit 0x1.
     */
    public long mDirtyFlags = -1L;

    public ActivityUserResetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 8 is the seven id slots plus slot 0 for the root layout. A new id in
        // the table needs this size raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ActivityUserResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, not slot order. For example,
        // bindings[3] (btnDeletePhone) goes first and bindings[1] (includeToolbar) goes last.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (GetCodeButton) bindings[5]
                , (TextView) bindings[7]
                , (PasswordEditText) bindings[6]
                , (EditText) bindings[2]
                , (EditText) bindings[4]
                , (View) bindings[1]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the layout's tag on the root. setRootTag then records this binding on the root
        // view so a later bind() can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the lowest bit is used, because this binding has no variables or observed
            // fields to track separately.
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so the scheduled pass can take the lock when it runs
        // executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Nothing is stored. Every variable id is answered with true.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so nothing is observed and no change can require a
        // rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to evaluate, so a pass only resets the flags to 0.
            // hasPendingBindings then reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
