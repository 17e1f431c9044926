package ezpm.errors

import app.log.Logger2
import io.reactivex.functions.Consumer

/**
 * The error end of DeviceServer.updateDeviceList's batch requests (kind 10), whose success end is
 * app.util5.AppHelper(9) ("requestChannelListOnBack" success, logged). Written from that call site
 * and its twin: a failed batch is logged under the same tag; nothing else waits on it.
 */
class BatchErrorHandler(@JvmField val kind: Int) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        Logger2.error("requestChannelListOnBack", throwable)
    }
}
