/*
 * Named integer codes for pixel and encoded frame formats, held in a Parcelable that itself
 * carries no state.
 */
package com.ixrevo.proxysdk;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The only constructor takes a Parcel, so instances come from CREATOR or an explicit Parcel.
 */
public class VideoFrameFormat implements Parcelable {
    public static final int RGBA_8888 = 0x00000001; // 每个像素四个通道，红、绿、蓝和透明度，每个通道8位
    public static final int RGBX_8888 = 0x00000002; // 每个像素三个颜色通道加一个额外的空白字节，每个通道8位
    public static final int NV21 = 0x00000011; // 每个像素8位的YUV格式，使用Y+U/V（通道交错）存储
    public static final int RGB_888 = 0x00000029; // 每个像素三个通道，红、绿、蓝，每个通道8位
    public static final int I420 = 0x00000023; // 每个像素8位的YUV格式，使用三个平面存储Y、U和V数据
    public static final int JPEG = 0x00000100; // 编码格式，表示编码后的数据

    /**
     * Reads nothing, matching writeToParcel, which writes nothing. A parceled instance round-trips
     * as an empty object, and the static constants never travel in the parcel.
     */
    public VideoFrameFormat(Parcel in) {
    }

    public static final Creator<VideoFrameFormat> CREATOR = new Creator<VideoFrameFormat>() {
        @Override
        public VideoFrameFormat createFromParcel(Parcel in) {
            return new VideoFrameFormat(in);
        }

        @Override
        public VideoFrameFormat[] newArray(int size) {
            return new VideoFrameFormat[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
