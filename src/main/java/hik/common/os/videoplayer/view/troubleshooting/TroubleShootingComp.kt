/*
 * Abstract base for the trouble-shooting view component, registered under the
 * TROUBLE_SHOOTING_CONTROL key with the UNITY display type. Its view is not shown when the
 * component loads or when the screen orientation changes.
 */
package hik.common.os.videoplayer.view.troubleshooting

import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.ViewDisplayType

abstract class TroubleShootingComp(fragment: BasePlayFragment) :
    BaseViewComp(fragment) {

    override val viewDisplayType: ViewDisplayType
        get() = ViewDisplayType.UNITY

    override val displayViewOnLoad: Boolean
        get() = false

    override val displayViewOnOrientate: Boolean
        get() = false

    override val key: IComponentKey
        get() = ComponentKey.TROUBLE_SHOOTING_CONTROL
}
