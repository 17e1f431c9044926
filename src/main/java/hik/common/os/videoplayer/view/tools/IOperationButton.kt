/*
 * Defines the contract each toolbar operation button keeps: its ID, activated, enabled and visible
 * state, sequence, background and icon resources, animation and status values, and view type. A
 * bar hands itself over through onAddButtonBar. refreshButton refreshes only the button, while
 * refreshButtonAndNotifyBar also updates the bar holding it.
 */
package hik.common.os.videoplayer.view.tools

import android.content.Context
import android.view.View
import androidx.annotation.CallSuper
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import hik.common.os.videoplayer.view.basictoolbar.IToolbarOwner
import hik.common.os.videoplayer.view.maintoolbar.BaseButtonAdapterDelegate

interface IOperationButton {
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
     * 按钮的背景
     */
    @get:LayoutRes
    var background: Int?

    /**
     * 设置按钮的图标
     */
    @get:DrawableRes
    var imageRes: Int

    /**
     * 设置按钮所在的工具栏 owner
     */
    @CallSuper
    fun onAddButtonBar(buttonBar: IToolbarOwner<out IOperationButton>)

    /**
     * 刷新按钮
     * 此方法不会通知上级通知栏进行刷新
     */
    fun refreshButton()

    /**
     * 刷新按钮, 并通知按钮所在的通知栏更新。
     */
    fun refreshButtonAndNotifyBar()

    /**
     * 按钮事件点击通知
     */
    fun onButtonOperationClick()

    /**
     * 部分按钮自定义动画类型
     */
    var customButtonAnimaRaw: Int

    /**
     * 部分按钮自定义按钮状态
     */
    var customButtonStatus: Int

    /**
     * 按钮视图类型
     */
    @get:CallSuper
    val buttonViewType: Int

    /**
     * 获取按钮的视图 delegate，默认为 null
     */
    @CallSuper
    fun getButtonViewDelegate(
        context: Context,
        isMore: Boolean = false,
        isLandscape: Boolean = false
    ): BaseButtonAdapterDelegate<*>? {
        // Returns no delegate unless overridden, and registerGuide below likewise does nothing by
        // default.
        return null
    }

    /**
     * 为按钮注册引导所用的 View
     */
    fun registerGuide(view: View) {}
}
