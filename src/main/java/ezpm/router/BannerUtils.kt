package ezpm.router

import android.content.res.Resources
import app.callback6.AccountPrefs
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.nio.charset.Charset
import java.security.PrivateKey

/**
 * Static helpers that several unrelated callers share: the banner's page mapping, the device
 * SDK's fixed-size text fields, the OTAP zone status values, the AP configuration's private key,
 * the captcha response body, the floating ball's saved place, the AI chat's retried text and the
 * device model of a LAN device that belongs to no site.
 */
object BannerUtils {

    /**
     * The private key of the RSA pair made for the current AP security request; the answer's AES
     * key is decrypted with it.
     */
    @JvmStatic
    var privateKey: PrivateKey? = null

    /**
     * Maps an adapter position to the position among the real items. A looping banner holds one
     * extra page at each end: slot 0 shows the last real item and slot realCount + 1 the first.
     */
    @JvmStatic
    fun getRealPosition(position: Int, realCount: Int, loop: Boolean): Int {
        if (!loop) {
            return position
        }
        return when (position) {
            0 -> realCount - 1
            realCount + 1 -> 0
            else -> position - 1
        }
    }

    /**
     * The bytes of a fixed-size SDK field before its first zero byte (all of them when there is
     * none); null gives an empty array.
     */
    @JvmStatic
    fun trimBytes(bytes: ByteArray?): ByteArray {
        if (bytes == null) {
            return ByteArray(0)
        }
        var length = 0
        while (length < bytes.size && bytes[length] != 0.toByte()) {
            length++
        }
        return bytes.copyOf(length)
    }

    /**
     * The text of a fixed-size SDK field: the bytes before the first zero byte, decoded as GB2312
     * as the device SDK writes them; null gives "".
     */
    @JvmStatic
    fun bytesToString(bytes: ByteArray?): String =
        String(trimBytes(bytes), Charset.forName("GB2312"))

    /**
     * An OTAP status string as a flag: true for [trueValue], false for [falseValue], null for
     * anything else (or no value).
     */
    @JvmStatic
    fun toBinaryStatus(value: String?, trueValue: String, falseValue: String): Boolean? =
        when (value) {
            null -> null
            trueValue -> true
            falseValue -> false
            else -> null
        }

    /**
     * A magnet contact status of the OTAP model: "yes" (open, shocked, tilted) is true, any other
     * reported value false, no value null.
     */
    @JvmStatic
    fun toMagnetStatus(value: String?): Boolean? = value?.let { it == "yes" }

    /**
     * Reads the stream to its end into memory, so that its bytes can be read more than once.
     */
    @JvmStatic
    fun cloneInputStream(input: InputStream): ByteArrayOutputStream {
        val output = ByteArrayOutputStream()
        input.copyTo(output)
        output.flush()
        return output
    }

    /**
     * The stream's bytes as UTF-8 text.
     */
    @JvmStatic
    fun getResponseBody(input: InputStream): String =
        input.readBytes().toString(Charsets.UTF_8)

    /**
     * The place where FloatingMagnetView last left the floating ball (x, y), as it saves it in
     * the account preferences on each snap to an edge. Before the first save the ball sits at the
     * left edge (the view starts as left-docked) and 200dp from the top, the highest place that
     * dragging allows.
     */
    @JvmStatic
    fun floatingPosition(): Pair<Float, Float> {
        val prefs = AccountPrefs.getInstance().prefs
        val defaultY = 200f * Resources.getSystem().displayMetrics.density
        return Pair(
            prefs.getFloat("floatingViewXKey2", 0f),
            prefs.getFloat("floatingViewYKey2", defaultY)
        )
    }

    /**
     * The text of a message to send again: without the blanks around it.
     */
    @JvmStatic
    fun normalizeText(text: String): String = text.trim()

    /**
     * The device model of a LAN device found by SADP that belongs to no site: the serial, the
     * address and ports, the firmware version and name reported by SADP, marked as a LAN device so
     * that play and configuration use the local address. Null without SADP data.
     */
    @JvmStatic
    fun getSiteDeviceModel(sadpDeviceModel: SADPDeviceModel?, deviceSerial: String?): SiteDeviceModel? {
        if (sadpDeviceModel == null) {
            return null
        }
        val model = SiteDeviceModel()
        model.setDeviceSerial(deviceSerial ?: sadpDeviceModel.serialNo)
        model.setDeviceName(sadpDeviceModel.deviceName)
        val ipv4 = sadpDeviceModel.iPV4Address
        model.setIp(if (ipv4.isNullOrEmpty()) sadpDeviceModel.iPV6Address else ipv4)
        model.setPort(sadpDeviceModel.httpPort.toString())
        model.setDeviceVersion(sadpDeviceModel.softwareVersion)
        model.setLanDevice(true)
        return model
    }
}
