/*
 * Adapts a WebRTC player to the IStreamModel contract. The connection parameters (signaling URLs,
 * room id, TURN servers and their credentials) are parsed by initUrl, and init creates an
 * RtcPlayer bound to the shared AbsIjkVideoView and HmcpRequest. Most calls are then forwarded to
 * that player or to its HmRtcAdapter. Because those calls return early through isPlayerNull until
 * the player exists, init must run first, and initUrl must run before startPlay so the fields
 * handed to the player are filled. The video view is shared state: this class stops its X86
 * upload, resets its frame proxy and feeds it clock-diff, resolution, SEI and recording state.
 * setGSMUrl wires the adapter's SDP offer/answer exchange to an HTTP endpoint through Volley.
 */
package com.privilin.hmcp.rtc.widgets;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.HmcpManager;
import com.privilin.hmcp.R;
import com.privilin.hmcp.beans.ColorMode;
import com.privilin.hmcp.beans.GamePlatformType;
import com.privilin.hmcp.beans.PlayStreamPayload;
import com.privilin.hmcp.beans.PlayStreamPayloadData;
import com.privilin.hmcp.beans.PlayTestData;
import com.privilin.hmcp.beans.ResolutionInfo;
import com.privilin.hmcp.beans.SdkStreamPayloadData;
import com.privilin.hmcp.beans.SwitchStreamTypeData;
import com.privilin.hmcp.beans.VideoDelayInfo;
import com.privilin.hmcp.beans.WebRtcInfo;
import com.privilin.hmcp.business.HmcpRequest;
import com.privilin.hmcp.business.ResourceManager;
import com.privilin.hmcp.business.display.HmScreenMonitor;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.ELivingCapabilityStatus;
import com.privilin.hmcp.enums.StreamType;
import com.privilin.hmcp.listeners.ColorModeListener;
import com.privilin.hmcp.listeners.HmFrameCallback;
import com.privilin.hmcp.listeners.HmStreamerIPCallback;
import com.privilin.hmcp.listeners.HmcpVideoPlayerListener;
import com.privilin.hmcp.listeners.IOperationDelayCallback;
import com.privilin.hmcp.listeners.IRenderViewBase;
import com.privilin.hmcp.listeners.IStreamModel;
import com.privilin.hmcp.listeners.StreamingCallback;
import com.privilin.hmcp.proto.GSSDK;
import com.privilin.hmcp.rtc.widgets.beans.BaseRtcPlayer;
import com.privilin.hmcp.rtc.widgets.beans.RtcTurnInfo;
import com.privilin.hmcp.rtc.widgets.beans.RtcVideoDelayInfo;
import com.privilin.hmcp.utils.GameActionUtil;
import com.privilin.hmcp.utils.HmNetWorkManager;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.utils.ProtoBufUtil;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.privilin.hmcp.widgets.AbsIjkVideoView;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.zallenor.SessionDescription;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.privilin.PrivilinDataChannel;
import org.webrtc.privilin.HmFrameDelayInfo;
import org.webrtc.privilin.HmRtcAdapter;
import org.webrtc.privilin.HmRtcGlobalConfig;
import org.webrtc.privilin.audio.HmAudioManager;
import org.webrtc.privilin.listeners.HmGSCallback;
import org.webrtc.privilin.listeners.HmProtoCallback;
import org.webrtc.haima.util.RtcProtoBufUtil;

import tv.privilin.ijk.media.player.IMediaPlayer;

public class RtcModel implements IStreamModel {
  private final static String TAG = RtcModel.class.getSimpleName();
  /**
   * Signaling URL filled by initUrl, read from the payload's top level on X86 and from webRtcInfo
   * otherwise.
   */
  protected String mSignalUrl;
  /**
   * Set to an empty string on X86 and to the payload's signalV2Url on the other path.
   */
  protected String mSignalV2Url;
  /**
   * Only the non-X86 branch of initUrl assigns this. getEncodeVideoUrl and getStreamingDomain read
   * it.
   */
  protected String mCoTurnUrl;
  protected String mRoomId;
  protected String mInstanceIP;
  protected String mTurnUrl;
  protected String mIpV6TurnUrl;
  /**
   * TURN credentials. On X86 they are copied directly; otherwise they come from splitting
   * webRtcInfo.auth on AUTH_SEPARATOR.
   */
  protected String mTurnUserName;
  protected String mTurnPassword;
  protected HmcpRequest mRequestManager;
  /**
   * Label produced by parseBoardType from a resource string; null when the URL cannot be parsed.
   */
  protected String boardType;
  protected Context mAppContext;
  private static final String AUTH_SEPARATOR = ":";

  /**
   * Created only by a successful init; until then nearly every delegating method returns early or
   * a default value.
   */
  private RtcPlayer rtcPlayer;
  private AbsIjkVideoView ijkVideoView;


  public RtcModel() {
  }

  @Override
  public IMediaPlayer getIMediaPlayer(boolean isReplay) {
    if(isPlayerNull()){
      return null;
    }

    return rtcPlayer.getIMediaPlayer(isReplay);
  }

  @Override
  public String getStreamUrl() {
    if(isPlayerNull()){
      return null;
    }
    return rtcPlayer.getStreamUrl();
  }

  @Override
  public void init(Context context, AbsIjkVideoView ijkVideoView, HmcpRequest hmcpRequest) {
    // All three arguments are needed by the RtcPlayer constructor. On any null the failure is
    // logged and recorded, rtcPlayer stays null, and later calls fall into isPlayerNull.
    if(context == null || ijkVideoView == null || hmcpRequest == null){
      String message = "init fail, context is " + context + " ijkVideoView is " + ijkVideoView + " hmcpRequest is " + hmcpRequest;
      LogUtils.e(TAG, message);
      CountlyUtil.recordEvent("12200", message);
      return;
    }
    this.ijkVideoView = ijkVideoView;
    // Only the application context is kept here, for toasts and permission checks; the player
    // receives the context as given.
    mAppContext = context.getApplicationContext();
    mRequestManager = hmcpRequest;
    rtcPlayer = new RtcPlayer(context, ijkVideoView, hmcpRequest);
    rtcPlayer.initVideoView(context);
  }

