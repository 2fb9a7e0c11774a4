/*
 * Holds the operation-delay settings: interval, maximum delay, the value stored under the "cor"
 * key, and a debug-log flag, together with the inherited enable flag. parseConfig hands the
 * options string, this config's key and a fallback of "enable:0" to the inherited loader, then
 * reads each value with its own default. reset restores every default and is run by the
 * constructor.
 */
package org.webrtc.privilin;

import org.zallenor.Logging;
import org.zallenor.utils.FiledStringParser;
import org.webrtc.privilin.countly.RtcCountlyUtil;

public class HmOperationDelayConfig extends HMRTConfig {
  private static final String TAG = "HmOperationDelayCloudConfig";
  private static final String HMRTC_KEY = "rtc_operation_delay_sdk";
  private static final String INTERVAL_MS_KEY = "interval_ms";
  private static final String MAX_DELAY_MS_KEY = "max_delay_ms";
  private static final String SALT_KEY = "cor";
  private static final String DEBUG_LOG_KEY = "debug_log";
  private static final String DEFAULT_CFG = "enable:0";
  private static final boolean DEFAULT_ENABLE = false;
  private static final int DEFAULT_INTERVAL_MS = 1000;
  private static final int DEFAULT_MAX_DELAY_MS = 300;
  private static final int DEFAULT_SALT_MS = 20;
  private static final boolean DEFAULT_DEBUG_LOG = false;
  private int mIntervalMs;
  private int mMaxDelayMs;
  private int mSaltMs;
  private boolean isDebugLog;

  public HmOperationDelayConfig() {
    super(false);
    reset();
  }

  /**
   * A key that is missing falls back to the matching DEFAULT_ constant passed as the second
   * argument.
   */
  private void extractValue(final FiledStringParser parser) {
    mIntervalMs = mParser.getIntValue(INTERVAL_MS_KEY, DEFAULT_INTERVAL_MS);
    mMaxDelayMs = mParser.getIntValue(MAX_DELAY_MS_KEY, DEFAULT_MAX_DELAY_MS);
    mSaltMs = mParser.getIntValue(SALT_KEY, DEFAULT_SALT_MS);
    isDebugLog = mParser.getBoolValue(DEBUG_LOG_KEY, DEFAULT_DEBUG_LOG);
  }

  public int getIntervalMs() {
    return mIntervalMs;
  }

  public int getMaxDelayMs() {
    return mMaxDelayMs;
  }

  public int getSaltMs() {
    return mSaltMs;
  }

  public boolean isDebugLog() {
    return isDebugLog;
  }

  public void parseConfig(String options) {
    try {
      loadData(options, HMRTC_KEY, DEFAULT_CFG, false);
      extractValue(getFieldParser());
      Logging.i(TAG, String.format("parseConfig, enable:%b, interval:%d, maxDelay:%d, salt:%d, debugLog:%b",
          mEnable, mIntervalMs, mMaxDelayMs, mSaltMs, isDebugLog));
    } catch (Exception e) {
      // Only the enable flag is forced off here. The numeric fields keep whatever they held, and
      // the failure is recorded as a Countly event.
      mEnable = false;
      Logging.w(TAG, "because of crashed:" + e.toString());
      RtcCountlyUtil.recordEvent(13339, HMRTC_KEY + ": parse Exception:" + e.toString());
    }
  }

  public void reset() {
    mEnable = DEFAULT_ENABLE;
    mIntervalMs = DEFAULT_INTERVAL_MS;
    mMaxDelayMs = DEFAULT_MAX_DELAY_MS;
    mSaltMs = DEFAULT_SALT_MS;
    isDebugLog = DEFAULT_DEBUG_LOG;
  }
}
