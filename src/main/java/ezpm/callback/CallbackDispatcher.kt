package ezpm.callback

import ezpm.ping2.PingScanResult
import ezpm.ping2.getDistinctLocalIps
import ezpm.ping2.pingIpForScan
import hik.common.os.networkswitch.PingTool
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Hands a Kotlin function to RxJava: kind 28 maps through [target] in a flatMap (the function
 * returns the next ObservableSource), kind 29 passes an error or value to it as a Consumer.
 * Kind 30 is the ping of one address for the Flutter ping plugin (startPing): it emits whether the
 * address answered within the timeout.
 */
class CallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?>, Function<Any?, Any?>, Consumer<Any?> {

    private var fromActive: Boolean? = null
    private var address: String = ""
    private var timeoutMs: Int = 0

    /**
     * The ping of [address] with a timeout of [timeoutMs] ms. A ping from the activation flow
     * ([fromActive] true) goes out on the local network interface first.
     */
    constructor(fromActive: Boolean?, address: String, timeoutMs: Int) : this(null, 30) {
        this.fromActive = fromActive
        this.address = address
        this.timeoutMs = timeoutMs
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        30 -> Observable.just(ping())
        else -> (target as Function1<Any?, Any?>).invoke(p1)
    }

    override fun apply(t: Any): Any? = when (kind) {
        30 -> Observable.just(ping())
        else -> invoke(t) as ObservableSource<*>
    }

    override fun accept(t: Any?) {
        invoke(t)
    }

    private fun ping(): Boolean {
        if (fromActive == true) {
            // -1 is no answer within the timeout; any other value is the round trip in ms.
            return PingTool.pingInternalNetPrior(address, timeoutMs) != -1
        }
        val result: PingScanResult = pingIpForScan(timeoutMs, address, getDistinctLocalIps())
        return result.isReachable
    }
}
