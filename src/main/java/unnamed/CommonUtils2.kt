/*
 * Inline helpers for StringBuilder output, hash-code folding, string formatting, layout offsets,
 * one-entry maps and SharedPreferences writes, plus an object that exposes them as @JvmStatic
 * methods for Java callers. Most builder helpers return the builder's entire content, not only
 * what they appended, so a builder passed in keeps its earlier text. Several object methods are
 * alternative names that forward to the same helper.
 */
package unnamed

import android.content.SharedPreferences
import androidx.camera.core.impl.SurfaceCombination
import androidx.camera.core.impl.SurfaceConfig
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.layout.Placeable
import androidx.fragment.app.Fragment
import java.security.GeneralSecurityException
import java.util.HashMap
import java.util.Locale
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KClass

/**
 * copyOf pads args with nulls when count exceeds their length and truncates them when count is
 * smaller, and a negative count throws; the formatted text is only null-checked, then dropped.
 */
inline fun formatChecked(args: Array<Any?>, count: Int, locale: Locale, format: String, expression: String) {
    Intrinsics.checkNotNullExpressionValue(String.format(locale, format, *args.copyOf(count)), expression)
}

/**
 * Closes two nodes on the composer, then reports whether a runtime trace is in progress.
 */
inline fun endNodesAndCheckTrace(composer: Composer): Boolean {
    composer.endNode()
    composer.endNode()
    return isTraceInProgress()
}

/**
 * Throws, naming parameterName, when kClass is null; kClass is not otherwise used, and the result
 * is whether other equals type's KClass.
 */
inline fun isKotlinClassOf(kClass: KClass<*>?, parameterName: String, type: Class<*>, other: KClass<*>?): Boolean {
    Intrinsics.checkNotNullParameter(kClass, parameterName)
    return other == type.kotlin
}

/**
 * Integer division truncates toward zero: total 100, width 40, divisor 2 gives 30; total 40, width
 * 45, divisor 2 gives -2; divisor 0 throws ArithmeticException.
 */
inline fun horizontalOffset(total: Int, divisor: Int, placeable: Placeable): Int =
    (total - placeable.width) / divisor

/**
 * Float division, so a zero log gives an infinity or NaN rather than throwing; mu 2, augCost 3,
 * scale 10, log 2 gives (10 - 6) / 2 = 2.
 */
inline fun solvePiecewiseLinearProduct(mu: Float, augCost: Float, scale: Float, log: Float): Float =
    (scale - mu * augCost) / log

inline fun Float.hashFloatCombine(result: Int, multiplier: Int): Int =
    (this.hashCode() + result) * multiplier

/**
 * Adds the hash before multiplying, so chained calls fold fields in order and wrap on overflow; an
 * Int hashes to itself, so 5 with result 1 and multiplier 31 gives 186.
 */
inline fun Int.hashIntCombine(result: Int, multiplier: Int): Int =
    (hashCode() + result) * multiplier

inline fun verticalOffset(total: Int, divisor: Int, placeable: Placeable): Int =
    (total - placeable.height) / divisor

/**
 * A Boolean hashes to 1231 when true and 1237 when false, so true with result 0 and multiplier 31
 * gives 38161.
 */
inline fun hashBoolCombine(result: Int, multiplier: Int, value: Boolean): Int =
    (value.hashCode() + result) * multiplier

/**
 * Adds surfaceConfig to subset but stores priorityHigher, not subset, in the list, then returns a
 * fresh empty combination.
 */
inline fun addSurfaceCombination(
    subset: SurfaceCombination,
    surfaceConfig: SurfaceConfig,
    priorityLower: ArrayList<SurfaceCombination>,
    priorityHigher: SurfaceCombination,
): SurfaceCombination {
    subset.addSurfaceConfig(surfaceConfig)
    priorityLower.add(priorityHigher)
    return SurfaceCombination()
}

inline fun buildStringPrefixed(number: Int, prefix: String, separator: String, suffix: String): String =
    StringBuilder(prefix).append(number).append(separator).append(suffix).toString()

/**
 * toHexString writes lowercase digits and treats negatives as unsigned, so -1 appends "ffffffff";
 * any earlier builder content is returned too.
 */
inline fun appendHexAndGetString(lineNum: Int, builder: StringBuilder): String {
    builder.append(Integer.toHexString(lineNum))
    return builder.toString()
}

inline fun buildStringWithSuffix(value: Long, prefix: String, suffix: String): String =
    StringBuilder(prefix).append(value).append(suffix).toString()

