package app.util3

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.media.MediaCodec
import android.media.MediaFormat
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import android.text.TextUtils

import com.google.gson.reflect.TypeToken
import com.hikvision.commonwidget.compose.core.theme.style.RadiusTokenStyle
import com.lxj.xpopup.XPopup
import com.otaliastudios.transcoder.common.TrackType
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.theartofdev.edmodo.cropper.R

import ezpm.base3.Markdown
import ezpm.base3.UiSegment
import ezpm.base3.UiTag
import ezpm.codec.CodecHolder
import ezpm.devicedetail.MiscUtils
import ezpm.text.format.ReflectionHelpers
import app.util4.CommonUtils2 as JsonUtils
import ezpm.languageswitch.ServiceInfo2
import netutil.NetworkUtils as CommonUtils2
import app.permission.PermissionChecker
import com.blankj.utilcode.constant.PermissionConstants
import ezpm.tokens.RadiusStyleValueTokens
import ezpm.tokens2.TokenResolvers
import io.reactivex.exceptions.Exceptions

import hik.business.os.aichatviewmodel.error.AIChatBusinessException
import hik.business.os.aichatviewmodel.error.AIChatLoginExpiredException
import hik.business.os.convergence.feature.alarmhost.languagelist.LanguageListActivity
import hik.business.os.convergence.feature.device.add.scan.LineType
import hik.business.os.convergence.feature.site.eventrule.ExceptionChooseDialog
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel

import io.reactivex.internal.disposables.EmptyDisposable

import java.io.File
import java.util.concurrent.Callable

import javax.xml.namespace.QName

import kotlin.reflect.KType

import kotlinx.datetime.DateTimeArithmeticException
import kotlinx.datetime.LocalDate
import kotlinx.datetime.YearMonth

object AppUtils2 {
    /**
     * Scans backward from `from` down to `to`, both inclusive, and returns the first index that is
     * not a space or tab. When all of them are blank it returns to - 1, for example -1 when to is
     * 0.
     */
    fun lastNonBlankIndex(sequence: CharSequence, from: Int, to: Int): Int {
        for (i in from downTo to) {
            if (sequence[i] == ' ' || sequence[i] == '\t') continue
            return i
        }
        return to - 1
    }
    /**
     * Splits content into Markdown text and UiTag blocks in source order. For example,
     * "hi<ui>{"type":"card"}</ui>bye" gives Markdown("hi"), UiTag(card), Markdown("bye"). A block
     * without a non-blank "type" string is dropped, but the text around it is kept. Blank content
     * gives an empty list.
     */
    fun splitUiBlocks(content: String): List<Any> {
        if (content.isBlank()) return emptyList()
        val items = mutableListOf<Any>()
        val open = "<ui>"
        val close = "</ui>"
        var index = 0
        var firstTextStart = 0

        while (true) {
            val start = content.indexOf(open, index)
            if (start >= 0) {
                var cursor = start + open.length
                index = cursor
                while (cursor < content.length && content[cursor].isWhitespace()) cursor++
                // Only a "<ui>" followed by a JSON object opens a block; otherwise keep searching.
                if (cursor >= content.length || content[cursor] != '{') continue
            }

            if (start < 0) {
                val remaining = content.substring(firstTextStart)
                if (remaining.isNotEmpty()) items.add(Markdown(remaining))
                break
            }

            val end = content.indexOf(close, start)
            if (end < 0) {
                // An unclosed block is dropped; only the text before it is kept.
                val beforeText = content.substring(firstTextStart, start)
                if (beforeText.isNotEmpty()) items.add(Markdown(beforeText))
                break
            }

            val beforeText = content.substring(firstTextStart, start)
            if (beforeText.isNotEmpty()) items.add(Markdown(beforeText))

            val blockJson = content.substring(start + open.length, end).trim()
            var segment: UiSegment? = null
            if (blockJson.isNotEmpty()) {
                // Takes the first "type" string anywhere in the block, including one inside a
                // nested object.
                val type = Regex("\"type\"\\s*:\\s*\"([^\"]*)\"").find(blockJson)?.groupValues?.getOrNull(1)?.takeIf { it.isNotBlank() }
                if (type != null) segment = UiSegment(type, blockJson)
            }
            if (segment != null) items.add(UiTag(segment))

            index = end + close.length
            firstTextStart = index
        }

        return items
    }
    fun startImagePicker(activity: CropImageActivity) {
        val chooserTitle = activity.getString(R.string.pick_image_intent_chooser_title)

        val allIntents: MutableList<Intent> = ArrayList()
        val packageManager = activity.packageManager

        // Capture intents are added only when the camera permission isn't missing. That is decided
        // by isCameraPermissionMissing below.
        if (!isCameraPermissionMissing(activity)) {
            val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val captureIntentList = packageManager.queryIntentActivities(captureIntent, 0)
            val intents = ArrayList<Intent>()
            val contentFolder = activity.externalCacheDir
            val contentUri = if (contentFolder != null) {
                // Every capture writes the same file name in the external cache. When there is no
                // external cache dir, no EXTRA_OUTPUT is added.
                Uri.fromFile(File(contentFolder.path, "pickImageResult.jpeg"))
            } else {
                null
            }

            for (res in captureIntentList) {
                val intent = Intent(captureIntent)
                intent.component = ComponentName(res.activityInfo.packageName, res.activityInfo.name)
                intent.setPackage(res.activityInfo.packageName)
                contentUri?.let {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, it)
                }
                intents.add(intent)
            }

            allIntents.addAll(intents)
        }

