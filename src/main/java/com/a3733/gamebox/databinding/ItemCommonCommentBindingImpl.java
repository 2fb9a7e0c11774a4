/*
 * Locates the comment row's views and hands them to the base class. The static table maps fifteen
 * view ids to slots 1 to 15. mapBindings fills a 16-slot array with the root ConstraintLayout in
 * slot 0, and the second constructor casts each slot into the matching base-class parameter. No
 * variables are bound, so after invalidateAll the only work left for executeBindings is clearing
 * the single dirty bit.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public class ItemCommonCommentBindingImpl extends ItemCommonCommentBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These slot numbers must agree with the indices cast in the constructor below; for example,
    // tvContent takes slot 9 and is cast to ExpandableTextView.
    sViewsWithIds.put(R.id.ivAvatar, 1);
    sViewsWithIds.put(R.id.tvNickname, 2);
    sViewsWithIds.put(R.id.llTime, 3);
    sViewsWithIds.put(R.id.tvPlayTime, 4);
    sViewsWithIds.put(R.id.tvTitleTime, 5);
    sViewsWithIds.put(R.id.tvEdit, 6);
    sViewsWithIds.put(R.id.llContainer, 7);
    sViewsWithIds.put(R.id.tvCommentTitle, 8);
    sViewsWithIds.put(R.id.tvContent, 9);
    sViewsWithIds.put(R.id.imageGridLayout, 10);
    sViewsWithIds.put(R.id.llReplys, 11);
    sViewsWithIds.put(R.id.tvReplyNum, 12);
    sViewsWithIds.put(R.id.tvLike, 13);
    sViewsWithIds.put(R.id.tvTime, 14);
    sViewsWithIds.put(R.id.bottomLine, 15);
  }

  public ItemCommonCommentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 16 covers slot 0 for the root plus slots 1 to 15 from the table above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }

  public ItemCommonCommentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (com.a3733.cwbgamebox.widget.CommonCommentGridLayout) bindings[10]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[8]
        , (com.a3733.cwbgamebox.widget.ExpandableTextView) bindings[9]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[5]
        );
    // Only the root has a tag to clear here, because the other views are found by id.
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
      // Nothing is bound to the views, so clearing the flags is the whole rebind.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
