package ezpm.camera2

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCallerKt
import androidx.compose.foundation.layout.AlignmentLineProviderBlock
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.ResolvedFlexBoxConfig
import androidx.compose.foundation.layout.ResolvedFlexItemInfo
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.layout.Measured
import ezpm.tasks.FailureListener
import ezpm.tasks.SuccessListener
import app.functional.Consumer1
import app.functional.Mapper
import hik.common.os.appupdate.AppUpdateManager
import hik.common.os.commondownload.body.BodyWrapper
import hik.common.os.commondownload.body.ProgressInfo
import hik.common.os.commondownload.body.ProgressResponseBody
import hik.common.os.devicecompatibilitylist.manager.DeviceCompatibilityManager

/**
 * One adapter serving several single-method listener interfaces. [kind] picks the route inside
 * whichever method the caller invokes, and [f] is handed on unchanged. A kind a method does not
 * list always takes that method's last branch.
 */
class FunctionAdapter2(val f: (Any?) -> Any?, val kind: Int) :
    FailureListener,
    Consumer1<Any?>,
    Mapper<Any?, Any?>,
    ProgressResponseBody.Listener,
    ActivityResultCallback<Any?>,
    SuccessListener,
    DoubleFunction,
    AlignmentLineProviderBlock {

    /**
     * Any kind other than 1, 2 or 4 reaches handleCapabilityError, so a wrong kind is routed as an
     * error rather than rejected.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            1 -> DeviceCompatibilityManager.consumeCacheResult(f, p0)
            2 -> DeviceCompatibilityManager.consumeCacheSuccess(f, p0)
            4 -> DeviceCompatibilityManager.handleCapabilityResult(f, p0)
            else -> DeviceCompatibilityManager.handleCapabilityError(f, p0)
        }
    }

    /**
     * Only kind 3 goes through the flat-map helper. Every other kind calls [f] directly and
     * returns its value as the mapped result.
     */
    override fun apply(p0: Any?): Any? {
        return when (kind) {
            3 -> DeviceCompatibilityManager.flatMapCapabilityRequest(f, p0)
            else -> f.invoke(p0)
        }
    }

    /**
     * Kind 6 selects the network-switch notification; every other kind uses the plain progress
     * notification.
     */
    override fun onProgress(p0: ProgressInfo) {
        when (kind) {
            6 -> BodyWrapper.notifyNetworkSwitchProgress(f, p0)
            else -> BodyWrapper.notifyProgress(f, p0)
        }
    }

    /**
     * Ignores [kind]; every instance dispatches the same way.
     */
    override fun onSuccess(result: Any?) {
        AppUpdateManager.dispatchCallback(f, result)
    }

    override fun onActivityResult(p0: Any?) {
        when (kind) {
            9 -> ActivityResultCallerKt.a(f, p0)
            else -> ActivityResultCallerKt.b(f, p0)
        }
    }

    /**
     * Kinds 13 to 15 have their own routes; any other kind, including 16, goes to Rgb.g.
     */
    override fun invoke(p1: Double): Double {
        return when (kind) {
            13 -> Rgb.h(f, p1)
            14 -> Rgb.e(f, p1)
            15 -> Rgb.b(f, p1)
            else -> Rgb.g(f, p1)
        }
    }

    /**
     * Kinds 17 to 19 have their own routes; any other kind goes to RowScopeInstance.
     */
    override fun calculateAlignmentLinePosition(measurable: Measured): Int {
        return when (kind) {
            17 -> ColumnScopeInstance.a(f, measurable)
            18 -> ResolvedFlexBoxConfig.a(f, measurable)
            19 -> ResolvedFlexItemInfo.a(f, measurable)
            else -> RowScopeInstance.a(f, measurable)
        }
    }

    /**
     * Ignores [kind]. localizedMessage may be null, so toString() is the fallback and [f] always
     * receives a non-null String.
     */
    override fun onFailure(e: Exception) {
        val text = (e.localizedMessage ?: e.toString())
        f.invoke(text)
    }
}
