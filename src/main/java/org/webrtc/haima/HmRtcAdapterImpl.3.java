package org.webrtc.haima;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.zallenor.AndroidVideoDecoder;
import org.zallenor.DirectSurfaceVideoDecoder;
import org.zallenor.IceCandidate;
import org.zallenor.Logging;
import org.zallenor.RendererCommon;
import org.zallenor.SessionDescription;
import org.zallenor.ShareStreamingManager;
import org.zallenor.SurfaceViewDsRenderer;
import org.zallenor.SurfaceViewRenderer;
import org.zallenor.TextureViewDsRenderer;
import org.zallenor.TextureViewRenderer;
import org.zallenor.VideoFrame;
import org.zallenor.VideoSink;
import org.zallenor.audio.WebRtcAudioTrack;
import org.json.JSONObject;
import org.webrtc.haima.audio.HmAudioManager;
import org.webrtc.haima.beans.CameraConfig;
import org.webrtc.haima.beans.GamePlatformType;
import org.webrtc.haima.camera.HmCameraManager;
import org.webrtc.haima.camera.HmCameraSettings;
import org.webrtc.haima.countly.RtcCountlyUtil;
import org.webrtc.haima.listeners.HmGSCallback;
import org.webrtc.haima.listeners.HmPermissionHandler;
import org.webrtc.haima.listeners.HmProtoCallback;
import org.webrtc.haima.util.ExceptionUtils;
import org.webrtc.haima.util.RtcProtoBufUtil;

