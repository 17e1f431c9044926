/*
 * Turns a mounting status string into a localized label through the string resource of its entry.
 */
package hik.common.os.axalarmmodule.constant

import android.content.Context
import hik.common.os.axalarmmodule.R

enum class MountingTypeEnum(val status: String, val stringId: Int) {

    Wall("wall", R.string.ax_alarm_mounting_type_wall),
    Ceiling("ceiling", R.string.ax_alarm_mounting_type_ceiling);

    companion object {

        /**
         * The match on status is exact and case-sensitive, so "Wall" or null returns null.
         */
        private fun getStatus(status: String?): MountingTypeEnum? {
            for (mte in values()) {
                if (mte.status == status) {
                    return mte
                }
            }
            return null
        }

        fun getStatusDesc(context: Context?, status: String?): String {
            val mountingType = getStatus(status)
            // An unknown status or a missing context both yield an empty string, never null.
            return if (mountingType == null || context == null) ""
            else context.getString(mountingType.stringId)
        }
    }
}
