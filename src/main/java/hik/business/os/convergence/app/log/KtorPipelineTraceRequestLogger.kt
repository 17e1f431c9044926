/*
 * Traces outgoing Ktor client requests by writing key=value lines through the function held in
 * `plugin.second`, then lets the pipeline continue. When `KtorPipelineTracePlugin` reports the
 * plugin as enabled, each call gets an id made from `clientId` and the shared request counter. The
 * call is also counted in `inFlight` while it runs and has a `ChallengeRequest` stored in its
 * attributes. Start, success and cancel lines are written only for the first twelve request
 * numbers. Every failure gets a summary line and, within small shared budgets, stack and field
 * dumps. Errors raised while logging are swallowed, but the request's own outcome is passed on
 * unchanged.
 */
package hik.business.os.convergence.app.log

import ezpm.activitylog.ChallengeRequest
import ezpm.activitylog.ResourceHolder
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.pipeline.PipelineContext
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * The counters are passed in as `AtomicLong` and `AtomicInteger`, so updates are atomic even when
 * several requests run at once. If the same instances are shared, the numbering, the
 * twelve-request verbose window and the detail budgets all count across every request that touches
 * them.
 */
internal class KtorPipelineTraceRequestLogger(
    private val plugin: ResourceHolder,
    private val requests: AtomicLong,
    private val clientId: String,
    private val inFlight: AtomicInteger,
    private val detailedNpes: AtomicInteger,
    private val detailedOtherFailures: AtomicInteger,
    private val scope: HttpClient
) {

    /**
     * Runs as one interceptor step: code before `context.proceed()` sees the outgoing request, and
     * code after it sees the result of the rest of the pipeline. The step ends with whatever
     * outcome `proceed` produced.
     */
    suspend operator fun invoke(context: PipelineContext<Any, HttpRequestBuilder>, subject: Any?) {
        // When disabled, the request is passed straight through without touching any counter. As a
        // result, `inFlight` and the request numbers only reflect requests seen while the plugin
        // was enabled.
        if (!KtorPipelineTracePlugin.isPluginEnabled(plugin)) {
            context.proceed()
            return
        }
        // With `clientId` "c1", the fifth enabled request on this counter gets requestId "c1-5".
        val requestNumber = requests.incrementAndGet()
        val requestId = "$clientId-$requestNumber"
        // This increment is undone in the `finally` block at the end, so `inFlight` counts only
        // requests still inside `proceed`.
        val inFlightNow = inFlight.incrementAndGet()
        val startNanos = System.nanoTime()
        // Requests 1 through 12 are verbose. From request 13 onward, only failure lines are
        // written.
        val shouldLogVerbose = requestNumber <= 12L
        val challenge = ChallengeRequest(requestId, shouldLogVerbose)
        // The state object is stored on the call under `requestStateKey`. The failure line later
        // reads its `completed` flag as `engineReady`.
        context.context.attributes.put(
            KtorPipelineTracePlugin.requestStateKey,
            challenge
        )
        if (shouldLogVerbose) {
            // Each log write sits in its own try that ignores `Exception`, so a problem while
            // formatting or writing a line cannot fail the request. `isPluginEnabled` is checked
            // again before each write, so a change in its result during the request takes effect
            // at the next line.
            try {
                if (KtorPipelineTracePlugin.isPluginEnabled(plugin)) {
                    val threadId = Thread.currentThread().id
                    val nowEpochMs = System.currentTimeMillis()
                    val requestSummary = KtorPipelineTracePlugin.describeRequest(context.context)
                    val cdnInstalled = scope.attributes.getOrNull(KtorPipelineTracePlugin.installedKey)
                    plugin.second.invoke(line(
                        "event=request.start clientId=" + clientId + " requestId=" + requestId + " epochMs=" + nowEpochMs + " threadId=" + threadId + " " + requestSummary + " inFlight=" + inFlightNow + " cdnInstalled=" + cdnInstalled
                    ))
                }
            } catch (ignored: Exception) {
            }
        }
        // All three outcomes below run `finally`, so `inFlight` is decremented whether `proceed`
        // returns, is cancelled, or throws.
        try {
            context.proceed()
            if (shouldLogVerbose) {
                try {
                    if (KtorPipelineTracePlugin.isPluginEnabled(plugin)) {
                        val threadId = Thread.currentThread().id
                        val nowEpochMs = System.currentTimeMillis()
                        // Integer division truncates the duration. For example, 1,999,999 ns gives
                        // `elapsedMs=1`.
                        val elapsedMs = (System.nanoTime() - startNanos) / 1_000_000
                        // After `proceed`, the subject is expected to be the finished call. If it
                        // is not an `HttpClientCall`, `status` is null and the line prints
                        // "status=null".
                        val responseReadable = context.subject as? HttpClientCall
                        val status = responseReadable?.response?.status
                        val cdnInstalled = scope.attributes.getOrNull(KtorPipelineTracePlugin.installedKey)
                        plugin.second.invoke(
                            line("event=request.success clientId=" + clientId + " requestId=" + requestId + " epochMs=" + nowEpochMs + " threadId=" + threadId + " " + "elapsedMs=" + elapsedMs + " status=" + status + " cdnInstalled=" + cdnInstalled)
                        )
                    }
                } catch (ignored: Exception) {
                }
            }
        } catch (cancel: CancellationException) {
            // This catch comes before the `Throwable` catch, so cancellations are logged as cancel
            // events and never use up the failure detail budgets.
            if (shouldLogVerbose) {
                try {
                    if (KtorPipelineTracePlugin.isPluginEnabled(plugin)) {
                        val threadId = Thread.currentThread().id
                        val nowEpochMs = System.currentTimeMillis()
                        val elapsedMs = (System.nanoTime() - startNanos) / 1_000_000
                        plugin.second.invoke(
                            line(
                                "event=request.cancel clientId=" +
                                    clientId +
                                    " requestId=" +
                                    requestId +
                                    " epochMs=" +
                                    nowEpochMs +
                                    " threadId=" +
                                    threadId +
                                    " " +
                                    "elapsedMs=" +
                                    elapsedMs
                            )
                        )
                    }
                } catch (ignored: Exception) {
                }
            }
            // Rethrowing keeps the coroutine cancellation visible to the caller.
            throw cancel
        } catch (failure: Throwable) {
            // The NPE test looks at every throwable in the cause chain, not just the top one, so
            // an NPE wrapped inside another exception still counts.
            val chain = KtorPipelineTracePlugin.collectCauseChain(failure)
            val hasNpe = chain.any { it is NullPointerException }
            // Each failure draws from one of two shared budgets: four detailed reports for NPE
            // failures and two for all others. For example, the fifth NPE failure increments
            // `detailedNpes` to 5, so `shouldLogDetails` is false.
            val shouldLogDetails = if (hasNpe) {
                detailedNpes.incrementAndGet() <= 4
            } else {
                detailedOtherFailures.incrementAndGet() <= 2
            }
            // The summary line is written for every failure regardless of `shouldLogVerbose`.
            // `detailsSuppressed=true` shows that the budget for that failure type is used up.
            try {
                if (KtorPipelineTracePlugin.isPluginEnabled(plugin)) {
                    val threadId = Thread.currentThread().id
                    val nowEpochMs = System.currentTimeMillis()
                    val requestSummary = KtorPipelineTracePlugin.describeRequest(context.context)
                    val elapsedMs = (System.nanoTime() - startNanos) / 1_000_000
                    val cdnInstalled = scope.attributes.getOrNull(KtorPipelineTracePlugin.installedKey)
                    plugin.second.invoke(
                        line(
                            "event=request.failure clientId=" +
                                clientId +
                                " requestId=" +
                                requestId +
                                " epochMs=" +
                                nowEpochMs +
                                " threadId=" +
                                threadId +
                                " " +
                                requestSummary +
                                " elapsedMs=" +
                                elapsedMs +
                                " inFlight=" +
                                inFlight.get() +
                                " cdnInstalled=" +
                                cdnInstalled +
                                " engineReady=" +
                                challenge.completed +
                                " errorType=" +
                                failure::class.java.name +
                                " detailsSuppressed=" +
                                !shouldLogDetails
                        )
                    )
                }
            } catch (ignored: Exception) {
            }
            // Each stack summary and each field snapshot becomes its own event line with its own
            // try, so one bad entry skips only that line.
            if (shouldLogDetails) {
                try {
                    if (KtorPipelineTracePlugin.isPluginEnabled(plugin)) {
                        KtorPipelineTracePlugin.summarizeStackTraces(failure).forEach { summary ->
                            try {
                                if (KtorPipelineTracePlugin.isPluginEnabled(plugin)) {
                                    val threadId = Thread.currentThread().id
                                    plugin.second.invoke(
                                        line(
                                            "event=request.exception clientId=" +
                                                clientId +
                                                " requestId=" +
                                                requestId +
                                                " epochMs=" +
                                                System.currentTimeMillis() +
                                                " threadId=" +
                                                threadId +
                                                " " +
                                                summary
                                        )
                                    )
                                }
                            } catch (ignored: Exception) {
                            }
                        }
                        // The field snapshots are taken only for NPE failures, from both the
                        // per-call pipeline context and the client's request pipeline.
                        if (hasNpe) {
                            listOf(
                                "execution" to context,
                                "requestPipeline" to scope.requestPipeline
                            ).forEach { (scopeName, target) ->
                                KtorPipelineTracePlugin.snapshotFields(target, scopeName).forEach { snapshot ->
                                    try {
                                        if (KtorPipelineTracePlugin.isPluginEnabled(plugin)) {
                                            val threadId = Thread.currentThread().id
                                            plugin.second.invoke(
                                                line(
                                                    "event=request.snapshot clientId=" +
                                                        clientId +
                                                        " requestId=" +
                                                        requestId +
                                                        " epochMs=" +
                                                        System.currentTimeMillis() +
                                                        " threadId=" +
                                                        threadId +
                                                        " " +
                                                        snapshot
                                                )
                                            )
                                        }
                                    } catch (ignored: Exception) {
                                    }
                                }
                            }
                        }
                    }
                } catch (ignored: Exception) {
                }
            }
            // The original failure is rethrown so that tracing never changes what the caller sees.
            throw failure
        } finally {
            // This runs on every path that reached the `try`, which keeps the increment at the top
            // and this decrement paired.
            inFlight.decrementAndGet()
        }
    }

    // Caps a log line at 1900 characters, marking lines that were cut short.
    private fun line(text: String): String =
        if (text.length > 1900) text.take(1860) + " lineTruncated=true" else text
}