  @Override
  public void initUrl(PlayStreamPayloadData data) {
    if(data == null){
      return;
    }
    // The platform type of the shared view decides which payload fields hold the connection data;
    // a missing view takes the non-X86 path.
    boolean x86GameType = ijkVideoView != null && ijkVideoView.mGamePlatformType == GamePlatformType.X86;
    if (x86GameType) {
      mSignalUrl = data.signalUrl;
      mRoomId = data.roomId;
      mSignalV2Url = "";
      mTurnUrl = data.turnUrl;
      mIpV6TurnUrl = data.ipV6TurnUrl;
      mTurnUserName = data.turnUserName;
      mTurnPassword = data.turnPassword;
      LogUtils.d(TAG,"initUrl x86 for streamer2.0:" + "roomId=" + mRoomId + " signalUrl=" + mSignalUrl + " mTurnUrl=" + mTurnUrl + " mIpV6TurnUrl=" + mIpV6TurnUrl + " mTurnUserName=" + mTurnUserName);
    } else {
      String auth = null;
      // When webRtcInfo is null, none of these fields are touched, so values from an earlier
      // initUrl call stay in place.
      if (data.webRtcInfo != null) {
        mSignalUrl = data.webRtcInfo.signalUrl;
        mRoomId = data.webRtcInfo.roomId;
        mSignalV2Url = data.signalV2Url;
        mCoTurnUrl = data.webRtcInfo.coTurnUrl;
        mTurnUrl = data.webRtcInfo.turnUrl;
        mIpV6TurnUrl = data.webRtcInfo.ipV6TurnUrl;
        auth = data.webRtcInfo.auth;
        if (!TextUtils.isEmpty(auth)) {
          // Only the first two parts are used: "u1:p1" gives user "u1" and password "p1", and
          // "u1:p1:x" drops "x". A value without the separator gives one element, and the old
          // credentials are kept.
          String[] arr = auth.split(AUTH_SEPARATOR);
          if (arr.length > 1) {
            mTurnUserName = arr[0];
            mTurnPassword = arr[1];
          }
        }
      }
      LogUtils.d(TAG,"initUrl ARM:" + "roomId=" + mRoomId + " mSignalUrl=" + mSignalUrl + " mSignalV2Url=" + mSignalV2Url + " mCoTurnUrl=" + mCoTurnUrl + " mTurnUrl=" + mTurnUrl + " mIpV6TurnUrl=" + mIpV6TurnUrl + " mTurnUserName=" + mTurnUserName);
    }
    // Cleared on both paths, so startPlay always passes an empty instance IP after initUrl.
    mInstanceIP = "";
  }

  @Override
  public void start2Play(SdkStreamPayloadData sdkStreamPayloadData) {
    if(isPlayerNull()){
      return;
    }
    AbsIjkVideoView ijkVideoView = this.ijkVideoView;
    if(ijkVideoView != null){
      // Starting is delegated to the view, which is expected to call back into startPlay; the
      // player check only guards against an uninitialised model.
      ijkVideoView.start2Play(sdkStreamPayloadData);
    }
  }

  @Override
  public void startPlay(SdkStreamPayloadData sdkStreamPayloadData) {
    if(isPlayerNull()){
      return;
    }
    AbsIjkVideoView ijkVideoView = this.ijkVideoView;
    if(ijkVideoView == null){
      return;
    }
    // Bundles the TURN fields from initUrl so the player can build its ICE server list next to the
    // signaling and room data.
    RtcTurnInfo rtcTurnInfo = new RtcTurnInfo(mTurnUrl, mIpV6TurnUrl, mTurnUserName, mTurnPassword);
    rtcPlayer.startPlay(mSignalUrl, mCoTurnUrl, mSignalV2Url, mRoomId, mInstanceIP, sdkStreamPayloadData, rtcTurnInfo);
  }

  @Override
  public void stop() {
    if(isPlayerNull()){
      return;
    }
    AbsIjkVideoView ijkVideoView = this.ijkVideoView;
    if(ijkVideoView != null) {
      // Stops the X86 upload on the view before the stream itself, which is what sets this apart
      // from the plain stopPlay below.
      ijkVideoView.stopUploadX86();
    }
    rtcPlayer.stopPlay();
  }

  @Override
  public void stopPlay() {
    if(isPlayerNull()){
      return;
    }
    rtcPlayer.stopPlay();
  }

  @Override
  public void stopPlay(boolean fromHomeKey, boolean initiative) {
    if(isPlayerNull()){
      return;
    }
    AbsIjkVideoView ijkVideoView = this.ijkVideoView;
    if(ijkVideoView != null) {
      ijkVideoView.stopUploadX86();
    }
    rtcPlayer.stopPlay(fromHomeKey,initiative);
  }

  @Override
  public void doPlayerRelease() {
    if(isPlayerNull()){
      return;
    }
    AbsIjkVideoView ijkVideoView = this.ijkVideoView;
    if(ijkVideoView != null) {
      ijkVideoView.stopUploadX86();
    }
    // Same upload shutdown as stop, but the player is released rather than only stopped.
    rtcPlayer.release(true);
  }

