/*
 * Contract a video view implements to drive a cloud session: playback start and release,
 * stream-type and resolution switching, and input forwarding of keys, motion, gamepad, text and
 * audio. It also covers cloud file transfer, messaging, recording and live streaming, and
 * virtual-control settings. Many operations report through a listener or callback argument rather
 * than a return value. Abstract members must be implemented. The default methods give inert
 * fallbacks that do nothing or return false, 0.0f, 1.0f, NONE, ARM or TOUCH_MODE_NONE, so an
 * implementation overrides only what it supports.
 */
package com.privilin.hmcp.widgets;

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
 * stream 、 x86 共用接口
 */
public interface IBaseHmcpVideoView {

    /**
     * Lets the caller hand in its own IHmcpIJKVideoView for the implementation to use as its video
     * view.
     */
    void setCustomVideoView(IHmcpIJKVideoView hmcpIjkVideoView);
    /**
     * 获取视频高度
     */
    int getScreenHeight();

    /**
     * 设置视频高度
     */
    public void setScreenHeight(int screenHeight);

    /**
     * 获取视频宽度
     */
    int getScreenWidth();

    /**
     * 设置视频宽度
     */
    void setScreenWidth(int screenWidth);

    /**
     * 获取当前分辨率
     */
    ResolutionInfo getCurResolution();

    /**
     * 设置云真机分辨率
     */
    void onSwitchResolution(String resolution);

    /**
     * 动态切换云真机分辨率
     */
    boolean onSwitchResolution(int index, ResolutionInfo clickRatioInfo, int type);

    /**
     * 释放播放器
     */
    void release();

    /**
     * Variant of release that also carries a message string; how the message is used is left to
     * the implementation.
     */
    void release(String msg);

    /**
     * 释放播放器
     */
    void releaseNotStop();

    /**
     * 退出云真机主动触发 (比如点击返回键)
     */
    void stopAndDismiss(final Activity activity, int code);

    /**
     * 设置播放状态
     * @param state
     */
    void setPlayerState(int state);

    /**
     * 设置不提示是否是切网
     */
    void setChangeStreamStatus(boolean isChangeStream);

    void setConfigInfo(final String cid);

    /**
     * 设置SDK当前运行上下文
     */
    public void setAttachContext(Context runContext);

    /**
     * startPlay comes with and without a boolean flag, and play with and without a Bundle. The
     * interface does not say how these four entry points relate, so check the implementation
     * before swapping one for another.
     */
    void startPlay();

    /**
     * 启动播放
     */
    void startPlay(boolean flag);

    void play();

    void play(Bundle bundle);

    /**
     * 切换流类型
     * @param hmStreamingType   流类型 {@link StreamType}
     */
    void switchStreamType(final StreamType hmStreamingType, final OnSwitchStreamTypeListener listener);

    /**
     * Standing listener for stream-type changes, separate from the OnSwitchStreamTypeListener
     * passed to each switchStreamType call.
     */
    void setStreamTypeChangeListener(OnStreamTypeChangeListener listener);

    void loadSwitchStreamTypeData(SwitchStreamTypeData data);

    /**
     * 加入房间
     */
    void joinBattle(InternalJoinBattle joinBattle, OnJoinBattleListener listener);

    /**
     * 发送ws消息
     *
     * @param content  内容
     * @param wsPath   路径
     * @param listener 回调
     * @return 是否成功
     */
    boolean sendWsMessage(String content, WsMessageType wsPath, OnSendWsMessageListener listener);

    /**
     * Standing listener for ws messages, separate from the per-call listener given to
     * sendWsMessage.
     */
    void setWsMessageListener(OnSendWsMessageListener listener);

    /**
     * 连接AccProxy加速器
     */
    void connectAccProxy(String host, int port, String testId, String testDetail);

    /**
     * 断开AccProxy加速器
     */
    void disconnectAccProxy();

    /**
     * 发送消息
     *
     * @param content 内容
     * @param type    类型 {@link MessageType}
     */
    boolean sendMessage(String content, MessageType type, OnSendMessageListener listener);

    /**
     * 发送键值事件
     *
     * @param keyEvent {@link KeyType}
     */
    void sendKeyEvent(KeyType keyEvent);

    /**
     * Sends one motion event as an integer action code plus an FPoint position.
     */
    void sendMotionEvent(int action, FPoint pointF);

