/*
 * Bridges WebRTC media into virtual camera and microphone devices. Remote video frames arriving
 * through onFrame are scaled, rotated and converted into a shared YUV buffer that is pushed to the
 * camera proxy, and played-out audio samples are gathered into fixed-size PCM frames that are
 * pushed to the microphone proxy. The proxy listeners size these buffers when a device starts,
 * clear them when it stops, and report each open or close to VirtualEvents for one chosen peer. A
 * single lock guards the buffers, device status and client map shared by proxy callbacks, media
 * callbacks and public methods. start must run first, because it obtains the proxy devices,
 * registers the listeners and adopts any device already open.
 */
package org.garsario;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;

import app.proxy.FrameHeader;

import com.ixrevo.proxysdk.AudioDevice;
import com.ixrevo.proxysdk.AudioFrameConfig;
import com.ixrevo.proxysdk.DeviceProxyContext;
import com.ixrevo.proxysdk.ProxyDevice;
import com.ixrevo.proxysdk.VideoFrameConfig;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.webrtc.JavaI420Buffer;
import org.webrtc.Logging;
import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;
import org.webrtc.YuvHelper;
import org.webrtc.audio.JavaAudioDeviceModule;

public class VirtualDevice implements
        JavaAudioDeviceModule.SamplesPlayerCallback,
        VideoSink {
    private static final String TAG = "VirtualDevice";
    private static final String mDumpYuvProp = "dump.vir_cam_yuv";
    /**
     * When set, the next frame that passes the zero check is written to a file once and the flag
     * is cleared; a camera stop also clears it.
     */
    private boolean mDumpYuv;
    /**
     * Guards the YUV and PCM buffers, the device status fields and the client map, which proxy
     * listener threads, WebRTC sink threads and public calls all touch.
     */
    private final Object lock = new Object();
    private VideoFileRenderer videoFileRenderer;
    FileOutputStream videoOutFile;

    private ProxyDevice cameraProxyManager;
    private AudioDevice microphoneProxyManager;
    private DeviceProxyContext proxyContext;
    /**
     * Destination of every converted frame, sized width*height*3/2 bytes when the camera starts
     * and set to null when it stops; onFrame pushes nothing while it is null.
     */
    private ByteBuffer mYuvBuffer;
    private int mYuvBufferSize;
    private int mPcmFrameBufSize;
    /**
     * Collects played-out PCM bytes until one full proxy frame of mPcmFrameBufSize bytes is ready;
     * mIdx is the current fill position.
     */
    private byte[] mPcmFrameBuf;
    /**
     * A status above zero means the camera is open, which onFrame requires; mCameraRotation is the
     * rotation every pushed frame is turned to match.
     */
    private int mCameraStatus, mCameraRotation;
    private boolean mAudioStatus, isRunning;
    private VirtualEvents virtualEvents;
    /**
     * Target size for pushed frames, taken from the camera start request and defaulting to
     * 1280x720 until one arrives.
     */
    private int virtualWidth = 1280, virtualHeight = 720;
    private String mCameraPeerName, mMicrophonePeerName;
    private int mIdx;
    /**
     * Both flags are set on every camera initialisation: the first frame afterwards is dropped,
     * and frames whose sampled bytes are all zero are not pushed.
     */
    private boolean mCheckYuvData, mDropFirstYuvFrame;
    /**
     * Re-adding a name replaces its timestamp, so the client counts as newly connected when
     * getClient picks the earliest entry.
     */
    private HashMap<String /* peer name */, Long /* timestamp */> mPeerConnectionClients = new HashMap<>();


    public VirtualDevice(VirtualEvents events) {
        Logging.d(TAG, "ctor");
        virtualEvents = events;
    }

    /**
     * Type codes passed as the second argument of onNotifyCallback; the camera and microphone
     * events in this class use kVirCamera and kVirMicrophone.
     */
    public class VirtualDeviceType {
        public static final int kVirCamera = 0;
        public static final int kVirMicrophone = 1;
        public static final int kVirAudioOut = 2;
        public static final int kVirFlashLight = 3;
        public static final int kAeExposureCompensation = 4;

        public static final int kAll = 100;
    }

    /**
     * Receives each device event with the peer name it concerns; for a camera start the three args
     * are width, height and fps, and for a stop they are all zero.
     */
    public interface VirtualEvents {
        public void onNotifyCallback(String name, int type, int code, int arg1, int arg2, int arg3);
    }

    private ProxyDevice.ProxyDeviceListener cameraCallback = new ProxyDevice.ProxyDeviceListener() {
        // Forwards the raw request id as the event type to the earliest connected client; with no
        // client the request is only logged.
        public void onRequest(int request, int code, int arg1, int arg2, int arg3) {
            Logging.d(TAG, "camera OnRequest id: " + request + ", status: " + code + ", val1: " + arg1 + ", val2: " + arg2 + ", val3: " + arg3);
            String peerName = getClient();
            if (virtualEvents != null && peerName != null) {
                virtualEvents.onNotifyCallback(peerName, request, code, arg1, arg2, arg3);
            } else {
                Logging.e(TAG, "onRequest failed, virtualEvents: " + virtualEvents + ", peerName: " + peerName);
            }
        }

        // Here rate and depth carry the width and height. They become the virtual size that
        // incoming frames are scaled to, and the notified peer is recorded so getVirDeviceInfo
        // does not repeat the open notice to that same peer.
        public void onStart(int type, int rate, int depth, int fps) {
            Logging.d(TAG, "camera onStart id: " + type + ", width: " + rate + ", height: " + depth + ", fps: " + fps);
            virtualWidth = rate;
            virtualHeight = depth;
            synchronized (lock) {
                initCameraParams(type, rate, depth, fps);
            }
            String peerName = getClient();
            if (virtualEvents != null && peerName != null) {
                mCameraPeerName = peerName;
                virtualEvents.onNotifyCallback(peerName, VirtualDeviceType.kVirCamera, type, rate, depth, fps);
            }
        }

        // The stop value is stored as status, so a zero halts pushing in onFrame; nulling the
        // buffer makes the next onStart allocate one for its own size.
        public void onStop(int type) {
            Logging.d(TAG, "camera onStop id: " + type);
            synchronized (lock) {
                mCameraStatus = type;
                mYuvBuffer = null;
                mDumpYuv = false;
            }
            String peerName = getClient();
            if (virtualEvents != null && peerName != null) {
                mCameraPeerName = null;
                virtualEvents.onNotifyCallback(peerName, VirtualDeviceType.kVirCamera, type, 0, 0, 0);
            }
        }

        public void onPause(int id) {
            Logging.d(TAG, "camera onPause id=" + id);
        }

        public void onResume(int id) {
            Logging.d(TAG, "camera onPause id=" + id);
        }

    };

    // Microphone open or close callbacks.
    private AudioDevice.AudioDeviceListener microphoneCallback = new AudioDevice.AudioDeviceListener() {
        public void onRequest(int id) {
        }

        // Sizes the PCM frame buffer from the request and records the notified peer, so
        // getVirDeviceInfo can skip sending the same open notice again.
        public void onStart(int id, int rate, int channels, int period_size) {
            Logging.d(TAG, "Microphone onStart id: " + id + ", rate: " + rate + ", channels: " + channels + ", period_size: " + period_size);
            synchronized (lock) {
                initMicrophoneParams(id, rate, channels, period_size);
            }
            String peerName = getClient();
            if (virtualEvents != null && peerName != null) {
                mMicrophonePeerName = peerName;
                virtualEvents.onNotifyCallback(peerName, VirtualDeviceType.kVirMicrophone, id, rate, channels, period_size);
            }
        }

        // Clearing the buffer and fill index drops any partly filled frame, so the next start
        // begins at offset zero.
        public void onStop(int id) {
            Logging.d(TAG, "Microphone onStop id: " + id);
            synchronized (lock) {
                mAudioStatus = false;
                mPcmFrameBuf = null;
                mIdx = 0;
            }
            String peerName = getClient();
            if (virtualEvents != null && peerName != null) {
                mMicrophonePeerName = null;
                virtualEvents.onNotifyCallback(peerName, VirtualDeviceType.kVirMicrophone, id, 0, 0, 0);
            }
        }

        public void onPause(int id) {
        }

        public void onResume(int id) {
        }
    };

    /**
     * Returns a newly allocated buffer whose width and height are swapped for 90 or 270 degrees,
     * e.g. 1280x720 at 90 becomes 720x1280. The input is released, so callers must not use it
     * afterwards.
     */
    private VideoFrame.I420Buffer Rotate(VideoFrame.I420Buffer i420, int rotation) {
        int width = i420.getWidth();
        int height = i420.getHeight();
        if (rotation == 90 || rotation == 270) {
            width = i420.getHeight();
            height = i420.getWidth();
        }

        JavaI420Buffer i420Buffer = JavaI420Buffer.allocate(width, height);
        YuvHelper.I420Rotate(
                i420.getDataY(), i420.getStrideY(),
                i420.getDataU(), i420.getStrideU(),
                i420.getDataV(), i420.getStrideV(),
                i420Buffer.getDataY(), i420Buffer.getStrideY(),
                i420Buffer.getDataU(), i420Buffer.getStrideU(),
                i420Buffer.getDataV(), i420Buffer.getStrideV(),
                i420.getWidth(), i420.getHeight(), rotation);
        i420.release();
        return i420Buffer;
    }

    /**
     * Rotates, then shrinks the result to fit inside the original frame size with its aspect ratio
     * kept, and centres nothing: the scaled image is copied into a black buffer of the original
     * size. Input, rotated and scaled buffers are all released; only the returned buffer is live.
     */
    private VideoFrame.I420Buffer RotateAndScale(VideoFrame.I420Buffer i420, int rotation) {
        int width = i420.getWidth();
        int height = i420.getHeight();
        int newWidth = width;
        int newHeight = height;

        if (rotation == 90 || rotation == 270) {
            newWidth = i420.getHeight();
            newHeight = i420.getWidth();
        }

        float dstWidth, dstHeight;
        // rotate and cover
        JavaI420Buffer i420BufferRot = JavaI420Buffer.allocate(newWidth, newHeight);
        YuvHelper.I420Rotate(
                i420.getDataY(), i420.getStrideY(),
                i420.getDataU(), i420.getStrideU(),
                i420.getDataV(), i420.getStrideV(),
                i420BufferRot.getDataY(), i420BufferRot.getStrideY(),
                i420BufferRot.getDataU(), i420BufferRot.getStrideU(),
                i420BufferRot.getDataV(), i420BufferRot.getStrideV(),
                i420.getWidth(), i420.getHeight(), rotation);

        // Example: 1280x720 rotated by 90 gives 720x1280; since width > height, dstHeight = 720
        // and dstWidth = 720 / 1280 * 720 = 405, which fits within 1280, so the image is scaled to
        // 405x720.
        int inputWidth = i420BufferRot.getWidth();
        int inputHeight = i420BufferRot.getHeight();

        // Fit the rotated image inside the original size, keeping its aspect ratio
        if (width <= height) {
            dstWidth = width;
            dstHeight = (float) inputHeight / inputWidth * dstWidth;
            if (dstHeight > height) {
                dstWidth *= height / dstHeight;
                dstHeight = height;
            }
        } else {
            dstHeight = height;
            dstWidth = (float) inputWidth / inputHeight * dstHeight;
            if (dstWidth > width) {
                dstHeight *= width / dstWidth;
                dstWidth = width;
            }
        }
        // The float sizes are truncated to whole pixels when the scale target is allocated.
        JavaI420Buffer i420BufferScale = JavaI420Buffer.allocate((int) dstWidth, (int) dstHeight);
        YuvHelper.I420Scale(
                i420BufferRot.getDataY(),
                i420BufferRot.getStrideY(),
                i420BufferRot.getDataU(),
                i420BufferRot.getStrideU(),
                i420BufferRot.getDataV(),
                i420BufferRot.getStrideV(),
                i420BufferRot.getWidth(),
                i420BufferRot.getHeight(),
                i420BufferScale.getDataY(),
                i420BufferScale.getStrideY(),
                i420BufferScale.getDataU(),
                i420BufferScale.getStrideU(),
                i420BufferScale.getDataV(),
                i420BufferScale.getStrideV(),
                i420BufferScale.getWidth(),
                i420BufferScale.getHeight());
        i420.release();
        i420BufferRot.release();

        // Filling with black first means any area the smaller scaled image does not cover stays
        // black instead of holding leftover memory.
        JavaI420Buffer i420BufferCover = JavaI420Buffer.allocate(width, height);
        i420BufferCover.setBlack();
        YuvHelper.I420Copy(
                i420BufferScale.getDataY(),
                i420BufferScale.getStrideY(),
                i420BufferScale.getDataU(),
                i420BufferScale.getStrideU(),
                i420BufferScale.getDataV(),
                i420BufferScale.getStrideV(),
                i420BufferScale.getWidth(),
                i420BufferScale.getHeight(),
                i420BufferCover.getDataY(),
                i420BufferCover.getStrideY(),
                i420BufferCover.getDataU(),
                i420BufferCover.getStrideU(),
                i420BufferCover.getDataV(),
                i420BufferCover.getStrideV(),
                i420BufferCover.getWidth(),
                i420BufferCover.getHeight());
        i420BufferScale.release();

        return i420BufferCover;
    }

    /**
     * Example: 1280x720 gives 1280 * 720 * 3 / 2 = 1,382,400 bytes. The buffer is allocated only
     * while null, so an existing buffer is kept whatever the new size.
     */
    private void initCameraParams(int status, int width, int height, int fps) {
        int fmt = width * height * 3 / 2;

        mYuvBufferSize = fmt;
        if (mYuvBufferSize > 0 && mYuvBuffer == null) {
            mYuvBuffer = ByteBuffer.allocateDirect(mYuvBufferSize);
        }
        mDropFirstYuvFrame = true;

        mCameraStatus = status;
        // A status of 2 selects 270 degrees; every other status selects 90.
        mCameraRotation = (status == 2) ? 270 : 90;
        mCheckYuvData = true;
    }

    /**
     * The frame size is two bytes per sample per channel times the period, e.g. 2 channels with a
     * 480-sample period give 2 * 2 * 480 = 1920 bytes; the buffer is allocated only while null.
     */
    private void initMicrophoneParams(int id, int rate, int channels, int period_size) {
        mAudioStatus = true;

        mPcmFrameBufSize = channels * 2 * period_size;

        if (mPcmFrameBufSize > 0 && mPcmFrameBuf == null) {
            mPcmFrameBuf = new byte[mPcmFrameBufSize];
        }
        mIdx = 0;
    }

    /**
     * Checks bytes offset through offset + len - 1; a zero length returns true, and the range must
     * lie inside buf.
     */
    public static boolean isAllZero(byte[] buf, int offset, int len) {
        for (int i = offset; i < offset + len; i++) {
            if (buf[i] != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Logs at most numBytes bytes as upper-case two-digit hex values separated by spaces.
     */
    public static void printBytesAsHex(byte[] bytes, int numBytes) {
        StringBuilder stringBuilder = new StringBuilder();
        int len = Math.min(bytes.length, numBytes);
        for (int i = 0; i < len; i++) {
            String strByte = String.format("%02X ", bytes[i]);
            stringBuilder.append(strByte);
        }

        Logging.d(TAG, "yuv buf: " + stringBuilder.toString().trim());
    }

    /**
     * Runs under lock from onFrame. Each frame is brought to the virtual pixel count, turned to
     * mCameraRotation, converted into mYuvBuffer and pushed to the camera proxy unless the sampled
     * bytes are all zero. The width and height read here stay those of the original frame, even
     * after scaling.
     */
    private void pushVideo(VideoFrame videoFrame) {
        VideoFrame.Buffer buffer = videoFrame.getBuffer();
        int width = buffer.getWidth();
        int height = buffer.getHeight();

        // A frame of another pixel count than the virtual size, e.g. after the sender lowers its
        // resolution, is scaled to the virtual size first.
        if (width * height != virtualWidth * virtualHeight) {
            // scale the YUV
            JavaI420Buffer i420Buffer = JavaI420Buffer.allocate(virtualWidth, virtualHeight);
            // Only the pixel counts are compared, so a 720x1280 frame against a 1280x720 target is
            // not scaled, while a 640x360 frame (230,400 pixels against 921,600) is scaled to
            // 1280x720.
            VideoFrame.I420Buffer i420 = buffer.toI420();
            YuvHelper.I420Scale(
                    i420.getDataY(),
                    i420.getStrideY(),
                    i420.getDataU(),
                    i420.getStrideU(),
                    i420.getDataV(),
                    i420.getStrideV(),
                    i420.getWidth(),
                    i420.getHeight(),
                    i420Buffer.getDataY(),
                    i420Buffer.getStrideY(),
                    i420Buffer.getDataU(),
                    i420Buffer.getStrideU(),
                    i420Buffer.getDataV(),
                    i420Buffer.getStrideV(),
                    i420Buffer.getWidth(),
                    i420Buffer.getHeight());
            i420.release();
            buffer = i420Buffer;
        }

        VideoFrame.I420Buffer convertI420Buffer = buffer.toI420();
        if (buffer != videoFrame.getBuffer()) {
            // toI420 retained the scaled copy, so its own reference is dropped here.
            buffer.release();
        }

        if (videoFrame.getRotation() != mCameraRotation) {
            // The difference is kept within 0..359; e.g. a target of 90 and a frame rotation of 0
            // give (90 - 0 + 360) % 360 = 90, and a frame rotation of 270 gives 180.
            int rotation = (mCameraRotation - videoFrame.getRotation() + 360) % 360;
            // A landscape frame that has to be turned by 90 or 270 degrees is
            // cropped to a portrait region first and then rotated, to avoid
            // black areas on the left and right sides.
            if (width > height && (rotation == 90 || rotation == 270)) {
                int x, y, cropWidth, cropHeight;

                // Targets wider than 640 use a 405x720 region starting at x = 437, otherwise a
                // 360x480 region starting at x = 140; both start at the top row.
                if (virtualWidth > 640) {
                    x = 437; // Starting x-coordinate
                    y = 0; // Starting y-coordinate
                    cropWidth = 405; // Width of the crop rectangle
                    cropHeight = 720; // Height of the crop rectangle
                } else {
                    x = 140; // Starting x-coordinate
                    y = 0; // Starting y-coordinate
                    cropWidth = 360; // Width of the crop rectangle
                    cropHeight = 480; // Height of the crop rectangle
                }

                // The crop is scaled to virtualHeight x virtualWidth, a portrait shape, so turning
                // it by 90 degrees yields virtualWidth x virtualHeight.
                VideoFrame.Buffer tempBuffer = convertI420Buffer.cropAndScale(x, y, cropWidth, cropHeight, virtualHeight, virtualWidth);
                convertI420Buffer.release();
                convertI420Buffer = Rotate(tempBuffer.toI420(), 90);
                tempBuffer.release();
            } else {
                if (rotation > 0) {
                    // The difference is turned into its complement before rotating, e.g. 90
                    // becomes 270 while 180 stays 180.
                    rotation = 360 - rotation;
                }

                convertI420Buffer = Rotate(convertI420Buffer, rotation);
            }
        }

        // Strides and planes come from the final buffer after any scaling and rotation, so the
        // conversion reads the data that is actually pushed.
        int strides[] = new int[]{convertI420Buffer.getStrideY(),
                convertI420Buffer.getStrideU(), convertI420Buffer.getStrideV()};
        ByteBuffer planes[] = new ByteBuffer[]{convertI420Buffer.getDataY(),
                convertI420Buffer.getDataU(), convertI420Buffer.getDataV()};

        // The format code sent with the frame depends on the branch below: 17 on SDK levels before
        // S, and 35 from S onward.
        int fmt = 17;

        // Devices before SDK level S get NV21 output; newer ones get NV12. Both write into
        // mYuvBuffer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            YuvHelper.I420ToNV21(planes[0], strides[0],
                    planes[1], strides[1], planes[2], strides[2], mYuvBuffer, convertI420Buffer.getWidth(), convertI420Buffer.getHeight());
        } else {
            YuvHelper.I420ToNV12(planes[0], strides[0],
                    planes[1], strides[1], planes[2], strides[2], mYuvBuffer, convertI420Buffer.getWidth(), convertI420Buffer.getHeight(),
                    convertI420Buffer.getWidth(), convertI420Buffer.getHeight());
            fmt = 35;
        }

        boolean checkResult = true;
        //check whether yuv data is all zero
        if (mCheckYuvData) {
            byte data[] = mYuvBuffer.array();
            // Samples 15 bytes starting at offset virtualWidth / 2 of the output, e.g. bytes 640
            // to 654 for a 1280 width; if all are zero the frame is not pushed.
            checkResult = !isAllZero(data, virtualWidth / 2, 15);
        } else {
            mCheckYuvData = false;
        }

        if (checkResult) {
            if (mDumpYuv) {
                mDumpYuv = false;
                writeBufferToFile("yuv", mYuvBuffer, mYuvBufferSize);
            }

            // The pushed size is that of the final rotated buffer, not necessarily virtualWidth x
            // virtualHeight.
            VideoFrameConfig videoFrameConfig = new VideoFrameConfig(
                    convertI420Buffer.getWidth(),
                    convertI420Buffer.getHeight(),
                    fmt,
                    0,
                    0,
                    0L);

            // The full mYuvBufferSize bytes are sent, as sized when the camera started.
            boolean ret = cameraProxyManager.pushVideoFrame(mYuvBuffer.array(),
                    mYuvBufferSize,
                    videoFrameConfig);

            if (!ret) {
                Logging.e(TAG, "putVideoFrame failed");
            }
        } else {
            Logging.w(TAG, "putVideoFrame failed, drop the green frames");
        }

        // Release the buffer
        convertI420Buffer.release();
    }

    /**
     * Writes sizeInBytes bytes from the buffer's backing array into a file named by the current
     * time in milliseconds plus the prefix as extension; any failure is printed and ignored.
     */
    private void writeBufferToFile(String prefix, ByteBuffer buffer, int sizeInBytes) {
        String filePath = "/data/media/";
        Logging.d(TAG, "writeBufferToFile...");

        String fileName = Long.toString(System.currentTimeMillis()) + "." + prefix;
        String fullPath = filePath + fileName;
        try {
            FileOutputStream fos = new FileOutputStream(fullPath);
            fos.write(buffer.array(), buffer.arrayOffset(), sizeInBytes);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slices played-out samples into proxy frames of exactly mPcmFrameBufSize bytes. Example with
     * a 1920-byte frame: a 960-byte chunk fills half and returns; the next 960 bytes complete the
     * frame, which is pushed and the index reset. A 3000-byte chunk pushes one frame and keeps
     * 1080 bytes for the next call.
     */
    @Override
    public void onWebRtcAudioPlayerSamplesReady(JavaAudioDeviceModule.AudioSamples audioSamples) {
        synchronized (lock) {
            if (mAudioStatus) {
                if (mPcmFrameBuf != null) {
                    byte[] data = audioSamples.getData();
                    int offset = 0;
                    while (offset < data.length) {
                        // Copies only as much as fits in the current frame, so one call may
                        // complete several frames.
                        int count = Math.min(data.length - offset, mPcmFrameBufSize - mIdx);
                        System.arraycopy(data, offset, mPcmFrameBuf, mIdx, count);
                        mIdx += count;
                        offset += count;
                        if (mIdx < mPcmFrameBufSize) {
                            // Returning here leaves the partial frame in mPcmFrameBuf with mIdx
                            // marking where the next call continues.
                            return;
                        }
                        // The index is reset before the push, so the next bytes start a fresh
                        // frame even if the push fails.
                        mIdx = 0;
                        if (microphoneProxyManager != null) {
                            AudioFrameConfig audioFrameConfig = new AudioFrameConfig(audioSamples.getSampleRate(),
                                    audioSamples.getChannelCount(),
                                    0L);

                            boolean ret = microphoneProxyManager.pushAudioFrame(mPcmFrameBuf, mPcmFrameBufSize, audioFrameConfig);
                            if (!ret) {
                                Logging.e(TAG, "putAudioFrame failed");
                            }
                        } else {
                            Logging.e(TAG, "microphoneProxyManager is null");
                        }
                    }
                }
            } else {
                Logging.w(TAG, "onWebRtcAudioPlayerSamplesReady, but mic is closed");
            }
        }
    }

    /**
     * Frames are dropped while the camera status is zero or lower, while mYuvBuffer is null, and
     * for the first frame after each camera initialisation.
     */
    @Override
    public void onFrame(VideoFrame videoFrame) {
        synchronized (lock) {
            if (mCameraStatus > 0) {
                if (mDropFirstYuvFrame) {
                    Logging.d(TAG, "onFrame, dropping the first frame.");
                    mDropFirstYuvFrame = false;
                    return;
                }

                if (mYuvBuffer != null) {
                    pushVideo(videoFrame);
                }
            } else {
                VideoFrame.Buffer buffer = videoFrame.getBuffer();
                Logging.w(TAG, "onFrame, but camera is closed, width: " + buffer.getWidth() + " height: " + buffer.getHeight());
            }
        }
    }

    /**
     * Stores the current elapsed-realtime value for the client, which getClient uses to pick the
     * earliest connected one.
     */
    public void addClient(String clientUUID) {
        synchronized (lock) {
            mPeerConnectionClients.put(clientUUID, SystemClock.elapsedRealtime());
        }
        Logging.d(TAG, "addClient, mPeerConnectionClients size: " + mPeerConnectionClients.size());
    }

    public void removeClient(String clientUUID) {
        synchronized (lock) {
            mPeerConnectionClients.remove(clientUUID);
        }
        Logging.d(TAG, "removeClient, mPeerConnectionClients size: " + mPeerConnectionClients.size());
    }

    /**
     * Returns null with no clients, the only client with one, and otherwise the client with the
     * smallest stored timestamp. Example: A stored at 1000 and B at 500 returns B.
     */
    public String getClient() {
        synchronized (lock) {
            if (mPeerConnectionClients.isEmpty()) {
                return null;
            }

            // Only one client. Return it.
            if (mPeerConnectionClients.size() == 1) {
                Set<Map.Entry<String, Long>> entrySet = mPeerConnectionClients.entrySet();
                Iterator<Map.Entry<String, Long>> iterator = entrySet.iterator();
                // Get the first entry in the map
                if (iterator.hasNext()) {
                    Map.Entry<String, Long> firstEntry = iterator.next();
                    Logging.d(TAG, "getClient, mPeerConnectionClients size: 1");
                    return firstEntry.getKey();
                }
                return null;
            }

            // If there are multiple clients, find the earliest connected client based on the timestamp
            String foundClient = null;
            // Zero marks that nothing has been chosen yet, so the first entry always becomes the
            // candidate.
            Long earliestTime = 0L;
            for (Map.Entry<String, Long> entry : mPeerConnectionClients.entrySet()) {
                if (earliestTime == 0 || earliestTime > entry.getValue()) {
                    Logging.d(TAG, "getClient, update time, new: " + entry.getValue() + ", old: " + earliestTime);
                    earliestTime = entry.getValue();
                    foundClient = entry.getKey();
                }
            }
            return foundClient;
        }
    }

    /**
     * Returns a name only when exactly one client is registered; for zero or several clients it
     * returns null.
     */
    public String getClientEx() {
        // Only one client. Return it.
        if (mPeerConnectionClients.size() == 1) {
            Set<Map.Entry<String, Long>> entrySet = mPeerConnectionClients.entrySet();
            Iterator<Map.Entry<String, Long>> iterator = entrySet.iterator();
            // Get the first entry in the map
            if (iterator.hasNext()) {
                Map.Entry<String, Long> firstEntry = iterator.next();
                return firstEntry.getKey();
            }
        }

        return null;
    }

    /**
     * Re-reads both proxy device states and notifies the single registered client when a device is
     * open and that client is not the peer last notified from the start callbacks. Nothing happens
     * before start or after stop.
     */
    public void getVirDeviceInfo() {
        synchronized (lock) {
            if (isRunning == false) {
                Logging.e(TAG, "getVirDeviceInfo failed, VirtualDevice is not start");
                return;
            }
            // Notify camera info
            FrameHeader info = cameraProxyManager.getDeviceInfo();
            if (info != null && info.flags > 0) {
                Logging.d(TAG, "The camera is turned on, camera info: " + info.flags + ", " + info.offset + ", " + info.length + ", " + info.checksum);
                if (mCameraStatus != info.flags) {
                    mCameraStatus = info.flags;
                }
                //Check is need to send camera open/close event
                String peerName = getClientEx();
                if (virtualEvents != null && peerName != null) {
                    if (!peerName.equals(mCameraPeerName)) {
                        virtualEvents.onNotifyCallback(peerName, VirtualDeviceType.kVirCamera, info.flags, info.offset, info.length, info.checksum);
                    } else {
                        Logging.d(TAG, "no need to onNotifyCallback, is same peer");
                    }
                } else {
                    Logging.d(TAG, "no need to onNotifyCallback, mClientCnts: " + mPeerConnectionClients.size());
                }
            }

            // Here flags above zero also set the microphone as active; the buffers are not resized
            // by this method.
            info = microphoneProxyManager.getDeviceInfo();
            // Notify microphone info
            if (info != null && info.flags > 0) {
                Logging.d(TAG, "The microphone is turned on, microphone info: " + info.flags + ", " + info.offset + ", " + info.length + ", " + info.checksum);
                boolean flag = info.flags > 0 ? true : false;
                if (mAudioStatus != flag) {
                    mAudioStatus = flag;
                }
                //Check is need to send microphone open/close event
                String peerName = getClientEx();
                if (virtualEvents != null && peerName != null) {
                    if (!peerName.equals(mMicrophonePeerName)) {
                        virtualEvents.onNotifyCallback(peerName, VirtualDeviceType.kVirMicrophone, info.flags, info.offset, info.length, info.checksum);
                    } else {
                        Logging.d(TAG, "no need to onNotifyCallback, is same peer");
                    }
                } else {
                    Logging.d(TAG, "no need to onNotifyCallback, mClientCnts: " + mPeerConnectionClients.size());
                }
            }
        }
    }

    /**
     * Schedules a one-shot check that sends a camera close notice to the earliest client if the
     * camera status is still zero when it runs; the delay value is applied in milliseconds.
     */
    public void delayClose(int delaySec) {
        ScheduledExecutorService schedule = Executors.newScheduledThreadPool(1);

        schedule.schedule(() -> {
            synchronized (lock) {
                if (mCameraStatus == 0) {
                    String peerName = getClient();
                    if (virtualEvents != null && peerName != null) {
                        Logging.e(TAG, "delay close camera");
                        virtualEvents.onNotifyCallback(peerName, VirtualDeviceType.kVirCamera, mCameraStatus, 0, 0, 0);
                    }
                }
            }
        }, delaySec, TimeUnit.MILLISECONDS);

        // Shutdown after scheduling still lets the already delayed task run, as the executor's
        // default policy keeps delayed tasks, and then lets its thread end.
        schedule.shutdown();
    }

    /**
     * Obtains the proxy context and both devices, registers the listeners, then reads each
     * device's current state so a device opened before start gets its buffers set up. The header
     * fields are passed as status, width, height and fps for the camera, and as id, rate, channels
     * and period size for the microphone. Always returns true.
     */
    public boolean start(Context context) {
        Logging.d(TAG, "start");
        synchronized (lock) {
            isRunning = true;
            // isRunning is set first so getVirDeviceInfo accepts calls once start holds the lock.
            proxyContext = DeviceProxyContext.getInstance(context);

            cameraProxyManager = proxyContext.getCameraDevice();
            boolean ret = cameraProxyManager.registerCallback(cameraCallback);
            if (!ret) {
                Logging.e(TAG, "registerCallback cameraCallback failed");
            }

            microphoneProxyManager = proxyContext.getMicrophoneDevice();
            microphoneProxyManager.registerCallback(microphoneCallback);
            if (!ret) {
                Logging.e(TAG, "registerCallback microphoneCallback failed");
            }

            // Get camera and microphone status
            FrameHeader info = cameraProxyManager.getDeviceInfo();
            if (info != null && info.flags > 0) {
                Logging.d(TAG, "The microphone is turned on, camera info: " + info.flags + ", " + info.offset + ", " + info.length + ", " + info.checksum);
                initCameraParams(info.flags, info.offset, info.length, info.checksum);
            }

            info = microphoneProxyManager.getDeviceInfo();
            if (info != null && info.flags > 0) {
                Logging.d(TAG, "The microphone is turned on, microphone info: " + info.flags + ", " + info.offset + ", " + info.length + ", " + info.checksum);
                initMicrophoneParams(info.flags, info.offset, info.length, info.checksum);
            }
        }

        return true;
    }

    /**
     * Sends close notices for open devices to the earliest client, then under the lock clears the
     * status, unregisters both listeners and releases the shared proxy context instance.
     */
    public void stop() {
        Logging.d(TAG, "stop");

        // The client is chosen before the status is cleared, so each notice goes to the same peer.
        String peerName = getClient();

        if (mAudioStatus) {
            if (virtualEvents != null && peerName != null) {
                virtualEvents.onNotifyCallback(peerName, VirtualDeviceType.kVirMicrophone, 0, 0, 0, 0);
            }
        }

        if (mCameraStatus > 0) {
            if (virtualEvents != null && peerName != null) {
                virtualEvents.onNotifyCallback(peerName, VirtualDeviceType.kVirCamera, 0, 0, 0, 0);
            }
        }

        // Callbacks are unregistered before the context instance is released, so no listener is
        // called on a released context.
        synchronized (lock) {
            isRunning = false;

            mCameraStatus = 0;
            mAudioStatus = false;

            microphoneProxyManager.unregisterCallback(microphoneCallback);
            cameraProxyManager.unregisterCallback(cameraCallback);
            microphoneCallback = null;
            cameraCallback = null;
            proxyContext = null;
            DeviceProxyContext.releaseInstance();
            mPcmFrameBuf = null;

            mCameraPeerName = null;
            mMicrophonePeerName = null;
        }
    }
}
