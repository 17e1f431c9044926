/*
 * Helps the debug screens: it turns stream start and abort codes into Chinese status text, filters
 * device lists by a search string, and loads an error-code description table from a CSV asset. The
 * table is read lazily once and then reused by analysisStreamEventResult.
 */
package com.cydalin.debug

import android.content.Context
import android.text.TextUtils
import com.cydalin.common.GlobalHolder
import com.cydalin.common.LogHelper
import com.cydalin.param.DeviceParam
import java.io.BufferedReader
import java.io.InputStreamReader

object DebugUtils {

    /**
     * readErrorCsvFile catches its own failures and returns a map, which may be empty; so null
     * arises only if getting the application throws. lazy keeps the first result.
     */
    val streamErrorDescMap: Map<Int, String>? by lazy {
        try {
            readErrorCsvFile(GlobalHolder.application)
        } catch (throwable: Throwable) {
            null
        }
    }

    /**
     * The checks run in order -99, -2, nonzero, success. For example, startResult 0 with
     * jniExceptionCode 0 gives "播放成功". A nonzero startResult gives "失败", plus "，原因：" and the
     * description when the table has that code.
     */
    fun analysisStreamEventResult(startResult: Int, jniExceptionCode: Int): String {

        if (startResult == -99) {
            return "未开始"
        }
        if (startResult == -2) {
            return "加载中中止"
        }
        if (startResult != 0) {
            return "失败" + (streamErrorDescMap?.get(startResult)?.let { errorDesc -> "，原因：${errorDesc}" } ?: "")
        }
        return "播放成功" + (if (jniExceptionCode == 0) "" else "，过程中被中止" + (streamErrorDescMap?.get(jniExceptionCode)?.let { errorDesc -> "，原因：${errorDesc}" } ?: ""))
    }

    /**
     * A null or blank filter returns the same list instance. With one word, the device matches if
     * its serial or its model contains that word. With two or more words, the serial must contain
     * the first and the model the second, and a null model passes. Further words are ignored, and
     * all matching ignores case. For example, "abc x1" keeps devices whose serial contains abc and
     * whose model contains x1.
     */
    fun filterDevices(devices: ArrayList<DeviceParam>, filter: String?): ArrayList<DeviceParam> {
        val trimFilter: String? = filter?.trim()
        if (trimFilter.isNullOrEmpty()) return devices
        // Splitting on single spaces leaves empty pieces where spaces repeat; the filter drops
        // them.
        val trimFilters = trimFilter.split(' ').map { filterItem -> filterItem.trim() }.filter { filterItem -> filterItem.isNotEmpty() }
        if (trimFilters.isEmpty()) return devices
        return devices.filterTo(ArrayList()) { device ->
            val deviceModel = device.model
            if (trimFilters.size == 1) {
                device.deviceSerial.contains(trimFilters[0], ignoreCase = true) || deviceModel?.contains(trimFilters[0], ignoreCase = true) == true
            } else {
                device.deviceSerial.contains(trimFilters[0], ignoreCase = true) && (deviceModel == null || deviceModel.contains(trimFilters[1], ignoreCase = true))
            }
        }
    }

    /**
     * A line becomes an entry when its first field is all digits and its second field is not
     * empty. A non-empty third field is added after a Chinese comma, so "100,a,b" maps 100 to
     * "a，b". Fields after the third are dropped. A later line with the same code overwrites the
     * earlier one.
     */
    fun readErrorCsvFile(context: Context): Map<Int, String> {
        val streamErrorDescMap: HashMap<Int, String> = HashMap<Int, String>()
        try {
            BufferedReader(InputStreamReader(context.assets.open("ezpmerrcode.csv"))).use { br ->
                br.forEachLine { line ->
                    val lineItems: List<String> = line.split(",")
                    if ((lineItems.size > 1) && lineItems[0].isNotEmpty() && TextUtils.isDigitsOnly(lineItems[0]) && lineItems[1].isNotEmpty()) {
                        streamErrorDescMap.put(lineItems[0].toInt(), lineItems[1] + if (lineItems.getOrNull(2).let { it != null && it.isNotEmpty() }) "，" + lineItems[2] else "")
                    }
                }
            }
        } catch (throwable: Throwable) {
            // Any failure, including an open error or a toInt overflow on a very long digit
            // string, is logged, and the entries read so far are still returned.
            LogHelper.w("PlayerMW", throwable)
        }
        return streamErrorDescMap
    }
}
