package ezpm.uz0

import ezpm.tz0.s1
import ezpm.tz0.y
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.d0

/**
 * Shared flow whose last replayed value is a count.
 */
class l(replay: Int,
        buffer: Int,
        overflow: BufferOverflow
) : d0<Int?>(replay, buffer, overflow), s1<Int?> {

    /**
     * Reads the last replayed entry under the same lock that w uses. h!! throws if h is null; a.i
     * seeds each flow before returning it.
     */
    override val value: Int
        get() = synchronized(this) {
            (y.d(h!!, i + (p() + k - i).toInt() - 1L) as Number).toInt()
        }

    /**
     * Emits the last replayed count adjusted by [i].
     */
    fun w(i: Int) {
        // The read and the emit happen under one lock, so concurrent calls do not lose updates: a
        // count of 3 followed by w(1) and w(-1) ends at 3.
        synchronized(this) {
            d((y.d(h!!, this.i + (p() + k - this.i).toInt() - 1L) as Number).toInt() + i)
        }
    }
}
