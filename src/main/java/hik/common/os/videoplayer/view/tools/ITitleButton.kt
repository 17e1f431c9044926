/*
 * Defines the title bar counterpart of an operation button: the same ID, activated, enabled,
 * sequence, visible and icon state, plus a click callback whose view defaults to null.
 */
package hik.common.os.videoplayer.view.tools

import android.view.View
import androidx.annotation.DrawableRes
import hik.common.os.videoplayer.view.titlebar.ITitleBarOwner

interface ITitleButton  {

    /**
     * 按钮唯一ID标示
     */
    var buttonId: String

    /**
     * 按钮激活
     */
    var buttonActivated: Boolean

    /**
     * 按钮使能
     */
    var buttonEnable: Boolean

    /**
     * 按钮在工具栏上的顺序
     * <=0 即不在工具栏上
     */
    var buttonSequenceId: Int

    /**
     * 按钮可见
     */
    var isVisible: Boolean

    /**
     * 设置按钮的图标
     */
    @get:DrawableRes
    var imageRes: Int

    /**
     * The out projection lets a title bar owner of any ITitleButton subtype be passed in.
     */
    fun onAddTitleBar(buttonBar:ITitleBarOwner<out ITitleButton>)

    /**
     * 刷新按钮
     */
    fun refreshButton()

    /**
     * 刷新按钮, 并通知按钮所在的按钮通知栏更新。
     */
    fun refreshButtonAndNotifyBar()

    /**
     * 按钮事件点击通知
     */
    fun onButtonOperationClick(view: View?=null)
}
