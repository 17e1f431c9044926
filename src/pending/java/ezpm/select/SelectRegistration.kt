/*
 * Holds one select clause registration and, in state and index, whatever dispose must release.
 */
package ezpm.select

import app.coroutine.v0
import ezpm.coroutine.channel.s

class SelectRegistration constructor(
    @JvmField val select: kotlinx.coroutines.selects.a,
    @JvmField val value: Any?,
    @JvmField val onSelected: Function3<*, *, *, *>,
    @JvmField val onRegistered: Function3<*, *, *, *>,
    @JvmField val param: Any?,
    @JvmField val clauseBlock: Any,
    @JvmField val onDisposed: Function3<*, *, *, *>
) {
    /**
     * State stays null until it is assigned, so dispose does nothing before then; index likewise
     * starts at -1.
     */
    var state: Any? = null
    var index = -1

    // Releases the slot held in the registered segment, or disposes the held handle.
    fun dispose() {
        // Reading state once into a local value lets the type checks smart-cast it, and any other
        // value is ignored.
        val helper = state
        if (helper is s)
            helper.h(index, select.a)
        else
            (helper as? v0)?.dispose()
    }
}