        var galleryIntents = queryImageIntents(packageManager, Intent.ACTION_GET_CONTENT)
        // ACTION_PICK is used only when nothing handles ACTION_GET_CONTENT.
        if (galleryIntents.size == 0) {
            galleryIntents = queryImageIntents(packageManager, Intent.ACTION_PICK)
        }
        allIntents.addAll(galleryIntents)

        // The last entry is taken as the chooser target and removed from the list, so it isn't
        // offered a second time through EXTRA_INITIAL_INTENTS. With no handler at all, the chooser
        // wraps an empty Intent.
        val target = when {
            allIntents.isEmpty() -> Intent()
            else -> (ReflectionHelpers.getFromEnd(1, allIntents) as Intent).also { allIntents.removeAt(allIntents.size - 1) }
        }

        val chooserIntent = Intent.createChooser(target, chooserTitle)
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, allIntents.toTypedArray<Parcelable>())

        // The result must be matched against request code 200.
        activity.startActivityForResult(chooserIntent, 200)
    }
    /**
     * A blank message falls back to the error code. "LAP001004" becomes
     * AIChatLoginExpiredException and every other code a business exception. This never returns.
     */
    fun throwChatError(errorCode: String, errorMessage: String?): Nothing {
        val message = errorMessage?.takeIf { it.isNotBlank() } ?: errorCode
        when (errorCode) {
            "LAP001004" -> throw AIChatLoginExpiredException(message)
            else -> throw AIChatBusinessException(errorCode, message)
        }
    }
    /**
     * An empty prefix gives just the local part, otherwise the result is "prefix:local".
     */
    fun toQualifiedString(name: QName): String =
        if ("" == name.prefix) {
            name.localPart
        } else {
            "${name.prefix}:${name.localPart}"
        }
    /**
     * A Number is converted with toInt, so 3.9 becomes 3 and a Long of 4294967297 wraps to 1. A
     * String must parse exactly: "12" gives 12, while " 12" or "1.5" gives 0 and prints the stack
     * trace. Null and any other type give 0.
     */
    fun toIntOrZero(value: Any?): Int {
        return try {
            when (value) {
                is Number -> value.toInt()
                is String -> value.toInt()
                else -> 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }



    /**
     * Returns false when source isn't a Callable, which leaves the caller to handle it. Otherwise
     * the observer is always signalled and the result is true. A null from call() completes the
     * observer without running the mapper. Anything thrown while calling or mapping ends it with
     * an error. Subscribing happens outside the try, so exceptions thrown there reach the caller.
     */
    fun subscribeCallableAsCompletable(source: Any?, mapper: io.reactivex.functions.Function<Any?, Any?>, observer: io.reactivex.CompletableObserver): Boolean {
        if (source is Callable<*>) {
            var completable: io.reactivex.CompletableSource? = null

            try {
                val data = source.call()
                if (data != null) {
                    val mapped = mapper.apply(data)
                    io.reactivex.internal.functions.ObjectHelper.requireNonNull(mapped, "The mapper returned a null CompletableSource")
                    completable = mapped as io.reactivex.CompletableSource
                }
            } catch (ex: Throwable) {
                Exceptions.throwIfFatal(ex)
                EmptyDisposable.error(ex, observer)
                return true
            }
            if (completable == null) {
                EmptyDisposable.complete(observer)
            } else {
                completable.subscribe(observer)
            }

            return true
        } else {
            return false
        }
    }
    @Suppress("UNCHECKED_CAST")
    fun subscribeCallableAsMaybe(source: Any?, mapper: io.reactivex.functions.Function<Any?, Any?>, observer: io.reactivex.Observer<Any?>): Boolean {
        if (source is Callable<*>) {
            var maybe: io.reactivex.MaybeSource<Any?>? = null

            try {
                val callable = source
                val data = callable.call()
                if (data != null) {
                    val mapped = mapper.apply(data)
                    io.reactivex.internal.functions.ObjectHelper.requireNonNull(mapped, "The mapper returned a null MaybeSource")
                    maybe = mapped as io.reactivex.MaybeSource<Any?>
                }
            } catch (ex: Throwable) {
                Exceptions.throwIfFatal(ex)
                EmptyDisposable.error(ex, observer)
                return true
            }

            if (maybe == null) {
                EmptyDisposable.complete(observer)
            } else {
                maybe.subscribe(io.reactivex.internal.operators.maybe.w.d(observer))
            }

            return true
        } else {
            return false
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun subscribeCallableAsSingle(source: Any?, mapper: io.reactivex.functions.Function<Any?, Any?>, observer: io.reactivex.Observer<Any?>): Boolean {
        if (source is Callable<*>) {
            var single: io.reactivex.SingleSource<Any?>? = null

            try {
                val callable = source
                val data = callable.call()
                if (data != null) {
                    val mapped = mapper.apply(data)
                    io.reactivex.internal.functions.ObjectHelper.requireNonNull(mapped, "The mapper returned a null SingleSource")
                    single = mapped as io.reactivex.SingleSource<Any?>
                }
            } catch (ex: Throwable) {
                Exceptions.throwIfFatal(ex)
                EmptyDisposable.error(ex, observer)
                return true
            }

            if (single == null) {
                EmptyDisposable.complete(observer)
            } else {
                single.subscribe(io.reactivex.internal.operators.single.o.d(observer))
            }

            return true
        } else {
            return false
        }

    }
    /**
     * Drops leading and trailing whitespace and turns each run of space, CR, LF or tab into one
     * space. For example, "  a \n\tb  " gives "a b". Other whitespace characters are copied as is.
     */
    fun collapseWhitespace(original: String): String {
        val sb = StringBuilder(original.length)
        var previousWasSpace = true  // trick to skip leading spaces
        for (i in 0 until original.length) {
            val c = original[i]
            when (c) {
                ' ', '\r', '\n', '\t' -> {
                    if (!previousWasSpace) {
                        sb.append(' ')
                        previousWasSpace = true
                    }
                }
                else -> {
                    sb.append(c)
                    previousWasSpace = false
                }
            }
        }
        // Getting rid of the last white space character if exists.
        if (previousWasSpace && sb.isNotEmpty()) {
            sb.deleteCharAt(sb.length - 1)
        }
        return sb.toString()
    }

    /**
     * Only <, > and & are replaced, so "a<b&c" gives "a&lt;b&amp;c".
     */
    fun escapeXmlText(s: String): String {
        // Reserves an extra sixteenth of the length for entity growth, so 160 chars gives a
        // capacity of 170.
        val sb = StringBuilder(s.length+(s.length shr 4))
        for (i in 0..<s.length) {
            when (val c = s[i]) {
                '<' -> sb.append("&lt;")
                '>' -> sb.append("&gt;")
                '&' -> sb.append("&amp;")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }
    /**
     * The int flag written by writeNullableParcelable comes first. Any non-zero value means a
     * value follows, so both sides must use this pair.
     */
    fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? =
        if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
    fun writeNullableParcelable(parcel: Parcel, value: Parcelable?, parcelableFlags: Int) {
        if (value != null) {
            parcel.writeInt(1)
            value.writeToParcel(parcel, parcelableFlags)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * If the count is already zero, the method returns without waiting. On interrupt it disposes
     * first, then restores the thread's interrupt flag, so the caller can still see it after the
     * IllegalStateException.
     */
    fun awaitSubscription(latch: ezpm.my0.b, disposable: io.reactivex.disposables.Disposable) {
        if (latch.count == 0L) {
            return
        }

        try {
            latch.await()
        } catch (e: InterruptedException) {
            disposable.dispose()
            Thread.currentThread().interrupt()
            throw IllegalStateException("Interrupted while waiting for subscription to complete.", e)
        }
    }



    /**
     * Polls without waiting because the timeout is 0. A real output buffer is released unrendered
     * and yields null, so its data is discarded. After a buffer change it retries at once,
     * recursing until another result comes back.
     */
    fun dequeueOutputFormat(
            encoder: MediaCodec,
            holder: CodecHolder,
            info: MediaCodec.BufferInfo,
    ): MediaFormat? {
        val outputBufferId = encoder.dequeueOutputBuffer(info, 0)
        when {
            outputBufferId == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                return encoder.outputFormat
            }
            outputBufferId == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED -> {
                return dequeueOutputFormat(encoder, holder, info)
            }
            outputBufferId == MediaCodec.INFO_TRY_AGAIN_LATER -> {
                return null
            }
            else -> {
                encoder.releaseOutputBuffer(outputBufferId, false)
                return null
            }
        }
    }
    /**
     * floorDiv and mod keep negative totals correct. For example, 24307 gives year 2025 and month
     * 8, and -1 gives year -1 and month 12. A year outside the LocalDate range fails require with
     * IllegalArgumentException.
     */
    fun YearMonth.Companion.yearMonthFromTotalMonths(totalMonths: Long): YearMonth {

        val y = totalMonths.floorDiv((12).toLong())
        require(y in LocalDate.MIN.year..LocalDate.MAX.year) { "Year $y is out of range: ${LocalDate.MIN.year}..${LocalDate.MAX.year}" }
        var month1 = totalMonths.mod(12L).toInt()

        return YearMonth(y.toInt(), month1+1)
    }





    fun queryImageIntents(manager: PackageManager, action: String): ArrayList<Intent> {
        val intents = ArrayList<Intent>()
        val intent = if (action == Intent.ACTION_GET_CONTENT) {
            Intent(action)
        } else {
            Intent(action, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        }
        intent.type = "image/*"
        val queryIntentActivities = manager.queryIntentActivities(intent, 0)

        for (res in queryIntentActivities) {
            val newIntent = Intent(intent)
            newIntent.component = ComponentName(res.activityInfo.packageName, res.activityInfo.name)
            newIntent.setPackage(res.activityInfo.packageName)
            intents.add(newIntent)
        }


        // The loop stops right after the remove, so the list isn't iterated again after it
        // changes; only the first match is dropped.
        for (newIntent in intents) {
            if (newIntent.component?.className.equals("com.android.documentsui.DocumentsActivity")) {
                intents.remove(newIntent)
                break
            }
        }
        return intents
    }
    fun getNetworkStatus(): HashMap<String, Any?> {

        // The checks are ordered, so when several networks report state 2, Wi-Fi wins over cable
        // and cable wins over cellular.
        val usedType = when {
            CommonUtils2.getActiveNetworkState() == 2 -> 1 // WIFI
            CommonUtils2.getEthernetState() == 2 -> 3 // CABLE
            CommonUtils2.getMobileNetworkState() == 2 -> 2 // CELLULAR
            else -> 0 // NONE
        }


        val status = hashMapOf<String, Any?>(
            "usedType" to usedType,
            "wifiStatus" to CommonUtils2.getActiveNetworkState(),
            "cellularStatus" to CommonUtils2.getMobileNetworkState(),
            "wiredStatus" to CommonUtils2.getEthernetState()
        )

        val wifiInfo = hashMapOf<String, Any?>(
            "ssid" to CommonUtils2.getWifiSsid(),
            "netMask" to CommonUtils2.getInterfaceNetmask("wlan"),
            "ipAddress" to CommonUtils2.getInterfaceIpAddress("wlan"),
            "gateway" to CommonUtils2.getWifiGateway(),
            "wifiSignalStrength" to  (0)
        )
        status["wifiInfo"] = wifiInfo

        val wiredInfo = hashMapOf<String, Any?>(
            "ssid" to ("ETHERNET"),
            "netMask" to CommonUtils2.getInterfaceNetmask("eth"),
            "ipAddress" to CommonUtils2.getInterfaceIpAddress("eth"),
            "gateway" to CommonUtils2.getEthernetGateway(),
        )
        status["wiredInfo"] = wiredInfo

        // Needs at least two permissions in the location group, or the indexing throws.
        status["locationPermission"] = PermissionChecker.hasPermissions(
            PermissionConstants.getPermissions("android.permission-group.LOCATION")[0],
            PermissionConstants.getPermissions("android.permission-group.LOCATION")[1]
        )

        // This stays false when there is no connectivity manager, no active network or no
        // capabilities.
        var lanConnected = false
        val manager = CommonUtils2.getConnectivityManager()
        if (manager != null) {
            val activeNetwork = manager.activeNetwork
            if (activeNetwork != null) {
                val capabilities = CommonUtils2.getConnectivityManager()?.getNetworkCapabilities(activeNetwork)
                if (capabilities != null) {
                    val isWifi = capabilities.hasTransport(1)
                    val isEthernet = capabilities.hasTransport(3)
                    if (isWifi || isEthernet) {
                        lanConnected = capabilities.hasCapability(12)
                    }
                }
            }
        }
        status["lanConnected"] = lanConnected

        return status
    }
    /**
     * This is the inverse of yearMonthFromTotalMonths. For example, 2025-08 gives 2025*12 + 7 =
     * 24307.
     */
    fun toTotalMonths(month: YearMonth): Long {
        return month.year * 12L + (month.monthNumber - 1)
    }
    /**
     * Returns the first stored entry whose logoUrl equals deviceId, or null when nothing is
     * stored.
     */
    fun findLanguageByDevice(context: Context, deviceId: String): ServiceInfo2? {
        val preferences = context.getSharedPreferences("SwitchLanguage", Context.MODE_PRIVATE)
        val preferenceValueJson = preferences.getString("LanguageInfo", null)
        if (TextUtils.isEmpty(preferenceValueJson)) {
            return null
        } else {
            val list: ArrayList<ServiceInfo2> = JsonUtils.fromJsonType(preferenceValueJson!!, object : TypeToken<ArrayList<ServiceInfo2>>() {}.type)
            return list.find { it.logoUrl == deviceId }
        }
    }
    fun MediaFormat.requireTrackType(): TrackType {
        return detectTrackType() ?: throw IllegalArgumentException("Unexpected mime type: ${getString(MediaFormat.KEY_MIME)}")
    }
    /**
     * A format without KEY_MIME throws at the !! check. A MIME type that is neither audio/ nor
     * video/ gives null.
     */
    fun MediaFormat.detectTrackType(): TrackType? =
            if (getString(MediaFormat.KEY_MIME)!!.startsWith("audio/")) {
                TrackType.AUDIO
            } else if (getString(MediaFormat.KEY_MIME)!!.startsWith("video/")) {
                TrackType.VIDEO
            } else {
                null
            }
    /**
     * This mutates the format: video without a frame rate gets 24, so the video frame-rate check
     * then always passes. Types other than AUDIO and VIDEO throw.
     */
    fun hasRequiredFormatKeys(type: TrackType, format: MediaFormat): Boolean {
        if (type == TrackType.VIDEO && !format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
            format.setInteger(MediaFormat.KEY_FRAME_RATE, 24)
        }
        when (type) {
            TrackType.AUDIO -> {
                return (format.containsKey(MediaFormat.KEY_MIME) &&
                        format.containsKey(MediaFormat.KEY_CHANNEL_COUNT) &&
                        format.containsKey(MediaFormat.KEY_SAMPLE_RATE))
            }
            TrackType.VIDEO -> {
                return (format.containsKey(MediaFormat.KEY_MIME) &&
                        format.containsKey(MediaFormat.KEY_HEIGHT) &&
                        format.containsKey(MediaFormat.KEY_WIDTH) &&
                        format.containsKey(MediaFormat.KEY_FRAME_RATE))
            }
            else -> throw RuntimeException("Unexpected type: $type")
        }
    }

    /**
     * Returns true only when the manifest requests CAMERA and it isn't granted. An undeclared
     * permission, or a package that isn't found, gives false.
     */
    fun isCameraPermissionMissing(activity: CropImageActivity): Boolean {
        val packageName = activity.packageName
        try {
            val pm = activity.packageManager
            val info = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
            val permissions = info.requestedPermissions
            if (permissions != null && permissions.isNotEmpty()) {
                for (p in permissions) {
                    if (p.equals("android.permission.CAMERA", ignoreCase = true)) return activity.checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
        return false
    }
    fun isSymbolOrPunctuation(codePoint: Int) =
        when (Character.getType(codePoint)) {
            20 -> true
            21 -> true
            22 -> true
            23 -> true
            30 -> true
            29 -> true
            24 -> true
            else -> when (codePoint) {
                '$'.code, '+'.code, '<'.code, '='.code, '>'.code, '^'.code, '`'.code, '|'.code, 126 -> true
                else -> false
            }
        }
    fun isWhitespaceCodePoint(codePoint: Int): kotlin.Boolean {
        return when (codePoint) {
            9, 10, 12, 13, 32 -> true
            else -> Character.getType(codePoint) == 12
        }
    }
    fun isAsciiWhitespace(c: Char): kotlin.Boolean {
        return c == ' ' || c == '\t' || c == '\n' || c == '\r'
    }
    /**
     * An empty string counts as all whitespace.
     */
    fun isAllAsciiWhitespace(data: String): kotlin.Boolean {
        var i = 0
        while (i < data.length) {
            if (!isAsciiWhitespace(data[i])) return false
            i++
        }
        return true
    }

    var initialized = true

    var savedLanguage: String? = null

    var savedDeviceId: String? = null


    /**
     * Each LineType, in declaration order, gets the trimmed line at the same index from the first
     * ten lines. Missing lines give "", and extra lines are ignored. Null or empty input gives an
     * empty map with no keys.
     */
    fun parseLinesByLineType(s: String?): LinkedHashMap<String, String> {
        val out = LinkedHashMap<String, String>()
        if (TextUtils.isEmpty(s)) return out
        // CRLF is replaced before a lone CR, so "\r\n" becomes one break instead of two.
        val normalized = s!!.replace("\r\n", "\n").replace("\r", "\n")
        val lines = normalized.split("\n").map { it.trim() }


        val pick = lines.take(10)

        val types = LineType.values()
        var idx = 0
        for (t in types) {
            val key = t.key
            val value = if (idx in pick.indices) pick[idx] else ""
            out[key] = value
            idx++
        }
        return out
    }
    var preferences: SharedPreferences? = null
    /**
     * The value is multiplied by unit.c. With a multiplier of 12, adding 5 to 2025-08 adds 60
     * months and gives 2030-08. Overflow in the multiply or the add, and a result year out of
     * range, are both rethrown as DateTimeArithmeticException.
     */
    fun plusMonthUnits(month: YearMonth, value: Long, unit: ezpm.d01.i): YearMonth {
        val multiplied: Long
        try {
            multiplied = Math.multiplyExact(value, unit.c.toLong())
            // A zero product returns the month unchanged and skips the range check.
            if (multiplied == 0L) return month

            return YearMonth.yearMonthFromTotalMonths(
                Math.addExact(toTotalMonths(month), multiplied)
            )
        } catch (e: ArithmeticException) {
            throw DateTimeArithmeticException("Arithmetic overflow when adding $value of $unit to $month", e)
        } catch (e: IllegalArgumentException) {
            throw DateTimeArithmeticException("Boundaries of YearMonth exceeded when adding $value of $unit to $month", e)
        }
    }
    /**
     * A null namespace or prefix becomes empty, so toQualifiedString then yields the bare local
     * part.
     */
    fun createQName(namespace: String?, localname: String, elementPrefix: String?): QName =
        QName(namespace ?: "", localname, elementPrefix ?: "")

    fun buildRadiusTokenSet(token: String): RadiusStyleValueTokens = RadiusStyleValueTokens(
        TokenResolvers.resolveRadiusDp(token, RadiusTokenStyle.Default),
        TokenResolvers.resolveRadiusDp(token, RadiusTokenStyle.Large),
        TokenResolvers.resolveRadiusDp(token, RadiusTokenStyle.Round),
        TokenResolvers.resolveRadiusDp(token, RadiusTokenStyle.Square),
    )
    /**
     * Removes only the first match, and writes the list back only when something was removed.
     */
    fun removeLanguageByDevice(deviceId: String, context: LanguageListActivity) {
        val preferences = context.getSharedPreferences("SwitchLanguage", Context.MODE_PRIVATE)
        val preferenceValueJson = preferences.getString("LanguageInfo", null)
        if (!TextUtils.isEmpty(preferenceValueJson)) {
            val list: ArrayList<ServiceInfo2?> = JsonUtils.fromJsonType(preferenceValueJson!!, object : TypeToken<ArrayList<ServiceInfo2>>() {}.type)
            val targetItem = list.find { it?.logoUrl == deviceId }
            if (targetItem != null) {
                list.remove(targetItem)
                preferences.edit().putString("LanguageInfo", JsonUtils.toJson3(list)).apply()
            }
        }
    }
    /**
     * A star projection makes requireNotNull throw IllegalArgumentException. The cached lookup
     * already chooses by isNullable, while a newly built serializer is wrapped for nullability
     * only at the end.
     */
    fun findSerializerForType(module: ezpm.v01.e, type: KType, strict: Boolean): ezpm.o01.b<out Any?>? {
        val kc = ezpm.s01.e1.f(type)
        val isNullable = type.isMarkedNullable
        val arguments = type.arguments.map { projection ->
            requireNotNull(projection.type) { "Star projections in type arguments are not allowed, but had ${projection.type}" }
        }

        val cachedResult = if (arguments.isEmpty()) {
            if (ezpm.s01.d1.c(kc) && ezpm.v01.e.c(module, kc) != null) {
                null
            } else {
                if (isNullable) ezpm.o01.g.b.a(kc) else ezpm.o01.g.a.a(kc)
            }
        } else {
            if ((module as ezpm.v01.d).f) {
                null
            } else {
                if (isNullable) {
                    ezpm.o01.g.d.d(kc, arguments).getOrNull()
                } else {
                    ezpm.o01.g.c.d(kc, arguments).getOrNull()
                }
            }
        }

        if (cachedResult != null) return cachedResult

        val serializer = if (arguments.isEmpty()) {
            MiscUtils.findSerializer(kc) ?: ezpm.v01.e.c(module, kc)
                ?: if (ezpm.s01.d1.c(kc)) ezpm.o01.c(kc) else null
        } else {
            // If any type argument has no serializer, the whole lookup returns null.
            val typeSerializers = MiscUtils.typeSerializers(module, arguments, strict) ?: return null
            MiscUtils.createSerializer(kc, typeSerializers) { arguments[0].classifier } ?: module.b(kc, typeSerializers)
            ?: if (ezpm.s01.d1.c(kc)) ezpm.o01.c(kc) else null
        }

        if (serializer != null) {
            return if (isNullable) ezpm.p01.a.d(serializer) else serializer
        }

        return null
    }
    fun showExceptionChooser(context: EventRuleManageActivity, onClick: () -> Unit, type: Int, eventRuleModel: EventRuleModel, isDevice: Boolean) {
        val builder = XPopup.Builder(context)
        builder.enableDrag(false)
        builder.popupInfo.isDestroyOnDismiss = true
        val dialog = ExceptionChooseDialog(context).apply {
            this.onClick = onClick
            this.type = type
            this.eventRuleModel = eventRuleModel
            device = isDevice
        }
        builder.asCustom(dialog)

        dialog.show()
    }
    /**
     * Here `to` is exclusive, unlike lastNonBlankIndex. When every character is blank it returns
     * `to`.
     */
    fun skipLeadingWhitespace(sequence: CharSequence, from: Int, to: Int): Int {
        for (i in from until to) {
            if (sequence[i] == ' ' || sequence[i] == '\t') continue
            return i
        }
        return to
    }
}
