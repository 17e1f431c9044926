/*
 * A callback that always returns the login result it was built with; kind 0 expects a Boolean
 * capability, any other kind a Throwable, which is logged.
 */
package ezpm.sadp4

import app.log.Logger2
import hik.pm.business.sadp.sdk.model.DiscoveryOnlyLoginResult

class LoginCapabilityCallback(
    private val result: DiscoveryOnlyLoginResult,
    private val kind: Int
) : Function1<Any?, DiscoveryOnlyLoginResult> {
    override fun invoke(p1: Any?): DiscoveryOnlyLoginResult {
        when (kind) {
            0 -> {
                val capability = p1 as Boolean
            }
            else -> {
                val err = p1 as Throwable
                Logger2.error("DiscoveryOnlyDeviceManager", "loginIfNeed getCapabilitiesV50 error", err)
            }
        }
        // The argument never changes what is returned, so a failed capability query still yields
        // the login result.
        return result
    }
}
