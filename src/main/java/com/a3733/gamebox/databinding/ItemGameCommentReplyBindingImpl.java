/*
 * Concrete binding for item_game_comment_reply: it finds eighteen views in one pass over the root
 * and hands them to the parent constructor. The id-to-slot table drives the mapping step. The
 * array is then cast slot by slot, with slot 0, the root, serving as clContent. No variables
 * exist, so the only state is the dirty flag, which invalidateAll sets, executeBindings clears and
 * hasPendingBindings reads, each under the instance lock.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

public class ItemGameCommentReplyBindingImpl extends ItemGameCommentReplyBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 17 must line up with the indices the second constructor reads; slot 0 is left
        // for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivAvatar, 1);
        sViewsWithIds.put(R.id.tvNickname, 2);
        sViewsWithIds.put(R.id.tvLike, 3);
        sViewsWithIds.put(R.id.llContent, 4);
        sViewsWithIds.put(R.id.tvContent, 5);
        sViewsWithIds.put(R.id.cvImage, 6);
        sViewsWithIds.put(R.id.ivImage, 7);
        sViewsWithIds.put(R.id.tvTime, 8);
        sViewsWithIds.put(R.id.tvReplyNum, 9);
        sViewsWithIds.put(R.id.replyRecyclerView, 10);
        sViewsWithIds.put(R.id.tvExpand, 11);
        sViewsWithIds.put(R.id.llLoading, 12);
        sViewsWithIds.put(R.id.tvMessage, 13);
        sViewsWithIds.put(R.id.llSub, 14);
        sViewsWithIds.put(R.id.ivBadge, 15);
        sViewsWithIds.put(R.id.tvLandLord, 16);
        sViewsWithIds.put(R.id.divideLine, 17);
    }

    /**
     * -1 marks the binding dirty from the start, before the first invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public ItemGameCommentReplyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root plus 17 table entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    public ItemGameCommentReplyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root, is passed as clContent, so that field and the root are the same
        // ConstraintLayout. The other casts follow parameter order, for example slot 17 becomes
        // divideLine.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            );
        // Because clContent is slot 0, this clears the root's tag.
        this.clContent.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag goes from -1 to 1 here and to 0 after the requested executeBindings pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending for any non-zero flag, including the starting -1.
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
        // No observed fields, so no change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Sets no view values; it only marks the binding as clean.
            mDirtyFlags = 0;
        }
    }
}
