/*
 * Gathers static helpers shared by Kotlin and Java callers: extensions that append line, move and
 * close commands to a Compose vector PathBuilder, StringBuilder routines that also register names
 * on a Bouncy Castle ConfigurableProvider, Rx error observables carrying APIException, and a few
 * small checks. The object holds no fields, so every helper works only on what it is handed or
 * reads. The path helpers depend on call order, because each command continues from the current
 * point left by the one before it.
 */
package ezpm.builder

import android.os.Looper
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.sqlite.throwSQLiteException
import com.cydalin.stream.core.PlayCore
import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.pm.business.hppfoundation.error.APIException
import io.reactivex.Observable
import java.util.HashMap
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider

/**
 * Small shared helpers called from many classes: path steps, string building, error results.
 */
object Helpers {
    /**
     * Draws a step with a relative horizontal run, an absolute vertical to y, an absolute
     * horizontal to x, then a relative vertical; from current point (10,5) with dx1=4, y=8, x=20,
     * dy=-2 the pen visits (14,5), (14,8), (20,8) and (20,6).
     */
    @JvmStatic
    fun PathBuilder.drawStepRelAbs(dx1: Float, y: Float, x: Float, dy: Float) {
        horizontalLineToRelative(dx1)
        verticalLineTo(y)
        horizontalLineTo(x)
        verticalLineToRelative(dy)
    }

    /**
     * The same four strokes as drawStepRelAbs but with a relative second horizontal: from (0,0)
     * with dx1=3, y=6, dx2=2, dy=1 the pen passes (3,0), (3,6), (5,6) and ends at (5,7).
     */
    @JvmStatic
    fun PathBuilder.drawStepRelRel(dx1: Float, y: Float, dx2: Float, dy: Float) {
        horizontalLineToRelative(dx1)
        verticalLineTo(y)
        horizontalLineToRelative(dx2)
        verticalLineToRelative(dy)
    }

    /**
     * close() joins the last point back to where the current subpath began, so the shape is closed
     * even when (x+dx, y2) is not that start.
     */
    @JvmStatic
    fun PathBuilder.closedStepAbsRel(x: Float, y1: Float, dx: Float, y2: Float) {
        horizontalLineTo(x)
        verticalLineTo(y1)
        horizontalLineToRelative(dx)
        verticalLineTo(y2)
        close()
    }

    @JvmStatic
    fun PathBuilder.drawStepAbsAbs(x1: Float, y: Float, x2: Float, dy: Float) {
        horizontalLineTo(x1)
        verticalLineTo(y)
        horizontalLineTo(x2)
        verticalLineToRelative(dy)
    }

    /**
     * Adds count to the device's sub-device figure, so count 3 and subDevices 2 give 5.
     */
    @JvmStatic
    fun addSubDeviceCount(count: Long, device: AlarmDevice): Long {
        return device.mainDomainRevisions.subDevices + count
    }

    /**
     * The returned Observable emits no items and signals onError to each subscriber with an
     * APIException built from code and message.
     */
    @JvmStatic
    fun <T> errorResult(
        code: String,
        message: String
    ): Observable<T> = Observable.error(APIException(code, message))

    /**
     * The same as errorResult, under the name its Java callers use.
     */
    @JvmStatic
    fun <T> errorObservable(code: String, message: String): Observable<T> = errorResult(code, message)

    /**
     * Returns the whole builder text, not only the message; StringBuilder appends a null message
     * as the text null.
     */
    @JvmStatic
    fun appendMessage(error: Exception, builder: StringBuilder): String {
        builder.append(error.message)
        return builder.toString()
    }

    /**
     * The value goes in before the suffix despite the parameter order, so a builder holding w=
     * with suffix dp and value 1.5 returns w=1.5dp.
     */
    @JvmStatic
    fun StringBuilder.appendBuildString(suffix: String, value: Float): String {
        append(value)
        append(suffix)
        return toString()
    }

