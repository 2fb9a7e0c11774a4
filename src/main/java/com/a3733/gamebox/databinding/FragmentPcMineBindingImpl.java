/*
 * Holds typed references to the views of a FrameLayout-rooted layout that has no variables or
 * binding expressions. The two-argument constructor has mapBindings walk the inflated tree into a
 * 30-slot array, guided by sViewsWithIds. The array constructor then casts each slot and hands the
 * views to FragmentPcMineBinding. The only state is mDirtyFlags: invalidateAll sets it and asks
 * for a rebind, executeBindings clears it, and hasPendingBindings reads it, all under the object's
 * lock.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.melsavio.libraries.widget.HMRecyclerView;
import cn.melsavio.libraries.widget.HMSwipeRefreshLayout;

import com.a3733.gamebox.R;

public class FragmentPcMineBindingImpl extends FragmentPcMineBinding{

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.refreshLayout, 1);
        sViewsWithIds.put(R.id.mScrollView, 2);
        sViewsWithIds.put(R.id.clUserInfo, 3);
        sViewsWithIds.put(R.id.cvAvatar, 4);
        sViewsWithIds.put(R.id.ivAvatar, 5);
        sViewsWithIds.put(R.id.tvEdit, 6);
        sViewsWithIds.put(R.id.tvNickname, 7);
        sViewsWithIds.put(R.id.tvUserId, 8);
        sViewsWithIds.put(R.id.ivMessage, 9);
        sViewsWithIds.put(R.id.redMessagePoint, 10);
        sViewsWithIds.put(R.id.ivCustomerService, 11);
        sViewsWithIds.put(R.id.ivVipBg, 12);
        sViewsWithIds.put(R.id.openVip, 13);
        sViewsWithIds.put(R.id.tvVip, 14);
        sViewsWithIds.put(R.id.clGameInfo, 15);
        sViewsWithIds.put(R.id.tvTimeTitle, 16);
        sViewsWithIds.put(R.id.ivTimeArrow, 17);
        sViewsWithIds.put(R.id.remainTime, 18);
        sViewsWithIds.put(R.id.tvRemainTime, 19);
        sViewsWithIds.put(R.id.totalTime, 20);
        sViewsWithIds.put(R.id.tvTotalTime, 21);
        sViewsWithIds.put(R.id.freeTime, 22);
        sViewsWithIds.put(R.id.tvFreeTime, 23);
        sViewsWithIds.put(R.id.tvHistoryTitle, 24);
        sViewsWithIds.put(R.id.tvEmpty, 25);
        sViewsWithIds.put(R.id.rvHistory, 26);
        sViewsWithIds.put(R.id.ivHistoryArrow, 27);
        sViewsWithIds.put(R.id.rvFunction, 28);
        sViewsWithIds.put(R.id.btnDebug, 29);
    }
    // views
    @NonNull
    public final FrameLayout rootFrameLayout;

    public FragmentPcMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    public FragmentPcMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: the first is slot 29
        // (the btnDebug entry) and the next is slot 15 (clGameInfo). The 0 says no fields are
        // observed, which is why onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (TextView) bindings[29]
            , (ConstraintLayout) bindings[15]
            , (ConstraintLayout) bindings[3]
            , (CardView) bindings[4]
            , (TextView) bindings[22]
            , (ImageView) bindings[5]
            , (ImageView) bindings[11]
            , (ImageView) bindings[27]
            , (ImageView) bindings[9]
            , (ImageView) bindings[17]
            , (ImageView) bindings[12]
            , (NestedScrollView) bindings[2]
            , (View) bindings[13]
            , (View) bindings[10]
            , (HMSwipeRefreshLayout) bindings[1]
            , (TextView) bindings[18]
            , (HMRecyclerView) bindings[28]
            , (RecyclerView) bindings[26]
            , (TextView) bindings[20]
            , (TextView) bindings[6]
            , (TextView) bindings[25]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[7]
            , (TextView) bindings[19]
            , (TextView) bindings[16]
            , (TextView) bindings[21]
            , (TextView) bindings[8]
            , (TextView) bindings[14]
            );
        // Slot 0 is the root. Its tag is cleared once mapping is done, and setRootTag then tags
        // the root with this binding so the binding can be looked up from the view.
        this.rootFrameLayout = (FrameLayout) bindings[0];
        this.rootFrameLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass; until executeBindings runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set because there are no variables; any nonzero value means a
                // pass is pending.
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
        // Stores nothing and reports true for every variable id.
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
            // With no expressions to apply, a pass only clears the flags, under the same lock that
            // invalidateAll takes.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
