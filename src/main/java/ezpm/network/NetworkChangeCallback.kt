/*
 * Routes Android connectivity callbacks to one of two hosts chosen by selector: 0 means the owner
 * is a NetworkManager, and any other value means a NetworkStatusMonitor. Availability and
 * capability changes go through scheduleRefresh, which posts a delayed task with kind 0 on the
 * host's handler, but only when more than 30 ms have passed since the last accepted post.
 * Link-property changes are forwarded only when selector is exactly 1. Losing a network skips the
 * throttle and always posts a task with kind 1 after 30 ms.
 */
package ezpm.network

import android.net.ConnectivityManager
import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.SystemClock
import ezpm.task.TaskRunner
import ezpm.util6.SystemUtils

class NetworkChangeCallback(private val owner: Any, private val selector: Int) :
    ConnectivityManager.NetworkCallback() {
    /**
     * Elapsed-realtime of the last accepted post, shared by both branches; starts at 0, so the
     * first call is normally accepted.
     */
    private var lastTriggerTime = 0L

    fun scheduleRefresh() {
        when (selector) {
            0 -> {
                val host = owner as NetworkManager
                val now = SystemClock.elapsedRealtime()
                // Example: calls at 1000 ms and 1020 ms give a difference of 20, so the second is
                // dropped; a call at 1031 ms passes and becomes the new mark.
                if (now - lastTriggerTime > 30L) {
                    lastTriggerTime = now
                    host.handler.value.postDelayed(CheckTask(host, 0), 30L)
                }
            }

            else -> {
                val host = owner as NetworkStatusMonitor
                // In the background, nothing is posted and lastTriggerTime stays unchanged, so the
                // next foreground call is not throttled; NetworkStatusMonitor.context must be set
                // or the `!!` throws.
                if (!SystemUtils.isAppInForeground(NetworkStatusMonitor.context!!)) return
                val now = SystemClock.elapsedRealtime()
                if (now - lastTriggerTime > 30L) {
                    lastTriggerTime = now
                    (host.handlerLazy.value as Handler).postDelayed(
                        RetryTask(host, 0),
                        30L
                    )
                }
            }
        }
    }

    override fun onAvailable(network: Network) {
        scheduleRefresh()
    }

    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        scheduleRefresh()
    }

    override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
        when (selector) {
            // Non-zero selectors other than 1 reach scheduleRefresh for other events but not for
            // this one.
            1 -> scheduleRefresh()
            else -> super.onLinkPropertiesChanged(network, linkProperties)
        }
    }

    override fun onLost(network: Network) {
        when (selector) {
            0 -> {
                val host = owner as NetworkManager
                host.handler.value.postDelayed(CheckTask(host, 1), 30L)
            }

            else -> {
                val host = owner as NetworkStatusMonitor
                NetworkSnapshotReporter.sessionLazy
                TaskRunner.run(ThreadHandlerProvider(host, 1))
                (host.handlerLazy.value as Handler).postDelayed(RetryTask(host, 1), 30L)
            }
        }
    }
}
