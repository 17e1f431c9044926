/*
 * Maps upgrade-status codes to stages; any unknown code decodes as Pending.
 */
package hik.common.os.alarm.viewmodel.subdeviceupgrade

enum class SubDeviceUpgradeStatus(val code: Int) {
    Pending(0),
    Starting(1),
    Downloading(2),
    Downloaded(3),
    Burning(4),
    Burned(5),
    Restarting(6),
    Success(7),
    Failed(8);

    companion object {
        fun fromCode(code: Int): SubDeviceUpgradeStatus =
            entries.firstOrNull { it.code == code } ?: Pending
    }

    /**
     * Starting through Restarting (1..6) count as upgrading; Pending, Success and Failed do not.
     */
    val isUpgrading: Boolean
        get() = code in 1..6
}
