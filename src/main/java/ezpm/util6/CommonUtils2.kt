/*
 * Gathers stateless helpers for network addresses, Wi-Fi configuration, password strength, dates,
 * files, TextView spans, fragment transactions, toasts and server error dialogs, most of them
 * reaching system services through App.instance. The Wi-Fi path starts in connectToScanResult,
 * which picks a security string from the scan capabilities. configureWifiSecurity writes that
 * string into a WifiConfiguration, and findMatchingConfiguration and setWifiHighestPriority later
 * find the saved entry again by SSID, BSSID and getSecurityType. That lookup works because
 * getSecurityType reads back the same string that configureWifiSecurity wrote, for each of the six
 * types it handles. Password rules chain isPasswordValid into containsWeakKeyword,
 * hasRepeatedChars, hasSequentialDigits and isCommonPassword, while getPasswordLevel grades
 * strength on its own; the only shared mutable state is REVERSE_BUFFER, which getPasswordLevel
 * clears before each use.
 */
package ezpm.util6

import android.util.Log
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.net.wifi.ScanResult
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Debug
import android.os.Environment
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.CookieManager
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentTransaction

import com.alibaba.fastjson.JSON
import com.lxj.xpopup.XPopup

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.mvp.BaseMvpFragment
import hik.business.os.convergence.component.mvp.HPCRootActivity
import hik.business.os.convergence.component.utils.PasswordLevelUtil
import hik.business.os.convergence.component.utils.wifi.WiFiConnecter
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.loginauth.LoginV2Activity
import hik.business.os.convergence.feature.device.arc.model.ArcActivateDeviceModel
import hik.business.os.convergence.feature.device.config.ui.wireless.model.WifiInfoModel
import hik.business.os.convergence.feature.me.feedback.FeedbackActivity
import hik.business.os.convergence.feature.site.detail.model.ProtocolCapModel
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.detail.model.TypedDeviceModel
import hik.business.os.convergence.feature.site.share.customer.CustomerAccountSelectDialog
import hik.common.os.commonwidget.toast.ToastEx
import hik.pm.business.hppfoundation.error.ErrorInfo

import app.callback6.AccountPrefs
import ezpm.util.WifiChangeCallback
import ezpm.company.CompanyInfo2
import ezpm.strings.TextUtils2 as ConcatUtils
import app.dialog.LocalizedDateFormatter
import app.ui.DialogHelper
import app.helpers.CommonHelpers
import app.log.Logger2
import app.log.StringFormatter
import netutil.NetworkUtils
import ezpm.strings.StringUtils
import ezpm.wifi.WifiConnectListener
import ezpm.wifinetwork.NetworkCallbackHolder

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.OutputStream
import java.net.Inet6Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.security.DigestInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.zone.ZoneOffsetTransition
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern


import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

