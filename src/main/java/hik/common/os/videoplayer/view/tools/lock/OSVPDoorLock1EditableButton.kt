/*
 * Button for the first door lock: it sends lock index 0 to the shared unlock click, and under its
 * own id and door icon it is shown only when the play resource reports ability 15 and enabled only
 * while the component's control is playing.
 */
package hik.common.os.videoplayer.view.tools.lock

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

/**
 * 功能介绍：开门组件1 - 可编辑按钮类
 */
class OSVPDoorLock1EditableButton(component: BaseViewComp) :
    BaseDoorLockEditableButton(component) {

    override val addShortcutButtonEventId: Int
        get() = 0

    /**
     * A null resource hides the button and a missing control disables it; the window split mode is
     * not consulted.
     */
    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        isVisible = playResource?.getAbility(15) ?: false
        buttonEnable = component.curCompControl?.isPlaying() ?: false
    }

    override var buttonId: String = "main_live_door_lock_1"

    override var imageRes: Int = R.drawable.ic_opt_open_door

    override val lockIndex: Int
        get() = 0

    override val clickKey: Int
        get() = 0

    override val landscapeClickKey: Int
        get() = 0
}
