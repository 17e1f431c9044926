/*
 * Collects app-wide helpers on one singleton object: click debouncing, dp/px conversion, keyboard
 * show and hide, drawable tinting, deep copying through serialization, language and locale
 * resolution, app and device identity, screen, status bar and notch sizes, and a foreground check.
 * Most methods reach the platform through App.instance instead of a passed Context, so the
 * application must already be initialized. The language helpers chain: getAppLocale prefers the
 * stored in-app locale and falls back to getSystemLocale, and mapLanguageTag normalizes the result
 * before getServerLanguage looks it up in the registry. Every isFastClick caller shares
 * lastClickTime, and getUserAgent relies on getDeviceUuid, which persists its value.
 */
package ezpm.util6

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.DisplayCutout
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import androidx.core.graphics.drawable.DrawableCompat

import com.dalsabex.hui.huiwitch.HUISwitch

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.site.create.constant.PHONE_CODE_INDEX
import hik.common.os.langupdate.utils.LangUtils
import hik.common.os.switchlanguage.util.StroageUtil

import app.torvarex.AppHelper
import app.log.Logger2
import app.registry2.RegistryCache

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.security.SecureRandom
import java.util.Locale
import java.util.Objects
import java.util.UUID

import org.json.JSONObject

@Suppress("unused")
object SystemUtils {

    /**
     * All isFastClick callers share this, so an accepted click anywhere suppresses clicks
     * everywhere for the next 300 ms. It starts at 0, so the first call is accepted once the
     * device has been up longer than that window.
     */
    var lastClickTime: Long = 0
    fun isEnglish() = LangUtils.getLangType(getAppLocale())=="en"
    /**
     * 300ms 内重复调用时返回 true
     */
    @JvmStatic
    fun isFastClick(): Boolean {
        // Suppressed calls leave lastClickTime unchanged, so the window counts from the last
        // accepted call. For example, calls at 0, 200 and 350 ms after an accepted one return true
        // for 200 and false for 350 (350 is not under 300).
        if (SystemClock.uptimeMillis() - lastClickTime < 300) {
            return true
        }
        lastClickTime = SystemClock.uptimeMillis()
        return false
    }


    /**
     * 判断是否是意大利国家
     */
    @JvmStatic
    fun isItalyCountry() :Boolean{
        var index: String? = null
        if (TextUtils.isEmpty(index)) {
            // The country comes from the logged-in installer. When there is no installer entity,
            // the answer is false without any comparison.
            val installerEntity = LoginServer.getInstance()
                .installerEntity
            if (installerEntity != null) {
                index = installerEntity.country
            } else {
                return false
            }
        }
        // Compares the string form of the enum's numeric index with the stored country value, so
        // both must use the same textual form.
        return PHONE_CODE_INDEX.PHONE_CODE_kItaly.index.toString() == index
    }

    @JvmStatic
    fun pxToDp(contextDp: Context, pxValue: Float): Int {
        val scale = contextDp.resources.displayMetrics.density
        // Adding 0.5 before truncation rounds positive values to the nearest integer. At density
        // 3.0, 76 px gives 25.33 + 0.5 = 25.83, so 25; 77 px gives 26.17, so 26.
        return (pxValue / scale + 0.5f).toInt()
    }


    fun showKeyboard(view: View) {
        val service = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (service != null) {
            // Focus is requested first because the input method shows for the focused view. When
            // the service is unavailable, nothing happens.
            view.requestFocus()
            service.showSoftInput(view, 0)
        }
    }

    /**
     * 关闭 effect 后设置开关状态，再重新打开 effect
     */
    @JvmStatic
    fun setSwitchCheckedSilently(
        huiSwitch: HUISwitch?,
        checked: Boolean
    ) {
        // A null switch is ignored.
        if (huiSwitch != null) {
            huiSwitch.setEnableEffect(false)
            huiSwitch.isChecked = checked
            huiSwitch.setEnableEffect(true)
        }
    }




    fun tintDrawable(drawable: Drawable?, color: Int): Drawable? {
        if (drawable == null) {
            return null
        }

        // mutate() comes before wrapping so the tint changes only this drawable instance and not
        // state shared with other drawables loaded from the same resource. Callers must use the
        // returned wrapper, not the argument.
        val wrappedDrawable = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTintList(
            wrappedDrawable, ColorStateList.valueOf(color)
        )

        return wrappedDrawable
    }




