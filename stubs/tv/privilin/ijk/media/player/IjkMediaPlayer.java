// Stand-in for ijkplayer (tv.danmaku.ijk, renamed tv.privilin.ijk in this app; not served): a player that
// decodes nothing. It keeps the calls its callers make, reports itself prepared, and shows no frames.
package tv.privilin.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.HashMap;
import java.util.Map;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private static int logLevel;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, Object> options = new HashMap<>();
    private Uri dataSource;
    private boolean prepared;
    private boolean playing;
    private long position;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private boolean wakeLockEnable;
    private boolean useSurfaceTexture;
    private SurfaceHolder surfaceHolder;
    private Surface surface;
    private ijkFrameRenderingStartedCallback firstFrameCallback;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;
    private OnBufferingUpdateListener onBufferingUpdateListener;
    private OnVideoSizeChangedListener onVideoSizeChangedListener;
    private OnErrorListener onErrorListener;
    private OnInfoListener onInfoListener;

    /**
     * Loads no native code, unlike the real method, which loads the player's native libraries.
     */
    public static void loadLibrariesOnce(Object libLoader) {
    }

    public static void native_setLogLevel(int level) {
        logLevel = level;
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    public static void native_startStastics(int fpsPeriod, int bandWidthPeriod, int bandWidthPeak, int decodeTimePeriod) {
    }

    /**
     * Options are only stored and nothing reads them. The real player passes each one to its
     * native core.
     */
    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }

    public void setOption(int category, String name, String value) {
        options.put(category + ":" + name, value);
    }

    public void setUseSurfaceTextureFlag(boolean use) {
        useSurfaceTexture = use;
    }

    public void setFirstFrameRenderedCallback(ijkFrameRenderingStartedCallback callback) {
        firstFrameCallback = callback;
    }

    public void setWakeLockEnable(boolean enable) {
        wakeLockEnable = enable;
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        surfaceHolder = holder;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) {
        dataSource = uri;
    }

    @Override
    public void prepareAsync() {
        if (dataSource == null) {
            throw new IllegalStateException("no data source");
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (dataSource == null) {
                    return;
                }
                prepared = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    @Override
    public void start() {
        playing = prepared;
    }

    @Override
    public void seekTo(long msec) {
        position = msec;
    }

    @Override
    public void reset() {
        mainHandler.removeCallbacksAndMessages(null);
        dataSource = null;
        prepared = false;
        playing = false;
        position = 0;
    }

    @Override
    public void release() {
        reset();
        surfaceHolder = null;
        surface = null;
        onPreparedListener = null;
        onCompletionListener = null;
        onBufferingUpdateListener = null;
        onVideoSizeChangedListener = null;
        onErrorListener = null;
        onInfoListener = null;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    /**
     * Duration, width and height stay 0, and position moves only through seekTo. The real player
     * reports the media's own values.
     */
    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        return position;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    @Override
    public int getVideoSarNum() {
        return 1;
    }

    @Override
    public int getVideoSarDen() {
        return 1;
    }

    @Override
    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
    }

    @Override
    public void setAudioStreamType(int streamType) {
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        onInfoListener = listener;
    }
}
