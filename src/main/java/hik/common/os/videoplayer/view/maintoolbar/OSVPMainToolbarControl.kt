/*
 * Relays events between the toolbar and its PTZ, walkie, alarm-output and door-control components.
 * onLoad registers this control as a callback on each component's current control, and onDetach
 * removes it before the base teardown. Start, stop and failure events are passed on to this
 * control's own callbacks, but only to listeners that implement the matching interface. Several
 * other events just run the interface defaults. PTZ start and stop also switch isOnSpecialMode,
 * which outside code can read.
 */
package hik.common.os.videoplayer.view.maintoolbar

import hik.common.os.videoplayer.view.base.IBaseViewComp
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.callback.IOSVPPlayCallback
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPDoorControlInfo
import hik.common.os.videoplayer.view.alarmoutput.OSVPAlarmOutputComp
import hik.common.os.videoplayer.view.alarmoutput.OSVPAlarmOutputControlCallback
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.doorcontrol.OSVPDoorControlCallback
import hik.common.os.videoplayer.view.doorcontrol.OSVPDoorControlComp
import hik.common.os.videoplayer.view.more.OSVPMoreControl
import hik.common.os.videoplayer.view.ptz.OSVPPtzComp
import hik.common.os.videoplayer.view.ptz.OSVPPtzControlCallback
import hik.common.os.videoplayer.view.tools.IOperationButton
import hik.common.os.videoplayer.view.walkie.OSVPWalkieComp
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControlCallback

