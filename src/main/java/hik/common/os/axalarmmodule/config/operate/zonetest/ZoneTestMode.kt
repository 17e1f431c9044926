/*
 * Picks the zone test mode, with its illustration, detector test category and optional label, from
 * a detector's type.
 */
package hik.common.os.axalarmmodule.config.operate.zonetest

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.constant.DetectorType

enum class ZoneTestMode(
    val testImgResId: Int,
    val testType: DetectorTestTypeEnum,
    val textModResId: Int? = null
) {
    PIR_TEST(R.drawable.img_defence_test_pircam_lg, DetectorTestTypeEnum.PIR,
        R.string.ax_alarm_pir_test
    ),
    MAGNETIC_CONTACT_TEST(R.drawable.img_device_list_mc_gate_test_lg,
        DetectorTestTypeEnum.MAGNET, R.string.ax_alarm_door_contact_test), ;

    companion object{
        /**
         * The three magnetic contact types map to MAGNETIC_CONTACT_TEST, and every other type,
         * including a null type, falls through to PIR_TEST, so this never returns null.
         */
        fun getZoneTestMod(detectorType: DetectorType?):ZoneTestMode{
            val selectedMode : ZoneTestMode

            selectedMode = when (detectorType) {
                DetectorType.MAGNETIC_CONTACT,
                DetectorType.SLIM_MAGNETIC_CONTACT_DETECTOR,
                DetectorType.WIRELESS_EXTERNAL_MAGNET_DETECTOR->{
                    MAGNETIC_CONTACT_TEST
                }
                else -> {
                    PIR_TEST
                }
            }

            return selectedMode
        }
    }

}
