/*
 * Collects small static helpers, most of them extensions on Compose's PathBuilder that each append
 * one fixed run of line, move and close commands. Each builder call returns the same builder, so
 * the extensions can be chained. The newPath functions start a fresh builder with moveTo, and the
 * finish functions end a path and return its node list. The rest are unrelated one-line helpers:
 * unsigned addition, string building, a reflective property reference, an elliptic-curve field
 * step and a window background setter. The file-level suppression lets calls compile against
 * declarations whose visibility would otherwise block them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ezpm.graphics

import android.graphics.drawable.ColorDrawable
import android.view.Window
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.savedstate.keyOrValueNotFoundError
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1
import org.bouncycastle.math.ec.ECFieldElement

object VectorPathUtils {
    @JvmStatic
    fun addUnsigned(a: Int, b: Int): Int {
        val aU = a.toUInt(); val bU = b.toUInt()
        val sum = aU + bU
        return sum.toInt()
    }

    @JvmStatic
    fun PathBuilder.appendVLineLineClose(startY: Float, lineY: Float, lineX: Float) {
        verticalLineToRelative(startY)
        lineTo(lineY, lineX)
        close()
    }

    @JvmStatic
    fun PathBuilder.appendHLineLine(startX: Float, midY: Float, endX: Float, endY: Float) {
        horizontalLineTo(startX)
        verticalLineToRelative(midY)
        lineToRelative(endX, endY)
    }

    @JvmStatic
    fun PathBuilder.appendHvClose(dx: Float, dy: Float, endX: Float) {
        horizontalLineToRelative(dx)
        verticalLineToRelative(dy)
        horizontalLineTo(endX)
        close()
    }

    @JvmStatic
    fun PathBuilder.appendZigzagH(d1: Float, d2: Float, d3: Float, d4: Float) {
        horizontalLineToRelative(d1)
        verticalLineToRelative(d2)
        horizontalLineTo(d3)
        verticalLineToRelative(d4)
    }

    @JvmStatic
    fun PathBuilder.appendClosedZigzagRel(d1: Float, d2: Float, d3: Float, d4: Float) {
        horizontalLineToRelative(d1)
        verticalLineToRelative(d2)
        horizontalLineToRelative(d3)
        verticalLineToRelative(d4)
        close()
    }

    @JvmStatic
    fun PathBuilder.appendClosedStep(start: Float, vDown: Float, hTo: Float, vTo: Float) {
        close()
        moveTo(start, vDown)
        verticalLineToRelative(hTo)
        horizontalLineTo(vTo)
    }

    @JvmStatic
    fun PathBuilder.appendClosedStepRel(d1: Float, d2: Float, d3: Float, d4: Float) {
        verticalLineToRelative(d1)
        horizontalLineToRelative(d2)
        verticalLineToRelative(d3)
        horizontalLineToRelative(d4)
        close()
    }

    @JvmStatic
    fun PathBuilder.appendHvAbs(h: Float, v1: Float, dv: Float, dh: Float) {
        horizontalLineTo(h)
        verticalLineTo(v1)
        horizontalLineToRelative(dv)
        verticalLineToRelative(dh)
    }

    @JvmStatic
    fun PathBuilder.appendHvRelH(dv: Float, dh: Float, anchor: Float) {
        horizontalLineToRelative(dv)
        verticalLineToRelative(dh)
        horizontalLineTo(anchor)
    }

    @JvmStatic
    fun PathBuilder.appendHvRelHv(dv1: Float, dh1: Float, dv2: Float, dh2: Float) {
        horizontalLineToRelative(dv1)
        verticalLineToRelative(dh1)
        horizontalLineToRelative(dv2)
        verticalLineTo(dh2)
    }

    @JvmStatic
    fun PathBuilder.appendHvAbsAll(x1: Float, y1: Float, x2: Float, y2: Float) {
        horizontalLineTo(x1)
        verticalLineTo(y1)
        horizontalLineTo(x2)
        verticalLineTo(y2)
    }

    @JvmStatic
    fun PathBuilder.appendHCloseMove(x: Float, startX: Float, startY: Float, midY: Float) {
        horizontalLineTo(x)
        close()
        moveTo(startX, startY)
        verticalLineTo(midY)
    }

    @JvmStatic
    fun PathBuilder.appendHRelVHRel(dx: Float, startY: Float, dy2: Float) {
        horizontalLineToRelative(dx)
        verticalLineTo(startY)
        horizontalLineToRelative(dy2)
    }

    @JvmStatic
    fun PathBuilder.appendHRelVHRelV(dx: Float, y1: Float, dx2: Float, y2: Float) {
        horizontalLineToRelative(dx)
        verticalLineTo(y1)
        horizontalLineToRelative(dx2)
        verticalLineTo(y2)
    }

    @JvmStatic
    fun PathBuilder.appendZigzagMixed(x1: Float, y1: Float, x2: Float, y2: Float) {
        horizontalLineTo(x1)
        verticalLineToRelative(y1)
        horizontalLineToRelative(x2)
        verticalLineTo(y2)
    }

    @JvmStatic
    fun PathBuilder.appendStepVH(vStart: Float, hLeft: Float, vDown: Float, hRight: Float) {
        verticalLineToRelative(vStart)
        horizontalLineTo(hLeft)
        verticalLineToRelative(vDown)
        horizontalLineToRelative(hRight)
    }

    /**
     * Each newPath function allocates a new builder, so the caller can keep appending to the one
     * it returns.
     */
    @JvmStatic
    fun newPathVLine(startX: Float, startY: Float, vStart: Float, endX: Float, endY: Float): PathBuilder {
        val p = PathBuilder()
        return p.moveTo(startX, startY).verticalLineTo(vStart).lineTo(endX, endY)
    }

    @JvmStatic
    fun newPathHv(startX: Float, startY: Float, hTo: Float, vTo: Float): PathBuilder {
        val p = PathBuilder()
        return p.moveTo(startX, startY).horizontalLineTo(hTo).verticalLineTo(vTo)
    }

    @JvmStatic
    fun newPathVhRel(startX: Float, startY: Float, vTo: Float, dh: Float, dv: Float): PathBuilder {
        val p = PathBuilder()
        return p.moveTo(startX, startY).verticalLineTo(vTo).horizontalLineToRelative(dh).verticalLineToRelative(dv)
    }

    @JvmStatic
    fun newPathRelStep(startX: Float, startY: Float, dv: Float, dh: Float, dv2: Float): PathBuilder {
        val p = PathBuilder()
        return p.moveTo(startX, startY).verticalLineToRelative(dv).horizontalLineToRelative(dh).verticalLineToRelative(dv2)
    }

    @JvmStatic
    fun prefixWithClassName(obj: Any, message: String): String = message + obj.javaClass.name

    @JvmStatic
    fun keyNotFoundError(message: String): Nothing = keyOrValueNotFoundError(message)

    @JvmStatic
    fun concatArgs(number: Int, first: String, second: String, third: String, fourth: String): StringBuilder = StringBuilder(first)
        .append(number)
        .append(second)
        .append(third)
        .append(fourth)

    @JvmStatic
    fun makeMutableProperty1(owner: Class<*>, name: String, sig: String, kind: Int): KMutableProperty1<*, *> = Reflection.mutableProperty1(
        MutablePropertyReference1Impl(owner, name, sig, kind)
    )

    @JvmStatic
    fun finishPathNodes(pb: PathBuilder, h1: Float, h2: Float, v1: Float): List<PathNode> {
        return pb
            .horizontalLineToRelative(h1)
            .lineToRelative(h2, v1)
            .close()
            .nodes
    }

    @JvmStatic
    fun finishPathNodesAlt(pb: PathBuilder, v1: Float, h1: Float, h2: Float, v2: Float): List<PathNode> {
        return pb
            .verticalLineToRelative(v1)
            .horizontalLineToRelative(h1)
            .lineTo(h2, v2)
            .close()
            .nodes
    }

    @JvmStatic
    fun closedZigzagNodes(pb: PathBuilder, h1: Float, v1: Float, h2: Float, v2: Float): List<PathNode> {
        return pb
            .horizontalLineToRelative(h1)
            .verticalLineToRelative(v1)
            .horizontalLineToRelative(h2)
            .verticalLineToRelative(v2)
            .close()
            .nodes
    }

    @JvmStatic
    fun ECFieldElement.sqrAdd(a: ECFieldElement, b: ECFieldElement): ECFieldElement = this
        .square()
        .add(a)
        .add(b)

    @JvmStatic
    fun Window.setWindowBackgroundColor(color: Int) {
        setBackgroundDrawable(ColorDrawable(color))
    }
}
