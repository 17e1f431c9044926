/*
 * Resolves a host name to at most one IPv4 and one IPv6 address string, returned as a two-slot
 * array with IPv4 at index 0 and IPv6 at index 1. getIp and getIps both go through getIpInternal,
 * which passes IP literals straight back and serializes lookups per domain with a lock. When
 * GlobalHolder.hasPrivacyAuth is set, it also reads and writes a per-network cache in
 * GlobalHolder.dnsInfos, keyed by network id and domain. Cache misses and stale entries call
 * updateIpAddress, which makes up to two InetAddress.getAllByName attempts, so callers must stay
 * off the main thread.
 */
package com.cydalin.utils

import androidx.annotation.WorkerThread
import com.cydalin.common.GlobalHolder
import com.cydalin.common.LogHelper
import com.cydalin.common.NetworkHelper
import com.cydalin.param.model.internal.DnsInfo
import kotlinx.coroutines.launch
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetAddress
import java.util.concurrent.locks.ReentrantLock

object DnsUtils {
    /**
     * Age limit of 1000 * 1800 = 1,800,000 ms (thirty minutes); past it, strict mode refreshes the
     * entry before returning.
     */
    private const val DNS_STRICT_UPDATE_INTERVAL = 1000 * 1800L
    /**
     * Age limit of 300,000 ms (five minutes); past it, the entry is refreshed in the background
     * while the cached addresses are returned at once.
     */
    private const val DNS_UPDATE_INTERVAL = 1000 * 300L
    /**
     * Holds one lock per domain, created on first use and never removed; the map itself is guarded
     * by synchronized(this).
     */
    private val dnsLocks = HashMap<String, ReentrantLock>()

    /**
     * Returns the cached or freshly resolved pair, or null when the domain is empty or neither
     * slot holds a non-empty address.
     */
    @WorkerThread
    private fun getIpInternal(
        domain: String?,
        strictMode: Boolean
    ): Array<String?>? {
        if (domain.isNullOrEmpty()) {
            return null
        }
        // IP literals skip lookup and caching and go into the slot for their family.
        if (Utils.isIpV4(domain)) {
            return arrayOf(domain, null)
        } else if (Utils.isIpV6(domain)) {
            return arrayOf(null, domain)
        }
        LogHelper.d("PlayerMW_Util") {
            "host:$domain begin"
        }
        // Only the map access holds the object monitor, so different domains resolve at the same
        // time while repeat requests for one domain wait on its lock.
        val lock = synchronized(this) {
            dnsLocks.getOrPut(domain) {
                ReentrantLock()
            }
        }
        val ss: Array<String?>?
        lock.lock()
        if (GlobalHolder.hasPrivacyAuth) {
            val network = NetworkHelper.instance.current
            val id = network.id
            // Keying by network id keeps addresses resolved on one network from being served on
            // another.
            val key = "$id|$domain"
            val dnsInfo = GlobalHolder.dnsInfos.decodeParcelable(key, DnsInfo::class.java, null)
            if (dnsInfo == null) {
                LogHelper.d("PlayerMW_Util") {
                    "network:$id host:$domain init"
                }
                ss = updateIpAddress(domain)
                // Only results with at least one non-empty address are stored, so a failed lookup
                // is tried again on the next call.
                if (ss != null && (!ss[0].isNullOrEmpty() || !ss[1].isNullOrEmpty())) {
                    GlobalHolder.dnsInfos.encode(key, DnsInfo(ss[0], ss[1]))
                }
            } else {
                // Example: an entry 40 minutes old in strict mode exceeds 30 minutes, so the
                // caller waits for a new lookup; if that fails, the old addresses are still
                // returned.
                if (strictMode && System.currentTimeMillis() - dnsInfo.time >= DNS_STRICT_UPDATE_INTERVAL) {
                    val s = updateIpAddress(domain)
                    if (s != null && (!s[0].isNullOrEmpty() || !s[1].isNullOrEmpty())) {
                        dnsInfo.ipv4 = s[0]
                        dnsInfo.ipv6 = s[1]
                        dnsInfo.time = System.currentTimeMillis()
                        GlobalHolder.dnsInfos.encode(key, dnsInfo)
                    }
                } else if (System.currentTimeMillis() - dnsInfo.time >= DNS_UPDATE_INTERVAL) {
                    val oldVal = dnsInfo.time
                    // The timestamp is moved forward and saved before the launch, so callers
                    // within the next five minutes see a fresh entry and start no duplicate
                    // refresh.
                    dnsInfo.time = System.currentTimeMillis()
                    // Refresh in the background; restore the previous time if the lookup fails
                    GlobalHolder.ioScope.launch {
                        val s = updateIpAddress(domain)
                        if (s != null && (!s[0].isNullOrEmpty() || !s[1].isNullOrEmpty())) {
                            dnsInfo.ipv4 = s[0]
                            dnsInfo.ipv6 = s[1]
                            dnsInfo.time = System.currentTimeMillis()
                        } else {
                            dnsInfo.time = oldVal
                        }
                        GlobalHolder.dnsInfos.encode(key, dnsInfo)
                    }
                    GlobalHolder.dnsInfos.encode(key, dnsInfo)
                }
                // Cached addresses are returned even when a refresh has just started, so this call
                // never waits on the network in that branch.
                ss = arrayOf(dnsInfo.ipv4, dnsInfo.ipv6)
            }
        } else {
            LogHelper.d("PlayerMW_Util") {
                "host:$domain init"
            }
            // Without privacy auth the cache is neither read nor written, and every call resolves
            // live.
            ss = updateIpAddress(domain)
        }
        lock.unlock()
        LogHelper.d("PlayerMW_Util") {
            "host:$domain end ip:${ss?.getOrNull(0)} ${ss?.getOrNull(1)}"
        }
        // An all-empty pair becomes null, so callers can treat null as no address.
        return if (ss == null || (ss[0].isNullOrEmpty() && ss[1].isNullOrEmpty())) {
            null
        } else {
            ss
        }
    }

