/*
 * Defines the contract of a string resource module whose language packs can be checked and updated
 * at runtime. Callers initialize it once, then report language changes through configuration
 * changes or an explicit locale. They can check a remote URL for updates, read every current
 * string, and ask whether the current language pack is available locally. An event tracking
 * callback can be attached for language logging.
 */
package hik.common.os.langupdate

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.MainThread
import java.util.Locale

interface IStringResManager {

    fun init(
        context: Context,
        appId: AppId,
        appVersion: String,
        testEnv: Boolean,
        useDiskCache: Boolean = true,
        appBuildTime: String = "",
        currentLocale: Locale? = null
    )

    /**
     * Same as the other init, but also takes an extra resource class name.
     */
    fun init(
        context: Context,
        appId: AppId,
        appVersion: String,
        testEnv: Boolean,
        extResClassName: String,
        useDiskCache: Boolean = true,
        appBuildTime: String = "",
        currentLocale: Locale? = null
    )

    fun setEventTrackingCallback(eventTrackingCallback: EventTrackingCallback)

    fun isEnable(): Boolean

    /**
     * 主动检测现有版本是否需要更新
     */
    fun checkLanguageUpdate(
        url: String,
        onSuccess: (Boolean) -> Unit,
        onFail: (String) -> Unit,
        timeout: Int? = null,
        onTimeout: (() -> Unit)? = null
    )

    /**
     * Must be called on the main thread.
     */
    @MainThread
    fun getAllStrings(): Map<String, String>

    /**
     * 是否已经下载完成当前语言包
     */
    fun hasDownloadedLanguages(): Boolean

    /**
     * Lets the module compare the new configuration's language with the current one.
     */
    fun onConfigurationChanged(newConfig: Configuration)
    fun setApplicationLanguage(locale: Locale)
}
