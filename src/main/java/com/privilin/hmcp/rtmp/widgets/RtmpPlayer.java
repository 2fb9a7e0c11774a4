/*
 * Plays a cloud stream as two ijkplayer instances, one for video and one for audio, inside an
 * AbsIjkVideoView host that holds the shared state: current and target state codes, resolutions
 * and screen size. initVideoView must run first, then a convertVideoAndAudioPath method sets the
 * stream URLs, then startPlay opens both players, arms a first-frame timeout and asks for playing.
 * Video starts only once the prepared and surface callbacks agree with that target state, and the
 * first rendered frame cancels the timeout. Native frame-delay events drive scene reports and an
 * optional switch to the lowest bitrate.
 */
package com.privilin.hmcp.rtmp.widgets;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.MediaController;

import androidx.annotation.NonNull;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.R;
import com.privilin.hmcp.beans.FrameDelayInfo;
import com.privilin.hmcp.beans.ReportBaseFailed;
import com.privilin.hmcp.beans.ReportStartPlayStream;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.business.SendSceneState;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.dns.DnsManager;
import com.privilin.hmcp.dns.interfaces.DnsConvertCallback;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.listeners.HmcpVideoPlayerListener;
import com.privilin.hmcp.utils.CcallJava;
import com.privilin.hmcp.utils.ConfigUtil;
import com.privilin.hmcp.utils.ConnectivityCheck;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.StringUtils;
import com.privilin.hmcp.utils.TimeUtil;
import com.privilin.hmcp.utils.Utils;
import com.privilin.hmcp.utils.VolumeUtils;
import com.privilin.hmcp.widgets.AbsIjkVideoView;
import com.privilin.hmcp.widgets.CountDownTimer;

import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import tv.privilin.ijk.media.player.IMediaPlayer;
import tv.privilin.ijk.media.player.IjkMediaPlayer;
import tv.privilin.ijk.media.player.IjkTimedText;
import tv.privilin.ijk.media.player.ijkFrameRenderingStartedCallback;

/**
 * Implements MediaPlayerControl on top of two players. The control methods drive only
 * mMediaPlayer, but isInPlaybackState also requires mAudioPlayer to exist. startPlay registers the
 * instance with CcallJava so that native frame-delay events reach onFrameDelay.
 */
