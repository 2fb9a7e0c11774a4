/*
 * An abstract dialog shell that inflates a common frame with a title bar and a close icon, then
 * places the subclass layout inside the inner container. The constructor calls the subclass hooks
 * in a fixed order: getLayoutId, view binding, initViews, initListeners, and finally
 * getDialogTitle. This runs before the subclass's own field initializers. Every setContentView
 * overload is redirected into the container, so the title bar always stays.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public abstract class BaseDialog extends Dialog {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivClose)
    ImageView ivClose;
    /**
     * Holds the subclass content; each setContentView overload replaces its children.
     */
    public FrameLayout container;

    public Activity activity;

    public BaseDialog(Activity context) {
        super(context);
        activity = context;
        View v = View.inflate(context, R.layout.dialog_base_layout, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // super is required here because the overridden setContentView writes into container,
        // which is still null at this point.
        super.setContentView(v);

        // A virtual call from the constructor, so the subclass must return an id that does not
        // depend on its own fields.
        View contentView = View.inflate(context, getLayoutId(), null);
        container = v.findViewById(R.id.contanner);
        container.addView(contentView);

        // Binding on the outer view covers the title bar and the nested content, because the
        // content is already in the container.
        ButterKnife.bind(this, v);
        initViews();
        initListeners();

        // The title is read after initViews, so a subclass can base it on state set there; a null
        // title keeps the layout's text.
        setTitle(getDialogTitle());

        // Close icon clicks are throttled to the first one per 1000 ms.
        RxView.clicks(ivClose).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });
    }

    public abstract @LayoutRes int getLayoutId();

    public abstract String getDialogTitle();

    public abstract void initViews();

    public abstract void initListeners();

    public String getString(TextView t) {
        // Trimmed, so input of only spaces counts as empty when passed to isEmpty.
        return t.getText().toString().trim();
    }

    public boolean isEmpty(String str) {
        // True for null or for a length of 0.
        return TextUtils.isEmpty(str);
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        View v = View.inflate(getContext(), layoutResID, null);
        container.removeAllViews();
        container.addView(v);
    }

    @Override
    public void setContentView(@NonNull View view) {
        container.removeAllViews();
        container.addView(view);
    }

    @Override
    public void setContentView(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {
        container.removeAllViews();
        container.addView(view, params);
    }
    /**
     * Writes to the custom tvTitle, since the window title is hidden by FEATURE_NO_TITLE; null is
     * ignored.
     */
    public void setTitle(String title) {
        if (title != null)
            tvTitle.setText(title);
    }
}
