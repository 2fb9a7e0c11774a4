/*
 * Declares the abstract binding for fragment_pc_mine. It exposes 29 views from the layout as final
 * fields: user and avatar views, time counters, a history list, a function list, edit and
 * empty-state texts, a refresh layout and a scroll view. A generated subclass supplies the views
 * in constructor order and each field is assigned once. The static inflate and bind factories all
 * resolve through ViewDataBinding with the fragment_pc_mine layout id, using DataBindingUtil's
 * default component when the caller gives none.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.melsavio.libraries.widget.HMRecyclerView;
import cn.melsavio.libraries.widget.HMSwipeRefreshLayout;

import com.a3733.gamebox.R;

public abstract class FragmentPcMineBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnDebug;
    @NonNull
    public final ConstraintLayout clGameInfo;
    @NonNull
    public final ConstraintLayout clUserInfo;
    @NonNull
    public final CardView cvAvatar;
    @NonNull
    public final TextView freeTime;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivCustomerService;
    @NonNull
    public final ImageView ivHistoryArrow;
    @NonNull
    public final ImageView ivMessage;
    @NonNull
    public final ImageView ivTimeArrow;
    @NonNull
    public final ImageView ivVipBg;
    /**
     * This field is named mScrollView, while the constructor parameter that fills it is
     * nwsvScrollView. Callers must use the field name.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView mScrollView;
    /**
     * Typed as a plain View, so only View methods are reachable without a cast.
     */
    @NonNull
    public final View openVip;
    /**
     * Also a plain View, the same as openVip.
     */
    @NonNull
    public final View redMessagePoint;
    @NonNull
    public final HMSwipeRefreshLayout refreshLayout;
    @NonNull
    public final TextView remainTime;
    @NonNull
    public final HMRecyclerView rvFunction;
    @NonNull
    public final RecyclerView rvHistory;
    @NonNull
    public final TextView totalTime;
    @NonNull
    public final TextView tvEdit;
    @NonNull
    public final TextView tvEmpty;
    @NonNull
    public final TextView tvFreeTime;
    @NonNull
    public final TextView tvHistoryTitle;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvRemainTime;
    @NonNull
    public final TextView tvTimeTitle;
    @NonNull
    public final TextView tvTotalTime;
    @NonNull
    public final TextView tvUserId;
    @NonNull
    public final TextView tvVip;

    /**
     * Many parameters share a type, such as the TextViews and ImageViews. A subclass that swaps
     * two of them still compiles but binds the wrong view to a field, so the argument order must
     * match these assignments exactly.
     */
    public FragmentPcMineBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView btnDebug, ConstraintLayout clGameInfo, ConstraintLayout clUserInfo
            , CardView cvAvatar, TextView freeTime, ImageView ivAvatar, ImageView ivCustomerService
            , ImageView ivHistoryArrow, ImageView ivMessage, ImageView ivTimeArrow, ImageView ivVipBg
            , NestedScrollView nwsvScrollView, View openVip, View redMessagePoint
            , HMSwipeRefreshLayout refreshLayout, TextView remainTime, HMRecyclerView rvFunction
            , RecyclerView rvHistory, TextView totalTime, TextView tvEdit, TextView tvEmpty
            , TextView tvFreeTime, TextView tvHistoryTitle, TextView tvNickname
            , TextView tvRemainTime, TextView tvTimeTitle, TextView tvTotalTime, TextView tvUserId
            , TextView tvVip) {
        // Passes the local field count on to ViewDataBinding. The subclass decides it, and it is
        // the number of observables it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDebug = btnDebug;
        this.clGameInfo = clGameInfo;
        this.clUserInfo = clUserInfo;
        this.cvAvatar = cvAvatar;
        this.freeTime = freeTime;
        this.ivAvatar = ivAvatar;
        this.ivCustomerService = ivCustomerService;
        this.ivHistoryArrow = ivHistoryArrow;
        this.ivMessage = ivMessage;
        this.ivTimeArrow = ivTimeArrow;
        this.ivVipBg = ivVipBg;
        // This is the one assignment whose field and parameter names differ.
        this.mScrollView = nwsvScrollView;
        this.openVip = openVip;
        this.redMessagePoint = redMessagePoint;
        this.refreshLayout = refreshLayout;
        this.remainTime = remainTime;
        this.rvFunction = rvFunction;
        this.rvHistory = rvHistory;
        this.totalTime = totalTime;
        this.tvEdit = tvEdit;
        this.tvEmpty = tvEmpty;
        this.tvFreeTime = tvFreeTime;
        this.tvHistoryTitle = tvHistoryTitle;
        this.tvNickname = tvNickname;
        this.tvRemainTime = tvRemainTime;
        this.tvTimeTitle = tvTimeTitle;
        this.tvTotalTime = tvTotalTime;
        this.tvUserId = tvUserId;
        this.tvVip = tvVip;
    }

    @NonNull
    public static FragmentPcMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument inflate with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPcMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the two-argument deprecated form with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPcMineBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller places the returned root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pc_mine
                , null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentPcMineBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, inflation adds the hierarchy to root directly.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pc_mine
                , root, attachToRoot, component);
    }

    public static FragmentPcMineBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPcMineBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_pc_mine.
        return (FragmentPcMineBinding) ViewDataBinding.bind(component, view, R.layout.fragment_pc_mine);
    }
}
