/*
 * Stateless helpers shared across the app. Most build web page addresses from a cached base URL,
 * the current language and a country. The country comes from the login session when someone is
 * logged in, and from stored account preferences otherwise. The two support-case addresses also
 * add their host to a dynamic whitelist on every call. Other helpers parse a device time zone
 * string into a zone and an optional daylight-saving setting, encode nullable booleans as bytes,
 * suspend a coroutine until a task completes, and build notification broadcasts, dialogs,
 * attachment payloads, capture URIs and content values.
 */
package app.common

import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri

import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager


import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.Time
import com.hikvision.hikconnect.axiom2.model.DEVICE_TIME_ZONE
import com.hikvision.hikconnect.axiom2.model.DST_BIAS

import ezpm.tasks.CompleteListener
import ezpm.tasks.Task2
import app.device2.TimeZoneConfig
import ezpm.dst.DstSetting
import ezpm.dst.DstRule
import ezpm.packages.parseDstRule
import com.hikvision.hikconnect.axiom2.model.DST_HOUR
import com.hikvision.hikconnect.axiom2.model.DST_MONTH
import com.hikvision.hikconnect.axiom2.model.DST_WEEK
import com.hikvision.hikconnect.axiom2.model.DST_WEEKDAY
import ezpm.util6.SystemUtils
import ezpm.util6.CommonUtils2
import ezpm.core.ContextProvider
import app.tokens.Alternation
import app.tokens.Sequence2
import app.tokens.Literal
import app.tokens.Token
import app.callback6.AccountPrefs
import app.strings.cacheUrl
import ezpm.strings.StringUtils

import hik.business.os.aichatviewmodel.entity.AIChatAttachmentPayload
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.device.add.view.InputVerifyCodeDialog
import hik.business.os.convergence.feature.messagecenter.CustomNotifyHelper
import hik.business.os.convergence.model.bean.OemConnectBean
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.feature.account.login.server.LoginServer

import java.io.File
import java.util.concurrent.CancellationException

import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * App-wide helpers, called as AppHelpers.x: H5 page addresses, the verify-code dialog, custom
 * notifications, time zone and byte/boolean conversions, and encoding pieces.
 */
object AppHelpers {

// Utf8Codec, utf8PartialState and decodeUtf8Buffer: protobuf's Utf8 processor, copied here by the shrinker; nothing in the program calls them.

fun sequenceOf(c1: Token, grammar: Token): Alternation {
    // Returns an Alternation with the two tokens as its options, in the order given.
    return Alternation(listOf(c1, grammar))
}

// parseHttpProtocolVersion and installJsonConverter: Ktor's HttpProtocolVersion.parse and ContentNegotiation serialization registration, copied here by the shrinker; nothing in the program calls them.

fun buildEventValues(bs: ByteArray, s: String, policy: Int?): ContentValues {
    // Both timestamps come from one clock reading, so a new row has _created equal to _modified;
    // policy may be null and is stored as null.
    val values = ContentValues()
    val now = System.currentTimeMillis()
    values.put("_created", now);
    values.put("_modified", now);
    values.put("_data", bs)
    values.put("_event_type", s)
    values.put("_policy", policy)
    return values
}

fun showVerifyCodeDialog(
    fragmentManager: FragmentManager,
    onClick: (String) -> Unit,
    g1: DialogInterface.OnDismissListener?
) {
    // The dialog reports the entered code through onClick and its dismissal through g1, which may
    // be null.
    val dialog = InputVerifyCodeDialog()
    dialog.onResultCallback = onClick
    dialog.onDismissListener = g1
    dialog.showDialog(fragmentManager)
}

/**
 * The caller's type goes into isAboutPage, while the trailing type parameter is always 0.
 */
fun buildStatementUrl(type: Int): String =
    "${getBaseUrl()}statement/service.html?isAboutPage=$type&latestVersion=1&clientSource=0&language=${SystemUtils.getLanguageCode()}&country=${
        if (LoginServer.getInstance().isLoggedIn) LoginServer.getInstance().getCountryId() else AccountPrefs.getInstance().getAreaId2()
    }&type=0"

fun sequenceOfTerms(c1: Token, grammar: Token): Sequence2 =
    Sequence2(listOf(c1, grammar))

/**
 * For example, token + "abc" yields a Sequence2 of the token followed by Literal("abc").
 */
operator fun Token.plus(other: String): Sequence2 =
    sequenceOfTerms(this, Literal(other))

// Long.toBigInt: cryptography-kotlin's own bigint conversion, copied here by the shrinker; nothing in the program calls it.

