/*
 * Finds the first SubStatusEnum constant whose status equals the given string, or returns null if
 * none matches.
 */
package app.enums

import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum

object SubStatusLookup {
    fun fromStatus(status: String?): SubStatusEnum? {
        for (sse in SubStatusEnum.values()) {
            if (sse.status == status) return sse
        }
        return null
    }
}
