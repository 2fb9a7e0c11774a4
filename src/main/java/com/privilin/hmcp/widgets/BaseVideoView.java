/*
 * Wraps one play view implementation in a FrameLayout and forwards the IBaseHmcpVideoView calls to
 * it. Every constructor runs init, which asks getStreamType which model to use, builds an
 * HmcpVideoViewImpl for it, keeps it in hmcpVideoViewInterface and adds it as a child that fills
 * the frame. Nearly every other method checks that field for null, passes its arguments through
 * unchanged, and returns 0, false or null when there is nothing to call. Key, generic motion and
 * virtual device calls go on only when the implementation is an AbsIjkVideoView; otherwise
 * FrameLayout's own handling applies or nothing happens. This frame holds no other state, so
 * listeners, modes and settings all live in the implementation.
 */
package com.privilin.hmcp.widgets;

import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.privilin.hmcp.HmcpManager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import com.privilin.hmcp.beans.ButtonMappings;
import com.privilin.hmcp.beans.CloudFile;
import com.privilin.hmcp.beans.CloudPlayInfo;
import com.privilin.hmcp.beans.ColorMode;
import com.privilin.hmcp.beans.Control;
import com.privilin.hmcp.beans.ControlInfo;
import com.privilin.hmcp.beans.FPoint;
import com.privilin.hmcp.beans.GameArchitectureType;
import com.privilin.hmcp.beans.HMInputOpData;
import com.privilin.hmcp.beans.HmInputOp;
import com.privilin.hmcp.beans.IntentExtraData;
import com.privilin.hmcp.beans.InternalJoinBattle;
import com.privilin.hmcp.beans.IntroImageInfo;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.PlayTestData;
import com.privilin.hmcp.beans.RemoteCaptureParameters;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.SwitchStreamTypeData;
import com.privilin.hmcp.beans.TipsInfo;
import com.privilin.hmcp.beans.UserInfo;
import com.privilin.hmcp.beans.VideoDelayInfo;
import com.privilin.hmcp.business.TransferHelper;
import com.privilin.hmcp.device.input.enums.KeyType;
import com.privilin.hmcp.enums.CloudFileProtocol;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.enums.DownloadMode;
import com.privilin.hmcp.enums.ELivingCapabilityStatus;
import com.privilin.hmcp.enums.GamepadType;
import com.privilin.hmcp.enums.GyroscopeActivateMode;
import com.privilin.hmcp.enums.MessageType;
import com.privilin.hmcp.enums.ScreenOrientation;
import com.privilin.hmcp.enums.StreamType;
import com.privilin.hmcp.enums.StreamingMode;
import com.privilin.hmcp.enums.TouchMode;
import com.privilin.hmcp.enums.WsMessageType;
import com.privilin.hmcp.listeners.AudioRecordSourceCallback;
import com.privilin.hmcp.listeners.BatchCloudOperationListener;
import com.privilin.hmcp.listeners.CancelCallback;
import com.privilin.hmcp.listeners.CloudOperationListener;
import com.privilin.hmcp.listeners.ColorModeListener;
import com.privilin.hmcp.listeners.DownloadCallback;
import com.privilin.hmcp.listeners.GetCloudIMECallback;
import com.privilin.hmcp.listeners.HmFrameCallback;
import com.privilin.hmcp.listeners.HmInputOpListener;
import com.privilin.hmcp.listeners.HmStreamerIPCallback;
import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.listeners.HmcpUIListener;
import com.privilin.hmcp.listeners.IOperationDelayCallback;
import com.privilin.hmcp.listeners.ISeiListener;
import com.privilin.hmcp.listeners.IStreamingModeCallback;
import com.privilin.hmcp.listeners.IVideoDelayCallback;
import com.privilin.hmcp.listeners.OnCloudImageListListener;
import com.privilin.hmcp.listeners.OnContronListener;
import com.privilin.hmcp.listeners.OnEnableHighBitrateListener;
import com.privilin.hmcp.listeners.OnJoinBattleListener;
import com.privilin.hmcp.listeners.OnLivingListener;
import com.privilin.hmcp.listeners.OnRelaunchGameListener;
import com.privilin.hmcp.listeners.OnRequestAliveListener;
import com.privilin.hmcp.listeners.OnSendMessageListener;
import com.privilin.hmcp.listeners.OnSendWsMessageListener;
import com.privilin.hmcp.listeners.OnStreamTypeChangeListener;
import com.privilin.hmcp.listeners.OnSwitchStreamTypeListener;
import com.privilin.hmcp.listeners.OnUpdataGameUIDListener;
import com.privilin.hmcp.listeners.OnUpdateInstanceTimeListener;
import com.privilin.hmcp.listeners.QueryCallback;
import com.privilin.hmcp.listeners.RemoteCaptureListener;
import com.privilin.hmcp.listeners.SearchCallback;
import com.privilin.hmcp.listeners.StartRecordStreamListener;
import com.privilin.hmcp.listeners.StopRecordStreamListener;
import com.privilin.hmcp.listeners.StreamingCallback;
import com.privilin.hmcp.listeners.SwitchIMECallback;
import com.privilin.hmcp.listeners.UpdateCallback;
import com.privilin.hmcp.listeners.WorkingFileCallback;
import com.privilin.hmcp.rtmp.widgets.IHmcpIJKVideoView;
import com.privilin.hmcp.widgets.beans.VirtualOperateType;
import com.privilin.hmcp.widgets.virtualkey.VirtualKeyboardSurfaceView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import tv.privilin.ijk.media.player.IMediaPlayer;

/**
 * The SDK's public play view: a frame holding the play view implementation and passing every
 * play-view operation on to it. The stream type chosen here decides the implementation's model.
 */
public class BaseVideoView extends FrameLayout implements IBaseHmcpVideoView {

    private static final String TAG = BaseVideoView.class.getSimpleName();

    /**
     * Target of every forwarded call, set by init from each constructor. Because it is protected,
     * a subclass may replace it; that would not remove or swap the child view added in init. The
     * null checks throughout matter only if a subclass clears it.
     */
    protected IBaseHmcpVideoView hmcpVideoViewInterface;

