/*
 * Receives Result values for the operation-record screen. Kind 0 takes a Result<Unit> and records
 * RESULT_OK on success. Any other kind takes a Result<SiteDeviceModel> and opens that device
 * through Ax2DeviceHelper. Both kinds show failures on secondActivity, while success work uses
 * activity.
 */
package app.arming.callbacks

import android.app.Activity
import ezpm.util2.CommonUtils2
import hik.business.os.convergence.feature.alarmhost.service.Ax2DeviceHelper
import hik.business.os.convergence.feature.device.arming.ArmingOperationRecordActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import kotlin.Result
import kotlin.Unit

class OperationRecordResultCallback(
    val activity: ArmingOperationRecordActivity,
    val secondActivity: ArmingOperationRecordActivity,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val result = value as Result<Unit>
    result.onSuccess {
        // finish() is not called, so the screen stays open with RESULT_OK recorded.
        activity.setResult(Activity.RESULT_OK)
    }
    result.onFailure {
        CommonUtils2.showThrowableError(secondActivity, it)
    }
            }
            else -> {
                val result = value as Result<SiteDeviceModel>
    result.onSuccess {
        Ax2DeviceHelper.goToAlarmDevice(activity, it)
    }
    result.onFailure {
        CommonUtils2.showThrowableError(secondActivity, it)
    }
            }
        }
        return Unit
    }
}
