// Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn, not served).
package com.qiyukf.unicorn.api;

import android.content.Context;

public interface OnMessageItemClickListener {
    void onURLClicked(Context context, String url);
}
