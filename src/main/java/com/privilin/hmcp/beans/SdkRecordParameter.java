/*
 * Record parameters whose encoding is fixed, while channel and sample rate still come from
 * RecordParameter.
 */
package com.privilin.hmcp.beans;

public class SdkRecordParameter extends RecordParameter {

    /**
     * 固定为 16 位 PCM 编码
     */
    @Override
    public int getEncoding() {
        // Always returns 2, whatever the base class holds; the Javadoc above ties this to 16-bit
        // PCM.
        return 2;
    }

    @Override
    public String toString() {

        // Builds text such as "channel:1; encoding:2; sampleRate:44100; " with a trailing
        // separator.
        StringBuffer sb = new StringBuffer();

        sb.append("channel:").append(getChannel()).append("; ")
                .append("encoding:").append(getEncoding()).append("; ")
                .append("sampleRate:").append(getSampleRate()).append("; ");

        return sb.toString();
    }

}
