/*
 * Turns string color keys into Compose colors for light and dark modes, using maps whose entries
 * are literal RGBA values or references to other keys. resolveColor asks resolveCached for a
 * light/dark pair. resolveCached tries resolvePair with the overrides and, on null, tries again
 * without them. resolvePair runs resolveRecursive once per mode, each time with a fresh visited
 * list that catches cycles. Successful pairs are memoized by sanitized key, and null results are
 * not.
 */
package ezpm.tokens

import androidx.compose.ui.graphics.Color
import com.hikvision.commonwidget.compose.core.theme.ColorResolutionMode
import ezpm.devicedetail.MiscUtils

/**
 * Resolves color tokens.
 *
 * @property [lightSources] [Map] Light color mapping.
 * @property [darkSources] [Map] Dark color mapping.
 */
class ColorTokenResolver(
    val lightSources: Map<String, ColorTokenMarker>,
    val darkSources: Map<String, ColorTokenMarker>,
    overrides: Map<String, ColorTokenMarker>
) {
    /**
     * Sanitized copies are taken at construction, and lookups use only these, so changing the
     * passed-in maps later has no effect.
     */
    private val lightCache = lightSources.sanitizeKeys()
    private val darkCache = darkSources.sanitizeKeys()
    private val overrideCache = overrides.sanitizeKeys()

    /**
     * Guards only resolvedCache. Resolution runs outside the lock, so two threads may compute the
     * same key, and the later write wins.
     */
    private val lock = Any()
    private val resolvedCache = mutableMapOf<String, DynamicColorValue>()

    /**
     * An IllegalStateException from a missing source or a cycle on a non-strict path becomes null
     * here. Color bits round-trip exactly through the stored Long.
     */
    fun resolveColor(rawKey: String, mode: ColorResolutionMode): Color? = try {
        resolveCached(rawKey)?.let { pair ->
            Color(
                when (mode) {
                    ColorResolutionMode.light -> pair.light
                    ColorResolutionMode.dark -> pair.dark
                }.toULong()
            )
        }
    } catch (e: IllegalStateException) {
        null
    }

    private fun resolveRecursive(
        key: String,
        mode: ColorResolutionMode,
        overrides: Map<String, ColorTokenMarker>,
        visiting: ArrayList<String>,
        strict: Boolean
    ): Color? {
        if (key in visiting) {
            // When strict is false the error propagates. When strict is true it is dropped and
            // null is returned.
            runCatching {
                error("Circular color reference detected: ${(visiting + key).joinToString(" -> ")}")
            }.onFailure {
                if (!strict) throw it
            }
            return null
        }

        val overrideCandidate = overrides[key]

        // Overrides whose key ends in _l or _d only apply to the matching mode.
        val overrideSource = overrideCandidate?.takeIf { source ->
            when {
                key.endsWith("_l") -> mode == ColorResolutionMode.light
                key.endsWith("_d") -> mode == ColorResolutionMode.dark
                else -> true
            }
        }

        val source = overrideSource ?: when (mode) {
            ColorResolutionMode.light -> lightCache[key]
            ColorResolutionMode.dark -> darkCache[key]
        }
        // Once an override supplies the source, this level and every reference below it return
        // null instead of throwing.
        val enforceStrict = strict || overrideSource != null

        if (source == null) {
            runCatching {
                error("Missing color source for raw key: $key")
            }.onFailure {
                if (!enforceStrict) throw it
            }
            return null
        }

        visiting += key
        val resolved = when (source) {
            is ColorValue -> source.rgba.run {
                Color(
                    red = red / 255f,
                    green = green / 255f,
                    blue = blue / 255f,
                    alpha = alpha.coerceIn(0f, 1f)
                )
            }

            is ColorReference -> {
                resolveRecursive(
                    key = source.rawKey.sanitizeKey(),
                    mode = mode,
                    overrides = overrides,
                    visiting = visiting,
                    strict = enforceStrict
                )
            }

            else -> null
        }
        visiting.removeAt(visiting.lastIndex)
        return resolved
    }

    private fun resolvePair(key: String, overrides: Map<String, ColorTokenMarker>): DynamicColorValue? {
        // Both modes must resolve, and a null from either makes the whole pair null through the
        // early returns.
        return DynamicColorValue(
            resolveRecursive(key, ColorResolutionMode.light, overrides, ArrayList(), strict = false)?.value?.toLong()
                ?: return null,
            resolveRecursive(key, ColorResolutionMode.dark, overrides, ArrayList(), strict = false)?.value?.toLong()
                ?: return null
        )
    }

    fun resolveCached(rawKey: String): DynamicColorValue? {
        val normalized = rawKey.sanitizeKey()

        synchronized(lock) {
            resolvedCache[normalized]?.let { return it }
        }

        // Example: if override "x" references a missing "y", the first pass returns null and the
        // second resolves "x" from the light and dark maps alone.
        val resolved = resolvePair(normalized, overrideCache)
            ?: resolvePair(normalized, emptyMap())
            ?: return null

        synchronized(lock) {
            resolvedCache[normalized] = resolved
        }
        return resolved
    }
}

private fun String.sanitizeKey(): String = MiscUtils.sanitizeKey(this)

/** The map with each key sanitized, in its order; a later key that sanitizes alike replaces the earlier one. */
private fun Map<String, ColorTokenMarker>.sanitizeKeys(): Map<String, ColorTokenMarker> =
    entries.associateTo(LinkedHashMap(size)) { (key, value) -> key.sanitizeKey() to value }
