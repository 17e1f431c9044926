/*
 * Resolves a status string to an OutputModuleStatusEnum constant, and through that constant's
 * string resource to display text.
 */
package app.enums

import android.content.Context

import com.hikvision.hikconnect.axiom2.constant.OutputModuleStatusEnum

object OutputModuleStatusLookup {
    fun fromStatus(status: String?): OutputModuleStatusEnum? {
        for (omse in OutputModuleStatusEnum.values()) {
            if (omse.status == status) return omse
        }
        return null
    }

    fun getStatusText(context: Context?, status: String?): String {
        val output = fromStatus(status)
        // A missing context or an unknown status yields an empty string, never null.
        if (context == null || output == null) return ""
        val string = context.getString(output.stringId)
        return string
    }
}
