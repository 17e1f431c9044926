/*
 * Queries a device over SADP with the stored password and serial, and routes the outcome through
 * SadpCommandCallback, index 0 for success and index 1 for errors, to listener and the
 * multi-command callback.
 */
package ezpm.trace

import ezpm.extdev.MultiCallback
import ezpm.function.FunctionAdapter as FunctionConsumer
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorType
import hik.pm.business.sadp.sdk.SadpServer

class SadpRequestCommand(id: String, name: String) : SadpTaskBase(id, name) {
    lateinit var listener: ErrorCallback
    var username: String? = null
    var password: String? = null

    override fun fail() {
        listener.onError2(this, APIException(2049, ErrorType.SADP))
    }

    /**
     * A null username makes username!! throw inside the try, so it is reported as an APIException
     * to listener and then to callback, like a failure to start the query.
     */
    override fun start(callback: MultiCallback) {
        try {
            SadpServer.getInstance()
                    // queryDevice takes (password, serial); username holds the device's serial.
                    .queryDevice(password, username!!)
                    .subscribe(FunctionConsumer(SadpCommandCallback(this, callback, 0), 26),
                            FunctionConsumer(SadpCommandCallback(this, callback, 1), 27))
        } catch (e: Exception) {
            val exception = APIException(e)
            listener.onError2(this, exception)
            callback.onCmdFinished(this, exception)
        }
    }

}
