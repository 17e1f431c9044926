/*
 * Describes each detector test kind by its status string, together with a tip text, a title text
 * and an illustration drawable. One lookup by status therefore gives every resource a test screen
 * needs. The resource annotations let lint check that each id has the expected resource type.
 */
package hik.common.os.axalarmmodule.constant

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import hik.common.os.axalarmmodule.R

enum class DetectorTestEnum(
    val status: String,
    @StringRes val  tipResId:Int,
    @StringRes val  titleResId:Int,
   @DrawableRes val imgResId:Int
) {
    PIRSensitivity(
        "PIRSensitivity",
        R.string.ax_alarm_device_test_pir_tip,
        R.string.ax_alarm_pir_test,
       R.drawable.img_defence_test_pircam_lg
    ),
    glassBreak(
        "glassBreak",
        R.string.ax_alarm_device_test_bg_tip,
        R.string.ax_alarm_bg_test,
        R.drawable.ax2_glass_break_test
    ),
    magnet("magnet",
        R.string.ax_alarm_device_test_mc_tip,
        R.string.ax_alarm_door_contact_test,
        R.drawable.img_device_list_mc_gate_test_lg
    ),
    shock("shock",
        R.string.ax_alarm_device_test_shokc_tip,
        R.string.ax_alarm_shokc_test,
        R.drawable.img_device_test_shock_lg
    ),
    tilt("tilt", R.string.ax_alarm_device_test_tilt_tip, R.string.ax_alarm_tilt_test,R.drawable.img_device_list_tilt_test_lg);

    companion object {
        /**
         * Returns null for any status that has no entry, including null. Callers need a fallback
         * before they read the resource ids.
         */
        @JvmStatic
        fun getMode(status: String?): DetectorTestEnum? {
            return entries.find {
                it.status == status
            }
        }
    }

}
