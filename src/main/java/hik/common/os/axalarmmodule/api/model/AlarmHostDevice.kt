/*
 * Holds an alarm host device's details. Only deviceSerial and kmpDeviceId are required; the other
 * fields default to null, including the optional nested sub-device and host scene records.
 */
package hik.common.os.axalarmmodule.api.model

import androidx.annotation.Keep

@Keep
data class AlarmHostDevice(
    val deviceSerial: String,//设备序列号
    val kmpDeviceId: String,
    val deviceName: String? = null,//设备名称
    val deviceModel: String? = null,//设备型号
    val deviceVersion: String? = null,//设备版本
    val templateConfigId: String? = null,//模板配置ID
    val alarmHostSubDevice: AlarmHostSubDevice? = null,//子设备
    val alarmHostScene: AlarmHostScene? = null,//主机场景
) {
    data class AlarmHostSubDevice(
        val subSerial: String, // 子设备序列号
        val parentDevType: String?, // 父设备类型
        val subDeviceName: String?, // 子设备名称
    )

    /**
     * sceneType must always be given, while sceneId may be left out and then is null.
     */
    data class AlarmHostScene(
        val sceneType: String,
        val sceneId: Int? = null, // 场景ID
    )
}
