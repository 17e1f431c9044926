/*
 * Control of the title-add component that follows PTZ, walkie, alarm output and door control
 * activity so the add-camera button can be re-evaluated. onLoad registers it as a callback on the
 * current control of each of those components, and onDetach unregisters it. Callbacks marking the
 * start, stop or failure of an operation call refreshButton, which asks the title-add component's
 * titleButton to refresh and notify its bar. The remaining callbacks either fall through to the
 * interface defaults or do nothing.
 */
package hik.common.os.videoplayer.view.tools.titleadd

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.model.IOSVPDoorControlInfo
import hik.common.os.videoplayer.view.alarmoutput.OSVPAlarmOutputComp
import hik.common.os.videoplayer.view.alarmoutput.OSVPAlarmOutputControlCallback
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.doorcontrol.OSVPDoorControlCallback
import hik.common.os.videoplayer.view.doorcontrol.OSVPDoorControlComp
import hik.common.os.videoplayer.view.ptz.OSVPPtzComp
import hik.common.os.videoplayer.view.ptz.OSVPPtzControlCallback
import hik.common.os.videoplayer.view.walkie.OSVPWalkieComp
import hik.common.os.videoplayer.view.walkie.OSVPWalkieControlCallback

internal class OSVPAddTitleControl(playControl: IOSVPPlayControl) : BaseCompControl(playControl),
    OSVPPtzControlCallback, OSVPWalkieControlCallback, OSVPAlarmOutputControlCallback,
    OSVPDoorControlCallback {


    /**
     * The qualified super call selects the OSVPPtzControlCallback default, because the class
     * implements several callback interfaces.
     */
    override fun onPtzOperation(value: Int, flag: Boolean) {
        super<OSVPPtzControlCallback>.onPtzOperation(value, flag)
    }

    override fun onPtzOperationViewRefresh() {
        super<OSVPPtzControlCallback>.onPtzOperationViewRefresh()
    }

    /**
     * PTZ setting start and stop both refresh, because the button's enabled state depends on
     * whether PTZ is open.
     */
    override fun onPtzSetStart() {
        refreshButton()
    }

    override fun onPtzSetSuccess(code: Int, subCode: Int) {
        super<OSVPPtzControlCallback>.onPtzSetSuccess(code, subCode)
    }

    override fun onPtzSetFailed(code: Int, subCode: Int, data: Any?) {
        super<OSVPPtzControlCallback>.onPtzSetFailed(code, subCode, data)
    }

    override fun onPtzSetStop() {
        refreshButton()
    }

    /**
     * Starting an intercom does not refresh; the button is refreshed only once the intercom
     * succeeds, fails or stops.
     */
    override fun onIntercomStarting() {
        super<OSVPWalkieControlCallback>.onIntercomStarting()
    }

    override fun onIntercomSuccess() {
        refreshButton()
    }

    override fun onIntercomFailed() {
        refreshButton()
    }

    override fun onIntercomStop() {
        refreshButton()
    }

    override fun onLoad() {
        // Registration runs after super.onLoad. A component missing from the lookup, or one
        // without a current control, is skipped by the ?. chain and gets no callback.
        super.onLoad()
        (component?.getComponent(ComponentKey.PTZ) as OSVPPtzComp?)?.curCompControl?.registerCallback(
            this@OSVPAddTitleControl
        )
        (component?.getComponent(ComponentKey.WALKIE) as OSVPWalkieComp?)?.curCompControl?.registerCallback(
            this@OSVPAddTitleControl
        )
        (component?.getComponent(ComponentKey.ALARM_OUTPUT) as OSVPAlarmOutputComp?)?.curCompControl?.registerCallback(
            this@OSVPAddTitleControl
        )
        (component?.getComponent(ComponentKey.DOOR_CONTROL) as OSVPDoorControlComp?)?.curCompControl?.registerCallback(
            this@OSVPAddTitleControl
        )
    }

    /**
     * Looks each component up again and removes this callback before super.onDetach, mirroring the
     * four registrations in onLoad.
     */
    override fun onDetach() {
        (component?.getComponent(ComponentKey.PTZ) as OSVPPtzComp?)?.curCompControl?.unregisterCallback(
            this@OSVPAddTitleControl
        )
        (component?.getComponent(ComponentKey.WALKIE) as OSVPWalkieComp?)?.curCompControl?.unregisterCallback(
            this@OSVPAddTitleControl
        )
        (component?.getComponent(ComponentKey.ALARM_OUTPUT) as OSVPAlarmOutputComp?)?.curCompControl?.unregisterCallback(
            this@OSVPAddTitleControl
        )
        (component?.getComponent(ComponentKey.DOOR_CONTROL) as OSVPDoorControlComp?)?.curCompControl?.unregisterCallback(
            this@OSVPAddTitleControl
        )
        super.onDetach()
    }

    /**
     * Output operations themselves trigger no refresh; only alarm output setting start, stop and
     * failure do.
     */
    override fun onOutputOperate(outputId: String, isOn: Boolean) {

    }

    override fun onOutputOperateStart(outputId: String) {
        super<OSVPAlarmOutputControlCallback>.onOutputOperateStart(outputId)
    }

    override fun onAlarmOutSetStart() {
        refreshButton()
    }

    override fun onAlarmOutSetStop() {
        refreshButton()
    }

    override fun onAlarmOutSetFailed() {
        refreshButton()
    }

    override fun onOutputOperateEnd(outputId: String) {
        super<OSVPAlarmOutputControlCallback>.onOutputOperateEnd(outputId)
    }

    override fun onGetOutputListStatus() {

    }

    override fun updateOutputListStatus(error: ErrorEntity) {
    }

    /**
     * Door operation and door list status events are ignored; only door control start and stop
     * refresh the button.
     */
    override fun onDoorOperate(outputId: String) {
    }

    override fun onModifyDoorName(info: IOSVPDoorControlInfo) {
        super<OSVPDoorControlCallback>.onModifyDoorName(info)
    }

    override fun onDoorControlStart() {
        refreshButton()
    }

    override fun onDoorControlStop() {
        refreshButton()
    }

    override fun onGetDoorControlListStatus(list: List<IOSVPDoorControlInfo>) {
    }
    /**
     * Looks up the title-add component by key instead of using this control's own component
     * directly. If that component or its titleButton is missing, nothing happens.
     */
    private fun refreshButton() {
        (component?.getComponent(ComponentKey.TITLE_ADD) as OSVPTitleAddComp?)
            ?.titleButton
            ?.refreshButtonAndNotifyBar()
    }
}
