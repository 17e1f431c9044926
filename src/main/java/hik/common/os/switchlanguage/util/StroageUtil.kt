/*
 * Persists the user's chosen locale and the app's original locale as language tags in the private
 * SharedPreferences file "lang_stroge", and reads them back as Locale objects. Writes go through
 * CommonUtils2.putStringPref.
 */
package hik.common.os.switchlanguage.util

import android.content.Context
import android.content.SharedPreferences
import unnamed.CommonUtils2
import java.util.Locale

/**
 * 存储工具
 */
class StroageUtil(context: Context) {
    companion object {
        private const val TAG = "StroageUtil"
        private const val APP_LOCALE = "APP_LOCALE"//用户选择的语言以及区域 如"zh-TW"
        private const val ORIGIN_APP_LOCALE = "ORIGIN_APP_LOCALE"//app 本来的区域
    }

    private val sp: SharedPreferences = context.getSharedPreferences("lang_stroge", Context.MODE_PRIVATE)

    fun getApplocale(): Locale?  {
        // An unset key falls back to "undefined", so both an unset key and any stored tag
        // containing that word read as null.
        val applicationLocalTag = sp.getString(APP_LOCALE, "undefined") ?: ""
        return if (applicationLocalTag.contains("undefined")) null else try {
            Locale.forLanguageTag(applicationLocalTag)
        } catch (e: Exception) {
            null
        }
    }

    fun getOriginApplocale(): Locale? {
        // Unlike getApplocale, there is no "undefined" check here, so the fallback string is still
        // handed to forLanguageTag.
        val applicationLocalTag = sp.getString(ORIGIN_APP_LOCALE, "undefined")
        return try {
            Locale.forLanguageTag(applicationLocalTag)
        } catch (e: Exception) {
            null
        }
    }

    fun setAppLocale(localeTag: String) {
        CommonUtils2.putStringPref(sp, APP_LOCALE, localeTag)
    }

    fun setOriginAppLocale(localeTag: String) {
        CommonUtils2.putStringPref(sp, ORIGIN_APP_LOCALE, localeTag)
    }
}
