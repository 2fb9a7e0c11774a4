/*
 * Connects the cloud search screen's inflated views to typed fields. The static table gives each
 * of 17 view ids a slot from 1 to 17, and mapBindings walks the view tree into an 18-entry array
 * whose slot 0 holds the root. The second constructor then casts each slot into the superclass
 * fields. There are no variables or observed fields, so a binding pass only clears the dirty flag
 * that invalidateAll sets.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPcCloudSearchBindingImpl extends ActivityPcCloudSearchBinding  {

    /**
     * Null because no included layout's binding is collected by this binding.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Key is the view id and value is the array slot that mapBindings fills with the matching
        // view; slot 0 is kept for the root, so numbering starts at 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.a3733.gamebox.R.id.titleLayout, 1);
        sViewsWithIds.put(com.a3733.gamebox.R.id.ivBack, 2);
        sViewsWithIds.put(com.a3733.gamebox.R.id.mEditText, 3);
        sViewsWithIds.put(com.a3733.gamebox.R.id.inSearchClose, 4);
        sViewsWithIds.put(com.a3733.gamebox.R.id.btnSearch, 5);
        sViewsWithIds.put(com.a3733.gamebox.R.id.layoutHistoryRecord, 6);
        sViewsWithIds.put(com.a3733.gamebox.R.id.btnClearHistoryRecord, 7);
        sViewsWithIds.put(com.a3733.gamebox.R.id.historyTagGroup, 8);
        sViewsWithIds.put(com.a3733.gamebox.R.id.layoutHot, 9);
        sViewsWithIds.put(com.a3733.gamebox.R.id.ll_guess_like_refresh, 10);
        sViewsWithIds.put(com.a3733.gamebox.R.id.ivRotate, 11);
        sViewsWithIds.put(com.a3733.gamebox.R.id.guessLikeRecycleView, 12);
        sViewsWithIds.put(com.a3733.gamebox.R.id.tvApplyGame, 13);
        sViewsWithIds.put(com.a3733.gamebox.R.id.resultContainer, 14);
        sViewsWithIds.put(com.a3733.gamebox.R.id.layoutQuickSearch, 15);
        sViewsWithIds.put(com.a3733.gamebox.R.id.emptyLayout, 16);
        sViewsWithIds.put(com.a3733.gamebox.R.id.rvQuickResult, 17);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public ActivityPcCloudSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the root slot plus the 17 id slots; the constructor below reads indexes up to 17,
        // so the size must cover them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    public ActivityPcCloudSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Each cast must use the slot given to that
        // view in the static table (bindings[7] is btnClearHistoryRecord), and the arguments
        // follow the superclass parameter order, not slot order.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (cn.melsavio.libraries.widget.HMEmptyLayout) bindings[16]
            , (cn.melsavio.libraries.widget.HMRecyclerView) bindings[12]
            , (cn.melsavio.libraries.widget.TagGroup) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.EditText) bindings[3]
            , (android.widget.FrameLayout) bindings[14]
            , (cn.melsavio.libraries.widget.HMRecyclerView) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            );
        // Slot 0 is the root; clearing its tag drops the marker the mapping step used to find it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so binding the same view again returns this
        // instance.
        setRootTag(root);
        // Marks everything dirty so a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for a full rebind.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for later rather than running it now.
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
        // No variable is stored, whatever the id, and the result is always true.
        boolean variableSet = true;
            return variableSet;
    }

        @Override
        public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is no change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, resetting the flag is the whole pass; afterwards
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
