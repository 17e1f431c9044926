/*
 * Keeps the ad poster's settings in one shared instance: URL, duration, close permission and id go
 * through property delegates, while loaded, startTime and endTime are plain in-memory fields.
 * clearPosterFile names the cached image after the current URL, so call it before adPosterUrl
 * changes.
 */
package ezpm.adposter

import app.callback6.BooleanPrefDelegate
import app.callback6.StringPrefDelegate
import ezpm.extdev.MultiCallback2
import ezpm.storage.IntPrefDelegate
import app.log.Logger2
import hik.business.os.convergence.app.App
import hik.common.os.platformclient.util.MD5Util
import java.io.File
import kotlin.properties.ReadWriteProperty

/**
 * 广告海报持久化存储
 */
class AdPosterStore {

    companion object {
        private const val TAG = "AdPosterStore"
        private val KEY_POSTER_URL = "hpp_ad_poster_url"
        private val KEY_ALLOW_CLOSE = "hpp_ad_poster_allow_close"

        /**
         * Built lazily on first access, then shared by all callers.
         */
        val instance: AdPosterStore by lazy { AdPosterStore() }
    }

    var loaded = false
    var startTime = 0L
    var endTime = 0L

    // region 持久化属性

    var adPosterUrl: String by StringPrefDelegate(KEY_POSTER_URL)

    @Suppress("UNCHECKED_CAST")
    var adPosterDuration: Long by (MultiCallback2(10) as ReadWriteProperty<Any, Long>)

    var allowClosePersist: Boolean by BooleanPrefDelegate(KEY_ALLOW_CLOSE, false)

    var adPosterId: Int by IntPrefDelegate()

    // endregion
    fun clearPosterFile(app: App?) {
        // 清除旧的图片文件
        if (adPosterUrl.length > 0) {
            // A null app is tolerated only while adPosterUrl is empty; otherwise the !! throws.
            val posterDir = File(app!!.getExternalFilesDir(null), "ad_poster")
            val fileName = "ad_poster_" + MD5Util.getMD5String(adPosterUrl) + ".jpg"
            val imageFile = File(posterDir, fileName)
            if (imageFile.exists()) {
                imageFile.delete()
                Logger2.i(TAG, "===删除图片成功")
            }
        }
    }

}
