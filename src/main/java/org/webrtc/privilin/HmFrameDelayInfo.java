/*
 * Holds one tick of stream statistics as a mutable bean and derives a few per-tick values from
 * successive counters. Most fields are stored and returned unchanged through getter and setter
 * pairs. The byte and packet counters instead keep their previous value on each set, so
 * getPacketsPercentDiff and getPacketsLostRate measure the change between two ticks.
 * getTotalBitrate gives the rate between two byte readings. Stats with no field of their own
 * collect in an insertion-ordered map, and clone copies that map so a handed-out clone stays fixed
 * while the original keeps being filled.
 */
package org.webrtc.privilin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One stats tick of the stream: delays along the media path, frame rates, bitrates, packets,
 * jank figures. The adapter fills it from the engine's stats and hands a clone to the player.
 */
public class HmFrameDelayInfo implements Cloneable {
    /**
     * From here to videoRenderDelay, each field has a plain getter and setter with no checks or
     * conversion. A stat that was never set reads as 0, or null for the Strings.
     */
    private int audioCaptureDelay;
    private int audioDecodeDelay;
    private String audioDeviceState;
    private int audioEncodeDelay;
    private int audioLevel;
    private int audioRenderDelay;
    private long bitrateAudio;
    private String codecImplementationName;
    private String contentType;
    private long currentRoundTripTime;
    private int decodeTime;
    private int decodeVariance;
    private long delayTime;
    private long nowDelayTime;
    private long discardFrameCount;
    private int discardFrameRate;
    private int fecPackets;
    private int fecRecovered;
    private int frameHeightReceived;
    private long frameRateDecode;
    private int frameRateEglRender;
    private long frameRateOutput;
    private int frameWidthReceived;
    private int freezeCount;
    private int freezeDuration;
    private int freezeDurationFromJava;
    private int gameFps;
    private int gameRealFps;
    private int intervalFromVideoCaptureToDecoded;
    private int jankCount;
    private int jankDuration;
    private int jankDurationFromJava;
    private long jitterBuffer;
    private long nacksSent;
    private int netJitterDelay;
    private long netTime;
    /**
     * The origin fields sit beside their plain counterparts and are set separately; nothing here
     * derives one from the other.
     */
    private int originDecodeVariance;
    private int originFrameRateDecode;
    private int originFrameRateReceived;
    private int originFrameRateRendered;
    private long originFreezeCount;
    private long originFreezeDuration;
    private long originJankCount;
    private long originJankDuration;
    private int originRenderVariance;
    private long pliSent;
    private int privilinCpu;
    private long realFrameRateDecode;
    private long realFrameRateOutput;
    private int remoteToLocalClockOffset;
    private int renderTime;
    private int renderVariance;
    private long streamerInputFps;
    private long streamerSendFps;
    private long streamerSendKbps;
    private long targetDelay;
    private long videoBitrate;
    private int videoCaptureDelay;
    private int videoDecodeDelay;
    private int videoEncodeDelay;
    private int videoRenderDelay;

    /**
     * Has no setter of its own; fillJankInfo fills it from the codec-name stats.
     */
    private String codecName;
    /**
     * Each counter below has a last twin. Its setter shifts the current value into the twin before
     * storing the new one, so the twin holds the previous tick's value, 0 until the second set.
     */
    private long bytesAudioReceived;
    private long lastAudioBytesReceived;
    private long videoBytesReceived;
    private long lastVideoBytesReceived;
    private long packetsLost;
    private long lastPacketsLost;
    private long packetsReceived;
    private long lastPacketsReceived;
    /**
     * Byte count at the previous reading, used as the base for the next bitrate.
     */
    private long totalBytesReceived;
    private long totalBitrate;
    /**
     * Text of the local and remote candidate pair whose bytes totalBytesReceived counts; a change
     * of pair restarts the count.
     */
    private String candidatePair;
    /**
     * Insertion-ordered, so the extra stats come out in the order they first arrived. A repeated
     * name replaces the value but keeps its place.
     */
    private Map<String, String> otherStats = new LinkedHashMap<>();

    public int getAudioCaptureDelay() {
        return audioCaptureDelay;
    }

    public void setAudioCaptureDelay(int audioCaptureDelay) {
        this.audioCaptureDelay = audioCaptureDelay;
    }

