/*
 * Resolves a network status string to its entry and label resource.
 */
package hik.common.os.axalarmmodule.constant

import hik.common.os.axalarmmodule.R

enum class NetworkStatusEnum(val status: String, val resId: Int) {

    NORMAL("normal", R.string.ax_alarm_internet_normal),
    BREAK("break", R.string.ax_alarm_internet_break),
    /**
     * Matching is case-sensitive, so "ipconflict" resolves to null, not IP_CONFLICT.
     */
    IP_CONFLICT("IPConflict", R.string.ax_alarm_ip_conflict);

    companion object {
        fun getNetworkStatus(status: String?): NetworkStatusEnum? {
            for (nse in values()) {
                if (nse.status == status) {
                    return nse
                }
            }
            // Null or unrecognized input returns null.
            return null
        }
    }
}
