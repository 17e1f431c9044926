/*
 * Turns Android audio device and microphone data into plain lists, maps and boxed numbers.
 * deviceInfoToMap uses intArrayToList for each of the device's array fields, and coordinatesToList
 * widens a microphone coordinate to doubles.
 */
package ezpm.audio5

import android.media.AudioDeviceInfo
import android.media.MicrophoneInfo
import android.os.Build

object AudioDeviceUtils {
    fun intArrayToList(values: IntArray): ArrayList<Int> = ArrayList(values.toList())

    /**
     * Order is always x, y, z, with each float widened to a double.
     */
    fun coordinatesToList(coordinate: MicrophoneInfo.Coordinate3F): ArrayList<Double> {
        return arrayListOf(
            coordinate.x.toDouble(),
            coordinate.y.toDouble(),
            coordinate.z.toDouble()
        )
    }

    /**
     * A Long passes through and an Int is widened; null or any other type, such as a Double or the
     * string "5", gives null. For example, 5 gives 5L.
     */
    fun toLong(value: Any?): Long? {
        return when (value) {
            is Long -> value
            is Int -> value.toLong()
            else -> null
        }
    }

    /**
     * The map always has the same 11 keys. Below API 28 (P), "address" is present with a null
     * value, because the address is only read from P onward.
     */
    fun deviceInfoToMap(device: AudioDeviceInfo): Map<String, Any?> {
        return mapOf(
            "id" to device.id,
            "productName" to device.productName,
            "address" to if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) device.address else null,
            "isSource" to device.isSource,
            "isSink" to device.isSink,
            "sampleRates" to intArrayToList(device.sampleRates),
            "channelMasks" to intArrayToList(device.channelMasks),
            "channelIndexMasks" to intArrayToList(device.channelIndexMasks),
            "channelCounts" to intArrayToList(device.channelCounts),
            "encodings" to intArrayToList(device.encodings),
            "type" to device.type
        )
    }
}
