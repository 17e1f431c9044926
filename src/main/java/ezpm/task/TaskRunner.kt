package ezpm.task

import android.os.Handler
import ezpm.network.NetworkSnapshotReporter

/**
 * Runs the network-status work on the main thread, through the main-looper handler that
 * NetworkSnapshotReporter.sessionLazy holds.
 */
object TaskRunner {

    @JvmStatic
    fun run(fn: Function0<*>) {
        (NetworkSnapshotReporter.sessionLazy.value as Handler).post { fn.invoke() }
    }
}
