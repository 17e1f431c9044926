/*
 * One permission entry of a device: its type, a status flag, time type, agree time (0 if unset)
 * and AX2 permission ints.
 */
package hik.business.os.hpp.domain.model

data class HPPDevicePermission(
    val type: HPPDevicePermissionType,
    val status: Boolean,
    val timeType: HPPDevicePermissionTimeType = HPPDevicePermissionTimeType.UNKNOWN,
    val agreeTime: Long = 0,
    /**
     * AX2 hpp permissions
     */
    val ax2HppPermissions: List<Int> = emptyList()
)
