/*
 * Reusable modal message dialog with a title, message, optional tips line, cancel and commit
 * buttons and a close icon. The constructor inflates the layout from getLayoutRes(), so a subclass
 * can supply its own layout. It binds the views and blocks back-key dismissal. Callers set texts
 * and listeners before showing. Each button click runs its listener, if any, and then dismisses;
 * the close icon only dismisses. Title and tips become visible only when given non-empty text.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.FastClickUtil;

/**
 * 通用 的dialog
 */
public class CommonDialog extends Dialog {

    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.btnCommit)
    TextView btnCommit;
    @BindView(R.id.ivClose)
    ImageView ivClose;

    public Context context;
    /**
     * Each listener is optional; a null listener means its button only dismisses the dialog.
     */
    public View.OnClickListener negativeListener;
    public View.OnClickListener positiveListener;


    public CommonDialog(@NonNull Context context) {
        this(context, false);
    }


    public CommonDialog(@NonNull Context context, boolean showCancel) {
        super(context);
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        // Inflating against a throwaway FrameLayout without attaching gives the root view layout
        // params built from its XML width and height. setContentView then reuses them; without a
        // parent, getLayoutParams() would be null.
        View view = LayoutInflater.from(context).inflate(getLayoutRes(), new FrameLayout(context), false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(view, view.getLayoutParams());
        ButterKnife.bind(this, view);
        // Not cancelable: the back key cannot close the dialog, so it ends only through its own
        // buttons or a caller's dismiss.
        setCancelable(false);

        // This touches btnCancel, so it must stay after ButterKnife.bind.
        setShowNegativeBtn(showCancel);
    }

    /**
     * Layout hook; overriding it changes what the constructor inflates, but the layout must still
     * contain every bound id.
     */
    public int getLayoutRes() {
        return R.layout.dialog_common;
    }

    @OnClick({R.id.btnCancel, R.id.btnCommit, R.id.ivClose})
    @SensorsDataInstrumented
    public void onClick(View v) {
        // A click judged too fast is still reported to the tracker but otherwise ignored.
        if (FastClickUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int id = v.getId();
        if (id == R.id.btnCancel) {
            if (negativeListener != null) {
                // The listener runs before dismiss(), so it can still read the dialog's views.
                negativeListener.onClick(v);
            }
            dismiss();
        } else if (id == R.id.btnCommit) {
            if (positiveListener != null) {
                positiveListener.onClick(v);
            }
            dismiss();
        } else if (id == R.id.ivClose) {
            // The close icon dismisses without calling either listener.
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 设置取消事件相关
     */
    public void setCancelBtn(CharSequence btnRes, View.OnClickListener negativeListener) {
        btnCancel.setText(btnRes);
        this.negativeListener = negativeListener;
    }

    /**
     * 显示html流文件~~~~~
     */
    public void setHtmlMsg(String msg) {
        // Renders the message as HTML through Html.fromHtml, so simple markup shows as styled
        // text.
        tvMsg.setText(Html.fromHtml(msg));
    }

    public void setMsg(CharSequence msg) {
        tvMsg.setText(msg);
    }

    public void setTips(String tips) {
        // Null or empty tips are ignored; this neither hides nor clears a tips line shown earlier.
        if (!TextUtils.isEmpty(tips)) {
            tvTips.setText(tips);
            tvTips.setVisibility(View.VISIBLE);
        }
    }

    public void setMsgGravity(int gravity) {
        tvMsg.setGravity(gravity);
    }

    /**
     * 设置消息文字颜色
     */
    public void setMsgTextColor(int color) {
        tvMsg.setTextColor(color);
    }

    /**
     * 设置确定事件相关
     */
    public void setPositiveBtn(CharSequence btnRes, View.OnClickListener positiveListener) {
        btnCommit.setText(btnRes);
        this.positiveListener = positiveListener;
    }

    /**
     * 设置确定按钮背景
     */
    public void setPositiveBtnBg(int resid) {
        btnCommit.setBackgroundResource(resid);
    }

    /**
     * 设置是否显示取消按钮
     *
     * @param showNegativeBtn 是否显示取消按钮
     */
    public void setShowNegativeBtn(boolean showNegativeBtn) {
        btnCancel.setVisibility(showNegativeBtn ? View.VISIBLE : View.GONE);
    }

    /**
     * Writes into the layout's own title view, since the window title bar was removed. An empty
     * title leaves the view unchanged.
     */
    @Override
    public void setTitle(CharSequence resId) {
        if (!TextUtils.isEmpty(resId)) {
            tvTitle.setText(resId);
            tvTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleTextSize(float size) {
        tvTitle.setTextSize(size);
    }

    public void showCloseIcon(boolean show) {
        // Hides with GONE, so the icon also gives up its layout space.
        ivClose.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
