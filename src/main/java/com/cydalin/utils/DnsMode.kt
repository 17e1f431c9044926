package com.cydalin.utils

/**
 * Which address family [DnsUtils.getIp] returns: only one family, or one family first and the
 * other when the first has no address.
 */
enum class DnsMode {
    IPV4_ONLY,
    IPV6_ONLY,
    IPV4_PRIORITY,
    IPV6_PRIORITY
}
