/*
 * Holds an IP, a port and an optional username and password.
 */
package hik.common.os.webview.localweb.model

data class IPDomainDeviceInfo(
    val ip: String,
    val port: String,
    val username: String?,
    val password: String?
)
