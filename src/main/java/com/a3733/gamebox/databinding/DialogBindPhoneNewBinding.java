/*
 * Holds typed references to the eight views of layout dialog_bind_phone_new and the static ways to
 * obtain them. Inflation goes through ViewDataBinding.inflateInternal with that layout id. Binding
 * an existing view goes through ViewDataBinding.bind. Both return the concrete subclass chosen by
 * the library, cast to this abstract type. The final view fields are assigned once in the
 * constructor.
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

public abstract class DialogBindPhoneNewBinding extends ViewDataBinding {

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
     * A LinearLayout container, so callers get the group itself rather than one widget.
     */
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final TextView tvSubmit;
    @NonNull
    public final TextView tvTitle;

    /**
     * The parameter order is alphabetical by field name, and the subclass's casts follow it
     * exactly. Changing one side without the other would assign views to the wrong fields or fail
     * the cast.
     */
    public DialogBindPhoneNewBinding(Object _bindingComponent, View _root, int _localFieldCount, GetCodeButton btnGetCode, EditText etPhone, EditText etSecurityCode, ImageView ivClose, ImageView ivTopImage, LinearLayout llContent, TextView tvSubmit, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnGetCode = btnGetCode;
        this.etPhone = etPhone;
        this.etSecurityCode = etSecurityCode;
        this.ivClose = ivClose;
        this.ivTopImage = ivTopImage;
        this.llContent = llContent;
        this.tvSubmit = tvSubmit;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogBindPhoneNewBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies DataBindingUtil's default component and delegates to the overload that inflates
        // with no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogBindPhoneNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root receives the inflated tree only when attachToRoot is true. Otherwise it just
        // provides layout parameters and may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogBindPhoneNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because the library maps this layout id to the matching subclass.
        return (DialogBindPhoneNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_bind_phone_new, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogBindPhoneNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and no attaching, so no parent layout parameters reach the
        // root view.
        return (DialogBindPhoneNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_bind_phone_new, null, false, component);
    }

    public static DialogBindPhoneNewBinding bind(@NonNull View view) {
        // For a view already inflated elsewhere, using the current default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogBindPhoneNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The component is the first argument, as ViewDataBinding.bind expects, followed by the
        // view and the layout id.
        return (DialogBindPhoneNewBinding) ViewDataBinding.bind(component, view, R.layout.dialog_bind_phone_new);
    }
}
