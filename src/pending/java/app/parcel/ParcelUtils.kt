package app.parcel

import android.graphics.Point
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey

import com.google.firebase.FirebaseApp

import app.buffer.BufferedSubscription
import io.ktor.http.parseHeaderValue
import io.reactivex.exceptions.Exceptions
import app.serial.descriptor.AbstractKind
import app.serial.descriptor.CollectionKind
import app.serial.descriptor.SealedKind
import app.disposal.Releasable
import app.drain.DrainState
import ezpm.field.FieldAccessor
import app.field.FieldEnd
import app.field.FieldGroup
import app.field.FieldSequence
import app.field.FieldValue
import app.functional.BooleanCheck
import app.http.HttpContentType
import app.imageload.ImageLoadOptions
import app.serial.model.AlarmPropertyRequest
import app.json.JsonValues
import app.json.ObjectValue
import app.log.Logger2
import app.observers.DrainObserver
import app.placeholder.PlaceholderDrawable
import app.reactive.ApiObserver
import app.select.SelectorParser
import ezpm.serverfiles.ServerFileHelper
import app.shared.SharedStore
import app.streams.StreamSubscriber
import app.subscribers.DownstreamSubscriber
import app.validation.Checks
import app.xml.serializer.SerialNode

import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.DevFunctionAnalysis.Key
import hik.business.os.convergence.component.mvp.HPCRootActivity
import hik.business.os.convergence.component.serverfiles.entity.DomainSource
import hik.business.os.convergence.feature.pridatia.model.BaseAlert
import hik.business.os.convergence.feature.pridatia.model.BaseMessageViewModel
import hik.business.os.convergence.feature.pushmessage.Notifier
import hik.business.os.convergence.feature.pushmessage.NotifyType
import hik.business.os.convergence.feature.site.linkage.select.model.RuleActionSupportDeviceSelectModel
import hik.common.os.hcc.qrcode.entity.Barcode
import hik.hpc.webview.common.BaseActivity

import io.ktor.http.BadContentTypeFormatException
import io.reactivex.exceptions.MissingBackpressureException
import io.reactivex.internal.queue.a

import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Queue
import java.util.TreeMap
import java.util.concurrent.atomic.AtomicLong

import org.jsoup.nodes.Element
import org.jsoup.select.Elements
import org.parceler.NonParcelRepository

/**
 * Returns true once the stream is finished or cancelled, and false when every outstanding request
 * has been met and the queue still holds items; the caller drains again when more demand arrives.
 */
internal fun drainWithRequests(missed: Long, consumer: StreamSubscriber, q: Queue<Any?>, requested: AtomicLong, cancelled: BooleanCheck): Boolean {
    var e = missed
    // the sign bit marks completion and is carried along with the emitted count
    var emitted = e and Long.MIN_VALUE
    while (true) {
        if (emitted != e) {
            val stop = try {
                cancelled.getAsBoolean()
            } catch (ex: Throwable) {
                Exceptions.throwIfFatal(ex)
                true
            }
            if (stop) return true

            // A null poll while demand remains means the queue has run dry, which is treated as
            // the end of the stream.
            val t = q.poll()
            if (t == null) {
                consumer.onComplete()
                return true
            }

            consumer.onNext(t)
            emitted++
        } else {
            val stop = try {
                cancelled.getAsBoolean()
            } catch (ex: Throwable) {
                Exceptions.throwIfFatal(ex)
                true
            }
            if (stop) return true

            if (q.isEmpty()) {
                consumer.onComplete()
                return true
            }

            // A changed requested value means more demand arrived during emission, so the loop
            // keeps going without subtracting anything.
            e = requested.get()
            if (e == emitted) {
                // Subtracts only the count bits, so the completion flag in the sign bit survives.
                // For example, requested 5 with 5 emitted leaves 0, and the method stops.
                e = requested.addAndGet(-(emitted and Long.MAX_VALUE))
                if ((e and Long.MAX_VALUE) == 0L) return false

                emitted = e and Long.MIN_VALUE
            }
        }
    }
}

