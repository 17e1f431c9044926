/*
 * Result of a scheduled-upgrade cancellation, listing the devices that failed, if any.
 */
package hik.business.os.convergence.feature.device.upgrade.model

data class CancelScheduledUpgradeModel (
    val deviceFail: List<DeviceFail>?
)
