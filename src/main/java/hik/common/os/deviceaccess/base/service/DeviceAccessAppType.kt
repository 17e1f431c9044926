/*
 * Enumerates the kinds of host app, plus an UNKNOWN constant.
 */
package hik.common.os.deviceaccess.base.service

enum class DeviceAccessAppType {
    HCPersonal,
    HCTeam,
    HPP,
    VALKI,
    UNKNOWN
}
