/*
 * Fixed strings for an add-device result: three enums of allowed values and one enum of field
 * keys, with no logic.
 */
package hik.business.os.convergence.component.flurry

class AddDeviceResultAnalysis {

    enum class AddMethod(val value: String) {
        Scan("scan"),
        Manual("manual")
    }

    enum class AuthMethod(val value: String) {
        Normal("normal"),
        UserToken("userToken"),
        DeviceToken("deviceToken"),
        PhysicalButton("physicalButton")
    }

    enum class SystemType(val value: String) {
        HPP("hpp"),
        HCT("hct"),
        Other("other")
    }


    /**
     * The string lives in key, apart from the entry name, so renaming an entry leaves the string
     * unchanged.
     */
    enum class Key(val key: String) {
        DEVICE_SERIAL("deviceSerial"),
        ADD_METHOD("addMethod"),
        NEED_NETWORK_CONFIG("needNetworkConfig"),
        SYSTEM_TYPE("systemType"),
        DEVICE_TYPE("deviceType"),
        AUTH_METHOD("authMethod"),
        ERR_CODE("errCode"),
        SITE_ID("siteId")
    }

}
