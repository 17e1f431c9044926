/*
 * Reference-counts one shared socket connection: start opens it through WebSocketManager when none
 * is held and counts each call, while destroy counts down and disconnects at zero or when forced.
 * updateUrl must run before start, since start connects to the stored url, and listener calls go
 * to whichever clientId start last stored.
 */
package ezpm.websocket

import app.log.Logger2
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.common.os.commonwebsocket.WebSocketListener
import hik.common.os.commonwebsocket.WebSocketManager

object WebSocketRefresher {
    @JvmField
    val listeners = ArrayList<WebSocketListener?>()
    @JvmField
    var triggerCount: Int = 0
    @JvmField
    var clientId: String = ""
    @JvmField
    var url = ""
    /**
     * Whether the main screen's bridge info JSON is to be sent over the socket; cleared when the
     * alarm host's main screen is destroyed (Axiom2ServiceImpl.onAxiom2MainCreate).
     */
    @JvmField
    var needSendBridgeInfoJson = false

    @JvmStatic
    fun addListener(listener: WebSocketListener) {
        Logger2.info(TAG, " addWebSocketListener listener = " + listener.hashCode())
        WebSocketManager.addListener(clientId, listener)
    }

    @JvmStatic
    fun destroy(force: Boolean) {
        triggerCount--
        Logger2.info(
            TAG,
            "destroy triggerCount = $triggerCount"
        )
        // force skips the count, so one forced call tears down even while other starts are
        // outstanding.
        if ((triggerCount == 0 || force)) {
            listeners.clear()
            WebSocketManager.disConnect(clientId)
            // Reset together with clientId so that the next start reconnects.
            triggerCount = 0
            clientId = ""
        }
    }

    @JvmStatic
    fun removeListener(listener: WebSocketListener) {
        Logger2.info(TAG, " removeWebSocketListener listener = " + listener.hashCode())
        WebSocketManager.removeListener(clientId, listener)
    }

    @JvmStatic
    fun updateUrl(host: String) {
        val sessionId = LoginServer.getInstance().getSessionId()
        // With no installer entity the last path segment is empty, so the url ends in a slash.
        val installerId = LoginServer.getInstance().getInstallerEntity()?.installerId ?: ""
        url = StringBuilder()
            .append("wss://")
            .append(host)
            .append("/push/socket/1/2/")
            .append(sessionId)
            .append("/")
            .append(installerId)
            .toString()
    }

    @JvmStatic
    fun start() {
        Logger2.info(
            TAG, ("start: url = [" + url + "], triggerCount = " + triggerCount + ", clientId= " + clientId)
        )

        // 初始化需要连接
        if (triggerCount == 0 || clientId.length == 0) {
            // An empty clientId also forces a new connection, as after destroy has cleared it.
            clientId = WebSocketManager.connectWithURL(url)
        }
        triggerCount++
    }

    private const val TAG: String = "WebSocketRefresher"
}
