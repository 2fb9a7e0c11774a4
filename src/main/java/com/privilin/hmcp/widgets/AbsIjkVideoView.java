/*
 * A play(Bundle) call stores the session settings and reports status 1, and play() then asks the
 * service through requestCloudService. Its callbacks either report queue positions, polled every
 * QUEUE_POLL_MS once entryQueue confirms, or pass the stream data to playPreparation. That method
 * starts the stream model, the instance websocket and the text input channel, and arms the
 * no-input and play-time timers on mHmcpHandler. Keys, pads, touches and the virtual overlay reach
 * the game through EventModel, TouchUtil, ProtoBufUtil and HMInput. release tells the service to
 * stop and tears all of this down, and mHmcpRequestStopped makes late answers be dropped.
 */
package com.privilin.hmcp.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.beans.*;
import com.privilin.hmcp.business.GamePadManager;
import com.privilin.hmcp.business.HmcpRequestManager;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.RequestConstant;
import com.privilin.hmcp.business.TransferHelper;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.device.input.enums.KeyType;
import com.privilin.hmcp.device.input.listener.DeviceInputListener;
import com.privilin.hmcp.device.input.parse.DeviceMappingParse;
import com.privilin.hmcp.device.input.send.DeviceInputSend;
import com.privilin.hmcp.enums.*;
import com.privilin.hmcp.input.HMInput;
import com.privilin.hmcp.input.HMInputType;
import com.privilin.hmcp.listeners.*;
import com.privilin.hmcp.model.EventMappingModel;
import com.privilin.hmcp.model.EventModel;
import com.privilin.hmcp.model.LocalKeyboardModel;
import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.proto.GSSDK.OneInputOPData.InputOP;
import com.privilin.hmcp.proto.GSSDK.OneInputOPData.InputState;
import com.privilin.hmcp.proto.GSSDK.OneInputOPData.PositionMode;
import com.privilin.hmcp.rtmp.widgets.IHmcpIJKVideoView;
import com.privilin.hmcp.utils.ErrorInfo;
import com.privilin.hmcp.utils.FrameDataProxy;
import com.privilin.hmcp.utils.HmIMEManager;
import com.privilin.hmcp.utils.JsonUtil;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ProtoBufUtil;
import com.privilin.hmcp.utils.StatusCallbackUtil;
import com.privilin.hmcp.widgets.beans.VirtualOperateType;
import com.privilin.hmcp.widgets.view.CircularProgressIndicatorView;
import com.privilin.hmcp.widgets.view.MouseView;

import org.webrtc.privilin.HmFrameDelayInfo;
import org.webrtc.privilin.listeners.HmPermissionHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tv.privilin.ijk.media.player.IMediaPlayer;

/**
 * Base of the SDK's play view: the session (the play request to the cloud-game service, its
 * answer, the stream model that plays it, keep-alive, release) and the state the stream models,
 * input and overlays share. The concrete play views choose the stream model (HmcpVideoViewImplBase).
 */
public abstract class AbsIjkVideoView extends FrameLayout implements IBaseHmcpVideoView, HmPermissionHandler, DeviceInputListener {
    private static final String TAG = "AbsIjkVideoView";

    /**
     * mCurrentState and mTargetState take these values. start2Play sets PREPARING with a PLAYING
     * target, onPause and onResume move between PLAYING and PAUSED, onFail sets ERROR, and
     * releaseNotStop returns both to IDLE.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    /**
     * Written to curCloudServiceState once the service has answered with a stream. It is kept in
     * that field, apart from mCurrentState, although it has the same value as STATE_PREPARED.
     */
    public static final int STATE_CLOUD_SERVICE_PREPARED = 2;

    /** Statuses passed to HmcpPlayerListener.HmcpPlayerStatusCallback. */
    public static final int STATUS_START_PLAY = 1;
    public static final int STATUS_ERROR = 6;
    public static final int STATUS_NEED_QUEUE = 7;
    public static final int STATUS_NETWORK_ERROR = 9;
    /**
     * 7 goes out for a queue answer before the app has entered the queue, and 13 for each answer
     * after entryQueue. 16 follows the stream answer only when that answer ended a queue wait.
     */
    public static final int STATUS_QUEUE = 13;
    public static final int STATUS_QUEUE_SUCCESS = 16;
    /** Disconnected after no input for the allowed time. */
    public static final int STATUS_NO_INPUT_TIMEOUT = 11;
    /** The play time is used up: disconnected. */
    public static final int STATUS_PLAY_TIME_OVER = 15;
    /** No input for a while: disconnection in NO_INPUT_WARNING_S seconds (data). */
    public static final int STATUS_NO_INPUT_WARNING = 36;
    /**
     * Taken off mNoInputLimitTime in resetInputTimer to time the warning, and sent as the
     * warning's data.
     */
    protected static final int NO_INPUT_WARNING_S = 30;

    public static boolean TV_ROTATE;
    /**
     * Static, so every play view in the process shares it; getCloudPlayStatusCode and
     * getCloudPlayInfo read it.
     */
    public static CloudPlayInfo cloudPlayInfo;
    public boolean isCallbackFirstFrameArrived;
    public boolean isRecordOn;
    public GamePlatformType mGamePlatformType = GamePlatformType.ARM;
    public HMInput mHMInput;
    /**
     * This and mHandleInputEvent must both be true for isAllowInput, which gates keys, pad motion
     * and touches.
     */
    public boolean mHasOperatePermission = true;
    public HmStreamerIPCallback mHmStreamerIPCallback;
    public boolean mNeedToSwitchRtmp;
    public IOperationDelayCallback mOperationDelayCallback;
    public String screenResolution;
    public int decodeType;
    public int mCursorHeight;
    public int mCursorWidth;
    public Handler mHmcpHandler;
    public boolean mIsGamepadToMouse;
    /**
     * The two render-view kinds are kept apart: setRenderView is overloaded, one form setting this
     * field and the other mRtmpRenderView.
     */
    public com.privilin.hmcp.rtc.widgets.IRenderView mRenderView;
    public GlobalConfig mGlobalConfig = new GlobalConfig();
    private float currentSound = 1f;
    protected String currenteResolutionID;

    /**
     * Set by the concrete view. It must be set before doSwitchToRtmpStreaming or switchStreamType
     * runs, since both call it directly; playPreparation reads its cloud id only when it is
     * present.
     */
    protected HmcpManager mHmcpManager;
    /**
     * The stream model the concrete view chose in initModelByStreamType. Most playback calls pass
     * through to it and do nothing while it is null.
     */
    protected IStreamModel streamModel;
    protected HmcpRequestManager mRequestManager;
    protected IWebSocket mWebSocketManager;
    protected HmcpPlayerListener mListener;
    protected HmcpUIListener mUIListener;
    protected ColorMode mColorMode;
    protected VirtualOperateType mDefaultOperateType = VirtualOperateType.NONE;
    protected LocalKeyboardModel localKeyboardModel;
    protected EventModel mEventModel;
    protected HmVibratorManager mVibratorManager;
    protected TransferHelper mCloudFileManager = new TransferHelper();
    /** Turns the user's touches on the stream into the game's touch and mouse input. */
    protected final TouchUtil mTouchUtil = new TouchUtil();
    /** Makes the text input channel's sender (set by the concrete play view). */
    protected com.privilin.hmcp.input.sender.IHMInputSenderFactory mInputSenderFactory;
    protected final ScreenShotManager mScreenShotManager = new ScreenShotManager();
    protected final ScreenShotManager.Config mScreenShotConfig = new ScreenShotManager.Config();

    protected UserInfo mUserInfo;
    protected String mConfigInfo;
    protected IntentExtraData mIntentExtraData;
    protected Bundle mPlayBundle;
    protected String mCid;
    protected String mCToken;
    protected Long mCTokenTimeStamp;
    protected String mAppName;
    protected String mAppChannel;
    protected String mExtraId;
    protected String mProtoData;
    protected int mPriority;
    protected long mPlayTime;
    protected int mNoInputLimitTime;
    /**
     * From the play bundle's disableAutoStream. When true, a stream answer is held as scene
     * waitStreamingConfirm until the app calls startStreaming.
     */
    protected boolean mDisableAutoStream;
    protected ScreenOrientation mOrientation = ScreenOrientation.LANDSCAPE;
    /**
     * Starts empty. play(Bundle) fills it from HmcpManager only while it is empty, and
     * setResolutionList keeps it when passed null.
     */
    protected List<ResolutionInfo> mResolutionList = new ArrayList<>();
    /**
     * mCurResolution is the quality in use and mSetResolution the one asked for.
     * requestCloudService sends mSetResolution's id when no other is given, and getCurResolution
     * falls back to it.
     */
    protected ResolutionInfo mCurResolution;
    protected ResolutionInfo mSetResolution;
    /**
     * The last stream data from the service; playPreparation, startStreaming, getInputUrl,
     * getInstanceAccessUrl and instanceConnect all read it.
     */
    protected PlayStreamPayloadData mPlayStreamPayloadData;
    protected HashMap<String, String> mMetaInfos = new HashMap<>();
    protected StreamingCallback mStreamingCallback;
    protected VideoDelayInfo mVideoDelayInfo;
    protected IHmcpIJKVideoView mCustomVideoView;
    protected com.privilin.hmcp.rtmp.widgets.IRenderView mRtmpRenderView;
    protected SurfaceTexture mSurfaceTexture;
    protected FrameDataProxy mFrameDataProxy;
    protected MouseView mCursorImageView;
    protected CircularProgressIndicatorView mCursorOverLay;
    protected org.webrtc.privilin.beans.CameraConfig mCameraConfig;
    protected final List<ButtonMappings> mButtonMappings = new ArrayList<>();

    protected int mCurrentState = STATE_IDLE;
    protected int mTargetState = STATE_IDLE;
    protected int mPlayerState;
    protected int curCloudServiceState;
    /**
     * 2 is the play type a service answer and startStreaming hand to playPreparation;
     * getCurrentApkType reports it until a preparation changes it.
     */
    protected int currentApkType = 2;
    protected boolean isGetCloudServiceSuccess;
    protected boolean mIsFirstGetCloudService = true;
    /**
     * mInQueue means the app has confirmed the queue with entryQueue and is waiting.
     * mHmcpRequestStopped means the session was stopped, so every service answer is dropped until
     * play, play(Bundle), rePlay or entryQueue clears it.
     */
    protected boolean mInQueue;
    protected boolean mHmcpRequestStopped;
    protected boolean mChangeStreamStatus;
    protected boolean isStartPlayCallBack;
    protected boolean isWaitStreamUrlPre;
    protected boolean isAudioMute;
    protected boolean isOnSound = true;
    protected boolean isTurnOffVideo;
    protected boolean mBandwidthDetectionSwitch;
    protected boolean mStartIM;
    protected boolean mReportClockDiff;
    protected boolean mCapsLock;
    protected boolean mPCMouseMode;
    protected boolean mHandleInputEvent = true;
    protected boolean mLoadingShow;
    protected boolean mVirtualKeyBoardViewVisible;
    protected long startPlayTime;
    /**
     * Moved by every resetInputTimer call, whether or not timers are armed.
     */
    protected long lastUserOperationTimestamp;
    protected int screenWidth;
    protected int screenHeight;
    protected int mShowWidth;
    protected int mShowHeight;
    /**
     * Stream pixels per view pixel, from calcWindowStreamScale; both stay 1 until a valid pair of
     * sizes arrives.
     */
    protected float mStreamScaleX = 1f;
    protected float mStreamScaleY = 1f;
    protected int mPlayerFPS;
    protected long mPlayerBitRate;
    protected int mFPSPeriod;
    protected int mBandWidthPeriod;
    protected int mBandWidthPeak;
    protected int mDecodeTimePeriod;
    protected int mClockDiffUse;
    protected int mSeiDataSwitch;
    protected String mAutoSwitchDuration;
    protected String mAutoSwitchDetectInterval;
    protected String mAutoSwitchFrozentime;
    protected String mAutoSwitchPlayTimeDelay;
    protected String mDelayCalculateInterval;
    protected String mDelayThresholdPercent;
    protected int mInputMode;
    protected int mButtonMappingMode;
    protected int mMouseOffsetX;
    protected int mMouseOffsetY;
    protected float mMouseOffsetRatioX;
    protected float mMouseOffsetRatioY;
    protected int mDevicePixelRatio;
    protected float mDpadMouseMoveStep;
    protected float mInitMouseX;
    protected float mInitMouseY;
    protected int mMouseMoveStep;
    protected float mVirtualBaseScale = 1f;
    protected String mKeyboardConfigJson;
    protected com.privilin.hmcp.virtual.views.HmVirtualTextureView mVirtualView;
    protected float mVirtualDeviceAlpha = 1f;
    protected TouchMode mTouchMode = com.privilin.hmcp.Constants.DEFAULT_TOUCH_MODE;

