/*
 * Holds typed references to the views of the activity_add_steam_account layout, among them an
 * account EditText, two PasswordEditText fields and the LinearLayout that wraps the second
 * password field. Callers obtain an instance through the static inflate or bind methods; the
 * overloads without a component argument supply DataBindingUtil's default component and forward to
 * the deprecated overloads, which pass R.layout.activity_add_steam_account to ViewDataBinding and
 * cast the result back to this type. Every view field is final and set once in the constructor, so
 * its reference does not change for the life of the binding.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.PasswordEditText;

public abstract class ActivityAddSteamAccountBinding extends ViewDataBinding {

    @NonNull
    public final TextView btnOk;

    @NonNull
    public final EditText etAccount;

    @NonNull
    public final PasswordEditText etPassword;

    @NonNull
    public final PasswordEditText etPasswordAgain;

    @NonNull
    public final LinearLayout llPassWordAgain;

    /**
     * Assigns the views in the order the subclass passes them; _localFieldCount goes to
     * ViewDataBinding to size its observable-field tracking.
     */
    public ActivityAddSteamAccountBinding(Object _bindingComponent, View _root,
                                             int _localFieldCount, TextView btnOk, EditText etAccount,
                                             PasswordEditText etPassword, PasswordEditText etPasswordAgain,
                                             LinearLayout llPassWordAgain) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOk = btnOk;
        this.etAccount = etAccount;
        this.etPassword = etPassword;
        this.etPasswordAgain = etPasswordAgain;
        this.llPassWordAgain = llPassWordAgain;
    }

    @NonNull
    public static ActivityAddSteamAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added under root; with false, root only
        // lends layout parameters and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddSteamAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the result is detached and has no container layout
        // parameters yet.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAddSteamAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout is inflated, and the cast relies on that layout mapping
        // to a subclass of this type.
        return (ActivityAddSteamAccountBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_add_steam_account, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityAddSteamAccountBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable Object component) {
        return (ActivityAddSteamAccountBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_add_steam_account, null, false, component);
    }

    public static ActivityAddSteamAccountBinding bind(@NonNull View view) {
        // Wraps an existing view tree; view should be the root of an inflated
        // activity_add_steam_account layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddSteamAccountBinding bind(@NonNull View view,
                                                      @Nullable Object component) {
        // Looks the binding up by this layout id before casting, so a view from another layout
        // does not yield this type.
        return (ActivityAddSteamAccountBinding)bind(component, view, R.layout.activity_add_steam_account);
    }
}
