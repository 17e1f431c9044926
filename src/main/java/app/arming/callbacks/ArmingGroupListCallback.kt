/*
 * Adapts one-argument callbacks for the arming group list. Kind 0 takes a Result<Unit> and acts
 * only on failure. Any other kind takes a Boolean that shows or hides loading. Both return Unit.
 */
package app.arming.callbacks

import ezpm.util2.CommonUtils2
import hik.business.os.convergence.feature.device.arming.ArmingGroupListActivity
import kotlin.Result
import kotlin.Unit

class ArmingGroupListCallback(
    val activity: ArmingGroupListActivity,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val result = value as Result<Unit>
    result.onFailure {
        CommonUtils2.showThrowableError(activity, it)
    }
            }
            else -> {
                // A null or non-Boolean value makes this cast throw.
                val show = value as Boolean
    if (show) {
        activity.showLoading()
    } else {
        activity.hideLoading()
    }
            }
        }
        return Unit
    }
}
