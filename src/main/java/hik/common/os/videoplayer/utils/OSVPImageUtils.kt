/*
 * Downloads the whole body at a URL into memory, reading 1024 bytes at a time into a byte-array
 * stream. Any exception is printed and the method returns null. Both streams and the connection
 * are closed on every path.
 */
package hik.common.os.videoplayer.utils

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

object OSVPImageUtils {
    fun image2Byte(imgUrl: String?): ByteArray? {
        var inStream: InputStream? = null
        var outStream: ByteArrayOutputStream? = null
        var conn: HttpURLConnection? = null
        try {
            // A null or malformed URL, or a scheme whose connection fails the HttpURLConnection
            // cast, throws here and ends in a null result.
            conn = URL(imgUrl).openConnection() as HttpURLConnection
            conn.connect()
            inStream = conn.inputStream
            outStream = ByteArrayOutputStream()
            val buffer = ByteArray(1024)
            var byteCount = inStream.read(buffer)
            while (byteCount != -1) {
                outStream.write(buffer, 0, byteCount)
                byteCount = inStream.read(buffer)
            }
            // The finally block still runs after this return.
            return outStream.toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                if (inStream != null) {
                    inStream.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                if (outStream != null) {
                    outStream.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            conn?.disconnect()
        }
        return null
    }
}
