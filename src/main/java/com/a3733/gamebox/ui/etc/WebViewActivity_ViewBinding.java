/*
 * Binds WebViewActivity's view fields under a source view. These cover a week/month card header,
 * the toolbar, the swipe-refresh layout, the web view, title and close controls, a progress bar,
 * an image and a load layout. Four clickable views (the card's back, close and action images, and
 * btnClose) get debouncing listeners that call the activity's onClick. Those four are also kept
 * here so unbind can detach them. Every lookup is required, so a missing id throws during
 * construction. unbind nulls all fields and listeners and throws if called twice.
 */
package com.a3733.gamebox.ui.etc;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.DetailLoadCommonLayout;

public class WebViewActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value means the bindings have already been released.
     */
    public WebViewActivity target;

    /**
     * The four views below are held only so that unbind can clear their click listeners.
     */
    public View weekMonthBackView;
    public View weekMonthCloseView;
    public View weekMonthActionView;
    public View closeButtonView;

    @UiThread
    public WebViewActivity_ViewBinding(WebViewActivity target) {
        // Resolves views from the window decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
        this.target = target;
        View view;

        // rootView is bound as a plain View without a type check, unlike the typed lookups that
        // follow.
        target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
        target.rlWeekMonthCard = Utils.findRequiredViewAsType(source, R.id.rlWeekMonthCard, "field 'rlWeekMonthCard'", RelativeLayout.class);
        // Looks up the view untyped first, so the same reference can be cast into the field and
        // also given a listener.
        view = Utils.findRequiredView(source, R.id.ivWeekMonthBack, "field 'ivWeekMonthBack' and method 'onClick'");
        target.ivWeekMonthBack = Utils.castView(view, R.id.ivWeekMonthBack, "field 'ivWeekMonthBack'", ImageView.class);
        weekMonthBackView = view;
        // Each clickable view goes to the single onClick, which must tell them apart by view id.
        // The debouncing listener ignores a click fired right after another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivWeekMonthClose, "field 'ivWeekMonthClose' and method 'onClick'");
        target.ivWeekMonthClose = Utils.castView(view, R.id.ivWeekMonthClose, "field 'ivWeekMonthClose'", ImageView.class);
        weekMonthCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.tvWeekMonthTitle = Utils.findRequiredViewAsType(source, R.id.tvWeekMonthTitle, "field 'tvWeekMonthTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivWeekMonthAction, "field 'ivWeekMonthAction' and method 'onClick'");
        target.ivWeekMonthAction = Utils.castView(view, R.id.ivWeekMonthAction, "field 'ivWeekMonthAction'", ImageView.class);
        weekMonthActionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The layout id is toolbar while the field is mToolbar. The description string names the
        // field so a lookup failure points to it.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
        // btnClose is stored as an untyped View, so it needs no castView step, unlike the image
        // buttons above.
        view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
        target.btnClose = view;
        closeButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.ivQiyu = Utils.findRequiredViewAsType(source, R.id.ivQiyu, "field 'ivQiyu'", ImageView.class);
        // Any id missing from the activity's layout makes this constructor throw, so every id
        // bound here must exist in that layout.
        target.mDetailLoadLayout = Utils.findRequiredViewAsType(source, R.id.mDetailLoadLayout, "field 'mDetailLoadLayout'", DetailLoadCommonLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WebViewActivity target = this.target;
        // A second unbind fails here instead of calling setOnClickListener on views already set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity's view fields are null, so any code that uses them after unbind
        // will see nulls.
        target.rootView = null;
        target.rlWeekMonthCard = null;
        target.ivWeekMonthBack = null;
        target.ivWeekMonthClose = null;
        target.tvWeekMonthTitle = null;
        target.ivWeekMonthAction = null;
        target.mToolbar = null;
        target.swipeRefreshLayout = null;
        target.webView = null;
        target.tvTitle = null;
        target.ivClose = null;
        target.btnClose = null;
        target.progressBar = null;
        target.ivQiyu = null;
        target.mDetailLoadLayout = null;

        // Detaching before dropping the reference stops these views from calling back into the
        // released activity.
        weekMonthBackView.setOnClickListener(null);
        weekMonthBackView = null;
        weekMonthCloseView.setOnClickListener(null);
        weekMonthCloseView = null;
        weekMonthActionView.setOnClickListener(null);
        weekMonthActionView = null;
        closeButtonView.setOnClickListener(null);
        closeButtonView = null;
    }
}
