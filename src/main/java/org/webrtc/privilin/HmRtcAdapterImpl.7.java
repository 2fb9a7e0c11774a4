package org.webrtc.privilin;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import org.zallenor.IceCandidate;
import org.zallenor.Logging;
import org.zallenor.PeerConnection;
import org.zallenor.RTCStatsReport;
import org.zallenor.SessionDescription;
import org.zallenor.ShareStreamingManager;
import org.zallenor.StatsReport;
import org.zallenor.utils.PerfdogJankCounter;
import org.webrtc.privilin.beans.GamePlatformType;
import org.webrtc.privilin.countly.RtcCountlyUtil;
import org.webrtc.privilin.util.ExceptionUtils;

/**
 * Receives events from the signaling clients (Socket.IO, WebSocket v2, HTTP) and from the peer
 * connection, and forwards them to the streamer callback. Peer-connection events carry the client
 * that raised them, and each handler drops events whose client is not the current
 * peerConnectionClient.
 */
public class HmRtcAdapterImpl implements AppRTCClient.SignalingEvents,
		PeerConnectionClient.PeerConnectionEvents, WebSocketSignalClient.IWebSocketSignalClientEvent,
		ShareStreamingManager.KeyFrameRequestCallBack{
	private static final String TAG;

	private WeakReference<Context> mContextRef;
	private HmStreamerCallback mStreamerCallback;
	private Object mStreamerCallbackLock = new Object();

	@Nullable
	private SocketIORTCClient appRtcClient;
	@Nullable
	private PeerConnectionClient peerConnectionClient;
	private WebSocketRTCClient mWebSocketClient; //信令2w版本。
	// HTTP之前通道占用
	private Object mSignalHttpSwitchToSignalV1V2Lock = new Object();

    private HmFrameDelayInfo mFrameDelayInfo;
    private PerfdogJankCounter mJankCounter;
    private JankStatisticsTool.NativeJankInfo mNativeJankInfo;
    private JankStatisticsTool mJankTool;
    private List<PeerConnection.IceServer> iceServers = new ArrayList<PeerConnection.IceServer>();
    private GamePlatformType mGamePlatformType;
    private boolean mAlreadyRecvOfferSdp;
    private List<String> mAlreadyRecvRemoteCandidates = new ArrayList<String>();
    private WeaklyNetworkReport weaklyNetworkReport;
    private ArrayList<String> weaklyNetworkReportList = new ArrayList<>();
    private long mFrameWidth;
    private long mFrameHeigh;
    private long resolutionChangedTime;
    Boolean currentConnectStatus=false;

	@Override
	public void onLocalDescriptionSet(final SessionDescription sdp, final Object o) {
        // Drops callbacks from a peer connection that has since been replaced. Each stale event is
        // recorded as 13586 with both references, and nothing else is done with it.
        if(peerConnectionClient!=o){
            RtcCountlyUtil.recordEvent(13586,"onLocalDescriptionSet,"+"current:"+peerConnectionClient+"expired:"+o);
            return;
        }
		final Context context = mContextRef == null ? null : mContextRef.get();
		if (context == null) {
			Logging.e(TAG, "Fatal error: context is null when onLocalDescription.");
			RtcCountlyUtil.recordEvent(12200, "context is null when onLocalDescriptionSet");
			return;
		}

		if(!postRunnableToThread(new Runnable() {
				public void run() {
					// On X86 platforms the answer goes back through remoteSdpOperate rather than a
					// signaling client. Otherwise the WebSocket v2 client takes priority over the
					// Socket.IO client, and if neither exists the answer is not sent.
					if (mGamePlatformType == GamePlatformType.X86) {
                        remoteSdpOperate(sdp, false);
                    } else if (mWebSocketClient != null) { // webSocket信令2w
                        mWebSocketClient.sendAnswer(sdp);
					} else if (appRtcClient != null) {
						try {
							appRtcClient.sendAnswerSdp(sdp);
						}
						catch (Exception e) {
							throwExceptionMsg("sendAnswerSdp-->" + ExceptionUtils.toString(e));
						}
					}

				}
			})) {
			// postRunnableToThread returns false when there is no handler to post to. The UI
			// notification below is then skipped as well.
			Logging.e(TAG, "Fatal error: mMainHandler is null when onLocalDescriptionSet.");
			RtcCountlyUtil.recordEvent(12200, "mMainHandler is null when onLocalDescriptionSet");
			return;
		}
		processRunOnUiThread(11, sdp, null);
	}

	@Override
	public void onMessage(byte[] buffer, final Object o) {
        if(peerConnectionClient!=o){
            RtcCountlyUtil.recordEvent(13586,"onMessage,"+"current:"+peerConnectionClient+"expired:"+o);
            return;
        }
		// Holding the lock keeps the callback from being swapped or cleared while a pass-through
		// message is being delivered.
		synchronized(mStreamerCallbackLock) { // 数据透传。
			if (mStreamerCallback != null) {
				mStreamerCallback.onMessage(buffer);
			} else {
				Logging.e(TAG, "mStreamCallback is null");
			}
		}
	}

	@Override
	public void onPeerConnectionError(final String description,final Object o) {
        if(peerConnectionClient!=o){
            RtcCountlyUtil.recordEvent(13586,"onPeerConnectionError,"+"current:"+peerConnectionClient+"expired:"+o);
            return;
        }
		Logging.d(TAG, "==HmRtcAdapterImpl->onPeerConnectionError");
		// Only these two exact description strings count as connection failures. Any other
		// description is reported as an ordinary error.
		if ("ICE_CONNECTION_FAILED".equals(description) || "PEER_CONNECTION_FAILED".equals(description)) {
			connectFailedInternal(description);
		}
		else {
			reportError(description);
		}
    }

	@Override
	public void onPeerConnectionStatsReady(final StatsReport[] reports, final StatsReport.Value[][] values,final Object o) {
		if(peerConnectionClient!=o){
			RtcCountlyUtil.recordEvent(13586,"onPeerConnectionStatsReady,"+"current:"+peerConnectionClient+"expired:"+o);
			return;
		}
        // mFrameDelayInfo is used as the lock, so it must be non-null before stats arrive, or this
        // block throws NullPointerException.
        synchronized(mFrameDelayInfo) {
			// Any exception while parsing is logged and swallowed. The stat runnable and the jank
			// tool update below still run.
			try {
				parseStateIntoDelayInfo(reports);
				parseStreamerInfo(values);
				UpdateAudioDeviceState();

				if (mJankTool != null) {
					// mNativeJankInfo is written only when mJankTool is set, so both must be
					// created together.
					mNativeJankInfo.jankDuration = mFrameDelayInfo.getJankDuration();
					mNativeJankInfo.bigJankDuration = mFrameDelayInfo.getFreezeDuration();
					mNativeJankInfo.jankCount = mFrameDelayInfo.getJankCount();
					mNativeJankInfo.bigJankCount = mFrameDelayInfo.getFreezeCount();
					mNativeJankInfo.fps = mFrameDelayInfo.getGameFps();
				}

				// Without a direct SurfaceView, the Java-side PerfdogJankCounter values overwrite
				// the jank and freeze figures that were copied into mNativeJankInfo just above.
				if (!HmRtcGlobalConfig.rtcUseDirectSurfaceView && mJankCounter != null) {
					PerfdogJankCounter.JankInfo jankInfo = mJankCounter.getJankInfo(null);
					// The long counters are cast to int, so values above Integer.MAX_VALUE wrap
					// around.
					mFrameDelayInfo.setJankCount((int) jankInfo.jankCount);
					mFrameDelayInfo.setFreezeCount((int) jankInfo.bigJankCount);
					mFrameDelayInfo.setJankDurationFromJava((int) jankInfo.jankDuration);
					mFrameDelayInfo.setFreezeDurationFromJava((int) jankInfo.bigJankDuration); //大卡时长
					if (weaklyNetworkReport != null) {
						weaklyNetworkReport.setFreezeIntervals(jankInfo.jankIntervals);
					}
				}

				if (weaklyNetworkReport != null) {
					weaklyNetworkReport.setReceivingVideoBitrate(mFrameDelayInfo.getVideoBitrate());
					weaklyNetworkReport.setReceivingVideoPacketsRate(mFrameDelayInfo.getPacketsPercentDiff());
					weaklyNetworkReport.setPacketsLostRate(mFrameDelayInfo.getPacketsLostRate());
					weaklyNetworkReport.setResolutionChanged(mFrameWidth, mFrameHeigh, resolutionChangedTime);
					weaklyNetworkReport.setReportTime(System.currentTimeMillis());

					// The report is serialized before reset(), so each stats tick adds one
					// snapshot to the list and the next tick starts from cleared values.
					String report = weaklyNetworkReport.toString();
					weaklyNetworkReport.reset();

					if (HmRtcGlobalConfig.rtcEnableWeaklyNetDebug) {
						Logging.d(TAG, "weaklyNetworkReport:" + report);
					}
					// The list is appended on every stats tick, and nothing in this file removes
					// entries from it.
					weaklyNetworkReportList.add(report);

				}
			}
			catch (Exception e) {
				Logging.e(TAG, "parseStateIntoDelayInfo has a Exception:" + e.toString());
			}
		}

		postRunnableToStatThread(statRunnable);

		if (mJankTool != null) {
            mJankTool.update(mNativeJankInfo);
        }
    }


	@Override
	public void onPeerConnectionStatsReady(final RTCStatsReport reports,final Object o) {
        if(peerConnectionClient!=o){
            RtcCountlyUtil.recordEvent(13586,"onPeerConnectionStatsReady,"+"current:"+peerConnectionClient+"expired:"+o);
            return;
        }
		parseRTCStatsReport(reports);

    }
	@Override
	public void onRemoteVideoEncodeAdaptation(String codecName, int fps, int width, int height, final Object o) {
		if(peerConnectionClient!=o){
			RtcCountlyUtil.recordEvent(13586,"onRemoteVideoEncodeAdaptation,"+"current:"+peerConnectionClient+"expired:"+o);
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("codec_name", codecName);
		// Bundle values are cast to short, so a width or fps above 32767 wraps negative. For
		// example, 40000 becomes -25536.
		bundle.putShort("fps", (short) fps);
		bundle.putShort("width", (short) width);
		bundle.putShort("height", (short) height);

		processRunOnUiThread(18, null, bundle);
    }


	@Override
	public void onReConnected(final Object o) {
        if(peerConnectionClient!=o){
            RtcCountlyUtil.recordEvent(13586,"onReConnected,"+"current:"+peerConnectionClient+"expired:"+o);
            return;
        }
        RtcCountlyUtil.recordEvent(13451);
        currentConnectStatus=true;
        Logging.e(TAG,"peerConnectionClient onReConnected:"+currentConnectStatus);
	}

	@Override
	public void onRemoteDescription(final SessionDescription sdp) {
        // Only the platform-type read is done under the lock. The event records whether the offer
        // came over the HTTP signaling path or signaling v1.
        synchronized(mSignalHttpSwitchToSignalV1V2Lock) {
            RtcCountlyUtil.recordEvent(13595, mGamePlatformType == GamePlatformType.X86 ? "signalhttp" : "signalv1");
        }

        RtcCountlyUtil.recordEvent(13222, sdp.description);
        final Context context = mContextRef == null ? null : mContextRef.get();
        if (context == null) {
            Logging.e(TAG, "Fatal error: context is null when onRemoteDescription.");
            RtcCountlyUtil.recordEvent(12200, "Context is null when onRemoteDescription");
            return;
        }

        if(!postRunnableToThread(new Runnable() {
            public void run() {
                try {
                    // Only the first offer is applied. Any later remote description is logged and
                    // ignored until mAlreadyRecvOfferSdp is cleared.
                    if (mAlreadyRecvOfferSdp) {
                        Logging.e(TAG, "Already set remote description.");

                        return;
                    }

                    //信令2.0需要把wc释放
                    if (mWebSocketClient != null) {
                        postRunnableToUiThread(new SignalV2ReleaseRunnable(mWebSocketClient));
                        mWebSocketClient = null;
                    }

                    try {
                        peerConnectionClient.setRemoteDescription(sdp);
                    } catch (Exception e) {
                        // If setting the remote description fails, the method returns early, so
                        // the offer flag stays false and a later offer can still be applied.
                        throwExceptionMsg("onRemoteDescription-->" + ExceptionUtils.toString(e));
                        return;
                    }

                    mAlreadyRecvOfferSdp = true;
                    // The duplicate-candidate set is cleared after the offer is applied, so
                    // candidates are de-duplicated per offer.
                    mAlreadyRecvRemoteCandidates.clear();
                } catch (Exception e) {
                    throwExceptionMsg("onRemoteDescription-->" + ExceptionUtils.toString(e));
                }
            }
        })) {
            Logging.e(TAG,"Fatal error: mMainHandler is null when onRemoteDescription.");
            RtcCountlyUtil.recordEvent(12200,"mMainHandler is null when onRemoteDescription");
            return;
        }
        processRunOnUiThread(3, sdp, null);
    }

	public class SignalV2ReleaseRunnable implements  Runnable{
		private WebSocketRTCClient wsSocket;

		public SignalV2ReleaseRunnable(WebSocketRTCClient wsSocket){
			this.wsSocket = wsSocket;
		}

		@Override
		public void run() {
			try {
				if (wsSocket != null) {
					wsSocket.disconnect();
					wsSocket = null;
				}
			}
			catch (Exception e) {
				// The outer instance is reached through myself.
				myself.throwExceptionMsg("Exception, call: SignalV2ReleaseRunnable, " + e.toString());
			}
		}
	}

	@Override
	public void onRemoteIceCandidate(final IceCandidate candidate) {
        RtcCountlyUtil.recordEvent(13225,candidate.sdp);
        final Context context = mContextRef == null ? null : mContextRef.get();
        if (context == null) {
            Logging.e(TAG, "Fatal error: context is null when onRemoteIceCandidate.");
            RtcCountlyUtil.recordEvent(12200, "context is null when onRemoteIceCandidate");
            return;
        }

        if(!postRunnableToThread(new Runnable() {
            public void run() {
                try {
                    // Reaching this with no peer connection is reported as an exception, whereas
                    // the removal handler below only logs the same case.
                    if (peerConnectionClient == null) {
                        Logging.e(TAG, "Received ICE candidate for a non-initialized peer connection.");
                        throwExceptionMsg("onRemoteIceCandidate-->peerConnectionClient is null");

                        return;
                    }

                    // A candidate is identified by its SDP string. Repeated deliveries of the same
                    // line are skipped so each is added to the peer connection only once.
                    if (mAlreadyRecvRemoteCandidates.contains(candidate.sdp)) {
                        Logging.e(TAG, "Already Received ICE candidate for peer connection.");
                        return;
                    }

                    // The candidate is marked as seen before it is added. If addRemoteIceCandidate
                    // throws, the same candidate will not be retried.
                    mAlreadyRecvRemoteCandidates.add(candidate.sdp);
                    peerConnectionClient.addRemoteIceCandidate(candidate);
                } catch (Exception e) {

                    throwExceptionMsg("onRemoteIceCandidate-->" + ExceptionUtils.toString(e));
                }
            }
        })) {
            Logging.e(TAG,"Fatal error: mMainHandler is null when onRemoteIceCandidate.");
            RtcCountlyUtil.recordEvent(12200,"mMainHandler is null when onRemoteIceCandidate");
            return;
        }
        processRunOnUiThread(4, candidate, null);
    }

	@Override
	public void onRemoteIceCandidatesRemoved(final IceCandidate[] candidates) {
        final Context context = mContextRef == null ? null : mContextRef.get();
        if (context == null) {
            Logging.e(TAG, "Fatal error: context is null when onRemoteIceCandidatesRemoved.");
            RtcCountlyUtil.recordEvent(12200, "context is null when onRemoteIceCandidatesRemoved");
            return;
        }

        if(!postRunnableToThread(new Runnable() {
            public void run() {
                try {
                    if (peerConnectionClient == null) {
                        Logging.e(TAG, "Received ICE candidate removals for a non-initialized peer connection.");
                        return;
                    }

                    peerConnectionClient.removeRemoteIceCandidates(candidates);
                } catch (Exception e) {
                    throwExceptionMsg("onRemoteIceCandidateRemoved-->" + ExceptionUtils.toString(e));
                }
            }
        })) {
            Logging.e(TAG,"Fatal error: mMainHandler is null when onRemoteIceCandidatesRemoved.");
            RtcCountlyUtil.recordEvent(12200,"mMainHandler is null when onRemoteIceCandidatesRemoved");
            return;
        }
        processRunOnUiThread(5, candidates, null);
    }

	@Override
	public void onSwitchConnectionCallback(int code, int network_type,final  Object o) {
        if(peerConnectionClient!=o){
            RtcCountlyUtil.recordEvent(13586,"onSwitchConnectionCallback,"+"current:"+peerConnectionClient+"expired:"+o);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("code", "" + code);
        bundle.putString("network_type", "" + network_type);

        processRunOnUiThread(51, null, bundle);
	}
	@Override
	public void onSwitchToRtmpStreaming(final Object o) {
        if(peerConnectionClient!=o){
            RtcCountlyUtil.recordEvent(13586,"onSwitchToRtmpStreaming,"+"current:"+peerConnectionClient+"expired:"+o);
            return;
        }
        processRunOnUiThread(40, null, null);
	}

	//calls from signalling server
	@Override
	public void onThrowSignalExceptionMsg(String msg) {
		throwExceptionMsg(msg);
	}

	//calls from peer connection server
	@Override
	public void onThrowPeerExceptionMsg(String msg,final Object o) {
        if(peerConnectionClient!=o){
            RtcCountlyUtil.recordEvent(13586,"onThrowPeerExceptionMsg,"+"current:"+peerConnectionClient+"expired:"+o);
            return;
        }
        throwExceptionMsg(msg);
	}

		//calls from webrtc cpp layer
	public void onPeerErrorFromWebrtcCpp(String msg) {
		// Errors from the native layer go through the internal path with false, unlike the
		// signaling and peer paths, which call throwExceptionMsg.
		internalThrowExceptionMsg(msg, false);
	}

	public void onRtcNativeWarning(String msg) {
		RtcCountlyUtil.recordEvent(12200, msg);
	}

	@Override
	public void onReportEvent(int countlyId, String message) {
		RtcCountlyUtil.recordEvent(countlyId, message);
	}
	@Override
	public void onSDPError(String message,final Object o) {
        if(peerConnectionClient!=o){
            RtcCountlyUtil.recordEvent(13586,"onSDPError,"+"current:"+peerConnectionClient+"expired:"+o);
            return;
        }
        connectFailedInternal(message);
	}

	@Override
	public void onWebSocketConnected(final List<PeerConnection.IceServer> iceServers) {
		final Context context = mContextRef == null ? null : mContextRef.get();
        // countlyMessage stays null only when posting succeeds, and that branch returns early.
        // Every path that reaches the recording below has a message.
        String countlyMessage=null;
        if (context == null) {
            Logging.e(TAG, "Fatal error: context is null when onConnectedToRoom.");
            countlyMessage = "Context is null when onConnectedToRoom";
        } else {
			if(!postRunnableToThread(new Runnable() {
                @Override
                public void run() {
                    Logging.d(TAG, "creating PeerConnection by SignalV2");
                    // The peer connection for signaling v2 is created only after the WebSocket
                    // connects, using the ICE servers the WebSocket supplied.
                    createPeerConnectionInternal(iceServers);
                }
            })){
                Logging.e(TAG,"Fatal error: mMainHandler is null when onWebSocketConnected.");

                countlyMessage = "mMainHandler is null when onWebSocketConnected";
			} else {
				return;
            }
        }
        RtcCountlyUtil.recordEvent(12200, countlyMessage);
    }

	@Override
	public void onWebSocketDisconnected(final int errCode) {
		RtcCountlyUtil.recordEvent(13642);
		postRunnableToUiThread(new Runnable() {
				public void run() {
					synchronized(mStreamerCallbackLock) {
						if (mStreamerCallback != null) {
							mStreamerCallback.onSignalV2Disconnected();
						}
					}
				}
			});
	}

	@Override
	public void onWebSocketConnectStatus(final String status) {
        // Empty or null statuses are not recorded, but they are still forwarded to the UI below.
        if(!TextUtils.isEmpty(status)){
            RtcCountlyUtil.recordEvent(13643,status);
        }
		final Context context = mContextRef == null ? null : mContextRef.get();
		if (context == null) {
			Logging.e(TAG, "Fatal error: context is null when onChannelConnectStatus.");
			return;
		}
		processRunOnUiThread(30, status, null);
	}

	@Override
	public void onWebSocketRecvExtMessage(String message) {
		Logging.d(TAG, "onWebSocketRecvExtMessage: " + message);
	}

	@Override
	public void onWebSocketHandShakeSucceed() {
		Logging.d(TAG, "onWebSocketHandShakeSucceed.");
		RtcCountlyUtil.recordEvent(13641);

		processRunOnUiThread(31, null, null);
	}

	@Override
	public void onWebSocketForceDisconnectRTC(String message) {
        // A forced disconnect is attributed to the current peer connection, so the stale-instance
        // check in onDisconnected passes.
        onDisconnected(message,peerConnectionClient);
	}
}
