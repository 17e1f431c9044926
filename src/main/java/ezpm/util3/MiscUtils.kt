/*
 * Java-callable (@JvmStatic) helpers that chain StringBuilder appends into log text or exception
 * messages, write to LogUtils.d, and do small arithmetic or object setup. The helpers that take a
 * StringBuilder append into the caller's builder, so its content builds up across calls and the
 * caller owns it. Most text-building helpers that take none start a fresh builder seeded with the
 * prefix. No helper keeps state between calls.
 */
package ezpm.util3

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.videoplayer.utils.LogUtils
import kotlin.jvm.internal.Ref
import kotlin.sequences.Sequence
import okio.Path

object MiscUtils {

@JvmStatic
fun combineLinear(a: Int, b: Int, c: Int, d: Int): Int {
    // Multiplication binds first, so (2, 3, 4, 5) gives 2*3+4+5 = 15; large values wrap on Int
    // overflow without error.
    return a * b + c + d
}

@JvmStatic
fun logConcat(prefix: String, value: String, tag: String) {
    LogUtils.d(tag, StringBuilder(prefix).append(value).toString())
}

@JvmStatic
fun appendFields(prefix: String, middle: String, tag: String, sb: StringBuilder, value: Boolean) {
    // The order in the builder is prefix, middle, the Boolean as true or false, then tag; for
    // example "a", "=", "," with true adds "a=true,".
    sb.append(prefix)
    sb.append(middle)
    sb.append(value)
    sb.append(tag)
}

@JvmStatic
fun appendBoolAndLog(sb: StringBuilder, value: Boolean, tag: String) {
    // The whole builder is logged, so text the caller appended earlier appears in the message too.
    sb.append(value)
    LogUtils.d(tag, sb.toString())
}

@JvmStatic
fun newArrayList(label: String, value: List<*>): ArrayList<Any?> {
    return ArrayList<Any?>()
}

@JvmStatic
fun newIntent(ctx: Context, lbl: String, pkg: Context, cls: Class<*>): Intent {
    return Intent(pkg, cls)
}

@JvmStatic
fun mixMapHash(m: Map<*, *>, base: Int, mul: Int): Int {
    // Equal maps have equal hash codes and give equal results; hash 7, base 3 and mul 31 give
    // (7+3)*31 = 310, and the sum or product may wrap on overflow.
    return (m.hashCode() + base) * mul
}

// resolveKType: kotlinx-serialization's reified serializer<T>() expansion (typeOf + SerializersModule.serializer), copied here by the shrinker; nothing calls it.

@JvmStatic
fun appendInt(num: Int, suffix: String): String {
    // The String goes before the number, so (5, "n=") gives "n=5".
    return suffix + num
}

@JvmStatic
fun buildFiveParts(num: Int, label: String, field: String, mid: String, unit: String): String {
    // The number is placed after label, field and mid, so (3, "a", "b", "c", "d") gives "abc3d".
    return StringBuilder(label).append(field).append(mid).append(num).append(unit).toString()
}

@JvmStatic
fun appendIntPair(sb: StringBuilder, first: Int, second: Int, suffix: String): String {
    // Returns everything in the caller's builder, not just the new part; a builder holding "x:"
    // with 1, "-" and 2 returns "x:1-2".
    sb.append(first)
    sb.append(suffix)
    sb.append(second)
    return sb.toString()
}

@JvmStatic
fun appendAndToString(num: Int, suffix: String, mid: String, unit: String, sb: StringBuilder): String {
    sb.append(suffix)
    sb.append(mid)
    sb.append(num)
    sb.append(unit)
    return sb.toString()
}

@JvmStatic
fun toStringWithPrefix(value: Any?, prefix: String): String {
    // A null value appends as the text "null".
    return StringBuilder(prefix).append(value).toString()
}

@JvmStatic
fun pathToString(num: Path?, prefix: String): String {
    return StringBuilder(prefix).append(num).toString()
}

// releaseRetriever: D8's backport of AutoCloseable.close() (the ExecutorService.close() default body, else release()), written by the dexer; nothing calls it.

@JvmStatic
fun sequenceIterator(sequence: Sequence<*>, sequenceName: String, callback: Function1<*, *>, callbackName: String): Iterator<*> {
    return sequence.iterator()
}

@JvmStatic
fun appendAndLog(sb: StringBuilder, value: String?, tag: String) {
    // A null value is appended as "null", and the builder's full content is logged.
    sb.append(value)
    LogUtils.d(tag, sb.toString())
}

@JvmStatic
fun concatWithChar(prefix: String, value: Int, suffix: Char): String {
    // The Char appends as the character itself, not its code, so ("v", 2, 'x') gives "v2x".
    return StringBuilder(prefix).append(value).append(suffix).toString()
}

@JvmStatic
fun composeImmediateError(num: Int, prefix: String) {
    // Declared to return Unit but always throws; "bad index " and 4 give the message "bad index
    // 4".
    throw IllegalStateException(prefix + num)
}

/**
 * Always throws IllegalStateException with the message.
 */
@JvmStatic
fun composeError(value: String): Nothing {
    throw IllegalStateException(value)
}

@JvmStatic
fun resetDevicePropList(req: MultiPropShadowReq): MutableList<MultiPropShadowReq.MultiDevicePropReqListDTO> {
    // Replaces any existing list on the request with a new empty one and returns that same
    // instance, so items added to the result land in the request. The !! counts on the property
    // still holding the list just set.
    req.multiDevicePropReqList = ArrayList()
    return req.multiDevicePropReqList!!
}

@JvmStatic
fun appendQuad(a: Int, b: Int, sep: String, suffix: String, sb: StringBuilder) {
    // Adds a, sep, b and then suffix to the caller's builder and returns nothing; 1, "x", 2 and
    // ";" add "1x2;".
    sb.append(a)
    sb.append(sep)
    sb.append(b)
    sb.append(suffix)
}

@JvmStatic
fun appendIntegers(sb: StringBuilder, head: Int?, mid: String, tail: Int?, suffix: String): String {
    // Null Int arguments append as "null".
    sb.append(head)
    sb.append(mid)
    sb.append(tail)
    sb.append(suffix)
    return sb.toString()
}

@JvmStatic
fun <T> newObjectRef(value: Any?): Ref.ObjectRef<T?> {
    return Ref.ObjectRef<T?>()
}

@JvmStatic
fun newBuilderInt(value: Int, prefix: String, suffix: String): StringBuilder {
    // Returns the builder itself rather than a String, so the caller can keep appending.
    return StringBuilder(prefix).append(value).append(suffix)
}

@JvmStatic
fun newBuilderIntegers(head: Int?, prefix: String, mid: String, value: Int?, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(head).append(mid).append(value).append(suffix)
}

@JvmStatic
fun newBuilderParts(a: Int, b: String, c: String, d: String, e: String): StringBuilder {
    // The order is b, c, d, then the number a, then e.
    return StringBuilder(b).append(c).append(d).append(a).append(e)
}

// newBuilderType: a message builder of kotlin-reflect's type checker (SimpleTypeMarker), copied here by the shrinker; nothing calls it.

@JvmStatic
fun logIntConcat(value: Int, prefix: String, tag: String) {
    LogUtils.d(tag, StringBuilder(prefix).append(value).toString())
}

@JvmStatic
fun restoreCanvas(canvas: Canvas, save: Int, restore: Int, tag: Int) {
    // Pops the canvas save stack back down to the count given in restore.
    canvas.restoreToCount(restore)
}
}