object CommonUtils2 {

/**
 * Lowercase fragments that containsWeakKeyword looks for anywhere in a lowercased password, so
 * "Admin1234" is caught by both entries.
 */
@JvmField
val WEAK_PASSWORDS = arrayOf("123", "admin")

/**
 * Lookup for toHex: index n holds the lowercase hex digit for a nibble of value n, 0 to 15.
 */
@JvmField
val HEX_DIGITS = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f")

/**
 * Units for formatBytes, each 1024 times the one before; the loop there stops at "TB" however
 * large the size is.
 */
@JvmField
val SIZE_UNITS = arrayOf("B", "KB", "MB", "GB", "TB")

/**
 * Scratch buffer shared by every getPasswordLevel call; that method sets its length to zero before
 * appending, so text from an earlier call does not leak into the comparison.
 */
@JvmField
val REVERSE_BUFFER = StringBuffer()

/**
 * Order matters: connectToScanResult walks this array from the end, so "IEEE8021X", "WPA-EAP" and
 * "WPA2" are tested before "WPA", which is also a substring of "WPA2" and "WPA-EAP".
 */
@JvmField
val WIFI_SECURITY_TYPES = arrayOf("WEP", "WPA", "WPA2", "WPA-EAP", "IEEE8021X")

@JvmStatic
fun getGatewayIp(): String {
    // Returns the gateway as dotted text: from the Wi-Fi DHCP info when the active network state
    // is 2, otherwise from NetworkUtils when the Ethernet state is 2, and "" when neither holds.
    if (NetworkUtils.getActiveNetworkState() == 2) {
        val wifiManager: WifiManager = App.instance.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val gatewayIp : Int = wifiManager.dhcpInfo.gateway
        // The DHCP gateway int keeps the first octet in its lowest byte, so the bytes are read
        // from low to high; for example 0x0101A8C0 gives 192.168.1.1.
        return (gatewayIp and 255).toString() + "." + (gatewayIp shr 8 and 255) + "." + (gatewayIp shr 16 and 255) + '.'.toString() + (gatewayIp shr 24 and 255)
    } else if (NetworkUtils.getEthernetState() == 2) {
        return NetworkUtils.getEthernetGateway()
    } else {
        return ""
    }
}

@JvmStatic
fun setHighlightedText(
    tip: String,
    block: String,
    link: String?,
    textView: TextView,
    listener: Function0<Unit>?
) {
    // Builds spans over tip: block gets a medium font, and when link is given it gets a regular
    // font, a click span that calls listener, and the click color.
    val sb = SpannableStringBuilder()
    sb.append(tip)
    // indexOf returns -1 when block or link is not in tip; setSpan then throws, the empty catch
    // swallows it, and any spans not yet set are skipped while tip is still shown as plain text.
    // Example: tip "Read the terms" with block "terms" spans 9 to 14.
    val indexOf = tip.indexOf(block)
    val length = block.length + indexOf
    try {
        sb.setSpan(TypefaceSpan("sans-serif-medium"), indexOf, length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        if (link != null) {
            val start = tip.indexOf(link)
            val end = link.length + start
            sb.setSpan(TypefaceSpan("sans-serif"), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            sb.setSpan(ActionClickableSpan(listener), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            sb.setSpan(ForegroundColorSpan(ContextCompat.getColor(App.instance, R.color.oscvg_color_click)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    } catch (e: Exception) {
    }
    textView.text = sb
    // LinkMovementMethod is what delivers taps to the clickable span; without it the link text
    // would not respond.
    textView.movementMethod = LinkMovementMethod.getInstance()
    // A transparent highlight hides the background that LinkMovementMethod paints while the link
    // is pressed.
    textView.highlightColor = ContextCompat.getColor(textView.context, R.color.transparent_bg)
}

@JvmStatic
fun syncCookies(url: String) {
    // Copies the session cookie from the Retrofit cookie jar into the WebView CookieManager, so a
    // page loaded at url shares the session of the app's HTTP client.
    val cookieJar = CloudRetrofitClient.getInstance().getCookieJar()
    val cookieManager: CookieManager = CookieManager.getInstance()
    cookieManager.setAcceptCookie(true)
    // A url that okhttp cannot parse returns before flush, leaving cookie acceptance switched on
    // but writing no cookie.
    val httpUrl = url.toHttpUrlOrNull() ?: return
    for (cookie in cookieJar.loadForRequest(httpUrl)) {
        val cookiePair = "${cookie.name}=${cookie.value}"
        // Only the first cookie named JSESSIONID, in any letter case, is copied; the cookie string
        // is built from name=value, the path and domain text and the url host.
        if ("JSESSIONID".equals(cookie.name, ignoreCase = true)) {
            val cookieStr = StringUtils.newBuilderPair(cookiePair, "; path=/; domain=").append(httpUrl.host).append(";").toString()
            cookieManager.setCookie(url, cookieStr)
            break
        }
    }
    // flush writes the cookie store out so the WebView sees the cookie on its next request.
    cookieManager.flush()
}

@JvmStatic
fun getFileSize(filePath: String): Long {
    var file : File? = null
    return try {
        file = File(filePath)
        // File.length reports 0 for a missing path, so a 0 result does not tell a missing file
        // from an empty one; the catch also returns 0.
        return file.length()
    } catch (e: Exception) {
        e.printStackTrace()
        0L
    }
}

@JvmStatic
fun getNavigationBarHeight() :Int {
    // Estimates the navigation bar height by comparing the platform dimen with the gap between the
    // real and the usable screen height.
    val realStatusBarHeight = SystemUtils.getStatusBarHeight()
    var result = 0
    val resources = App.instance.resources
    // Only the presence of the config_showNavigationBar resource is tested, not its value; when
    // present, result holds the platform navigation_bar_height dimen in pixels.
    if (resources.getIdentifier("config_showNavigationBar", "bool", "android") != 0) {
        val rid = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        result = resources.getDimensionPixelSize(rid)
    }
    val screenHeight = SystemUtils.getScreenHeight()
    val realScreenHeight = SystemUtils.getRealScreenHeight()
    val navigationBarHeight = realScreenHeight - screenHeight
    // The dimen is trusted if the gap, with or without the status bar height taken off, equals it.
    // Example: real 2400, usable 2256, status 64, dimen 80 gives gap 144, and 144 - 64 = 80, so 80
    // is returned.
    if (navigationBarHeight != result && navigationBarHeight - realStatusBarHeight != result) {
        // Otherwise the measured gap decides: equal heights mean no bar and 0; a gap smaller than
        // the status bar is returned whole; any other gap has the status bar height removed.
        if (realScreenHeight == screenHeight) {
            return 0
        } else if (navigationBarHeight - realStatusBarHeight < 0) {
            return navigationBarHeight
        } else  {
            return navigationBarHeight - realStatusBarHeight
        }
    } else {
        return result
    }
}

@JvmStatic
fun saveObject(context: Context, ser: Any?, saveName: String?) {
    // Serializes ser with Java serialization into memory first, then writes the bytes to
    // filesDir/saveName, replacing any earlier file; a value that is not Serializable makes
    // writeObject throw, and every error is only printed.
    var file : File? = null
    var baos: ByteArrayOutputStream? = null
    var fos: FileOutputStream? = null
    var oos: ObjectOutputStream? = null
    try {
        baos = ByteArrayOutputStream()
        oos = ObjectOutputStream(baos)
        oos.writeObject(ser)
        // Closing the object stream before toByteArray makes sure all buffered block data has
        // reached baos.
        oos.flush()
        oos.close()
        baos.close()
        val data = baos.toByteArray()
        file = File(context.filesDir, saveName)
        fos = FileOutputStream(file)
        fos.write(data)
        fos.flush()
        fos.close()
    } catch (e: Exception) {
        e.printStackTrace()
    } finally {
        try {
            baos?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            oos?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        try {
            fos?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}

@JvmStatic
fun loadObject(context: Context, saveName: String): Any? {
    // Reads back an object written by saveObject from filesDir/saveName for the caller to cast;
    // when reading fails, for example on a missing file or a class that no longer matches, the
    // trace is printed and null is returned.
    var `object`: Any? = null
    var fis: FileInputStream? = null
    try {
        val file = File(context.filesDir, saveName)
        fis = FileInputStream(file)
        val ois = ObjectInputStream(fis)
        `object` = ois.readObject()
        fis.close()
        ois.close()
        return `object`
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
        try {
            fis?.close()
        } catch (ignored: IOException) {
        }
        return `object`
    }
}

// 获取焦点的EditText
@JvmStatic
fun getFocusedEditText(activity: HPCRootActivity): EditText? {
    // Returns null when there is no window or decor view, and also when the focused view is not an
    // EditText.
    val decorContent =  activity.getWindow()?.getDecorView()
    if (decorContent == null) {
        return null
    }
    // findFocus searches the whole view tree under the decor view for the view that currently
    // holds focus.
    val focusedView: View? = decorContent.findFocus()
    return if (focusedView is EditText) {
        focusedView
    } else {
        null
    }
}

@JvmStatic
fun setTranslucentStatusBar(activity: HPCRootActivity) {
    // Lets content draw under a transparent status bar with dark status bar icons.
    val window: Window = activity.getWindow()
    window.clearFlags(0x04000000)
    // LAYOUT_FULLSCREEN places the layout under the status bar, so content that must not be
    // covered needs its own top padding.
    val flags =  View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    window.getDecorView().setSystemUiVisibility(flags)
    // A status bar color takes effect only while the window draws system bar backgrounds, so this
    // flag is added before the color is set.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.setStatusBarColor(Color.TRANSPARENT)
}

@JvmStatic
fun setClickableText(tipClick: String, click: String, textView: TextView, listener: Function0<Unit>) {
    // Same -1 handling as setHighlightedText: if click is not in tipClick, the first setSpan
    // throws and the text is shown without spans.
    val start = tipClick.indexOf(click)
    val end = click.length + start

    val sb = SpannableStringBuilder()
    sb.append(tipClick)
    try {
        sb.setSpan(ActionClickableSpan(listener), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // The color span runs from the start of click to the end of tipClick, not to the end of
        // click, so text after the link is colored as well; only click itself is tappable.
        sb.setSpan(ForegroundColorSpan(ContextCompat.getColor(App.instance,
            R.color.oscvg_color_click)),
                start,
                tipClick.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    } catch (e: Exception) {
    }
    textView.text = sb
    textView.movementMethod = LinkMovementMethod.getInstance()
    textView.highlightColor = ContextCompat.getColor(textView.context, R.color.transparent_bg)
}

@JvmStatic
fun setStatusBarColor2(activity: Activity, @ColorRes color: Int) {
    // Colors the status bar with a color resource and switches the status bar icons to dark.
    activity.getWindow().apply {
        setStatusBarColor(ContextCompat.getColor(activity, color))
    }
    activity.getWindow().apply {
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // Assigning systemUiVisibility replaces every earlier flag, so this also drops the
        // LAYOUT_FULLSCREEN flag that setTranslucentStatusBar sets.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}

@JvmStatic
fun formatBytes(size: Float): String {
    // Divides by 1024 while the value is strictly greater than 1024 and a larger unit remains.
    // Example: 1536 gives " 1.50KB" with a leading space from the format, while exactly 1024 stays
    // " 1024.00B"; the decimal separator follows the default locale.
    var byteValue = size
    var index: Int = 0;
    while (byteValue > 1024.0f && index < SIZE_UNITS.size - 1) {
        byteValue /= 1024.0f
        index++
    }

    return String.format(Locale.getDefault(), " %.2f%s", byteValue, SIZE_UNITS[index])
}

@JvmStatic
fun containsWeakKeyword(input: String): Boolean {
    // Case-insensitive substring test against WEAK_PASSWORDS; a single hit returns true.
    return WEAK_PASSWORDS.any { input.lowercase(Locale.getDefault()).contains(it) }
}

@JvmStatic
fun ByteArray.toHex(): String {
    // Masking with 0xF0 and 0x0F works on the byte's int value, so a negative byte such as -1 (int
    // 0xFFFFFFFF) still gives "ff"; the output has two lowercase digits per byte, 32 characters
    // for an MD5 digest.
    return this.joinToString("") {
        (HEX_DIGITS[(it.toInt() and 0xF0) shr 4] + HEX_DIGITS[it.toInt() and 0x0F])
    }
}

@JvmStatic
fun String.isHex(): Boolean {
    // Accepts only 0-9, A-F and a-f; an empty string returns true because the loop has nothing to
    // reject.
    for (i in this.indices.reversed()) {
        val c = this[i]
        if ((c < '0' || c > '9') && (c < 'A' || c > 'F') && (c < 'a' || c > 'f')) {
            return false
        }
    }
    return true
}

@JvmStatic
fun configureWifiSecurity(config: WifiConfiguration, security: String?, password: String?) {
    // Rewrites the security fields of config for one named type; all five bitsets are cleared
    // first so settings from a previous type cannot mix in.
    config.allowedAuthAlgorithms.clear()
    config.allowedGroupCiphers.clear()
    config.allowedKeyManagement.clear()
    config.allowedPairwiseCiphers.clear()
    config.allowedProtocols.clear()

    // A null or empty type is treated as "Open"; a string that no branch names leaves every bitset
    // empty, which getSecurityType later reads as "Open".
    val sec = if (security.isNullOrEmpty()) "Open" else security
    when (sec) {
        "Open" -> {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        }
        "WEP" -> {
            if (!password.isNullOrEmpty()) {
                val len = password.length
                // Hex keys of length 10, 26 or 58 are stored unquoted as raw key material; any
                // other key is wrapped in quotes by quoteSsid, so "abcde" is stored as
                // "\"abcde\"".
                if ((len == 10 || len == 26 || len == 58) && password.isHex()) {
                    config.wepKeys[0] = password
                } else {
                    config.wepKeys[0] = quoteSsid(password)
                }
            }
            // WEP keeps key management NONE; together with WEP40 or WEP104 and no CCMP, this is
            // what getSecurityType reports as "WEP".
            config.wepTxKeyIndex = 0
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104)
        }
        "WPA", "WPA2" -> {
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
            config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
            // "WPA" sets the WPA protocol bit and "WPA2" the RSN bit, which is the bit
            // getSecurityType checks first to tell them apart.
            config.allowedProtocols.set(if (sec == "WPA") WifiConfiguration.Protocol.WPA else WifiConfiguration.Protocol.RSN)
            if (!password.isNullOrEmpty()) {
                // A 64-character hex string is taken as a raw pre-shared key; any other password
                // is quoted as a passphrase, so "12345678" is stored as "\"12345678\"".
                if (password.length == 64 && password.isHex()) {
                    config.preSharedKey = password
                } else {
                    config.preSharedKey = quoteSsid(password)
                }
            }
        }
        "WPA-EAP", "IEEE8021X" -> {
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
            config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
            if (sec == "WPA-EAP") {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_EAP)
            } else {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.IEEE8021X)
            }
            if (!password.isNullOrEmpty()) {
                config.preSharedKey = quoteSsid(password)
            }
        }
    }
}

@Suppress("DEPRECATION")
@JvmStatic
fun WifiManager.connectToScanResult(scanResult: ScanResult, password: String): Boolean {
    // Connects to the network in scanResult, reusing a saved configuration with the same SSID,
    // BSSID and security type when one exists, and returns whether the final enable or priority
    // step succeeded.
    val capabilities = scanResult.capabilities
    var type = "Open"
    // Picks the first entry found while walking WIFI_SECURITY_TYPES from the end. Example:
    // "[WPA2-PSK-CCMP][ESS]" matches "WPA2", "[WPA-EAP-TKIP]" matches "WPA-EAP", and a string with
    // no match keeps "Open".
    for (i in WIFI_SECURITY_TYPES.indices.reversed()) {
        if (capabilities.contains(WIFI_SECURITY_TYPES[i])) {
            type = WIFI_SECURITY_TYPES[i]
            break
        }
    }

    // Before another open network is added, the saved list is sorted with CameraSortComparator(4)
    // and walked from its last position; open entries after the ninth one met are removed, and the
    // list is saved only when something was removed.
    if (type == "Open") {
        configuredNetworks?.let {
            Collections.sort(it, CameraSortComparator(4))
            var counter = 0
            var shouldSave = false
            for (i in it.size - 1 downTo 0) {
                val config = it[i]
                if (getSecurityType(config) == "Open") {
                    counter++
                    if (counter >= 10) {
                        removeNetwork(config.networkId)
                        shouldSave = true
                    }
                }
            }
            if (shouldSave) {
                saveConfiguration()
            }
        }
    }

    // The SSID is compared in quoted form, as quoteSsid stores it; a match also needs the saved
    // BSSID to be null, "any" or equal to the scanned one, plus the same security type.
    val ssid = quoteSsid(scanResult.SSID)
    var foundConfig: WifiConfiguration? = null
    if (ssid.isNotEmpty() && scanResult.BSSID != null) {
        val configs = configuredNetworks
        if (configs != null) {
            for (cfg in configs) {
                val cfgSsid = cfg.SSID
                val cfgBssid = cfg.BSSID
                if (cfgSsid != null && ssid == cfgSsid) {
                    if (cfgBssid == null || cfgBssid == "any" || scanResult.BSSID == cfg.BSSID) {
                        if (type == getSecurityType(cfg)) {
                            foundConfig = cfg
                            break
                        }
                    }
                }
            }
        }
    }

    // If a match exists and removeNetwork refuses to delete it, that entry is reconfigured in
    // place: updateNetwork and priority raising, or else adding it again and enabling it. If the
    // removal succeeds or there is no match, the else branch builds a fresh configuration.
    if (foundConfig != null && !removeNetwork(foundConfig.networkId)) {
        configureWifiSecurity(foundConfig, getSecurityType(foundConfig), password)
        val updateId = updateNetwork(foundConfig)
        if (updateId != -1) {
            return setWifiHighestPriority(this, foundConfig)
        }
        val addId = addNetwork(foundConfig)
        if (addId != -1) {
            return enableNetwork(addId, true)
        }
    } else {
        // The new configuration gets the quoted SSID, the scanned BSSID and the security settings
        // from configureWifiSecurity.
        val newConfig = WifiConfiguration()
        newConfig.SSID = quoteSsid(scanResult.SSID)
        newConfig.BSSID = scanResult.BSSID
        configureWifiSecurity(newConfig, type, password)
        val addId = addNetwork(newConfig)
        // After addNetwork and saveConfiguration the entry is looked up again, so
        // setWifiHighestPriority works on the configuration as the system stored it, with its
        // assigned network id.
        if (addId != -1 && saveConfiguration()) {
            val addedConfig = findMatchingConfiguration(newConfig, type)
            if (addedConfig != null) {
                return setWifiHighestPriority(this, addedConfig)
            }
        }
    }
    return false
}

@Suppress("DEPRECATION")
@JvmStatic
fun connectToNetwork(
    wifiManager: WifiManager?,
    ssid: String,
    password: String,
    scanResult: ScanResult
): Boolean {
    // Returns false when no WifiManager is given. A capability string containing "WPA" is treated
    // as WPA/WPA2 even if it also lists WEP; "WEP" counts only when "WPA" is absent.
    wifiManager ?: return false
    var securityType = 0 // 0: Open, 1: WEP, 2: WPA
    if (scanResult.capabilities.contains("WPA")) securityType = 2
    else if (scanResult.capabilities.contains("WEP")) securityType = 1

    // The current network is disabled and disconnected first, so the system does not rejoin it
    // while the new one is being enabled.
    val currentConnection = wifiManager.getConnectionInfo()
    if (currentConnection != null) {
        wifiManager.disableNetwork(currentConnection.networkId)
        wifiManager.disconnect()
    }

    // A saved entry is matched by quoted SSID only; BSSID and security are not compared here. With
    // no match, a new configuration starts with networkId -1.
    var wifiConfig = wifiManager.getConfiguredNetworks().find { it != null && it.SSID == "\"$ssid\"" }
    if (wifiConfig == null) {
        wifiConfig = WifiConfiguration()
    }

    wifiConfig.allowedAuthAlgorithms.clear()
    wifiConfig.allowedGroupCiphers.clear()
    wifiConfig.allowedKeyManagement.clear()
    wifiConfig.allowedPairwiseCiphers.clear()
    wifiConfig.allowedProtocols.clear()

    wifiConfig.SSID = "\"$ssid\""
    when (securityType) {
        0 -> wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        1 -> { // WEP
            wifiConfig.hiddenSSID = true
            wifiConfig.wepKeys[0] = "\"$password\""
            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED)
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40)
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104)
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
            wifiConfig.wepTxKeyIndex = 0
        }
        2 -> { // WPA/WPA2
            wifiConfig.preSharedKey = "\"$password\""
            wifiConfig.hiddenSSID = true
            wifiConfig.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN)
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP)
            wifiConfig.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK)
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP)
            wifiConfig.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP)
            wifiConfig.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP)
            wifiConfig.status = WifiConfiguration.Status.ENABLED
        }
    }

    // A configuration with networkId -1 is added and enabled under its new id, and a saved one is
    // enabled under its stored id; enableNetwork with true disables the other networks.
    val netId = if (wifiConfig.networkId == -1) wifiManager.addNetwork(wifiConfig) else wifiConfig.networkId
    return wifiManager.enableNetwork(netId, true)
}

@JvmStatic
fun getPasswordLevel(password: String?): PasswordLevelUtil.PasswordLevel {
    // DANGEROUS covers null, empty, shorter than 8, "admin", "admin" reversed, and passwords made
    // only of digits, only uppercase, only lowercase or only the listed punctuation.
    if (!TextUtils.isEmpty(password) && 8 <= password!!.length && "admin" != password) {
        // REVERSE_BUFFER is reset before appending, so the reversed "admin" is built fresh on each
        // call.
        REVERSE_BUFFER.setLength(0)
        if (password != REVERSE_BUFFER.append("admin").reverse().toString() &&
            !CommonHelpers.matchesRegex("^[0-9]+\$", password) &&
            !CommonHelpers.matchesRegex("^[A-Z]+\$", password) &&
            !CommonHelpers.matchesRegex("^[a-z]+\$", password) &&
            !CommonHelpers.matchesRegex("^[~`!@#\$€£¥%…^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、]+\$", password)) {
            // LOW means at least 8 characters mixing exactly lowercase with digits, or exactly
            // uppercase with digits; both kinds must occur, as in "abc12345".
            if (8 <= password.length &&
                (CommonHelpers.matchesRegex("^(?![a-z]+\$)(?![0-9]+\$)[0-9a-z]+\$", password) ||
                        CommonHelpers.matchesRegex("^(?![0-9]+\$)(?![A-Z]+\$)[0-9A-Z]+\$", password))) {
                return PasswordLevelUtil.PasswordLevel.LOW
            }
            // MEDIUM covers two-kind mixes of punctuation with digits, uppercase or lowercase, and
            // uppercase with lowercase, as in "Abcdefgh". Anything else is HIGH, such as
            // "Abc12345" with three kinds, or text containing characters outside these sets.
            if (8 <= password.length &&
                (CommonHelpers.matchesRegex("^(?![0-9]+\$)(?![~`!@#\$€£¥%…^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、]+\$)[~`!@#\$€£¥%…^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、0-9]+\$", password) ||
                        CommonHelpers.matchesRegex("^(?![A-Z]+\$)(?![~`!@#\$€£¥%…^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、]+\$)[~`!@#\$€£¥%…^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、A-Z]+\$", password) ||
                        CommonHelpers.matchesRegex("^(?![a-z]+\$)(?![~`!@#\$€£¥%…^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、]+\$)[~`!@#\$€£¥%…^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、a-z]+\$", password) ||
                        CommonHelpers.matchesRegex("^(?![A-Z]+\$)(?![a-z]+\$)[a-zA-Z]+\$", password))) {
                return PasswordLevelUtil.PasswordLevel.MEDIUM
            }
            return PasswordLevelUtil.PasswordLevel.HIGH
        }
    }
    return PasswordLevelUtil.PasswordLevel.DANGEROUS
}

@JvmStatic
fun setEndDrawable(tv: TextView, imgId: Drawable?) {
    // Relative drawables come in the order start, top, end, bottom; only the end slot is replaced,
    // the other three are passed back unchanged, and the new drawable is sized to its intrinsic
    // bounds.
    val compoundDrawables = tv.getCompoundDrawablesRelative()
    tv.setCompoundDrawablesRelativeWithIntrinsicBounds(compoundDrawables[0], compoundDrawables[1],
            imgId, compoundDrawables[3])
}

@JvmStatic
fun setStartDrawable(tv: TextView, imgId: Drawable?) {
    // Replaces slot 0, the start drawable, and keeps the other three; passing null clears it.
    val compoundDrawables = tv.getCompoundDrawablesRelative()
    tv.setCompoundDrawablesRelativeWithIntrinsicBounds(imgId, compoundDrawables[1],
            compoundDrawables[2], compoundDrawables[3])
}

// 资源 id 为 0 时清除起始图标
@JvmStatic
fun setStartDrawableRes(tv: TextView, resId: Int) {
    setStartDrawable(tv, if (resId == 0) null else AppCompatResources.getDrawable(tv.context, resId))
}

@JvmStatic
fun setCompoundDrawableTint(tv: TextView, @ColorRes color: Int) {
    // Tints every compound drawable of tv with a color state list resource through the compat
    // helper, which also covers older API levels.
    TextViewCompat.setCompoundDrawableTintList(tv,
        ContextCompat.getColorStateList(tv.context, color))
}

@JvmStatic
fun setTextColorRes(tv: TextView, @ColorRes color: Int) {
    tv.setTextColor(ContextCompat.getColor(tv.context, color))
}

@JvmStatic
fun ipToInt(ip: String): Int {
    var addrBytes: ByteArray
    try {
        val splits = Pattern.compile("\\.").split(ip)
        addrBytes = ByteArray(splits.size)
        for (i in addrBytes.indices) {
            // Each part is masked to 8 bits, so "256" becomes 0; a part that is not a number
            // throws, and the catch falls back to four zero bytes.
            addrBytes[i] = (splits[i].toInt() and 0xFF).toByte()
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        addrBytes = ByteArray(4)
    }
    // Fewer than four parts give 0, and parts after the fourth are ignored.
    if (addrBytes.size < 4) addrBytes = ByteArray(4)
    var addr = addrBytes[3].toInt() and 0xFF
    addr = addr or (addrBytes[2].toInt() shl 8 and 0xFF00)
    addr = addr or (addrBytes[1].toInt() shl 16 and 0xFF0000)
    addr = addr or (addrBytes[0].toInt() shl 24 and -0x1000000)
    return addr
}

@JvmStatic
fun quoteSsid(ssid: String?): String {
    // Wraps the text in double quotes unless it already starts and ends with one, and null or
    // empty gives "". Example: MyNet becomes "MyNet" with quotes, while an already quoted name is
    // returned as is; a lone quote character counts as both first and last and is not wrapped.
    if (ssid.isNullOrEmpty()) {
        return ""
    }
    val lastIndex = ssid.length - 1
    return if (lastIndex >= 0 && (ssid.get(0) != '"' || ssid.get(lastIndex) != '"')) StringUtils.concatThreeStrings("\"", ssid, "\"") else ssid
}

@JvmStatic
fun isValidIpAddress(address: String?): Boolean {
    if (address != null && !TextUtils.isEmpty(address) && address.length >= 7) {
        var ipStr: String = address
        if (ipStr.startsWith("http://") && ipStr.split("http://").size > 1) {
            ipStr = ipStr.split("http://")[1]
        }

        if (ipStr.contains(":") && ipStr.split(":").size > 1) {
            ipStr = ipStr.split(":")[0]
        }

        val pattern = Pattern.compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}")
        // matches() needs the whole string to fit the pattern; the split into four parts checks again.
        return if (pattern.matcher(ipStr).matches()) {
            val split = Pattern.compile("\\.").split(ipStr)
            if (split.size != 4) {
                return false
            }

            try {
                var n = 0
                val len = split.size
                while (n < len) {
                    val port = split[n].toInt()
                    if (port < 0 || port > 255) {
                        return false
                    }
                    n++
                }
                true
            } catch (e: Exception) {
                false
            }
        } else {
            false
        }
    }
    return false
}

/**
 * True for a host name: a non-empty address that isValidIpAddress does not accept as an IPv4
 * address (with or without "http://" and a port).
 */
@JvmStatic
fun isDomainAddress(address: String?): Boolean {
    return !address.isNullOrEmpty() && !isValidIpAddress(address)
}

@JvmStatic
fun isNumeric(s: String): Boolean {
    // Each character must pass Character.isDigit, which also accepts non-ASCII digits; an empty
    // string returns true.
    for (i in 0 until s.length) {
        if (!Character.isDigit(s[i])) {
            return false
        }
    }
    return true
}

@JvmStatic
fun isPasswordValid(password: String?, userName: String): Boolean { with(password) {
    // Checks run in order and the first failure returns false: length 8-30, at least two classes
    // among digit, lowercase, uppercase and the listed punctuation, no username inside, no weak
    // keyword, no run of four equal characters, no four sequential digits, and not on the common
    // list.
    if (this == null || this.length < 8 || this.length > 30) {
        return false
    }

    var type = 0
    // type counts the character classes present. Example: "abcd1234" scores 2 and passes this
    // step, while "abcdefgh" scores 1 and fails.
    if (this.matches(".*\\d+.*".toRegex())) type++
    if (this.matches(".*[a-z]+.*".toRegex())) type++
    if (this.matches(".*[A-Z]+.*".toRegex())) type++
    if (this.matches(".*[`_~!@#\$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？\\\\]+.*".toRegex())) type++
    if (type < 2) {
        return false
    }

    // Case-insensitive containment test of userName; an empty userName is contained in every
    // string, so with it every password fails here.
    if (this.lowercase(Locale.getDefault()).contains(userName.lowercase(Locale.getDefault()))) {
        return false
    }

    if (containsWeakKeyword(this)) {
        return false
    }

    if (this.hasRepeatedChars()) {
        return false
    }

    if (this.hasSequentialDigits()) {
        return false
    }

    if (this.isCommonPassword()) {
        return false
    }
    return true
} }

@JvmStatic
fun isComplexPassword(password: String): Boolean = with(password) {
    // True when at least three of uppercase, lowercase, digits and the listed punctuation occur:
    // "Abc12345" scores 3 and passes, while "abc12345" scores 2 and fails.
    var level = 0
    if (Pattern.compile("[A-Z]+").matcher(this).find()) level++
    if (Pattern.compile("[a-z]+").matcher(this).find()) level++
    if (Pattern.compile("[0-9]+").matcher(this).find()) level++
    if (Pattern.compile("[~`!@#\$€£¥%…^&\\*\\(\\)\\-_\\+=\\{\\}\\[\\]\\|:;“'‘<,\\.>?/、]+").matcher(this).find()) level++
    level >= 3
}

@JvmStatic
fun isNetworkConnected(): Boolean {
    // Returns true for a connected active network; otherwise it falls back to isWifiAvailable,
    // which also accepts Wi-Fi that holds an IP address without being the active network.
    val connectivityManager: ConnectivityManager? = App.instance.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    if (connectivityManager != null) {
        val netInfo : NetworkInfo?= connectivityManager.getActiveNetworkInfo()
        if (netInfo != null && netInfo.isConnected() && netInfo.state == NetworkInfo.State.CONNECTED) {
            return true
        }
    }
    return isWifiAvailable()
}

@JvmStatic
fun getCurrentSsid(context: Context?): String {
    // Returns the current Wi-Fi SSID without quotes, or "" when context is null, nothing is
    // connected, or the platform gives no readable name.
    var ssid: String?
    if (context == null) {
        return ""
    }
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) { // Android 8.1
        val cm = context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val networkInfo : NetworkInfo? = cm?.getActiveNetworkInfo()
        ssid = if (networkInfo != null && networkInfo.isConnected) {
            networkInfo.getExtraInfo()
        } else {
            ""
        }
        if (!TextUtils.isEmpty(ssid) && ssid!!.contains("\"")) {
            // Every quote character is removed, not just the outer pair, so a name that contains
            // quotes loses those as well.
            ssid = ssid.replace("\"", "")
        }
    } else {
        val wifiManager = context.getApplicationContext().getSystemService(Context.WIFI_SERVICE) as WifiManager?
        ssid = if (wifiManager != null) {
            val wifiInfo = wifiManager.connectionInfo
            if (wifiInfo != null) {
                wifiInfo.ssid
            } else {
                ""
            }
        } else {
            ""
        }
        if (!TextUtils.isEmpty(ssid) && ssid!!.contains("\"")) {
            ssid = ssid.replace("\"", "")
        }
    }
    if (TextUtils.isEmpty(ssid)) {
        return ""
    } else if ("<unknown ssid>".equals(ssid)) {
        return ""
    }
    return ssid!!
}

@JvmStatic
fun isWifiAvailable(): Boolean {
    // True only when Wi-Fi is enabled and the connection has a non-zero IP address; a missing
    // WifiManager or connection info gives false.
    var ipAddress : Int = 0
    val wifiManager: WifiManager? = App.instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE) as WifiManager?
    if (wifiManager != null) {
        val wifiInfo: WifiInfo? = wifiManager.connectionInfo
        if (wifiInfo == null) {
            ipAddress = 0
        } else {
            ipAddress = wifiInfo.ipAddress
        }
        if (wifiManager.isWifiEnabled && ipAddress != 0) {
            return true
        }
    }
    return false
}

