/*
 * Base for small title-bar buttons that keeps two optional control callbacks registered as the
 * component's controls change: one on every control, one only on the current control. Each setter
 * moves its callback from the old value to the new one, and the listener added in init repeats
 * that work when controls are added, removed or switched. Refreshing reads the component's current
 * play resource and window mode, and the attached bar is notified only after onAddTitleBar has
 * stored it.
 */
package hik.common.os.videoplayer.view.tools

import android.view.View

import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseCompControlCallback
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.titlebar.ITitleBarOwner
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 *  标题栏小按钮抽象模板
 *
 *  @param component 组件View，用于获取是否横屏的状态、监听UI状态的变化
 */
abstract class TitleButton(private val component: BaseViewComp) : ITitleButton {
    /**
     *  监听所有拍档的回调
     */
    var callbackOnAll: BaseCompControlCallback? = null
        set(value) {
            // The equality check stops a re-assignment of the same callback from registering it
            // twice; the old value is unregistered from every current control before the new one
            // is registered.
            if (field != value) {
                field?.let {old ->
                    component.getAllCompControl<BaseCompControl>().forEach {
                        it.unregisterCallback(old)
                    }
                }
                field = value
                value?.let { new ->
                    component.getAllCompControl<BaseCompControl>().forEach {
                        it.registerCallback(new)
                    }
                }
            }
        }

    /**
     *  监听当前拍档的回调
     */
    var callbackOnCurrent: BaseCompControlCallback? = null
        set(value) {
            // Only the control that is current at assignment time is touched; later switches are
            // handled by onCurrentControllerChange.
            if (field != value) {
                field?.let {old ->
                    component.curCompControl?.unregisterCallback(old)
                }
                field = value
                value?.let { new ->
                    component.curCompControl?.registerCallback(new)
                }
            }
        }

    init {
        // 拍档切换或增减时注册回调
        component.addControllerChangeListener(object : BaseViewComp.ControlChangeListener<BaseCompControl> {
            // Controls added later pick up callbackOnAll here, so it does not matter whether the
            // callback was set before or after they were added.
            override fun onControllerAdd(controller: BaseCompControl) {
                callbackOnAll?.let {
                    controller.registerCallback(it)
                }
            }

            override fun onControllerRemove(controller: BaseCompControl) {
                callbackOnAll?.let {
                    controller.unregisterCallback(it)
                }
            }

            // Moves the current-control callback from the old control to the new one; either side
            // may be null and is then skipped.
            override fun onCurrentControllerChange(
                old: BaseCompControl?,
                control: BaseCompControl?
            ) {
                callbackOnCurrent?.let {
                    old?.unregisterCallback(it)
                    control?.registerCallback(it)
                }
            }
        })
    }

    /** 是否横屏*/
    val isLandscape: Boolean
        get() = OSVPScreenUtils.isLandscape(component.fragment.context)

    /** 播放类型*/
    val playMode: Int?
        get() = component.playMode

    /** 竖屏下按钮点击事件的 key*/
    abstract val clickKey: Int

    /** 横屏下按钮点击事件的 key*/
    abstract val landscapeClickKey: Int

    override fun refreshButton() {
        onRefreshButton(component.curPlayResource, component.windowMode)
    }

    /** buttonBar不为空才刷新,为空代表按钮未展示在标题栏上*/
    override fun refreshButtonAndNotifyBar() {
        refreshButton()
        buttonBar?.notifyRefreshTitleButtonBar()
    }

    /** 按钮依附的 title bar，添加到 buttonBar 才赋值*/
    var buttonBar: ITitleBarOwner<out ITitleButton>? = null

    /** 更新 UI 展示*/
    abstract fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode)

    override fun onAddTitleBar(buttonBar: ITitleBarOwner<out ITitleButton>) {
        this.buttonBar = buttonBar
    }

    /** 横竖屏的点击事件收归到此处*/
    override fun onButtonOperationClick(view: View?) {
        if (isLandscape) landscapeClickKey else clickKey
    }
}
