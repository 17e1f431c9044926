package hik.business.os.remoteconfig.model

/**
 * The device address and login that a remote-configuration page's request headers carry; any of
 * them is null when its header is absent.
 */
class IPDomainDeviceInfo {
    var ip: String? = null
    var port: String? = null
    var username: String? = null
    var password: String? = null
}