    /**
     * 游戏手柄上传值
     * @param controller 管理器id
     * @param keyCode    按键
     * @param lthumbstickx  左手Rocker的x值
     * @param lthumbsticky  左手Rocker的y值
     * @param rthumbstickx  右手Rocker的x值
     * @param rthumbsticky  右手Rocker的y值
     */
    void sendGamepadKeyEvent(int controller, int keyCode, float lthumbstickx, float lthumbsticky,
                             float rthumbstickx, float rthumbsticky);

    /**
     * 用于测试，播放测试地址
     */
    void playForTesting(PlayTestData playTestData);

    void sendSceneStopMessage(long sceneId, String userId);


    /**
     * 发送键盘输入
     */
    void sendKeyboardEvent(String type, int action);

    /**
     * The IME type comes back through the callback, not as a return value.
     */
    void getCloudImeType(GetCloudIMECallback callback);

    /**
     * Returns an integer status for one pairing of a cloud operation and a file protocol.
     */
    int getCloudFileStatus(CloudOperation which, CloudFileProtocol protocol);

    /**
     * 获取工作文件夹
     */
    void getWorkingFile(CloudOperation cloudFileOption, WorkingFileCallback callback);

    /**
     * 查询文件
     */
    void queryCloudFile(QueryCallback callback);

    /**
     * 切换文件工作目录
     *
     * @param cloudFileOption 目录 {@link CloudOperation}
     */
    void updateCloudFile(CloudOperation cloudFileOption, List<CloudFile> data,
                         UpdateCallback callback);


    /**
     * 批量下载文件
     */
    void download(List<CloudFile> data, DownloadMode mode, DownloadCallback callback);

    /**
     * Pages through remote images by start index and length. The list itself is delivered to the
     * listener, apart from the boolean result.
     */
    boolean requestRemoteImageList(int startIndex, int length, OnCloudImageListListener cloudImageListListener);


    /**
     * 搜索文件
     */
    void searchCloudFile(SearchCallback callback);

    /**
     * 取消文件传输
     */
    void cancelDownload(CloudFile cloudFile, CancelCallback callback);

    /**
     * 上传文件
     */
    void batchUpload(List<CloudFile> copyList, BatchCloudOperationListener callback);

    /**
     * 取消上传
     */
    void cancelUpload();

    /**
     * 取消下载
     */
    void cancelDownload();

    /**
     * Standing listener for cloud file operations. The single-file download and upload methods
     * below exist both with and without a per-call listener.
     */
    void setCloudOperationListener(CloudOperationListener cloudOperationListener);

    void download(CloudFile cloudFile, CloudOperationListener listener);

    void upload(CloudFile cloudFile, CloudOperationListener listener);

    void download(CloudFile cloudFile);

    void upload(CloudFile cloudFile);

    /**
     * 发送音频数据
     */
    void sendAudioData(byte[] data);

    /**
     * 发送键盘输入
     */
    boolean inputText(String text);

    /**
     * 设置鼠标图标
     */
    void setMouseIcon(String iconUrl, int colorMode);

    /**
     * Bitmap counterpart of setMouseIcon, taking image data directly instead of a URL and a color
     * mode.
     */
    void setMouseBitmap(Bitmap bitmap);

    void hideKeyboard();

    /**
     * 切换输入方式
     */
    void switchInputMode();

    /**
     * 获取当前输入方式
     */
    int getCurrentInputMode();

    int resetInputTimer();

    /**
     * Overload of resetInputTimer that marks whether the input is fake; both overloads return an
     * int.
     */
    int resetInputTimer(boolean isFakeInput);

    void turnOffSound();

    void turnOnSound();

    /** 更新cloudId 及 cToken 及时间戳信息 */
    boolean updateCTokenTimeStamp(String cloudId, Long time);

    /**
     * Listener-based stream recording pair. startRecord and stopRecord below are separate
     * listener-less methods, and the interface does not tie one pair to the other.
     */
    void startRecordStream(StartRecordStreamListener startRecordStreamListener);

    void stopRecordStream(StopRecordStreamListener stopRecordStreamListener);

    void startRecord();

    void stopRecord();

    /**
     * 设置静音
     */
    void setAudioMute(boolean isMute);

