@file:JvmName("CommonUtils2")

package ezpm.packages

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Log
import android.view.PixelCopy
import android.view.View
import android.view.WindowManager

import androidx.compose.ui.graphics.Color

import com.google.android.datatransport.Priority
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.maps.zzi
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.connector.AnalyticsConnector
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.NotificationParams
import com.google.firebase.messaging.reporting.MessagingClientEvent
import com.growingio.android.sdk.track.webservices.widget.TipView
import com.hikvision.commonwidget.compose.core.theme.ColorResolutionMode
import com.hikvision.hikconnect.axiom2.model.DST_HOUR
import com.hikvision.hikconnect.axiom2.model.DST_MONTH
import com.hikvision.hikconnect.axiom2.model.DST_WEEK
import com.hikvision.hikconnect.axiom2.model.DST_WEEKDAY

import ezpm.activityresult.ActivityResultListener
import ezpm.apierrors.Preconditions2
import app.home.web.DialogOptionClickListener
import app.device.callbacks.MultiCallback
import app.media.loader.ActionClickListener
import ezpm.core.ContextProvider
import ezpm.datatransport.EventEncoding
import ezpm.datatransport.EventProductId
import ezpm.datatransport.MessageEventLogger
import ezpm.datatransport.TransportEvent
import ezpm.density.DensityUtils as DisplayUtils
import ezpm.dst.DstRule
import ezpm.eventencoding.EventTransformer
import io.ktor.http.ContentType
import ezpm.http.HttpResponse2
import ezpm.http.IncomingResponse
import ezpm.httpcall.ResponseData
import app.torvarex.AppHelper
import ezpm.installations.InstallationIdProvider
import app.log.Logger2
import ezpm.wifinetwork.NetworkCallbackHolder
import app.parcel.ParcelUtils
import ezpm.plugindefaults.DefaultConfigurationFactory
import ezpm.remotelog.LabelHolder
import ezpm.remotelog.RemoteLogBeanListToken
import ezpm.remotelog.RemoteLogBeanListTypeToken
import ezpm.dispatch11.DispatchRunnable
import ezpm.screenshot.ScreenshotListener
import ezpm.taskutil.TaskResults
import ezpm.tasks.TaskCompletionSource
import ezpm.tokens.ColorTokenResolver
import ezpm.track.TrackManagerHolder
import ezpm.transportcallbacks.ScheduleResultCallback
import ezpm.transportruntime.TransportFactory
import app.log.Logger2 as AppLogger
import ezpm.util6.GsonUtils
import ezpm.wifilog.WifiLogger
import app.window.snapshot.WindowCacheHolder
import app.window.snapshot.WindowInfo2
import app.window.snapshot.WindowSnapshotCopyListener
import ezpm.wrapper.DelegateHolder
import ezpm.wrapper.MessageEvent

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.databinding.DialogBatchConfigSelectBinding
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.device.add.view.AddDeviceResultActivity
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.bean.OemConnectBean
import hik.business.os.convergence.model.repository.SiteDataManager

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import java.security.GeneralSecurityException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutionException

@JvmField
var cachedContext: Context? = null
@JvmField
var cachedInstantApp: Boolean? = null

@Synchronized
fun isInstantApp2(context: Context): Boolean {
    val applicationContext = context.applicationContext
    // The cached answer is reused only for the same application context instance; any other
    // context triggers a fresh query.
    if (cachedContext == null || cachedInstantApp == null || cachedContext !== applicationContext) {
        // Cleared before the query so that, if isInstantApp throws, the null value forces a retry
        // on the next call.
        cachedInstantApp = null
        val result = applicationContext.packageManager.isInstantApp
        cachedInstantApp = result
        cachedContext = applicationContext
    }
    return cachedInstantApp!!
}

/**
 * Null when the header is absent or not a valid number.
 */
val ResponseData.contentLength: Long? get() = headers.get("Content-Length")?.toLongOrNull()

val HttpResponse2.requestContentType: ContentType?
    get() {
        val value = headers.get("Content-Type")
        if (value != null) {
            return ContentType.parse(value)
        }
        return null
    }

val IncomingResponse.responseContentType: ContentType?
    get() {
        val value = headers.get("Content-Type")
        if (value != null) {
            return ContentType.parse(value)
        }
        return null
    }

fun IncomingResponse.setContentType(value: ContentType) {
    headers.set("Content-Type", value.toString())
}

@JvmField
var fallbackContext: Context? = null

/**
 * A stored preference wins over the manifest metadata; with no default FirebaseApp, or neither
 * source set, the answer is false.
 */