public class HmRtcAdapterImpl implements AppRTCClient.SignalingEvents,
                                         PeerConnectionClient.PeerConnectionEvents,
                                         WebSocketSignalClient.IWebSocketSignalClientEvent,
                                         ShareStreamingManager.KeyFrameRequestCallBack {
  private final static String TAG;
  private static HmCountlyEventRecorderCallback sgCountlyEventRecorderCallback;
  private static HmRtcAdapterImpl mInstance;
  private static Object mInstanceLock;
  private Object mStreamerCallbackLock = new Object();
  private Object mPlayerCallbackLock = new Object();
  private Object mSignalHttpSwitchToSignalV1V2Lock = new Object();
  private GamePlatformType mGamePlatformType;
  private List<String> mAlreadyRecvRemoteCandidates = new ArrayList<>();
  private boolean mAlreadyRecvOfferSdp;
  private WeakReference<Context> mContextRef;
  private HmPlayerCallback mPlayerCallback;
  private HmStreamerCallback mStreamerCallback;
  private CameraConfig mCameraConfig;
  private HmGSCallback gsCallback;
  @Nullable
  private SocketIORTCClient appRtcClient;
  @Nullable
  private PeerConnectionClient peerConnectionClient;
  private int owner;
  private long mFrameHeigh, mFrameWidth;
  private Handler sMainHandler;
  private boolean isCalled;
  private HmFrameDelayInfo mFrameDelayInfo;
  private ArrayList<String> weaklyNetworkReportList = new ArrayList<>();
  private HmBandWidthController mHmBandWidthController;
  private TextureViewDsRenderer mTextureDsRenderer;
  private TextureViewRenderer mTextureRenderer;
  private SurfaceViewDsRenderer mSurfaceDsRenderer;
  private SurfaceViewRenderer mSurfaceRenderer;

  private String mGSUrl;

  private boolean viewSwitchHappened;

  HmRtcAdapterImpl myself = this;

  @Override
  public void onWebSocketRemoteDescription(final SessionDescription sdp) {
    // Both events are recorded before the context check, so they are logged even when the offer is
    // then dropped.
    RtcCountlyUtil.recordEvent(13222, sdp.description);
    RtcCountlyUtil.recordEvent(13595, "signalv2");

    Context context = mContextRef == null ? null : mContextRef.get();
    if (context == null) {
      Logging.e(TAG, "Fatal error: context is null when onRemoteDescription.");
      RtcCountlyUtil.recordEvent(12200, "Context is null when onRemoteDescription");
      return;
    }
    // The offer is applied on the worker thread; if the post fails, nothing is applied and the UI
    // step at the end is skipped too.
    if (!postRunnableToThread(new Runnable() {
      @Override
      public void run() {
        try {
          // Only the first offer is applied. Later offers are ignored until something clears this
          // flag.
          if (mAlreadyRecvOfferSdp) {
            Logging.e(TAG, "Already set remote description.");
            return;
          }

          // The older signaling client is released and dropped before the offer is applied, so it
          // cannot deliver a second description into the same peer connection.
          if (null != appRtcClient) {
            appRtcClient.preRelease();
            appRtcClient.disconnectFromRoom();
            appRtcClient = null;
          }

          peerConnectionClient.setRemoteDescription(sdp);

          postRunnableToUiThread(new Runnable() {
            @Override
            public void run() {
              synchronized (mStreamerCallbackLock) {
                if (mStreamerCallback != null) {
                  mStreamerCallback.onSignalV2RecvOffer();
                }
              }
            }
          });

          RtcCountlyUtil.recordEvent(13644);

          // The flag is set only after setRemoteDescription returns. If that call throws, a later
          // offer may still be applied.
          mAlreadyRecvOfferSdp = true;
          // Candidates remembered before the offer are discarded once the description is in place.
          mAlreadyRecvRemoteCandidates.clear();
        } catch (Exception e) {
          throwExceptionMsg("onRemoteDescription-->" + ExceptionUtils.toString(e));
        }
      }
    })) {
      Logging.e(TAG, "Fatal error: mMainHandler is null when onWebSocketRemoteDescription.");
      RtcCountlyUtil.recordEvent(12200, "mMainHandler is null when onWebSocketRemoteDescription");
      return;
    }
    // This runs on the calling thread right after the post, so it can happen before the worker has
    // applied the offer.
    processRunOnUiThread(3, sdp, null);
  }

  @Override
  public void onWebSocketRemoteIceCandidate(IceCandidate candidate, String devId)
  {
    onRemoteIceCandidate(candidate);
  }

  @Override
  public void onWebSocketSendMessage(String devId, JSONObject msg) {
    Context context = mContextRef == null ? null : mContextRef.get();
    if (context == null) {
      Logging.e(TAG, "Fatal error: context is null when onChannelSendMessage.");
      return;
    }
    reportSendMessage("", devId, msg);
    Bundle bundle = new Bundle();
    // The recipient is always empty on this path, and the device id travels under the "type" key.
    bundle.putString("to", "");
    bundle.putString("type", devId);
    processRunOnUiThread(9, msg, bundle);
  }

  @Override
  public void onX86DataChannelClose(Object caller) {
    // Events from a replaced peer connection are only recorded and then dropped. An identity
    // comparison decides which client is current.
    if (peerConnectionClient != caller) {
      RtcCountlyUtil.recordEvent(13586, "onX86DataChannelClose, current:" + peerConnectionClient
          + "expired:" + caller);
      return;
    }
    processRunOnUiThread(55, null, null);
  }

  @Override
  public void onX86DataChannelOpen(Object caller) {
    if (peerConnectionClient != caller) {
      RtcCountlyUtil.recordEvent(13586, "onX86DataChannelOpen, current:" + peerConnectionClient
          + "expired:" + caller);
      return;
    }
    processRunOnUiThread(54, null, null);
  }

  @Override
  public void onX86DataChannelPong(String seq, long recvTime, Object caller) {
    if (peerConnectionClient != caller) {
      RtcCountlyUtil.recordEvent(13586, "onX86DataChannelPong, current:" + peerConnectionClient
          + "expired:" + caller);
      return;
    }
    Bundle bundle = new Bundle();
    // Both values go into the bundle as strings, so the receiver must parse them back.
    bundle.putString("payload", seq + "");
    bundle.putString("recvTime", recvTime + "");
    processRunOnUiThread(56, null, bundle);
  }

  public void recordCountlyEventLocal(int eventType, String key, long nCount) {
    try {
      if (sgCountlyEventRecorderCallback != null) {
        // The event type is sent as its decimal string, and a null key becomes an empty string.
        sgCountlyEventRecorderCallback.recordCountlyEvent("" + eventType,
                                                          key == null ? "" : key,
                                                          nCount);
      } else {
        Logging.e(TAG, "recordCountlyEventLocal error " + " callback is empty ");
      }
    } catch (Exception e) {
      Logging.e(TAG, "recordCountlyEventLocal got Exception: " + e.toString());
    }
  }

  public void registerGSCallback(HmGSCallback callback) {
    gsCallback = callback;
  }

  public void registerPermissionHandler(HmPermissionHandler handler) {
    HmCameraWrapper.getInstance().registerPermissionHandler(handler);
  }

  public void registerProtoUtilsCallback(HmProtoCallback callback) {
    RtcProtoBufUtil.registerCallback(callback);
  }

  public void reportError(String error) {
    if (!TextUtils.isEmpty(error)) {
      RtcCountlyUtil.recordErrorEvent(error);
    }

    Context context = mContextRef == null ? null : mContextRef.get();
    if (context == null) {
      Logging.e(TAG, "Fatal error: context is null when reportError.");
      return;
    }
    processRunOnUiThread(0, error, null);
  }

  public void reportWeaklyNetwork(Object[] weaklyNetworkReport) {
    // Non-null strings are joined with commas, and other objects are skipped. For example, ["a",
    // null, "b"] gives "a,b". A comma is left out only after the last array element.
    String reportMsg = "";
    int length = weaklyNetworkReport.length;
    int index = -1;
    for (Object object : weaklyNetworkReport) {
      index++;

      if (object == null) {
        continue;
      }
      if (object instanceof String) {
        // The element at the last index gets no trailing comma.
        reportMsg = index == length - 1 ? reportMsg + (String) object : reportMsg + (String) object + ",";
      }
    }
    if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) Logging.d(TAG, "=reportWeaklyNetwork===16004 =" + reportMsg);
    RtcCountlyUtil.recordEvent(16004, reportMsg);
  }

  /**
   * Both decoder types are asked for a key frame, because either one may be the active decoder.
   */
  public void requestKeyFrame() {
    AndroidVideoDecoder.requestKeyFrame();
    DirectSurfaceVideoDecoder.requestKeyFrame();
  }

  /**
   * Zero size and a cleared flag mark the stream as not yet described, so the next frame size is
   * handled as new.
   */
  public void resetStreamInfo() {
    mFrameHeigh = 0;
    mFrameWidth = 0;
    isCalled = false;
  }

  public boolean sendData(byte[] data) {
    Logging.d(TAG, "sendData:" + Arrays.toString(data));
    // Without a peer connection the send is reported as failed, and nothing is queued.
    if (peerConnectionClient == null) { return false;}
    return peerConnectionClient.sendData(data);
  }

  public boolean sendText(String text) {
    if (peerConnectionClient == null) { return false;}
    return peerConnectionClient.sendText(text);
  }

  public int sendToRemoteInput(int input_type, byte[] data) {
    // A result of -1 means there is no peer connection. Other values come from the peer
    // connection.
    if (peerConnectionClient == null) { return -1;}
    return peerConnectionClient.sendToRemoteInput(input_type, data);
  }

  public void setActivityIntent(Intent intent) {
    HmCameraManager.getInstance().setActivityIntent(intent);
  }

  public void setAudioAttributes(AudioAttributes audioAttributes) {

    if (peerConnectionClient != null) {
      Logging.d(TAG, "setAudioAttributes");
      peerConnectionClient.setAudioAttributes(audioAttributes);
    } else {
      Logging.d(TAG, "Not setAudioAttributes");
    }
  }

  public void setCameraCaptureFormat(HmCameraSettings cameraSettings) {
    HmCameraManager.getInstance().setCameraCaptureFormat(cameraSettings);
  }

  public void setCameraConfig(CameraConfig cameraConfig) {
    mCameraConfig = cameraConfig;
  }

  public void setCameraMaxBitrate(int maxBitrate) {
    // The second argument selects the limit: 1 sets the maximum and 0 sets the minimum.
    HmCameraManager.getInstance().setVideoBitrate(maxBitrate, 1);
  }

  public void setCameraMinBitrate(int minBitrate) {
    HmCameraManager.getInstance().setVideoBitrate(minBitrate, 0);
  }

  public void setGSUrl(String url) {
    // The URL and the X86 platform type are set together under the switch lock, so readers holding
    // that lock never see one without the other.
    synchronized (mSignalHttpSwitchToSignalV1V2Lock) {
      mGSUrl = url;
      mGamePlatformType = GamePlatformType.X86;
    }
  }

  public void setHmPlayerCallback(HmPlayerCallback callback) {
    synchronized (mPlayerCallbackLock) {
      mPlayerCallback = callback;
    }
  }

  public void setHmStreamerCallback(HmStreamerCallback callback) {
    synchronized (mStreamerCallbackLock) {
      mStreamerCallback = callback;
      Logging.d(TAG, "setHmStreamerCallback - callback=" + callback);
    }
  }

  public void setInputPingPongMs(int delay) {
  }

  public boolean setLongParameter(String key, long parameter) {
    Logging.d(TAG, "setLongParameter type" + (key == null ? "null" : key)
                       + "paramter:" + parameter);
    return false;
  }

  public void setOwner(int value) {
    this.owner = value;
  }

  public boolean setParameter(String key, String parameter) {
    // Traffic-stats keys are handled first and always return false. Only the bandwidth-controller
    // path can return true.
    if (HmRtcParameterHelper.TrafficStats.IsMatched(key)) {
      if (!TextUtils.isEmpty(parameter)) {
        TrafficStatsHelper.executeCommand(parameter);
      }
    } else {
      if (mHmBandWidthController != null) {
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(parameter)) {
          if (HmBandWidthController.isMatchedModuleName(key)) {
            // Key and value are joined with a dot, so "k" and "v" become the command "k.v".
            return mHmBandWidthController.executeCommand(key + "." + parameter);
          }
        }
      }
    }
    Logging.d(TAG, "setParameter type" + (key == null ? "null" : key)
                       + "paramter:" + (parameter == null ? "null" : parameter));
    return false;
  }

  public void setSpeakerMute(boolean mute) {
    WebRtcAudioTrack.setSpeakerMute(mute);
  }

  public void startAudioRecorder() {
    HmAudioManager.getInstance().startRecord();
  }

  public void startCameraCapture() {
    HmCameraManager.getInstance().startVideoSource();
  }

  public void stopAudioRecorder() {
    HmAudioManager.getInstance().stopRecord();
  }

  public void stopCameraCapture() {
    HmCameraManager.getInstance().stopVideoSource();
  }
  /**
   * Hides the direct-surface views and shows the regular ones, for each pair that exists. The flag
   * is set even if neither pair exists.
   */
  public  void  switchDisplayView()
  {
    if (mSurfaceDsRenderer!=null&&mSurfaceRenderer!=null)
    {
      mSurfaceDsRenderer.setVisibility(View.GONE);
      mSurfaceRenderer.setVisibility(View.VISIBLE);
      // Keeps the hidden direct-surface view above other surfaces in z-order.
      mSurfaceDsRenderer.setZOrderOnTop(true);
      Logging.d(TAG, "onSurfaceSwitch:mSurfaceRenderer");
      RtcCountlyUtil.recordEvent(13428,"onSurfaceSwitch:"+"mSurfaceRenderer");
    }
    if (mTextureDsRenderer!=null&&mTextureRenderer!=null)
    {
      mTextureDsRenderer.setVisibility(View.GONE);
      mTextureRenderer.setVisibility(View.VISIBLE);
      Logging.d(TAG, "@@@@onSurfaceSwitch:mTextureDsRenderer");
      RtcCountlyUtil.recordEvent(13428,"onSurfaceSwitch:"+"mTextureDsRenderer");
    }
    viewSwitchHappened = true;

  }
  public void throwExceptionMsg(String content) {
    internalThrowExceptionMsg(content, true);
  }

  public void unRegisterPermissionHandler() {
    HmCameraWrapper.getInstance().unRegisterPermissionHandler();
  }

  public void uninitBandWidthController() {
    Logging.d("bw", "uninitBandWidthController");
    if (mHmBandWidthController != null) {
      mHmBandWidthController.stop();
      mHmBandWidthController = null;
    }
  }

  /**
   * Returns null until reporting is enabled and at least 10 entries have built up. A non-null
   * result empties the list, so each entry is handed out once.
   */
  public Object[] weaklyNetworkReportToArray() {
    if ((HmRtcGlobalConfig.rtcEnableWeaklyNetReport) && weaklyNetworkReportList.size() >= 10) {
      Object[] objects = weaklyNetworkReportList.toArray();
      weaklyNetworkReportList.clear();
      return objects;
    }

    return null;
  }

  public int x86SendLargeDataBlcok(byte[] data, PrivilinDataChannel.Listener listener) {
    if (peerConnectionClient == null) { return -1;}
    return peerConnectionClient.x86SendLargeDataBlcok(data, listener);
  }

  /**
   * Forwards decoded frames to the current sink. Frames with a negative texture id go to the
   * direct-surface sink when one is set.
   */
  public static class ProxyVideoSink implements VideoSink {
    private boolean isFirst = true;
    private VideoSink target;
    private VideoSink targetDs;
    private Object lock = new Object();
    private Handler sMainHandler;
    private HmOperationDelayReport operationDelayReport;

    @Override
    public void onFrame(VideoFrame videoFrame) {
      // The lock keeps setTarget from swapping sinks while a frame is being delivered.
      synchronized (lock) {
        if (target == null) {
          Logging.d(TAG, "Dropping frame in proxy because target is null.");
          return;
        }
        if (null != targetDs) {
          if (videoFrame.getBuffer() instanceof VideoFrame.TextureBuffer
              && ((VideoFrame.TextureBuffer) videoFrame.getBuffer()).getTextureId() < 0) {
            targetDs.onFrame(videoFrame);
            // a later regular frame asks the UI thread to switch views again
            isFirst = true;
          } else {
            // Message 19 is posted only on the first regular frame after a direct-surface frame or
            // after setTarget, not once per frame.
            if (isFirst) {
              if (sMainHandler == null) {
                Logging.e(TAG, "Fatal error: sMainHandler is null when processRunOnUiThread.");
                RtcCountlyUtil.recordEvent(12200, "sMainHandler is null when onFrame");
                // Without a handler this regular frame is dropped, and isFirst stays true, so the
                // next frame tries again.
                return ;
              }

              Message message = sMainHandler.obtainMessage(19);
              message.obj=null;
              message.setData(null);
              sMainHandler.sendMessage(message);
              isFirst=false;
              Logging.d(TAG, "@@@@begin to switch");
            }

            target.onFrame(videoFrame);
          }

        } else {
          target.onFrame(videoFrame);
        }
      }
      // Delay reporting runs outside the lock and only for frames with a positive input timestamp,
      // including frames that were not forwarded.
      if(null != operationDelayReport && videoFrame.getInputTimestampMs() > 0) {
        operationDelayReport.addOperationDelay(videoFrame.getInputTimestampMs());
      }
    }

    public void setOperationDelayReport(HmOperationDelayReport report) {
      operationDelayReport = report;
    }

    public void setTarget(VideoSink target, VideoSink targetDs,Handler mainHandler) {
      synchronized (lock) {
        this.target = target;
        this.targetDs = targetDs;
        // A new target resets isFirst, so the first regular frame sent to it posts the switch
        // message again.
        isFirst=true;
        this.sMainHandler=mainHandler;
      }

    }
  }

  public class RenderEventCallback implements RendererCommon.RendererEvents {
    private RenderEventCallback() {}

    @Override
    public void onFirstFrameRendered() {
      Logging.d(TAG, "first video frame will be rendering");
    }

    @Override
    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
      Logging.d(TAG, "Frame Resolution Changed:" + videoWidth + "x" + videoHeight);
      // The received size is stored before receiveFrameResolution runs, so that method sees the
      // new values.
      mFrameDelayInfo.setFrameWidthReceived(videoWidth);
      mFrameDelayInfo.setFrameHeightReceived(videoHeight);
      receiveFrameResolution(videoWidth, videoHeight);
    }
  }

  public static class HmCallbackRunnable implements Runnable {
    private String mMethodName;
    private String mParam;

    public HmCallbackRunnable(String methodName, String param) {
      mMethodName = methodName;
      mParam = param;
    }

    /**
     * Calls the named public method that takes one String on the current instance, while holding
     * the instance lock for the whole call.
     */
    @Override
    public void run() {
      synchronized (mInstanceLock) {
        try {
          if (mInstance == null) {
            Logging.e(TAG, "HmRtcAdapterImpl instance is null, quit this runnable.");
            return;
          }
          Class clazz = mInstance.getClass();
          // getMethod throws when no such public method exists, so that case ends in the catch
          // below, not the else branch.
          Method method = clazz.getMethod(mMethodName, (Class<?>) (String.class));
          if (method != null) {
            method.invoke(mInstance, mParam);
          } else {
            mInstance.throwExceptionMsg("Exception, method: " + mMethodName
                                            + " is not implement.");
          }
        } catch (Exception e) {
          // This catch also covers exceptions thrown inside the invoked method.
          mInstance.throwExceptionMsg("Exception, call: " + mMethodName
                                          + ", " + e.toString());
        }
      }
    }
  }

  public class SignalV2ReleaseRunnable implements Runnable{
    private WebSocketRTCClient wsSocket;

    public SignalV2ReleaseRunnable(WebSocketRTCClient wsClient){
      wsSocket = wsClient;
    }

    @Override
    public void run() {
      try {
        if (null != wsSocket) {
          wsSocket.disconnect();
          // Clearing the reference makes a second run of this runnable do nothing.
          wsSocket = null;
        }
      }  catch (Exception e) {
        // Errors are reported through the enclosing adapter, not rethrown.
        myself.throwExceptionMsg("Exception, call: SignalV2ReleaseRunnable, " + e.toString());
      }
    }
  }

}
