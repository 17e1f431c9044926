/*
 * Runs one local web server over a resource directory, with optional digest login and HTTPS.
 * Credentials are stored by registerUser and applied only when start builds the server, so
 * registerUser must come before start to take effect. start picks the port, creates the server,
 * adds the user and HTTPS unless settings say to ignore digest auth, then starts it. stop clears
 * the credentials and destroys the server.
 */
package hik.common.os.deviceconfigwebview.webview

import android.content.Context
import hik.common.os.webview.localweb.port.LocalPort
import hik.common.os.deviceconfigwebview.LocalServerSettings
import hik.common.os.deviceconfigwebview.dir.ResourceDir
import hik.common.os.web.https.Https

class InnerLocalServer(
    private val deviceConfigWebViewClient: DeviceConfigWebViewClient,
    private val resourceDir: ResourceDir
) {

    var localServer: LocalWebServer? = null

    /**
     * Holds 8000 until start replaces it with the chosen port.
     */
    var port: Int = 8_000
        private set

    /**
     * Never changed here; LocalServer raises and lowers it to count users of this server.
     */
    var startCount = 0

    private var digestAuth: DigestAuth? = null

    data class DigestAuth(
        val context: Context,
        val userName: String,
        val password: String
    )

    fun registerUser(context: Context, userName: String, password: String): InnerLocalServer {
        digestAuth = DigestAuth(context, userName, password)
        return this
    }

    fun start() {
        // The debug setting fixes the port at 2222; otherwise a free port is obtained.
        port = if (LocalServerSettings.debugPort) {
            2222
        } else {
            LocalPort.obtainAvailablePort()
        }
        localServer = LocalWebServer(port, deviceConfigWebViewClient, resourceDir).apply {
            // Runs only if registerUser was called earlier, so without credentials there is
            // neither a user nor HTTPS.
            digestAuth?.run {
                if (!LocalServerSettings.ignoreDigestAuth) {
                    registerUser(userName, password)
                    Https.supportHttps(this@apply, context)
                }
            }
            // A failed start is printed, the server is released and localServer is left null,
            // so callers can see the failure.
            try {
                startServer()
            } catch (e: Exception) {
                e.printStackTrace()
                destroy()
                this@InnerLocalServer.localServer = null
                return
            }
        }
    }

    fun stop() {
        // Clearing the credentials means a later start runs without a user unless registerUser is
        // called again.
        digestAuth = null
        localServer?.destroy()
        localServer = null
    }

    fun unregisterUser(username: String?): InnerLocalServer {
        // A null name, or ignored digest auth, leaves the registered users in place.
        if (username != null && !LocalServerSettings.ignoreDigestAuth) {
            localServer?.unregisterUser(username)
        }
        return this
    }
}