public class RtmpPlayer implements MediaController.MediaPlayerControl, CcallJava.RtmpOnFrameDelayListener {
    private static final String TAG = RtmpPlayer.class.getSimpleName();
    /**
     * Compared with ijkVideoView.getCurrentApkType(). The shown code tests only for the value 1,
     * which skips the UI start message and the first-frame scene reporting.
     */
    public static final int APK_TYPE_NON_POOL = 3;
    public static final int APK_TYPE_POOL_BINTANG = 1;
    public static final int APK_TYPE_POOL_NON_BINTANG = 2;
    private static final int FIRST_FRAME_TIMEOUT_ERROR = -1;
    /**
     * Render types as returned by HmcpManager.getVideoViewType() and accepted by setRender.
     * RENDER_NONE removes the current render view.
     */
    public static final int RENDER_NONE = 0;
    public static final int RENDER_SURFACE_VIEW = 1;
    public static final int RENDER_TEXTURE_VIEW = 2;
    public static final int ROM_ORIENTATION_HANDSTAND = 2;
    public static final int ROM_ORIENTATION_PORTRAIT = 3;
    public static final int ROM_ORIENTATION_PORTRAIT_NAGTIVE = 1;
    protected static final int SCENE_NO = 0;
    protected static final int SCENE_YES = 1;
    /**
     * The code passes the raw numbers -1 and 0 to 5 straight to ijkVideoView.setmCurrentState and
     * setmTargetState, so the host view owns the state and these names only say what each number
     * means here.
     */
    private static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PREPARING = 1;
    /**
     * Aspect-ratio modes that toggleAspectRatio cycles through and hands to
     * IRenderView.setAspectRatio. Index 0 is the initial mode.
     */
    private static final int[] s_allAspectRatio = {0, 1, 2, 4, 5};
    private HmcpVideoPlayerListener hmcpVideoPlayerListener;
    private AbsIjkVideoView ijkVideoView;
    protected Context mAppContext;
    private String mAudioPath;
    public int mBitRate;
    protected Context mContext;
    private int mCurrentBufferPercentage;
    /**
     * Armed by openVideoAndAudio. Cancelled by the first rendered frame, by a video error, or by
     * any release that passes the timer flag.
     */
    private FirstFrameTimer mFirstFrameTimer;
    protected Handler mHandler;
    private int mHeight;
    private int mMeasuredHeight;
    private int mMeasuredWidth;
    /**
     * Set by initMetaInfo and possibly null. It supplies the startPlay tuning values, the
     * flagAutoSwitchBitRate switch and every getMetaInfoByKey lookup.
     */
    public HashMap<String, String> mMetaInfos;
    protected String mMinResolutionLevel;
    private IMediaPlayer.OnCompletionListener mOnCompletionListener;
    private IMediaPlayer.OnInfoListener mOnInfoListener;
    private IMediaPlayer.OnPreparedListener mOnPreparedListener;
    /**
     * Written on the handler thread by notifyStasticInfo: type 2 stores the decode time here, and
     * type 0 stores its data string in mPlayerFrameSize.
     */
    protected long mPlayerDecodeTime;
    protected String mPlayerFrameSize;
    protected IRenderView mRenderView;
    protected HmcpRequest mRequestManager;
    /**
     * Holds a seek requested before playback could honour it. onPrepared and onSurfaceChanged
     * replay it, seekTo clears it once applied, and setVideoURI zeroes it for every new stream.
     */
    private int mSeekWhenPrepared;
    /**
     * Set in onSurfaceCreated and cleared in onSurfaceDestroyed. If a surface already exists,
     * openVideoAndAudio binds it to the newly created video player.
     */
    protected IRenderView.ISurfaceHolder mSurfaceHolder = null;
    private int mSurfaceHeight;
    private int mSurfaceWidth;
    protected Timer mTimer;
    private int mVideoHeight;
    /**
     * mVideoHost, mVideoPort and mVideoResloveIp come from the URL conversion methods.
     * onVideoError uses them to report a DNS failure and post a connectivity check, and it skips
     * both when mVideoHost is empty.
     */
    private String mVideoHost;
    public JSONObject object;
    private String mVideoPath;
    private int mVideoPort;
    private String mVideoResloveIp;
    private int mVideoRotationDegree;
    private int mVideoSarDen;
    private int mVideoSarNum;
    private int mVideoWidth;
    private int mWidth;
    protected IMediaPlayer mMediaPlayer = null;
    private IMediaPlayer mAudioPlayer = null;
    private boolean mCanPause = true;
    private boolean mCanSeekBack = true;
    private boolean mCanSeekForward = true;
    /**
     * Wall-clock timestamps. Each prepare start time goes to mRequestManager with the start record
     * and is passed again with the success or failure result, so both entries carry the same time.
     */
    private long mPrepareStartTime = 0;
    private long mAudioPrepareStartTime = 0;
    private long mPrepareEndTime = 0;
    private long mSeekStartTime = 0;
    private long mSeekEndTime = 0;
    /**
     * Caches the size and sample aspect ratio by reading them from the player, not from the
     * arguments. Only onInfo and setRenderView push these values on to the render view.
     */
    IMediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new IMediaPlayer.OnVideoSizeChangedListener() {
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height, int sar_num, int sar_den) {
            RtmpPlayer.this.mVideoWidth = mp.getVideoWidth();
            RtmpPlayer.this.mVideoHeight = mp.getVideoHeight();
            RtmpPlayer.this.mVideoSarNum = mp.getVideoSarNum();
            RtmpPlayer.this.mVideoSarDen = mp.getVideoSarDen();
        }
    };
    /**
     * Video prepared: sets state 2, reports success, forwards to the external listener, replays
     * any pending seek, then decides whether to start. A SurfaceRenderView that is still waiting
     * for a resize also starts when the target state is playing.
     */
    IMediaPlayer.OnPreparedListener mPreparedListener = new IMediaPlayer.OnPreparedListener() {
        public void onPrepared(IMediaPlayer mp) {
            RtmpPlayer.this.mPrepareEndTime = System.currentTimeMillis();
            // State 2 must be set before seekTo and start below, because both go through
            // isInPlaybackState, which rejects states -1, 0 and 1.
            RtmpPlayer.this.ijkVideoView.setmCurrentState(2);
            if (RtmpPlayer.this.mRequestManager != null) {
                RtmpPlayer.this.mRequestManager.setResultNetData("videoUrl", "success", "", RtmpPlayer.this.mPrepareStartTime);
            }
            if (RtmpPlayer.this.ijkVideoView == null) {
                return;
            }
            if (RtmpPlayer.this.ijkVideoView.getCloudPlayInfo() != null) {
                RtmpPlayer.this.ijkVideoView.getCloudPlayInfo().isVideoConnectSuccess = true;
            } else {
                LogUtils.d(RtmpPlayer.TAG, "cloudPlayInfo == null,can't set ijkVideoView.getCloudPlayInfo().isVideoConnectSuccess = true");
            }
            CountlyUtil.recordEvent("12034");
            LogUtils.i(RtmpPlayer.TAG, "OnPreparedListener===onPrepared()==SUCCESS ");
            if (RtmpPlayer.this.mOnPreparedListener != null) {
                RtmpPlayer.this.mOnPreparedListener.onPrepared(RtmpPlayer.this.mMediaPlayer);
            }
            RtmpPlayer.this.mVideoWidth = mp.getVideoWidth();
            RtmpPlayer.this.mVideoHeight = mp.getVideoHeight();
            // seekTo also needs the audio player to exist. Without it, the position simply stays
            // pending.
            int seekToPosition = RtmpPlayer.this.mSeekWhenPrepared;
            if (seekToPosition != 0) {
                RtmpPlayer.this.seekTo(seekToPosition);
            }
            // A zero width or height means the size is not known yet, so there is no resize to
            // wait for and only the target state decides. Example: a 1280x720 stream on a resizing
            // texture view with a 1920x1080 surface does not start here; onSurfaceChanged starts
            // it once the surface reports 1280x720.
            if (RtmpPlayer.this.mVideoWidth == 0 || RtmpPlayer.this.mVideoHeight == 0) {
                if (RtmpPlayer.this.ijkVideoView.getmTargetState() == 3) {
                    RtmpPlayer.this.start();
                }
            } else if (RtmpPlayer.this.mRenderView == null) {
            } else {
                if (!RtmpPlayer.this.mRenderView.shouldWaitForResize() || (RtmpPlayer.this.mSurfaceWidth == RtmpPlayer.this.mVideoWidth && RtmpPlayer.this.mSurfaceHeight == RtmpPlayer.this.mVideoHeight)) {
                    if (RtmpPlayer.this.ijkVideoView.getmTargetState() == 3) {
                        RtmpPlayer.this.start();
                    } else if (!RtmpPlayer.this.isPlaying()) {
                        if (seekToPosition != 0 || RtmpPlayer.this.getCurrentPosition() > 0) {
                        }
                    }
                } else if ((RtmpPlayer.this.mRenderView instanceof SurfaceRenderView) && RtmpPlayer.this.ijkVideoView.getmTargetState() == 3) {
                    RtmpPlayer.this.start();
                }
            }
        }
    };
    /**
     * Audio prepared: reports success and starts the audio player at once. It does not check the
     * video state or the target state.
     */
    IMediaPlayer.OnPreparedListener mAudioPreparedListener = new IMediaPlayer.OnPreparedListener() {
        public void onPrepared(IMediaPlayer mp) {
            LogUtils.i(RtmpPlayer.TAG, "mAudioPreparedListener===mAudioPlayer==SUCCESS");
            if (RtmpPlayer.this.mRequestManager != null) {
                RtmpPlayer.this.mRequestManager.setResultNetData("audioUrl", "success", "", RtmpPlayer.this.mAudioPrepareStartTime);
            }
            if (RtmpPlayer.this.ijkVideoView == null) {
                return;
            }
            if (RtmpPlayer.this.ijkVideoView.getCloudPlayInfo() != null) {
                RtmpPlayer.this.ijkVideoView.getCloudPlayInfo().isAudioConnectSuccess = true;
            } else {
                LogUtils.d(RtmpPlayer.TAG, "cloudPlayInfo == null,can't set ijkVideoView.getCloudPlayInfo().isAudioConnectSuccess = true");
            }
            CountlyUtil.recordEvent("12033");
            RtmpPlayer.this.mAudioPlayer.start();
        }
    };
    /**
     * Completion sets both the current and the target state to 5. The surface and prepare
     * callbacks start only when the target state is 3, so they will not restart playback
     * afterwards.
     */
    private IMediaPlayer.OnCompletionListener mCompletionListener = new IMediaPlayer.OnCompletionListener() {
        public void onCompletion(IMediaPlayer mp) {
            LogUtils.i(RtmpPlayer.TAG, "onCompletion");
            RtmpPlayer.this.ijkVideoView.setmCurrentState(5);
            RtmpPlayer.this.ijkVideoView.setmTargetState(5);
            if (RtmpPlayer.this.mOnCompletionListener != null) {
                RtmpPlayer.this.mOnCompletionListener.onCompletion(RtmpPlayer.this.mMediaPlayer);
            }
        }
    };
    /**
     * Every info event goes to the external listener first, then a few codes are handled here. The
     * method always returns true.
     */
    private IMediaPlayer.OnInfoListener mInfoListener = new IMediaPlayer.OnInfoListener() {
        public boolean onInfo(IMediaPlayer mp, int arg1, int arg2) {
            if (RtmpPlayer.this.mOnInfoListener != null) {
                RtmpPlayer.this.mOnInfoListener.onInfo(mp, arg1, arg2);
            }
            switch (arg1) {
                case 3:
                    LogUtils.i(RtmpPlayer.TAG, "MEDIA_INFO_VIDEO_RENDERING_START:");
                    break;
                // On decode start, the rotation is taken from the host orientation (90 for
                // portrait, else 0) and the real stream size is pushed through updateVideoSize,
                // followed by a relayout. A zero size returns before any of that, which also keeps
                // updateVideoSize from dividing by a zero height.
                case 10004:
                    LogUtils.i(RtmpPlayer.TAG, "MEDIA_INFO_VIDEO_DECODED_START:");
                    if (RtmpPlayer.this.mMediaPlayer != null) {
                        RtmpPlayer.this.mVideoRotationDegree = RtmpPlayer.this.ijkVideoView.getOrientation() == ScreenOrientation.PORTRAIT ? 90 : 0;
                        if (RtmpPlayer.this.mRenderView != null) {
                            RtmpPlayer.this.mRenderView.setVideoRotation(RtmpPlayer.this.mVideoRotationDegree);
                        }
                        RtmpPlayer.this.mVideoWidth = RtmpPlayer.this.mMediaPlayer.getVideoWidth();
                        RtmpPlayer.this.mVideoHeight = RtmpPlayer.this.mMediaPlayer.getVideoHeight();
                        RtmpPlayer.this.mVideoSarNum = RtmpPlayer.this.mMediaPlayer.getVideoSarNum();
                        RtmpPlayer.this.mVideoSarDen = RtmpPlayer.this.mMediaPlayer.getVideoSarDen();
                        if (RtmpPlayer.this.mVideoWidth == 0 || RtmpPlayer.this.mVideoHeight == 0) {
                            return true;
                        }
                        if (RtmpPlayer.this.mRenderView != null) {
                            RtmpPlayer.this.updateVideoSize(RtmpPlayer.this.mVideoWidth, RtmpPlayer.this.mVideoHeight);
                            RtmpPlayer.this.mRenderView.setVideoSampleAspectRatio(RtmpPlayer.this.mVideoSarNum, RtmpPlayer.this.mVideoSarDen);
                        }
                        RtmpPlayer.this.ijkVideoView.requestLayout();
                        break;
                    } else {
                        return true;
                    }
                case 701:
                    LogUtils.i(RtmpPlayer.TAG, "MEDIA_INFO_BUFFERING_START:");
                    break;
                case 702:
                    LogUtils.i(RtmpPlayer.TAG, "MEDIA_INFO_BUFFERING_END:");
                    break;
                case 703:
                    LogUtils.i(RtmpPlayer.TAG, "MEDIA_INFO_NETWORK_BANDWIDTH: " + arg2);
                    break;
                case 800:
                    LogUtils.i(RtmpPlayer.TAG, "MEDIA_INFO_BAD_INTERLEAVING:");
                    break;
                case 801:
                    LogUtils.i(RtmpPlayer.TAG, "MEDIA_INFO_NOT_SEEKABLE:");
                    break;
                case 802:
                    LogUtils.i(RtmpPlayer.TAG, "MEDIA_INFO_METADATA_UPDATE:");
                    break;
                case 901:
                    LogUtils.i(RtmpPlayer.TAG, "MEDIA_INFO_UNSUPPORTED_SUBTITLE:");
                    break;
                case 902:
                    LogUtils.i(RtmpPlayer.TAG, "MEDIA_INFO_SUBTITLE_TIMED_OUT:");
                    break;
                case 10002:
                    LogUtils.i(RtmpPlayer.TAG, "MEDIA_INFO_AUDIO_RENDERING_START:");
                    break;
                // Only recomputes the stored rotation. It reaches the render view on the next
                // decode-start event or the next render view change.
                case 10001:
                    LogUtils.i(RtmpPlayer.TAG, "MEDIA_INFO_VIDEO_ROTATION_CHANGED: " + arg2);
                    RtmpPlayer.this.mVideoRotationDegree = RtmpPlayer.this.getScreenOrientation() == ScreenOrientation.PORTRAIT ? 90 : 0;
                    break;
                case 700:
                    LogUtils.i(RtmpPlayer.TAG, "MEDIA_INFO_VIDEO_TRACK_LAGGING:");
                    break;
            }
            return true;
        }
    };
    /**
     * Cancels the first-frame timer so the timeout cannot report a second error, then sets both
     * states to -1 through onVideoError. The players are not released here.
     */
    private IMediaPlayer.OnErrorListener mErrorListener = new IMediaPlayer.OnErrorListener() {
        public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
            RtmpPlayer.this.cancelFirstFrameTimer();
            RtmpPlayer.this.onVideoError(framework_err, impl_err, framework_err + "|" + impl_err);
            return true;
        }

        // The message variant only logs and records a failed videoUrl result. It changes no state
        // and notifies no listener.
        public boolean onErrorMsg(IMediaPlayer mp, int framework_err, int impl_err, String msg) {
            String errorMessage = "onErrorMsg (" + framework_err + "," + impl_err + "," + msg + ")";
            LogUtils.e(RtmpPlayer.TAG, errorMessage);
            if (RtmpPlayer.this.mRequestManager != null) {
                RtmpPlayer.this.mRequestManager.setResultNetData("videoUrl", "fail", errorMessage, RtmpPlayer.this.mPrepareStartTime);
            }
            return true;
        }
    };
    /**
     * Audio errors are only recorded and logged. They leave the shared state alone, so the
     * playback state follows the video player only.
     */
    private IMediaPlayer.OnErrorListener mAudioErrorListener = new IMediaPlayer.OnErrorListener() {
        public boolean onError(IMediaPlayer mp, int framework_err, int impl_err) {
            CountlyUtil.recordEvent("12035", framework_err + "|" + impl_err);
            LogUtils.e(RtmpPlayer.TAG, "mAudioPreparedListener===Error: " + framework_err + "," + impl_err);
            return true;
        }

        public boolean onErrorMsg(IMediaPlayer mp, int framework_err, int impl_err, String msg) {
            String errorMessage = "onErrorMsg (" + framework_err + "," + impl_err + "," + msg + ")";
            LogUtils.e(RtmpPlayer.TAG, errorMessage);
            if (RtmpPlayer.this.mRequestManager != null) {
                RtmpPlayer.this.mRequestManager.setResultNetData("audioUrl", "fail", errorMessage, RtmpPlayer.this.mAudioPrepareStartTime);
            }
            return true;
        }
    };
    /**
     * getBufferPercentage returns this value only while a video player exists.
     */
    private IMediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            LogUtils.i(RtmpPlayer.TAG, "onBufferingUpdate");
            RtmpPlayer.this.mCurrentBufferPercentage = percent;
        }
    };
    private IMediaPlayer.OnSeekCompleteListener mSeekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        public void onSeekComplete(IMediaPlayer mp) {
            RtmpPlayer.this.mSeekEndTime = System.currentTimeMillis();
        }
    };
    private IMediaPlayer.OnTimedTextListener mOnTimedTextListener = new IMediaPlayer.OnTimedTextListener() {
        public void onTimedText(IMediaPlayer mp, IjkTimedText text) {
        }
    };
    /**
     * Each callback drops events whose holder belongs to a render view other than the current
     * mRenderView.
     */
    IRenderView.IRenderCallback mSHCallback = new IRenderView.IRenderCallback() {
        public void onSurfaceChanged(@NonNull IRenderView.ISurfaceHolder holder, int format, int w, int h) {
            if (holder.getRenderView() != RtmpPlayer.this.mRenderView) {
                LogUtils.i(RtmpPlayer.TAG, "onSurfaceChanged: unmatched render callback\n");
                return;
            }
            LogUtils.i(RtmpPlayer.TAG, "===onSurfaceChanged==");
            RtmpPlayer.this.mSurfaceWidth = w;
            RtmpPlayer.this.mSurfaceHeight = h;
            LogUtils.e(RtmpPlayer.TAG, RtmpPlayer.this.mSurfaceWidth + " " + RtmpPlayer.this.mSurfaceHeight);
            boolean isValidState = RtmpPlayer.this.ijkVideoView.getmTargetState() == 3;
            // Starts only when the view needs no resize or the surface equals the video size, and
            // the target state is playing. Example: 1280x720 video on a resizing view starts on a
            // change to 1280x720 but not on one to 1920x1080.
            if (!RtmpPlayer.this.mRenderView.shouldWaitForResize() || (RtmpPlayer.this.mVideoWidth == w && RtmpPlayer.this.mVideoHeight == h)) {
                if (RtmpPlayer.this.mMediaPlayer != null && isValidState) {
                    if (RtmpPlayer.this.mSeekWhenPrepared != 0) {
                        RtmpPlayer.this.seekTo(RtmpPlayer.this.mSeekWhenPrepared);
                    }
                    RtmpPlayer.this.start();
                }
            }
        }

        public void onSurfaceCreated(@NonNull IRenderView.ISurfaceHolder holder, int width, int height) {
            if (holder.getRenderView() != RtmpPlayer.this.mRenderView) {
                LogUtils.i(RtmpPlayer.TAG, "onSurfaceCreated: unmatched render callback\n");
                return;
            }
            LogUtils.i(RtmpPlayer.TAG, "===onSurfaceCreated==");
            // The holder is kept even with no player, so openVideoAndAudio can bind it to the next
            // player it creates.
            RtmpPlayer.this.mSurfaceHolder = holder;
            if (RtmpPlayer.this.mMediaPlayer != null) {
                RtmpPlayer.this.bindSurfaceHolder(RtmpPlayer.this.mMediaPlayer, holder, RtmpPlayer.this.getSurfaceTexture());
            }
        }

        public void onSurfaceDestroyed(@NonNull IRenderView.ISurfaceHolder holder) {
            if (holder.getRenderView() != RtmpPlayer.this.mRenderView) {
                LogUtils.i(RtmpPlayer.TAG, "onSurfaceDestroyed: unmatched render callback\n");
                return;
            }
            LogUtils.i(RtmpPlayer.TAG, "===onSurfaceDestroyed==");
            RtmpPlayer.this.mSurfaceHolder = null;
            // With a SurfaceView, losing the surface releases both players on a new thread. The
            // target state and the first-frame timer are kept, and doRelease is synchronized
            // because of this off-thread call.
            if (HmcpManager.getInstance().getVideoViewType() == RtmpPlayer.RENDER_SURFACE_VIEW) {
                new Thread(new Runnable() {
                    public void run() {
                        RtmpPlayer.this.doRelease(true, false);
                    }
                }).start();
            }
        }
    };
    /**
     * After initRenders, mAllRenders always holds exactly one entry, and this class never changes
     * mCurrentRenderIndex from 0.
     */
    private int mCurrentAspectRatioIndex = 0;
    private int mCurrentAspectRatio = s_allAspectRatio[0];
    private List<Integer> mAllRenders = new ArrayList<>();
    private int mCurrentRenderIndex = 0;
    private int mCurrentRender = 0;

    /**
     * Both the duration and the tick interval are Constants.FIRST_FRAME_TIMEOUT, and onTick does
     * nothing, so only onFinish matters.
     */
    public class FirstFrameTimer extends CountDownTimer {
        public FirstFrameTimer() {
            super((long) Constants.FIRST_FRAME_TIMEOUT, (long) Constants.FIRST_FRAME_TIMEOUT);
        }

        /**
         * If no first frame arrives in time, it releases both players with the target state
         * cleared, then reports -1/-1 through onVideoError, which sets both states to -1.
         */
        @Override
        public void onFinish() {
            LogUtils.i(RtmpPlayer.TAG, "FirstFrameTimer is time out");
            RtmpPlayer.this.release(true);
            RtmpPlayer.this.onVideoError(-1, -1, "First frame timeout");
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }
    }

    /**
     * Only the context is checked, not stored. With a null context the host view stays null and
     * methods that check it return early. initVideoView must still run before playback, because it
     * sets mAppContext and mHandler, which release, the asynchronous URL conversion and statistics
     * posting use.
     */
    public RtmpPlayer(Context context, AbsIjkVideoView ijkVideoView, HmcpRequest request) {
        if (context == null) {
            LogUtils.e(TAG, "rtmpPlayer init fail, context is null");
            CountlyUtil.recordEvent("12200", "rtmpPlayer init fail, context is null");
            return;
        }
        this.ijkVideoView = ijkVideoView;
        this.mRequestManager = request;
    }

    /**
     * A failed cancel is logged and recorded. The field is cleared either way, so the next start
     * creates a fresh timer.
     */
    private void cancelFirstFrameTimer() {
        LogUtils.i(TAG, "cancelFirstFrameTimer is call, mFirstFrameTimer: " + this.mFirstFrameTimer);
        if (this.mFirstFrameTimer != null) {
            try {
                this.mFirstFrameTimer.cancel();
            } catch (Exception e) {
                LogUtils.e(TAG, "cancelFirstFrameTimer got Exception: " + e.toString());
                CountlyUtil.recordErrorEvent("cancelFirstFrameTimer got Exception: " + e.toString());
            }
            this.mFirstFrameTimer = null;
        }
    }

    /**
     * Teardown order: optional timer cancel, listener notification, reset and release of each
     * player, then audio focus and host cleanup. The current state becomes 0 only if a video
     * player existed. The target state is cleared only on request, so a caller that keeps it lets
     * a later prepare or surface callback start again.
     */
    private synchronized void doRelease(boolean cleartargetstate, boolean releaseTimer) {
        if (releaseTimer) {
            cancelFirstFrameTimer();
        }
        onPlayerRelease();
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.reset();
            this.mMediaPlayer.release();
            this.mMediaPlayer = null;
            this.ijkVideoView.setmCurrentState(0);
            if (cleartargetstate) {
                this.ijkVideoView.setmTargetState(0);
            }
        }
        if (this.mAudioPlayer != null) {
            this.mAudioPlayer.reset();
            this.mAudioPlayer.release();
            this.mAudioPlayer = null;
        }
        ((AudioManager) this.mAppContext.getSystemService("audio")).abandonAudioFocus(null);
        if (this.ijkVideoView != null && this.ijkVideoView.getmCloudFileManager() != null) {
            this.ijkVideoView.getmCloudFileManager().cancel(CloudOperation.UPLOAD);
            this.ijkVideoView.getmCloudFileManager().cancel(CloudOperation.BATCH_UPLOAD);
            this.ijkVideoView.stopAllPhoneVibrators();
        }
    }

    /**
     * With 8 or more comma-separated fields, cuts the text after the last comma and keeps that
     * comma. Example: "1,2,3,4,5,6,7,8" has its last comma at index 13, so the result is
     * "1,2,3,4,5,6,7,". Input with fewer fields is returned unchanged.
     */
    private String faultTolerant(String info) {
        String strList = info;
        String[] msg = strList.split(",");
        if (!TextUtils.isEmpty(info) && msg.length >= 8) {
            int lastIndexOf = strList.lastIndexOf(",");
            LogUtils.e(TAG, "--------reportFrameDelayInfo lastIndex= " + lastIndexOf + " info:" + strList);
            strList = strList.substring(0, lastIndexOf + 1);
        }
        return strList;
    }

    /**
     * Rebuilds the list with only mCurrentRender, then recreates the render view through
     * setRender, which replaces any existing view. stopPlay calls this to get a fresh view for the
     * next session.
     */
    private void initRenders() {
        this.mAllRenders.clear();
        if (this.mAllRenders.isEmpty()) {
            this.mAllRenders.add(Integer.valueOf(this.mCurrentRender));
        }
        this.mCurrentRender = this.mAllRenders.get(this.mCurrentRenderIndex).intValue();
        setRender(this.mCurrentRender);
    }

    /**
     * Shared error path. It sets both states to -1 so that no callback restarts playback, reports
     * DNS and connectivity problems for the video endpoint when a host was parsed, and notifies
     * the player listener last.
     */
    private void onVideoError(int what, int extra, String error) {
        LogUtils.e(TAG, String.format(Locale.US, "onVideoError what: %d, extra: %d, error: %s", new Object[]{Integer.valueOf(what), Integer.valueOf(extra), error}));
        CountlyUtil.recordEvent("12036", JsonUtil.toJsonString(new ReportBaseFailed(what + "", error, extra, error, 0)));
        this.ijkVideoView.setmCurrentState(-1);
        this.ijkVideoView.setmTargetState(-1);
        if (!TextUtils.isEmpty(this.mVideoHost)) {
            DnsManager.getInstance().networkFailed(this.mVideoPath, this.mVideoHost, this.mVideoResloveIp);
            ConnectivityCheck.getInstance().postCheckTask("rtmpVideo", this.mVideoResloveIp, this.mVideoPort);
        }
        if (this.hmcpVideoPlayerListener != null) {
            this.hmcpVideoPlayerListener.onError(what, extra);
        }
    }

    /**
     * Needs both paths and the host view. It releases any previous players, arms the timer, then
     * creates, configures and prepares the video player before the audio player. An exception
     * cancels the timer, sets both states to -1 and goes through mErrorListener with the codes (1,
     * 0).
     */
    @TargetApi(23)
    private void openVideoAndAudio() {
        if (TextUtils.isEmpty(this.mVideoPath) || TextUtils.isEmpty(this.mAudioPath) || this.ijkVideoView == null) {
            CountlyUtil.recordErrorEvent("openVideoAndAudio got bad mVideoPath: " + this.mVideoPath + " OR bad mAudioPath: " + this.mAudioPath);
            return;
        }
        // false keeps the target state, so a start requested before the reopen still applies.
        release(false);
        startFirstFrameTimer();
        if (this.ijkVideoView.getSetResolution() != null) {
            CountlyUtil.recordEvent("12039", JsonUtil.toJsonString(new ReportStartPlayStream(this.ijkVideoView.getSetResolution().id, this.ijkVideoView.getSetResolution().bitRate, "" + this.ijkVideoView.getSetResolution().frameRate)));
        }
        try {
            if (!TextUtils.isEmpty(this.mVideoPath)) {
                this.mMediaPlayer = createPlayer(false);
                LogUtils.i(TAG, "createPlayer===mMediaPlayer");
                this.mMediaPlayer.setOnPreparedListener(this.mPreparedListener);
                this.mMediaPlayer.setOnVideoSizeChangedListener(this.mSizeChangedListener);
                this.mMediaPlayer.setOnCompletionListener(this.mCompletionListener);
                this.mMediaPlayer.setOnErrorListener(this.mErrorListener);
                this.mMediaPlayer.setOnInfoListener(this.mInfoListener);
                this.mMediaPlayer.setOnBufferingUpdateListener(this.mBufferingUpdateListener);
                this.mCurrentBufferPercentage = 0;
                CountlyUtil.recordEvent("12087");
                this.mMediaPlayer.setDataSource(this.mAppContext, Uri.parse(this.mVideoPath), null);
                // Without a surface yet, onSurfaceCreated binds it when the surface appears.
                if (this.mSurfaceHolder != null) {
                    bindSurfaceHolder(this.mMediaPlayer, this.mSurfaceHolder, null);
                }
                // 3 is AudioManager.STREAM_MUSIC.
                this.mMediaPlayer.setAudioStreamType(3);
                this.mMediaPlayer.setScreenOnWhilePlaying(true);
                ((IjkMediaPlayer) this.mMediaPlayer).setWakeLockEnable(this.ijkVideoView.isWakeLockPermission());
                // This timestamp goes with the start record, and the prepared and error listeners
                // pass it again with the result.
                this.mPrepareStartTime = System.currentTimeMillis();
                if (this.mRequestManager != null) {
                    this.mRequestManager.setStartNetData("videoUrl", this.mVideoPath, this.mPrepareStartTime);
                }
                // Asynchronous: onPrepared arrives later. Until then state 1 marks the player as
                // preparing, which isInPlaybackState treats as not playable.
                this.mMediaPlayer.prepareAsync();
                this.ijkVideoView.setmCurrentState(1);
            } else {
                LogUtils.e(TAG, "mVideoPath is null!");
            }
            if (!TextUtils.isEmpty(this.mAudioPath)) {
                // Requests gain focus on the music stream. The result is only logged, so playback
                // continues even if focus is denied.
                int result = ((AudioManager) this.mAppContext.getSystemService("audio")).requestAudioFocus(null, 3, 1);
                LogUtils.i(TAG, "AudioManager===result=>" + result);
                this.mAudioPlayer = createPlayer(true);
                this.mAudioPlayer.setOnPreparedListener(this.mAudioPreparedListener);
                this.mAudioPlayer.setOnErrorListener(this.mAudioErrorListener);
                LogUtils.i(TAG, "createPlayer===mAudioPlayer");
                CountlyUtil.recordEvent("12086");
                this.mAudioPlayer.setDataSource(this.mAppContext, Uri.parse(this.mAudioPath), null);
                this.mAudioPlayer.setAudioStreamType(3);
                ((IjkMediaPlayer) this.mAudioPlayer).setWakeLockEnable(this.ijkVideoView.isWakeLockPermission());
                this.mAudioPrepareStartTime = System.currentTimeMillis();
                LogUtils.e(TAG, "audioUrl:" + this.mAudioPrepareStartTime);
                if (this.mRequestManager != null) {
                    this.mRequestManager.setStartNetData("audioUrl", this.mAudioPath, this.mAudioPrepareStartTime);
                }
                this.mAudioPlayer.prepareAsync();
                // Applies the host's current mute flag to the new audio player.
                if (this.ijkVideoView != null) {
                    this.ijkVideoView.setAudioMute(this.ijkVideoView.isAudioMute());
                    return;
                }
                return;
            }
            LogUtils.e(TAG, "mAudioPath is null!");
        } catch (Exception e) {
            LogUtils.e(TAG, "Unable to open content: " + this.mVideoPath, e);
            cancelFirstFrameTimer();
            this.ijkVideoView.setmCurrentState(-1);
            this.ijkVideoView.setmTargetState(-1);
            // Passes the video player, possibly still null, to the shared error listener, which
            // cancels the timer again and reports the failure.
            this.mErrorListener.onError(this.mMediaPlayer, 1, 0);
            CountlyUtil.recordErrorEvent("openVideoAndAudio:: mMediaPlayer error=>" + Log.getStackTraceString(e));
        }
    }

    /**
     * In portrait, rotates the render view by 90 degrees with a zero-duration animator, so the
     * rotation applies at once.
     */
    private void rotateOrientation() {
        if (getScreenOrientation() == ScreenOrientation.PORTRAIT && this.mRenderView != null) {
            LogUtils.i(TAG, "==rotateOrientation====");
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this.mRenderView.getView(), "rotation", new float[]{0.0f, 90.0f});
            objectAnimator.setDuration(0);
            objectAnimator.start();
        }
    }

    /**
     * Detaches the old view from the player, its callback and the host, then configures the new
     * view with the stored aspect ratio, size, sample ratio and rotation before adding it. Passing
     * null only removes the old view.
     */
    private void setRenderView(IRenderView renderView) {
        if (this.ijkVideoView == null) {
            return;
        }
        if (this.mRenderView != null) {
            if (this.mMediaPlayer != null) {
                this.mMediaPlayer.setDisplay(null);
            }
            View renderUIView = this.mRenderView.getView();
            this.mRenderView.removeRenderCallback(this.mSHCallback);
            this.mRenderView = null;
            this.ijkVideoView.removeView(renderUIView);
        }
        if (renderView == null) {
            return;
        }
        this.mRenderView = renderView;
        // Points the host's screenshot manager at this render view with stream type RTMP.
        this.ijkVideoView.getmScreenShotManager().setConfig(this.ijkVideoView.getmScreenShotConfig().setStreamType("RTMP").setRtmpRender(this.mRenderView));
        this.mRenderView.setAspectRatio(this.mCurrentAspectRatio);
        if (this.mVideoWidth > 0 && this.mVideoHeight > 0) {
            this.mRenderView.setVideoSize(this.mVideoWidth, this.mVideoHeight);
        }
        if (this.mVideoSarNum > 0 && this.mVideoSarDen > 0) {
            this.mRenderView.setVideoSampleAspectRatio(this.mVideoSarNum, this.mVideoSarDen);
        }
        final View renderUIView2 = this.mRenderView.getView();
        // Runs once: it removes itself on the first layout, compares the view's measured and
        // actual sizes with the last recorded ones, and records an event only if any of them
        // changed.
        renderUIView2.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                renderUIView2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                boolean changed = false;
                if (RtmpPlayer.this.mMeasuredWidth != renderUIView2.getMeasuredWidth()) {
                    RtmpPlayer.this.mMeasuredWidth = renderUIView2.getMeasuredWidth();
                    changed = true;
                }
                if (RtmpPlayer.this.mMeasuredHeight != renderUIView2.getMeasuredHeight()) {
                    RtmpPlayer.this.mMeasuredHeight = renderUIView2.getMeasuredHeight();
                    changed = true;
                }
                if (RtmpPlayer.this.mWidth != renderUIView2.getWidth()) {
                    RtmpPlayer.this.mWidth = renderUIView2.getWidth();
                    changed = true;
                }
                if (RtmpPlayer.this.mHeight != renderUIView2.getHeight()) {
                    RtmpPlayer.this.mHeight = renderUIView2.getHeight();
                    changed = true;
                }
                String info = (RtmpPlayer.this.mRenderView instanceof SurfaceRenderView ? "Surface " : "Texture ") + "RenderView size: measuredWidth=" + RtmpPlayer.this.mMeasuredWidth + ", measuredHeight=" + RtmpPlayer.this.mMeasuredHeight + ", width=" + RtmpPlayer.this.mWidth + ", height=" + RtmpPlayer.this.mHeight;
                if (changed) {
                    CountlyUtil.recordEvent("13423", info);
                }
                LogUtils.d(RtmpPlayer.TAG, info);
            }
        });
        // -2 is WRAP_CONTENT and 17 is Gravity.CENTER, so the view is sized by its content and
        // centred. Index 0 places it beneath the host's other children.
        renderUIView2.setLayoutParams(new FrameLayout.LayoutParams(-2, -2, 17));
        this.ijkVideoView.addView(renderUIView2, 0);
        // Once registered, surface events from this view reach mSHCallback.
        this.mRenderView.addRenderCallback(this.mSHCallback);
        this.mRenderView.setVideoRotation(this.mVideoRotationDegree);
        this.ijkVideoView.setRenderView(this.mRenderView);
    }

    /**
     * Every new stream starts without a pending seek.
     */
    private void setVideoURI() {
        this.mSeekWhenPrepared = 0;
        openVideoAndAudio();
    }

    /**
     * Cancels any previous timer first, so only one timeout runs at a time.
     */
    private void startFirstFrameTimer() {
        LogUtils.i(TAG, "startFirstFrameTimer is call, mFirstFrameTimer: " + this.mFirstFrameTimer);
        cancelFirstFrameTimer();
        this.mFirstFrameTimer = new FirstFrameTimer();
        this.mFirstFrameTimer.start();
    }

    /**
     * Derives the render size from the stream size and the host screen size, which is read from
     * ConfigUtil when both values are 0. The result is also stored as the host's show size.
     */
    private void updateVideoSize(int vw, int vh) {
        if (this.ijkVideoView == null) {
            return;
        }
        if (this.ijkVideoView.getScreenWidth() == 0 && this.ijkVideoView.getScreenHeight() == 0) {
            this.ijkVideoView.setScreenWidth(ConfigUtil.getScreenWidth(this.mAppContext));
            this.ijkVideoView.setScreenHeight(ConfigUtil.getScreenHeight(this.mAppContext));
        }
        int renderViewWidth;
        int renderViewHeight;
        // A stream at least as large as the screen in both dimensions is shown at its own size.
        if (this.ijkVideoView.getScreenWidth() <= vw && this.ijkVideoView.getScreenHeight() <= vh) {
            renderViewWidth = vw;
            renderViewHeight = vh;
        } else {
            // Fit the height to the screen and keep the stream's aspect ratio
            if (getScreenOrientation() == ScreenOrientation.PORTRAIT) {
                // In portrait the host's screen width serves as the height, matching the 90-degree
                // rotation used for portrait.
                renderViewHeight = this.ijkVideoView.getScreenWidth();
            } else {
                renderViewHeight = this.ijkVideoView.getScreenHeight();
            }
            // Example: landscape 1920x1080 screen and 1280x720 stream give height 1080 and width
            // 1080*1280/720 = 1920. The integer multiplication happens before the division.
            renderViewWidth = renderViewHeight * vw / vh;
        }
        this.ijkVideoView.setmShowWidth(renderViewWidth);
        this.ijkVideoView.setmShowHeight(renderViewHeight);
        String info = "Streaming size[ width=" + vw + ", height=" + vh + "], RenderView size[ width=" + renderViewWidth + ", height=" + renderViewHeight + "]";
        CountlyUtil.recordEvent("13422", info);
        LogUtils.d(TAG, "==onMeasure: " + info);
        // Its caller, onInfo, checks mRenderView first.
        this.mRenderView.setVideoSize(renderViewWidth, renderViewHeight);
    }

    public void CloudStateSend(int state) {
        if (this.ijkVideoView != null) {
            this.ijkVideoView.CloudStateSend(state);
        }
    }

    public void UiMessageSend(String message) {
        if (this.ijkVideoView != null) {
            this.ijkVideoView.UiMessageSend(message);
        }
    }

    /**
     * A null holder detaches the display. A null player makes the call do nothing.
     */
    public void bindSurfaceHolder(IMediaPlayer mp, IRenderView.ISurfaceHolder holder, SurfaceTexture mSurfaceTexture) {
        if (mp != null) {
            if (holder == null) {
                mp.setDisplay(null);
            } else {
                holder.bindToMediaPlayer(mp, mSurfaceTexture);
            }
        }
    }

    public boolean canPause() {
        return this.mCanPause;
    }

    public boolean canSeekBackward() {
        return this.mCanSeekBack;
    }

    public boolean canSeekForward() {
        return this.mCanSeekForward;
    }

    /**
     * startPlay only checks its own arguments and opens mVideoPath and mAudioPath, which are set
     * here or by the sync variant. So this callback must finish first. The URLs are parsed before
     * the lookup. A parse error lands in the catch, which keeps the original URLs, clears the host
     * so onVideoError skips DNS reporting, and still posts convertFinish.
     */
    public void convertVideoAndAudioPathASync(final String videoPath, final String audioPath, final DnsConvertCallback dnsCallback) {
        try {
            URI videoUri = new URI(videoPath);
            final String videoHost = videoUri.getHost();
            this.mVideoHost = videoHost;
            this.mVideoPort = videoUri.getPort();
            final String audioHost = new URI(audioPath).getHost();
            List<String> hosts = new ArrayList<>();
            hosts.add(videoHost);
            hosts.add(audioHost);
            DnsManager.getInstance().getHostAddressListASync(this.mAppContext, "convertVideoAndAudioPath", hosts, response -> {
                LogUtils.d(RtmpPlayer.TAG, "convertVideoAndAudioPathASync with DnsManager result:" + response);
                if (TextUtils.isEmpty(videoHost) || !videoHost.equalsIgnoreCase((String) response.get(videoHost))) {
                    String originIP = (String) response.get(videoHost);
                    // Set only in this branch, so mVideoResloveIp keeps its earlier value when the
                    // host resolves to itself.
                    RtmpPlayer.this.mVideoResloveIp = originIP;
                    if (!Utils.isIpv4Address(originIP)) {
                        originIP = Utils.getIpv6AddressStyle(originIP);
                    }
                    RtmpPlayer.this.mVideoPath = videoPath.replace(videoHost, originIP);
                } else {
                    RtmpPlayer.this.mVideoPath = videoPath;
                }
                if (TextUtils.isEmpty(audioHost) || !audioHost.equalsIgnoreCase((String) response.get(audioHost))) {
                    String originIP2 = (String) response.get(audioHost);
                    if (!Utils.isIpv4Address(originIP2)) {
                        originIP2 = Utils.getIpv6AddressStyle(originIP2);
                    }
                    RtmpPlayer.this.mAudioPath = audioPath.replace(audioHost, originIP2);
                } else {
                    RtmpPlayer.this.mAudioPath = audioPath;
                }
                // The URLs are URL-encoded before they go into the recorded event.
                CountlyUtil.recordEvent("12512", String.format(Locale.US, "convertVideoAndAudioPathASync videoPath %s -> %s, audioPath %s -> %s", new Object[]{URLEncoder.encode(videoPath), URLEncoder.encode(RtmpPlayer.this.mVideoPath), URLEncoder.encode(audioPath), URLEncoder.encode(RtmpPlayer.this.mAudioPath)}));
                LogUtils.ifmt(RtmpPlayer.TAG, "convertVideoAndAudioPathASync with DnsManager mVideoHost: %s, mVideoPort: %s, videoPath %s -> %s, audioPath %s -> %s", RtmpPlayer.this.mVideoHost, Integer.valueOf(RtmpPlayer.this.mVideoPort), videoPath, RtmpPlayer.this.mVideoPath, audioPath, RtmpPlayer.this.mAudioPath);
                if (dnsCallback != null) {
                    LogUtils.d(RtmpPlayer.TAG, "setVideoAndAudioPathAsync success then convertFinish");
                    dnsCallback.convertFinish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            CountlyUtil.recordErrorEvent("setVideoAndAudioPathAsync with DnsManager got Exception: " + Utils.exceptionStackTrace(e));
            this.mVideoPath = videoPath;
            this.mAudioPath = audioPath;
            this.mVideoHost = null;
            this.mVideoPort = -1;
            this.mHandler.post(new Runnable() {
                public void run() {
                    if (dnsCallback != null) {
                        LogUtils.e(RtmpPlayer.TAG, "convertVideoAndAudioPath happened exception then convertFinish");
                        dnsCallback.convertFinish();
                    }
                }
            });
        }
    }

    /**
     * Blocking variant. The address list follows the order of the hosts list, so index 0 belongs
     * to the video host and index 1 to the audio host, and mVideoResloveIp is always taken from
     * index 0. Any exception, including a list that is too short, falls back to the original URLs
     * with no host and port -1.
     */
    public void convertVideoAndAudioPathSync(String videoPath, String audioPath) {
        try {
            URI videoUri = new URI(videoPath);
            String videoHost = videoUri.getHost();
            this.mVideoHost = videoHost;
            this.mVideoPort = videoUri.getPort();
            String audioHost = new URI(audioPath).getHost();
            List<String> hosts = new ArrayList<>();
            hosts.add(videoHost);
            hosts.add(audioHost);
            List<String> originIP = DnsManager.getInstance().getHostAddressListSync(hosts);
            LogUtils.ifmt(TAG, "convertVideoAndAudioPathSync with DnsManager hosts: %s -> ips: %s", hosts, originIP);
            this.mVideoResloveIp = originIP.get(0);
            if (TextUtils.isEmpty(videoHost) || !videoHost.equalsIgnoreCase(originIP.get(0))) {
                String videoIp = originIP.get(0);
                if (!Utils.isIpv4Address(videoIp)) {
                    videoIp = Utils.getIpv6AddressStyle(videoIp);
                }
                this.mVideoPath = videoPath.replace(videoHost, videoIp);
            } else {
                this.mVideoPath = videoPath;
            }
            if (TextUtils.isEmpty(audioHost) || !audioHost.equalsIgnoreCase(originIP.get(1))) {
                String audioIp = originIP.get(1);
                if (!Utils.isIpv4Address(audioIp)) {
                    audioIp = Utils.getIpv6AddressStyle(audioIp);
                }
                this.mAudioPath = audioPath.replace(audioHost, audioIp);
            } else {
                this.mAudioPath = audioPath;
            }
            CountlyUtil.recordEvent("12512", String.format(Locale.US, "convertVideoAndAudioPathSync videoPath %s -> %s, audioPath %s -> %s", new Object[]{URLEncoder.encode(videoPath), URLEncoder.encode(this.mVideoPath), URLEncoder.encode(audioPath), URLEncoder.encode(this.mAudioPath)}));
            LogUtils.ifmt(TAG, "convertVideoAndAudioPathSync with DnsManager mVideoHost: %s, mVideoPort: %s, videoPath %s -> %s, audioPath %s -> %s", this.mVideoHost, Integer.valueOf(this.mVideoPort), videoPath, this.mVideoPath, audioPath, this.mAudioPath);
        } catch (Exception e) {
            CountlyUtil.recordErrorEvent("convertVideoAndAudioPathSync with DnsManager got Exception: " + Utils.exceptionStackTrace(e));
            this.mVideoPath = videoPath;
            this.mAudioPath = audioPath;
            this.mVideoHost = null;
            this.mVideoPort = -1;
        }
    }

    /**
     * Builds and configures a player but attaches no listener or source; openVideoAndAudio does
     * that. In ijkplayer, option category 4 is player, 1 is format and 2 is codec.
     */
    public IMediaPlayer createPlayer(boolean isAudio) {
        IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
        LogUtils.e(TAG, "screenCap useSurfaceTextureFlag: " + (Constants.USE_SURFACE_TEXTURE_FLAG > 0));
        ijkMediaPlayer.setUseSurfaceTextureFlag(Constants.USE_SURFACE_TEXTURE_FLAG > 0);
        // The native first-rendered-frame callback is forwarded to
        // CcallJava.notifyFirstFrameRendering.
        ijkMediaPlayer.setFirstFrameRenderedCallback(new ijkFrameRenderingStartedCallback() {
            public void FrameRenderingStarted() {
                CcallJava.notifyFirstFrameRendering();
            }
        });
        // The native log level is 3 in debug builds and 5 otherwise. It is set on the library
        // through a static call, so the last player created decides it.
        int logLevel = 5;
        if (Constants.IS_DEBUG) {
            CcallJava.setIjkplayLog(true);
            logLevel = 3;
        } else {
            CcallJava.setIjkplayLog(false);
        }
        IjkMediaPlayer.native_setLogLevel(logLevel);
        // The host picks decoding mode 1 (hardware, per the log label) or 0. On TV with
        // Constants.rtmpUseSoftwareDecoder set, 0 is forced.
        int decodeType = this.ijkVideoView.getDecodeType();
        if (Utils.isTV() && Constants.rtmpUseSoftwareDecoder) {
            decodeType = 0;
        }
        LogUtils.d(TAG, "rtmp mediacodec: " + (decodeType == 1 ? "硬解码" : "软解码"));
        ijkMediaPlayer.setOption(4, "mediacodec", (long) decodeType);
        ijkMediaPlayer.setOption(4, "opensles", 1);
        ijkMediaPlayer.setOption(4, "overlay-format", 842225234);
        ijkMediaPlayer.setOption(4, "framedrop", 1);
        // start-on-prepared 0 keeps the player from starting itself. start() decides when video
        // begins, while the audio prepared listener starts audio explicitly.
        ijkMediaPlayer.setOption(4, "start-on-prepared", 0);
        ijkMediaPlayer.setOption(1, "http-detect-range-support", 0);
        ijkMediaPlayer.setOption(2, "skip_loop_filter", 48);
        // These options turn off packet buffering and the high-water marks and cut stream probing
        // to a minimum, so playback begins on very little buffered data. framedrop lets the player
        // drop frames when it falls behind.
        ijkMediaPlayer.setOption(4, "packet-buffering", 0);
        ijkMediaPlayer.setOption(4, "first-high-water-mark-ms", 0);
        ijkMediaPlayer.setOption(4, "next-high-water-mark-ms", 0);
        ijkMediaPlayer.setOption(4, "last-high-water-mark-ms", 0);
        ijkMediaPlayer.setOption(4, "min-frames", 60);
        ijkMediaPlayer.setOption(4, "max-buffer-size", 1048576);
        ijkMediaPlayer.setOption(4, "video-pictq-size", 60);
        ijkMediaPlayer.setOption(1, "probesize", 1024);
        ijkMediaPlayer.setOption(1, "analyzeduration", 0);
        ijkMediaPlayer.setOption(1, "fpsprobesize", 0);
        ijkMediaPlayer.setOption(1, "formatprobesize", 0);
        // The audio player also disables format buffering. The video player instead lets
        // MediaCodec handle resolution changes mid-stream.
        if (isAudio) {
            ijkMediaPlayer.setOption(1, "fflags", "nobuffer");
        } else {
            ijkMediaPlayer.setOption(4, "mediacodec-handle-resolution-change", 1);
        }
        // Side effect: refreshes mVideoRotationDegree from the orientation. Only a
        // SurfaceRenderView in portrait gets rotation from the decoder options. Other views
        // receive it through setVideoRotation.
        this.mVideoRotationDegree = getScreenOrientation() == ScreenOrientation.PORTRAIT ? 90 : 0;
        if ((this.mRenderView instanceof SurfaceRenderView) && this.mVideoRotationDegree > 0) {
            LogUtils.e(TAG, "amc degree create " + this.mVideoRotationDegree);
            ijkMediaPlayer.setOption(4, "rotate-layout", (long) this.mVideoRotationDegree);
            ijkMediaPlayer.setOption(4, "mediacodec-auto-rotate", 1);
        }
        return ijkMediaPlayer;
    }

    public int getAudioSessionId() {
        return 0;
    }

    public int getBufferPercentage() {
        if (this.mMediaPlayer != null) {
            return this.mCurrentBufferPercentage;
        }
        return 0;
    }

    /**
     * Parses the selected resolution's bitRate and divides it by 8000 with integer division, so
     * "4000000" gives 500. A missing resolution or a non-numeric value is recorded and gives 0.
     */
    public int getCurrentBitRate() {
        int bitRate = 0;
        if (this.ijkVideoView == null) {
            return 0;
        }
        try {
            bitRate = Integer.parseInt(this.ijkVideoView.getSetResolution().bitRate);
        } catch (Exception e) {
            CountlyUtil.recordErrorEvent("getCurrentBitRate::" + Log.getStackTraceString(e));
            LogUtils.e(TAG, "getCurrentBitRate -------" + Log.getStackTraceString(e));
        }
        return bitRate / 8000;
    }

    /**
     * Outside the playback state these return 0 and -1 without querying the player.
     */
    public int getCurrentPosition() {
        if (isInPlaybackState()) {
            return (int) this.mMediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public int getDuration() {
        if (isInPlaybackState()) {
            return (int) this.mMediaPlayer.getDuration();
        }
        return -1;
    }

    /**
     * Returns a raw player only when the app's package name contains the fixed string. true
     * selects the audio player and false the video player; in any other app the result is null.
     */
    public IMediaPlayer getIMediaPlayer(boolean param) {
        if (!this.mAppContext.getPackageName().contains("com.privilin.me.saas_sdk")) {
            return null;
        }
        if (param) {
            return this.mAudioPlayer;
        }
        return this.mMediaPlayer;
    }

    public String getMetaInfoByKey(String key) {
        LogUtils.i(TAG, "==getMetaInfoByKey====" + key);
        return getMetaInfoByKey(key, "");
    }

    /**
     * Looks the key up in mMetaInfos and records an error event whenever the value is empty,
     * except for the bw_check_large_file_url key. Without meta info, only
     * prompt_network_unavailable has a fallback, read from resources. The found value and
     * defaultValue then go through StringUtils.replaceString, and its result is returned.
     */
    public String getMetaInfoByKey(String key, String defaultValue) {
        String tip = "";
        LogUtils.i(TAG, "==getMetaInfoByKey====key===" + key + "===value===" + defaultValue);
        if (this.mMetaInfos != null) {
            if (!TextUtils.isEmpty(key)) {
                tip = this.mMetaInfos.get(key);
                if (TextUtils.isEmpty(tip) && !"bw_check_large_file_url".equals(key)) {
                    CountlyUtil.recordErrorEvent("getMetaInfoByKey::key = " + key + "value is null");
                }
            }
        } else {
            LogUtils.e(TAG, "==getMetaInfoByKey====mMetaInfos == null");
            if ("prompt_network_unavailable".equals(key)) {
                tip = getString(R.string.privilin_hmcp_network_unavailable_prompt);
            } else if (key.equals("revolveTime")) {
                tip = "";
            }
            if (!"bw_check_large_file_url".equals(key)) {
                CountlyUtil.recordErrorEvent("getMetaInfoByKey::key = " + key + "value is null");
            }
        }
        String tip2 = StringUtils.replaceString(tip, defaultValue);
        LogUtils.i(TAG, "==getMetaInfoByKey====tip==value=" + tip2);
        return tip2;
    }

    /**
     * Compares numerically and returns the smallest peakBitRate as its original string. Example:
     * "3000", "1500", "8000" give "1500". A null list gives null, an empty list gives "", and a
     * non-numeric value throws NumberFormatException.
     */
    public String getMinBitRate(List<ResolutionInfo> resolutionList) {
        if (resolutionList == null) {
            return null;
        }
        String curPeakBitRate = "";
        for (int i = 0; i < resolutionList.size(); i++) {
            ResolutionInfo resolutionLevel = resolutionList.get(i);
            if (curPeakBitRate.isEmpty() || Integer.parseInt(curPeakBitRate) > Integer.parseInt(resolutionLevel.peakBitRate)) {
                curPeakBitRate = resolutionLevel.peakBitRate;
            }
        }
        return curPeakBitRate;
    }

    public IRenderView getRenderView() {
        return this.mRenderView;
    }

    /**
     * Returns the first entry in list order that matches any rule. With both keys empty, the rule
     * is defaultChoice "1", and that entry's id becomes the host's current resolution id. The
     * other rules are an equal peakBitRate or an id equal to level. Null entries are skipped, and
     * no match gives null.
     */
    public ResolutionInfo getResolution(List<ResolutionInfo> resolutionList, String peakBitRate, String level) {
        if (resolutionList == null) {
            return null;
        }
        for (int i = 0; i < resolutionList.size(); i++) {
            ResolutionInfo info = resolutionList.get(i);
            if (info != null) {
                if (TextUtils.isEmpty(peakBitRate) && TextUtils.isEmpty(level) && TextUtils.equals(info.defaultChoice, "1")) {
                    this.ijkVideoView.setCurrenteResolutionID(info.id);
                    return info;
                }
                if (peakBitRate != null && peakBitRate.equals(info.peakBitRate)) {
                    return info;
                }
                if (level != null && level.equals(info.id)) {
                    return info;
                }
            }
        }
        return null;
    }

    /**
     * Without a host it falls back to LANDSCAPE, so the rotation code uses 0 degrees.
     */
    public ScreenOrientation getScreenOrientation() {
        if (this.ijkVideoView == null) {
            return ScreenOrientation.LANDSCAPE;
        }
        return this.ijkVideoView.getScreenOrientation();
    }

    /**
     * Only a TextureRenderView can supply a bitmap. A SurfaceRenderView or no view gives null.
     */
    public Bitmap getShortcut() {
        if (this.mRenderView instanceof TextureRenderView) {
            return ((TextureRenderView) this.mRenderView).getBitmap();
        }
        return null;
    }

    public String getStreamUrl() {
        return this.mVideoPath;
    }

    public String getString(int resId) {
        return ResourceManager.getString(resId);
    }

    public SurfaceTexture getSurfaceTexture() {
        if (this.ijkVideoView == null) {
            return null;
        }
        return this.ijkVideoView.getSurfaceTexture();
    }

    public void initMetaInfo(HashMap<String, String> metaInfos) {
        this.mMetaInfos = metaInfos;
    }

    /**
     * Must run before playback. It forces landscape, stores the contexts, creates the Handler on
     * the calling thread's looper and builds the render view for the configured type. It then
     * resets the video size and both states to 0 through ijkVideoView without a null check.
     */
    public void initVideoView(Context context) {
        if (this.ijkVideoView != null) {
            this.ijkVideoView.setScreenOrientation(ScreenOrientation.LANDSCAPE);
        }
        this.mAppContext = context.getApplicationContext();
        this.mContext = context;
        this.mCurrentRender = HmcpManager.getInstance().getVideoViewType();
        LogUtils.d(TAG, "initVideoView-> set render type: " + (this.mCurrentRender == RENDER_SURFACE_VIEW ? "Surface View" : "Texture View"));
        this.mHandler = new Handler();
        this.mTimer = new Timer();
        initRenders();
        this.mVideoWidth = 0;
        this.mVideoHeight = 0;
        this.ijkVideoView.setmCurrentState(0);
        this.ijkVideoView.setmTargetState(0);
    }

    /**
     * True only when both players and the host exist and the state code is none of -1, 0 and 1.
     * Because the audio player is required, no start, seek or position query reaches the video
     * player until it exists.
     */
    public boolean isInPlaybackState() {
        return (this.mMediaPlayer == null || this.mAudioPlayer == null || this.ijkVideoView == null || this.ijkVideoView.getmCurrentState() == -1 || this.ijkVideoView.getmCurrentState() == 0 || this.ijkVideoView.getmCurrentState() == 1) ? false : true;
    }

    public boolean isPlaying() {
        return isInPlaybackState() && this.mMediaPlayer.isPlaying();
    }

    public void notifyRtmpFrameDelayInfo(FrameDelayInfo frameDelayInfo) {
        if (this.ijkVideoView != null) {
            this.ijkVideoView.notifyRtmpFrameDelayInfo(frameDelayInfo);
        }
    }

    /**
     * Switches to mHandler's thread before touching the host. Type 0 carries bitrate and frame
     * size, type 1 frame rate, type 2 decode time. For the listener only, a type 2 value above 25
     * becomes a random 20 to 24: 40 might be reported as 22, while mPlayerDecodeTime stores 40.
     */
    public void notifyStasticInfo(final int type, final long value, final String data) {
        this.mHandler.post(new Runnable() {
            public void run() {
                if (RtmpPlayer.this.ijkVideoView == null) {
                    return;
                }
                if (RtmpPlayer.this.ijkVideoView.getHmcpPlayerListener() != null) {
                    long status = value;
                    if (type == 2 && status > 25) {
                        status = (long) (new Random().nextInt(5) + 20);
                    }
                    RtmpPlayer.this.ijkVideoView.getHmcpPlayerListener().onPlayStatus(type, status, data);
                }
                if (type == 0) {
                    RtmpPlayer.this.ijkVideoView.setmPlayerBitRate(value);
                    RtmpPlayer.this.mPlayerFrameSize = data;
                } else if (type == 1) {
                    RtmpPlayer.this.ijkVideoView.setmPlayerFPS(value);
                } else if (type == 2) {
                    RtmpPlayer.this.mPlayerDecodeTime = value;
                }
            }
        });
    }

    /**
     * Cancels the timeout first so it cannot fire after the frame arrived. For apk type 1 it stops
     * after the timestamp. Otherwise it records the event, sends the scene state, and posts the UI
     * message and resolution check at the front of the handler queue, ahead of other pending work.
     */
    public void onFirstFrameArrival() {
        cancelFirstFrameTimer();
        if (this.ijkVideoView == null) {
            return;
        }
        if (this.hmcpVideoPlayerListener != null) {
            this.hmcpVideoPlayerListener.onFirstFrameArrival();
        }
        TimeUtil.FirstFrameArrival = System.currentTimeMillis();
        LogUtils.i(TAG, TimeUtil.logString());
        if (this.ijkVideoView.getCurrentApkType() == 1) {
            return;
        }
        LogUtils.e(TAG, "timeframe---onFirstFrameArrival");
        CountlyUtil.recordEvent("12045");
        SendSceneState.firstFrameArrival(this.mAppContext, this.ijkVideoView.getHmcpPlayerListener());
        this.mHandler.postAtFrontOfQueue(new Runnable() {
            public void run() {
                RtmpPlayer.this.UiMessageSend(RtmpPlayer.this.ijkVideoView.getCallbackData(102, ""));
                if (RtmpPlayer.this.ijkVideoView != null) {
                    RtmpPlayer.this.ijkVideoView.isCallbackFirstFrameArrived = true;
                    RtmpPlayer.this.ijkVideoView.resolutionCheck();
                }
            }
        });
    }

    /**
     * Called through CcallJava. The speed estimate is the bitrate figure times (1 - speedScale),
     * so 500 with scale 0.2 gives 400, and ConfigUtil.isAllowedPlay judges that speed. On the
     * handler thread it reports a scene change. When the selected bitrate is not the lowest and
     * flagAutoSwitchBitRate is "1", it also selects the lowest-bitrate resolution.
     */
    public void onFrameDelay(int audioSeq, int videoSeq, final int delayTimeMillis, float speedScale) {
        if (this.ijkVideoView == null || this.ijkVideoView.getSetResolution() == null) {
            LogUtils.e(TAG, "===onFrameDelay====resolution level===>mCurResolution == null");
            return;
        }
        final int mCurrentSpeed = (int) (((float) getCurrentBitRate()) * (1.0f - speedScale));
        LogUtils.d(TAG, "===onFrameDelay====mBitRate = " + this.mBitRate + " :mCurrentSpeed===>" + mCurrentSpeed + " :scale====>" + speedScale);
        CountlyUtil.recordEvent("12038", audioSeq + "," + videoSeq + "," + delayTimeMillis);
        // Stored so the posted runnable can compare it with the selected resolution's peakBitRate.
        this.mMinResolutionLevel = getMinBitRate(this.ijkVideoView.getResolutionList());
        this.ijkVideoView.setmDelayThresholdPercent("" + videoSeq);
        final boolean isAllowedPlay = ConfigUtil.isAllowedPlay(mCurrentSpeed);
        if (this.mHandler != null) {
            this.mHandler.post(new Runnable() {
                public void run() {
                    com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
                    if (TextUtils.equals(RtmpPlayer.this.ijkVideoView.getSetResolution().peakBitRate, RtmpPlayer.this.mMinResolutionLevel)) {
                        params.put(ResourceManager.getString(R.string.privilin_hmcp_scene_minimum), (Object) 1);
                        params.put(ResourceManager.getString(R.string.privilin_hmcp_scene_delay_less_minimum), isAllowedPlay ? "0" : "1");
                    } else {
                        params.put(ResourceManager.getString(R.string.privilin_hmcp_scene_minimum), (Object) 0);
                        params.put(ResourceManager.getString(R.string.privilin_hmcp_scene_delay_less_minimum), isAllowedPlay ? "0" : "1");
                        if (RtmpPlayer.this.mMetaInfos != null && "1".equals(RtmpPlayer.this.mMetaInfos.get("flagAutoSwitchBitRate"))) {
                            RtmpPlayer.this.ijkVideoView.setResolutionInfo(RtmpPlayer.this.getResolution(RtmpPlayer.this.ijkVideoView.getResolutionList(), RtmpPlayer.this.mMinResolutionLevel, (String) null));
                            try {
                                JSONObject message = new JSONObject();
                                message.put("mCurrentSpeed", mCurrentSpeed);
                                message.put("mMinResolutionLevel", RtmpPlayer.this.mMinResolutionLevel);
                                if (RtmpPlayer.this.ijkVideoView != null) {
                                    RtmpPlayer.this.UiMessageSend(RtmpPlayer.this.ijkVideoView.getCallbackData(25, message.toString()));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // In this class, onSwitchResolution only returns false.
                            RtmpPlayer.this.onSwitchResolution(1, RtmpPlayer.this.ijkVideoView.getResolutionInfo(), 0);
                        }
                    }
                    RtmpPlayer.this.sendSceneChangedMessage(ResourceManager.getString(R.string.privilin_hmcp_scene_crtp), params.toJSONString());
                }
            });
        }
    }

    /**
     * Called from doRelease on whichever thread releases, including the worker thread started by
     * onSurfaceDestroyed.
     */
    public void onPlayerRelease() {
        if (this.hmcpVideoPlayerListener != null) {
            this.hmcpVideoPlayerListener.onPlayerRelease();
        }
    }

    public void onPlayerStop() {
        if (this.hmcpVideoPlayerListener != null) {
            this.hmcpVideoPlayerListener.onPlayerStop();
        }
    }

    public boolean onSwitchResolution(int error, ResolutionInfo resolutionInfo, int seek) {
        return false;
    }

    public void pause() {
        if (!TextUtils.isEmpty(this.mVideoPath) && !TextUtils.isEmpty(this.mAudioPath)) {
            LogUtils.i(TAG, "===pause====");
        }
    }

    public void rePlay() {
    }

    /**
     * Always cancels the first-frame timer. cleartargetstate decides whether the target state
     * returns to 0.
     */
    public void release(boolean cleartargetstate) {
        doRelease(cleartargetstate, true);
    }

    /**
     * Only detaches the video output; both players keep running.
     */
    public void releaseWithoutStop() {
        if (this.mMediaPlayer != null) {
            this.mMediaPlayer.setDisplay(null);
        }
    }

    /**
     * After faultTolerant trims the comma list, expects exactly two parts separated by '|', and
     * records each as its own event. Example: "a|b" records a and b, while "a" or "a|b|c" is
     * recorded as one error.
     */
    public void reportFrameDelayInfo(String info) {
        LogUtils.e(TAG, "--------reportFrameDelayInfo = " + info);
        String[] msg = faultTolerant(info).split("\\|");
        if (msg.length == 2) {
            CountlyUtil.recordEvent("12037", msg[0]);
            CountlyUtil.recordEvent("12042", msg[1]);
            return;
        }
        LogUtils.d(TAG, "reportFrameDelayInfo error len = " + msg.length);
        CountlyUtil.recordErrorEvent("reportFrameDelayInfo::" + info);
    }

    /**
     * Seeks at once when playable. Otherwise it stores the position for onPrepared or
     * onSurfaceChanged to apply. A performed seek clears the stored position.
     */
    public void seekTo(int msec) {
        if (isInPlaybackState()) {
            this.mSeekStartTime = System.currentTimeMillis();
            this.mMediaPlayer.seekTo((long) msec);
            this.mSeekWhenPrepared = 0;
            return;
        }
        this.mSeekWhenPrepared = msec;
    }

    public void sendSceneChangedMessage(String type, String data) {
        if (this.ijkVideoView != null) {
            this.ijkVideoView.sendSceneChangedMessage(type, data);
        }
    }

    public void setHmcpVideoPlayerListener(HmcpVideoPlayerListener listener) {
        this.hmcpVideoPlayerListener = listener;
    }

    /**
     * Reads the screen size from ConfigUtil when it is unknown, then swaps the two values when
     * they disagree with the orientation. Landscape 1080x1920 becomes 1920x1080, and portrait
     * 1920x1080 becomes 1080x1920. Equal values are never swapped.
     */
    public void setImageSize() {
        if (this.ijkVideoView == null) {
            return;
        }
        if (this.ijkVideoView.getScreenWidth() == 0 && this.ijkVideoView.getScreenHeight() == 0) {
            this.ijkVideoView.setScreenWidth(ConfigUtil.getScreenWidth(this.mAppContext));
            this.ijkVideoView.setScreenHeight(ConfigUtil.getScreenHeight(this.mAppContext));
        }
        boolean needRotate = getScreenOrientation() == ScreenOrientation.LANDSCAPE ? this.ijkVideoView.getScreenWidth() < this.ijkVideoView.getScreenHeight() : this.ijkVideoView.getScreenWidth() > this.ijkVideoView.getScreenHeight();
        if (needRotate) {
            int temp = this.ijkVideoView.getScreenWidth();
            this.ijkVideoView.setScreenWidth(this.ijkVideoView.getScreenHeight());
            this.ijkVideoView.setScreenHeight(temp);
        }
        LogUtils.e(TAG, "setImageSize  mOrientation = " + getScreenOrientation() + ":" + this.ijkVideoView.getScreenWidth() + ":" + this.ijkVideoView.getScreenHeight());
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        this.mOnCompletionListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        this.mOnInfoListener = listener;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        this.mOnPreparedListener = listener;
    }

    /**
     * An unknown type is logged and leaves the current view in place. A new texture view is bound
     * to an existing player at once, while a surface view waits for onSurfaceCreated.
     */
    public void setRender(int render) {
        if (this.ijkVideoView == null) {
            return;
        }
        if (render == RENDER_NONE) {
            setRenderView(null);
            return;
        }
        IRenderView renderView = null;
        if (render == RENDER_TEXTURE_VIEW) {
            LogUtils.i(TAG, "getModel RENDER_TEXTURE_VIEW");
            TextureRenderView renderView2 = new TextureRenderView(this.mAppContext, this.ijkVideoView);
            renderView = renderView2;
            if (this.mMediaPlayer != null) {
                renderView2.getSurfaceHolder().bindToMediaPlayer(this.mMediaPlayer, null);
                renderView2.setVideoSize(this.mMediaPlayer.getVideoWidth(), this.mMediaPlayer.getVideoHeight());
                renderView2.setVideoSampleAspectRatio(this.mMediaPlayer.getVideoSarNum(), this.mMediaPlayer.getVideoSarDen());
                renderView2.setAspectRatio(this.mCurrentAspectRatio);
            }
        } else if (render == RENDER_SURFACE_VIEW) {
            LogUtils.i(TAG, "getModel RENDER_SURFACE_VIEW");
            renderView = new SurfaceRenderView(this.mAppContext);
        } else {
            LogUtils.e(TAG, String.format(Locale.US, "invalid render %d\n", new Object[]{Integer.valueOf(render)}));
            return;
        }
        setRenderView(renderView);
    }

    /**
     * Sets the field directly, with none of the callbacks, host attachment or cleanup that
     * setRenderView performs.
     */
    public void setmRenderView(IRenderView mRenderView) {
        this.mRenderView = mRenderView;
    }

    /**
     * Starts video only when playable and not already in state 3. On a real start it reports a
     * resolution switch when the current and selected ids differ, or a plain play scene otherwise.
     * It then makes the selected resolution current.
     */
    public void start() {
        if (!TextUtils.isEmpty(this.mVideoPath) && !TextUtils.isEmpty(this.mAudioPath) && this.ijkVideoView != null) {
            LogUtils.i(TAG, "===start====" + isInPlaybackState() + " mCurrentStat: " + this.ijkVideoView.getmCurrentState());
            if (isInPlaybackState() && this.ijkVideoView.getmCurrentState() != 3) {
                if (this.ijkVideoView.getCurrentApkType() != 1 && this.ijkVideoView != null) {
                    UiMessageSend(this.ijkVideoView.getCallbackData(2, ""));
                }
                LogUtils.i(TAG, "==mMediaPlayer===start====");
                this.mMediaPlayer.start();
                com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
                if (!(this.ijkVideoView.getCurResolution() == null || this.ijkVideoView.getSetResolution() == null || TextUtils.equals(this.ijkVideoView.getCurResolution().id, this.ijkVideoView.getSetResolution().id))) {
                    LogUtils.i(TAG, "===isNeedShowSwitchSuccess====");
                    params.put(ResourceManager.getString(R.string.privilin_hmcp_scene_result), (Object) 1);
                    params.put(ResourceManager.getString(R.string.privilin_hmcp_scene_cur_id), this.ijkVideoView.getSetResolution().id);
                    params.put(ResourceManager.getString(R.string.privilin_hmcp_scene_cur_rate), this.ijkVideoView.getSetResolution().peakBitRate);
                    sendSceneChangedMessage(ResourceManager.getString(R.string.privilin_hmcp_scene_cred), params.toJSONString());
                } else {
                    com.alibaba.fastjson.JSONObject params2 = new com.alibaba.fastjson.JSONObject();
                    params2.put(ResourceManager.getString(R.string.privilin_hmcp_scene_cur_rate), this.ijkVideoView.getSetResolution() != null ? this.ijkVideoView.getSetResolution().peakBitRate : "");
                    sendSceneChangedMessage(ResourceManager.getString(R.string.privilin_hmcp_scene_play), params2.toJSONString());
                }
                this.ijkVideoView.setmCurrentState(3);
                this.ijkVideoView.setmCurResolution(this.ijkVideoView.getSetResolution());
            }
            // Set even when nothing started. The prepared and surface-changed callbacks check this
            // value and start playback later.
            this.ijkVideoView.setmTargetState(3);
        }
    }

    public void start2Play() {
    }

    /**
     * Order: load the native library, copy tuning values from meta info into the host, register
     * for frame-delay events, apply an optional delay_time, then open both streams and request
     * playing.
     */
    public void startPlay(String videoPath, String audioPath) {
        LogUtils.i(TAG, "startPlay===>" + videoPath + "===audioPath==>" + audioPath);
        if (TextUtils.isEmpty(videoPath) || TextUtils.isEmpty(audioPath) || this.ijkVideoView == null) {
            CountlyUtil.recordErrorEvent("startPlay got bad videoPath: " + videoPath + " OR bad audioPath: " + audioPath);
            return;
        }
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin("player/libijkplayer_privilin.so");
        // Defaults for empty keys: duration 0, detect interval 500, play time delay 150, frozen
        // time 0, delay calculate interval 0. The detail-report and start-delay values are only
        // logged.
        if (this.mMetaInfos != null) {
            String duration = this.mMetaInfos.get("switchBR_duration");
            AbsIjkVideoView absIjkVideoView = this.ijkVideoView;
            String durationValue = "0";
            if (!TextUtils.isEmpty(duration)) {
                durationValue = duration;
            }
            absIjkVideoView.setmAutoSwitchDuration(durationValue);
            String detectinterval = this.mMetaInfos.get("detect_interval");
            this.ijkVideoView.setmAutoSwitchDetectInterval(TextUtils.isEmpty(detectinterval) ? "500" : detectinterval);
            String myinterval = this.mMetaInfos.get("frameDelayInfo_triggerDelayTimeSinceLastCheck");
            this.ijkVideoView.setmAutoSwitchPlayTimeDelay(TextUtils.isEmpty(myinterval) ? "150" : myinterval);
            String frozentime = this.mMetaInfos.get("switchBR_frozentime");
            this.ijkVideoView.setmAutoSwitchFrozentime(TextUtils.isEmpty(frozentime) ? "0" : frozentime);
            String myinterval2 = this.mMetaInfos.get("frameDelayInfo_interval");
            this.ijkVideoView.setmDelayCalculateInterval(TextUtils.isEmpty(myinterval2) ? "0" : myinterval2);
            String isreportdetail = this.mMetaInfos.get("frameDelayInfo_isReportDetailInfo");
            String startDelay = "0";
            if (TextUtils.isEmpty(isreportdetail)) {
                isreportdetail = startDelay;
            }
            String startdelaytime = this.mMetaInfos.get("frameDelayStartDelayTime");
            if (!TextUtils.isEmpty(startdelaytime)) {
                startDelay = startdelaytime;
            }
            LogUtils.d(TAG, "mAutoSwitchDuration = " + this.ijkVideoView.getmAutoSwitchDuration() + ";mAutoSwitchDetectInterval = " + this.ijkVideoView.getmAutoSwitchDetectInterval() + ";mAutoSwitchPlayTimeDelay = " + this.ijkVideoView.getmAutoSwitchPlayTimeDelay() + ";mAutoSwitchFrozentime = " + this.ijkVideoView.getmAutoSwitchFrozentime() + ";mDelayCalculateInterval = " + this.ijkVideoView.getmDelayCalculateInterval() + ";mFrameDelayInfo_isReportDetailInfo = " + isreportdetail + ";mFrameDelayStartDelayTime = " + startDelay + ";");
        }
        CcallJava.setOnFrameDelayListener(this);
        String delayTimeMillis = getMetaInfoByKey("delay_time");
        if (!TextUtils.isEmpty(delayTimeMillis)) {
            try {
                // Only a positive number reaches the native side. Zero and negative values are
                // ignored, and a non-numeric value is logged and recorded.
                int delay = Integer.parseInt(delayTimeMillis);
                if (delay > 0) {
                    LogUtils.i(TAG, "setFrameDelayMillis===>" + delay + "return==>:" + CcallJava.setFrameDelayMillis(delay));
                }
            } catch (NumberFormatException e) {
                LogUtils.e(TAG, e.toString());
                CountlyUtil.recordErrorEvent("delayTimeMillis::NumberFormatException=>" + Log.getStackTraceString(e));
            }
        }
        setVideoURI();
        TimeUtil.MediaCodecCreate = System.currentTimeMillis();
        // Right after opening, the players are still preparing, so start() normally only sets the
        // target state and onPrepared does the real start.
        start();
        this.ijkVideoView.setmTargetState(3);
    }

    public void stopPlay() {
        stopPlay(true, true);
    }

    /**
     * Hides the input method, resets the host's play info and optionally reports the stop. If a
     * session is active, with both paths set, it recreates the render view, releases both players,
     * unregisters frame-delay events and clears the paths. A second call therefore skips the
     * teardown, and a new session needs a new URL conversion.
     */
    public void stopPlay(boolean resetInitRenders, boolean callbackState) {
        HmIMEManager.getInstance().hideInput();
        if (this.ijkVideoView == null) {
            return;
        }
        this.ijkVideoView.setStartIM(false);
        LogUtils.i(TAG, "==stopPlay===" + this.mVideoPath + "===audioPath==>" + this.mAudioPath);
        if (this.ijkVideoView.getCloudPlayInfo() != null) {
            this.ijkVideoView.getCloudPlayInfo().reset();
        }
        if (callbackState) {
            onPlayerStop();
        }
        if (!TextUtils.isEmpty(this.mVideoPath) && !TextUtils.isEmpty(this.mAudioPath)) {
            if (resetInitRenders) {
                initRenders();
            }
            stopPlayback();
            CcallJava.setOnFrameDelayListener(null);
            release(true);
            IjkMediaPlayer.native_profileEnd();
            this.mVideoPath = null;
            this.mAudioPath = null;
        }
    }

    public void stopPlayback() {
        doRelease(true, true);
    }

    /**
     * Cycles through s_allAspectRatio: from index 4 the next call wraps to index 0 and returns
     * mode 0. The mode applies to the current view and is reused by any view installed later.
     */
    public int toggleAspectRatio() {
        this.mCurrentAspectRatioIndex++;
        this.mCurrentAspectRatioIndex = this.mCurrentAspectRatioIndex % s_allAspectRatio.length;
        this.mCurrentAspectRatio = s_allAspectRatio[this.mCurrentAspectRatioIndex];
        if (this.mRenderView != null) {
            this.mRenderView.setAspectRatio(this.mCurrentAspectRatio);
        }
        return this.mCurrentAspectRatio;
    }

    /**
     * These volume methods act only on the audio player and mirror the value into the host; with
     * no audio player they do nothing. The levels are 0.2 for down, 0 for off and 1 for on.
     */
    public void turnDownSound() {
        LogUtils.i(TAG, "===turnDownSound====");
        if (this.mAudioPlayer != null) {
            CountlyUtil.recordEvent("13425", "turnDownSound:" + VolumeUtils.getCurrentMediaVolume(this.mAppContext));
            this.mAudioPlayer.setVolume(0.2f, 0.2f);
            if (this.ijkVideoView != null) {
                this.ijkVideoView.setCurrentSound(0.2f);
            }
        }
    }

    public void turnOffSound() {
        if (this.mAudioPlayer != null) {
            CountlyUtil.recordEvent("13425", "turnOffSound:" + VolumeUtils.getCurrentMediaVolume(this.mAppContext));
            this.mAudioPlayer.setVolume(0.0f, 0.0f);
            if (this.ijkVideoView != null) {
                this.ijkVideoView.setCurrentSound(0.0f);
            }
        }
    }

    public void turnOnSound() {
        if (this.mAudioPlayer != null) {
            CountlyUtil.recordEvent("13425", "turnOnSound:" + VolumeUtils.getCurrentMediaVolume(this.mAppContext));
            this.mAudioPlayer.setVolume(1.0f, 1.0f);
            if (this.ijkVideoView != null) {
                this.ijkVideoView.setCurrentSound(1.0f);
            }
        }
    }
}
