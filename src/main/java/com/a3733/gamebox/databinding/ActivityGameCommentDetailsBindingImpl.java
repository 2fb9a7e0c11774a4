/*
 * Gives the comment-details screen's views typed fields and keeps one included layout in step with
 * this binding. The static tables tell mapBindings which of 33 slots each view with an id, or the
 * included view_comment layout, fills. The slot-taking constructor hands those slots to the
 * superclass, registers the included binding and then marks everything dirty. After that,
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each forward to the
 * included binding too, so the two rebind together. mDirtyFlags is read and written under this
 * object's lock: bit 0x1 records a change inside the included binding and bit 0x2 a full
 * invalidation.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

public class ActivityGameCommentDetailsBindingImpl extends ActivityGameCommentDetailsBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the 33 slots. Index 0 is the root layout, which pulls view_comment into slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(33);
        sIncludes.setIncludes(0, 
            new String[] {"view_comment"},
            new int[] {4},
            new int[] {R.layout.view_comment});
        // Maps each view id to the slot mapBindings fills for it, covering slots 5 to 32. Slot 4
        // is the include, and slots 0 to 3 have no id entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivMore, 5);
        sViewsWithIds.put(R.id.ivCollection, 6);
        sViewsWithIds.put(R.id.ivShare, 7);
        sViewsWithIds.put(R.id.swipeRefreshLayout, 8);
        sViewsWithIds.put(R.id.mAppBarLayout, 9);
        sViewsWithIds.put(R.id.ivAvatar, 10);
        sViewsWithIds.put(R.id.tvNickname, 11);
        sViewsWithIds.put(R.id.ivBadge, 12);
        sViewsWithIds.put(R.id.tvPlayTime, 13);
        sViewsWithIds.put(R.id.tvCommentTitle, 14);
        sViewsWithIds.put(R.id.richTextView, 15);
        sViewsWithIds.put(R.id.tvClickServer, 16);
        sViewsWithIds.put(R.id.tvTime, 17);
        sViewsWithIds.put(R.id.tvDevice, 18);
        sViewsWithIds.put(R.id.clGame, 19);
        sViewsWithIds.put(R.id.ivGameIcon, 20);
        sViewsWithIds.put(R.id.tvGameTitle, 21);
        sViewsWithIds.put(R.id.tvDescribe, 22);
        sViewsWithIds.put(R.id.playBtn, 23);
        sViewsWithIds.put(R.id.hsvBottom, 24);
        sViewsWithIds.put(R.id.layoutTag, 25);
        sViewsWithIds.put(R.id.tvTabCommentNum, 26);
        sViewsWithIds.put(R.id.tvPositiveOrder, 27);
        sViewsWithIds.put(R.id.tvReverseOrder, 28);
        sViewsWithIds.put(R.id.mHMEmptyLayout, 29);
        sViewsWithIds.put(R.id.tvBottomComment, 30);
        sViewsWithIds.put(R.id.tvReplyNum, 31);
        sViewsWithIds.put(R.id.tvLike, 32);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public ActivityGameCommentDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree once to fill the 33-slot array, then passes that array to the
        // slot-taking constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    public ActivityGameCommentDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local observable fields. The only one is the included binding,
        // watched as field 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (com.a3733.cwbgamebox.widget.ListHorizontalScrollView) bindings[24]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[25]
            , (com.a3733.gamebox.databinding.ViewCommentBinding) bindings[4]
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[2]
            , (cn.melsavio.libraries.widget.HMEmptyLayout) bindings[29]
            , (com.a3733.pccloud.widget.PlayButton) bindings[23]
            , (com.a3733.cwbgamebox.widget.RichWebView) bindings[15]
            , (cn.melsavio.libraries.widget.HMSwipeRefreshLayout) bindings[8]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[17]
            );
        // Clears tags that were only used to find these views while the slots were mapped.
        this.bottomLayout.setTag(null);
        // Registers the included binding as local field 0, so its changes reach onFieldChange with
        // localFieldId 0.
        setContainedBinding(this.llBottom);
        this.mCoordinatorLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Records this binding on the root view, so the root can later be traced back to this
        // object.
        setRootTag(root);
        // This runs after the field initializer has set every flag bit. It replaces them with 0x2
        // alone and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any 0x1 bit is dropped. That is fine
                // because the included binding is invalidated on the next line anyway.
                mDirtyFlags = 0x2L;
        }
        llBottom.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Both sets of flags count. A pending change here or in the included binding makes the
        // result true.
        if (llBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored. True comes back for any variable id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passed on so the included binding observes with the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        llBottom.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is watched. Any other id falls through to
        // false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeLlBottom((com.a3733.gamebox.databinding.ViewCommentBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLlBottom(com.a3733.gamebox.databinding.ViewCommentBinding llBottom, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true, which marks this binding dirty. Other
        // field ids return false and leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the included layout rebinds, so a change that arrives
            // during that rebind sets fresh bits and is not lost.
            mDirtyFlags = 0;
        }
        // No expressions of its own are evaluated here. The only work is running the included
        // binding's pending bindings.
        executeBindingsOn(llBottom);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): llBottom
        flag 1 (0x2L): null
    flag mapping end*/
}
