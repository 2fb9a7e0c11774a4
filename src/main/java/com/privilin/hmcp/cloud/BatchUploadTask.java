/*
 * Uploads a list of files one at a time over an upload WebSocket, using a text handshake for each
 * file. The handshake is a JSON start order, then an ACK that says ready, success, ignore or an
 * error, then the file bytes as binary segments, then a JSON end order and its ACK. Socket
 * callbacks, ACK timeouts and results from the Uploading AsyncTask are turned into Handler
 * messages, which handleTimeoutMessage dispatches on one HandlerThread. mCurrentStatus records the
 * current file's phase, and mCurrentFileIndex advances after each file's success or per-file
 * failure until processNextFile reports completion. Batch-wide failures go through uploadError,
 * which reports once and then tears down the socket, worker and thread through stopTask.
 */
package com.privilin.hmcp.cloud;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.privilin.hmcp.beans.CloudFileConfig;
import com.privilin.hmcp.business.IWebSocket;
import com.privilin.hmcp.business.WebSocketManager;
import com.privilin.hmcp.countly.CountlyUtil;
import com.privilin.hmcp.enums.CloudOperation;
import com.privilin.hmcp.utils.LogUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BatchUploadTask {
    private static final String TAG = "BatchUploadTask";
    /**
     * Message codes handled by handleTimeoutMessage on the HandlerThread; despite the method name,
     * they cover socket creation, uploads, ACKs and errors, not only timeouts.
     */
    private static final int MSG_UPLOAD_FILE = 103;
    private static final int MSG_UPLOAD_ERROR = 104;
    private static final int MSG_CREATE_SOCKET = 105;
    private static final int MSG_START_ACK_TIMEOUT = 106;
    private static final int MSG_SEND_END_ORDER = 108;
    private static final int MSG_ORDER_ACK = 109;
    private static final int MSG_UPLOAD_FAIL = 110;
    private static final int MSG_END_ACK_TIMEOUT = 111;
    /**
     * Reconnects allowed after non-fatal disconnects, each delayed 2500 ms; the counter is only
     * zeroed when an end order is acknowledged.
     */
    private static final int RECONNECT_WEB_SOCKET_MAX = 10;
    private static final int RECONNECT_WEB_SOCKET_INTERVAL = 2500;

    /**
     * The retry limit for a timed-out order; handleOrderTimeout compares both the start and the
     * end counters against SEND_START_ORDER_MAX, and both constants are 5.
     */
    private static final int SEND_START_ORDER_MAX = 5;
    private static final int SEND_END_ORDER_MAX = 5;
    /**
     * Base unit in bytes; the real segment size is this times the configured segment count, and
     * the worker rejects any file smaller than this.
     */
    private static final int FILE_SEGMENT_SIZE = 1024;

    /**
     * Error codes passed to the summary adapter, either through uploadError, which stops the whole
     * batch, or through handleUploadFileError, which fails only the current file.
     */
    private static final int ERROR_BATCH_STATUS = 11;
    private static final int ERROR_WEBSOCKET_RETRY_MAX = 12; //WS重连超过最大次数
    private static final int ERROR_WEBSOCKET_DISCONNECT = 13; //WS断线
    private static final int ERROR_ORDER_RETRY_MAX = 14; //ACK等待超时,重试次数超过最大次数
    private static final int ERROR_UPLOAD  = 15;  //异常错误
    private static final int ERROR_FILE_EMPTY = 10;
    private static final int ERROR_ACK_IGNORE = 16; //忽略此文件
    private static final int ERROR_ACK_UNABLE = 17; //本次上传不可用，终止
    private static final int ERROR_WEBSOCKET_NULL = 18;
    public static final int ERROR_FILE_CHECK = 19;

    /**
     * JSON keys and values for the start and end orders built by getStartOrder and getEndOrder;
     * the version, type and code keys are also read back from ACKs in getOrderBean.
     */
    private static final String KEY_ORDER_TYPE = "type";
    private static final String KEY_ORDER_CODE = "code";
    private static final String KEY_ORDER_TYPE_UPLOAD = "upload_image";
    private static final String KEY_ORDER_CODE_START = "start";
    private static final String KEY_ORDER_CODE_END = "end";
    private static final String KEY_CURRENT_FILE_INDEX = "fileIndex";
    private static final String KEY_UPLOAD_FILE_COUNT = "totalFiles";
    private static final String KEY_ORDER_FILE_NAME = "fileName";
    private static final String KEY_ORDER_FILE_TYPE = "mimeType";
    private static final String KEY_ORDER_FILE_SIZE = "fileSize";
    private static final String KEY_ORDER_FILE_MD5 = "md5sum";
    private static final String KEY_ORDER_FILE_BID = "bid";
    private static final String KEY_ORDER_FILE_CID = "cid";
    private static final String KEY_ORDER_FILE_IMAGE_TYPE = "imageType";
    private static final String KEY_PROTOCOL_VERSION = "version";

    private final int PROTOCOL_VERSION = 2;

    /**
     * The thread whose looper runs mHandler; stopTask quits it and nulls mHandler, which is why
     * the callbacks check mHandler for null before posting.
     */
    private final HandlerThread mHandlerThread;
    private Handler mHandler;
    private IUploadSummaryListener mListener;
    private InternalCloudFile mCurrentUploadFile;
    /**
     * A copy of the list passed to start, read by index; mTotalFilesCount holds its size so
     * processNextFile can detect the end.
     */
    private List<InternalCloudFile> mUploadFiles;

    private int mTotalFilesCount;

    private int fileSegmentSize = FILE_SEGMENT_SIZE;
    private int uploadInterval = 100;
    /**
     * Starts at 1 and is multiplied by the configured cache size in the constructor, so it ends up
     * equal to that configured value.
     */
    private int cacheSize = 1;
    private int cacheLength;
    /**
     * Timeout retry counters for start and end orders; they grow through increaseRetryCount and
     * are reset only in onEndOrderAck.
     */
    private int sendStartOrderCount = 0;
    private int sendEndOrderCount;
    /**
     * Zero-based index of the file being handled; orders send it plus one, so the first of three
     * files goes out as fileIndex 1 with totalFiles 3.
     */
    private int mCurrentFileIndex = 0;

    private IWebSocket mWebSocket;
    private CloudFileConfig mConfig;
    private Uploading mTask;
    private BatchUploadTaskStatus mCurrentStatus = BatchUploadTaskStatus.IDLE;
    private int mReconnectSocketCount;
    /**
     * Forwards per-file results, batch errors and completion to the listener given to start.
     */
    private UploadSummaryAdapter mSummaryAdapter;

    /**
     * Derives the segment size, send interval and cache length from the config, then starts the
     * HandlerThread. For example, a segment count of 4 gives 4096-byte segments, and a coefficient
     * of 12 gives a 20 ms pause between segments.
     */
    public BatchUploadTask(IWebSocket mWebSocket, CloudFileConfig config) {
        this.mWebSocket = mWebSocket;
        this.mConfig = config;

        this.fileSegmentSize = getFileSegmentSize(mConfig.getFileSegmentCount());
        this.uploadInterval = getUploadInterval(mConfig.getFileSegmentCoefficient());
        this.cacheSize *= mConfig.getFileCacheSize();
        this.cacheLength = getCacheLength(fileSegmentSize, cacheSize);

        LogUtils.d(TAG, "cloud-file: " + ("fileSegmentSize:" + fileSegmentSize + "; uploadInterval:" + uploadInterval));

        mReconnectSocketCount = 0;
        mSummaryAdapter = new UploadSummaryAdapter();

        mHandlerThread = new HandlerThread("UploadTaskV2");
        mHandlerThread.start();
        // Every message posted by this class, whether from socket callbacks, timeouts or the
        // worker's progress, is processed here, one at a time on the HandlerThread.
        mHandler = new Handler(mHandlerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handleTimeoutMessage(msg);
            }
        };
    }

    /**
     * Fails only the current file: it reports mCurrentUploadFile with the given status and code,
     * then moves to the next file. Because processNextFile may call back here for an unusable
     * file, a run of bad files is skipped through nested calls.
     */
    private void handleUploadFileError(BatchUploadTaskStatus status, int code, String errorMessage) {
        LogUtils.e(TAG, "handleUploadFileError " + ("error: " + errorMessage));
        mSummaryAdapter.onFileError(mCurrentUploadFile, status, code, errorMessage);
        mCurrentFileIndex++;
        processNextFile();
    }

    /**
     * Records the file as done and advances; this is reached from an end-order ACK, or from a
     * start-order ACK that already reports success.
     */
    private void handleUploadFileSuccess(InternalCloudFile file) {
        LogUtils.e(TAG, "handleUploadFileSuccess: " + file);
        mSummaryAdapter.onFileSuccess(file);
        mCurrentFileIndex++;
        processNextFile();
    }

    /**
     * MSG_UPLOAD_FAIL fails just the current file, while MSG_UPLOAD_ERROR goes to uploadError and
     * stops the batch. Both ACK timeout kinds carry the original order text in msg.obj so that it
     * can be resent unchanged.
     */
    private void handleTimeoutMessage(Message msg) {
        switch (msg.what) {
            case MSG_CREATE_SOCKET:
                createPipe();
                break;
            case MSG_UPLOAD_FILE:
                pushFileToTask(mCurrentUploadFile);
                break;
            case MSG_START_ACK_TIMEOUT:
            case MSG_END_ACK_TIMEOUT:
                handlerAckTimeOut((String) msg.obj);
                break;
            case MSG_SEND_END_ORDER:
                prepareSendEndOrder();
                break;
            case MSG_ORDER_ACK:
                orderAckDispatcher(msg.obj == null ? null : msg.obj.toString());
                break;
            case MSG_UPLOAD_ERROR:
                uploadError(ERROR_UPLOAD, msg.obj == null ? "" : msg.obj.toString());
                break;
            case MSG_UPLOAD_FAIL:
                handleUploadFileError(mCurrentStatus, ERROR_UPLOAD,
                        msg.obj == null ? "" : msg.obj.toString());
                break;
            default:
                break;
        }
    }


    /**
     * Example: a segment count of 8 gives 8 * 1024 = 8192 bytes per binary message.
     */
    private int getFileSegmentSize(int fileSegmentCount) {
        return fileSegmentCount * FILE_SEGMENT_SIZE; //每段一次性发送字节数
    }

    /**
     * Maps the segment coefficient to a pause in ms between segments: up to 4 gives 100, 5 to 10
     * gives 50, 11 to 15 gives 20, 16 to 20 gives 10, and above 20 gives 0. Uploading's
     * constructor then raises 0 to 100, so a coefficient of 25 also ends up with a 100 ms pause.
     */
    private int getUploadInterval(int coeff) {
        if (coeff <= 4) {
            return 100;
        }
        if (coeff <= 10) {
            return 50;
        }
        if (coeff <= 15) {
            return 20;
        }
        if (coeff <= 20) {
            return 10;
        }
        return 0;
    }

    /**
     * Integer division gives the number of whole segments that fit in cacheSize KB. For example, a
     * cache size of 8 with 4096-byte segments gives 8 * 1024 / 4096 = 2. A segment count of 0
     * makes fileSegmentSize 0, and this division then throws ArithmeticException.
     */
    private int getCacheLength(int fileSegmentSize, int cacheSize) {
        return cacheSize * 1024 / fileSegmentSize;
    }

    /**
     * Only logs mCurrentStatus; the value returned is the constant 0 whatever the status is.
     */
    public int getStatus() {
        LogUtils.d(TAG, "cloud-file: " + ("upload task status: " + mCurrentStatus));
        return 0;
    }

    /**
     * True in any state but IDLE, including INIT before the first order is sent.
     */
    public boolean isRunning() {
        return mCurrentStatus != BatchUploadTaskStatus.IDLE;
    }

    /**
     * The listener is registered before the checks so that the empty-list and busy-state
     * rejections reach it through uploadError. On success it copies the files, records the config
     * event, and begins with index 0.
     */
    public void start(List<InternalCloudFile> files, @NonNull IUploadSummaryListener listener) {
        mSummaryAdapter.setUploadSummaryListener(listener);
        this.mListener = listener;
        if (files == null || files.size() == 0) {
            LogUtils.d(TAG, "BatchUpload file list is null or size = 0");
            uploadError(ERROR_FILE_EMPTY, "BatchUpload file list is null or size = 0");
            return;
        }

        if (mCurrentStatus != BatchUploadTaskStatus.IDLE) {
            LogUtils.d(TAG, "BatchUpload currentStatus cannot support start");
            uploadError(ERROR_BATCH_STATUS, "BatchUpload currentStatus cannot support start");
            return;
        }

        if (mUploadFiles == null) {
            mUploadFiles = new ArrayList<>();
        } else {
            mUploadFiles.clear();
        }
        mUploadFiles.addAll(files);
        mCurrentStatus = BatchUploadTaskStatus.INIT;
        mTotalFilesCount = mUploadFiles.size();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", "upload_config");
            jsonObject.put("file_segment_coefficient", mConfig.getFileSegmentCoefficient());
            jsonObject.put("file_segment_size", fileSegmentSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CountlyUtil.recordEvent("12607", jsonObject.toString());

        mCurrentFileIndex = 0;
        processNextFile();
    }

    /**
     * Either finishes the batch, reporting completion before stopTask clears everything, or loads
     * the file at mCurrentFileIndex and sends its start order. onConnect also calls this without
     * changing the index, so a reconnect restarts the current file from its start order.
     */
    private void processNextFile() {
        if (mCurrentFileIndex >= mTotalFilesCount) {
            mSummaryAdapter.onComplete();
            stopTask();
            return;
        }
        mCurrentUploadFile = mUploadFiles.get(mCurrentFileIndex);
        prepareSendStartOrder();
    }

    /**
     * Marks the phase as WEB_SOCKET_CREATE and opens the upload connection. It first rewrites
     * mConfig.url in place by appending the act and proto parameters, then connects to the result.
     */
    private void createPipe() {
        mCurrentStatus = BatchUploadTaskStatus.WEB_SOCKET_CREATE;
        mConfig.url = mConfig.url + "&act=1&proto=4";
        mWebSocket.connect2Upload(mConfig.url, new WebSocketManager.SimpleTransmissionConnectionHandler() {
            // A connect that arrives after stopTask, with the status IDLE, is ignored, so a
            // stopped batch does not start sending again.
            @Override
            public void onConnect(boolean isReconnect) {
                LogUtils.d(TAG, "cloud-file: " + "upload web-socket is connect");
                if (mCurrentStatus == BatchUploadTaskStatus.IDLE) {
                    String msg = "upload web-socket is connect" + ", but task status is IDLE not run";
                    LogUtils.d(TAG, "cloud-file: " + msg);
                    return;
                }
                processNextFile();
            }

            @Override
            public void onHeartBeatSuccess() {

            }

            // Disconnect code 6 is handled by asking the listener's onHangUp: true leaves the task
            // as it is with no reconnect scheduled, and false ends the batch with
            // ERROR_WEBSOCKET_DISCONNECT. Any other code schedules MSG_CREATE_SOCKET after 2500
            // ms, up to 10 times, and then ends the batch with ERROR_WEBSOCKET_RETRY_MAX.
            @Override
            public void onDisconnect(int code, String msg, boolean attempting) {
                if (code == 6) {
                    String error = "web-socket connect fail by server error: " + msg;
                    LogUtils.d(TAG, "cloud-file: " + error);
                    boolean isAllowUpload = false;
                    if (mListener != null) {
                        isAllowUpload = mListener.onHangUp();
                    }
                    String allowUpload = "is allow web-socket reconnect: " + isAllowUpload;
                    LogUtils.d(TAG, "cloud-file: " + allowUpload);
                    if (!isAllowUpload) {
                        String reason = "upload web-socket is disconnect: " + msg;
                        LogUtils.d(TAG, "cloud-file: " + reason);
                        uploadError(ERROR_WEBSOCKET_DISCONNECT, "upload socket disconnect");
                    }
                    return;
                }
                String reason = "web-socket connect onDisconnect: " + msg + "---code:" + code;
                LogUtils.d(TAG, "cloud-file: " + reason);
                if (mReconnectSocketCount < RECONNECT_WEB_SOCKET_MAX && mHandler != null) {
                    mReconnectSocketCount++;
                    // Pending ACK timeouts are dropped so that they do not fire and resend orders
                    // while the socket is down; the reconnect path sends a fresh start order
                    // instead.
                    mHandler.removeMessages(MSG_START_ACK_TIMEOUT);
                    mHandler.removeMessages(MSG_END_ACK_TIMEOUT);
                    Message message = mHandler.obtainMessage();
                    message.what = MSG_CREATE_SOCKET;
                    mHandler.sendMessageDelayed(message, RECONNECT_WEB_SOCKET_INTERVAL);
                    reason = "WebSocket is not active when send start upload order, after 2.5s recheck web-socket, reconnect count: " + mReconnectSocketCount;
                    LogUtils.d(TAG, "cloud-file: " + reason);
                    CountlyUtil.recordErrorEvent("WebSocket is not active when send start upload order");
                } else {
                    reason = "upload task: reconnect upload ws over max count:" + mReconnectSocketCount;
                    uploadError(ERROR_WEBSOCKET_RETRY_MAX, reason);
                    LogUtils.e(TAG, "cloud-file: " + reason);
                }
            }

            // Text frames are moved to the HandlerThread as MSG_ORDER_ACK, so ACK handling never
            // runs at the same time as timeout handling.
            @Override
            public void onMessage(String messages) {
                LogUtils.e(TAG, "cloud-file: " + "upload onMessage =" + messages);
                if (mHandler != null) {
                    Message msg = mHandler.obtainMessage();
                    msg.what = MSG_ORDER_ACK;
                    msg.obj = messages;
                    mHandler.sendMessage(msg);
                }
            }

            @Override
            public void onMessage(byte[] messages, boolean opCode) {

            }
        });
    }

    /**
     * A timeout only makes sense while waiting for a start or end ACK; in any other phase the
     * batch is stopped with ERROR_BATCH_STATUS.
     */
    private void handlerAckTimeOut(String message) {
        if (mCurrentStatus == BatchUploadTaskStatus.START_ORDER_SEND || mCurrentStatus == BatchUploadTaskStatus.END_ORDER_SEND) {
            boolean isSendStart = mCurrentStatus == BatchUploadTaskStatus.START_ORDER_SEND;
            handleOrderTimeout(message, isSendStart);
        } else {
            handleInvalidStatus();
        }
    }

    /**
     * retryCount is the value before the increment, so with a limit of 5 the timeouts seen at
     * counts 0 to 4 each resend the order, and the sixth timeout ends the batch with
     * ERROR_ORDER_RETRY_MAX.
     */
    private void handleOrderTimeout(String message, boolean isSendStart) {
        int retryCount = increaseRetryCount(isSendStart);

        if (retryCount < SEND_START_ORDER_MAX) {
            handleRetry(message, isSendStart, retryCount);
        } else {
            handleMaxRetriesExceeded(isSendStart);
        }
    }

    // returns the count before it is increased
    private int increaseRetryCount(boolean isSendStart) {
        return isSendStart ? sendStartOrderCount++ : sendEndOrderCount++;
    }

    /**
     * A new timeout is armed only if the resend went out. When the socket is down, sendOrder has
     * already requested a new socket, and onConnect will restart the file from its start order.
     */
    private void handleRetry(String message, boolean isSendStart, int retryCount) {
        String reason = (isSendStart ? "start" : "end") + " order ack is timeout and retry, retry count:" + retryCount;
        LogUtils.d(TAG, "cloud-file: " + reason);
        if (sendOrder(message)) {
            Message msg = Message.obtain();
            msg.what = isSendStart ? MSG_START_ACK_TIMEOUT : MSG_END_ACK_TIMEOUT;
            msg.obj = message;
            mHandler.sendMessageDelayed(msg, mConfig.getAckTimeout());
        }
    }

    private void handleMaxRetriesExceeded(boolean isSendStart) {
        String reason = (isSendStart ? "start" : "end") + " order ack is time out after retry max count";
        CountlyUtil.recordErrorEvent(reason);
        uploadError(ERROR_ORDER_RETRY_MAX, reason);
        LogUtils.d(TAG, "cloud-file: " + reason);
    }

    private void handleInvalidStatus() {
        String reason = "unknow upload status when onTimeOut, mStatus=" + mCurrentStatus;
        CountlyUtil.recordErrorEvent(reason);
        uploadError(ERROR_BATCH_STATUS, "Upload stop by internal error");
        LogUtils.d(TAG, "cloud-file: " + "upload status is wrong when onTimeOut, mStatus=" + mCurrentStatus);
    }

    /**
     * Sets START_ORDER_SEND before validating, so a file that is null or fails isAvailable for
     * UPLOAD is reported in that phase and skipped. After a successful send, a timeout carrying
     * the same order text is armed for mConfig.getAckTimeout() ms.
     */
    private void prepareSendStartOrder() {
        LogUtils.d(TAG, "cloud-file: " + "sendStartOrder");
        mCurrentStatus = BatchUploadTaskStatus.START_ORDER_SEND;
        if (mCurrentUploadFile == null || !mCurrentUploadFile.isAvailable(CloudOperation.UPLOAD)) {
            LogUtils.d(TAG, "cloud-file: " + "upload file is null or param is not available");
            handleUploadFileError(mCurrentStatus, -1,
                    "upload file is null or param is not available");
            return;
        }
        String message = getStartOrder(PROTOCOL_VERSION);
        CountlyUtil.recordEvent("12607", "start order:" + message); //埋点
        if (TextUtils.isEmpty(message)) {
            handleUploadFileError(mCurrentStatus, -1, "create start order error");
            return;
        }
        if (sendOrder(message)) {
            Message msg = Message.obtain();
            msg.what = MSG_START_ACK_TIMEOUT;
            msg.obj = message;
            mHandler.sendMessageDelayed(msg, mConfig.getAckTimeout());
        }
    }

    /**
     * Steps in order: an empty message fails the file; text containing neither "upload_image" nor
     * "ignore" is dropped without touching the pending timeout; then the current phase's timeout
     * is cancelled before the ACK is acted on.
     */
    private void orderAckDispatcher(String message) {
        boolean isParseError;
        if (TextUtils.isEmpty(message)) {
            String reason = "order ack is null when mStatus=" + mCurrentStatus;
            handleUploadFileError(mCurrentStatus, -1, "Upload taks is stop by internal error");
            LogUtils.d(TAG, "cloud-file: " + reason);
            return;
        }
        if (!message.contains("upload_image") && !message.contains("ignore")) {
            LogUtils.e(TAG, ("cloud-file: is not upload message:" + message));
            return;
        }
        AckOrderBean bean = getOrderBean(message);
        isParseError = (bean == null);
        if (isParseError) {
            String error = "json parse error: " + message;
            LogUtils.d(TAG, "cloud-file: " + error);
            handleUploadFileError(mCurrentStatus, -1, error);
            return;
        }
        if (mCurrentStatus == BatchUploadTaskStatus.START_ORDER_SEND) {
            if (mHandler != null) {
                mHandler.removeMessages(MSG_START_ACK_TIMEOUT);
            }
        }
        if (mCurrentStatus == BatchUploadTaskStatus.END_ORDER_SEND) {
            if (mHandler != null) {
                mHandler.removeMessages(MSG_END_ACK_TIMEOUT);
            }
        }

        // An ignore ACK skips the current file and moves on to the next one.
        if (TextUtils.equals(bean.type, "ignore")) {
            handleUploadFileError(mCurrentStatus, ERROR_ACK_IGNORE, bean.message);
            return;
        }

        // An unable ACK stops the whole batch, unlike the error ACK below, which fails only the
        // current file.
        if (bean.isUnable()) {
            final String reason1 = "upload is enable: " + bean.code + "[" + bean.message + "]";
            LogUtils.d(TAG, "cloud-file: " + reason1);
            uploadError(ERROR_ACK_UNABLE, reason1);
            return;
        }

        // The reason is prefixed with the config cid when one is set; for example cid "c7", code
        // "x" and message "m" give "c7-x[m]".
        if (bean.isUploadError()) {
            StringBuffer errorBuffer = new StringBuffer();
            if (mConfig != null && !TextUtils.isEmpty(mConfig.cid)) {
                errorBuffer.append(mConfig.cid).append("-");
            }
            final String reason2 = errorBuffer.append(bean.code).append("[").append(bean.message).append("]").toString();
            LogUtils.d(TAG, "cloud-file: " + reason2);
            handleUploadFileError(mCurrentStatus, -1, reason2);
            return;
        }

        // During the start phase, a success ACK counts the file as uploaded without sending any
        // bytes, and a ready ACK moves on to streaming. During the end phase, anything other than
        // success fails the file.
        if (mCurrentStatus == BatchUploadTaskStatus.START_ORDER_SEND) {
            if (bean.isUploadSuccess()) {
                handleUploadFileSuccess(mCurrentUploadFile);
            } else if (bean.isUploadReady()) {
                onStartOrderAck();
            }
        } else if (mCurrentStatus == BatchUploadTaskStatus.END_ORDER_SEND) {
            if (bean.isUploadSuccess()) {
                onEndOrderAck();
            } else {
                String reason3 = "sdk upload success but receive rom error. " + ("[type:" + bean.type + "]")
                        + ("[code:" + bean.code + "]") +
                        "[message:" + bean.message + "]";
                LogUtils.d(TAG, "cloud-file: " + reason3);
                CountlyUtil.recordErrorEvent(reason3);
                handleUploadFileError(mCurrentStatus, -1, reason3);
            }
        }
    }

    /**
     * Streams the file only if the upload socket is connected. Otherwise it requests a new socket,
     * and its onConnect sends the start order again instead of resuming from this ACK.
     */
    private void onStartOrderAck() {
        mCurrentStatus = BatchUploadTaskStatus.START_ORDER_ACK;
        if (mWebSocket == null) {
            String error = "web-socket is null, to upload task is stop";
            uploadError(ERROR_WEBSOCKET_NULL, error);
            LogUtils.d(TAG, "cloud-file: " + error);
            return;
        }
        if (mWebSocket.isConnect(WebSocketManager.WebSocketType.TYPE_UPLOAD)) {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_UPLOAD_FILE);
            } else {
                CountlyUtil.recordErrorEvent("Handler is null when send MSG_UPLOAD_FILE message");
            }
        } else {
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_CREATE_SOCKET);
            } else {
                CountlyUtil.recordErrorEvent("Handler is null when send MSG_CREATE_SOCKET message");
            }
        }
    }

    /**
     * The only place that clears the start, end and reconnect counters, so those limits apply per
     * completed end-order handshake.
     */
    private void onEndOrderAck() {
        sendStartOrderCount = 0;
        sendEndOrderCount = 0;
        mReconnectSocketCount = 0;
        mCurrentStatus = BatchUploadTaskStatus.END_ORDER_ACK;
        String reason = "uploaded file success";
        LogUtils.d(TAG, "cloud-file: " + reason);
        handleUploadFileSuccess(mCurrentUploadFile);
    }

    /**
     * Cancels the worker with interruption, closes the upload socket, drops the file list, and
     * clears all pending messages before quitting the looper. Setting IDLE first makes a late
     * onConnect ignore itself.
     */
    public void stopTask() {
        mCurrentStatus = BatchUploadTaskStatus.IDLE;
        String reason = "batch_upload task is stop";
        LogUtils.d(TAG, "cloud-file: " + reason);
        if (mTask != null) {
            mTask.cancel(true);
            mTask = null;
        }
        if (mWebSocket != null) {
            mWebSocket.disconnect2Upload();
        }
        if (mUploadFiles != null) {
            mUploadFiles.clear();
            mUploadFiles = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler.getLooper().quit();
            mHandler = null;
        }
        mWebSocket = null;
        mListener = null;
    }

    /**
     * Returns false after posting MSG_CREATE_SOCKET when the upload socket is not connected;
     * callers arm an ACK timeout only when this returns true.
     */
    private boolean sendOrder(String message) {
        if (!isWebSocketActive(mWebSocket, WebSocketManager.WebSocketType.TYPE_UPLOAD)) {
            LogUtils.d(TAG, "cloud-file: " + "batch upload task:web-socket is not active: create socket");
            mHandler.sendEmptyMessage(MSG_CREATE_SOCKET);
            return false;
        }
        if (mWebSocket != null) {
            mWebSocket.sendTextMessage(WebSocketManager.WebSocketType.TYPE_UPLOAD, message);
            LogUtils.d(TAG, "cloud-file: " + "order: " + message);
        } else {
            CountlyUtil.recordErrorEvent("WebSocket is null when sendOrder called");
        }
        return true;
    }

    private boolean isWebSocketActive(IWebSocket mWebSocket, WebSocketManager.WebSocketType transmission) {
        return mWebSocket != null && mWebSocket.isConnect(transmission);
    }

    /**
     * Runs 2000 ms after the worker reports that the file is finished; it mirrors the start order,
     * arming MSG_END_ACK_TIMEOUT with the same order text.
     */
    private void prepareSendEndOrder() {
        mCurrentStatus = BatchUploadTaskStatus.END_ORDER_SEND;
        String reason = "sendFinishOrder";
        LogUtils.d(TAG, "cloud-file: " + reason);
        String message = getEndOrder(mCurrentUploadFile);
        if (TextUtils.isEmpty(message)) {
            handleUploadFileError(mCurrentStatus, -1, "create end order error");
            return;
        }
        if (sendOrder(message)) {
            Message msg = Message.obtain();
            msg.what = MSG_END_ACK_TIMEOUT;
            msg.obj = message;
            mHandler.sendMessageDelayed(msg, mConfig.getAckTimeout());
        }
    }


    /**
     * Used for batch-wide failures: one onError call through the adapter, then stopTask ends the
     * batch, so any files left are not attempted.
     */
    private void uploadError(int code, String message) {
        LogUtils.d(TAG, "cloud-file: " + message);
        if (mSummaryAdapter != null) {
            mSummaryAdapter.onError(code, message);
        }
        stopTask();
    }

    /**
     * Only keys present in the JSON are copied, and missing ones keep the bean's defaults. The
     * bean is created before parsing, so a JSONException is logged and the bean is still returned,
     * holding nothing read from the message.
     */
    private AckOrderBean getOrderBean(String message) {
        AckOrderBean bean = null;
        try {
            bean = new AckOrderBean();
            JSONObject jsonObject = new JSONObject(message);
            if (jsonObject.has(KEY_PROTOCOL_VERSION)) {
                bean.version = jsonObject.optInt(KEY_PROTOCOL_VERSION);
            }
            if (jsonObject.has(KEY_ORDER_TYPE)) {
                bean.type = jsonObject.optString(KEY_ORDER_TYPE);
            }
            if (jsonObject.has(KEY_ORDER_CODE)) {
                bean.code = jsonObject.optString(KEY_ORDER_CODE);
            }
            if (jsonObject.has("message")) {
                bean.message = jsonObject.optString("message");
            }
            if (jsonObject.has("fileName")) {
                bean.fileName = jsonObject.optString("fileName");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * Returns null when there is no current file or the version differs from PROTOCOL_VERSION;
     * prepareSendStartOrder then fails only that file with "create start order error".
     */
    private String getStartOrder(int version) {
        if (mCurrentUploadFile == null) {
            LogUtils.e(TAG, "Invalid parameters: upload file is null");
            return null;
        }
        if (version != PROTOCOL_VERSION) {
            LogUtils.e(TAG, "Unsupported protocol version: " + version);
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(KEY_PROTOCOL_VERSION, version);
            jsonObject.put(KEY_ORDER_TYPE, KEY_ORDER_TYPE_UPLOAD);
            jsonObject.put(KEY_ORDER_CODE, KEY_ORDER_CODE_START);
            jsonObject.put(KEY_ORDER_FILE_NAME, mCurrentUploadFile.getName());
            jsonObject.put(KEY_ORDER_FILE_IMAGE_TYPE, mCurrentUploadFile.getImageType());
            jsonObject.put(KEY_ORDER_FILE_TYPE, mCurrentUploadFile.type);
            jsonObject.put(KEY_ORDER_FILE_SIZE, mCurrentUploadFile.fileSize);
            jsonObject.put(KEY_ORDER_FILE_MD5, mCurrentUploadFile.md5);
            jsonObject.put(KEY_ORDER_FILE_BID, mConfig.bid);
            jsonObject.put(KEY_ORDER_FILE_CID, mConfig.cid);
            jsonObject.put(KEY_CURRENT_FILE_INDEX, mCurrentFileIndex + 1);
            jsonObject.put(KEY_UPLOAD_FILE_COUNT, mTotalFilesCount);
            return jsonObject.toString();
        } catch (Exception e) {
            LogUtils.e(TAG, "Failed to generate  start order: " + e.getMessage());
            return null;
        }
    }

    /**
     * The return in finally hands back the JSON text even if a put failed part way, so this
     * returns null only for a null file.
     */
    private String getEndOrder(InternalCloudFile file) {
        if (file == null) {
            LogUtils.e(TAG, "Invalid parameters: upload file is null");
            return null;
        }
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put(KEY_PROTOCOL_VERSION, PROTOCOL_VERSION);
            object.put(KEY_ORDER_TYPE, KEY_ORDER_TYPE_UPLOAD);
            object.put(KEY_ORDER_CODE, KEY_ORDER_CODE_END);
            object.put(KEY_ORDER_FILE_NAME, file.getName());
            object.put(KEY_CURRENT_FILE_INDEX, mCurrentFileIndex + 1);
            object.put(KEY_UPLOAD_FILE_COUNT, mTotalFilesCount);
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            return object == null ? null : object.toString();
        }
    }


    /**
     * Any earlier worker that has started is cancelled and replaced. The file is passed to the new
     * worker through push, and since the worker polls its queue, pushing right after
     * executeOnExecutor still gets the file picked up.
     */
    private void pushFileToTask(InternalCloudFile files) {
        mCurrentStatus = BatchUploadTaskStatus.UPLOADING;
        LogUtils.d(TAG, "pushFileToTask");
        if (mTask != null) {
            if (mTask.getStatus() != AsyncTask.Status.PENDING) {
                mTask.cancel(true);
                mTask = null;
            }
        }
        mTask = new Uploading(uploadInterval);
        mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, files);
        mTask.push(files);
    }

    /**
     * A normal run of one file goes INIT, START_ORDER_SEND, START_ORDER_ACK, UPLOADING,
     * END_ORDER_SEND, END_ORDER_ACK and then START_ORDER_SEND for the next file; WEB_SOCKET_CREATE
     * is set while reconnecting, and IDLE after stopTask.
     */
    public enum BatchUploadTaskStatus {
        IDLE, // 空闲
        INIT,
        START_ORDER_SEND,//发送开始指令
        START_ORDER_ACK,//接收开始指令 ACK
        END_ORDER_SEND,//发送完成指令
        END_ORDER_ACK, //接收完成指令 ACK
        WEB_SOCKET_CREATE, //创建 web-socket
        UPLOADING // 上传中
    }

    /**
     * Background sender that takes files from a thread-safe queue and writes each as consecutive
     * binary messages. It reports outcomes through publishProgress codes, which onProgressUpdate
     * turns into Handler messages.
     */
    public class Uploading extends AsyncTask<Object, Integer, Boolean> {

        /**
         * Progress codes local to this worker; they are separate from the outer MSG_ constants
         * even where the values match.
         */
        private static final int FILE_NOT_EXISTS = 100; // 文件不存在
        private static final int WEB_SOCKET_NULL = 101;
        private static final int CATCH_EXCEPTION = 102;
        private static final int FILE_UPLOAD_COMPLETE = 103;

        /**
         * CopyOnWriteArrayList because push runs on the HandlerThread while doInBackground removes
         * items on a pool thread.
         */
        private final CopyOnWriteArrayList<InternalCloudFile> files = new CopyOnWriteArrayList<>();
        private boolean isStop = false;
        private int interval;
        private InternalCloudFile mFile;
        private long costTime;

        /**
         * Intervals outside 1 to 100 ms become 100, so the 0 that getUploadInterval returns for
         * high coefficients becomes a 100 ms pause.
         */
        public Uploading(int interval) {
            this.interval = interval;
            if (interval <= 0 || interval > 100) {
                this.interval = 100;
            }
        }

        /**
         * Loops until stopped or cancelled, polling the queue without pausing while it is empty. A
         * file that is null, nameless, pathless, under 1024 bytes or missing on disk is reported
         * as FILE_NOT_EXISTS, and the loop moves on.
         */
        @Override
        public Boolean doInBackground(Object... objects) {
            LogUtils.d(TAG, "doInBackground" + ", isStop:" + isStop);
            while (!isStop) {
                if (this.isCancelled()) {
                    this.isStop = true;
                    LogUtils.d(TAG, "cloud-file: stop waiting for file to upload because is canceled.");
                    return true;
                }
                if (files.size() == 0) {
                    continue;
                }

                mFile = files.remove(0);
                long fileTotal = mFile == null ? -1 : mFile.fileSize;
                String fileName = mFile == null ? null : mFile.getName();
                String filePath = mFile == null ? null : mFile.getPath();
                if (mFile == null || fileTotal < 1024 || TextUtils.isEmpty(fileName) || TextUtils.isEmpty(filePath)) {
                    String reason;
                    if (mFile == null) {
                        reason = "mFile is null when get from list";
                    } else if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(filePath)) {
                        reason = "fileName is null or filePath is null when get from list";
                    } else {
                        reason = "file size is not validate when get from list";
                    }
                    JSONObject object1 = new JSONObject();
                    try {
                        object1.put("error_action", "Uploading doInBackground");
                        object1.put("error_msg", reason);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    CountlyUtil.recordErrorEvent(object1.toString());
                    publishProgress(FILE_NOT_EXISTS);
                    LogUtils.d(TAG, "cloud-file: " + reason);
                    continue;
                }

                LogUtils.d(TAG, "cloud-file: " + "file size: " + fileTotal);
                // The path and name are joined with no separator between them, so getPath() must
                // already end with one.
                File file = new File(filePath + fileName);
                if (!file.exists()) {
                    publishProgress(FILE_NOT_EXISTS);
                    LogUtils.d(TAG, "cloud-file: " + "file is null when uploading");
                    continue;
                }

                // Sized to the whole file when the file is smaller than one segment, so the first
                // message carries no unused bytes.
                byte[] cache = new byte[fileTotal < fileSegmentSize ?
                        (int) fileTotal : fileSegmentSize];

                FileInputStream is = null;
                try {
                    is = new FileInputStream(file);
                    int length = is.read(cache);
                    int totalSent = 0;
                    long startTime = System.currentTimeMillis();
                    // Example with 2500 bytes and 1024-byte segments: the first two reads send
                    // 1024 bytes each, the third reads 452 and the cache is shrunk to 452 bytes so
                    // only real data is sent, and the next read returns -1 and ends the loop with
                    // totalSent at 2500.
                    while (length > 0) {
                        if (this.isCancelled()) {
                            LogUtils.d(TAG, "cloud-file: " + "file uploading is stop running because is canceled.");
                            return true;
                        }
                        // mWebSocket is read into a local once per segment because stopTask can
                        // set the field to null from another thread.
                        IWebSocket webSocket = mWebSocket;
                        if (webSocket == null) {
                            publishProgress(WEB_SOCKET_NULL);
                            isStop = true;
                            break;
                        }
                        webSocket.sendBinaryMessage(WebSocketManager.WebSocketType.TYPE_UPLOAD, cache);
                        totalSent += length;
                        LogUtils.d(TAG, "cloud-file: " + "uploading file data size: " + totalSent);
                        if (interval >= 0) {
                            // Pauses between segments to limit throughput; an interrupt from
                            // cancel(true) lands here as InterruptedException and is reported as
                            // CATCH_EXCEPTION.
                            Thread.sleep(interval);
                        }
                        length = is.read(cache);
                        if (length > 0 && length < cache.length) {
                            byte[] target = new byte[length];
                            System.arraycopy(cache, 0, target, 0, length);
                            cache = target;
                        }
                    }
                    costTime = System.currentTimeMillis() - startTime;
                    LogUtils.d(TAG, "cloud-file: " + "file upload finish, cost time: " + costTime);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("file_segment_coefficient", mConfig.getFileSegmentCoefficient());
                        jsonObject.put("file_segment_size", fileSegmentSize);
                        jsonObject.put("file_size", fileTotal);
                        jsonObject.put("upload_cost", costTime);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    CountlyUtil.recordEvent("12607", jsonObject.toString());
                } catch (IOException | InterruptedException e) {
                    e.printStackTrace();
                    publishProgress(CATCH_EXCEPTION);
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    // Published whenever the try block was entered, including after an exception
                    // or the WEB_SOCKET_NULL break, so each of those paths also schedules the end
                    // order.
                    publishProgress(FILE_UPLOAD_COMPLETE);
                }
            }
            LogUtils.d(TAG, "cloud-file: " + "uploading task is finish");
            return true;
        }

        /**
         * Both cancel callbacks set isStop so that the loop in doInBackground ends even if it has
         * not checked isCancelled yet.
         */
        @Override
        public void onCancelled() {
            this.isStop = true;
        }

        @Override
        public void onCancelled(Boolean aBoolean) {
            this.isStop = true;
        }

        /**
         * Runs on the UI thread and forwards each outcome to mHandler: a missing file fails only
         * that file, a null socket or I/O error stops the batch, and completion schedules the end
         * order after 2000 ms.
         */
        @Override
        public void onProgressUpdate(Integer... values) {
            int progress = values[0];
            String info = null;
            switch (progress) {
                case FILE_NOT_EXISTS:
                    if (mHandler != null) {
                        Message message = mHandler.obtainMessage();
                        message.what = MSG_UPLOAD_FAIL;
                        info = "uploading-> file is not exists";
                        message.obj = info;
                        mHandler.sendMessage(message);
                    }
                    break;
                case WEB_SOCKET_NULL:
                    if (mHandler != null) {
                        Message message = mHandler.obtainMessage();
                        message.what = MSG_UPLOAD_ERROR;
                        info = "uploading-> web-socket is not available";
                        message.obj = info;
                        mHandler.sendMessage(message);
                    }
                    break;
                case FILE_UPLOAD_COMPLETE:
                    if (mHandler != null) {
                        mHandler.sendEmptyMessageDelayed(MSG_SEND_END_ORDER, 2000);
                    }
                    break;
                case CATCH_EXCEPTION:
                    if (mHandler != null) {
                        Message message = mHandler.obtainMessage();
                        message.what = MSG_UPLOAD_ERROR;
                        info = "file io exception";
                        message.obj = info;
                        mHandler.sendMessage(message);
                    }
                    break;
            }
        }

        /**
         * Queues a file for the loop in doInBackground; pushFileToTask calls this right after
         * starting the task.
         */
        public void push(InternalCloudFile file) {
            files.add(file);
        }
    }
}
