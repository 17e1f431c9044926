@file:Suppress("UNCHECKED_CAST")

package ezpm.callbacks

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import unnamed.CommonUtils2
import unnamed.verticalOffset

/**
 * One callable object that serves several call sites. The constructor fixes `selector`, the `arg`
 * fields hold the captured values, and `p1` is the single per-call argument. Every selector,
 * negatives included, falls to the selector 3 branch.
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
            // kinds 0-2 and the old default: Compose material3 DatePicker / ExposedDropdownMenu / WideNavigationRail and Room AutoClosingRoomOpenHelper own lambdas, merged here by R8; nothing in the program builds them.
            else -> {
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

            // kind 5 (the old default) and its (UnbindDevicePresenter, String, Int, String, SADPDeviceModel) constructor: an add-device step written against another version of UnbindDevicePresenter / DeviceServer2 (addSadpDevice, loginDevice, which the current ones lack); nothing builds it. Kind 3 is the default now.

        }
    }
}
