package org.zallenor;

/**
 * Holds the SDK version string as a compile-time constant.
 */
public final class PrivilinRtcCppStrings {
  public static final String HM_RTC_SDK_VERSION = "3.0.2.5.3649088.09261743";

  private PrivilinRtcCppStrings() {
    // Helper class with only static values
  }
}
