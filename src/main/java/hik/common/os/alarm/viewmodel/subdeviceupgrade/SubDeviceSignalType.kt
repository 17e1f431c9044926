/*
 * Maps the signal type strings "R3" and "RX" to enum constants.
 */
package hik.common.os.alarm.viewmodel.subdeviceupgrade

enum class SubDeviceSignalType(val value: String) {
    R3("R3"),
    RX("RX");

    companion object {
        /**
         * Null or unmatched input, even lowercase "r3", yields R3.
         */
        fun fromValue(value: String?): SubDeviceSignalType {
            return entries.firstOrNull { it.value == value } ?: R3
        }
    }
}
