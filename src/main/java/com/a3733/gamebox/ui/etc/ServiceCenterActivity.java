/*
 * Shows the customer service screen. On creation it reads the kefu config from IndexConfig and
 * writes the QQ and QQ group numbers into their labels. Taps on the three action labels open a
 * contact, copy the group number, or copy the phone label's text. Two static helpers build the
 * service address with the channel as agent_id: one puts it in a query string, the other sends it
 * as a request header to WebViewActivity. The generated binding class forwards clicks to onClick,
 * and onCreate reads the bound TextView fields only after super.onCreate.
 */
package com.a3733.gamebox.ui.etc;

import app.helper.KefuContactHelper;
import app.settings.ChannelManager;
import app.settings.IndexConfig;
import app.util2.ClipboardUtil;
import app.util2.FastClickUtil;

import api.ApiPaths;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanConfigKefu;
import com.a3733.gamebox.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class ServiceCenterActivity extends BaseActivity {

    @BindView(R.id.tvKefuQQNum)
    TextView tvKefuQQNum;
    @BindView(R.id.tvContactMe)
    TextView tvContactMe;
    @BindView(R.id.tvQQGroupNum)
    TextView tvQQGroupNum;
    @BindView(R.id.tvJoinGroup)
    TextView tvJoinGroup;
    @BindView(R.id.tvKefuTelNum)
    TextView tvKefuTelNum;
    @BindView(R.id.tvCall)
    TextView tvCall;

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_center;
    }

    @Override
    public void setupToolbar(Toolbar toolbar) {
        toolbar.setTitle(R.string.customer_service_center);
        super.setupToolbar(toolbar);
    }

    @Override
    public void initData2() {

    }

    /**
     * Appends each map entry as key=value followed by '&'. With the single agent_id entry, a base
     * URL B and channel C give B?agent_id=C.
     */
    public static String getServiceCenterUrl() {
        Map<String, String> data = new HashMap<>();
        data.put("agent_id", ChannelManager.getInstance().getChannel());

        // 拼接
        StringBuilder params = new StringBuilder();
        params.append(ApiPaths.ServiceUrls.getKefuUrl()).append("?");
        for (String key : data.keySet()) {
            params.append(key).append("=").append(data.get(key)).append("&");
        }
        // Drops the trailing '&'. If the map were empty, this would remove the '?' instead.
        params.deleteCharAt(params.length() - 1);
        return params.toString();
    }

    public static void start(Context context) {
        start(context, null);
    }

    /**
     * A null or empty url falls back to the base kefu URL. Here the channel travels as an agent_id
     * header, not as a query parameter as in getServiceCenterUrl.
     */
    public static void start(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            url = ApiPaths.ServiceUrls.getKefuUrl();
        }

        Map<String, String> headers = new HashMap<>();
        headers.put("agent_id", ChannelManager.getInstance().getChannel());
        WebViewActivity.startNoToolBar(context, url, headers);
    }

    @OnClick({R.id.tvContactMe, R.id.tvJoinGroup, R.id.tvCall})
    public void onClick(View view) {
        // Ignores taps that FastClickUtil reports as too quick, in addition to the binding's
        // debouncing listener.
        if (FastClickUtil.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tvContactMe: {
                KefuContactHelper.openKefu(selfActivity);
                break;
            }
            case R.id.tvJoinGroup: {
                BeanConfigKefu kefu = IndexConfig.getInstance().getKefuConfig();
                // Copies only when the config exists and the group number is non-empty; otherwise
                // the tap does nothing.
                if (kefu != null && !isEmptyText(kefu.getQqQun())) {
                    ClipboardUtil.copyText(selfActivity, kefu.getQqQun());
                }
                break;
            }
            case R.id.tvCall: {
                // Copies whatever the phone label currently shows, trimmed. Nothing in this class
                // sets that label from config.
                ClipboardUtil.copyText(selfActivity, getTextTrimmed(tvKefuTelNum));
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the config is null or a value is empty, the label keeps its layout text.
        BeanConfigKefu kefu = IndexConfig.getInstance().getKefuConfig();
        if (kefu != null) {
            String qq = kefu.getQq();
            if (!TextUtils.isEmpty(qq)) {
                tvKefuQQNum.setText("QQ:" + qq);
            }

            String qqQun = kefu.getQqQun();
            if (!TextUtils.isEmpty(qqQun)) {
                tvQQGroupNum.setText("QQ:" + qqQun);
            }
        }

    }
}
