/*
 * Builds the concrete binding for the home rank tab layout. Four ids map to slots 1 to 4 of a
 * five-slot array, and slot 0 is the root ConstraintLayout, which this class keeps. No variables
 * or observables are bound. invalidateAll, hasPendingBindings and executeBindings only set, test
 * and clear one dirty flag.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.melsavio.libraries.widget.HMEmptyLayout;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public class FragmentPcHomeRankTabBindingImpl extends FragmentPcHomeRankTabBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Starts at -1 so the binding is seen as pending from the start.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Maps resource id to array slot, with slot 0 reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llTabLayout, 1);
        sViewsWithIds.put(R.id.tabLayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.emptyLayout, 4);
    }

    public FragmentPcHomeRankTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    public FragmentPcHomeRankTabBindingImpl(DataBindingComponent bindingComponent, View root,
                                             Object[] bindings) {
        // Order follows the superclass parameters: emptyLayout is read from slot 4 first, then
        // slots 1, 2 and 3.
        super(bindingComponent, root, 0, (HMEmptyLayout) bindings[4]
                , (LinearLayout) bindings[1]
                , (TabLayout) bindings[2]
                , (NoScrollViewPager) bindings[3]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the inflation tag on the root. setRootTag then stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures one binding pass is scheduled after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Single bit, because full invalidation is the only reason tracked.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for any nonzero flag, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is ignored and true is returned regardless of the id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no rebind follows field changes.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag ends the pending state, and no view is updated.
            mDirtyFlags = 0;
        }
    }
}
