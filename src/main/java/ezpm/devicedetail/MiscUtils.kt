/*
 * Groups stateless helpers for search highlighting, server error text, device property conversion,
 * login parameter encryption, bitmap work and an offline-time label. Search highlighting runs a
 * query through escapeRegex and then matches it with highlightMatches. getRequestErrorMessage maps
 * a request path to a localized label, then passes it to buildErrorMessage, which cleans the API
 * message with normalizeText. buildErrorMessage and getRequestErrorMessage read strings through
 * App.sInstance, so the application instance must exist before either is called. The object holds
 * no fields, so calls need no set order.
 */
package ezpm.devicedetail

import android.content.ComponentCallbacks
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import coil.size.Scale
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import ezpm.torvarex.AppHelper
import app.koin.scope.KoinAware
import org.koin.core.context.GlobalContext
import org.koin.core.Koin
import ezpm.errormsg.ErrorMessages
import hik.common.os.commonencryption.RandomUtil
import ezpm.tokens.ColorValue as CommandKey
import ezpm.tokens.ColorTokenMarker
import ezpm.tokens.ColorReference as TextKey
import ezpm.alarm.dto.DeviceOtapPropQueryRequestDto as OtapPropRequest
import ezpm.alarm.dto.DeviceOtapPropResponseDto as OtapPropResponse
import app.log.StringFormatter as ResourceStrings
import app.core.CryptoInfo
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.hppaialarmmodule.kmp.entities.model.DeviceOtapPropItem
import hik.business.os.hppaialarmmodule.kmp.entities.model.DeviceOtapPropQuery
import hik.business.os.hppaialarmmodule.kmp.entities.model.DeviceOtapPropResult
import hik.common.os.platformclient.param.LoginParam
import hik.common.os.platformclient.param.hc.HCLoginParam
import hik.common.os.platformclient.param.hcc.HCCLoginParam
import hik.common.os.platformclient.param.hpc.AuthTokenLoginParam
import hik.common.os.platformclient.param.hpc.BasicLoginParam
import hik.common.os.platformclient.param.hpc.HPPGoogleLoginParam
import hik.common.os.platformclient.param.hpc.HPPSamlLoginParam
import hik.common.os.platformclient.param.hpc.OneHikLoginParam
import hik.common.os.platformclient.param.hpc.ThirdBindLoginParam
import hik.common.os.platformclient.param.hpc.ThirdJumpLoginParam
import java.time.Duration
import java.util.Locale
import java.util.regex.Pattern
import kotlinx.datetime.Month

object MiscUtils {