    /**
     * Used for inflation with a default style. Like the other two constructors it runs the
     * FrameLayout constructor first and then init, so the implementation exists once construction
     * returns.
     */
    public BaseVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Used when the view is inflated from a layout file. The AttributeSet goes only to
     * FrameLayout; init receives just the Context, so layout attributes never reach the
     * implementation through this class.
     */
    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * For creation in code. The implementation is built with this same Context; setAttachContext
     * can later hand it a different one.
     */
    public BaseVideoView(Context context) {
        super(context);
        init(context);
    }

    /**
     * The stream type is read only once, here. Nothing else in this class reads it again, so a
     * later change to the manager's setting does not rebuild this frame's implementation.
     */
    private void init(Context context) {
        // getStreamType is public and can be overridden, and this line runs inside the superclass
        // constructor, so an override executes before the subclass's own fields are initialized
        // and cannot rely on them.
        HmcpVideoViewImpl videoView = new HmcpVideoViewImpl(context, getStreamType(0));
        hmcpVideoViewInterface = videoView;
        // MATCH_PARENT in both directions makes the implementation cover the whole frame, so the
        // frame's measured size is the video area. It is the only child this class adds.
        addView(videoView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Shows the virtual gamepad or keyboard over the stream (NONE hides it). */
    public void setVirtualDeviceType(VirtualOperateType type) {
        // Virtual gamepad and keyboard overlays are reached only through AbsIjkVideoView. For any
        // other implementation the call does nothing and reports nothing back, unlike
        // enableVirtualKeyBoardView, which goes through the interface for every implementation.
        if (hmcpVideoViewInterface instanceof AbsIjkVideoView) {
            ((AbsIjkVideoView) hmcpVideoViewInterface).setVirtualDeviceType(type);
        }
    }

    /** Keys, pad buttons and sticks the play screen hands on go to the play view implementation. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The returned boolean tells Android whether the key was consumed. If the implementation
        // is not an AbsIjkVideoView, the key falls back to normal View handling, which lets it
        // carry on through the view tree.
        if (hmcpVideoViewInterface instanceof AbsIjkVideoView) {
            return ((AbsIjkVideoView) hmcpVideoViewInterface).onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Uses the same type check as onKeyDown, so an implementation that received a key down
        // also receives the matching key up, as long as the field is not replaced in between.
        if (hmcpVideoViewInterface instanceof AbsIjkVideoView) {
            return ((AbsIjkVideoView) hmcpVideoViewInterface).onKeyUp(keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // Joystick axes and mouse or hover movement arrive here rather than through touch
        // dispatch. The same AbsIjkVideoView check decides whether the implementation or the View
        // default receives them.
        if (hmcpVideoViewInterface instanceof AbsIjkVideoView) {
            return ((AbsIjkVideoView) hmcpVideoViewInterface).onGenericMotionEvent(event);
        }
        return super.onGenericMotionEvent(event);
    }

    /**
     * The stream type the play view is built for: the one the SDK is set to, "WEBRTC" unless it
     * was switched to "RTMP".
     */
    public String getStreamType(int serverType) {
        // For example, if the manager reports an RTC stream, init builds the implementation with
        // "WEBRTC"; otherwise it uses "RTMP". No other string can come out of this method.
        return HmcpManager.getInstance().isRtcStream() ? "WEBRTC" : "RTMP";
    }

    /**
     * Hands a caller-supplied IJK video view to the implementation. This frame's own child stays
     * the one added in init.
     */
    @Override
    public void setCustomVideoView(IHmcpIJKVideoView hmcpIjkVideoView) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setCustomVideoView(hmcpIjkVideoView);
        }
    }

