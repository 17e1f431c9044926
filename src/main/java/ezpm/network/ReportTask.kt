/*
 * Runnable that asks its NetworkWatcher to run a SnapshotCallback only when the given timestamp's
 * generation still matches; selector 0 builds the refresh-and-set-flag callback, and any other
 * selector builds the check-and-send one.
 */
package ezpm.network

import kotlin.jvm.internal.Ref

class ReportTask(
    private val owner: NetworkWatcher,
    private val timestamp: Long,
    private val flag: Ref.BooleanRef,
    private val selector: Int,
) : Runnable {
    override fun run() {
        when (selector) {
            0 -> owner.runIfGenerationMatches(timestamp, SnapshotCallback(owner, flag))
            else -> owner.runIfGenerationMatches(timestamp, SnapshotCallback(flag, owner))
        }
    }
}