val sDeliveryMetricsExportToBigQueryEnabledDefault: Boolean
    get() {
        try {
            FirebaseApp.getInstance()
        } catch (e: IllegalStateException) {
            return false
        }
        val context = FirebaseApp.getInstance().applicationContext
        val sharedPref = context.getSharedPreferences("com.google.firebase.messaging", 0)
        if (sharedPref.contains("export_to_big_query")) {
            return sharedPref.getBoolean("export_to_big_query", false)
        }
        try {
            val applicationInfo = context.packageManager?.getApplicationInfo(
                context.packageName, PackageManager.GET_META_DATA
            )
            if (applicationInfo != null && applicationInfo.metaData != null && applicationInfo.metaData.containsKey("delivery_metrics_exported_to_big_query_enabled")) {
                return applicationInfo.metaData.getBoolean(
                    "delivery_metrics_exported_to_big_query_enabled", false
                )
            }
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return false
    }

fun hasEncryptedPayload(intent: Intent?): Boolean {
    if (intent == null) {
        return false
    }
    // Direct-boot deliveries never count, and only the exact extra "1" does.
    if ("com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" == intent.action) {
        return false
    }

    val extras = intent.extras ?: return false
    return "1" == extras.getString("google.c.a.e")
}

fun logNotificationAnalytics(extras: Bundle?, analyticsEventName: String) {
    try {
        FirebaseApp.getInstance()
    } catch (e: IllegalStateException) {
        return
    }
    val extras2 = extras ?: Bundle()
    val analyticsdata = Bundle()
    val collapseKey = extras2.getString("google.c.a.c_id")
    if (collapseKey != null) {
        analyticsdata.putString("_nmid", collapseKey)
    }
    val composerLabel = extras2.getString("google.c.a.c_l")
    if (composerLabel != null) {
        analyticsdata.putString("_nmn", composerLabel)
    }
    val msgLabel = extras2.getString("google.c.a.m_l")
    // Label and channel skip empty strings, whereas the id and name above are copied even when
    // empty.
    if (!TextUtils.isEmpty(msgLabel)) {
        analyticsdata.putString("label", msgLabel)
    }
    val msgChannel = extras2.getString("google.c.a.m_c")
    if (!TextUtils.isEmpty(msgChannel)) {
        analyticsdata.putString(
            "message_channel", msgChannel
        )
    }
    var topic = extras2.getString("from")
    // Only senders of the form "/topics/..." are recorded as a topic.
    if (topic == null || !topic.startsWith("/topics/")) {
        topic = null
    }
    if (topic != null) {
        analyticsdata.putString("_nt", topic)
    }
    val messageTime = extras2.getString("google.c.a.ts")
    if (messageTime != null) {
        // A non-numeric timestamp is dropped silently rather than failing the event.
        try {
            analyticsdata.putInt(
                "_nmt", messageTime.toInt()
            )
        } catch (e: NumberFormatException) {
        }
    }
    var UdtAnalyticsValue: String? = null
    if (extras2.containsKey("google.c.a.udt")) {
        UdtAnalyticsValue = extras2.getString("google.c.a.udt")
    }
    if (UdtAnalyticsValue != null) {
        try {
            analyticsdata.putInt(
                "_ndt", UdtAnalyticsValue.toInt()
            )
        } catch (e: NumberFormatException) {
        }
    }
    val messageType = if (NotificationParams.isNotification(extras2)) "display" else "data"
    // The message type is attached only to the "_nr" and "_nf" events.
    if ("_nr" == analyticsEventName || "_nf" == analyticsEventName) {
        analyticsdata.putString("_nmc", messageType)
    }
    if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
        analyticsdata.toString()
    }
    val analyticsConnector: AnalyticsConnector? =
        FirebaseApp.getInstance().get(AnalyticsConnector::class.java)
    // With no analytics connector registered, nothing is logged.
    analyticsConnector?.logEvent(
        "fcm", analyticsEventName, analyticsdata
    )
}

/**
 * Keys are tried in the order given and the first resolved colour wins; if none resolve, error()
 * throws IllegalStateException naming every key tried.
 */
inline fun ColorTokenResolver.resolveColor(
    mode: ColorResolutionMode, key: String, vararg fallbackKeys: String
): Color {
    (listOf(key) + fallbackKeys).forEach { k ->
        resolveColor(k, mode)?.let { return it }
    }
    error("Missing comp token for keys: ${(listOf(key) + fallbackKeys).joinToString()}")
}

/**
 * When scale is 1 the same bitmap is returned untouched; otherwise the input is recycled and must
 * not be used again. Example: 1080x1920 at 0.5 gives about 540x960.
 */
fun scaleBitmap(bitmap: Bitmap, scale: Float): Bitmap {
    if (scale == 1f) return bitmap
    val matrix = Matrix()
    matrix.postScale(scale, scale)
    val scaledBitmap =
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
    bitmap.recycle()
    return scaledBitmap
}

