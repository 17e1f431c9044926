/*
 * Maps an online-status string to an enum entry that carries a display string resource.
 */
package hik.common.os.axalarmmodule.constant

import android.text.TextUtils
import hik.common.os.axalarmmodule.R

enum class OnlineStatusEnum(
    val value: String,
    val resId: Int){

    OFFLINE("offline", R.string.ax_alarm_offline),
    ONLINE("online", R.string.ax_alarm_online);

    companion object {
        fun getOnlineStatus(value: String?): OnlineStatusEnum? {
            for (ose in OnlineStatusEnum.values()) {
                // TextUtils.equals is case-sensitive and treats two nulls as equal, but no entry
                // has a null value, so null or unknown input falls through to null.
                if (TextUtils.equals(ose.value, value)) {
                    return ose
                }
            }
            return null
        }
    }
}
