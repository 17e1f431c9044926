/*
 * Request body listing the devices whose scheduled upgrade should be cancelled.
 */
package hik.business.os.convergence.feature.device.upgrade.model

data class CancelScheduleUpgradeParams (
    val deviceInfo: List<DeviceInfo>
)
