/*
 * Holds one device's online and arming state together with an error code.
 */
package hik.business.os.convergence.model.bean.armingcontrol

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
class ArmingGroupStatus(
        val deviceSerial: String,
        val errorCode: String,
        val onlineStatus: Int,
        val armingStatus: Int
) {
    /**
     * The online and arming codes both use 0 and 1, so compare each field only with its own pair.
     */
    companion object {
        const val STATUS_OFFLINE = 0
        const val STATUS_ONLINE = 1
        const val STATUS_DISARMING = 0
        const val STATUS_ARMING = 1
    }
}
