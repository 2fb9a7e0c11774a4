// Stand-in for the GDT / YLH ad SDK (com.qq.e.union:union), which is not served. 
// The SDK's portrait ad screen; nothing starts it here.
package com.qq.e.ads;

import android.app.Activity;

public class PortraitADActivity extends Activity {
}
