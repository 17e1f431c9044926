package app.coroutine

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Coroutine starts for the Java callers, which can't use kotlinx's launch with its default
 * arguments. In [launch] a set bit 1 of mask takes the default context (EmptyCoroutineContext) and
 * a set bit 2 the default start (CoroutineStart.DEFAULT), so mask 3 is `scope.launch { block }`.
 */
object CoroutineLauncher {
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: suspend CoroutineScope.() -> Unit,
        mask: Int,
    ): Job = scope.launch(
        if (mask and 1 != 0) EmptyCoroutineContext else context!!,
        if (mask and 2 != 0) CoroutineStart.DEFAULT else start!!,
        block,
    )

    /** A new job for a service scope: a failing child does not cancel the others. */
    @JvmStatic
    fun createJob(): CompletableJob = SupervisorJob()
}
