/*
 * Wires the transverse list item: mapBindings fills a three-slot array, with the root LinearLayout
 * at 0, ll at 1 and the included layout_up_index_top binding at 2. The constructor hands the slots
 * to the superclass fields, makes the included binding a child of this one and marks everything
 * dirty. When a rebind runs, executeBindings clears the flags and drives the child. The methods
 * change the flags only under the instance lock.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

/**
 * Binding implementation for the layout item_up_transverse_list; it has no variables.
 */
public class ItemUpTransverseListBindingImpl extends ItemUpTransverseListBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for three slots; the one include lives under slot 0 and its binding goes to slot
        // 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"layout_up_index_top"},
            new int[] {2},
            new int[] {R.layout.layout_up_index_top});
        sViewsWithIds = new android.util.SparseIntArray();
        // ll has a view id, so mapBindings locates it by id and stores it at slot 1.
        sViewsWithIds.put(R.id.ll, 1);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView0;

    public ItemUpTransverseListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three-argument constructor does the real setup with the array mapBindings returns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ItemUpTransverseListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers come from the static tables: bindings[2] is the included binding and
        // bindings[1] the ll container.
        super(bindingComponent, root, 1
            , (com.a3733.gamebox.databinding.LayoutUpIndexTopBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            );
        // After this call, invalidations inside layoutTop reach the scheduler only through this
        // binding.
        setContainedBinding(this.layoutTop);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the plain layout tag; setRootTag next records this binding on the root under its
        // own key.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly 0x2, dropping any pending 0x1 from onFieldChange; either bit still
                // counts as pending.
                mDirtyFlags = 0x2L;
        }
        // Passing the invalidation down keeps the child from being skipped on the next
        // executeBindingsOn.
        layoutTop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, whatever its meaning.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with no own bits set, pending work in the child still means a rebind is due.
        if (layoutTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored; every id gets true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding has its own owner field, so it is set after the superclass has
        // taken the owner.
        layoutTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only a fieldId of 0, the id for all properties, marks bit 0x1; other ids report
                // no change.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting first means a change during executeBindingsOn leaves a nonzero value for
            // the next frame.
            mDirtyFlags = 0;
        }
        // Runs the child's pending bindings through the parent, as the contained-binding link
        // requires.
        executeBindingsOn(layoutTop);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
