/*
 * Shows the player's picture on a TextureView. Texture life events go to the registered
 * IRenderCallbacks with an InternalSurfaceHolder, whose bindToMediaPlayer wraps the current
 * SurfaceTexture in a Surface for the player. The view's own rotation follows the video's
 * rotation, and onMeasure swaps the offered axes for 90 and 270 degrees before fitting the video's
 * aspect ratio. mSurfaceTexture is set only between the available and destroyed events, and marks
 * whether a late callback should hear them replayed.
 */
package com.privilin.hmcp.rtmp.widgets;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;

import com.privilin.hmcp.widgets.AbsIjkVideoView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import tv.privilin.ijk.media.player.IMediaPlayer;

/**
 * The RTMP stream on a TextureView (so a frame can be read back as a bitmap): it measures itself
 * to the stream's aspect ratio and hands its surface to the player.
 */
public class TextureRenderView extends TextureView implements IRenderView {
    /**
     * Each callback is mapped to itself, making this a concurrent set; iteration during an add or
     * remove on another thread does not throw.
     */
    private final Map<IRenderCallback, Object> mCallbacks = new ConcurrentHashMap<>();
    private final InternalSurfaceHolder mSurfaceHolder = new InternalSurfaceHolder();
    private SurfaceTexture mSurfaceTexture;
    private int mVideoWidth;
    private int mVideoHeight;
    private int mVideoSarNum;
    private int mVideoSarDen;
    private int mVideoRotationDegree;
    private int mAspectRatio = AR_ASPECT_FIT_PARENT;
    private int mWidth;
    private int mHeight;

    public TextureRenderView(Context context, AbsIjkVideoView videoView) {
        super(context);
        setSurfaceTextureListener(new SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                // Kept for bindToMediaPlayer, and as the sign for addRenderCallback that the
                // texture exists.
                mSurfaceTexture = surface;
                mWidth = width;
                mHeight = height;
                for (IRenderCallback callback : mCallbacks.keySet()) {
                    callback.onSurfaceCreated(mSurfaceHolder, width, height);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
                mWidth = width;
                mHeight = height;
                for (IRenderCallback callback : mCallbacks.keySet()) {
                    // A TextureView has no pixel format to report, so 0 is passed; the replay in
                    // addRenderCallback does the same.
                    callback.onSurfaceChanged(mSurfaceHolder, 0, width, height);
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                // Callbacks hear of the loss while mSurfaceTexture is still set. Returning true
                // lets the TextureView release the texture itself.
                for (IRenderCallback callback : mCallbacks.keySet()) {
                    callback.onSurfaceDestroyed(mSurfaceHolder);
                }
                mSurfaceTexture = null;
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
            }
        });
    }

    public ISurfaceHolder getSurfaceHolder() {
        return mSurfaceHolder;
    }

    @Override
    public View getView() {
        return this;
    }

    /** A TextureView's buffer does not follow its size, so playback need not wait for a resize. */
    @Override
    public boolean shouldWaitForResize() {
        return false;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        // Unlike the SurfaceView, no buffer size is fixed here; only the measured box follows the
        // video.
        if (videoWidth > 0 && videoHeight > 0) {
            mVideoWidth = videoWidth;
            mVideoHeight = videoHeight;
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
        // setRotation turns the view about its centre; requestLayout makes onMeasure swap the axes
        // for the new angle.
        setRotation(degree);
        requestLayout();
    }

    @Override
    public void setAspectRatio(int aspectRatio) {
        mAspectRatio = aspectRatio;
        requestLayout();
    }

    @Override
    public void addRenderCallback(@NonNull IRenderCallback callback) {
        mCallbacks.put(callback, callback);
        if (mSurfaceTexture != null) {
            callback.onSurfaceCreated(mSurfaceHolder, mWidth, mHeight);
            callback.onSurfaceChanged(mSurfaceHolder, 0, mWidth, mHeight);
        }
    }

    @Override
    public void removeRenderCallback(@NonNull IRenderCallback callback) {
        mCallbacks.remove(callback);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        if (mAspectRatio != AR_MATCH_PARENT && mVideoWidth > 0 && mVideoHeight > 0) {
            float videoRatio = (float) mVideoWidth / mVideoHeight;
            if (mVideoSarNum > 0 && mVideoSarDen > 0) {
                videoRatio = videoRatio * mVideoSarNum / mVideoSarDen;
            }
            // Example: offered 1080 by 1920, with a 1280 by 720 video at 90 degrees, the axes swap
            // to 1920 by 1080. Both ratios are then about 1.778, so in fit mode the width is
            // recomputed as about 1920 and the view measures about 1920 by 1080, which the
            // 90-degree view rotation turns on its side.
            if (mVideoRotationDegree == 90 || mVideoRotationDegree == 270) {
                int swap = width;
                width = height;
                height = swap;
            }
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
            if (mp == null) {
                return;
            }
            // A texture passed in wins over the view's own, and each bind wraps it in a new
            // Surface. With neither present, null is handed to setSurface.
            SurfaceTexture texture = surfaceTexture != null ? surfaceTexture : mSurfaceTexture;
            mp.setSurface(texture == null ? null : new Surface(texture));
        }

        @NonNull
        @Override
        public IRenderView getRenderView() {
            return TextureRenderView.this;
        }
    }
}
