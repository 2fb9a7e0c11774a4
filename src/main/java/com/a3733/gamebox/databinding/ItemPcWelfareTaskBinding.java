/*
 * Holds typed, non-null references to the seven views of a welfare task row, among them a
 * TaskButton, a TaskDownloadButton and a LinearLayout. It also offers static factories that
 * inflate that layout or wrap an existing view from it. Overloads without a component fill in
 * DataBindingUtil's default component and forward to deprecated overloads, which call
 * inflateInternal or bind with this row's layout id. A subclass finds the views and passes them to
 * the constructor, which assigns each field once.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout item_pc_welfare_task.
 */
public abstract class ItemPcWelfareTaskBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.a3733.gamebox.download.TaskDownloadButton downloadButton;
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.LinearLayout llDownload;
    @NonNull
    public final com.a3733.pccloud.widget.TaskButton tvBtn;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvReward;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Parameters follow field-name order: downloadButton comes first, though the implementation
     * takes it from the last slot, 7.
     */
    public ItemPcWelfareTaskBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.a3733.gamebox.download.TaskDownloadButton downloadButton
        , android.widget.ImageView ivIcon
        , android.widget.LinearLayout llDownload
        , com.a3733.pccloud.widget.TaskButton tvBtn
        , android.widget.TextView tvDesc
        , android.widget.TextView tvReward
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.downloadButton = downloadButton;
        this.ivIcon = ivIcon;
        this.llDownload = llDownload;
        this.tvBtn = tvBtn;
        this.tvDesc = tvDesc;
        this.tvReward = tvReward;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemPcWelfareTaskBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When root is non-null and attachToRoot is false, the row only borrows root's layout
        // parameters and stays detached.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPcWelfareTaskBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemPcWelfareTaskBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_pc_welfare_task, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPcWelfareTaskBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPcWelfareTaskBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the returned row carries no container layout parameters.
        return androidx.databinding.ViewDataBinding.<ItemPcWelfareTaskBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_pc_welfare_task, null, false, component);
    }

    public static ItemPcWelfareTaskBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPcWelfareTaskBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Resolves the binding for this layout id and narrows it to this type.
        return (ItemPcWelfareTaskBinding)bind(component, view, com.a3733.gamebox.R.layout.item_pc_welfare_task);
    }
}
