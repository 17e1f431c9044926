/*
 * Chat part holding a nullable data id; getType returns partType, which defaults to
 * "alarm_device_add_device".
 */
package ezpm.aichat2

data class AlarmDeviceAddDevice(
    private val partType: String = "alarm_device_add_device",
    val dataId: String?,
) : ChatPart {
    override fun getType(): String = partType
}
