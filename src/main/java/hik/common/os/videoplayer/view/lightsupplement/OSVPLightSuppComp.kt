/*
 * Ties the light-supplement feature into the player's fragment component framework. It registers
 * under the LIGHT_SUPPLEMENT key, supplies separate portrait and landscape setting pages, and
 * builds a new editable button around itself each time one is requested. Subclasses must implement
 * createControl and return the OSVPLightSuppControl that carries out the actual device calls, or
 * null.
 */
package hik.common.os.videoplayer.view.lightsupplement

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.tools.IEditableButtonContainer
import hik.common.os.videoplayer.view.tools.lightsupplement.OSVPLightSuppEditableButton

/**
 * 补光的组件
 */
abstract class OSVPLightSuppComp(fragment: BasePlayFragment) :
    BaseFragmentComp(fragment), IEditableButtonContainer {

    override val key: IComponentKey = ComponentKey.LIGHT_SUPPLEMENT
    /**
     * All four display flags are false, so neither the setting page nor the view is requested when
     * the component loads or the screen rotates.
     */
    override val displayPageOnLoad: Boolean = false
    override val displayPageOnOrientate: Boolean = false
    override val displayViewOnLoad: Boolean = false
    override val displayViewOnOrientate: Boolean = false
    override val viewDisplayType = ViewDisplayType.MULTIPLE

    /**
     * 竖屏界面
     */
    override fun createPortFragment(): IBaseCompFragment = OSVPLightSuppSettingPortFragment()
    /**
     * 横屏界面
     */
    override fun createLandFragment(): IBaseCompFragment = OSVPLightSuppSettingLandFragment()

    /**
     * 创建控制类
     * 需要自己实现实际的控制
     */
    abstract override fun createControl(playControl: OSVPBasePlayControl): OSVPLightSuppControl?

    /**
     * 可编辑按钮
     */
    override val editableButton get() = OSVPLightSuppEditableButton(this)
}
