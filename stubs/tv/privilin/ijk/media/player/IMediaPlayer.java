package tv.privilin.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

// Stand-in for ijkplayer (the SDK's fork over native libijkplayer), the RTMP fallback player: only
// the members the project calls. It decodes nothing: a prepared player reports prepared, plays no frames.
public interface IMediaPlayer {
    interface OnPreparedListener { void onPrepared(IMediaPlayer mp); }
    interface OnCompletionListener { void onCompletion(IMediaPlayer mp); }
    interface OnBufferingUpdateListener { void onBufferingUpdate(IMediaPlayer mp, int percent); }
    interface OnSeekCompleteListener { void onSeekComplete(IMediaPlayer mp); }
    interface OnVideoSizeChangedListener { void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sarNum, int sarDen); }
    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
        boolean onErrorMsg(IMediaPlayer mp, int what, int extra, String msg);
    }
    interface OnInfoListener { boolean onInfo(IMediaPlayer mp, int what, int extra); }
    interface OnTimedTextListener { void onTimedText(IMediaPlayer mp, IjkTimedText text); }

    void setDisplay(SurfaceHolder holder);
    void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException;
    void prepareAsync() throws IllegalStateException;
    void start() throws IllegalStateException;
    void reset();
    void release();
    boolean isPlaying();
    void seekTo(long msec) throws IllegalStateException;
    long getCurrentPosition();
    long getDuration();
    int getVideoWidth();
    int getVideoHeight();
    int getVideoSarNum();
    int getVideoSarDen();
    void setAudioStreamType(int streamType);
    void setScreenOnWhilePlaying(boolean screenOn);
    void setOnPreparedListener(OnPreparedListener listener);
    void setOnCompletionListener(OnCompletionListener listener);
    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);
    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);
    void setOnErrorListener(OnErrorListener listener);
    void setOnInfoListener(OnInfoListener listener);
}
