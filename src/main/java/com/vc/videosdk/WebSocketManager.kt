/*
 * Keeps one shared registry of WebSocket connections, at most one open ClientConnect per instance
 * id, each opened to a forward server with ip, token and device id in the query string. addClient
 * first reuses an open entry for the id; otherwise it builds a client whose callbacks forward to
 * the caller's listener, adds it to the shared list, then starts connecting. The synchronized list
 * is the only shared state: lookups prune dead entries for the id they search, the close methods
 * remove entries, and the broadcast sends work on a copy taken under the list lock so other
 * threads can change the list meanwhile. Callers reach it only through getInstance.
 */
package com.vc.videosdk

import android.os.Looper
import com.vc.videosdk.interfaces.PreviewConnectListener
import com.vc.videosdk.interfaces.WebSocketConnectListener
import com.vc.videosdk.xlog.XLogUtil
import java.net.URI
import java.nio.ByteBuffer
import java.util.Collections
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake

/**
 * The constructor is private, so the companion's lazy property is the only place an instance is
 * created.
 */
class WebSocketManager private constructor() {


    private val TAG = "WebSocketManager_"
    private val TAG_ERROR = "WebSocketManager_Error"


    /**
     * A synchronized list locks single calls only; iterating must hold the list's own monitor,
     * which is why the iterator loops below run inside synchronized(clients).
     */
    private var clients: MutableList<ClientConnect> = Collections.synchronizedList(ArrayList())

    companion object {
        // The getter creates the instance on first read; it is read only from getInstance, whose
        // @Synchronized lock keeps two threads from each creating one.
        private var singleInstance: WebSocketManager? = null
            get() {
                if (field == null) {
                    field = WebSocketManager()
                }
                return field
            }

        @Synchronized
        fun getInstance(): WebSocketManager {
            // Cannot be null here, because the getter above fills the field before returning it.
            return singleInstance!!
        }
    }

