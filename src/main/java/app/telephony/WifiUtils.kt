/*
 * Joins Wi-Fi networks either through the system request API or by writing WifiConfiguration
 * entries. connect stores the application context in appContext, which ServiceSupplier needs for
 * WifiNetworkConnector's managers. It then hands off to WifiNetworkConnector on API 29 and above,
 * and otherwise drives a WiFiConnecter through its handler. In the configuration path,
 * saveAndConnect detects the security type, prunes surplus open entries and replaces a matching
 * saved entry with a new one. It saves that entry, re-finds it with findMatchingConfig and passes
 * it to prioritizeAndEnable, which lifts it above every other priority and enables it. Matching
 * relies on getSecurityType reading back the same flag bits that saveAndConnect sets.
 * connectToScanResult is a shorter path that reuses or creates an entry by SSID and enables it
 * directly.
 */
package app.telephony

import android.content.Context
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils
import ezpm.apconfig.WifiConnectHelper
import app.axiom2.setting.options.SortComparator
import ezpm.dispatch16.TaskRunnable
import app.format.CodeUtils
import app.chat.SiteHelper
import com.dalsabex.b_os_apnetworkconfigplugin.tool.wifi.WiFiConnecter
import java.util.Collections

internal object WifiUtils {
    /**
     * saveAndConnect scans this array from the last entry back, so a longer name wins over a
     * substring of it. Capabilities "[WPA-PSK-CCMP][WPA2-PSK-CCMP]" miss IEEE8021X and WPA-EAP,
     * then match WPA2 before the plain WPA entry is reached.
     */
    private val securityTypes: Array<String> = arrayOf("WEP", "WPA", "WPA2", "WPA-EAP", "IEEE8021X")

    /**
     * Set by connect to the application context. ServiceSupplier indices 0 and 1 dereference it
     * with !!, so WifiNetworkConnector's managers throw if they are first read before connect has
     * run.
     */
    var appContext: Context? = null

    /**
     * 根据扫描结果连接 WiFi
     */
    fun connectToScanResult(
        wifiManager: WifiManager?,
        ssid: String,
        password: String,
        scanResult: ScanResult
    ): Boolean {
        // 确认加密方式
        val cipherType: Int = if (scanResult.capabilities.contains("WPA")) {
            // Any "WPA" substring, including WPA2 and WPA-EAP, gives 2, the PSK branch. Only "WEP"
            // gives 1. Anything else, such as "[ESS]", gives 0 and is set up as open.
            2
        } else if (scanResult.capabilities.contains("WEP")) {
            1
        } else {
            0
        }

        var wifiConfiguration: WifiConfiguration? = null

        // With a null wifiManager no lookup happens, a new configuration is built, and the method
        // ends by returning false without adding it.
        if (wifiManager != null) {
            // 判断网络是否已经配置过
            val existingConfigurations: MutableList<WifiConfiguration?> = wifiManager.configuredNetworks

            // 查找匹配SSID的配置
            for (existing in existingConfigurations) {
                // Saved SSIDs are compared in their double-quoted form, so ssid Cam matches a
                // saved SSID stored as Cam with surrounding quotes; the first match in list order
                // is reused.
                if (existing != null && existing.SSID == "\"" + ssid + "\"") {
                    wifiConfiguration = existing
                    break
                }
            }
        }

        // 不存在就新建
        if (wifiConfiguration == null) {
            wifiConfiguration = WifiConfiguration()
        }

        // 清楚所有的配置
        wifiConfiguration.allowedAuthAlgorithms.clear()
        // These flag sets are emptied so a reused saved configuration carries none of its earlier
        // flags; only the ones set below for the detected cipher remain.
        wifiConfiguration.allowedGroupCiphers.clear()
        wifiConfiguration.allowedKeyManagement.clear()
        wifiConfiguration.allowedPairwiseCiphers.clear()
        wifiConfiguration.allowedProtocols.clear()
        wifiConfiguration.SSID = "\"" + ssid + "\""

        if (cipherType != 0) {
            if (cipherType != 1) {
                if (cipherType == 2) {
                    // The passphrase is stored wrapped in double quotes, the quoted-ASCII form for
                    // a PSK, and both TKIP and CCMP are allowed as group and pairwise ciphers.
                    wifiConfiguration.preSharedKey = CodeUtils.concatThreeStrings("\"", password, "\"")
                    wifiConfiguration.hiddenSSID = true
                    wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
                    wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                    wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
                    wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
                    wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
                    wifiConfiguration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
                    wifiConfiguration.status = WifiConfiguration.Status.ENABLED
                }
            } else {
                wifiConfiguration.hiddenSSID = true
                // The WEP key goes into slot 0 in quoted form, matching the wepTxKeyIndex of 0 set
                // below.
                wifiConfiguration.wepKeys[0] = CodeUtils.concatThreeStrings("\"", password, "\"")
                wifiConfiguration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
                wifiConfiguration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104)
                wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
                wifiConfiguration.wepTxKeyIndex = 0
            }
        } else {
            wifiConfiguration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        }

