/*
 * Maps port failure states from two sources, a text code matched against each constant's desc and
 * an integer code matched by value, and both fall back to PortConnected.
 */
package hik.pm.business.switches.model.entity.isapi

enum class PortFailureEnum(val desc: String) {

    ElectricalPortLost("electricalPortLost"),
    PortConnected(""),
    OpticalPortLost("opticalPortLost"),
    PortLostPOE("portLostPOE"),
    WirelessLost("");

    companion object {
        /**
         * PortConnected and WirelessLost share the same desc, and find returns the first match, so
         * that desc yields PortConnected; null or unknown text also yields PortConnected.
         */
        fun fromIspai(desc: String?): PortFailureEnum {
            return values().find {
                it.desc == desc
            } ?: PortConnected
        }

        /**
         * Codes 1, 3 and 5 all mean connected; null, 6 and any other unlisted code fall through to
         * PortConnected, so for example 6 and 8 both give PortConnected.
         */
        fun fromOtap(intValue: Int?): PortFailureEnum {
            if (
                (intValue != null && intValue == 0)
            ) {
                return ElectricalPortLost
            } else if (
                (intValue != null && intValue == 1) ||
                (intValue != null && intValue == 3) ||
                (intValue != null && intValue == 5)
            ) {
                return PortConnected
            } else if (
                (intValue != null && intValue == 2)
            ) {
                return OpticalPortLost
            } else if (
                (intValue != null && intValue == 4)
            ) {
                return PortLostPOE
            } else if (
                (intValue != null && intValue == 7)
            ) {
                return WirelessLost
            }

            return PortConnected
        }
    }
}
