/*
 * A PTZ entry button on the toolbar. A click opens or closes PTZ control through the current
 * OSVPPtzControl. As its own PTZ callback, it shows or hides the PTZ page on start and stop, then
 * refreshes itself, the basic toolbar and the title bar. Whether it is visible and enabled depends
 * on the resource's ability and permission checks, on whether the control is playing, and on the
 * play mode when no resource is present.
 */
package hik.common.os.videoplayer.view.tools.ptz

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.Type
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.callback.IOSVPPlayCallback
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.basictoolbar.OSVPBasicToolbarComp
import hik.common.os.videoplayer.view.ptz.OSVPPtzControl
import hik.common.os.videoplayer.view.ptz.OSVPPtzControlCallback
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.view.tools.ITitleButtonContainer
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * 描述：云台控制按钮
 */
class OSVPPtzEditableButton(
        private val component: BaseFragmentComp
) : CustomEditableButton(component), OSVPPtzControlCallback, IOSVPPlayCallback {

    override var buttonId: String = "main_live_ptz"

    override val clickKey: Int
        get() = 0

    override val landscapeClickKey: Int
        get() = 0

    override var imageRes: Int = R.drawable.osvp_ic_opt_ptz_barrel

    override var isVisible: Boolean = false

    override var buttonEnable: Boolean = true

    override var addShortcutButtonEventId: Int = 0

    override var buttonNameRes: Int = R.string.kOSCVGPTZ

    override var buttonActivated: Boolean = false

    init {
        // Stores this object in the inherited callbackOnCurrent; its onPtzSetStart and
        // onPtzSetStop handlers below update the page and the bars.
        callbackOnCurrent = this
    }

    override fun onButtonOperationClick() {
        super.onButtonOperationClick()
        // If curCompControl is null, the click does nothing here apart from the analytics below.
        val ptzControl = component.curCompControl as OSVPPtzControl?
        if (ptzControl != null && ptzControl.isPTZOpen()) {
            ptzControl.stopPtzControl()
        } else {
            ptzControl?.startPtzControl()
        }
        //球机入口按钮点击，预览模式下需要埋点
        if (playMode == 256) {
            VideoAnalytics.previewVerticalFunctionClick("preview_ptz_click")
        }
    }

    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        // With no resource, the button is shown but greyed out in play mode 256 and hidden
        // otherwise. In the hidden case, its enabled and activated values are left unchanged.
        if (playResource == null) {
            // 无资源时，预览模式下仍显示按钮但置灰
            if (playMode == 256) {
                isVisible = true
                buttonEnable = false
                buttonActivated = false
            } else {
                isVisible = false
            }
            return
        }
        val hasAbility = playResource.getAbility(8)
        // The button is shown only when ability 8 and permission 7 are both true. It is then
        // enabled only while the control reports playing, and activated while PTZ is open.
        if (hasAbility  && playResource.getPermission(7)){
            val ptzControl = component.curCompControl as OSVPPtzControl?
            buttonEnable = ptzControl != null && ptzControl.isPlaying()
            isVisible = true
            buttonActivated = ptzControl != null && ptzControl.isPTZOpen()
        } else{
            isVisible = false
        }
    }

    /**
     * Like the other one-line overrides below, this passes straight to the default of the named
     * interface and adds no behaviour.
     */
    override fun onPtzSetFailed(code: Int, subCode: Int, detail: Any?) {
        super<OSVPPtzControlCallback>.onPtzSetFailed(code, subCode, detail)
    }

    override fun onPtzSetStart() {
        // Shows the PTZ page for the current resource first, so the refreshes that follow read the
        // open PTZ state. For example, buttonActivated becomes true through isPTZOpen.
        component.displayPage(component.curPlayResource)
        refreshButtonAndNotifyBar()
        refreshBasicToolBar()
        refreshTitleBar()
    }

    override fun onPtzSetStop() {
        // The reverse of onPtzSetStart: hides the page, then refreshes the same three places so
        // that they drop the active state.
        component.hidePage()
        refreshButtonAndNotifyBar()
        refreshBasicToolBar()
        refreshTitleBar()
    }

    override fun onPtzSetSuccess(code: Int, subCode: Int) {
        super<OSVPPtzControlCallback>.onPtzSetSuccess(code, subCode)
    }

    override fun onPtzOperation(operation: Int, pause: Boolean) {
        super<OSVPPtzControlCallback>.onPtzOperation(operation, pause)
    }

    override fun onPtzOperationViewRefresh() {
        super<OSVPPtzControlCallback>.onPtzOperationViewRefresh()
    }

    /**
     * The play callbacks only pass through to the IOSVPPlayCallback defaults.
     */
    override fun onPlaySuccess() {
        super<IOSVPPlayCallback>.onPlaySuccess()
    }

    override fun onPlayRetry() {
        super<IOSVPPlayCallback>.onPlayRetry()
    }

    override fun onPlayFailure(entity: ErrorEntity?) {
        super<IOSVPPlayCallback>.onPlayFailure(entity)
    }

    override fun onPlayStart() {
        super<IOSVPPlayCallback>.onPlayStart()
    }

    override fun onPlayStop() {
        super<IOSVPPlayCallback>.onPlayStop()
    }

    override fun onPlayPause() {
        super<IOSVPPlayCallback>.onPlayPause()
    }

    override fun onPlayResume() {
        super<IOSVPPlayCallback>.onPlayResume()
    }

    override fun onStreamChanged(@Type.FetchStream stream: Int) {
        super<IOSVPPlayCallback>.onStreamChanged(stream)
    }

    override fun onPwdChanged(password: String) {
        super<IOSVPPlayCallback>.onPwdChanged(password)
    }

    private fun refreshBasicToolBar(){
        // The refresh is skipped when this component is missing, is not an OSVPBasicToolbarComp,
        // or has no toolbarOwner.
        val basicToolBarComp = component.getComponent(ComponentKey.BASIC_TOOL_BAR) as BaseFragmentComp?
        (basicToolBarComp as? OSVPBasicToolbarComp)?.toolbarOwner?.refreshButtons()
    }

    private fun refreshTitleBar(){
        // The refresh runs only when the title component is an ITitleButtonContainer with a
        // non-null titleButton.
        val titleComp = component.getComponent(ComponentKey.TITLE_ADD) as BaseFragmentComp?
        (titleComp as? ITitleButtonContainer)?.titleButton?.refreshButtonAndNotifyBar()
    }
}
