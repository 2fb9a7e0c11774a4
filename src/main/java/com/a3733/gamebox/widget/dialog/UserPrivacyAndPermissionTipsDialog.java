/*
 * Shows a consent dialog that cannot be cancelled. It has a welcome title, an HTML summary of how
 * user data is handled, and a checkbox whose label links to the user agreement and the privacy
 * policy. The constructor inflates the layout and binds the five views through ButterKnife, then
 * fills the text and wires the clicks, so every view is set before those steps read it. Agreeing
 * is refused with a toast while the checkbox is visible and unchecked. Otherwise agreeing clears
 * the stored show-tips flag, reports true to the listener and dismisses, while disagreeing reports
 * false and dismisses without touching the flag.
 */
package com.a3733.gamebox.widget.dialog;

import app.settings.PrefsManager;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import api.ApiPaths;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.util.URLSpanUtil;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.util2.ToastUtils2;

public class UserPrivacyAndPermissionTipsDialog extends Dialog {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.cbCheck)
    CheckBox cbCheck;
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    @BindView(R.id.tvDisAgree)
    TextView tvDisAgree;
    /**
     * Kept for the toast shown when agree is tapped with the checkbox unchecked.
     */
    public Activity activity;

    public UserPrivacyAndPermissionTipsDialog(@NonNull Activity context) {
        super(context);
        activity = context;
        // Must come before setContentView, because Android throws if a window feature is requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View contentView = View.inflate(context, R.layout.dialog_privacy_permission_tips, null);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setContentView(contentView);
        // Back press and outside taps cannot close it, so a user leaves it through the agree or
        // disagree button.
        setCancelable(false);
        ButterKnife.bind(this, contentView);

        populateContent(context);
        setupClickListeners();
    }

    public final void setupClickListeners() {
        // throttleFirst passes the first tap and drops any others in the next 1000 ms, so a double
        // tap cannot report the choice twice.
        RxView.clicks(tvAgree)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The consent check applies only while the checkbox is visible; a hidden
                        // checkbox lets agree go straight through.
                        if (cbCheck.getVisibility() == View.VISIBLE && !cbCheck.isChecked()) {
                            ToastUtils2.show(activity, "请您先阅读《用户协议》和《隐私协议》");
                            return;
                        }
                        // The flag is stored before the listener is notified, so a listener that
                        // reads the preference already sees it cleared.
                        PrefsManager.getInstance().setShowPrivacyTips(false);
                        if (mListener != null) {
                            mListener.onChoose(true);
                        }
                        dismiss();
                    }
                });

        RxView.clicks(tvDisAgree)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The show-tips flag is not changed on this path.
                        if (mListener != null) {
                            mListener.onChoose(false);
                        }
                        dismiss();
                    }
                });
    }

    public final void populateContent(Activity context) {
        tvTitle.setText("欢迎使用" + context.getString(R.string.app_name));

        String content = String.format("欢迎使用%s：", context.getString(R.string.app_name))
                + "<br>1、为了更好提供游戏推荐和游戏内容浏览、发布评论、用户注册、购买SVIP等相关服务，我们会根据您使用服务的具体功能需要，收集必要的用户信息（设备、账号信息、实名认证信息等相关信息）；"
                + "<br>2、未经授权，我们不会与第三方共享或对外提供您的信息；"
                + "<br>3、您可以访问、更正、删除您的个人信息，我们也提供注销和更正方式。";
        tvContent.setText(Html.fromHtml(content));

        String check = String.format("<b>已阅读并同意<a href=%s>《用户协议》</a>、<a href=%s>《隐私协议》</a></b>",
                ApiPaths.AgreementUrls.getUserAgreementUrl(), ApiPaths.AgreementUrls.getPrivacyPolicyUrl());
        cbCheck.setText(Html.fromHtml(check));
        // Makes the two agreement anchors in the checkbox label clickable, coloured 0xFF2879F1.
        URLSpanUtil.process(cbCheck, 0xFF2879F1, false, new URLSpanUtil.UrlClickListener() {
            @Override
            public void onUrlClick(String url) {
                // A link tap flips the checkbox before the page opens; for example, tapping a link
                // while unchecked leaves the box checked.
                cbCheck.setChecked(!cbCheck.isChecked());
                WebViewActivity.startNoStatusBar(getContext(), url);
            }
        });
    }

    /**
     * May stay null; both buttons check it and still dismiss.
     */
    public PermissionTipsChoiceListener mListener;

    public UserPrivacyAndPermissionTipsDialog setOnPrivacyChoose(PermissionTipsChoiceListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Receives true from the agree button and false from the disagree button.
     */
    public interface PermissionTipsChoiceListener {
        void onChoose(boolean choice);
    }

}
