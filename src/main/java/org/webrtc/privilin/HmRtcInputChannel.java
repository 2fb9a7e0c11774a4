/*
 * Java wrapper around a native input-channel object. The native object is created when the
 * instance is built. Each public method passes that handle to its matching native call. It works
 * out versions, checks whether a data channel is the input one, attaches that channel, creates or
 * destroys the input channel, and sends input bytes with reliable and ordered flags.
 */
package org.webrtc.privilin;

import org.zallenor.DataChannel;

public class HmRtcInputChannel {
  /**
   * Handle returned by nativeCreate during construction, and used as the first argument of every
   * native call.
   */
  private long nativeHandle = nativeCreate();

  private native long nativeCreate();

  private native String nativeGetLocalVersion(long nativeHandle);

  private native boolean nativeCreateInputChannel(long nativeHandle);

  private native void nativeDestroyInputChannel(long nativeHandle);

  private native void nativeDispose(long nativeHandle);

  private native boolean nativeIsCanCreateInputChannel(long nativeHandle);

  private native boolean nativeIsInputChannelDataChannel(long nativeHandle, DataChannel dataChannel);

  private native boolean nativeIsValid(long nativeHandle);

  private native boolean nativeSendInput(long nativeHandle, boolean reliable, byte[] buf, boolean ordered);

  private native boolean nativeSetDataChannel(long nativeHandle, DataChannel dataChannel);

  private native void nativeSetRemoteVersion(long nativeHandle, String remoteVersion);

  public String GetLocalVersion() {
    return nativeGetLocalVersion(nativeHandle);
  }

  public boolean createInputChannel() {
    return nativeCreateInputChannel(nativeHandle);
  }

  public void destroyInputChannel() {
    nativeDestroyInputChannel(nativeHandle);
  }

  /**
   * Disposing the native side does not clear nativeHandle in this class.
   */
  public void dispose() {
    nativeDispose(nativeHandle);
  }

  public boolean isCanCreateInputChannel() {
    return nativeIsCanCreateInputChannel(nativeHandle);
  }

  public boolean isInputChannelDataChannel(DataChannel dataChannel) {
    return nativeIsInputChannelDataChannel(nativeHandle, dataChannel);
  }

  public boolean isValid() {
    return nativeIsValid(nativeHandle);
  }

  public boolean sendInput(boolean reliable, byte[] buf, boolean ordered) {
    return nativeSendInput(nativeHandle, reliable, buf, ordered);
  }

  public boolean setDataChannel(DataChannel dataChannel) {
    return nativeSetDataChannel(nativeHandle, dataChannel);
  }

  public void setRemoteVersion(String remoteVersion) {
    nativeSetRemoteVersion(nativeHandle, remoteVersion);
  }
}
