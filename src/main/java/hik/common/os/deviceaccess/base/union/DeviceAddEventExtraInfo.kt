/*
 * Holds the serial, model and network-config type for device-add event reports. It turns them into
 * either a map of only the fields that are present or a Gson JSON string. @Keep stops shrinking
 * from renaming the properties, so the JSON keys stay equal to the property names.
 */
package hik.common.os.deviceaccess.base.union

import androidx.annotation.Keep

import com.google.gson.Gson

import java.util.HashMap

/**
 * 设备添加事件上报扩展实体类
 * 用于统一封装设备序列号、设备型号、配网类型等扩展信息
 */
@Keep
class DeviceAddEventExtraInfo(
    // 设备序列号
    val serial: String? = null,
    // 设备型号
    val deviceModel: String? = null,
    // 配网类型
    val netConfigType: String? = null
) {

    /**
     * 将对象转换为Map格式
     * @return Map<String, String> 包含非空的扩展信息
     */
    fun toMapWithInfo(): Map<String, String> {
        // A null or empty field is left out, e.g. serial "A1", model "" and type null give a map
        // with only serial=A1, and an all-null instance gives an empty map.
        val map = HashMap<String, String>()

        if (!serial.isNullOrEmpty()) {
            map["serial"] = serial
        }

        if (!deviceModel.isNullOrEmpty()) {
            map["deviceModel"] = deviceModel
        }

        if (!netConfigType.isNullOrEmpty()) {
            map["netConfigType"] = netConfigType
        }

        return map
    }

    /**
     * 转换为JSON字符串
     * @return String 对象的JSON表示
     */
    override fun toString(): String {
        // A new Gson instance is made on each call; with Gson's defaults, null properties are left
        // out of the JSON.
        return Gson().toJson(this)
    }
}