internal fun AlarmPropertyRequest.putInteger(key: String, value: Int?) {
    put(key, JsonValues.intValue(value))
}

internal fun AlarmPropertyRequest.putString(key: String, value: String?) {
    put(key, JsonValues.stringValue(value))
}

internal fun AlarmPropertyRequest.putObject(key: String, builder: AlarmPropertyRequest.() -> Unit) {
    put(key, ObjectValue(AlarmPropertyRequest().apply(builder).props))
}

internal fun selectElements(query: String, roots: Elements): Elements {
    Checks.notEmpty(query)
    val parsed = SelectorParser.parse(query)
    val result = ArrayList<Element?>()
    val seen = IdentityHashMap<Any?, Boolean>()
    for (root in roots) {
        // only null entries pass; any other element fails the cast
        if (root != null) throw ClassCastException()
        Checks.notNull(parsed)
        Checks.notNull(null)
        for (match in Elements()) {
            if (match != null) throw ClassCastException()
            if (!seen.containsKey(null)) {
                result.add(null)
                seen[null] = true
            }
        }
    }
    return Elements(result)
}

/**
 * Splits on '&' and only the first '='. For example, "a=1&b&=x&c=2=3" gives a→1, b→"", and
 * c→"2=3", and the entry with an empty name is dropped. A later duplicate name replaces an earlier
 * one.
 */
fun parseQueryParameters(uri: Uri): Map<String, String> {
    val query = uri.encodedQuery ?: return Collections.emptyMap()
    val params = LinkedHashMap<String, String>()
    var start = 0
    do {
        var end = query.indexOf('&', start)
        if (end == -1) {
            end = query.length
        }
        var separator = query.indexOf('=', start)
        if (separator > end || separator == -1) {
            separator = end
        }
        val name = query.substring(start, separator)
        if (!TextUtils.isEmpty(name)) {
            val value = if (separator == end) "" else query.substring(separator + 1, end)
            params[Uri.decode(name)] = Uri.decode(value)
        }
        // A trailing '&' ends the loop, because start then equals the length.
        start = end + 1
    } while (start < query.length)
    return Collections.unmodifiableMap(params)
}

/**
 * Copies the list, so later changes to the source do not show through.
 */
internal fun <T> unmodifiableListCopy(list: List<T>): List<T> = when (list.size) {
    0 -> emptyList()
    1 -> Collections.singletonList(list.first())
    else -> Collections.unmodifiableList(ArrayList(list))
}

internal fun <K, V> unmodifiableMapCopy(map: Map<K, V>): Map<K, V> = when (map.size) {
    0 -> emptyMap()
    1 -> {
        val e = map.entries.first()
        Collections.singletonMap(e.key, e.value)
    }
    else -> Collections.unmodifiableMap(LinkedHashMap(map))
}

internal fun buildLogoRequest(manager: RequestManager, source: DomainSource, view: View): RequestBuilder<Drawable> {
    val context = view.context
    // Throws if the logo drawable cannot be resolved.
    val logo = checkNotNull(AppCompatResources.getDrawable(context, R.drawable.logo_hikvision_white))
    val placeholder = PlaceholderDrawable(ContextCompat.getColor(context, R.color.placeholder_background_color), logo)
    val options = RequestOptions().placeholder(placeholder).error(placeholder).dontAnimate()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).signature(ObjectKey(source.version))
    return manager.load(source.fullUrl).apply(options).also {
        // If the country-specific image fails, the universal URL is tried with the same options.
        // Otherwise the placeholder is shown.
        if (source.isDiffForCountry) {
            it.error(manager.load(source.universalUrl).apply(options))
        }
    }
}

// Parcel fields are written as a header (id | size << 16, or id | 0xffff0000 followed by the length) and the payload.

fun writeBundle(id: Int, bundle: Bundle?, parcel: Parcel) {
    if (bundle == null) return
    val start = beginHeader(parcel, id)
    parcel.writeBundle(bundle)
    finishHeader(parcel, start)
}

