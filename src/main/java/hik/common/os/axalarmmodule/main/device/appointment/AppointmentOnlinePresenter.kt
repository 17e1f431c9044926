/*
 * Reads and writes one device's appointment setting. Saving and cancelling both build a DTO and
 * pass it to setAppointmentOnlineConfig, which sends it to the device first. Only after that
 * succeeds does setAppointmentCfgProp write the same values into the device shadow and report
 * success. A failure at either step ends in onSetAppointmentFailed. getAppointmentCfg fetches
 * energy status and appointment config in one shadow request and caches them in the two public
 * fields. getDeviceAppointmentCfgCap reads the duration default and choices from the stored device
 * capability.
 */
package hik.common.os.axalarmmodule.main.device.appointment

import android.content.Context

import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.cap.system.DeviceAppointmentCfgCap
import hik.common.os.axalarmmodule.http.dto.DeviceAppointmentCfgDTO
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.req.ys.MultiPutShadowReq
import hik.common.os.axalarmmodule.http.resp.DeviceEnergyModeStatusResp
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.http.resp.hc.MultiPutShadowResp
import hik.common.os.axalarmmodule.main.device.appointment.AppointmentOnlineContract.IAppointmentOnlinePresenter
import hik.common.os.axalarmmodule.main.device.appointment.AppointmentOnlineContract.IAppointmentOnlineView