fun parseDeviceTimeZone(time: Time): TimeZoneConfig? {
    // A null timeZone throws NullPointerException here; the zone name is everything before the
    // first "DST", or the whole string when "DST" is absent.
    val str = time.timeZone!!
    val cst = str.substringBefore("DST", str)
    // The last zone with a matching CST name wins.
    var device_time_zone: DEVICE_TIME_ZONE? = null
    for (candidate in DEVICE_TIME_ZONE.values()) {
        if (cst == candidate.cst) {
            device_time_zone = candidate
        }
    }
    // An unrecognised zone name yields null rather than a config without DST.
    if (device_time_zone == null) {
        return null
    }

    // Once the zone name is removed, the rest must split into exactly three comma-separated parts:
    // the bias prefixed by "DST", the start rule and the end rule. Any other count leaves DST
    // unset.
    val strArr = str.removePrefix(cst).split(",")
    var dstParam: DstSetting? = null
    if (strArr.size == 3) {
        val biasText = strArr[0].removePrefix("DST")
        // A remainder such as "DST,a,b" has an empty bias, so DST stays unset.
        if (biasText.isNotEmpty()) {
            var start: DST_BIAS? = null
            for (candidate in DST_BIAS.values()) {
                if (candidate.des == biasText) {
                    start = candidate
                    break
                }
            }
            if (start != null) {
                // Both rules must parse; if either is null the whole DST setting is dropped, but
                // the zone is still returned.
                val workTime: DstRule<DST_MONTH, DST_WEEK, DST_WEEKDAY, DST_HOUR>? = parseDstRule(strArr[1])
                if (workTime != null) {
                    val endTime: DstRule<DST_MONTH, DST_WEEK, DST_WEEKDAY, DST_HOUR>? = parseDstRule(strArr[2])
                    if (endTime != null) {
                        dstParam = DstSetting(start, workTime, endTime)
                    }
                }
            }
        }
    }

    return TimeZoneConfig(device_time_zone, dstParam, time, null)
}

// resolvePixels, computeTargetSizePacked, computeScaleFactor and getBitmapByteSize: coil's decode size helpers, copied here by the shrinker; nothing in the program calls them.

fun booleanToByte(b1: Boolean?) : Byte
{
    // Encodes null as -1, true as 1 and false as 0; byteToBoolean reverses this.
    return when (b1) {
        null -> -1
        // must be true at this point
        true -> 1
        // must be false at this point
        false -> 0
    }
}

@JvmStatic
fun byteToBoolean(b1: Byte) : Boolean? {
    // Kotlin's statement-equivalent of the switch statement in java
    return when (b1.toInt()) {
        0 -> false
        1 -> true
        else -> {
            null
        }
    }
}

suspend fun Task2.awaitTask(): Any? {
    // A task that has already finished resolves without suspending. A failure is checked first,
    // then cancellation, then the result.
    if (isComplete()) {
        getException()?.let { throw it }

        if (isCanceled()) {
            // Throwing CancellationException makes the caller's coroutine treat this as
            // cancellation rather than failure.
            throw CancellationException("Task $this was cancelled normally.")
        }
        return getResult()
    }

    // The completion callback runs on the thread that completes the task.
    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(Executor { it.run() }, CompleteListener { task ->
            val exception = task.getException()
            // The same order as the fast path applies: an exception wins over cancellation.
            if (exception != null) {
                cont.resumeWithException(exception)
            } else if (task.isCanceled()) {
                cont.cancel(null)
            } else {
                cont.resume(task.getResult())
            }
        })
    }
}

/**
 * For example, messageId 42 gives the id "picked-42"; the MIME type is always image/jpeg.
 */
fun createPickedImagePayload(messageId: Long, localReference: String) = AIChatAttachmentPayload(
    "picked-$messageId",
    "image",
    localReference,
    "image/jpeg",
    "",
    "[image]"
)

fun createCaptureUri(context: Context): Uri {
    val now = System.currentTimeMillis()
    // mkdirs creates the cache subfolder when it is missing, and its result is ignored, so an
    // existing folder is fine.
    val directory = File(context.cacheDir, "chat_attachments").apply { mkdirs() }
    // The file itself is not created; it is only named by the millisecond time, so two calls
    // within the same millisecond return the same URI.
    val captureFile = File(directory, "captured-$now.jpg")
    // The authority must match a FileProvider declared for this package, or getUriForFile throws
    // IllegalArgumentException.
    val authority = "${context.packageName}.aichat.fileprovider"
    return FileProvider.getUriForFile(context, authority, captureFile)
}

// getFieldSizeInBits: Tink's EllipticCurves field size, copied here by the shrinker; nothing in the program calls it.


fun getBaseUrl(): String = cacheUrl("getCacheUrl(...)");
/**
 * Builds the same address as buildStatementUrl(1), except that the trailing type is 1.
 */
