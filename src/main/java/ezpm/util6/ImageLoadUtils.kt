/*
 * Loads images into ImageViews through HccImageLoader, skipping views whose Activity is gone, and
 * fetches device-type icons through DeviceTypeIconCacheManager. loadImage and loadBitmap share the
 * same guard, and each prints and swallows any exception. The two showDeviceIcon methods pass the
 * fetched icon URL on to a loader callback.
 */
package ezpm.util6

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import ezpm.callback.DispatchFunction1
import ezpm.dispatch6.CallbackAdapter
import hik.business.os.convergence.manager.datamanager.DeviceTypeIconCacheManager
import hik.common.os.hcc.imageloader.HccImageLoader
import hik.common.os.hcc.imageloader.core.HccImageOptions

object ImageLoadUtils {

    fun loadImage(resid: Int, imageView: ImageView, str: String) {
        try {
            val context = imageView.getContext()
            // A non-Activity context passes the guard. A null context or a destroyed or finishing
            // Activity makes the call do nothing, so no load targets a dead screen.
            if (context == null || ((context as? Activity)?.run {
                    isDestroyed || isFinishing
                }) == true) {
            } else {

                val defaultImg = resid

                // resid is shown while loading, on failure and for an empty URI, and the result is
                // cached on disk and in memory.
                HccImageLoader.getInstance().loadImage(str, imageView,
                    HccImageOptions.Builder()
                        .centerInside()
                        .cacheOnDisk(true)
                        .cacheInMemory(true)
                        .showImageOnFail(defaultImg)
                        .showImageForEmptyUri(defaultImg)
                        .showImageOnLoading(defaultImg)
                        .build()
                )

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loadBitmap(bitmap: Bitmap, imageView: ImageView, img: String) {
        try {
            val context: Context? = imageView.getContext()
            // This is the same Activity guard as loadImage. The bitmap goes to CallbackAdapter
            // with the placeholder turned off.
            if (context == null || ((context as? Activity)?.run {
                    isDestroyed || isFinishing
                }) == true) {
            } else {

                HccImageLoader.getInstance().loadImage(img, imageView, CallbackAdapter(19, imageView, false, bitmap) )

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showDeviceIcon(i: Int, imageView: ImageView, deviceType: String) {
        // The icon URL arrives through the fetch callback and is passed, with the view and i, to
        // DispatchFunction1.
        DeviceTypeIconCacheManager.fetchDeviceTypeIcon(deviceType) { url -> DispatchFunction1(imageView, i, 7).invoke(url) }
    }

    fun showDeviceIconWithDefault(defaultIcon: Bitmap, imageView: ImageView, deviceType: String) {
        // As showDeviceIcon, with a bitmap for the default: an empty URL shows the default icon.
        DeviceTypeIconCacheManager.fetchDeviceTypeIcon(deviceType) { url ->
            if (!url.isNullOrEmpty()) loadBitmap(defaultIcon, imageView, url) else imageView.setImageBitmap(defaultIcon)
        }
    }


}
