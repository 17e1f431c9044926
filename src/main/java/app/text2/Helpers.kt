/*
 * Static helpers that bundle repeated call sequences: writing fixed mixes of ints, booleans and
 * strings into a caller's StringBuilder, tracing short Compose vector path segments, logging a
 * value after a message, reading a LayoutNode's aggregate child kinds, testing a TextView for
 * empty text and registering BouncyCastle algorithms. The object keeps no state of its own.
 * Builders passed in are changed in place, so path calls chain: a build method starts at moveTo
 * and returns an open PathBuilder, append methods add segments, and the closing methods finish the
 * path and return its node list. The suppression lets getAggregateChildKinds reach LayoutNode
 * members that are not public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.text2

import android.text.TextUtils
import android.widget.TextView
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.node.LayoutNode
import app.log.Logger2
import app.util4.DeviceConfigCache
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider

object Helpers {
    /**
     * Writes the number and then the three strings with no separators, so 3, "x", "y", "z" gives
     * "3xyz". The sibling append methods differ only in the order and types they write.
     */
    @JvmStatic
    fun appendFields(num1: Int, field1: String, field2: String, field3: String, sb: StringBuilder) {
        sb.append(num1)
        sb.append(field1)
        sb.append(field2)
        sb.append(field3)
    }

    /**
     * A null num is written as the text "null", so (null, "a", "b", "c") gives "abnullc".
     */
    @JvmStatic
    fun appendInteger(num: Int?, field1: String, field2: String, field3: String, sb: StringBuilder) {
        sb.append(field1)
        sb.append(field2)
        sb.append(num)
        sb.append(field3)
    }

    /**
     * The boolean is written first, as "true" or "false", although it is the last parameter.
     */
    @JvmStatic
    fun appendBoolean(field1: String, field2: String, field3: String, sb: StringBuilder, bool: Boolean) {
        sb.append(bool)
        sb.append(field1)
        sb.append(field2)
        sb.append(field3)
    }

    @JvmStatic
    fun appendMixed(sb: StringBuilder, num1: Int, field1: String, bool: Boolean, field2: String) {
        sb.append(num1)
        sb.append(field1)
        sb.append(bool)
        sb.append(field2)
    }

    /**
     * Either Int may be null and is then written as "null", so (1, "-", null, "") gives "1-null".
     */
    @JvmStatic
    fun appendIntegers(sb: StringBuilder, num1: Int?, field1: String, num2: Int?, field2: String) {
        sb.append(num1)
        sb.append(field1)
        sb.append(num2)
        sb.append(field2)
    }

    @JvmStatic
    fun appendBooleans(sb: StringBuilder, bool1: Boolean, field1: String, bool2: Boolean, field2: String) {
        sb.append(bool1)
        sb.append(field1)
        sb.append(bool2)
        sb.append(field2)
    }

    /**
     * Traces a bracket shape from (startX, startY) to y = lineToY, across by relativeX, then to y
     * = endY. For example, (0, 0, 10, 5, 0) visits (0,0), (0,10), (5,10) and (5,0). The builder
     * comes back unclosed so more segments can follow.
     */
    @JvmStatic
    fun buildVerticalPath(
        startX: Float,
        startY: Float,
        lineToY: Float,
        relativeX: Float,
        endY: Float
    ): PathBuilder {
        return PathBuilder().apply {
            moveTo(startX, startY)
            verticalLineTo(lineToY)
            horizontalLineToRelative(relativeX)
            verticalLineTo(endY)
        }
    }

    @JvmStatic
    fun buildHorizontalVerticalPath(
        startX: Float,
        startY: Float,
        relativeX: Float,
        lineToY: Float,
        endX: Float
    ): PathBuilder {
        return PathBuilder().apply {
            moveTo(startX, startY)
            horizontalLineToRelative(relativeX)
            verticalLineTo(lineToY)
            horizontalLineTo(endX)
        }
    }

    @JvmStatic
    fun buildVerticalHorizontalRelative(
        startX: Float,
        startY: Float,
        lineToY: Float,
        lineToX: Float,
        relativeY: Float
    ): PathBuilder {
        return PathBuilder().apply {
            moveTo(startX, startY)
            verticalLineTo(lineToY)
            horizontalLineTo(lineToX)
            verticalLineToRelative(relativeY)
        }
    }

    /**
     * verticalLineY is used as the relative x step and closePathX as the relative y step. Start
     * (2,2) with 4, 3, 2 traces (6,2), (6,5), (2,5) and closes back to (2,2), giving a 4 by 3
     * rectangle.
     */
    @JvmStatic
    fun buildClosedPathNodes(
        startX: Float,
        startY: Float,
        verticalLineY: Float,
        closePathX: Float,
        horizontalLineX: Float
    ): List<PathNode> {
        return PathBuilder().apply {
            moveTo(startX, startY)
            horizontalLineToRelative(verticalLineY)
            verticalLineToRelative(closePathX)
            horizontalLineTo(horizontalLineX)
            close()
        }.nodes
    }

    @JvmStatic
    fun buildLineHorizontalPath(
        startX: Float,
        startY: Float,
        lineToRelativeX: Float,
        lineToRelativeY: Float,
        endX: Float
    ): PathBuilder {
        return PathBuilder().apply {
            moveTo(startX, startY)
            lineToRelative(lineToRelativeX, lineToRelativeY)
            horizontalLineTo(endX)
        }
    }

    /**
     * lineTo is absolute but the last step is relative, so endX is an offset from lineToX, not an
     * x coordinate.
     */
    @JvmStatic
    fun buildLinePath(
        startX: Float,
        startY: Float,
        lineToX: Float,
        lineToY: Float,
        endX: Float
    ): PathBuilder {
        return PathBuilder().apply {
            moveTo(startX, startY)
            lineTo(lineToX, lineToY)
            horizontalLineToRelative(endX)
        }
    }

    @JvmStatic
    fun buildHorizontalLinePath(
        startX: Float,
        startY: Float,
        horizontalToX: Float,
        lineToX: Float,
        lineToY: Float
    ): PathBuilder {
        return PathBuilder().apply {
            moveTo(startX, startY)
            horizontalLineTo(horizontalToX)
            lineTo(lineToX, lineToY)
        }
    }

    /**
     * The append methods add segments to a path the caller has already begun and return nothing.
     */
    @JvmStatic
    fun appendHorizontalVerticalLine(
        builder: PathBuilder,
        relativeX: Float,
        lineToY: Float,
        lineToRelativeX: Float,
        lineToRelativeY: Float
    ) {
        builder.apply {
            horizontalLineToRelative(relativeX)
            verticalLineTo(lineToY)
            lineToRelative(lineToRelativeX, lineToRelativeY)
        }
    }

    /**
     * The parameters are used, in order, as an absolute y, a relative x step, an absolute y and an
     * absolute x.
     */
    @JvmStatic
    fun appendVerticalHorizontal(
        builder: PathBuilder,
        startX: Float,
        startY: Float,
        lineToX: Float,
        lineToY: Float
    ) {
        builder.apply {
            verticalLineTo(startX)
            horizontalLineToRelative(startY)
            verticalLineTo(lineToX)
            horizontalLineTo(lineToY)
        }
    }

    @JvmStatic
    fun appendVerticalHorizontalRelative(
        builder: PathBuilder,
        startX: Float,
        startY: Float,
        lineToX: Float
    ) {
        builder.apply {
            verticalLineToRelative(startX)
            horizontalLineTo(startY)
            verticalLineToRelative(lineToX)
        }
    }

    /**
     * close() ends the subpath with a segment back to its most recent moveTo point.
     */
    @JvmStatic
    fun appendLineHorizontalClose(
        builder: PathBuilder,
        startX: Float,
        startY: Float,
        lineToRelativeX: Float
    ) {
        builder.apply {
            lineToRelative(startX, startY)
            horizontalLineToRelative(lineToRelativeX)
            close()
        }
    }

    @JvmStatic
    fun appendLineClose(
        builder: PathBuilder,
        startX: Float,
        startY: Float,
        lineToX: Float,
        lineToY: Float
    ) {
        builder.apply {
            lineToRelative(startX, startY)
            verticalLineTo(lineToX)
            horizontalLineTo(lineToY)
            close()
        }
    }

    /**
     * Counts from the end, so index 1 removes the last element. With size 5 and index 2, the
     * element at position 3 is removed and returned. index must lie between 1 and size.
     */
    @JvmStatic
    fun removeFromEnd(vector: MutableVector<*>, index: Int): Any? {
        return vector.removeAt(vector.size - index)
    }

    /**
     * msg2 goes first to Logger2.debug, and msg1 prefixes the value's text, so "done=" and true
     * log "done=true".
     */
    @JvmStatic
    fun logBoolean(msg1: String, msg2: String, bool: Boolean) {
        Logger2.debug(msg2, msg1 + bool)
    }

    @JvmStatic
    fun logLong(long: Long, msg1: String, msg2: String) {
        Logger2.debug(msg2, msg1 + long)
    }

    /**
     * Returns the aggregateChildKindSet bit set held by the head of the node's NodeChain.
     */
    internal fun getAggregateChildKinds(layoutNode: LayoutNode): Int {
        return layoutNode.nodes.head.aggregateChildKindSet
    }

    /**
     * text is converted to a String first. The result is true only for zero length, so text made
     * only of whitespace counts as not empty.
     */
    @JvmStatic
    fun isTextEmpty(textView: TextView): Boolean {
        return TextUtils.isEmpty(textView.text.toString())
    }

    /**
     * The list is appended through its toString, as in "[a, b]". The builder is returned so
     * callers can keep appending.
     */
    @JvmStatic
    fun buildListMessage(
        prefix: String,
        middle: String,
        suffix: String,
        data: List<*>,
        extra: String
    ): StringBuilder {
        return StringBuilder(prefix).append(middle).append(suffix).append(data).append(extra)
    }

    @JvmStatic
    fun getProviderName(message: String): String {
        val cache = DeviceConfigCache.getInstance()
        return cache.getCurrentKeyOrEmpty()
    }

    /**
     * Appends suffix to the caller's builder, then passes the finished text as addAlgorithm's last
     * argument. It returns a new empty builder for the next name, while the caller's builder keeps
     * the suffix.
     */
    @JvmStatic
    fun registerAlgorithm(
        suffix: String,
        keyword: String,
        builder: StringBuilder,
        value: ASN1ObjectIdentifier,
        provider: ConfigurableProvider
    ): StringBuilder {
        builder.append(suffix)
        provider.addAlgorithm(keyword, value, builder.toString())
        return StringBuilder()
    }

    /**
     * sep is written after the list, not between its items: ("ids=", ";", [1, 2]) gives "ids=[1,
     * 2];".
     */
    @JvmStatic
    fun joinWithList(prefix: String, sep: String, data: List<*>): String {
        return StringBuilder(prefix).append(data).append(sep).toString()
    }

    /**
     * The String named builder is the algorithm key and keyword is the last argument. The returned
     * builder is seeded with name.
     */
    @JvmStatic
    fun registerAlgorithmAndStart(
        provider: ConfigurableProvider,
        builder: String,
        keyword: String,
        name: String,
        value: ASN1ObjectIdentifier
    ): StringBuilder {
        provider.addAlgorithm(builder, value, keyword)
        return StringBuilder().append(name)
    }

    /**
     * Returns every node the builder holds, including those added before this call.
     */
    @JvmStatic
    fun closePathNodes(
        builder: PathBuilder,
        relativeY: Float,
        horizontalX: Float
    ): List<PathNode> {
        return builder.apply {
            verticalLineToRelative(relativeY)
            horizontalLineTo(horizontalX)
            close()
        }.nodes
    }

    /**
     * verticalY is used as a relative y step, verticalRelDy as a relative x step and
     * lastHorizontalX as an absolute y.
     */
    @JvmStatic
    fun closedPathFromBuilder(
        builder: PathBuilder,
        horizontalX: Float,
        verticalY: Float,
        verticalRelDy: Float,
        lastHorizontalX: Float
    ): List<PathNode> {
        builder.apply {
            horizontalLineTo(horizontalX)
            verticalLineToRelative(verticalY)
            horizontalLineToRelative(verticalRelDy)
            verticalLineTo(lastHorizontalX)
            close()
        }
        return builder.nodes
    }
}