class AppointmentOnlinePresenter(
    val context: Context,
    val view: IAppointmentOnlineView,
    private val deviceId: DeviceId,
) : BasePresenter(view), IAppointmentOnlinePresenter {
    /**
     * Lazy, so the registry lookup happens on first use, which here is the version read in
     * getDeviceAppointmentCfgCap.
     */
    private val dataManager: AXEcoDataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }
    /**
     * Both fields keep their last loaded value. They are only overwritten when a later response
     * contains an item of the matching type, so an absent item leaves the old value in place.
     */
    var deviceEnergyStatus: DeviceEnergyModeStatusResp? = null
    var deviceAppointmentCfg: DeviceAppointmentCfgDTO? = null

    /**
     * 将在线预约配置写入设备影子
     * @param appointment 预约配置
     */
    private fun setAppointmentCfgProp(appointment: DeviceAppointmentCfgDTO) {
        // This is the second save step. It puts enabled, appointmentTime and appointmentDuration
        // under AlarmSystemMgr/DeviceAppointmentCfg in this device's shadow.
        OtapHelper
            .putMultiPropToShadow(
                arrayListOf(deviceId.deviceSerial),
                MultiPutShadowReq().apply {
                    // The list is created first because multiRequest is nullable and the following
                    // ?.apply would otherwise add nothing.
                    multiRequest = mutableListOf()
                    multiRequest?.apply {
                        add(
                            MultiPutShadowReq.MultiRequestDTO(
                                deviceId.deviceSerial,
                                mutableListOf(
                                    MultiPutShadowReq.RequestDTO(
                                        domainId = "AlarmSystemMgr",
                                        propId = "DeviceAppointmentCfg",
                                        value =
                                            mapOf(
                                                "enabled" to appointment.enabled,
                                                "appointmentTime" to appointment.appointmentTime,
                                                "appointmentDuration" to
                                                    appointment.appointmentDuration,
                                            ),
                                    ),
                                ),
                            ),
                        )
                    }
                },
            ).subscribeAsync(
                object : AXEcoSubscriber<List<MultiPutShadowResp.ResultDTO>>(
                    view,
                    deviceSerial = deviceId.deviceSerial,
                ) {
                    override fun onNext(t: List<MultiPutShadowResp.ResultDTO>) {
                        // The result list is ignored. The view gets back the DTO that was built
                        // locally, not data read from the device.
                        view.onSetAppointmentCfg(appointment)
                    }

                    override fun onError(e: Throwable) {
                        // The base subscriber's error handling runs before the view is told the
                        // save failed.
                        super.onError(e)
                        view.onSetAppointmentFailed()
                    }
                },
            )
    }

    /**
     * This is the first save step. For example, setAppointmentCfg(t, 60) builds enabled=true with
     * duration 60, sends it here, then writes {enabled=true, appointmentTime=t,
     * appointmentDuration=60} to the shadow, and finally passes the same DTO to
     * onSetAppointmentCfg.
     */
    private fun setAppointmentOnlineConfig(appointment: DeviceAppointmentCfgDTO) {
        OtapHelper
            .setOfflineDeviceAppointment(
                deviceId.deviceSerial,
                appointment,
            ).subscribeAsync(
                object : AXEcoSubscriber<Unit>(view, deviceSerial = deviceId.deviceSerial) {
                    override fun onNext(t: Unit) {
                        // Chaining here means the shadow is written only after the device call has
                        // succeeded.
                        setAppointmentCfgProp(appointment)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.onSetAppointmentFailed()
                    }
                },
            )
    }

    override fun cancelAppointmentCfg() {
        // Only enabled is set to false. Time and duration keep whatever defaults the DTO has.
        setAppointmentOnlineConfig(DeviceAppointmentCfgDTO().apply { enabled = false })
    }

    override fun getAppointmentCfg() {
        // Both properties of the same device go into one request, so a single call returns energy
        // status and appointment config together.
        val request = MultiPropShadowReq()
        request.multiDevicePropReqList = mutableListOf()
        request.multiDevicePropReqList?.apply {
            add(
                MultiPropShadowReq.MultiDevicePropReqListDTO(
                    deviceId.deviceSerial,
                    "AlarmSystemMgr",
                    propId = "DeviceEnergyModeStatus",
                ),
            )
        }
        request.multiDevicePropReqList?.apply {
            add(
                MultiPropShadowReq.MultiDevicePropReqListDTO(
                    deviceId.deviceSerial,
                    "AlarmSystemMgr",
                    propId = "DeviceAppointmentCfg",
                ),
            )
        }
        // The dialog opens before the request and is closed in finally_ below.
        view.showWaitingDialog()
        OtapHelper
            .getMultiPropFromShadow(
                deviceId.deviceSerial,
                mutableListOf(deviceId.deviceSerial),
                request,
            ).subscribeAsync(
                object :
                    AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(
                        view,
                        deviceSerial = deviceId.deviceSerial,
                    ) {
                    override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                        for (item in t) {
                            // Each item is matched by the runtime type of its data, so the order
                            // of items does not matter. Items of any other type are skipped.
                            when (item.data) {
                                is DeviceEnergyModeStatusResp -> {
                                    deviceEnergyStatus = item.data as DeviceEnergyModeStatusResp
                                }
                                is DeviceAppointmentCfgDTO -> {
                                    deviceAppointmentCfg = item.data as DeviceAppointmentCfgDTO
                                }
                            }
                        }
                        // This is called once after all items are handled. Either argument is null
                        // if it never arrived in this or an earlier load.
                        view.showAppointmentInfo(deviceEnergyStatus, deviceAppointmentCfg)
                    }

                    override fun finally_() {
                        super.finally_()
                        view.dismissWaitingDialog()
                    }
                },
            )
    }

    override fun getDeviceAppointmentCfgCap() {
        // The capability is looked up by domain and prop id together with the device's serial, kmp
        // id and the version from dataManager.
        AlarmModuleDbHelper
            .getDeviceCap(
                "AlarmSystemMgr",
                "DeviceAppointmentCfg",
                DeviceAppointmentCfgCap::class.java,
                context = context,
                deviceId = deviceId.deviceSerial,
                kmpDeviceId = deviceId.kmpDeviceId,
                version = dataManager.version,
            ).subscribeAsync(
                object : AXEcoSubscriber<OtapCapResp.PropActionCap>(view, deviceSerial = deviceId.deviceSerial) {
                    override fun onNext(t: OtapCapResp.PropActionCap) {
                        // If the data is not a DeviceAppointmentCfgCap, the view is not called at
                        // all.
                        if (t.data is DeviceAppointmentCfgCap) {
                            val data = t.data as DeviceAppointmentCfgCap
                            // Each argument becomes null when properties or appointmentDuration is
                            // missing. The enum is copied into a mutable list.
                            view.onGetDeviceAppointmentCap(
                                (data.properties as DeviceAppointmentCfgCap.DeviceAppointmentCfgObj?)
                                    ?.appointmentDuration
                                    ?.default,
                                (data.properties as DeviceAppointmentCfgCap.DeviceAppointmentCfgObj?)
                                    ?.appointmentDuration
                                    ?.enum?.toMutableList(),
                            )
                        }
                    }
                },
            )
    }

    override fun setAppointmentCfg(
        appointmentTime: String,
        appointmentDuration: Int,
    ) {
        // A new appointment always sends enabled=true together with the given time and duration,
        // and goes through the same two-step save as cancel.
        setAppointmentOnlineConfig(
            DeviceAppointmentCfgDTO().apply {
                enabled = true
                this.appointmentTime = appointmentTime
                this.appointmentDuration = appointmentDuration
            },
        )
    }
}
