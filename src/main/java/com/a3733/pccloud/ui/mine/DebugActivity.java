/*
 * Provides a developer screen for switching the backend server, editing the channel and the etKefu
 * value, and viewing device and push identifiers. onCreate fills the form from the current
 * UrlConfig, ChannelManager and PrefsManager state and then wires the save button. The save
 * handler points the API client and image referer at the chosen server, stores the edited values,
 * logs out when the mode moves into or out of GROUP_A, and ends by offering a restart. The clear
 * button wipes preferences and then replays the save.
 */
package com.a3733.pccloud.ui.mine;

import app.settings.ChannelManager;
import app.settings.PrefsManager;
import app.settings.UserManager;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import api.CloudApi;
import api.UrlConfig;

import butterknife.BindView;

import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.etc.QRCodeActivity;
import com.a3733.gamebox.widget.dialog.CommonDialog;
import com.a3733.zyy.R;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.igexin.sdk.PushManager;
import com.jakewharton.rxbinding2.view.RxView;
import com.sensorsdata.analytics.android.autotrack.aop.AppAopHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import image.ImageLoader;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

@SuppressLint("CheckResult")
public class DebugActivity extends BaseActivity {

    @BindView(R.id.rgServer)
    RadioGroup rgServer;
    @BindView(R.id.etChannel)
    EditText etChannel;
    @BindView(R.id.etKefu)
    EditText etKefu;
    @BindView(R.id.btnSave)
    Button btnSave;
    @BindView(R.id.tvExtraInfo)
    TextView tvExtraInfo;
    @BindView(R.id.ivQrCode)
    View ivQrCode;
    @BindView(R.id.btnClearAllSp)
    View btnClearAllSp;

    @Override
    public int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setupBackNavigation();
        setTitleText("开发选项");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Preselects the radio that matches the active channel: GROUP_A maps to rbServerClone,
        // GROUP_C to rbServerTest, and anything else to rbServerRelease; the save handler reverses
        // this mapping.
        if (UrlConfig.getInstance().isChannelA()) {
            rgServer.check(R.id.rbServerClone);
        } else if (UrlConfig.getInstance().isChannelC()) {
            rgServer.check(R.id.rbServerTest);
        } else {
            rgServer.check(R.id.rbServerRelease);
        }
        etChannel.setText(ChannelManager.getInstance().getChannel());
        etKefu.setText(PrefsManager.getInstance().getDebugIsKefu());
        tvExtraInfo.setText(getDebugInfo());

        // throttleFirst passes the first click and drops any others within the next 500 ms, so a
        // double tap saves only once.
        RxView.clicks(btnSave)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                        String oldMode = PrefsManager.getInstance().getTestMode();

                        int checkedId = rgServer.getCheckedRadioButtonId();
                        if (checkedId == R.id.rbServerClone) {
                            UrlConfig.getInstance().setChannel(UrlConfig.Channel.GROUP_A);
                        } else if (checkedId == R.id.rbServerTest) {
                            UrlConfig.getInstance().setChannel(UrlConfig.Channel.GROUP_C);
                        } else {
                            UrlConfig.getInstance().setChannel(null);
                        }
                        // Rebuilds the API client and image referer from the newly selected URL,
                        // so requests made before any restart already go to the chosen server.
                        String apiUrl = UrlConfig.getInstance().getApiUrl();
                        CloudApi.getInstance().init(getApplication(), apiUrl);
                        ImageLoader.setReferer(apiUrl);

                        String kefu = etKefu.getText().toString();
                        PrefsManager.getInstance().setDebugIsKefu(kefu);

                        String channel = etChannel.getText().toString();
                        // Stores the channel only when isChannelValid returns false; otherwise the
                        // previous channel stays.
                        if (!isChannelValid(DebugActivity.this, channel)) {
                            ChannelManager.getInstance().setChannel(channel);
                        }

                        PrefsManager.getInstance().clearVipChargeUrl();

                        // 判断测试模式是否改变了
                        String testMode = PrefsManager.getInstance().getTestMode();
                        // Logs out only when GROUP_A is on exactly one side of the change,
                        // ignoring case. Old GROUP_A with a new different mode gives true, the
                        // same mode twice gives false, and two modes that are both not GROUP_A
                        // give false.
                        boolean logout = (UrlConfig.Channel.GROUP_A.name().equalsIgnoreCase(oldMode)
                                || UrlConfig.Channel.GROUP_A.name().equalsIgnoreCase(testMode))
                                && !oldMode.equalsIgnoreCase(testMode); // 完全克隆图与线上转换退出登录

                        if (logout) {
                            // The callback is empty, and the restart dialog below is shown
                            // regardless of it.
                            UserManager.getInstance().logout(new UserManager.LogoutCallback() { // 完全克隆图与正常切换，退出登录
                                @Override
                                public void onLogout() {

                                }
                            });
                        }

                        showRestartDialog();
                    }
                });

        initListener();
    }

    public final void initListener() {

        RxView.clicks(ivQrCode)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    QRCodeActivity.start(mActivity);
                });

        RxView.clicks(btnClearAllSp)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> {
                    PrefsManager.getInstance().clearAll();
                    ToastUtils.showShort("清除成功");
                    // Replays the save so the server, channel and etKefu values still on screen
                    // are written back into the emptied preferences and the restart dialog
                    // appears.
                    btnSave.performClick();
                });
    }

    /**
     * Builds the text for tvExtraInfo; package, version and build fields are fixed strings, while
     * the uuids, SDK level and push client id are read on each call.
     */
    public final String getDebugInfo() {
        return "包名：com.a3733.zyy"
                + "\n版本：1.1.2.4"
                + "\n签名MD5：8ABD12068D4FCA1D2E82601AA0FDF429"
                + "\nuuid：" + PrefsManager.getInstance().getUuid()
                + "\nuuid_b：" + PrefsManager.getInstance().getUuidB()
                + "\n系统版本：" + Build.VERSION.SDK_INT
                + "\n打包时间：2026-01-21 11:53:04"
                + "\ncid值：" + PushManager.getInstance().getClientid(this)
                + "\n";
    }

    /**
     * Delegates wholly to the activity's isEmptyText; a true result makes the save handler skip
     * storing the channel.
     */
    public static boolean isChannelValid(DebugActivity activity, CharSequence s) {
        return activity.isEmptyText(s);
    }

    public final void showRestartDialog() {
        CommonDialog dialog = new CommonDialog(this, true);
        dialog.setMsg("某些配置需要重启应用才能生效");
        dialog.setTitle("配置已保存");
        // Finishes every activity, lets AppAopHelper record the exit, then kills this process and
        // calls System.exit, so the next launch reads the saved settings from scratch.
        dialog.setPositiveBtn("退出应用", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.dismiss();
                ActivityUtils.finishAllActivities();
                int myPid = android.os.Process.myPid();
                AppAopHelper.onAppExit();
                android.os.Process.killProcess(myPid);
                System.exit(0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // Only this screen closes; the process keeps running with the switched API client, but
        // settings that need a restart are not applied yet.
        dialog.setCancelBtn("仅关闭界面", new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.show();
    }

    @Override
    public void initData() {

    }


}