    /**
     * Colors every case-insensitive, literal occurrence of query inside text and returns the
     * spannable. If there is no match, or the query is empty, the text is returned uncolored.
     */
    @JvmStatic
    fun highlightMatches(color: Int, text: String, query: String): SpannableString {
        val spannableString = SpannableString(text)
        // Escaping makes regex metacharacters literal, and escapeRegex also lowercases, so "A.b"
        // becomes "a\.b" and matches "a.b" or "A.B" in the text but not "axb".
        val regexPattern = escapeRegex(query)
        // The text goes through the same escaping so the contains pre-check below compares like
        // with like.
        val regexText = escapeRegex(text)

        // Both operands are escaped and lowercased, so this is a plain case-insensitive substring
        // test. An empty query escapes to an empty pattern, which would match at every index, so
        // it must return early.
        if (!regexText.contains(regexPattern) || TextUtils.isEmpty(regexPattern)) {
            return spannableString
        }

        try {
            // Compiling the escaped query yields a pattern that matches only the literal
            // characters the user typed.
            val pattern = Pattern.compile(regexPattern)
            // Match on the unescaped text so the indices fit the spannable
            val matcher = pattern.matcher(text.lowercase(Locale.getDefault()))
            // find() walks non-overlapping matches from left to right. Each one gets its own span,
            // and EXCLUSIVE_EXCLUSIVE stops text typed at either edge from taking the color.
            while (matcher.find()) {
                spannableString.setSpan(
                    ForegroundColorSpan(color),
                    matcher.start(),
                    matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        } catch (ignored: Exception) {
        }
        // Any exception from compiling or matching is swallowed, so the caller gets whatever spans
        // were already set, possibly none.
        return spannableString
    }

    // multiplyClamped, produced, getAndAddCapped, getAndAddClamped, addClamped: RxJava's own BackpressureHelper, copied here by the shrinker; nothing in the program calls them.

    @JvmStatic
    fun normalizeLowerTrim(s: String): String = s.lowercase(Locale.ENGLISH).trim()

    /**
     * Trims the key and rewrites each of a fixed set of character sequences to "α". The result is
     * used as a lookup key, so two raw keys that differ only in these sequences end up equal.
     */
    @JvmStatic
    fun sanitizeKey(rawKey: String): String {
        // The three-character run is replaced before the single one, so it collapses to one "α"
        // rather than three.
        return rawKey.trim()
            .replace("伪", "α")
            .replace("汐", "α")
            .replace("ŚÁ", "α")
            .replace("👉👉👉", "α")
            .replace("👉", "α")
    }

    // createSerializer, serializerOrNull, findSerializer, typeSerializers: kotlinx-serialization's own serializer lookups, copied here by the shrinker; nothing in the program calls them.

    // readTextContent: xmlutil's own reader helper, copied here by the shrinker; nothing in the program calls it.

    // isLinkDestination, isLinkLabel, readUntilDelimiter: commonmark's own LinkScanner, copied here by the shrinker; nothing in the program calls them.

    private fun isAsciiPunctuation(c: Char) =
        c in '!'..'/' || c in ':'..'@' || c in '['..'`' || c in '{'..'~'

    // serializerForType: kotlinx-serialization's own serializer-by-type lookup, copied here by the shrinker; nothing in the program calls it.

    // serializerForClass, checkNullTypeFailure: kotlinx-serialization's own serializer lookups, copied here by the shrinker; nothing in the program calls them.

    // readInnerXml, skipIgnorable: xmlutil's own reader helpers, copied here by the shrinker; nothing in the program calls them.

    @JvmStatic
    fun toOtapPropResult(list: List<OtapPropResponse>): DeviceOtapPropResult {
        // Flattens the property responses of every device response into one list of (propId,
        // value) items. It keeps response order, then property order inside each response. An
        // empty input gives a result with an empty list.
        return DeviceOtapPropResult(
            list.flatMap { result ->
                result.propResps.map { prop ->
                    DeviceOtapPropItem(
                        prop.propId,
                        prop.value
                    )
                }
            }
        )
    }

    /**
     * Expands one query into one request per property id. Each request repeats the query's
     * category, index, domain and serial, so three ids give three requests that differ only in
     * propId.
     */
    @JvmStatic
    fun toPropRequests(query: DeviceOtapPropQuery): ArrayList<OtapPropRequest> {
        return ArrayList<OtapPropRequest>().apply {
            // An empty propIds list yields an empty ArrayList, not an error.
            query.propIds.forEach { propId ->
                add(
                    OtapPropRequest(
                        query.resourceCategory,
                        query.localIndex,
                        query.domainId,
                        query.deviceSerial,
                        propId
                    )
                )
            }
        }
    }

    // unwrapAttr, unwrapNode: xmlutil's own DOM wrapper helpers, copied here by the shrinker; nothing in the program calls them.

    @JvmStatic
    fun bindOfflineTime(data: SiteDeviceModel, textView: TextView, container: ViewGroup) {
        // Despite its name, onlineRaw holds the device's offline duration in milliseconds and may
        // be null.
        val onlineRaw = data.offlineTime
        // By default, any status other than "0" counts as online.
        var isOnline = data.deviceOnlineStatus != "0"
        // For accessType 2 the dip status decides instead: only dipStatus 2 counts as online,
        // whatever deviceOnlineStatus says.
        if (data.accessType == 2) {
            isOnline = data.dipStatus == 2
        }
        val showOffline = !isOnline
        // Devices flagged as added while offline never show the label, whatever their status.
        if (data.isOfflineAdd) {
            textView.visibility = View.GONE
        } else {
            // The label shows only for an offline device that has either a non-negative
            // lastOfflineTime or a positive offlineTime. Otherwise it is hidden, so a recycled row
            // does not keep a stale label.
            if (showOffline && (data.lastOfflineTime >= 0 || (onlineRaw != null && onlineRaw > 0))) {
                textView.visibility = View.VISIBLE

                // A null duration counts as 0 ms. Reaching this point with lastOfflineTime >= 0
                // and no duration therefore prints zero hours, minutes and seconds.
                val timeRaw = onlineRaw ?: 0L
                val sb = StringBuilder()
                val now = data.lastOfflineTime

                // A negative lastOfflineTime selects the "greater than N days" wording, where N is
                // the whole days in the duration, e.g. 259200000 ms gives 3.
                val timeLabel = if (now < 0) {
                    ResourceStrings.format(
                        textView.resources,
                        R.string.kOSCVGGreaterThanDays,
                        Duration.ofMillis(timeRaw).toDays().toInt()
                    )
                } else {
                    // The duration is split into days, then hours, minutes and seconds modulo
                    // their larger unit. For example, 90061000 ms is 1 day, 1 hour, 1 minute, 1
                    // second.
                    val time = Duration.ofMillis(timeRaw)
                    // With at least one whole day, the day/hour/minute format is used, so 90061000
                    // ms formats with 1, 1, 1 and the seconds are dropped.
                    if (time.toDays().toInt() > 0) {
                        ResourceStrings.format(
                            textView.resources,
                            R.string.kOSCVGOfflineTimeFormat,
                            time.toDays().toInt(),
                            (time.toHours() % 24).toInt(),
                            (time.toMinutes() % 60).toInt()
                        )
                    } else {
                        // Under one day the hour/minute/second format is used, e.g. 3723000 ms
                        // formats with 1, 2, 3.
                        ResourceStrings.format(
                            textView.resources,
                            R.string.kOSCVGOfflineTimeFormat2,
                            (time.toHours() % 24).toInt(),
                            (time.toMinutes() % 60).toInt(),
                            (time.seconds % 60).toInt()
                        )
                    }
                }
                // The final text is the localized offline-time label, a colon and a space, then
                // the chosen duration text.
                sb.append(textView.resources.getString(R.string.kOSCVGOfflineTime)).append(": ").append(timeLabel)
                textView.setText(sb.toString())
            } else {
                textView.visibility = View.GONE
            }
        }
    }

    // asAttr, asElement: xmlutil's own DOM wrapper helpers, copied here by the shrinker; nothing in the program calls them.

    // wrapNode: xmlutil's own DOM node wrapper (Node.wrap), copied here by the shrinker; nothing in the program calls it.

    @JvmStatic
    fun sanitizeKeys(map: Map<String, ColorTokenMarker>): LinkedHashMap<String, ColorTokenMarker> =
        map.entries.associateTo(LinkedHashMap<String, ColorTokenMarker>(map.entries.size)) { (key, value) ->
            sanitizeKey(key) to when (value) {
                is CommandKey -> value

                is TextKey -> TextKey(sanitizeKey(value.rawKey))
                // ColorTokenMarker is a plain Java interface, so the compiler asks for the branch
                // that a sealed type's when throws on its own
                else -> throw NoWhenBranchMatchedException()
            }
        }

    // writeEvent2, readElementText, readMixedText: xmlutil's own reader/writer helpers, copied here by the shrinker; nothing in the program calls them.

    @JvmStatic
    fun calculateScale(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: Scale): Double {
        // Ratios of target to source size on each axis. For 200x100 into 100x100, width gives 0.5
        // and height gives 1.0. A zero source side makes the Double division infinite instead of
        // throwing.
        val widthPercentage = dstWidth / srcWidth.toDouble()
        val heightPercentage = dstHeight / srcHeight.toDouble()
        // FIT takes the smaller ratio, so the whole source fits inside (0.5 above). FILL takes the
        // larger ratio, so the target is fully covered (1.0 above).
        return when (scale) {
            Scale.FIT -> Math.min(widthPercentage, heightPercentage)
            Scale.FILL -> Math.max(widthPercentage, heightPercentage)
        }
    }

    // createIoPair: Ktor network's own Socket.connection() (a socket with its read and write channels), copied here by the shrinker; nothing in the program calls it

    // backupSecureStorage: flutter_secure_storage's own Android backup step (the "FlutterSecureStorageBackupStatus" copy to "_BACKUP" keys), copied here by the shrinker; nothing in the program calls it

    @JvmStatic
    fun generateQrCode(contents: String): Bitmap? {
        // Encodes contents as a QR code, 250 by 250 pixels, black on white, with no quiet zone.
        // Returns null when encoding fails.
        val hints: MutableMap<EncodeHintType, Any> = HashMap()
        hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.L //设置纠错等级，纠错等级越高，源数据加上冗余数总长度越多，二维码变密，识别起来就越慢，越不易扫描。
        // UTF-8 lets non-ASCII contents encode without loss.
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"
        hints[EncodeHintType.MARGIN] = 0 //设置空白边距的宽度
        val bitMatrix = try {
            // Requesting 250x250 lets the writer scale the modules up to that pixel size, so the
            // matrix can be copied one cell per pixel.
            MultiFormatWriter().encode(contents, BarcodeFormat.QR_CODE, 250, 250, hints)
        } catch (e: WriterException) {
            e.printStackTrace()
            // On a WriterException, such as contents too long for a QR code, the caller gets null
            // and must handle it.
            return null
        }
        val width = bitMatrix.width
        val height = bitMatrix.height
        val pixels = IntArray(width * height)
        // Each set cell becomes opaque black and each clear cell opaque white, written row-major
        // into the pixel array.
        for (y in 0 until width) {
            for (x in 0 until height) {
                if (bitMatrix.get(y, x)) {
                    pixels[y * width + x] = 0xff000000.toInt() //原图中1黑
                } else {
                    pixels[y * width + x] = 0xffffffff.toInt()
                }
            }
        }
        // RGB_565 stores no alpha, which is enough because every pixel is opaque black or white.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565)
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /**
     * Mutates params in place and returns nothing. Which fields change depends on the concrete
     * login type; types with no matching branch are left untouched.
     */
    @JvmStatic
    fun encryptLoginParams(params: LoginParam, rsaPublicKey: String) {
        // A new 16-character key and IV are drawn on every call. The encrypted password and the
        // aesKey/aesIV set on one params object therefore belong together and cannot be mixed
        // across calls.
        val key = RandomUtil.generateRandomStringWithLength(16)
        val iv = RandomUtil.generateRandomStringWithLength(16)
        // The key and IV are each passed through CryptoInfo with the caller's public key. Those
        // results are what the request carries, not the raw key or IV.
        val encryptKey = CryptoInfo(key, rsaPublicKey).encrypt()
        val encryptIV = CryptoInfo(iv, rsaPublicKey).encrypt()

        // HCC and Basic get both an encrypted password and the key/IV pair. OneHik, SAML and
        // Google get only the key/IV pair. HC gets only the encrypted password. AuthToken,
        // ThirdBind and ThirdJump are left as they are.
        when (params) {
            is HCCLoginParam -> {
                params.password = AppHelper(params.password, key, iv).encrypt()
                params.aesKey = encryptKey
                params.aesIV = encryptIV
            }

            is BasicLoginParam -> {
                // A null Basic password is encrypted as an empty string, so the field ends up
                // non-null.
                params.password = AppHelper(params.password ?: "", key, iv).encrypt()
                params.aesKey = encryptKey
                params.aesIV = encryptIV
            }

            is AuthTokenLoginParam -> {

            }

            is OneHikLoginParam -> {
                // The password is not touched for this type; only the wrapped key and IV are
                // attached.
                params.aesKey = encryptKey
                params.aesIV = encryptIV
            }

            is ThirdBindLoginParam, is ThirdJumpLoginParam -> {

            }

            is HCLoginParam -> {
                // The password is encrypted with the same key and IV, but neither is attached to
                // the params.
                params.password = AppHelper(params.password, key, iv).encrypt()
            }

            is HPPSamlLoginParam -> {
                params.aesKey = encryptKey
                params.aesIV = encryptIV
            }

            is HPPGoogleLoginParam -> {
                params.aesKey = encryptKey
                params.aesIV = encryptIV
            }
        }
    }

    // clearBackup, deleteBackupEntries, deleteMigratedEntries, cleanupMigratedKeys: flutter_secure_storage's own Android backup / migration clean-up, copied here by the shrinker; nothing in the program calls them

    @JvmStatic
    fun escapeRegex(s: String): String {
        // Prefixes each of 14 regex metacharacters with a backslash, then lowercases with the
        // default locale. For example, "A.b(" becomes "a\.b\(".
        var str = s
        // Empty input is returned unchanged and is not lowercased.
        if (!TextUtils.isEmpty(str)) {
            // The backslash comes first. Otherwise the backslashes added for later characters
            // would be escaped again, turning "." into "\\." instead of "\.".
            val sc = arrayOf("\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|")

            for (i in sc.indices) {
                if (str.contains(sc[i])) {
                    str = str.replace(sc[i], "\\" + sc[i])
                }
            }
            // Lowercasing here is what makes highlightMatches case-insensitive, since both query
            // and text pass through this function.
            str = str.lowercase(Locale.getDefault())
        }
        return str
    }

    /**
     * Joins an optional prefix and a cleaned API message as "prefix, message". An empty prefix
     * drops the comma, e.g. ("Login failed", "abc") gives "Login failed, abc" when no translation
     * exists for "abc".
     */
    @JvmStatic
    fun buildErrorMessage(prefix: String?, apiMessage: String?): String {
        // A null or empty apiMessage becomes "", so the !! never sees null.
        val safeApiMessage = if (TextUtils.isEmpty(apiMessage)) "" else apiMessage!!
        val sanitizedMsg = normalizeText(safeApiMessage)
        // Only a non-empty prefix gets the ", " separator appended.
        val safePrefix: String = if (TextUtils.isEmpty(prefix)) "" else prefix + ", "
        // sanitizedMsg is empty only when apiMessage was null or blank. The body then falls back
        // to the localized error-code label, a colon and the raw (empty or whitespace) message.
        val bodyPart = if (!TextUtils.isEmpty(sanitizedMsg)) sanitizedMsg else "${App.sInstance!!.applicationContext.getString(R.string.kOSCVGErrorCode)}: $safeApiMessage"
        return safePrefix + bodyPart
    }

    /**
     * Turns a failed request into display text. A known path selects a localized prefix, and the
     * API message is appended through buildErrorMessage.
     */
    @JvmStatic
    fun getRequestErrorMessage(method: String, urlPath: String, apiMessage: String?): String {
        // The codes "0" and "200" short-circuit to the literal "success", without any lookup.
        if (!TextUtils.isEmpty(apiMessage) && (("0" == apiMessage) || ("200" == apiMessage))) return "success"

        // Branches are tried top-down and the first match wins. Once a grouped branch such as the
        // company/v1 or devicestatus block matches by contains, its inner else gives -1 and no
        // later outer branch is tried.
        val resId = when {
            // Rules Engine: Linkage Rules Endpoints
            urlPath.contains("/deviceaccess/v1.1/linkagerule/") || urlPath.contains("/deviceaccess/v2/linkagerule/") -> when {
                // Each sub-path suffix under the linkage-rule prefix picks its own label. Any
                // other path there falls back to the generic linkage-rule label rather than -1.
                urlPath.endsWith("/batchadd") -> R.string.kOSCVGReqError_deviceaccess_v1_1_linkagerule_batchadd
                urlPath.endsWith("/add") -> R.string.kOSCVGReqError_deviceaccess_v1_1_linkagerule_add
                urlPath.contains("/") && urlPath.endsWith("/update") -> R.string.kOSCVGReqError_deviceaccess_v1_1_linkagerule_X_update
                urlPath.endsWith("/delete") -> R.string.kOSCVGReqError_deviceaccess_v1_1_linkagerule_delete
                urlPath.endsWith("/triggertypecap") -> R.string.kOSCVGReqError_deviceaccess_v1_1_linkagerule_triggertypecap
                urlPath.endsWith("/triggereventcap") -> R.string.kOSCVGReqError_deviceaccess_v1_1_linkagerule_triggereventcap
                urlPath.endsWith("/actiontypecap") -> R.string.kOSCVGReqError_deviceaccess_v1_1_linkagerule_actiontypecap
                urlPath.endsWith("/actioncap") -> R.string.kOSCVGReqError_deviceaccess_v1_1_linkagerule_actioncap
                urlPath.endsWith("/capabilitydevlist") -> R.string.kOSCVGReqError_deviceaccess_v1_1_linkagerule_capabilitydevlist
                urlPath.endsWith("/search") -> R.string.kOSCVGReqError_deviceaccess_v1_1_linkagerule_search
                else -> R.string.kOSCVGReqError_deviceaccess_v1_1_linkagerule_X
            }

            // PTZ (v1.1)
            urlPath.contains("/deviceaccess/v1.1/PTZ/") -> when {
                // Unlike the linkage-rule group, an unknown PTZ suffix yields -1, which means no
                // prefix text.
                urlPath.endsWith("/presets") -> R.string.kOSCVGReqError_deviceaccess_v1_1_PTZ_presets
                urlPath.endsWith("/patrols") -> R.string.kOSCVGReqError_deviceaccess_v1_1_PTZ_patrols
                urlPath.endsWith("/pattern") -> R.string.kOSCVGReqError_deviceaccess_v1_1_PTZ_pattern
                else -> -1
            }

            // Rule History / Diagnostics
            urlPath.endsWith("/deviceAccess/v1.1/ruleHistory") -> R.string.kOSCVGReqError_deviceAccess_v1_1_ruleHistory

            // Device Status (v1 / v1.1)
            urlPath.contains("/deviceaccess/v1/devicestatus/") -> when {
                // "/company/refresh" also ends with "/refresh", so it must be checked first to get
                // its own label.
                urlPath.endsWith("/company/refresh") -> R.string.kOSCVGReqError_deviceaccess_v1_devicestatus_company_refresh
                urlPath.endsWith("/refresh") -> R.string.kOSCVGReqError_deviceaccess_v1_devicestatus_refresh
                // Chime paths pick a label by HTTP method. Any method other than GET or POST falls
                // to -1.
                urlPath.contains("/chime/") && method == "GET" -> R.string.kOSCVGReqError_deviceaccess_v1_devicestatus_chime_X_GET
                urlPath.contains("/chime/") && method == "POST" -> R.string.kOSCVGReqError_deviceaccess_v1_devicestatus_chime_X_POST
                else -> -1
            }

            // Matching requires both the v1.1 prefix and the alarmstatus suffix, so other v1.1
            // devicestatus paths continue down the list.
            urlPath.contains("/deviceaccess/v1.1/devicestatus/") && urlPath.endsWith("/alarmstatus") -> R.string.kOSCVGReqError_deviceaccess_v1_1_devicestatus_X_alarmstatus

            // Device Upgrade / Device Auth
            urlPath.endsWith("/deviceaccess/v2/deviceupgrade/deviceInfo") -> R.string.kOSCVGReqError_deviceaccess_v1_deviceupgrade_deviceInfo
            // Several branches map newer endpoint versions to labels whose names carry an older
            // version. The pairing in the code is what determines the text shown.
            urlPath.endsWith("/deviceaccess/v3/deviceupgrade/update") -> R.string.kOSCVGReqError_deviceaccess_v1_deviceupgrade_update
            urlPath.endsWith("/deviceaccess/v2/deviceupgrade/progress") -> R.string.kOSCVGReqError_deviceaccess_v1_deviceupgrade_progress
            urlPath.endsWith("/deviceaccess/v1/deviceauth/enauthtest") -> R.string.kOSCVGReqError_deviceaccess_v1_deviceauth_enauthtest

            // Auth & Account Management (company/security)
            urlPath.endsWith("/company/security/v1/account/login") -> R.string.kOSCVGReqError_company_security_v1_account_login
            urlPath.endsWith("/company/security/v1/account/logout") -> R.string.kOSCVGReqError_company_security_v1_account_logout
            urlPath.endsWith("/company/security/v1/captcha") -> R.string.kOSCVGReqError_company_security_v1_captcha
            urlPath.endsWith("/company/security/v2/password/reset") -> R.string.kOSCVGReqError_company_security_v1_password_reset
            urlPath.endsWith("/company/security/v1/password/reset/code/mail") -> R.string.kOSCVGReqError_company_security_v1_password_reset_code_mail

            // Installer Management (company/manager)
            urlPath.endsWith("/eigateway/ep/portal-user/v10/unauth/external/v1/installer/add") -> R.string.kOSCVGReqError_company_manager_v1_installer_add
            urlPath.endsWith("/company/manager/v1/installer/invitation/mail") -> R.string.kOSCVGReqError_company_manager_v1_installer_invitation_mail
            // "/installer/<id>/update" has to be caught before the broader installer branch below,
            // or it would get the generic label.
            urlPath.contains("/company/manager/v1/installer/") && urlPath.endsWith("/update") -> R.string.kOSCVGReqError_company_manager_v1_installer_X_update
            // The invitation-check path is excluded here so it reaches its own branch further
            // down. The invitation-mail path was already handled above.
            urlPath.contains("/company/manager/v1/installer/") && !urlPath.endsWith("/company/manager/v1/installer/invitation/check") -> R.string.kOSCVGReqError_company_manager_v1_installer_X
            urlPath.endsWith("/company/manager/v1/installers/delete") -> R.string.kOSCVGReqError_company_manager_v1_installers_delete
            urlPath.endsWith("/company/manager/v1/installers/list") -> R.string.kOSCVGReqError_company_manager_v1_installers_list
            urlPath.endsWith("/company/manager/v1/installers/search") -> R.string.kOSCVGReqError_company_manager_v1_installers_search

            // Self Installer Operations (company/self)
            urlPath.endsWith("/company/self/installer/v1/avatar/upload") -> R.string.kOSCVGReqError_company_self_installer_v1_avatar_upload
            urlPath.endsWith("/company/self/installer/v2/email/update") -> R.string.kOSCVGReqError_company_self_installer_v1_email_update
            urlPath.endsWith("/company/self/installer/v1/email/update/code/mail") -> R.string.kOSCVGReqError_company_self_installer_v1_email_update_code_mail
            urlPath.endsWith("/company/self/installer/v1/message/update") -> R.string.kOSCVGReqError_company_self_installer_v1_message_update
            urlPath.endsWith("/company/self/installer/v1/password/update") || urlPath.endsWith("/company/self/installer/v3/password/update") -> R.string.kOSCVGReqError_company_self_installer_v1_password_update

            // Company Core (company/v1)
            urlPath.contains("/company/v1/") -> when {
                // The path is already known to contain "/company/v1/", so these suffix checks pick
                // among company endpoints. An unknown suffix gives -1.
                urlPath.endsWith("/company/v1") -> R.string.kOSCVGReqError_company_v1
                urlPath.endsWith("/capabilit") -> R.string.kOSCVGReqError_company_v1_capabilit
                urlPath.endsWith("/devices") -> R.string.kOSCVGReqError_company_v1_devices
                urlPath.endsWith("/packages") -> R.string.kOSCVGReqError_company_v1_packages
                urlPath.endsWith("/update") -> R.string.kOSCVGReqError_company_v1_update
                urlPath.endsWith("/upload/license") -> R.string.kOSCVGReqError_company_v1_upload_license
                urlPath.endsWith("/upload/logo") -> R.string.kOSCVGReqError_company_v1_upload_logo
                urlPath.endsWith("/regist/code/mail") -> R.string.kOSCVGReqError_company_v1_regist_code_mail
                // "/regist" -> Register
                urlPath.endsWith("/regist") -> R.string.kOSCVGReqError_company_v1_regist
                urlPath.endsWith("/deregist/code/mail") -> R.string.kOSCVGReqError_company_v1_deregist_code_mail
                // "/deregist" -> Unregister
                urlPath.endsWith("/deregist") -> R.string.kOSCVGReqError_company_v1_deregist
                urlPath.endsWith("/regist/information/complete") -> R.string.kOSCVGReqError_company_v1_regist_information_complete
                urlPath.endsWith("/staffs") -> R.string.kOSCVGReqError_company_v1_staffs
                else -> -1
            }

            // Installer Roles (company/installer)
            urlPath.endsWith("/company/installer/v2/role/add") -> R.string.kOSCVGReqError_company_installer_v1_role_add
            // The v2 role update is checked before the v1 role catch-all, and the two use
            // different version prefixes.
            urlPath.contains("/company/installer/v2/role/") && urlPath.endsWith("/update") -> R.string.kOSCVGReqError_company_installer_v1_role_X_update
            urlPath.contains("/company/installer/v1/role/") -> R.string.kOSCVGReqError_company_installer_v1_role_X
            urlPath.endsWith("/company/installer/v1/roles/delete") -> R.string.kOSCVGReqError_company_installer_v1_roles_delete
            urlPath.endsWith("/company/installer/v1/roles/search") -> R.string.kOSCVGReqError_company_installer_v1_roles_search

            // Payments (company/payment)
            urlPath.endsWith("/company/payment/v1/buy/goods") -> R.string.kOSCVGReqError_company_payment_v1_buy_goods
            urlPath.endsWith("/company/payment/v1/price") -> R.string.kOSCVGReqError_company_payment_v1_price
            urlPath.endsWith("/company/payment/v1/records") -> R.string.kOSCVGReqError_company_payment_v1_records
            urlPath.endsWith("/company/payment/v1/stripe/key") -> R.string.kOSCVGReqError_company_payment_v1_stripe_key

            // Site Management (site v1, v2, v3)
            urlPath.endsWith("/site/v1/add") || urlPath.endsWith("/site/v2/add") || urlPath.endsWith("site/v3/add") -> R.string.kOSCVGReqError_site_v1_add
            urlPath.endsWith("/site/v1/search") -> R.string.kOSCVGReqError_site_v1_search
            urlPath.endsWith("/site/v1/assign") -> R.string.kOSCVGReqError_site_v1_assign
            // Specific site/v1 suffixes come before the catch-all site/v1 branch below, which
            // would otherwise swallow them.
            urlPath.contains("/site/v1/") && urlPath.endsWith("/delete") -> R.string.kOSCVGReqError_site_v1_X_delete
            urlPath.contains("/site/v1/") && urlPath.endsWith("/device/count/overview") -> R.string.kOSCVGReqError_site_v1_X_device_count_overview
            urlPath.contains("/site/v2/") && urlPath.endsWith("/update") -> R.string.kOSCVGReqError_site_v1_X_update
            urlPath.contains("/site/v1/") && urlPath.endsWith("/noreminders") -> R.string.kOSCVGReqError_site_v1_X_noreminders
            // The trusteeship count path is excluded here so it reaches its own branch further
            // down.
            urlPath.contains("/site/v1/") && !urlPath.endsWith("/site/v1/trusteeship/count") -> R.string.kOSCVGReqError_site_v1_X

            // Site Trusteeship (site/trusteeship)
            urlPath.endsWith("/site/trusteeship/v1/invite") -> R.string.kOSCVGReqError_site_trusteeship_v1_invite
            urlPath.endsWith("/site/trusteeship/v1/sites/search") -> R.string.kOSCVGReqError_site_trusteeship_v1_sites_search
            urlPath.contains("/site/trusteeship/v1/site/") && urlPath.endsWith("/apply") -> R.string.kOSCVGReqError_site_trusteeship_v1_site_X_apply
            urlPath.endsWith("/site/trusteeship/v1/devices/apply") -> R.string.kOSCVGReqError_site_trusteeship_v1_devices_apply

            // Site Devices & Hardware (site/device)
            urlPath.endsWith("/site/device/v1/add") -> R.string.kOSCVGReqError_site_device_v1_add
            urlPath.endsWith("/site/device/v1/alarmhost/en/authentication") -> R.string.kOSCVGReqError_site_device_v1_alarmhost_en_authentication
            urlPath.contains("/site/device/v1/alarmhost/") && urlPath.endsWith("/en/authentication") -> R.string.kOSCVGReqError_site_device_v1_alarmhost_X_en_authentication
            urlPath.endsWith("/site/device/v1/device/category") -> R.string.kOSCVGReqError_site_device_v1_device_category
            urlPath.endsWith("/site/device/v1/device/name") -> R.string.kOSCVGReqError_site_device_v1_device_name
            urlPath.endsWith("/site/device/v1/devices/search") -> R.string.kOSCVGReqError_site_device_v1_devices_search
            urlPath.contains("/site/camera/v1/bydevice/") -> R.string.kOSCVGReqError_site_camera_v1_bydevice_X
            urlPath.endsWith("/site/device/v1/token/get") -> R.string.kOSCVGReqError_site_device_v1_token_get

            // Site Operations & Monitoring (site/operations)
            urlPath.endsWith("/site/operations/v2/sites/status") -> R.string.kOSCVGReqError_site_operations_v1_sites_status
            urlPath.contains("/site/operations/v1/encodedevice/") && urlPath.endsWith("/status") -> R.string.kOSCVGReqError_site_operations_v1_encodedevice_X_status
            urlPath.contains("/site/operations/v1/devices/status/") && urlPath.endsWith("/search") -> R.string.kOSCVGReqError_site_operations_v1_devices_status_X_search
            urlPath.endsWith("/site/operations/v2/devices/status/search") -> R.string.kOSCVGReqError_site_operations_v1_devices_status_search
            urlPath.endsWith("/site/operations/v2/devices/status/general") -> R.string.kOSCVGReqError_site_operations_v1_devices_status_general
            urlPath.contains("/site/operations/v1/alarmhost/") && urlPath.endsWith("/status") -> R.string.kOSCVGReqError_site_operations_v1_alarmhost_X_status
            urlPath.contains("/site/operations/v1/alarmhost/unhealthyinput/") && urlPath.endsWith("/reason") -> R.string.kOSCVGReqError_site_operations_v1_alarmhost_unhealthyinput_X_reason

            // Installer Logs (company/installer)
            urlPath.endsWith("/company/installer/v1/logs/add") -> R.string.kOSCVGReqError_company_installer_v1_logs_add
            urlPath.endsWith("/company/installer/v1/logs/installers") -> R.string.kOSCVGReqError_company_installer_v1_logs_installers
            urlPath.endsWith("/company/installer/v1/logs/search") -> R.string.kOSCVGReqError_company_installer_v1_logs_search

            // Trusteeship count, feedback and invitation check
            urlPath.endsWith("/site/v1/trusteeship/count") -> R.string.kOSCVGReqError_site_v1_trusteeship_count
            // Feedback and invitation-check paths are reached only because earlier, broader
            // branches exclude or do not contain them.
            urlPath.endsWith("/company/feedback/v1/add") -> R.string.kOSCVGReqError_company_feedback_v1_add
            urlPath.endsWith("/company/feedback/v1/upload") -> R.string.kOSCVGReqError_company_feedback_v1_upload
            urlPath.endsWith("/company/manager/v1/installer/invitation/check") -> R.string.kOSCVGReqError_company_manager_v1_installer_invitation_check

            // Site events, export and other site endpoints
            urlPath.endsWith("/site/export/v1.1/exception/event/search") -> R.string.kOSCVGReqError_site_export_v1_1_exception_event_search
            urlPath.endsWith("/site/event/v1.2/rule/search") -> R.string.kOSCVGReqError_site_event_v1_1_rule_search
            urlPath.endsWith("/site/event/v1.1/rule/detail") -> R.string.kOSCVGReqError_site_event_v1_1_rule_detail
            urlPath.endsWith("/site/event/v1.1/rule/update") -> R.string.kOSCVGReqError_site_event_v1_1_rule_update
            urlPath.endsWith("/site/event/v1.1/rule/copy") -> R.string.kOSCVGReqError_site_event_v1_1_rule_copy
            urlPath.endsWith("/site/event/v1.1/push/history") -> R.string.kOSCVGReqError_site_event_v1_1_push_history
            urlPath.endsWith("/site/event/v1.1/push/logout") -> R.string.kOSCVGReqError_site_event_v1_1_push_logout
            urlPath.endsWith("/site/event/v1.1/push/real") -> R.string.kOSCVGReqError_site_event_v1_1_push_real
            urlPath.endsWith("/site/event/v1.1/push/regist") -> R.string.kOSCVGReqError_site_event_v1_1_push_regist
            urlPath.endsWith("/site/v2/list") -> R.string.kOSCVGReqError_site_v1_1_list
            urlPath.endsWith("/site/camera/v1.1/message") -> R.string.kOSCVGReqError_site_camera_v1_1_message
            urlPath.contains("/site/operations/v1.1/encodeDevice/") && urlPath.endsWith("/status") -> R.string.kOSCVGReqError_site_operations_v1_1_encodeDevice_X_status
            urlPath.contains("/site/v1.1/") && urlPath.endsWith("/renew/mail") -> R.string.kOSCVGReqError_site_v1_1_X_renew_mail

            else -> -1
        }

        // Only a positive resource id gives a prefix. With -1 the prefix is empty and the result
        // is just the cleaned API message.
        val finalMessage = if (resId > 0) App.sInstance!!.applicationContext.getString(resId) else ""
        // Example: an unknown path with apiMessage "1001" and no translation returns "1001". A
        // known path returns "<label>, 1001".
        return buildErrorMessage(finalMessage, apiMessage)
    }

    /**
     * Prefers the Koin instance a KoinAware component carries. Otherwise it uses the global
     * context and throws IllegalStateException if Koin was never started.
     */
    @JvmStatic
    fun getKoin2(callbacks: ComponentCallbacks): Koin {
        if (callbacks is KoinAware) return callbacks.getKoin()
        return GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
    }

    /**
     * Months are numbered from 1 by enum position, so JANUARY gives 1 and DECEMBER gives 12.
     */
    @JvmStatic
    fun monthNumber(month: Month): Int = month.ordinal + 1

    /**
     * A missing key, a null value or a non-String value all give "". For example, an Int 5 under
     * the key returns "" rather than "5".
     */
    @JvmStatic
    fun getStringOrEmpty(s: String, map: Map<String, Any?>): String = map[s] as? String ?: ""

    /**
     * Returns "" for null or whitespace-only input. Otherwise it returns the trimmed translation
     * from ErrorMessages if that is non-blank, and falls back to the trimmed input.
     */
    @JvmStatic
    fun normalizeText(s: String?): String {
        if (s == null || s.trim().isEmpty()) return ""
        val trimmed = s.trim()
        // The lookup uses the trimmed text, so surrounding whitespace in the API message does not
        // prevent a match.
        val translated = ErrorMessages.getErrorMessage(trimmed)
        return if (translated.isNullOrBlank()) trimmed else translated.trim()
    }

    // hasMigratedKey: flutter_secure_storage's own Android migration-marker check, copied here by the shrinker; nothing in the program calls it

    @JvmStatic
    fun invertBitmap(bitmap: Bitmap): Bitmap {
        // Each color channel c becomes 255 - c while alpha is copied unchanged, so (10, 200, 255)
        // becomes (245, 55, 0).
        val inverseMatrix = ColorMatrix(
            floatArrayOf(
                -1.0f, 0.0f, 0.0f, 0.0f, 255.0f,
                0.0f, -1.0f, 0.0f, 0.0f, 255.0f,
                0.0f, 0.0f, -1.0f, 0.0f, 255.0f,
                0.0f, 0.0f, 0.0f, 1.0f, 0.0f
            )
        )
        val paint = Paint().apply {
            colorFilter = ColorMatrixColorFilter(inverseMatrix)
        }
        // The copy has the source's size and config and leaves the source untouched. The !! throws
        // when the source reports no config.
        val newBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, bitmap.config!!)
        // The color filter is applied while drawing, so the inversion happens in this single draw
        // call.
        Canvas(newBitmap).drawBitmap(bitmap, 0f, 0f, paint)
        return newBitmap
    }
}
