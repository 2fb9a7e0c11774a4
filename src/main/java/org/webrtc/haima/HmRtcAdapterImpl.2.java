package org.webrtc.haima;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import org.zallenor.Logging;
import org.zallenor.PeerConnection;
import org.zallenor.SessionDescription;
import org.zallenor.ShareStreamingManager;
import org.zallenor.StatsReport;
import org.zallenor.SurfaceViewDsRenderer;
import org.zallenor.SurfaceViewRenderer;
import org.zallenor.TextureViewDsRenderer;
import org.zallenor.TextureViewRenderer;
import org.zallenor.VideoSink;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.haima.beans.GamePlatformType;
import org.webrtc.haima.camera.HmCameraManager;
import org.webrtc.haima.camera.HmCameraSettings;
import org.webrtc.haima.countly.RtcCountlyUtil;
import org.webrtc.haima.listeners.HmGSCallback;
import org.webrtc.haima.util.ExceptionUtils;

public class HmRtcAdapterImpl implements PeerConnectionClient.PeerConnectionEvents,
        AppRTCClient.SignalingEvents,
        ShareStreamingManager.KeyFrameRequestCallBack,
        WebSocketSignalClient.IWebSocketSignalClientEvent {
  private static final String TAG;

  private static HmCountlyEventRecorderCallback sgCountlyEventRecorderCallback;

  private boolean isReceivedStreamerAvDelayInfo;

  private void processRunOnUiThread(int msgWhat, Object object, Bundle data)
  {
    synchronized (mMainHandlerLock) {
      if (mMainHandler == null){
        Logging.e(TAG, "Fatal error: mMainHandler is null when processRunOnUiThread.");
        RtcCountlyUtil.recordEvent(12200,
                "mMainHandler is null when processRunOnUiThread");
        return;
      }
    }
    // The null check guards mMainHandler, but the message is sent through sMainHandler; both must
    // be set for delivery, and the check only holds while the lock is held.
    Message message = sMainHandler.obtainMessage(msgWhat);
    message.obj = object;
    message.setData(data);
    sMainHandler.sendMessage(message);
  }


  private Object mMainHandlerLock = new Object();
  private Handler mMainHandler;
  private HmGSCallback gsCallback;
  private boolean isCalled = false;
  private long mFrameWidth = 0;
  private long mFrameHeigh = 0;

  private void receiveFrameResolution(long frameWidth, long frameHeigh) {
    // A new resolution clears isCalled so callbackFrameResolution reports again; an unchanged
    // resolution leaves the flag as it was.
    if (mFrameWidth != frameWidth || mFrameHeigh != frameHeigh) {
      isCalled = false;
    }
    mFrameWidth = frameWidth;
    mFrameHeigh = frameHeigh;

    callbackFrameResolution();
  }

  private void remoteSdpOperate(SessionDescription sdp, boolean isOffer) {
    if (gsCallback == null) {
      Logging.e(TAG, "gsCallback is null");
      return;
    }
    gsCallback.callBackToSaasSdk(sdp, isOffer);
  }

  private SurfaceViewRenderer mSurfaceRenderer; //渲染序列
  private TextureViewRenderer mTextureRenderer; //渲染序列
  private SurfaceViewDsRenderer mSurfaceDsRenderer; //渲染序列
  private TextureViewDsRenderer mTextureDsRenderer; //渲染序列
  private VideoSink mLocalPreviewRenderer;

  private void renderRelease() {
    if (mSurfaceDsRenderer != null) {
      Logging.d(TAG, "renderRelease: thread = " + Thread.currentThread() + " ,mSurfaceDsRenderer = " + mSurfaceDsRenderer);
      // Hiding the downscaling renderers before release keeps the view from showing a stale frame;
      // the plain renderers are released without a visibility change.
      mSurfaceDsRenderer.setVisibility(View.GONE);
      mSurfaceDsRenderer.release();
      mSurfaceDsRenderer = null;
    }
    if (mSurfaceRenderer != null) {
      Logging.d(TAG, "renderRelease: thread = " + Thread.currentThread() + " ,mSurfaceRenderer = " + mSurfaceRenderer);
      mSurfaceRenderer.release();
      mSurfaceRenderer = null;
    }
    if (mTextureDsRenderer != null) {
      Logging.d(TAG, "renderRelease: thread = " + Thread.currentThread() + " ,mTextureDsRenderer = " + mTextureDsRenderer);
      mTextureDsRenderer.setVisibility(View.GONE);
      mTextureDsRenderer.release();
      mTextureDsRenderer = null;
    }
    if (mTextureRenderer != null) {
      Logging.d(TAG, "renderRelease: thread = " + Thread.currentThread() + " ,mTextureRenderer = " + mTextureRenderer);
      mTextureRenderer.release();
      mTextureRenderer = null;
    }

    // The local preview is only released when upload video is enabled; only the two known renderer
    // types are released and cleared, any other sink stays referenced.
    if (HmRtcGlobalConfig.rtc_upload_video_on) {
      if (mLocalPreviewRenderer instanceof SurfaceViewRenderer) {
        ((SurfaceViewRenderer) mLocalPreviewRenderer).release();
        mLocalPreviewRenderer = null;
      } else if (mLocalPreviewRenderer instanceof TextureViewRenderer) {
        ((TextureViewRenderer) mLocalPreviewRenderer).release();
        mLocalPreviewRenderer = null;
      }
    }

    if (mJankTool != null) {
      mJankTool.destroy();
      mJankTool = null;
    }
  }


  private WeakReference<Context> mContextRef;
  @Nullable
  private SocketIORTCClient appRtcClient;
  private WebSocketRTCClient mWebSocketClient;
  private AppRTCClient.RoomConnectionParameters roomConnectionParameters;

  @Nullable
  private Handler statsThreadHandler;
  private Object statsHandlerLock = new Object();

  @Nullable
  private PeerConnectionClient peerConnectionClient;

  private Handler sMainHandler;
  private GamePlatformType mGamePlatformType;
  private int TIMEOUT_WEBSOCKET_CHECK = 1000;

  private List<PeerConnection.IceServer> iceServers = new ArrayList<>();

  private long callStartedTimeMs;

  //收到的Offer sdp  过滤多余的发送，只发送第一个SDP
  private boolean mAlreadyRecvOfferSdp ;
  //收到的remote candidate  过滤多余的发送
  private List<String> mAlreadyRecvRemoteCandidates =  new ArrayList<>();

  private HmFrameDelayInfo mFrameDelayInfo; //we calc jank time by this.
  private JankStatisticsTool mJankTool;

  private HmBandWidthController mHmBandWidthController;

  public static void setCountlyEventRecorderCallback(HmCountlyEventRecorderCallback callback){
    sgCountlyEventRecorderCallback = callback;
  }

  public static void recordCountlyEvent(int ev, String value) {
    try {
      if (sgCountlyEventRecorderCallback != null) {
        sgCountlyEventRecorderCallback.recordCountlyEvent("" + ev,
                value == null ? "" : value,
            System.currentTimeMillis());
      } else {
        Logging.e(TAG, "recordCountlyEvent error  callback is empty ");
      }
    }catch (Exception ex){
      Logging.e(TAG, "recordCountlyEvent got Exception: " + ex.toString());
    }
  }

  // This is cost report
  private HmOperationDelayReport mOperationDelayReport;


  private String mCacheAccProxyIp;
  private int mCacheAccProxyPort;
  private String mCacheAccProxyUser;
  private String mCacheAccProxyPW;
  private boolean mCacheSwitchToCellularConnection;

  /**
   * Before a peer connection exists the setting is cached in mCacheSwitchToCellularConnection for
   * later use instead of being dropped.
   */
  public void SwitchToCellularConnection(boolean enable){
    if(peerConnectionClient == null)
    {
      mCacheSwitchToCellularConnection = enable;
      return;
    }
    peerConnectionClient.SwitchToCellularConnection(enable);
  }

  public boolean ConnectAccProxy(String ip, int port, String user, String pw){
    // Port must be positive; zero or negative returns false without touching the cache or the
    // connection.
    if(port <= 0){
      Logging.e(TAG, "ConnectAccProxy illegal port:" + port);
      return false;
    }
    String cacheIp = ip;
    // An empty or null ip falls back to the loopback address, so the proxy is assumed to run on
    // the device.
    if(cacheIp == null || TextUtils.isEmpty(cacheIp)){
      cacheIp = "127.0.0.1";
    }
    Logging.i(TAG, "ConnectAccProxy ip:" + cacheIp + " port:" + port);
    // Without a peer connection the proxy parameters are cached and true is returned even though
    // nothing is connected yet.
    if(peerConnectionClient == null)
    {
      mCacheAccProxyIp = cacheIp;
      mCacheAccProxyPort = port;
      mCacheAccProxyUser = user;
      mCacheAccProxyPW = pw;
      return true;
    }
    peerConnectionClient.ConnectAccProxy(cacheIp, port, user, pw);
    return true;
  }
  public void DisconnectAccProxy(){

    Logging.i(TAG, "DisconnectAccProxy");
    if(peerConnectionClient != null)
      peerConnectionClient.DisconnectAccProxy();

    // The cache is cleared even when a live connection existed, so a later peer connection will
    // not reconnect to the old proxy.
    mCacheAccProxyIp = "";
    mCacheAccProxyPort = 0;
    mCacheAccProxyUser = "";
    mCacheAccProxyPW = "";
  }

  /**
   * Sets the listener for operation delay events.
   */
  public void SetOperationDelayEvent(IOperationDelayEvent iOperationDelayEvent) {
    if (mOperationDelayReport != null) {
      mOperationDelayReport.setOperationDelayEvent(iOperationDelayEvent);
    }
  }

  public void changeCameraCaptureFormat(HmCameraSettings cameraSettings) {
    HmCameraManager.getInstance().changeCameraCaptureFormat(cameraSettings);
  }

  private boolean postRunnableToThread(Runnable r)
  {
    synchronized (mMainHandlerLock) {
      // Returns false when the handler is gone, letting callers know the runnable was not queued.
      if (mMainHandler == null)
        return false;
      mMainHandler.post(r);
    }
    return true;
  }

  private boolean postRunnableToStatThread(Runnable r)
  {
    synchronized (statsHandlerLock) {
      if (statsThreadHandler == null)
        return false;
      statsThreadHandler.post(r);
    }
    return true;
  }

  private boolean postRunnableToUiThread(Runnable r)
  {
    synchronized (mMainHandlerLock) {
      if (mMainHandler == null) {
        Logging.e(TAG, "Fatal error: mMainHandler is null when postRunnableToUiThread.");
        return false;
      }
    }
    // Returns true even when sMainHandler is null and nothing was posted; only mMainHandler
    // decides the result.
    if(sMainHandler != null) {
      sMainHandler.post(r);
    }
    return true;
  }

  private void startCall() {

    callStartedTimeMs = System.currentTimeMillis();
    // Per-call duplicate filters are reset so the first offer and each remote candidate of this
    // call are accepted again.
    mAlreadyRecvOfferSdp = false;
    mAlreadyRecvRemoteCandidates.clear();

    // Start room connection.
    try {
      // X86 platforms create the peer connection directly with the stored ICE servers and skip
      // signaling; otherwise the WebSocket client takes precedence over the socket.io client.
      if (mGamePlatformType == GamePlatformType.X86) {
        Logging.d(TAG, "creating PeerConnection by X86");
        createPeerConnectionInternal(iceServers);
      } else {
        if (mWebSocketClient != null) {
          mWebSocketClient.connect();
          synchronized (mMainHandlerLock) {
            if (mMainHandler != null) {
              // A delayed check runs TIMEOUT_WEBSOCKET_CHECK milliseconds (1000) after connecting
              // to watch the WebSocket state.
              mMainHandler.postDelayed(mWSClientCheckRunable, TIMEOUT_WEBSOCKET_CHECK);
            }
          }
        } else if (appRtcClient != null) {
          appRtcClient.connectToRoom(roomConnectionParameters);
        }
      }
    } catch (Exception e) {
      throwExceptionMsg("connectToRoom-->" + ExceptionUtils.toString(e));
    }
  }

  public void connectFailedInternal(String reason){

    RtcCountlyUtil.recordEvent(13217, reason);

    Context context = mContextRef == null ? null :mContextRef.get();
    // With no live context the failure is still recorded, but no UI notification is posted.
    if (context == null){
      Logging.e(TAG,"Fatal error: context is null when connectFailedInternal.");
      return;
    }

    processRunOnUiThread(1, reason, null);
  }

  private void updateAvailableBandWidth(long kbps) {
    try {
      if (mHmBandWidthController != null) {
        mHmBandWidthController.onUpdateAvailableBandWidth(kbps);
      }
    } catch (Exception e) {
    }
  }

  private void parseStreamerWeaklyInfo(String streamerWeaklyInfo) {
    if (weaklyNetworkReport == null) {
      Logging.w(TAG,"parseStreamerWeaklyInfo weaklyNetworkReport null");
      return;
    }

    int remoteToLocalClockOffset = weaklyNetworkReport.getRemoteToLocalClockOffset();
    // Integer.MAX_VALUE marks that no server timestamp was obtained yet, so streamer times cannot
    // be mapped to the local clock and the sample is dropped.
    if (remoteToLocalClockOffset == Integer.MAX_VALUE) { //streamer端支持上报弱网信息，客户端没有获取到服务器时间戳，则客户端不支持解析弱网信息；
      Logging.w(TAG, "parseStreamerWeaklyInfo client has not remoteToLocalClockOffset");
      return;
    }

    //streamerWeaklyInfo格式：pts,qs,wl,bwest,avgBitRate,wl_i:stat_i;wl_i:stat_i;wl_i:stat_i....
    //第一部分：pts,qs,wl,bwest,avgBitRate：以逗号分割
    //第二部分：wl_i:stat_i;wl_i:stat_i;wl_i:stat_i：以分号分割,该部分不一定存在；
    if (streamerWeaklyInfo == null || streamerWeaklyInfo.isEmpty()) {
      Logging.w(TAG,"parseStreamerWeaklyInfo streamerWeaklyInfo null or empty");
      return;
    }

    //策略：丢弃开始若干周期的弱网信息，以便和服务器数据一起采样；
    ++streamerWeaklyInfoCount;
    if (streamerWeaklyInfoCount <= WeaklyNetworkReport.START_STREAMER_WEAKLY_INFO) {
      return;
    }

    String[] infos = streamerWeaklyInfo.split(",");
    // The payload splits on commas into pts, qs, wl, bwest, avgBitRate and an optional sixth
    // field, so 5 or 6 parts is the only accepted shape; the sixth field must itself contain no
    // commas.
    if (infos.length < 5 || infos.length > 6) { //解析后长度不在5到6之间，则格式不对；
      Logging.w(TAG, "parseStreamerWeaklyInfo length is not right");
      return;
    }
    // Streamer timestamps are shifted into local clock time by adding the offset, e.g. offset 1200
    // and pts 50000 give 51200; a non-numeric field throws NumberFormatException, which the caller
    // catches and logs.
    WeaklyNetworkReport.StreamerWeaklyNetInfo streamerWeaklyNetInfo =
        new WeaklyNetworkReport.StreamerWeaklyNetInfo(remoteToLocalClockOffset + Long.parseLong(infos[0]),
            Long.parseLong(infos[1]), Long.parseLong(infos[2]),Long.parseLong(infos[3]),
            Long.parseLong(infos[4]));
    if (infos.length < 6) {
      weaklyNetworkReport.addStreamerWeaklyNetInfo(streamerWeaklyNetInfo);
      return;
    }

    // Each bandwidth-estimate pair is "time:value"; pairs that do not split into exactly two parts
    // are skipped rather than aborting the whole sample.
    String[] bweInfos = infos[5].split(";");
    for (String bweInfo : bweInfos) {
      String[] infoSplit = bweInfo.split(":");
      if (infoSplit.length != 2) {
        Logging.d(TAG, "parseStreamerWeaklyInfo bwe bandwidth or time error");
        continue;
      }
      streamerWeaklyNetInfo.addBweInfo(remoteToLocalClockOffset + Long.parseLong(infoSplit[0]), Long.parseLong(infoSplit[1]));
    }
    weaklyNetworkReport.addStreamerWeaklyNetInfo(streamerWeaklyNetInfo);
    if (HmRtcGlobalConfig.rtcEnableVideoFrameElapsedTimeReport) {
      processRunOnUiThread(53, infos[5], null);
    }
  }

  Boolean currentConnectStatus = false;
  private void parseStreamerInfo(StatsReport.Value[][] fieldTrials) {
    if(fieldTrials == null){
      Logging.d(TAG, "parseStreamerInfo values null");
      return;
    }

    // Stats are ignored until the connection is reported as up, so pre-connect values never reach
    // the delay and jank info.
    if(!currentConnectStatus)
      return;

    for(StatsReport.Value[] values : fieldTrials) {

      if(values == null){
        Logging.d(TAG, "parseStreamerInfo val null");
        continue;
      }

      // Every field is wrapped so one bad value skips only that field; unknown names fall through
      // to the jank info.
      for (StatsReport.Value value : values) {
        try {
          if ("available_bw_kbps".equals(value.name)) {
            long bandwidth = getLong(value.value, -1);
            updateAvailableBandWidth(bandwidth);
          } else if ("inputFps".equals(value.name)) {
            mFrameDelayInfo.setStreamerInputFps(getStreamerStatLong(value.value));
          } else if ("sendFps".equals(value.name)) {
            mFrameDelayInfo.setStreamerSendFps(getStreamerStatLong(value.value));
          } else if ("sendKbps".equals(value.name)) {
            mFrameDelayInfo.setStreamerSendKbps(getStreamerStatLong(value.value));
          } else if ("audioCaptureDelay".equals(value.name)) {
            try {
              mFrameDelayInfo.setAudioCaptureDelay(adjustAvDelayInfo("audio capture delay", Integer.parseInt(value.value), HmRtcGlobalConfig.hmRtcAvDelaySdk.mAudioCaptureParameters));
            } catch (Exception e) {
              Logging.w(TAG, "parseStreamerInfo audioCaptureDelay value is illegal");
            }
            // The flag is set even when the value fails to parse, marking only that the streamer
            // sends delay info at all.
            isReceivedStreamerAvDelayInfo = true;
          } else if ("audioEncodeDelay".equals(value.name)) {
            try {
              mFrameDelayInfo.setAudioEncodeDelay(adjustAvDelayInfo("audio encode delay", Integer.parseInt(value.value), HmRtcGlobalConfig.hmRtcAvDelaySdk.mAudioEncodeParameters));
            } catch (Exception ex) {
              Logging.w(TAG, "audioEncodeDelay value is illegal");
            }
          } else if ("streamerWeaklyNet".equals(value.name)) {
            if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
              Logging.d(TAG, "streamerWeaklyNet:" + value.value);
            }

            try {
              this.parseStreamerWeaklyInfo(value.value);
            } catch (Exception e) {
              Logging.w(TAG, "parseStreamerWeaklyInfo streamerWeaklyNet exception:" + e.toString());
            }
          } else {
            mFrameDelayInfo.fillJankInfo(value.name, value.value);
          }
        } catch (Exception e) {
        }
      }
    }
  }

  //collect send message operation summary
  private void reportSendMessage(String socketURL, String event, JSONObject data) {
    // Only answer, join and candidate events are reported; any other event is ignored.
    String dataStr = "";
    if("answer".equalsIgnoreCase(event)){
      if (data != null) {
        try {
          dataStr = data.getString("sdp");
        } catch (JSONException e) {
          RtcCountlyUtil.
              recordErrorEvent("parse answer sdp-->" +
                      ExceptionUtils.toString(e));
        }
      }
      RtcCountlyUtil.recordEvent(13224, dataStr);
      return;
    }
    if("join".equalsIgnoreCase(event)){
      RtcCountlyUtil.recordEvent(13221);
      return;
    }
    if("candidate".equalsIgnoreCase(event)){
      try{
        // Unlike the answer branch, data is not null-checked here, so a null payload throws
        // NullPointerException out of this method.
        dataStr = data.getString("candidate");
      }catch (JSONException e) {
        e.printStackTrace();
      }
      RtcCountlyUtil.recordEvent(13226, dataStr);
      return;
    }
  }

  private WeaklyNetworkReport weaklyNetworkReport;
  private int streamerWeaklyInfoCount;
}
