/*
 * Helpers that parse text, read stored language choices and report network state. splitUiBlocks
 * turns chat text into Markdown pieces and UiTag blocks, and the two whitespace scanners give
 * index bounds for trimming. findLanguageByDevice and removeLanguageByDevice share one JSON list
 * stored in the "SwitchLanguage" preferences under "LanguageInfo". The two Parcel helpers write
 * and read a nullable value behind an int marker, so they must be used as a pair in the same
 * order.
 */
package app.util3

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

import com.google.gson.reflect.TypeToken
import com.hikvision.commonwidget.compose.core.theme.style.RadiusTokenStyle
import com.lxj.xpopup.XPopup

import ezpm.base3.Markdown
import ezpm.base3.UiSegment
import ezpm.base3.UiTag
import app.util4.CommonUtils2
import ezpm.languageswitch.ServiceInfo2
import netutil.NetworkUtils
import hik.business.os.convergence.component.permission.PermissionUtils
import com.blankj.utilcode.constant.PermissionConstants
import ezpm.tokens.RadiusStyleValueTokens
import ezpm.tokens2.TokenResolvers

import hik.business.os.aichatviewmodel.error.AIChatBusinessException
import hik.business.os.aichatviewmodel.error.AIChatLoginExpiredException
import hik.business.os.convergence.feature.alarmhost.languagelist.LanguageListActivity
import hik.business.os.convergence.feature.device.add.scan.LineType
import hik.business.os.convergence.feature.site.eventrule.ExceptionChooseDialog
import hik.business.os.convergence.feature.site.eventrule.activity.EventRuleManageActivity
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel






object AppUtils2 {
    /**
     * Scans backward from `from` down to `to`, skipping only spaces and tabs, and returns the
     * first other index. If every char in the range is blank, it returns to - 1. For example, "ab
     * " with from=3 and to=0 gives 1.
     */
    fun lastNonBlankIndex(sequence: CharSequence, from: Int, to: Int): Int {
        for (i in from downTo to) {
            if (sequence[i] == ' ' || sequence[i] == '\t') continue
            return i
        }
        return to - 1
    }
    /**
     * Walks the text once, emitting Markdown for plain runs and UiTag for each closed
     * "<ui>{...}</ui>" block that has a non-blank "type". For example, `Hi
     * <ui>{"type":"card"}</ui> bye` gives Markdown("Hi "), UiTag(card), Markdown(" bye"). Blank
     * input gives an empty list.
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
                // Moving `index` past this tag before the '{' check stops a rejected "<ui>" from
                // being found again. firstTextStart stays put, so the rejected tag stays inside
                // the next Markdown run.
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

            // The search for the closing tag starts at the opening tag, so the first "</ui>" after
            // it ends the block. Nested blocks are not supported.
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
                // The segment type is taken by a regex from the raw JSON, not by parsing it. A
                // block with no "type" or a blank one is dropped along with its body, and the text
                // around it is still kept.
                val type = Regex("\"type\"\\s*:\\s*\"([^\"]*)\"").find(blockJson)?.groupValues?.getOrNull(1)?.takeIf { it.isNotBlank() }
                if (type != null) segment = UiSegment(type, blockJson)
            }
            if (segment != null) items.add(UiTag(segment))

            index = end + close.length
            firstTextStart = index
        }

        return items
    }
    // startImagePicker, queryImageIntents and isCameraPermissionMissing: the Android Image Cropper's picker helpers, copied here by the shrinker; nothing in the program calls them.
    fun throwChatError(errorCode: String, errorMessage: String?): Nothing {
        // A null or blank message falls back to the error code, so the thrown exception always
        // carries some text.
        val message = errorMessage?.takeIf { it.isNotBlank() } ?: errorCode
        when (errorCode) {
            "LAP001004" -> throw AIChatLoginExpiredException(message)
            else -> throw AIChatBusinessException(errorCode, message)
        }
    }
    // toQualifiedString, createQName, collapseWhitespace and escapeXmlText: xmlutil's QName and text helpers, copied here by the shrinker; nothing in the program calls them.
    @JvmStatic fun toIntOrZero(value: Any?): Int {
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



    // subscribeCallableAsCompletable/Maybe/Single and awaitSubscription: RxJava 2's ScalarXMapZHelper and BlockingHelper, copied here by the shrinker; nothing in the program calls them.
    fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? =
        if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
    /**
     * Writes 1 then the value, or just 0 for null. The reader must call readNullableParcelable at
     * the same position.
     */
    fun writeNullableParcelable(parcel: Parcel, value: Parcelable?, parcelableFlags: Int) {
        if (value != null) {
            parcel.writeInt(1)
            value.writeToParcel(parcel, parcelableFlags)
        } else {
            parcel.writeInt(0)
        }
    }