fun writeByteArray(parcel: Parcel, id: Int, bytes: ByteArray?) {
    if (bytes == null) return
    val start = beginHeader(parcel, id)
    parcel.writeByteArray(bytes)
    finishHeader(parcel, start)
}

fun writeFloatArray(parcel: Parcel, values: FloatArray?) {
    if (values == null) return
    // The header id is always 1 here, whatever field the caller means.
    val start = beginHeader(parcel, 1)
    parcel.writeFloatArray(values)
    finishHeader(parcel, start)
}

/**
 * Fixed 4-byte payload, so the short header form is enough. A null value writes nothing, and the
 * field is absent.
 */
fun writeFloatObject(parcel: Parcel, id: Int, value: Float?) {
    if (value == null) return
    writeHeader(parcel, id, 4)
    parcel.writeFloat(value)
}

fun writeBinder(parcel: Parcel, id: Int, binder: IBinder?) {
    if (binder == null) return
    val start = beginHeader(parcel, id)
    parcel.writeStrongBinder(binder)
    finishHeader(parcel, start)
}

fun writeIntArray(parcel: Parcel, id: Int, values: IntArray?) {
    if (values == null) return
    val start = beginHeader(parcel, id)
    parcel.writeIntArray(values)
    finishHeader(parcel, start)
}

fun writeLongObject(parcel: Parcel, id: Int, value: Long?) {
    if (value == null) return
    writeHeader(parcel, id, 8)
    parcel.writeLong(value)
}

fun writeParcelable(parcel: Parcel, id: Int, value: Parcelable?, flags: Int) {
    if (value == null) return
    val start = beginHeader(parcel, id)
    value.writeToParcel(parcel, flags)
    finishHeader(parcel, start)
}

fun writeString(parcel: Parcel, value: String?, id: Int) {
    if (value == null) return
    val start = beginHeader(parcel, id)
    parcel.writeString(value)
    finishHeader(parcel, start)
}

fun writeStringArray(parcel: Parcel, id: Int, values: Array<String?>?) {
    if (values == null) return
    val start = beginHeader(parcel, id)
    parcel.writeStringArray(values)
    finishHeader(parcel, start)
}

fun writeStringList(parcel: Parcel, id: Int, values: List<String?>?) {
    if (values == null) return
    val start = beginHeader(parcel, id)
    parcel.writeStringList(values)
    finishHeader(parcel, start)
}

fun writeTypedArray(parcel: Parcel, id: Int, values: Array<out Parcelable?>?, flags: Int) {
    if (values == null) return
    val start = beginHeader(parcel, id)
    val length = values.size
    parcel.writeInt(length)
    for (index in 0 until length) {
        val item = values[index]
        if (item == null) {
            parcel.writeInt(0)
        } else {
            // Each present item is written as a length followed by its bytes. The 1 is a
            // placeholder that is overwritten with the item's byte count, and a null item is just
            // a 0.
            val sizePosition = parcel.dataPosition()
            parcel.writeInt(1)
            val itemStart = parcel.dataPosition()
            item.writeToParcel(parcel, flags)
            val itemEnd = parcel.dataPosition()
            parcel.setDataPosition(sizePosition)
            parcel.writeInt(itemEnd - itemStart)
            parcel.setDataPosition(itemEnd)
        }
    }
    finishHeader(parcel, start)
}

fun writeTypedList(parcel: Parcel, id: Int, values: List<Parcelable?>?) {
    if (values == null) return
    val start = beginHeader(parcel, id)
    val size = values.size
    parcel.writeInt(size)
    for (index in 0 until size) {
        val item = values[index]
        if (item == null) {
            parcel.writeInt(0)
        } else {
            val sizePosition = parcel.dataPosition()
            parcel.writeInt(1)
            val itemStart = parcel.dataPosition()
            item.writeToParcel(parcel, 0)
            val itemEnd = parcel.dataPosition()
            parcel.setDataPosition(sizePosition)
            parcel.writeInt(itemEnd - itemStart)
            parcel.setDataPosition(itemEnd)
        }
    }
    finishHeader(parcel, start)
}