    /**
     * 设置鼠标大小
     */
    void setCursorSize(int scaleWidth, int scaleHeight);

    void setColorMode(ColorMode colorMode, ColorModeListener listener);

    ScreenOrientation getScreenOrientation();

    void setScreenOrientation(ScreenOrientation orientation);

    ResolutionInfo getSetResolution();

    /**
     * Chooses a ResolutionInfo from the given list using the clearance and platform strings.
     */
    ResolutionInfo getResolution(List<ResolutionInfo> listResolution,String clearance,String platform);

    /**
     * 设置鼠标的偏移量
     * @param x  偏移的x轴，可以为负数
     * @param y  偏移的y轴，可以为负数
     */
    void setMouseOffSet(int x, int y);

    /**
     * 设置初始化鼠标位置相对view的比率
     */
    void setMouseOffSetRatio(float x, float y);

    /**
     * 设置像素比例
     */
    void setDevicePixelRatio(int ratio);

    /**
     * 重启游戏
     */
    void restartGame(int restartMode);

    /**
     * Reports through its listener, unlike restartGame, which takes an int mode and has no
     * callback.
     */
    void relaunchGame(OnRelaunchGameListener listener);

    void setUserInfo(UserInfo userInfo);

    void refreshTransferToken(int mode, String token);

    /**
     * Returns a boolean outcome for the mode change; getButtonMappingMode reads the current mode
     * back as an int.
     */
    boolean setButtonMappingMode(int mode);

    int getButtonMappingMode();

    /**
     * Raw List with no stated element type, so callers depend on what the implementation puts in
     * it.
     */
    List getButtonMappings();

    void setButtonMapping(ButtonMappings buttonMappings);

    /**
     * 切换至本地键盘
     *
     * @param enable true or false
     */
    default boolean switchLocalKeyboard(boolean enable) {
        // Default reports false, so an implementation that does not override this signals that no
        // switch to the local keyboard happened.
        return false;
    }

    default boolean switchKeyboard(boolean enable){
        // Same false default as switchLocalKeyboard.
        return false;
    }

    String getCloudPlayStatusCode();

    /**
     * 统计数据回调
     */
    void setStreamingCallback(StreamingCallback rtcStatsListener);

    void setOperationDelayCallback(IOperationDelayCallback operationDelayCallback);

     /**
      * Delay data as a VideoDelayInfo object, while getVideoLatency gives a single int.
      */
     VideoDelayInfo getClockDiffVideoLatencyInfo();

    int getVideoLatency();

    void setVideoDelayCallback(IVideoDelayCallback videoDelayCallback);

    /**
     * sei Message回调
     */
    void setSeiListener(ISeiListener seiListener);

    void setHmcpPlayerListener(HmcpPlayerListener listener);

    HmcpPlayerListener getHmcpPlayerListener();

    /**
     * Checks a bitmap against a crop ratio and returns an int result code.
     */
    int checkBitmap(Bitmap bitmap, float cropRatio);

    //activity onResume 生命周期同步
    void onResume();

    //activity onPause 生命周期同步
    void onPause();

    //activity onDestroy 生命周期同步
    void onDestroy();

    void onExitGame();

    void onRestart(int restartReason);

    /**
     * Passes a permission name and whether it was granted into the view.
     */
    void handlePermissionResult(final String permission, final boolean granted);

    void backToGame();

    void pauseGame();

    void disableVibrator(boolean isDisableVibrator);

    /**
     * The boolean picks which IMediaPlayer is returned, with true asking for the video player.
     */
    IMediaPlayer getIMediaPlayer(boolean getVideoPlayer);

    VideoDelayInfo getReportDelayInfo();

    /**
     * Read side of setHandleInputEvent, which returns a boolean outcome of its own.
     */
    boolean isHandleInputEvent();

    boolean isSwitchAuto();

    void setDpadMouseMoveStep(float dpadMouseMoveStep);

    String getQRCodeData();

    void getPinCode(OnContronListener callback);

    void setUIListener(HmcpUIListener listener);

    String getStreamingDomain();

    ArrayList getNetText();

    CloudPlayInfo getCloudPlayInfo();

    void setImageSize();

    Bitmap getShortcut();

    /**
     * 生命周期同步
     */
    void onStart();

    void onStop();

    boolean isNativeDpadGame();