    /**
     * Registration and result are independent: the provider gets key mapped to value, and the
     * caller gets prefix and suffix joined.
     */
    @JvmStatic
    fun addAlgorithmAndConcat(
        provider: ConfigurableProvider,
        key: String,
        value: String,
        prefix: String,
        suffix: String
    ): String {
        provider.addAlgorithm(key, value)
        return prefix + suffix
    }

    /**
     * The key is the builder's earlier text plus the oid's text; the passed builder keeps that
     * key, while the caller continues with the returned new builder seeded with nextStart, one
     * builder per key.
     */
    @JvmStatic
    fun addOidKeyedAlgorithm(
        value: String,
        nextStart: String,
        builder: StringBuilder,
        oid: ASN1ObjectIdentifier,
        provider: ConfigurableProvider
    ): StringBuilder {
        builder.append(oid)
        provider.addAlgorithm(builder.toString(), value)
        return StringBuilder().append(nextStart)
    }

    /**
     * The value registered under key is the receiver's earlier text plus first and second, and the
     * returned empty builder lets the caller start the next value afresh.
     */
    @JvmStatic
    fun StringBuilder.addTwoPartAlgorithm(
        first: String,
        second: String,
        provider: ConfigurableProvider,
        key: String
    ): StringBuilder {
        append(first)
        append(second)
        provider.addAlgorithm(key, toString())
        return StringBuilder()
    }

    /**
     * Like addTwoPartAlgorithm with a single part, except the fresh builder comes back already
     * holding nextStart.
     */
    @JvmStatic
    fun StringBuilder.addAlgorithmAndRestart(
        part: String,
        provider: ConfigurableProvider,
        key: String,
        nextStart: String
    ): StringBuilder {
        append(part)
        provider.addAlgorithm(key, toString())
        return StringBuilder().append(nextStart)
    }

    /**
     * The returned list is the builder's whole node list, so it also holds every command added
     * before this call.
     */
    @JvmStatic
    fun PathBuilder.closedRelativeLineNodes(dx: Float, x: Float, y: Float): List<PathNode> {
        horizontalLineToRelative(dx)
        lineTo(x, y)
        close()
        return nodes
    }

    /**
     * Always throws, through throwSQLiteException; the Nothing type lets callers use it where an
     * expression is needed.
     */
    @JvmStatic
    fun raiseSQLiteException(code: Int, message: String): Nothing {
        throwSQLiteException(code, message)
    }

    /**
     * If both keys are equal the second put overwrites the first, leaving secondValue under that
     * key.
     */
    @JvmStatic
    fun putTwoEntries(firstValue: Int, map: HashMap<String, Int>, firstKey: String, secondValue: Int, secondKey: String) {
        map.put(firstKey, firstValue)
        map.put(secondKey, secondValue)
    }

    /**
     * close() ends the current subpath and moveTo starts a new one at (x, y), so the horizontal
     * line is not joined to the shape just closed.
     */
    @JvmStatic
    fun PathBuilder.closeAndMoveHorizontal(x: Float, y: Float, x2: Float) {
        close()
        moveTo(x, y)
        horizontalLineTo(x2)
    }

    @JvmStatic
    fun PathBuilder.closeAndMoveVerticalHorizontal(x: Float, y: Float, y2: Float, x2: Float) {
        close()
        moveTo(x, y)
        verticalLineTo(y2)
        horizontalLineTo(x2)
    }

    /**
     * The suppression lets this code read deviceSerial past Kotlin's visibility check; the
     * separator is appended right after the serial.
     */
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @JvmStatic
    fun appendDeviceSerial(core: PlayCore, builder: StringBuilder, separator: Char) {
        builder.append(core.deviceSerial)
        builder.append(separator)
    }

    @JvmStatic
    fun appendCoreHash(core: PlayCore, builder: StringBuilder, suffix: String) {
        builder.append(core.coreHashCode)
        builder.append(suffix)
    }

