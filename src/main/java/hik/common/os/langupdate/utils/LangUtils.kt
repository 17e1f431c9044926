/*
 * Maps a locale to a supported language key. It first tries "language-rCOUNTRY", then the bare
 * language, against mLangTypes. Otherwise it reports the pair to mEventTrackingCallback and
 * returns LAN_TYPE_DEFAULT.
 */
package hik.common.os.langupdate.utils

import android.content.res.Configuration
import hik.common.os.langupdate.EventTrackingCallback
import java.util.Locale

object LangUtils {
    internal var LAN_TYPE_DEFAULT: String = "en"

    internal var mLangTypes: Set<String>? = null

    internal var mEventTrackingCallback: EventTrackingCallback? = null

    private fun getLocale(config: Configuration): Locale =
        config.locales.get(0)!!

    fun getLangType(config: Configuration): String =
        getLangType(getLocale(config))

    /**
     * @param locale 即从 Configuration 中获取到的Locale
     * @return 使用 最终被选择的语言类型 , 如 zh-r
     */
    fun getLangType(locale: Locale): String {
        val language = locale.language
        val country = locale.country
        // For zh_CN this is "zh-rCN"; if only "zh" is in mLangTypes, the second check returns
        // "zh".
        val langType = "$language-r$country"
        //如果使用 language + region 的语言类型没有,删除region
        if (mLangTypes!=null && mLangTypes!!.contains(langType)) {
            return langType
        }

        //如果移除 region 之后的语言有，返回language
        if (mLangTypes!=null && mLangTypes!!.contains(language)) {
            return language
        }
        // This is also reached while mLangTypes is null, so then every locale falls back to the
        // default.
        mEventTrackingCallback?.log(language,country)
        return LAN_TYPE_DEFAULT
    }

}