    // requireTrackType, detectTrackType, hasRequiredFormatKeys and dequeueOutputFormat: the Transcoder library's MediaFormat / codec helpers, copied here by the shrinker; nothing in the program calls them.
    // yearMonthFromTotalMonths, toTotalMonths and plusMonthUnits: kotlinx-datetime's YearMonth arithmetic, copied here by the shrinker; nothing in the program calls them.




    fun getNetworkStatus(): HashMap<String, Any?> {

        // Checks follow a fixed priority, and the first source whose state is 2 wins. So an active
        // Wi-Fi reports 1 even when Ethernet is also up.
        val usedType = when {
            NetworkUtils.getActiveNetworkState() == 2 -> 1 // WIFI
            NetworkUtils.getEthernetState() == 2 -> 3 // CABLE
            NetworkUtils.getMobileNetworkState() == 2 -> 2 // CELLULAR
            else -> 0 // NONE
        }


        // The returned map also carries the nested "wifiInfo" and "wiredInfo" maps plus the
        // "locationPermission" and "lanConnected" flags, added below.
        val status = hashMapOf<String, Any?>(
            "usedType" to usedType,
            "wifiStatus" to NetworkUtils.getActiveNetworkState(),
            "cellularStatus" to NetworkUtils.getMobileNetworkState(),
            "wiredStatus" to NetworkUtils.getEthernetState()
        )

        val wifiInfo = hashMapOf<String, Any?>(
            "ssid" to NetworkUtils.getWifiSsid(),
            "netMask" to NetworkUtils.getInterfaceNetmask("wlan"),
            "ipAddress" to NetworkUtils.getInterfaceIpAddress("wlan"),
            "gateway" to NetworkUtils.getWifiGateway(),
            "wifiSignalStrength" to  (0)
        )
        status["wifiInfo"] = wifiInfo

        // Both maps are filled from the interface names "wlan" and "eth". This one uses the fixed
        // label "ETHERNET" for ssid.
        val wiredInfo = hashMapOf<String, Any?>(
            "ssid" to ("ETHERNET"),
            "netMask" to NetworkUtils.getInterfaceNetmask("eth"),
            "ipAddress" to NetworkUtils.getInterfaceIpAddress("eth"),
            "gateway" to NetworkUtils.getEthernetGateway(),
        )
        status["wiredInfo"] = wiredInfo

        // Passes the first two entries of the platform location permission group, so that group
        // must hold at least two.
        status["locationPermission"] = PermissionUtils.hasPermissions(
            PermissionConstants.getPermissions("android.permission-group.LOCATION")[0],
            PermissionConstants.getPermissions("android.permission-group.LOCATION")[1]
        )

        // lanConnected stays false unless there is an active network, it uses Wi-Fi (transport 1)
        // or Ethernet (transport 3), and it has NET_CAPABILITY_INTERNET (12).
        var lanConnected = false
        val manager = NetworkUtils.getConnectivityManager()
        if (manager != null) {
            val activeNetwork = manager.activeNetwork
            if (activeNetwork != null) {
                val capabilities = NetworkUtils.getConnectivityManager()?.getNetworkCapabilities(activeNetwork)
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
     * Returns the first stored entry whose logoUrl equals deviceId. It returns null when the
     * preference is missing or empty, or when nothing matches.
     */
    fun findLanguageByDevice(context: Context, deviceId: String): ServiceInfo2? {
        val preferences = context.getSharedPreferences("SwitchLanguage", Context.MODE_PRIVATE)
        val preferenceValueJson = preferences.getString("LanguageInfo", null)
        if (TextUtils.isEmpty(preferenceValueJson)) {
            return null
        } else {
            // The stored JSON must decode as a list of ServiceInfo2. Both this method and
            // removeLanguageByDevice rely on that shape.
            val list: ArrayList<ServiceInfo2> = CommonUtils2.fromJsonType(preferenceValueJson!!, object : TypeToken<ArrayList<ServiceInfo2>>() {}.type)
            return list.find { it.logoUrl == deviceId }
        }
    }
    // isWhitespaceCodePoint and isSymbolOrPunctuation: commonmark's character classes, copied here by the shrinker; nothing in the program calls them.
    fun isAsciiWhitespace(c: Char): kotlin.Boolean {
        return c == ' ' || c == '\t' || c == '\n' || c == '\r'
    }
    /**
     * Counts only space, tab, LF and CR as whitespace, so an empty string returns true.
     */
    fun isAllAsciiWhitespace(data: String): kotlin.Boolean {
        var i = 0
        while (i < data.length) {
            if (!isAsciiWhitespace(data[i])) return false
            i++
        }
        return true
    }

    @JvmField var initialized = true

    var savedLanguage: String? = null

    var savedDeviceId: String? = null


    /**
     * Normalizes CRLF and lone CR to LF and trims each line. It then assigns the first ten lines
     * to LineType keys in the enum's declared order. For example, "a\r\n b " with three types
     * gives {k1:"a", k2:"b", k3:""}. Lines past the tenth or past the number of types are ignored,
     * and types with no line get "".
     */
    fun parseLinesByLineType(s: String?): LinkedHashMap<String, String> {
        val out = LinkedHashMap<String, String>()
        if (TextUtils.isEmpty(s)) return out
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
     * Resolves the same token once per RadiusTokenStyle. The constructor order is Default, Large,
     * Round, Square.
     */
    fun buildRadiusTokenSet(token: String): RadiusStyleValueTokens = RadiusStyleValueTokens(
        TokenResolvers.resolveRadiusDp(token, RadiusTokenStyle.Default),
        TokenResolvers.resolveRadiusDp(token, RadiusTokenStyle.Large),
        TokenResolvers.resolveRadiusDp(token, RadiusTokenStyle.Round),
        TokenResolvers.resolveRadiusDp(token, RadiusTokenStyle.Square),
    )
    /**
     * Reads the shared list, removes the first entry whose logoUrl matches, and writes the list
     * back with apply(). Nothing is written when the preference is empty or no entry matches. The
     * read and write are separate steps, so a concurrent change between them is lost.
     */
    fun removeLanguageByDevice(deviceId: String, context: LanguageListActivity) {
        val preferences = context.getSharedPreferences("SwitchLanguage", Context.MODE_PRIVATE)
        val preferenceValueJson = preferences.getString("LanguageInfo", null)
        if (!TextUtils.isEmpty(preferenceValueJson)) {
            val list: ArrayList<ServiceInfo2?> = CommonUtils2.fromJsonType(preferenceValueJson!!, object : TypeToken<ArrayList<ServiceInfo2>>() {}.type)
            val targetItem = list.find { it?.logoUrl == deviceId }
            if (targetItem != null) {
                list.remove(targetItem)
                preferences.edit().putString("LanguageInfo", CommonUtils2.toJson3(list)).apply()
            }
        }
    }
    // findSerializerForType: kotlinx-serialization's serializer lookup by KType, copied here by the shrinker; nothing in the program calls it.
    fun showExceptionChooser(context: EventRuleManageActivity, onClick: () -> Unit, type: Int, eventRuleModel: EventRuleModel, isDevice: Boolean) {
        // Drag is turned off, and the popup is freed on dismiss so a new dialog is built for each
        // call.
        val builder = XPopup.Builder(context)
        builder.enableDrag(false)
        builder.popupInfo.isDestroyOnDismiss = true
        // All fields are set before show(), so the dialog has its callback and model when it first
        // appears.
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
     * This is the forward twin of lastNonBlankIndex. It skips spaces and tabs from `from` up to
     * `to`, excluding `to`, and returns `to` when the range is all blank or empty.
     */
    @JvmStatic fun skipLeadingWhitespace(sequence: CharSequence, from: Int, to: Int): Int {
        for (i in from until to) {
            if (sequence[i] == ' ' || sequence[i] == '\t') continue
            return i
        }
        return to
    }
}
