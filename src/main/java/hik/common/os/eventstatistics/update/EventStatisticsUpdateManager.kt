/*
 * Fetches a remote version tag and a list of blocked event names over HTTPS, and stores both
 * through the agent's preferences. requestVersionTag stores a changed tag and then runs the
 * caller's callback. getBlockEventJson saves the raw JSON and replaces blockEventList with its
 * parsed form. Both go through httpRequest, which hands the response body to its success lambda
 * only after the whole body has been read. One lazily created instance is shared, and the URL
 * constants hold a %s placeholder that callers must format.
 */
package hik.common.os.eventstatistics.update

import hik.common.os.eventstatistics.EventStatisticsAgent
import hik.common.os.eventstatistics.utils.AnalyticsLog
import hik.common.os.eventstatistics.utils.JsonUtils

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URL

import javax.net.ssl.HttpsURLConnection

internal class EventStatisticsUpdateManager private constructor() {
    /**
     * Read once at construction. If the agent's pref is null at that moment, every ?. read and
     * write below is skipped for the life of the singleton.
     */
    private val pref = EventStatisticsAgent.pref
    /**
     * Starts empty and is replaced only by a successful getBlockEventJson; it is not reloaded from
     * pref here.
     */
    var blockEventList: List<String> = emptyList()

    internal fun requestVersionTag(address: String, updateBlockEvent: () -> Unit) {

        httpRequest(address) {
            AnalyticsLog.logger?.d(it)
            // "-1" means the server has no version tag; only refresh on a new tag
            if (it != "-1" && it != pref?.getVersionTag()) {
                pref?.putVersionTag(it)
                updateBlockEvent()
            }
        }
    }

    internal fun getBlockEventJson(address: String) {
        httpRequest(address) {
            // The raw string is saved before parsing, so if jsonArrayToList throws, pref holds the
            // new JSON while blockEventList keeps its old value.
            pref?.putBlockEventList(it)
            blockEventList = JsonUtils.jsonArrayToList(it)
        }
    }

    /**
     * Blocks the calling thread. Every failure is logged and swallowed, and success is not called.
     * The read timeout matches the connect timeout.
     */
    private fun httpRequest(baseUrl: String, success: (result: String) -> Unit) {
        var inputStream: InputStream? = null

        try {
            val url = URL(baseUrl)
            val urlConnection = url.openConnection() as HttpsURLConnection
            urlConnection.requestMethod = "GET"
            urlConnection.doInput = true
            urlConnection.connectTimeout = 15 * 1000 // 15s
            urlConnection.readTimeout = urlConnection.connectTimeout
            inputStream = urlConnection.inputStream

            val stringBuilder = StringBuilder()
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            var line = bufferedReader.readLine()
            while (line != null) {
                // readLine strips line terminators, so "[\"a\",\n\"b\"]" is joined as
                // "[\"a\",\"b\"]", which is harmless for JSON.
                stringBuilder.append(line)
                line = bufferedReader.readLine()
            }
            // Runs inside the try, so an exception thrown by the callback is also caught and
            // logged here.
            success(stringBuilder.toString())
        } catch (e: Exception) {
            e.printStackTrace()
            AnalyticsLog.logger?.d(e, "请求失败")
        } finally {
            inputStream?.close()
        }
    }

    companion object {
        private const val TAG = "UpdateManager"

        @JvmStatic
        val instance: EventStatisticsUpdateManager by lazy {
            EventStatisticsUpdateManager()
        }

        const val STATISTICS_EVENT_URL =
            "appresource/statisticseventdisable/%s/Statisticseventdisable.json"
        const val BLOCK_VERSION_URL =
            "appresource/statisticseventdisable/%s/BlockEventListVersion.json"
    }
}
