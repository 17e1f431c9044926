/*
 * Packs filter switches into a bit mask and reports finished event requests to analytics.
 */
package hik.common.os.videoplayer.utils

import hik.common.os.videoplayer.analytics.VideoAnalytics
import hik.common.os.videoplayer.model.TrackEvent

object TrackUtils {
    /**
     * Bits from high to low are all (8), event (4), person (2) and car (1); all and car set give
     * 9.
     */
    fun encodeBooleansToBinary(
        all: Boolean,
        event: Boolean,
        person: Boolean,
        car: Boolean
    ): Int {
        var binaryNumber = 0
        binaryNumber =
            binaryNumber or (if (all) 1 else 0).shl(3) // 第四位表示 all
        binaryNumber =
            binaryNumber or (if (event) 1 else 0).shl(2) // 第三位表示 event
        binaryNumber =
            binaryNumber or (if (person) 1 else 0).shl(1) // 第二位表示 person
        binaryNumber =
            binaryNumber or (if (car) 1 else 0) // 第一位表示 car
        return binaryNumber
    }


    fun trackEvent(
        deviceSerial: String,
        channelNo: Int,
        resultType: Int,
        startTime: Long,
        pm: Int
    ) {
        // Exceptions thrown by the analytics call are printed and not passed on, so a tracking
        // failure does not reach the caller.
        try {
            VideoAnalytics.trackEvent(
                TrackEvent.REQUEST_EVENT_FINISHED, mutableMapOf(
                    "sn" to deviceSerial, "cn" to channelNo.toString(), "resultType" to "$resultType",
                    "start_t" to "$startTime", "pm" to "${pm}"
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
