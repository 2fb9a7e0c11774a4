package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout dialog_task_rule.
 */
public abstract class DialogTaskRuleBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.TextView tvRule;

    public DialogTaskRuleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivClose
        , android.widget.TextView tvRule
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.tvRule = tvRule;
    }

    @NonNull
    public static DialogTaskRuleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogTaskRuleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogTaskRuleBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.dialog_task_rule, root, attachToRoot, component);
    }

    @NonNull
    public static DialogTaskRuleBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogTaskRuleBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<DialogTaskRuleBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.dialog_task_rule, null, false, component);
    }

    public static DialogTaskRuleBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogTaskRuleBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (DialogTaskRuleBinding)bind(component, view, com.a3733.gamebox.R.layout.dialog_task_rule);
    }
}