/**
 * Maps 0..13 to index + 1, and every other index maps to 0.
 */
fun mapTypeIndex(index: Int): Int = when (index) {
    0 -> 1
    1 -> 2
    2 -> 3
    3 -> 4
    4 -> 5
    5 -> 6
    6 -> 7
    7 -> 8
    8 -> 9
    9 -> 10
    10 -> 11
    11 -> 12
    12 -> 13
    13 -> 14
    else -> 0
}

/**
 * Writes the id with all upper bits set, then a zero length placeholder. It returns the position
 * right after the placeholder, where the payload starts.
 */
fun beginHeader(parcel: Parcel, id: Int): Int {
    parcel.writeInt(id or 0xffff0000.toInt())
    parcel.writeInt(0)
    return parcel.dataPosition()
}

/**
 * Seeks back 4 bytes to the placeholder and overwrites it with the payload length. For example, if
 * the payload starts at 108 and ends at 128, 20 is written at 104 and the position goes back to
 * 128.
 */
fun finishHeader(parcel: Parcel, start: Int) {
    val end = parcel.dataPosition()
    parcel.setDataPosition(start - 4)
    parcel.writeInt(end - start)
    parcel.setDataPosition(end)
}

/**
 * Short form for fixed-size values, with no length word. The size sits in the upper 16 bits, so
 * the id must fit in the lower 16. For example, id 3 and size 8 give 0x00080003.
 */
fun writeHeader(parcel: Parcel, id: Int, size: Int) {
    parcel.writeInt(id or (size shl 16))
}

