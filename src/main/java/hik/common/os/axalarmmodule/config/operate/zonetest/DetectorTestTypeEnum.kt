/*
 * Maps a detector test label to its enum constant, matching the label string exactly.
 */
package hik.common.os.axalarmmodule.config.operate.zonetest

enum class DetectorTestTypeEnum(val value: String? = null) {
    PIR("PIR"),
    GLASS_BREAK("Glass Break"),
    MAGNET("Magnet"),
    SHOCK("Shock"),
    TILT("Tilt"),
    Other("other");

    companion object {
        fun getTestType(value: String?): DetectorTestTypeEnum {
            for (item in values()) {
                if (item.value == value) {
                    return item
                }
            }
            // Null or unmatched labels fall back to PIR, so callers never get null.
            return PIR
        }
    }

}
