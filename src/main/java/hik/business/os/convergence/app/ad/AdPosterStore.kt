/*
 * Keeps the ad poster's URL and display duration in preferences through property delegates, next
 * to an in-memory timestamp and flag, on a lazily created shared instance. clearPosterCache works
 * out the cached image's file name from the URL stored now, so it has to run before that URL is
 * replaced.
 */
package hik.business.os.convergence.app.ad

import hik.business.os.convergence.app.App
import app.log.Logger2 as LogUtils2
import hik.common.os.platformclient.util.MD5Util
import app.callback6.StringPrefDelegate as StringPreference
import ezpm.extdev.MultiCallback2
import kotlin.properties.ReadWriteProperty
import java.io.File

class AdPosterStore {
    companion object {
        val instance: AdPosterStore by lazy { AdPosterStore() }
    }

    val adPosterUrlPref = StringPreference("hpp_ad_poster_url", "")
    // MultiCallback2 kind 10 reads and writes the long preference "hpp_ad_poster_duration".
    @Suppress("UNCHECKED_CAST")
    val adPosterDurationPref = MultiCallback2(10) as ReadWriteProperty<Any, Long>

    /**
     * 删除本地缓存的广告图片
     */
    fun clearPosterCache(mainApp: App) {


        // With no stored URL there is no file name to work out, so nothing is deleted.
        if (adPosterUrl.isNotEmpty()){
            val file =
                File(mainApp.getExternalFilesDir(null), "ad_poster")

            val md5Url = MD5Util.getMD5String(adPosterUrl)
            // The name is keyed by the URL's MD5 string, so a URL hashing to h maps to
            // ad_poster_h.jpg inside the ad_poster folder.
            val posterFileName = "ad_poster_${md5Url}.jpg"
            val fileOrDirectory = File(file, posterFileName)

            if (fileOrDirectory.exists()) {
                fileOrDirectory.delete()
                LogUtils2.d("AdPosterStore",  "===删除图片成功")
            }
        }

    }

    var adPosterTimestamp: Long = 0

    var adPosterFlag: Boolean = false

    private var adPosterDurationValue: Long = 0

    var adPosterDuration: Long by adPosterDurationPref

    private var adPosterUrl: String by adPosterUrlPref
}
