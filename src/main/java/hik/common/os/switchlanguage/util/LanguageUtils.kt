/*
 * Applies and restores the app's chosen Locale, and loads the language lists bundled as JSON
 * assets. initLanguageEnvir is meant to be called from the Application. It applies the locale
 * stored by StroageUtil once, then registers lifecycle callbacks that check again for each
 * Activity. A stored locale that differs from the system one is re-applied through changeLanguage.
 * With nothing stored and a Chinese system language, the callbacks switch to
 * Locale.TRADITIONAL_CHINESE. getStringByCurrentLocale and the two JSON loaders stand apart from
 * that flow.
 */
package hik.common.os.switchlanguage.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import hik.common.os.switchlanguage.model.LanguagePlatformModel
import hik.common.os.switchlanguage.model.LanguageTypeModel
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale
import kotlin.text.Charsets

/**
 * 国际化工具类
 */
object LanguageUtils {
    private const val TAG = "LanguageUtils"

    /**
     * 切换语言
     */
    fun changeLanguage(context: Context, locale: Locale?) {
        // A null locale, which getApplocale returns when nothing usable is stored, leaves all
        // resources unchanged.
        if (null == locale) {
            return
        }
        val applicationContext = context.applicationContext
        var resources = applicationContext.resources
        var configuration = resources.configuration

        // setLocale changes the configuration object held by these Resources, and
        // updateConfiguration applies it; the Context returned by createConfigurationContext is
        // not kept.
        configuration.setLocale(locale)
        applicationContext.createConfigurationContext(configuration)
        resources.updateConfiguration(configuration, resources.displayMetrics)

        //对Activity的Resource也进行更新
        resources = context.resources
        configuration = resources.configuration
        configuration.setLocale(locale)
        applicationContext.createConfigurationContext(configuration)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    /**
     * 由于历史原因，有些语言标记的字符串已经不合适，有些说法已经过时，ISO组织已经用了新的代替，但是java/android仍然使用旧的code，
     * 调用convertOldISOCodes转换成java/android能识别的旧code
     */
    fun convertOldISOCodes(newLanguage: String): String {
        var newLanguage = newLanguage
        val lowerCase = newLanguage.lowercase(Locale.ROOT)
        // Matching ignores case, so "ID" returns "in", but unmatched input comes back unchanged
        // with its original casing, so "FR" stays "FR".
        when (lowerCase) {
            "id" ->//in 旧
                newLanguage = "in"
            "he" ->//iw 旧
                newLanguage = "iw"
            "yi" ->//ji 旧 ;
                newLanguage = "ji"
            else -> {}
        }
        return newLanguage
    }

    /**
     * 根据当前默认语言获取相应语言的资源
     * 如：Locale.CHINESE   R.string.hello  --->  "你好"
     */
    fun getStringByCurrentLocale(context: Context, languageKey: Int): String? {
        // The locale comes from Locale.getDefault(), not from the locale StroageUtil has stored.
        val locale = Locale.getDefault()
        // 拿到当前的上下文
        val applicationContext = context.applicationContext
        return try {
            // 获取到App包的Resources,等同于R文件加载过程
            val resources: Resources =
                applicationContext.packageManager.getResourcesForApplication(applicationContext.packageName)
            // 获取到 Configuration (配置)
            val configuration: Configuration = resources.configuration
            // 设置 Locale (本地化)
            configuration.locale = locale
            // 更新语言配置
            // 此处 updateConfiguration() 方法内部使用的 Context 对象为 Application 级别的对象
            // 调用此方法会方法全局语言
            resources.updateConfiguration(configuration, null)
            // 获取到指定的资源
            resources.getString(languageKey)
        } catch (e: Exception) {
            // Any failure, such as a missing package or an unknown string id, returns null instead
            // of throwing.
            null
        }
    }

    /**
     * 初始化系统语言环境，可在Application中进行初始化
     */
    fun initLanguageEnvir(context: Application) {
        // This runs once at startup, so the Application's resources match the stored choice before
        // any Activity exists.
        changeLanguage(context, StroageUtil(context).getApplocale())
        context.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // onActivityPreCreated exists only from API 29, and its body runs only from API
                // 30, so on each version exactly one of the two hooks can change the language.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    val applocale = StroageUtil(activity).getApplocale()
                    val systemLocaleList: LocaleList = activity.application.resources.configuration.locales
                    // Only the first entry of the application's locale list is compared.
                    val systemLocale = systemLocaleList[0]
                    // A stored locale counts only if it is non-null, is not the undetermined tag
                    // "und" and has a language. For example, a stored "zh-TW" on a system set to
                    // "en-US" triggers changeLanguage, while matching tags skip it.
                    if (applocale != null && applocale.toLanguageTag() != "und" && applocale.language.isNotEmpty()) {
                        if (applocale.toLanguageTag() != systemLocale.toLanguageTag()) {
                            changeLanguage(activity, applocale)
                        }
                    } else if (systemLocale.language.startsWith("zh") || systemLocale.toLanguageTag().startsWith("zh")) {
                        // With no usable stored locale, a system language starting with "zh", such
                        // as "zh-CN", is switched to Locale.TRADITIONAL_CHINESE; other system
                        // languages are left alone.
                        changeLanguage(activity, Locale.TRADITIONAL_CHINESE)
                    }
                }
            }

            // Same decision as onActivityCreated, made before the Activity's own onCreate on API
            // 30 and above.
            override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val applocale = StroageUtil(activity).getApplocale()
                    val systemLocaleList: LocaleList = activity.application.resources.configuration.locales
                    val systemLocale = systemLocaleList[0]
                    if (applocale != null && applocale.toLanguageTag() != "und" && applocale.language.isNotEmpty()) {
                        if (applocale.toLanguageTag() != systemLocale.toLanguageTag()) {
                            changeLanguage(activity, applocale)
                        }
                    } else if (systemLocale.language.startsWith("zh") || systemLocale.toLanguageTag().startsWith("zh")) {
                        changeLanguage(activity, Locale.TRADITIONAL_CHINESE)
                    }
                }
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    fun languageList(context: Context): List<LanguageTypeModel> {
        // use closes the asset stream once Gson has read it; a missing asset makes assets.open
        // throw.
        val result = context.assets.open("language_type.json").use {
            val gson = Gson()
            gson.fromJson<List<LanguageTypeModel>>(
                BufferedReader(InputStreamReader(it!!, Charsets.UTF_8)),
                object : TypeToken<List<LanguageTypeModel>>() {}.type
            )
        }
        // Gson returns null for an empty document or a JSON null, and the !! turns that into a
        // NullPointerException.
        return result!!
    }

    /**
     * Same loading path as languageList, reading language_platform.json into LanguagePlatformModel
     * entries.
     */
    fun languagePlatform(context: Context): List<LanguagePlatformModel> {
        val result = context.assets.open("language_platform.json").use {
            val gson = Gson()
            gson.fromJson<List<LanguagePlatformModel>>(
                BufferedReader(InputStreamReader(it!!, Charsets.UTF_8)),
                object : TypeToken<List<LanguagePlatformModel>>() {}.type
            )
        }
        return result!!
    }
}
