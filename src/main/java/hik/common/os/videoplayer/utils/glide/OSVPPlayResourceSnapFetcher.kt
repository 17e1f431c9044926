/*
 * Downloads a play resource's snapshot image for Glide and hands it over as a ByteBuffer. loadData
 * calls getSnapImage, which picks the snapshot URL from the global window play mode and reads it
 * through fetchStream. It then decrypts the bytes when the resource is encrypted and a key is
 * stored for its device serial.
 */
package hik.common.os.videoplayer.utils.glide

import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.data.DataFetcher
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import hik.common.os.playersdk.PlayerSDK
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.utils.OSVPSpUtils
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteBuffer

/*
 * Description: 视频播放资源抓图
 *
 */
internal class OSVPPlayResourceSnapFetcher(private val model: IOSVPPlayResource) : DataFetcher<ByteBuffer> {

    override fun cancel() {

    }

    override fun cleanup() {

    }

    override fun getDataClass(): Class<ByteBuffer> {
        return ByteBuffer::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    /**
     * The download runs on the calling thread and reports once; a failed download passes null to
     * the callback rather than an error.
     */
    override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in ByteBuffer>) {
        val bytes = getSnapImage()
        callback.onDataReady(bytes?.let { ByteBuffer.wrap(it) })
    }

    private fun getSnapImage(): ByteArray? {
        // play mode 258 requests the snapshot of mode 256
        val mode = if (OSVPWindowState.playMode == 258) 256 else OSVPWindowState.playMode
        var data = fetchStream(model.getSnapUrl(mode))
        if (data != null) {
            // The key is looked up after every successful download, but decryption runs only when
            // the resource is encrypted and a key exists; otherwise the bytes come back as
            // received.
            val secretKey = OSVPSpUtils.getSecretKey(model.deviceSerial)
            if (model.isEncrypted() && secretKey != null) {
                // 解密
                data = PlayerSDK.decryptOblatixData(data, secretKey, 1)
            }
        }

        return data
    }

    /**
     * Any exception is printed and gives null, such as a malformed URL, a failed connection, or an
     * HTTP error status when the input stream is opened.
     */
    private fun fetchStream(urlStr: String): ByteArray? {
        var result: ByteArray? = null
        var inputStream: InputStream? = null
        var outputStream: ByteArrayOutputStream? = null
        var urlConnection: HttpURLConnection? = null
        var len: Int
        try {
            val url = URL(urlStr)
            urlConnection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            urlConnection.connect()
            inputStream = urlConnection.inputStream
            outputStream = ByteArrayOutputStream()
            val buf = ByteArray(1024)
            while ((inputStream.read(buf).also { len = it }) != -1) {
                outputStream.write(buf, 0, len)
            }
            // This is set only after the whole body is read, so an interrupted read yields null
            // rather than partial bytes; a 2500-byte body arrives in chunks of 1024, 1024 and 452.
            result = outputStream.toByteArray()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Each close has its own try, so a failing close does not skip the next close or the
            // disconnect.
            try {
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            try {
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            urlConnection?.disconnect()
        }
        return result
    }

}