    /**
     * Sets the starting mouse point by destination coordinates and returns a boolean outcome.
     * setMouseOffSetRatio sets the starting position as a ratio of the view instead.
     */
    public boolean setInitMousePoint(float dstX, float dstY);

    void setLoadingShow(boolean isShowStartPic);

    boolean isLoadingShow();

    /**
     * Default ignores both the on/off flag and the sharpness value.
     */
    default void imageEnhancement(boolean isOpen, float sharpNess) {

    }

    void setCloseStream(boolean isClose);

    boolean setMouseMoveStep(int setting);

    void reconnection();

    void setHmFrameCallback(HmFrameCallback hmFrameCallback);

    public void disconnectWSTest();

    public String getStreamUrl();

    public boolean isTurnOffVideo();

    public boolean isOnSound();

    public void setHmStreamerIPCallback(HmStreamerIPCallback hmStreamerIPCallback);

    void switchMobileNetworkTransport(boolean enable);

    void enableVirtualKeyBoardView(boolean enable);

    void enableHighBitrate(boolean enable, OnEnableHighBitrateListener listener);

    void controlPlay(Control controlPlay, OnContronListener listener);

    /**
     * HmcpVideoViewImplBase forwards this only on the X86 platform with a request manager and a
     * non-empty cid; in other cases the listener is not called.
     */
    void queryControlUsers(OnContronListener listener);

    void distributeControlPermit(List<ControlInfo> controlInfos, OnContronListener listener);

    /**
     * Default does nothing and never calls the listener; HmcpVideoViewImplBase overrides it for
     * X86 sessions.
     */
    default void remoteCapture(RemoteCaptureParameters parameters, RemoteCaptureListener listener) {

    }

    void updateGameUID(Bundle data, OnUpdataGameUIDListener listener);

    void setExtraData(IntentExtraData intentExtraData);

    /**
     * entryQueue and exitQueue form a pair for joining and leaving the queue.
     */
    void entryQueue();

    void exitQueue();

    /**
     * Start and end times are plain ints whose unit this interface does not fix.
     */
    void updateInstanceTime(int startTime, int endTime, OnUpdateInstanceTimeListener listener);

    TransferHelper getTransferDelegate();

    /**
     * Reports a finish code together with strings identifying the user, game, thread, process,
     * command, credential and other text.
     */
    void reportFinishInfo(int finishCode,String userId,String gameId,String threadID,String processID,String cmdName,String credential,String otherMsg);

    boolean sendCustomKeycode(HMInputOpData hmInputOpData);

    /**
     * The default setter discards the level, and the default getter below always returns 0.0f. So
     * setMouseSensitivity(2.0f) followed by getMouseSensitivity() yields 0.0f unless both are
     * overridden.
     */
    default void setMouseSensitivity(float level) {

    }

    default float getMouseSensitivity() {
        return 0.0f;
    }

    void sendInputOp(ArrayList< HmInputOp > hmInputOps, HmInputOpListener listener);

    /**
     * Void overload that shares the getter's name but takes a float; its default does nothing and
     * it is not the float-returning getter.
     */
    default void getMouseSensitivity(float mouseSensitivity) {

    }

    default void   setFunctionSensitivity(float level){

    }

    /**
     * Default is 1.0f, unlike the 0.0f default of getMouseSensitivity, so the two sensitivities
     * have different neutral values.
     */
    default float getFunctionSensitivity(){

        return 1.0f;
    }

    default void disableGyroscope(){

    }

    default void enableGyroscope(GyroscopeActivateMode mode){

    }
    /**
     * Default ignores isX86Game, so an implementation answering true there still reports ARM here
     * unless it overrides this too.
     */
    default GameArchitectureType getGameArchitectureType(){
        return GameArchitectureType.ARM;
    }
    default void setPCMouseMode(boolean on){

    }
    default void setPhysicalMouseViewOnSensitivity(float value){

    }



    /**
     * Three resolution getters exist: getCurResolution, getSetResolution and this one. The
     * interface does not say how their values differ.
     */
    ResolutionInfo  getResolutionInfo();
    /**
     * Live streaming starts with a stream name and URL and stops by stream, with both reporting
     * through the listener. getLivingCapabilityStatus gives the capability state.
     */
    void startLiving(String streamName,String  streamUrl,OnLivingListener listener);
    void stopLiving(String stream,OnLivingListener listener);
    boolean isX86Game();
    int getBitRate();
    /**
     * Default never invokes the callback, so a caller waiting on it gets no answer unless the
     * implementation overrides this.
     */
    default void setStreamingMode(StreamingMode mode, IStreamingModeCallback callback) {

    }


