/*
 * Declares the abstract binding for fragment_pc_home_rank_tab. It holds an empty-state layout, a
 * LinearLayout wrapping the tabs, a TabLayout and a NoScrollViewPager. The subclass sets these
 * final fields once. Every static factory inflates or binds through ViewDataBinding with this
 * layout id, falling back to DataBindingUtil's default component when none is given.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.melsavio.libraries.widget.HMEmptyLayout;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.NoScrollViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentPcHomeRankTabBinding extends ViewDataBinding {
    @NonNull
    public final HMEmptyLayout emptyLayout;
    @NonNull
    public final LinearLayout llTabLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final NoScrollViewPager viewPager;

    /**
     * Parameter order is the contract with the subclass, which reads each view from its own array
     * slot before passing it here.
     */
    public FragmentPcHomeRankTabBinding(Object _bindingComponent, View _root, int _localFieldCount
            , HMEmptyLayout emptyLayout, LinearLayout llTabLayout, TabLayout tabLayout
            , NoScrollViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyLayout = emptyLayout;
        this.llTabLayout = llTabLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static FragmentPcHomeRankTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the four-argument inflate with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPcHomeRankTabBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent: the result is not attached and gets no layout params from a
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentPcHomeRankTabBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object component) {
        // Both single-inflater paths end here with a null root and false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pc_home_rank_tab
                , null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentPcHomeRankTabBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the new hierarchy is added to root during inflation.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_pc_home_rank_tab
                , root, attachToRoot, component);
    }

    public static FragmentPcHomeRankTabBinding bind(@NonNull View view) {
        // Wraps an already inflated view, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPcHomeRankTabBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view came from fragment_pc_home_rank_tab.
        return (FragmentPcHomeRankTabBinding) ViewDataBinding.bind(component, view, R.layout.fragment_pc_home_rank_tab);
    }
}
