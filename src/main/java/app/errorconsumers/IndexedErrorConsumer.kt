package app.errorconsumers

import app.log.Logger2
import io.reactivex.functions.Consumer

/**
 * Error consumer of a fire-and-forget subscription; [kind] tells its call sites apart.
 *
 * Kind 17 (MessageDispatchHandler, AP hot-spot setup: the SADP rescan started when the device was
 * not in SadpServer's list): taken from its call site, a failed scan is only logged under the
 * setup fragment's tag, as that step logs the missing device; the setup goes on without it.
 */
class IndexedErrorConsumer(val kind: Int) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        when (kind) {
            17 -> Logger2.error("APConfigStep2AutoFragment", t)
            else -> throw IllegalStateException("IndexedErrorConsumer: unknown kind $kind")
        }
    }
}
