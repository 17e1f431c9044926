package app.common

import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri

import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentManager

import coil3.size.Scale

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.x
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.Time
import com.hikvision.hikconnect.axiom2.model.DEVICE_TIME_ZONE
import com.hikvision.hikconnect.axiom2.model.DST_BIAS

import dev.fentefen.cryptography.bigint.BigInt

import ezpm.tasks.CompleteListener
import ezpm.tasks.Task2
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.ContentType
import io.ktor.http.ContentTypeMatcher
import app.device2.TimeZoneConfig
import ezpm.dst.DstSetting
import app.serial.StringFormat
import ezpm.dst.DstRule
import ezpm.packages.parseDstRule
import com.hikvision.hikconnect.axiom2.model.DST_HOUR
import com.hikvision.hikconnect.axiom2.model.DST_MONTH
import com.hikvision.hikconnect.axiom2.model.DST_WEEK
import com.hikvision.hikconnect.axiom2.model.DST_WEEKDAY
import ezpm.util6.SystemUtils
import ezpm.util6.CommonUtils2
import ezpm.packages.ParseUtils
import ezpm.core.ContextProvider
import ezpm.measure.PixelSize
import ezpm.measure.Length
import ezpm.measure.Size2
import ezpm.json.ChatRecord
import ezpm.json.ContentBuilder
import ezpm.json.JsonContentTypeChecker
import app.tokens.Alternation
import app.tokens.Sequence2
import app.tokens.Literal
import app.tokens.Token
import ezpm.callbacks8.CaseDispatchFunction
import ezpm.webview2.CaseDispatchCallback
import app.callback6.AccountPrefs
import ezpm.urls.UrlHelper
import ezpm.strings.StringUtils
import ezpm.labels.LabelJoiner
import ezpm.format.FormatJoiner

import hik.business.os.aichatviewmodel.entity.AIChatAttachmentPayload
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.device.add.view.InputVerifyCodeDialog
import hik.business.os.convergence.feature.messagecenter.CustomNotifyHelper
import hik.business.os.convergence.model.bean.OemConnectBean
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.feature.account.login.server.LoginServer

import java.io.File
import java.math.BigInteger
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.spec.ECFieldFp
import java.security.spec.EllipticCurve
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

// Validates and decodes UTF-8 in heap, direct and other byte buffers.
abstract class Utf8Codec {
    open fun partialIsValid(state: Int, buffer: ByteBuffer, index: Int, limit: Int): Int {
        if (buffer.hasArray()) {
            val arrayOffset = buffer.arrayOffset()
            // index and limit are relative to the buffer. Adding arrayOffset turns them into
            // positions in the backing array.
            return partialIsValidArray(state, buffer.array(), index + arrayOffset, arrayOffset + limit)
        }
        if (buffer.isDirect) {
            return partialIsValidDirect(state, buffer, index, limit)
        }
        return utf8PartialState(state, buffer, index, limit)
    }

    open fun label(): String? = null

    open fun description(): String? = null

    abstract fun partialIsValidArray(state: Int, bytes: ByteArray, index: Int, limit: Int): Int

    abstract fun partialIsValidDirect(state: Int, buffer: ByteBuffer, index: Int, limit: Int): Int

    @Throws(InvalidProtocolBufferException::class)
    abstract fun decodeUtf8(bytes: ByteArray, index: Int, size: Int): String

    @Throws(InvalidProtocolBufferException::class)
    abstract fun decodeUtf8Direct(buffer: ByteBuffer, index: Int, size: Int): String

    abstract fun encodeUtf8(input: String, out: ByteArray, offset: Int, length: Int): Int
}

fun sequenceOf(c1: Token, grammar: Token): Alternation {
    return Alternation(listOf(c1, grammar))
}

