/*
 * Chooses ports and schemes for a device found by SADP search, falling back to fixed default ports
 * when the model is null or reports a port of zero or below. Three predicates decide HTTPS, HTTPS
 * for preview, and SDK-over-TLS for preview. The port getters branch on these predicates, and
 * describeSadp assembles the raw fields and the derived choices into one log line. Nothing is
 * cached, so each call reads the model afresh.
 */
package hik.business.os.convergence.feature.device.play

import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import kotlin.jvm.JvmStatic

/**
 * SADP 搜到的设备的端口选择（http/https 与 TLS/SDK 端口）。
 */
object SadpDevicePortHelper {

    private const val DEFAULT_COMMAND_PORT = 8000

    private const val DEFAULT_HTTPS_PORT = 443

    private const val DEFAULT_HTTP_PORT = 80

    private const val DEFAULT_SDK_OVER_TLS_PORT = 8443

    @JvmStatic
    fun useHttps(sadpDeviceModel: SADPDeviceModel?): Boolean =
        sadpDeviceModel?.httpsPortStatus == true

    @JvmStatic
    fun useHttpsForPreview(sadpDeviceModel: SADPDeviceModel?): Boolean =
        sadpDeviceModel?.discoveryOnly == true && sadpDeviceModel.httpsPortStatus == true

    @JvmStatic
    fun useSdkOverTLSForPreview(sadpDeviceModel: SADPDeviceModel?): Boolean =
        sadpDeviceModel?.sdkOverTLSStatus == true

    @JvmStatic
    fun getWebPort(sadpDeviceModel: SADPDeviceModel?): Int {
        if (sadpDeviceModel == null) return DEFAULT_HTTP_PORT
        val https = useHttps(sadpDeviceModel)
        return if (https) {
            sadpDeviceModel.httpsPort.takeIf { it > 0 } ?: DEFAULT_HTTPS_PORT
        } else {
            sadpDeviceModel.httpPort.takeIf { it > 0 } ?: DEFAULT_HTTP_PORT
        }
    }

    @JvmStatic
    fun getPlayPortForPreview(sadpDeviceModel: SADPDeviceModel?): Int {
        if (sadpDeviceModel == null) return DEFAULT_COMMAND_PORT
        return if (useSdkOverTLSForPreview(sadpDeviceModel)) {
            getSdkOverTLSPortForPreview(sadpDeviceModel)
        } else {
            sadpDeviceModel.port.takeIf { it > 0 } ?: DEFAULT_COMMAND_PORT
        }
    }

    @JvmStatic
    fun getWebPortForPreview(sadpDeviceModel: SADPDeviceModel?): Int {
        if (sadpDeviceModel == null) return DEFAULT_HTTP_PORT
        return if (useHttpsForPreview(sadpDeviceModel)) {
            sadpDeviceModel.httpsPort.takeIf { it > 0 } ?: DEFAULT_HTTPS_PORT
        } else {
            sadpDeviceModel.httpPort.takeIf { it > 0 } ?: DEFAULT_HTTP_PORT
        }
    }

    @JvmStatic
    fun getSdkOverTLSPortForPreview(sadpDeviceModel: SADPDeviceModel?): Int {
        // Example: dwSDKOverTLSPort 0 gives 8443, and a null model gives 8443 as well.
        if (sadpDeviceModel == null) return DEFAULT_SDK_OVER_TLS_PORT
        return sadpDeviceModel.dwSDKOverTLSPort.takeIf { it > 0 } ?: DEFAULT_SDK_OVER_TLS_PORT
    }

    const val LOG_TAG = "SadpPreviewTLS"

    @JvmStatic
    fun describeSadp(sadp: SADPDeviceModel?): String {
        if (sadp == null) return "sadp=null"
        val ipv4 = sadp.iPV4Address
        val ipv6 = sadp.iPV6Address
        val serial = sadp.serialNo
        val realSerial = sadp.realSerialNo
        val uniform = sadp.uniformDevID
        val discoveryOnly = sadp.discoveryOnly
        val activated = sadp.isActivated
        val raw = sadp.port
        val http = sadp.httpPort
        val https = sadp.httpsPort
        val sdkTls = sadp.dwSDKOverTLSPort
        val httpsStatus = sadp.httpsPortStatus
        val sdkTlsStatus = sadp.sdkOverTLSStatus
        val play = getPlayPortForPreview(sadp)
        val web = getWebPortForPreview(sadp)
        val usePreviewHttps = useHttpsForPreview(sadp)
        val usePreviewTls = useSdkOverTLSForPreview(sadp)
        return buildString {
            append("ipV4=").append(ipv4)
            append(", ipV6=").append(ipv6)
            append(", serial=").append(serial)
            append(", realSerial=").append(realSerial)
            append(", uniformDevID=").append(uniform)
            append(", discoveryOnly=").append(discoveryOnly)
            append(", activated=").append(activated)
            append(", port=").append(raw)
            append(", httpPort=").append(http)
            append(", httpsPort=").append(https)
            append(", sdkOverTLSPort=").append(sdkTls)
            append(", httpsPortStatus=").append(httpsStatus)
            append(", sdkOverTLSStatus=").append(sdkTlsStatus)
            append(", playPort=").append(play)
            append(", webPort=").append(web)
            append(", useHttpsForPreview=").append(usePreviewHttps)
            append(", useSdkOverTLSForPreview=").append(usePreviewTls)
        }
    }
}