    /** How often the queue position is asked for while queued (ms). */
    protected static final long QUEUE_POLL_MS = 3000;

    /** While queued, the queue request is repeated until the service gives the stream. */
    protected final Runnable mQueuePoll = new Runnable() {
        @Override
        public void run() {
            // onStream clears mInQueue without removing a pending poll, and a stop sets
            // mHmcpRequestStopped, so the flags are checked again before asking.
            if (mInQueue && !mHmcpRequestStopped) {
                playRequest();
            }
        }
    };

    /** No input for the allowed time (play bundle's noInputLimitTime, s): the session ends (status 11). */
    protected final Runnable mNoInputTimeout = new Runnable() {
        @Override
        public void run() {
            // The limit in seconds is the status data. release then also asks the service to stop,
            // with the reason noInput.
            UiMessageSend(getCallbackData(STATUS_NO_INPUT_TIMEOUT, String.valueOf(mNoInputLimitTime)));
            release("noInput");
        }
    };

    /** NO_INPUT_WARNING_S seconds before the no-input end the app is warned (status 36). */
    protected final Runnable mNoInputWarning = new Runnable() {
        @Override
        public void run() {
            // Only a warning: the timeout posted with it still ends the session unless new input
            // resets both.
            UiMessageSend(getCallbackData(STATUS_NO_INPUT_WARNING, String.valueOf(NO_INPUT_WARNING_S)));
        }
    };

    /** The play time (play bundle's playTime, ms) is used up: the session ends (status 15). */
    protected final Runnable mPlayTimeOver = new Runnable() {
        @Override
        public void run() {
            // The allowed time in ms is the status data; release also cancels the no-input timers
            // and the queue poll and stops the instance at the service.
            UiMessageSend(getCallbackData(STATUS_PLAY_TIME_OVER, String.valueOf(mPlayTime)));
            release("playTimeOver");
        }
    };

    public AbsIjkVideoView(Context context) {
        super(context);
    }

    public AbsIjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsIjkVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run before keys reach onKeyDown and onGenericMotionEvent, which use mEventModel without
     * checking it, and before sendGamepadKeyEvent.
     */
    protected void initView(Context context) {
        // The screen stays on while this view is shown.
        setKeepScreenOn(true);
        mTouchUtil.setView(this);
        mVibratorManager = HmVibratorManager.newInstance(context);
        mEventModel = new EventModel();
        mEventModel.setEventMappingModel(new EventMappingModel());
        // Keys that EventModel handles come back through mKeyInputListener, the same listener the
        // local keyboard gets in initIME, so both take one path to the game.
        mEventModel.setListener(mKeyInputListener);
    }

    protected void initIME(Context context) {
        localKeyboardModel = new LocalKeyboardModel();
        localKeyboardModel.init(context, mKeyInputListener);
        // Must run before switchKeyboard, which uses localKeyboardModel directly; hideKeyboard
        // checks it for null.
        localKeyboardModel.bind(this);
        // Only an Activity context is given to the IME manager; any other context is skipped.
        if (context instanceof Activity) {
            HmIMEManager.getInstance().setAttachContext((Activity) context);
        }
    }

    protected void initHandler() {
        // The session timers and the queue poll run on the main thread. Without this handler none
        // of them is armed, and queue answers post no poll.
        mHmcpHandler = new Handler(Looper.getMainLooper());
    }

    protected void initManager() {
        mRequestManager = com.privilin.hmcp.business.HmcpRequest.getInstance(getContext());
        mWebSocketManager = new WebSocketManager(getContext());
        // The concrete view's own managers are set up after the shared request and websocket
        // managers exist.
        initManagerSpecial();
    }

    /** Chooses and sets up the stream model; the concrete play views choose by stream type. */
    public void initModelByStreamType(Context context) {
    }

    /** Called before a stream is prepared: type 1 is a prepared stream kept hidden until confirmed. */
    public void internalPlayPreparation(int playType, PlayStreamPayloadData playStreamPayloadData) {
    }