  @Override
  public String getEncodeVideoUrl() {
    StringBuilder sb = new StringBuilder();
    // StringBuilder writes null fields as the text "null". The comma-joined triple is then
    // percent-encoded, so "a,b,c" becomes "a%2Cb%2Cc" and can travel as one query value.
    sb.append(mSignalUrl).append(",").append(mCoTurnUrl).append(",").append(mRoomId);
    return URLEncoder.encode(sb.toString());
  }

  @Override
  public IRenderViewBase getRenderView() {
    if(isPlayerNull()){
      return null;
    }
    return rtcPlayer.getRenderView();
  }

  @Override
  public VideoDelayInfo getClockDiffVideoLatencyInfo() {
    // Every dependency is checked because frame delay stats come from the adapter, and the clock
    // offset comes from the view.
    if (mRequestManager != null && rtcPlayer != null) {
      if (rtcPlayer.getmHmRtcAdapter() != null && ijkVideoView != null) {
        HmFrameDelayInfo hmFrameDelayInfo = rtcPlayer.getmHmRtcAdapter().getFrameDelayInfo();
        if (hmFrameDelayInfo == null) {
          return null;
        }
        LogUtils.d(TAG, "hmFrameDelayInfo :" + hmFrameDelayInfo);
        // Combines the adapter's frame timing with the view's current clock difference; the false
        // flag is passed through to RtcVideoDelayInfo unchanged.
        RtcVideoDelayInfo rtcVideoDelayInfo = new RtcVideoDelayInfo(hmFrameDelayInfo, ijkVideoView.getmClockDiffUse(), false);
        rtcVideoDelayInfo.setBoardType(getBoardType());
        //Rtc方式feed使用视频解码帧率
        rtcVideoDelayInfo.setGameRealFps((int)rtcVideoDelayInfo.getVideoFps());
        // The real decode and output rates are copied from the values RtcVideoDelayInfo already
        // holds, so both pairs report the same numbers.
        rtcVideoDelayInfo.setRealFrameRateDecode(rtcVideoDelayInfo.getFrameRateDecode());
        rtcVideoDelayInfo.setRealFrameRateOutput(rtcVideoDelayInfo.getFrameRateOutput());
        return rtcVideoDelayInfo;
      }
    }
    return null;
  }

  @Override
  public int getCurrentBitRate() {
    if(isPlayerNull()){
      return 0;
    }
    return rtcPlayer.getCurrentBitRate();
  }

  @Override
  public boolean getVideoLatency() {
    return false;
  }

  @Override
  public String getBoardType() {
    return boardType;
  }

  @Override
  public void parseBoardType(String urlWithSecret) {
    // An empty input, a missing "url=" or "st=" marker, or no ip:port match resets boardType to
    // null, so a stale label never survives a failed parse.
    if (TextUtils.isEmpty(urlWithSecret)) {
      LogUtils.e(TAG, "inputUrl is empty");
      boardType = null;
      return;
    }
    String url = new String(urlWithSecret);
    String strIpPattern =
        "(\\d+\\.\\d+\\.\\d+\\.\\d+)\\:(\\d+)";
    // Only the text from "url=" up to the first "st=" is searched, which keeps an ip:port
    // elsewhere in the string from being matched.
    int keyStartIndex = url.indexOf("url=");
    int keyEndIndex = url.indexOf("st=");
    if (keyStartIndex < 0 || keyEndIndex < 0) {
      boardType = null;
      return;
    }
    url = url.substring(keyStartIndex, keyEndIndex);
    if (TextUtils.isEmpty(url)) {
      boardType = null;
      return;
    }

    Pattern ptr = Pattern.compile(strIpPattern);
    Matcher matcher = ptr.matcher(url);
    // find() takes the first ip:port in that slice; group 2 is the port digits.
    if (matcher.find() == false) {
      boardType = null;
      return;
    }
    String port = matcher.group(2);
    if (TextUtils.isEmpty(port)) {
      return;
    }
    // A port of exactly "7681" selects the first board-type label. Any other port, such as "8080",
    // selects the second.
    if ("7681".equals(port)) {
      boardType = ResourceManager.getString(R.string.privilin_hmcp_board_type_i_ii);
    } else {
      boardType = ResourceManager.getString(R.string.privilin_hmcp_board_type_iii);
    }

  }

  @Override
  public void setRender() {

    if(isPlayerNull()){
      return;
    }
    // The render type comes from the HmcpManager singleton, so it follows the manager's current
    // video view setting.
    rtcPlayer.setRender(HmcpManager.getInstance().getVideoViewType());
  }

  @Override
  public ResolutionInfo getResolution(List<ResolutionInfo> resolutionInfoList, String selectedRatio, String selectedRate) {
    if (isPlayerNull()) {
      return null;
    }
    return rtcPlayer.getResolution(resolutionInfoList, selectedRatio, selectedRate);
  }

  @Override
  public void rfreshStoken() {
    if(isPlayerNull()){
      return;
    }
    AbsIjkVideoView absIjkVideoView = this.ijkVideoView;
    if(absIjkVideoView != null){
      // Cancels the view's no-access timer and the player's connect-timeout and first-frame timers
      // together, so none of them can fire while the stream token is refreshed. Nothing is
      // cancelled when the view is absent.
      absIjkVideoView.cleanTimerNoAccess();
      rtcPlayer.cancelConnectTimeOutTimer();
      rtcPlayer.cancelFirstFrameTimer();
    }
  }

  @Override
  public int getStreamType() {
    return 1;
  }

  @Override
  public Bitmap getShortcut() {
    if(isPlayerNull()){
      return null;
    }

    return rtcPlayer.getShortcut();
  }

