/*
 * Base for toolbar operation buttons tied to one BaseViewComp; it reads the play mode, current
 * resource and window mode from that component and leaves drawing to subclasses through
 * onRefreshButton. Callbacks set on callbackOnAll or callbackOnCurrent stay registered on the
 * component's controls through the property setters and a controller-change listener added at
 * construction, so they follow controls added, removed or switched later. A request-loading flag
 * blocks clicks and, through applyRequestLoadingUi, shows a loading icon; changing it refreshes
 * the button and asks the owning bar to redraw.
 */
package hik.common.os.videoplayer.view.tools

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.OSVPScreenUtils
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseCompControlCallback
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.basictoolbar.IToolbarOwner
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

abstract class OperationButton(private val component: BaseViewComp) : IOperationButton {

    var buttonBar: IToolbarOwner<out IOperationButton>? = null
    override var customButtonStatus: Int = 0
    override var customButtonAnimaRaw: Int = 0
    override var background: Int? = null
    var isRequestLoading = false
        private set
    val playMode: Int?
        get() = component.playMode

    /**
     * The getter ignores the backing field and recomputes the number from the current playMode and
     * buttonId on every read, so it follows mode changes on the component.
     */
    override var buttonSequenceId: Int = 0
        get() = OSVPButtonSequence.getOperateBtnSequenceId(playMode, buttonId)

    override val buttonViewType: Int = 1

    var callbackOnAll: BaseCompControlCallback? = null
        set(value) {
            // The old callback is removed from every existing control before the new one is added,
            // so a control never holds both; assigning the same instance again is skipped.
            if (field != value) {
                field?.let {
                    for (compControl in component.getAllCompControl<BaseCompControl>()) {
                        compControl.unregisterCallback(it)
                    }
                }
                field = value

                field?.let {
                    for (compControl in component.getAllCompControl<BaseCompControl>()) {
                        compControl.registerCallback(it)
                    }
                }
            }
        }

    var callbackOnCurrent: BaseCompControlCallback? = null
        set(value) {
            if (field != value) {
                // Only the current control holds this callback; the listener in init moves it when
                // the current control changes.
                field?.let { component.curCompControl?.unregisterCallback(it) }
                field = value
                field?.let { component.curCompControl?.registerCallback(it) }
            }
        }

    fun isLandscape(): Boolean {
        return OSVPScreenUtils.isLandscape(component.fragment.context)
    }

    init {
        component.addControllerChangeListener(object : BaseViewComp.ControlChangeListener<BaseCompControl> {
            override fun onControllerAdd(controller: BaseCompControl) {
                callbackOnAll?.let { controller.registerCallback(it) }
            }

            override fun onControllerRemove(controller: BaseCompControl) {
                callbackOnAll?.let { controller.unregisterCallback(it) }
            }

            override fun onCurrentControllerChange(old: BaseCompControl?, new: BaseCompControl?) {
                callbackOnCurrent?.let {
                    old?.unregisterCallback(it)
                    new?.registerCallback(it)
                }
            }
        })
    }

    fun updateRequestLoadingState(loading: Boolean, refreshUi: Boolean = true) {
        // An unchanged state returns early, so repeated calls cause no extra refreshes.
        if (isRequestLoading == loading) {
            return
        }
        isRequestLoading = loading
        if (refreshUi) {
            refreshButtonAndNotifyBar()
        }
    }

    /**
     * 请求加载中时显示加载图标并禁用按钮，返回是否加载中
     */
    fun applyRequestLoadingUi(defaultImageRes: Int): Boolean {
        if (isRequestLoading) {
            imageRes = R.drawable.osvp_access_loading_icon
            customButtonStatus = OperationButtonLoadingStatus.LOCAL_LOADING
            // The else branch leaves buttonEnable untouched, so the subclass must re-enable the
            // button after loading ends.
            buttonEnable = false
        } else {
            imageRes = defaultImageRes
            customButtonStatus = 0
        }
        return isRequestLoading
    }

    override fun onAddButtonBar(buttonBar: IToolbarOwner<out IOperationButton>) {
        this.buttonBar = buttonBar
    }

    override fun onButtonOperationClick() {
        // Clicks are ignored while a request is loading.
        if (isRequestLoading) {
            return
        }
        if (isLandscape()) {
            landscapeClickKey
        } else {
            clickKey
        }
    }

    abstract val clickKey: Int

    abstract val landscapeClickKey: Int

    abstract fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode)

    /**
     * 刷新bar按钮
     */
    override fun refreshButton() {
        onRefreshButton(component.curPlayResource, component.windowMode)
    }

    /**
     * 刷新单个bar按钮，并通知bar刷新适配器
     */
    override fun refreshButtonAndNotifyBar() {
        refreshButton()
        buttonBar?.notifyRefreshCustomButtonBar()
    }


}
