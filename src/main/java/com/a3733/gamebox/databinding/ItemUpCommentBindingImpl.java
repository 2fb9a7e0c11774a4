/*
 * Concrete binding for the comment item layout, with eleven views and no variables or expressions,
 * so looking up the views in the constructor is its only real work. mapBindings fills an
 * eleven-slot array using the id table below, and the constructor casts each slot and passes it to
 * the parent. invalidateAll, hasPendingBindings and executeBindings only set, test and clear one
 * dirty flag.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.EmojiTextView;
import com.a3733.gamebox.widget.NineView;

public class ItemUpCommentBindingImpl extends ItemUpCommentBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers run from 1 to 10. Slot 0 is the root, the ConstraintLayout passed as the first
    // view argument, so this class keeps no separate root field.
    sViewsWithIds.put(R.id.ivAvatar, 1);
    sViewsWithIds.put(R.id.tvNickname, 2);
    sViewsWithIds.put(R.id.tvTime, 3);
    sViewsWithIds.put(R.id.ivMore, 4);
    sViewsWithIds.put(R.id.tvContent, 5);
    sViewsWithIds.put(R.id.nineView, 6);
    sViewsWithIds.put(R.id.tvReplyNum, 7);
    sViewsWithIds.put(R.id.tvLike, 8);
    sViewsWithIds.put(R.id.tvDevice, 9);
    sViewsWithIds.put(R.id.llReplys, 10);
  }

  public long mDirtyFlags = -1L;

  public ItemUpCommentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  public ItemUpCommentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the parent constructor's parameter order rather than slot order. Slot 4,
    // mapped from ivMore, is the third view argument, and slot 10, mapped from llReplys, is the
    // fourth. A cast that disagrees with the layout's view types fails here with
    // ClassCastException.
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[4], (LinearLayout) bindings[10], (NineView) bindings[6], (EmojiTextView) bindings[5], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[2], (TextView) bindings[7], (TextView) bindings[3]
      );
    this.clContent.setTag(null);
    setRootTag(root);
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
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
