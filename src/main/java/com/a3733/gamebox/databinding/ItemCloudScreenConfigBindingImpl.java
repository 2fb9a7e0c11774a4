/*
 * Wires the cloud screen config item: the bean's name goes into tvName, and mboundView1 is hidden
 * when the position is 0 and shown otherwise. Each setter stores a value, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings later copies and clears the flags under the
 * lock, then updates only the views whose inputs changed. setVariable routes numeric variable ids
 * to those setters.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.a3733.cwbgamebox.bean.BeanCloudScreenConfig;

public class ItemCloudScreenConfigBindingImpl extends ItemCloudScreenConfigBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final View mboundView1;

  public ItemCloudScreenConfigBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // sViewsWithIds is null because each view here is found through its binding tag; the 3 slots
    // hold the root, mboundView1 and tvName.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  public ItemCloudScreenConfigBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[2]
        );
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.mboundView1 = (android.view.View) bindings[1];
    this.mboundView1.setTag(null);
    this.tvName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is the invalidate-all bit and is part of both masks, 0x9 and 0xc, so the next pass
      // refreshes both views.
      mDirtyFlags = 0x8L;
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
    // Ids 4 and 2 are the same ids that setPos and setBean pass to notifyPropertyChanged; an
    // unknown id returns false to show it was not handled.
    if (4 == variableId) {
      setPos((Integer) variable);
    }
    else if (5 == variableId) {
      setView((View) variable);
    }
    else if (2 == variableId) {
      setBean((BeanCloudScreenConfig) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setPos(@Nullable Integer Pos) {
    this.mPos = Pos;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  public void setBean(@Nullable BeanCloudScreenConfig Bean) {
    this.mBean = Bean;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setView(@Nullable View View) {
    // Only stored: executeBindings never reads mView, so no dirty bit or rebind is needed.
    this.mView = View;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking a snapshot and resetting under the lock means a setter that runs meanwhile sets
      // fresh bits for the next pass instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Integer pos = mPos;
    com.a3733.cwbgamebox.bean.BeanCloudScreenConfig bean = mBean;
    java.lang.String beanName = null;
    boolean posZero = false;

    if ((dirtyFlags & 0x9L) != 0) {
        // safeUnbox turns a null pos into 0. Example: setPos(null) followed by a rebind with flags
        // 0x1 gives posZero true, so the view becomes GONE.
        posZero = ((long)(androidx.databinding.ViewDataBinding.safeUnbox(pos))) == (((long) 0));
        if((dirtyFlags & 0x9L) != 0) {
          if(posZero) {
                // 0x20 and 0x10 only record which branch was taken; nothing below reads them.
                dirtyFlags |= 0x20L;
          }
          else {
                dirtyFlags |= 0x10L;
          }
        }
    }
    // Only a bean change (0x4) or full invalidation (0x8) refreshes the name. A setPos(3) on its
    // own gives flags 0x1, which misses 0xc, so tvName is left as it was.
    if ((dirtyFlags & 0xcL) != 0) {
        if (bean != null) {
          // A null bean leaves beanName null, and that null is passed to setText as is.
          beanName = bean.getName();
        }
    }
    if ((dirtyFlags & 0x9L) != 0) {
      this.mboundView1.setVisibility((posZero) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
    }
    if ((dirtyFlags & 0xcL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, beanName);
    }
  }
  // dirty flag: 0x1 pos, 0x4 bean, 0x8 invalidate all; 0x10 / 0x20 record pos != 0 / pos == 0
  public long mDirtyFlags = 0xffffffffffffffffL;
}