  @Override
  public ELivingCapabilityStatus getLivingCapabilityStatus(ELivingCapabilityStatus state) {
    if(isPlayerNull()){
      return ELivingCapabilityStatus.UNKNOWN;
    }

    // UNKNOWN is returned whenever codec information is not yet available: no adapter, no frame
    // delay info, or an empty codec name.
    if(rtcPlayer.getmHmRtcAdapter() == null) {
      return ELivingCapabilityStatus.UNKNOWN;
    }

    HmFrameDelayInfo hmFrameDelayInfo = rtcPlayer.getmHmRtcAdapter().getFrameDelayInfo();
    if (hmFrameDelayInfo == null) {
      return ELivingCapabilityStatus.UNKNOWN;
    }
    String codecName = hmFrameDelayInfo.getCodecName();
    if (TextUtils.isEmpty(codecName)){
      return ELivingCapabilityStatus.UNKNOWN;
    }

    // An "H265" stream (case is ignored) is UNSUPPORTED unless the H.264-forcing config is on;
    // every other codec returns the caller's state unchanged.
    if(!Constants.CONFIG_FORCE_H264 && "h265".equalsIgnoreCase(codecName)){
      return ELivingCapabilityStatus.UNSUPPORTED;
    }

    return state;
  }

  @Override
  public SwitchStreamTypeData getSwitchStreamTypeData(int apkType, PlayStreamPayloadData playStreamPayloadData) {
    // Clears a static callback on HmRtcAdapter before switching away from RTC, so it affects every
    // adapter, not just this player's.
    HmRtcAdapter.setCountlyEventRecorderCallback(null);
    SwitchStreamTypeData switchStreamTypeData = new SwitchStreamTypeData();
    // Reads the cloud id from mRequestManager, so this expects init to have stored a request
    // manager.
    switchStreamTypeData.mCloudId = mRequestManager.getCloudId();
    switchStreamTypeData.streamType = StreamType.RTMP;
    switchStreamTypeData.apkType = apkType;
    switchStreamTypeData.playData = playStreamPayloadData;
    return switchStreamTypeData;
  }

  @Override
  public void doOperationNetTraceRoute(String host) {

  }

  @Override
  public boolean handlePermissionResult() {
    return true;
  }

  @Override
  public void setOperationDelayCallback(IOperationDelayCallback iOperationDelayCallback) {
    if(isPlayerNull()){
      return;
    }

    rtcPlayer.setOperationDelayCallback(iOperationDelayCallback);
  }

  @Override
  public void setStreamingCallback(StreamingCallback callback) {
    if (rtcPlayer == null) {
      LogUtils.e(TAG, "setStreamingCallback rtcPlayer is null");
      return;
    }
    rtcPlayer.setStreamingCallback(callback);
  }

  @Override
  public boolean sendEvent(byte[] event) {
    // Only the adapter is checked here, so this relies on init having created rtcPlayer. The
    // result is whatever the adapter's sendData reports.
    if (rtcPlayer.getmHmRtcAdapter() == null) {
      LogUtils.e(TAG, "RtcAdapter is null");
      return false;
    }
    return rtcPlayer.getmHmRtcAdapter().sendData(event);
  }

  @Override
  public void onDestroy() {
    if(isPlayerNull()){
      return;
    }
    // The GS callback is removed before disconnecting, so a late SDP callback cannot start a new
    // HTTP exchange during teardown. The adapter is reached without a null check.
    rtcPlayer.getmHmRtcAdapter().registerGSCallback(null);
    rtcPlayer.disconnectRtc(true);
    stopFrameDataProxy();
    if (mRequestManager != null) {
      mRequestManager.resetListeners();
    }
  }

  @Override
  public void onPLayerError() {
    // REFRESH_STOKEN_DELAY is in seconds and multiplied into milliseconds; a value of 3 would
    // schedule the refresh after 3000 ms.
    ijkVideoView.refreshStoken(Constants.REFRESH_STOKEN_DELAY * 1000,"MediaPlayer onError");
  }

  @Override
  public void replay() {
    if(isPlayerNull()){
      return;
    }
    // Disconnects with false, whereas onDestroy passes true; the player decides what the flag
    // changes.
    rtcPlayer.disconnectRtc(false);
    CountlyUtil.recordEvent("13232","rePlay");
  }

  @Override
  public void onClockDiffChange(int clockDiff) {
    if ( ijkVideoView == null ) {
      return;
    }
    // One clock-diff value feeds both the player's input ping-pong timing and the view's latency
    // reports, so the two stay in step.
    rtcPlayer.setInputPingPongMs(clockDiff);
    ijkVideoView.setmClockDiffUse(clockDiff);
  }

  @Override
  public void onFirstDiffClockSuccess() {
    LogUtils.i(TAG, "==start2Play first diff clock success");
  }

  @Override
  public void onFirstFrameArrival() {
    // Latency reporting starts only once a frame has been shown, so clock-diff reports do not
    // begin before video is flowing.
    ijkVideoView.startReportClockDiffLatency();

    LogUtils.d(TAG, "onFirstFrameArrival rtc_upload_audio_on = " + HmRtcGlobalConfig.rtc_upload_audio_on);
    // Microphone upload needs all of these: an X86 game, RTC audio upload enabled, operate
    // permission, and either auto record mode or recording already switched on.
    if (ijkVideoView.mGamePlatformType == GamePlatformType.X86 && HmRtcGlobalConfig.rtc_upload_audio_on
        && ijkVideoView.mHasOperatePermission &&
        ((Constants.CONFIG_RECORD_MODE == Constants.RECORD_MODE_AUTO)
            || ijkVideoView.isRecordOn)) {
      //开始录音回传客户端音频,无录音权限时先申请
      if (!GameActionUtil.isRecordPermissionAllowed(mAppContext)) {
        // Without the permission, the request goes through the view only when a player listener
        // exists. The method returns either way, so recording starts on a later first frame or
        // permission flow.
        if (ijkVideoView.getHmcpPlayerListener() != null) {
          ijkVideoView.requestPermission(Manifest.permission.RECORD_AUDIO);
        } else {
          LogUtils.e(TAG, "playerListener is empty");
        }
        return;
      }

      HmAudioManager.getInstance().startRecord();
      // The flag is set only after startRecord, so it reflects an actual start.
      ijkVideoView.isRecordOn = true;
    }
  }

