/*
 * Groups four non-null capability flags and, unlike its neighbours, lacks NoArg.
 */
package hik.business.os.convergence.feature.device.detail.model

data class SwitchConfigCapability(
    val supportVlan: Boolean,
    val supportCableTest: Boolean,
    val supportSecurityLog: Boolean,
    val supportUploadDeviceLog: Boolean
)
