package ezpm.network2

/**
 * Local IPv4 address together with its subnet mask and prefix length.
 */
data class IpAddressInfo(val ipAddress: String, val maskAddress: String , val maskIndex : Int?) {

    /**
     * maskIndex holds the prefix length, e.g. 24 for 255.255.255.0.
     */
    override fun toString(): String =
        "IPAddress(ipAddress=$ipAddress, maskAddress=$maskAddress, maskIndex=$maskIndex)"
}
