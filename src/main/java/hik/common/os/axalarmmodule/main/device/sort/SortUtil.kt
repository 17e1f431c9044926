/*
 * Holds the serial-to-sequence map used to order devices, filled once from the per-device,
 * per-user JSON list in the AX_ALARM preferences that DisplaySequenceLoader also writes. Call
 * clear before init to load another device or user.
 */
package hik.common.os.axalarmmodule.main.device.sort

import hik.common.os.axalarmmodule.cache.file.AlarmSPConstants
import hik.common.os.axalarmmodule.cache.file.AlarmSPUtils
import hik.common.os.axalarmmodule.cache.model.DeviceSortInfo
import hik.common.os.axalarmmodule.common.utils.JsonUtils

object SortUtil {
    private var isInit: Boolean = false

    // 本地展示顺序（serial 和 sequenceID 一比一的关系）
    val localDisplaySequenceMap: HashMap<String, Int> = HashMap()

    // 获取本地展示顺序
    private fun getLocalDisplaySequence(deviceId: String, userName: String) {
        val sp: AlarmSPUtils? = AlarmSPUtils.getInstance("AX_ALARM")
        val listJson: String? = sp?.getString(
            AlarmSPConstants.getAlarmSPKey(deviceId, userName, "KEY_DEVICE_SORT_LIST")
        )
        if (!listJson.isNullOrEmpty()) {
            val deviceSortList: List<DeviceSortInfo>? =
                JsonUtils.fromJsonToList(listJson, DeviceSortInfo::class.java)
            if (!deviceSortList.isNullOrEmpty()) {
                for (deviceSort: DeviceSortInfo in deviceSortList) {
                    // Entries are added without clearing the map first, so a later duplicate
                    // serial overwrites the earlier sequence.
                    localDisplaySequenceMap[deviceSort.serial.orEmpty()] = deviceSort.sequenceId
                }
            }
        }
    }


    fun clear() {
        localDisplaySequenceMap.clear()
        isInit = false
    }

    fun init(deviceId: String, userName: String) {
        if (!isInit) {
            getLocalDisplaySequence(deviceId, userName)
        }
        // Set even when nothing was stored, so later init calls do nothing until clear runs.
        isInit = true
    }
}
