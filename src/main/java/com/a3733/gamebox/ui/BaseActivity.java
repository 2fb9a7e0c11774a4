package com.a3733.gamebox.ui;

import cn.melsavio.libraries.base.BaseSensorsDataActivity;

/**
 * Base of the app's screens; the page set-up steps come from BasicActivity.
 */
public abstract class BaseActivity extends BaseSensorsDataActivity {
}
