/*
 * Empty/error panel built from a shared layout that BaseView inflates. It exposes the icon,
 * message and retry views. showEmpty fills the message and hides the retry button. showError picks
 * its icon, and possibly its message, from current connectivity and shows the retry button.
 */
package cn.melsavio.libraries.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melsavio.libraries.R;

import app.util2.NetworkUtils2;

@SuppressLint("CheckResult")
public class CommonEmptyLayout extends BaseView {
    public ImageView iconView;
    public TextView textView;
    public TextView retryButton;

    public CommonEmptyLayout(@NonNull Context context) {
        super(context);
        initViews();
    }

    public CommonEmptyLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CommonEmptyLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_new_common_empty;
    }

    /**
     * findViewById succeeds here only because the BaseView constructor has already inflated the
     * layout, which is why each constructor calls this after super(...).
     */
    public final void initViews(){
        iconView=(ImageView)findViewById(R.id.ivIcon);
        textView=(TextView)findViewById(R.id.tvMsg);
        retryButton=(TextView)findViewById(R.id.btnRetry);
    }

    public ImageView getIconView() {
        return iconView;
    }

    public TextView getTextView() {
        return textView;
    }

    public void setIcon(int resId){
        iconView.setImageResource(resId);
    }

    public void setRetryText() {
        retryButton.setText("重试");
    }

    /**
     * Null or empty text falls back to the default retry label.
     */
    public void setRetryText(String retryText) {
        if (TextUtils.isEmpty(retryText)) {
            retryText = "重试";
        }
        retryButton.setText(retryText);
    }

    /**
     * Leaves the icon as it is, so an icon set through setIcon survives.
     */
    public void showEmpty(String message){
        if (TextUtils.isEmpty(message)){
            message = "暂无数据";
        }
        textView.setText(message);
        retryButton.setVisibility(GONE);
    }

    /**
     * With no connectivity, the caller's message is replaced. For example, showError("timeout")
     * shows the no-network text offline and "timeout" online, and an empty message online shows
     * the generic error text.
     */
    public void showError(String message){
        if (!NetworkUtils2.isNetworkAvailable(getContext(),false)){
            iconView.setImageResource(R.mipmap.ic_common_no_network);
            message = "无网络，请检查网络设置";
        } else {
            iconView.setImageResource(R.mipmap.ic_common_error);
        }
        if (TextUtils.isEmpty(message)){
            message = "出错了，请刷新后查看";
        }
        textView.setText(message);
        retryButton.setVisibility(VISIBLE);
    }
}
