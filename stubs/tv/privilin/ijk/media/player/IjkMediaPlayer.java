package tv.privilin.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.util.HashMap;
import java.util.Map;

// Stand-in for ijkplayer (the SDK's fork over native libijkplayer), the RTMP fallback player: only
// the members the project calls. It decodes nothing: a prepared player reports prepared, plays no frames.
public class IjkMediaPlayer implements IMediaPlayer {
    public interface IjkLibLoader { void loadLibrary(String libName); }

    public static void loadLibrariesOnce(IjkLibLoader loader) { }
    public static void native_profileBegin(String libName) { }
    public static void native_profileEnd() { }
    public static void native_setLogLevel(int level) { }
    public static void native_startStastics(int fpsPeriod, int bandWidthPeriod, int bandWidthPeak, int decodeTimePeriod) { }

    private final Map<String, Object> options = new HashMap<>();
    private OnPreparedListener preparedListener;
    private Uri dataSource;
    private boolean playing;

    public void setOption(int category, String name, long value) { options.put(category + ":" + name, value); }
    public void setOption(int category, String name, String value) { options.put(category + ":" + name, value); }
    public void setFirstFrameRenderedCallback(ijkFrameRenderingStartedCallback callback) { }
    public void setUseSurfaceTextureFlag(boolean flag) { }

    @Override public void setDisplay(SurfaceHolder holder) { }
    @Override public void setDataSource(Context context, Uri uri, Map<String, String> headers) { dataSource = uri; }
    @Override public void prepareAsync() {
        if (preparedListener != null) {
            preparedListener.onPrepared(this);
        }
    }
    @Override public void start() { playing = true; }
    @Override public void reset() { playing = false; dataSource = null; }
    @Override public void release() { playing = false; }
    @Override public boolean isPlaying() { return playing; }
    @Override public void seekTo(long msec) { }
    @Override public long getCurrentPosition() { return 0; }
    @Override public long getDuration() { return 0; }
    @Override public int getVideoWidth() { return 0; }
    @Override public int getVideoHeight() { return 0; }
    @Override public int getVideoSarNum() { return 0; }
    @Override public int getVideoSarDen() { return 0; }
    @Override public void setAudioStreamType(int streamType) { }
    @Override public void setScreenOnWhilePlaying(boolean screenOn) { }
    @Override public void setOnPreparedListener(OnPreparedListener listener) { preparedListener = listener; }
    @Override public void setOnCompletionListener(OnCompletionListener listener) { }
    @Override public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) { }
    @Override public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) { }
    @Override public void setOnErrorListener(OnErrorListener listener) { }
    @Override public void setOnInfoListener(OnInfoListener listener) { }
}
