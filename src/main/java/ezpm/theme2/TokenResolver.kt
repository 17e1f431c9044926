/*
 * Resolves token keys to expression strings. It follows TokenReference chains until it reaches a
 * TokenValue, checking the override map first and the source map second at each key. Results are
 * cached per sanitized key under a lock. Resolution itself runs outside the lock, so two threads
 * may compute the same key and both store the same result.
 */
package ezpm.theme2

import ezpm.devicedetail.MiscUtils
import ezpm.maps.normalizeKeys

class TokenResolver(
    sources: Map<String, TypographyTokenMarker>,
    overrides: Map<String, TypographyTokenMarker> = emptyMap(),
) {
    private val sourceTokens = normalizeKeys(sources)
    private val overrideTokens = normalizeKeys(overrides)
    private val lock = Any()
    private val resolvedCache = LinkedHashMap<String, String>()

    private fun resolveReference(
        key: String,
        explicitTokens: Map<String, TypographyTokenMarker>,
        resolvingStack: MutableList<String>,
        optional: Boolean,
    ): String? {
        // A key already on the stack means a cycle. For example, a referencing b and b referencing
        // a gives the path "a -> b -> a", which throws IllegalStateException unless optional.
        if (key in resolvingStack) {
            val cycleMessage = "Circular token reference detected: ${(resolvingStack + key).joinToString(" -> ")}"
            if (optional) return null
            error(cycleMessage)
        }

        val explicitMarker = explicitTokens[key]
        val marker = explicitMarker ?: sourceTokens[key]
        // Once a key is found among the explicit tokens, missing or circular references below it yield null.
        val nextOptional = optional || explicitMarker != null
        if (marker == null) {
            val missingMessage = "Missing token source for key: $key"
            if (nextOptional) return null
            error(missingMessage)
        }

        resolvingStack += key
        val result =
            when (marker) {
                is TokenValue -> marker.expression
                // The only other marker is TokenReference.
                else ->
                    resolveReference(
                        key = MiscUtils.sanitizeKey((marker as TokenReference).rawKey),
                        explicitTokens = explicitTokens,
                        resolvingStack = resolvingStack,
                        optional = nextOptional,
                    )
            }
        // Popping restores the stack to the caller's path before the result is returned upward.
        resolvingStack.removeAt(resolvingStack.lastIndex)
        return result
    }

    fun resolve(rawKey: String): String? {
        val requestedKey = MiscUtils.sanitizeKey(rawKey)

        synchronized(lock) {
            resolvedCache[requestedKey]?.let { return it }
        }

        return resolveReference(
            key = requestedKey,
            explicitTokens = overrideTokens,
            resolvingStack = mutableListOf(),
            optional = false,
        )?.also { resolved ->
            synchronized(lock) {
                // Null results are not cached, so an optional lookup that failed is attempted
                // again on every call.
                resolvedCache[requestedKey] = resolved
            }
        }
    }

    /**
     * Turns the missing-key and cycle failures raised by error() into null; other exception types
     * still propagate.
     */
    fun resolveOrNull(rawKey: String): String? =
        try {
            resolve(rawKey)
        } catch (e: IllegalStateException) {
            null
        }
}