fun notifyTaskSuccess(status: Status, result: Any?, completionSource: TaskCompletionSource<Any?>) {
    // Any status code of 0 or below counts as success.
    if (status.statusCode <= 0) {
        completionSource.setResult(result)
    } else {
        completionSource.setException(Preconditions2.toException(status))
    }
}

fun formatDateToIso(strDate: String?): String {
    var outDate = ""
    // Null, empty or unparsable input all yield "".
    if (strDate.isNullOrEmpty()) {
        return outDate
    }
    try {
        val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH", Locale.ENGLISH)
        val nowDate: Date? = simpleDateFormat.parse(strDate)
        if (nowDate != null) {
            val nowTimes = nowDate.time
            // Parsing and formatting both use the default time zone, so the hour comes back
            // unchanged; minutes and seconds are always 00 and "+00:00" is literal text.
            outDate = DateFormat.format("yyyy-MM-dd'T'HH:00:00'+00:00'", nowTimes).toString()
            AppLogger.d("date", "time format to iso:$outDate")
        }
    } catch (e: ParseException) {
        e.printStackTrace()
        return outDate
    }
    return outDate
}

fun launchAddDeviceResult(
    context: Activity,
    requestCode: Int,
    siteId: String,
    listener: ActivityResultListener?,
    intent: Intent,
    statusOfLan: Boolean,
    isFinishWhenBack: Boolean,
) {
    // Values travel through static fields, not intent extras, and are assigned before
    // startActivity; each launch overwrites the previous ones.
    AddDeviceResultActivity.requestCode = requestCode
    AddDeviceResultActivity.siteId = siteId
    AddDeviceResultActivity.resultListener = listener
    AddDeviceResultActivity.inSite = statusOfLan
    AddDeviceResultActivity.backToSite = isFinishWhenBack
    context.startActivity(intent)
}

fun parseDstRule(rule: String): DstRule<DST_MONTH, DST_WEEK, DST_WEEKDAY, DST_HOUR>? {
    // Expected shape is "<marker>month.week.weekday/hour", e.g. "x3.2.0/<hour>" gives month 3,
    // week 2, weekday 0.
    val split = rule.split("/")
    if (split.size != 2) {
        return null
    }
    // drop the leading rule marker before "month.week.weekday"
    val replaced = split[0].substring(1)
    val split2 = replaced.split(".")
    if (split2.size != 3) {
        return null
    }

    // Non-numeric parts throw NumberFormatException here, not null; only an unknown enum value
    // returns null.
    val month = Integer.parseInt(split2[0])
    val monthByValue = DST_MONTH.values().firstOrNull { it.value == month } ?: return null
    val week = Integer.parseInt(split2[1])
    val weekByNum = DST_WEEK.values().firstOrNull { it.value == week } ?: return null
    val weekday = Integer.parseInt(split2[2])
    val weekdayByValue = DST_WEEKDAY.values().firstOrNull { it.value == weekday } ?: return null
    val hour = split[1]
    // The hour is matched against the enum's des text, not a number.
    val hourByNum = DST_HOUR.values().firstOrNull { it.des == hour } ?: return null

    return DstRule(monthByValue, weekByNum, weekdayByValue, hourByNum)
}

fun computeBounds(boundsArray: FloatArray): RectF {
    val bounds = RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
    var i = 1
    while (i < boundsArray.size) {
        // Coordinates come as x,y pairs and are rounded to one decimal place, e.g. 12.34 to 12.3.
        // An odd trailing value is ignored.
        val roundedX = Math.round(boundsArray[i - 1] * 10) / 10f
        val roundedY = Math.round(boundsArray[i] * 10) / 10f
        bounds.left = Math.min(roundedX, bounds.left)
        bounds.top = Math.min(roundedY, bounds.top)
        bounds.right = Math.max(roundedX, bounds.right)
        bounds.bottom = Math.max(roundedY, bounds.bottom)
        i += 2
    }
    // For an empty array the infinities are swapped, giving left and top -inf and right and bottom
    // +inf.
    bounds.sort()
    return bounds
}

fun notifyTaskCompletion(status: Status, result: Any?, completionSource: TaskCompletionSource<Any?>) {
    if (status.statusCode <= 0) {
        completionSource.task.trySetResult(result)
    } else {
        completionSource.trySetException(Preconditions2.toException(status))
    }
}

