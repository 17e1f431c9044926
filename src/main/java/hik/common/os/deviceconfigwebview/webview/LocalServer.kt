/*
 * Shares local web servers across callers, one per resource root path, with a start count for
 * each. The first start for a root creates, registers and starts a server; later starts only add a
 * user and raise the count. Each stop lowers the count and shuts the server down at zero. All
 * methods lock the object.
 */
package hik.common.os.deviceconfigwebview.webview

import android.content.Context
import hik.common.os.deviceconfigwebview.dir.ResourceDir

// 本地搭建的web服务器 封装成单例
object LocalServer {
    // 以root目录来区分不同的服务
    private val serverMap = HashMap<String, InnerLocalServer>()

    @Synchronized
    fun getPort(rootPath: String): Int = serverMap[rootPath]?.port ?: 0

    @Synchronized
    fun start(
        context: Context,
        deviceConfigWebViewClient: DeviceConfigWebViewClient,
        resourceDir: ResourceDir,
        userName: String,
        password: String
    ) {
        val rootPath = resourceDir.rootPath
        var server = serverMap[rootPath]
        if (server == null) {
            server = InnerLocalServer(deviceConfigWebViewClient, resourceDir).apply {
                // The count is raised and the entry stored even when the start that follows fails.
                startCount++
                serverMap[rootPath] = this
                registerUser(context, userName, password).start()
            }
        } else {
            // The context is not used here, so HTTPS is set up only by the first start for a root.
            server.localServer?.registerUser(userName, password)
            server.startCount++
        }
    }

    @JvmOverloads
    @Synchronized
    fun stop(rootPath: String, userName: String? = null) {
        serverMap[rootPath]?.apply {
            unregisterUser(userName)
            // For example, two starts then two stops take the count 2, 1, 0, and only the second
            // stop shuts the server down.
            startCount--
            if (startCount == 0) {
                serverMap.remove(rootPath)
                stop()
            }
        }
    }
}