@JvmStatic
fun isWifiConnected(context: Context?): Boolean {
    // Checks only the type of the active network, not whether that network is connected.
    if (context == null) {
        return false
    } else {
        val connectivityManager: ConnectivityManager? = context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (connectivityManager != null) {
            val netInfo : NetworkInfo?= connectivityManager.getActiveNetworkInfo()
            if (netInfo != null) {
                if (netInfo.type == ConnectivityManager.TYPE_WIFI) {
                    return true
                }
            }
        }
    }
    return false
}

@JvmStatic
fun String.hasRepeatedChars() :Boolean {
    // Slides a four-character window and returns true when all three neighbouring pairs inside it
    // are equal, which means four identical characters in a row. Example: "ab1111c" is true at i =
    // 2, and "aaab" is false. Strings shorter than four never enter the loop and give false.
    val length = this.length
    val str: CharArray = this.toCharArray()
    val result = "4"
    // The window size comes from parsing "4"; id = 3 is the number of neighbouring pairs compared
    // in each window.
    val parseInt = result.toInt()
    val max = length - parseInt
    var id = parseInt - 1
    var i = 0
    while (i <= max) {
        var count = 0
        for (j in 0 until id) {
            if (str[i + j] == str[i + j + 1]) {
                count++
                if (count == id) {
                    return true
                }
            }
        }
        i ++
    }
    return false
}

