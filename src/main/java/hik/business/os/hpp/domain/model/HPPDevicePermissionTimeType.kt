/*
 * How long a device permission lasts; UNKNOWN is the HPPDevicePermission default.
 */
package hik.business.os.hpp.domain.model

enum class HPPDevicePermissionTimeType {
    PERMANENT,
    TEMPORARY,
    UNKNOWN
}
