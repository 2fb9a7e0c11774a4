/*
 * Holds typed references to the nine views of layout dialog_bind_game_box_account. It provides
 * static inflate and bind entry points that return this abstract type. Each inflate path reaches
 * ViewDataBinding.inflateInternal with the layout id, and each bind path reaches
 * ViewDataBinding.bind for a view that is already inflated. The library supplies the concrete
 * subclass. The view fields are public and final, assigned once in the constructor.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.GetCodeButton;

public abstract class DialogBindGameBoxAccountBinding extends ViewDataBinding {

    @NonNull
    public final GetCodeButton btnGetCode;
    @NonNull
    public final EditText etPhone;
    @NonNull
    public final EditText etSecurityCode;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivTopImage;
    /**
     * A LinearLayout rather than a single widget, so callers can treat it as a container.
     */
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final TextView tvMsg;
    @NonNull
    public final TextView tvSubmit;
    @NonNull
    public final TextView tvTitle;

    /**
     * The subclass casts each view and passes it in this parameter order, which is alphabetical by
     * field name. A new view needs a parameter here and a matching cast in the subclass at the
     * same position.
     */
    public DialogBindGameBoxAccountBinding(Object _bindingComponent, View _root, int _localFieldCount, GetCodeButton btnGetCode, EditText etPhone, EditText etSecurityCode, ImageView ivClose, ImageView ivTopImage, LinearLayout llContent, TextView tvMsg, TextView tvSubmit, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGetCode = btnGetCode;
        this.etPhone = etPhone;
        this.etSecurityCode = etSecurityCode;
        this.ivClose = ivClose;
        this.ivTopImage = ivTopImage;
        this.llContent = llContent;
        this.tvMsg = tvMsg;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogBindGameBoxAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // Fills in the current default component from DataBindingUtil and delegates to the form
        // that inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBindGameBoxAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true, root must be non-null and receives the inflated tree. If it is
        // false, root only lends layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBindGameBoxAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the library mapping this layout id to the subclass that extends this
        // type.
        return (DialogBindGameBoxAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_bind_game_box_account, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogBindGameBoxAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with no attaching, so the dialog's root view has no layout parameters from
        // a parent.
        return (DialogBindGameBoxAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_bind_game_box_account, null, false, component);
    }

    public static DialogBindGameBoxAccountBinding bind(@NonNull View view) {
        // For a view tree that was inflated elsewhere. It uses the default component in the same
        // way the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBindGameBoxAccountBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the component first, matching ViewDataBinding.bind's argument order, then the
        // view and the layout id.
        return (DialogBindGameBoxAccountBinding) ViewDataBinding.bind(component, view, R.layout.dialog_bind_game_box_account);
    }
}
