/*
 * Fills the cloud splash binding from an inflated view tree. Eight view ids are given slots 1 to
 * 8, mapBindings collects them with the root at slot 0, and the constructor casts each slot into
 * the matching superclass field. With no variables or observed fields, binding reduces to setting
 * and clearing one dirty bit.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPcCloudSplashBindingImpl extends ActivityPcCloudSplashBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot; the casts in the second constructor depend on these numbers,
        // so slot 7 must be the FrameLayout flAd.
        sViewsWithIds.put(com.a3733.gamebox.R.id.rlLogoHor, 1);
        sViewsWithIds.put(com.a3733.gamebox.R.id.ivLogoHor, 2);
        sViewsWithIds.put(com.a3733.gamebox.R.id.tvSkip, 3);
        sViewsWithIds.put(com.a3733.gamebox.R.id.layoutAd, 4);
        sViewsWithIds.put(com.a3733.gamebox.R.id.ivAD, 5);
        sViewsWithIds.put(com.a3733.gamebox.R.id.llSplashAd, 6);
        sViewsWithIds.put(com.a3733.gamebox.R.id.flAd, 7);
        sViewsWithIds.put(com.a3733.gamebox.R.id.ivBottom, 8);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    public ActivityPcCloudSplashBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    public ActivityPcCloudSplashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; arguments run in superclass parameter order, each pulled from the
        // slot of that view.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // The root is kept in rootLayout and its mapping tag is cleared.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts dirty so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag and stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means any dirty bit is still set.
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
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing to compute, so the pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
