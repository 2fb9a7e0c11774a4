/*
 * FrameLayout that switches between three state views kept at fixed child indices: 0 is the empty
 * view, 1 the error view and 2 the progress view. initLayout installs defaults in that order and
 * leaves loading visible. Callers then drive the state through startLoading, onOk and onNg, each
 * of which does nothing until all three children exist. A throttled click on the whole layout
 * reaches retryListener only while the empty or error view is showing. EmptyViewListener receives
 * the final text whenever setEmptyText or setErrorText runs.
 */
package cn.melsavio.libraries.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.melsavio.libraries.R;

import com.github.ybq.android.spinkit.style.Circle;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import listener.RetryListener;

@SuppressLint("CheckResult")
public class HMEmptyLayout extends FrameLayout {

    public static final String TAG = "HMEmptyLayout";
    /**
     * Fallback texts used whenever a caller passes null or an empty string.
     */
    public static final String DEFAULT_EMPTY_TEXT = "暂无数据";
    public static final String DEFAULT_ERROR_TEXT = "出错了，请刷新后查看";

    /**
     * While null, clicks on the empty or error state do nothing.
     */
    public RetryListener retryListener; // 重试点击监听
    /**
     * Notified by setEmptyText and setErrorText, and therefore by every onOk and onNg call that
     * gets past the child-count check.
     */
    public EmptyViewListener emptyViewListener;

    public HMEmptyLayout(Context context) {
        super(context);
        initLayout();
    }

