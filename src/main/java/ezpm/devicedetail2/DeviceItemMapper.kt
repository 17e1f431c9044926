/*
 * Serves the device detail screen as a function object whose job is chosen by actionId. With id 0
 * it handles a tap on a proxied device. If that device's serial is in ListenerRegistry.entries,
 * the current screen closes. Otherwise the site device is looked up by the current site and that
 * serial and, when found, opened in a new detail screen. With any other id it treats the value as
 * an asset path and shows the device's remark icon. An empty path, or an asset that cannot be
 * opened or decoded, falls back to the category icon. It always returns null.
 */
package ezpm.devicedetail2

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import app.log.Logger2
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.ImageLoadUtils
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import hik.business.os.convergence.model.bean.ProxyDevice
import hik.business.os.convergence.model.repository.RepositoryManager

class DeviceItemMapper(
    private val activity: DeviceDetailActivity,
    private val actionId: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (actionId) {
            0x00 -> {
                // Throws if value is not a ProxyDevice, so an id-0 mapper may only be fed proxied
                // devices.
                val device = value as ProxyDevice
                Logger2.debug("DeviceDetailActivity", "onItemClick:${device.name}")
                val serial: String = device.serial
                // A serial that is already registered closes this screen instead of opening a
                // second one.
                if (ListenerRegistry.entries.contains(serial)) {
                    activity.finish()
                } else {
                    val siteDeviceModel = RepositoryManager.getInstance().getSiteDeviceInfo(
                        activity.deviceModel!!.siteId,
                        device.serial
                    )
                    // When the repository has no such device for the site, nothing happens.
                    if (siteDeviceModel != null) {
                        DeviceDetailActivity.launch(
                            activity,
                            siteDeviceModel,
                            false,
                            false,
                            null,
                            false,
                            false
                        )
                    }
                }
            }
            else -> {
                // The value must be a String for every id other than 0.
                val path = value as String
                val model = activity.deviceModel!!
                // The same query type goes with whichever image is finally shown, resource or
                // bitmap.
                val typeName = DeviceTypeUtils.getDeviceImageQueryType(
                    model.deviceType,
                    model.virtualModel,
                    model.deviceCategory
                )
                // An empty path skips the asset lookup entirely and shows the category icon.
                if (path.isEmpty()) {
                    val iconRes = DeviceTypeUtils.getCategoryIcon40(
                        model.deviceCategory,
                        model.deviceSubType
                    )
                    activity.ivRemarkIcon!!.setImageResource(iconRes)
                    ImageLoadUtils.showDeviceIcon(iconRes, activity.ivRemarkIcon!!, typeName)
                } else {
                    var bitmap: Bitmap? = null
                    // If opening or decoding fails, bitmap stays null, and decodeStream also
                    // returns null for undecodable data. A null bitmap then falls back to the
                    // category icon resource.
                    try {
                        // The path is resolved under flutter_assets, so "img/a.png" opens
                        // flutter_assets/img/a.png; use closes the stream whether decoding
                        // succeeds or throws.
                        bitmap = activity.assets.open("flutter_assets/$path").use { inputStream ->
                            BitmapFactory.decodeStream(inputStream)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    if (bitmap == null) {
                        val iconRes = DeviceTypeUtils.getCategoryIcon40(
                            model.deviceCategory,
                            model.deviceSubType
                        )
                        activity.ivRemarkIcon!!.setImageResource(iconRes)
                        ImageLoadUtils.showDeviceIcon(iconRes, activity.ivRemarkIcon!!, typeName)
                    } else {
                        activity.ivRemarkIcon!!.setImageBitmap(bitmap)
                        ImageLoadUtils.showDeviceIconWithDefault(
                            bitmap,
                            activity.ivRemarkIcon!!,
                            typeName
                        )
                    }
                }
            }
        }
        // Every branch ends here; callers get nothing back.
        return null
    }
}