fun xorBuffers(output: ByteBuffer, x: ByteBuffer, y: ByteBuffer, len: Int) {
    // All bounds are checked before the first put, so a rejected call leaves every buffer position
    // unchanged; a successful one advances all three by len.
    if (len < 0 || x.remaining() < len || y.remaining() < len || output.remaining() < len) {
        throw IllegalArgumentException(
            "That combination of buffers, offsets and length to xor "
                    + "result in out-of-bond accesses."
        )
    }
    for (i in 0 until len) {
        output.put(Integer.valueOf(x.get().toInt().xor(y.get().toInt())).toByte())
    }
}

/**
 * `in` offsets only into x; y is always read from index 0. Example: in = 2, len = 3 xors x[2..4]
 * with y[0..2].
 */
fun xorByteArrays(`in`: Int, x: ByteArray, len: Int, y: ByteArray): ByteArray {
    if (len < 0 || x.size - len < `in` || y.size - len < 0) {
        throw IllegalArgumentException(
            "That combination of buffers, offsets and length to xor "
                    + "result in out-of-bond accesses."
        )
    }
    val output = ByteArray(len)
    for (i in 0 until len) {
        output[i] = Integer.valueOf(x[i + `in`].toInt().xor(y[i].toInt())).toByte()
    }
    return output
}

fun xorBytes(x: ByteArray, y: ByteArray): ByteArray {
    // Unequal lengths throw IllegalArgumentException before any work is done.
    require(x.size == y.size) { "The lengths of x and y should match." }
    return xorByteArrays(0, x, x.size, y)
}

/**
 * Maps 0..5 to 1..6; any other value, such as 6 or -1, gives 1.
 */
inline fun Int.indexToValue(): Int {
    val values = intArrayOf(1, 2, 3, 4, 5, 6)
    for (value in values) {
        if (value - 1 == this) return value
    }
    return 1
}

fun isInvalidContinuationByte(b: Byte): Boolean {
    // Continuation bytes are 0x80..0xBF, which as signed bytes is -128..-65, so any byte above -65
    // cannot be one.
    return b > -65
}

@Throws(InvalidProtocolBufferException::class)
fun decodeUtf8FourBytes(b1: Byte, b2: Byte, b3: Byte, b4: Byte, dest: CharArray, j: Int) {
    // Rejects a non-continuation second, third or fourth byte, and, in one arithmetic test on b1
    // and b2, any sequence that decodes to an overlong form or lands above U+10FFFF.
    if (isInvalidContinuationByte(b2) || (b2 + 112 + (b1.toInt() shl 28)) shr 30 != 0 || isInvalidContinuationByte(
            b3
        ) || isInvalidContinuationByte(
            b4
        )
    ) {
        throw InvalidProtocolBufferException.invalidUtf8()
    }
    val codepoint = (b1.toInt() and 0x07 shl 18) or
            (b2.toInt() and 0x3F shl 12) or
            (b3.toInt() and 0x3F shl 6) or
            (b4.toInt() and 0x3F)
    // 0xD7C0 = high surrogate base minus the supplementary plane offset (0x10000 >>> 10)
    dest[j] = ((codepoint ushr 10) + 0xD7C0).toChar()
    // Writes two chars, so dest must have room at j and j + 1. Example: U+1F600 gives 0x7D +
    // 0xD7C0 = 0xD83D, then 0x200 + 0xDC00 = 0xDE00.
    dest[j + 1] = ((codepoint and 0x3FF) + 0xDC00).toChar()
}

@Throws(InvalidProtocolBufferException::class)
fun decodeUtf8TwoBytes(b1: Byte, b2: Byte, dest: CharArray, j: Int) {
    // -62 is 0xC2; leads 0xC0 and 0xC1 could only produce overlong encodings of ASCII.
    if (b1 < -62 || isInvalidContinuationByte(b2)) {
        throw InvalidProtocolBufferException.invalidUtf8()
    }
    // Example: 0xC3 0xA9 gives (0x03 shl 6) or 0x29 = 0xE9.
    dest[j] = ((b1.toInt() and 0x1F) shl 6 or (b2.toInt() and 0x3F)).toChar()
}

@Throws(InvalidProtocolBufferException::class)
fun decodeUtf8ThreeBytes(b1: Byte, b2: Byte, b3: Byte, dest: CharArray, j: Int) {
    // -32 is 0xE0, where a second byte below 0xA0 would be overlong; -19 is 0xED, where a second
    // byte of 0xA0 or more would encode a surrogate (U+D800..U+DFFF).
    if (isInvalidContinuationByte(b2) || b1.toInt() == -32 && b2 < -96 || b1.toInt() == -19 && b2 >= -96 || isInvalidContinuationByte(
            b3
        )
    ) {
        throw InvalidProtocolBufferException.invalidUtf8()
    }
    val codepoint = (b1.toInt() and 0x0F shl 12) or
            (b2.toInt() and 0x3F shl 6) or
            (b3.toInt() and 0x3F)
    dest[j] = codepoint.toChar()
}