    /**
     * Shows the virtual gamepad or keyboard over the stream (NONE hides it), laid out as the
     * virtual-device manager holds it (loadKeyboardConfigFromJson or the saved layout).
     */
    public void setVirtualDeviceType(VirtualOperateType type) {
        mDefaultOperateType = type == null ? VirtualOperateType.NONE : type;
        // NONE takes the overlay off and forgets it, so the next type makes a fresh one.
        if (mDefaultOperateType == VirtualOperateType.NONE) {
            if (mVirtualView != null) {
                removeView(mVirtualView);
                mVirtualView = null;
            }
            return;
        }
        // One overlay is made and reused; changing between keyboard and gamepad only changes its
        // type and its keys.
        if (mVirtualView == null) {
            mVirtualView = new com.privilin.hmcp.virtual.views.HmVirtualTextureView(getContext());
            // Added last, so it draws above the stream and covers the whole view; onTouchEvent
            // hands it every touch.
            addView(mVirtualView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            mVirtualView.init();
            mVirtualView.setListener(mVirtualDataListener);
        }
        boolean keyboard = mDefaultOperateType == VirtualOperateType.VIRTUAL_KEYBOARD;
        int virType = keyboard ? com.privilin.hmcp.virtual.HmVirtualDeviceManager.TYPE_KEYBOARD
                : com.privilin.hmcp.virtual.HmVirtualDeviceManager.TYPE_STICK;
        mVirtualView.setVirtualType(virType);
        com.privilin.hmcp.virtual.bean.HmVirtualLayoutBean layout = com.privilin.hmcp.virtual.HmVirtualDeviceManager.get().getLayoutBean();
        if (layout == null) {
            // nothing loaded by the app: the manager's default layout
            layout = com.privilin.hmcp.virtual.HmVirtualDeviceManager.get().loadingLayoutFromJson("", getContext().getPackageName(), getContext());
        }
        if (layout != null) {
            // The layout holds both sets, and the keyboard set or the gamepad set is loaded by
            // type. A missing set leaves the overlay's keys as they were.
            List<com.privilin.hmcp.virtual.bean.HmVirtualViewBean> beans = keyboard ? layout.getKeyboard() : layout.getXbox();
            if (beans != null) {
                mVirtualView.loadVirtualData(beans, virType);
            }
        }
        // An opacity set through setVirtualStickAlpha before the overlay existed is applied now.
        mVirtualView.setTransparency(mVirtualDeviceAlpha);
    }

    /**
     * The virtual keyboard's keys and mouse go to the game as key and mouse input; the gamepad's
     * buttons go to sendGamepadKeyEvent, each changed bit of the button mask as its key's press or
     * release (the mask's bits, the pad's own codes, each stand for one key); its triggers and
     * sticks are only logged.
     */
    protected final com.privilin.hmcp.virtual.views.HmVirtualTextureView.DataListener mVirtualDataListener =
            new com.privilin.hmcp.virtual.views.HmVirtualTextureView.DataListener() {
                // Each pair is one bit of the pad's button mask and the key code sent for it
                // through sendGamepadKeyEvent.
                private final int[][] padKeys = {{1, 997}, {2, 996}, {4, 995}, {8, 994},
                        {16, android.view.KeyEvent.KEYCODE_BUTTON_START}, {32, android.view.KeyEvent.KEYCODE_BUTTON_SELECT},
                        {64, android.view.KeyEvent.KEYCODE_BUTTON_THUMBL}, {128, android.view.KeyEvent.KEYCODE_BUTTON_THUMBR},
                        {256, android.view.KeyEvent.KEYCODE_BUTTON_L1}, {512, android.view.KeyEvent.KEYCODE_BUTTON_R1},
                        {4096, android.view.KeyEvent.KEYCODE_BUTTON_A}, {8192, android.view.KeyEvent.KEYCODE_BUTTON_B},
                        {16384, android.view.KeyEvent.KEYCODE_BUTTON_X}, {32768, android.view.KeyEvent.KEYCODE_BUTTON_Y}};
                // The mask last reported. Starting at 0 means the first report presses every bit
                // that is set.
                private int held;

                @Override
                public void onReceiveMouseValue(int x, int y, int iKeyType, InputOP pop) {
                    // Touches on the overlay's mouse area go as absolute mouse positions through
                    // sendEvent, not the droppable data-channel path.
                    sendMouse(x, y, x, y, PositionMode.ABSOLUTE_MODE, pop, InputState.OP_STATE_DEFAULT, false);
                }

                @Override
                public void onReceiveStickBtnValue(int value4stick) {
                    LogUtils.d(TAG, "virtual gamepad buttons 0x" + Integer.toHexString(value4stick));
                    for (int[] key : padKeys) {
                        // XOR keeps the changed bits. Example: with held 0x1001 and a new mask
                        // 0x1002, bits 1 and 2 changed, so the key for bit 1 is sent as a release
                        // and the key for bit 2 as a press. Bit 4096 stays held and sends nothing.
                        if (((held ^ value4stick) & key[0]) != 0) {
                            // keyCode, then 0 for a press and 1 for a release (JoystickInputModel)
                            sendGamepadKeyEvent(key[1], (value4stick & key[0]) != 0 ? 0 : 1, 0f, 0f, 0f, 0f);
                        }
                    }
                    // Stored after the loop, so the next report is compared against this one.
                    held = value4stick;
                }

                @Override
                public void onReceiveKeyboardBtnValue(int value, int status, int key) {
                    // Values with no InputOP constant are dropped.
                    InputOP op = InputOP.forNumber(value);
                    if (op == null) {
                        return;
                    }
                    // Only press and lift send keys; moves and cancels on a key send nothing.
                    if (status == android.view.MotionEvent.ACTION_DOWN) {
                        sendKeyCodeDown(op);
                    } else if (status == android.view.MotionEvent.ACTION_UP) {
                        sendKeyCodeUp(op);
                    }
                }

                @Override
                public void editKeyboardConfigNotify(String keyboardLayout, EditStatus editStatus) {
                    LogUtils.d(TAG, "virtual keyboard edit " + editStatus);
                }

                @Override
                public void onReceiveLTRTValue(int status, String key) {
                    LogUtils.d(TAG, "virtual gamepad " + key + " " + status);
                }

                @Override
                public void onReceiveStickRockerValue(float angle, float distance, int key) {
                    LogUtils.d(TAG, "virtual gamepad stick " + key + " " + angle + "," + distance);
                }

                @Override
                public void useSpecificSensitivity(boolean useSpecificSensitivity, float specificSlideSensitivity) {
                    // false keeps the current sensitivity.
                    if (useSpecificSensitivity) {
                        mTouchUtil.setSpecificSensitivity(specificSlideSensitivity);
                    }
                }
            };

    /**
     * Keys, pad buttons and sticks the play screen hands on (EventModel) and what is typed on the
     * local keyboard (LocalKeyboardModel) go to the game through the device input sender, in the
     * pad mode the button mapping sets; mouse, battle and mapping-only callbacks have nothing to do here.
     */
    protected final KeyInputListener mKeyInputListener = new KeyInputListener();

    /**
     * No key, mouse touch or battle event is claimed here: the three intercept checks all answer
     * false, and the mouse and sight callbacks do nothing.
     */
    protected class KeyInputListener implements EventModelListener, LocalKeyboardModelListener {
        @Override
        public boolean isInterceptKey(int keyCode) {
            return false;
        }

        @Override
        public boolean onArmMouseHandleTouchEvent(android.view.MotionEvent event) {
            return false;
        }

        @Override
        public boolean onBattleHandleEvent(int keyCode, android.view.KeyEvent event) {
            return false;
        }

        @Override
        public boolean onEventSend(String content) {
            // Returns the sender's own result for the content.
            return DeviceInputSend.getInstance().sendData(content);
        }

        @Override
        public String onGamePadNumInBattle(String gamePadNum) {
            return gamePadNum;
        }

        @Override
        public void onGamePadStart(android.view.InputDevice device) {
            // A new pad is announced over mWebSocketManager, which initManager creates.
            GamePadManager.getInstance().sendStartGamepad(mWebSocketManager, device);
        }

        @Override
        public void onInputDeviceSend(int type, int mode) {
            if (mListener != null) {
                mListener.onInputDevice(type, mode);
            }
        }

        @Override
        public int onInputType() {
            // The mode comes from DeviceMappingParse, not from the mInputMode that switchInputMode
            // toggles.
            return DeviceMappingParse.getInstance().mCurrentInputMode;
        }

        @Override
        public void onKeyboardEvent(String action, String key) {
            DeviceInputSend.getInstance().sendKeyboardEvent(action, key);
        }

        @Override
        public void onKeyboardEvent(String action, String key, String gamePadNum) {
            DeviceInputSend.getInstance().sendKeyboardEvent(action, key, gamePadNum);
        }

        @Override
        public void onKeyboardEvent(String action, int keyCode) {
            DeviceInputSend.getInstance().sendKeyboardEvent(action, keyCode);
        }

        @Override
        public int onKeyboardMode() {
            // Always the mapping mode, whatever pad is attached.
            return EventModel.KEYBOARDPAD_MODE_MAP;
        }

        @Override
        public boolean onListenHover() {
            return false;
        }

        @Override
        public void onMouseBackEvent() {
        }

        @Override
        public void onMouseInputEvent(float x, float y) {
        }

        @Override
        public boolean onNativeDpadGame() {
            return isNativeDpadGame();
        }

        @Override
        public void onProcessMouseMove(android.view.KeyEvent event) {
        }

        @Override
        public void onProcessMouseMove(android.view.MotionEvent event, int historyPos) {
        }

        @Override
        public void onPutDownEventMap(String key, String value) {
            // The sender's shared map, keyed by the string the event model gives;
            // onRemoveDownEventMap takes the same key off it.
            DeviceInputSend.getInstance().downEventMap.put(key, value);
        }

        @Override
        public void onRemoveDownEventMap(String key) {
            DeviceInputSend.getInstance().downEventMap.remove(key);
        }

        @Override
        public ScreenOrientation onScreenOrientation() {
            return getOrientation();
        }

        @Override
        public void onSightBeadButtonClick() {
        }

        @Override
        public void onCallbackLocalKeyboardShow() {
            callbackLocalKeyboardShow();
        }

        @Override
        public void onCheckImeType(GetCloudIMECallback callback) {
            getCloudImeType(callback);
        }

        @Override
        public void onCheckImeTypeFinished(GetCloudIMECallback callback) {
        }

        @Override
        public void onInputHide() {
            // A hidden local keyboard is reported to the concrete view as the hide status.
            callbackCloudPlayerKeyboardStatusChanged(CloudPlayerKeyboardStatus.CLOUD_PLAYER_KEYBOARD_STATUS_HIDE);
        }

        @Override
        public void onRegisterKeyboardListener() {
        }

        @Override
        public void onSendKeyboardHeightPercent() {
        }

        @Override
        public void onSendText(String text) {
            // Typed text takes the same sender path as onEventSend.
            DeviceInputSend.getInstance().sendData(text);
        }

        @Override
        public void onScreenOrientationForKeyboard(ScreenOrientation orientation) {
        }
    }

    /** Input from the pad device path goes on the instance's text input channel. */
    @Override
    public boolean onDeviceInputEvent(String event, boolean isDiscardable) {
        // false before initInput has made a channel, and after releaseNotStop has dropped it.
        return mHMInput != null && mHMInput.sendMessage(event, isDiscardable);
    }

    /** A key or pad button the play screen hands on goes to the game (while input is allowed). */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (!isAllowInput()) {
            // Blocked input falls to FrameLayout's own handling.
            return super.onKeyDown(keyCode, event);
        }
        // A key press restarts the no-input timers; a key release does not.
        resetInputTimer();
        // The parent sees the key only when EventModel did not consume it.
        return mEventModel.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (!isAllowInput()) {
            return super.onKeyUp(keyCode, event);
        }
        return mEventModel.onKeyUp(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    /** A pad's sticks and hat go to the game (while input is allowed). */
    @Override
    public boolean onGenericMotionEvent(android.view.MotionEvent event) {
        if (!isAllowInput()) {
            return super.onGenericMotionEvent(event);
        }
        resetInputTimer();
        return mEventModel.onGenericMotionEvent(event) || super.onGenericMotionEvent(event);
    }

    /** Opens (or closes) the local keyboard, whose typed text goes to the game. */
    @Override
    public boolean switchKeyboard(boolean enable) {
        // Needs initIME first. The two order strings are what the local keyboard model is given to
        // start and to stop input.
        return localKeyboardModel.handleImeOrder(enable ? "IME:StartIM" : "stopIM");
    }

    /** The virtual gamepad's or keyboard's opacity (0 hides it, as in the small window). */
    @Override
    public void setVirtualStickAlpha(float alpha) {
        mVirtualDeviceAlpha = alpha;
        // Stored first, so an overlay made later gets it too.
        if (mVirtualView != null) {
            mVirtualView.setTransparency(alpha);
        }
    }

    @Override
    public float getVirtualDeviceAlpha() {
        return mVirtualDeviceAlpha;
    }

    /**
     * A touch on the stream goes to the game as input (while input is allowed) and restarts the no-input timer.
     * The view takes the whole gesture, so its moves and lift come here after the press.
     */
    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        // Without a stream model, or while input is blocked, the touch goes to FrameLayout's own
        // handling.
        if (!isAllowInput() || streamModel == null) {
            return super.onTouchEvent(event);
        }
        resetInputTimer();
        if (mVirtualView != null) {
            // the virtual gamepad or keyboard over the stream gets the touches on its keys
            mVirtualView.touchEvent(event);
        }
        // Every touch also goes to TouchUtil, including those the overlay took on its keys.
        mTouchUtil.touchEvent(event);
        // Answering true claims the whole gesture, even when nothing was sent.
        return true;
    }

    @Override
    public boolean setTouchMode(TouchMode touchMode) {
        // TouchUtil is told first; getTouchMode then reports the mode as set.
        mTouchUtil.setMouseMode(touchMode);
        mTouchMode = touchMode;
        return true;
    }

    @Override
    public TouchMode getTouchMode() {
        return mTouchMode;
    }

    /** Drops the stream and asks the service again for the session's instance, which streams anew. */
    public void rePlay() {
        // Without a session id there is no instance to ask for again.
        if (TextUtils.isEmpty(mCid)) {
            LogUtils.e(TAG, "rePlay without a session");
            return;
        }
        if (streamModel != null) {
            streamModel.replay();
        }
        // Cleared so the answer to this request is not dropped after an earlier stop.
        mHmcpRequestStopped = false;
        playRequest();
    }

    public String getCid() {
        return mCid;
    }

    public float getCurrentSound() {
        return currentSound;
    }

    public void setCurrentSound(float sound) {
        this.currentSound = sound;
    }

    public String getCurrenteResolutionID() {
        return currenteResolutionID;
    }

    public void setCurrenteResolutionID(String id) {
        this.currenteResolutionID = id;
    }

    public int getDecodeType() {
        return decodeType;
    }

    public void setRenderView(com.privilin.hmcp.rtc.widgets.IRenderView renderView) {
        this.mRenderView = renderView;
    }

    @Override
    public void onPermissionNotGranted(String permission) {
        requestPermission(permission);
    }

    public void turnOffVideo() {
        isTurnOffVideo = true;
        setVisibility(INVISIBLE);
    }

    public void turnOnVideo() {
        isTurnOffVideo = false;
        setVisibility(VISIBLE);
    }

    /** The first-frame orientation of a test stream ("0" portrait, else landscape). */
    public void setOrientationInit(String orientation) {
        // "0" or "portrait" in any case gives PORTRAIT; "1", null or anything else gives
        // LANDSCAPE.
        mOrientation = "0".equals(orientation) || "PORTRAIT".equalsIgnoreCase(orientation)
                ? ScreenOrientation.PORTRAIT : ScreenOrientation.LANDSCAPE;
    }

    /** The qualities on offer and the one in use; the app can show a toast when it changed. */
    public void setResolutionList(List<ResolutionInfo> list, String currentId, boolean isSwitch, boolean showToast) {
        // A null list keeps the current one. When no entry has currentId, mCurResolution stays as
        // it was.
        if (list != null) {
            mResolutionList = list;
        }
        currenteResolutionID = currentId;
        for (ResolutionInfo info : mResolutionList) {
            if (TextUtils.equals(info.id, currentId)) {
                mCurResolution = info;
                break;
            }
        }
    }

    /** The view's and the stream's size as "width,height": the touch scale follows from them. */
    public void calcWindowStreamScale(String resolution) {
        if (TextUtils.isEmpty(resolution)) {
            return;
        }
        // Splits on x, comma or asterisk. Example: "1920x1080" in a 960 by 540 view gives a scale
        // of 2 in both directions.
        String[] parts = resolution.split("[x,*]");
        if (parts.length < 2) {
            return;
        }
        try {
            // Before layout the view is 0 wide, so the stored screen size stands in.
            calcWindowStreamScale(getWidth() > 0 ? getWidth() : screenWidth, getHeight() > 0 ? getHeight() : screenHeight,
                    Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
        } catch (NumberFormatException e) {
            // A size that is not a number leaves the scale as it was.
            LogUtils.e(TAG, "bad resolution " + resolution);
        }
    }

    /** An error to the app: status with the error's JSON. */
    public ErrorInfo callbackHmcpError(ErrorInfo errorInfo, int status) {
        UiMessageSend(getCallbackData(status, errorInfo.toString()));
        return errorInfo;
    }

    private void readPlayBundle(Bundle bundle) {
        // Any key missing from the bundle keeps the current value, so a second play(Bundle) only
        // changes what it carries.
        Object orientation = bundle.get("orientation");
        // Only a ScreenOrientation object counts; any other value under this key is ignored.
        if (orientation instanceof ScreenOrientation) {
            mOrientation = (ScreenOrientation) orientation;
        }
        mPlayTime = bundle.getLong("playTime", mPlayTime);
        mPriority = bundle.getInt("priority", mPriority);
        mAppName = bundle.getString("appName", mAppName);
        mAppChannel = bundle.getString("appChannel", mAppChannel);
        mCToken = bundle.getString("cToken", mCToken);
        mExtraId = bundle.getString("extraId", mExtraId);
        mProtoData = bundle.getString("protoData", mProtoData);
        mNoInputLimitTime = bundle.getInt("noInputLimitTime", mNoInputLimitTime);
        mDisableAutoStream = bundle.getBoolean("disableAutoStream", mDisableAutoStream);
        String cid = bundle.getString("cid");
        // cleanCacheCid is read when cid is absent or empty. If both are empty, the previous
        // session id stays.
        if (TextUtils.isEmpty(cid)) {
            cid = bundle.getString("cleanCacheCid");
        }
        if (!TextUtils.isEmpty(cid)) {
            mCid = cid;
        }
        if (streamModel != null) {
            // The stream model reads its own keys from the same bundle.
            streamModel.handleSpecialBundle(bundle);
        }
    }

    /**
     * Asks the service for the session's instance (queue, refreshed token or new quality, by tag;
     * wanted: the quality asked for, else the one in use).
     * The answer gives the queue position while waiting, then the stream's data.
     */
    protected void requestCloudService(String tag, ResolutionInfo wanted) {
        // Without a request manager nothing is asked, and no callback ever comes.
        if (mRequestManager == null) {
            return;
        }
        // When neither a wanted quality nor mSetResolution exists, a null id is sent.
        ResolutionInfo resolution = wanted != null ? wanted : mSetResolution;
        mRequestManager.requestCloudService(tag, mUserInfo, mAppName, mAppChannel, mCToken, mCid, mPriority,
                mPlayTime, mExtraId, mProtoData, resolution != null ? resolution.id : null, mIntentExtraData,
                new HmcpRequestManager.CloudServiceCallback() {
                    @Override
                    public void onQueue(String cid, int index, long time) {
                        // Answers that arrive after release or exitQueue are dropped.
                        if (mHmcpRequestStopped) {
                            return;
                        }
                        mCid = cid;
                        // Example: index 3 and time 60 give {"index":3,"time":60} as the status
                        // data.
                        String position = "{\"index\":" + index + ",\"time\":" + time + "}";
                        if (!mInQueue) {
                            // No instance free: the app confirms the queue with entryQueue().
                            UiMessageSend(getCallbackData(STATUS_NEED_QUEUE, position));
                            return;
                        }
                        UiMessageSend(getCallbackData(STATUS_QUEUE, position));
                        if (mHmcpHandler != null) {
                            // Removing before posting keeps at most one poll pending.
                            mHmcpHandler.removeCallbacks(mQueuePoll);
                            mHmcpHandler.postDelayed(mQueuePoll, QUEUE_POLL_MS);
                        }
                    }

                    @Override
                    public void onStream(String cid, PlayStreamPayloadData data) {
                        if (mHmcpRequestStopped) {
                            return;
                        }
                        mCid = cid;
                        // Read before it is cleared, so status 16 is sent only when this answer
                        // ends a wait in the queue.
                        boolean wasQueued = mInQueue;
                        mInQueue = false;
                        // mIsFirstGetCloudService is still true on the first answer;
                        // onGetCloudServiceSuccess then clears it. A missing data object is passed
                        // as an empty string.
                        onGetCloudServiceSuccess(data != null ? JsonUtil.toJsonString(data) : "", mIsFirstGetCloudService,
                                data != null && data.resolutionInfo != null ? data.resolutionInfo.id : null, 0, false);
                        if (wasQueued) {
                            UiMessageSend(getCallbackData(STATUS_QUEUE_SUCCESS, ""));
                        }
                        // Stored before either branch, so startStreaming can start this stream
                        // later.
                        mPlayStreamPayloadData = data;
                        if (mDisableAutoStream) {
                            sendSceneChangedMessage("waitStreamingConfirm", null);
                        } else {
                            playPreparation(2, data);
                        }
                    }

                    @Override
                    public void onFail(int code, String message) {
                        if (mHmcpRequestStopped) {
                            return;
                        }
                        // The error JSON carries the service's code as a string and its message,
                        // sent as status 6.
                        mCurrentState = STATE_ERROR;
                        callbackHmcpError(new ErrorInfo().put("errorCode", String.valueOf(code)).put("errorMessage", message), STATUS_ERROR);
                    }
                });
    }

    /**
     * The text input channel of the instance (IME text, pings, control messages): its websocket
     * when the stream data names one, else the stream's data channel.
     */
    private void initInput() {
        if (mHMInput != null) {
            // The old channel is closed first, so a replay does not leave two connected.
            mHMInput.disConnect();
        }
        if (mInputSenderFactory == null) {
            return;
        }
        // An empty or missing inputUrl selects the stream's data channel; a named one selects the
        // websocket.
        HMInputType type = TextUtils.isEmpty(getInputUrl()) ? HMInputType.ARM_WEB_RTC_DC : HMInputType.ARM_WEB_SOCKET;
        mHMInput = new HMInput();
        mHMInput.setSender(mInputSenderFactory.getInputSender(this, type));
        mHMInput.connect();
        // Makes this view the device sender's listener, whose output then comes back through
        // onDeviceInputEvent.
        DeviceInputSend.getInstance().setDeviceInputListener(this);
    }

    /** Prepares the stream the service gave (playType 1: kept hidden until confirmed) and starts it. */
    protected void playPreparation(int playType, PlayStreamPayloadData data) {
        // Without stream data or a stream model nothing starts, and no timer is armed.
        if (data == null || streamModel == null) {
            return;
        }
        currentApkType = playType;
        mPlayStreamPayloadData = data;
        internalPlayPreparation(playType, data);
        // The quality named in the answer becomes both the asked-for and the in-use quality.
        if (data.resolutionInfo != null) {
            currenteResolutionID = data.resolutionInfo.id;
            mSetResolution = data.resolutionInfo;
            mCurResolution = data.resolutionInfo;
        }
        streamModel.initUrl(data);
        // A mismatch is only logged; play goes on with this model.
        if (!streamModel.isMatchStreamType(data)) {
            LogUtils.i(TAG, "stream type " + data.streamType + " does not match the model");
        }
        SdkStreamPayloadData sdkData = new SdkStreamPayloadData();
        sdkData.playData = data;
        sdkData.streamType = data.streamType;
        sdkData.mCloudId = mHmcpManager != null ? mHmcpManager.getCloudId() : null;
        sdkData.apkType = playType;
        // start2Play moves the state off IDLE, which resetInputTimer below needs before it arms
        // the no-input timers. instanceConnect and initInput read the stream data stored above.
        start2Play(sdkData);
        instanceConnect();
        initInput();
        // the player reports 2 (connected) and 102 (first frame) as the stream comes up
        resetInputTimer();
        // The play-time clock restarts from here on every preparation, including a switch of
        // stream type.
        armPlayTimeOver();
    }

    /** The session ends (status 15) once the play time (ms, from now) is used up. */
    private void armPlayTimeOver() {
        // A play time of 0 or less sets no limit. Example: playTime 600000 ends the session 10
        // minutes after this call, because any earlier post is removed first.
        if (mHmcpHandler != null && mPlayTime > 0) {
            mHmcpHandler.removeCallbacks(mPlayTimeOver);
            mHmcpHandler.postDelayed(mPlayTimeOver, mPlayTime);
        }
    }

    public void cleanTimerNoAccess() {
        if (mHmcpHandler != null) {
            // Only the no-input timers are cleared; the play-time timer is left running.
            mHmcpHandler.removeCallbacks(mNoInputTimeout);
            mHmcpHandler.removeCallbacks(mNoInputWarning);
        }
    }

    public void setmAutoSwitchDuration(java.lang.String p0) {
        mAutoSwitchDuration = p0;
    }

    public void CloudStateSend(int p0) {
        curCloudServiceState = p0;
    }

    /**
     * The same JSON goes to the player listener and to the UI listener, whichever are set.
     */
    public void UiMessageSend(java.lang.String p0) {
        LogUtils.d(TAG, "status: " + p0);
        if (mListener != null) {
            mListener.HmcpPlayerStatusCallback(p0);
        }
        if (mUIListener != null) {
            mUIListener.HmcpPlayerStatus(p0);
        }
    }

    public void calcWindowStreamScale(int p0, int p1, int p2, int p3) {
        // window width/height, stream width/height: the scale that maps a touch on the view to the stream
        if (p0 > 0 && p1 > 0 && p2 > 0 && p3 > 0) {
            // Example: a 960 by 540 view on a 1920 by 1080 stream gives 2.0 and 2.0. A zero or
            // negative size leaves both scales unchanged.
            mStreamScaleX = (float) p2 / p0;
            mStreamScaleY = (float) p3 / p1;
        }
    }

    public void checkSeiData() {
        if (mSeiDataSwitch > 0) {
            LogUtils.d(TAG, "sei data on");
        }
    }

    public void doSwitchToRtmpStreaming() {
        LogUtils.i(TAG, "switch to RTMP streaming");
        // The type is changed before the new model is chosen, so initModelByStreamType picks an
        // RTMP model.
        mHmcpManager.setStreamType("RTMP");
        if (streamModel != null) {
            // The switch data is taken from the old model before it is stopped and replaced.
            SwitchStreamTypeData data = streamModel.getSwitchStreamTypeData(getCurrentApkType(), mPlayStreamPayloadData);
            streamModel.stopPlay(true, false);
            // The concrete view picks the new model from the type just set.
            initModelByStreamType(getContext());
            if (data != null && data.playData != null) {
                playPreparation(getCurrentApkType(), data.playData);
            }
        }
    }

    public java.lang.String getCallbackData(int p0, java.lang.String p1) {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put(StatusCallbackUtil.STATUS, p0);
            // A null data string is sent as an empty one.
            json.put(StatusCallbackUtil.DATA, p1 == null ? "" : p1);
        } catch (org.json.JSONException e) {
            LogUtils.e(TAG, "status " + p0 + ": " + e);
        }
        return json.toString();
    }

    public int getCurrentApkType() {
        return currentApkType;
    }

    public com.privilin.hmcp.enums.ScreenOrientation getOrientation() {
        return mOrientation;
    }

    public android.graphics.SurfaceTexture getSurfaceTexture() {
        return mSurfaceTexture;
    }

    public com.privilin.hmcp.listeners.HmcpUIListener getUiListener() {
        return mUIListener;
    }

    public android.content.Context getViewContext() {
        return getContext();
    }

    public java.lang.String getmAutoSwitchDetectInterval() {
        return mAutoSwitchDetectInterval;
    }

    public java.lang.String getmAutoSwitchDuration() {
        return mAutoSwitchDuration;
    }

    public java.lang.String getmAutoSwitchFrozentime() {
        return mAutoSwitchFrozentime;
    }

    public java.lang.String getmAutoSwitchPlayTimeDelay() {
        return mAutoSwitchPlayTimeDelay;
    }

    public int getmBandWidthPeak() {
        return mBandWidthPeak;
    }

    public int getmBandWidthPeriod() {
        return mBandWidthPeriod;
    }

    public org.webrtc.privilin.beans.CameraConfig getmCameraConfig() {
        return mCameraConfig;
    }

    public int getmClockDiffUse() {
        return mClockDiffUse;
    }

    public com.privilin.hmcp.business.TransferHelper getmCloudFileManager() {
        return mCloudFileManager;
    }

    public int getmCurrentState() {
        return mCurrentState;
    }

    public int getmDecodeTimePeriod() {
        return mDecodeTimePeriod;
    }

    public java.lang.String getmDelayCalculateInterval() {
        return mDelayCalculateInterval;
    }

    public int getmFPSPeriod() {
        return mFPSPeriod;
    }

    public com.privilin.hmcp.utils.FrameDataProxy getmFrameDataProxy() {
        return mFrameDataProxy;
    }

    public ScreenShotManager.Config getmScreenShotConfig() {
        return mScreenShotConfig;
    }

    public ScreenShotManager getmScreenShotManager() {
        return mScreenShotManager;
    }

    public int getmSeiDataSwitch() {
        return mSeiDataSwitch;
    }

    public int getmShowHeight() {
        return mShowHeight;
    }

    public int getmShowWidth() {
        return mShowWidth;
    }

    public int getmTargetState() {
        return mTargetState;
    }

    public void instanceConnect() {
        // Only when the stream data names an input URL and the manager is a WebSocketManager.
        if (mPlayStreamPayloadData != null && !TextUtils.isEmpty(mPlayStreamPayloadData.inputUrl) && mWebSocketManager instanceof WebSocketManager) {
            ((WebSocketManager) mWebSocketManager).connect(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER, mPlayStreamPayloadData.inputUrl);
        }
    }

    public boolean isAudioMute() {
        return isAudioMute;
    }

    public boolean isBandwidthDetectionSwitch() {
        return mBandwidthDetectionSwitch;
    }

    public boolean isStartPlayCallBack() {
        return isStartPlayCallBack;
    }

    public boolean isWaitStreamUrlPre() {
        return isWaitStreamUrlPre;
    }

    public boolean isWakeLockPermission() {
        return getContext().checkCallingOrSelfPermission(android.Manifest.permission.WAKE_LOCK) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    public void notifyRtmpFrameDelayInfo(com.privilin.hmcp.beans.FrameDelayInfo p0) {
        if (mStreamingCallback != null) {
            // The latency is read back from the stream model, and only while a streaming callback
            // is set.
            keepVideoDelayInfo();
        }
    }

    public void onDelayInfoNeedSend(org.webrtc.privilin.HmFrameDelayInfo p0) {
        if (p0 != null) {
            keepVideoDelayInfo();
        }
    }

    private void keepVideoDelayInfo() {
        VideoDelayInfo info = streamModel != null ? streamModel.getClockDiffVideoLatencyInfo() : null;
        // A null reading keeps the last one for getReportDelayInfo.
        if (info != null) {
            mVideoDelayInfo = info;
        }
    }

    public void onMessage(byte[] p0) {
        if (p0 != null && mHMInput != null) {
            // The bytes are read as UTF-8 text for the input channel to parse; without a channel
            // they are dropped.
            mHMInput.parseMsg(new String(p0, java.nio.charset.StandardCharsets.UTF_8));
        }
    }

    public void onPlayerCommMsg(com.privilin.hmcp.beans.PlayNotification p0) {
        if (p0 != null && mListener != null) {
            mListener.onMessage(JsonUtil.toJsonString(p0));
        }
    }

    public void playRequest() {
        requestCloudService(RequestConstant.CLOUD_PLAYER_REQUEST_TAG_QUEUE_NORMAL, null);
    }

    public void refreshStoken(int p0, java.lang.String p1) {
        refreshStoken(p0, p1, isNetworkOk(), false);
    }

    public void refreshStoken(int p0, java.lang.String p1, boolean p2, boolean p3) {
        LogUtils.i(TAG, "refreshStoken timeout=" + p0 + " msg=" + p1 + " networkOk=" + p2);
        // With no network the app gets status 9 with the message, and no request is made.
        if (!p2) {
            UiMessageSend(getCallbackData(STATUS_NETWORK_ERROR, p1));
            return;
        }
        // The refreshed token's answer comes back through the same callbacks as a play request, so
        // a stream answer prepares play again.
        requestCloudService(RequestConstant.CLOUD_PLAYER_REQUEST_TAG_QUEUE_REFRESH_STOKEN, null);
    }

    public void requestPermission(java.lang.String p0) {
        if (mListener != null) {
            mListener.onPermissionNotGranted(p0);
        }
    }

    public void resolutionCheck() {
        // A default quality is chosen only when none is set, by the stream model's choice or else
        // the list's first entry.
        if (mSetResolution == null && mResolutionList != null && !mResolutionList.isEmpty()) {
            mSetResolution = getResolution(mResolutionList, null, null);
        }
    }

    public void sendSceneChangedMessage(java.lang.String p0, java.lang.String p1) {
        if (mListener == null) {
            return;
        }
        try {
            org.json.JSONObject json = new org.json.JSONObject().put("sceneId", p0);
            // extraInfo is left out when empty.
            if (!TextUtils.isEmpty(p1)) {
                json.put("extraInfo", p1);
            }
            mListener.onSceneChanged(json.toString());
        } catch (org.json.JSONException e) {
            LogUtils.e(TAG, "scene " + p0 + ": " + e);
        }
    }

    public void setIsStartPlayCallBackFlag(boolean p0) {
        isStartPlayCallBack = p0;
    }

    public void setResolutionInfo(com.privilin.hmcp.beans.ResolutionInfo p0) {
        mSetResolution = p0;
    }

    public void setStartIM(boolean p0) {
        mStartIM = p0;
    }

    public void setmAutoSwitchDetectInterval(java.lang.String p0) {
        mAutoSwitchDetectInterval = p0;
    }

    public void setmAutoSwitchFrozentime(java.lang.String p0) {
        mAutoSwitchFrozentime = p0;
    }

    public void setmAutoSwitchPlayTimeDelay(java.lang.String p0) {
        mAutoSwitchPlayTimeDelay = p0;
    }

    public void setmClockDiffUse(int p0) {
        mClockDiffUse = p0;
    }

    public void setmCurResolution(com.privilin.hmcp.beans.ResolutionInfo p0) {
        mCurResolution = p0;
    }

    public void setmCurrentState(int p0) {
        mCurrentState = p0;
    }

    public void setmDelayCalculateInterval(java.lang.String p0) {
        mDelayCalculateInterval = p0;
    }

    public void setmDelayThresholdPercent(java.lang.String p0) {
        mDelayThresholdPercent = p0;
    }

    public void setmFrameDataProxy(com.privilin.hmcp.utils.FrameDataProxy p0) {
        mFrameDataProxy = p0;
    }

    public void setmPlayerBitRate(long p0) {
        mPlayerBitRate = p0;
    }

    public void setmPlayerFPS(int p0) {
        mPlayerFPS = p0;
    }

    public void setmPlayerFPS(long p0) {
        mPlayerFPS = (int) p0;
    }

    public void setmResolutionList(java.util.List<com.privilin.hmcp.beans.ResolutionInfo> p0) {
        mResolutionList = p0;
    }

    public void setmSeiDataSwitch(int p0) {
        mSeiDataSwitch = p0;
    }

    public void setmShowHeight(int p0) {
        mShowHeight = p0;
    }

    public void setmShowWidth(int p0) {
        mShowWidth = p0;
    }

    public void setmTargetState(int p0) {
        mTargetState = p0;
    }

    public void showRetryPrompt(java.lang.String p0, java.lang.String p1, java.lang.String p2) {
        LogUtils.e(TAG, "retry prompt " + p0 + " " + p1 + ": " + p2);
        // The error JSON carries the code, the message and the root cause under separate keys,
        // sent as status 6.
        callbackHmcpError(new ErrorInfo().put("errorCode", p1).put("errorMessage", p2).put("rootCause", p0), STATUS_ERROR);
    }

    public void start2Play(com.privilin.hmcp.beans.SdkStreamPayloadData p0) {
        if (streamModel == null || p0 == null) {
            return;
        }
        // The target is PLAYING while the actual state is PREPARING.
        mCurrentState = STATE_PREPARING;
        mTargetState = STATE_PLAYING;
        streamModel.startPlay(p0);
    }

    public void startReportClockDiffLatency() {
        mReportClockDiff = true;
    }

    public void stopAllPhoneVibrators() {
        stopAllVibrators();
    }

    public void stopAllVibrators() {
        if (mVibratorManager != null) {
            mVibratorManager.stopAllVibrators();
        }

    }

    public void stopReportClockDiffLatency() {
        mReportClockDiff = false;
    }

    public void stopUploadX86() {
        if (mCloudFileManager != null) {
            mCloudFileManager.cancel(CloudOperation.UPLOAD);
        }
    }

    public long getmPlayerBitRate() {
        return mPlayerBitRate;
    }

    public int getmPlayerFPS() {
        return mPlayerFPS;
    }

    public com.privilin.hmcp.widgets.view.MouseView getCursorImageView() {
        return mCursorImageView;
    }

    public com.privilin.hmcp.widgets.view.CircularProgressIndicatorView getCursorOverLay() {
        return mCursorOverLay;
    }

    public boolean hasOperatePermission() {
        return mHasOperatePermission;
    }

    public boolean isAllowInput() {
        // Both the app's switch and the operate permission must allow input.
        return mHandleInputEvent && mHasOperatePermission;
    }

    public boolean isGamePadToMouse() {
        return mIsGamepadToMouse;
    }

    public boolean isPCMouseMode() {
        return mPCMouseMode;
    }

    public void sendMouse(int p0, int p1, int p2, int p3, com.privilin.hmcp.proto.GSSDK.OneInputOPData.PositionMode p4, com.privilin.hmcp.proto.GSSDK.OneInputOPData.InputOP p5, com.privilin.hmcp.proto.GSSDK.OneInputOPData.InputState p6, boolean p7) {
        // x, y, width, height of the area, how the position is given, the button, its state, whether it may be dropped
        byte[] bytes = ProtoBufUtil.getMouseData(p0, p1, p2, p3, p4, p5, p6);
        // Droppable mouse data goes over the stream's data channel as type 2; other mouse data
        // goes through the concrete view's sendEvent. Data the builder could not make sends
        // nothing.
        if (bytes != null) {
            if (p7) {
                sendARMDCEventByDataType(bytes, true);
            } else {
                sendEvent(bytes);
            }
        }
    }

    public com.privilin.hmcp.listeners.IStreamModel getStreamModel() {
        return streamModel;
    }

    public boolean sendARMDCEventByDataType(byte[] p0, boolean p1) {
        // false when there is no stream model or no data.
        if (streamModel == null || p0 == null) {
            return false;
        }
        // 2: unreliable but ordered (may be dropped), 1: reliable and ordered
        return streamModel.sendEventByDataType(p1 ? 2 : 1, p0);
    }

    public void showVirtualKeyboardInner(boolean p0) {
        showVirtualKeyboard(p0);
    }

    public void showVirtualStickInner(boolean p0) {
        showVirtualStick(p0);
    }

    public void sendKeyCodeDown(com.privilin.hmcp.proto.GSSDK.OneInputOPData.InputOP p0) {
        sendKeyCode(p0, InputState.OP_STATE_DOWN);
    }

    public void sendKeyCodeUp(com.privilin.hmcp.proto.GSSDK.OneInputOPData.InputOP p0) {
        sendKeyCode(p0, InputState.OP_STATE_UP);
    }

    private void sendKeyCode(InputOP op, InputState state) {
        // Keys always go through sendEvent, never the droppable path.
        byte[] bytes = ProtoBufUtil.getKeyData(op, state);
        if (bytes != null) {
            sendEvent(bytes);
        }
    }

    public void syncCapLock(boolean p0) {
        mCapsLock = p0;
    }

    public abstract void callbackCloudDeviceStatus(java.lang.String p0);

    public abstract void callbackCloudPlayerKeyboardStatusChanged(com.privilin.hmcp.enums.CloudPlayerKeyboardStatus p0);

    public abstract void callbackLocalKeyboardShow();

    public abstract void initManagerSpecial();

    public void onGetCloudServiceSuccess(java.lang.String p0, boolean p1, java.lang.String p2, int p3, boolean p4) {
        // the answer's JSON, whether it is the session's first answer, the quality in use, the clean mode, whether to show a toast
        LogUtils.i(TAG, "onGetCloudServiceSuccess resolution=" + p2 + " first=" + p1);
        // After the first answer mIsFirstGetCloudService stays false, so later answers, such as a
        // new quality or a refreshed token, pass false.
        isGetCloudServiceSuccess = true;
        mIsFirstGetCloudService = false;
        // An empty quality id keeps the current one.
        if (!TextUtils.isEmpty(p2)) {
            currenteResolutionID = p2;
        }
        curCloudServiceState = STATE_CLOUD_SERVICE_PREPARED;
        CloudStateSend(STATE_CLOUD_SERVICE_PREPARED);
    }

    public abstract boolean sendEvent(byte[] p0);

    public void setRenderView(com.privilin.hmcp.rtmp.widgets.IRenderView p0) {
        mRtmpRenderView = p0;
    }

    @Override
    public void setCustomVideoView(com.privilin.hmcp.rtmp.widgets.IHmcpIJKVideoView p0) {
        mCustomVideoView = p0;
    }

    @Override
    public int getScreenHeight() {
        return screenHeight;
    }

    @Override
    public void setScreenHeight(int p0) {
        screenHeight = p0;
    }

    @Override
    public int getScreenWidth() {
        return screenWidth;
    }

    @Override
    public void setScreenWidth(int p0) {
        screenWidth = p0;
    }

    @Override
    public com.privilin.hmcp.beans.ResolutionInfo getCurResolution() {
        // Before any quality is in use, the one asked for stands in.
        return mCurResolution != null ? mCurResolution : mSetResolution;
    }

    @Override
    public void onSwitchResolution(java.lang.String p0) {
        // An id not in the list does nothing.
        if (mResolutionList == null) {
            return;
        }
        for (ResolutionInfo info : mResolutionList) {
            if (TextUtils.equals(info.id, p0)) {
                onSwitchResolution(0, info, 0);
                return;
            }
        }
    }

    @Override
    public boolean onSwitchResolution(int p0, com.privilin.hmcp.beans.ResolutionInfo p1, int p2) {
        // peak bit rate, the chosen quality, the width: a new stream of that quality is asked for
        if (p1 == null) {
            return false;
        }
        // The new stream arrives through requestCloudService's onStream and then playPreparation,
        // which records the quality in use.
        requestCloudService(RequestConstant.CLOUD_PLAYER_REQUEST_TAG_QUEUE_RESOLUTION, p1);
        return true;
    }

    @Override
    public void release() {
        release(null);
    }

    @Override
    public void release(java.lang.String p0) {
        LogUtils.i(TAG, "release " + p0);
        // Set first, so answers still in flight are dropped.
        mHmcpRequestStopped = true;
        // The service is told only when a session id exists; the local teardown below happens
        // either way.
        if (mRequestManager != null && !TextUtils.isEmpty(mCid)) {
            mRequestManager.requestStop(mCid, p0);
        }
        releaseNotStop();
    }

    @Override
    public void releaseNotStop() {
        // Tears down locally without telling the service: both no-input timers, the play-time
        // timer, the input channel, the queue and its poll, the stream model and the websocket.
        cleanTimerNoAccess();
        if (mHmcpHandler != null) {
            mHmcpHandler.removeCallbacks(mPlayTimeOver);
        }
        if (mHMInput != null) {
            mHMInput.disConnect();
            mHMInput = null;
        }
        mInQueue = false;
        if (mHmcpHandler != null) {
            mHmcpHandler.removeCallbacks(mQueuePoll);
        }
        if (streamModel != null) {
            streamModel.release();
        }
        if (mWebSocketManager instanceof WebSocketManager) {
            ((WebSocketManager) mWebSocketManager).release();
        }
        // Back at IDLE, resetInputTimer no longer arms timers until the next start2Play.
        mCurrentState = STATE_IDLE;
        mTargetState = STATE_IDLE;
    }

    @Override
    public void stopAndDismiss(android.app.Activity p0, int p1) {
        // The code becomes the reason string sent with the stop; the activity is finished
        // afterwards.
        release(String.valueOf(p1));
        if (p0 != null) {
            p0.finish();
        }
    }

    @Override
    public void setPlayerState(int p0) {
        mPlayerState = p0;
    }

    @Override
    public void setChangeStreamStatus(boolean p0) {
        mChangeStreamStatus = p0;
    }

    @Override
    public void setConfigInfo(java.lang.String p0) {
        mConfigInfo = p0;
    }

    @Override
    public void setAttachContext(android.content.Context p0) {
        if (p0 instanceof Activity) {
            HmIMEManager.getInstance().setAttachContext((Activity) p0);
        }
    }

    @Override
    public void startPlay() {
        startPlay(false);
    }

    @Override
    public void startPlay(boolean p0) {
        // Replays the stored settings, which again only reports status 1.
        if (mPlayBundle != null) {
            play(mPlayBundle);
        }
    }

    @Override
    public void play() {
        if (mPlayBundle == null) {
            // play(Bundle) must come first, since it stores the settings this request sends.
            LogUtils.e(TAG, "play() before play(Bundle)");
            return;
        }
        // Cleared so an earlier stop does not drop this request's answers.
        mHmcpRequestStopped = false;
        mCurrentState = STATE_PREPARING;
        startPlayTime = System.currentTimeMillis();
        playRequest();
    }

    @Override
    public void play(android.os.Bundle p0) {
        // The session's settings are kept; the app answers status 1 with play() to ask for the instance.
        mPlayBundle = p0;
        mHmcpRequestStopped = false;
        readPlayBundle(p0);
        // Filled from HmcpManager only when empty, so a list given through setResolutionList
        // stays.
        if (mResolutionList.isEmpty()) {
            // the qualities the service offers (configuration at init)
            mResolutionList = new ArrayList<>(HmcpManager.getResolutionDatas());
        }
        UiMessageSend(getCallbackData(STATUS_START_PLAY, ""));
    }

    @Override
    public void switchStreamType(com.privilin.hmcp.enums.StreamType p0, com.privilin.hmcp.listeners.OnSwitchStreamTypeListener p1) {
        boolean rtc = p0 == StreamType.WEBRTC;
        if (rtc != mHmcpManager.isRtcStream()) {
            doSwitchToRtmpStreaming();
        }

    }

    @Override
    public void setStreamTypeChangeListener(com.privilin.hmcp.listeners.OnStreamTypeChangeListener p0) {

    }

    @Override
    public void loadSwitchStreamTypeData(com.privilin.hmcp.beans.SwitchStreamTypeData p0) {
        // Only when the data carries stream data; its apkType becomes the play type.
        if (p0 != null && p0.playData != null) {
            playPreparation(p0.apkType, p0.playData);
        }
    }

    @Override
    public void joinBattle(com.privilin.hmcp.beans.InternalJoinBattle p0, com.privilin.hmcp.listeners.OnJoinBattleListener p1) {
    }

    @Override
    public boolean sendWsMessage(java.lang.String p0, com.privilin.hmcp.enums.WsMessageType p1, com.privilin.hmcp.listeners.OnSendWsMessageListener p2) {
        // Always to the instance websocket; the message type and the listener play no part.
        return mWebSocketManager != null && mWebSocketManager.sendTextMessage(WebSocketManager.WebSocketType.TYPE_INSTANCE_WS_SERVER, p0);

    }

    @Override
    public void setWsMessageListener(com.privilin.hmcp.listeners.OnSendWsMessageListener p0) {

    }

    @Override
    public void connectAccProxy(java.lang.String p0, int p1, java.lang.String p2, java.lang.String p3) {
        if (streamModel != null) {
            streamModel.connectAccProxy(p0, p1, p2, p3);
        }
    }

    @Override
    public void disconnectAccProxy() {
        if (streamModel != null) {
            streamModel.disconnectAccProxy();
        }
    }

    @Override
    public boolean sendMessage(java.lang.String p0, com.privilin.hmcp.enums.MessageType p1, com.privilin.hmcp.listeners.OnSendMessageListener p2) {
        return mHMInput != null && mHMInput.sendMessage(p0);

    }

    @Override
    public void sendKeyEvent(com.privilin.hmcp.device.input.enums.KeyType p0) {
        if (mHMInput != null && p0 != null) {
            // Sent as "key:" followed by the KeyType constant's name.
            mHMInput.sendMessage("key:" + p0.name());
        }
    }

    @Override
    public void sendMotionEvent(int p0, com.privilin.hmcp.beans.FPoint p1) {
        if (mHMInput != null && p1 != null) {
            // Example: p0 2 at (0.5, 0.25) sends "mouse:2:0.5000,0.2500". Locale.US keeps the dot
            // as the decimal mark whatever the device locale.
            mHMInput.sendMessage(String.format(java.util.Locale.US, "mouse:%d:%.4f,%.4f", p0, p1.x, p1.y));
        }
    }

    @Override
    public void sendGamepadKeyEvent(int p0, int p1, float p2, float p3, float p4, float p5) {
        // Needs initView first, which makes mEventModel.
        mEventModel.sendGamepadKeyEvent(p0, p1, p2, p3, p4, p5);
    }

    @Override
    public void playForTesting(com.privilin.hmcp.beans.PlayTestData p0) {
        if (streamModel != null) {
            streamModel.playForTesting(p0);
        }
    }

    @Override
    public void sendSceneStopMessage(long p0, java.lang.String p1) {
        // Example: 1200 and "a" give extraInfo "playTime=1200,a"; an empty p1 leaves just
        // "playTime=1200".
        sendSceneChangedMessage("stop", "playTime=" + p0 + (TextUtils.isEmpty(p1) ? "" : "," + p1));
    }

    @Override
    public void sendKeyboardEvent(java.lang.String p0, int p1) {
        if (mHMInput != null) {
            // Sent as "keyboard:" then the action, a colon and the key code.
            mHMInput.sendMessage("keyboard:" + p0 + ":" + p1);
        }
    }

    @Override
    public void getCloudImeType(com.privilin.hmcp.listeners.GetCloudIMECallback p0) {
    }

    @Override
    public int getCloudFileStatus(com.privilin.hmcp.enums.CloudOperation p0, com.privilin.hmcp.enums.CloudFileProtocol p1) {
        return 0;
    }

    @Override
    public void getWorkingFile(com.privilin.hmcp.enums.CloudOperation p0, com.privilin.hmcp.listeners.WorkingFileCallback p1) {
    }

    @Override
    public void queryCloudFile(com.privilin.hmcp.listeners.QueryCallback p0) {
    }

    @Override
    public void updateCloudFile(com.privilin.hmcp.enums.CloudOperation p0, java.util.List<com.privilin.hmcp.beans.CloudFile> p1, com.privilin.hmcp.listeners.UpdateCallback p2) {
    }

    @Override
    public void download(java.util.List<com.privilin.hmcp.beans.CloudFile> p0, com.privilin.hmcp.enums.DownloadMode p1, com.privilin.hmcp.listeners.DownloadCallback p2) {
    }

    @Override
    public boolean requestRemoteImageList(int p0, int p1, com.privilin.hmcp.listeners.OnCloudImageListListener p2) {
        return false;
    }

    @Override
    public void searchCloudFile(com.privilin.hmcp.listeners.SearchCallback p0) {
    }

    @Override
    public void cancelDownload(com.privilin.hmcp.beans.CloudFile p0, com.privilin.hmcp.listeners.CancelCallback p1) {
    }

    @Override
    public void batchUpload(java.util.List<com.privilin.hmcp.beans.CloudFile> p0, com.privilin.hmcp.listeners.BatchCloudOperationListener p1) {
    }

    @Override
    public void cancelUpload() {
    }

    @Override
    public void cancelDownload() {
    }

    @Override
    public void setCloudOperationListener(com.privilin.hmcp.listeners.CloudOperationListener p0) {
    }

    @Override
    public void download(com.privilin.hmcp.beans.CloudFile p0, com.privilin.hmcp.listeners.CloudOperationListener p1) {
    }

    @Override
    public void upload(com.privilin.hmcp.beans.CloudFile p0, com.privilin.hmcp.listeners.CloudOperationListener p1) {
    }

    @Override
    public void download(com.privilin.hmcp.beans.CloudFile p0) {
    }

    @Override
    public void upload(com.privilin.hmcp.beans.CloudFile p0) {
    }

    @Override
    public void sendAudioData(byte[] p0) {
    }

    @Override
    public boolean inputText(java.lang.String p0) {
        // The text follows "textIM:" unchanged; false without a channel.
        return mHMInput != null && mHMInput.sendMessage("textIM:" + p0);
    }

    @Override
    public void setMouseIcon(java.lang.String p0, int p1) {
    }

    @Override
    public void setMouseBitmap(android.graphics.Bitmap p0) {
    }

    @Override
    public void hideKeyboard() {
        if (localKeyboardModel != null) {
            localKeyboardModel.hideInput();
        }
    }

    @Override
    public void switchInputMode() {
        // Toggles between 0 and 1; any other stored value becomes 0.
        mInputMode = mInputMode == 0 ? 1 : 0;
    }

    @Override
    public int getCurrentInputMode() {
        return mInputMode;
    }

    @Override
    public int resetInputTimer() {
        return resetInputTimer(false);
    }

    @Override
    public int resetInputTimer(boolean p0) {
        // The timestamp moves on every call, even when no timer is armed.
        lastUserOperationTimestamp = System.currentTimeMillis();
        // Timers are armed only with a handler, a positive limit and a state other than IDLE.
        // Before playPreparation and after release, input only moves the timestamp.
        if (mHmcpHandler != null && mNoInputLimitTime > 0 && mCurrentState != STATE_IDLE) {
            cleanTimerNoAccess();
            // Example: a 300 s limit warns after 270 s and ends after 300 s, while a limit of 30 s
            // or less posts the warning at once. Both are cleared first, so each input restarts
            // the count.
            mHmcpHandler.postDelayed(mNoInputWarning, Math.max(0, mNoInputLimitTime - NO_INPUT_WARNING_S) * 1000L);
            mHmcpHandler.postDelayed(mNoInputTimeout, mNoInputLimitTime * 1000L);
        }
        // Returns the limit in seconds, 0 when there is none.
        return mNoInputLimitTime;
    }

    @Override
    public void turnOffSound() {
        isOnSound = false;
        // The flag is kept even without a stream model, so isOnSound reports what was asked.
        if (streamModel != null) {
            streamModel.turnOffSound();
        }
    }

    @Override
    public void turnOnSound() {
        isOnSound = true;
        if (streamModel != null) {
            streamModel.turnOnSound();
        }
    }

    @Override
    public boolean updateCTokenTimeStamp(java.lang.String p0, java.lang.Long p1) {
        if (TextUtils.isEmpty(p0)) {
            return false;
        }
        mCToken = p0;
        mCTokenTimeStamp = p1;
        return true;
    }

    @Override
    public void startRecordStream(com.privilin.hmcp.listeners.StartRecordStreamListener p0) {
    }

    @Override
    public void stopRecordStream(com.privilin.hmcp.listeners.StopRecordStreamListener p0) {
    }

    @Override
    public void startRecord() {
        // the phone's microphone goes up to the game; before the first frame the stream model starts it
        isRecordOn = true;
        // Before the first frame only the flag is set.
        if (!isCallbackFirstFrameArrived) {
            return;
        }
        if (!com.privilin.hmcp.utils.GameActionUtil.isRecordPermissionAllowed(getContext())) {
            // Without the permission the app is asked through its listener and recording does not
            // start, but isRecordOn stays true.
            requestPermission(android.Manifest.permission.RECORD_AUDIO);
            return;
        }
        org.webrtc.privilin.audio.HmAudioManager.getInstance().startRecord();
    }

    @Override
    public void stopRecord() {
        isRecordOn = false;
        org.webrtc.privilin.audio.HmAudioManager.getInstance().stopRecord();
    }

    @Override
    public void setAudioMute(boolean p0) {
        isAudioMute = p0;
        // Muting calls turnOffSound and unmuting calls turnOnSound, so isOnSound follows too.
        if (p0) {
            turnOffSound();
        } else {
            turnOnSound();
        }
    }

    @Override
    public void setCursorSize(int p0, int p1) {
        mCursorWidth = p0;
        mCursorHeight = p1;
    }

    @Override
    public void setColorMode(com.privilin.hmcp.beans.ColorMode p0, com.privilin.hmcp.listeners.ColorModeListener p1) {
        mColorMode = p0;
        if (streamModel != null) {
            streamModel.setColorMode(p0, p1);
        }
    }

    @Override
    public com.privilin.hmcp.enums.ScreenOrientation getScreenOrientation() {
        return mOrientation;
    }

    @Override
    public void setScreenOrientation(com.privilin.hmcp.enums.ScreenOrientation p0) {
        mOrientation = p0;
    }

    @Override
    public com.privilin.hmcp.beans.ResolutionInfo getSetResolution() {
        return mSetResolution;
    }

    @Override
    public com.privilin.hmcp.beans.ResolutionInfo getResolution(java.util.List<com.privilin.hmcp.beans.ResolutionInfo> p0, java.lang.String p1, java.lang.String p2) {
        if (streamModel != null) {
            // The stream model chooses when present; otherwise the first entry, or null for an
            // empty or null list.
            return streamModel.getResolution(p0, p1, p2);
        }
        return p0 == null || p0.isEmpty() ? null : p0.get(0);
    }

    @Override
    public void setMouseOffSet(int p0, int p1) {
        mMouseOffsetX = p0;
        mMouseOffsetY = p1;
    }

    @Override
    public void setMouseOffSetRatio(float p0, float p1) {
        mMouseOffsetRatioX = p0;
        mMouseOffsetRatioY = p1;
    }

    @Override
    public void setDevicePixelRatio(int p0) {
        mDevicePixelRatio = p0;
    }

    @Override
    public void restartGame(int p0) {
    }

    @Override
    public void relaunchGame(com.privilin.hmcp.listeners.OnRelaunchGameListener p0) {
    }

    @Override
    public void setUserInfo(com.privilin.hmcp.beans.UserInfo p0) {
        mUserInfo = p0;
    }

    @Override
    public void refreshTransferToken(int p0, java.lang.String p1) {
    }

    @Override
    public boolean setButtonMappingMode(int p0) {
        mButtonMappingMode = p0;
        return true;
    }

    @Override
    public int getButtonMappingMode() {
        return mButtonMappingMode;
    }

    @Override
    public java.util.List getButtonMappings() {
        return mButtonMappings;
    }

    @Override
    public void setButtonMapping(com.privilin.hmcp.beans.ButtonMappings p0) {
        // Each call appends, so the same mapping added twice appears twice.
        mButtonMappings.add(p0);
    }

    @Override
    public java.lang.String getCloudPlayStatusCode() {
        return cloudPlayInfo != null ? cloudPlayInfo.toStatusCode() : "";
    }

    @Override
    public void setStreamingCallback(com.privilin.hmcp.listeners.StreamingCallback p0) {
        mStreamingCallback = p0;
        if (streamModel != null) {
            streamModel.setStreamingCallback(p0);
        }
    }

    @Override
    public void setOperationDelayCallback(com.privilin.hmcp.listeners.IOperationDelayCallback p0) {
        mOperationDelayCallback = p0;
        if (streamModel != null) {
            streamModel.setOperationDelayCallback(p0);
        }
    }

    @Override
    public com.privilin.hmcp.beans.VideoDelayInfo getClockDiffVideoLatencyInfo() {
        return streamModel != null ? streamModel.getClockDiffVideoLatencyInfo() : null;
    }

    @Override
    public int getVideoLatency() {
        VideoDelayInfo info = getClockDiffVideoLatencyInfo();
        // 0 when the model gives no latency reading.
        return info != null ? info.getNetDelay() : 0;
    }

    @Override
    public void setVideoDelayCallback(com.privilin.hmcp.listeners.IVideoDelayCallback p0) {

    }

    @Override
    public void setSeiListener(com.privilin.hmcp.listeners.ISeiListener p0) {

    }

    @Override
    public void setHmcpPlayerListener(com.privilin.hmcp.listeners.HmcpPlayerListener p0) {
        mListener = p0;
    }

    @Override
    public com.privilin.hmcp.listeners.HmcpPlayerListener getHmcpPlayerListener() {
        return mListener;
    }

    @Override
    public int checkBitmap(android.graphics.Bitmap p0, float p1) {
        return 0;
    }

    @Override
    public void onResume() {
        // Resumes only from PAUSED and with a stream model, turning sound on again.
        if (streamModel != null && mCurrentState == STATE_PAUSED) {
            streamModel.turnOnSound();
            mCurrentState = STATE_PLAYING;
        }
    }

    @Override
    public void onPause() {
        // Pausing only changes the state; the stream and its sound are left as they are.
        if (mCurrentState == STATE_PLAYING) {
            mCurrentState = STATE_PAUSED;
        }
    }

    @Override
    public void onDestroy() {
        // The session is stopped and torn down before the stream model is destroyed.
        release(null);
        if (streamModel != null) {
            streamModel.onDestroy();
        }
    }

    @Override
    public void onExitGame() {
        release("exit");
    }

    @Override
    public void onRestart(int p0) {
        // Negative values do nothing; anything else replays the session through rePlay.
        if (p0 >= 0) {
            reconnection();
        }
    }

    @Override
    public void handlePermissionResult(java.lang.String p0, boolean p1) {
        if (p1 && streamModel != null) {
            // Only a granted permission is passed on; the permission name is not.
            streamModel.handlePermissionResult();
        }
    }

    @Override
    public void backToGame() {
        onResume();
    }

    @Override
    public void pauseGame() {
        onPause();
    }

    @Override
    public void disableVibrator(boolean p0) {
        if (mVibratorManager != null) {
            mVibratorManager.disabled(p0);
        }

    }

    @Override
    public tv.privilin.ijk.media.player.IMediaPlayer getIMediaPlayer(boolean p0) {
        return streamModel != null ? streamModel.getIMediaPlayer(p0) : null;
    }

    @Override
    public com.privilin.hmcp.beans.VideoDelayInfo getReportDelayInfo() {
        return mVideoDelayInfo;
    }

    @Override
    public boolean isHandleInputEvent() {
        return mHandleInputEvent;
    }

    @Override
    public boolean isSwitchAuto() {
        return false;
    }

    @Override
    public void setDpadMouseMoveStep(float p0) {
        mDpadMouseMoveStep = p0;
    }

    @Override
    public java.lang.String getQRCodeData() {
        return null;
    }

    @Override
    public void getPinCode(com.privilin.hmcp.listeners.OnContronListener p0) {
    }

    @Override
    public void setUIListener(com.privilin.hmcp.listeners.HmcpUIListener p0) {
        mUIListener = p0;
    }

    @Override
    public java.lang.String getStreamingDomain() {
        return streamModel != null ? streamModel.getStreamingDomain() : null;
    }

    @Override
    public java.util.ArrayList getNetText() {
        // Example: 45 ms and a 0.5 loss rate give ["45ms", "0.5%"]; without a reading the list is
        // empty.
        ArrayList<String> texts = new ArrayList<>();
        VideoDelayInfo info = getClockDiffVideoLatencyInfo();
        if (info != null) {
            texts.add(info.getNetDelay() + "ms");
            texts.add(info.getPacketsLostRate() + "%");
        }
        return texts;
    }

    @Override
    public com.privilin.hmcp.beans.CloudPlayInfo getCloudPlayInfo() {
        return cloudPlayInfo;
    }

    @Override
    public void setImageSize() {
        if (streamModel != null) {
            streamModel.setImageSize();
        }
    }

    @Override
    public android.graphics.Bitmap getShortcut() {
        return streamModel != null ? streamModel.getShortcut() : null;
    }

    @Override
    public void onStart() {
        // Only a paused session goes back to PLAYING; the stream model is not told.
        if (mCurrentState == STATE_PAUSED) {
            mCurrentState = STATE_PLAYING;
        }
    }

    @Override
    public void onStop() {
        if (streamModel != null) {
            streamModel.onStopInternal();
        }
    }

    @Override
    public boolean isNativeDpadGame() {
        return false;
    }

    @Override
    public boolean setInitMousePoint(float p0, float p1) {
        mInitMouseX = p0;
        mInitMouseY = p1;
        return true;
    }

    @Override
    public void setLoadingShow(boolean p0) {
        mLoadingShow = p0;
    }

    @Override
    public boolean isLoadingShow() {
        return mLoadingShow;
    }

    @Override
    public void setCloseStream(boolean p0) {
    }

    @Override
    public boolean setMouseMoveStep(int p0) {
        mMouseMoveStep = p0;
        return true;
    }

    @Override
    public void reconnection() {
        LogUtils.i(TAG, "reconnection");
        rePlay();
    }

    @Override
    public void setHmFrameCallback(com.privilin.hmcp.listeners.HmFrameCallback p0) {
        if (streamModel != null) {
            streamModel.setHmFrameCallback(p0);
        }
    }

    @Override
    public void disconnectWSTest() {
    }

    @Override
    public java.lang.String getStreamUrl() {
        return streamModel != null ? streamModel.getStreamUrl() : null;
    }

    @Override
    public boolean isTurnOffVideo() {
        return isTurnOffVideo;
    }

    @Override
    public boolean isOnSound() {
        return isOnSound;
    }

    @Override
    public void setHmStreamerIPCallback(com.privilin.hmcp.listeners.HmStreamerIPCallback p0) {
        mHmStreamerIPCallback = p0;
        if (streamModel != null) {
            streamModel.setHmStreamerIPCallback(p0);
        }
    }

    @Override
    public void switchMobileNetworkTransport(boolean p0) {
        if (streamModel != null) {
            streamModel.switchMobileNetworkTransport(p0);
        }
    }

    @Override
    public void enableVirtualKeyBoardView(boolean p0) {
        mVirtualKeyBoardViewVisible = p0;
    }

    @Override
    public void enableHighBitrate(boolean p0, com.privilin.hmcp.listeners.OnEnableHighBitrateListener p1) {
    }

    @Override
    public void controlPlay(com.privilin.hmcp.beans.Control p0, com.privilin.hmcp.listeners.OnContronListener p1) {
    }

    @Override
    public void queryControlUsers(com.privilin.hmcp.listeners.OnContronListener p0) {
    }

    @Override
    public void distributeControlPermit(java.util.List<com.privilin.hmcp.beans.ControlInfo> p0, com.privilin.hmcp.listeners.OnContronListener p1) {
    }

    @Override
    public void updateGameUID(android.os.Bundle p0, com.privilin.hmcp.listeners.OnUpdataGameUIDListener p1) {
        if (mRequestManager == null || p0 == null) {
            return;
        }
        mRequestManager.requestUpdateGameUID(mCid, p0, p1);
        // the session goes on with the new play time and token
        mPlayTime = p0.getLong("playTime", mPlayTime);
        mCToken = p0.getString("cToken", mCToken);
        // The play-time timer restarts from now with the new value, not from the session's start.
        armPlayTimeOver();
    }

    @Override
    public void setExtraData(com.privilin.hmcp.beans.IntentExtraData p0) {
        mIntentExtraData = p0;
    }

    @Override
    public void entryQueue() {
        mHmcpRequestStopped = false;
        // Set before the request, so its answer counts as a queue wait: status 13 and a new poll
        // instead of status 7.
        mInQueue = true;
        playRequest();
    }

    @Override
    public void exitQueue() {
        // Only while queued; otherwise nothing happens and onExitQueue is not called.
        if (!mInQueue) {
            return;
        }
        mInQueue = false;
        // The stop flag drops any answer still on its way.
        mHmcpRequestStopped = true;
        if (mHmcpHandler != null) {
            mHmcpHandler.removeCallbacks(mQueuePoll);
        }
        if (mRequestManager != null && !TextUtils.isEmpty(mCid)) {
            mRequestManager.requestStop(mCid, "exitQueue");
        }
        if (mListener != null) {
            mListener.onExitQueue();
        }
    }

    @Override
    public void updateInstanceTime(int p0, int p1, com.privilin.hmcp.listeners.OnUpdateInstanceTimeListener p2) {
        if (mRequestManager == null) {
            return;
        }
        mRequestManager.requestUpdateInstanceTime(mCid, p0, p1, p2);
    }

    @Override
    public com.privilin.hmcp.business.TransferHelper getTransferDelegate() {
        return mCloudFileManager;
    }

    @Override
    public void reportFinishInfo(int p0, java.lang.String p1, java.lang.String p2, java.lang.String p3, java.lang.String p4, java.lang.String p5, java.lang.String p6, java.lang.String p7) {
    }

    @Override
    public boolean sendCustomKeycode(com.privilin.hmcp.beans.HMInputOpData p0) {
        return false;
    }

    @Override
    public void sendInputOp(java.util.ArrayList<com.privilin.hmcp.beans.HmInputOp> p0, com.privilin.hmcp.listeners.HmInputOpListener p1) {
    }

    @Override
    public com.privilin.hmcp.beans.ResolutionInfo getResolutionInfo() {
        return mSetResolution;
    }

    @Override
    public void startLiving(java.lang.String p0, java.lang.String p1, com.privilin.hmcp.listeners.OnLivingListener p2) {
    }

    @Override
    public void stopLiving(java.lang.String p0, com.privilin.hmcp.listeners.OnLivingListener p1) {
    }

    @Override
    public boolean isX86Game() {
        // True only for GamePlatformType.X86; the field starts as ARM.
        return mGamePlatformType == GamePlatformType.X86;
    }

    @Override
    public int getBitRate() {
        return streamModel != null ? streamModel.getCurrentBitRate() : 0;
    }

    @Override
    public java.lang.String getInputUrl() {
        // null before the first stream answer.
        return mPlayStreamPayloadData != null ? mPlayStreamPayloadData.inputUrl : null;
    }

    @Override
    public void setAudioRecordCallback(com.privilin.hmcp.listeners.AudioRecordSourceCallback p0) {
    }

    @Override
    public java.lang.String getInstanceAccessUrl() {
        return mPlayStreamPayloadData != null ? mPlayStreamPayloadData.screenUrl : null;
    }

    @Override
    public java.lang.String getAppName() {
        return mAppName;
    }

    @Override
    public void setVirtualBaseScale(float p0) {
        mVirtualBaseScale = p0;
    }

    @Override
    public void changeStreamType(int p0, com.privilin.hmcp.beans.PlayStreamPayloadData p1) {
        playPreparation(p0, p1);
    }

    @Override
    public com.privilin.hmcp.beans.IntroImageInfo getIntroImageInfo() {
        return null;
    }

    @Override
    public boolean startStreaming() {
        // the app confirmed the stream it was told to wait for (scene waitStreamingConfirm)
        if (mPlayStreamPayloadData == null) {
            // false when no stream answer has arrived.
            return false;
        }
        if (mRequestManager != null) {
            // The service is told before the stream is started here.
            mRequestManager.requestStartStreaming(mCid);
        }
        playPreparation(2, mPlayStreamPayloadData);
        return true;
    }

    @Override
    public java.util.List<com.privilin.hmcp.beans.TipsInfo> getTipsInfo() {
        return null;
    }

    @Override
    public java.util.List<com.privilin.hmcp.beans.ResolutionInfo> getResolutionList() {
        return mResolutionList;
    }

    @Override
    public long getLastUserOperationTimestamp() {
        return lastUserOperationTimestamp;
    }

    @Override
    public void requestKeepAlive(long p0, com.privilin.hmcp.listeners.OnRequestAliveListener p1) {
        if (mRequestManager != null && !TextUtils.isEmpty(mCid)) {
            mRequestManager.requestStartForceKeepAlive(mCid, p0, null);
        }

    }

    @Override
    public void requestStopKeepAlive(com.privilin.hmcp.listeners.OnRequestAliveListener p0) {
        if (mRequestManager != null && !TextUtils.isEmpty(mCid)) {
            mRequestManager.requestStopForceKeepAlive(mCid, null);
        }

    }

    @Override
    public java.util.HashMap<java.lang.String, java.lang.String> getMetaInfos() {
        return mMetaInfos;
    }

    @Override
    public boolean isNetworkOk() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        // false when there is no connectivity service or no active network.
        return info != null && info.isConnected();
    }

    @Override
    public void switchIME(com.privilin.hmcp.listeners.SwitchIMECallback p0) {
    }

    @Override
    public com.privilin.hmcp.enums.ELivingCapabilityStatus getLivingCapabilityStatus() {
        return streamModel != null ? streamModel.getLivingCapabilityStatus(ELivingCapabilityStatus.UNSUPPORTED) : ELivingCapabilityStatus.UNSUPPORTED;
    }

    @Override
    public boolean isVirtualKeyBoardViewVisible() {
        return mVirtualKeyBoardViewVisible;
    }

    @Override
    public boolean loadKeyboardConfigFromJson(java.lang.String p0, boolean p1) {
        if (TextUtils.isEmpty(p0)) {
            return false;
        }
        // Kept even when loading fails; setVirtualDeviceType later reads whatever the manager
        // loaded.
        mKeyboardConfigJson = p0;
        return com.privilin.hmcp.virtual.HmVirtualDeviceManager.get().loadingLayoutFromJson(p0, getContext().getPackageName(), getContext()) != null;
    }

    @Override
    public boolean setHandleInputEvent(boolean p0) {
        // false blocks keys, pad motion and touches through isAllowInput; the call always answers
        // true.
        mHandleInputEvent = p0;
        return true;
    }
}
