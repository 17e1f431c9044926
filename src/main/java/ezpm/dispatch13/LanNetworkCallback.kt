/*
 * Adapts one ConnectivityManager.NetworkCallback to three roles chosen by kind, casting primary
 * and secondary to the types that role expects. Kind 0 turns each network event into an update of
 * LanNetworkBinder's transport map followed by rebindNetwork, with the trigger mask nulling
 * whichever network the event did not report. The other kinds handle a requested Wi-Fi connection:
 * on availability they compare the device's current SSID with the expected one, bind the process
 * to the network on a match, and report the outcome. Failure code 5 covers a mismatch or missing
 * Wi-Fi info, and code 6 an unavailable request.
 */
package ezpm.dispatch13

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import ezpm.apconfig.WifiConnectHelper
import app.log.Logger2
import app.telephony.WifiNetworkConnector
import ezpm.strings.StringUtils
import ezpm.wifinetwork.NetworkCallbackHolder as SystemServices
import hik.business.os.convergence.component.utils.wifi.WiFiConnecter.ActionListener
import java.util.Objects

/**
 * Shared network callback. [kind] selects the behaviour:
 * 0 - LAN binder ([primary] is the [LanNetworkBinder], [secondary] the [ConnectivityManager]),
 * 1 - Wi-Fi connect ([primary] is the expected SSID, [secondary] a [WifiConnectHelper]),
 * otherwise - Wi-Fi connect ([primary] is the expected SSID, [secondary] a [ActionListener]).
 */
class LanNetworkCallback(
    @JvmField val kind: Int,
    @JvmField val primary: Any?,
    @JvmField val secondary: Any?
) : ConnectivityManager.NetworkCallback() {

    /**
     * For kind 0 the transport is recorded before rebinding so the selection scan already sees the
     * new network.
     */
    override fun onAvailable(network: Network) {
        when (kind) {
            0 -> {
                val binder = primary as LanNetworkBinder
                val manager = secondary as ConnectivityManager
                val capabilities = manager.getNetworkCapabilities(network)
                if (capabilities == null) {
                    synchronized(binder.transportByNetwork) {
                        binder.transportByNetwork.remove(network)
                    }
                } else {
                    binder.recordTransport(network, capabilities)
                }
                Logger2.d("MainViewModel", "LanNetworkBinder callback onAvailable: $network")
                // The network is passed as the available one; if it is Wi-Fi, rebindNetwork
                // chooses it immediately.
                LanNetworkBinder.rebindNetwork(binder, manager, "onAvailable", null, network, LanNetworkBinder.TRIGGER_AVAILABLE)
            }
            // The check uses WifiManager's current connection info, not the SSID of the network
            // passed in; Wi-Fi being off, missing info and a mismatch all report code 5.
            1 -> {
                val listener = secondary as WifiConnectHelper
                val wifiManager = WifiNetworkConnector.wifiManager
                if (wifiManager.value.isWifiEnabled) {
                    val connectionInfo = wifiManager.value.connectionInfo
                    if (connectionInfo != null && connectionInfo.ssid != null) {
                        val expectedSsid = primary as String
                        val ssid = connectionInfo.ssid
                        if (StringUtils.areEqual(expectedSsid, ssid, true)) {
                            // This binding is process-wide. LanNetworkBinder later finds it
                            // through boundNetworkForProcess as a binding it did not make.
                            WifiNetworkConnector.connectivityManager.value.bindProcessToNetwork(network)
                            listener.handleConnectResult(true, 0)
                        } else {
                            listener.handleConnectResult(false, 5)
                        }
                    } else {
                        listener.handleConnectResult(false, 5)
                    }
                } else {
                    listener.handleConnectResult(false, 5)
                }
                super.onAvailable(network)
            }
            else -> {
                // Handles every kind other than 0 and 1, reporting to an ActionListener instead of
                // WifiConnectHelper.
                val callback = secondary as ActionListener
                val wifiManager = SystemServices.wifiManager
                wifiManager.value.isWifiEnabled
                if (wifiManager.value.isWifiEnabled) {
                    val connectionInfo = wifiManager.value.connectionInfo
                    Objects.toString(connectionInfo)
                    if (connectionInfo != null && connectionInfo.ssid != null) {
                        val expectedSsid = primary as String
                        val ssid = connectionInfo.ssid
                        // This branch differs from kind 1: it reports to a WiFiConnecter listener and
                        // returns the WifiInfo on success.
                        if (StringUtils.areEqual(expectedSsid, ssid, true)) {
                            SystemServices.connectivityManager.value.bindProcessToNetwork(network)
                            callback.onSuccess(connectionInfo)
                        } else {
                            callback.onFailure(5)
                        }
                    } else {
                        callback.onFailure(5)
                    }
                } else {
                    callback.onFailure(5)
                }
            }
        }
    }

    /**
     * Kind 0 re-evaluates the binding on every capability change, so a network gaining validated
     * internet releases a LAN binding.
     */
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        when (kind) {
            0 -> {
                (primary as LanNetworkBinder).recordTransport(network, networkCapabilities)
                Logger2.d("MainViewModel", "LanNetworkBinder callback onCapabilitiesChanged: $network")
                // The source string matches the one rebindNetwork checks to suppress its "keep
                // current bind state" log.
                LanNetworkBinder.rebindNetwork(primary, secondary as ConnectivityManager, "onCapabilitiesChanged", null, network, LanNetworkBinder.TRIGGER_AVAILABLE)
            }
            else -> super.onCapabilitiesChanged(network, networkCapabilities)
        }
    }

    /**
     * Only kind 2 overrides losing, and it takes no action.
     */
    override fun onLosing(network: Network, maxMsToLive: Int) {
        when (kind) {
            2 -> {
                Objects.toString(network)
            }
            else -> super.onLosing(network, maxMsToLive)
        }
    }

    /**
     * Removing the network also keeps it out of later scans, not just the one triggered here.
     */
    override fun onLost(network: Network) {
        when (kind) {
            0 -> {
                val binder = primary as LanNetworkBinder
                synchronized(binder.transportByNetwork) {
                    binder.transportByNetwork.remove(network)
                }
                Logger2.d("MainViewModel", "LanNetworkBinder callback onLost: $network")
                // TRIGGER_LOST makes rebindNetwork ignore any available network and skip the lost
                // one during its scan.
                LanNetworkBinder.rebindNetwork(binder, secondary as ConnectivityManager, "onLost", network, null, LanNetworkBinder.TRIGGER_LOST)
            }
            1 -> {
                super.onLost(network)
                // The connector unregisters this callback once the matched network drops; the
                // process binding made in onAvailable is not undone here.
                WifiNetworkConnector.disconnect()
            }
            else -> {
                Objects.toString(network)
            }
        }
    }

    /**
     * Both mask bits are set, so selection relies only on the map and, if the map is empty, the
     * active network.
     */
    override fun onUnavailable() {
        when (kind) {
            0 -> {
                Logger2.d("MainViewModel", "LanNetworkBinder callback onUnavailable")
                LanNetworkBinder.rebindNetwork(primary as LanNetworkBinder, secondary as ConnectivityManager, "onUnavailable", null, null, LanNetworkBinder.TRIGGER_AVAILABLE or LanNetworkBinder.TRIGGER_LOST)
            }
            1 -> {
                // Code 6 separates a request the system could not satisfy from the SSID failures
                // reported as 5.
                super.onUnavailable()
                WifiNetworkConnector.disconnect()
                (secondary as WifiConnectHelper).handleConnectResult(false, 6)
            }
            else -> (secondary as ActionListener).onFailure(6)
        }
    }
}
