/*
 * Builds typed references to a dialog's views and runs an empty binding cycle over them. The
 * view-only constructor has ViewDataBinding.mapBindings walk the inflated tree into a 12-slot
 * array, with the root in slot 0 and each id from sViewsWithIds in its listed slot. It then passes
 * that array to the second constructor, which casts each slot into the superclass fields.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under the object lock:
 * the first sets it and asks for a rebind, the second reads it, and the third clears it.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

/**
 * Binding of a layout without variables: maps its views by id; nothing is bound to data.
 */
public class DialogHmyQueueBindingImpl extends DialogHmyQueueBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each number is the slot that mapBindings fills for that id. For example, tvTitle lands
        // in slot 1 and is cast to TextView in the constructor, so a number here and the matching
        // index there must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvTitle, 1);
        sViewsWithIds.put(R.id.ivClose, 2);
        sViewsWithIds.put(R.id.ivIcon, 3);
        sViewsWithIds.put(R.id.ivSvip, 4);
        sViewsWithIds.put(R.id.tvServer, 5);
        sViewsWithIds.put(R.id.tvRank, 6);
        sViewsWithIds.put(R.id.tvWaitingTime, 7);
        sViewsWithIds.put(R.id.tvRemainTime, 8);
        sViewsWithIds.put(R.id.tvStatus, 9);
        sViewsWithIds.put(R.id.tvChange, 10);
        sViewsWithIds.put(R.id.tvBackground, 11);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set, so a pending binding is reported even before the constructor
     * reaches invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public DialogHmyQueueBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array needs 12 slots: slot 0 for the root plus the eleven mapped ids. An id numbered
        // 12 or higher would not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public DialogHmyQueueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[11]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the layout marker tag on the root. setRootTag then stores this binding on the
        // root so it can be looked up from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // There are no variables, so every id is reported as accepted and nothing is kept.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so no object is observed and a change never
        // leads to a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Resetting the flag is the whole pass, because no value is written to any view.
            mDirtyFlags = 0;
        }
    }
}
