/*
 * Has no view on load or orientation change and no control, since createControl returns null; it
 * exists for its detach hook. On detach it runs super first and then asks the fragment's component
 * manager to stop all intercom. This happens only when that manager is an OSVPAccessCompManager;
 * with any other manager, detach does nothing more.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.ViewDisplayType

// 门禁对讲停止组件 -- 在组件 detach 时结束所有正在进行的对讲
class OSVPAccessIntercomLifecycleComp(fragment: BasePlayFragment) : BaseViewComp(fragment) {

    override val key: IComponentKey = OSVPAccessIntercomLifecycleKey

    override val displayViewOnLoad: Boolean = false

    override val displayViewOnOrientate: Boolean = false

    override val viewDisplayType: ViewDisplayType = ViewDisplayType.UNITY

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? {
        return null
    }

    override fun onDetach() {
        super.onDetach()
        (fragment.componentManager as? OSVPAccessCompManager)?.stopAllIntercom()
    }

}
