/*
 * Stateless helpers held in one object, all marked @JvmStatic, so Java callers pass an extension's
 * receiver as the first argument. Many are PathBuilder extensions that append a fixed run of line,
 * move and close commands to the receiver, so their relative commands depend on the point left by
 * earlier calls; createPath and createStartPath instead start a fresh builder with moveTo. The
 * rest do small integer, unsigned and string arithmetic, wrap ASN.1 vectors and log.
 */
package ezpm.util7

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import com.google.android.gms.internal.gtm.zzbcj
import app.log.Logger2
import org.bouncycastle.asn1.ASN1EncodableVector
import org.bouncycastle.asn1.DERSequence

object PathUtils {

@JvmStatic
fun PathBuilder.addVerticalHorizontalSegments(v1: Float, h: Float, v2: Float, hRel: Float) { verticalLineTo(v1); horizontalLineTo(h); verticalLineTo(v2); horizontalLineToRelative(hRel) }

@JvmStatic
fun PathBuilder.addHorizontalLineSegments(h: Float, x: Float, y: Float, hRel: Float) { horizontalLineTo(h); lineTo(x, y); horizontalLineTo(hRel) }

@JvmStatic
fun PathBuilder.addRelativeClosedPath(hRel: Float, vRel: Float, xRel: Float, yRel: Float) { horizontalLineToRelative(hRel); verticalLineToRelative(vRel); lineToRelative(xRel, yRel); close() }

@JvmStatic
fun PathBuilder.addClosedPolyline(x: Float, y: Float, h0: Float, v0: Float) { lineTo(x, y); verticalLineTo(h0); horizontalLineTo(v0); close() }

/**
 * Adds a and b to zzbcj.zzJ(i); sumEncodedSize4 adds a third term the same way.
 */
@JvmStatic
fun sumEncodedSize(i: Int, a: Int, b: Int): Int = zzbcj.zzJ(i).plus(a).plus(b)

/**
 * Multiplies before dividing: total 10, numerator 3, denominator 4 and base 1 give 30/4 = 7, plus
 * 1 = 8; total*numerator can overflow Int, and a zero denominator throws ArithmeticException.
 */
@JvmStatic
fun scaleAndOffset(total: Int, numerator: Int, denominator: Int, base: Int): Int = total * numerator / denominator + base

/**
 * Negative remainders wrap: raw 5u with remainder -1 becomes 5u + 4294967295u, which wraps to 4u.
 */
@JvmStatic
fun addUnsigned(raw: UInt, remainder: Int): UInt = raw + remainder.toUInt()

@JvmStatic
fun inflaterFrom(p: ViewGroup, name: String): LayoutInflater = LayoutInflater.from(p.context)

@JvmStatic
fun createStartPath(x: Float, y: Float, hTo: Float, vRel: Float, hEnd: Float): PathBuilder = PathBuilder().apply { moveTo(x, y); horizontalLineTo(hTo); verticalLineToRelative(vRel); horizontalLineTo(hEnd) }

@JvmStatic
fun getAnimatedValueOrThrow(animator: ValueAnimator, p: String, message: String): Any = animator.animatedValue ?: throw NullPointerException(message)

/**
 * Appends to the caller's builder, so that builder is changed and earlier contents stay in the
 * result: an empty builder with 3, 4, "x", "" gives "3x4".
 */
@JvmStatic
fun joinWithBuilder(p: Int, x: Int, sep1: String, sep2: String, builder: java.lang.StringBuilder): String = builder.append(p).append(sep1).append(x).append(sep2).toString()

@JvmStatic
fun concatInteger(integer: Int?, s1: String): String = "$integer$s1"

/**
 * The order is s1, x, prefix, flag, rateText, so the flag's "true" or "false" sits between prefix
 * and rateText.
 */
@JvmStatic
fun concatWithFlag(s1: String, x: String, prefix: String, rateText: String, flag: Boolean): String = StringBuilder(s1).append(x).append(prefix).append(flag).append(rateText).toString()

@JvmStatic
fun concatBuilder(s1: String, stringBuilder: StringBuilder): String = StringBuilder(s1).append(stringBuilder).toString()

/**
 * Mutates p and returns its node list, which also holds any nodes added before this call.
 */
@JvmStatic
fun buildClosedNodes(p: PathBuilder, r: Float, i: Float, g: Float): List<PathNode> { p.horizontalLineToRelative(r); p.verticalLineToRelative(i); p.horizontalLineTo(g); p.close(); return p.nodes }

/**
 * Adds seq to outer as one DERSequence and returns a new empty vector, not outer or seq.
 */
@JvmStatic
fun wrapSequenceInto(seq: ASN1EncodableVector, outer: ASN1EncodableVector): ASN1EncodableVector { outer.add(DERSequence(seq)); return ASN1EncodableVector() }

@JvmStatic
fun logFormatted(p: Int, prefix: String, tag: String) = Logger2.debug(tag, StringBuilder(prefix).append(p).toString())

@JvmStatic
fun PathBuilder.addRelativeVerticalPath(x: Float, y: Float, h: Float) { horizontalLineToRelative(x); verticalLineTo(y); horizontalLineTo(h) }

@JvmStatic
fun PathBuilder.addHorizontalLinePath(h: Float, rx: Float, ry: Float, hr: Float) { horizontalLineTo(h); lineToRelative(rx, ry); horizontalLineToRelative(hr) }

@JvmStatic
fun appendClassName(c: Class<*>, builder: java.lang.StringBuilder, p: String) { builder.append(c.name); builder.append(p) }

/**
 * Divides before multiplying: 10, 4, 3 and 1 give 10/4 = 2, times 3 = 6, plus 1 = 7, not the 8 of
 * scaleAndOffset.
 */
@JvmStatic
fun divideThenScale(total: Int, divisor: Int, multiplier: Int, base: Int): Int = total / divisor * multiplier + base

@JvmStatic
fun createPath(x: Float, y: Float, hTo: Float, vTo: Float, hEnd: Float): PathBuilder = PathBuilder().apply { moveTo(x, y); horizontalLineTo(hTo); verticalLineTo(vTo); horizontalLineTo(hEnd) }

@JvmStatic
fun PathBuilder.addVerticalPath(v: Float, h: Float, v2: Float) { verticalLineTo(v); horizontalLineTo(h); verticalLineTo(v2) }

@JvmStatic
fun PathBuilder.addVerticalRelativeLine(v: Float, a: Float, b: Float, h: Float) { verticalLineToRelative(v); lineTo(a, b); horizontalLineToRelative(h) }

@JvmStatic
fun PathBuilder.addClosedZigzag(h: Float, v1: Float, h2: Float, v2: Float) { horizontalLineToRelative(h); verticalLineTo(v1); horizontalLineTo(h2); verticalLineTo(v2); close() }

@JvmStatic
fun sumEncodedSize4(i: Int, a: Int, b: Int, c: Int): Int = zzbcj.zzJ(i).plus(a).plus(b).plus(c)

@JvmStatic
fun PathBuilder.addVerticalRelativeCurve(v: Float, h: Float, x: Float, y: Float) { verticalLineTo(v); horizontalLineToRelative(h); lineToRelative(x, y) }

@JvmStatic
fun PathBuilder.addRelativeLinePath(x: Float, y: Float, v: Float, h: Float) { lineToRelative(x, y); verticalLineTo(v); horizontalLineTo(h) }

/**
 * close ends the current subpath and moveTo starts a new one, so the last verticalLineTo runs from
 * (mx, my).
 */
@JvmStatic
fun PathBuilder.addClosedMove(v: Float, mx: Float, my: Float, v2: Float) { verticalLineTo(v); close(); moveTo(mx, my); verticalLineTo(v2) }

@JvmStatic
fun PathBuilder.addRelativeClosedCurve(v: Float, x: Float, y: Float, v2: Float) { verticalLineToRelative(v); lineToRelative(x, y); verticalLineTo(v2); close() }
}
