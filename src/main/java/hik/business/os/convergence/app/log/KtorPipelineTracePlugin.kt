/*
 * Adds a request-tracing plugin to a Ktor HTTP client. It inserts its own phase ahead of the
 * request pipeline's `Before` phase and passes each intercepted request to
 * `KtorPipelineTraceRequestLogger`, together with counters created fresh for each install. It also
 * subscribes to `HttpRequestIsReadyForSending` and, when the config's `first` callback reports
 * true, writes one `client.installed` line through the config's `second` callback. The remaining
 * helpers build single-line key=value text from reflected fields, lists, exception chains and
 * requests, using identity hashes as ids.
 */
package hik.business.os.convergence.app.log

import ezpm.activitylog.ChallengeRequest
import ezpm.activitylog.ResourceHolder
import ezpm.aichat2.ChatCallbackRouter
import ezpm.aichat2.DefaultValueProvider
import ezpm.aichat2.DispatchingFunction1
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.utils.HttpRequestIsReadyForSending
import io.ktor.http.encodedPath
import io.ktor.util.AttributeKey
import io.ktor.util.reflect.TypeInfo
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.util.pipeline.PipelinePhase
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlin.reflect.typeOf

object KtorPipelineTracePlugin : HttpClientPlugin<ResourceHolder, ResourceHolder> {
    /**
     * Serves as the plugin key; `runCatching` lets the `TypeInfo` fall back to a null reified type
     * instead of failing object initialization.
     */
    val traceKey = AttributeKey<ResourceHolder>(
        "HPPKtorPipelineTrace",
        TypeInfo(ResourceHolder::class, runCatching { typeOf<ResourceHolder>() }.getOrNull())
    )
    val requestStateKey = AttributeKey<ChallengeRequest>(
        "HPPKtorPipelineTraceRequestState",
        TypeInfo(ChallengeRequest::class, runCatching { typeOf<ChallengeRequest>() }.getOrNull())
    )
    val installedKey = AttributeKey<Boolean>(
        "OTAPCDNInterceptorInstalled",
        TypeInfo(Boolean::class, runCatching { typeOf<Boolean>() }.getOrNull())
    )
    val logFeature = FeatureLogManager.LogFeature.NETWORK_KTOR_PIPELINE

    /**
     * Any exception from the invoke, including a failed cast of a null or non-Boolean result, is
     * treated as disabled.
     */
    fun isPluginEnabled(config: ResourceHolder): Boolean {
        return try {
            config.first.invoke() as Boolean
        } catch (e: Exception) {
            false
        }
    }

    override val key: AttributeKey<ResourceHolder> = traceKey

    /**
     * Defaults are assigned before the caller's block runs, so the block can replace either
     * callback.
     */
    override fun prepare(block: ResourceHolder.() -> Unit): ResourceHolder {
        val config = ResourceHolder()
        config.first = DefaultValueProvider(6)
        config.second = ChatCallbackRouter(16)
        config.block()
        return config
    }

