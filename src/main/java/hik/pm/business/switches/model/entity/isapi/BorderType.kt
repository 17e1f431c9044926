/*
 * Maps the two wire encodings of a panel cell's border kind onto one enum, falling back to EMPTY
 * for any unrecognised value.
 */
package hik.pm.business.switches.model.entity.isapi

enum class BorderType {
    BORDER,
    PORT,
    SEPTAL_SPACE,
    EMPTY;

    companion object {
        fun fromIsapi(strValue: String): BorderType {
            return when (strValue) {
                "border" -> BORDER
                "septalSpace" -> SEPTAL_SPACE
                "port" -> PORT
                else -> EMPTY
            }
        }

        fun fromOtap(intValue: Int): BorderType {
            // The codes don't follow declaration order (2 is SEPTAL_SPACE, 3 is PORT), so ordinal
            // can't replace this table; fromOtap(0) gives EMPTY.
            return when (intValue) {
                1 -> BORDER
                2 -> SEPTAL_SPACE
                3 -> PORT
                else -> EMPTY
            }
        }
    }
}
