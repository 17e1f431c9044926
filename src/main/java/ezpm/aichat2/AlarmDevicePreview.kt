/*
 * Chat part describing an alarm device list preview; getType returns the partType field, which has
 * a default value.
 */
package ezpm.aichat2

/**
 * 报警设备清单预览组件。
 */
data class AlarmDevicePreview(
    private val partType: String = "alarm_device_preview",
    val dataId: String?,
    val title: String,
    val siteId: String?,
    val deviceSerial: String?,
    val configId: String?,
) : ChatPart {
    override fun getType(): String = partType
}
