/*
 * Keeps this process bound to a local Wi-Fi or Ethernet network that lacks validated internet
 * while mobile data is on, and returns the process to the system default network otherwise.
 * LanNetworkCallback feeds network events into recordTransport and the static rebindNetwork.
 * rebindNetwork reads the shared transportByNetwork map, a cached mobile-data flag and the bound
 * state, then either binds with bindProcessToNetwork or calls restoreDefaultNetwork. boundNetwork
 * and boundByBinder record what this binder itself bound, so restores are skipped when it bound
 * nothing. clear unregisters the callback and resets the binding state.
 */
package ezpm.dispatch13

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import app.log.Logger2
import app.text2.Helpers as LogHelpers
import hik.business.os.convergence.app.retrofit.cloud.PlatformRequestService

class LanNetworkBinder {
    /**
     * Needed for the mobile-data check and for the WifiManager SSID fallback; while null,
     * rebindNetwork treats mobile data as off and only restores the default network.
     */
    var context: Context? = null

    var connectivityManager: ConnectivityManager? = null
    /**
     * clear unregisters this from the manager passed to it and then drops the reference.
     */
    var callback: LanNetworkCallback? = null
    /**
     * Candidate LAN networks mapped to "WIFI" or "ETHERNET"; insertion order decides which
     * Ethernet network wins when no Wi-Fi is present. Every access locks on the map itself because
     * callbacks and the selection scan both modify it.
     */
    val transportByNetwork = LinkedHashMap<Network, String>()
    /**
     * The network this binder last bound the process to, or null after a restore.
     */
    var boundNetwork: Network? = null
    var boundByBinder: Boolean = false
    /**
     * With mobileDataEnabled, caches the mobile-data result for 1500 ms; clear resets this time to
     * 0 so the next check queries again.
     */
    var lastMobileCheckTime = 0L
    var mobileDataEnabled = false
    /**
     * Throttles forced unbinds of a process binding this binder did not make to one per 3000 ms.
     */
    var lastRestoreTime = 0L
    /**
     * Compared against the lowercased SSID, so any casing of these placeholders is rejected.
     */
    val ignoredSsids = setOf<String>("<unknown ssid>", "unknown ssid")

    /**
     * Unregistering is attempted on every call; a failure is only logged and does not stop the
     * reset. mobileDataEnabled and lastRestoreTime are left as they are.
     */
    fun clear(manager: ConnectivityManager) {
        callback?.let { networkCallback ->
            runCatching {
                manager.unregisterNetworkCallback(networkCallback)
                Logger2.d("MainViewModel", "LanNetworkBinder clear unregisterNetworkCallback success")
            }.exceptionOrNull()?.let {
                Logger2.d("MainViewModel", "LanNetworkBinder clear unregisterNetworkCallback failed: $it")
            }
        }
        callback = null
        // Unbinding is skipped when this binder never bound, so a binding made by other code in
        // the process is not cleared here.
        if (!boundByBinder && boundNetwork == null) {
            Logger2.d("MainViewModel", "LanNetworkBinder clear skip restore default: never bound by binder")
        } else {
            runCatching {
                manager.bindProcessToNetwork(null)
                Logger2.d("MainViewModel", "LanNetworkBinder clear restore default network success")
            }.exceptionOrNull()?.let {
                Logger2.d("MainViewModel", "LanNetworkBinder clear restore default network failed: $it")
            }
        }
        boundNetwork = null
        boundByBinder = false
        synchronized(transportByNetwork) { transportByNetwork.clear() }
        lastMobileCheckTime = 0L
    }

