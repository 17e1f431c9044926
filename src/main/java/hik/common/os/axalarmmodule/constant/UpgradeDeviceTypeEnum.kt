/*
 * Links upgrade device type strings to ExtDevType values.
 */
package hik.common.os.axalarmmodule.constant

enum class UpgradeDeviceTypeEnum(
    val type :String,
    val devType:ExtDevType
){
    keypad("keypad",ExtDevType.KeyPad),
    siren("siren",ExtDevType.Siren),
    repeater("repeater",ExtDevType.Repeater),
    detector("detector",ExtDevType.Detector),
    remoteCtrl("remoteCtrl",ExtDevType.RemoteControl),
    relay("relay",ExtDevType.Relay),
    cardReader("cardReader",ExtDevType.CardReader),
    outputModule("outputModule",ExtDevType.OutputModule);

    companion object {
        /**
         * Exact, case-sensitive match on the type string; null or unknown input returns null. The
         * strings do not always equal the ExtDevType names, for example remoteCtrl maps to
         * RemoteControl.
         */
        fun getUpgradeDeviceType(type:String?): UpgradeDeviceTypeEnum?{
            for (udte in values()){
                if(udte.type == type)
                    return udte
            }
            return null
        }
    }
}
