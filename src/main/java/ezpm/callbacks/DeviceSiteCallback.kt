package ezpm.callbacks

import android.app.Activity
import hik.business.os.convergence.app.UniversalRouterHandler
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SiteModel

/**
 * The constructor is private so callbackType only comes from the public constructor: 1 for an
 * Activity.
 */
class DeviceSiteCallback private constructor(
    val arg1: Any?,
    val arg2: Boolean,
    val callbackType: Int
) : (Any?, Any?) -> Any? {
    
    constructor(activity: Activity, isMiniDevice: Boolean) 
        : this(activity, isMiniDevice, 1)

    // The (Boolean, ModalWideNavigationRailState) constructor, which selected kind 0 only, went with kind 0.

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (callbackType) {
            // kind 0: Compose material3 WideNavigationRail's own lambda, merged here by R8; nothing in the program builds it.
            else -> {
                val activity = arg1 as Activity
                val isMiniDevice = arg2
                val siteDeviceModel = p1 as SiteDeviceModel
                val siteModel = p2 as SiteModel
                // Throws ClassCastException unless the Activity is a FragmentActivity.
                UniversalRouterHandler.openDeviceByType(
                    activity as androidx.fragment.app.FragmentActivity,
                    siteDeviceModel,
                    siteModel,
                    isMiniDevice
                )
                Unit
            }
        }
    }
}
