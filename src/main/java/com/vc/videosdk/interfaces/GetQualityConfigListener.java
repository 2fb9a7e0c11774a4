/*
 * Callback interface with one argument-free completion notification, onFinish.
 */
package com.vc.videosdk.interfaces;


public abstract interface GetQualityConfigListener {

    public abstract void onFinish();
}
