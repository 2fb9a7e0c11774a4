/*
 * Concrete FragmentPcWelfareBinding for a LinearLayout-rooted layout without variables.
 * mapBindings walks the tree into an 18-slot array keyed by sViewsWithIds. The array constructor
 * casts slots 1 to 17 into the superclass's name-ordered parameters and keeps slot 0 as the root.
 * Dirty tracking is one flag word: invalidateAll sets it, executeBindings clears it and
 * hasPendingBindings reads it.
 */
package com.a3733.gamebox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.a3733.gamebox.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class FragmentPcWelfareBindingImpl extends FragmentPcWelfareBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot numbers follow the order of the ids here, not the superclass parameter order; each one
    // must agree with a cast in the constructor.
    sViewsWithIds.put(R.id.llTitle, 1);
    sViewsWithIds.put(R.id.ivAvatar, 2);
    sViewsWithIds.put(R.id.tvNickname, 3);
    sViewsWithIds.put(R.id.tvRecord, 4);
    sViewsWithIds.put(R.id.appBarLayout, 5);
    sViewsWithIds.put(R.id.remainTime, 6);
    sViewsWithIds.put(R.id.tvTime, 7);
    sViewsWithIds.put(R.id.expiredToday, 8);
    sViewsWithIds.put(R.id.tvExpiredToday, 9);
    sViewsWithIds.put(R.id.ivVipBg, 10);
    sViewsWithIds.put(R.id.openVip, 11);
    sViewsWithIds.put(R.id.tvVip, 12);
    sViewsWithIds.put(R.id.ivTaskTitle, 13);
    sViewsWithIds.put(R.id.vRule, 14);
    sViewsWithIds.put(R.id.vMyTask, 15);
    sViewsWithIds.put(R.id.tabLayout, 16);
    sViewsWithIds.put(R.id.viewPager, 17);
  }

  // views
  @NonNull
  public final LinearLayout rootLinearLayout;

  public FragmentPcWelfareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 18 is the highest slot, 17, plus one for the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
  }
  public FragmentPcWelfareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, appBarLayout, the first parameter, is slot 5, and viewPager, the last, is slot
    // 17. A swapped index would fail the cast or bind the wrong view.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[5]
        , (TextView) bindings[8]
        , (ImageView) bindings[2]
        , (ImageView) bindings[13]
        , (ImageView) bindings[10]
        , (LinearLayout) bindings[1]
        , (View) bindings[11]
        , (TextView) bindings[6]
        , (TabLayout) bindings[16]
        , (TextView) bindings[9]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[7]
        , (TextView) bindings[12]
        , (View) bindings[15]
        , (View) bindings[14]
        , (ViewPager) bindings[17]
        );
    // The root stays out of the superclass fields and is kept here. Its tag is cleared and the
    // root is tagged with this binding.
    this.rootLinearLayout = (LinearLayout) bindings[0];
    this.rootLinearLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flag is set under the lock, then a rebind is requested outside it.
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
    // No variables exist, so nothing is stored and true is returned for any id.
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
