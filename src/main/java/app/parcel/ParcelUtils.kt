/*
 * Collects standalone helpers for parsing URI queries and push payloads, making read-only
 * collection copies, hashing, GB2312 text checks, screen measurements and server-provided logo
 * loading. The logo path starts in the bindLogoTo functions, which observe
 * ServerFileHelper.loadFile for a lifecycle owner. Each emitted DomainSource is passed to
 * loadLogoInto, which builds the request through buildLogoRequest and starts it into the
 * ImageView. The other helpers keep no state of their own; getSharedStore and firebaseApp only
 * return process-wide instances.
 */
@file:JvmName("ParcelUtils")

package app.parcel

import android.graphics.Point
import android.graphics.drawable.Drawable
import android.net.Uri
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

// The logo loads' options are Glide's (every caller passes null; the load applies none).
import app.log.Logger2
import app.placeholder.PlaceholderDrawable
import ezpm.serverfiles.ServerFileHelper
import app.shared.SharedStore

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


import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Collections


// drainWithRequests, checkTerminated, drainBoundedQueue and drainLimitedQueue: RxJava 2's QueueDrainHelper, copied here by the shrinker; nothing in the program calls them.

// putInteger / putString / putObject: kotlinx-serialization's JsonObjectBuilder put / putJsonObject, copied here by the shrinker; nothing in the program calls them.

// selectElements: jsoup's Selector.select, copied here by the shrinker; nothing in the program calls it.

fun parseQueryParameters(uri: Uri): Map<String, String> {
    // Walks the raw encoded query one '&'-separated pair at a time and decodes names and values
    // only after splitting, so an encoded '&' or '=' cannot break a pair; for "a=1&b&=x&c=%20" the
    // result is a="1", b="", c=" ", and "=x" is dropped for its empty name.
    val query = uri.encodedQuery ?: return Collections.emptyMap()
    val params = LinkedHashMap<String, String>()
    var start = 0
    do {
        var end = query.indexOf('&', start)
        if (end == -1) {
            end = query.length
        }
        // An '=' found past the current '&' belongs to a later pair, so the separator falls back
        // to the pair's end and the value becomes empty.
        var separator = query.indexOf('=', start)
        if (separator > end || separator == -1) {
            separator = end
        }
        val name = query.substring(start, separator)
        if (!TextUtils.isEmpty(name)) {
            val value = if (separator == end) "" else query.substring(separator + 1, end)
            // A repeated name overwrites the earlier value, while the LinkedHashMap keeps the
            // order in which names first appeared.
            params[Uri.decode(name)] = Uri.decode(value)
        }
        start = end + 1
    } while (start < query.length)
    return Collections.unmodifiableMap(params)
}

/**
 * Copies before wrapping, so later changes to the caller's list never show through the returned
 * read-only view.
 */
internal fun <T> unmodifiableListCopy(list: List<T>): List<T> = when (list.size) {
    0 -> emptyList()
    1 -> Collections.singletonList(list.first())
    else -> Collections.unmodifiableList(ArrayList(list))
}

/**
 * Copies into a LinkedHashMap for the same reason as the list copy, keeping the source map's
 * iteration order.
 */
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
    // Throws IllegalStateException when the logo drawable cannot be resolved.
    val logo = checkNotNull(AppCompatResources.getDrawable(context, R.drawable.logo_hikvision_white))
    val placeholder = PlaceholderDrawable(ContextCompat.getColor(context, R.color.placeholder_background_color), logo)
    // The same placeholder drawable covers both loading and failure, and keying the cache on
    // source.version makes a new version bypass the cached copy.
    val options = RequestOptions().placeholder(placeholder).error(placeholder).dontAnimate()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE).signature(ObjectKey(source.version))
    return manager.load(source.getFullUrl()).apply(options).also {
        // For country-specific sources, a failed load of the full URL falls back to the universal
        // URL with the same options, and only that second failure shows the placeholder.
        if (source.isDiffForCountry) {
            it.error(manager.load(source.getUniversalUrl()).apply(options))
        }
    }
}

// writeBundle ... writeTypedList, beginHeader, finishHeader and writeHeader: GMS SafeParcelWriter, copied here by the shrinker; nothing in the program calls them.

