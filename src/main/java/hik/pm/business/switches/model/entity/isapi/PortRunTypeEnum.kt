/*
 * Classifies a port's physical type from either a text code or an integer code, and defaults to
 * ELECTRICAL when the code is unknown.
 */
package hik.pm.business.switches.model.entity.isapi

enum class PortRunTypeEnum {

    ELECTRICAL,
    OPTICAL,
    WIRELESS,
    MULTIPLEX,
    POE;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "poe" gives ELECTRICAL while "POE" gives POE;
         * both "combo" and "multiplex" give MULTIPLEX, and null gives ELECTRICAL.
         */
        fun from(desc: String?): PortRunTypeEnum {
            when (desc) {
                "optical" -> {
                    return OPTICAL
                }
                "multiplex" -> {
                    return MULTIPLEX
                }
                "wireless" -> {
                    return WIRELESS
                }
                "POE" -> {
                    return POE
                }
                "combo" -> {
                    return MULTIPLEX
                }
                "electrical" -> {
                    return ELECTRICAL
                }
                else -> {
                    return ELECTRICAL
                }
            }
        }

        /**
         * Covers codes 0 to 3 only, so WIRELESS is never returned here; 4, negative values or any
         * other code give ELECTRICAL.
         */
        fun fromOtapEleInfo(intValue: Int): PortRunTypeEnum {
            when (intValue) {
                0 -> {
                    return ELECTRICAL
                }
                1 -> {
                    return OPTICAL
                }
                2 -> {
                    return MULTIPLEX
                }
                3 -> {
                    return POE
                }
                else -> {
                    return ELECTRICAL
                }
            }
        }
    }
}
