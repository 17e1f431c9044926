/*
 * Value holder for one address's probe outcome and the number of probes it took.
 */
package ezpm.ping2

/**
 * One completed probe result for a single address, with the attempt count.
 */
class IpScanOneResult(
    val attempt: Int,
    val pingResult: PingScanResult,
    val ip: String,
) {
    /**
     * Two results are equal only when address, probe result and attempt count all match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IpScanOneResult) return false
        if (ip != other.ip) return false
        if (pingResult != other.pingResult) return false
        return attempt == other.attempt
    }

    /**
     * Mixes the same three fields, so equal results hash alike.
     */
    override fun hashCode(): Int {
        var result = ip.hashCode()
        result = 31 * result + pingResult.hashCode()
        result = 31 * result + attempt.hashCode()
        return result
    }

    override fun toString(): String = "IpScanOneResult(ip=$ip, pingResult=$pingResult, attempt=$attempt)"
}
