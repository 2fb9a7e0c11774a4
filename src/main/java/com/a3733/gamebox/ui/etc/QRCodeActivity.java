package com.a3733.gamebox.ui.etc;

import android.app.Activity;
import android.content.Intent;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseActivity;

/**
 * The QR page that the debug screen opens. Nothing in the tree says what it holds beyond its
 * title (the scanner and its local history, LBeanQRCode, belong to another version), so it is a
 * page with a title bar and a way back.
 */
public class QRCodeActivity extends BaseActivity {

    /**
     * Started without extras or a request code. The page reads nothing from its intent.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, QRCodeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_code;
    }

    @Override
    public void initToolbar() {
        // Back navigation and the title are set after super.initToolbar has prepared the toolbar.
        super.initToolbar();
        setupBackNavigation();
        setTitleText(getString(R.string.qr_code_pcscreens));
    }
}