internal fun MutableList<Any?>.push(value: FieldAccessor?) {
    when (value) {
        is FieldValue -> add(value.value)
        is FieldGroup -> for (item in value.items) push(item as FieldAccessor)
        is FieldEnd -> return
        is kotlinx.datetime.internal.format.c -> push(value.a)
        is FieldSequence -> {
            push(value.first)
            for (item in value.rest) push(item as FieldAccessor)
        }
        is kotlinx.datetime.internal.format.b -> push(value.b)
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Cancellation wins over everything and discards queued items. An error is delivered at once even
 * if items remain, while completion waits for an empty queue.
 */
internal fun checkTerminated(d: Boolean, empty: Boolean, ao: ApiObserver, queue: a<Any?>, dup: Releasable?, bridger: DrainState): Boolean {
    if (bridger.cancelled) {
        queue.clear()
        dup!!.dispose()
        return true
    }

    if (d) {
        val ex = bridger.error
        if (ex != null) {
            queue.clear()
            dup?.dispose()
            ao.onError(ex)
            return true
        } else if (empty) {
            dup?.dispose()
            ao.onComplete()
            return true
        }
    }

    return false
}

val String?.quoted: String
    get() {
        if (isNullOrEmpty()) return ""
        val last = length - 1
        // Already-quoted text is returned as is, and anything else gets wrapped. For example, abc
        // becomes "abc". A lone '"' counts as quoted, since its first and last characters are the
        // same quote.
        return if (last >= 0 && (this[0] != '"' || this[last] != '"')) "\"$this\"" else this
    }

fun Map<String, Any?>.parse(notify: Notifier) {
    // parse message
    var msg : BaseMessageViewModel? = null
    try {
        // A missing aps or alert map gives an empty title and body rather than failing. The type
        // is always the points-expiration one.
        val aps = get("aps") as? Map<String, Any?>
        val alert = aps?.get("alert") as? Map<String, Any?>
        val baseAlert = alert?.run {
            BaseAlert(get("title") as? String ?: "", get("body") as? String ?: "")
        } ?: BaseAlert("", "")
        val message = BaseMessageViewModel()
        message.type = NotifyType.POINTS_EXPIRATION.type
        message.alert = baseAlert
        msg = message
    } catch (ex: Exception) {
        // When parsing fails, the error is logged and no notification is sent.
        Logger2.error("PushMessageParserKt", ex.toString())
    }

    // notify user
    if(msg == null) return
    notify.notifyMessage(msg, NotifyType.POINTS_EXPIRATION.type)
}

fun BaseActivity.dpToPx(value: Float): Int {
    // Adding 0.5 rounds positive values to the nearest pixel. For example, 10 at density 2.625
    // gives 26.25 + 0.5, which becomes 26.
    return (value * resources.displayMetrics.density + 0.5f).toInt()
}

internal fun drainBoundedQueue(queue: a<Any?>, ao: DrainObserver, dup: Releasable?, bridger: DrainState) {
    var wip = 1

    while (true) {
        val d = bridger.done
        val empty = queue.isEmpty()

        if (checkTerminated(d, empty, ao, queue, dup, bridger)) return

        while (true) {
            val innerD = bridger.done
            val t = queue.poll()
            val innerEmpty = t == null
            if (checkTerminated(innerD, innerEmpty, ao, queue, dup, bridger)) return
            if (innerEmpty) {
                // Subtracts the missed count already handled. A nonzero result means more work was
                // signalled during the drain, so the outer loop checks termination again.
                wip = bridger.wip.addAndGet(-wip)
                if (wip == 0) return
                break
            }
            bridger.emit(ao, t!!)
        }
    }
}

internal fun drainLimitedQueue(queue: a<Any?>, consumer: DownstreamSubscriber, upstream: Releasable?, bs: BufferedSubscription) {
    var wip = 1
    while (true) {
        val d = bs.done
        // The item is polled before the cancel check, so an item taken just as cancellation lands
        // is dropped.
        val item = queue.poll()
        val empty = item == null
        if (bs.cancelled) {
            queue.clear()
            break
        }

        if (d) {
            val ex = bs.error
            if (ex != null) {
                queue.clear()
                consumer.onError(ex)
                break
            } else if (empty) {
                consumer.onComplete()
                break
            }
        }

        if (empty) {
            wip = bs.wip.addAndGet(-wip)
            if (wip == 0) return
            continue
        }

        val r = bs.requested.get()

        // No outstanding request means the item cannot be delivered. This is reported as a
        // backpressure error instead of being buffered.
        if (r != 0L) {
            // A request of Long.MAX_VALUE means unbounded demand, so nothing is counted as
            // produced.
            if (bs.tryOnNext(consumer, item) && r != Long.MAX_VALUE) {
                bs.addProduced(1L)
            }
        } else {
            queue.clear()
            upstream?.dispose()
            consumer.onError(MissingBackpressureException("Could not emit value due to lack of requests."))
            return
        }
    }
    upstream?.dispose()
}

internal fun collectFieldNames(node: SerialNode, fieldNames: HashSet<String>) {
    val kind = node.descriptor?.kind
    // For these kinds, the parent descriptor's names are collected first, and then this node's own
    // values are added.
    if (kind == SealedKind || kind == AbstractKind || kind is CollectionKind) {
        node.descriptor?.parent?.let { collectFieldNames(it, fieldNames) }
    }

    fieldNames.addAll(node.collectionValues)
}

fun reportScanResults(barcodes: List<Barcode>?) {
    if (barcodes.isNullOrEmpty()) return
    // For example, three barcodes with two of them two-dimensional are logged as "qr:2,bar:1".
    val qrCount = barcodes.count { it.isTwoD }
    val barCount = barcodes.size - qrCount
    FlurryReporter.logEvent(
        "dev_function_analyze_event",
        hashMapOf(Key.SCAN_RESULTS.key to "qr:$qrCount,bar:$barCount")
    )
}

fun formatStackTrace(elements: Array<StackTraceElement>): String {
    val builder = StringBuilder()
    // Each frame becomes its own line prefixed with "    at ". An empty array gives "".
    for (element in elements) {
        builder.append("    at ")
        builder.append(element.toString())
        builder.append("\n")
    }
    return builder.toString()
}

fun firebaseApp(): FirebaseApp = FirebaseApp.getInstance()

fun getSharedStore(): SharedStore = SharedStore.lazyInstance.value

fun BaseActivity.getNavigationBarHeight(): Int  {
    // A zero identifier means the platform has no such resource, and the height is then 0.
    if(resources.getIdentifier("config_showNavigationBar", "bool", "android") == 0) return 0
    val redId = resources.getIdentifier("navigation_bar_height", "dimen","android")
    return resources.getDimensionPixelSize(redId)
}

fun sha256Hex(text: String): String? {
    return try {
        val digest = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charset.defaultCharset()))
        val builder = StringBuilder()
        for (b in digest) {
            val hex = Integer.toHexString(b.toInt() and 0xff)
            // Pads single-digit bytes so each byte gives exactly two characters. For example, 0x0a
            // becomes "0a", and the result is always 64 characters.
            if (hex.length == 1) {
                builder.append('0')
            }
            builder.append(hex)
        }
        builder.toString()
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
        null
    }
}

