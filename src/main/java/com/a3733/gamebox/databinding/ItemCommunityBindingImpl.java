/*
 * Concrete binding for item_community that locates its eighteen views once and exposes them
 * through the parent's fields. A static table maps each view id to a slot number. The first
 * constructor has the library walk the root with that table and hands the resulting array to the
 * second, which casts each slot to its view type. The layout declares no variables, so the dirty
 * flag is the only state: invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * reads it, each under the instance lock.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

public class ItemCommunityBindingImpl extends ItemCommunityBinding {

    /**
     * No included layouts, so the mapping step has nothing extra to resolve.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot numbers start at 1 because slot 0 is the root, which has no entry here; each number
        // must match the index the second constructor reads, or the wrong view is cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivAvatar, 1);
        sViewsWithIds.put(R.id.tvNickname, 2);
        sViewsWithIds.put(R.id.tvTime, 3);
        sViewsWithIds.put(R.id.tvContentTitle, 4);
        sViewsWithIds.put(R.id.tvContent, 5);
        sViewsWithIds.put(R.id.nineView, 6);
        sViewsWithIds.put(R.id.cvImage, 7);
        sViewsWithIds.put(R.id.ivImage, 8);
        sViewsWithIds.put(R.id.clOriginalContent, 9);
        sViewsWithIds.put(R.id.tvOriginalReply, 10);
        sViewsWithIds.put(R.id.cvOriginalContent, 11);
        sViewsWithIds.put(R.id.ivOriginalAvatar, 12);
        sViewsWithIds.put(R.id.tvOriginalNickname, 13);
        sViewsWithIds.put(R.id.tvOriginalContent, 14);
        sViewsWithIds.put(R.id.llGame, 15);
        sViewsWithIds.put(R.id.ivGameIcon, 16);
        sViewsWithIds.put(R.id.tvGameName, 17);
    }

    /**
     * Starts at -1, with all bits set, so a fresh binding counts as pending even before the
     * constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemCommunityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: slot 0 for the root plus the 17 ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public ItemCommunityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields. The casts follow the parent constructor's parameter order, not
        // slot order; for example, slot 9 becomes clOriginalContent and slot 1 becomes ivAvatar.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[15]
            , (com.a3733.gamebox.widget.NineView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            );
        // The root is kept here because the parent has no field for it; its tag is then cleared so
        // it no longer carries the tag the layout gave it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the root view to this binding so later lookups from the view find it.
        setRootTag(root);
        // Sets the flag and requests a first rebind pass, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Trace: -1 after construction, 1 here, 0 after executeBindings;
                // hasPendingBindings returns true in the first two states.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value, including the initial -1, means a rebind is still due.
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
        // Nothing is observed, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view receives a value; the only effect is marking the binding clean.
            mDirtyFlags = 0;
        }
    }
}
