package hik.common.os.deviceaccess.base.common.ap

/**
 * How the app talks to a device while the phone is on the device's hotspot: the private SADP
 * protocol, ISAPI (with or without a verify code), the net SDK, or a Wi-Fi NVR that needs no
 * Wi-Fi configuration.
 */
enum class AP_TYPE {
    HIK_PRIVATE,
    HIK_PRIVATE_ISAPI,
    HIK_ISAPI_NO_VERIFY_CODE,
    NET_SDK_TRANS,
    WIFI_NVR
}
