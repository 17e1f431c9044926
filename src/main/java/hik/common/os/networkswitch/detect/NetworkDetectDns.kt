/*
 * Resolves host names for OkHttp through one given Android Network, so lookups go through that
 * network instead of the default one.
 */
package hik.common.os.networkswitch.detect

import android.net.Network
import hik.common.os.networkswitch.utils.L
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

class NetworkDetectDns(private val network: Network) : Dns {
    override fun lookup(hostname: String): List<InetAddress> {
        val allByName = network.getAllByName(hostname)
        // An empty result becomes UnknownHostException, the failure OkHttp expects from a Dns.
        if (allByName.isNullOrEmpty()) {
            L.i("NetworkDetectDns 解析域名失败")
            throw UnknownHostException("DetectDns 解析域名失败")
        }
        L.i("${network.toString()} 解析域名成功")
        return listOf(*allByName)
    }
}