    @JvmStatic
    fun deepCopy(value: Any?): Any? {
        if (value == null) {
            return null
        }
        var dest: Any? = null
        val byteOutput = ByteArrayOutputStream()
        var objectOutput: ObjectOutputStream? = null
        var objectInput: ObjectInputStream? = null
        try {
            // serialize value
            objectOutput = ObjectOutputStream(byteOutput)
            objectOutput.writeObject(value)
            // Flushing pushes the buffered object bytes into byteOutput before toByteArray reads
            // them. Without it, the input stream could see truncated data.
            objectOutput.flush()

            // new obj based on the serialized
            objectInput = ObjectInputStream(ByteArrayInputStream(byteOutput.toByteArray()))
            dest = objectInput.readObject()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Each stream is closed in its own try, so a failure closing one still closes the
            // other. The byte array stream needs no close.
            try {
                objectOutput?.close()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
            try {
                objectInput?.close()
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
        return dest
    }

    @JvmStatic
    fun dpToPx(context: Context?, dpValue: Float): Int {
        if (context == null) {
            // Without a context, the dp value is returned truncated, as if the density were 1.
            return dpValue.toInt()
        }
        val scale = context.resources.displayMetrics.density
        // Same rounding as pxToDp. For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 将语言标签转换为应用内使用的语言标识
     */
    fun mapLanguageTag(lang: String): String {
        // Branches are checked top to bottom with case-sensitive prefix matching, so the
        // traditional Chinese prefixes must stay above the plain zh branch. For example, 'zh-TW'
        // maps to zhHant, 'zh-CN' to zh, and 'km-KH' to kmKH. An unmatched tag such as 'fr-FR' is
        // returned unchanged.
        return when {
            lang.startsWith("zh-Hant")
                    || lang.startsWith("zh-HK")
                    || lang.startsWith("zh-TW")
                    || lang.startsWith("zh-rTW") -> {
                "zhHant"
            }
            lang.startsWith("zh") -> {
                "zh"
            }
            lang.startsWith("pt-BR") -> {
                "ptBR"
            }
            lang.startsWith("vi") -> {
                "vi"
            }
            lang.startsWith("nb") -> {
                "nb"
            }
            lang.startsWith("lt") -> {
                "lt"
            }
            lang.startsWith("km") -> {
                "kmKH"
            }
            // Only these two regional prefixes map to ru_REG. A tag such as 'ru-RU' falls through
            // to the unchanged branch.
            lang.startsWith("ru-rVC")
            || lang.startsWith("ru-VC") -> {
                "ru_REG"
            }
            else -> {
                lang
            }
        }
    }

    @JvmStatic
    fun getLanguageCode(): String {
        val locale = getAppLocale()
        return mapLanguageTag(LangUtils.getLangType(locale))
    }

    @JvmStatic
    fun getServerLanguage(): String {
        val locale = getAppLocale()
        val lang = mapLanguageTag(LangUtils.getLangType(locale))
        // Looks up a JSONObject keyed by the mapped language. A missing entry (null, giving ""), a
        // missing key (default lang) and an empty value all end up returning lang.
        val serverLanguage = (RegistryCache.registry
                .get(lang) as JSONObject?)
            ?.optString("serverLanguage", lang)?: ""
        if (TextUtils.isEmpty(serverLanguage)) {
            return lang
        }
        Objects.toString(locale)
        return serverLanguage
    }

    fun getAppLocale(): Locale {
        val app = App.instance
        // A stored in-app locale overrides the device setting. Only when none has been stored does
        // the code read the system configuration.
        var locale = StroageUtil(app).getApplocale()
        if (locale == null) {
            Logger2.debug("getPhoneLocale", "未设置过应用内语言")
            locale = getSystemLocale()
        }
        return locale
    }

    @JvmStatic
    fun getAppName(): String {
        val context = App.instance.applicationContext
        try {
            val packageManager = context.packageManager
            // The application label is cast to String. The fixed name is returned only when the
            // package lookup throws NameNotFoundException.
            return packageManager.getApplicationLabel(
                packageManager.getApplicationInfo(
                    context.packageName,
                    0
                )
            ) as String
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return "Convergence";
    }


    fun getAppPackageName(): String {
        val context = App.instance.applicationContext
        try {
            val packageManager = context.packageManager
            // Returns the package name reported by PackageManager, or an empty string when the
            // lookup fails.
            return packageManager.getApplicationInfo(
                context.packageName,
                0
            ).packageName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }

    @SuppressLint("HardwareIds")
    fun getDeviceUuid(context: Context): String {
        val deviceUuid = "device_uuid"
        val uuidKey = "uuid"
        val sf: SharedPreferences =
            context.getSharedPreferences(deviceUuid, Context.MODE_PRIVATE)
        var uuid = sf.getString(uuidKey, null)
        if (TextUtils.isEmpty(uuid)) {
            var android_id =
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // An ANDROID_ID equal to this fixed value is replaced by three random ints in hex. The
            // result is then hashed and stored like any other id, so such devices keep a random
            // but stable value.
            if ("9774d56d682e549c" == android_id) {
                val secureRandom = SecureRandom()
                android_id = Integer.toHexString(secureRandom.nextInt()) +
                        Integer.toHexString(secureRandom.nextInt()) +
                        Integer.toHexString(secureRandom.nextInt())
            }
            // The high 64 bits come from the id's hash and the low 64 bits from a hash of build
            // fields. Each is a 32-bit hash widened to Long, so the upper half of each is sign
            // extension. A negative hash gives ffffffff in those bits.
            uuid = UUID(
                android_id.hashCode()
                    .toLong(), ((("${Build.BRAND}/" +
                        "${Build.PRODUCT}/" +
                        "${Build.DEVICE}/" +
                        "${Build.ID}/") + Build.VERSION.INCREMENTAL)).hashCode().toLong()
            ).toString()
            context.getSharedPreferences(deviceUuid, Context.MODE_PRIVATE).edit().putString(uuidKey,uuid).apply()
        }
        // uuid is non-null here: it was either read as non-empty or just assigned.
        return uuid!!
    }



    @JvmStatic
    fun getWebLanguage():String {
        val res = "en"
        // Uses the system locale, not the in-app one, and underscore forms unlike mapLanguageTag.
        // For example, 'zh-HK' gives zh_Hant, 'zh-CN' gives zh_Hans and 'pt-BR' gives pt_BR. Any
        // other language keeps its bare code only if it is listed in app_language_types; otherwise
        // the result is en.
        val locale = getSystemLocale()
        val lan = locale.toLanguageTag()
        if (lan.startsWith("zh-Hant")
            || lan.startsWith("zh-HK")
            || lan.startsWith("zh-TW")
        ) {
            return "zh_Hant"
        }
        return when {
            lan.startsWith("zh") -> {
                "zh_Hans"
            }
            lan.startsWith("pt-BR") -> {
                "pt_BR"
            }
            else -> {
                val lang = locale.language
                if (App.instance
                        .resources
                        .getStringArray(R.array.app_language_types)
                        .contains(lang)
                ) {
                    lang
                } else {
                    res
                }
            }
        }
    }

    /**
     * The getter is synchronized. On P and later, the long version code is truncated to Int. The
     * fixed number is returned when package info is null or the lookup throws.
     */
    val versionCode: Int
        @Synchronized get() {
            val context = App.instance.applicationContext
            try {
                val packageInfo =
                    context.packageManager.getPackageInfo(context.packageName, 0)
                        ?: return 2174003
                return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageInfo.longVersionCode
                        .toInt()
                } else {
                    packageInfo.versionCode
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return 2174003
        }

    /**
     * The result is brand, a space, model, underscore, 'Android' joined directly to the release,
     * underscore, then the device uuid. Calling it may create and persist the uuid.
     */
    fun getUserAgent(context: Context): String =
        Build.BRAND + " " + Build.MODEL + "_" + "Android" + Build.VERSION.RELEASE + "_" + getDeviceUuid(context)


    @JvmStatic
    fun getLanguage2(): String {
        val locale = getSystemLocale()
        // Only the bare language part is returned, such as 'pt' for a pt-BR locale.
        return locale.language
    }

    /**
     * Takes the first entry of the configuration's locale list, or Locale.getDefault() when the
     * list is empty. The two log lines differ only in whether the current activity is appended.
     */
    fun getSystemLocale(): Locale {
        val mResources = App.instance.resources
        var locale: Locale? = null

        val configuration = mResources.configuration
        val localeList = configuration.locales
        if (!localeList.isEmpty) {
            locale = localeList[0]
        }
        if (locale == null) {
           locale = Locale.getDefault()
        }
        if( AppHelper.getInstance().currentActivity != null ){
            Logger2.debug("quancey lang","getPhoneLocale $locale   ${locale.toLanguageTag()}  ${AppHelper.getInstance().currentActivity.toString()}")
        }else{
            Logger2.debug("quancey lang","getPhoneLocale $locale   ${locale.toLanguageTag()}  ")
        }

        return locale
    }

    /**
     * getRealSize includes system decorations such as the navigation bar. getScreenHeight and
     * getWindowHeight report the area available to the app, so their values can be smaller on the
     * same device.
     */
    @JvmStatic
    fun getRealScreenHeight(): Int {
        val windowManager = App.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        return point.y
    }

    @JvmStatic
    fun getScreenHeight(): Int {
        val windowManager = App.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.heightPixels
    }

    fun getWindowHeight(): Int {
        val windowManager = App.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        windowManager.defaultDisplay.getSize(point)
        return point.y
    }

    @JvmStatic
    fun getRealScreenWidth(): Int {
        val windowManager = App.instance.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val point = Point()
        windowManager.defaultDisplay.getRealSize(point)
        return point.x
    }

    @JvmStatic
    fun getStatusBarHeight(): Int {
        var result = 0
        // Looks up the framework dimen by name. getIdentifier returns 0 when the resource does not
        // exist, so the result is then 0. The value is in pixels.
        val resourceId = App.instance.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = App.instance.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }
    @JvmStatic
    fun getStatusBarHeightDp(): Int {
        // Converts through pxToDp, so the same round-to-nearest rule applies.
        return pxToDp(App.instance,getStatusBarHeight().toFloat())
    }

    /**
     * 获取刘海高度：9.0 及以上读取 DisplayCutout，否则按手机品牌判断
     */
    fun getNotchHeight(context: Context): Float {
        var notchHeight = 0.0f
        if (Build.VERSION.SDK_INT >= 28) {
            // The cutout is read from AppHelper, not from the passed context. When none has been
            // recorded, the method returns 0 and no brand check runs.
            val displayCutout: DisplayCutout? = AppHelper.getInstance().displayCutout as DisplayCutout?
            return if (displayCutout != null) displayCutout.safeInsetTop.toFloat() else 0f
        }
        val MANUFACTURER_HUAWEI = "huawei"
        val MANUFACTURER_VIVO = "vivo"
        val MANUFACTURER_XIAOMI = "xiaomi"
        val MANUFACTURER_OPPO = "oppo"
        // The brand is lowercased before matching the lowercase constants. Any brand not listed
        // returns 0.
        val BRAND: String = Build.BRAND.lowercase(Locale.getDefault())
        when (BRAND) {
            MANUFACTURER_HUAWEI -> {
                var hasNotch: Boolean
                // The vendor notch utility is called by reflection. Any failure, including a
                // missing class, counts as no notch.
                try {
                    val hwNotchSizeUtil: Class<*> = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil")
                    hasNotch = hwNotchSizeUtil.getMethod("hasNotchInScreen").invoke(hwNotchSizeUtil) as Boolean
                } catch (e: ClassNotFoundException) {
                    Logger2.error("huawei", "hasNotchInScreen ClassNotFoundException")
                    hasNotch = false
                } catch (e: NoSuchMethodException) {
                    Logger2.error("huawei", "hasNotchInScreen NoSuchMethodException")
                    hasNotch = false
                } catch (e: Exception) {
                    Logger2.error("huawei", "hasNotchInScreen Exception")
                    hasNotch = false
                }
                if (hasNotch) {
                    var notchSize: IntArray? = intArrayOf(0, 0)
                    try {
                        val hwNotchSizeUtil: Class<*> = context.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil")
                        notchSize = hwNotchSizeUtil.getMethod("getNotchSize").invoke(hwNotchSizeUtil) as IntArray?
                    } catch (e: ClassNotFoundException) {
                        Logger2.error("test", "getNotchSize ClassNotFoundException")
                    } catch (e: NoSuchMethodException) {
                        Logger2.error("test", "getNotchSize NoSuchMethodException")
                    } catch (e: Exception) {
                        Logger2.error("test", "getNotchSize Exception")
                    }
                    // Element 1 of the array from the vendor utility is returned as the height.
                    // When getNotchSize fails, the initial zero pair stays, so the result is 0.
                    return notchSize!![1].toFloat()
                }
                return notchHeight
            }
            MANUFACTURER_XIAOMI -> {
                // Starts true and is cleared when the system property read by reflection is not 1,
                // or when reading it fails. The height then comes from a framework dimen, or 0
                // when that dimen is absent.
                var hasNotch = true
                try {
                    val systemProperties: Class<*> = context.getClassLoader().loadClass("android.os.SystemProperties")
                    if (systemProperties.getMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
                            .invoke(systemProperties, "ro.miui.notch", 0) as Int != 1
                    ) {
                        hasNotch = false
                    }
                } catch (e: Exception) {
                    Logger2.error("xiaomi", "hasNotchAtXiaoMi Exception")
                    hasNotch = false
                }
                if (hasNotch) {
                    val identifier = context.resources.getIdentifier("notch_height", "dimen", "android")
                    notchHeight = if (identifier > 0) context.resources.getDimensionPixelSize(identifier).toFloat() else 0f
                }
                return notchHeight
            }
            MANUFACTURER_OPPO -> {
                // When the system feature is declared, a fixed pixel height is returned without
                // measuring anything.
                if (context.packageManager.hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
                    return 80.0f
                }
                return notchHeight
            }
            MANUFACTURER_VIVO -> {
                var hasNotch = false
                try {
                    val FTFeature: Class<*> = context.getClassLoader().loadClass("android.util.FtFeature")
                    // Support is checked by reflection with a fixed flag argument. A failure
                    // leaves hasNotch false, so the result is 0.
                    hasNotch = FTFeature.getMethod("isFeatureSupport", Int::class.javaPrimitiveType)
                        .invoke(FTFeature, 0x00000020) as Boolean
                } catch (e: ClassNotFoundException) {
                    Logger2.error("vivo", "hasNotchAtVivo ClassNotFoundException")
                } catch (e: NoSuchMethodException) {
                    Logger2.error("vivo", "hasNotchAtVivo NoSuchMethodException")
                } catch (e: Exception) {
                    Logger2.error("vivo", "hasNotchAtVivo Exception")
                }
                if (hasNotch) {
                    // A fixed 27 dp is converted to pixels with rounding. At density 3.0, 27 × 3 +
                    // 0.5 = 81.5, which truncates to 81.
                    return (27.0f * context.resources.displayMetrics.density + 0.5f).toInt().toFloat()
                }
                return notchHeight
            }
            else -> {
                return notchHeight
            }
        }
    }

    @JvmStatic
    fun getAppVersionName(): String {
        val context = App.instance.applicationContext
        try {
            val pi = context.packageManager
                .getPackageInfo(context.packageName, 0)
            if (pi != null) {
                return pi.versionName
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "2.17.400"
    }

    @JvmStatic
    fun isAppInForeground(context: Context): Boolean {
        // Looks for a running process whose name equals the package name and whose importance is
        // foreground. A null or empty process list gives false, and a process with a different
        // name, such as one with a suffix, is not matched.
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        val appProcesses = activityManager!!.runningAppProcesses
        val packageName: String = context.getPackageName()
        if (appProcesses != null && appProcesses.isNotEmpty()) {
            for (appProcess in appProcesses) {
                if (appProcess.processName == packageName
                    && appProcess.importance
                    == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                ) {
                    return true
                }
            }
        }
        return false
    }


    @JvmStatic
    fun hideKeyboardInActivity(activity: Activity) {
    // Falls back to the decor view when nothing has focus, so a window token can still be found.
    // When the decor view does not exist yet, nothing is done.
    var view = activity.window.currentFocus
    if (view == null) {
        view = activity.window.peekDecorView()
        if (view == null) return
    }
    val service = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
    if (service != null) {
        service.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

    @JvmStatic
    fun hideKeyboard(view: View) {
        // Uses the view's own window token, so the view must be attached to a window. Flags 0
        // means no extra conditions on hiding.
        val service = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        if (service != null) {
            service.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

}
