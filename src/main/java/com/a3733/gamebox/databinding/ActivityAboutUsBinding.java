/*
 * Holds typed references to the views of the activity_about_us layout and offers static factories
 * that either inflate that layout or attach to a view tree already inflated from it. Each overload
 * without a component argument fills in DataBindingUtil's default component and delegates to its
 * deprecated counterpart, which calls into ViewDataBinding with R.layout.activity_about_us and
 * casts the result to this type. The view fields are final and assigned once in the constructor,
 * so they can be read as soon as a factory returns.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.gamebox.R;

public abstract class ActivityAboutUsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView tvChannel;

    @NonNull
    public final TextView tvText1;

    @NonNull
    public final TextView tvText2;

    @NonNull
    public final TextView tvText3;

    @NonNull
    public final TextView tvVersion;

    /**
     * Stores each view handed in by the subclass; _localFieldCount is forwarded so ViewDataBinding
     * can size its tracking of observable fields.
     */
    public ActivityAboutUsBinding(Object _bindingComponent, View _root,
                                     int _localFieldCount, ImageView ivLogo, LinearLayout rootLayout,
                                     TextView tvChannel, TextView tvText1, TextView tvText2,
                                     TextView tvText3, TextView tvVersion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLogo = ivLogo;
        this.rootLayout = rootLayout;
        this.tvChannel = tvChannel;
        this.tvText1 = tvText1;
        this.tvText2 = tvText2;
        this.tvText3 = tvText3;
        this.tvVersion = tvVersion;
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the new tree is not added to root, and root only supplies layout
        // parameters; root may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the returned root view gets layout
        // parameters only when the caller adds it to a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityAboutUsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_about_us,
                root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        return (ActivityAboutUsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_about_us,
                null, false, component);
    }

    public static ActivityAboutUsBinding bind(@NonNull View view) {
        // The view passed in should be the root of an inflated activity_about_us layout, since the
        // lookup is keyed on that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAboutUsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityAboutUsBinding)bind(component, view, R.layout.activity_about_us);
    }
}
