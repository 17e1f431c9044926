package hik.common.os.webview.localweb.port

import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket

/**
 * @ Descriptions: 本地服务端口
 */
object LocalPort {

    /**
     * 获取一个可用的随机端口，跳过禁用端口，尝试次数用尽后返回默认值 65534
     * @param retryTimes Int
     * @return Int
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun obtainAvailablePort(retryTimes: Int = disablePortList.size + 1): Int {
        var i = 0
        // i grows only when the drawn port is on the disabled list. With the default 12 (11 listed
        // + 1), up to 13 such draws happen before the fallback.
        while (i <= retryTimes) {
            val socket = Socket()
            try {
                // Port 0 lets the system choose a free port. The socket is closed in finally, so
                // only the number is returned.
                socket.bind(InetSocketAddress(0))
                val port = socket.localPort
                if (!disablePortList.contains(port)) {
                    return port
                }
                i++
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    socket.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Fallback when every counted draw hit a disabled port.
        return 65534
    }

    /**
     * 禁用的端口
     */
    private val disablePortList = intArrayOf(
        69,
        137,
        161,
        554,
        1719,
        1720,
        1723,
        5060,
        5061,
        6566,
        10080
    )
}
