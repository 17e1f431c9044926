/*
 * Describes a server endpoint by domain, optional IP, plain and TLS ports and an optional public
 * key. resolvedIp picks the address to connect to.
 */
package com.cydalin.param.model

import com.cydalin.utils.DnsUtils
import com.cydalin.utils.Utils

data class DomainIpPortInfo(
    var domain: String?,
    var ip: String? = null,
    var port: Int,
    var tlsPort: Int,
    var domainFirst: Boolean = true,
    var publicKey: PlayPublicKey? = null,
) {
    /**
     * Computed on each read. When domainFirst is false and ip is a valid IPv4 address, ip is
     * returned directly. Otherwise the domain's resolved address is used if it is IPv4. If not,
     * the raw ip is returned, which may be null or not IPv4.
     */
    val resolvedIp: String?
        get() {
            if (!domainFirst && ip.isNullOrEmpty().not() && Utils.isIpV4(ip)) {
                return ip
            }
            val ipWithDomain = DnsUtils.getIp(domain)
            if (ipWithDomain.isNullOrEmpty()
                    .not() && Utils.isIpV4(ipWithDomain)
            ) {
                return ipWithDomain
            }
            return ip
        }
}