fun mapTypeIndex(index: Int): Int = when (index) {
    // Shifts 0..13 up by one (for example, 4 becomes 5), and every other input, negative numbers
    // included, maps to 0.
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

// MutableList.push(FieldAccessor): kotlinx-datetime's own format-structure walk, copied here by the shrinker; nothing in the program calls it.

val String?.quoted: String
    get() {
        // Null and empty both give an empty string; "abc" becomes "\"abc\"", while "\"abc\"" and a
        // lone quote character are returned unchanged.
        if (isNullOrEmpty()) return ""
        val last = length - 1
        return if (last >= 0 && (this[0] != '"' || this[last] != '"')) "\"$this\"" else this
    }

fun Map<String, Any?>.parse(notify: Notifier) {
    // parse message
    var msg : BaseMessageViewModel? = null
    try {
        // The safe casts only check for a Map, so a missing or non-map aps or alert falls through
        // to an empty BaseAlert instead of failing.
        val aps = get("aps") as? Map<String, Any?>
        val alert = aps?.get("alert") as? Map<String, Any?>
        val baseAlert = alert?.run {
            BaseAlert(get("title") as? String ?: "", get("body") as? String ?: "")
        } ?: BaseAlert("", "")
        val message = BaseMessageViewModel()
        // The message type is fixed to POINTS_EXPIRATION, whatever the payload contains.
        message.type = NotifyType.POINTS_EXPIRATION.type
        message.alert = baseAlert
        msg = message
    } catch (ex: Exception) {
        Logger2.error("PushMessageParserKt", ex.toString())
    }

    // notify user
    if(msg == null) return
    notify.notifyMessage(msg, NotifyType.POINTS_EXPIRATION.type)
}

fun BaseActivity.dpToPx(value: Float): Int {
    // Adding 0.5 before truncating rounds positive results to the nearest pixel; 10 at density
    // 2.75 gives 27.5 + 0.5 = 28.
    return (value * resources.displayMetrics.density + 0.5f).toInt()
}

// collectFieldNames: xmlutil's own serial-descriptor name walk, copied here by the shrinker; nothing in the program calls it.

fun reportScanResults(barcodes: List<Barcode>?) {
    if (barcodes.isNullOrEmpty()) return
    // Two-dimensional codes count as QR and all the rest as bar codes, so three results with two
    // 2D codes are reported as "qr:2,bar:1".
    val qrCount = barcodes.count { it.isTwoD }
    val barCount = barcodes.size - qrCount
    FlurryReporter.logEvent(
        "dev_function_analyze_event",
        hashMapOf(Key.SCAN_RESULTS.key to "qr:$qrCount,bar:$barCount")
    )
}

fun formatStackTrace(elements: Array<StackTraceElement>): String {
    val builder = StringBuilder()
    for (element in elements) {
        // Each frame becomes its own line, indented by four spaces and ending in a newline; an
        // empty array gives an empty string.
        builder.append("    at ")
        builder.append(element.toString())
        builder.append("\n")
    }
    return builder.toString()
}

/**
 * Returns the default app, which throws IllegalStateException if Firebase has not been initialised
 * in this process.
 */
fun firebaseApp(): FirebaseApp = FirebaseApp.getInstance()

/**
 * The shared store is created on first access and the same instance is returned afterwards.
 */
fun getSharedStore(): SharedStore = SharedStore.lazyInstance.value

fun BaseActivity.getNavigationBarHeight(): Int  {
    // A zero identifier means the platform has no such resource, and the height is then 0, as it
    // is when the resource is false.
    val showId = resources.getIdentifier("config_showNavigationBar", "bool", "android")
    if(showId == 0 || !resources.getBoolean(showId)) return 0
    // The height is only read when the platform reports that a navigation bar is shown.
    val redId = resources.getIdentifier("navigation_bar_height", "dimen","android")
    return resources.getDimensionPixelSize(redId)
}

fun sha256Hex(text: String): String? {
    return try {
        // The bytes come from the platform default charset, so the same text hashes to the same
        // value only where that charset agrees.
        val digest = MessageDigest.getInstance("SHA-256").digest(text.toByteArray(Charset.defaultCharset()))
        val builder = StringBuilder()
        for (b in digest) {
            // Masking turns the signed byte into 0..255 and padding keeps two digits per byte, so
            // the result is always 64 lowercase hex characters.
            val hex = Integer.toHexString(b.toInt() and 0xff)
            if (hex.length == 1) {
                builder.append('0')
            }
            builder.append(hex)
        }
        builder.toString()
    } catch (e: NoSuchAlgorithmException) {
        // Returns null instead of throwing when the runtime offers no SHA-256 digest.
        e.printStackTrace()
        null
    }
}

fun BaseActivity.getRealScreenHeight(): Int {
    val manager = getSystemService("window") as WindowManager
    val point = Point()
    // getRealSize reports the whole display in pixels, without subtracting areas taken by system
    // decorations.
    manager.defaultDisplay.getRealSize(point)
    return point.y
}

fun isNullOrEmptyString(text: String?): Boolean = text == null || text.length == 0

// Every character must encode to a single byte other than the euro sign, or to a GB2312 symbol or hanzi.
fun isGb2312Text(text: String?): Boolean {
    // Null and empty text are accepted.
    if (TextUtils.isEmpty(text)) return true
    var result = false
    for (ch in text!!.toCharArray()) {
        val bytes = try {
            ("" + ch).toByteArray(Charset.forName("GB2312"))
        } catch (e: UnsupportedCharsetException) {
            e.printStackTrace()
            // If GB2312 is unavailable, every non-empty text is rejected.
            return false
        }
        if (bytes.size == 1) {
            // A single byte is accepted unless the character is the euro sign, or the encoder
            // wrote '?' in place of an unmappable character; a genuine '?' still passes, and 'A'
            // passes as one byte.
            result = ch != '\u20ac' && (bytes[0] != '?'.code.toByte() || ch == '?')
        } else if (bytes.size != 2) {
            result = false
        } else {
            val lead = bytes[0].toInt() and 0xff
            val trail = bytes[1].toInt() and 0xff
            // Double-byte codes are checked by lead byte: leads 161..169 each allow only the trail
            // ranges listed for them, and the remaining accepted leads allow trails 161..254.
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
                // Leads 208..223 allow trails up to 254, except lead 215, whose trail stops at
                // 249.
                result = if (lead == 215) trail in 161..249 else trail in 161..254
            }
        }
        // Checking stops at the first rejected character, so the result is true only if every
        // character checked was accepted.
        if (!result) {
            return result
        }
    }
    return result
}