  @Override
  public void turnOffSound() {
    if (isPlayerNull()) {
      return;
    }
    rtcPlayer.turnOffSound();
  }

  @Override
  public void turnOnSound() {
    if (isPlayerNull()) {
      return;
    }
    rtcPlayer.turnOnSound();
  }

  @Override
  public void imageEnhancement(boolean status, float level) {
    if (rtcPlayer != null) {
      rtcPlayer.imageEnhancement(status, level);
    } else {
      CountlyUtil.recordErrorEvent("imageEnhancement rtcPlayer is null");
    }

  }

  @Override
  public void stopFrameDataProxy() {
    AbsIjkVideoView ijkVideoView = this.ijkVideoView;
    if(ijkVideoView != null && ijkVideoView.getmFrameDataProxy() != null){
      // The callback is detached before reset, so frames arriving during the reset are not
      // delivered to it.
      ijkVideoView.getmFrameDataProxy().setHmFrameCallback(null);
      ijkVideoView.getmFrameDataProxy().reset();
    }
  }

  @Override
  public void releaseScreenShot() {
    // Relies on init having created rtcPlayer, because the player is used without a check.
    rtcPlayer.unbindEGLSurface();
  }

  @Override
  public void setImageSize() {
    if (isPlayerNull()) {
      return;
    }
    rtcPlayer.setImageSize();
  }

  @Override
  public void onAttachedToWindow() {
    if (isPlayerNull() || ijkVideoView == null) {
      return;
    }
    // Registers the view as the adapter's permission handler while it is attached;
    // onDetachedFromWindow and onStopInternal remove it.
    rtcPlayer.getmHmRtcAdapter().registerPermissionHandler(ijkVideoView);
  }

  @Override
  public void onDetachedFromWindow() {
    RtcPlayer rtcPlayer = this.rtcPlayer;
    if(rtcPlayer != null && rtcPlayer.getmHmRtcAdapter() != null) {
      rtcPlayer.getmHmRtcAdapter().unRegisterPermissionHandler();
    } else {
      LogUtils.i(TAG, "mHmRtcAdapter.unRegisterPermissionHandler failed, cause HmRtcAdapter is null when onDetachedFromWindow");
      // A missing adapter at detach is logged and recorded rather than treated as an error.
      CountlyUtil.recordErrorEvent("mHmRtcAdapter.unRegisterPermissionHandler failed, cause HmRtcAdapter is null when onDetachedFromWindow");
    }

  }

  @Override
  public void onStopInternal() {
    if(isPlayerNull()) {
      return;
    }
    HmRtcAdapter rtcAdapter = rtcPlayer.getmHmRtcAdapter();
    if(rtcAdapter != null) {
      rtcAdapter.unRegisterPermissionHandler();
    }

  }

  @Override
  public void initMetaInfo(HashMap<String, String> metaInfoMap) {
    RtcPlayer rtcPlayer = this.rtcPlayer;
    if(rtcPlayer != null) {
      rtcPlayer.initMetaInfo(metaInfoMap);
    }
  }

  /**
   * rtc不支持,显示提示信息
   */
  @Override
  public boolean playForTesting(PlayTestData playTestData) {
    if (mAppContext != null && ijkVideoView != null) {
      // Test playback is not available over RTC. The toast informs the user, the requested
      // orientation is still applied to the view, and false tells the caller nothing was played.
      Toast.makeText(mAppContext, "RTC not support", Toast.LENGTH_SHORT).show();
      ijkVideoView.setOrientationInit(playTestData.orientation);
    }
    return false;
  }

  @Override
  public void requestKeyFrame() {
    if(rtcPlayer != null) {
      rtcPlayer.requestKeyFrame();
    } else {
      LogUtils.e(TAG, "requestKeyFrame failed because rtcPlayer=null");
    }
  }

  @Override
  public void updateRenderview() {

  }

