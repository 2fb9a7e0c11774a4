/*
 * Builds the cloud-comment binding by filling a twelve-slot array from the view ids in a static
 * table. Each slot is then cast and passed to the superclass constructor. Unlike the home and
 * library bindings, the layout root here is itself a bound field, so no separate root field is
 * kept. The dirty-flag methods track a pending rebind that has nothing to bind.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

public class FragmentPcCloudCommentBindingImpl extends FragmentPcCloudCommentBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids fill slots 1 to 11. Slot 0 is the root and needs no entry, which gives the size of
        // 12 used below.
        sViewsWithIds.put(R.id.bgThumbImage, 1);
        sViewsWithIds.put(R.id.clGameInfo, 2);
        sViewsWithIds.put(R.id.ivGameIcon, 3);
        sViewsWithIds.put(R.id.tvGameName, 4);
        sViewsWithIds.put(R.id.tvType, 5);
        sViewsWithIds.put(R.id.appBarLayout, 6);
        sViewsWithIds.put(R.id.ablContent, 7);
        sViewsWithIds.put(R.id.llTop, 8);
        sViewsWithIds.put(R.id.tabLayout, 9);
        sViewsWithIds.put(R.id.sortTabLayout, 10);
        sViewsWithIds.put(R.id.viewPager, 11);
    }

    public FragmentPcCloudCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentPcCloudCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass parameters. Slot 7 goes first as ablContent, and slot 0
        // (the root) goes seventh as mTargetViewCorLayout. Slot 10 precedes slot 9 because
        // sortTabLayout sorts before tabLayout.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[7]
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.a3733.gamebox.widget.NoScrollViewPager) bindings[11]
            );
        // The root came from slot 0, so its marker tag is cleared through the superclass field.
        this.mTargetViewCorLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and every id and value is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are registered (the count passed to super is 0), so there is no change
        // to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public  long dirtyFlags = 0xffffffffffffffffL;
}
