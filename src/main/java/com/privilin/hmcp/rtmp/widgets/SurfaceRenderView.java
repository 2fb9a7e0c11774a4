/*
 * Shows the player's picture on a SurfaceView. Surface life events are passed to every registered
 * IRenderCallback with an InternalSurfaceHolder, whose bindToMediaPlayer gives the player this
 * view's SurfaceHolder. The video size also fixes the surface buffer, while onMeasure picks the
 * on-screen box from the video's aspect ratio and the chosen mode. The last created flag, format
 * and size are kept so that a callback added later hears the same events.
 */
package com.privilin.hmcp.rtmp.widgets;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tv.privilin.ijk.media.player.IMediaPlayer;

/**
 * The RTMP stream on a SurfaceView: it measures itself to the stream's aspect ratio and hands its
 * SurfaceHolder to the player.
 */
public class SurfaceRenderView extends SurfaceView implements IRenderView {
    /**
     * Used as a concurrent set, each callback mapped to itself; iterating the key set while
     * callbacks are added or removed on another thread does not throw.
     */
    private final Map<IRenderCallback, Object> mCallbacks = new ConcurrentHashMap<>();
    private final InternalSurfaceHolder mSurfaceHolder = new InternalSurfaceHolder();
    private int mVideoWidth;
    private int mVideoHeight;
    private int mVideoSarNum;
    private int mVideoSarDen;
    private int mVideoRotationDegree;
    private int mAspectRatio = AR_ASPECT_FIT_PARENT;
    private boolean mSurfaceCreated;
    private int mFormat;
    private int mWidth;
    private int mHeight;

    public SurfaceRenderView(Context context) {
        super(context);
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mSurfaceCreated = true;
                for (IRenderCallback callback : mCallbacks.keySet()) {
                    // The size is reported as 0 by 0 here; the real size follows in
                    // surfaceChanged.
                    callback.onSurfaceCreated(mSurfaceHolder, 0, 0);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                mFormat = format;
                mWidth = width;
                mHeight = height;
                for (IRenderCallback callback : mCallbacks.keySet()) {
                    callback.onSurfaceChanged(mSurfaceHolder, format, width, height);
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                mSurfaceCreated = false;
                for (IRenderCallback callback : mCallbacks.keySet()) {
                    callback.onSurfaceDestroyed(mSurfaceHolder);
                }
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }

    /** A SurfaceView's surface follows its size, so playback waits for the resize. */
    @Override
    public boolean shouldWaitForResize() {
        return true;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Zero or negative sizes are ignored, and the previous size stays.
        if (videoWidth > 0 && videoHeight > 0) {
            mVideoWidth = videoWidth;
            mVideoHeight = videoHeight;
            // The surface buffer takes the video's size whatever size layout gives the view;
            // requestLayout then lets onMeasure fit the box to the new ratio.
            getHolder().setFixedSize(videoWidth, videoHeight);
            requestLayout();
        }
    }

    @Override
    public void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen) {
        if (videoSarNum > 0 && videoSarDen > 0) {
            mVideoSarNum = videoSarNum;
            mVideoSarDen = videoSarDen;
            requestLayout();
        }
    }

    @Override
    public void setVideoRotation(int degree) {
        mVideoRotationDegree = degree;
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        mAspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    public void addRenderCallback(@NonNull IRenderCallback callback) {
        mCallbacks.put(callback, callback);
        // A callback added after the surface exists gets a created and a changed event at once,
        // with the last format and size, so it can bind without waiting for the next surface
        // change.
        if (mSurfaceCreated) {
            callback.onSurfaceCreated(mSurfaceHolder, mWidth, mHeight);
            callback.onSurfaceChanged(mSurfaceHolder, mFormat, mWidth, mHeight);
        }
    }

    @Override
    public void removeRenderCallback(@NonNull IRenderCallback callback) {
        mCallbacks.remove(callback);
    }

    /** Keeps the stream's aspect ratio (with its sample aspect ratio) inside the space offered. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no bound from the parent the video size is used; under an exact or upper bound the
        // parent's size is used.
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        if (mAspectRatio != AR_MATCH_PARENT && mVideoWidth > 0 && mVideoHeight > 0) {
            // Example in fit mode: offered 1080 by 1920 with a 1280 by 720 video, videoRatio is
            // about 1.778 and viewRatio 0.5625. The video is wider, so height becomes 1080 /
            // 1.778, about 607. In fill mode the same case keeps the height of 1920 and widens to
            // about 3413. A sample ratio of 4:3 would multiply videoRatio by 4/3 first.
            float videoRatio = (float) mVideoWidth / mVideoHeight;
            if (mVideoSarNum > 0 && mVideoSarDen > 0) {
                videoRatio = videoRatio * mVideoSarNum / mVideoSarDen;
            }
            // The floor of 1 keeps a zero height from dividing by zero.
            float viewRatio = (float) width / Math.max(1, height);
            boolean wider = videoRatio > viewRatio;
            if (mAspectRatio == AR_ASPECT_FILL_PARENT ? !wider : wider) {
                height = (int) (width / videoRatio);
            } else {
                width = (int) (height * videoRatio);
            }
        }
        setMeasuredDimension(width, height);
    }

    private final class InternalSurfaceHolder implements ISurfaceHolder {
        @Override
        public void bindToMediaPlayer(IMediaPlayer mp, SurfaceTexture surfaceTexture) {
            if (mp != null) {
                // The player draws through the SurfaceHolder; the surfaceTexture argument plays no
                // part on this path.
                mp.setDisplay(getHolder());
            }
        }

        @NonNull
        @Override
        public IRenderView getRenderView() {
            return SurfaceRenderView.this;
        }
    }
}
