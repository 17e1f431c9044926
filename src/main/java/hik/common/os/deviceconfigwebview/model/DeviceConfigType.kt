package hik.common.os.deviceconfigwebview.model

/**
 * How a device's configuration is reached; RemoteConfigViewModel starts from OBLATIX and takes
 * the type that DeviceInfoVo carries.
 */
enum class DeviceConfigType {
    OBLATIX
}
