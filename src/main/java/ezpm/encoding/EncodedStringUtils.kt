package ezpm.encoding

import java.nio.charset.Charset

/**
 * Turns a device's channel-name bytes into the camera name (ezpm.util6.CameraListLoader and
 * HiPlayerUtils set the result as CameraSimpleInfo's name as returned). Written from those call
 * sites; which encode type stands for which charset is the device SDK's and in no file, so the
 * bytes are decoded as GBK, the charset the callers name their buffer after.
 */
object EncodedStringUtils {

    // charEncodeType is not read: its meaning is the device SDK's and in no file.
    @JvmStatic
    fun decodeBytes(charEncodeType: Int, bytes: ByteArray): String = String(bytes, Charset.forName("GBK"))
}