/**
 * Keeps a JSON list of labels under "remote_log"; a name already present is not added a second
 * time.
 */
fun saveRemoteLogUser(context: Context, userName: String) {
    val remoteLog = LabelHolder().apply { label = userName }
    val sharedPref = context.getSharedPreferences("system_config", Context.MODE_PRIVATE)
    var items = sharedPref.getString("remote_log", null)
    var result: ArrayList<LabelHolder>? = null
    if (TextUtils.isEmpty(items)) {
        result = ArrayList()
        result.add(remoteLog)
    } else {
        val listType = RemoteLogBeanListToken().type
        result = GsonUtils.GSON.fromJson<ArrayList<LabelHolder>>(items!!, listType) as ArrayList<LabelHolder>?
        var bean: LabelHolder? = null
        result?.forEach {
            if (it.label == userName) {
                bean = it
                // This only ends the lambda for the current element; the scan continues, so bean
                // ends as the last matching entry.
                return@forEach
            }
        }
        if (bean != null) {
            bean!!.label = remoteLog.label
        } else {
            result?.add(remoteLog)
        }
    }
    items = GsonUtils.GSON.toJson(result)
    sharedPref.edit().putString("remote_log", items).apply()
}

fun isUserInRemoteLog(context: Context, userName: String): Boolean {
    val sharedPref = context.getSharedPreferences("system_config", Context.MODE_PRIVATE)
    // A missing or empty preference means no user is stored, and the JSON is not parsed.
    return TextUtils.isEmpty(sharedPref.getString("remote_log", null)).not()
            && (GsonUtils.GSON.fromJson<ArrayList<LabelHolder?>>(
            sharedPref.getString("remote_log", null)!!,
            RemoteLogBeanListTypeToken().type
        ) as ArrayList<LabelHolder?>).any { it?.label == userName }
}

@Throws(GeneralSecurityException::class)
fun concatByteArrays(vararg arrays: ByteArray): ByteArray {
    var result: ByteArray
    var length = 0
    for (element in arrays) {
        // Checked before adding, so the running total never wraps past Int.MAX_VALUE. With no
        // arrays the result is empty.
        if (length > Integer.MAX_VALUE - element.size) {
            throw GeneralSecurityException("exceeded size limit")
        }
        length += element.size
    }
    result = ByteArray(length)
    var next = 0
    for (element in arrays) {
        System.arraycopy(element, 0, result, next, element.size)
        next += element.size
    }
    return result
}

fun captureScreenshot(scale: Float, callback: MultiCallback) {
    // Without a current activity there is no window to copy pixels from, so the view-drawing path
    // is used.
    val activity = AppHelper.getInstance().currentActivity
        ?: return captureAllWindows(scale, callback)
    try {
        val window = activity.window
        val displayMetrics = DisplayUtils.getDisplayMetrics(activity)
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        var location = IntArray(2)
        Logger2.d("ScreenshotUtil", "getScreenshotBitmap: $screenWidth $screenHeight")
        window.decorView.getLocationOnScreen(location)
        var bitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888)
        val copyListner = WindowSnapshotCopyListener(activity, bitmap, callback, scale)
        PixelCopy.request(
            window,
            Rect(location[0], location[1], screenWidth, screenHeight),
            bitmap,
            copyListner,
            TrackManagerHolder.instance.handler
        )
    } catch (e: IllegalArgumentException) {
        // PixelCopy rejecting the request falls back to drawing the view hierarchy directly.
        captureAllWindows(scale, callback)
    }
}

