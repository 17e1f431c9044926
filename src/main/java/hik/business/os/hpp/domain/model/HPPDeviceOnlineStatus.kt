/*
 * Online state of an HPPDevice, which defaults to UNKNOWN when not given.
 */
package hik.business.os.hpp.domain.model

enum class HPPDeviceOnlineStatus {
    ONLINE,
    OFFLINE,
    PARTIAL,
    UNKNOWN
}