fun getAboutUrl(): String {
    val host = getBaseUrl()
    val lang = SystemUtils.getLanguageCode()
    val sysCode = if (LoginServer.getInstance().isLoggedIn) LoginServer.getInstance().getCountryId() else AccountPrefs.getInstance().getAreaId2()
    return "${host}statement/service.html?isAboutPage=1&latestVersion=1&clientSource=0&language=$lang&country=$sysCode&type=1"
}
/**
 * The country here always comes from the login server, even when no one is logged in.
 */
@JvmStatic
fun getVideoListUrl(): String =
    "${getBaseUrl()}" +
        "video_list_app/index.html?country=${LoginServer.getInstance().getCountryId()}" +
        "&language=${SystemUtils.getLanguageCode()}" +
        "&grayscaleFunctions=${getGrayscaleFunctions()}" +
        "&supportHC=${getOemConnectFlag()}";

fun getSupportCaseUrl(): String {
    // The support host is whitelisted before its address is handed out; getCaseListUrl repeats
    // this on each call.
    val sysUrl = CloudRetrofitClient.getInstance().supportUrlWithArea
    RepositoryManager.getInstance().addDynamicWhiteUrl(sysUrl)
    return sysUrl + "SupportCase/index.html#/";
}

fun getCaseListUrl(): String {
    val sysUrl = CloudRetrofitClient.getInstance().supportUrlWithArea
    RepositoryManager.getInstance().addDynamicWhiteUrl(sysUrl)
    return sysUrl + "SupportCase/index.html#/case-list";
}

fun getOemConnectFlag(): Int {
    // Returns 1 if any OEM connection has type 0, otherwise 0; a missing installer or list gives
    // 0.
    var flag: Int = 0
    for (oem: OemConnectBean in LoginServer.getInstance().getInstallerEntity()?.oemConnectList?: emptyList()) {
        if (oem.type == 0) {
            flag = 1
            break
        }
    }
    return flag
}
fun getGrayscaleFunctions(): String {
    // Joins the values with commas, giving an empty string when there is no installer or no list.
    return LoginServer.getInstance().getInstallerEntity()?.grayscaleFunctions?.joinToString(",")?: ""
}

fun getSiteMapUrl(): String {
    return "${getBaseUrl()}SiteMap/index.html#/set/"
}

fun getFunctionKeyLabel(context: BaseActivity, common: String?): String {

    // A null code, or one not matched below, gives an empty label.
    if (common == null) {
        return ""
    }
    return when (common) {
        "34" -> StringUtils.concat(
            context.getString(R.string.axiom_function_key, "I"), " + ",
            context.getString(R.string.axiom_function_key, "II")
        )
        "24" -> StringUtils.concat(
            context.getString(R.string.host_disarming), " ", "+", " ",
            context.getString(R.string.axiom_function_key, "II")
        )
        "13" -> StringUtils.concat(
            context.getString(R.string.action_arm), " ", "+", " ",
            context.getString(R.string.axiom_function_key, "I")
        )
        "12" -> StringUtils.concat(
            context.getString(R.string.action_arm), " + ",
            context.getString(R.string.host_disarming)
        )
        else -> ""
    }
}

@JvmStatic
fun sendCustomNotification(title: String, content: String) {
    // The timestamp is formatted at send time, and the type is always ALERT.
    val customNotifyType = CustomNotifyHelper.CustomNotifyType.ALERT
    val formatTimestamp = CommonUtils2.formatTimeForZone(
        System.currentTimeMillis(), "d/MMM/yyyy HH:mm:ss"
    )
    val intent = Intent("com.hikvision.convergence.CUSTOM_NOTIFICATION_ACTION")
    // The explicit component limits delivery to that receiver in this app's own package.
    intent.setComponent(
        ComponentName(
            SystemUtils.getAppPackageName(),
            "hik.business.os.convergence.feature.pushmessage.custom.CustomNotifyBroadcastReceiver"
        )
    )
    intent.putExtra("NOTIFY_TITLE", title)
    intent.putExtra("NOTIFY_CONTENT", content)
    intent.putExtra("NOTIFY_TIME", formatTimestamp)
    intent.putExtra("NOTIFY_TYPE", customNotifyType.type)
    App.instance.applicationContext.sendBroadcast(intent)
}

@JvmStatic
fun getMessagingPreferences(context: Context): SharedPreferences {
    // The preferences are read through the application context when one exists, falling back to
    // the given context.
    val applicationContext = context.applicationContext
    return (applicationContext ?: context).getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
}

fun getEventContentUri(): Uri {
    return Uri.parse("content://${ContextProvider.getInstance().getPackageName()}.EventDataContentProvider${File.separator}events")
}

fun getDeviceQueryToolUrl(): String {
    return "${getBaseUrl()}webapp/App/index.html#/deviceQueryTool"
}
}