fun captureAllWindows(scale: Float, callback: MultiCallback) {
    val snapShotCache = WindowCacheHolder.snapShotCache
    val windowInfos = ArrayList<WindowInfo2>()
    val activity = AppHelper.getInstance().currentActivity
    if (activity != null) {
        var activityView: View? = null
        val rootViews = ArrayList<WindowInfo2>()
        val viewsProvider = snapShotCache.contextWeakReference as DstRule?
        // fall back to the top activity's decor view when the window list is unavailable
        val views: Array<View>? = run {
            if (viewsProvider != null) {
                try {
                    return@run viewsProvider.globalWindowViews
                } catch (e: Exception) {
                    Logger2.e("WindowHelper", e)
                }
            }
            val topActivity = AppHelper.getInstance().currentActivity
            val rootView: View? = if (topActivity != null) {
                try {
                    topActivity.window.decorView
                } catch (e: Exception) {
                    Logger2.e("WindowHelper", e)
                    null
                }
            } else {
                null
            }
            if (rootView != null) arrayOf(rootView) else emptyArray()
        }
        for (rootView in views!!) {
            val location = IntArray(2)
            rootView.getLocationOnScreen(location)
            val viewRect =
                Rect(location[0], location[1], location[0] + rootView.width, location[1] + rootView.height)
            if (rootView.layoutParams is WindowManager.LayoutParams) {
                val params = rootView.layoutParams as WindowManager.LayoutParams
                rootViews.add(WindowInfo2(rootView, viewRect, params))
            }
        }
        // Windows listed before the activity's own window are skipped; the activity window and
        // every window after it are kept in list order.
        rootViews.forEach {
            val rootView = it.view
            if (rootView === activity.window.decorView || rootView.context === activity) {
                windowInfos.add(it)
                activityView = rootView
            } else if (activityView != null) {
                windowInfos.add(it)
            }
        }
    }
    // Walks from the end and stops after the first hit, so at most one TipView, the topmost, is
    // left out of the capture.
    for (i in windowInfos.size - 1 downTo 0) {
        if (windowInfos[i].view is TipView) {
            windowInfos.removeAt(i)
            break
        }
    }
    val displayMetrics = DisplayUtils.getDisplayMetrics(ContextProvider.getInstance().applicationContext)
    val b = Bitmap.createBitmap(displayMetrics.widthPixels, displayMetrics.heightPixels, Bitmap.Config.ARGB_8888)
    for (windowInfo in windowInfos)  {
        // The dim is painted over everything already drawn before this window is drawn on top.
        // Example: dimAmount 0.6 gives alpha 153.
        if (windowInfo.params.flags.and(WindowManager.LayoutParams.FLAG_DIM_BEHIND) == WindowManager.LayoutParams.FLAG_DIM_BEHIND) {
            val dimAmount = (windowInfo.params.dimAmount * 255f).toInt()
            Canvas(b).drawARGB(dimAmount, 0, 0, 0)
        }
        val canvas = Canvas(b)
        canvas.translate(windowInfo.bounds.left.toFloat(), windowInfo.bounds.top.toFloat())
        windowInfo.view.draw(canvas)
    }
    val bitmap = scaleBitmap(b, scale)
    val listener = callback.listener as ScreenshotListener
    val rootView = callback.view as View
    // The bitmap is handed to the listener through the root view's message queue.
    rootView.post(DispatchRunnable(0, listener, bitmap))
}

fun bindBatchConfigButtons(binding: DialogBatchConfigSelectBinding, function: ((Int) -> Unit)?, dismiss: () -> Unit) {
    with(binding) {
        lanBatchConfigTv.setOnClickListener(DialogOptionClickListener(0, dismiss, function))
        var hasRemote = false
        (LoginServer.getInstance() as LoginServer).installerEntity!!.companyAbilityList.forEach {
            if (it.type == 48 || it.type == 49) {
                hasRemote = true
                return@forEach
            }
        }
        // The remote option needs both a matching ability and the permission.
        val showRemote = hasRemote && (LoginServer.getInstance() as LoginServer).hasPermission10()
        remoteBatchConfigLayout.visibility = if (showRemote) View.VISIBLE else View.GONE
        if (showRemote) {
            remoteBatchConfigLayout.setOnClickListener(DialogOptionClickListener(1, dismiss, function))
        }
        var hasArmAbility = false
        (LoginServer.getInstance() as LoginServer).installerEntity!!.companyAbilityList.forEach {
            if (it.type == 46 || it.type == 47) {
                hasArmAbility = true
                return@forEach
            }
        }
        batchArmConfigTv.visibility = if (hasArmAbility) View.VISIBLE else View.GONE
        if (hasArmAbility) {
            batchArmConfigTv.setOnClickListener(DialogOptionClickListener(2, dismiss, function))
        }
        lanBatchUpgradeTv.visibility = if ((LoginServer.getInstance() as LoginServer).hasPermission0Or7()) View.VISIBLE else View.GONE
        // The listener is attached even while the row is hidden.
        lanBatchUpgradeTv.setOnClickListener(DialogOptionClickListener(3, dismiss, function))
        cancelTv.setOnClickListener(ActionClickListener(dismiss))
    }
}

@JvmField
var sMapsConfig: zzi? = null
@JvmField
var sCachedConfigModuleVersion: Long = 0
@JvmField
var sCachedRemoteVersion: Long = 0

