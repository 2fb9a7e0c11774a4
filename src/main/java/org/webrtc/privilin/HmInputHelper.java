/*
 * Coordinates one native-backed input channel: a remote version is stored first, then a channel is
 * built carrying that version, then it is given the matching data channel and created once the
 * native side reports it can be. Each public operation that takes an executor either queues its
 * internal counterpart on that executor or, when the executor is null, runs it on the caller's
 * thread. Deletion, validity checks and sends synchronize on mLock. Sends map a control type onto
 * reliable and ordered flags, keep running counters and log them at most every ten seconds.
 */
package org.webrtc.privilin;

import java.util.concurrent.ExecutorService;

import org.zallenor.DataChannel;
import org.zallenor.Logging;

class HmInputHelper {
  public static final String SDP_ATTRIBUTE_NAME = "input";

  private static final String TAG = "input_chn";

  /**
   * Guards replacing or clearing mHmRtcInputChannel against sends and validity checks running on
   * another thread.
   */
  private Object mLock = new Object();
  private HmRtcInputChannel mHmRtcInputChannel = null;
  /**
   * Must be non-empty before internalNewInputchannel will build a channel; deletion clears it.
   */
  private String mRemoteInputVersion = null;

  private long mMsgCount = 0;
  private long mMsgSuccessCount = 0;
  private long mMsgFailedCount = 0;
  private long mFallbackMsgCount;
  /**
   * Start of the current ten-second window for the periodic counter log in sendToRemoteInput.
   */
  private long mLastPrintLogTimeMs = System.currentTimeMillis();

  public HmInputHelper() { Logging.d(TAG, "HmInputHelper ctor"); }

  /**
   * Destroys and disposes the native channel and clears the remote version as well. Any exception
   * is swallowed, so the result is true on every path.
   */
  private boolean internalDeleteInputchannel() {
    Logging.d(TAG, "internalDeleteInputchannel");
    try {
      synchronized (mLock) {
        if (mHmRtcInputChannel != null) {
          mHmRtcInputChannel.destroyInputChannel();
          mHmRtcInputChannel.dispose();
          mHmRtcInputChannel = null;
          mRemoteInputVersion = null;
        }
      }
    } catch (Exception e) {
    }

    return true;
  }

  private void internalDestroyInputChannel() {
    Logging.d(TAG, "internalDestroyInputChannel");
    if (mHmRtcInputChannel != null) {
      mHmRtcInputChannel.destroyInputChannel();
    }
  }

  /**
   * Returns null when no channel exists; otherwise returns the channel's local version string.
   */
  private String internalGetInputValidVersion() {
    Logging.d(TAG, "internalGetInputValidVersion");
    String value = null;
    if (mHmRtcInputChannel != null) {
      value = mHmRtcInputChannel.GetLocalVersion();
    }
    return value;
  }

  /**
   * Returns false without touching the current channel when no remote version is set. Otherwise
   * the result is a fresh channel that already holds the stored remote version.
   */
  private boolean internalNewInputchannel() {
    Logging.d(TAG, "internalNewInputchannel");
    if (mRemoteInputVersion == null || mRemoteInputVersion.length() == 0) {
      return false;
    }

    if (mHmRtcInputChannel != null) {
      // Deleting also nulls mRemoteInputVersion, so it is saved here and restored after the old
      // channel is torn down.
      String remoteVersion = mRemoteInputVersion;
      internalDeleteInputchannel();
      mRemoteInputVersion = remoteVersion;
    }

    mHmRtcInputChannel = new HmRtcInputChannel();
    mHmRtcInputChannel.setRemoteVersion(mRemoteInputVersion);

    return true;
  }

  private void internalSetRemoteVersion(final String version) {
    Logging.d(TAG, "internalSetRemoteVersion  version:" + (version == null ? "null" : version));
    mRemoteInputVersion = version;
  }

