/*
 * Callback that receives progress as an int through onProgress.
 */
package com.vc.videosdk.net.interfaces;


public abstract interface ProgressListener {

    public abstract void onProgress(int progressValue);
}
