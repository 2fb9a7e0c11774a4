/*
 * Gathers one video stream's frame rates, variances and freeze and jank figures, and flattens them
 * into a pipe-separated report line. The four freeze and jank figures go through
 * TimeDiffStatistics, which remembers the previous value and when it was set, so the report can
 * add per-second rates between the last two updates. Setters are expected to be fed running
 * totals.
 */
package org.webrtc.privilin;

public class HmOriginVideoInfo {

  private int frameRateReceived;
  private int frameRateDecode;
  private int frameRateRendered;
  private int decodeVariance;
  private int renderVariance;
  private final TimeDiffStatistics freezeCount = new TimeDiffStatistics();
  private final TimeDiffStatistics jankCount = new TimeDiffStatistics();
  private final TimeDiffStatistics freezeDuration = new TimeDiffStatistics();
  private final TimeDiffStatistics jankDuration = new TimeDiffStatistics();

  public long getFreezeCountPerSec() {
    return freezeCount.getDiffValuePerSec();
  }

  public long getJankCountPerSec() {
    return jankCount.getDiffValuePerSec();
  }

  /**
   * Gives -1 if either rate is negative; otherwise it adds the freeze and jank rates. For example,
   * a jank rate of 30 and a freeze rate of 20 give 50.
   */
  public long getJankDurationPerSec() {
    return jankDuration.getDiffValuePerSec() < 0 || freezeDuration.getDiffValuePerSec() < 0
        ? -1 : jankDuration.getDiffValuePerSec() + freezeDuration.getDiffValuePerSec();
  }

  /**
   * The report starts with "|" and holds eleven fields in a fixed order. The totals of freeze plus
   * jank duration collapse to -1 when their sum is negative.
   */
  public String getReportString() {
    long duration = freezeDuration.getValue() + jankDuration.getValue();
    duration = duration < 0 ? -1 : duration;
    StringBuilder builder = new StringBuilder();
    builder
        .append("|")
        .append(frameRateReceived).append("|")
        .append(frameRateDecode).append("|")
        .append(frameRateRendered).append("|")
        .append(freezeCount.getValue()).append("|")
        .append(jankCount.getValue()).append("|")
        .append(duration).append("|")
        .append(decodeVariance).append("|")
        .append(renderVariance).append("|")
        .append(getFreezeCountPerSec()).append("|")
        .append(getJankCountPerSec()).append("|")
        .append(getJankDurationPerSec());

    return builder.toString();
  }

  public void setDecodeVariance(int decodeVariance) {
    this.decodeVariance = decodeVariance;
  }

  public void setFrameRateDecode(int frameRateDecode) {
    this.frameRateDecode = frameRateDecode;
  }

  public void setFrameRateReceived(int frameRateReceived) {
    this.frameRateReceived = frameRateReceived;
  }

  public void setFrameRateRendered(int frameRateRendered) {
    this.frameRateRendered = frameRateRendered;
  }

  public void setFreezeCount(long freezeCount) {
    this.freezeCount.setValue(freezeCount);
  }

  public void setFreezeDuration(long freezeDurationMs) {
    this.freezeDuration.setValue(freezeDurationMs);
  }

  public void setJankCount(long jankCount) {
    this.jankCount.setValue(jankCount);
  }

  public void setJankDuration(long jankDurationMs) {
    this.jankDuration.setValue(jankDurationMs);
  }

  public void setRenderVariance(int renderVariance) {
    this.renderVariance = renderVariance;
  }

  /**
   * Only the enclosing class can construct it, because the constructor is private.
   */
  public static class TimeDiffStatistics {
    private TimeDiffStatistics() {}

    private long value;
    private long lastUpdateTime = System.currentTimeMillis();
    private long lastValue;
    /**
     * Milliseconds between the last two setValue calls. The first call measures from construction.
     */
    private long updateInterval;

    public long getDiff() {
      return value - lastValue;
    }

    /**
     * Example: setting 10, then 15 two seconds later, gives (15 - 10) * 1000 / 2000 = 2.
     */
    public long getDiffValuePerSec() {
      if (value < 0) {
        return -1;
      }

      // The window is at least one second so short gaps do not inflate the rate; 50 more events
      // over a 400 ms sampling interval give 50 * 1000 / 1000 = 50.
      long timeDiff = Math.max(updateInterval, 1000);
      return (value - lastValue) * 1000 / timeDiff;
    }

    public long getLastUpdateTime() {
      return lastUpdateTime;
    }

    public long getValue() {
      return value;
    }

    /**
     * Each call shifts the current value into lastValue. The rate therefore always covers only the
     * last two updates.
     */
    public void setValue(long value) {
      long now = System.currentTimeMillis();
      updateInterval = now - lastUpdateTime;
      lastUpdateTime = now;
      lastValue = this.value;
      this.value = value;
    }
  }
}