  /**
   * Does nothing until newInputchannel has built a channel. A data channel is attached only if the
   * native side recognises it as the input channel.
   */
  private void internalTryCreateInputChannel(final DataChannel remoteInputDataChannel) {
    Logging.d(TAG, "internalTryCreateInputChannel");
    if (mHmRtcInputChannel == null) {
      return;
    }
    if (remoteInputDataChannel != null) {
      boolean isInputDataChannel =
          mHmRtcInputChannel.isInputChannelDataChannel(remoteInputDataChannel);
      if (isInputDataChannel) {
        Logging.d(TAG, "internalTryCreateInputChannel set dc label:" + remoteInputDataChannel.label());
        mHmRtcInputChannel.setDataChannel(remoteInputDataChannel);
      }
    }

    // Creation is attempted on every call, including one with a null data channel, once the native
    // side says it is ready.
    if (mHmRtcInputChannel.isCanCreateInputChannel()) {
      Logging.d(TAG, "internalTryCreateInputChannel createInputChannel");
      mHmRtcInputChannel.createInputChannel();
    }
  }

  /**
   * With an executor the result is always true, because the work only runs later.
   */
  public boolean deleteInputchannel(ExecutorService executor) {
    if (executor != null) {
      executor.execute(() -> internalDeleteInputchannel());
      return true;
    } else {
      return internalDeleteInputchannel();
    }
  }

  public void destroyInputChannel(ExecutorService executor) {
    if (executor != null) {
      executor.execute(() -> internalDestroyInputChannel());
    } else {
      internalDestroyInputChannel();
    }
  }

  /**
   * Runs on the calling thread whatever executor is passed.
   */
  public String getInputValidVersion(ExecutorService executor) {
    return internalGetInputValidVersion();
  }

  public boolean isValidInputChannel() {
    synchronized (mLock) {
      return mHmRtcInputChannel != null && mHmRtcInputChannel.isValid();
    }
  }

  public boolean newInputchannel(ExecutorService executor) {
    if (executor != null) {
      executor.execute(() -> internalNewInputchannel());
      return true;
    } else {
      return internalNewInputchannel();
    }
  }

  /**
   * Returns 0 only when the native send reports success. A missing or invalid channel, a failed
   * send or an exception all give -1.
   */
  public int sendToRemoteInput(ExecutorService executor, int ctr_type, byte[] buf) {
    final int rc_ok = 0;
    final int rc_error = -1;
    try {
      long now = System.currentTimeMillis();
      if (now >= mLastPrintLogTimeMs + 10000) {
        mLastPrintLogTimeMs = now;
        Logging.d(TAG,
            "sendToRemoteInput msg=" + mMsgCount + ",succ=" + mMsgSuccessCount + ",fail="
                + mMsgFailedCount + ",fallbackMsg=" + mFallbackMsgCount);
      }
      // Counted before the channel is checked, so messages sent while no valid channel exists
      // raise this counter but neither the success nor the failure count.
      mMsgCount++;

      synchronized (mLock) {
        if (mHmRtcInputChannel != null && mHmRtcInputChannel.isValid()) {
          // Control type 1 is reliable and ordered, 2 is unreliable but ordered, 3 is reliable but
          // unordered, and any other value, such as 0, is neither.
          boolean reliable = (ctr_type == 1 || ctr_type == 3);
          boolean ordered = (ctr_type == 1 || ctr_type == 2);
          if (mHmRtcInputChannel.sendInput(reliable, buf, ordered)) {

            mMsgSuccessCount++;
            return rc_ok;
          } else {
            mMsgFailedCount++;
          }
        }
      }
    } catch (Exception e) {
      Logging.e(TAG, "sendToRemoteInput ex:" + e.toString());
    }
    return rc_error;
  }

  public void setRemoteVersion(ExecutorService executor, final String version) {
    if (executor != null) {
      executor.execute(() -> internalSetRemoteVersion(version));
    } else {
      internalSetRemoteVersion(version);
    }
  }

  public void tryCreateInputChannel(ExecutorService executor, final DataChannel remoteInputDataChannel) {
    if (executor != null) {
      executor.execute(() -> internalTryCreateInputChannel(remoteInputDataChannel));
    } else {
      internalTryCreateInputChannel(remoteInputDataChannel);
    }
  }
}
