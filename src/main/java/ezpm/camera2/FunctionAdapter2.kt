package ezpm.camera2

import ezpm.tasks.FailureListener
import app.functional.Mapper

/**
 * One adapter serving several single-method listener interfaces. [kind] picks the route inside
 * whichever method the caller invokes, and [f] is handed on unchanged. A kind a method does not
 * list always takes that method's last branch.
 */
class FunctionAdapter2(val f: (Any?) -> Any?, val kind: Int) :
    FailureListener,
    Mapper<Any?, Any?> {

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

    // The ProgressResponseBody.Listener role (kind 6 and the default: the progress listeners of BodyWrapper.addProgressResponseListenerByNetworkSwitch / addProgressResponseListener) and the SuccessListener role (AppUpdateManager's addOnSuccessListener lambda): their bodies stand inline there; nothing builds them.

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