inline fun buildFragmentString(prefix: String, fragment: Fragment?, suffix: String): String =
    StringBuilder(prefix).append(fragment).append(suffix).toString()

/**
 * Plain concatenation; nothing is inserted between the two strings.
 */
inline fun buildStringJoinedWithSpace(delimiter: String, substring: String): String =
    delimiter + substring

/**
 * The list goes between second and third and is rendered by its toString, for example [1, 2].
 */
inline fun buildStringWithThreeParts(first: String, second: String, third: String, builder: StringBuilder, list: List<*>): String {
    builder.append(first)
    builder.append(second)
    builder.append(list)
    builder.append(third)
    return builder.toString()
}

inline fun StringBuilder.appendFloatAndChar(ex: Float, key: Char): String {
    append(ex)
    append(key)
    return toString()
}

inline fun StringBuilder.appendIntAndChar(year: Int, month: Char): String {
    append(year)
    append(month)
    return toString()
}

/**
 * Appends index before other, the reverse of the parameter order: a builder holding "x", with
 * other "b" and index 7, returns "x7b".
 */
inline fun StringBuilder.appendStringAndInt(other: String, index: Int): String {
    append(index)
    append(other)
    return toString()
}

inline fun StringBuilder.appendThreeStringsAndReturn(parent: String, user: String, end: String): String {
    append(parent)
    append(user)
    append(end)
    return toString()
}

inline fun StringBuilder.appendFourStringsAndReturn(name: String, source: String, dest: String, account: String): String {
    append(name)
    append(source)
    append(dest)
    append(account)
    return toString()
}

inline fun StringBuilder.appendListAndChar(attributeName: List<*>, first: Char): String {
    append(attributeName)
    append(first)
    return toString()
}

inline fun StringBuilder.appendBooleanAndChar(cleaning: Boolean, conformToApi: Char): String {
    append(cleaning)
    append(conformToApi)
    return toString()
}

inline fun GeneralSecurityException.appendAndReturn(sb: StringBuilder): String {
    sb.append(this.message)
    return sb.toString()
}

/**
 * Formats in the default locale, unlike formatChecked, so decimal separators can vary with device
 * settings.
 */
inline fun formatStringWithArgs(args: Array<Any?>, count: Int, format: String, expression: String): String {
    val result = String.format(format, *args.copyOf(count))
    Intrinsics.checkNotNullExpressionValue(result, expression)
    return result
}

/**
 * capacity only sizes the initial buffer, which grows as needed; a negative capacity throws.
 */
inline fun newStringBuilder(capacity: Int, initialText: String): StringBuilder =
    StringBuilder(capacity).append(initialText)

inline fun hashMapOf(key: String, value: String): HashMap<String, String> {
    val result = HashMap<String, String>()
    result[key] = value
    return result
}

inline fun throwNoSuchElementException(message: String): Nothing =
    throw NoSuchElementException(message)

/**
 * apply updates memory at once and writes to disk in the background, reporting no failure.
 */
inline fun SharedPreferences.putString(key: String, value: String) =
    edit().putString(key, value).apply()

inline fun buildString(first: String, second: String, third: String, builder: StringBuilder, list: List<*>) {
    builder.append(first)
    builder.append(second)
    builder.append(list)
    builder.append(third)
}

/**
 * The helpers above under the names that their callers use (`CommonUtils2.x(...)`, also from Java).
 */
object CommonUtils2 {

    /**
     * Editor.putString with a null value removes the key instead of storing one.
     */
    @JvmStatic
    fun putStringPref(prefs: SharedPreferences, key: String, value: String?) =
        prefs.edit().putString(key, value).apply()

    @JvmStatic
    fun saveString(prefs: SharedPreferences, key: String, value: String?) = putStringPref(prefs, key, value)

    /** Joins the parts' texts, a null as "null". */
    @JvmStatic
    fun concat(vararg parts: Any?): String {
        // No parts yields an empty string.
        val builder = StringBuilder()
        for (part in parts) {
            builder.append(part)
        }
        return builder.toString()
    }

    /**
     * The package qualifier is needed here: an unqualified call would resolve to this member and
     * recurse.
     */
    @JvmStatic
    fun hashBoolCombine(result: Int, multiplier: Int, value: Boolean): Int =
        unnamed.hashBoolCombine(result, multiplier, value)

    @JvmStatic
    fun hashIntCombine(value: Int, result: Int, multiplier: Int): Int = value.hashIntCombine(result, multiplier)

