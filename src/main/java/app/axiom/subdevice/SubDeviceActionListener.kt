/*
 * Handles a click on a sub-device row. An actionType of 0 opens the wired external-device screen
 * for the row's device, and any other value sends an on/off output control request for it. Both
 * branches do nothing when the adapter has no deviceCallback. They also return early when the
 * fragment has no activity. The control branch shows a waiting dialog, then subscribes the request
 * with a DeviceStatusSubscriber that receives the target id, presenter, view and requested state.
 */
package app.axiom.subdevice

import android.view.View
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.WirelessDeviceStatus
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.ControlOutputReq
import com.hikvision.hikconnect.axiom2.http.bean.OutputCtrlReq
import com.hikvision.hikconnect.axiom2.http.bean.constant.OutputCtrl
import com.hikvision.hikconnect.axiom2.main.adapter.HorizonetalSubDeviceAdapter
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.main.sudevice.DeviceFragment
import ezpm.armprocess.DeviceStatusSubscriber
import netutil.NetworkUtils

/**
 * The adapter supplies deviceCallback, which both branches cast to DeviceFragment, and actionType
 * picks the branch once per click.
 */
internal class SubDeviceActionListener(val adapter: HorizonetalSubDeviceAdapter, val deviceInfo: DeviceInfo, val actionType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                adapter.deviceCallback?.let {
                    // defAction is a fallback module type, used only when deviceInfo.moduleType is
                    // null: Transmitter gives MULTI_TRANSMITTER, KeyPad gives KEY_PAD, and any
                    // other type leaves it null.
                    var defAction: String? = null
                    if (deviceInfo?.typeEnum == ExtDevType.Transmitter) {
                        defAction = AccessModuleTypeEnum.MULTI_TRANSMITTER.type
                    } else if (deviceInfo?.typeEnum == ExtDevType.KeyPad) {
                        defAction = AccessModuleTypeEnum.KEY_PAD.type
                    }

                    // The cast throws ClassCastException if the callback is not a DeviceFragment;
                    // a fragment with no activity drops the click.
                    val activity = (it as DeviceFragment).activity ?: return

                    // A null id is sent as 0, and the type argument is the first element of
                    // typeEnum.type, or null when that is empty or missing.
                    NetworkUtils.startWiredExtDevActivity(activity,
                            deviceInfo?.id ?: 0,
                            deviceInfo?.externalZoneLidList,
                            deviceInfo?.externalOutputIdList,
                            deviceInfo?.moduleType ?: defAction,
                            deviceInfo?.typeEnum?.type?.firstOrNull(),
                            devTopologyTitle = deviceInfo?.name)
                }
            }
            else -> {
                adapter.deviceCallback?.let {
                    val outputId = deviceInfo.outputId
                    // True means the current state (outputStatus, else status) equals OFF, so the
                    // request turns the output on; for example, outputStatus OFF gives sch OPEN,
                    // and any other value gives CLOSE.
                    val status = (deviceInfo.outputStatus ?: deviceInfo.status) == WirelessDeviceStatus.OFF.status
                    var deviceId = deviceInfo.id

                    val activity = (it as DeviceFragment).mainActivity ?: return
                    val presenter = activity.getPresenter()
                    // When outputId is present it replaces the device id as the target of both the
                    // request and the subscriber.
                    deviceId = outputId ?: deviceId

                    val view = presenter.view
                    (view as BaseActivity).showWaitingDialog()
                    val controlOutputReq = ControlOutputReq()
                    val outputCtrlReq = OutputCtrlReq()
                    outputCtrlReq.sch = if (status) OutputCtrl.OPEN.value else OutputCtrl.CLOSE.value
                    controlOutputReq.OutputsCtrl = outputCtrlReq
                    // presenter.deviceId goes to ctrlOutput alongside the target id, while the
                    // subscriber gets only the target id and the requested state.
                    presenter.subscribeAsync(Axiom2HttpUtil.ctrlOutput(presenter.deviceId, deviceId, controlOutputReq), DeviceStatusSubscriber(deviceId, presenter, view, status))
                }
            }
        }
}
}
