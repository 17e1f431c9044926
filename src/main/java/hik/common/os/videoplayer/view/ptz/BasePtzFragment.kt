/*
 * Base for PTZ fragments that keeps the selected tab index when a new fragment inherits state from
 * an old one.
 */
package hik.common.os.videoplayer.view.ptz

import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment

abstract class BasePtzFragment: BaseCompFragment() {

    var selectedTab = 0

    override fun onInherit(src: IBaseCompFragment) {
        super.onInherit(src)
        selectedTab = (src as BasePtzFragment).selectedTab
    }

}
