package hik.common.os.videoplayer.view.window.limit

import android.content.Context
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView

/**
 * 私有流播放限制组件
 */
open class OSVPPlayTimeLimitComp(fragment: BasePlayFragment) : BaseViewComp(fragment) {

    /**
     * 是否在加载时添加视图组件
     */
    override val displayViewOnLoad: Boolean get() = false

    /**
     * 是否在转屏时重新添加视图组件
     */
    override val displayViewOnOrientate: Boolean get() = false

    /**
     * 返回组件类型
     */
    override val viewDisplayType: ViewDisplayType get() = ViewDisplayType.MULTIPLE

    /***
     * 组件的唯一标识
     */
    override val key: IComponentKey = ComponentKey.LIMIT

    /**
     * 组件竖屏View
     */
    override fun createPortView(context: Context): WindowAttView? = OSVPPlayTimeLimitView(context)

    /**
     * 组件横屏View
     */
    override fun createLandView(context: Context): WindowAttView? = OSVPPlayTimeLimitView(context)

    /**
     * 组件的逻辑控制类
     */
    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? = OSVPPlayTimeLimitControl(playControl)
}
