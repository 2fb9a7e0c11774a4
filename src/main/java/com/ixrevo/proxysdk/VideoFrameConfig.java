/*
 * Parcelable description sent with each pushed video frame: size, format code, rotation, camera id
 * and timestamp.
 */
package com.ixrevo.proxysdk;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoFrameConfig implements Parcelable {
    public int width;
    public int height;
    public int format;
    public int rotation;
    public int cameraId;
    public long pts;         // 显示时间戳

    public VideoFrameConfig(int width, int height, int format, int rotation, int cameraId, long pts) {
        this.width = width;
        this.height = height;
        this.format = format;
        this.rotation = rotation;
        this.cameraId = cameraId;
        this.pts = pts;
    }

    /**
     * Reads five ints and then the long pts, in the exact order writeToParcel writes them. Adding
     * or reordering a field in one place but not the other shifts every later value. Unlike
     * AudioFrameConfig, pts survives a parcel round trip.
     */
    public VideoFrameConfig(Parcel in) {
        width = in.readInt();
        height = in.readInt();
        format = in.readInt();
        rotation = in.readInt();
        cameraId = in.readInt();
        pts = in.readLong();
    }

    public static final Creator<VideoFrameConfig> CREATOR = new Creator<VideoFrameConfig>() {
        @Override
        public VideoFrameConfig createFromParcel(Parcel in) {
            return new VideoFrameConfig(in);
        }
        @Override
        public VideoFrameConfig[] newArray(int size) {
            return new VideoFrameConfig[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(format);
        dest.writeInt(rotation);
        dest.writeInt(cameraId);
        dest.writeLong(pts);
    }
}
