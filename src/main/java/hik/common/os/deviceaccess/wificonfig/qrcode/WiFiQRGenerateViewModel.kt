/*
 * Reads the current Wi-Fi connection and turns Wi-Fi details into a QR code bitmap, reporting each
 * result as a WiFiQRGenerateEvent on one shared flow. getWifiInfos emits RefreshWifiSSID and then
 * GetWifiInfoSuccess, or else GetWifiInfoFailed. createQrCodeBitmap builds a WIFI: string, encodes
 * it with ZXing off the main thread and emits the bitmap. The companion qrCodeSize is shared by
 * every instance.
 */
package hik.common.os.deviceaccess.wificonfig.qrcode

import android.content.Context
import android.graphics.Bitmap
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.os.Build

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import hik.common.os.deviceaccess.base.union.LogUtil
import hik.common.os.deviceaccess.base.unionlib.utils.DipUtil
import hik.common.os.deviceaccess.wificonfig.constants.WiFiEncyptType
import hik.common.os.deviceaccess.wificonfig.constants.WiFiEncyptType.PASSWORD_ENCRYPTION_TYPE_INDEX

import java.util.Hashtable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter

class WiFiQRGenerateViewModel : ViewModel() {

    //生成的二维码编码上的密码
    var password = ""

    companion object {
        @JvmField
        var qrCodeSize = 0
    }

    /**
     * With no replay, events emitted while nothing collects are dropped, and up to 8 can wait for
     * slow collectors before tryEmit fails.
     */
    private val _events = MutableSharedFlow<WiFiQRGenerateEvent>(extraBufferCapacity = 8)

    val events = _events.asSharedFlow()

    fun createQrCodeBitmap(
        context: Context,
        ssid: String?,
        password: String?,
        encryptionType: WiFiEncyptType.PASSWORD_ENCRYPTION_TYPE_INDEX?,
    ) {
        // Any null argument ends the call without emitting an event.
        if (ssid == null || password == null || encryptionType == null) return
        if (qrCodeSize == 0) {
            qrCodeSize = DipUtil.dip2px(context, 240f)
        }
        viewModelScope.launch {
            val createQRCodeBitmap = withContext(Dispatchers.Default) {
                try {
                    val originStr =
                        "WIFI:T:${WiFiEncyptType.PASSWORD_ENCRYPTION_TYPE[encryptionType.ordinal]};S:${ssid};P:${password};"
                    // The password is masked before logging, so P:abc; becomes P:***;.
                    LogUtil.e("OriginQRCode", "origin Value : ${originStr.replace("P:$password;", "P:***;")}")
                    val hst = Hashtable<EncodeHintType, Any?>()
                    hst[EncodeHintType.CHARACTER_SET] = "utf-8"
                    val matrix: BitMatrix = QRCodeWriter().encode(originStr, BarcodeFormat.QR_CODE, qrCodeSize, qrCodeSize, hst)
                    // The buffer is row-major, so pixel (x, y) sits at qrCodeSize * y + x. With a
                    // size of 480, x=3 and y=2 lands at 963. Set modules become opaque black and
                    // the rest opaque white.
                    val pix = IntArray(qrCodeSize * qrCodeSize)
                    for (y in 0 until qrCodeSize) {
                        for (x in 0 until qrCodeSize) {
                            pix[qrCodeSize * y + x] = if (matrix[x, y]) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()
                        }
                    }
                    val bitmap = Bitmap.createBitmap(qrCodeSize, qrCodeSize, Bitmap.Config.ARGB_8888)
                    bitmap.setPixels(pix, 0, qrCodeSize, 0, 0, qrCodeSize, qrCodeSize)
                    bitmap
                } catch (e: WriterException) {
                    null
                }
            }
            _events.emit(WiFiQRGenerateEvent.CreateQrCodeBitmapSuccess(createQRCodeBitmap))
        }
    }

    fun getWifiInfos(context: Context) {
        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        if (wifiManager.isWifiEnabled) {
            val connectionInfo = wifiManager.connectionInfo
            LogUtil.e("WiFiQRGenerateViewModel", "wifiInfo:$connectionInfo")
            if (connectionInfo == null) {
                _events.tryEmit(WiFiQRGenerateEvent.GetWifiInfoFailed)
                return
            }
            // Removes double quotes, so "Home" becomes Home. The stripped value is used for
            // matching and in both events.
            val connectWiFiSSID = connectionInfo.ssid.replace("\"", "")
            _events.tryEmit(WiFiQRGenerateEvent.RefreshWifiSSID(connectWiFiSSID))
            var encrypType = PASSWORD_ENCRYPTION_TYPE_INDEX.NONE
            // Below API 31, the type comes from the saved configuration that matches both the
            // stripped SSID and the network id. If no configuration matches, the type stays NONE.
            if (Build.VERSION.SDK_INT < 31/*Build.VERSION_CODES.S*/) {
                val configuredNetworks = wifiManager.configuredNetworks
                for (network in configuredNetworks) {
                    if (connectWiFiSSID == network.SSID?.replace("\"", "") && connectionInfo.networkId == network.networkId) {
                        encrypType = getSecurity(network)
                        break
                    }
                }
            } else {
                // From API 31 on, the connection reports its security type directly. Values 1 and
                // 2 map to WEP and WPA, and any other value keeps NONE.
                when (connectionInfo.currentSecurityType) {
                    1 -> encrypType = PASSWORD_ENCRYPTION_TYPE_INDEX.WEP
                    2 -> encrypType = PASSWORD_ENCRYPTION_TYPE_INDEX.WPA
                    else -> {}
                }
            }
            _events.tryEmit(WiFiQRGenerateEvent.GetWifiInfoSuccess(connectWiFiSSID, password, encrypType))
        } else {
            _events.tryEmit(WiFiQRGenerateEvent.GetWifiInfoFailed)
        }
    }

    /**
     * The checks run in order and the first match wins. A configuration that passes none of them
     * is reported as NONE.
     */
    private fun getSecurity(config: WifiConfiguration): PASSWORD_ENCRYPTION_TYPE_INDEX = when {
        config.allowedKeyManagement[WifiConfiguration.KeyMgmt.WPA_PSK] -> PASSWORD_ENCRYPTION_TYPE_INDEX.WPA
        config.allowedKeyManagement[WifiConfiguration.KeyMgmt.WPA_EAP] -> PASSWORD_ENCRYPTION_TYPE_INDEX.WPA
        config.allowedKeyManagement[WifiConfiguration.KeyMgmt.IEEE8021X] -> PASSWORD_ENCRYPTION_TYPE_INDEX.WPA
        config.wepKeys[0] != null -> PASSWORD_ENCRYPTION_TYPE_INDEX.WPA
        else -> PASSWORD_ENCRYPTION_TYPE_INDEX.NONE
    }
}
