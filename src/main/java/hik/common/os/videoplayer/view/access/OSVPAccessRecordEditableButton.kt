/*
 * Record button for the access window toolbar, whose state and clicks follow the toolbar's current
 * target (resource plus play control) instead of the component's own playback. A refresh reads the
 * target's record control to set the activated and enabled flags. A click first checks a runtime
 * permission, then toggles recording on that control and refreshes the button.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.view.base.IBaseViewComp
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.record.OSVPRecordComp
import hik.common.os.videoplayer.view.record.OSVPRecordControl
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * 门禁窗口工具栏录像按钮。
 *
 * 同时作为 [OSVPAccessRecordComp] 的可编辑按钮与操作按钮，按钮状态以门禁窗口工具栏当前目标为准。
 */
class OSVPAccessRecordEditableButton(private val component: BaseViewComp) : CustomEditableButton(component) {

    /**
     * The enabled and activated flags start false and only change in onRefreshButton.
     */
    override var buttonId: String = "main_live_record"
    override var buttonNameRes: Int = R.string.kOSCVGRecord
    override val addShortcutButtonEventId: Int = 0
    override var imageRes: Int = R.drawable.osvp_ic_opt_record_off
    override var buttonActivated: Boolean = false
    override var buttonEnable: Boolean = false
    override var isVisible: Boolean = true

    /**
     * With these two flags the button appears only in the shortcut bar.
     */
    override val isVisibleInMoreButtonBar: Boolean get() = false

    override val isVisibleInShortcutButtonBar: Boolean get() = true

    override val clickKey: Int get() = 0

    override val landscapeClickKey: Int get() = 0

    /**
     * Null when no toolbar component is registered under that key or it has no current target.
     */
    private fun accessToolbarTarget(): OSVPAccessWindowToolbarTarget? {
        return component.getComponent<OSVPAccessWindowToolbarComp>(OSVPAccessWindowToolbarKey)
            ?.currentToolbarTarget()
    }

    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        val target = accessToolbarTarget()
        // The resource falls back to playResource but the control does not; with no target the
        // control is null, so the button ends up neither activated nor enabled.
        val sourceResource = target?.resource ?: playResource
        val control = target?.playControl?.getComponentControl(ComponentKey.RECORD) as OSVPRecordControl?
        val isActivated = control?.isRecording == true
        val isEnabled = sourceResource?.run {
            getPermission(8) && getAbility(9)
        } == true && control?.playStatus == 2
        buttonActivated = isActivated
        buttonEnable = isEnabled
        isVisible = true
    }

    override fun onButtonOperationClick() {
        super.onButtonOperationClick()
        // Without a target or a record control the click does nothing beyond the base handling.
        val target = accessToolbarTarget() ?: return
        val control = target.playControl?.getComponentControl(ComponentKey.RECORD) as OSVPRecordControl? ?: return
        // 权限检查通过后切换录像状态
        target.resource.checkRuntimePermission(5) {
            if (control.isRecording) {
                control.stopRecord(true)
            } else {
                (component as? OSVPRecordComp)?.recordFiles?.clear()
                control.startRecord()
            }
            refreshButtonAndNotifyBar()
        }
    }
}