fun parseHttpProtocolVersion(value: CharSequence): HttpProtocolVersion {
    return when {
        value == "HTTP/1.1" -> HttpProtocolVersion.HTTP_1_1
        value == "HTTP/1.0" -> HttpProtocolVersion.HTTP_1_0
        value == "HTTP/2.0" -> HttpProtocolVersion.HTTP_2_0
        value == "HTTP/3.0" -> HttpProtocolVersion.HTTP_3_0
        else -> {
            // Splitting "HTTP/1.1" on "/" and "." gives ["HTTP", "1", "1"]. "HTTP/2" gives two
            // parts and fails the check with IllegalStateException, and a non-numeric part makes
            // parseInt throw NumberFormatException. An unknown protocol such as "SPDY/3.1" builds
            // a new instance.
            val list = value.split("/", ".")
            check(list.size == 3) { "Failed to parse HttpProtocolVersion. Expected format: protocol/major.minor, but actual: $value" }
            val protocol: String = list[0]
            val major: Int = java.lang.Integer.parseInt(list[1])
            val minor: Int = java.lang.Integer.parseInt(list[2])
            when {
                protocol == "HTTP" && major == 1 && minor == 0 -> HttpProtocolVersion.HTTP_1_0
                protocol == "HTTP" && major == 1 && minor == 1 -> HttpProtocolVersion.HTTP_1_1
                protocol == "HTTP" && major == 2 && minor == 0 -> HttpProtocolVersion.HTTP_2_0
                protocol == "HTTP" && major == 3 && minor == 0 -> HttpProtocolVersion.HTTP_3_0
                else -> HttpProtocolVersion(protocol, major, minor)
            }
        }
    }
}

/**
 * Returns 0 when every sequence is complete, -1 on malformed input, and otherwise a nonzero state
 * for a sequence cut off at limit. The next chunk passes that state back in to finish the
 * sequence.
 */
fun utf8PartialState(state: Int, buffer: ByteBuffer, index: Int, limit: Int): Int {
    var position = index
    if (state != 0) {
        // Finish the sequence that was left incomplete by the previous chunk.
        if (position >= limit) {
            return state
        }
        val byte1 = state.toByte().toInt()
        if (byte1 < -32) {
            // Lead bytes C0 and C1 can only encode overlong two-byte sequences.
            if (byte1 < -62) {
                return -1
            }
            val next = position + 1
            if (buffer.get(position) > -65) {
                return -1
            }
            position = next
        } else if (byte1 < -16) {
            // State layout: the low byte is the pending lead byte, bits 8..15 hold the second byte
            // inverted, and bits 16..23 hold the third byte. After inversion, zero means the
            // second byte has not been seen yet.
            var byte2 = (state shr 8).inv().toByte().toInt()
            val next: Int
            if (byte2 == 0) {
                next = position + 1
                byte2 = buffer.get(position).toInt()
                if (next >= limit) {
                    return x.e(byte1, byte2)
                }
            } else {
                next = position
            }
            // The second byte must be a continuation byte. It must be at least A0 after E0 to
            // reject overlong forms, and below A0 after ED to reject UTF-16 surrogates.
            if (byte2 > -65 || byte1 == -32 && byte2 < -96 || byte1 == -19 && byte2 >= -96) {
                return -1
            }
            position = next + 1
            if (buffer.get(next) > -65) {
                return -1
            }
        } else {
            var byte2 = (state shr 8).inv().toByte().toInt()
            var byte3: Int
            var next: Int
            if (byte2 == 0) {
                next = position + 1
                byte2 = buffer.get(position).toInt()
                if (next >= limit) {
                    return x.e(byte1, byte2)
                }
                byte3 = 0
            } else {
                byte3 = (state shr 16).toByte().toInt()
                next = position
            }
            if (byte3 == 0) {
                val after = next + 1
                byte3 = buffer.get(next).toInt()
                if (after >= limit) {
                    return x.f(byte1, byte2, byte3)
                }
                next = after
            }
            if (byte2 > -65) {
                return -1
            }
            // The sum packs the lead byte's low bits above byte2 + 0x70, so any nonzero top two
            // bits rejects a 4-byte lead above F4, F0 followed by a byte below 0x90, or F4
            // followed by a byte above 0x8F. This keeps code points within U+10000..U+10FFFF.
            if ((byte2 + 112 + (byte1 shl 28)) shr 30 != 0 || byte3 > -65) {
                return -1
            }
            position = next + 1
            if (buffer.get(next) > -65) {
                return -1
            }
        }
    }

    // Skip eight ASCII bytes at a time (mask 0x8080808080808080).
    val asciiLimit = limit - 7
    var i = position
    // asciiLimit keeps getLong within limit: it reads bytes i..i+7, and i stays below limit - 7.
    // The mask tests every byte's high bit, so byte order does not matter.
    while (i < asciiLimit && (buffer.getLong(i) and -0x7f7f7f7f7f7f7f80L) == 0L) {
        i += 8
    }
    while (i < limit) {
        val next = i + 1
        val byte1 = buffer.get(i).toInt()
        if (byte1 < 0) {
            if (byte1 < -32) {
                if (next >= limit) {
                    // A lone two-byte lead at the end is its own state, since its low byte alone
                    // identifies the pending sequence.
                    return byte1
                }
                if (byte1 >= -62 && buffer.get(next) <= -65) {
                    i += 2
                    continue
                }
                return -1
            }
            if (byte1 < -16) {
                if (next >= limit - 1) {
                    return x.b(buffer, byte1, next, limit - next)
                }
                val byte2 = buffer.get(next).toInt()
                if (byte2 <= -65 && (byte1 != -32 || byte2 >= -96) && (byte1 != -19 || byte2 < -96) && buffer.get(i + 2) <= -65) {
                    i += 3
                    continue
                }
                return -1
            }
            if (next >= limit - 2) {
                return x.b(buffer, byte1, next, limit - next)
            }
            val byte2 = buffer.get(next).toInt()
            if (byte2 > -65) {
                return -1
            }
            if ((byte2 + 112 + (byte1 shl 28)) shr 30 != 0) {
                return -1
            }
            if (buffer.get(i + 2) > -65) {
                return -1
            }
            val fourth = i + 3
            i += 4
            if (buffer.get(fourth) > -65) {
                return -1
            }
        } else {
            i = next
        }
    }
    return 0
}

