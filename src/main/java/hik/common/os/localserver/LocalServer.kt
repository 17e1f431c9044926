/*
 * Shares one InnerLocalServer per resource root path among callers and counts them in startCount.
 * start creates and starts the server for a new root, or adds the user to the existing one. stop
 * removes that user and, once the count reaches zero, drops the entry and shuts the server down.
 * Every method is synchronized on the object, so the map and the counts change together.
 */
package hik.common.os.localserver

import android.content.Context
import hik.common.os.localserver.dir.ResourceDir

object LocalServer {
    private val serverMap: HashMap<String, InnerLocalServer> = HashMap()

    /**
     * Returns 0 for a root with no entry. A root whose start failed still reports the port it
     * tried.
     */
    @Synchronized
    fun getPort(rootPath: String): Int = serverMap[rootPath]?.port ?: 0

    @Synchronized
    fun start(
        context: Context, resourceDir: ResourceDir,
        userName: String, password: String,
    ) {
        serverMap.let { map ->
            val probablyRegistered = map[resourceDir.rootPath]

            if (probablyRegistered == null) {
                val newInstance = InnerLocalServer(resourceDir)
                // The count rises even if starting fails, so every start still needs a matching
                // stop.
                newInstance.startCount++
                map[resourceDir.rootPath] = newInstance
                // start当前server
                newInstance
                    .registerUser(context, userName, password)
                    .start()
            } else {
                // Later callers only add their user to the running server, unless digest auth is
                // ignored. Port and HTTPS setup stay as first started.
                if (!LocalServerSettings.ignoreDigestAuth) {
                    probablyRegistered.localServer?.apply {
                        registerUser(userName, password)
                    }
                }
                probablyRegistered.startCount++
            }
        }
    }

    @JvmOverloads
    @Synchronized
    fun stop(rootPath: String, userName: String? = null) {
        serverMap.let { map ->
            val probablyRegistered = map[rootPath] ?: return
            // A null user name removes no user.
            probablyRegistered.unregisterUser(userName)
            probablyRegistered.startCount--
            if (probablyRegistered.startCount == 0) {
                // Removing the entry means a later start builds a new server on a freshly chosen
                // port.
                map.remove(rootPath)
                probablyRegistered.stop()
            }
        }
    }
}
