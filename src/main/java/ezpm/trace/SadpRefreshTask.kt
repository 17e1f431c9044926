/*
 * Runs a SADP device refresh and reports the outcome through listener and the MultiCallback. A
 * pair of RefreshResultHandler instances, wrapped as CallbackAdapter kinds 2 and 3, handles the
 * outcome. listener must be set before start or fail is called.
 */
package ezpm.trace

import app.misc3.ModeDispatcher
import ezpm.extdev.MultiCallback
import app.log.Logger2
import io.reactivex.Observable
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorType
import hik.pm.business.sadp.sdk.SadpServer

class SadpRefreshTask(type: String, serial: String) : SadpTaskBase(type, serial) {

    var listener: ModeDispatcher? = null
    var fromCache = false

    override fun fail() {
        val e1 = APIException(2049, ErrorType.SADP)
        val currentListener: Any = listener!!
        Logger2.error("SADPServer", "refreshSADP 失败: ", e1)
        listener!!.onError2(this, e1)
    }

    override fun start(callback: MultiCallback) {
        try {
            val single: Observable<*>
            // fromCache chooses discoverAll over a fresh scanDevices. Both observables feed the
            // same pair of handlers.
            if (this.fromCache) {
                single = SadpServer.getInstance().discoverAll()
            } else {
                single = SadpServer.getInstance().scanDevices()
            }
            val k1 = RefreshResultHandler(this, callback, 0)
            val g1 = CallbackAdapter(k1, 2)
            val k2 = RefreshResultHandler(this, callback, 1)
            single.subscribe(g1, CallbackAdapter(k2, 3))
        } catch (e: Exception) {
            val e1 = APIException(e)
            listener!!.onError2(this, e1)
            callback.onCmdFinished(this, e1)
        }
    }
}
