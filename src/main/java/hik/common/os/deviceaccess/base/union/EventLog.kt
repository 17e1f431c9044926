/*
 * Sends numbered events to IDeviceAccessNormalService, looked up through ServiceLocator on each
 * call. One shared processUuid ties the events of one add flow together. While it is set, it is
 * added to every event's info under the key processUuid. generateProcessUuid sets a fresh random
 * value, updateProcessUuid replaces the value or clears it with null, and events sent before
 * either call carry no id. Timing events go to IHcDeviceAccessBizService and never carry the id.
 */
package hik.common.os.deviceaccess.base.union

import ezpm.service.ServiceLocator

import hik.common.os.deviceaccess.base.service.IDeviceAccessNormalService
import hik.common.os.deviceaccess.base.service.IHcDeviceAccessBizService
import hik.common.os.commondownload.utils.JsonUtils as DeviceAccessJsonUtils

import java.util.HashMap
import java.util.UUID

object EventLog {

    fun event(eventKey: Int,info: Map<String, String>? = null) {
        var tempInfo = info
        // 检查是否需要添加processUuid
        val processUuid = EventLog.processUuid
        // The info is copied into a new map, so the caller's map is left unchanged. A processUuid
        // key the caller passed is overwritten, and a null info with an id set gives a map holding
        // only processUuid.
        if (processUuid != null) {
            val infoMap = HashMap<String, String>()
            info?.let { infoMap.putAll(it) }
            infoMap["processUuid"] = processUuid
            tempInfo = infoMap
        }
        
        // If no service is registered, the lookup yields null and the event is silently dropped.
        ServiceLocator.getService(IDeviceAccessNormalService::class.java)
            ?.eventLog(eventKey,tempInfo)
    }

    /**
     * 获取当前processUuid
     * @return 当前流程中的processUuid，如果为空则返回null
     */
    fun getCurrentProcessUuid(): String? = processUuid

    /**
     * 手动更新processUuid
     * @param uuid 要更新的processUuid，传null表示清除
     */
    fun updateProcessUuid(uuid: String?) {
        processUuid = uuid
    }

    /**
     * This replaces any id already set, so events logged after it belong to the new flow.
     */
    fun generateProcessUuid(): String {
        val uuid = UUID.randomUUID().toString()
        processUuid = uuid
        return uuid
    }

    /**
     * The processUuid is not attached here, and the call is dropped if the service is missing.
     */
    fun eventForConsumeTime(wasterTime: Int,result: Int) {
        ServiceLocator.getService(IHcDeviceAccessBizService::class.java)
            ?.eventLogForAppAddTimeEvent(wasterTime,result)
    }
    
    /**
     * 当前流程的processUuid
     */
    @JvmField
    var processUuid: String? = null

    /**
     * 根据映射将键值对转为json串
     * 使用示例：
     * val info = mapOf("key1" to "value1", "key2" to "value2")
     * val jsonString = EventLog.contentFromMap(info)
     */
    fun contentFromMap(param: Map<String, String>): String? {
        return DeviceAccessJsonUtils.toJson(param)
    }
}
