package com.a3733.gamebox.ui.etc;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stands in for the login screen once a login finished elsewhere (one-key login, a login from a
 * web page): it answers its caller at once with RESULT_OK and closes, so a caller that started
 * login for a result (request code 1001) goes on as logged in.
 */
public class FakeLoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The result is set before finish so it reaches the caller. No data intent is returned.
        setResult(RESULT_OK);
        finish();
    }
}
