/*
 * Exposes the views of the identity-certification form: two EditText fields, two hint TextViews, a
 * confirm Button and the outer LinearLayout. The static inflate overloads build
 * R.layout.activity_user_certification, and the bind overloads attach to a tree that already
 * exists. Overloads lacking a component pass DataBindingUtil.getDefaultComponent() to the overload
 * that takes one. The view references arrive through the constructor from a subclass that finds
 * them.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public abstract class ActivityUserCertificationBinding extends ViewDataBinding {
  @NonNull
  public final Button btnOk;

  @NonNull
  public final EditText etIdCard;

  @NonNull
  public final EditText etRealName;

  @NonNull
  public final LinearLayout llOuter;

  @NonNull
  public final TextView tvHint1;

  @NonNull
  public final TextView tvHint2;

  /**
   * The two EditText parameters and the two TextView parameters each share a type, so their order
   * must match. A swap would compile but bind the wrong field.
   */
  public ActivityUserCertificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnOk, EditText etIdCard, EditText etRealName,
      LinearLayout llOuter, TextView tvHint1, TextView tvHint2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.etIdCard = etIdCard;
    this.etRealName = etRealName;
    this.llOuter = llOuter;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
  }

  @NonNull
  public static ActivityUserCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the form is added under root. With false, root only provides layout
    // parameters.
    return ViewDataBinding.<ActivityUserCertificationBinding>inflateInternal(inflater, R.layout.activity_user_certification, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityUserCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach produce a detached form tree.
    return ViewDataBinding.<ActivityUserCertificationBinding>inflateInternal(inflater, R.layout.activity_user_certification, null, false, component);
  }

  @NonNull
  public static ActivityUserCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUserCertificationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserCertificationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base result. A different binding type for this layout id raises
    // ClassCastException.
    return (ActivityUserCertificationBinding)bind(component, view, R.layout.activity_user_certification);
  }
}
