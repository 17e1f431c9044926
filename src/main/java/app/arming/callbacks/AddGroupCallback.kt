/*
 * Adapts one-argument callbacks for the add-group screen. Kind 0 takes a Result<String> from the
 * add request, and any other kind takes a Boolean that drives the loading indicator. Every call
 * returns Unit.
 */
package app.arming.callbacks

import ezpm.util2.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.device.arming.AddGroupActivity
import kotlin.Result
import kotlin.Unit

class AddGroupCallback(
    val activity: AddGroupActivity,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val result = value as Result<String>
    result.onSuccess {
        activity.loadingManager?.showMessageToast(activity.getString(R.string.kOSCVGAddSuccess))
        // The result code is set before finish() so that it reaches the launching screen. On
        // failure the screen stays open.
        activity.setResult(100)
        activity.finish()
    }
    result.onFailure {
        CommonUtils2.showThrowableError(activity, it)
    }
            }
            else -> {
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
