/*
 * Collects receiver-side network quality values and per-streamer encoder and bandwidth samples,
 * then renders them as one delimited string in toString. Setters store the latest values, and
 * reset puts the per-period fields back to their sentinels. toString also drains the streamer list
 * and each bandwidth list, so every sample appears in exactly one output. The previous audio
 * packet count and the clock offset are read back through getters and are not part of the string.
 */
package org.webrtc.privilin;

import java.util.ArrayList;

public class WeaklyNetworkReport {

  public static int START_STREAMER_WEAKLY_INFO = 4;

  private long decodedWidth;
  private long decodedHeight;
  private long resolutionChangedTime;
  private String freezeIntervals;
  /**
   * -1 marks a value not measured this period; reset restores it.
   */
  private long receivingVideoBitrate = -1;
  private long receivingAudioPacketsRate = -1;
  private long maxJitter = -1;
  private long minJitter = -1;
  private long avgJitter = -1;
  private long medianJitter = -1;
  private long deltaJitter = -1;
  private long receivingVideoPacketsRate = -1;
  private String packetsLostRate;
  private long receivingAudioPackets;
  private long lastReceivingAudioPackets;
  private long receivingRtt;
  private long reportTime;
  /**
   * Integer.MAX_VALUE means no offset has been set; reset leaves it alone and toString does not
   * output it.
   */
  private int remoteToLocalClockOffset = Integer.MAX_VALUE;


  public static class StreamerWeaklyNetInfo {

    public static class Bwe {
      public long estimatedBitrate;
      public long estimatedTime;

      public Bwe(long estimatedTime, long estimatedBitrate) {
        this.estimatedBitrate = estimatedBitrate;
        this.estimatedTime = estimatedTime;
      }
    }

    /**
     * Samples in arrival order; toString prints them and then clears the list.
     */
    private ArrayList<Bwe> estimatedBweList;

    private long streamerReportTime;
    private long frameRateInput;
    private long frameRateSent;
    private long avgEncodeMs;
    private long qpSum;

    public StreamerWeaklyNetInfo(long streamerReportTime, long frameRateInput, long frameRateSent,
        long avgEncodeMs, long qpSum) {
      estimatedBweList = new ArrayList<>();
      this.streamerReportTime = streamerReportTime;
      this.frameRateInput = frameRateInput;
      this.frameRateSent = frameRateSent;
      this.avgEncodeMs = avgEncodeMs;
      this.qpSum = qpSum;
    }

    public void addBweInfo(long time, long bitrate) {
      estimatedBweList.add(new Bwe(time, bitrate));
    }
  }

  private ArrayList<StreamerWeaklyNetInfo> streamerWeaklyNetList;

  public WeaklyNetworkReport() {
    streamerWeaklyNetList = new ArrayList<>();
  }

  public void addStreamerWeaklyNetInfo(StreamerWeaklyNetInfo info) {
    streamerWeaklyNetList.add(info);
  }

  public long getLastReceivingAudioPackets() {
    return this.lastReceivingAudioPackets;
  }

  public int getRemoteToLocalClockOffset() {
    return this.remoteToLocalClockOffset;
  }

  /**
   * reportTime, receivingRtt, the audio packet counts, the clock offset and the streamer list are
   * not changed here.
   */
  public void reset() {
    receivingVideoBitrate = -1;
    receivingAudioPacketsRate = -1;
    maxJitter = -1;
    minJitter = -1;
    avgJitter = -1;
    medianJitter = -1;
    deltaJitter = -1;
    receivingVideoPacketsRate = -1;
    packetsLostRate = null;
    // Width and height start at the field default 0 but become -1 after the first reset.
    decodedWidth = -1;
    decodedHeight = -1;
    resolutionChangedTime = 0;
    freezeIntervals = "-1:-1";
  }

  public void setAvgJitter(long avgJitter) {
    this.avgJitter = avgJitter;
  }

  public void setDeltaJitter(long mDeltaJitter) {
    this.deltaJitter = mDeltaJitter;
  }

  public void setFreezeIntervals(String mFreezeIntervals) {

    this.freezeIntervals = mFreezeIntervals;
  }

  public void setMaxJitter(long mMaxJitter) {

    this.maxJitter = mMaxJitter;
  }

  public void setMedianJitter(long mMedianJitter) {

    this.medianJitter = mMedianJitter;
  }

