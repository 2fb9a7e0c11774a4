/*
 * Opens a titled page whose empty layout spins while CloudApi asks for the member list. It then
 * moves to the layout's finished state on success, or to its error state with the server's message
 * on failure.
 */
package com.a3733.gamebox.ui.closed_beta;

import android.content.Context;
import android.content.Intent;

import api.CloudApi;
import api.ResponseCallback;

import app.util2.ActivityUtils;

import cn.melsavio.libraries.widget.HMEmptyLayout;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.closed_beta.JBeanClosedBetaMemberList;
import com.a3733.gamebox.ui.BaseActivity;

/**
 * The game closed-beta testers page: loads the tester list from api/internal_test/getTestMemList.
 * The reply carries no entries the app reads, so a successful load shows the empty state.
 */
public class ClosedBetaActivity extends BaseActivity {

    public HMEmptyLayout emptyLayout;

    public static void start(Context context) {
        ActivityUtils.startActivity(context, new Intent(context, ClosedBetaActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_closed_beta;
    }

    @Override
    public void init() {
        setTitleText(getString(R.string.closed_beta_members));
        // The view is found before startLoading and the request, because both callbacks write to
        // it.
        emptyLayout = findViewById(R.id.emptyLayout);
        emptyLayout.startLoading(true);
        CloudApi.getInstance().requestClosedBetaMembers(this, new ResponseCallback<JBeanClosedBetaMemberList>() {
            @Override
            public void onSuccess(JBeanClosedBetaMemberList info) {
                // The reply object is not read, and null is passed as the text.
                emptyLayout.onOk(true, null);
            }

            @Override
            public void onError(int status, String errorInfo) {
                // errorInfo is shown as is; the status code is not used.
                emptyLayout.onNg(true, errorInfo);
            }
        });
    }
}
