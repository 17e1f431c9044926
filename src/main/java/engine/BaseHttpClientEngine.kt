package engine

import io.ktor.client.engine.HttpClientEngine
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater
import kotlin.coroutines.CoroutineContext

/**
 * Base for HTTP client engines.
 *
 * Provides shared functionality for engine implementations:
 *  - Lazily created values, including the coroutine context
 *  - Atomic closed flag and client reference counting
 *  - Completion of the context's job on close
 */
abstract class BaseHttpClientEngine(
    engineName: String,
) : HttpClientEngine {
    @JvmField
    val engineName: String = engineName

    @JvmField
    val lazyDispatcher: Lazy<Any?> = lazy(ContextProvider(this, 0))

    @JvmField
    val lazyContext: Lazy<Any?> = lazy(ContextProvider(this, 1))

    /**
     * An Int rather than a Boolean so the field updater can swap it; 0 means open and 1 means
     * closed.
     */
    @Volatile
    private var closed: Int = 0

    /**
     * The first read creates the context through the lazy; the cast fails if that lazy yields
     * anything else.
     */
    override val coroutineContext: CoroutineContext
        get() = lazyContext.value as CoroutineContext

    /**
     * Reference counter for attached clients, updated through [clientRefCountUpdater].
     */
    @Volatile
    @JvmField
    internal var `clientRefCount$internal`: Int = 0

    override fun close() {
        // Only the first call moves the flag from 0 to 1, so the job is completed once; later or
        // concurrent calls do nothing.
        if (closedUpdater.compareAndSet(this, 0, 1)) {
            (coroutineContext[Job] as? CompletableJob)?.let { job ->
                job.complete()
            }
        }
    }

    companion object {
        /**
         * The field name strings must match the declared volatile Int fields, or newUpdater throws
         * when the companion is initialized.
         */
        @JvmField
        val closedUpdater: AtomicIntegerFieldUpdater<BaseHttpClientEngine> = AtomicIntegerFieldUpdater.newUpdater(
            BaseHttpClientEngine::class.java,
            "closed"
        )
        @JvmField
        val clientRefCountUpdater: AtomicIntegerFieldUpdater<BaseHttpClientEngine> = AtomicIntegerFieldUpdater.newUpdater(
            BaseHttpClientEngine::class.java,
            "clientRefCount\$internal"
        )
    }
}
