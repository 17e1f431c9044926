/*
 * Relays state events from the PTZ, walkie, alarm output and door control sub-components to the
 * basic toolbar. onLoad registers this control as a callback on each of those components' current
 * controls, and onDetach removes it again. Most handled events first ask the toolbar owner to
 * refresh its buttons, then pass the same event to every registered callback that implements the
 * matching interface. PTZ success and failure only defer to the base class, and the door and
 * output list events are ignored.
 */
package hik.common.os.videoplayer.view.basictoolbar

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPDoorControlInfo
import hik.common.os.videoplayer.view.alarmoutput.OSVPAlarmOutputControlCallback
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.doorcontrol.OSVPDoorControlCallback
import hik.common.os.videoplayer.view.ptz.OSVPPtzControlCallback
import hik.common.os.videoplayer.view.shout.OSVPShoutControlCallback
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControlCallback

class OSVPBasicToolBarControl(playController: OSVPBasePlayControl)
    : BaseCompControl(playController), OSVPPtzControlCallback,
    OSVPWalkieControlCallback, OSVPAlarmOutputControlCallback, OSVPDoorControlCallback, OSVPShoutControlCallback {

    var isOnSpecialMode = false

    /**
     * If the toolbar component or its owner is missing, the refresh is silently skipped. A
     * non-null component of another type would throw ClassCastException because the cast is not a
     * safe cast.
     */
    private fun refreshButton() {
        val basicToolbar = component?.getComponent(ComponentKey.BASIC_TOOL_BAR) as OSVPBasicToolbarComp?
        basicToolbar?.toolbarOwner?.refreshButtons()
    }

    /**
     * Only refreshes the buttons; unlike start and stop, this failure is not forwarded to
     * callbacks.
     */
    override fun onAlarmOutSetFailed() {
        refreshButton()
    }

    override fun onAlarmOutSetStart() {
        refreshButton()
        // The safe cast skips any registered callback that does not implement the alarm output
        // interface, so listeners of other kinds never receive this event.
        callbacks.forEach {
                (it as? OSVPAlarmOutputControlCallback)?.onAlarmOutSetStart()
        }
    }

    override fun onAlarmOutSetStop() {
        refreshButton()
        callbacks.forEach {
                (it as? OSVPAlarmOutputControlCallback)?.onAlarmOutSetStop()
        }
    }

    /**
     * Unregisters from the same four component controls used in onLoad before the base detach
     * runs. Components or controls that are absent by then are skipped by the null-safe chain.
     */
    override fun onDetach() {
        (component?.getComponent(ComponentKey.PTZ) as BaseFragmentComp?)?.curCompControl?.unregisterCallback(
            this
        )
        (component?.getComponent(ComponentKey.WALKIE) as BaseFragmentComp?)?.curCompControl?.unregisterCallback(
            this
        )
        (component?.getComponent(ComponentKey.ALARM_OUTPUT) as BaseFragmentComp?)?.curCompControl?.unregisterCallback(
            this
        )
        (component?.getComponent(ComponentKey.DOOR_CONTROL) as BaseFragmentComp?)?.curCompControl?.unregisterCallback(
            this
        )
        super.onDetach()
    }

    /**
     * Shout events follow the same pattern: refresh first, then forward only to
     * OSVPShoutControlCallback listeners.
     */
    override fun onDismissRoomSuccess() {
        refreshButton()
        callbacks.forEach {
            (it as? OSVPShoutControlCallback)?.onDismissRoomSuccess()
        }
    }

    override fun onDoorControlStart() {
        refreshButton()
        callbacks.forEach {
            (it as? OSVPDoorControlCallback)?.onDoorControlStart()
        }
    }

    override fun onDoorControlStop() {
        refreshButton()
        callbacks.forEach {
            (it as? OSVPDoorControlCallback)?.onDoorControlStop()
        }
    }

    /**
     * These door and output handlers are empty, so these events neither refresh the toolbar nor
     * reach callbacks.
     */
    override fun onDoorOperate(outputId: String) {
    }

    override fun onGetDoorControlListStatus(list: List<IOSVPDoorControlInfo>) {
    }

    override fun onGetOutputListStatus() {
    }

    override fun onHangUpSuccess() {
        refreshButton()
        callbacks.forEach {
            (it as? OSVPShoutControlCallback)?.onHangUpSuccess()
        }
    }

    /**
     * Intercom failure, stop and success each refresh the buttons and are forwarded only to walkie
     * callbacks.
     */
    override fun onIntercomFailed() {
        refreshButton()
        callbacks.forEach {
            (it as? OSVPWalkieControlCallback)?.onIntercomFailed()
        }
    }

    override fun onIntercomStop() {
        refreshButton()
        callbacks.forEach {
            (it as? OSVPWalkieControlCallback)?.onIntercomStop()
        }
    }

    override fun onIntercomSuccess() {
        refreshButton()
        callbacks.forEach {
            (it as? OSVPWalkieControlCallback)?.onIntercomSuccess()
        }
    }

    override fun onCreateRTCCallSuccess() {
        refreshButton()
        callbacks.forEach {
            (it as? OSVPShoutControlCallback)?.onCreateRTCCallSuccess()
        }
    }
    override fun onCreateRTCCallFailed() {
        refreshButton()
        callbacks.forEach {
            (it as? OSVPShoutControlCallback)?.onCreateRTCCallFailed()
        }
    }

    /**
     * Registers after the base load. If a sub-component or its current control is null at this
     * moment, events from that source never reach the toolbar, because registration is not
     * retried.
     */
    override fun onLoad() {
        super.onLoad()
        (component?.getComponent(ComponentKey.PTZ) as BaseFragmentComp?)?.curCompControl?.registerCallback(
            this
        )
        (component?.getComponent(ComponentKey.WALKIE) as BaseFragmentComp?)?.curCompControl?.registerCallback(
            this
        )
        (component?.getComponent(ComponentKey.ALARM_OUTPUT) as BaseFragmentComp?)?.curCompControl?.registerCallback(
            this
        )
        (component?.getComponent(ComponentKey.DOOR_CONTROL) as BaseFragmentComp?)?.curCompControl?.registerCallback(
            this
        )
    }

    override fun onOutputOperate(outputId: String, isOn: Boolean) {
    }

    /**
     * No refresh happens here; PTZ failure and success just use the base implementation.
     */
    override fun onPtzSetFailed(type: Int, errorCode: Int, data: Any?) {
        super.onPtzSetFailed(type, errorCode, data)
    }

    /**
     * PTZ start and stop refresh the buttons and are forwarded only to PTZ callbacks.
     */
    override fun onPtzSetStart() {
        refreshButton()
        callbacks.forEach {
            (it as? OSVPPtzControlCallback)?.onPtzSetStart()
        }
    }

    override fun onPtzSetStop() {
        refreshButton()
        callbacks.forEach {
            (it as? OSVPPtzControlCallback)?.onPtzSetStop()
        }
    }

    override fun onPtzSetSuccess(type: Int, param: Int) {
        super.onPtzSetSuccess(type, param)
    }

    /**
     * Output list errors are ignored.
     */
    override fun updateOutputListStatus(error: ErrorEntity) {
    }

}
