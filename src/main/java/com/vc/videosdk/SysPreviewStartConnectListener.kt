/*
 * Runs one preview session on a remote instance over a WebSocket and handles that socket's
 * callbacks. When the socket opens, it sends a sys_preview_start request. After that, binary
 * frames are parsed into bitmaps for the preview listener, and text replies are routed by their
 * type. The caller shares the connection and client through Ref holders, and shares the
 * isSendResult flag through a BooleanRef. While the flag is true, the next text reply, close or
 * error is reported to the preview listener and the flag is cleared. Later text replies go to
 * whichever pending operation the manager holds for this instance and that reply's type.
 */
package com.vc.videosdk

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.alibaba.fastjson.JSON
import com.vc.videosdk.bean.OperatorResult
import com.vc.videosdk.bean.ReqSysPreviewStart
import com.vc.videosdk.custom.OperatorListener
import com.vc.videosdk.custom.PreviewOperatorListener
import com.vc.videosdk.interfaces.PreviewConnectListener
import com.vc.videosdk.message.MessageInfo
import com.vc.videosdk.xlog.XLogUtil
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

/**
 *Params:
 * @param clientConnect 连接
 * @param webSocketClient websocket
 * @param instanceId 实例id
 * @param ip 机器ip
 * @param reqestId 请求id
 * @param time 预览间隔
 * @param width 预览宽度
 * @param height 预览高度
 * @param quality 图片质量
 * @param responseTime 超时时间
 */
class SysPreviewStartConnectListener:PreviewConnectListener {
    /**
     * Supplies the log tags, parses text replies, and stores pending operations keyed by
     * instanceId plus operation type, each with its own listener and timer.
     */
    private var manager: VcOperateManager
    /**
     * Held in a Ref so that close and error handling reach whatever connection the caller has put
     * in it, even if it is set after construction.
     */
    private var clientConnect: Ref.ObjectRef<ClientConnect>
    /**
     * Written by onOpen, which copies the connected client into this shared holder so the caller
     * can see it.
     */
    private var webSocketClient: Ref.ObjectRef<WebSocketClient>
    private var instanceId: String
    private var ip: String
    private var requestId: String
    /**
     * Together with width, height and quality, this is sent unchanged as strings inside
     * ReqSysPreviewStart; none of them is parsed or range-checked here.
     */
    private var interval: String
    private var width: String
    private var height: String
    private var quality: String
    /**
     * Forwarded into the outgoing MessageInfo; this class sets no timer from it.
     */
    private var timeout: Int
    private var listener: PreviewOperatorListener
    /**
     * This flag is true until the start request has produced one result: a reply, a close or an
     * error. Every handler that reports that result sets the flag to false afterwards, so the
     * preview listener gets at most one operatorResult per true period.
     */
    private var isSendResult: Ref.BooleanRef


    /**
     * The constructor parameter reqestId is stored as requestId, time as interval, and
     * responseTime as timeout.
     */
    constructor (clientConnect: Ref.ObjectRef<ClientConnect>
                 ,socket: Ref.ObjectRef<WebSocketClient>
                 , manager: VcOperateManager
                 , instanceId: String
                 , ip:String
                 , reqestId: String
                 , time: String
                 , width: String,
                 height: String,
                 quality: String,
                 responseTime: Int,
                 isSendResult: Ref.BooleanRef,
                 listener: PreviewOperatorListener){
        this.clientConnect = clientConnect
        this.webSocketClient = socket
        this.manager = manager
        this.instanceId = instanceId
        this.ip = ip
        this.requestId = reqestId
        this.interval = time
        this.width = width
        this.height = height
        this.quality = quality
        this.timeout = responseTime
        this.isSendResult = isSendResult
        this.listener = listener
    }

    /**
     * Closes the shared connection if one is set. It reports code -1 with an empty type to the
     * preview listener only when no start result has gone out yet, then clears the flag so a later
     * error does not report again.
     */
    override fun onClose(code: Int, reason: String, remote: Boolean) {
        XLogUtil.d("${manager.TAG}sysPreviewStart connect onClose code:${code},,,,,reason:${reason},,,remote:${remote},,,instanceId:${instanceId},,,ip:${ip},,,requestId:$requestId")
        clientConnect.element?.let { WebSocketManager.getInstance().closeConnect(it) }
        if (isSendResult.element){
            listener!!.operatorResult(requestId, instanceId, -1, "", " connect onClose:${reason}")
        }
        isSendResult.element = false
    }