  @Override
  public void setGSMUrl(String gsmUrl) {
    // Assumes rtcPlayer and its adapter already exist. The URL stored here is also captured by the
    // callback below as the HTTP target.
    rtcPlayer.getmHmRtcAdapter().setGSUrl(gsmUrl);
    rtcPlayer.getmHmRtcAdapter().registerGSCallback(new HmGSCallback() {
      @Override
      public void callBackToSaasSdk(SessionDescription sdp, boolean isAskOffer) {
        // For an ask-offer call the body is {"option":1,"cid":<cid>,"client_sdp":<base64 of
        // {"type":"AskOffer","sdp":""}>}. An answer uses option 2 with type "Answer" and the local
        // SDP text.
        String url = gsmUrl;
        JSONObject jsonBody = new JSONObject();
        JSONObject sdpObject = new JSONObject();
        try {
          LogUtils.e(TAG, "setGSMUrl gs = " + url);
          Uri uri = Uri.parse(url);
          // The session id is taken from the "cid" query parameter of gsmUrl and sent as a JSON
          // number.
          String cid = uri.getQueryParameter("cid");
          if (isAskOffer) {
            //请求offer
            CountlyUtil.recordEvent("13262");
            sdpObject.put("type", "AskOffer");
            sdpObject.put("sdp", "");
            jsonBody.put("option", 1);
          } else {
            //发送answer
            CountlyUtil.recordEvent("13268");

            sdpObject.put("type", "Answer");
            CountlyUtil.recordEvent("13224", sdp.description);
            sdpObject.put("sdp", sdp.description);
            jsonBody.put("option", 2);
          }
          String jsonSDP = sdpObject.toString();

          jsonBody.put("cid", Long.parseLong(cid));

          // The inner SDP JSON is Base64 wrapped so the SDP text survives as one string field;
          // Base64.DEFAULT also adds line breaks.
          jsonBody.put("client_sdp", Base64.encodeToString(jsonSDP.getBytes(), Base64.DEFAULT));
          LogUtils.d(TAG, "request = " + jsonBody.toString() + "; jsonSDP=" + jsonSDP);
        } catch (JSONException e) {
          LogUtils.e(TAG, "error = " + e.getMessage());
          //请求参数生成失败
          CountlyUtil.recordEvent("13217");
          // A body that cannot be built fails the connection through the adapter, and returns
          // before any request is queued.
          if (isAskOffer) {
            CountlyUtil.recordEvent("13264", e.getMessage());

          } else {
            CountlyUtil.recordEvent("13270", e.getMessage());
          }
          rtcPlayer.getmHmRtcAdapter().connectFailedInternal("rtc sdp connect error   (isAskOffer = " + isAskOffer + ")  msg = " + e.getMessage());
          return;
        }
        JsonObjectRequest request = new JsonObjectRequest(url, jsonBody, (JSONObject response) -> {
          try {
            LogUtils.d(TAG, response.toString());
            // 解析结果, 判断是否请求成功
            String resultObject = response.optString("ret");
            // "ret" holds a JSON string that must be parsed again; only a "result" of 0 counts as
            // success.
            int errorCode = new JSONObject(resultObject).optInt("result");
            if (errorCode == 0) {//成功
              if (isAskOffer) {
                CountlyUtil.recordEvent("13241");
                // On success the server's offer arrives Base64 encoded in "gsproxy_sdp". It is
                // decoded to JSON, and its "sdp" field becomes the remote OFFER handed to the
                // adapter.
                String gsproxySdp = response.optString("gsproxy_sdp");
                CountlyUtil.recordEvent("13263", gsproxySdp);
                String gsproxySdp2 = new String(Base64.decode(gsproxySdp.getBytes(), Base64.DEFAULT));
                JSONObject sdpJsonObject = new JSONObject(gsproxySdp2);
                CountlyUtil.recordEvent("13221");
                CountlyUtil.recordEvent("13222");
                SessionDescription offer = new SessionDescription(SessionDescription.Type.OFFER, sdpJsonObject.optString("sdp"));
                if (rtcPlayer.getmHmRtcAdapter() != null) {
                  rtcPlayer.getmHmRtcAdapter().onRemoteDescription(offer);
                } else {
                  LogUtils.e(TAG, "peerConnectionClient is null ");
                }
              } else {
                // A successful answer post only records events; nothing else needs to happen
                // locally.
                CountlyUtil.recordEvent("13225");
                CountlyUtil.recordEvent("13269");
              }
            } else {//失败
              if (isAskOffer) {
                CountlyUtil.recordEvent("13264", "errorCode = " + errorCode);
                CountlyUtil.recordEvent("13220");

              } else {
                CountlyUtil.recordEvent("13270", "errorCode = " + errorCode);
              }
              CountlyUtil.recordEvent("13217");
              LogUtils.e(TAG, "rtc sdp connect errorCode = " + errorCode);
              // A non-zero result, a malformed reply and a network error below all end in
              // connectFailedInternal, so the adapter treats any failed exchange as a failed
              // connection.
              rtcPlayer.getmHmRtcAdapter().connectFailedInternal("rtc sdp connect error   (isAskOffer = " + isAskOffer + ") errorCode = " + errorCode);
            }
          } catch (JSONException e) {
            if (isAskOffer) {
              CountlyUtil.recordEvent("13264", e.getMessage());

              CountlyUtil.recordEvent("13220");
            } else {
              CountlyUtil.recordEvent("13270", e.getMessage());
            }
            CountlyUtil.recordEvent("13217");
            LogUtils.e(TAG, "rtc sdp connect error =" + e.getMessage(), e);
            rtcPlayer.getmHmRtcAdapter().connectFailedInternal("rtc sdp connect error   (isAskOffer = " + isAskOffer + ") msg = " + e.getMessage());
          }
        }, (VolleyError error) -> {
          if (isAskOffer) {
            CountlyUtil.recordEvent("13264", error.getMessage());
            CountlyUtil.recordEvent("13220");
          } else {
            CountlyUtil.recordEvent("13270", error.getMessage());
          }
          CountlyUtil.recordEvent("13217");
          LogUtils.e(TAG, "rtc sdp connect error =" + error.getMessage(), error);
          rtcPlayer.getmHmRtcAdapter().connectFailedInternal("rtc sdp connect error   (isAskOffer = " + isAskOffer + ") msg = " + error.getMessage());
        });
        HmNetWorkManager.getRequestQueue().add(request);
      }
    });
    rtcPlayer.getmHmRtcAdapter().registerProtoUtilsCallback(new HmProtoCallback() {
      @Override
      public byte[] handleProtoResult(RtcProtoBufUtil.StatusType statusType) {
        // The reply is built from GSSDK STATUS_HIDE through ProtoBufUtil, whatever statusType the
        // adapter passes in.
        GSSDK.StatusType statusType1 = GSSDK.StatusType.STATUS_HIDE;
        RtcProtoBufUtil.StatusType targetType = RtcProtoBufUtil.StatusType.STATUS_HIDE;
        return ProtoBufUtil.getIMStatusData(statusType1);
      }
    });

  }

