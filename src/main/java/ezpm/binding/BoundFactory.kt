package ezpm.binding

import android.os.Handler
import ezpm.network.NetworkManager

/**
 * A value made lazily for its owner, by kind. Kind 11: the Handler of a NetworkManager's worker
 * thread (the thread is started first).
 */
class BoundFactory(private val owner: Any, private val kind: Int) : Function0<Any?> {

    override fun invoke(): Any? = when (kind) {
        11 -> {
            val manager = owner as NetworkManager
            manager.workerThread.start()
            Handler(manager.workerThread.looper)
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
