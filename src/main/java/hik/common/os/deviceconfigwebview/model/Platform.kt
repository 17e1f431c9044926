package hik.common.os.deviceconfigwebview.model

/**
 * The platform a device's web resource is built for: the phone layout, or the PC layout whose
 * resource type carries the "_PC" suffix (see DeviceWebResourceType.convertResourceType).
 */
enum class Platform {
    Mobile,
    PC
}