    String getInputUrl();
    void setAudioRecordCallback(AudioRecordSourceCallback audioRecordStreamListener);
    String getInstanceAccessUrl();

    /**
     * Default drops the listener without storing it.
     */
    default void setControlListener(OnContronListener listener) {

    }
    default void setFixedGamepadType(GamepadType type) {

    }

    String getAppName();

    default void setGyroToMouseXSensitivity(int sensitivity) {

    }

    default void setGyroToMouseYSensitivity(int sensitivity) {

    }

    /**
     * Default alpha is 0.0f, whatever setVirtualStickAlpha was given.
     */
    default float getVirtualDeviceAlpha() {
        return 0.0f;
    }

    default void setXAxisReverse(boolean reverse) {

    }

    default void setYAxisReverse(boolean reverse) {

    }

    default void setVirtualStickAlpha(float alpha) {

    }

    default boolean isVirtualStickShow() {
        return false;
    }

    /**
     * Both show methods default to returning false and changing nothing, and isVirtualStickShow
     * likewise defaults to false.
     */
    default boolean showVirtualStick(boolean show) {
        return false;
    }

    default boolean showVirtualKeyboard(boolean show) {
        return false;
    }

    default void setShowVirtualRawKey(boolean showVirtualRawKey) {

    }

    /**
     * Default reports false, and the default setKeyPressedVibrator stores nothing, so the two stay
     * unrelated unless overridden.
     */
    default boolean getVirtualKeyVibrate() {
        return false;
    }

    default void setKeyPressedVibrator(boolean keyPressedVibrator) {

    }

    /**
     * Default rejects every mode by returning false, while getTouchMode stays at TOUCH_MODE_NONE.
     */
    default boolean setTouchMode(TouchMode eventMode) {
        return false;
    }

    default TouchMode getTouchMode() {
        return TouchMode.TOUCH_MODE_NONE;
    }

    void setVirtualBaseScale(float scale);

    /**
     * Default NONE; on X86, HmcpVideoViewImplBase returns its default operate type instead when
     * that is set.
     */
    default VirtualOperateType getOperateType() {
        return VirtualOperateType.NONE;
    }

    default void enterVirDeviceEditMode(VirtualOperateType virtualOperateType, boolean mode) {

    }

    default void requestKeyFrame() {

    }

    default void setAutoShowIME(boolean autoShow) {

    }

    /**
     * Default returns false and leaves detection untouched.
     */
    default boolean switchBandWidthDetection(boolean enable) {
        return false;
    }

    /**
     * Takes the stream type as an int with a payload, unlike switchStreamType, which takes a
     * StreamType enum and a listener.
     */
    void changeStreamType(int type,PlayStreamPayloadData playStreamPayloadData);

    IntroImageInfo getIntroImageInfo();

    boolean startStreaming();
    /**
     * Default ignores the surface view, while enableVirtualKeyBoardView and
     * isVirtualKeyBoardViewVisible are abstract and must be implemented regardless.
     */
    default void setVirtualKeyboardSurfaceView(VirtualKeyboardSurfaceView virtualKeyboardLayout) {

    }

    List<TipsInfo> getTipsInfo();

    List< ResolutionInfo > getResolutionList();

    long getLastUserOperationTimestamp();

    /**
     * Keep-alive is requested per task id and stopped without one, and both calls report through
     * the listener.
     */
    void requestKeepAlive(long taskId,OnRequestAliveListener listener);

    void requestStopKeepAlive(OnRequestAliveListener listener);

    HashMap< String, String > getMetaInfos();

    public boolean isNetworkOk();

    void switchIME(SwitchIMECallback callback);

    ELivingCapabilityStatus getLivingCapabilityStatus();

    public boolean isVirtualKeyBoardViewVisible();

    /**
     * Loads a keyboard layout from a JSON string with an isReset flag and returns a boolean
     * outcome.
     */
    boolean loadKeyboardConfigFromJson(String keyConfigJson, boolean isReset);

    boolean setHandleInputEvent(boolean isHandleInputEvent);

}
