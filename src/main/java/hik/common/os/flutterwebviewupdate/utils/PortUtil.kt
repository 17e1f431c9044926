package hik.common.os.flutterwebviewupdate.utils

import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket

/**
 * Checks a local port for the Flutter update page's local web server.
 */
object PortUtil {

    /**
     * True when a server socket can be bound to [port] on the loopback address (the socket is
     * closed again at once). Port 0 names no fixed port and counts as unavailable.
     */
    @JvmStatic
    fun isPortAvailable(port: Int): Boolean {
        if (port <= 0) {
            return false
        }
        return try {
            ServerSocket(port, 1, InetAddress.getByName("127.0.0.1")).use { true }
        } catch (e: IOException) {
            false
        }
    }
}