    override fun install(plugin: ResourceHolder, scope: HttpClient) {
        val config = plugin
        // The client's identity hash ties every line from this install together; the counters
        // below are scoped to this one client.
        val clientId = identityHex(scope)
        val requestIdCounter = AtomicLong(0L)
        val pendingListBuild = AtomicInteger(0)
        val startedRequests = AtomicInteger(0)
        val finishedRequests = AtomicInteger(0)

        val pipelineTracePhase = PipelinePhase("HPPKtorPipelineTrace")

        val pipeline = scope.requestPipeline
        // Placing the phase before `Before` makes the interceptor see the request ahead of every
        // standard request phase.
        pipeline.insertPhaseBefore(HttpRequestPipeline.Phases.Before, pipelineTracePhase)
        // Registers the client event handler for requests ready to go to the engine.
        val registration = DispatchingFunction1(1, config, clientId)
        scope.monitor.subscribe(HttpRequestIsReadyForSending) { request -> registration.invoke(request) }

        val requestLogger = KtorPipelineTraceRequestLogger(config, requestIdCounter, clientId, pendingListBuild, startedRequests, finishedRequests, scope)
        pipeline.intercept(pipelineTracePhase) { subject -> requestLogger(this, subject) }

        // The install line is best-effort: an exception from building or emitting it is swallowed
        // so the client still installs.
        try {
            if (isPluginEnabled(config)) {
                val appendLimit = Thread.currentThread().id
                val sanitized = buildString {
                    append("event=")
                    append("client.installed")
                    append(" clientId=")
                    append(clientId)
                    append(" requestId=")
                    append("-")
                    append(" epochMs=")
                    append(System.currentTimeMillis())
                    append(" threadId=")
                    append(appendLimit)
                    append(" requestPipelineId=")
                    append(identityHex(pipeline))
                }
                // Example: a 1950-character line becomes its first 1860 characters plus "
                // lineTruncated=true", 1879 in all.
                val truncated = if (sanitized.length > 1900) {
                    sanitized.take(1860) + " lineTruncated=true"
                } else {
                    sanitized
                }
                config.second(truncated)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Walks the runtime class and its superclasses up to `Any`, reading at most 24 non-static
     * fields per class. Only lists, `Int`, `Boolean` and null values produce lines; other values
     * are skipped. A field that cannot be read yields a `snapshotUnavailable` line with the
     * exception name. If no list field was found anywhere, a `no_list_fields` marker is appended.
     */
    fun snapshotFields(target: Any, label: String): ArrayList<String> {
        val out = ArrayList<String>()
        val maxListFields = 24
        var listCount = 0
        try {
            var currentClass: Class<*>? = target::class.java
            while (currentClass != null && currentClass != Any::class.java) {
                val fields = currentClass.declaredFields
                val filtered = fields.toList().filter { java.lang.reflect.Modifier.isStatic(it.modifiers).not() }
                if (filtered.size > maxListFields) {
                    out.add("label=$label ownerType=${currentClass.name} fieldsTruncated=true")
                }
                for (field in filtered.take(maxListFields)) {
                    // `ownerType` is the target's class even for inherited fields, while the
                    // truncation line above names the declaring class.
                    val descriptor = "label=$label ownerType=${target::class.java.name} " +
                        "ownerId=${identityHex(target)} field=${field.name}"
                    try {
                        field.isAccessible = true
                        val value = field.get(target)
                        when (value) {
                            is List<*> -> {
                                listCount++
                                out.add("$descriptor ${describeList(value)}")
                            }
                            is Int, is Boolean -> out.add("$descriptor value=$value")
                            null -> out.add("$descriptor value=null")
                            else -> Unit
                        }
                    } catch (error: Exception) {
                        out.add("$descriptor snapshotUnavailable=${error::class.java.simpleName}")
                    }
                }
                currentClass = currentClass.superclass
            }
        } catch (error: Exception) {
            out.add("label=$label snapshotUnavailable=${error::class.java.simpleName}")
        }
        if (listCount == 0) {
            out.add("label=$label snapshotUnavailable=no_list_fields")
        }
        return out
    }

    /**
     * Inspects at most the first 64 elements, e.g. a 100-element list reports `inspected=64
     * truncated=true`. The fingerprint folds identity hashes (null as 0) with Int overflow
     * wrapping. `sizeBefore` and `sizeAfter` differ only if the list changed size during
     * inspection. At most eight type and duplicate-type entries are printed, each truncation
     * flagged.
     */
    fun describeList(list: List<*>): String {
        val size = list.size
        val inspectLimit = minOf(size, 64)
        var fingerprint = 1
        val nullIndices = ArrayList<Int>()
        val typeCounts = LinkedHashMap<String, Int>()
        for (index in 0 until inspectLimit) {
            val value = list[index]
            if (value == null) {
                nullIndices.add(index)
            }
            val typeName = if (value == null) "null" else value::class.java.name
            typeCounts[typeName] = (typeCounts[typeName] ?: 0) + 1
            fingerprint = fingerprint * 31 + if (value == null) 0 else System.identityHashCode(value)
        }
        val duplicateTypes = typeCounts.entries.filter { it.value > 1 }
        return "listId=${identityHex(list)} sizeBefore=$size sizeAfter=${list.size} " +
            "inspected=$inspectLimit truncated=${size > inspectLimit} nullIndices=$nullIndices " +
            "fingerprint=${Integer.toHexString(fingerprint)} " +
            "typesTruncated=${typeCounts.size > 8} " +
            "duplicateTypesTruncated=${duplicateTypes.size > 8} " +
            "duplicateTypes=${duplicateTypes.take(8).joinToString { ChatCallbackRouter(14).invoke(it) as CharSequence }} " +
            "types=${typeCounts.entries.take(8).joinToString { ChatCallbackRouter(15).invoke(it) as CharSequence }}"
    }

    fun collectCauseChain(error: Throwable?): ArrayList<Throwable> {
        val out = ArrayList<Throwable>()
        var current = error
        // Stops after four causes, and the identity check ends the walk on a cycle, e.g. an
        // exception that is its own cause is listed once.
        while (current != null && out.size < 4) {
            if (out.any { it === current }) break
            out.add(current)
            current = current.cause
        }
        return out
    }

    /**
     * Emits one line per four frames, keeping the first 32 frames of each cause; 10 frames give
     * lines at offsets 0, 4 and 8. A cause with no frames still gets a `frames=[]` line.
     */
    fun summarizeStackTraces(error: Throwable): ArrayList<String> {
        val maxFramesPerCause = 32
        val maxFramesPerLine = 4
        val out = ArrayList<String>()
        collectCauseChain(error).forEachIndexed { depth, cause ->
            val frames = cause.stackTrace.take(maxFramesPerCause)
            val chunks = frames.chunked(maxFramesPerLine)
            val chunkLines = ArrayList<String>(chunks.size)
            chunks.forEachIndexed { chunkIndex, chunk ->
                val frameText = chunk.joinToString(" <- ")
                chunkLines.add(
                    "causeDepth=$depth errorType=${cause::class.java.name} " +
                        "frameOffset=${chunkIndex * maxFramesPerLine} " +
                        "framesTruncated=${cause.stackTrace.size > frames.size} frames=$frameText"
                )
            }
            if (chunkLines.isEmpty()) {
                chunkLines.add("causeDepth=$depth errorType=${cause::class.java.name} frames=[]")
            }
            out.addAll(chunkLines)
        }
        return out
    }

    fun describeRequest(request: HttpRequestBuilder): String {
        val maxEndpointLength = 180
        val serialPattern = Regex("[A-Za-z0-9_-]{1,64}")
        // `X-Devserial` wins over `ezo-deviceserial`; a value that is not 1 to 64 letters, digits,
        // `_` or `-` is reported as `unknown`.
        val rawDeviceSerial = request.headers["X-Devserial"]
            ?: request.headers["ezo-deviceserial"]
        val deviceSerial = rawDeviceSerial?.takeIf { serialPattern.matches(it) } ?: "unknown"
        // The path is cut to 180 characters, then whitespace and line breaks become `_` so it
        // stays a single token on one line.
        val endpoint = request.url.encodedPath
            .take(maxEndpointLength)
            .replace(Regex("[\\r\\n\\s]"), "_")
        return "method=${request.method.value} path=$endpoint " +
            "deviceSerial=$deviceSerial"
    }

    /**
     * A null value yields "0", since the identity hash of null is zero.
     */
    fun identityHex(value: Any?): String {
        return Integer.toHexString(System.identityHashCode(value))
    }
}