class OSVPMainToolbarControl(playControl: IOSVPPlayControl) : BaseCompControl(playControl),
    OSVPMainToolbarControlCallback, OSVPPtzControlCallback, OSVPWalkieControlCallback,
    OSVPAlarmOutputControlCallback, OSVPDoorControlCallback {


    /**
     * 是否金处于云台方向控制状态
     */
    var isOnSpecialMode = false

    init {
        // Gives the base control this instance as its internal callback during construction,
        // before any lifecycle method can run.
        internalCallback = this
    }

    override fun onLoad() {
        super.onLoad()
        // Each lookup is null-safe, so a missing component or a null curCompControl skips that
        // registration. An object stored under the key whose type differs from the cast throws
        // ClassCastException, and the same holds for all four keys.
        component?.getComponent<IBaseViewComp>(ComponentKey.PTZ)?.run {
            (this as OSVPPtzComp).curCompControl?.registerCallback(this@OSVPMainToolbarControl)
        }

        component?.getComponent<IBaseViewComp>(ComponentKey.WALKIE)?.run {
            (this as OSVPWalkieComp).curCompControl?.registerCallback(this@OSVPMainToolbarControl)
        }

        component?.getComponent<IBaseViewComp>(ComponentKey.ALARM_OUTPUT)?.run {
            (this as OSVPAlarmOutputComp).curCompControl?.registerCallback(
                this@OSVPMainToolbarControl
            )
        }
        component?.getComponent<IBaseViewComp>(ComponentKey.DOOR_CONTROL)?.run {
            (this as OSVPDoorControlComp).curCompControl?.registerCallback(
                this@OSVPMainToolbarControl
            )
        }
    }

    override fun onDetach() {
        // Matches onLoad key for key, so no component keeps this control as a callback after
        // detach; super.onDetach is called last.
        component?.getComponent<IBaseViewComp>(ComponentKey.PTZ)?.run {
            (this as OSVPPtzComp).curCompControl?.unregisterCallback(this@OSVPMainToolbarControl)
        }

        component?.getComponent<IBaseViewComp>(ComponentKey.WALKIE)?.run {
            (this as OSVPWalkieComp).curCompControl?.unregisterCallback(this@OSVPMainToolbarControl)
        }

        component?.getComponent<IBaseViewComp>(ComponentKey.ALARM_OUTPUT)?.run {
            (this as OSVPAlarmOutputComp).curCompControl?.unregisterCallback(
                this@OSVPMainToolbarControl
            )
        }
        component?.getComponent<IBaseViewComp>(ComponentKey.DOOR_CONTROL)?.run {
            (this as OSVPDoorControlComp).curCompControl?.unregisterCallback(
                this@OSVPMainToolbarControl
            )
        }
        super.onDetach()
    }

    override fun onModifyDoorName(info: IOSVPDoorControlInfo) {
        // Only runs the door-control interface default; the rename is not passed on to this
        // control's callbacks.
        super<OSVPDoorControlCallback>.onModifyDoorName(info)
    }

    private fun enableSpecialMode() {
        isOnSpecialMode = true
    }

    private fun disableSpecialMode() {
        isOnSpecialMode = false
    }

    /**
     * 横屏更多按钮dialog是否显示
     * @return true 更多按钮dialog显示，false 更多按钮dialog未显示
     */
    fun isLandscapeMoreButtonDialogDisplay(): Boolean {
        // The nullable cast makes a missing MORE_BUTTONS control give false, but a control of
        // another type would still make the cast throw.
        val moreControl =
            getComponentControl(ComponentKey.MORE_BUTTONS) as OSVPMoreControl? ?: return false
        return moreControl.isMoreButtonDialogShow
    }

    override fun onPtzSetStart() {
        // The flag is set before the relay, so a listener that reads isOnSpecialMode inside
        // onPtzSetStart already sees true.
        enableSpecialMode()
        // Callbacks are filtered by type, so listeners without the PTZ interface are skipped; the
        // alarm, walkie and door relays below follow the same pattern.
        callbacks.forEach {
            if (it is OSVPPtzControlCallback) {
                it.onPtzSetStart()
            }
        }
    }

    override fun onPtzSetStop() {
        // Only the stop event clears the flag; onPtzSetFailed leaves it as it is, so the mode
        // stays on until a stop arrives.
        disableSpecialMode()
        callbacks.forEach {
            if (it is OSVPPtzControlCallback) {
                it.onPtzSetStop()
            }
        }
    }

    override fun onPtzSetFailed(op: Int, value: Int, extra: Any?) {
        // The interface default runs, then the failure is relayed to this control's callbacks.
        super<OSVPPtzControlCallback>.onPtzSetFailed(op, value, extra)
        callbacks.forEach {
            if (it is OSVPPtzControlCallback) {
                it.onPtzSetFailed(op, value, extra)
            }
        }
    }

    override fun onPtzSetSuccess(op: Int, value: Int) {
        // Success, operation and view-refresh events only run the PTZ interface defaults and are
        // not relayed to this control's callbacks.
        super<OSVPPtzControlCallback>.onPtzSetSuccess(op, value)
    }

    override fun onPtzOperation(op: Int, isFocus: Boolean) {
        super<OSVPPtzControlCallback>.onPtzOperation(op, isFocus)
    }

    override fun onPtzOperationViewRefresh() {
        super<OSVPPtzControlCallback>.onPtzOperationViewRefresh()
    }

    override fun onOutputOperate(outputId: String, isOn: Boolean) {
    }

    override fun onOutputOperateStart(outputId: String) {
        // Output start and end only use the alarm-output interface defaults; the set start, stop
        // and failure events below are the alarm events that do reach the callbacks.
        super<OSVPAlarmOutputControlCallback>.onOutputOperateStart(outputId)
    }

    override fun onAlarmOutSetStart() {
        callbacks.forEach {
            if (it is OSVPAlarmOutputControlCallback) {
                it.onAlarmOutSetStart()
            }
        }
    }

    override fun onAlarmOutSetStop() {
        callbacks.forEach {
            if (it is OSVPAlarmOutputControlCallback) {
                it.onAlarmOutSetStop()
            }
        }
    }

    override fun onAlarmOutSetFailed() {
        callbacks.forEach {
            if (it is OSVPAlarmOutputControlCallback) {
                it.onAlarmOutSetFailed()
            }
        }
    }

    override fun onOutputOperateEnd(outputId: String) {
        super<OSVPAlarmOutputControlCallback>.onOutputOperateEnd(outputId)
    }

    override fun onIntercomStarting() {
        // Intercom starting is handled only by the interface default, while success, stop and
        // failure are relayed.
        super<OSVPWalkieControlCallback>.onIntercomStarting()
    }

    override fun onIntercomSuccess() {
        callbacks.forEach {
            if (it is OSVPWalkieControlCallback) {
                it.onIntercomSuccess()
            }
        }
    }

    override fun onIntercomStop() {
        callbacks.forEach {
            if (it is OSVPWalkieControlCallback) {
                it.onIntercomStop()
            }
        }
    }

    override fun onIntercomFailed() {
        callbacks.forEach {
            if (it is OSVPWalkieControlCallback) {
                it.onIntercomFailed()
            }
        }
    }

    override fun onButtonAdjusted(buttonList: List<IOperationButton>) {
        super<OSVPMainToolbarControlCallback>.onButtonAdjusted(buttonList)
    }

    override fun onGetDoorControlListStatus(list: List<IOSVPDoorControlInfo>) {
    }

    override fun updateOutputListStatus(error: ErrorEntity) {
    }

    override fun onGetOutputListStatus() {
    }

    /**
     * Door start and stop are relayed to door-control listeners but, unlike PTZ, leave
     * isOnSpecialMode untouched.
     */
    override fun onDoorControlStart() {
        callbacks.forEach {
            if (it is OSVPDoorControlCallback) {
                it.onDoorControlStart()
            }
        }
    }

    override fun onDoorOperate(outputId: String) {
    }

    override fun onDoorControlStop() {
        callbacks.forEach {
            if (it is OSVPDoorControlCallback) {
                it.onDoorControlStop()
            }
        }
    }
}
