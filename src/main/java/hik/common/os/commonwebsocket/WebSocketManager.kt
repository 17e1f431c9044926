/*
 * Registry of agents keyed by their random ids. connectWithURL creates an agent and installs a
 * relay listener that fans events out to the subscriber list stored under that id. It then starts
 * connecting and returns the id, which callers use to add listeners, send and disconnect.
 * isConnected is one flag shared by every connection and holds whatever the last open, close or
 * error set.
 */
package hik.common.os.commonwebsocket

import hik.common.os.commonwebsocket.utils.LogUtil
import org.java_websocket.client.WebSocketClient
import java.net.URI
import java.nio.ByteBuffer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object WebSocketManager {
    private val clients = ConcurrentHashMap<String, WebSocketClientAgent>()
    private val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<WebSocketListener>>()
    @Volatile private var  isConnected = false;

    val connectStatus: Boolean
        get() = isConnected

    //添加监听
    @JvmStatic
    fun  addListener(id: String, listener: WebSocketListener){
        // An id that was never returned or has already been disconnected has no list, so the
        // listener is silently not added.
        listeners.get(id)?.apply {
            add(listener)
        }
    }
    //移除监听
    @JvmStatic
    fun removeListener(id: String, listener: WebSocketListener){
        listeners.get(id)?.apply {
            remove(listener)
        }
    }
    //连接服务器
    @JvmStatic
    fun connectWithURL(url: String): String {
        val webSocketClient = WebSocketClientAgent(URI(url))

        webSocketClient.listener = object : WebSocketListener{
            override fun onOpen() {
                WebSocketManager.isConnected = true
                // The empty fallback covers events that arrive after the id's list has been
                // removed. CopyOnWriteArrayList lets subscribers be removed while this loop runs.
                for(listener in listeners[webSocketClient.id] ?: listOf()){
                    listener.onOpen()
                }
            }

            override fun onMessage(message: String) {
                for(listener in listeners[webSocketClient.id] ?: listOf()){
                    listener.onMessage(message)
                }
            }

            override fun onMessage(bytes: ByteBuffer) {
                for(listener in listeners[webSocketClient.id] ?: listOf()){
                    listener.onMessage(bytes)
                }
            }

            override fun onClose() {
                WebSocketManager.isConnected = false
                for(listener in listeners[webSocketClient.id] ?: listOf()){
                    listener.onClose()
                }
            }

            override fun onError(errorMessage: String?) {
                WebSocketManager.isConnected = false
                for(listener in listeners[webSocketClient.id] ?: listOf()){
                    listener.onError(errorMessage)
                }
            }
        }

        // Subscribers can be added only after this method returns the id, so events before that
        // reach no one.
        webSocketClient.connect()

        clients.put(webSocketClient.id, webSocketClient);
        listeners.put(webSocketClient.id, CopyOnWriteArrayList<WebSocketListener>())

        return webSocketClient.id;
    }
    //给服务器发送数据
    @JvmStatic
    fun sendDataToServer(id: String, message: String) {
        // A message is silently dropped when the id is unknown or the socket is not open.
        val webSocketClient = clients.get(id) as? WebSocketClient;
        if (webSocketClient != null) {
            if (webSocketClient.isOpen) {
                webSocketClient.send(message)
            }
        }
    }
    //断开连接
    @JvmStatic
    fun disConnect(id: String) {

        val webSocketClient = clients.get(id);
        if (webSocketClient != null) {
            // Cleared before close so that the agent's onClose does not schedule a reconnect.
            webSocketClient.needReconnect = false;
            webSocketClient.close();
            webSocketClient.onDestroy()
        }

        // Both entries are removed after close, so a later onClose relay finds no subscribers.
        clients.remove(id)
        listeners.remove(id);
    }

    @JvmStatic
    fun openLog(open: Boolean){
        LogUtil.isOpenLog = open;
    }
}
