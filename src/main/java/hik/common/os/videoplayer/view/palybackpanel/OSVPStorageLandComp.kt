/*
 * Declares the pad-only landscape storage component for the play fragment. Its view and page show
 * on load and on orientation change, and it is keyed as PAD_STORAGE with its landscape display
 * tied to the main toolbar. Only the landscape side gets a fragment.
 */
package hik.common.os.videoplayer.view.palybackpanel

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.ViewDisplayType

/**
 * description：osvp平板横屏存储组件
 *
 */
open class OSVPStorageLandComp(playFragment: BasePlayFragment): BaseFragmentComp(playFragment) {

    override val displayViewOnLoad: Boolean
        get() = true

    override val displayViewOnOrientate: Boolean
        get() = true

    override val viewDisplayType: ViewDisplayType
        get() = ViewDisplayType.UNITY

    override val displayPageOnLoad: Boolean
        get() = true

    override val displayPageOnOrientate: Boolean
        get() = true

    /**
     * Landscape display is tied to the MAIN_TOOL_BAR component.
     */
    override val landDisplayDependsOnComponent: IComponentKey
        get() = ComponentKey.MAIN_TOOL_BAR

    override val key: ComponentKey
        get() = ComponentKey.PAD_STORAGE

    /**
     * Uses the plain base control, with no storage-specific logic added here.
     */
    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? {
        return BaseCompControl(playControl)
    }

    override fun createPortFragment(): IBaseCompFragment? {
        // No portrait fragment is created, on any device.
        return null
    }

    override fun createLandFragment(): IBaseCompFragment? {
        // Phones get no landscape fragment, so the component has a view only on pads.
        return if(playParam.isPad){
            OSVPStorageLandFragment()
        }else{
            null
        }
    }
}