@JvmStatic
fun String.hasSequentialDigits():Boolean {
    // Counts steps of +1 or -1 between neighbours whose first character is a digit; three steps in
    // one direction, which means four characters such as "1234" or "9876", give true.
    var incCount = 0
    var decCount = 0
    val array = this.toCharArray()
    val len = array.size
    var i = 0
    val max = len - 1
    while (i < max) {
        val c = array[i]
        // When the current character is not a digit, neither counter changes, and a digit followed
        // by a character that is not one step away resets both. Example: "12a34" builds one step,
        // resets at '2' to 'a', builds one more, and gives false.
        if (c in '0'..'9') {
            if (array[i + 1] - c == 1) {
                incCount += 1
            } else {
                incCount = 0
            }
            if (array[i + 1] - c == -1) {
                decCount += 1
            } else {
                decCount = 0
            }

            // Breaking as soon as a run of three steps appears keeps the counters at their winning
            // values for the check below; later characters could otherwise reset them.
            if (incCount > 2 || decCount > 2) {
                break
            }
        }
        i++
    }
    if (incCount > 2 || decCount > 2) {
        return true
    }
    return false
}

/**
 * isCommonPassword compares exactly and case-sensitively, so only these exact spellings are
 * rejected.
 */
private val COMMON_PASSWORDS = arrayOf("1qaz2wsx", "1qaz@WSX", "!@#\$QWER", "p@ssword", "passw0rd", "p@ssw0rd")

@JvmStatic
fun String.isCommonPassword() :Boolean{
    for (common in COMMON_PASSWORDS) {
        if (equals(common)) {
            return true
        }
    }
    return false
}

// 日期相关
@Throws(ParseException::class)
@JvmStatic
fun parseHourMinute(hourMin: String): Date {
    // Parses "HH:mm" with a default-locale SimpleDateFormat; the ParseException is logged and
    // rethrown to the caller.
    val formatter = SimpleDateFormat("HH:mm")
    try {
        return formatter.parse(hourMin)
    } catch (e: ParseException) {
        e.printStackTrace();
        throw e;
    }
}

@JvmStatic
fun getDayBefore(calendar: Calendar, days: Long): Calendar {
    // Subtracts whole 24-hour blocks of 86,400,000 ms rather than calendar days: days = 2 moves
    // back 172,800,000 ms, and a negative count moves forward. The input calendar is not changed,
    // and the result uses the default zone.
    val time = calendar.timeInMillis - days * 86400000L
    val result = Calendar.getInstance()
    result.timeInMillis = time
    return result
}

@JvmStatic
fun getStartOfToday(): Calendar {
    // Truncates to whole seconds, then zeroes hour, minute and second, giving local midnight of
    // the current day with zero milliseconds.
    val todayStartTime: Calendar = Calendar.getInstance()
    val currentTime: Long = todayStartTime.getTimeInMillis()
    todayStartTime.setTimeInMillis(currentTime / 1000 * 1000)
    todayStartTime.set(Calendar.HOUR_OF_DAY, 0)
    todayStartTime.set(Calendar.MINUTE, 0)
    todayStartTime.set(Calendar.SECOND, 0)
    return todayStartTime
}

@JvmStatic
fun getEndOfDay(time: Long): Calendar {
    // A non-positive time stands for now, and the result is the start of tomorrow at 00:00:00, not
    // 23:59:59 of today as in the other branch.
    if (time <= 0) {
        val todayEndTime = Calendar.getInstance()
        // 毫秒置零，是绞去最后三位毫秒数。
        todayEndTime.setTimeInMillis(todayEndTime.getTimeInMillis() / 1000 * 1000)
        // Adding one to DAY_OF_YEAR relies on the lenient calendar rolling the date over, so the
        // last day of a year moves into the next year.
        todayEndTime.set(Calendar.DAY_OF_YEAR, todayEndTime.get(Calendar.DAY_OF_YEAR) + 1)
        todayEndTime.set(Calendar.HOUR_OF_DAY, 0)
        todayEndTime.set(Calendar.MINUTE, 0)
        todayEndTime.set(Calendar.SECOND, 0)
        return todayEndTime
    }
    val endTime: Calendar = Calendar.getInstance()
    // 毫秒置零，是绞去最后三位毫秒数。
    endTime.setTimeInMillis(time / 1000 * 1000)
    // For a positive time, the result is 23:59:59.000 on that day in the default zone.
    endTime.set(Calendar.HOUR_OF_DAY, 23)
    endTime.set(Calendar.MINUTE, 59)
    endTime.set(Calendar.SECOND, 59)
    return endTime
}