fun BaseActivity.getRealScreenHeight(): Int {
    val manager = getSystemService("window") as WindowManager
    val point = Point()
    // The real size includes system decorations, which the plain display size leaves out.
    manager.defaultDisplay.getRealSize(point)
    return point.y
}

fun isNullOrEmptyString(text: String?): Boolean = text == null || text.length == 0

// Every character must encode to a single byte other than the euro sign, or to a GB2312 symbol or hanzi.
fun isGb2312Text(text: String?): Boolean {
    if (TextUtils.isEmpty(text)) return true
    var result = false
    for (ch in text!!.toCharArray()) {
        val bytes = try {
            ("" + ch).toByteArray(Charset.forName("GB2312"))
        } catch (e: UnsupportedCharsetException) {
            e.printStackTrace()
            // If the platform lacks the charset, the text is rejected.
            return false
        }
        if (bytes.size == 1) {
            result = ch != '\u20ac'
        } else if (bytes.size != 2) {
            result = false
        } else {
            val lead = bytes[0].toInt() and 0xff
            val trail = bytes[1].toInt() and 0xff
            if (lead in 161..169) {
                result = when (lead) {
                    161 -> trail in 162..254
                    162 -> trail in 177..226 || trail in 229..238 || trail in 241..252
                    163 -> trail in 161..254
                    164 -> trail in 161..243
                    165 -> trail in 161..246
                    166 -> trail in 161..184 || trail in 193..216
                    167 -> trail in 161..193 || trail in 209..241
                    168 -> trail in 161..186 || trail in 197..233
                    169 -> trail in 164..239
                    else -> false
                }
            } else if (lead in 176..191) {
                result = isGb2312Byte(trail)
            } else if (lead in 192..207) {
                result = isGb2312Byte(trail)
            } else if (lead < 208 || lead > 223) {
                if (lead in 224..239) {
                    result = isGb2312Byte(trail)
                } else if (lead in 240..247) {
                    result = isGb2312Byte(trail)
                }
            } else {
                result = if (lead == 215) trail in 161..249 else trail in 161..254
            }
        }
        // Stops at the first character that fails, and empty text counts as valid.
        if (!result) {
            return result
        }
    }
    return result
}

fun isGb2312Byte(value: Int): Boolean = value in 161..254

internal fun loadLogoInto(manager: RequestManager, source: DomainSource, view: ImageView, options: ImageLoadOptions?) {
    buildLogoRequest(manager, source, view).into(view)
}

internal fun ImageView.bindLogoToActivity(fileName: String, activity: HPCRootActivity) {
    ServerFileHelper.loadFile(fileName).observe(activity)  {
        loadLogoInto(Glide.with(activity), it, this, null)
    }
}

internal fun ImageView.bindLogoToComponent(fileName: String, activity: ComponentActivity, options: ImageLoadOptions?) {
    ServerFileHelper.loadFile(fileName).observe(activity)  {
        loadLogoInto(Glide.with(activity), it, this, options)
    }
}