    /**
     * Resolves hostName and keeps, for each family, the last address that passes
     * Utils.checkInternetIpV4Valid or checkInternetIpV6Valid; returns null when neither slot ends
     * up filled.
     */
    internal fun updateIpAddress(hostName: String): Array<String?>? {
        LogHelper.d("PlayerMW_Util") {
            "host:$hostName update ip"
        }
        var ipString4: String? = null
        var ipString6: String? = null
        var inetAddressList: Array<InetAddress>?
        var retryTime = 0
        // The VPN state is read once, so the fallback rule stays the same across both attempts.
        val vpn = NetworkHelper.instance.current.isVpn
        LogHelper.d("PlayerMW_Util") {
            "host:$hostName vpnActive:$vpn"
        }
        var ipString4Vpn: String? = null
        var ipString6Vpn: String? = null
        // retryTime counts attempts; the loop ends after the second attempt, or sooner once an
        // attempt yields a valid address of either family.
        while (true) {
            if (retryTime < 2) {
                retryTime++
                LogHelper.d("PlayerMW_Util") {
                    "host:$hostName try $retryTime"
                }
            } else {
                break
            }
            try {
                inetAddressList = InetAddress.getAllByName(hostName)
            } catch (e: Exception) {
                // A thrown lookup counts as an empty attempt, and the loop tries again if attempts
                // remain.
                inetAddressList = null
                e.printStackTrace()
            }
            if (inetAddressList != null) {
                for (inetAddress in inetAddressList) {
                    val ipString = inetAddress.hostAddress
                    if (!ipString.isNullOrEmpty()) {
                        if (inetAddress is Inet4Address) {
                            if (Utils.checkInternetIpV4Valid(ipString)) {
                                // A later valid address overwrites an earlier one, and values
                                // carry over between attempts.
                                ipString4 = ipString
                            } else {
                                // Under a VPN, keep the first non-loopback address as a fallback
                                if (vpn && ipString4Vpn == null && Utils.isIpV4(ipString) && ipString != "0.0.0.0" && ipString != "127.0.0.1") {
                                    ipString4Vpn = ipString
                                }
                            }
                        } else if (inetAddress is Inet6Address) {
                            if (Utils.checkInternetIpV6Valid(ipString)) {
                                ipString6 = ipString
                            } else {
                                if (vpn && ipString6Vpn == null && Utils.isIpV6(ipString) && ipString != "::1" && ipString != "::") {
                                    ipString6Vpn = ipString
                                }
                            }
                        }
                    }
                }
                // Example: the first attempt returns only an IPv4 address that fails the check;
                // under a VPN it is kept as a fallback, and a second attempt still runs before
                // giving up.
                if (!ipString4.isNullOrEmpty() || !ipString6.isNullOrEmpty()) {
                    break
                }
            }
            LogHelper.d("PlayerMW_Util") {
                "host:$hostName try $retryTime ip > $ipString4 $ipString6 fallback > $ipString4Vpn $ipString6Vpn"
            }
        }

        // Fallbacks fill only empty slots, so a checked address always wins over a VPN fallback.
        if (vpn) {
            if (ipString4.isNullOrEmpty()) {
                ipString4 = ipString4Vpn
            }
            if (ipString6.isNullOrEmpty()) {
                ipString6 = ipString6Vpn
            }
        }
        LogHelper.d("PlayerMW_Util") {
            "host:$hostName update ip > $ipString4 $ipString6"
        }

        if (ipString4.isNullOrEmpty() && ipString6.isNullOrEmpty()) {
            return null
        }
        return arrayOf(ipString4, ipString6)
    }

    /**
     * Picks one address by dnsMode; with the pair [null, v6], IPV4_PRIORITY returns v6, while
     * IPV4_ONLY returns defaultValue, which is the domain itself unless given.
     */
    @WorkerThread
    fun getIp(
        domain: String?,
        dnsMode: DnsMode = DnsMode.IPV4_PRIORITY,
        defaultValue: String? = domain,
        strictMode: Boolean = false
    ): String? {
        val ss = getIpInternal(domain, strictMode)
        val t = when (dnsMode) {
            DnsMode.IPV6_ONLY -> ss?.get(1)
            DnsMode.IPV4_ONLY -> ss?.get(0)
            DnsMode.IPV6_PRIORITY -> ss?.get(1) ?: ss?.get(0)
            DnsMode.IPV4_PRIORITY -> ss?.get(0) ?: ss?.get(1)
        }
        return t ?: defaultValue
    }

    /**
     * Returns the full pair; when resolution yields nothing, defaultValue goes into the slot for
     * its family, and a null or empty defaultValue gives null.
     */
    @WorkerThread
    fun getIps(
        domain: String?,
        defaultValue: String? = domain,
        strictMode: Boolean = false
    ): Array<String?>? {
        return getIpInternal(domain, strictMode) ?: if (Utils.isIpV6(defaultValue)) {
            arrayOf(null, defaultValue)
        } else if (defaultValue.isNullOrEmpty()) {
            null
        } else {
            arrayOf(defaultValue, null)
        }
    }
}
