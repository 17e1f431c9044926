package ezpm.alarmport

import hik.business.os.hppaialarmmodule.kmp.entities.model.AiAlarmDomainPage
import hik.business.os.hppaialarmmodule.kmp.entities.model.AiAlarmDomainQuery
import hik.business.os.hppaialarmmodule.kmp.entities.model.AiAlarmMessageDomainPage
import hik.business.os.hppaialarmmodule.kmp.entities.model.AiAlarmMessageDomainQuery
import hik.business.os.hppaialarmmodule.kmp.entities.model.DeviceOtapPropQuery
import hik.business.os.hppaialarmmodule.kmp.entities.model.DeviceOtapPropResult

/**
 * The AI alarm module's network port: the chat list, one chat's message list and the device OTAP
 * props. HppAiAlarmNetworkPort implements it over the HPP client.
 */
interface AlarmNetworkPort {
    suspend fun load(query: AiAlarmDomainQuery): AiAlarmDomainPage

    suspend fun loadMessageList(query: AiAlarmMessageDomainQuery): AiAlarmMessageDomainPage

    suspend fun queryDeviceOtapProps(query: DeviceOtapPropQuery): DeviceOtapPropResult
}
