/*
 * Holds typed, non-null references to the seven views of a welfare play-game row, and offers
 * static factories that inflate that layout or wrap a view already inflated from it. Each factory
 * without a component argument supplies DataBindingUtil's default component and forwards to its
 * deprecated overload. That overload calls inflateInternal or bind with this row's layout id. The
 * fields are assigned once, in the constructor, from views that a subclass has found in the tree.
 */
package com.a3733.gamebox.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding for the layout item_pc_welfare_play_game.
 */
public abstract class ItemPcWelfarePlayGameBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final com.a3733.pccloud.widget.TaskButton tvBtn;
    @NonNull
    public final android.widget.TextView tvReward;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.TextView tvTaskRequest;
    @NonNull
    public final android.widget.TextView tvTimeRequest;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Views arrive in field-name order, not layout order; the implementation supplies tvBtn from
     * slot 6 and tvTitle from slot 2.
     */
    public ItemPcWelfarePlayGameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivIcon
        , com.a3733.pccloud.widget.TaskButton tvBtn
        , android.widget.TextView tvReward
        , android.widget.TextView tvStatus
        , android.widget.TextView tvTaskRequest
        , android.widget.TextView tvTimeRequest
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tvBtn = tvBtn;
        this.tvReward = tvReward;
        this.tvStatus = tvStatus;
        this.tvTaskRequest = tvTaskRequest;
        this.tvTimeRequest = tvTimeRequest;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemPcWelfarePlayGameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When root is non-null and attachToRoot is false, root lends only its layout parameters
        // and the row is not added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPcWelfarePlayGameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemPcWelfarePlayGameBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_pc_welfare_play_game, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPcWelfarePlayGameBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // No parent is passed, so the returned row has no container layout parameters until
        // something adds it.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemPcWelfarePlayGameBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ItemPcWelfarePlayGameBinding>inflateInternal(inflater, com.a3733.gamebox.R.layout.item_pc_welfare_play_game, null, false, component);
    }

    public static ItemPcWelfarePlayGameBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPcWelfarePlayGameBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up the binding for this layout id and narrows it to this type.
        return (ItemPcWelfarePlayGameBinding)bind(component, view, com.a3733.gamebox.R.layout.item_pc_welfare_play_game);
    }
}
