/*
 * Parcelable holder for the sample rate, channel count and timestamp that go with each pushed
 * audio frame.
 */
package com.ixrevo.proxysdk;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioFrameConfig implements Parcelable {
    public int sampleRate; // 采样率
    public int channels;   // 通道数
    public long pts;       // 播放时间戳

    public AudioFrameConfig(int sampleRate, int channels, long pts) {
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.pts = pts;
    }

    /**
     * Reads in the order writeToParcel writes: sampleRate, then channels. pts is not in the
     * parcel, so a recreated instance has pts 0.
     */
    public AudioFrameConfig(Parcel in) {
        sampleRate = in.readInt();
        channels = in.readInt();
    }

    public static final Creator<AudioFrameConfig> CREATOR = new Creator<AudioFrameConfig>() {
        @Override
        public AudioFrameConfig createFromParcel(Parcel in) {
            return new AudioFrameConfig(in);
        }

        @Override
        public AudioFrameConfig[] newArray(int size) {
            return new AudioFrameConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor, or the two int fields swap on the
        // receiving side.
        dest.writeInt(sampleRate);
        dest.writeInt(channels);
    }
}
