/*
 * Converts between the stored "userId|ownerUser" mock string and its two fields, in both
 * directions.
 */
package com.cydalin.debug

import kotlin.Pair

/**
 * Debug for cloud_ticket_check
 */
object CloudTicketCheckMockDebugger {

    fun getMockConfig(configValue: String?): Pair<String, String> {
        // Null or empty input yields two empty strings.
        if (configValue.isNullOrEmpty()) {
            return Pair("", "")
        }
        // With limit 2, later separators stay in the second part, so "a|b|c" gives ("a","b|c"),
        // and "a" gives ("a","").
        val values = configValue.split('|', limit = 2)
        return Pair(values.getOrElse(0) { "" }, values.getOrElse(1) { "" })
    }

    /**
     * @param userId 可空
     */
    fun setMockConfig(userId: String?, ownerUser: String?): String? {
        // Returns null only when both fields are empty; for example, (null,"x") gives "|x".
        return if (userId.isNullOrEmpty() && ownerUser.isNullOrEmpty()) {
            null
        } else {
            "${userId ?: ""}|${ownerUser ?: ""}"
        }
    }
}
