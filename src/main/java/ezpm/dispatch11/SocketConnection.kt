package ezpm.dispatch11

import org.java_websocket.WebSocket

/**
 * A holder of the remote-config page's socket, written from its one reader (app's
 * DispatchHandler.sendMessage: `socketHolder.socket`, null while no socket is open, then
 * `send(message)`).
 */
interface SocketConnection {

    val socketHolder: SocketHolder

    class SocketHolder {
        // Null until a socket is open; the sender drops its message then.
        @JvmField
        var socket: WebSocket? = null
    }
}
