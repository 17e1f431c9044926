/*
 * Saves a sub-device list under a key the caller supplies, so no key is built here and deviceId
 * only appears in the log. Memory gets a copy; MMKV gets the text from serializeList.
 */
package hik.common.os.axalarmmodule.utils

import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.common.utils.MMKVCacheHelper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

//子设备列表
suspend fun AlarmCacheHelper.saveSubDeviceList(
    deviceList: List<ExtDeviceInfo>,
    keys: String,
    deviceId: String
) {
    try {
        val list: MutableList<ExtDeviceInfo> = ArrayList<ExtDeviceInfo>()
        list.addAll(deviceList)
        subDeviceListCache.put(keys, list)
        UserSubmitLog.d(
            "子设备缓存信息",
            "1111111 " + subDeviceListCache[keys]?.size + "==deviceId:" + deviceId
        )
        val subDeviceListStr = serializeList(list)
        MMKVCacheHelper.instance.encode(keys, subDeviceListStr)
    } catch (e: Exception) {
        LogUtil.d("AlarmCacheHelper", "1111111 " + subDeviceListCache[keys]?.size)
        UserSubmitLog.d("saveSubDeviceList", "保存子设备报错", e)
    }
}