@JvmStatic
fun getStartOfDayOrNow(time: Long): Calendar {
    // A non-positive time gives the start of today; any other time gives local midnight of its own
    // day.
    if (time <= 0) {
        return getStartOfToday()
    }

    val startTime: Calendar = Calendar.getInstance()
    startTime.setTimeInMillis(time / 1000 * 1000)//绞掉毫秒
    startTime.set(Calendar.HOUR_OF_DAY, 0)
    startTime.set(Calendar.MINUTE, 0)
    startTime.set(Calendar.SECOND, 0)
    return startTime
}

@JvmStatic
fun buildRecordFileName(channelNo: Int, deviceIp: String?): String {
    val regex = "[/:*?\"<>\\\\|]"
    val result = deviceIp?.replace(regex.toRegex(), "") ?: ""
    val cal : Calendar = Calendar.getInstance()
    // A 17-digit local timestamp: a four-digit year, then month (Calendar months start at 0, hence
    // the +1), day, hour, minute and second with two digits each, and three-digit milliseconds.
    val dateTime = String.format(
        Locale.getDefault(), "%04d%02d%02d%02d%02d%02d%03d",
        cal.get(Calendar.YEAR),
        cal.get(Calendar.MONTH) + 1,
        cal.get(Calendar.DAY_OF_MONTH),
        cal.get(Calendar.HOUR_OF_DAY),
        cal.get(Calendar.MINUTE),
        cal.get(Calendar.SECOND),
        cal.get(Calendar.MILLISECOND)
    )

    // The result has the shape "<ip>_<channel>_<timestamp>", with the channel padded to two
    // digits, so channel 3 gives "_03_".
    return String.format(
        Locale.getDefault(), "%s_%02d_%s", result, channelNo, dateTime
    )
}

@JvmStatic
fun findNetworkInterfaces(type: String): ArrayList<NetworkInterface> {
    val result: ArrayList<NetworkInterface> = arrayListOf<NetworkInterface>()
    try {
        val enNetI: Enumeration<NetworkInterface>? = NetworkInterface.getNetworkInterfaces()
        while (enNetI != null && enNetI.hasMoreElements()) {
            val netI: NetworkInterface = enNetI.nextElement()
            val inetAddresses: Enumeration<InetAddress> = netI.getInetAddresses()
            while (inetAddresses.hasMoreElements()) {
                val inetAddress: InetAddress = inetAddresses.nextElement()
                if (inetAddress is Inet6Address || "127.0.0.1".equals(inetAddress.getHostAddress())) {
                    continue
                }
                val name: String = netI.getName()
                if (name.contains(type)) {
                    result.add(netI)
                }
            }
        }
    } catch (e: SocketException) {
        // A SocketException while enumerating is printed, and the interfaces collected so far are
        // returned.
        e.printStackTrace()
    }
    return result
}

@JvmStatic
fun getPreviousTransitionMillis(zone: TimeZone): Long {
    // Returns the instant of the last offset change in zone before now, such as a daylight-saving
    // switch, or the current time when the zone has no earlier transition.
    val zoneId: ZoneId = zone.toZoneId()
    val now: ZonedDateTime = ZonedDateTime.now(zoneId)
    val transition: ZoneOffsetTransition? = zoneId.getRules().previousTransition(now.toInstant())

    return if (transition?.getInstant() != null) {
        transition.getInstant().toEpochMilli()
    } else {
        System.currentTimeMillis()
    }
}

@JvmStatic
fun getNextTransitionMillis(zone: TimeZone): Long {
    // Mirror of the previous method for the next transition after now; a zone with no further
    // transition gets the current time.
    val instant: Instant = zone.toZoneId().let { ZonedDateTime.now(it) }.toInstant()
    val transition : ZoneOffsetTransition? = zone.toZoneId().getRules().nextTransition(instant)
    return transition?.getInstant()?.toEpochMilli() ?: System.currentTimeMillis()
}

@JvmStatic
fun getTimeZoneOffsetMinutes(timeZone: String): Long {
    // Drops the first character, the sign, parses the rest as HH:mm and returns minutes, negative
    // when the text contains "-". Example: "-05:30" gives -330 and "+08:00" gives 480; any
    // failure, including an empty string, returns 0.
    return try {
        val cal : Date = parseHourMinute(timeZone.substring(1))
        val val2 = Calendar.getInstance()
        val2.setTime(cal)
        val result: Int = when {
            timeZone.contains( "-") ->
                -(val2[Calendar.HOUR_OF_DAY] * 60 + val2[Calendar.MINUTE])
            timeZone.contains( "+") -> val2[Calendar.HOUR_OF_DAY] * 60 + val2.get(Calendar.MINUTE)
            else -> val2[Calendar.HOUR_OF_DAY] * 60 + val2.get(Calendar.MINUTE)
        }
        result.toLong()
    }catch (e : Exception) {
        0L
    }
}

@JvmStatic
fun isToday(time: Long) :Boolean {
    // Formats both instants as day/month/year in the default locale and zone and compares the
    // strings, so the time of day plays no part.
    val dayTime : Date = Date(time)
    val sdf : SimpleDateFormat = SimpleDateFormat("d/MMM/yyyy", Locale.getDefault())
    val dayContent: String = sdf.format(dayTime)

    val date : Date = Date()
    val today: String = sdf.format(date)

    return dayContent == today

}

@JvmStatic
fun isSameDay(time: Long, time2: Long): Boolean {
    // Compares year, month and day of month of the two instants in the default time zone.
    val today = Calendar.getInstance()
    today.timeInMillis = time
    val cal = Calendar.getInstance()
    cal.timeInMillis = time2
    return (today[Calendar.YEAR] == cal[Calendar.YEAR] && today[Calendar
        .MONTH] == cal[Calendar.MONTH] && today[Calendar.DAY_OF_MONTH] == cal[Calendar.DAY_OF_MONTH])
}

@JvmStatic
fun isSameSubnet(ip:String, gateway: String):Boolean {
    if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(gateway)) {
        return false
    }
    val arrayDeviceIP = ip.split(".")
    val arrayGateway = gateway.split(".")
    if (arrayDeviceIP.size < 3 || arrayGateway.size < 3) {
        return false
    }
    val adress1Result = arrayDeviceIP[0].toInt() == arrayGateway[0].toInt()
    val adress2Result = arrayDeviceIP[1].toInt() == arrayGateway[1].toInt()
    val adress3Result = arrayDeviceIP[2].toInt() == arrayGateway[2].toInt()
    return adress1Result && adress2Result && adress3Result
}

@Suppress("DEPRECATION")
@JvmStatic
fun setWifiHighestPriority(wifiManager:WifiManager, config: WifiConfiguration):Boolean {
    // Gives config a priority one above every saved network, saves it and reconnects with it; any
    // failing step returns false.
    var targetConfig: WifiConfiguration = config
    val security = getSecurityType(targetConfig)
    val oldPriority = targetConfig.priority
    var priority = 0

    val configuredNetworks = wifiManager.getConfiguredNetworks()
    if (configuredNetworks != null) {
        for (networkInfo in configuredNetworks) {
            if (networkInfo.priority > priority) {
                priority = networkInfo.priority
            }
        }
    }

    // Once the priority would pass 99999, the saved list is renumbered 0..n-1 in
    // CameraSortComparator(4) order and the target gets n; the target is then looked up again from
    // the saved list, and false is returned if it is gone.
    priority++
    if (priority > 99999) {
        val networkInfoList = wifiManager.getConfiguredNetworks()
        if (networkInfoList == null) {
            priority = 0
        } else {
            Collections.sort(networkInfoList, CameraSortComparator(4))
            priority = networkInfoList.size
            for (i in 0 until priority) {
                val networkInfo = networkInfoList[i]
                networkInfo.priority = i
                wifiManager.updateNetwork(networkInfo)
            }
            wifiManager.saveConfiguration()
        }
        targetConfig = wifiManager.findMatchingConfiguration(targetConfig, security) ?: return false
    }

    targetConfig.priority = priority
    // enableNetwork with false leaves the other networks enabled; if it or the save fails, the
    // in-memory priority is put back and false is returned.
    val netId = wifiManager.updateNetwork(targetConfig)
    if (netId != -1) {
        if (!wifiManager.enableNetwork(netId, false)) {
            targetConfig.priority = oldPriority
            return false
        }
        if (!wifiManager.saveConfiguration()) {
            targetConfig.priority = oldPriority
            return false
        }
        // After a successful save the target is fetched again, so the final enable uses the id of
        // the stored entry; when updateNetwork returns -1 this block is skipped and the existing
        // id is used.
        targetConfig = wifiManager.findMatchingConfiguration(targetConfig, security) ?: return false
    }

    // enableNetwork with true disables the other networks, and reassociate then makes the device
    // join this one.
    if (wifiManager.enableNetwork(targetConfig.networkId, true)) {
        return wifiManager.reassociate()
    }
    return false
}

@Suppress("DEPRECATION")
@JvmStatic
fun WifiManager.findMatchingConfiguration(config: WifiConfiguration, security: String): WifiConfiguration? {
    // Returns the first saved configuration with the same SSID and security type whose BSSID also
    // fits; the BSSID is not compared when either side lacks one or the saved entry says "any". An
    // empty SSID returns null.
    val ssid = config.SSID
    if (ssid.length == 0) {
        return null
    }

    val bssid = config.BSSID
    val configurations = getConfiguredNetworks()
    if (configurations != null) {
        for (existingConfig in configurations) {
            val existingSsid = existingConfig.SSID
            if (existingSsid != null && ssid == existingSsid) {
                val existingBssid = existingConfig.BSSID
                if (existingBssid != null && bssid != null) {
                    if (existingBssid != "any") {
                        if (bssid != existingConfig.BSSID) {
                            continue
                        }
                    }
                }
                if (security == getSecurityType(existingConfig)) {
                    return existingConfig
                }
            }
        }
    }
    return null
}

@Suppress("DEPRECATION")
@JvmStatic
fun getSecurityType(config: WifiConfiguration): String {
    // Without key management NONE, the RSN bit gives "WPA2" before any other check, then WPA_EAP,
    // IEEE8021X and the WPA protocol bit are tried, else "Open". With NONE set, WEP40 or WEP104
    // without CCMP gives "WEP", and anything else gives "Open".
    if (!config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE)) {
        if (config.allowedProtocols.get(WifiConfiguration.Protocol.RSN)) {
            return "WPA2"
        }
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)) {
            return "WPA-EAP"
        }
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            return "IEEE8021X"
        }
        if (config.allowedProtocols.get(WifiConfiguration.Protocol.WPA)) {
            return "WPA"
        }
        return "Open"
    }
    if (!config.allowedGroupCiphers.get(WifiConfiguration.GroupCipher.CCMP)
        && (config.allowedGroupCiphers.get(WifiConfiguration.GroupCipher.WEP40)
                || config.allowedGroupCiphers.get(WifiConfiguration.GroupCipher.WEP104))) {
        return "WEP"
    }
    return "Open"
}