    @JvmStatic
    fun hashMapOf(key: String, value: String): HashMap<String, String> = unnamed.hashMapOf(key, value)

    /**
     * Returns a mutable HashMap with one entry, built by the same helper as hashMapOf.
     */
    @JvmStatic
    fun singletonMap(key: String, value: String): HashMap<String, String> = unnamed.hashMapOf(key, value)

    @JvmStatic
    fun appendIntChar(builder: StringBuilder, value: Int, last: Char): String = builder.appendIntAndChar(value, last)

    @JvmStatic
    fun appendBoolChar(builder: StringBuilder, value: Boolean, last: Char): String =
        builder.appendBooleanAndChar(value, last)

    @JvmStatic
    fun appendListChar(builder: StringBuilder, list: List<*>?, last: Char): String {
        builder.append(list)
        builder.append(last)
        return builder.toString()
    }

    /**
     * Nulls are appended as "null"; appendFourAndFinish, appendAndBuild and appendFourAndBuild
     * forward here unchanged.
     */
    @JvmStatic
    fun appendFourStrings(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?): String {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
        return builder.toString()
    }

    @JvmStatic
    fun appendFourAndFinish(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?): String =
        appendFourStrings(builder, first, second, third, fourth)

    /** Appends number, then suffix, and returns the builder's whole content. */
    @JvmStatic
    fun appendNumberAndSuffix(builder: StringBuilder, suffix: String, number: Int): String =
        builder.appendStringAndInt(suffix, number)

    /**
     * value comes before builder here, unlike the other object methods that take a builder.
     */
    @JvmStatic
    fun appendHex(value: Int, builder: StringBuilder): String = appendHexAndGetString(value, builder)

    @JvmStatic
    fun newBuilderWithCapacity(capacity: Int, initialText: String): StringBuilder = newStringBuilder(capacity, initialText)

    /** Formats the first count of args in the default locale. */
    @JvmStatic
    fun formatStrict(args: Array<out Any?>, count: Int, format: String, expression: String): String =
        formatStringWithArgs(arrayOf(*args), count, format, expression)

    @JvmStatic
    fun horizontalMap(total: Int, divisor: Int, placeable: Placeable): Int = horizontalOffset(total, divisor, placeable)

    /** (scale - term * count) / divisor, in floats. */
    @JvmStatic
    fun solveLinearTerm(term: Float, count: Int, scale: Float, divisor: Float): Float =
        solvePiecewiseLinearProduct(term, count.toFloat(), scale, divisor)

    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?): String =
        appendFourStrings(builder, first, second, third, fourth)

    @JvmStatic
    fun appendFourAndBuild(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?): String =
        appendFourStrings(builder, first, second, third, fourth)

    /** Appends number, then suffix, and returns the builder's whole content. */
    @JvmStatic
    fun appendIntAndString(builder: StringBuilder, suffix: String, number: Int): String =
        builder.appendStringAndInt(suffix, number)

    /**
     * Same as appendIntAndString: an empty builder with suffix "px" and number 12 returns "12px".
     */
    @JvmStatic
    fun appendIntAndBuild(builder: StringBuilder, suffix: String, number: Int): String =
        builder.appendStringAndInt(suffix, number)

    @JvmStatic
    fun appendStringInt(builder: StringBuilder, suffix: String, number: Int): String =
        builder.appendStringAndInt(suffix, number)

    /** prefix followed by count. */
    @JvmStatic
    fun appendCount(count: Int, prefix: String): String = prefix + count

    @JvmStatic
    fun mixIntHash(value: Int, result: Int, multiplier: Int): Int = value.hashIntCombine(result, multiplier)

    @JvmStatic
    fun singletonHashMap(key: String, value: String): HashMap<String, String> = unnamed.hashMapOf(key, value)

    /**
     * A member that takes prefs as an argument, distinct from the SharedPreferences.putString
     * extension above.
     */
    @JvmStatic
    fun putString(prefs: SharedPreferences, key: String, value: String?) = putStringPref(prefs, key, value)

    /** Appends the four parts to builder and returns its whole content. */
    @JvmStatic
    fun concatFiveStrings(builder: StringBuilder, first: Any?, second: Any?, third: Any?, fourth: Any?): String {
        // Each part is appended through its toString, a null as "null".
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
        return builder.toString()
    }

    @JvmStatic
    fun withCapacity(capacity: Int, initialText: String): StringBuilder = newStringBuilder(capacity, initialText)
}
