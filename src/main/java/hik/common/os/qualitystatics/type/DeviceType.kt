package hik.common.os.qualitystatics.type

/**
 * The device kind that web-config request events report ("type" and the common key). The strings
 * are the web-config resource types that deviceconfigwebview's DeviceType.convertStringType sends
 * for the same kinds ("AgentDevice" for a device reached through an agent).
 */
enum class DeviceType(val type: String) {
    NVR("NVR"),
    IPC("IPC"),
    AXPRO("AXHybridPRO"),
    ACCESS_CONTROL("AccessControl"),
    AGENT_DEVICE("AgentDevice")
}
