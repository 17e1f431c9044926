/*
 * Maps sub-device module type strings to enum constants, each keeping its exact spelling,
 * including mixed forms such as "PSUModule" and "ACCESSCONTROL".
 */
package hik.common.os.alarm.viewmodel.subdeviceupgrade

enum class SubDeviceModuleType(val value: String) {
    RemoteCtrl("remoteCtrl"),
    Keypad("keypad"),
    Siren("siren"),
    Detector("detector"),
    OutputModule("outputModule"),
    Relay("relay"),
    Repeater("repeater"),
    Transmitter("transmitter"),
    PanicButton("panicButtonDetection"),
    CardReader("cardReader"),
    ExtensionModule("extensionModule"),
    PSUModule("PSUModule"),
    IPC("IPC"),
    ElectronicFence("electronicFence"),
    IsolatorModule("isolatorModule"),
    AccessControl("ACCESSCONTROL");

    companion object {
        /**
         * Matching is exact and case-sensitive; null or any unknown string falls back to Detector,
         * so an unknown value cannot be told apart from a real detector.
         */
        fun fromValue(value: String?): SubDeviceModuleType {
            return entries.firstOrNull { it.value == value } ?: Detector
        }
    }
}