    public int getAudioDecodeDelay() {
        return audioDecodeDelay;
    }

    public void setAudioDecodeDelay(int audioDecodeDelay) {
        this.audioDecodeDelay = audioDecodeDelay;
    }

    public String getAudioDeviceState() {
        return audioDeviceState;
    }

    public void setAudioDeviceState(String audioDeviceState) {
        this.audioDeviceState = audioDeviceState;
    }

    public int getAudioEncodeDelay() {
        return audioEncodeDelay;
    }

    public void setAudioEncodeDelay(int audioEncodeDelay) {
        this.audioEncodeDelay = audioEncodeDelay;
    }

    public int getAudioLevel() {
        return audioLevel;
    }

    public void setAudioLevel(int audioLevel) {
        this.audioLevel = audioLevel;
    }

    public int getAudioRenderDelay() {
        return audioRenderDelay;
    }

    public void setAudioRenderDelay(int audioRenderDelay) {
        this.audioRenderDelay = audioRenderDelay;
    }

    public long getBitrateAudio() {
        return bitrateAudio;
    }

    public void setBitrateAudio(long bitrateAudio) {
        this.bitrateAudio = bitrateAudio;
    }

    public String getCodecImplementationName() {
        return codecImplementationName;
    }

    public void setCodecImplementationName(String codecImplementationName) {
        this.codecImplementationName = codecImplementationName;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public long getCurrentRoundTripTime() {
        return currentRoundTripTime;
    }

    public void setCurrentRoundTripTime(long currentRoundTripTime) {
        this.currentRoundTripTime = currentRoundTripTime;
    }

    public int getDecodeTime() {
        return decodeTime;
    }

    public void setDecodeTime(int decodeTime) {
        this.decodeTime = decodeTime;
    }

    public int getDecodeVariance() {
        return decodeVariance;
    }

    public void setDecodeVariance(int decodeVariance) {
        this.decodeVariance = decodeVariance;
    }

    public long getDelayTime() {
        return delayTime;
    }

    public void setDelayTime(long delayTime) {
        this.delayTime = delayTime;
    }

    public long getNowDelayTime() {
        return nowDelayTime;
    }

    public void setNowDelayTime(long nowDelayTime) {
        this.nowDelayTime = nowDelayTime;
    }

    public long getDiscardFrameCount() {
        return discardFrameCount;
    }

    public void setDiscardFrameCount(long discardFrameCount) {
        this.discardFrameCount = discardFrameCount;
    }

    public int getDiscardFrameRate() {
        return discardFrameRate;
    }

    public void setDiscardFrameRate(int discardFrameRate) {
        this.discardFrameRate = discardFrameRate;
    }

    public int getFecPackets() {
        return fecPackets;
    }

    public void setFecPackets(int fecPackets) {
        this.fecPackets = fecPackets;
    }

    public int getFecRecovered() {
        return fecRecovered;
    }

    public void setFecRecovered(int fecRecovered) {
        this.fecRecovered = fecRecovered;
    }

    public int getFrameHeightReceived() {
        return frameHeightReceived;
    }

    public void setFrameHeightReceived(int frameHeightReceived) {
        this.frameHeightReceived = frameHeightReceived;
    }

    public long getFrameRateDecode() {
        return frameRateDecode;
    }

    public void setFrameRateDecode(long frameRateDecode) {
        this.frameRateDecode = frameRateDecode;
    }

    public int getFrameRateEglRender() {
        return frameRateEglRender;
    }

    public void setFrameRateEglRender(int frameRateEglRender) {
        this.frameRateEglRender = frameRateEglRender;
    }

    public long getFrameRateOutput() {
        return frameRateOutput;
    }

    public void setFrameRateOutput(long frameRateOutput) {
        this.frameRateOutput = frameRateOutput;
    }

    public int getFrameWidthReceived() {
        return frameWidthReceived;
    }

    public void setFrameWidthReceived(int frameWidthReceived) {
        this.frameWidthReceived = frameWidthReceived;
    }

    public int getFreezeCount() {
        return freezeCount;
    }

    public void setFreezeCount(int freezeCount) {
        this.freezeCount = freezeCount;
    }

    public int getFreezeDuration() {
        return freezeDuration;
    }

    public void setFreezeDuration(int freezeDuration) {
        this.freezeDuration = freezeDuration;
    }

    public int getFreezeDurationFromJava() {
        return freezeDurationFromJava;
    }

    public void setFreezeDurationFromJava(int freezeDurationFromJava) {
        this.freezeDurationFromJava = freezeDurationFromJava;
    }

    public int getGameFps() {
        return gameFps;
    }

    public void setGameFps(int gameFps) {
        this.gameFps = gameFps;
    }

    public int getGameRealFps() {
        return gameRealFps;
    }

    public void setGameRealFps(int gameRealFps) {
        this.gameRealFps = gameRealFps;
    }

    public int getIntervalFromVideoCaptureToDecoded() {
        return intervalFromVideoCaptureToDecoded;
    }

    public void setIntervalFromVideoCaptureToDecoded(int intervalFromVideoCaptureToDecoded) {
        this.intervalFromVideoCaptureToDecoded = intervalFromVideoCaptureToDecoded;
    }

    public int getJankCount() {
        return jankCount;
    }

    public void setJankCount(int jankCount) {
        this.jankCount = jankCount;
    }

    public int getJankDuration() {
        return jankDuration;
    }

    public void setJankDuration(int jankDuration) {
        this.jankDuration = jankDuration;
    }

    public int getJankDurationFromJava() {
        return jankDurationFromJava;
    }

    public void setJankDurationFromJava(int jankDurationFromJava) {
        this.jankDurationFromJava = jankDurationFromJava;
    }

    public long getJitterBuffer() {
        return jitterBuffer;
    }

    public void setJitterBuffer(long jitterBuffer) {
        this.jitterBuffer = jitterBuffer;
    }

    public long getNacksSent() {
        return nacksSent;
    }

    public void setNacksSent(long nacksSent) {
        this.nacksSent = nacksSent;
    }

    public int getNetJitterDelay() {
        return netJitterDelay;
    }

    public void setNetJitterDelay(int netJitterDelay) {
        this.netJitterDelay = netJitterDelay;
    }

    public long getNetTime() {
        return netTime;
    }

    public void setNetTime(long netTime) {
        this.netTime = netTime;
    }

    public int getOriginDecodeVariance() {
        return originDecodeVariance;
    }

    public void setOriginDecodeVariance(int originDecodeVariance) {
        this.originDecodeVariance = originDecodeVariance;
    }

    public int getOriginFrameRateDecode() {
        return originFrameRateDecode;
    }

    public void setOriginFrameRateDecode(int originFrameRateDecode) {
        this.originFrameRateDecode = originFrameRateDecode;
    }

    public int getOriginFrameRateReceived() {
        return originFrameRateReceived;
    }

    public void setOriginFrameRateReceived(int originFrameRateReceived) {
        this.originFrameRateReceived = originFrameRateReceived;
    }

    public int getOriginFrameRateRendered() {
        return originFrameRateRendered;
    }

    public void setOriginFrameRateRendered(int originFrameRateRendered) {
        this.originFrameRateRendered = originFrameRateRendered;
    }

    public long getOriginFreezeCount() {
        return originFreezeCount;
    }

    public void setOriginFreezeCount(long originFreezeCount) {
        this.originFreezeCount = originFreezeCount;
    }

    public long getOriginFreezeDuration() {
        return originFreezeDuration;
    }

    public void setOriginFreezeDuration(long originFreezeDuration) {
        this.originFreezeDuration = originFreezeDuration;
    }

    public long getOriginJankCount() {
        return originJankCount;
    }

    public void setOriginJankCount(long originJankCount) {
        this.originJankCount = originJankCount;
    }

    public long getOriginJankDuration() {
        return originJankDuration;
    }

    public void setOriginJankDuration(long originJankDuration) {
        this.originJankDuration = originJankDuration;
    }

    public int getOriginRenderVariance() {
        return originRenderVariance;
    }

    public void setOriginRenderVariance(int originRenderVariance) {
        this.originRenderVariance = originRenderVariance;
    }

    public long getPliSent() {
        return pliSent;
    }

    public void setPliSent(long pliSent) {
        this.pliSent = pliSent;
    }

    public int getPrivilinCpu() {
        return privilinCpu;
    }

    public void setPrivilinCpu(int privilinCpu) {
        this.privilinCpu = privilinCpu;
    }

    public long getRealFrameRateDecode() {
        return realFrameRateDecode;
    }

    public void setRealFrameRateDecode(long realFrameRateDecode) {
        this.realFrameRateDecode = realFrameRateDecode;
    }

    public long getRealFrameRateOutput() {
        return realFrameRateOutput;
    }

    public void setRealFrameRateOutput(long realFrameRateOutput) {
        this.realFrameRateOutput = realFrameRateOutput;
    }

    public int getRemoteToLocalClockOffset() {
        return remoteToLocalClockOffset;
    }

    public void setRemoteToLocalClockOffset(int remoteToLocalClockOffset) {
        this.remoteToLocalClockOffset = remoteToLocalClockOffset;
    }

    public int getRenderTime() {
        return renderTime;
    }

    public void setRenderTime(int renderTime) {
        this.renderTime = renderTime;
    }

    public int getRenderVariance() {
        return renderVariance;
    }

    public void setRenderVariance(int renderVariance) {
        this.renderVariance = renderVariance;
    }

    public long getStreamerInputFps() {
        return streamerInputFps;
    }

    public void setStreamerInputFps(long streamerInputFps) {
        this.streamerInputFps = streamerInputFps;
    }

    public long getStreamerSendFps() {
        return streamerSendFps;
    }

    public void setStreamerSendFps(long streamerSendFps) {
        this.streamerSendFps = streamerSendFps;
    }

    public long getStreamerSendKbps() {
        return streamerSendKbps;
    }

    public void setStreamerSendKbps(long streamerSendKbps) {
        this.streamerSendKbps = streamerSendKbps;
    }

    public long getTargetDelay() {
        return targetDelay;
    }

    public void setTargetDelay(long targetDelay) {
        this.targetDelay = targetDelay;
    }

    public long getVideoBitrate() {
        return videoBitrate;
    }

    public void setVideoBitrate(long videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public int getVideoCaptureDelay() {
        return videoCaptureDelay;
    }

    public void setVideoCaptureDelay(int videoCaptureDelay) {
        this.videoCaptureDelay = videoCaptureDelay;
    }

    public int getVideoDecodeDelay() {
        return videoDecodeDelay;
    }

    public void setVideoDecodeDelay(int videoDecodeDelay) {
        this.videoDecodeDelay = videoDecodeDelay;
    }

    public int getVideoEncodeDelay() {
        return videoEncodeDelay;
    }

    public void setVideoEncodeDelay(int videoEncodeDelay) {
        this.videoEncodeDelay = videoEncodeDelay;
    }

    public int getVideoRenderDelay() {
        return videoRenderDelay;
    }

    public void setVideoRenderDelay(int videoRenderDelay) {
        this.videoRenderDelay = videoRenderDelay;
    }

    public String getCodecName() {
        return codecName;
    }

    /** Each new count moves the previous one to "last", so callers can take the difference. */
    public void setBytesAudioReceived(long bytes) {
        // Example: sets of 4,000 then 9,000 leave 4,000 as last, so this tick received 5,000
        // bytes.
        lastAudioBytesReceived = bytesAudioReceived;
        bytesAudioReceived = bytes;
    }

    /**
     * Returns the count before the latest set, which is 0 until a second set has happened.
     */
    public long getLastAudioBytesReceived() {
        return lastAudioBytesReceived;
    }

    public void setVideoBytesReceived(long bytes) {
        lastVideoBytesReceived = videoBytesReceived;
        videoBytesReceived = bytes;
    }

    public long getLastVideoBytesReceived() {
        return lastVideoBytesReceived;
    }

    /**
     * Lost and received packets must each be set once per tick, in either order, for the rates
     * below to compare the same two ticks.
     */
    public void setPacketsLost(long lost) {
        lastPacketsLost = packetsLost;
        packetsLost = lost;
    }

    public void setPacketsReceived(long received) {
        lastPacketsReceived = packetsReceived;
        packetsReceived = received;
    }

    /** Packets received since the previous tick. */
    public long getPacketsPercentDiff() {
        // Returns a count, not a percentage: 1,000 received then 1,495 gives 495. After only one
        // set the last value is still 0, so the whole count comes back.
        return packetsReceived - lastPacketsReceived;
    }

    /** Share of the packets of the last tick that were lost, in percent with two decimals. */
    public String getPacketsLostRate() {
        // Example: lost 20 then 25 and received 1,000 then 1,495 give 5 lost out of 500, so the
        // result is "1.00".
        long lost = packetsLost - lastPacketsLost;
        long total = lost + (packetsReceived - lastPacketsReceived);
        // A counter that went backwards, or no traffic at all, gives "0.00" instead of a negative
        // rate or a division by zero.
        if (total <= 0 || lost <= 0) {
            return "0.00";
        }
        // Locale.US keeps the decimal separator a dot whatever the device locale.
        return String.format(java.util.Locale.US, "%.2f", lost * 100.0 / total);
    }

    /** Bitrate (kbps) of the whole connection from the candidate pair's received bytes. */
    public void updateTotalBitrate(Map<String, Object> statMap, int intervalSeconds) {
        // A missing bytesReceived leaves both the baseline and the bitrate untouched.
        Object bytes = statMap.get("bytesReceived");
        if (bytes == null) {
            return;
        }
        try {
            // String.valueOf accepts a Long or a numeric String alike. Text that is not a whole
            // number, such as a Double's 1250000.0, throws, and the reading is skipped. Passing
            // null candidates keeps the stored pair, so this path never restarts the count.
            updateTotalBitrate(Long.parseLong(String.valueOf(bytes)), null, null, intervalSeconds);
        } catch (NumberFormatException ignore) {
        }
    }

    /** A new candidate pair starts counting afresh. */
    public void updateTotalBitrate(long bytesReceived, String localCandidate, String remoteCandidate, int intervalSeconds) {
        // With both candidates null the text is "null-null", which the check below never treats as
        // a new pair.
        String pair = localCandidate + "-" + remoteCandidate;
        // The first call, or a new pair, only stores the baseline and returns. getTotalBitrate
        // then keeps its previous value for that reading.
        if (!pair.equals(candidatePair) && !(localCandidate == null && remoteCandidate == null)) {
            candidatePair = pair;
            totalBytesReceived = bytesReceived;
            return;
        }
        if (intervalSeconds > 0 && bytesReceived >= totalBytesReceived) {
            // Converts bytes to whole kilobits per second: 1,000,000 then 1,250,000 bytes over 2
            // seconds gives 250,000 × 8 / 1000 / 2 = 1000. A falling count, or an interval of 0 or
            // less, keeps the old bitrate but still moves the baseline.
            totalBitrate = (bytesReceived - totalBytesReceived) * 8 / 1000 / intervalSeconds;
        }
        totalBytesReceived = bytesReceived;
    }

    /**
     * Stays 0 until two readings of the same pair have been taken, and holds its value between
     * readings.
     */
    public long getTotalBitrate() {
        return totalBitrate;
    }

    /** Stats the adapter does not read itself; the codec name is kept apart. */
    public void fillJankInfo(String name, String value) {
        // A null name is dropped; a null value is stored as it is.
        if (name == null) {
            return;
        }
        if ("googCodecName".equals(name) || "codecName".equals(name)) {
            // Both names set the same field, so whichever arrives last in a tick wins.
            codecName = value;
        } else {
            // Every other name lands in the map, even one that matches a field of this class.
            otherStats.put(name, value);
        }
    }

    /** A tick is worth sending once video packets have arrived. */
    public boolean isValid() {
        // Looks only at the current packetsReceived count, whatever the other fields hold.
        return packetsReceived > 0;
    }

    /**
     * The throws clause is declared, but super.clone cannot fail here because the class implements
     * Cloneable.
     */
    @Override
    public HmFrameDelayInfo clone() throws CloneNotSupportedException {
        // super.clone copies every field by value; the primitives and immutable Strings need
        // nothing more.
        HmFrameDelayInfo copy = (HmFrameDelayInfo) super.clone();
        // A fresh map, so stats added to the original after cloning do not show in the copy, and
        // the reverse.
        copy.otherStats = new LinkedHashMap<>(otherStats);
        return copy;
    }
}
