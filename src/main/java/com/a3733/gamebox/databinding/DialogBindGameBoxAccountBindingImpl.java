/*
 * Concrete binding for dialog_bind_game_box_account. A static table assigns nine view ids to slots
 * 1 through 9. mapBindings fills an array of ten, and the constructor casts the slots into the
 * parent's fields. No variables or observed fields exist, so a rebind pass has no expressions to
 * run. invalidateAll sets the dirty bit and schedules a pass, and executeBindings resets the bit
 * to zero.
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

public class DialogBindGameBoxAccountBindingImpl extends DialogBindGameBoxAccountBinding {


    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is the index into the bindings array. For example, R.id.tvSubmit maps to
        // bindings[7], which is cast to TextView.
        sViewsWithIds.put(R.id.ivTopImage, 1);
        sViewsWithIds.put(R.id.llContent, 2);
        sViewsWithIds.put(R.id.tvMsg, 3);
        sViewsWithIds.put(R.id.etPhone, 4);
        sViewsWithIds.put(R.id.etSecurityCode, 5);
        sViewsWithIds.put(R.id.btnGetCode, 6);
        sViewsWithIds.put(R.id.tvSubmit, 7);
        sViewsWithIds.put(R.id.tvTitle, 8);
        sViewsWithIds.put(R.id.ivClose, 9);
    }
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * -1 keeps every bit set at construction. invalidateAll in the constructor then leaves just
     * 0x1.
     */
    public long mDirtyFlags = -1L;

    public DialogBindGameBoxAccountBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 10 equals the nine id slots plus slot 0 for the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public DialogBindGameBoxAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent's parameter order. bindings[6] (btnGetCode) comes first
        // and bindings[8] (tvTitle) comes last, so slot order and argument order differ.
        super(bindingComponent, root, 0
                , (GetCodeButton) bindings[6]
                , (EditText) bindings[4]
                , (EditText) bindings[5]
                , (ImageView) bindings[9]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag, then setRootTag attaches this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit stands for all pending work, because the layout has nothing else to
            // track.
            mDirtyFlags = 0x1L;
        }
        // Scheduling happens after the lock is released, so the later pass can acquire it.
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
        // Accepts any id by returning true without storing a value, since the layout declares no
        // variables.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are registered, so no observed object can report a change here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The pass only clears the flags. No view is changed by it.
            mDirtyFlags = 0;
        }
    }
}
