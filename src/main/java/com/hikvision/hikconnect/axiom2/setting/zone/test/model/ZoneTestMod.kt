/*
 * Describes each detector test mode by the picture shown for it, the test category it belongs to
 * and, for some modes, a caption string. Every mode in the PIR, MAGNET, SHOCK, TILT or GLASS_BREAK
 * category has a caption, and every mode in the Other category has none. The companion picks one
 * default mode from a detector type.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test.model

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType

/**
 * textModResId stays null for each mode built without a third argument.
 */
enum class ZoneTestMod(
    val testImgResId: Int,
    val testType: DetectorTestTypeEnum,
    val textModResId: Int? = null,
) {
    PIR_TEST(R.drawable.img_defence_test_pircam_lg, DetectorTestTypeEnum.PIR, R.string.ax2_pir_test),
    MAGNETIC_CONTACT_TEST(R.drawable.img_device_list_mc_gate_test_lg, DetectorTestTypeEnum.MAGNET, R.string.ax2_door_contact_test),
    SHOCK_TEST(R.drawable.img_device_test_shock_lg, DetectorTestTypeEnum.SHOCK, R.string.ax2_shock_test),
    INCLINE_TEST(R.drawable.img_device_list_tilt_test_lg, DetectorTestTypeEnum.TILT, R.string.ax2_incline_test),
    GLASS_BREAK_TEST(R.drawable.ax2_glass_break_test, DetectorTestTypeEnum.GLASS_BREAK, R.string.ax2_glass_break_test),
    WATER_LEAK_TEST(R.drawable.ax2_water_leak_test, DetectorTestTypeEnum.Other),
    PIR_CURTAIN_TEST(R.drawable.ax2_pir_curtain_test, DetectorTestTypeEnum.Other),
    TEMPERATURE_HUMIDITY_TEST(R.drawable.ax2_temp_humidity_test, DetectorTestTypeEnum.Other),
    /**
     * Same category and caption as PIR_TEST, but with a different picture.
     */
    CEILING_PIR_TEST(R.drawable.ax2_detector_test_ceiling_pir, DetectorTestTypeEnum.PIR, R.string.ax2_pir_test),
    /**
     * Same picture as PIR_TEST, but in the Other category and without a caption.
     */
    PIRCAM_TEST(R.drawable.img_defence_test_pircam_lg, DetectorTestTypeEnum.Other),
    PANIC_BUTTON_TEST(R.drawable.axiom2_defence_test_panic_button, DetectorTestTypeEnum.Other),
    GAS_TEST(R.drawable.ax2_gas_test, DetectorTestTypeEnum.Other),
    TRIPLE_TEST(R.drawable.ax2_triple_test, DetectorTestTypeEnum.Other),
    OTHER_TEST(R.drawable.axiom2_defence_test_other, DetectorTestTypeEnum.Other),;

    companion object {
        /**
         * The single test mode of a detector whose capability lists no modes: the PIR camera and
         * the two magnetic contacts have their own, every other type gets the PIR test.
         */
        fun getTestModByDetectorType(detectorType: DetectorType?): ZoneTestMod {
            // A null detectorType falls through to else, so it yields PIR_TEST.
            return when (detectorType) {
                DetectorType.PIRCAM_DETECTOR -> PIRCAM_TEST
                DetectorType.MAGNETIC_CONTACT,
                DetectorType.SLIM_MAGNETIC_CONTACT_DETECTOR -> MAGNETIC_CONTACT_TEST
                else -> PIR_TEST
            }
        }
    }
}
