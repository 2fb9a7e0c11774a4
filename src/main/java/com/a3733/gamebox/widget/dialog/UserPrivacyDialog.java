/*
 * Shows a 300dp-wide dialog that cannot be cancelled and asks the user to accept the user
 * agreement and the privacy policy. An extra named link can be placed before those two. Both
 * constructors run initView first, so tvContent is bound before setContent builds the HTML and
 * makes its links open in a WebView activity. Either button reports the choice to the listener and
 * dismisses, and each click is then passed to the analytics tracker.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import api.ApiPaths;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.util2.DensityUtil;
import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.util.URLSpanUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class UserPrivacyDialog extends Dialog {
    @BindView(R.id.tvContent)
    TextView tvContent;

    public UserPrivacyDialog(@NonNull Context context) {
        super(context);
        initView(context);
        // Null name and URL mean no extra link, so the two-link text is kept.
        setContent(null, null);
    }

    public UserPrivacyDialog(@NonNull Context context, String moreUrlName, String moreUrl) {
        super(context);
        initView(context);
        setContent(moreUrlName, moreUrl);
    }

    public final void setContent(String moreUrlName, String moreUrl) {
        String str = String.format(
                "为了更好地保障您的合法权益，请您阅读并同意以下协议<a href=%s>《用户协议》</a>和<a href=%s>《隐私协议》</a>",
                ApiPaths.AgreementUrls.getUserAgreementUrl(),
                ApiPaths.AgreementUrls.getPrivacyPolicyUrl());


        // Both the name and the URL must be non-empty. For example, ("Terms", "") drops the extra
        // link and leaves only the two default ones.
        if(!TextUtils.isEmpty(moreUrlName) && !TextUtils.isEmpty(moreUrl)) {
            // The three %s take moreUrl, the user agreement URL and the privacy URL in that order,
            // matching the three anchors.
            str = String.format(
                    "为了更好地保障您的合法权益，请您阅读并同意以下协议<a href=%s>" +  moreUrlName + "</a>和<a href=%s>《用户协议》</a>和<a href=%s>《隐私协议》</a>",
                    moreUrl,
                    ApiPaths.AgreementUrls.getUserAgreementUrl(),
                    ApiPaths.AgreementUrls.getPrivacyPolicyUrl());
        }

        tvContent.setText(Html.fromHtml(str));
        URLSpanUtil.process(tvContent, 0xFF3888FF, false, new URLSpanUtil.UrlClickListener() {
            @Override
            public void onUrlClick(String url) {
                WebViewActivity.startNoStatusBar(getContext(), url);
            }
        });
    }

    public final void initView(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        View inflate = View.inflate(context, R.layout.dialog_user_privacy, null);
        // The width is pinned to 300dp, converted to pixels for the screen density; the height
        // follows the content.
        setContentView(inflate, new ViewGroup.LayoutParams(DensityUtil.dpToPx(300.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
        setCancelable(false);
        ButterKnife.bind(this, inflate);
    }

    /**
     * The binder wires both buttons to this method through a debouncing click listener.
     */
    @OnClick({R.id.btnNoUse, R.id.btnGotIt})
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnGotIt) {
            if (mListener != null) {
                mListener.onChoose(true);
            }
            dismiss();
        } else if (id == R.id.btnNoUse) {
            if (mListener != null) {
                mListener.onChoose(false);
            }
            dismiss();
        }
        // Runs after either branch, so a tap on either button is tracked even though the dialog
        // has already been dismissed.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * May stay null; without a listener both buttons only dismiss.
     */
    public UserPrivacyChoiceListener mListener;

    public UserPrivacyDialog setOnUserChoose(UserPrivacyChoiceListener listener) {
        mListener = listener;
        return this;
    }

    public interface UserPrivacyChoiceListener {
        void onChoose(boolean agree);
    }
}