    /**
     * Returns 0 when there is no implementation. Callers cannot tell that apart from a real height
     * of zero.
     */
    @Override
    public int getScreenHeight() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getScreenHeight();
        }
        return 0;
    }

    /**
     * Only the implementation stores this value. This frame keeps no copy, so getScreenHeight
     * returns whatever the implementation reports afterward.
     */
    @Override
    public void setScreenHeight(int screenHeight) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setScreenHeight(screenHeight);
        }
    }

    /**
     * Uses the same 0 fallback as getScreenHeight. A 0 width here means either no implementation
     * or an unset width.
     */
    @Override
    public int getScreenWidth() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getScreenWidth();
        }
        return 0;
    }

    @Override
    public void setScreenWidth(int screenWidth) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setScreenWidth(screenWidth);
        }
    }

    /**
     * The result can be null when there is no implementation, so callers should check before
     * reading its fields.
     */
    @Override
    public ResolutionInfo getCurResolution() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getCurResolution();
        }
        return null;
    }

    /**
     * The string overload returns nothing. Use the indexed overload when the caller needs to know
     * whether the switch was accepted.
     */
    @Override
    public void onSwitchResolution(String resolution) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.onSwitchResolution(resolution);
        }
    }

    /**
     * Returns false when there is no implementation, the same value as a rejected switch. A false
     * here does not prove the implementation was ever asked.
     */
    @Override
    public boolean onSwitchResolution(int index, ResolutionInfo clickRatioInfo, int type) {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.onSwitchResolution(index, clickRatioInfo, type);
        }
        return false;
    }

    /**
     * Three teardown entry points exist: release, release with a message, and releaseNotStop. Each
     * reaches a different implementation method. This frame holds no resources of its own, so it
     * frees nothing itself.
     */
    @Override
    public void release() {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.release();
        }
    }

    /**
     * The message is passed on unchanged. Any logging or reporting of it happens in the
     * implementation.
     */
    @Override
    public void release(String msg) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.release(msg);
        }
    }

    @Override
    public void releaseNotStop() {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.releaseNotStop();
        }
    }

    /**
     * Both the Activity and the code go straight to the implementation. This frame does not finish
     * or touch the Activity itself.
     */
    @Override
    public void stopAndDismiss(final Activity activity, int code) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.stopAndDismiss(activity, code);
        }
    }

    /**
     * The state int is forwarded without a range check. Its meaning is defined by the
     * implementation.
     */
    @Override
    public void setPlayerState(int state) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setPlayerState(state);
        }
    }

    /**
     * The flag is forwarded as is. This frame keeps no record of whether a stream change is in
     * progress.
     */
    @Override
    public void setChangeStreamStatus(boolean isChangeStream) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setChangeStreamStatus(isChangeStream);
        }
    }

    /**
     * The cid is forwarded without filtering, so a null or empty value reaches the implementation
     * unchanged.
     */
    @Override
    public void setConfigInfo(final String cid) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setConfigInfo(cid);
        }
    }

    /**
     * Lets the implementation work with a Context other than the one it was built with. This
     * frame's own Context does not change.
     */
    @Override
    public void setAttachContext(Context runContext) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setAttachContext(runContext);
        }
    }

    /**
     * startPlay, startPlay with a flag, play and play with a Bundle are four separate
     * implementation entry points. This frame adds no state between them, so any required call
     * order is the implementation's.
     */
    @Override
    public void startPlay() {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.startPlay();
        }
    }

    @Override
    public void startPlay(boolean flag) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.startPlay(flag);
        }
    }

    @Override
    public void play() {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.play();
        }
    }

    /**
     * This frame neither reads nor copies the Bundle before passing it on.
     */
    @Override
    public void play(Bundle bundle) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.play(bundle);
        }
    }

    /**
     * Switches the stream inside the existing implementation. It does not rebuild
     * hmcpVideoViewInterface, so the object chosen in init stays in place.
     */
    @Override
    public void switchStreamType(final StreamType hmStreamingType, final OnSwitchStreamTypeListener listener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.switchStreamType(hmStreamingType, listener);
        }
    }

    /**
     * One listener is passed per call. This frame keeps no list, so what happens when a second
     * listener is registered is up to the implementation.
     */
    @Override
    public void setStreamTypeChangeListener(OnStreamTypeChangeListener listener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setStreamTypeChangeListener(listener);
        }
    }

    @Override
    public void loadSwitchStreamTypeData(SwitchStreamTypeData data) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.loadSwitchStreamTypeData(data);
        }
    }

    /**
     * With no implementation, the listener is never called. Callers should not wait on a callback
     * in that case.
     */
    @Override
    public void joinBattle(InternalJoinBattle joinBattle, OnJoinBattleListener listener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.joinBattle(joinBattle, listener);
        }
    }

    /**
     * The boolean is only the immediate result. False also comes back when there is no
     * implementation, and then the listener is not invoked.
     */
    @Override
    public boolean sendWsMessage(String content, WsMessageType wsPath, OnSendWsMessageListener listener) {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.sendWsMessage(content, wsPath, listener);
        }
        return false;
    }

    /**
     * A standing listener, separate from the per-call listener that sendWsMessage takes. This
     * frame stores neither.
     */
    @Override
    public void setWsMessageListener(OnSendWsMessageListener listener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setWsMessageListener(listener);
        }
    }

    /**
     * Host, port and test fields go on without checks. For example, a port of 0 or -1 reaches the
     * implementation unchanged.
     */
    @Override
    public void connectAccProxy(String host, int port, String testId, String testDetail) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.connectAccProxy(host, port, testId, testDetail);
        }
    }

    @Override
    public void disconnectAccProxy() {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.disconnectAccProxy();
        }
    }

    /**
     * Same pattern as sendWsMessage, but the MessageType chooses the channel. False covers both
     * the no-implementation case and a refused send.
     */
    @Override
    public boolean sendMessage(String content, MessageType type, OnSendMessageListener listener) {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.sendMessage(content, type, listener);
        }
        return false;
    }

    /**
     * Sends a KeyType to the remote side through the implementation. This is separate from
     * onKeyDown, which handles Android KeyEvents from the local device.
     */
    @Override
    public void sendKeyEvent(KeyType keyEvent) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.sendKeyEvent(keyEvent);
        }
    }

    /**
     * The FPoint is not scaled or clamped here. It reaches the implementation in whatever
     * coordinate space the caller used.
     */
    @Override
    public void sendMotionEvent(int action, FPoint pointF) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.sendMotionEvent(action, pointF);
        }
    }

    /**
     * All six values pass through unchanged. The stick axes are not clamped to any range in this
     * frame.
     */
    @Override
    public void sendGamepadKeyEvent(int controller, int keyCode, float lthumbstickx, float lthumbsticky, float rthumbstickx, float rthumbsticky) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.sendGamepadKeyEvent(controller, keyCode, lthumbstickx, lthumbsticky, rthumbstickx, rthumbsticky);
        }
    }

    @Override
    public void playForTesting(PlayTestData playTestData) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.playForTesting(playTestData);
        }
    }

    /**
     * The scene id and user id are forwarded as given. This frame does not compare them with any
     * current session.
     */
    @Override
    public void sendSceneStopMessage(long sceneId, String userId) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.sendSceneStopMessage(sceneId, userId);
        }
    }

    /**
     * The type string and action int are forwarded unvalidated.
     */
    @Override
    public void sendKeyboardEvent(String type, int action) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.sendKeyboardEvent(type, action);
        }
    }

    /**
     * The result arrives only through the callback. Without an implementation, the callback is
     * never called.
     */
    @Override
    public void getCloudImeType(GetCloudIMECallback callback) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.getCloudImeType(callback);
        }
    }

    /**
     * 0 comes back both when there is no implementation and for whatever status the implementation
     * itself maps to 0.
     */
    @Override
    public int getCloudFileStatus(CloudOperation which, CloudFileProtocol protocol) {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getCloudFileStatus(which, protocol);
        }
        return 0;
    }

    @Override
    public void getWorkingFile(CloudOperation cloudFileOption, WorkingFileCallback callback) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.getWorkingFile(cloudFileOption, callback);
        }
    }

    @Override
    public void queryCloudFile(QueryCallback callback) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.queryCloudFile(callback);
        }
    }

    /**
     * The list is passed by reference. This frame checks it neither for null nor for being empty.
     */
    @Override
    public void updateCloudFile(CloudOperation cloudFileOption, List<CloudFile> data, UpdateCallback callback) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.updateCloudFile(cloudFileOption, data, callback);
        }
    }

    /**
     * One of three download overloads. Java picks the overload from the argument types at compile
     * time, and each one reaches the implementation method with the same signature.
     */
    @Override
    public void download(List<CloudFile> data, DownloadMode mode, DownloadCallback callback) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.download(data, mode, callback);
        }
    }

    /**
     * startIndex and length are not range-checked here. For example, a negative length reaches the
     * implementation unchanged. False also covers the no-implementation case.
     */
    @Override
    public boolean requestRemoteImageList(int startIndex, int length, OnCloudImageListListener cloudImageListListener) {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.requestRemoteImageList(startIndex, length, cloudImageListListener);
        }
        return false;
    }

    @Override
    public void searchCloudFile(SearchCallback callback) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.searchCloudFile(callback);
        }
    }

    /**
     * Cancels one file and reports through a callback. The no-argument cancelDownload is a
     * separate implementation method.
     */
    @Override
    public void cancelDownload(CloudFile cloudFile, CancelCallback callback) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.cancelDownload(cloudFile, callback);
        }
    }

    /**
     * The list goes on as given; an empty list is not short-circuited here.
     */
    @Override
    public void batchUpload(List<CloudFile> copyList, BatchCloudOperationListener callback) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.batchUpload(copyList, callback);
        }
    }

    @Override
    public void cancelUpload() {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.cancelUpload();
        }
    }

    @Override
    public void cancelDownload() {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.cancelDownload();
        }
    }

    /**
     * Sets a standing listener. The download and upload overloads that take a listener pass theirs
     * per call instead.
     */
    @Override
    public void setCloudOperationListener(CloudOperationListener cloudOperationListener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setCloudOperationListener(cloudOperationListener);
        }
    }

    @Override
    public void download(CloudFile cloudFile, CloudOperationListener listener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.download(cloudFile, listener);
        }
    }

    @Override
    public void upload(CloudFile cloudFile, CloudOperationListener listener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.upload(cloudFile, listener);
        }
    }

    @Override
    public void download(CloudFile cloudFile) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.download(cloudFile);
        }
    }

    @Override
    public void upload(CloudFile cloudFile) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.upload(cloudFile);
        }
    }

    /**
     * This frame makes no copy of the array before passing it on.
     */
    @Override
    public void sendAudioData(byte[] data) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.sendAudioData(data);
        }
    }

    /**
     * False stands both for no implementation and for input the implementation refused.
     */
    @Override
    public boolean inputText(String text) {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.inputText(text);
        }
        return false;
    }

    /**
     * The URL and colour mode go on unchecked. setMouseBitmap is the alternative that supplies the
     * image directly.
     */
    @Override
    public void setMouseIcon(String iconUrl, int colorMode) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setMouseIcon(iconUrl, colorMode);
        }
    }

    @Override
    public void setMouseBitmap(Bitmap bitmap) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setMouseBitmap(bitmap);
        }
    }

    @Override
    public void hideKeyboard() {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.hideKeyboard();
        }
    }

    /**
     * The input mode lives in the implementation. getCurrentInputMode reads it back and returns 0
     * when there is none.
     */
    @Override
    public void switchInputMode() {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.switchInputMode();
        }
    }

    @Override
    public int getCurrentInputMode() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getCurrentInputMode();
        }
        return 0;
    }

    /**
     * The two overloads call different implementation methods. The no-argument form does not pass
     * false to the flagged form, so their behaviour can differ.
     */
    @Override
    public int resetInputTimer() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.resetInputTimer();
        }
        return 0;
    }

    @Override
    public int resetInputTimer(boolean isFakeInput) {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.resetInputTimer(isFakeInput);
        }
        return 0;
    }

    /**
     * Sound state is held by the implementation. isOnSound reads it back and reports false when
     * there is none, the same as sound being off.
     */
    @Override
    public void turnOffSound() {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.turnOffSound();
        }
    }

    @Override
    public void turnOnSound() {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.turnOnSound();
        }
    }

    /**
     * The time is a boxed Long and may be null. It is passed on without unboxing, so no
     * NullPointerException can arise in this frame.
     */
    @Override
    public boolean updateCTokenTimeStamp(String cloudId, Long time) {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.updateCTokenTimeStamp(cloudId, time);
        }
        return false;
    }

    /**
     * The listener-based record-stream calls and the plain startRecord and stopRecord pair reach
     * separate implementation methods.
     */
    @Override
    public void startRecordStream(StartRecordStreamListener startRecordStreamListener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.startRecordStream(startRecordStreamListener);
        }
    }

    @Override
    public void stopRecordStream(StopRecordStreamListener stopRecordStreamListener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.stopRecordStream(stopRecordStreamListener);
        }
    }

    @Override
    public void startRecord() {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.startRecord();
        }
    }

    @Override
    public void stopRecord() {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.stopRecord();
        }
    }

    /**
     * Muting is forwarded separately from turnOffSound and turnOnSound. Each reaches its own
     * implementation method.
     */
    @Override
    public void setAudioMute(boolean isMute) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setAudioMute(isMute);
        }
    }

    /**
     * The scale values are ints and are not checked for zero or negative values here.
     */
    @Override
    public void setCursorSize(int scaleWidth, int scaleHeight) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setCursorSize(scaleWidth, scaleHeight);
        }
    }

    /**
     * The listener goes with the call, and the frame keeps no reference to it afterward.
     */
    @Override
    public void setColorMode(ColorMode colorMode, ColorModeListener listener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setColorMode(colorMode, listener);
        }
    }

    /**
     * Null without an implementation, so callers must handle a missing orientation.
     */
    @Override
    public ScreenOrientation getScreenOrientation() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getScreenOrientation();
        }
        return null;
    }

    @Override
    public void setScreenOrientation(ScreenOrientation orientation) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setScreenOrientation(orientation);
        }
    }

    /**
     * One of three resolution getters, alongside getCurResolution and getResolutionInfo. Each
     * reads a different implementation method, so they need not agree.
     */
    @Override
    public ResolutionInfo getSetResolution() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getSetResolution();
        }
        return null;
    }

    /**
     * Any choice from the list using clearance and platform is made in the implementation. Null
     * comes back when there is none.
     */
    @Override
    public ResolutionInfo getResolution(List<ResolutionInfo> listResolution,String clearance,String platform) {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getResolution(listResolution, clearance, platform);
        }
        return null;
    }

    /**
     * Takes pixel offsets as ints, while setMouseOffSetRatio takes floats. Neither is converted to
     * the other in this frame.
     */
    @Override
    public void setMouseOffSet(int x, int y) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setMouseOffSet(x, y);
        }
    }

    @Override
    public void setMouseOffSetRatio(float x, float y) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setMouseOffSetRatio(x, y);
        }
    }

    /**
     * The ratio is an int and is forwarded unscaled.
     */
    @Override
    public void setDevicePixelRatio(int ratio) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setDevicePixelRatio(ratio);
        }
    }

    /**
     * restartGame takes a mode, while relaunchGame reports through a listener. They are distinct
     * implementation calls.
     */
    @Override
    public void restartGame(int restartMode) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.restartGame(restartMode);
        }
    }

    @Override
    public void relaunchGame(OnRelaunchGameListener listener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.relaunchGame(listener);
        }
    }

    /**
     * The UserInfo is passed by reference without checks.
     */
    @Override
    public void setUserInfo(UserInfo userInfo) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setUserInfo(userInfo);
        }
    }

    /**
     * The mode and token go on unchanged. This frame does not keep the token.
     */
    @Override
    public void refreshTransferToken(int mode, String token) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.refreshTransferToken(mode, token);
        }
    }

    /**
     * The set call returns whether it was accepted, and getButtonMappingMode reads the mode back.
     * Both fall back to false or 0.
     */
    @Override
    public boolean setButtonMappingMode(int mode) {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.setButtonMappingMode(mode);
        }
        return false;
    }

    @Override
    public int getButtonMappingMode() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getButtonMappingMode();
        }
        return 0;
    }

    /**
     * Returns a raw List that is null without an implementation, so callers must check it and cast
     * its elements.
     */
    @Override
    public List getButtonMappings() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getButtonMappings();
        }
        return null;
    }

    @Override
    public void setButtonMapping(ButtonMappings buttonMappings) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setButtonMapping(buttonMappings);
        }
    }

    /**
     * Two keyboard switches reach separate implementation methods. Both return false without an
     * implementation.
     */
    @Override
    public boolean switchLocalKeyboard(boolean enable) {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.switchLocalKeyboard(enable);
        }
        return false;
    }

    @Override
    public boolean switchKeyboard(boolean enable) {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.switchKeyboard(enable);
        }
        return false;
    }

    /**
     * Null without an implementation, so it cannot be confused with any code the implementation
     * returns.
     */
    @Override
    public String getCloudPlayStatusCode() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getCloudPlayStatusCode();
        }
        return null;
    }

    /**
     * Any StreamingCallback is accepted and forwarded. No type check is done here.
     */
    @Override
    public void setStreamingCallback(StreamingCallback rtcStatsListener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setStreamingCallback(rtcStatsListener);
        }
    }

    @Override
    public void setOperationDelayCallback(IOperationDelayCallback operationDelayCallback) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setOperationDelayCallback(operationDelayCallback);
        }
    }

    /**
     * This and getReportDelayInfo return different delay records from the implementation. Both are
     * null without one.
     */
    @Override
    public VideoDelayInfo getClockDiffVideoLatencyInfo() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getClockDiffVideoLatencyInfo();
        }
        return null;
    }

    /**
     * 0 without an implementation, which reads the same as no measured latency.
     */
    @Override
    public int getVideoLatency() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getVideoLatency();
        }
        return 0;
    }

    @Override
    public void setVideoDelayCallback(IVideoDelayCallback videoDelayCallback) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setVideoDelayCallback(videoDelayCallback);
        }
    }

    @Override
    public void setSeiListener(ISeiListener seiListener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setSeiListener(seiListener);
        }
    }

    /**
     * This frame stores no listener, so getHmcpPlayerListener returns whatever the implementation
     * holds at that moment.
     */
    @Override
    public void setHmcpPlayerListener(HmcpPlayerListener listener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setHmcpPlayerListener(listener);
        }
    }

    @Override
    public HmcpPlayerListener getHmcpPlayerListener() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getHmcpPlayerListener();
        }
        return null;
    }

    /**
     * Neither the bitmap nor cropRatio is validated here. The int result is 0 without an
     * implementation.
     */
    @Override
    public int checkBitmap(Bitmap bitmap, float cropRatio) {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.checkBitmap(bitmap, cropRatio);
        }
        return 0;
    }

    /**
     * Android does not deliver Activity lifecycle events to views, so the host must call onStart,
     * onResume, onPause, onStop and onDestroy itself for the implementation to see them.
     */
    @Override
    public void onResume() {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.onResume();
        }
    }

    @Override
    public void onPause() {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.onPause();
        }
    }

    /**
     * Neither removes the child nor clears hmcpVideoViewInterface, so calls made after onDestroy
     * still reach the same implementation.
     */
    @Override
    public void onDestroy() {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.onDestroy();
        }
    }

    @Override
    public void onExitGame() {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.onExitGame();
        }
    }

    /**
     * The reason int is forwarded without checks.
     */
    @Override
    public void onRestart(int restartReason) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.onRestart(restartReason);
        }
    }

    /**
     * Permission results arrive at the Activity, not at a view. The host must relay each one here
     * for the implementation to act on it.
     */
    @Override
    public void handlePermissionResult(final String permission, final boolean granted) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.handlePermissionResult(permission, granted);
        }
    }

    @Override
    public void backToGame() {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.backToGame();
        }
    }

    @Override
    public void pauseGame() {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.pauseGame();
        }
    }

    @Override
    public void disableVibrator(boolean isDisableVibrator) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.disableVibrator(isDisableVibrator);
        }
    }

    /**
     * The flag chooses which player the implementation returns. Null comes back without an
     * implementation.
     */
    @Override
    public IMediaPlayer getIMediaPlayer(boolean getVideoPlayer) {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getIMediaPlayer(getVideoPlayer);
        }
        return null;
    }

    @Override
    public VideoDelayInfo getReportDelayInfo() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getReportDelayInfo();
        }
        return null;
    }

    /**
     * This reads the flag that setHandleInputEvent sets in the implementation. False is returned
     * without one.
     */
    @Override
    public boolean isHandleInputEvent() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.isHandleInputEvent();
        }
        return false;
    }

    @Override
    public boolean isSwitchAuto() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.isSwitchAuto();
        }
        return false;
    }

    /**
     * Takes a float step, whereas setMouseMoveStep takes an int setting and returns whether it was
     * accepted.
     */
    @Override
    public void setDpadMouseMoveStep(float dpadMouseMoveStep) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setDpadMouseMoveStep(dpadMouseMoveStep);
        }
    }

    @Override
    public String getQRCodeData() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getQRCodeData();
        }
        return null;
    }

    /**
     * The PIN code arrives only through the listener. Without an implementation, the listener is
     * never called.
     */
    @Override
    public void getPinCode(OnContronListener callback) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.getPinCode(callback);
        }
    }

    @Override
    public void setUIListener(HmcpUIListener listener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setUIListener(listener);
        }
    }

    @Override
    public String getStreamingDomain() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getStreamingDomain();
        }
        return null;
    }

    /**
     * Returns a raw ArrayList that is null without an implementation.
     */
    @Override
    public ArrayList getNetText() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getNetText();
        }
        return null;
    }

    @Override
    public CloudPlayInfo getCloudPlayInfo() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getCloudPlayInfo();
        }
        return null;
    }

    @Override
    public void setImageSize() {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setImageSize();
        }
    }

    /**
     * The Bitmap can be null, so callers must check it before drawing or saving.
     */
    @Override
    public Bitmap getShortcut() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getShortcut();
        }
        return null;
    }

    @Override
    public void onStart() {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.onStart();
        }
    }

    @Override
    public void onStop() {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.onStop();
        }
    }

    @Override
    public boolean isNativeDpadGame() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.isNativeDpadGame();
        }
        return false;
    }

    /**
     * The coordinates are not clamped to the view's bounds here. False also covers the
     * no-implementation case.
     */
    @Override
    public boolean setInitMousePoint(float dstX, float dstY) {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.setInitMousePoint(dstX, dstY);
        }
        return false;
    }

    /**
     * isLoadingShow reads back the state set by this call and reports false without an
     * implementation.
     */
    @Override
    public void setLoadingShow(boolean isShowStartPic) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setLoadingShow(isShowStartPic);
        }
    }

    @Override
    public boolean isLoadingShow() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.isLoadingShow();
        }
        return false;
    }

    /**
     * The sharpness value is forwarded without a range check, even when isOpen is false.
     */
    @Override
    public void imageEnhancement(boolean isOpen, float sharpNess) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.imageEnhancement(isOpen, sharpNess);
        }
    }

    @Override
    public void setCloseStream(boolean isClose) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setCloseStream(isClose);
        }
    }

    @Override
    public boolean setMouseMoveStep(int setting) {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.setMouseMoveStep(setting);
        }
        return false;
    }

    /**
     * No check of the current connection state is made here before forwarding.
     */
    @Override
    public void reconnection() {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.reconnection();
        }
    }

    @Override
    public void setHmFrameCallback(HmFrameCallback hmFrameCallback) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setHmFrameCallback(hmFrameCallback);
        }
    }

    @Override
    public void disconnectWSTest() {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.disconnectWSTest();
        }
    }

    /**
     * Null without an implementation, so an absent URL and an absent implementation look the same.
     */
    @Override
    public String getStreamUrl() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getStreamUrl();
        }
        return null;
    }

    @Override
    public boolean isTurnOffVideo() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.isTurnOffVideo();
        }
        return false;
    }

    @Override
    public boolean isOnSound() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.isOnSound();
        }
        return false;
    }

    @Override
    public void setHmStreamerIPCallback(HmStreamerIPCallback hmStreamerIPCallback) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setHmStreamerIPCallback(hmStreamerIPCallback);
        }
    }

    @Override
    public void switchMobileNetworkTransport(boolean enable) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.switchMobileNetworkTransport(enable);
        }
    }

    /**
     * Goes through the interface for any implementation, unlike setVirtualDeviceType, which
     * applies only to an AbsIjkVideoView.
     */
    @Override
    public void enableVirtualKeyBoardView(boolean enable) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.enableVirtualKeyBoardView(enable);
        }
    }

    /**
     * The enable flag and listener go together. Without an implementation, the listener is never
     * called.
     */
    @Override
    public void enableHighBitrate(boolean enable, OnEnableHighBitrateListener listener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.enableHighBitrate(enable, listener);
        }
    }

    /**
     * The three control calls each report through an OnContronListener. None of them calls back
     * when there is no implementation.
     */
    @Override
    public void controlPlay(Control controlPlay, OnContronListener listener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.controlPlay(controlPlay, listener);
        }
    }

    @Override
    public void queryControlUsers(OnContronListener listener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.queryControlUsers(listener);
        }
    }

    @Override
    public void distributeControlPermit(List<ControlInfo> controlInfos, OnContronListener listener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.distributeControlPermit(controlInfos, listener);
        }
    }

    /**
     * The parameters object is passed on without validation.
     */
    @Override
    public void remoteCapture(RemoteCaptureParameters parameters, RemoteCaptureListener listener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.remoteCapture(parameters, listener);
        }
    }

    @Override
    public void updateGameUID(Bundle data, OnUpdataGameUIDListener listener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.updateGameUID(data, listener);
        }
    }

    @Override
    public void setExtraData(IntentExtraData intentExtraData) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setExtraData(intentExtraData);
        }
    }

    /**
     * entryQueue and exitQueue carry no arguments or results. Any queue state lives in the
     * implementation.
     */
    @Override
    public void entryQueue() {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.entryQueue();
        }
    }

    @Override
    public void exitQueue() {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.exitQueue();
        }
    }

    /**
     * Both times are ints and are forwarded as given. This frame does not check that start is
     * before end.
     */
    @Override
    public void updateInstanceTime(int startTime, int endTime, OnUpdateInstanceTimeListener listener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.updateInstanceTime(startTime, endTime, listener);
        }
    }

    @Override
    public TransferHelper getTransferDelegate() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getTransferDelegate();
        }
        return null;
    }

    /**
     * Eight arguments are forwarded in the same order. Swapping two String arguments would still
     * compile, so the order matters when calling.
     */
    @Override
    public void reportFinishInfo(int finishCode,String userId,String gameId,String threadID,String processID,String cmdName,String credential,String otherMsg) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.reportFinishInfo(finishCode, userId, gameId, threadID, processID, cmdName, credential, otherMsg);
        }
    }

    /**
     * False covers both the no-implementation case and a keycode the implementation did not send.
     */
    @Override
    public boolean sendCustomKeycode(HMInputOpData hmInputOpData) {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.sendCustomKeycode(hmInputOpData);
        }
        return false;
    }

    /**
     * The level is not clamped here. getMouseSensitivity returns 0 without an implementation.
     */
    @Override
    public void setMouseSensitivity(float level) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setMouseSensitivity(level);
        }
    }

    @Override
    public float getMouseSensitivity() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getMouseSensitivity();
        }
        return 0;
    }

    @Override
    public void sendInputOp(ArrayList< HmInputOp > hmInputOps, HmInputOpListener listener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.sendInputOp(hmInputOps, listener);
        }
    }

    /**
     * This overload takes a value and returns nothing, unlike the no-argument getter. The value
     * goes to the implementation method with the same shape.
     */
    @Override
    public void getMouseSensitivity(float mouseSensitivity) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.getMouseSensitivity(mouseSensitivity);
        }
    }

    /**
     * Uses the same pattern as mouse sensitivity, with 0 as the fallback for the getter.
     */
    @Override
    public void setFunctionSensitivity(float level) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setFunctionSensitivity(level);
        }
    }

    @Override
    public float getFunctionSensitivity() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getFunctionSensitivity();
        }
        return 0;
    }

    @Override
    public void disableGyroscope() {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.disableGyroscope();
        }
    }

    /**
     * The activate mode is forwarded. disableGyroscope takes no arguments and reaches its own
     * implementation method.
     */
    @Override
    public void enableGyroscope(GyroscopeActivateMode mode) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.enableGyroscope(mode);
        }
    }

    @Override
    public GameArchitectureType getGameArchitectureType() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getGameArchitectureType();
        }
        return null;
    }

    /**
     * The flag is forwarded. This frame keeps no mouse mode of its own.
     */
    @Override
    public void setPCMouseMode(boolean on) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setPCMouseMode(on);
        }
    }

    @Override
    public void setPhysicalMouseViewOnSensitivity(float value) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setPhysicalMouseViewOnSensitivity(value);
        }
    }

    @Override
    public ResolutionInfo getResolutionInfo() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getResolutionInfo();
        }
        return null;
    }

    /**
     * The stream name and URL are not checked. The listener is used by the implementation and is
     * not called when there is none.
     */
    @Override
    public void startLiving(String streamName,String streamUrl,OnLivingListener listener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.startLiving(streamName, streamUrl, listener);
        }
    }

    @Override
    public void stopLiving(String stream,OnLivingListener listener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.stopLiving(stream, listener);
        }
    }

    /**
     * False without an implementation, which cannot be told apart from a game reported as not x86.
     */
    @Override
    public boolean isX86Game() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.isX86Game();
        }
        return false;
    }

    /**
     * A bit rate of 0 comes back when there is no implementation.
     */
    @Override
    public int getBitRate() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getBitRate();
        }
        return 0;
    }

    /**
     * The callback is the only way to learn the outcome. Without an implementation, it is never
     * called.
     */
    @Override
    public void setStreamingMode(StreamingMode mode, IStreamingModeCallback callback) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setStreamingMode(mode, callback);
        }
    }

    @Override
    public String getInputUrl() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getInputUrl();
        }
        return null;
    }

    @Override
    public void setAudioRecordCallback(AudioRecordSourceCallback audioRecordStreamListener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setAudioRecordCallback(audioRecordStreamListener);
        }
    }

    @Override
    public String getInstanceAccessUrl() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getInstanceAccessUrl();
        }
        return null;
    }

    @Override
    public void setControlListener(OnContronListener listener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setControlListener(listener);
        }
    }

    /**
     * The fixed type is forwarded. This frame does not store it.
     */
    @Override
    public void setFixedGamepadType(GamepadType type) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setFixedGamepadType(type);
        }
    }

    @Override
    public String getAppName() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getAppName();
        }
        return null;
    }

    /**
     * The X and Y gyro-to-mouse sensitivities are separate int calls and are forwarded unscaled.
     */
    @Override
    public void setGyroToMouseXSensitivity(int sensitivity) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setGyroToMouseXSensitivity(sensitivity);
        }
    }

    @Override
    public void setGyroToMouseYSensitivity(int sensitivity) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setGyroToMouseYSensitivity(sensitivity);
        }
    }

    /**
     * 0 without an implementation, which as an alpha value would read as fully transparent.
     */
    @Override
    public float getVirtualDeviceAlpha() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getVirtualDeviceAlpha();
        }
        return 0;
    }

    /**
     * The X and Y reversals are independent flags, each sent to its own implementation method.
     */
    @Override
    public void setXAxisReverse(boolean reverse) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setXAxisReverse(reverse);
        }
    }

    @Override
    public void setYAxisReverse(boolean reverse) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setYAxisReverse(reverse);
        }
    }

    @Override
    public void setVirtualStickAlpha(float alpha) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setVirtualStickAlpha(alpha);
        }
    }

    @Override
    public boolean isVirtualStickShow() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.isVirtualStickShow();
        }
        return false;
    }

    /**
     * Both show calls return whether they took effect. False also comes back when there is no
     * implementation.
     */
    @Override
    public boolean showVirtualStick(boolean show) {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.showVirtualStick(show);
        }
        return false;
    }

    @Override
    public boolean showVirtualKeyboard(boolean show) {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.showVirtualKeyboard(show);
        }
        return false;
    }

    @Override
    public void setShowVirtualRawKey(boolean showVirtualRawKey) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setShowVirtualRawKey(showVirtualRawKey);
        }
    }

    @Override
    public boolean getVirtualKeyVibrate() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getVirtualKeyVibrate();
        }
        return false;
    }

    /**
     * Setting vibration on key press and getVirtualKeyVibrate reach different implementation
     * methods. The getter returns false without an implementation.
     */
    @Override
    public void setKeyPressedVibrator(boolean keyPressedVibrator) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setKeyPressedVibrator(keyPressedVibrator);
        }
    }

    /**
     * getTouchMode returns null, not a default TouchMode, when there is no implementation.
     */
    @Override
    public boolean setTouchMode(TouchMode eventMode) {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.setTouchMode(eventMode);
        }
        return false;
    }

    @Override
    public TouchMode getTouchMode() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getTouchMode();
        }
        return null;
    }

    @Override
    public void setVirtualBaseScale(float scale) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setVirtualBaseScale(scale);
        }
    }

    /**
     * Returns null without an implementation, even though setVirtualDeviceType may have been
     * called, because that call also depends on the implementation.
     */
    @Override
    public VirtualOperateType getOperateType() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getOperateType();
        }
        return null;
    }

    /**
     * The operate type and edit flag are forwarded together. No edit state is kept in this frame.
     */
    @Override
    public void enterVirDeviceEditMode(VirtualOperateType virtualOperateType, boolean mode) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.enterVirDeviceEditMode(virtualOperateType, mode);
        }
    }

    @Override
    public void requestKeyFrame() {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.requestKeyFrame();
        }
    }

    @Override
    public void setAutoShowIME(boolean autoShow) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setAutoShowIME(autoShow);
        }
    }

    @Override
    public boolean switchBandWidthDetection(boolean enable) {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.switchBandWidthDetection(enable);
        }
        return false;
    }

    /**
     * Takes an int type and payload, while switchStreamType takes a StreamType and listener. They
     * reach different implementation methods.
     */
    @Override
    public void changeStreamType(int type,PlayStreamPayloadData playStreamPayloadData) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.changeStreamType(type, playStreamPayloadData);
        }
    }

    @Override
    public IntroImageInfo getIntroImageInfo() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getIntroImageInfo();
        }
        return null;
    }

    /**
     * False means either that no implementation exists or that streaming did not start.
     */
    @Override
    public boolean startStreaming() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.startStreaming();
        }
        return false;
    }

    /**
     * Hands a separately created keyboard surface to the implementation. This frame does not add
     * it as a child.
     */
    @Override
    public void setVirtualKeyboardSurfaceView(VirtualKeyboardSurfaceView virtualKeyboardLayout) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.setVirtualKeyboardSurfaceView(virtualKeyboardLayout);
        }
    }

    @Override
    public List<TipsInfo> getTipsInfo() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getTipsInfo();
        }
        return null;
    }

    @Override
    public List< ResolutionInfo > getResolutionList() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getResolutionList();
        }
        return null;
    }

    /**
     * 0 without an implementation, which reads as the epoch rather than as "never".
     */
    @Override
    public long getLastUserOperationTimestamp() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getLastUserOperationTimestamp();
        }
        return 0;
    }

    /**
     * The task id is a long and is passed unchecked. The listener is not called when there is no
     * implementation.
     */
    @Override
    public void requestKeepAlive(long taskId,OnRequestAliveListener listener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.requestKeepAlive(taskId, listener);
        }
    }

    @Override
    public void requestStopKeepAlive(OnRequestAliveListener listener) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.requestStopKeepAlive(listener);
        }
    }

    /**
     * Returns the implementation's map, or null without one.
     */
    @Override
    public HashMap< String, String > getMetaInfos() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getMetaInfos();
        }
        return null;
    }

    /**
     * Without an implementation this reports false, so the network reads as not OK.
     */
    @Override
    public boolean isNetworkOk() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.isNetworkOk();
        }
        return false;
    }

    @Override
    public void switchIME(SwitchIMECallback callback) {
        if (hmcpVideoViewInterface != null) {
            hmcpVideoViewInterface.switchIME(callback);
        }
    }

    @Override
    public ELivingCapabilityStatus getLivingCapabilityStatus() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.getLivingCapabilityStatus();
        }
        return null;
    }

    @Override
    public boolean isVirtualKeyBoardViewVisible() {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.isVirtualKeyBoardViewVisible();
        }
        return false;
    }

    /**
     * The JSON is not parsed or validated here. The boolean result comes from the implementation,
     * or is false without one.
     */
    @Override
    public boolean loadKeyboardConfigFromJson(String keyConfigJson, boolean isReset) {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.loadKeyboardConfigFromJson(keyConfigJson, isReset);
        }
        return false;
    }

    /**
     * Sets the flag that isHandleInputEvent reads back. It returns whether the implementation
     * accepted it, and false without one.
     */
    @Override
    public boolean setHandleInputEvent(boolean isHandleInputEvent) {
        if (hmcpVideoViewInterface != null) {
            return hmcpVideoViewInterface.setHandleInputEvent(isHandleInputEvent);
        }
        return false;
    }

}
