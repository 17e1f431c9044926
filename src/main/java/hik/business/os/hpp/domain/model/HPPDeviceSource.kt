/*
 * Origin of an HPPDevice, which defaults to UNKNOWN when not given.
 */
package hik.business.os.hpp.domain.model

enum class HPPDeviceSource {
    UNKNOWN,
    OEM,
    HIK,
    EVZ
}
