package com.privilin.hmcp.rtmp.widgets;

import android.graphics.SurfaceTexture;
import android.view.View;

import androidx.annotation.NonNull;

import com.privilin.hmcp.listeners.IRenderViewBase;

import tv.privilin.ijk.media.player.IMediaPlayer;

/**
 * A view that shows the RTMP stream: it keeps the stream's size, sample aspect ratio and
 * rotation, and tells its callbacks when its surface comes and goes.
 */
public interface IRenderView extends IRenderViewBase {
    /**
     * How the stream fits the offered space. Fit keeps the whole stream inside it, fill covers it
     * and overflows, and match parent ignores the stream's ratio.
     */
    int AR_ASPECT_FIT_PARENT = 0;
    int AR_ASPECT_FILL_PARENT = 1;
    int AR_ASPECT_WRAP_CONTENT = 2;
    int AR_MATCH_PARENT = 3;

    @Override
    View getView();

    /**
     * True when the surface's size follows the view's, so playback must wait for the view to be
     * resized.
     */
    boolean shouldWaitForResize();

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

    void setVideoRotation(int degree);

    void setAspectRatio(int aspectRatio);

    void requestLayout();

    /**
     * A callback added after the surface exists is told about it at once.
     */
    void addRenderCallback(@NonNull IRenderCallback callback);

    void removeRenderCallback(@NonNull IRenderCallback callback);

    /** The view's surface, ready to be given to a player. */
    interface ISurfaceHolder {
        void bindToMediaPlayer(IMediaPlayer mp, SurfaceTexture surfaceTexture);

        @NonNull
        IRenderView getRenderView();
    }

    interface IRenderCallback {
        void onSurfaceCreated(@NonNull ISurfaceHolder holder, int width, int height);

        void onSurfaceChanged(@NonNull ISurfaceHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(@NonNull ISurfaceHolder holder);
    }
}
