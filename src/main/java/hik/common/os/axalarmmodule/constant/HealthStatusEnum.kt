/*
 * Matches a health status name against four enum entries, each tied to a string resource, and
 * turns a name into display text, falling back to the raw name when no entry matches.
 */
package hik.common.os.axalarmmodule.constant

import android.content.Context
import hik.common.os.axalarmmodule.R

enum class HealthStatusEnum(val strId: Int) {
    normal(R.string.ax_alarm_status_normal),
    alarm(R.string.ax_alarm_status_alarm),
    fault(R.string.ax_alarm_fault),
    shorted(R.string.ax_alarm_status_shorted);

    companion object {
        @JvmStatic
        fun getType(name: String?): HealthStatusEnum? {
            // The match is exact and case-sensitive on the lower-case entry name, so null or an
            // unknown name returns null.
            return values().firstOrNull { it.name == name }
        }

        @JvmStatic
        fun getTypeDesc(context: Context?, name: String?): String {
            val healthStatus = values().firstOrNull { it.name == name }
            // A known status without a context yields an empty description
            val desc = if (healthStatus != null) context?.getString(healthStatus.strId) else name
            // orEmpty turns a missing context or a null name into an empty string; for example,
            // "fault" with a context gives the fault text, and "x" gives "x".
            return desc.orEmpty()
        }
    }
}