fun buildEventValues(bs: ByteArray, s: String, policy: Int?): ContentValues {
    val values = ContentValues()
    val now = System.currentTimeMillis()
    // Both columns share one clock read, so a new row's created and modified times are equal.
    values.put("_created", now);
    values.put("_modified", now);
    values.put("_data", bs)
    values.put("_event_type", s)
    values.put("_policy", policy)
    return values
}

fun installJsonConverter(b1: ContentBuilder, contentType: ContentType, format: StringFormat) {
    // application/json types get JsonContentTypeChecker. Other types get a CaseDispatchCallback
    // bound to that type.
    val check0: ContentTypeMatcher = if (contentType.match(ContentType.Application.Json)) {
        JsonContentTypeChecker
    } else {
        CaseDispatchCallback(contentType, 5)
    }
    val checkFun = CaseDispatchFunction(17)
    val b1C = io.ktor.serialization.kotlinx.KotlinxSerializationConverter(format)
    checkFun.invoke(b1C)
    val callback = ChatRecord(b1C, contentType, check0)
    // Registrations accumulate, so calling this twice adds two entries.
    b1.registrations.add(callback)
}

fun showVerifyCodeDialog(
    fragmentManager: FragmentManager,
    onClick: (String) -> Unit,
    g1: DialogInterface.OnDismissListener?
) {
    val dialog = InputVerifyCodeDialog()
    dialog.onClick = onClick
    dialog.onDismissListener = g1
    dialog.title = null
    dialog.message = null
    dialog.showDialog(fragmentManager)
}

fun buildStatementUrl(type: Int): String =
    "${getBaseUrl()}statement/service.html?isAboutPage=$type&latestVersion=1&clientSource=0&language=${SystemUtils.getLanguageCode()}&country=${
        if ((LoginServer.getInstance() as LoginServer).isLoggedIn) (LoginServer.getInstance() as LoginServer).getCountryId() else AccountPrefs.getInstance().getAreaId2()
    }&type=0"

fun sequenceOfTerms(c1: Token, grammar: Token): Sequence2 =
    Sequence2(listOf(c1, grammar))

operator fun Token.plus(other: String): Sequence2 =
    sequenceOfTerms(this, Literal(other))

fun Long.toBigInt(): BigInt =
    if (this == 0L) BigInt.ZERO else BigInt(this.toBigInteger())