  public void setMinJitter(long mMinJitter) {

    this.minJitter = mMinJitter;
  }

  public void setPacketsLostRate(String mPacketsLostRate) {

    this.packetsLostRate = mPacketsLostRate;
  }

  public void setReceivingAudioPackets(long receivingAudioPackets) {
    // The old count is kept so it stays readable through getLastReceivingAudioPackets; for
    // example, setting 500 then 800 leaves last at 500 and current at 800.
    this.lastReceivingAudioPackets = this.receivingAudioPackets;
    this.receivingAudioPackets = receivingAudioPackets;
  }

  public void setReceivingAudioPacketsRate(long mReceivingAudioPacketsRate) {

    this.receivingAudioPacketsRate = mReceivingAudioPacketsRate;
  }

  public void setReceivingRtt(long rtt) {
    this.receivingRtt = rtt;
  }


  public void setReceivingVideoBitrate(long mReceivingVideoBitrate) {

    this.receivingVideoBitrate = mReceivingVideoBitrate;
  }

  public void setReceivingVideoPacketsRate(long mReceivingVideoPacketsRate) {

    this.receivingVideoPacketsRate = mReceivingVideoPacketsRate;
  }

  public void setRemoteToLocalClockOffset(int clockOffset) {
    this.remoteToLocalClockOffset = clockOffset;
  }

  public void setReportTime(long reportTime) {
    this.reportTime = reportTime;
  }

  public void setResolutionChanged(long width, long height, long changedTime) {
    this.decodedWidth = width;
    this.decodedHeight = height;
    this.resolutionChangedTime = changedTime;
  }

  @Override
  public String toString() {
    // Layout: reportTime|videoBitrate|audioRate:max:min:avg:median:delta
    // jitter|videoPacketRate:lossRate|width:height:changedTime|rtt|freezeIntervals, followed by
    // one "#" segment per streamer; a null loss rate prints as "null".
    StringBuffer buf = new StringBuffer();
    buf.append(reportTime);
    buf.append("|");
    buf.append(receivingVideoBitrate);
    buf.append("|");

    buf.append(receivingAudioPacketsRate);
    buf.append(":");
    buf.append(maxJitter);
    buf.append(":");
    buf.append(minJitter);
    buf.append(":");
    buf.append(avgJitter);
    buf.append(":");
    buf.append(medianJitter);
    buf.append(":");
    buf.append(deltaJitter);
    buf.append("|");
    buf.append(receivingVideoPacketsRate);
    buf.append(":");
    buf.append(packetsLostRate);
    buf.append("|");
    buf.append(decodedWidth);
    buf.append(":");
    buf.append(decodedHeight);
    buf.append(":");
    buf.append(resolutionChangedTime);
    buf.append("|");
    buf.append(receivingRtt);
    buf.append("|");
    buf.append(freezeIntervals);

    // each streamer entry is consumed once it has been reported
    for (StreamerWeaklyNetInfo info : streamerWeaklyNetList) {
      buf.append("#");
      buf.append(info.streamerReportTime);
      buf.append("|");
      buf.append(info.frameRateInput);
      buf.append("|");
      buf.append(info.frameRateSent);
      buf.append("|");
      buf.append(info.avgEncodeMs);
      buf.append("|");
      buf.append(info.qpSum);
      buf.append("|");
      if (info.estimatedBweList.size() > 0) {
        // The empty first prefix keeps a leading ";" out; samples (100,300) and (200,250) print as
        // "100:300;200:250".
        String prefix = "";
        for (StreamerWeaklyNetInfo.Bwe bwe : info.estimatedBweList) {
          buf.append(prefix);
          buf.append(bwe.estimatedTime);
          buf.append(":");
          buf.append(bwe.estimatedBitrate);
          prefix = ";";
        }
        // Clears this info's samples right after printing, so the info prints "-1:-1" if it is
        // reported again.
        info.estimatedBweList.clear();
      } else {
        // Marks a streamer with no bandwidth samples, matching the sentinel style of the other
        // fields.
        buf.append("-1:-1");
      }
    }

    if (streamerWeaklyNetList.size() > 0) {
      // Because of this, a second toString call without new streamer info has no "#" segments, so
      // any call made for logging consumes the data too.
      streamerWeaklyNetList.clear();
    }

    return buf.toString();
  }
}
