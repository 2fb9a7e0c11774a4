/*
 * Concrete binding for item_game_detail_comment that locates eight views and passes seven of them
 * to the parent, keeping the root itself in its own field. Slot 0 is the RoundedLinearLayout root,
 * and clContent sits one level in at slot 1. With no variables, the dirty flag is the whole state:
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reads it under the
 * instance lock.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

public class ItemGameDetailCommentBindingImpl extends ItemGameDetailCommentBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Numbering starts at 1 because slot 0 is the root; clContent is therefore slot 1, not the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clContent, 1);
        sViewsWithIds.put(R.id.userIcon, 2);
        sViewsWithIds.put(R.id.userName, 3);
        sViewsWithIds.put(R.id.llPlayTime, 4);
        sViewsWithIds.put(R.id.tvPlayTime, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.tvContent, 7);
    }

    /**
     * -1 keeps the binding pending until the first executeBindings.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final com.a3733.gamebox.widget.RoundedLinearLayout rootLayout;

    public ItemGameDetailCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus 7 table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ItemGameDetailCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow parameter order; for example, slot 6 becomes line and slot 2 becomes
        // userIcon.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (com.a3733.gamebox.widget.EmojiTextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // The root needs this field because the parent keeps no reference to it; its tag is
        // cleared after it is cast.
        this.rootLayout = (com.a3733.gamebox.widget.RoundedLinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Flag goes -1 to 1 here, then to 0 once the requested rebind runs.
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
                // The initial -1 also counts as pending.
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
            // No view values are set; clearing the flag is the only effect.
            mDirtyFlags = 0;
        }
    }
}
