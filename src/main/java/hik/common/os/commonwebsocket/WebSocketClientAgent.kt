/*
 * Wraps a Java-WebSocket client and relays its open, message, close and error events to a single
 * listener. It also keeps the connection alive with a heartbeat and retries after a close. onOpen
 * resets the retry count, clears stopFlag and schedules one heartCheck send on the main looper.
 * Only a heartCheck reply from the server schedules the next send. onClose stops the heartbeat
 * and, while needReconnect is true, schedules up to five reconnects 8 s apart. onDestroy ends both
 * the heartbeat and the reconnect timer.
 */
package hik.common.os.commonwebsocket

import android.os.Handler
import android.os.Looper
import hik.common.os.commonwebsocket.utils.LogUtil
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import java.net.URI
import java.nio.ByteBuffer
import java.util.Timer
import java.util.TimerTask
import java.util.UUID
import javax.net.ssl.SSLParameters
import org.json.JSONArray
import org.json.JSONObject

class WebSocketClientAgent(serverUri: URI) : WebSocketClient(serverUri) {
    var listener: WebSocketListener? = null
    private var reconnectCount = 0
    private var heartbeatTimer = Timer()
    private var reconnectTimer = Timer()
    /**
     * Random per-instance key under which WebSocketManager stores this agent and its subscribers.
     */
    val id: String = UUID.randomUUID().toString();
    var needReconnect: Boolean = true;
    /**
     * True whenever the socket is not open; the heartbeat runnable checks it before sending.
     */
    private var stopFlag = true;

    companion object {
        const val TAG = "CommonWebSocket"

        //重连次数
        const val DEFAULT_RECONNECT_COUNT = 5
        //心跳时间
        const val HEARTBEAT_INTERVAL: Long = 8 * 1000
    }

    //重连
    private fun doReconnect() {
        // Five attempts after the last successful open end the retries; onOpen resets the count to
        // zero.
        if (reconnectCount >= DEFAULT_RECONNECT_COUNT) return
        reconnectCount++
        reconnectTimer.schedule(
            object : TimerTask() {
                override fun run() {
                    this@WebSocketClientAgent.reconnect()
                }
            },
            HEARTBEAT_INTERVAL)

    }

    //心跳
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Sends a single heartCheck and does not repost itself; any exception from send is ignored.
     */
    private val mHeartRunnable = Runnable {
        try {
            if ( ! stopFlag) {
                send("{ \"pushMsgTag\": \"heartCheck\" }")
                LogUtil.i(TAG, "heartbeat pong pong pong")
            }
        } catch (e: Exception) {

        }
    }

    private fun startHeartbeat() {
        stopHeartbeat()
        // Fires once after 8 s. Another send follows only when onMessage sees the server's
        // heartCheck reply.
        mHandler.postDelayed(mHeartRunnable, HEARTBEAT_INTERVAL)
    }

    private fun stopHeartbeat() {
        mHandler.removeCallbacks(mHeartRunnable)
    }

    override fun onOpen(handshakeData: ServerHandshake?) {
        LogUtil.i(TAG, "opened connection")
        reconnectCount = 0
        //这里是连接成功
        listener?.onOpen()
        //开始发送心跳
        stopFlag = false;
        startHeartbeat()
    }

    override fun onMessage(message: String?) {
        LogUtil.i(TAG, "message: $message")

        if (message != null) {
            if(message.startsWith("{")){
                try {
                    val jsonobj = JSONObject(message)
                    // The reply restarts the 8 s delay and is not passed on to the listener.
                    if(jsonobj.opt("pushMsgTag") == "heartCheck"){
                        startHeartbeat()
                    }else{
                        listener?.onMessage(message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }else if(message.startsWith("[")){
                try {
                val jsonarr: JSONArray = JSONArray(message)
                val length: Int = jsonarr.length()
                var i = 0
                while (i < length) {
                    val value = jsonarr.getString(i)
                    listener?.onMessage(value)
                    ++i
                }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onMessage(bytes: ByteBuffer?) {
        if (bytes != null) {
            listener?.onMessage(bytes)
        }
    }

    override fun onClose(code: Int, reason: String?, remote: Boolean) {
        LogUtil.i(TAG, "onClose : {code=$code, reason=$reason, remote=$remote}")
        // The flag is set before the callbacks are removed, so a heartbeat already running does
        // not send.
        stopFlag = true;
        stopHeartbeat()
        listener?.onClose()

        // WebSocketManager.disConnect clears this flag before calling close, so a manual close
        // does not retry.
        if(needReconnect){
           doReconnect()
        }
    }

    override fun onError(ex: Exception?) {
        LogUtil.e(TAG, "失败:${ex?.message}")
        listener?.onError(ex?.message)
    }

    override fun onSetSSLParameters(sslParameters: SSLParameters?) {
        try {
            super.onSetSSLParameters(sslParameters);
        }catch (e: Exception){
            e.printStackTrace();
        }
    }

    fun onDestroy(){
        stopFlag = true;
        stopHeartbeat()
        // A cancelled Timer takes no new tasks, so this agent cannot reconnect after onDestroy.
        reconnectTimer.cancel()
    }
}
