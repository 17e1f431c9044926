/*
 * Declares Retrofit calls to a switch's ISAPI endpoints, each routed to one device by the serial
 * carried in the EZO-DeviceSerial header. Reads and port remote-transmission settings are
 * suspending calls, while port reboot, device reboot, port state and panel status return RxJava
 * Completable or Single. Endpoints marked with SerializerType Jackson are parsed by the Jackson
 * converter and mostly request format=json; the others use the default converter.
 */
package hik.pm.business.switches.model

import hik.pm.business.switches.model.entity.isapi.DeviceStatus
import hik.pm.business.switches.model.entity.isapi.PortRemoteTransCaps
import hik.pm.business.switches.model.entity.isapi.PortRemoteTransList
import hik.pm.business.switches.model.entity.isapi.PortRemoteTransWrap
import hik.pm.business.switches.model.entity.isapi.SwitchPanelStatus
import hik.pm.business.switches.model.entity.isapi.SwitchPortControlList
import hik.pm.business.switches.model.entity.isapi.SwitchPortControlListCap
import hik.pm.business.switches.model.entity.isapi.SwitchPortState
import hik.pm.business.switches.model.entity.isapi.SwitchesBasicInfo
import hik.pm.business.switches.model.entity.isapi.SwitchesCap
import hik.pm.business.switches.model.entity.isapi.SwitchesWorkState
import hik.pm.service.network.retrofit.convert.BaseResponse2
import hik.pm.service.network.retrofit.convert.SerializerType
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Path

interface IsapiSwitchService {

    /**
     * The device serial header selects which device the gateway forwards the request to.
     */
    @GET("ISAPI/System/status")
    suspend fun getDeviceStateInfo(@Header("EZO-DeviceSerial") serial: String): DeviceStatus

    @GET("ISAPI/Transfers/Switches/basicInfo")
    suspend fun getSwitchBasicInfo(@Header("EZO-DeviceSerial") serial: String): SwitchesBasicInfo

    @GET("ISAPI/Transfers/Switches/capabilities")
    suspend fun getSwitchCapability(@Header("EZO-DeviceSerial") serial: String): SwitchesCap

    @GET("ISAPI/Transfers/Switches/workState")
    suspend fun getSwitchWorkState(@Header("EZO-DeviceSerial") serial: String): SwitchesWorkState

    @GET("ISAPI/Transfers/Switches/portCfg/portRemoteTrans/capabilities")
    @SerializerType(SerializerType.Type.Jackson)
    suspend fun getPortRemoteTransCap(@Header("EZO-DeviceSerial") serial: String): PortRemoteTransCaps

    @GET("ISAPI/Transfers/Switches/portCfg/portRemoteTrans?format=json")
    @SerializerType(value = SerializerType.Type.Jackson)
    suspend fun getPortRemoteTransList(@Header("EZO-DeviceSerial") serial: String): PortRemoteTransList

    /**
     * The port ID fills the {ID} path segment, and the PortRemoteTransWrap body carries the new
     * settings for that single port.
     */
    @PUT("ISAPI/Transfers/Switches/portCfg/portRemoteTrans/{ID}?format=json")
    @SerializerType(value = SerializerType.Type.Jackson)
    suspend fun portRemoteTrans(@Header("EZO-DeviceSerial") serial: String, @Path("ID") id : Int, @Body trans: PortRemoteTransWrap): BaseResponse2

    /**
     * 获取所有支持重启操作口列表
     */
    @GET("ISAPI/Transfers/Switches/portCfg/portControl/capabilities")
    @SerializerType(value = SerializerType.Type.Jackson)
    suspend fun getSwitchRebootPortCap(@Header("EZO-DeviceSerial") serial: String): SwitchPortControlListCap

    /**
     * 重启端口
     */
    @PUT("ISAPI/Transfers/Switches/portCfg/portControl?format=json")
    @SerializerType(value = SerializerType.Type.Jackson)
    fun rebootPort(
            @Header("EZO-DeviceSerial") serial: String,
            @Body control: SwitchPortControlList
    ): Completable


    /**
     * Returns Single rather than suspending. Unlike panelStatus, it has no Jackson annotation and no
     * format=json, so the default converter parses it.
     */
    @GET("ISAPI/Transfers/Switches/workState/portState/{id}")
    fun getPortState(@Header("EZO-DeviceSerial") serial: String, @Path("id") id: Int): Single<SwitchPortState>

    /**
     * 重启设备
     */
    @PUT("ISAPI/System/reboot")
    fun rebootDevice(@Header("EZO-DeviceSerial") serial: String): Completable

    /**
     * 获取面板状态
     */
    @GET("ISAPI/Transfers/Switches/slotInfo/{switchesSlotID}/panelStatus?format=json")
    @SerializerType(value = SerializerType.Type.Jackson)
    fun getSwitchPanels(@Header("EZO-DeviceSerial") serial: String, @Path("switchesSlotID") id: Int): Single<SwitchPanelStatus>

}
