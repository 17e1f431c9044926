@file:Suppress("UNCHECKED_CAST")

package ezpm.callbacks

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import hik.business.os.convergence.feature.device.add.presenter.UnbindDevicePresenter
import hik.business.os.convergence.feature.device.server.DeviceServer2
import hik.business.os.convergence.model.bean.isapi.response.SessionCapabilitiesInfoBean
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import ezpm.deviceaccess.presenter.DeviceAddResponseFunction
import unnamed.CommonUtils2
import unnamed.verticalOffset

/**
 * One callable object that serves several call sites. The constructor fixes `selector`, the `arg`
 * fields hold the captured values, and `p1` is the single per-call argument. Selectors 3 and 4
 * each pick one branch. Any other value, negatives included, falls to the selector 5 branch.
 */
class SwitchLambda1(
    @JvmField val arg0: Any?,
    @JvmField val arg1: Int,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val arg4: Any?,
    @JvmField val selector: Int
) : (Any?) -> Any? {

    /**
     * Fixes `selector` to 5. The String comes before the Int here, so the call-site argument order
     * differs from the field order.
     */
    constructor(
        arg0: UnbindDevicePresenter?,
        arg2: String?,
        arg1: Int,
        arg3: String?,
        arg4: SADPDeviceModel?
    ) : this(arg0, arg1, arg2, arg3, arg4, 5)

    /**
     * Takes the Int in fourth position and rearranges the arguments into primary-constructor
     * order. Call sites must pass it in exactly this order.
     */
    constructor(
        arg0: Any?,
        arg2: Any?,
        arg3: Any?,
        arg1: Int,
        arg4: Any?,
        selector: Int
    ) : this(arg0, arg1, arg2, arg3, arg4, selector)

    override fun invoke(p1: Any?): Any? {
        // Every cast happens at invoke time, not at construction. A value of the wrong type in a
        // slot fails only when that branch actually runs.
        return when (selector) {
            // kinds 0-2 and the old default: Compose material3 DatePicker / ExposedDropdownMenu / WideNavigationRail and Room AutoClosingRoomOpenHelper own lambdas, merged here by R8; nothing in the program builds them. Kind 5 is the default now.
            3 -> {
                // These casts are to non-null types, so a null list, null constraints or a null
                // scope throws here.
                val startPlaceables = arg0 as kotlin.collections.ArrayList<Placeable>
                val endPlaceables = arg2 as kotlin.collections.ArrayList<Placeable>
                val centerPlaceables = arg3 as kotlin.collections.ArrayList<Placeable>
                val constraints = arg4 as Constraints
                val placementScope = p1 as Placeable.PlacementScope
                // `arg1` feeds the vertical position of every item in all three groups, so all
                // three groups share it.
                val mapVertical = ::verticalOffset
                with(placementScope) {
                    // start items at the left edge, end items at the right edge, the rest centered
                    startPlaceables.forEach {
                        // `placeRelative` mirrors x in right-to-left layouts, so start items end
                        // up on the right there.
                        it.placeRelative(
                            0,
                            mapVertical(arg1, 2, it)
                        )
                    }
                    endPlaceables.forEach {
                        // Gives a right-flush x. For example, maxWidth 400 and width 120 give x =
                        // 280.
                        it.placeRelative(
                            (constraints.maxWidth - it.width),
                            mapVertical(arg1, 2, it)
                        )
                    }
                    centerPlaceables.forEach {
                        it.placeRelative(
                            CommonUtils2.horizontalMap(constraints.maxWidth, 2, it),
                            mapVertical(arg1, 2, it)
                        )
                    }
                }
                // Returns Unit so that the `Any?` result of the function type is never null for
                // this branch.
                Unit
            }

            // kind 4: its body stands inline in OSVPShoutControl.createRelatedRTCCallRoom (the related-speaker lookup's success lambda); nothing builds it.

            // Kind 5, also the default branch.
            else -> {
                val unbindDevicePresenter = arg0 as UnbindDevicePresenter
                val devSerialNo = arg2 as String?
                val password = arg3 as String?
                val deviceModel = arg4 as SADPDeviceModel?
                val param = p1 as SessionCapabilitiesInfoBean
                // Only this flag decides the path. When it is set, the device is logged in as
                // "admin" with `arg1`. Otherwise it goes through `addSadpDevice`, which never
                // reads the serial number.
                if (param.isSupportOTAPDCM) {
                    // `devSerialNo!!` throws when the serial number is null, but only on this
                    // branch.
                    DeviceServer2.loginDevice(
                        devSerialNo!!,
                        arg1,
                        "admin",
                        password,
                        DeviceAddResponseFunction(
                            unbindDevicePresenter,
                            2
                        )
                    )
                } else {
                    unbindDevicePresenter.addSadpDevice(deviceModel, password)
                }
                Unit
            }

        }
    }
}
