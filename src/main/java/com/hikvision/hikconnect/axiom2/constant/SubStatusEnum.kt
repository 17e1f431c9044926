/*
 * Maps a subsystem arming status string to its label and icon. The arming and disarm constants
 * share the disarm icon.
 */
package com.hikvision.hikconnect.axiom2.constant

import com.hikvision.hikconnect.axiom2.R

enum class SubStatusEnum(val status: String, val textResId: Int, val imgResId : Int ) {
    stay("stay", R.string.host_home_organizedefence,R.drawable.axiom2_subsys_stay_arm),
    away("away", R.string.host_out_organizedefence,R.drawable.axiom2_subsys_away_arm),
    disarm("disarm", R.string.defend_disarming,R.drawable.axiom2_subsys_disarm),
    arming("arming", R.string.host_organizedefence,R.drawable.axiom2_subsys_disarm);

    companion object {
        /**
         * Uses an exact, case-sensitive match on status and returns null for a null or unknown
         * value, so callers must handle the null.
         */
        fun findByStatus(s: String?): SubStatusEnum? {
            return values().find {
                it.status == s
            }
        }
    }
}
