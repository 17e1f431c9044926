/*
 * Drives the record toggle for a video wall from whichever wall window is selected, not from the
 * component's own play resource. onRefreshButton reads the selected wall context's resource and
 * RECORD control to set the enabled and activated state. onButtonOperationClick looks up the same
 * pair, asks the resource for a runtime permission, and on grant the companion handler starts or
 * stops recording and then refreshes the button and bar. Both methods call
 * selectedVideoWallContext each time, so the state follows the current selection.
 */
package hik.common.os.videoplayer.view.tools.record.videowall

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.record.OSVPRecordComp
import hik.common.os.videoplayer.view.record.OSVPRecordControl
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.view.videowall.selectedVideoWallContext
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class OSVPVideoWallRecordEditableButton(private val component: BaseViewComp) :
    CustomEditableButton(component) {

    override var buttonId: String = "main_live_record"

    override var imageRes: Int = R.drawable.osvp_ic_opt_record_off

    override var buttonNameRes: Int = R.string.kOSCVGRecord

    override var buttonEnable: Boolean = false

    override var buttonActivated: Boolean = false

    override var isVisible: Boolean = true

    override val clickKey: Int
        get() = 0

    override val landscapeClickKey: Int
        get() = 0

    override val addShortcutButtonEventId: Int
        get() = 0

    /**
     * Shown only in the shortcut bar, never in the more bar.
     */
    override val isVisibleInMoreButtonBar: Boolean get() = false

    override val isVisibleInShortcutButtonBar: Boolean get() = true

    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        val wallBundle = component.selectedVideoWallContext()
        // The wall context's resource wins, and the caller's playResource is only a fallback.
        val resource: IOSVPPlayResource? = wallBundle.resource ?: playResource
        val recordControl = wallBundle.compControl(ComponentKey.RECORD) as? OSVPRecordControl
        // A missing control counts as not recording, so the button is not activated.
        val isRecording = recordControl?.isRecording == true
        buttonActivated = isRecording
        // Every condition must hold, or the button is disabled: a resource, permission code 8,
        // ability 9, a record control and playStatus equal to 2.
        buttonEnable = resource != null &&
                resource.getPermission(8) &&
                resource.getAbility(9) &&
                recordControl != null &&
                recordControl.playStatus == 2
        isVisible = true
    }

    override fun onButtonOperationClick() {
        super.onButtonOperationClick()
        val wallBundle = component.selectedVideoWallContext()
        // Unlike refresh, there is no fallback to another resource here, so a click does nothing
        // without a wall resource.
        val resource = wallBundle.resource ?: return
        val recordControl = wallBundle.compControl(ComponentKey.RECORD) as? OSVPRecordControl ?: return
        resource.checkRuntimePermission(5) { granted ->
            handleRecordClick(recordControl, this, granted)
        }
    }

    companion object {
        private fun handleRecordClick(
            control: OSVPRecordControl,
            button: OSVPVideoWallRecordEditableButton,
            granted: Boolean
        ) {
            // A denied permission leaves recording and the button unchanged.
            if (!granted) return
            if (control.isRecording) {
                control.stopRecord(true)
            } else {
                // The old record files are cleared only when the component is an OSVPRecordComp.
                // Otherwise the cast yields null and recording still starts.
                val recordComp = button.component as? OSVPRecordComp
                recordComp?.recordFiles?.clear()
                control.startRecord()
            }
            // Runs after both branches so the button re-reads isRecording.
            button.refreshButtonAndNotifyBar()
        }
    }
}
