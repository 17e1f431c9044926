/*
 * Groups stateless one-line helpers for logging, integer arithmetic, string concatenation, list
 * and map insertion, unsigned views of array elements, builder calls and drawing steps. Each
 * helper takes all its inputs as arguments and shares no state, so the helpers can be called in
 * any order.
 */
package ezpm.text.format

import android.content.SharedPreferences
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.vector.PathBuilder
import com.google.android.gms.internal.mlkit_common.zzbc
import com.google.firebase.encoders.FieldDescriptor
import ezpm.util6.AnnotationHolder
import hik.common.os.deviceaccess.base.union.LogUtil
import java.io.IOException
import java.util.Collections
import kotlin.jvm.internal.Intrinsics
import org.bouncycastle.pqc.crypto.xmss.XMSSMTParameters

object ReflectionHelpers {

@JvmStatic
fun logTagged(prefix: String, message: String?, util: LogUtil, tag: String?) {
    // Logs at error level; a null message is appended as the text "null".
    util.e(tag, StringBuilder(prefix).append(message).toString())
}

@JvmStatic
fun scaleAndClamp(value: Int, numerator: Int, denominator: Int, offset: Int, minimum: Int): Int {
    // Integer division truncates before the offset is added. For example, value 7, numerator 3,
    // denominator 2, offset 1 and minimum 5 give 21 / 2 = 10, then 11. A zero denominator throws
    // ArithmeticException, and large products overflow without error.
    return maxOf(value * numerator / denominator + offset, minimum)
}

@JvmStatic
fun offsetByRangeEnd(offset: Int, range: IntRange): Int {
    // Only the range end is used: 0..9 with offset 2 gives 11.
    return range.endInclusive + offset
}

@JvmStatic
fun multiplyAddLong(value: Long, factor: Long, first: Long, second: Long): Long {
    // Long arithmetic wraps on overflow instead of throwing.
    return value * factor + first + second
}

@JvmStatic
fun buildOptions(id: Int): zzbc {
    val builder = com.google.android.gms.internal.mlkit_common.zzay()

    builder.zza(id)
    return builder.zzb()
}

@JvmStatic
fun putAndBuild(
    annotation: zzbc, map: HashMap<Class<out Annotation>, zzbc>, value: zzbc,
    otherMap: HashMap<Any, Any>, id: Int
): zzbc {
    map[annotation.annotationClass.java] = value

    Collections.unmodifiableMap(HashMap(otherMap))

    val builder = com.google.android.gms.internal.mlkit_common.zzay()

    builder.zza(id)

    return builder.zzb()
}

@JvmStatic
fun buildWithConsumer(id: Int, holder: AnnotationHolder): FieldDescriptor {
    val builder = com.google.android.gms.internal.mlkit_common.zzay()

    builder.zza(id)

    holder.addAnnotation(builder.zzb())

    return holder.build()
}

@JvmStatic
fun throwClassCast(iterator: Iterator<*>): ClassCastException {
    // Advances the iterator by one element and throws NullPointerException if that element is
    // null. It returns the new exception without throwing it.
    iterator.next()!!.javaClass

    return ClassCastException()
}

@JvmStatic
fun getFromEnd(offset: Int, list: List<*>): Any? {
    // Offset 1 gives the last element; offset 0, or an offset larger than the size, throws
    // IndexOutOfBoundsException.
    return list[list.size - offset]
}

@JvmStatic
fun applyUByteAt(bytes: ByteArray, index: Int, function: (UByte) -> Any?): Any? {
    // The bits are reinterpreted, not clamped: byte -1 becomes 255u.
    return function(bytes[index].toUByte())
}

@JvmStatic
fun applyUIntAt(ints: IntArray, index: Int, function: (UInt) -> Any?): Any? {
    // Int -1 becomes 4294967295u.
    return function(ints[index].toUInt())
}

@JvmStatic
fun applyULongAt(longs: LongArray, index: Int, function: (ULong) -> Any?): Any? {
    return function(longs[index].toULong())
}

@JvmStatic
fun applyUShortAt(shorts: ShortArray, index: Int, function: (UShort) -> Any?): Any? {
    // Short -1 becomes 65535u.
    return function(shorts[index].toUShort())
}

@JvmStatic
fun appendErrorMessage(e: IOException, builder: StringBuilder): String {
    // Mutates the caller's builder; a null message appends "null".
    builder.append(e.message)
    return builder.toString()
}

@JvmStatic
fun wrapWith(o: Any?, prefix: String, suffix: String?): String {
    // A null o or suffix is appended as "null".
    return StringBuilder(prefix).append(o).append(suffix).toString()
}

@JvmStatic
fun concatFive(first: String, second: String?, third: String?, fourth: String?, fifth: String?): String {
    return StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()
}

@JvmStatic
fun appendBoolean(builder: StringBuilder, b: Boolean?, suffix: String?): String {
    builder.append(b)
    builder.append(suffix)
    return builder.toString()
}

@JvmStatic
fun concatWithBool(
    first: String,
    second: String?,
    third: String?,
    suffix: String?,
    flag: Boolean
): StringBuilder {
    // The flag comes before the suffix: "a", "b", "c", ")" and true give "abctrue)".
    return StringBuilder(first).append(second).append(third).append(flag).append(suffix)
}

@JvmStatic
fun putNewList(map: LinkedHashMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
    val result = ArrayList<Any?>()

    // Any existing value under the same key is replaced, so the returned list is always the fresh
    // one now stored.
    map[key] = result

    return result
}

@JvmStatic
fun putNewListInMap(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
    val list = ArrayList<Any?>()

    map[key] = list

    return list
}

/** Checks both arguments against null under the given parameter names before iterating. */
@JvmStatic
fun iteratorChecked(
    iterable: Iterable<*>?, iterableName: String,
    function: ((Any?) -> Any?)?, functionName: String
): Iterator<Any?> {
    // A null argument throws an exception that names the given parameter, so the !! below cannot
    // fail.
    Intrinsics.checkNotNullParameter(iterable, iterableName)
    Intrinsics.checkNotNullParameter(function, functionName)
    return iterable!!.iterator()
}

/**
 * Always throws IllegalArgumentException with the message.
 */
@JvmStatic
fun throwNullCheck(message: String): Nothing {
    throw IllegalArgumentException(message)
}

@JvmStatic
fun putXmssParams(
    height: Int,
    layers: Int,
    identifier: org.bouncycastle.asn1.ASN1ObjectIdentifier,
    map: HashMap<Int?, XMSSMTParameters>,
    key: Int?
) {
    // A key already in the map gets the new parameters, and HashMap accepts a null key.
    map[key] = org.bouncycastle.pqc.crypto.xmss.XMSSMTParameters(height, layers, identifier)
}

@JvmStatic
fun restoreCanvasSize(startMarker: Int, context: DrawContext, size: Size, endMarker: Int) {
    // Restores the canvas first, then puts the given size back on the draw context.
    context.canvas.restore()

    context.size = size
}

@JvmStatic
fun putBooleanApply(preferences: SharedPreferences, key: String, value: Boolean) {
    // apply() updates the in-memory preferences at once and writes to disk asynchronously, without
    // reporting failure.
    preferences.edit().putBoolean(key, value).apply()
}

@JvmStatic
fun drawPathSegments(builder: PathBuilder, dy: Float, x: Float, y: Float, endX: Float) {
    // Starting from (0, 0) with dy 5, the path goes to (0, 5), then to (x, y), then horizontally
    // to (endX, y).
    builder.verticalLineToRelative(dy)

    builder.lineTo(x, y)

    builder.horizontalLineTo(endX)
}

@JvmStatic
fun putAnnotation(
    annotation: zzbc,
    map: HashMap<Class<out Annotation>, zzbc>,
    value: zzbc,
    otherMap: HashMap<Any, Any>
) {
    map[annotation.annotationClass.java] = value

    Collections.unmodifiableMap(HashMap(otherMap))
}
}