    /**
     * Mirrors onClose: closes the connection, reports -1 only if the flag is still set, and then
     * clears it.
     */
    override fun onError(ex: Exception) {
        XLogUtil.e("${manager.TAG_ERROR}sysPreviewStart onError Exception:${ex.message},,,,,,instanceId" + instanceId +",,,,,,ip" + ip +",,,requestId:${requestId}")
        clientConnect.element?.let { WebSocketManager.getInstance().closeConnect(it) }
        if (isSendResult.element){
            listener!!.operatorResult(requestId, instanceId, -1, "", "connect onError:${ex.message}")
        }
        isSendResult.element = false
    }

    /**
     * Frames are laid out as a head byte (-56), a four-byte size in the buffer's byte order, a
     * type byte, the body of that size, and a tail byte (-55), which is seven bytes of framing.
     * Example: the bytes [-56, 0,0,0,4, type, b1,b2,b3,b4, -55] are 11 bytes, so 11 > 7. The size
     * read is 4, six bytes remain after the type, and 4 ≤ 5, so the four body bytes and the tail
     * are read. Once seven or fewer bytes remain, the loop stops and those bytes are not parsed in
     * this call.
     */
    override fun onMessage(bytes: ByteBuffer) {
            while (bytes.remaining() > 7){
                // The frame's start is saved both as an index and as the buffer mark, so a
                // rejected frame can be rescanned from the byte after its head.
                val markIndex = bytes.position()
                bytes.mark()
                val head = bytes.get()
                //帧头
                if (head.compareTo(-56) == 0){
                    val dataSize = bytes.getInt()
                    val dataType = bytes.get()
                    // The body plus its one tail byte must fit in what is left. For example, with
                    // 10 bytes left, a size of 9 is accepted and 10 is not. A negative or
                    // oversized size means this was not a real head, so scanning resumes one byte
                    // after it.
                    if (dataSize < 0 || dataSize > bytes.remaining() - 1) {
                        bytes.reset()
                        bytes.position(markIndex+1)
                        continue
                    }
                    // Copying the body out of the buffer advances the position past the body, so
                    // the next get() reads the tail byte.
                    val bodyByte = ByteArray(dataSize)
                    bytes.get(bodyByte)
                    val tail = bytes.get()
                    //帧尾
                    if (tail.compareTo(-55) == 0){
                        // Only picture frames produce output. Control frames are logged, and any
                        // other type is silently consumed.
                        if (dataType.compareTo(Constant.PICTURE_TYPE) == 0){
                            XLogUtil.d("${manager.TAG}sysPreviewStart 收到完整图片数据,,,,,,instanceId" + instanceId +",,,,,,ip" + ip +",,,requestId:${requestId}")
                            // decodeByteArray returns null when the bytes are not a decodable
                            // image, in which case the frame is dropped without notifying the
                            // listener.
                            val bitmap: Bitmap? = BitmapFactory.decodeByteArray(bodyByte, 0, dataSize)
                            if (bitmap != null) listener?.previewData(bitmap)
                        } else if (dataType.compareTo(Constant.CONTROL_TYPE) == 0){
                            XLogUtil.d("${manager.TAG}收到控制数据,,,,,,instanceId" + instanceId +",,,,,,ip" + ip +",,,requestId:${requestId}")
                        }
                    } else {
                        //制造回环判断
                        bytes.reset()
                        // When the tail does not match, the whole candidate frame is discarded and
                        // its body bytes are rescanned one by one for a real head byte.
                        bytes.position(markIndex+1)
                    }
                } else {
                    // The stray byte has already been consumed by get(), so the loop moves on to
                    // the next byte. A run of non-head bytes logs one error per byte.
                    XLogUtil.e("${manager.TAG_ERROR}sysPreviewStart 预览图数据 读取帧头异常 ==> head:${head.toInt()},,,,,,instanceId" + instanceId +",,,,,,ip" + ip +",,,requestId:${requestId}")
                }
            }

    }

