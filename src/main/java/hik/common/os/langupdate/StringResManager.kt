/*
 * Singleton implementation of IStringResManager that sets up downloading, the language resource
 * folder and global state once in init. After init, a configuration change or an explicit locale
 * turns into a language type. A new type disables the module and asks LangManager to reload.
 * Strings are read from GlobalUtil.langMap. getAllStrings waits briefly while a reload is flagged,
 * then falls back to LangManager when the map is empty. Update checks go through the Downloader
 * created in init, so init must run first.
 */
package hik.common.os.langupdate

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.os.SystemClock
import android.text.TextUtils
import androidx.annotation.MainThread
import hik.common.os.commondownload.DownloadManager
import hik.common.os.langupdate.internal.Downloader
import hik.common.os.langupdate.internal.LangManager
import hik.common.os.langupdate.utils.FileUtils
import hik.common.os.langupdate.utils.GlobalUtil
import hik.common.os.langupdate.utils.L
import hik.common.os.langupdate.utils.LangUtils
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean

class StringResManager : IStringResManager {

    companion object {
        private val TAG = "StringResManager"
        /**
         * Lazily created on first getInstance call.
         */
        private val _instance by lazy { StringResManager() }

        @JvmStatic
        fun getInstance(): StringResManager {
            return _instance
        }
    }

    /**
     * Set by the first init call, and checked by the language change entry points so they do
     * nothing before init.
     */
    private val mIsInit = AtomicBoolean(false)

    /**
     * 标记模块是否已经准备好，做一些容错检测
     */
    private var isEnable = false

    /**
     * Assigned only in init, so calling checkLanguageUpdate before init throws because this field
     * is not yet initialized.
     */
    private lateinit var mDownloader: Downloader

    @MainThread
    private fun disable() {
        setEnable(false)
    }

    internal fun setEnable(enable: Boolean) {
        isEnable = enable
    }

    override fun isEnable(): Boolean {
        return isEnable
    }

    override fun setEventTrackingCallback(eventTrackingCallback: EventTrackingCallback) {
        LangUtils.mEventTrackingCallback = eventTrackingCallback
    }

    override fun init(
        context: Context,
        appId: AppId,
        appVersion: String,
        testEnv: Boolean,
        extResClassName: String,
        useDiskCache: Boolean,
        appBuildTime: String,
        currentLocale: Locale?
    ) {
        // The class name is stored before delegating, so it is already set when the shared init
        // runs.
        LangManager.extResClassName = extResClassName
        init(context, appId, appVersion, testEnv, useDiskCache, "", currentLocale)
    }

    override fun init(
        context: Context,
        appId: AppId,
        appVersion: String,
        testEnv: Boolean,
        useDiskCache: Boolean,
        appBuildTime: String,
        currentLocale: Locale?
    ) {
        // 防止重复初始化
        if (mIsInit.getAndSet(true)) {
            return
        }
        DownloadManager.instance
            .initDownload(context, (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)

        // Falls back to internal storage when external files storage is unavailable.
        val langResDirFile2 = context.getExternalFilesDir(null) ?: context.filesDir
        FileUtils.setResRootPath(File(langResDirFile2, "langRes").absolutePath)

        GlobalUtil.context = context.applicationContext
        LangManager.initLanguages(context)

        // An explicit locale takes precedence over the context's current configuration.
        when {
            currentLocale != null -> {
                // 使用传入的Locale设置当前语言
                GlobalUtil.currLangType = LangUtils.getLangType(currentLocale)
            }

            else -> {
                val currConfig = context.resources.configuration
                GlobalUtil.currLangType = LangUtils.getLangType(currConfig)
            }
        }
        L.d(TAG, "init lang: ${GlobalUtil.currLangType}")

        GlobalUtil.appVersion = appVersion
        GlobalUtil.useDiskCache = useDiskCache

        val appIdStr = appId.idStr
        mDownloader = Downloader(appIdStr, testEnv)
        LangManager.onChanged()
    }


    /**
     * 配置变化时根据新配置检查语言是否变化
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (!mIsInit.get()) {
            return
        }

        UserSubmitLog.d(TAG, "onConfigurationChanged")
        onLangChanged(LangUtils.getLangType(newConfig))
    }

    /**
     * 主动切换语言时由外部调用此方法
     */
    override fun setApplicationLanguage(locale: Locale) {
        if (!mIsInit.get()) {
            return
        }

        UserSubmitLog.d(TAG, "setApplicationLanguage")
        onLangChanged(LangUtils.getLangType(locale))
    }

    /**
     * A language type equal to the current one is ignored. Otherwise the new type is stored, the
     * module is disabled, and LangManager is notified.
     */
    private fun onLangChanged(newLangType: String) {
        if (TextUtils.equals(GlobalUtil.currLangType, newLangType)) {
            return
        }
        UserSubmitLog.d(TAG, "lang changed！ ${GlobalUtil.currLangType} -> $newLangType")

        GlobalUtil.currLangType = newLangType
        disable()
        LangManager.onChanged()
    }

    /**
     * 主动检测现有版本是否需要更新
     */
    override fun checkLanguageUpdate(
        url: String,
        onSuccess: (Boolean) -> Unit,
        onFail: (String) -> Unit,
        timeout: Int?,
        onTimeout: (() -> Unit)?
    ) {
        // Drops one trailing slash, so "a/b/" becomes "a/b", but "a/b//" becomes "a/b/".
        val checkUrl = if (url.endsWith("/")) url.substring(0, url.length - 1) else url
        mDownloader.checkUpdate(checkUrl, onSuccess, onFail, timeout, onTimeout)
    }

    @MainThread
    fun getString(resName: String): String? {
        // An empty or null-equivalent name returns null without touching the map.
        if (TextUtils.isEmpty(resName)) {
            return null
        }
        return GlobalUtil.langMap[resName]
    }

    @MainThread
    override fun getAllStrings(): Map<String, String> {
        L.d(TAG, "readAll start")

        L.d(TAG, "reloadingLangFlag ${GlobalUtil.reloadingLangFlag}")
        var sleepCount = 0
        // Polls every 5 ms while a reload is flagged, giving up after 1001 sleeps (about 5
        // seconds) and then reading whatever is present.
        while (GlobalUtil.reloadingLangFlag) {
            SystemClock.sleep(5)
            if (++sleepCount > 1000) {
                break
            }
        }

        // An empty map means nothing is loaded yet, so the strings come from LangManager instead.
        val currMap = GlobalUtil.langMap.ifEmpty {
            LangManager.getAllStrings()
        }
        val res = currMap.clone() as Map<String, String>

        L.d(TAG, "readAll end")
        return res
    }

    override fun hasDownloadedLanguages(): Boolean {
        // Built-in languages always count as available; other languages count only when their data
        // file exists and is not empty.
        if (LangManager.isBuildInLangType(GlobalUtil.currLangType)) {
            return true
        }
        val currLangDataFile = FileUtils.getLangDataFile(GlobalUtil.currLangType)
        return currLangDataFile.exists() && currLangDataFile.length() != 0L
    }
}