fun unbindNetworkProcess(context: ContextWrapper) {
    // On API 29 and above the network callback is unregistered and cleared before the process
    // binding is dropped.
    if (Build.VERSION.SDK_INT >= 29) {
        NetworkCallbackHolder.networkCallback?.let { networkCallback ->
            (NetworkCallbackHolder.connectivityManager.value as ConnectivityManager).unregisterNetworkCallback(networkCallback)
        }
        NetworkCallbackHolder.networkCallback = null
    }
    try {
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).bindProcessToNetwork(null)
        WifiLogger.d("WifiConnectManager", "binding app net traffic to null (recovery normal)")
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

inline fun createDefaultNamedPlugin(
    name: String,
    noinline body: Any.() -> Unit
): AppHelper {
    return createNamedPlugin(
        name = name,
        createConfiguration = DefaultConfigurationFactory(5),
        body = body,
    )
}

fun createNamedPlugin(
    name: String,
    createConfiguration: () -> Any,
    body: Any.() -> Unit
): AppHelper {
    return AppHelper(name, createConfiguration, body)
}

fun allocateFloatBuffer(buffer: Int): FloatBuffer {
    // buffer is a count of floats, at 4 bytes each; native byte order makes the floats readable by
    // native code on the device.
    var fbb = ByteBuffer.allocateDirect(buffer * 4)
    fbb.order(ByteOrder.nativeOrder())
    fbb.limit(fbb.capacity())
    return fbb.asFloatBuffer()
}

fun formatDateString(year: Int, month: Int, day: Int): String {
    var strDate = ""
    val builder = StringBuilder()

    builder.append(year).append("/")
    // month is 0-based, so only 0..8 need padding once one is added. Example: month 0, day 5 gives
    // "<year>/01/05 00".
    if (month < 9) {
        builder.append("0").append(month + 1).append("/")
    } else {
        builder.append(month + 1).append("/")
    }
    if (day <= 9) {
        builder.append("0").append(day)
    } else {
        builder.append(day)
    }
    // The trailing " 00" matches the "yyyy/MM/dd HH" pattern used when these strings are parsed.
    builder.append(" 00")
    strDate = builder.toString()
    return strDate
}

fun parseNonNegativeInt(numStr: String): Int {
    var num = 0
    // Single-character input always gives 0, and only one leading zero is stripped. Examples: "07"
    // gives 7, "12" gives 12, "5" gives 0. Non-numeric text throws NumberFormatException.
    if (numStr.length > 1) {
        if (numStr.startsWith("0")) {
            if (numStr.substring(1).toInt() >= 0) {
                num = numStr.substring(1).toInt()
            }
        } else if (numStr.toInt() >= 0) {
            num = numStr.toInt()
        }
    }
    return num
}

fun parseEndTimeMillis(strDate: String): Long {
    var endTime: Long = 0
    try {
        // Uses the default locale, unlike formatDateToIso; any parse failure returns 0.
        val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH")
        val nowDate: Date? = simpleDateFormat.parse(strDate)
        if (nowDate != null) {
            endTime = nowDate.time
        }
        AppLogger.d("date", "format end Time:$endTime")
    } catch (e: ParseException) {
        e.printStackTrace()
        return endTime
    }
    return endTime
}

/**
 * Like parseNonNegativeInt but minus one and floored at 0. Examples: "03" gives 2, "01" and "00"
 * give 0.
 */
fun parseZeroBasedIndex(numStr: String): Int {
    var num = 0
    if (numStr.length > 1) {
        if (numStr.startsWith("0")) {
            num = if (numStr.substring(1).toInt() - 1 < 0) {
                0
            } else {
                numStr.substring(1).toInt() - 1
            }
        } else {
            num = if (numStr.toInt() - 1 < 0) {
                0
            } else {
                numStr.toInt() - 1
            }
        }
    }
    return num
}

fun resolveSiteTypeName(siteId: String): String {
    val model: SiteModel? = SiteDataManager.get(siteId)
    // A missing site falls back to type 0; the first OEM entry with a matching type wins,
    // otherwise the default name is used.
    val hcType = model?.hcType ?: 0
    val list = (LoginServer.getInstance() as LoginServer).installerEntity?.oemConnectList
        ?: emptyList<OemConnectBean>()
    var siteTypeName: String = App.sInstance!!.getString(R.string.kOSCVGHikConnect)
    for (oemConnectBean in list) {
        if (oemConnectBean.type == hcType) {
            siteTypeName = oemConnectBean.name
            break
        }
    }
    return siteTypeName
}

fun logNotificationReceived(intent: Intent?) {
    if (hasEncryptedPayload(intent)) {
        logNotificationAnalytics(intent!!.extras, "_nr")
    }
    // The delivery event is sent only when metrics export is enabled and the intent is not a
    // direct-boot delivery.
    if (intent != null && "com.google.firebase.messaging.RECEIVE_DIRECT_BOOT" != intent.action && sDeliveryMetricsExportToBigQueryEnabledDefault) {
        val event = MessagingClientEvent.Event.MESSAGE_DELIVERED
        val transportFactory = FirebaseMessaging.m.get() as MessageEventLogger?
        if (transportFactory != null) {
            val extras = intent.extras ?: Bundle.EMPTY
            val ttlValue = extras.get("google.ttl")
            val ttl = when (ttlValue) {
                is Int -> ttlValue
                is String -> try {
                    Integer.parseInt(ttlValue)
                } catch (e: NumberFormatException) {
                    0
                }
                else -> 0
            }
            var instanceId = extras.getString("google.to")
            if (TextUtils.isEmpty(instanceId)) {
                try {
                    val installations = FirebaseApp.getInstance().get(InstallationIdProvider::class.java) as FirebaseInstallations
                    // Blocks until the installation id is available, and any failure is rethrown
                    // unchecked.
                    instanceId = TaskResults.await(installations.id) as String
                } catch (e: ExecutionException) {
                    throw RuntimeException(e)
                } catch (e: InterruptedException) {
                    throw RuntimeException(e)
                }
            }
            val packageName = FirebaseApp.getInstance().applicationContext.packageName
            val messageType = if (NotificationParams.isNotification(extras))
                MessagingClientEvent.MessageType.DISPLAY_NOTIFICATION
            else
                MessagingClientEvent.MessageType.DATA_MESSAGE
            // 1 = high, 2 = normal, 0 = unknown
            var deliveredPriority = extras.getString("google.delivered_priority")
            val priorityLevel: Int
            // A reduced priority with no delivered priority is reported as normal.
            if (deliveredPriority == null && "1" == extras.getString("google.priority_reduced")) {
                priorityLevel = 2
            } else {
                if (deliveredPriority == null) {
                    deliveredPriority = extras.getString("google.priority")
                }
                priorityLevel = when (deliveredPriority) {
                    "high" -> 1
                    "normal" -> 2
                    else -> 0
                }
            }
            // Level 2 (normal) becomes 5 and level 1 (high) becomes 10; unknown stays 0.
            var priority = 0
            if (priorityLevel == 2) {
                priority = 5
            } else if (priorityLevel == 1) {
                priority = 10
            }
            val messageId = extras.getString("google.message_id") ?: extras.getString("message_id") ?: ""
            var topic = extras.getString("from")
            if (topic == null || !topic.startsWith("/topics/")) {
                topic = null
            }
            if (topic == null) {
                topic = ""
            }
            val collapseKey = extras.getString("collapse_key") ?: ""
            val analyticsLabel = extras.getString("google.c.a.m_l") ?: ""
            val composerLabel = extras.getString("google.c.a.c_l") ?: ""
            // sender id from the message, else the configured sender id, else the project number in the app id
            val projectNumber: Long = run {
                if (extras.containsKey("google.c.sender.id")) {
                    try {
                        return@run java.lang.Long.parseLong(extras.getString("google.c.sender.id"))
                    } catch (e: NumberFormatException) {
                    }
                }
                val options = FirebaseApp.getInstance().options
                val gcmSenderId = options.gcmSenderId
                if (gcmSenderId != null) {
                    try {
                        return@run java.lang.Long.parseLong(gcmSenderId)
                    } catch (e: NumberFormatException) {
                    }
                }
                val applicationId = options.applicationId
                // A Firebase app id of the form "1:<project number>:..." carries the number in its
                // second field, e.g. "1:123456:android:abc" gives 123456.
                if (!applicationId.startsWith("1:")) {
                    try {
                        java.lang.Long.parseLong(applicationId)
                    } catch (e: NumberFormatException) {
                        0L
                    }
                } else {
                    val parts = applicationId.split(":")
                    if (parts.size >= 2) {
                        val number = parts[1]
                        if (number.isNotEmpty()) {
                            try {
                                java.lang.Long.parseLong(number)
                            } catch (e: NumberFormatException) {
                                0L
                            }
                        } else {
                            0L
                        }
                    } else {
                        0L
                    }
                }
            }
            // Any non-positive result is reported as 0.
            val senderId = if (projectNumber > 0L) projectNumber else 0L
            val messageEvent = MessageEvent(
                senderId, messageId, instanceId, messageType, MessagingClientEvent.SDKPlatform.ANDROID,
                packageName, collapseKey, priority, ttl, topic, event, analyticsLabel, composerLabel
            )
            try {
                val productId = EventProductId(intent.getIntExtra("google.product_id", 111881503))
                val encoding = EventEncoding("proto")
                val transformer = EventTransformer(14)
                val transport = (transportFactory as TransportFactory).getTransport("FCM_CLIENT_EVENT_LOGGING", encoding, transformer)
                val eventHolder = DelegateHolder(messageEvent)
                transport.schedule(TransportEvent(eventHolder, Priority.DEFAULT, productId), ScheduleResultCallback(5))
            } catch (e: RuntimeException) {
            }
        }
    }
}
