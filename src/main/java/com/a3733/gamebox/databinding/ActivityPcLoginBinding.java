/*
 * Declares typed fields for the views of the login layout, including the binding of its nested
 * user agreement layout. Static methods inflate activity_pc_login or bind a view already inflated
 * from it. Inflation goes through ViewDataBinding.inflateInternal and binding through
 * ViewDataBinding.bind, so the library chooses the concrete instance. The overloads without a
 * component delegate with DataBindingUtil's default component.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityPcLoginBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView btnDeletePhone;
    @NonNull
    public final android.widget.TextView btnForgotPassword;
    @NonNull
    public final com.a3733.gamebox.widget.GetCodeButton btnGetCode;
    @NonNull
    public final android.widget.Button btnLogin;
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox cbSavePassword;
    @NonNull
    public final com.a3733.gamebox.widget.PasswordEditText etPassword;
    @NonNull
    public final android.widget.EditText etPhone;
    @NonNull
    public final android.widget.EditText etSecurityCode;
    /**
     * Holds a child binding rather than a view; the included layout's views are reached through
     * it, and the subclass keeps it in step with this binding.
     */
    @NonNull
    public final com.a3733.gamebox.databinding.IncludeUserAgreeBinding includeAgree;
    @NonNull
    public final android.widget.LinearLayout llCode;
    @NonNull
    public final android.widget.RelativeLayout rlAccount;
    @NonNull
    public final android.widget.LinearLayout rlPassword;
    @NonNull
    public final android.widget.RelativeLayout rlPasswordSave;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvMode;
    @NonNull
    public final android.widget.TextView tvTips;
    @NonNull
    public final android.widget.TextView tvTitle;
    /**
     * Each view is stored as given, already cast by the subclass from its mapping array.
     * _localFieldCount tells ViewDataBinding how many observed fields to track; the subclass
     * passes 1, for includeAgree.
     */
    public ActivityPcLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView btnDeletePhone
        , android.widget.TextView btnForgotPassword
        , com.a3733.gamebox.widget.GetCodeButton btnGetCode
        , android.widget.Button btnLogin
        , androidx.appcompat.widget.AppCompatCheckBox cbSavePassword
        , com.a3733.gamebox.widget.PasswordEditText etPassword
        , android.widget.EditText etPhone
        , android.widget.EditText etSecurityCode
        , com.a3733.gamebox.databinding.IncludeUserAgreeBinding includeAgree
        , android.widget.LinearLayout llCode
        , android.widget.RelativeLayout rlAccount
        , android.widget.LinearLayout rlPassword
        , android.widget.RelativeLayout rlPasswordSave
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tvMode
        , android.widget.TextView tvTips
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDeletePhone = btnDeletePhone;
        this.btnForgotPassword = btnForgotPassword;
        this.btnGetCode = btnGetCode;
        this.btnLogin = btnLogin;
        this.cbSavePassword = cbSavePassword;
        this.etPassword = etPassword;
        this.etPhone = etPhone;
        this.etSecurityCode = etSecurityCode;
        this.includeAgree = includeAgree;
        this.llCode = llCode;
        this.rlAccount = rlAccount;
        this.rlPassword = rlPassword;
        this.rlPasswordSave = rlPasswordSave;
        this.toolbar = toolbar;
        this.tvMode = tvMode;
        this.tvTips = tvTips;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ActivityPcLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the result is added to root; otherwise root only supplies layout
        // parameters, as with LayoutInflater.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPcLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Deprecated path that takes the binding component as a plain Object; inflateInternal
        // inflates the login layout and returns its binding.
        return androidx.databinding.ViewDataBinding.<ActivityPcLoginBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.activity_pc_login, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPcLoginBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent is given, so the caller must attach the returned root view itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityPcLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with root null and attachToRoot false.
        return androidx.databinding.ViewDataBinding.<ActivityPcLoginBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.activity_pc_login, null, false, component);
    }

    public static ActivityPcLoginBinding bind(@NonNull android.view.View view) {
        // Wraps an existing view inflated from the login layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPcLoginBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Returns the binding the library finds or creates for the view from the layout id, cast
        // to the login type.
        return (ActivityPcLoginBinding)bind(component, view, com.a3733.gamebox.R.layout.activity_pc_login);
    }

}
