/*
 * Groups raw device type strings into the kinds a found device can be added as, and ties each kind
 * to an ExtDevType.
 */
package hik.common.os.axalarmmodule.constant

enum class AlarmSearchSupportAddEnum(val typeList:List<String>,val devType: ExtDevType) {
    DetectorDev(mutableListOf("wiredZone","wiredPircam"),ExtDevType.Detector),
    ExtensionModule(mutableListOf("wiredOutput","RS485R3WirelessRecv","RS485RXWirelessRecv"),ExtDevType.ExtensionModule),
    KeyPad(mutableListOf("wiredKeypad"),ExtDevType.KeyPad),
    Siren(mutableListOf("RS485Siren"),ExtDevType.Siren),
    PSUModule(mutableListOf("PSUModule"),ExtDevType.PSUModule);

    companion object{
        /**
         * Returns the first entry whose list holds the string, so "RS485RXWirelessRecv" gives
         * ExtensionModule. An unknown or null type gives null.
         */
        fun getRegisterDevType(type:String?):AlarmSearchSupportAddEnum?{
            return entries.find {
                it.typeList.contains(type)
            }
        }
    }
}
