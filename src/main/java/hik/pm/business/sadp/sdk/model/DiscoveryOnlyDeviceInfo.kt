/*
 * Mutable holder pairing an optional login result and capability; both start null.
 */
package hik.pm.business.sadp.sdk.model

data class DiscoveryOnlyDeviceInfo(
    var loginResult: DiscoveryOnlyLoginResult? = null,
    var capability: SadpDeviceCapabilityV50? = null
)
