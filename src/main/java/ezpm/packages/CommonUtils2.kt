/*
 * Utility functions for colour-token lookup, bitmap scaling, date-string conversion, parsing of
 * daylight-saving rules and numeric fields, byte and float buffers, remote-log user lists in
 * shared preferences, the batch-config dialog buttons, process network binding and site type
 * names. formatDateString builds "yyyy/MM/dd 00" strings, which formatDateToIso and
 * parseEndTimeMillis parse with the same pattern. saveRemoteLogUser and isUserInRemoteLog share
 * one JSON list under "remote_log" in the "system_config" preferences. Most functions keep no
 * state beyond the top-level fields.
 */
@file:JvmName("CommonUtils2")

package ezpm.packages

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.net.ConnectivityManager
import android.os.Build
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.View

import androidx.compose.ui.graphics.Color

import com.google.android.gms.internal.maps.zzi
import com.hikvision.commonwidget.compose.core.theme.ColorResolutionMode
import com.hikvision.hikconnect.axiom2.model.DST_HOUR
import com.hikvision.hikconnect.axiom2.model.DST_MONTH
import com.hikvision.hikconnect.axiom2.model.DST_WEEK
import com.hikvision.hikconnect.axiom2.model.DST_WEEKDAY

import ezpm.activityresult.ActivityResultListener
import app.home.web.DialogOptionClickListener
import app.media.loader.ActionClickListener
import ezpm.dst.DstRule
import ezpm.wifinetwork.NetworkCallbackHolder
import ezpm.remotelog.LabelHolder
import ezpm.remotelog.RemoteLogBeanListToken
import ezpm.remotelog.RemoteLogBeanListTypeToken
import ezpm.tokens.ColorTokenResolver
import app.log.Logger2
import ezpm.util6.GsonUtils
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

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
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
// isInstantApp2 with its cachedContext / cachedInstantApp: Google Play services' own InstantApps check, copied in by the shrinker; nothing in the program calls it

// contentLength / requestContentType / responseContentType / setContentType: Ktor's own message-property extensions, copied in by the shrinker; nothing in the program calls them

@JvmField
var fallbackContext: Context? = null

// sDeliveryMetricsExportToBigQueryEnabledDefault, hasEncryptedPayload, logNotificationAnalytics and logNotificationReceived: Firebase Messaging's own analytics code, copied in by the shrinker; nothing in the program calls them

inline fun ColorTokenResolver.resolveColor(
    mode: ColorResolutionMode, key: String, vararg fallbackKeys: String
): Color {
    (listOf(key) + fallbackKeys).forEach { k ->
        resolveColor(k, mode)?.let { return it }
    }
    // Reached only when the key and every fallback resolve to null; the inline forEach returns
    // directly from resolveColor on the first hit, so keys are tried strictly in the order given.
    error("Missing comp token for keys: ${(listOf(key) + fallbackKeys).joinToString()}")
}

fun scaleBitmap(bitmap: Bitmap, scale: Float): Bitmap {
    // A scale of 1 returns the same instance and skips the recycle below.
    if (scale == 1f) return bitmap
    val matrix = Matrix()
    matrix.postScale(scale, scale)
    val scaledBitmap =
        Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
    // The source bitmap is recycled after the copy, so callers must not use it again once scaled.
    bitmap.recycle()
    return scaledBitmap
}

// notifyTaskSuccess / notifyTaskCompletion: Google Play services' own TaskUtil result setters, copied in by the shrinker; nothing in the program calls them

