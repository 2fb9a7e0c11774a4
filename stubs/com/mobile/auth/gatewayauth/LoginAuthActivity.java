// Stand-in for the Alibaba Cloud number-auth (one-key login) SDK, com.mobile.auth.gatewayauth, which is not served. 
// The SDK's sign-in page; it is never opened here, since no carrier gateway can be reached.
package com.mobile.auth.gatewayauth;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
    private String mVendorProtocol;
    private String mVendorClick;
}
