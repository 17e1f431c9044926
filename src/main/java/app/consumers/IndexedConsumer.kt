package app.consumers

import io.reactivex.functions.Consumer

/**
 * Result consumer of a fire-and-forget subscription; [kind] tells its call sites apart.
 *
 * Kind 17 (MessageDispatchHandler, AP hot-spot setup: the device was not in SadpServer's list, so a
 * new scan is started): taken from its call site, the scan refreshes SadpServer's own device list
 * and its Boolean result is not used.
 */
class IndexedConsumer(val kind: Int) : Consumer<Any?> {

    override fun accept(t: Any?) {
        when (kind) {
            17 -> Unit
            else -> throw IllegalStateException("IndexedConsumer: unknown kind $kind")
        }
    }
}
