/*
 * Base for door-lock view components, displayed with the UNITY type, shown as soon as it is built
 * and kept shown across orientation changes.
 */
package hik.common.os.videoplayer.view.tools.lock

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.ViewDisplayType

/**
 * 门锁视图组件基类
 *
 * @see OSVPDoorLock1Comp
 * @see OSVPDoorLock2Comp
 */
abstract class BaseDoorLockComp(fragment: BasePlayFragment) : BaseViewComp(fragment) {

    override val viewDisplayType: ViewDisplayType
        get() = ViewDisplayType.UNITY

    /**
     * 组件是否在构建后直接显示
     */
    override val displayViewOnLoad: Boolean
        get() = true

    /**
     * 组件是否在横竖屏切换时是否显示
     */
    override val displayViewOnOrientate: Boolean
        get() = true

    /**
     * The return type is narrowed, so each subclass must build an OSVPLockControl, or return null,
     * instead of any other BaseCompControl.
     */
    abstract override fun createControl(playControl: OSVPBasePlayControl): OSVPLockControl?
}
