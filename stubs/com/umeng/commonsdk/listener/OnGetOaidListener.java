// Stand-in for the Umeng analytics SDK (com.umeng.umsdk:common): the answer to an OAID request.
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
