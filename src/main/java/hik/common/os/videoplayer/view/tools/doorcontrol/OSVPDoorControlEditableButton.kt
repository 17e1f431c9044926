/*
 * Toggles the door-control page for the current channel and keeps this button's visible, enabled
 * and activated flags in step with the current OSVPDoorControlControl. A click asks the control
 * whether door control is open and calls stop or start on it. The control's start, stop and list
 * reports come back through the OSVPDoorControlCallback overrides. Those overrides refresh this
 * button, and on start or stop also the title bar, and show or hide the page. onRefreshButton
 * recomputes the three flags from the play resource and the control's state.
 */
package hik.common.os.videoplayer.view.tools.doorcontrol

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.Type
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPDoorControlInfo
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.basictoolbar.OSVPBasicToolbarComp
import hik.common.os.videoplayer.view.doorcontrol.OSVPDoorControlCallback
import hik.common.os.videoplayer.view.doorcontrol.OSVPDoorControlComp
import hik.common.os.videoplayer.view.doorcontrol.OSVPDoorControlControl
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.view.tools.ITitleButtonContainer
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * 门禁
 */
class OSVPDoorControlEditableButton(private val component: BaseFragmentComp) :
    CustomEditableButton(component), OSVPDoorControlCallback {

    override val addShortcutButtonEventId: Int = 0
    override var buttonId: String = "main_live_door_control"
    override var imageRes: Int = R.drawable.ic_opt_door_control
    override var buttonActivated: Boolean = false // 门禁已被开启
    override var isVisible: Boolean = false
    override var buttonEnable: Boolean = true
    override var buttonNameRes: Int = R.string.osvp_door_control_name

    init {
        // Stores this button in callbackOnCurrent during construction, so it is set before any
        // click or refresh can happen.
        callbackOnCurrent = this
    }

    override val clickKey: Int get() {
        return 0
    }

    override val landscapeClickKey: Int get() {
        return 0
    }

    override val isVisibleInMoreButtonBar: Boolean get() {
        // In play mode 4096 the button appears in the more-button bar only in landscape. Every
        // other mode keeps the base class rule.
        return if (playMode == 4096) {
            isLandscape()
        } else {
            super.isVisibleInMoreButtonBar
        }
    }

    override fun onButtonOperationClick() {
        super.onButtonOperationClick()
        // The nullable cast gives null when there is no current control. Then the stop branch is
        // skipped and the start call is a no-op, so a click does nothing beyond the super call.
        val doorControlControl = component.curCompControl as OSVPDoorControlControl?
        if (doorControlControl?.isDoorControlOpen() == true) {
            doorControlControl.onDoorControlStop()
        } else {
            doorControlControl?.onDoorControlStart()
        }
    }

    /**
     * 根据通道判断是否显示
     */
    private fun checkVisible(): Boolean {
        // Visible only if some door in the list maps to the current resource's channel. The match
        // is a string comparison: channelNo 3 becomes "3" and must equal
        // getChannelIdByDoorControlId's result. A door with a null id is looked up as "". A null
        // list gives false.
        val doorControlComp = component as OSVPDoorControlComp? ?: return false
        val doorControlControl = component.curCompControl as OSVPDoorControlControl? ?: return false
        return doorControlComp.mDoorControlList?.any {
            component.curPlayResource?.channelNo.toString() == doorControlControl.getChannelIdByDoorControlId(it.id ?: "")
        } ?: false
    }

    override fun onDoorControlStart() {
        // Shows the page for the current resource before refreshing, the reverse of the stop path,
        // which refreshes first and hides the page last.
        component.displayPage(component.curPlayResource)
        refreshButtonAndNotifyBar()
        refreshTitleBar()
    }

    override fun onDoorControlStop() {
        refreshButtonAndNotifyBar()
        refreshTitleBar()
        component.hidePage()
    }

    override fun onGetDoorControlListStatus(list: List<IOSVPDoorControlInfo>) {
        // A new door list only refreshes this button; the title bar is left as it is.
        refreshButtonAndNotifyBar()
    }

    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        // With no resource, or without ability 18, the button is hidden and returns early.
        // buttonEnable and buttonActivated keep their previous values.
        if (playResource == null || !playResource.getAbility(18)) {
            isVisible = false
            return
        }

        val doorControlControl = component.curCompControl as OSVPDoorControlControl?
        isVisible = checkVisible()
        // Enabled only while the control reports playing, and activated only while door control is
        // open; with no control, both are false.
        buttonEnable = doorControlControl?.isPlaying() == true
        buttonActivated = doorControlControl?.isDoorControlOpen() == true
    }

    override fun onDoorOperate(outputId: String) {

    }


    override fun onModifyDoorName(info: IOSVPDoorControlInfo) {
        super.onModifyDoorName(info)
    }

    override fun onStreamChanged(@Type.FetchStream stream: Int) {
        super.onStreamChanged(stream)
    }

    override fun onPlaySuccess() {
        super.onPlaySuccess()
    }

    override fun onPlayFailure(entity: ErrorEntity?) {
        super.onPlayFailure(entity)
    }

    override fun onPlayStart() {
        super.onPlayStart()
    }

    override fun onPlayResume() {
        super.onPlayResume()
    }

    override fun onPlayPause() {
        super.onPlayPause()
    }

    override fun onPlayRetry() {
        super.onPlayRetry()
    }

    override fun onPlayStop() {
        super.onPlayStop()
    }

    override fun onPwdChanged(pwd: String) {
        super.onPwdChanged(pwd)
    }

    /**
     * 刷新抽屉栏按钮
     */
    private fun refreshBasicToolBar() {
        (component.getComponent(ComponentKey.BASIC_TOOL_BAR) as? OSVPBasicToolbarComp)?.toolbarOwner?.refreshButtons()
    }

    /**
     * title刷新
     */
    private fun refreshTitleBar() {
        (component.getComponent(ComponentKey.TITLE_ADD) as? ITitleButtonContainer)?.titleButton?.refreshButtonAndNotifyBar()
    }

}
