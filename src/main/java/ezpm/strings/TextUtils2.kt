/*
 * Stateless helper functions gathered in one object, each callable from Java as a static method
 * through @JvmStatic. Most of them build text by appending their arguments to a StringBuilder in a
 * fixed order, where a null Int or Boolean appears as "null". Others return a computed value after
 * Intrinsics.checkNotNullExpressionValue, which throws with the given message if that value is
 * null. No function reads or writes shared state, so they can be called in any order.
 */
package ezpm.strings

import android.os.Bundle
import android.util.Size

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

import com.google.android.gms.internal.mlkit_vision_common.zzae
import com.google.android.gms.internal.mlkit_vision_common.zzai

import java.util.UUID

import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

object TextUtils2 {

@JvmStatic
fun StringBuilder.appendStringBoolean(s1: String, s2: String, b: Boolean?, s3: String) {
    append(s1); append(s2); append(b); append(s3)
}

@JvmStatic
fun StringBuilder.appendListBoolean(list: List<*>, s1: String, b: Boolean?, s2: String) {
    append(list); append(s1); append(b); append(s2)
}

@JvmStatic
fun Flags.BooleanFlagField.readBooleanFlag(flags: Int, message: String): Boolean {
    // get pulls this field's bit out of the packed flags int.
    val value = get(flags)
    Intrinsics.checkNotNullExpressionValue(value, message)
    return value
}

/**
 * bundle and value are only null-checked, with the given parameter names used in the error. The
 * returned reader is source itself (a SavedStateReader is its bundle), never bundle.
 */
@JvmStatic
fun readBundleState(bundle: Bundle?, bundleParam: String, value: String?, valueParam: String, source: Bundle): Bundle {
    Intrinsics.checkNotNullParameter(bundle, bundleParam)
    Intrinsics.checkNotNullParameter(value, valueParam)
    return source
}

@JvmStatic
fun lerpDouble(a: Double, b: Double, f: Double, c: Double):Double = (a-b)*f+c
@JvmStatic
fun lerpFloat(a: Float, b: Float, i: Float, c: Float):Float = (i-a*b)*c

@JvmStatic
fun Measurable.measureAndAdd(dim: Long, dst: ArrayList<Any?>, acc: Int, v: Int):Int{
    dst.add(measure(Constraints(dim)))
    return acc+v
}

/**
 * The same null checks as readBundleState; the returned writer is source itself.
 */
@JvmStatic
fun writeBundleState(bundle: Bundle?, bundleParam: String, value: String?, valueParam: String, source: Bundle): Bundle {
    Intrinsics.checkNotNullParameter(bundle, bundleParam)
    Intrinsics.checkNotNullParameter(value, valueParam)
    return source
}

@JvmStatic
fun buildIntOptions(v: Int): zzai = zzae().run { zza(v); zzb() }

@JvmStatic
fun appendCharThenString(c: Char, s: String, builder: StringBuilder):String{
    builder.append(s)
    builder.append(c)
    return builder.toString()
}
@JvmStatic
fun substringTrimEnd(offset: Int, min: Int, text: String, message: String):String {
    val result = text.substring(min, text.length - offset)
    Intrinsics.checkNotNullExpressionValue(result, message)
    return result
}

@JvmStatic
fun Int.concatIntToString(str: String) =
    StringBuilder(str).append(this).toString()

@JvmStatic
fun randomUuid(message: String): String {
    val uuid = UUID.randomUUID().toString()
    Intrinsics.checkNotNullExpressionValue(uuid, message)
    return uuid
}


@JvmStatic
fun joinWithInteger(a: String, i: Int?, b: String, c: String, d: String): String =
    StringBuilder(a).append(i).append(b).append(c).append(d).toString()

@JvmStatic
fun joinWithIntegerMiddle(a: String, b: String, c: String, i: Int?, d: String): String =
    StringBuilder(a).append(b).append(c).append(i).append(d).toString()

@JvmStatic
fun concatFour(a: String, b: String, c: String, d: String): String = a + b + c + d
@JvmStatic
fun concatFive(a: String, b: String, c: String, d: String, e: String): String = a + b + c + d + e

@JvmStatic
fun joinWithList(
    prefix: String,
    first: String,
    second: String,
    list: List<*>,
    suffix: String
): String =
    StringBuilder(prefix).append(first).append(second).append(list).append(suffix).toString()

@JvmStatic
fun StringBuilder.appendStringInt(s: String, v: Int):String {append(s); append(v);return toString()}
@JvmStatic
fun StringBuilder.appendTwoLists(a: List<*>, mid: String, b: List<*>, end: String):String{
    append(a)
    append(mid)
    append(b)
    append(end)
    return toString()
}

// =============== StringBuilder factories ===============

@JvmStatic
fun newBuilderWith(header: String): StringBuilder = StringBuilder().append(header)

@JvmStatic
fun newBuilderWithInteger(a: String, i: Int?, b: String, c: String, d: String): StringBuilder =
    StringBuilder(a).append(i).append(b).append(c).append(d)

@JvmStatic
fun newBuilderWithIntegerEnd(a: String, b: String, c: String, i: Int?, d: String): StringBuilder =
    StringBuilder(a).append(b).append(c).append(i).append(d)

@JvmStatic
fun newBuilderWithBooleans(
    a: String,
    b: String,
    c: String,
    z1: Boolean,
    z2: Boolean
): StringBuilder =
    StringBuilder(a).append(z1).append(b).append(z2).append(c)

// =============== Misc ===============

@JvmStatic
fun pairWithSize(w: Int, h: Int, key: String): Pair<String, Size> = key to Size(w, h)

@JvmStatic
fun childFqName(
    segment: String, parent: FqName, message: String
): FqName {
    val child = parent.child(Name.identifier(segment))
    Intrinsics.checkNotNullExpressionValue(child, message)
    return child
}

@JvmStatic
fun appendIntegerStrings(i: Int?, s1: String, s2: String, s3: String, sb: StringBuilder) {
    sb.append(i)
    sb.append(s1)
    sb.append(s2)
    sb.append(s3)
}

@JvmStatic
fun StringBuilder.appendBooleanInteger(
    first: Boolean?, mid1: String, second: Int?, mid2: String
) {
    append(first); append(mid1); append(second); append(mid2)
}

@JvmStatic
fun StringBuilder.appendBooleanStrings(
    first: Boolean?, mid: String, end: String, suffix: String
) {
    append(first); append(mid); append(end); append(suffix)
}

@JvmStatic
fun StringBuilder.appendIntegerBoolean(
    i: Int?, mid1: String, second: Boolean?, mid2: String
) {
    append(i); append(mid1); append(second); append(mid2)
}
}
