/*
 * Binds CategoryPanel's annotated fields to its views by id and wires clicks on layoutFilterResult
 * and tvSize to target.onClick through debouncing listeners. The constructor does all lookups at
 * once, and each required view must exist. unbind nulls the fields, removes the two click
 * listeners and can run only once.
 */
package com.a3733.gamebox.widget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;

public class CategoryPanel_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  public CategoryPanel target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  public View viewLayoutFilterResult;

  public View viewTvSize;

  @UiThread
  public CategoryPanel_ViewBinding(CategoryPanel target) {
    // Passes the panel as both target and source, so ids are looked up among the panel's own
    // children.
    this(target, target);
  }

  @UiThread
  public CategoryPanel_ViewBinding(final CategoryPanel target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // description string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layoutFilterResult, "field 'layoutFilterResult' and method 'onClick'");
    target.layoutFilterResult = Utils.castView(view, R.id.layoutFilterResult, "field 'layoutFilterResult'", RelativeLayout.class);
    viewLayoutFilterResult = view;
    // DebouncingOnClickListener drops clicks that follow another too closely, on top of the
    // FastClickUtil check in onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cateClass = Utils.findRequiredViewAsType(source, R.id.cateClass, "field 'cateClass'", CategoryLayout.class);
    target.cateType = Utils.findRequiredViewAsType(source, R.id.cateType, "field 'cateType'", CategoryLayout.class);
    target.cateTheme = Utils.findRequiredViewAsType(source, R.id.cateTheme, "field 'cateTheme'", CategoryLayout.class);
    target.cateSize = Utils.findRequiredViewAsType(source, R.id.cateSize, "field 'cateSize'", CategoryLayout.class);
    target.cateOrder = Utils.findRequiredViewAsType(source, R.id.cateOrder, "field 'cateOrder'", CategoryLayout.class);
    target.layoutCate = Utils.findRequiredViewAsType(source, R.id.layoutCate, "field 'layoutCate'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSize, "field 'tvSize' and method 'onClick'");
    target.tvSize = Utils.castView(view, R.id.tvSize, "field 'tvSize'", TextView.class);
    viewTvSize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryPanel target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.layoutFilterResult = null;
    target.cateClass = null;
    target.cateType = null;
    target.cateTheme = null;
    target.cateSize = null;
    target.cateOrder = null;
    target.layoutCate = null;
    target.tvSize = null;

    // Removing the listeners drops the anonymous listeners that hold the target, so the views no
    // longer reference the panel.
    viewLayoutFilterResult.setOnClickListener(null);
    viewLayoutFilterResult = null;
    viewTvSize.setOnClickListener(null);
    viewTvSize = null;
  }
}