fun parseDeviceTimeZone(time: Time): TimeZoneConfig? {
    // Throws NullPointerException when timeZone is null.
    val str = time.timeZone!!
    // Text with no "DST" keeps the whole string, so the remainder splits into a single field and
    // no DST setting is built.
    val cst = str.substringBefore("DST", str)
    // The last zone with a matching CST name wins.
    var device_time_zone: DEVICE_TIME_ZONE? = null
    for (candidate in DEVICE_TIME_ZONE.values()) {
        if (cst == candidate.cst) {
            device_time_zone = candidate
        }
    }
    if (device_time_zone == null) {
        return null
    }

    val strArr = str.removePrefix(cst).split(",")
    var dstParam: DstSetting? = null
    // Any DST field that fails to match or parse leaves dstParam null, yet the zone is still
    // returned.
    if (strArr.size == 3) {
        val biasText = strArr[0].removePrefix("DST")
        if (biasText.isNotEmpty()) {
            var start: DST_BIAS? = null
            for (candidate in DST_BIAS.values()) {
                // Unlike the zone search, the first matching bias wins.
                if (candidate.des == biasText) {
                    start = candidate
                    break
                }
            }
            if (start != null) {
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

fun Length.resolvePixels(scale: Scale): Int {
    if (this is PixelSize) {
        return pixels
    }
    return when (scale) {
        // These extremes act as "unbounded" markers; computeTargetSizePacked leaves them out of
        // the max-size clamp.
        Scale.FILL -> Int.MIN_VALUE
        Scale.FIT -> Int.MAX_VALUE
    }
}

fun booleanToByte(b1: Boolean?) : Byte
{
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
    if (isComplete()) {
        // A stored exception takes precedence over cancellation, and cancellation over the result.
        getException()?.let { throw it }

        if (isCanceled()) {
            throw CancellationException("Task $this was cancelled normally.")
        }
        return getResult()
    }

    // The completion callback runs on the thread that completes the task.
    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(Executor { it.run() }, CompleteListener { task ->
            val exception = task.getException()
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
 * The id is derived from the message, so 42 gives "picked-42". The MIME type is always
 * "image/jpeg".
 */
fun createPickedImagePayload(messageId: Long, localReference: String) = AIChatAttachmentPayload(
    "picked-$messageId",
    "image",
    localReference,
    "image/jpeg",
    "",
    "[image]"
)

fun computeTargetSizePacked(
    targetWidth: Int,
    targetHeight: Int,
    dstSizeType: Size2,
    scale: Scale,
    maxSizeType: Size2
): Long {
    var dstWidth = targetWidth
    var dstHeight = targetHeight

    if (dstSizeType != Size2.ORIGINAL) {
        dstWidth = dstSizeType.width.resolvePixels(scale)
        dstHeight = dstSizeType.height.resolvePixels(scale)
    }

    val widthLimit = maxSizeType.width
    val heightLimit = maxSizeType.height
    // Only real pixel values are clamped, so an unbounded marker never turns into the limit.
    if (widthLimit is PixelSize && dstWidth != Int.MIN_VALUE && dstWidth != Int.MAX_VALUE) {
        dstWidth = minOf(dstWidth, widthLimit.pixels)
    }
    if (heightLimit is PixelSize && dstHeight != Int.MIN_VALUE && dstHeight != Int.MAX_VALUE) {
        dstHeight = minOf(dstHeight, heightLimit.pixels)
    }

    // Width goes in the high 32 bits and height in the low 32. The mask stops a negative height,
    // such as the MIN_VALUE marker, from overwriting the width bits. Example: 100 x 50 packs to
    // 0x0000006400000032.
    return (dstWidth.toLong() shl 32) or (dstHeight.toLong() and 0xffffffffL)
}

fun computeScaleFactor(
    srcWidth: Int,
    srcHeight: Int,
    dstWidth: Int,
    dstHeight: Int,
    scale: Scale,
    maxSizeType: Size2
): Double {
    val widthPercent = dstWidth / srcWidth.toDouble()
    val heightPercent = dstHeight / srcHeight.toDouble()
    // FILL takes the larger ratio so both sides cover the target, and FIT takes the smaller one so
    // both fit. Example: source 400x200 with target 100x100 gives 0.25 and 0.5, so FILL is 0.5 and
    // FIT is 0.25. A zero source side gives Infinity or NaN, not an exception.
    val computed = when (scale) {
        Scale.FILL -> maxOf(widthPercent, heightPercent)
        Scale.FIT -> minOf(widthPercent, heightPercent)
    }

    val widthLimit = maxSizeType.width
    val heightLimit = maxSizeType.height
    var result = computed
    if (widthLimit is PixelSize) {
        result = minOf(result, widthLimit.pixels / srcWidth.toDouble())
    }
    if (heightLimit is PixelSize) {
        result = minOf(result, heightLimit.pixels / srcHeight.toDouble())
    }
    return result
}

fun createCaptureUri(context: Context): Uri {
    val now = System.currentTimeMillis()
    // The mkdirs result is ignored because an existing directory is fine. Only a URI is returned
    // and no file is created. Names use milliseconds, so two captures in the same millisecond
    // share a file.
    val directory = File(context.cacheDir, "chat_attachments").apply { mkdirs() }
    val captureFile = File(directory, "captured-$now.jpg")
    val authority = "${context.packageName}.aichat.fileprovider"
    // getUriForFile throws IllegalArgumentException unless a provider with this authority covers
    // the cache path.
    return FileProvider.getUriForFile(context, authority, captureFile)
}

@Throws(InvalidProtocolBufferException::class)
fun decodeUtf8Buffer(byteBuffer: ByteBuffer, offset: Int, length: Int): String {
    // The or-chain is negative if any of the three terms is negative. One sign test rejects a
    // negative offset, a negative length, or a range running past limit.
    if (byteBuffer.limit() - offset - length or offset or length < 0) {
        throw ArrayIndexOutOfBoundsException(String.format("buffer limit=%d, index=%d, limit=%d", byteBuffer.limit(), offset, length))
    }
    val i = offset + length
    // Each input byte yields at most one char, and a four-byte sequence yields two chars, so
    // length chars always suffice. The string is cut to j at the end.
    val chars = CharArray(length)
    var j = 0
    var index = offset

    // Optimize for 8-bit case
    while (index < i) {
        val b = byteBuffer.get(index)
        if (b < 0) {
            break
        }
        index++
        chars[j++] = b.toInt().toChar()
    }
    while (index < i) {
        var b = byteBuffer.get(index++)
        if (b >= 0) {
            chars[j++] = b.toInt().toChar()
            while (index < i) {
                b = byteBuffer.get(index)
                if (b < 0) {
                    break
                }
                index++

                chars[j++] = b.toInt().toChar()

            }
            continue
        }
        if (b < -0x20) {
            // We need two bytes to decode this character. One byte is available for read.
            if (index >= i) {
                throw InvalidProtocolBufferException.invalidUtf8()
            }
            ParseUtils.decodeUtf8TwoBytes(b, byteBuffer.get(index++), chars, j++)
            continue
        }
        if (b < -0x10) {
            // We need three bytes to decode this character. There are two bytes or
            // one byte available for read.
            if (index >= i - 1) {
                throw InvalidProtocolBufferException.invalidUtf8()
            }
            ParseUtils.decodeUtf8ThreeBytes(b, byteBuffer.get(index++), byteBuffer.get(index++), chars, j++)
            continue
        }
        // We need four bytes to decode this character. There are three bytes,
        // two bytes or one byte available for read.
        if (index >= i - 2) {
            throw InvalidProtocolBufferException.invalidUtf8()
        }
        ParseUtils.decodeUtf8FourBytes(b, byteBuffer.get(index++), byteBuffer.get(index++), byteBuffer.get(index++), chars, j++)
        // 4-byte case requires two chars.
        j++
    }
    return String(chars, 0, j)
}

@Throws(GeneralSecurityException::class)
fun getFieldSizeInBits(curve: EllipticCurve): Int {
    // For an odd prime p, bitLength(p - 1) equals bitLength(p). For example, p = 23 gives 22,
    // which is 5 bits. Non-prime fields throw.
    return if (curve.getField() is ECFieldFp) {
        (curve.getField() as ECFieldFp).getP().subtract(BigInteger.ONE).bitLength()
    } else {
        throw GeneralSecurityException("Only curves over prime order fields are supported")
    }
}

// Returns the size of the bitmap in bytes.
fun getBitmapByteSize(bitmap: Bitmap): Int {
    if (bitmap.isRecycled) {
        throw IllegalStateException("Cannot obtain size for recycled bitmap: $bitmap [${bitmap.width} x ${bitmap.height}] + ${bitmap.config}")
    }

    return try {
        bitmap.allocationByteCount
    } catch (e: Exception) {
        // Fallback estimate from the pixel format. A null or unlisted config counts as 4 bytes, so
        // 100x50 RGB_565 gives 10000.
        val bytesPerPixel = when (bitmap.config) {
            Bitmap.Config.ALPHA_8 -> 1
            Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
            Bitmap.Config.RGBA_F16 -> 8
            else -> 4
        }
        bitmap.width * bitmap.height * bytesPerPixel
    }

}


fun getBaseUrl(): String = UrlHelper.cacheUrl("getCacheUrl(...)");
fun getAboutUrl(): String {
    val host = getBaseUrl()
    val lang = SystemUtils.getLanguageCode()
    val sysCode = if ((LoginServer.getInstance() as LoginServer).isLoggedIn) (LoginServer.getInstance() as LoginServer).getCountryId() else AccountPrefs.getInstance().getAreaId2()
    return "${host}statement/service.html?isAboutPage=1&latestVersion=1&clientSource=0&language=$lang&country=$sysCode&type=1"
}
@JvmStatic
fun getVideoListUrl(): String =
    "${getBaseUrl()}" +
        "video_list_app/index.html?country=${(LoginServer.getInstance() as LoginServer).getCountryId()}" +
        "&language=${SystemUtils.getLanguageCode()}" +
        "&grayscaleFunctions=${getGrayscaleFunctions()}" +
        "&supportHC=${getOemConnectFlag()}";

fun getSupportCaseUrl(): String {
    val sysUrl = CloudRetrofitClient.getInstance().supportUrlWithArea
    // Each read adds the support URL to the dynamic allow list again before returning it.
    RepositoryManager.getInstance().addDynamicWhiteUrl(sysUrl)
    return sysUrl + "SupportCase/index.html#/";
}

fun getCaseListUrl(): String {
    val sysUrl = CloudRetrofitClient.getInstance().supportUrlWithArea
    RepositoryManager.getInstance().addDynamicWhiteUrl(sysUrl)
    return sysUrl + "SupportCase/index.html#/case-list";
}

fun getOemConnectFlag(): Int {
    var flag: Int = 0
    // Reports 1 if any OEM entry has type 0. A missing entity or list gives 0.
    for (oem: OemConnectBean in (LoginServer.getInstance() as LoginServer).getInstallerEntity()?.oemConnectList?: emptyList()) {
        if (oem.type == 0) {
            flag = 1
            break
        }
    }
    return flag
}
fun getGrayscaleFunctions(): String {
    // Yields "" when there is no installer entity or no list.
    return (LoginServer.getInstance() as LoginServer).getInstallerEntity()?.grayscaleFunctions?.joinToString(",")?: ""
}

fun getSiteMapUrl(): String {
    return "${getBaseUrl()}SiteMap/index.html#/set/"
}

fun getFunctionKeyLabel(context: BaseActivity, common: String?): String {

    // Null and unlisted codes both give an empty label.
    if (common == null) {
        return ""
    }
    return when (common) {
        "34" -> StringUtils.concat(
            context.getString(R.string.axiom_function_key, "I"), " + ",
            context.getString(R.string.axiom_function_key, "II")
        )
        "24" -> LabelJoiner.join(
            " ", context.getString(R.string.host_disarming), "+",
            context.getString(R.string.axiom_function_key, "II")
        )
        "13" -> FormatJoiner.join(
            context.getString(R.string.action_arm), "+",
            context.getString(R.string.axiom_function_key, "I"), " "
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
    val customNotifyType = CustomNotifyHelper.CustomNotifyType.ALERT
    val formatTimestamp = CommonUtils2.formatTimeForZone(
        System.currentTimeMillis(), "d/MMM/yyyy HH:mm:ss"
    )
    val intent = Intent("com.hikvision.convergence.CUSTOM_NOTIFICATION_ACTION")
    // The explicit component makes only that receiver get the broadcast.
    intent.setComponent(
        ComponentName(
            SystemUtils.getAppPackageName(),
            "com.hikvision.convergence.pushmessage.custom.CustomNotifyBroadcastReceiver"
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
    val applicationContext = context.applicationContext
    // Falls back to the given context when it has no application context.
    return (applicationContext ?: context).getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
}

fun getEventContentUri(): Uri {
    // Relies on File.separator being "/" to form the URI path.
    return Uri.parse("content://${ContextProvider.getContext().getPackageName()}.EventDataContentProvider${File.separator}events")
}

fun getDeviceQueryToolUrl(): String {
    return "${getBaseUrl()}webapp/App/index.html#/deviceQueryTool"
}
}