    public HMEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public HMEmptyLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout();
    }

    /**
     * State views are found purely by index, so the add order in initLayout and the setters must
     * be kept. getChildAt returns null for a missing index.
     */
    private View getEmptyView() {
        return getChildAt(0);
    }

    private View getErrorView() {
        return getChildAt(1);
    }

    private View getProgressView() {
        return getChildAt(2);
    }

    /**
     * The default view is built with its text already set, then installed hidden in slot 0.
     */
    @SuppressLint("Range")
    private void setDefaultEmptyView(String emptyText) {
        CommonEmptyLayout layout = new CommonEmptyLayout(getContext());
        layout.showEmpty(emptyText);
        setEmptyView(layout);
    }

    private void setDefaultErrorView(String errorText) {
        CommonEmptyLayout layout = new CommonEmptyLayout(getContext());
        layout.showError(errorText);
        setErrorView(layout);
    }

    /**
     * Same as createEmptyParams but without the 40dp margin, so the view sits exactly centred.
     */
    public final LayoutParams createCenterParams() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }

    /**
     * Order matters: setErrorView needs a child at index 0 and setProgressView needs two children,
     * so the sequence must stay empty, error, progress.
     */
    public final void initLayout() {
        // 默认空视图
        setDefaultEmptyView(DEFAULT_EMPTY_TEXT);

        // 默认错误视图
        setDefaultErrorView(DEFAULT_ERROR_TEXT);

        // 默认加载中视图
        createProgressView();

        // 空视图与错误视图点击监听
        RxView.clicks(this)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Visibility is checked at click time, so clicks during loading or with
                        // content shown are ignored. throttleFirst drops further clicks for 500 ms
                        // after one passes.
                        if (getEmptyView().getVisibility() == VISIBLE
                                || getErrorView().getVisibility() == VISIBLE) {
                            if (retryListener != null) {
                                retryListener.onRetry();
                            }
                        }
                    }
                });
    }

    /**
     * The 40dp is converted using display density, for example 120 px at density 3. A centred
     * FrameLayout child is offset by its bottom margin, so the view sits that much above true
     * centre.
     */
    public final LayoutParams createEmptyParams() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getContext().getResources().getDisplayMetrics());
        return layoutParams;
    }

    /**
     * Top-aligned and horizontally centred, with the same 40dp bottom margin.
     */
    public final LayoutParams createEmptyTopParams() {

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getContext().getResources().getDisplayMetrics());
        return layoutParams;
    }

    /**
     * Returns null once slot 0 holds a custom view that is not a CommonEmptyLayout. The same
     * applies to getEmptyTextView.
     */
    public ImageView getEmptyIconView() {
        View view = getEmptyView();
        if (view instanceof CommonEmptyLayout) {
            return ((CommonEmptyLayout) view).getIconView();
        }
        return null;
    }

    public TextView getEmptyTextView() {
        View view = getEmptyView();
        if (view instanceof CommonEmptyLayout) {
            return ((CommonEmptyLayout) view).getTextView();
        }
        return null;
    }

    /**
     * Full width and content height, pinned to the top. Used for skeleton placeholders.
     */
    public final LayoutParams createSkeletonParams() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        return layoutParams;
    }

    public final LayoutParams createMatchParams() {
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        return layoutParams;
    }

    /**
     * A ProgressBar using a spinkit Circle tinted with loading_color. It is installed visible, so
     * a new layout starts in the loading state.
     */
    public final void createProgressView() {
        ProgressBar bar = new ProgressBar(getContext());
        Circle circle = new Circle();
        circle.setColor(getResources().getColor(R.color.loading_color));
        bar.setIndeterminateDrawable(circle);
        setProgressView(bar);
    }

    /**
     * 设置错误数据
     *
     * @param hasError   是否显示错误界面
     * @param errorMsg 错误数据
     */
    public void onNg(boolean hasError, String errorMsg) {
        // Fewer than three children, for example when an earlier setErrorView call was refused,
        // makes this a no-op.
        if (getChildCount() < 3) {
            return;
        }
        getProgressView().setVisibility(GONE);
        // With hasError false, all three state views end up hidden.
        getErrorView().setVisibility(hasError ? VISIBLE : GONE);
        getEmptyView().setVisibility(GONE);
        // Runs even when hasError is false, so the listener still receives onError with the
        // message or the default.
        setErrorText(errorMsg);
    }

    public void onOk() {
        // Shows content with every state view hidden, but still fires onEmpty with the default
        // text through setEmptyText(null).
        onOk(false, null);
    }

    /**
     * 设置数据是否为空
     *
     * @param empty 数据是否为空
     */
    public void onOk(boolean empty, String emptyMsg) {
        if (getChildCount() < 3) {
            return;
        }
        getProgressView().setVisibility(GONE);
        getErrorView().setVisibility(GONE);
        // As in onNg, the text is applied and the listener notified whether or not the empty view
        // is shown.
        getEmptyView().setVisibility(empty ? VISIBLE : GONE);
        setEmptyText(emptyMsg);
    }

    /**
     * 设置空视图，会移除之前的空视图，显示在中心
     */
    public void setCenterEmptyView(View emptyView, EmptyViewListener listener) {
        // Replaces slot 0. The new view stays hidden until onOk(true, ...) runs, and a null
        // listener clears the existing one.
        if (getChildCount() > 0) {
            removeViewAt(0);
        }
        emptyView.setLayoutParams(createCenterParams());
        emptyView.setVisibility(GONE);
        addView(emptyView, 0);
        emptyViewListener = listener;
    }

    public void setEmptyIcon(int resId) {
        View view = getEmptyView();
        if (view instanceof CommonEmptyLayout) {
            ((CommonEmptyLayout) view).setIcon(resId);
        }
    }

    /**
     * 设置空视图文字
     */
    public void setEmptyText(String text) {
        // Only a CommonEmptyLayout in slot 0 gets the text. Custom empty views must pick it up
        // from the onEmpty callback.
        if (TextUtils.isEmpty(text)) {
            text = DEFAULT_EMPTY_TEXT;
        }
        View view = getEmptyView();
        if (view instanceof CommonEmptyLayout) {
            ((CommonEmptyLayout) view).showEmpty(text);
        }
        if (emptyViewListener != null) {
            emptyViewListener.onEmpty(text);
        }
    }

    /**
     * 设置空视图文字
     */
    public void setEmptyTextNoBack(String text) {
        // Same as setEmptyText, but never notifies emptyViewListener.
        if (TextUtils.isEmpty(text)) {
            text = DEFAULT_EMPTY_TEXT;
        }
        View view = getEmptyView();
        if (view instanceof CommonEmptyLayout) {
            ((CommonEmptyLayout) view).showEmpty(text);
        }
    }

    /**
     * 设置空视图，会移除之前的空视图
     */
    public void setEmptyTopView(View emptyView, EmptyViewListener listener) {
        if (getChildCount() > 0) {
            removeViewAt(0);
        }
        emptyView.setLayoutParams(createEmptyTopParams());
        emptyView.setVisibility(GONE);
        addView(emptyView, 0);
        emptyViewListener = listener;
    }

    /**
     * 设置空视图，会移除之前的空视图
     */
    public void setEmptyView(View emptyView) {
        // Unlike the listener overloads, this one keeps the current emptyViewListener. initLayout
        // installs its default through it.
        if (getChildCount() > 0) {
            removeViewAt(0);
        }
        emptyView.setLayoutParams(createEmptyParams());
        emptyView.setVisibility(GONE);
        addView(emptyView, 0);
    }

    /**
     * 设置空视图，会移除之前的空视图
     */
    public void setEmptyView(View emptyView, EmptyViewListener listener) {
        if (getChildCount() > 0) {
            removeViewAt(0);
        }
        emptyView.setLayoutParams(createEmptyParams());
        emptyView.setVisibility(GONE);
        addView(emptyView, 0);
        emptyViewListener = listener;
    }

    /**
     * showError always resets the icon from connectivity, so an icon set here is replaced on the
     * next setErrorText or onNg.
     */
    public void setErrorIcon(int resId) {
        View view = getErrorView();
        if (view instanceof CommonEmptyLayout) {
            ((CommonEmptyLayout) view).setIcon(resId);
        }
    }

    /**
     * 设置错误视图文字
     */
    public void setErrorText(String text) {
        // When offline, the default error view displays the no-network text, but the listener
        // still receives this text.
        if (TextUtils.isEmpty(text)) {
            text = DEFAULT_ERROR_TEXT;
        }
        View view = getErrorView();
        if (view instanceof CommonEmptyLayout) {
            ((CommonEmptyLayout) view).showError(text);
        }
        if (emptyViewListener != null) {
            emptyViewListener.onError(text);
        }
    }

    /**
     * 设置错误视图文字
     */
    public void setErrorTextNoBack(String text) {
        if (TextUtils.isEmpty(text)) {
            text = DEFAULT_ERROR_TEXT;
        }
        View view = getErrorView();
        if (view instanceof CommonEmptyLayout) {
            ((CommonEmptyLayout) view).showError(text);
        }
    }

    public void setErrorView(View errorView) {

        // Replaces slot 1. If slot 0 is empty, the view is only logged and not added, because
        // index 1 cannot exist before index 0.
        if (getChildCount() > 1) {
            removeViewAt(1);
        }
        if (getChildCount() > 0) {
            errorView.setLayoutParams(createEmptyParams());
            errorView.setVisibility(GONE);
            addView(errorView, 1);
        } else {
            Log.e(TAG, "must add empty view first");
        }
    }

    public void setOnEmptyViewListener(EmptyViewListener listener) {
        this.emptyViewListener = listener;
    }

    public void setOnRetryListener(RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    /**
     * The new progress view is added visible, putting the layout into the loading state. It needs
     * the empty and error views in place first.
     */
    public void setProgressView(View progressView) {

        if (getChildCount() > 2) {
            removeViewAt(2);
        }
        if (getChildCount() > 1) {
            progressView.setLayoutParams(createEmptyParams());
            progressView.setVisibility(VISIBLE);
            addView(progressView, 2);
        } else {
            Log.e(TAG, "must add empty view and error view first");
        }
    }

    /**
     * Differs from setProgressView only in using full-width, top-aligned params.
     */
    public void setSkeletonProgressView(View progressView) {

        if (getChildCount() > 2) {
            removeViewAt(2);
        }
        if (getChildCount() > 1) {
            progressView.setLayoutParams(createSkeletonParams());
            progressView.setVisibility(VISIBLE);
            addView(progressView, 2);
        } else {
            Log.e(TAG, "must add empty view and error view first");
        }
    }

    /**
     * Differs from setProgressView only in filling the whole layout.
     */
    public void setSkeletonProgressView2(View progressView) {

        if (getChildCount() > 2) {
            removeViewAt(2);
        }
        if (getChildCount() > 1) {
            progressView.setLayoutParams(createMatchParams());
            progressView.setVisibility(VISIBLE);
            addView(progressView, 2);
        } else {
            Log.e(TAG, "must add empty view and error view first");
        }
    }

    /**
     * 设置进度条
     *
     * @param loading 是否显示进度条
     */
    public void startLoading(boolean loading) {
        // startLoading(false) hides all three state views, leaving the content visible.
        if (getChildCount() < 3) {
            return;
        }
        getEmptyView().setVisibility(View.GONE);
        getErrorView().setVisibility(View.GONE);
        getProgressView().setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * Both callbacks receive the text after default substitution, not the text shown on screen.
     */
    public interface EmptyViewListener {
        void onEmpty(String message);

        void onError(String message);
    }
}
