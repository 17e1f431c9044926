/*
 * Maps a partition's arm status string to its label and icon, resolved by getStatusEnum. The
 * arming state reuses the disarmed icon, so only its text tells it apart from disarm.
 */
package hik.common.os.axalarmmodule.constant

import hik.common.os.axalarmmodule.R

/**
 *  分区状态属性
 */
enum class SubStatusEnum(val status: String,
                         val textResId: Int,
                         val imgResId: Int) {

    /** 在家布防 */
    stay("stay", R.string.ax_alarm_stay_arm, R.drawable.axiom2_subsys_stay_arm),

    /** 外出布防 */
    away("away", R.string.ax_alarm_away_arm, R.drawable.axiom2_subsys_away_arm),

    /** 已撤防 */
    disarm("disarm", R.string.ax_alarm_defend_disarming, R.drawable.axiom2_subsys_disarm),

    /** 布防中 */
    arming("arming", R.string.ax_alarm_host_organizedefence, R.drawable.axiom2_subsys_disarm);

    companion object {

        /**
         * Exact, case-sensitive match on status; null or any other string, e.g. "Stay", returns
         * null.
         */
        fun getStatusEnum(status: String?): SubStatusEnum? {
            values().forEach {
                if (it.status == status) {
                    return it
                }
            }
            return null
        }
    }
}
