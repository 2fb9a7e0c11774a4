/*
 * Maps an inflated view_comment_reply2 tree onto its base binding: seven child ids take slots 1 to
 * 7 in the table's order, and the root ConstraintLayout takes slot 0 and doubles as clContent. The
 * constructor then clears the root tag, registers the binding on the root and queues the first
 * rebind. That rebind has no expressions, so executeBindings only zeroes mDirtyFlags.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public class ViewCommentReply2BindingImpl extends ViewCommentReply2Binding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvContent, 1);
    sViewsWithIds.put(R.id.cvImage, 2);
    sViewsWithIds.put(R.id.ivImage, 3);
    sViewsWithIds.put(R.id.tvAll, 4);
    sViewsWithIds.put(R.id.tvDate, 5);
    sViewsWithIds.put(R.id.tvLike, 6);
    sViewsWithIds.put(R.id.tvReplyNum, 7);
  }

  public ViewCommentReply2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Eight slots are needed: the root plus the seven ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public ViewCommentReply2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The order follows the base parameters, so slots are not sequential here: tvContent is slot 1
    // but the fifth argument, while cvImage is slot 2 and the second argument.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.cardview.widget.CardView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        );
    this.clContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Any earlier bits are replaced by the single pending flag, not merged with it.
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
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
