/*
 * Converts a port's link state from a text code or an integer code, and treats anything
 * unrecognised as disconnected.
 */
package hik.pm.business.switches.model.entity.isapi

enum class PortLinkStatusEnum(val desc: String) {

    CONNECTED("connected"),
    DISCONNECTED("disconnected");

    companion object {
        fun fromIsapi(desc: String): PortLinkStatusEnum {
            return values().find {
                it.desc == desc
            } ?: DISCONNECTED
        }

        /**
         * Only 1 means connected; 0, negative values and every other value give DISCONNECTED.
         */
        fun fromOtap(intValue: Int): PortLinkStatusEnum {
            if (intValue == 1) {
                return CONNECTED
            }
            return DISCONNECTED
        }
    }


}
