/*
 * Holds typed references to the views of layout activity_user_reset_password and offers static
 * ways to get an instance of this binding. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id. The bind overloads end in
 * ViewDataBinding.bind for a view that is already inflated. The library builds the concrete
 * subclass, so callers only handle this abstract type. The seven public view fields are set once
 * in the constructor and are final after that.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.GetCodeButton;
import com.a3733.gamebox.widget.PasswordEditText;

public abstract class ActivityUserResetPasswordBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnDeletePhone;
    @NonNull
    public final GetCodeButton btnGetCode;
    @NonNull
    public final TextView btnOk;
    @NonNull
    public final PasswordEditText etPassword;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etSecurityCode;
    /**
     * Typed as a plain View rather than a widget class, so callers must cast it themselves before
     * using anything specific to the included toolbar.
     */
    @NonNull
    public final View includeToolbar;

    /**
     * The subclass passes the views in exactly this parameter order. Adding, removing or
     * reordering a view means changing this signature and the casts in the subclass together.
     */
    public ActivityUserResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnDeletePhone, GetCodeButton btnGetCode, TextView btnOk, PasswordEditText etPassword, EditText etPhone, EditText etSecurityCode, View includeToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDeletePhone = btnDeletePhone;
        this.btnGetCode = btnGetCode;
        this.btnOk = btnOk;
        this.etPassword = etPassword;
        this.etPhone = etPhone;
        this.etSecurityCode = etSecurityCode;
        this.includeToolbar = includeToolbar;
    }

    @NonNull
    public static ActivityUserResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Takes whatever default component DataBindingUtil currently holds and delegates to the
        // two-argument form, which inflates with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUserResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root. When attachToRoot is false,
        // root only supplies layout parameters, and it may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityUserResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityUserResetPasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_reset_password, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityUserResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with a null parent and no attaching, so the root view
        // gets no layout parameters from a parent.
        return (ActivityUserResetPasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_user_reset_password, null, false, component);
    }

    public static ActivityUserResetPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityUserResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view inflated elsewhere. The cast holds because the library creates the subclass
        // registered for this layout id.
        return (ActivityUserResetPasswordBinding) ViewDataBinding.bind(component, view, R.layout.activity_user_reset_password);
    }
}