fun isGb2312Byte(value: Int): Boolean = value in 161..254

internal fun loadLogoInto(manager: RequestManager, source: DomainSource, view: ImageView, options: RequestOptions?) {
    // The options argument is not passed on; the request only ever uses the settings built in
    // buildLogoRequest.
    buildLogoRequest(manager, source, view).into(view)
}

internal fun ImageView.bindLogoToActivity(fileName: String, activity: HPCRootActivity) {
    // The observer is tied to the activity's lifecycle, and each new emission starts a fresh load
    // into this view; the cast throws if the emitted value is not a DomainSource.
    ServerFileHelper.loadFile(fileName).observe(activity)  {
        loadLogoInto(Glide.with(activity), it as DomainSource, this, null)
    }
}

internal fun ImageView.bindLogoToComponent(fileName: String, activity: ComponentActivity, options: RequestOptions?) {
    ServerFileHelper.loadFile(fileName).observe(activity)  {
        loadLogoInto(Glide.with(activity), it as DomainSource, this, options)
    }
}

internal fun ImageView.bindLogoToFragment(fileName: String, fragment: DialogFragment) {
    // Uses the fragment's view lifecycle owner, so this must be called only after the fragment's
    // view exists, and updates stop when that view is destroyed.
    ServerFileHelper.loadFile(fileName).observe(fragment.viewLifecycleOwner)  {
        loadLogoInto(Glide.with(fragment), it as DomainSource, this, null)
    }
}

fun getDeviceIdOrEmpty(model: RuleActionSupportDeviceSelectModel?): String {
    // A null model and a null deviceId both give an empty string.
    return model?.deviceId ?: ""
}

// parseContentType: Ktor's ContentType.parse, copied here by the shrinker; nothing in the program calls it.

// ParcelUtils(type): Parceler's own map converter, copied here by the shrinker; nothing in the program builds it.