    /**
     * Wi-Fi is tested first, so a network reporting both transports is recorded as "WIFI". Any
     * other transport removes the network from the candidates. Callers may already hold the map's
     * monitor; Kotlin's synchronized is re-entrant.
     */
    fun recordTransport(network: Network, capabilities: NetworkCapabilities) {
        val transport = when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
            else -> null
        }
        synchronized(transportByNetwork) {
            if (transport == null) {
                transportByNetwork.remove(network)
            } else {
                transportByNetwork[network] = transport
            }
        }
    }

    /**
     * The reason string only labels the log lines.
     */
    fun restoreDefaultNetwork(manager: ConnectivityManager, reason: String) {
        if (!boundByBinder && boundNetwork == null) {
            Logger2.d("MainViewModel", "LanNetworkBinder[$reason] skip restore default: binder never bound")
            return
        }
        val restored = runCatching {
            manager.bindProcessToNetwork(null)
            true
        }.getOrElse { error ->
            Logger2.d("MainViewModel", "LanNetworkBinder[$reason] restore default failed: $error")
            false
        }
        // On failure the bound state is kept, so a later call tries the unbind again.
        if (restored) {
            Logger2.d("MainViewModel", "LanNetworkBinder[$reason] restore default network")
            boundNetwork = null
            boundByBinder = false
            PlatformRequestService.onNetworkChangedForRetry()
        }
    }

    /**
     * Whitespace is trimmed before quotes, so "\"Office\"" gives Office, while "<unknown ssid>", a
     * blank value or an empty pair of quotes gives null.
     */
    fun normalizeSsid(ssid: String?): String? {
        return ssid
            ?.trim()
            ?.trim('"')
            ?.takeIf { it.isNotEmpty() && it.lowercase() !in ignoredSsids }
    }

    companion object {
        /** When set in the trigger mask, the lost network is ignored. */
        const val TRIGGER_AVAILABLE = 4
        /** When set in the trigger mask, the available network is ignored. */
        const val TRIGGER_LOST = 8

        @JvmStatic
        fun rebindNetwork(binder: LanNetworkBinder, manager: ConnectivityManager, source: String, lostNetwork: Network?, availableNetwork: Network?, triggerMask: Int) {
            // A set mask bit nulls the matching argument, so each callback only contributes the
            // network it reported.
            val effectiveLostNetwork: Network? = if ((triggerMask and TRIGGER_AVAILABLE) != 0) null else lostNetwork
            val effectiveAvailableNetwork = if ((triggerMask and TRIGGER_LOST) != 0) null else availableNetwork
            val isMobileDataEnabled: Boolean = run {
                val context: Context? = binder.context
                if (context == null) return@run false
                val now = System.currentTimeMillis()
                // Example: with a check at t=10000 and another at t=11000, the second returns the
                // cached value because 1000 < 1500.
                if (now - binder.lastMobileCheckTime < 1500L) {
                    return@run binder.mobileDataEnabled
                }
                binder.lastMobileCheckTime = now
                val telephonyEnabled = (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.let {
                    try { it.isDataEnabled } catch (e: Throwable) { false }
                } ?: false
                Logger2.d("MainViewModel", "LanNetworkBinder isMobileDataEnabled: isDataEnabled=$telephonyEnabled, sdk=${android.os.Build.VERSION.SDK_INT}")
                if (telephonyEnabled) {
                    binder.mobileDataEnabled = true
                    return@run true
                }
                // Reached only when TelephonyManager reports data off or its check throws; the
                // global "mobile_data" setting must equal 1 to count as enabled.
                val globalEnabled = try {
                    Settings.Global.getInt(context.contentResolver, "mobile_data", 0) == 1
                } catch (e: Throwable) { false }
                LogHelpers.logBoolean("LanNetworkBinder isMobileDataEnabled: global_mobile_data=", "MainViewModel", globalEnabled)
                binder.mobileDataEnabled = globalEnabled
                globalEnabled
            }
            // With mobile data off, no LAN binding is kept and the process goes back to the
            // default network.
            if (!isMobileDataEnabled) {
                binder.restoreDefaultNetwork(manager, "$source mobile data disabled")
                Logger2.d("MainViewModel", "LanNetworkBinder[$source] mobile data disabled, skip bind logic")
                return
            }

            // The whole selection runs under the map's monitor so callbacks cannot change entries
            // during the scan.
            val candidate: Pair<Network, String>? = synchronized(binder.transportByNetwork) {
                // An empty map is seeded from the active network, so a LAN connection that existed
                // before the callback was registered can still be found.
                if (binder.transportByNetwork.isEmpty()) {
                    manager.activeNetwork?.let { active ->
                        val caps = manager.getNetworkCapabilities(active)
                        if (caps == null) {
                            binder.transportByNetwork.remove(active)
                        } else {
                            binder.recordTransport(active, caps)
                        }
                    }
                }

                // A newly available Wi-Fi network wins at once; an available network equal to the
                // lost one is ignored.
                if (effectiveAvailableNetwork != null && effectiveAvailableNetwork != effectiveLostNetwork) {
                    val caps = manager.getNetworkCapabilities(effectiveAvailableNetwork)
                    val transport = if (caps != null) {
                        when {
                            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
                            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
                            else -> null
                        }
                    } else {
                        null
                    }

                    if (transport == "WIFI") {
                        binder.transportByNetwork[effectiveAvailableNetwork] = transport
                        return@synchronized Pair(effectiveAvailableNetwork, transport)
                    }
                    // An available Ethernet network is not returned here; it only competes through
                    // the scan below if it is already in the map.
                    if (transport == null) {
                        binder.transportByNetwork.remove(effectiveAvailableNetwork)
                    }
                }

                // Capabilities are queried again for each entry. Entries that are no longer Wi-Fi
                // or Ethernet are removed, the first Wi-Fi ends the scan, and otherwise the first
                // Ethernet is kept.
                var selected: Pair<Network, String>? = null
                val iterator = binder.transportByNetwork.entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val net = entry.key
                    if (effectiveLostNetwork != null && net == effectiveLostNetwork) continue
                    val caps = manager.getNetworkCapabilities(net)
                    val transport = if (caps != null) {
                        when {
                            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
                            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "ETHERNET"
                            else -> null
                        }
                    } else {
                        null
                    }

                    if (transport == null) {
                        iterator.remove()
                        continue
                    }

                    entry.setValue(transport)
                    if (transport == "WIFI") {
                        selected = Pair(net, transport)
                        break
                    }
                    // Example: for map order {eth0: ETHERNET, wlan0: WIFI}, eth0 is held first,
                    // then wlan0 replaces it and the loop breaks.
                    if (transport == "ETHERNET" && selected == null) {
                        selected = Pair(net, transport)
                    }
                }

                selected
            }

            // With no LAN candidate, any binding is undone so traffic uses the default network.
            if (candidate == null) {
                val reason = "$source no LAN network"
                // The process's current binding is only inspected when this binder has no record
                // of binding; that binding may come from bindProcessToNetwork calls in
                // LanNetworkCallback's Wi-Fi-connect modes.
                val staleBoundNetwork = if (binder.boundByBinder || binder.boundNetwork != null) {
                    null
                } else {
                    runCatching {
                        manager.boundNetworkForProcess
                    }.getOrNull()
                }
                if (staleBoundNetwork != null) {
                    val restoredNow = System.currentTimeMillis()
                    // Example: with lastRestoreTime 10000, a call at 12000 falls through to
                    // restoreDefaultNetwork because 2000 < 3000; a call at 13000 unbinds.
                    if (restoredNow - binder.lastRestoreTime >= 3000L) {
                        binder.lastRestoreTime = restoredNow
                        val forceRestoreResult = runCatching {
                            manager.bindProcessToNetwork(null)
                            PlatformRequestService.onNetworkChangedForRetry()
                            Logger2.d("MainViewModel", "LanNetworkBinder[$reason] force restore default from stale bound network: $staleBoundNetwork")
                            true
                        }
                        forceRestoreResult.exceptionOrNull()?.let {
                            Logger2.d("MainViewModel", "LanNetworkBinder[$reason] force restore default failed: $it")
                        }
                        if (forceRestoreResult.getOrElse { false }) {
                            binder.boundNetwork = null
                        } else {
                            binder.restoreDefaultNetwork(manager, reason)
                            binder.boundNetwork = null
                        }
                    } else {
                        binder.restoreDefaultNetwork(manager, reason)
                        binder.boundNetwork = null
                    }
                } else {
                    binder.restoreDefaultNetwork(manager, reason)
                    binder.boundNetwork = null
                }
                return
            }

            val targetNetwork = candidate.first
            val targetTransport = candidate.second
            val internetStatus = manager.getNetworkCapabilities(targetNetwork)
            // Only a network that has both INTERNET and VALIDATED counts; such a network needs no
            // explicit binding.
            val hasInternet = internetStatus != null && internetStatus.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && internetStatus.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)

            if (hasInternet) {
                // Being bound to some other network while the candidate already has internet is
                // undone.
                if (binder.boundNetwork != null && binder.boundNetwork != targetNetwork) {
                    binder.restoreDefaultNetwork(manager, "$source $targetTransport has internet")
                } else {
                    // This source string must match the one LanNetworkCallback passes, so frequent
                    // capability updates do not flood the log.
                    if (source != "onCapabilitiesChanged") {
                        Logger2.d("MainViewModel", "LanNetworkBinder[$source] $targetTransport has internet, keep current bind state")
                    }
                }
                return
            }

            // Avoids rebinding and another retry notification when nothing changed.
            if (binder.boundNetwork == targetNetwork) {
                Logger2.d("MainViewModel", "LanNetworkBinder[$source] already bound to $targetTransport: $targetNetwork")
                return
            }

            // bindProcessToNetwork can return false or throw; both leave the bound state
            // unchanged.
            val bound = runCatching {
                manager.bindProcessToNetwork(targetNetwork)
            }.getOrElse {
                Logger2.d("MainViewModel", "LanNetworkBinder[$source] bind $targetTransport failed: $it")
                false
            }
            if (bound) {
                binder.boundNetwork = targetNetwork
                binder.boundByBinder = true
                PlatformRequestService.onNetworkChangedForRetry()
                // The SSID is taken from the network's WifiInfo on API 29 and later, then from
                // WifiManager.connectionInfo, then set to "UNKNOWN_WIFI"; Ethernet logs its
                // interface name instead. These values are only logged.
                val ssid = if (targetTransport == "WIFI") {
                    val wifiSsid = if (Build.VERSION.SDK_INT >= 29) {
                        val transportInfo = manager.getNetworkCapabilities(targetNetwork)?.transportInfo as? WifiInfo
                        binder.normalizeSsid(transportInfo?.ssid)
                    } else {
                        null
                    }
                    wifiSsid
                        ?: binder.normalizeSsid((binder.context?.getSystemService(Context.WIFI_SERVICE) as? WifiManager)?.connectionInfo?.ssid)
                        ?: "UNKNOWN_WIFI"
                } else {
                    manager.getLinkProperties(targetNetwork)?.interfaceName ?: "UNKNOWN_ETHERNET"
                }
                Logger2.d("MainViewModel", "LanNetworkBinder[$source] bind $targetTransport success: $targetNetwork, ssid=$ssid")
            } else {
                Logger2.d("MainViewModel", "LanNetworkBinder[$source] bind $targetTransport failed")
            }
        }
    }
}
