/*
 * Turns a health status name into display text.
 */
package app.health

import android.content.Context
import hik.common.os.axalarmmodule.constant.HealthStatusEnum

object ExternalStatusUtil {
    fun resolveStatusText(context: Context?, statusName: String?): String {
        // A name that matches a HealthStatusEnum entry gives that entry's string resource, or an
        // empty string if the context is null. An unknown name is returned unchanged, and a null
        // name gives an empty string.
        return HealthStatusEnum.values().firstOrNull { it.name == statusName }?.let { statusEnum ->
            context?.getString(statusEnum.strId) ?: ""
        } ?: statusName ?: ""
    }

}
