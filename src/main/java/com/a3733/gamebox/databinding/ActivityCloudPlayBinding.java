/*
 * Holds typed references to the views of the activity_cloud_play layout, among them a FrameLayout
 * container, an icon, a ProgressBar and several TextViews for name, progress and messages, plus
 * two bindable variables: a BeanGame and a CloudPlayActivity. Instances come from the static
 * inflate or bind methods; the overloads without a component argument supply DataBindingUtil's
 * default component and forward to the deprecated ones, which pass R.layout.activity_cloud_play to
 * ViewDataBinding and cast the result. Setting a variable goes through the abstract setters, so
 * the concrete subclass decides how the value is stored and when the layout is rebound, while the
 * getters only read the stored field. The view fields are final and set once in the constructor.
 */
package com.a3733.gamebox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.a3733.cwbgamebox.ui.mine.cloudOnHook.CloudPlayActivity;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;

public abstract class ActivityCloudPlayBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final TextView ivBack;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvProgressTxt;

    @NonNull
    public final TextView tvSuffix;

    @NonNull
    public final TextView tvTip;

    /**
     * Game whose data the layout's expressions read; null until setGame is called.
     */
    @Bindable
    public BeanGame mGame;
    /**
     * Activity the layout can refer to, for example as a handler target; null until setActivity is
     * called.
     */
    @Bindable
    public CloudPlayActivity mActivity;

    /**
     * Stores the ten views in the order the subclass passes them; _localFieldCount is forwarded to
     * size ViewDataBinding's observable-field tracking.
     */
    public ActivityCloudPlayBinding(Object _bindingComponent, View _root,
                                       int _localFieldCount, FrameLayout container, TextView ivBack, ImageView ivIcon,
                                       ProgressBar progress, TextView tvMsg, TextView tvName, TextView tvProgress,
                                       TextView tvProgressTxt, TextView tvSuffix, TextView tvTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivBack = ivBack;
        this.ivIcon = ivIcon;
        this.progress = progress;
        this.tvMsg = tvMsg;
        this.tvName = tvName;
        this.tvProgress = tvProgress;
        this.tvProgressTxt = tvProgressTxt;
        this.tvSuffix = tvSuffix;
        this.tvTip = tvTip;
    }

    /**
     * Abstract, so the concrete subclass must store the game in mGame and schedule any rebind;
     * getGame only sees what that setter stored.
     */
    public abstract void setGame(@Nullable BeanGame game);

    @Nullable
    public BeanGame getGame() {
        return mGame;
    }

    /**
     * Abstract like setGame; the subclass is expected to update mActivity, which getActivity then
     * returns.
     */
    public abstract void setActivity(@Nullable CloudPlayActivity activity);

    @Nullable
    public CloudPlayActivity getActivity() {
        return mActivity;
    }

    @NonNull
    public static ActivityCloudPlayBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only lends layout parameters and may be null; with true
        // the tree is added under it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCloudPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the tree stays detached until the caller adds it.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityCloudPlayBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects what is inflated, and the cast relies on that layout resolving to
        // a subclass of this type.
        return (ActivityCloudPlayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_cloud_play,
                root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityCloudPlayBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        return (ActivityCloudPlayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_cloud_play,
                null, false, component);
    }

    public static ActivityCloudPlayBinding bind(@NonNull View view) {
        // view should be the root of an inflated activity_cloud_play layout; the variables start
        // unset and must be assigned through the setters after binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCloudPlayBinding bind(@NonNull View view,
                                                @Nullable Object component) {
        return (ActivityCloudPlayBinding)bind(component, view, R.layout.activity_cloud_play);
    }
}
