/*
 * Immutable result of an arming control request: the resulting status, success and failure counts,
 * display texts, and one entry per failed device.
 */
package app.arming

import hik.business.os.convergence.feature.device.arming.vo.ArmingStatus
import hik.business.os.convergence.feature.device.arming.vo.Ways

data class ArmingControlResultViewModel(
        val armingStatus: ArmingStatus,
        val ways: Ways?,
        val succeededCount: Int,
        val failedCount: Int,
        val statusMessage: String,
        val failedInfo: String?,
        val buttonText: String?,
        val time: String?,
        val deviceList: List<FailedDeviceItemViewModel>
)
