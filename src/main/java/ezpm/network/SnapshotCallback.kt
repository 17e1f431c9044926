/*
 * Two-step callback sharing one BooleanRef: the (owner, flag) form calls refreshSADP and sets the
 * flag, and the (flag, owner) form sends the snapshot, disables the owner and bumps its
 * generation.
 */
package ezpm.network

import kotlin.jvm.internal.Ref

class SnapshotCallback private constructor(
    private val selector: Int,
    private val owner: NetworkWatcher,
    private val flag: Ref.BooleanRef
) : Function1<HashMap<*, *>, Unit> {

    constructor(owner: NetworkWatcher, flag: Ref.BooleanRef) : this(1, owner, flag)

    constructor(flag: Ref.BooleanRef, owner: NetworkWatcher) : this(0, owner, flag)

    override fun invoke(snap: HashMap<*, *>) {
        when (selector) {
            0 -> {
                // The sending step throws IllegalStateException unless the refresh step has
                // already set this same flag.
                if (!flag.element) throw IllegalStateException("Check failed.")

                owner.send.invoke(snap)
                owner.enabled = false
                owner.bumpGeneration()
            }

            else -> {
                owner.refreshSADP.invoke()
                flag.element = true
            }
        }
    }
}