// 获取手机 wifi 的 IP 地址
@JvmStatic
fun getWifiIpAddress(): String {
    // Returns "" unless Wi-Fi is enabled and the connection has a non-zero address.
    var str = ""
    var wifiManager: WifiManager?
    wifiManager = App.instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE) as WifiManager?

    var wifiInfo: WifiInfo?
    if (wifiManager != null) {
        wifiInfo = wifiManager.getConnectionInfo()
        val ipAddress: Int = if (wifiInfo == null) 0 else wifiInfo.getIpAddress()
        if (wifiManager.isWifiEnabled && ipAddress != 0) {
            str = (ipAddress and 255).toString() + "." + (ipAddress shr 8 and 255) + '.'.toString() + (ipAddress shr
                    16 and 255) + '.'.toString() + (ipAddress shr 24 and 255)
        }
    }
    return str
}

@JvmStatic
fun getWifiScanList(): ArrayList<WifiInfoModel> {
    // Reads the latest scan results held by WifiManager; no new scan is started here.
    val scanResults = (App.instance.getApplicationContext().getSystemService(Context.WIFI_SERVICE) as WifiManager)
        .getScanResults()
    val list = ArrayList<WifiInfoModel>()
    val ssidSet = HashSet<String>()
    for (result in scanResults) {
        // Keeps only results below 3000 MHz, which drops 5 GHz and higher channels.
        if (result.frequency < 3000) {
            Logger2.debug("dev_user", "wifi强度= -55最大 -100最小 " + result.toString())
            // Skips blank SSIDs and later results for an SSID already listed, so the level kept is
            // the one from the first result for each SSID.
            if (!ssidSet.contains(result.SSID) && !result.SSID.trim { it <= ' ' }.isEmpty()) {
                list.add(WifiInfoModel(result.SSID, false, result.level))
                ssidSet.add(result.SSID)
            }
        }
    }
    return list
}

// 替换fragment
@JvmStatic
fun replaceFragment(
    resId: Int,
    fragment: Fragment,
    activity: HPCRootActivity
) {
    // commit, unlike the commitAllowingStateLoss used in the methods below, throws if called after
    // the activity has saved its state; the login activity is then told to play its exit
    // animation.
    activity.supportFragmentManager.beginTransaction().replace(resId, fragment).commit()
    val isLeft = R.anim.login_v2_fragment_right_to_left_out

    if(activity is LoginV2Activity) {
        activity.showOtherLoginAnimation(isLeft, true)
    }
}

// 移除fragment
@JvmStatic
fun removeFragment(fragment: BaseMvpFragment<*>, activity: FragmentActivity) {
    // The removal is not added to the back stack, and commitAllowingStateLoss lets it run even
    // after the activity has saved its state.
    activity.supportFragmentManager
        .beginTransaction()
        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE)
        .remove(fragment)
        .commitAllowingStateLoss()
}

// 替换fragment， 并有动画
@JvmStatic
fun replaceFragmentWithAnimation(resId: Int, fragment: Fragment, tag: String, activity: FragmentActivity) {
    val beginTransaction: FragmentTransaction = activity.supportFragmentManager
        .beginTransaction()
    val fragEnterAnim = R.anim.login_v2_fragment_right_to_left_in
    val fragExitAnim = R.anim.login_v2_fragment_right_to_left_out
    // setCustomAnimations takes enter, exit, popEnter and popExit, and the same slide-in and
    // slide-out pair fills both halves.
    beginTransaction.setCustomAnimations(
        fragEnterAnim, fragExitAnim, fragEnterAnim, fragExitAnim
    ).replace(resId, fragment, tag).commitAllowingStateLoss()
    if(activity is LoginV2Activity) {
        activity.showOtherLoginAnimation(fragExitAnim, true)
    }
}

// 使用fragment 回退动画
@JvmStatic
fun replaceFragmentWithAnimations(
    resId: Int, fragment: BaseMvpFragment<*>, activity: FragmentActivity, fragRightToLeftIn: Int, fragRightToLeftOut: Int,
    fragLeftToRightIn: Int, fragLeftToRightOut: Int
) {
    val beginTransaction: FragmentTransaction = activity.supportFragmentManager
        .beginTransaction()
    // Caller-supplied animations are passed in the setCustomAnimations order of enter, exit,
    // popEnter and popExit; the login activity is given the exit animation.
    beginTransaction.setCustomAnimations(
        fragRightToLeftIn, fragRightToLeftOut, fragLeftToRightIn, fragLeftToRightOut
    ).replace(resId, fragment).commitAllowingStateLoss()
    if(activity is LoginV2Activity) {
        activity.showOtherLoginAnimation(fragRightToLeftOut, true)
    }
}

// 添加fragmnet， 并有动画
@JvmStatic
fun addFragmentWithAnimation(resId: Int, fragment: Fragment, tag: String?, activity: FragmentActivity) {
    val beginTransaction: FragmentTransaction = activity.supportFragmentManager
        .beginTransaction()
    val fragEnterAnim = R.anim.login_v2_fragment_right_to_left_in
    val fragExitAnim = R.anim.login_v2_fragment_right_to_left_out
    // Unlike the replace variants, the fragment is added on top and pushed onto the back stack
    // under tag, so Back removes it with the pop animations.
    beginTransaction.setCustomAnimations(
        fragEnterAnim, fragExitAnim, fragEnterAnim, fragExitAnim
    ).add(resId, fragment, tag)
        .addToBackStack(tag)
        .commitAllowingStateLoss()
}

/**
 * Extension-to-type pairs searched by getMimeType, with lowercase keys that start with a dot; the
 * last entry's empty key never matches, since an extension taken from a path always starts with
 * ".".
 */
@JvmField
val MIME_TYPES = arrayOf(
    arrayOf(".3gp", "video/3gpp"), arrayOf(".apk", "application/vnd.android.package-archive"), arrayOf(".asf", "video/x-ms-asf")
    , arrayOf(".avi", "video/x-msvideo"), arrayOf(".bin", "application/octet-stream")
    , arrayOf(".bmp", "image/bmp"), arrayOf(".c", "text/plain"), arrayOf(".class", "application/octet-stream")
    , arrayOf(".conf", "text/plain"), arrayOf(".cpp", "text/plain"), arrayOf(".doc", "application/msword")
    , arrayOf(".docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"), arrayOf(".xls", "application/vnd.ms-excel")
    , arrayOf(".xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"), arrayOf(".exe", "application/octet-stream")
    , arrayOf(".gif", "image/gif"), arrayOf(".gtar", "application/x-gtar"), arrayOf(".gz", "application/x-gzip")
    , arrayOf(".h", "text/plain"), arrayOf(".htm", "text/html"), arrayOf(".html", "text/html")
    , arrayOf(".jar", "application/java-archive"), arrayOf(".java", "text/plain"), arrayOf(".jpeg", "image/jpeg")
    , arrayOf(".jpg", "image/jpeg"), arrayOf(".js", "application/x-javascript"), arrayOf(".log", "text/plain")
    , arrayOf(".m3u", "audio/x-mpegurl"), arrayOf(".m4a", "audio/mp4a-latm"), arrayOf(".m4b", "audio/mp4a-latm")
    , arrayOf(".m4p", "audio/mp4a-latm"), arrayOf(".m4u", "video/vnd.mpegurl"), arrayOf(".m4v", "video/x-m4v")
    , arrayOf(".mov", "video/quicktime"), arrayOf(".mp2", "audio/x-mpeg"), arrayOf(".mp3", "audio/x-mpeg")
    , arrayOf(".mp4", "video/mp4"), arrayOf(".mpc", "application/vnd.mpohun.certificate")
    , arrayOf(".mpe", "video/mpeg"), arrayOf(".mpeg", "video/mpeg"), arrayOf(".mpg", "video/mpeg")
    , arrayOf(".mpg4", "video/mp4"), arrayOf(".mpga", "audio/mpeg"), arrayOf(".msg", "application/vnd.ms-outlook")
    , arrayOf(".ogg", "audio/ogg"), arrayOf(".pdf", "application/pdf"), arrayOf(".png", "image/png")
    , arrayOf(".pps", "application/vnd.ms-powerpoint"), arrayOf(".ppt", "application/vnd.ms-powerpoint")
    , arrayOf(".pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation")
    , arrayOf(".prop", "text/plain"), arrayOf(".rc", "text/plain"), arrayOf(".rmvb", "audio/x-pn-realaudio")
    , arrayOf(".rtf", "application/rtf"), arrayOf(".sh", "text/plain"), arrayOf(".tar", "application/x-tar")
    , arrayOf(".tgz", "application/x-compressed"), arrayOf(".txt", "text/plain"), arrayOf(".wav", "audio/x-wav")
    , arrayOf(".wma", "audio/x-ms-wma"), arrayOf(".wmv", "audio/x-ms-wmv"), arrayOf(".wps", "application/vnd.ms-works")
    , arrayOf(".xml", "text/plain"), arrayOf(".z", "application/x-compress"), arrayOf(".zip", "application/x-zip-compressed")
    , arrayOf(".csv", "text/csv"), arrayOf("", "*/*")
)

@JvmStatic
fun getMimeType(filePath: String): String {
    val extensionIndex = filePath.lastIndexOf(".")
    var type = "*/*"
    if (extensionIndex >= 0) {
        val ext = filePath.substring(extensionIndex).lowercase(Locale.getDefault())
        if (!TextUtils.isEmpty(ext)) {
            for (i in 0 until MIME_TYPES.size) {
                if (ext == MIME_TYPES[i][0]) {
                    type = MIME_TYPES[i][1]
                }
            }
        }
    }
    return type
}

@JvmStatic
fun ipToLong(strIp: String?): Long? {
    if (strIp.isNullOrEmpty()) return null // 安全处理空/null值
    val segments = strIp.split(".")
    if (segments.size != 4) return null // 必须为4段IPv4地址

    var ip = 0L
    for (s in segments) {
        s.toIntOrNull()?.takeIf { it in 0..255 }?.let {
            ip = (ip shl 8) or it.toLong()
        } ?: return null  // 非法段值返回null
    }
    return ip
}

