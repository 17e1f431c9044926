package com.cydalin.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Time strings of the stream SDK's record requests (szStartTime/szStopTime of InitParam, the
 * begin/end time of a VideoStreamInfo): "yyyyMMdd'T'HHmmss'Z'", e.g. 20151106T145051Z, the form
 * that playersdk's HCDeviceOperate.convertCasTime writes. As there, the time is written in the
 * device's default time zone and the Z is a literal.
 */
object CasUtils {

    fun convertCasTime(time: Long): String {
        // A new format per call: SimpleDateFormat is not thread-safe.
        return SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US).format(Date(time))
    }
}
