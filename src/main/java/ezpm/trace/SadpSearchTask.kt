/*
 * Starts a SADP search and sends its outcome to listener and the MultiCallback. Success and error
 * go through TaskResultHandler modes 0 and 1, wrapped as CallbackAdapter kinds 4 and 5. listener
 * must be non-null before start or fail.
 */
package ezpm.trace

import app.misc3.ModeDispatcher
import ezpm.extdev.MultiCallback
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorType
import hik.pm.business.sadp.sdk.SadpServer

class SadpSearchTask(type: String, serial: String) : SadpTaskBase(type, serial) {

    var listener: ModeDispatcher? = null

    override fun fail() {
        val e1 = APIException(2049, ErrorType.SADP)
        listener!!.onError2(this, e1)
    }

    override fun start(callback: MultiCallback) {
        try {
            // The observable is built inside the try, so a failure while creating it is still
            // reported to both listener and callback.
            val single = SadpServer.getInstance().wrapWithFlag(true)
            val k1 = TaskResultHandler(this, callback, 0)
            val g1 = CallbackAdapter(k1, 4)
            val k2 = TaskResultHandler(this, callback, 1)
            single.subscribe(g1, CallbackAdapter(k2, 5))
        } catch (e: Exception) {
            val e1 = APIException(e)
            listener!!.onError2(this, e1)
            callback.onCmdFinished(this, e1)
        }
    }
}
