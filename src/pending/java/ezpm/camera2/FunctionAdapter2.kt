package ezpm.camera2

import ezpm.tasks.FailureListener
import ezpm.tasks.SuccessListener
import app.functional.Mapper
import hik.common.os.appupdate.AppUpdateManager
import hik.common.os.commondownload.body.BodyWrapper
import hik.common.os.commondownload.body.ProgressInfo
import hik.common.os.commondownload.body.ProgressResponseBody

/**
 * One adapter serving several single-method listener interfaces. [kind] picks the route inside
 * whichever method the caller invokes, and [f] is handed on unchanged. A kind a method does not
 * list always takes that method's last branch.
 */
class FunctionAdapter2(val f: (Any?) -> Any?, val kind: Int) :
    FailureListener,
    Mapper<Any?, Any?>,
    ProgressResponseBody.Listener,
    SuccessListener {

    // accept (Consumer1): kinds 1, 2 are the two subscribe lambdas of DeviceCompatibilityManager.getCacheData, kind 4 and the default the success / error lambdas of its requestCapabilityMapping; their bodies stand inline there; nothing builds this class.

    /**
     * Every kind calls [f] directly and returns its value as the mapped result.
     */
    override fun apply(p0: Any?): Any? {
        return when (kind) {
            // kind 3: DeviceCompatibilityManager.requestCapabilityMapping's flatMap lambda, whose body stands inline there; nothing builds it.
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

    // androidx.activity's ActivityResultCaller callbacks (kinds 9, default), Compose ui colorspace Rgb transfer functions (kinds 13-15, default) and foundation alignment-line blocks (kinds 17-19, default), with their interfaces: those libraries' own lambdas, merged here by R8; nothing in the program builds them.

    /**
     * Ignores [kind]. localizedMessage may be null, so toString() is the fallback and [f] always
     * receives a non-null String.
     */
    override fun onFailure(e: Exception) {
        val text = (e.localizedMessage ?: e.toString())
        f.invoke(text)
    }
}
