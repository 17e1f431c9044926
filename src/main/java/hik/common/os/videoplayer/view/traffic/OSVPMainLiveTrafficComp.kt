/*
 * Configures the traffic component for live view. It has no portrait fragment, and its landscape
 * fragment shows the rate. It is shown on load, with page display times of 3 in portrait and 5 in
 * landscape, and its landscape display is tied to the main tool bar component.
 */
package hik.common.os.videoplayer.view.traffic

import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.ViewDisplayType

/**
 * 实况的流量展示组件
 */
class OSVPMainLiveTrafficComp(fragment: BasePlayFragment) : OSVPTrafficComp(fragment) {

    override val displayPageOnLoad: Boolean
        get() = false
    override val displayPageOnOrientate: Boolean
        get() = false
    override val displayViewOnOrientate: Boolean
        get() = false
    override val key: IComponentKey
        get() = ComponentKey.TRAFFIC
    override val displayViewOnLoad: Boolean
        get() = true
    override val viewDisplayType: ViewDisplayType
        get() = ViewDisplayType.MULTIPLE
    override val portPageDisplayTime: Int
        get() = 3
    override val landPageDisplayTime: Int
        get() = 5
    /**
     * Declared var, unlike the other settings, so it can be changed after construction.
     */
    override var portPageDisplayHideOnClick: Boolean = true
    override val landPageDisplayOnPageChange: Boolean = true
    /**
     * Returning null leaves portrait without a traffic fragment; only landscape gets
     * OSVPTrafficLandscapeFragment.
     */
    override fun createPortFragment(): IBaseCompFragment? {
        return null
    }

    override fun createLandFragment(): IBaseCompFragment? {
        return OSVPTrafficLandscapeFragment()
    }

    override val landDisplayDependsOnComponent: IComponentKey
        get() = ComponentKey.MAIN_TOOL_BAR
}
