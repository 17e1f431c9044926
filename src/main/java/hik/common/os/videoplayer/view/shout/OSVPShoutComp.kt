/*
 * Shout component for the player fragment: it shows no view or page on load or rotation, needs no
 * control object, and supplies landscape and portrait fragments plus an editable button.
 * Subclasses build the attached view through generateWindowAttView. On call creation it registers
 * itself as the window group's scroll interceptor and notifies the button; on room dismissal it
 * unregisters and notifies the button again, so window swiping is locked only between those two
 * callbacks.
 */
package hik.common.os.videoplayer.view.shout

import android.content.Context

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.PageDisplayType
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IEditableButtonContainer
import hik.common.os.videoplayer.view.tools.shout.OSVPShoutEditableButton
import hik.common.os.videoplayer.widget.windowgroup.ScrollPlayWindowGroup

/**
 * 视频喊话组件
 */
abstract class OSVPShoutComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment),
    IEditableButtonContainer, OSVPShoutControlCallback, ScrollPlayWindowGroup.OnInterceptEvent, CalloutBuilder {
    override val key: ComponentKey = ComponentKey.SHOUT
    override val viewDisplayType: ViewDisplayType = ViewDisplayType.SINGLE
    override val pageDisplayType: PageDisplayType = PageDisplayType.BOTTOM
    override val displayViewOnLoad: Boolean = false
    override val displayViewOnOrientate: Boolean = false
    override val displayPageOnLoad: Boolean = false
    override val displayPageOnOrientate: Boolean = false

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? {
        //不需要Control
        return null
    }

    override fun createLandFragment(): IBaseCompFragment? {
        return OSVPShoutLandFragment()
    }

    override fun createPortFragment(): IBaseCompFragment? {
        return OSVPShoutPortFragment()
    }

    /**
     * Built with this component as its container; the callbacks below cast it back to
     * OSVPShoutEditableButton, which succeeds because of this initializer.
     */
    override val editableButton: ICustomEditableButton = OSVPShoutEditableButton(this)

    /**
     * Delegates to the subclass's generateWindowAttView with isLand set to true.
     */
    override fun createLandView(context: Context): WindowAttView? {
        return generateWindowAttView(context, true)
    }

    override fun onCreateRTCCallSuccess() {
        //通话已建立状态下，锁住窗口的滑动
        setScrollIntercept()
        //通知按钮对应的升级
        (editableButton as? OSVPShoutEditableButton)?.onCreateRTCCallSuccess()
    }

    /**
     * Does nothing unless the fragment's window group is a ScrollPlayWindowGroup; cleanIntercept
     * must follow, or swiping stays blocked.
     */
    fun setScrollIntercept() {
        (fragment.windowGroup as? ScrollPlayWindowGroup)?.scrollInterceptListener = this
    }

    /**
     * Setting the listener to null hands scroll decisions back to the window group.
     */
    fun cleanIntercept() {
        (fragment.windowGroup as? ScrollPlayWindowGroup)?.scrollInterceptListener = null
    }

    override fun onDismissRoomSuccess() {
        //解除窗口滑动的锁定
        cleanIntercept()
        (editableButton as? OSVPShoutEditableButton)?.onDismissRoomSuccess()
    }

    /**
     * Returns true for either direction, so every swipe is consumed while this component is the
     * registered listener.
     */
    override fun onScrollIntercept(scrollToRight: Boolean): Boolean {
        //这里直接拦住所有的滑动事件
        return true
    }

}
