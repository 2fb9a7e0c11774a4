/*
 * Fills ActivityPublishBinding's fields for activity_publish. A static table gives sixteen view
 * ids the slots 1 to 16, mapBindings fills a 17-slot array from the root view, and the second
 * constructor passes the slots in the parent's parameter order. The root ConstraintLayout in slot
 * 0 stays in this class as rootLayout. No variables are tracked, so the rebind cycle only sets and
 * clears one dirty bit.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public class ActivityPublishBindingImpl extends ActivityPublishBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // includeToolbar takes slot 1 and is passed to the parent as a plain View.
    sViewsWithIds.put(R.id.includeToolbar, 1);
    sViewsWithIds.put(R.id.tvComment, 2);
    sViewsWithIds.put(R.id.tvStrategy, 3);
    sViewsWithIds.put(R.id.tvAskQuestion, 4);
    sViewsWithIds.put(R.id.etTitle, 5);
    sViewsWithIds.put(R.id.tvTitleLimit, 6);
    sViewsWithIds.put(R.id.vLine, 7);
    sViewsWithIds.put(R.id.publishTagView, 8);
    sViewsWithIds.put(R.id.editor, 9);
    sViewsWithIds.put(R.id.llBottom, 10);
    sViewsWithIds.put(R.id.ivImage, 11);
    sViewsWithIds.put(R.id.ivBold, 12);
    sViewsWithIds.put(R.id.ivItalic, 13);
    sViewsWithIds.put(R.id.ivUnderline, 14);
    sViewsWithIds.put(R.id.tvPublish, 15);
    sViewsWithIds.put(R.id.durationCb, 16);
  }
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ActivityPublishBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 17 slots: index 0 for the root plus ids 1 to 16.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  public ActivityPublishBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the parent constructor, not the slot numbers. For example,
    // bindings[16], the durationCb CheckBox, is passed first. Four ImageViews and five TextViews
    // share types, so reordering them would compile but swap views.
    super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[16]
            , (com.a3733.gamebox.widget.styleedittext.HMStyleEditText) bindings[9]
            , (android.widget.EditText) bindings[5]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[10]
            , (com.a3733.gamebox.widget.styleedittext.PublishTagView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            );
    // The root is read from slot 0 and kept here. Clearing its tag precedes setRootTag, which
    // stores this binding on root.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1L is the single flag bit; requestRebind leads to executeBindings, which resets it.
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
    // Nothing is observed, so field changes never request a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  /**
   * The field starts all ones; the constructor's invalidateAll narrows it to 0x1L.
   */
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
