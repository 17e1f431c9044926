package hik.common.os.axalarmmodule.main.domain.handler

import hik.common.os.axalarmmodule.http.resp.BaseExtDevBasicResp
import hik.common.os.axalarmmodule.http.resp.BaseExtDevStatusResp
import hik.common.os.axalarmmodule.http.resp.SirenIntercomParamResp
import hik.common.os.axalarmmodule.status.model.ExtDevStatusInfo

/**
 * Builds the cached status of a sub device from its shadow data: the common status fields, then
 * the basic-info fields that are set, then the siren intercom switch when an intercom param came
 * with it. The same fields as ExtDeviceStatusPresenter's status and basic-info conversions.
 */
object ExtDevStatusInfoMapper {

    fun convert(
        status: BaseExtDevStatusResp,
        basic: BaseExtDevBasicResp,
        sirenIntercomParam: SirenIntercomParamResp?
    ): ExtDevStatusInfo {
        val statusInfo = ExtDevStatusInfo()
        statusInfo.onlineStatus = status.onlineStatus
        statusInfo.batteryStatus = status.batteryStatus
        statusInfo.batteryValue = status.batteryValue
        statusInfo.batteryOnlineStatus = status.batteryOnlineStatus
        statusInfo.batteryChargeStatus = status.batteryChargeStatus
        statusInfo.signalIntensityLevel = status.signalIntensityLevel
        statusInfo.temperatureValue = status.temperatureValue
        statusInfo.temperatureStatus = status.temperatureStatus
        statusInfo.antiDismantle = status.antiDismantle
        statusInfo.isViaRepeater = status.isViaRepeater
        statusInfo.repeaterName = status.repeaterName
        statusInfo.openStatus = status.openStatus
        statusInfo.faultNum = status.faultNum
        statusInfo.busNum = status.busNum
        statusInfo.inputVoltage = status.inputVoltage
        statusInfo.rs485DIPAddr = status.rs485DIPAddr
        statusInfo.addedStatus = status.addedStatus

        basic.name?.let { statusInfo.name = it }
        basic.serialNumber?.let { statusInfo.serialNumber = it }
        basic.model?.let { statusInfo.model = it }
        basic.deviceNo?.let { statusInfo.deviceNo = it }
        basic.version?.let { statusInfo.version = it }
        basic.deactivationMode?.let { statusInfo.deactivationMode = it }
        basic.oneTimeDeactivationMode?.let { statusInfo.oneTimeDeactivationMode = it }
        basic.rs485DIPAddr?.let { statusInfo.rs485DIPAddr = it }
        basic.userIDList?.let { statusInfo.userIDList = it.toMutableList() }

        sirenIntercomParam?.intercomEnabled?.let { statusInfo.intercomEnabled = it }
        return statusInfo
    }
}
