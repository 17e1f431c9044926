package ezpm.lambdas

import hik.pm.business.sadp.sdk.model.DiscoveryOnlyDeviceInfo
import hik.pm.business.sadp.sdk.model.SadpDeviceCapabilityV50

/**
 * The remapping step of ezpm.dispatch.Action2's capability cache write (kind 13), written from that
 * call site and its twin in SadpLoginFunction: the device's entry in
 * DiscoveryOnlyDeviceManager.deviceInfos keeps its login result and takes the new capability.
 */
class CapabilityLambda(private val capability: SadpDeviceCapabilityV50, val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(key: Any?, info: Any?): Any? =
        ((info as DiscoveryOnlyDeviceInfo?) ?: DiscoveryOnlyDeviceInfo()).also { it.capability = capability }
}