/**
 * 获取子网前缀长度-->int
 * @receiver ip地址  x.x.x.x
 * @param netMask 掩码 y.y.y.y
 * @return z
 */
@JvmStatic
fun getSubnetPrefixLength(ip: String, netMask: String): Int {
    val ipAddressArr = "[.]".toRegex().split(ip, 0).toTypedArray()
    val netMaskArr = "[.]".toRegex().split(netMask, 0).toTypedArray()
    var count = 0
    for (i in netMaskArr.indices) {
        val netMask = netMaskArr[i].toInt()
        val ipAddress = ipAddressArr[i].toInt()
        val networkAddress = netMask and ipAddress
        // A 255 mask part always leads to 8, because the AND equals any ip part up to 255 and a
        // larger part falls to the else branch, which also counts 8; the count therefore depends
        // only on the mask, though ip needs at least as many parts or indexing throws.
        if (ipAddress == networkAddress && netMask == 255) { //完全匹配
            count += 8
        } else {
            val netMaskStr = Integer.toBinaryString(netMask) //转为2进制统计前缀长度
            val lastOnePos = netMaskStr.lastIndexOf("1")
            count += if (lastOnePos != -1) netMaskStr.lastIndexOf("1") + 1 else 0
        }
    }
    return count
}

@JvmStatic
fun formatDuration(duration: Long): String {
    // duration is in seconds. From 7 days (604,800 s) the localized days text is returned; below
    // that the result is hours:minutes:seconds with hours not wrapped at 24, so 90061 gives
    // "25:01:01".
    val durationSeconds = duration.toInt()

    val hour = durationSeconds / 3600
    val days = hour / 24


    return if (days >= 7) {
        StringFormatter.format(App.instance.applicationContext,
            R.string.kOSCVGRunningDays, days)
    } else {
        ConcatUtils.concatFive(
        String.format(Locale.getDefault(), "%02d", hour),
        ":",
        String.format(Locale.getDefault(), "%02d", (durationSeconds % 3600) / 60),
        ":",
        String.format(Locale.getDefault(), "%02d", durationSeconds % 60)
    )
    }
}

@JvmStatic
fun getFilePathFromUri(activity: FeedbackActivity, uri:Uri, selection:String?, selectionArgs: Array<String>?):String? {
    // Reads the "_data" column of the first row the content resolver returns, and a null cursor or
    // no row gives null; a provider without that column makes getColumnIndexOrThrow throw to the
    // caller once the cursor is closed.
    var path:String ? = null
    val column :String = "_data"
    val filePathFromUriProjection = arrayOf(column)
    var cursor: Cursor ?= null
    try {
        cursor = activity.getContentResolver().query(uri, filePathFromUriProjection, selection, selectionArgs, null)
        if(cursor != null && cursor.moveToFirst())
            path = cursor.getString(cursor.getColumnIndexOrThrow(column))
    } finally{
        if(cursor != null)
            cursor.close();
    }
    return path
}

@JvmStatic
fun getDcimAppDirectory(): String {
    // The public DCIM directory followed by the app name, ending in "/" so callers can append a
    // name directly.
    return "${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)}" + File.separator + SystemUtils.getAppName() + "/"
}

@JvmStatic
fun getQrCodeDirectory(): String {
    val separator = File.separator
    // Environment.DIRECTORY_PICTURES is only the directory name, not a full path, so the result is
    // relative, such as "Pictures/<app name>/qrcode"; it is created as given before being
    // returned.
    val path = Environment.DIRECTORY_PICTURES + separator + SystemUtils.getAppName() + separator + "qrcode"
    ensureDirectory(path)
    return path
}

@JvmStatic
fun getRecordVideoPath(channelNo: Int, deviceIp: String?): String {
    // getDcimAppDirectory ends with "/", so this gives the record folder inside the app's DCIM
    // folder.
    val recordDir = getDcimAppDirectory() + "record"
    // Only the folder is created here; the .mp4 file itself is not.
    ensureDirectory(recordDir)
    return ConcatUtils.concatFour(recordDir, "/", buildRecordFileName(channelNo, deviceIp), ".mp4")
}

@JvmStatic
fun ensureDirectory(path: String) {
    // mkdirs creates every missing parent; an existing path counts as done even when it is a plain
    // file, and a failed mkdirs is not reported.
    val file = File(path)
    if (file.exists()) {
        return
    }
    file.mkdirs()
}

@JvmStatic
fun deleteRecursively(file: File?): Boolean {
    // Deletes children depth first and then the directory. The return value is the top-level
    // delete only, so a child that cannot be removed shows up only as the directory delete
    // failing; a missing file returns false.
    if (file == null) {
        return false
    }
    if (file.exists()) {
        if (file.isDirectory) {
            val files = file.listFiles()
            if (files != null && files.size > 0) {
                for (child in files) {
                    deleteRecursively(child)
                }
            }
            return file.delete()
        }
        if (file.isFile) {
            return file.delete()
        }
    }
    return file.delete()
}

