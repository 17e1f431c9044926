package ezpm.callbacks

import android.app.Activity
import androidx.compose.material3.ModalWideNavigationRailState
import androidx.compose.material3.WideNavigationRailKt
import hik.business.os.convergence.app.UniversalRouterHandler
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SiteModel

/**
 * The constructor is private so callbackType only comes from the two public constructors: 1 for an
 * Activity and 0 for a sheet state.
 */
class DeviceSiteCallback private constructor(
    val arg1: Any?,
    val arg2: Boolean,
    val callbackType: Int
) : (Any?, Any?) -> Any? {
    
    constructor(activity: Activity, isMiniDevice: Boolean) 
        : this(activity, isMiniDevice, 1)

    /**
     * The sheet state is stored in arg1 and the boolean in arg2, the reverse of the parameter
     * order.
     */
    constructor(arg2: Boolean, bottomSheetState: ModalWideNavigationRailState)
        : this(bottomSheetState, arg2, 0)
    
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (callbackType) {
            0 -> {
                val bottomSheetState = arg1 as androidx.compose.material3.ModalWideNavigationRailState
                val windowSize = p1 as androidx.compose.ui.unit.IntSize
                val constraints = p2 as androidx.compose.ui.unit.Constraints
                WideNavigationRailKt.r(
                    arg2,
                    bottomSheetState,
                    windowSize,
                    constraints
                )
            }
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