    /**
     * Walks the list in order and returns the first entry for the id whose client is open. Any
     * entry for that id whose client is missing or closed is removed on the way, so a lookup also
     * prunes. Example: [A closed, B open, A open] for A removes the first entry and returns the
     * third. On an exception it logs and returns null.
     */
    private fun isConnected(instanceId: String): ClientConnect? {
        try {
            synchronized(clients) {
                val iterator = clients.iterator()
                while (iterator.hasNext()) {
                    val value = iterator.next()
                    value?.let {
                        if (it.instanceId == instanceId) {
                            it.client?.let {
                                if (it.isOpen) {
                                    return value
                                }
                            }
                            // Drop entries whose connection is missing or closed
                            iterator.remove()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            XLogUtil.e("${TAG_ERROR}isConnected Exception:${e.message}");
        }
        return null
    }

    fun addClient(
        instanceId: String,
        forwardServerAddress: String,
        ip: String,
        token: String,
        deviceId: String,
        listener: PreviewConnectListener,
    ): ClientConnect? {
        try {
            // An open connection for this id is returned as is, and the listener given to this
            // call is not attached to it.
            isConnected(instanceId)?.let {
                return it
            }

            val connectUrl = "ws://$forwardServerAddress/ws?ip=$ip&Authorization=$token&Device-ID=$deviceId"
            // Token masked for logging
            val logUrl = "ws://$forwardServerAddress/ws?ip=$ip&Authorization=***&Device-ID=$deviceId"
            XLogUtil.d("${TAG}connect connectUrl :${logUrl},,,,forwardServerAddress:$forwardServerAddress,,,instanceId:$instanceId,,,deviceId:$deviceId")

            // The library calls these overrides on its own connection thread, which is why the
            // binary handler logs whether it is on the main looper.
            val webSocketClient =
                object : WebSocketClient(URI.create(connectUrl)) {
                    override fun onOpen(handshakedata: ServerHandshake) {
                        XLogUtil.d("${TAG}CONNECT OPEN  URL:${logUrl},,,打开连接:{$handshakedata.httpStatusMessage}")
                        listener.onOpen(handshakedata)
                    }

                    override fun onMessage(message: String) {
                        listener?.let {
                            it.onRecMessage(message)
                        }
                    }

                    // Binary frames, such as preview data, go to the listener as the ByteBuffer
                    // received; remaining() in the log is the payload length.
                    override fun onMessage(bytes: ByteBuffer) {
                        XLogUtil.d("${TAG}收到预览图数据:$bytes,,,,len:${bytes.remaining()},,,是否在主线程${Looper.getMainLooper() == Looper.myLooper()}")
                        listener.onMessage(bytes)
                    }

                    override fun onClose(code: Int, reason: String, remote: Boolean) {
                        listener?.onClose(code, reason, remote)
                    }

                    override fun onError(ex: Exception) {
                        listener?.onError(ex)
                    }
                }
            // The entry is added before connect(), which returns before the handshake ends. Until
            // onOpen, isOpen is false, so a second addClient for the same id in that window prunes
            // this entry and opens another connection.
            return ClientConnect(
                instanceId,
                ip,
                token,
                webSocketClient
            ).apply {
                clients.add(this)
                webSocketClient.connect()
            }
        } catch (e: Exception) {
            // If URI.create rejects the built address, the method logs and returns null before
            // anything is added to the list.
            XLogUtil.e("${TAG_ERROR}preview addClient Exception${e.message}")
            return null
        }
    }

    /**
     * Same flow as the preview overload, but binary frames are not overridden here, so this
     * listener only receives text, open, close and error events.
     */
    fun addClient(
        instanceId: String,
        forwardServerAddress: String,
        ip: String,
        token: String,
        deviceId: String,
        listener: WebSocketConnectListener,
    ): ClientConnect? {
        try {
            isConnected(instanceId)?.let {
                return it
            }

            val connectUrl = "ws://${forwardServerAddress}/ws?ip=${ip}&Authorization=${token}&Device-ID=${deviceId}"
            // Token masked for logging
            val logUrl = "ws://${forwardServerAddress}/ws?ip=${ip}&Authorization=***&Device-ID=${deviceId}"
            XLogUtil.d("${TAG}connect connectUrl :${logUrl},,,,forwardServerAddress:${forwardServerAddress},,,instanceId:${instanceId},,,deviceId:${deviceId}")

            val webSocketClient =
                object : WebSocketClient(URI.create(connectUrl)) {
                    override fun onOpen(handshakedata: ServerHandshake) {
                        XLogUtil.d("${TAG}CONNECT OPEN  URL:${logUrl},,,打开连接:{$handshakedata.httpStatusMessage}")
                        listener.onOpen(handshakedata)
                    }

                    override fun onMessage(message: String) {
                        listener?.let {
                            it.onRecMessage(message)
                        }
                    }

                    override fun onClose(code: Int, reason: String, remote: Boolean) {
                        listener?.onClose(code, reason, remote)
                    }

                    override fun onError(ex: Exception) {
                        listener?.onError(ex)
                    }
                }
            return ClientConnect(
                instanceId,
                ip,
                token,
                webSocketClient
            ).apply {
                clients.add(this)
                webSocketClient.connect()
            }
        } catch (e: Exception) {
            XLogUtil.e("${"{" + TAG_ERROR}}addClient Exception:${e.message}");
            return null
        }
    }

    /**
     * close() only starts the closing handshake, and the list is cleared straight after, so
     * entries are gone whether or not each socket has finished closing; entries already closed are
     * dropped too.
     */
    fun closeAll() {
        // A copy taken under the list's lock: each socket's close callback removes its entry
        // (closeConnect) from its own thread while this loop runs.
        synchronized(clients) { ArrayList(clients) }.forEach {
            if (it.client.isOpen) {
                it.client.close()
            }
        }
        clients?.clear()
    }

    /**
     * contains and remove each lock the list separately. The entry is removed whether its socket
     * was open or not, and an entry not in the list is left untouched and its socket is not
     * closed.
     */
    fun closeConnect(clientConnect: ClientConnect) {
        try {
            if (clients.contains(clientConnect)) {
                clientConnect?.client?.let {
                    if (it.isOpen) {
                        XLogUtil.d("${TAG}closeConnect:${clientConnect}")
                        it.close()
                    }
                }

                clients.remove(clientConnect)
            }
        } catch (e: Exception) {
            XLogUtil.e("${TAG_ERROR}closeConnect Exception:${e.message},,,stackTraceToString:${e.stackTraceToString()},,,clientConnect:${clientConnect}")

        }
    }

    /**
     * Every entry whose id is in the given list is removed, open or not; only open ones are closed
     * first. Example: ids [A] with entries A open, A closed, B open closes and removes the first,
     * removes the second, and keeps B.
     */
    fun closeConnectFromInstanceIdList(instanceIdList: ArrayList<String>) {
        try {
            synchronized(clients) {
                val iterator = clients.iterator()
                while (iterator.hasNext()) {
                    val value = iterator.next()
                    value?.let {
                        if (instanceIdList.contains(value.instanceId)) {
                            value.client?.let {
                                if (it.isOpen) {
                                    it.close()
                                    XLogUtil.d("${TAG}closeConnectFromInstanceIdList client.close() ip:${value.ip},,,instanceId:${value.instanceId}")

                                }
                            }
                            iterator.remove()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            XLogUtil.e("${TAG_ERROR}closeConnectFromInstanceIdList Exception:${e.message}")

        }
    }


    /**
     * Delegates to isConnected, so a lookup can also remove dead entries for this id and returns
     * null when none is open.
     */
    fun getClientConnect(
        instanceId: String
    ): ClientConnect? {
        return isConnected(instanceId)
    }

    /**
     * Sends to every open registered client. Closed ones are skipped without logging, and the copy
     * means a connection added meanwhile may not get the message.
     */
    fun sendMessage(message: String) {
        synchronized(clients) { ArrayList(clients) }.forEach {
            if (it.client.isOpen) {
                it.client.send(message)
            }
        }
    }

    /**
     * Every entry with a matching id gets the message if open; closed matches only log a failure,
     * and no match at all logs nothing.
     */
    fun sendMessage(message: String, instanceId: String) {
        synchronized(clients) { ArrayList(clients) }.forEach {
            if (instanceId == it.instanceId) {
                if (it.client.isOpen) {
                    it.client.send(message)
                    XLogUtil.d("${TAG}send message:${message},,,ip:{${it.ip}},,,,instanceId:${instanceId}")

                } else {
                    XLogUtil.e("${TAG_ERROR}send message fail:${message},,,ip:{${it.ip}},,,,instanceId:${instanceId}")
                }
            }
        }
    }


    /**
     * Works on the given client directly without checking the registry, so the client need not be
     * one this manager created.
     */
    fun sendMessage(client: WebSocketClient, instanceId: String, ip: String, message: String) {
        try {

            if (client.isOpen) {
                client.send(message)
                XLogUtil.d("${TAG}send message:${message},,,instanceId:${instanceId},,,ip:${ip}")
            } else {
                XLogUtil.e("${TAG}send message fail:${message},,,instanceId:${instanceId},,,ip:${ip},,,connectStatus:{${client.isOpen}}")
            }
        } catch (e: Exception) {
            XLogUtil.e("${TAG_ERROR}sendMessage Exception:${e.message}")
        }
    }

    /**
     * Binary counterpart of the text send above. An exception from send is caught and logged,
     * never passed to the caller.
     */
    fun sendMessage(client: WebSocketClient, instanceId: String, ip: String, buffer: ByteBuffer) {
        try {
            if (client.isOpen) {
                client.send(buffer)
                XLogUtil.d("${TAG}send message buffer:${buffer},,,instanceId:${instanceId},,,ip:${ip}")
            } else {
                XLogUtil.e("${TAG}send buffer message fail:${buffer},,,instanceId:${instanceId},,,ip:${ip},,,connectStatus:{${client.isOpen}}")
            }
        } catch (e: Exception) {
            XLogUtil.e("${TAG_ERROR}sendMessage Exception:${e.message}")
        }
    }

}