fun formatDateToIso(strDate: String?): String {
    var outDate = ""
    // Null or empty input returns "" without parsing.
    if (strDate.isNullOrEmpty()) {
        return outDate
    }
    try {
        val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH", Locale.ENGLISH)
        val nowDate: Date? = simpleDateFormat.parse(strDate)
        if (nowDate != null) {
            val nowTimes = nowDate.time
            // Minutes and seconds are always written as 00 and the offset text is a fixed literal,
            // so only the hour survives from the parsed time.
            outDate = DateFormat.format("yyyy-MM-dd'T'HH:00:00'+00:00'", nowTimes).toString()
            Logger2.d("date", "time format to iso:$outDate")
        }
    } catch (e: ParseException) {
        // On unparseable input the result stays "".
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
    // Values reach the activity through its static fields, not intent extras; they are set before
    // startActivity so they are already in place when it starts, and each call overwrites the
    // previous ones.
    AddDeviceResultActivity.requestCode = requestCode
    AddDeviceResultActivity.siteId = siteId
    AddDeviceResultActivity.resultListener = listener
    AddDeviceResultActivity.inSite = statusOfLan
    AddDeviceResultActivity.backToSite = isFinishWhenBack
    context.startActivity(intent)
}

fun parseDstRule(rule: String): DstRule<DST_MONTH, DST_WEEK, DST_WEEKDAY, DST_HOUR>? {
    val split = rule.split("/")
    // Exactly one "/" is required: the part before it holds the date fields, the part after it the
    // hour.
    if (split.size != 2) {
        return null
    }
    // drop the leading rule marker before "month.week.weekday"
    val replaced = split[0].substring(1)
    // For "M3.5.0/…" the marker is dropped and "3.5.0" splits into month 3, week 5, weekday 0.
    val split2 = replaced.split(".")
    if (split2.size != 3) {
        return null
    }

    // Non-numeric fields make parseInt throw NumberFormatException instead of returning null; only
    // out-of-range numbers reach the null returns.
    val month = Integer.parseInt(split2[0])
    val monthByValue = DST_MONTH.values().firstOrNull { it.value == month } ?: return null
    val week = Integer.parseInt(split2[1])
    val weekByNum = DST_WEEK.values().firstOrNull { it.value == week } ?: return null
    val weekday = Integer.parseInt(split2[2])
    val weekdayByValue = DST_WEEKDAY.values().firstOrNull { it.value == weekday } ?: return null
    val hour = split[1]
    // The hour is matched against each DST_HOUR des text exactly, not parsed as a number.
    val hourByNum = DST_HOUR.values().firstOrNull { it.des == hour } ?: return null

    return DstRule(monthByValue, weekByNum, weekdayByValue, hourByNum)
}

fun computeBounds(boundsArray: FloatArray): RectF {
    // Starts inverted at ±infinity so the first point sets every edge through min and max.
    val bounds = RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
    var i = 1
    // Reads x,y pairs at i-1 and i; an odd-length array leaves its last value unused.
    while (i < boundsArray.size) {
        // Rounds to one decimal, e.g. 1.26 gives round(12.6) = 13, so 1.3.
        val roundedX = Math.round(boundsArray[i - 1] * 10) / 10f
        val roundedY = Math.round(boundsArray[i] * 10) / 10f
        bounds.left = Math.min(roundedX, bounds.left)
        bounds.top = Math.min(roundedY, bounds.top)
        bounds.right = Math.max(roundedX, bounds.right)
        bounds.bottom = Math.max(roundedY, bounds.bottom)
        i += 2
    }
    // sort() swaps left/right or top/bottom where they are inverted, so the returned rect is
    // ordered.
    bounds.sort()
    return bounds
}

fun xorBuffers(output: ByteBuffer, x: ByteBuffer, y: ByteBuffer, len: Int) {
    // Fails before any byte is written, so no buffer moves on a bad length.
    if (len < 0 || x.remaining() < len || y.remaining() < len || output.remaining() < len) {
        throw IllegalArgumentException(
            "That combination of buffers, offsets and length to xor "
                    + "result in out-of-bond accesses."
        )
    }
    // Each relative get and put advances x, y and output by one, so all three positions end len
    // bytes further on.
    for (i in 0 until len) {
        output.put(Integer.valueOf(x.get().toInt().xor(y.get().toInt())).toByte())
    }
}

// xorByteArrays / xorBytes / concatByteArrays: Tink's own Bytes helpers, copied in by the shrinker; nothing in the program calls them (xorBuffers stays: ChaChaStreamCipher calls it)

inline fun Int.indexToValue(): Int {
    // Maps a zero-based index 0..5 to 1..6, e.g. 2 gives 3; any other index returns 1.
    val values = intArrayOf(1, 2, 3, 4, 5, 6)
    for (value in values) {
        if (value - 1 == this) return value
    }
    return 1
}

// isInvalidContinuationByte and the three decodeUtf8 helpers: protobuf's own Utf8 decoder, copied in by the shrinker; nothing in the program calls them

fun saveRemoteLogUser(context: Context, userName: String) {
    val remoteLog = LabelHolder().apply { label = userName }
    val sharedPref = context.getSharedPreferences("system_config", Context.MODE_PRIVATE)
    var items = sharedPref.getString("remote_log", null)
    var result: ArrayList<LabelHolder>? = null
    // A missing or empty list starts a new list holding just this user.
    if (TextUtils.isEmpty(items)) {
        result = ArrayList()
        result.add(remoteLog)
    } else {
        val listType = RemoteLogBeanListToken().type
        result = GsonUtils.GSON.fromJson<ArrayList<LabelHolder>>(items!!, listType) as ArrayList<LabelHolder>?
        var bean: LabelHolder? = null
        result?.forEach {
            // A matching label means the user is already stored, so no duplicate is added;
            // return@forEach only skips the rest of this element.
            if (it.label == userName) {
                bean = it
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
    // apply() writes asynchronously, so a read made straight after may still see the previous
    // list.
    sharedPref.edit().putString("remote_log", items).apply()
}

fun isUserInRemoteLog(context: Context, userName: String): Boolean {
    val sharedPref = context.getSharedPreferences("system_config", Context.MODE_PRIVATE)
    // The emptiness check comes first so the parse below only runs when a non-empty JSON list is
    // stored.
    return TextUtils.isEmpty(sharedPref.getString("remote_log", null)).not()
            && (GsonUtils.GSON.fromJson<ArrayList<LabelHolder?>>(
            sharedPref.getString("remote_log", null)!!,
            RemoteLogBeanListTypeToken().type
        ) as ArrayList<LabelHolder?>).any { it?.label == userName }
}

// captureScreenshot / captureAllWindows: GrowingIO's own ScreenshotUtil (PixelCopy or view-drawing capture that skips its TipView), copied in by the shrinker; nothing in the program calls them (scaleBitmap stays: WindowSnapshotCopyListener calls it)

fun bindBatchConfigButtons(binding: DialogBatchConfigSelectBinding, function: ((Int) -> Unit)?, dismiss: () -> Unit) {
    with(binding) {
        // Option indexes 0 to 3 identify which entry was picked when passed to function; each
        // listener also gets dismiss.
        lanBatchConfigTv.setOnClickListener(DialogOptionClickListener(0, dismiss, function))
        var hasRemote = false
        // installerEntity!! throws if no installer entity is loaded. The flag turns true if any
        // ability has type 48 or 49.
        LoginServer.getInstance().installerEntity!!.companyAbilityList.forEach {
            if (it.type == 48 || it.type == 49) {
                hasRemote = true
                return@forEach
            }
        }
        // The remote option needs both the ability and hasPermission10; its listener is bound only
        // when it is shown.
        val showRemote = hasRemote && LoginServer.getInstance().hasPermission10()
        remoteBatchConfigLayout.visibility = if (showRemote) View.VISIBLE else View.GONE
        if (showRemote) {
            remoteBatchConfigLayout.setOnClickListener(DialogOptionClickListener(1, dismiss, function))
        }
        var hasArmAbility = false
        LoginServer.getInstance().installerEntity!!.companyAbilityList.forEach {
            if (it.type == 46 || it.type == 47) {
                hasArmAbility = true
                return@forEach
            }
        }
        batchArmConfigTv.visibility = if (hasArmAbility) View.VISIBLE else View.GONE
        if (hasArmAbility) {
            batchArmConfigTv.setOnClickListener(DialogOptionClickListener(2, dismiss, function))
        }
        // The upgrade listener is bound even when the view is gone, which is harmless because a
        // hidden view gets no clicks.
        lanBatchUpgradeTv.visibility = if (LoginServer.getInstance().hasPermission0Or7()) View.VISIBLE else View.GONE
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
    // Network callbacks are unregistered only on API 29 and above; the stored callback is cleared
    // so a second call does not unregister it twice.
    if (Build.VERSION.SDK_INT >= 29) {
        NetworkCallbackHolder.networkCallback?.let { networkCallback ->
            (NetworkCallbackHolder.connectivityManager.value as ConnectivityManager).unregisterNetworkCallback(networkCallback)
        }
        NetworkCallbackHolder.networkCallback = null
    }
    try {
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).bindProcessToNetwork(null)
        UserSubmitLog.d("WifiConnectManager", "binding app net traffic to null (recovery normal)")
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

// createDefaultNamedPlugin / createNamedPlugin: Ktor's own client-plugin builders, copied in by the shrinker; nothing in the program calls them

fun allocateFloatBuffer(buffer: Int): FloatBuffer {
    // Four bytes per float, so 3 floats allocate 12 bytes; direct memory in native byte order.
    var fbb = ByteBuffer.allocateDirect(buffer * 4)
    fbb.order(ByteOrder.nativeOrder())
    fbb.limit(fbb.capacity())
    // The returned view holds exactly buffer floats and starts at position 0.
    return fbb.asFloatBuffer()
}

fun formatDateString(year: Int, month: Int, day: Int): String {
    var strDate = ""
    val builder = StringBuilder()

    builder.append(year).append("/")
    // month is zero-based: month 0 becomes "01", month 11 becomes "12".
    if (month < 9) {
        builder.append("0").append(month + 1).append("/")
    } else {
        builder.append(month + 1).append("/")
    }
    // Days 0 to 9 are zero-padded, so year, 0, 5 gives "year/01/05 00".
    if (day <= 9) {
        builder.append("0").append(day)
    } else {
        builder.append(day)
    }
    // The fixed hour " 00" matches the "yyyy/MM/dd HH" pattern the parse functions use.
    builder.append(" 00")
    strDate = builder.toString()
    return strDate
}

fun parseNonNegativeInt(numStr: String): Int {
    var num = 0
    // Empty input returns 0; "07" strips the leading zero and gives 7. Non-digit text makes toInt
    // throw.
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
        // Parses with the default locale and time zone; unparseable text leaves the result at 0.
        val simpleDateFormat = SimpleDateFormat("yyyy/MM/dd HH")
        val nowDate: Date? = simpleDateFormat.parse(strDate)
        if (nowDate != null) {
            endTime = nowDate.time
        }
        Logger2.d("date", "format end Time:$endTime")
    } catch (e: ParseException) {
        e.printStackTrace()
        return endTime
    }
    return endTime
}

fun parseZeroBasedIndex(numStr: String): Int {
    var num = 0
    // Converts a one-based string to zero-based: "07" gives 6, "12" gives 11, and "00" is clamped
    // to 0.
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
    // An unknown site falls back to hcType 0, so it can still match an entry whose type is 0.
    val hcType = model?.hcType ?: 0
    val list = LoginServer.getInstance().installerEntity?.oemConnectList
        ?: emptyList<OemConnectBean>()
    // The default name is used when no OEM entry matches; the first entry whose type equals hcType
    // wins.
    var siteTypeName: String = App.sInstance!!.getString(R.string.kOSCVGHikConnect)
    for (oemConnectBean in list) {
        if (oemConnectBean.type == hcType) {
            siteTypeName = oemConnectBean.name
            break
        }
    }
    return siteTypeName
}
