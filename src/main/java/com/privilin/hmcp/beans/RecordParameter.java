/*
 * The defaults describe mono audio at 16000 samples per second, two bytes per sample; the setters
 * replace them without any range check.
 */
package com.privilin.hmcp.beans;

/** Audio recording parameters: channel count, sample encoding (bytes per sample) and rate. */
public class RecordParameter {
    private int channel = 1;
    private int encoding = 2;
    /**
     * At the defaults, one second is 16000 samples × 1 channel × 2 bytes = 32000 bytes.
     */
    private int sampleRate = 16000;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getEncoding() {
        return encoding;
    }

    public void setEncoding(int encoding) {
        this.encoding = encoding;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }
}