        // A newly built WifiConfiguration has networkId -1, so only that case goes through
        // addNetwork. A reused saved entry is enabled by its existing id without addNetwork or
        // updateNetwork being called.
        var netId = wifiConfiguration.networkId
        if (netId == -1 && wifiManager != null) {
            netId = wifiManager.addNetwork(wifiConfiguration)
        }

        // enableNetwork with true starts a connection attempt to netId and disables the other
        // networks; a null wifiManager yields false.
        return wifiManager?.enableNetwork(netId, true) ?: false
    }

    /**
     * listener is handed to WifiNetworkConnector on API 29 and above and to the WiFiConnecter
     * otherwise. On the older path, an empty SSID makes it receive false with code 2 directly.
     */
    fun connect(context: Context, targetSsid: String, password: String, listener: WifiConnectHelper) {
        val sdkInt = Build.VERSION.SDK_INT
        // Stored before either branch so ServiceSupplier can resolve the Wi-Fi and connectivity
        // managers used by WifiNetworkConnector.
        appContext = context.applicationContext
        // API 29 (Android 10)及以上版本使用WifiNetworkSpecifier
        if (sdkInt >= Build.VERSION_CODES.Q) {
            WifiNetworkConnector.connect(targetSsid, password, listener)
        } else {
            // 旧版本使用原来的WiFiConnecter
            val mWiFiConnecter = WiFiConnecter(context)
            // isConnecting is set on the class, while the listener, SSID and password are set on
            // this instance before its handler is driven.
            WiFiConnecter.isConnecting = true
            mWiFiConnecter.connectListener = listener
            mWiFiConnecter.ssid = targetSsid
            mWiFiConnecter.password = password
            if (!TextUtils.isEmpty(targetSsid)) {
                val wifiManager = mWiFiConnecter.wifiManager

                val wifiHandler = mWiFiConnecter.handler

                // On API 27, Wi-Fi is switched off if it is enabled, and
                // TaskRunnable(mWiFiConnecter, 2) runs 500 ms later on the connecter's handler.
                // Other levels register the connecter's receiver once, guarded by
                // isReceiverRegistered.
                if (sdkInt == 27) { // 8.1
                    if (wifiManager.isWifiEnabled) {
                        wifiManager.isWifiEnabled = false
                    }
                    wifiHandler.postDelayed(TaskRunnable(mWiFiConnecter, 2), 500)
                } else {
                    if (!mWiFiConnecter.isReceiverRegistered) {
                        mWiFiConnecter.context.registerReceiver(mWiFiConnecter.receiver, mWiFiConnecter.intentFilter)
                        mWiFiConnecter.isReceiverRegistered = true
                    }

                    // Removing any queued message 0 before sending a new one leaves at most one
                    // pending start message on the handler.
                    wifiHandler.removeMessages(0)
                    wifiHandler.sendEmptyMessage(0)
                }
            } else {
                // An empty SSID reports failure with code 2, then clears the listener and releases
                // the connecter; if no listener is set, nothing is reported or released.
                val connetListener = mWiFiConnecter.connectListener
                if (connetListener != null) {
                    connetListener.handleConnectResult(false, 2)
                    mWiFiConnecter.connectListener = null

                    mWiFiConnecter.release()
                }
            }
        }
    }

    /**
     * 把给定的网络配置设置为最高优先级，并使能生效。
     * 如果优先级超限，则先调用[WifiManager.saveConfiguration]去进行重排，后再进行优先级设置。
     */
    private fun prioritizeAndEnable(wifiManager: WifiManager?, config: WifiConfiguration): Boolean {
        var targetConfig: WifiConfiguration? = config // 要设置优先级的配置。默认就是入参的配置。超限重排后需更换目标配置。
        // Taken from the incoming configuration before any change and used later to re-find the
        // same network after a save or a renumbering.
        val securityType = getSecurityType(config)
        val oldPriority = config.priority
        // wifiManager must be non-null here; the !! throws otherwise.
        val configurations = wifiManager!!.getConfiguredNetworks()
        var newPriority = 0

        if (configurations != null) {
            // newPriority ends at the highest priority seen and never below 0. Priorities 3, 7 and
            // 5 give 7, which the increment below turns into 8.
            for (i in configurations.indices) {
                // Get the max priority, increment by 1 then set the priority of this config to that number
                val currentPriority = configurations.get(i)!!.priority
                if (currentPriority > newPriority) {
                    newPriority = currentPriority
                }
            }
        }

        newPriority++
        // 超出Wifi的优先级上限（99999）了。所以在下面重新排序再设置优先级
        if (newPriority > 99999) {
            // Networks are sorted with SortComparator(22), given priorities 0 to size-1, each
            // written with updateNetwork and then saved. With 4 networks they get 0 to 3 and the
            // target gets 4; a null list leaves the target at 0.
            newPriority = 0
            // 按排序后的顺序重新设置各网络的优先级
            val configurations = wifiManager.getConfiguredNetworks()
            if (configurations != null) {
                Collections.sort(configurations, SortComparator(22))
                val size = configurations.size
                for (i in 0..<size) {
                    val wifiConfig = configurations.get(i)
                    wifiConfig!!.priority = i
                    wifiManager.updateNetwork(wifiConfig)
                }
                wifiManager.saveConfiguration()
                newPriority = size
            }

            // After networks are updated and config is saved, return the updated config
            val found = findMatchingConfig(wifiManager, config, securityType)
            if (found == null) {
                return false
            }
            targetConfig = found
        }

        targetConfig!!.priority = newPriority
        // updateNetwork returns -1 on failure, and then the enable, save and re-find steps are
        // skipped, so the final enable uses the configuration's current networkId.
        val newNetId = wifiManager.updateNetwork(targetConfig)
        if (newNetId != -1) {
            // enableNetwork with false enables without connecting. If it or saveConfiguration
            // fails, the in-memory priority is set back to its old value before returning false.
            if (!wifiManager.enableNetwork(newNetId, false)) {
                targetConfig.priority = oldPriority
                return false
            }
            if (!wifiManager.saveConfiguration()) {
                targetConfig.priority = oldPriority
                return false
            }
            // After saving, the entry is fetched again so the final step uses the saved networkId.
            // Success then needs both enableNetwork with connect and reassociate to return true.
            targetConfig  = findMatchingConfig(wifiManager, targetConfig, securityType)
            if (targetConfig == null) {
                return false
            }
        }

        // Disable others, but do not save.
        // Just to force the WiFi to connect to this one
        return (wifiManager.enableNetwork(targetConfig.networkId, true)
                && wifiManager.reassociate())
    }

    /**
     * 连接到指定的网络。将会使用给出的密码创建指定的网络配置。
     * 连接流程为:当前网络是否存在该配置，存在就更新优先级，否则新建一个配置，最后再更新优先级；在此流程之前会检查无密码过多错误插入的问题。
     */
    fun saveAndConnect(
        wifiManager: WifiManager,
        scanResult: ScanResult,
        password: String?
    ): Boolean {
        // Stays "Open" when no entry of securityTypes occurs in the capabilities string.
        var securityType = "Open"// 根据扫描结果获取连接时要使用的鉴权方式

        val capabilities = scanResult.capabilities
        for (i in securityTypes.indices.reversed()) {
            if (capabilities.contains(securityTypes[i])) {
                securityType = securityTypes[i]
                break
            }
        }

        // 需要检查无密码项配置是否超了10个，超了就清除多余的
        if (securityType.equals("Open")) {
            // After sorting with SortComparator(22), the list is walked from its end, and every
            // open entry met once nine have already been counted is removed. With 12 open entries
            // the 10th, 11th and 12th met are removed, and 9 remain.
            val configurations = wifiManager.getConfiguredNetworks() // 在添加无密码的新网络之前尝试清除一下多余的无密码网络
            if (configurations != null) {
                Collections.sort(configurations, SortComparator(22))
                var openCount = 0
                var clean = false

                for (i in (configurations.size - 1) downTo 0) {
                    val config = configurations.get(i)
                    if (getSecurityType(config!!).equals("Open")) {
                        openCount++
                        if (openCount >= 10) { // 只清除最旧的无密码项
                            wifiManager.removeNetwork(config.networkId)
                            clean = true
                        }
                    }
                }

                if (clean) {
                    wifiManager.saveConfiguration()
                }
            }
        }

        // 此网络是否已经存在配置了。如果不存在，就创建一个新的配置；否则，会更新这个已存在的配置。
        var oldConfig: WifiConfiguration? = null
        // A saved entry matches when its SSID equals the scan SSID as returned by quoteIfNeeded,
        // its security type equals the detected one, and its BSSID is null, "any" or the scan's
        // BSSID. The first such entry wins, and an empty SSID or a null scan BSSID skips the
        // search.
        val ssid: String =  SiteHelper.quoteIfNeeded(scanResult.SSID)
        if (ssid.length != 0) {
            val bssid = scanResult.BSSID
            if (bssid != null) {
                val configurations = wifiManager.configuredNetworks
                if (configurations != null) {
                    for (i in configurations.indices) {
                        val config = configurations.get(i)

                        val ns = config!!.SSID
                        if (ns != null && ssid.equals(ns)) { // SSID is the same
                            val configBssid = config.BSSID
                            // BSSID 不冲突且加密方式一致才算匹配
                            if (configBssid != null && !configBssid.equals("any") && !bssid.equals(config.BSSID)
                                || !securityType.equals(getSecurityType(config))
                            ) {
                                continue
                            }
                            oldConfig = config
                            break
                        }
                    }
                }
            }
        }

        // A matching entry is replaced: it is removed here and a fresh one is added below. If
        // removal fails, the old entry is only reprioritized and enabled, so the given password is
        // not applied.
        if (oldConfig != null) { // 删除老配置，等待插入新的配置来达到更新配置的目的。
            if (!wifiManager.removeNetwork(oldConfig.networkId)) {
                // 删除老配置失败就去更新优先级
                return prioritizeAndEnable(wifiManager, oldConfig)
            }
        }

        // 如果找不到老的网络配置，或者已删除老的网络配置，则新建一个配置，去追加配置进系统
        val config = WifiConfiguration()
        config.SSID = SiteHelper.quoteIfNeeded(scanResult.SSID)
        // The new configuration is pinned to the scanned BSSID.
        config.BSSID = scanResult.BSSID// 设置BSSID

        // Clear all the values
        config.allowedAuthAlgorithms.clear()
        config.allowedGroupCiphers.clear()
        config.allowedKeyManagement.clear()
        config.allowedPairwiseCiphers.clear()
        config.allowedProtocols.clear()

        // set key properly
        if (TextUtils.isEmpty(securityType)) {
            securityType = "Open"
        }

        if (securityType.equals("WEP")) { // WEP网络的密码有可能是16进制形式出现，需要按hex处理
            if (!TextUtils.isEmpty(password)) {
                val length = password!!.length
                // WEP-40, WEP-104, and 256-bit WEP. 具体对应40位、104位、232位密钥。共10、26、58个16进制的0~9、A~F、a~f字符，池后两种不常见。
                if ((length == 10 || length == 26 || length == 58) && isHexKey(password)) {
                    config.wepKeys[0] =  password
                } else {
                    config.wepKeys[0] = SiteHelper.quoteIfNeeded(password) // 其他形式 按照原字符处理（ASCII）
                }
            }

            // OPEN and SHARED auth with key management NONE and the WEP40/WEP104 group ciphers,
            // which getSecurityType later reads back as "WEP".
            config.wepTxKeyIndex = 0
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)

            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104)
        } else if (securityType.equals("WPA") || securityType.equals("WPA2")) { // PSK加密分为WPA、WPA2加密
            // WPA系列密码有可能是64个0~9、A~F、a~f字符组成的十六进制形式，这时需要按hex处理
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
            config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
            // RSN marks WPA2 and Protocol.WPA marks WPA; getSecurityType relies on these bits to
            // tell the two apart when findMatchingConfig re-finds the entry.
            config.allowedProtocols.set(if (securityType.equals("WPA2")) WifiConfiguration.Protocol.RSN else WifiConfiguration.Protocol.WPA)

            if (!TextUtils.isEmpty(password)) {
                // A 64-character hex PSK is stored raw; any other passphrase, for example an 8 to
                // 63 character text, goes through quoteIfNeeded.
                if (password!!.length == 64 && isHexKey(password)) {
                    config.preSharedKey = password
                } else {
                    config.preSharedKey = SiteHelper.quoteIfNeeded(password)
                }
            }
        } else if (securityType.equals("WPA-EAP") || securityType.equals("IEEE8021X")) { // EAP通用加密，也有多个子加密类型（太杂，暂不处理）
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)

            // The key management bit chosen here is what getSecurityType checks to return
            // "WPA-EAP" or "IEEE8021X".
            if (securityType.equals("WPA-EAP")) {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP)
            } else {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X)
            }

            if (!TextUtils.isEmpty(password)) {
                config.preSharedKey = SiteHelper.quoteIfNeeded(password)
            }
        } else if (securityType.equals("Open")) { // Don't set password for open networks
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        }

        /*
         * 插入配置
         */
        val networkId = wifiManager.addNetwork(config)
        // addNetwork returns -1 on failure, and saveConfiguration must also succeed. Only then is
        // the stored entry re-found and passed to prioritizeAndEnable; any failed step returns
        // false.
        if (networkId != -1) { // 添加配置成功后，更新该配置的优先级并连接
            if (wifiManager.saveConfiguration()) { // 保存配置完成，获取当前已结存在的最新配置
                val found = findMatchingConfig(wifiManager, config, securityType)
                if (found != null) {
                    return prioritizeAndEnable(wifiManager, found)
                }
            }
        }

        return false
    }

    /**
     * 根据给定的网络配置信息，从系统配置中找到最匹配的一个配置。
     *
     * @return 若没有与入参相同的配置，返回空。否则返回系统中能找到的那个相同配置对象
     */
    private fun findMatchingConfig(
        wifiManager: WifiManager,
        matchThis: WifiConfiguration?,
        securityType: String
    ): WifiConfiguration? {
        // matchThis must be non-null; the !! throws otherwise.
        val ssid: String =  matchThis!!.SSID

        if (ssid.length != 0) {
            // Unlike the lookup in saveAndConnect, a null BSSID on either side counts as no
            // conflict here. The first entry in list order with an equal SSID, a compatible BSSID
            // and the same security type is returned.
            val bssid: String? = matchThis.BSSID

            val configurations = wifiManager.configuredNetworks

            if (configurations != null) {
                for (i in configurations.indices) {
                    val config = configurations.get(i)
                    val ns = config!!.SSID

                    if (ns != null && ssid.equals(ns)) { // SSID is the same
                        val configBssid = config.BSSID
                        // BSSID 不冲突且加密方式一致才算匹配
                        if (configBssid != null && bssid != null && !configBssid.equals("any") && !bssid.equals(config.BSSID)
                            || !securityType.equals(getSecurityType(config))
                        ) {
                            continue
                        }
                        return config
                    }
                }
            }
        }

        // Reached for an empty SSID, a null configuration list or no match.
        return null
    }

    /**
     * Derives the type from flag bits in a fixed order. Key management NONE gives "WEP" when WEP40
     * or WEP104 is set without CCMP, and "Open" otherwise. After that, RSN gives "WPA2", WPA_EAP
     * "WPA-EAP", IEEE8021X "IEEE8021X", Protocol.WPA "WPA", and anything else "Open". An entry
     * with both RSN and WPA_EAP set therefore reads as "WPA2".
     */
    private fun getSecurityType(config: WifiConfiguration): String {
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE)) {
            if (!config.allowedGroupCiphers.get(WifiConfiguration.GroupCipher.CCMP)
                && (config.allowedGroupCiphers.get(WifiConfiguration.GroupCipher.WEP40)
                        ||
                        config.allowedGroupCiphers.get(WifiConfiguration.GroupCipher.WEP104))
            ) {
                return "WEP"
            }
            return "Open"
        } else if (config.allowedProtocols.get(WifiConfiguration.Protocol.RSN)) {
            return "WPA2"
        } else if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)) {
            return "WPA-EAP"
        } else if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return "IEEE8021X"
        } else if (config.allowedProtocols.get(WifiConfiguration.Protocol.WPA)) {
            return "WPA"
        } else {
            return "Open"
        }
    }

    // 判断字符串是否全部由十六进制字符组成
    private fun isHexKey(wepKey: String): Boolean {
        // Scans from the last character to the first and returns false at the first one outside
        // 0-9, A-F and a-f. "1a2B" gives true, "12g4" gives false, and an empty string gives true.
        var i = wepKey.length - 1
        while (true) {
            if (i >= 0) {
                val c = wepKey.get(i)
                if ((c < '0' || c > '9') && (c < 'A' || c > 'F') && (c < 'a' || c > 'f')) {
                } else {
                    i--
                    continue
                }
                return false
            } else {
                return true
            }
        }
    }
}
