/*
 * Reports the outcome of an arming control on a group: total, succeeded and failed device counts,
 * failure details per device, and status.
 */
package hik.business.os.convergence.model.bean.armingcontrol

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class ArmingGroupControlResult(
        val failedCount: Int,
        val failedDeviceResultList: List<FailedDeviceResult>?,
        val finishTime: String?,
        val status: Int,
        val ways: Int,
        val succeededCount: Int,
        val totalCount: Int
) {
    /**
     * Codes for status: no operation, or arming and disarming, each in progress or completed.
     */
    companion object {
        const val STATUS_NO_OP = 0
        const val STATUS_ARMING = 1
        const val STATUS_ARMING_COMPLETED = 2
        const val STATUS_DISARMING = 3
        const val STATUS_DISARMING_COMPLETED = 4
    }
}