@JvmStatic
fun copyFile(srcPath: String?, destPath: String?): Boolean {
    if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(destPath)) {
        return false
    }
    val srcFile = File(srcPath!!)
    val destFile = File(destPath!!)
    // Opening the output truncates the destination, so copying a file onto itself would wipe it;
    // identical paths with an existing file are refused.
    if (srcPath == destPath && destFile.exists()) {
        return false
    }
    if (!destFile.exists()) {
        try {
            // createNewFile returning false fails the copy, while an IOException here is only
            // printed and the copy still tries to open the destination.
            if (!destFile.createNewFile()) {
                return false
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    var input: InputStream? = null
    var output: OutputStream? = null
    try {
        input = BufferedInputStream(FileInputStream(srcFile))
        // FileOutputStream truncates any existing destination before the 8 KB copy loop runs.
        output = BufferedOutputStream(FileOutputStream(destFile))
        val buffer = ByteArray(8192)
        while (true) {
            val read = input.read(buffer)
            if (read == -1) {
                break
            }
            output.write(buffer, 0, read)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    } finally {
        try {
            output?.close()
            input?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    return true
}

@JvmStatic
fun getFileMd5(file: File): String? {
    var md5: String? = null
    var digestStream: DigestInputStream? = null
    var fileStream: FileInputStream? = null
    try {
        fileStream = FileInputStream(file)
        // DigestInputStream passes every byte it reads into the MD5 digest, so reading to the end
        // in 256 KB chunks is enough; the loop body is empty because the reads themselves update
        // the digest.
        digestStream = DigestInputStream(fileStream, MessageDigest.getInstance("MD5"))
        val buffer = ByteArray(262144)
        try {
            while (digestStream.read(buffer) > 0) {
            }
            // The 16-byte digest becomes 32 lowercase hex characters through toHex; any failure
            // leaves md5 null.
            md5 = digestStream.messageDigest.digest().toHex()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    } catch (e: NoSuchAlgorithmException) {
        e.printStackTrace()
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
    } finally {
        try {
            digestStream?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            fileStream?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    return md5
}

@JvmStatic
fun getApkUri(context: Context, file: File): Uri {
    Logger2.debug("CustomLog",
        "SD卡：" + (Environment.getExternalStorageState() == "mounted") + ",downloadApk path:" + file)
    // The authority, the package name plus ".fileprovider", has to equal a FileProvider authority
    // declared in the manifest, otherwise getUriForFile throws IllegalArgumentException.
    val uriForFile = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    Logger2.debug("CustomLog", "downloadApk Uri:$uriForFile")
    return uriForFile
}

// 由 IP 与掩码求网络地址，最后一段加 1
@JvmStatic
fun getNetworkAddress(ip: String, netMask: String?): String? {
    if (netMask == null) {
        return null
    }
    var result: String? = ip
    try {
        val buffer = StringBuffer()
        // ip must split into exactly four parts, and a part of either address that is not a number
        // or lies outside 0..255 returns null.
        if (4 != Regex("\\.").split(ip, 0).size) {
            return null
        }
        val ipParts = IntArray(4)
        val maskParts = IntArray(4)
        for (i in 0 until 4) {
            try {
                ipParts[i] = Regex("\\.").split(ip, 0)[i].toInt()
                val maskPart = Regex("\\.").split(netMask, 0)[i].toInt()
                maskParts[i] = maskPart
                val ipPart = ipParts[i]
                if (ipPart > 255 || ipPart < 0 || maskPart > 255 || maskPart < 0) {
                    return null
                }
                var networkPart = maskPart and ipPart
                ipParts[i] = networkPart
                if (i == 3) {
                    networkPart++
                    buffer.append(networkPart)
                } else {
                    buffer.append("$networkPart.")
                }
            } catch (e: NumberFormatException) {
                println(e.message)
                return null
            }
        }
        result = buffer.toString()
    } catch (e: Exception) {
    }
    return result
}

@JvmStatic
fun connectWifi(targetSsid: String, password: String, callback: WifiChangeCallback) {
    val context = App.instance
    val listener = WifiConnectListener(callback, 4)
    val sdkInt = Build.VERSION.SDK_INT
    Log.d("WifiConnectManager", "connectTarget sdk version: $sdkInt")
    // API 29 and later go through NetworkCallbackHolder, while older versions use WiFiConnecter
    // with the application context; both report through the same listener that wraps callback.
    if (sdkInt >= 29) {
        NetworkCallbackHolder.connect(targetSsid, password, listener)
        return
    }
    WiFiConnecter(context).connect(targetSsid, password, listener)
}

@JvmStatic
fun showErrorToast(context: Context, message: String) {
    // The toast is skipped while the app-wide timeout dialog is showing; the application context
    // keeps the toast from holding on to the caller's activity.
    val currentDialog = App.instance.timeoutDialog
    if (currentDialog != null && currentDialog.dialog != null && currentDialog.dialog!!.isShowing) {
        return
    }
    ToastEx.showError(context.applicationContext, message)
}

@JvmStatic
fun showSuccessToast(context: Context, message: String) {
    // Same rule as showErrorToast: nothing is shown while the timeout dialog is visible.
    val currentDialog = App.instance.timeoutDialog
    if (currentDialog != null && currentDialog.dialog != null && currentDialog.dialog!!.isShowing) {
        return
    }
    ToastEx.showSuccess(context.applicationContext, message)
}

@JvmStatic
fun showLongToastRes(context: Context, resId: Int) {
    // This helper and the other plain toast helpers below show their toast whether or not the
    // timeout dialog is visible.
    ToastEx.showLong(context.applicationContext, context.getString(resId))
}

@JvmStatic
fun showLongToast(context: Context, message: String) {
    ToastEx.showLong(context.applicationContext, message)
}

@JvmStatic
fun showToastRes(context: Context, resId: Int) {
    ToastEx.show(context.applicationContext, context.getString(resId))
}

@JvmStatic
fun showToast(context: Context, message: CharSequence) {
    ToastEx.show(context.applicationContext, message)
}

@JvmStatic
fun SiteDeviceModel.isSupportSubTypeUpgrade(): Boolean {
    // Both the sub type check and isOtapSupported must pass.
    return DeviceTypeUtils.isAxProOrHybrid(deviceSubType) && isOtapSupported(this)
}

@JvmStatic
fun isTypedDeviceSupported(model: TypedDeviceModel): Boolean {
    return DeviceTypeUtils.isNvrCategory(model.deviceCategory)
}

@JvmStatic
fun isArcDeviceSupported(model: ArcActivateDeviceModel): Boolean {
    return DeviceTypeUtils.isVideoCategory(model.deviceCategory)
}

@JvmStatic
fun SiteDeviceModel.isOffline(): Boolean {
    // A status other than "0" or "1" makes both isOffline and isOnline return false.
    return deviceOnlineStatus == "0"
}

@JvmStatic
fun SiteDeviceModel.isOnline(): Boolean {
    return deviceOnlineStatus == "1"
}

@JvmStatic
fun isOtapSupported(model: SiteDeviceModel): Boolean {
    // Either supportOtap equal to 3 or the generation-2 permission flag is enough.
    return model.supportOtap == 3 || model.isAxGeneration2Permission
}

@JvmStatic
fun isOtapSupportedProtocol(model: ProtocolCapModel): Boolean {
    // && binds tighter than ||, so the result is true when supportOtap is 3, or when it is not 2
    // and supportIsapi is 2. Example: supportOtap 0 with supportIsapi 2 gives true, while
    // supportOtap 2 gives false whatever supportIsapi is.
    return model.supportOtap == 3 || model.supportOtap != 2 && model.supportIsapi == 2
}

@JvmStatic
fun logMemoryUsage(context: Activity) {
    // Memory info is requested for this process's pid alone, so index 0 is the current process.
    val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val processMemoryInfo: Array<Debug.MemoryInfo> =
        activityManager.getProcessMemoryInfo(intArrayOf(android.os.Process.myPid()))
    Logger2.debug("MemoryUtils", "Dalvik Heap: " + processMemoryInfo[0].dalvikPss / 1024 + " KB")
    val runtime = Runtime.getRuntime()
    val totalMemory = runtime.totalMemory()
    val maxMemory = runtime.maxMemory()
    // Used heap is total minus free; each figure is divided by 1024 twice, rounding down, to log
    // MB.
    val usedMemory = totalMemory - runtime.freeMemory()
    val unit = 1024L
    Logger2.debug("MemoryUtils",
        "Total Memory: " + totalMemory / unit / unit + " MB 好像这玩意和profiler的java堆最准")
    Logger2.debug("MemoryUtils", "Max Memory: " + maxMemory / unit / unit + " MB")
    Logger2.debug("MemoryUtils", "Used Memory: " + usedMemory / unit / unit + " MB")
}

@JvmStatic
fun parseUrl(url: String?): UrlInfo {
    // Splits at "?" into path and query, the query at "&" into pairs, and each pair at "=" into
    // key and value. Example: "/p?x=1&y" gives path "/p" and params {x=1, y=""}. Values are not
    // percent-decoded, a repeated key keeps its last value, and text after a second "=" or "?" is
    // dropped; null or blank input returns a default UrlInfo.
    val urlInfo = UrlInfo()
    if (url != null) {
        val trimmed = url.trim { it <= ' ' }
        if (trimmed != "") {
            val parts = Pattern.compile("\\?").split(trimmed)
            urlInfo.path = parts[0]
            // Pattern.split drops trailing empty strings, so "/p?" yields a single part and no
            // params map is set.
            if (parts.size != 1) {
                val pairs = Pattern.compile("&").split(parts[1])
                val params = HashMap<String, String>()
                urlInfo.params = params
                for (pair in pairs) {
                    val keyValue = Pattern.compile("=").split(pair)
                    if (keyValue.size == 1) {
                        params[keyValue[0]] = ""
                    } else {
                        params[keyValue[0]] = keyValue[1]
                    }
                }
            }
        }
    }
    return urlInfo
}

@JvmStatic
fun handleErrorInfo(context: Activity, errorInfo: ErrorInfo, shareEmail: String?, onClick: Function1<Any?, Unit>?): Boolean {
    // Handles two server error codes and returns true for them; any other code returns false so
    // the caller deals with it.
    val errorCodeString = errorInfo.errorCodeString
    if (errorCodeString == "LAP008100") {
        val attachment = errorInfo.attachment
        val duration: Int
        if (attachment != null) {
            // duration is read from the "duration" field of the JSON string under
            // "ex_message_key", as an Int or numeric String; a missing attachment, another value
            // type or any parse error falls back to 30.
            duration = try {
                val message = attachment["ex_message_key"]
                if (message is String) {
                    val value = JSON.parseObject(message)["duration"]
                    if (value is Int) {
                        value
                    } else if (value is String) {
                        value.toInt()
                    } else {
                        30
                    }
                } else {
                    30
                }
            } catch (e: Exception) {
                e.printStackTrace()
                30
            }
        } else {
            duration = 30
        }
        // The error's message is replaced with the countdown text formatted with duration before
        // DialogHelper shows it.
        errorInfo.errorMessage = StringFormatter.format(context, R.string.kOSCVGSiteShareOprationCountDownTitle, duration)
        DialogHelper(context).showError(errorInfo)
        return true
    }
    if (errorCodeString == "LAP008099") {
        val companyList = ArrayList<CompanyInfo2>()
        val attachment = errorInfo.attachment
        if (attachment != null) {
            try {
                val message = attachment["ex_message_key"]
                if (message is String) {
                    // Each JSON object becomes one CompanyInfo2, and a field that is missing or
                    // not a string becomes "" through the cast failure caught around it.
                    for (map in JSON.parseArray(message, Map::class.java)) {
                        val companyLogo: String = try {
                            (map!!["companyLogo"] ?: "") as String
                        } catch (e: Exception) {
                            ""
                        }
                        val companyName: String = try {
                            (map!!["companyName"] ?: "") as String
                        } catch (e: Exception) {
                            ""
                        }
                        val companyId: String = try {
                            (map!!["companyId"] ?: "") as String
                        } catch (e: Exception) {
                            ""
                        }
                        companyList.add(CompanyInfo2(companyName, companyLogo, companyId))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The dialog's callback forwards the selected value to onClick and does nothing when
        // onClick is null.
        val clickRouter: (String) -> Unit = { onClick?.invoke(it) }
        val dialog = CustomerAccountSelectDialog(context)
        dialog.onClick = clickRouter
        dialog.shareEmail = shareEmail ?: ""
        dialog.accountModelList.clear()
        dialog.accountModelList.addAll(companyList)
        // The popup cannot be dragged, closed with Back or closed by a tap outside, and it is
        // destroyed once dismissed.
        val builder = XPopup.Builder(context)
        builder.enableDrag(false)
        builder.isDestroyOnDismiss(true)
        builder.dismissOnBackPressed(false)
        builder.dismissOnTouchOutside(false)
        builder.asCustom(dialog)
        dialog.show()
        return true
    }
    return false
}

@JvmStatic
fun removeEpartnerSuffix(value: String): String {
    val loginServer = LoginServer.getInstance()
    val areaId = AccountPrefs.getInstance().getAreaId2()
    // When LoginServer says the word is not shown for the stored area, both " (Example-Partner)"
    // and "(Example-Partner)" are removed, the spaced form first so its leading space goes too:
    // "Site A (Example-Partner)" becomes "Site A".
    return if (!(loginServer as LoginServer).shouldShowEpWord(areaId))
        value.replace(" (Example-Partner)", "").replace("(Example-Partner)", "") else value
}

@JvmStatic
fun stripCompanySuffix(textView: TextView) {
    val text = textView.text
    // A null text is treated as "", and the TextView loses any spans, since the new text is a
    // plain String.
    textView.text = removeEpartnerSuffix((text ?: "").toString())
}

@JvmStatic
fun formatTimeForZone(time: Long, pattern: String): String {
    // Uses the default time zone; pattern is applied by LocalizedDateFormatter with the
    // application context.
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = time
    return LocalizedDateFormatter.formatLocalizedDate(App.instance, calendar, pattern)
}

@JvmStatic
fun formatDate(pattern: String, date: Date): String {
    // Locale.US keeps month and weekday names and digits fixed whatever the device language is.
    return SimpleDateFormat(pattern, Locale.US).format(date)
}

@JvmStatic
fun formatDstRule(time: Long, timeZone: TimeZone, isStart: Boolean): String {
    // Builds a POSIX-style DST rule "Mm.w.d/h:00:00": month 1-12, week of month 1-5, weekday with
    // 0 for Sunday, and an hour shifted by the zone's DST saving. Example: a start at 03:00 on the
    // second Sunday of March with a one-hour saving gives "M3.2.0/2:00:00".
    val calendar = Calendar.getInstance(timeZone)
    calendar.timeInMillis = time
    val month = calendar.get(Calendar.MONTH) + 1
    var weekInMonth = calendar.get(Calendar.DAY_OF_WEEK_IN_MONTH)
    if (!isStart) {
        val endCalendar = Calendar.getInstance(timeZone)
        endCalendar.timeInMillis = time
        // 当月最后一周记为第 5 周
        if (endCalendar.get(Calendar.DAY_OF_MONTH) + 7 > endCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            weekInMonth = 5
        }
    }
    val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1
    val hour = calendar.get(Calendar.HOUR_OF_DAY)
    // dstSavings is in milliseconds and integer division keeps whole hours, so a 30-minute saving
    // counts as 0.
    val dstHours = timeZone.dstSavings / 3600000
    // The start hour is moved back and the end hour forward by the saving, with no wrap at
    // midnight, so the hour can come out negative or above 23.
    return StringBuilder("M").append(month).append(".").append(weekInMonth).append(".").append(dayOfWeek)
        .append("/").append(if (isStart) hour - dstHours else hour + dstHours).append(":00:00").toString()
}

@JvmStatic
fun formatLocalTime(time: Long, locale: Locale): String {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = time
    // No zone offset is written, so the text shows the wall-clock time of the default zone.
    return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", locale).format(calendar.time)
}

// Placeholder: which devices count as entrance devices is in no file (DeviceItemClickDelegate
// tests it with the NVR_NVS sub type to withhold the in-scene option), so none matches.
@JvmStatic
fun isEntrance(device: SiteDeviceModel): Boolean = false
}
