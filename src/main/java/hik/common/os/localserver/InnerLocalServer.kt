/*
 * Wraps one LocalWebServer serving a ResourceDir and keeps its port, the running instance and an
 * optional digest-auth user. registerUser only stores credentials, and start applies them, so
 * registerUser must come first to take effect. start picks a port, builds the server, adds the
 * user and HTTPS unless LocalServerSettings.ignoreDigestAuth is set, and starts it. stop drops the
 * stored user and destroys the server.
 */
package hik.common.os.localserver

import android.content.Context
import hik.common.os.localserver.core.LocalWebServer
import hik.common.os.localserver.dir.ResourceDir
import hik.common.os.webview.localweb.port.LocalPort
import hik.common.os.web.https.Https

class InnerLocalServer(private val resourceDir: ResourceDir) {
    private val TAG = "LocalServer"

    /**
     * LocalServer counts its callers here and stops the server once the count reaches zero.
     */
    var startCount = 0
    /**
     * This holds 8000 until start assigns the chosen port, and it keeps its last value after stop.
     */
    var port = 8000
        private set
    var localServer: LocalWebServer? = null
    private var digestAuth: DigestAuth? = null

    fun registerUser(
        context: Context,
        userName: String,
        password: String
    ): InnerLocalServer {
        digestAuth = DigestAuth(
            context = context,
            userName = userName,
            password = password,
        )
        return this
    }

    fun start() {
        // debugPort pins the port to 2222; otherwise LocalPort supplies a free one.
        port = if (LocalServerSettings.debugPort) {
            2222
        } else {
            LocalPort.obtainAvailablePort()
        }
        val instance = LocalWebServer(port, resourceDir)
        // Without an earlier registerUser, the server starts with no user and no HTTPS.
        digestAuth?.let {
            if (!LocalServerSettings.ignoreDigestAuth) {
                instance.registerUser(it.userName, it.password)
                Https.supportHttps(instance, it.context)
            }
        }
        // A start failure is printed, the instance is released and localServer stays unset.
        try {
            instance.start()
            localServer = instance
        } catch (e: Exception) {
            e.printStackTrace()
            "本地服务开启失败$e"
            instance.destroy()
            localServer = null
        }
    }

    fun stop() {
        digestAuth = null
        localServer?.destroy()
        localServer = null
    }

    fun unregisterUser(username: String?): InnerLocalServer {
        // Nothing is removed when auth is ignored, since start registered no user in that case, or
        // when no server is running.
        if (username != null && !LocalServerSettings.ignoreDigestAuth) {
            localServer?.let {
                it.unregisterUser(username)
            }
        }
        return this
    }

    data class DigestAuth(
        val context: Context,
        val userName: String,
        val password: String)
}
