package ezpm.uz0

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.BufferOverflow

/**
 * Base of shared flows that hand out collector slots from a growable array.
 */
abstract class a<S : c<*>> {
    /** Slot array, created on first use. */
    @JvmField
    var a: Array<S?>? = null

    /**
     * Number of allocated (in use) slots.
     * **Guarded by** `this`.
     */
    @JvmField
    var b_2 = 0

    /**
     * Next scheduled slot index to grab.
     * **Guarded by** `this`.
     */
    @JvmField
    var c = 0

    /**
     * Subscription count flow, created on first request.
     * **Guarded by** `this`.
     */
    @JvmField
    var d: l? = null

    /**
     * Builds one new slot; it is called only while the lock on this is held, for an empty array
     * cell.
     */
    abstract fun f(): S

    /**
     * Builds the first slot array; its size must be at least 1, or the search loop below would
     * have no cell to visit.
     */
    abstract fun g(): Array<S?>

    @Suppress("UNCHECKED_CAST")
    fun e(): S {
        var slot: S? = null
        val countFlow: l?
        synchronized(this) {
            var slots = a
            if (slots == null) {
                slots = g()
                a = slots
            } else if (b_2 >= slots.size) {
                slots = slots.copyOf(slots.size * 2)
                a = slots // use new one
            }
            // The search starts where the last allocation stopped and wraps around, ending at the
            // first slot whose a(this) returns true.
            var index = c
            do {
                slot = slots[index]
                if (slot == null) {
                    slot = f()
                    slots[index] = slot
                }
                index++
                if (index >= slots.size) index = 0
            } while (!(slot as c<Any>).a(this))
            c = index
            b_2++
            countFlow = d
        }
        // The count is adjusted outside the lock, so no flow work runs while this is held.
        countFlow?.w(1)
        return slot!!
    }

    @Suppress("UNCHECKED_CAST")
    fun h(slot: c<*>) {
        val continuations: Array<Continuation<Unit>?>
        val countFlow: l?
        synchronized(this) {
            b_2--
            countFlow = d
            // With no slots in use, the next search starts again from index 0.
            if (b_2 == 0) c = 0
            continuations = (slot as c<Any>).b(this)
        }
        // Continuations handed back by the slot are resumed only after the lock is released.
        for (continuation in continuations) continuation?.resume(Unit)
        countFlow?.w(-1)
    }

    fun i(): l {
        synchronized(this) {
            var flow = d
            if (flow == null) {
                // Replay 1 with DROP_OLDEST keeps only the latest count for new collectors.
                flow = l(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST)
                // Seeded with the current count, so the first value matches the slots already in
                // use.
                flow.d(b_2)
                d = flow
            }
            return flow
        }
    }
}
