/*
 * Events that the Wi-Fi QR view model sends to its observer: the connected SSID, the Wi-Fi details
 * or a failure to read them, and the rendered QR bitmap, which may be null.
 */
package hik.common.os.deviceaccess.wificonfig.qrcode

import android.graphics.Bitmap

import hik.common.os.deviceaccess.wificonfig.constants.WiFiEncyptType

sealed class WiFiQRGenerateEvent {
    data class RefreshWifiSSID(val ssid: String?) : WiFiQRGenerateEvent()

    data class GetWifiInfoSuccess(
        val ssid: String?, val password: String?, val encryptionType: WiFiEncyptType.PASSWORD_ENCRYPTION_TYPE_INDEX?
    ) : WiFiQRGenerateEvent()

    object GetWifiInfoFailed : WiFiQRGenerateEvent()

    data class CreateQrCodeBitmapSuccess(val bitmap: Bitmap?) : WiFiQRGenerateEvent()
}
