/*
 * Turns sub-device upgrade outcomes into a single statistic event, sent through the injected
 * logEvent callback. The three public entry points cover trigger failure, progress-poll failure
 * and the final progress result. Each maps its inputs to success and failed ID sets, a failure
 * stage and an optional error code, then hands them to the shared private report step that builds
 * the parameter map. The class keeps no state between calls.
 */
package hik.common.os.alarm.util.statistic

import hik.common.os.alarm.exeption.AlarmException
import hik.common.os.commonlogic.kmp.CommonException

internal class SubDeviceUpgradeStatisticReporter(
    private val logEvent: (StatisticKey, Map<String, String>) -> Unit
) {

    fun reportTriggerFailure(
        targetSubDeviceIds: Set<String>,
        throwable: Throwable?
    ) {
        // Trigger failures whose code matches isAlreadyInUpgradeQueue are dropped unlogged;
        // otherwise every target ID counts as failed.
        val errorCode = throwable.toStatisticErrorCode()
        if (isAlreadyInUpgradeQueue(errorCode)) {
            return
        }
        report(
            successSubDeviceIds = emptySet(),
            failedSubDeviceIds = targetSubDeviceIds,
            failureStage = SubDeviceUpgradeFailureStage.TRIGGER,
            errorCode = errorCode
        )
    }

    fun reportProgressPollFailure(
        successSubDeviceIds: Set<String>,
        failedSubDeviceIds: Set<String>,
        unresolvedSubDeviceIds: Set<String>,
        throwable: Throwable?
    ) {
        // Unresolved IDs join the failed set by set union, so 2 success, 1 failed and 1 unresolved
        // gives batch_size 4 and failed_count 2.
        report(
            successSubDeviceIds = successSubDeviceIds,
            failedSubDeviceIds = failedSubDeviceIds + unresolvedSubDeviceIds,
            failureStage = SubDeviceUpgradeFailureStage.PROGRESS_POLL,
            errorCode = throwable.toStatisticErrorCode()
        )
    }

    fun reportProgressResult(
        successSubDeviceIds: Set<String>,
        failedSubDeviceIds: Set<String>
    ) {
        report(
            successSubDeviceIds = successSubDeviceIds,
            failedSubDeviceIds = failedSubDeviceIds,
            failureStage = if (failedSubDeviceIds.isNotEmpty()) {
                SubDeviceUpgradeFailureStage.DEVICE
            } else {
                SubDeviceUpgradeFailureStage.NONE
            },
            errorCode = null
        )
    }

    private fun report(
        successSubDeviceIds: Set<String>,
        failedSubDeviceIds: Set<String>,
        failureStage: SubDeviceUpgradeFailureStage,
        errorCode: String?
    ) {
        // Nothing is logged when both sets are empty, for example a trigger with no target IDs.
        if (successSubDeviceIds.isEmpty() && failedSubDeviceIds.isEmpty()) {
            return
        }

        // A single failed ID makes the whole batch "failed".
        val result = if (failedSubDeviceIds.isNotEmpty()) {
            "failed"
        } else {
            "success"
        }

        // batch_size adds the two set sizes, so an ID present in both sets is counted twice.
        val params = mutableMapOf(
            "batch_size" to (successSubDeviceIds.size + failedSubDeviceIds.size).toString(),
            "success_count" to successSubDeviceIds.size.toString(),
            "failed_count" to failedSubDeviceIds.size.toString(),
            "result" to result,
            "failure_stage" to failureStage.value
        )
        // Optional keys are omitted rather than sent empty.
        if (errorCode != null) {
            params["error_code"] = errorCode
        }
        if (successSubDeviceIds.isNotEmpty()) {
            params["success_ids"] = successSubDeviceIds.joinToString(",")
        }
        if (failedSubDeviceIds.isNotEmpty()) {
            params["failed_ids"] = failedSubDeviceIds.joinToString(",")
        }
        logEvent(StatisticKey.subDeviceUpgradeResult, params)
    }

    /**
     * Only AlarmException and CommonException yield a code; null or any other throwable gives
     * null, which leaves error_code out.
     */
    private fun Throwable?.toStatisticErrorCode(): String? {
        return when (this) {
            null -> null
            is AlarmException -> errorCode
            is CommonException -> code
            else -> null
        }
    }

    private fun isAlreadyInUpgradeQueue(errorCode: String?): Boolean {
        return errorCode == "70010" || errorCode == "OTAP70010"
    }
}
