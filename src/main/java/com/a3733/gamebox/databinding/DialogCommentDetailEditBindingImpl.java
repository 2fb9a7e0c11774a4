/*
 * Concrete binding for the comment-detail edit layout, whose root is a LinearLayout. A static
 * table puts three TextView ids into slots 1 to 3 of the mapBindings array. The constructor hands
 * them to the parent in reverse slot order. As with the other bindings here, no variables or
 * observed fields exist. The dirty bit is set by invalidateAll and cleared by executeBindings.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public class DialogCommentDetailEditBindingImpl extends DialogCommentDetailEditBinding {


    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the table: tvEdit is 1, tvDel is 2 and tvCancel is 3. Slot 0 is the root.
        sViewsWithIds.put(R.id.tvEdit, 1);
        sViewsWithIds.put(R.id.tvDel, 2);
        sViewsWithIds.put(R.id.tvCancel, 3);
    }
    @NonNull
    public final LinearLayout mboundView0;
    /**
     * -1 marks the binding dirty from creation, until invalidateAll narrows it to 0x1.
     */
    public long mDirtyFlags = -1L;

    public DialogCommentDetailEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 4 covers the three id slots and the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public DialogCommentDetailEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes tvCancel, tvDel and tvEdit in that order. That is bindings[3], [2] and
        // [1], the reverse of slot order.
        super(bindingComponent, root, 0
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single flag bit is all this binding tracks.
            mDirtyFlags = 0x1L;
        }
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
        // No variables are declared. Every id returns true and nothing is kept.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields are registered, so no change can trigger a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The pass has nothing to apply, so it only zeroes the flags.
            mDirtyFlags = 0;
        }
    }
}