    /**
     * Sending happens only here, so the start request goes out once per open. If clientConnect is
     * empty or its client is null, nothing is sent and the flag stays set, leaving close or error
     * to report the failure.
     */
    override fun onOpen(handshakedata: ServerHandshake) {
        if (clientConnect.element != null){
            webSocketClient.element = clientConnect.element!!.client
            if (webSocketClient.element != null){
                val reqSysPreviewStart = ReqSysPreviewStart(interval, width, height, quality)
                val messageInfo = MessageInfo(requestId, "sys_preview_start", reqSysPreviewStart, timeout)
                // The request is serialized with fastjson. The type string "sys_preview_start" is
                // also the key that onRecMessage passes to parseMessage.
                WebSocketManager.getInstance().sendMessage(webSocketClient.element,instanceId, ip, JSON.toJSONString(messageInfo))
            }
        } else {
            XLogUtil.e("${manager.TAG_ERROR}sysPreviewStart sendMessage fail,clientConnect==null,,,instanceId=${instanceId},,,ip=${ip},,,requestId:$requestId")
        }

    }

    /**
     * Every text reply is parsed as if it belonged to sys_preview_start. The parsed result's type
     * then decides where it goes.
     */
    override fun onRecMessage(message: String) {
            XLogUtil.d("${manager.TAG}sysPreviewStart 收到服务端返回 message:$message")
            val result = manager.parseMessage(instanceId, "sys_preview_start", message)
            if(isSendResult.element){
                // The first reply after the request is taken as the start result. The preview
                // listener receives code, type and message in its last three arguments, whereas
                // the pending-operation branches below pass code, message and data.
                listener?.operatorResult(requestId, instanceId, result.code, result.type, result.message)
            } else {
                // A stop reply ends the session. The pending stop operation's timer is cancelled
                // and its listener is removed and notified if present. The preview connection is
                // closed whether or not a stop listener was registered.
                if (result.type == "sys_preview_stop"){
                    var operatorTypeNative = "sys_preview_stop"
                    val operatorResult = manager.getOperatorResult(instanceId, operatorTypeNative)
                    var listener : OperatorListener? = operatorResult?.listener
                    operatorResult?.timer?.cancel()
                    if (listener != null) {
                        //释放监听接口
                        manager.removeOperatorListener(instanceId, operatorTypeNative)
                        listener.operatorResult(operatorResult!!.requestId, instanceId, result.code, result.message, result.data)
                    }
                    clientConnect.element?.let { WebSocketManager.getInstance().closeConnect(it) }
                } else {
                    // Each branch below looks up the pending operation that the manager holds for
                    // this instance under the reply's type and cancels that operation's timer. The
                    // branch returns if no listener was registered. A type not in this list is
                    // ignored.
                    var listener: OperatorListener? = null
                    var operatorTypeNative: String
                    var operatorResult: OperatorResult?
                    if (result.type == "app_start"){
                        operatorTypeNative = "app_start"
                        operatorResult = manager.getOperatorResult(instanceId, operatorTypeNative)
                        listener = operatorResult?.listener
                        operatorResult?.timer?.cancel()
                        // Returning here skips the flag reset at the end. That has no effect,
                        // because this path runs only when the flag is already false.
                        if (listener == null) return
                    } else if (result.type == "app_stop"){
                        operatorTypeNative = "app_stop"
                        operatorResult = manager.getOperatorResult(instanceId, operatorTypeNative)
                        listener = operatorResult?.listener
                        operatorResult?.timer?.cancel()
                        if (listener == null) return
                    } else if (result.type == "app_uninstall"){
                        operatorTypeNative = "app_uninstall"
                        operatorResult = manager.getOperatorResult(instanceId, operatorTypeNative)
                        listener = operatorResult?.listener
                        operatorResult?.timer?.cancel()
                        if (listener == null) return
                    } else if (result.type == "app_hide"){
                        operatorTypeNative = "app_hide"
                        operatorResult = manager.getOperatorResult(instanceId, operatorTypeNative)
                        listener = operatorResult?.listener
                        operatorResult?.timer?.cancel()
                        if (listener == null) return
                    } else if (result.type == "app_display"){
                        operatorTypeNative = "app_display"
                        operatorResult = manager.getOperatorResult(instanceId, operatorTypeNative)
                        listener = operatorResult?.listener
                        operatorResult?.timer?.cancel()
                        if (listener == null)  return
                    } else if (result.type == "app_root"){
                        operatorTypeNative = "app_root"
                        operatorResult = manager.getOperatorResult(instanceId, operatorTypeNative)
                        listener = operatorResult?.listener
                        operatorResult?.timer?.cancel()
                        if (listener == null) return
                    } else if (result.type == "sys_root"){
                        operatorTypeNative = "sys_root"
                        operatorResult = manager.getOperatorResult(instanceId, operatorTypeNative)
                        listener = operatorResult?.listener
                        operatorResult?.timer?.cancel()
                        if (listener == null) return
                    } else if (result.type == "virtual_location"){
                        operatorTypeNative = "virtual_location"
                        operatorResult = manager.getOperatorResult(instanceId, operatorTypeNative)
                        listener = operatorResult?.listener
                        operatorResult?.timer?.cancel()
                        if (listener == null) return
                    } else if (result.type == "sys_resolution"){
                        operatorTypeNative = "sys_resolution"
                        operatorResult = manager.getOperatorResult(instanceId, operatorTypeNative)
                        listener = operatorResult?.listener
                        operatorResult?.timer?.cancel()
                        if (listener == null)  return
                    } else if (result.type == "sys_dpi"){
                        operatorTypeNative = "sys_dpi"
                        operatorResult = manager.getOperatorResult(instanceId, operatorTypeNative)
                        listener = operatorResult?.listener
                        operatorResult?.timer?.cancel()
                        if (listener == null) return
                    } else if (result.type == "sys_clipboard"){
                        operatorTypeNative = "sys_clipboard"
                        operatorResult = manager.getOperatorResult(instanceId, operatorTypeNative)
                        listener = operatorResult?.listener
                        operatorResult?.timer?.cancel()
                        if (listener == null) return
                    } else if (result.type == "app_enable"){
                        operatorTypeNative = "app_enable"
                        operatorResult = manager.getOperatorResult(instanceId, operatorTypeNative)
                        listener = operatorResult?.listener
                        operatorResult?.timer?.cancel()
                        if (listener == null)  return
                    } else if (result.type == "app_disable"){
                        operatorTypeNative = "app_disable"
                        operatorResult = manager.getOperatorResult(instanceId, operatorTypeNative)
                        listener = operatorResult?.listener
                        operatorResult?.timer?.cancel()
                        if (listener == null) return
                    } else if (result.type == "app_data_clean"){
                        operatorTypeNative = "app_data_clean"
                        operatorResult = manager.getOperatorResult(instanceId, operatorTypeNative)
                        listener = operatorResult?.listener
                        operatorResult?.timer?.cancel()
                        if (listener == null) return
                    } else if (result.type == "sys_screenshot"){
                        operatorTypeNative = "sys_screenshot"
                        operatorResult = manager.getOperatorResult(instanceId, operatorTypeNative)
                        listener = operatorResult?.listener
                        operatorResult?.timer?.cancel()
                        if (listener == null) return
                    } else if (result.type == "sys_get_screen_orientation"){
                        operatorTypeNative = "sys_get_screen_orientation"
                        operatorResult = manager.getOperatorResult(instanceId, operatorTypeNative)
                        listener = operatorResult?.listener
                        operatorResult?.timer?.cancel()
                        if (listener == null) return
                    } else if (result.type == "sys_set_screen_orientation"){
                        operatorTypeNative = "sys_set_screen_orientation"
                        operatorResult = manager.getOperatorResult(instanceId, operatorTypeNative)
                        listener = operatorResult?.listener
                        operatorResult?.timer?.cancel()
                        if (listener == null) return
                    } else if (result.type == "app_preview"){
                        operatorTypeNative = "app_preview"
                        operatorResult = manager.getOperatorResult(instanceId, operatorTypeNative)
                        listener = operatorResult?.listener
                        operatorResult?.timer?.cancel()
                        if (listener == null) return
                    } else if (result.type == "sys_new_device"){
                        operatorTypeNative = "sys_new_device"
                        operatorResult = manager.getOperatorResult(instanceId, operatorTypeNative)
                        listener = operatorResult?.listener
                        operatorResult?.timer?.cancel()
                        if (listener == null) return
                    } else if (result.type == "app_get_hide_list"){
                        operatorTypeNative = "app_get_hide_list"
                        operatorResult = manager.getOperatorResult(instanceId, operatorTypeNative)
                        listener = operatorResult?.listener
                        operatorResult?.timer?.cancel()
                        if (listener == null) return
                    } else {
                        return
                    }
                    //释放监听接口
                    manager.removeOperatorListener(instanceId, operatorTypeNative)
                    listener!!.operatorResult(operatorResult!!.requestId, instanceId, result.code, result.message, result.data)
                }
            }
            // After the first reply, every later text reply on this socket takes the routing
            // branch instead of reaching the preview listener.
            isSendResult.element = false
    }

}
