/*
 * Fills the cloud main binding's five view fields from an inflated tree. The static map places the
 * five view ids in slots 1 to 5, mapBindings fills a 6-slot array, and the constructor passes
 * those slots to the superclass before keeping the root RelativeLayout. With no variables and no
 * observed fields, one dirty bit only marks whether the first binding pass has run.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

public class ActivityPcCloudMainBindingImpl extends ActivityPcCloudMainBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts to map.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is left for the root view, so the ids start at slot 1.
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.layoutContainer, 2);
        sViewsWithIds.put(R.id.rlBottomBar, 3);
        sViewsWithIds.put(R.id.vMask, 4);
        sViewsWithIds.put(R.id.tabGroup, 5);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityPcCloudMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public ActivityPcCloudMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 goes in before slot 4 because the superclass parameter order puts the tab group
        // ahead of the last View.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.a3733.pccloud.widget.PcMainTabGroup) bindings[5]
            , (android.view.View) bindings[4]
            );
        // Only the root has its lookup tag cleared, since every other view was found by id.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 and schedules a rebind, so a binding pass is pending right after
        // construction.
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
        // No local fields exist, so every change id falls through to false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the entire binding pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