    /**
     * With prefix [, value 42 and suffix ] the builder gains [42].
     */
    @JvmStatic
    fun StringBuilder.appendAroundLong(prefix: String, value: Long, suffix: String) {
        append(prefix)
        append(value)
        append(suffix)
    }

    @JvmStatic
    fun StringBuilder.appendFour(first: String, second: String, third: String, fourth: String) {
        append(first)
        append(second)
        append(third)
        append(fourth)
    }

    /**
     * The same as appendFour, under the name its Java callers use.
     */
    @JvmStatic
    fun appendFourStrings(builder: StringBuilder, first: String, second: String, third: String, fourth: String) {
        builder.appendFour(first, second, third, fourth)
    }

    /**
     * A new builder holding the five parts in order.
     */
    @JvmStatic
    fun startBuilder(first: String, second: String, third: String, fourth: String, fifth: String): StringBuilder {
        val builder = StringBuilder()
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
        builder.append(fifth)
        return builder
    }

    /**
     * Unlike addTwoPartAlgorithm this keeps using the receiver, so a later append extends the text
     * just registered.
     */
    @JvmStatic
    fun StringBuilder.appendTwoAndAddAlgorithm(
        first: String,
        second: String,
        provider: ConfigurableProvider,
        key: String
    ) {
        append(first)
        append(second)
        provider.addAlgorithm(key, toString())
    }

    @JvmStatic
    fun StringBuilder.appendAndAddAlgorithm(part: String, provider: ConfigurableProvider, key: String) {
        append(part)
        provider.addAlgorithm(key, toString())
    }

    /**
     * Passes key, oid and the joined prefix and suffix to the provider's addAlgorithm overload
     * that takes an object identifier.
     */
    @JvmStatic
    fun addOidAlgorithm(
        provider: ConfigurableProvider,
        prefix: String,
        suffix: String,
        key: String,
        oid: ASN1ObjectIdentifier
    ) {
        provider.addAlgorithm(key, oid, prefix + suffix)
    }

    /**
     * True only for the very Thread object the main Looper runs on; Thread does not override
     * equals, so this compares identity.
     */
    @JvmStatic
    fun isMainThread(
        thread: Thread,
    ): Boolean {
        val mainLooper = Looper.getMainLooper()
        return thread == mainLooper.thread
    }

    @JvmStatic
    fun PathBuilder.closeAndMoveVertical(x: Float, y: Float, y2: Float) {
        close()
        moveTo(x, y)
        verticalLineTo(y2)
    }

    /**
     * From (0,0) with dy=4, dx=3, x=0, y=2 the pen goes to (0,4), (3,4) and (0,2), then close()
     * draws back to the subpath start.
     */
    @JvmStatic
    fun PathBuilder.verticalHorizontalLineClose(dy: Float, dx: Float, x: Float, y: Float) {
        verticalLineToRelative(dy)
        horizontalLineToRelative(dx)
        lineTo(x, y)
        close()
    }

    /**
     * When the subpath began at the current point this forms a triangle: from (0,0) with x1=10,
     * x2=5, y=8 the edges run to (10,0), (5,8) and back.
     */
    @JvmStatic
    fun PathBuilder.horizontalLineClose(x1: Float, x2: Float, y: Float) {
        horizontalLineTo(x1)
        lineTo(x2, y)
        close()
    }

    @JvmStatic
    fun PathBuilder.drawRelativeStepAbsAbs(x1: Float, dy1: Float, x2: Float, dy2: Float) {
        horizontalLineTo(x1)
        verticalLineToRelative(dy1)
        horizontalLineTo(x2)
        verticalLineToRelative(dy2)
    }

    /**
     * It ends without close(), so the subpath stays open for further commands.
     */
    @JvmStatic
    fun PathBuilder.verticalRelHorizontalVertical(dy: Float, x: Float, y: Float) {
        verticalLineToRelative(dy)
        horizontalLineTo(x)
        verticalLineTo(y)
    }
}
