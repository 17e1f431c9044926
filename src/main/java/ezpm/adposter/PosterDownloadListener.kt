package ezpm.adposter

import app.log.Logger2
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import hik.business.os.convergence.app.App
import hik.common.os.platformclient.util.MD5Util
import java.io.File

/**
 * Result of the ad poster preload (CommonInfoEntryImpl.recordEvent). Once Glide has the image, it
 * is copied to the "ad_poster" folder under the name the splash looks for ("ad_poster_" + MD5 of
 * the URL + ".jpg"), and only then are the URL and the poster's settings stored, so the splash
 * never finds a URL without its file. A failed download stores nothing.
 */
class PosterDownloadListener(
    private val adStore: AdPosterStore,
    private val app: App,
    private val imageUrl: String,
    private val id: Long,
    private val allowClose: Boolean,
    private val intervalTime: Int,
) : RequestListener<File> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<File>,
        isFirstResource: Boolean
    ): Boolean {
        Logger2.e("AdPosterStore", "===图片下载失败 " + imageUrl + " " + e?.message)
        return false
    }

    override fun onResourceReady(
        resource: File,
        model: Any,
        target: Target<File>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        try {
            val posterDir = File(app.getExternalFilesDir(null), "ad_poster")
            if (!posterDir.exists()) {
                posterDir.mkdirs()
            }
            val imageFile = File(posterDir, "ad_poster_" + MD5Util.getMD5String(imageUrl) + ".jpg")
            resource.copyTo(imageFile, true)
            // The same settings as recordEvent stores when the URL is already cached.
            adStore.adPosterUrl = imageUrl
            adStore.adPosterDuration = id
            adStore.allowClosePersist = allowClose
            adStore.adPosterId = intervalTime
            Logger2.i("AdPosterStore", "===图片保存成功" + imageFile.absolutePath)
        } catch (e: Exception) {
            Logger2.e("AdPosterStore", "===图片保存失败 $imageUrl", e)
        }
        return false
    }
}
