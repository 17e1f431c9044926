/*
 * Maps the integer network-mode keys 1 to 4 to constants that carry a tip string resource. Lookup
 * works from an Int or from its decimal String form, and both getType overloads just delegate.
 * Each lookup returns the first constant whose key matches, or null when none does.
 */
package com.hikvision.hikconnect.axiom2.setting.model

import com.hikvision.hikconnect.axiom2.R

enum class OblatixNetworkTypeEnum(val key: Int, val tipsId: Int) {
    auto(1, R.string.ax2_network_auto_tip),
    /**
     * wiredFirst reuses the auto tip, so tipsId alone cannot tell these two modes apart.
     */
    wiredFirst(2, R.string.ax2_network_auto_tip),
    wiredDefault(3, R.string.ax2_network_wired_tip),
    mobile(4, R.string.ax2_network_4g_tip);

    companion object {
        @JvmStatic
        fun getType(type: Int?): OblatixNetworkTypeEnum? {
            return findByKey(type)
        }

        @JvmStatic
        fun getType(type: String?): OblatixNetworkTypeEnum? {
            return findByKeyString(type)
        }

        @JvmStatic
        fun findByKey(type: Int?): OblatixNetworkTypeEnum? {
            for (dt in values()) {
                // A null key matches no constant, so the loop ends and null is returned.
                if (type != null) {
                    if (dt.key == type) {
                        return dt
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun findByKeyString(type: String?): OblatixNetworkTypeEnum? {
            for (dt in values()) {
                // The comparison is an exact text match, so "2" finds wiredFirst, but "02" or " 2"
                // returns null.
                if ("${dt.key}" == type) {
                    return dt
                }
            }
            return null
        }
    }
}
