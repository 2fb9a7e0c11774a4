/*
 * Builds the view binding for the cloud game detail screen. A static table gives 35 view ids fixed
 * slots 1 to 35 in a 36-slot array, and mapBindings fills that array from the inflated tree. The
 * second constructor casts each slot into the superclass's view fields and keeps slot 0, the root
 * ConstraintLayout, for itself. Nothing is bound to data, so the dirty flag only records that a
 * rebind was asked for, and executeBindings just clears it.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.a3733.cwbgamebox.widget.vp.AutoHeightViewPager;
import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.RadiusFrameLayout;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import eightbitlab.com.blurview.BlurView;

public class FragmentPcCloudGameDetailBindingImpl extends FragmentPcCloudGameDetailBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Starts with every bit set, so the binding reads as pending even before the constructor's
     * invalidateAll sets the flag to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Keys are resource ids and values are slots in the bindings array. Slot 0 is left for the
        // root, so numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bgThumbImage, 1);
        sViewsWithIds.put(R.id.blurView, 2);
        sViewsWithIds.put(R.id.albumViewPager, 3);
        sViewsWithIds.put(R.id.flTab, 4);
        sViewsWithIds.put(R.id.albumTabLayout, 5);
        sViewsWithIds.put(R.id.mTargetViewCorLayout, 6);
        sViewsWithIds.put(R.id.mTargetView, 7);
        sViewsWithIds.put(R.id.scrollView, 8);
        sViewsWithIds.put(R.id.clCenterSub, 9);
        sViewsWithIds.put(R.id.centerSub, 10);
        sViewsWithIds.put(R.id.clCenterDetail, 11);
        sViewsWithIds.put(R.id.glBottom, 12);
        sViewsWithIds.put(R.id.ivGameIcon, 13);
        sViewsWithIds.put(R.id.tvGameName, 14);
        sViewsWithIds.put(R.id.tvType, 15);
        sViewsWithIds.put(R.id.llUpLayout, 16);
        sViewsWithIds.put(R.id.tvYou, 17);
        sViewsWithIds.put(R.id.upAvatarIv, 18);
        sViewsWithIds.put(R.id.tvUShare, 19);
        sViewsWithIds.put(R.id.ivBgScore, 20);
        sViewsWithIds.put(R.id.tvScore, 21);
        sViewsWithIds.put(R.id.tvCommentNum2, 22);
        sViewsWithIds.put(R.id.llContent, 23);
        sViewsWithIds.put(R.id.introHorizontalTag, 24);
        sViewsWithIds.put(R.id.introLayoutTag, 25);
        sViewsWithIds.put(R.id.elJieshao, 26);
        sViewsWithIds.put(R.id.tvWarmHintTitle, 27);
        sViewsWithIds.put(R.id.tvWarmHint, 28);
        sViewsWithIds.put(R.id.clCommentLayout, 29);
        sViewsWithIds.put(R.id.tvComment, 30);
        sViewsWithIds.put(R.id.tvCommentNum, 31);
        sViewsWithIds.put(R.id.tvToComment, 32);
        sViewsWithIds.put(R.id.ivCommentAd, 33);
        sViewsWithIds.put(R.id.rvComment, 34);
        sViewsWithIds.put(R.id.tvCheckAllComment, 35);
    }

    public FragmentPcCloudGameDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the array length: the root at slot 0 plus the 35 mapped ids. An id added to the
        // table with a slot of 36 or more would fall outside the array unless this number grows
        // too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36,
                sIncludes, sViewsWithIds));
    }

    public FragmentPcCloudGameDetailBindingImpl(DataBindingComponent bindingComponent, View root,
                                                 Object[] bindings) {
        // The local field count is 0 because no observable objects are tracked. Each cast must use
        // the slot the static table gave that view. For example, albumTabLayout is put at 5 and is
        // read from bindings[5] as a TabLayout. A wrong slot either throws ClassCastException or
        // hands the wrong view to a field.
        super(bindingComponent, root, 0, (TabLayout) bindings[5]
                , (AutoHeightViewPager) bindings[3]
                , (ImageView) bindings[1]
                , (BlurView) bindings[2]
                , (View) bindings[10]
                , (ConstraintLayout) bindings[11]
                , (ConstraintLayout) bindings[9]
                , (ConstraintLayout) bindings[29]
                , (ExpandableTextView) bindings[26]
                , (FrameLayout) bindings[4]
                , (Guideline) bindings[12]
                , (HorizontalScrollView) bindings[24]
                , (LinearLayout) bindings[25]
                , (ImageView) bindings[20]
                , (ShapeableImageView) bindings[33]
                , (ImageView) bindings[13]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[16]
                , (RadiusFrameLayout) bindings[7]
                , (CoordinatorLayout) bindings[6]
                , (RecyclerView) bindings[34]
                , (NestedScrollView) bindings[8]
                , (TextView) bindings[35]
                , (TextView) bindings[30]
                , (TextView) bindings[31]
                , (TextView) bindings[22]
                , (TextView) bindings[14]
                , (TextView) bindings[21]
                , (TextView) bindings[32]
                , (TextView) bindings[15]
                , (TextView) bindings[19]
                , (TextView) bindings[28]
                , (TextView) bindings[27]
                , (TextView) bindings[17]
                , (ImageView) bindings[18]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that inflation left on the root. setRootTag then stores this binding on
        // the root view, where a later bind call can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so executeBindings runs at least once
        // after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, because a full invalidation is the only dirty reason this
            // binding records.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The value is ignored and true is returned for any variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, change callbacks never mark the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view values are written here. Clearing the flags makes hasPendingBindings return
            // false until invalidateAll is called again.
            mDirtyFlags = 0;
        }
    }
}
