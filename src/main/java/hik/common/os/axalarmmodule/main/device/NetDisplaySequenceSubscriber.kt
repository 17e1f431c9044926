/*
 * Handles the server's display-sequence reply for the current device: it records that the ordering
 * came from the network, copies each serial's sequence into
 * NexAXEcoExtDeviceManger.displaySequenceMap, persists the list as JSON, and then mirrors that map
 * into SortUtil.localDisplaySequenceMap.
 */
package hik.common.os.axalarmmodule.main.device

import hik.common.os.axalarmmodule.cache.file.AlarmSPConstants
import hik.common.os.axalarmmodule.cache.file.AlarmSPUtils
import hik.common.os.axalarmmodule.cache.model.DeviceSortInfo
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.resp.DisplaySequenceResp
import hik.common.os.axalarmmodule.main.device.sort.SortUtil

class NetDisplaySequenceSubscriber(
    deviceId: String
) : AXEcoSubscriber<List<DisplaySequenceResp>>(null, false, deviceSerial = deviceId) {
    override fun onNext(t: List<DisplaySequenceResp>) {
        // The from-network flag is written before the empty check, so an empty reply still marks
        // the sort as network-sourced while leaving the stored list and both maps untouched.
        AlarmSPUtils.getInstance("AX_ALARM")
            ?.put(
                AlarmSPConstants.getAlarmSPKey(
                    NexAXEcoExtDeviceManger.deviceId,
                    NexAXEcoExtDeviceManger.dataManager.userName,
                    "KEY_DEVICE_SORT_FROM_NET"
                ), true
            )
        if (t.isNotEmpty()) {
            //保存排序位置到map和缓存
            val deviceSortList = mutableListOf<DeviceSortInfo>()
            t.forEach {
                // A null serial maps to the key "" and a null sequenceID becomes -1, so
                // {serialNumber=null, sequenceID=null} stores ""→-1. The map is not cleared here,
                // so serials missing from this reply keep their earlier values, and those values
                // are also copied into SortUtil.
                NexAXEcoExtDeviceManger.displaySequenceMap[it.serialNumber ?: ""] =
                    it.sequenceID ?: -1
                deviceSortList.add(DeviceSortInfo(it.serialNumber, it.sequenceID ?: -1))
            }

            AlarmSPUtils.getInstance("AX_ALARM")?.put(
                AlarmSPConstants.getAlarmSPKey(
                    NexAXEcoExtDeviceManger.deviceId,
                    NexAXEcoExtDeviceManger.dataManager.userName,
                    "KEY_DEVICE_SORT_LIST"
                ),
                JsonUtils.toJson(deviceSortList)
            )
            SortUtil.localDisplaySequenceMap.clear()
            SortUtil.localDisplaySequenceMap.putAll(NexAXEcoExtDeviceManger.displaySequenceMap)
        }
    }
}