  @Override
  public String getStreamingDomain() {
    if (!TextUtils.isEmpty(mCoTurnUrl)) {
      // Three parts take the middle one, so "turn:host:3478" gives "host". With more parts the
      // first prefix and the last suffix are removed, so "turn:a:b:c:3478" gives "a:b:c". An empty
      // URL or one without a colon returns null.
      String[] arr = mCoTurnUrl.split(":");
      if (arr.length == 3) {
        return arr[1];
      } else if (arr.length > 1) {
        return mCoTurnUrl.replace(arr[0] + ":", "").replace(":" + arr[arr.length -1], "");
      }
    }
    return null;
  }

  @Override
  public void connectAccProxy(String wsUrl, int serverPort, String key, String userId) {
    if (isPlayerNull()) {
      return;
    }
    rtcPlayer.connectAccProxy(wsUrl, serverPort, key, userId);

  }

  @Override
  public void disconnectAccProxy() {
    if (isPlayerNull()) {
      return;
    }
    rtcPlayer.disconnectAccProxy();
  }

  @Override
  public void setHmFrameCallback(HmFrameCallback hmFrameCallback) {
    if (isPlayerNull()) {
      return;
    }
    rtcPlayer.setHmFrameCallback(hmFrameCallback);
  }

  @Override
  public void changeRenderRotation(int degrees) {
    if ( rtcPlayer == null) {
      return;
    }
    // The render view is cast to IRenderView to reach rotation and layout calls beyond
    // IRenderViewBase.
    IRenderView renderView = (IRenderView)rtcPlayer.getRenderView();
    if (renderView == null) {
      return;
    }

    // A listener that runs after the next layout pass compares the render view's size with the
    // view's display size and asks for one more layout if they differ. It removes itself only when
    // both views exist.
    renderView.getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
      @Override
      public void onGlobalLayout() {
        if (renderView != null && ijkVideoView != null) {
          int width = renderView.getView().getWidth();
          int height = renderView.getView().getHeight();

          int videoWidth = ijkVideoView.getmShowWidth();
          int videoHeight = ijkVideoView.getmShowHeight();
          LogUtils.d(HmScreenMonitor.TAG, "onGlobalLayout: " +  width + "; " + height + "-----" + videoWidth + "; " + videoHeight);

          if (videoWidth != width || videoHeight != height) {
            LogUtils.d(HmScreenMonitor.TAG, "onGlobalLayout: request layout");
            renderView.requestLayout();
          }
          renderView.getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
      }
    });