internal fun ImageView.bindLogoToFragment(fileName: String, fragment: DialogFragment) {
    ServerFileHelper.loadFile(fileName).observe(fragment.viewLifecycleOwner)  {
        loadLogoInto(Glide.with(fragment), it, this, null)
    }
}

fun getDeviceIdOrEmpty(model: RuleActionSupportDeviceSelectModel?): String {
    return model?.deviceId ?: ""
}

fun parseContentType(value: String): HttpContentType {
    if (value.isBlank()) return HttpContentType.ANY

    // When the header holds several comma-separated values, only the last one is used.
    val header = parseHeaderValue(value).last()
    val parts = header.value
    val params = header.params
    val slash = parts.indexOf('/')
    if (slash == -1) {
        if (parts.trim() == "*") return HttpContentType.ANY
        throw BadContentTypeFormatException(value)
    }

    val type = parts.take(slash).trim()
    if (type.isEmpty()) {
        throw BadContentTypeFormatException(value)
    }

    val subtype = parts.substring(slash + 1).trim()
    // For example, "text/html; charset=utf-8" gives type text and subtype html. "/html", "text/",
    // "a/b/c" and "te xt/html" are rejected.
    if (type.contains(' ') || subtype.contains(' ')) {
        throw BadContentTypeFormatException(value)
    }
    if (subtype.isEmpty() || subtype.contains('/')) {
        throw BadContentTypeFormatException(value)
    }

    return HttpContentType(type, subtype, params)
}

// Writes and reads maps as wrapped key/value parcelables; type selects the map implementation.
class ParcelUtils(@JvmField val type: Int) : ParcelWriter {

    /**
     * Layout is the entry count (-1 for a null map) and then alternating key and value
     * parcelables. The written form never depends on type.
     */
    override fun write(value: Any?, parcel: Parcel) {
        val map = value as Map<*, *>?
        if (map == null) {
            parcel.writeInt(-1)
            return
        }
        parcel.writeInt(map.size)
        for ((key, entryValue) in map) {
            when (type) {
                0 -> parcel.writeParcelable(ParcelWrapper.wrap(key), 0)
                1 -> parcel.writeParcelable(ParcelWrapper.wrap(key), 0)
                else -> parcel.writeParcelable(ParcelWrapper.wrap(key), 0)
            }
            when (type) {
                0 -> parcel.writeParcelable(ParcelWrapper.wrap(entryValue), 0)
                1 -> parcel.writeParcelable(ParcelWrapper.wrap(entryValue), 0)
                else -> parcel.writeParcelable(ParcelWrapper.wrap(entryValue), 0)
            }
        }
    }

    fun read(parcel: Parcel): Any? {
        val size = parcel.readInt()
        if (size == -1) {
            return null
        }
        // Type only picks the map built on read. 0 keeps insertion order, 1 has no order, and
        // anything else builds a TreeMap, which needs mutually comparable keys.
        val map: MutableMap<Any?, Any?> = when (type) {
            0 -> LinkedHashMap()
            1 -> HashMap()
            else -> TreeMap()
        }
        val loader = NonParcelRepository.MapParcelable::class.java.classLoader
        for (index in 0 until size) {
            val key = when (type) {
                0 -> ParcelWrapper.unwrap(parcel.readParcelable<Parcelable>(loader))
                1 -> ParcelWrapper.unwrap(parcel.readParcelable<Parcelable>(loader))
                else -> ParcelWrapper.unwrap(parcel.readParcelable<Parcelable>(loader))
            }
            val value = when (type) {
                0 -> ParcelWrapper.unwrap(parcel.readParcelable<Parcelable>(loader))
                1 -> ParcelWrapper.unwrap(parcel.readParcelable<Parcelable>(loader))
                else -> ParcelWrapper.unwrap(parcel.readParcelable<Parcelable>(loader))
            }
            map[key] = value
        }
        return map
    }
}