    // The listener is registered before rotating, so it sees the layout that this rotation and
    // requestLayout cause.
    renderView.setVideoRotation(degrees);
    renderView.requestLayout();
  }

  @Override
  public void onReceiveMetaInfos(Map<String, List<ResolutionInfo>> resolutionInfoMap) {
    AbsIjkVideoView ijkVideoView = this.ijkVideoView;
    if (ijkVideoView == null) {
      return;
    }
    // Only the "WEBRTC" entry is used. The list is re-applied with the current resolution id only
    // when both exist, which keeps the selection aligned with the new metadata.
    ijkVideoView.setmResolutionList(resolutionInfoMap.get("WEBRTC"));
    if (ijkVideoView.getResolutionList() != null && ijkVideoView.getCurrenteResolutionID() != null) {
      ijkVideoView.setResolutionList(ijkVideoView.getResolutionList(), ijkVideoView.getCurrenteResolutionID(), false, false);
    }
  }

  @Override
  public boolean isDatachannelEnable() {
    if (rtcPlayer.inputDatachannelEnable()) {
      return true;
    }
    return false;
  }

  @Override
  public void enableShareStream(boolean isEnabled) {
    BaseRtcPlayer play = rtcPlayer;

    if(play != null) {
      play.enableShareStream(isEnabled);
    } else {
      LogUtils.e(TAG, "enableShareStream failed because rtcPlayer=null");
    }
  }

  @Override
  public boolean sendEventByDataType(int type, byte[] data) {
    if (rtcPlayer.getmHmRtcAdapter() == null) {
      LogUtils.e(TAG, "RtcAdapter is null");
      return false;
    }

    // The adapter reports -1 for a failed send, which becomes false here.
    return rtcPlayer.getmHmRtcAdapter().sendToRemoteInput(type, data) != -1;
  }

  @Override
  public int sendLargeData(byte[] bytes, PrivilinDataChannel.Listener sendListener) {
    if (rtcPlayer.getmHmRtcAdapter() == null) {
      LogUtils.e(TAG, "RtcAdapter is null");
      return -1;
    }

    // Returns -1 when no adapter exists; otherwise the adapter's block-send result is passed on.
    return rtcPlayer.getmHmRtcAdapter().x86SendLargeDataBlcok(bytes, sendListener);
  }

  public void turnDownSound() {
    if (isPlayerNull()) {
      return;
    }
    rtcPlayer.turnDownSound();
  }

  @Override
  public boolean isPlaying() {
    if(isPlayerNull()){
      return false;
    }
    return rtcPlayer.isPlaying();
  }

  @Override
  public boolean isMatchStreamType(PlayStreamPayloadData payloadData) {
    if (null == ijkVideoView || null == payloadData) {
      return false;
    }
    // Only the exact, case-sensitive "WEBRTC" matches. The result is also stored in the view's
    // cloud play info when that exists.
    boolean isMatch = "WEBRTC".equals(payloadData.streamType);
    if (null != ijkVideoView.getCloudPlayInfo()) {
      ijkVideoView.getCloudPlayInfo().isMatchStreamType = isMatch;
    }else {
      LogUtils.d(TAG,"cloudPlayInfo == null,can't set ijkVideoView.getCloudPlayInfo().isMatchStreamType = isMatch");
    }
    return isMatch;
  }

  @Override
  public boolean isValidate(PlayStreamPayload playStreamPayload) {
    if(playStreamPayload == null){
      return false;
    }
    PlayStreamPayloadData data = playStreamPayload.data;
    if(data == null){
      return false;
    }
    WebRtcInfo webRtcInfo = data.webRtcInfo;
    if(webRtcInfo == null){
      return false;
    }
    String signalUrl = webRtcInfo.signalUrl;
    String coTurnUrl = webRtcInfo.coTurnUrl;
    String roomId = webRtcInfo.roomId;

    // Only webRtcInfo is checked: a payload is valid when signalUrl, coTurnUrl and roomId are all
    // non-empty.
    return !(TextUtils.isEmpty(signalUrl) || TextUtils.isEmpty(coTurnUrl) || TextUtils.isEmpty(roomId));
  }

  public boolean isPlayerNull(){
    if(rtcPlayer == null){
      LogUtils.e(TAG, "rtcPlayer is null");
      // Each null hit is both logged and recorded, so every early return taken through this check
      // is counted.
      CountlyUtil.recordEvent("12200","rtcPlayer is null");
      return true;
    }
    return false;
  }

  public RtcPlayer getRtcPlayer() {
    return rtcPlayer;
  }

  @Override
  public boolean isSupportFirstFrameOptimization() {
    return true;
  }

  @Override
  public void releaseNotStop() {
    if(isPlayerNull()){
      return;
    }
    AbsIjkVideoView ijkVideoView = this.ijkVideoView;
    // When the view or its frame proxy is missing, the player is not stopped either; the whole
    // sequence is skipped.
    if(ijkVideoView == null || ijkVideoView.getmFrameDataProxy() == null){
      return;
    }
    // The stream is stopped before the frame callback is detached and the proxy reset, and the X86
    // upload is stopped last.
    rtcPlayer.stopPlay();
    ijkVideoView.getmFrameDataProxy().setHmFrameCallback(null);
    ijkVideoView.getmFrameDataProxy().reset();
    ijkVideoView.stopUploadX86();
  }

  @Override
  public void release() {
    if (isPlayerNull()) {
      return;
    }
    AbsIjkVideoView ijkVideoView = this.ijkVideoView;
    if (ijkVideoView == null || ijkVideoView.getmFrameDataProxy() == null) {
      return;
    }
    // Same order as releaseNotStop: stop the player, detach and reset the frame proxy, then stop
    // the X86 upload.
    rtcPlayer.stopPlay();
    ijkVideoView.getmFrameDataProxy().setHmFrameCallback(null);
    ijkVideoView.getmFrameDataProxy().reset();
    ijkVideoView.stopUploadX86();
  }

  @Override
  public void handleSpecialBundle(Bundle state) {
    if (state != null && ijkVideoView != null) {
      // The "sei" value defaults to 0 when absent and is then clamped to 0..1, so 5 becomes 1 and
      // -2 becomes 0.
      ijkVideoView.setmSeiDataSwitch(state.getInt("sei",0));

      LogUtils.d(TAG,"sei data-> app sei: " + ijkVideoView.getmSeiDataSwitch());
      ijkVideoView.setmSeiDataSwitch(Math.max(ijkVideoView.getmSeiDataSwitch(), 0));
      ijkVideoView.setmSeiDataSwitch(Math.min(ijkVideoView.getmSeiDataSwitch(), 1));

      LogUtils.d(TAG,"sei data-> app sei after check: " + ijkVideoView.getmSeiDataSwitch());
    }

  }

  @Override
  public boolean switchBandWidthDetection(boolean isEnable) {
    BaseRtcPlayer play = rtcPlayer;

    if(play == null) {
      LogUtils.e(TAG, "switchBandWidthDetection rtcPlayer is null");
      return false;
    }

    // Returns false when no player exists; otherwise the player's result for the toggle is
    // returned.
    return rtcPlayer.switchBandWidthDetection(isEnable);
  }

  @Override
  public void switchMobileNetworkTransport(boolean isMobileTransport) {
    if(isPlayerNull()){
      return;
    }
    rtcPlayer.switchMobileNetworkTransport(isMobileTransport);
  }

  @Override
  public void setColorMode(ColorMode colorMode, ColorModeListener colorModeListener) {
    if(this.rtcPlayer != null) {
      this.rtcPlayer.setColorMode(colorMode, colorModeListener);
    } else {
      LogUtils.d(TAG, "setColorMode play is not init");
      // Without a player, the listener still gets a failure result instead of waiting for a reply
      // that will not come.
      if (colorModeListener != null) {
        colorModeListener.onColorModeResult(false, "setColorMode play is not init");
      }
    }
  }

  @Override
  public void setHmStreamerIPCallback(HmStreamerIPCallback mStreamerIPCallback) {
    if(isPlayerNull()){
      return;
    }
    rtcPlayer.setHmStreamerIPCallback(mStreamerIPCallback);
  }

  @Override
  public void setInputPingPongMs(int pingPongMs) {
    if(rtcPlayer == null) {
      LogUtils.e(TAG, "setStreamingCallback rtcPlayer is null");
      return;
    }
    // Also called from onClockDiffChange, so the player receives both direct settings and
    // clock-diff updates.
    rtcPlayer.setInputPingPongMs(pingPongMs);
  }

  @Override
  public void setHmcpVideoPlayerListener(HmcpVideoPlayerListener listener) {
    if(isPlayerNull()){
      return;
    }
    // Forwards the listener to the player; nothing is stored here.
    rtcPlayer.setHmcpVideoPlayerListener(listener);
  }
}
