/*
 * Forwards analytics events to Firebase Analytics through the IEventStatistics interface. The
 * Firebase instance is obtained once in the constructor. If that fails, the field stays null and
 * every later logEvent call is skipped through safe calls. Event names are shortened to fit the
 * key length rule, and map values are copied into a Bundle as strings cut to 99 characters. Page
 * views go out as the standard screen view event, with the page name as the screen class.
 * beginTime does nothing, so no duration is measured here.
 */
package hik.common.os.eventstatistics.firebase

import android.content.Context
import android.os.Bundle
import hik.common.os.eventstatistics.IEventStatistics
import hik.common.os.eventstatistics.param.EZEventType
import hik.common.os.eventstatistics.utils.AnalyticsLog

internal class FirebaseAnalytics(context: Context) : IEventStatistics {

    private var firebaseAnalytics: com.google.firebase.analytics.FirebaseAnalytics? = null

    init {
        try {
            // Failures are caught as Throwable so that construction never throws; the field then
            // stays null.
            firebaseAnalytics = com.google.firebase.analytics.FirebaseAnalytics.getInstance(context)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    /**
     * Null values are put into the bundle as null strings; a 150-character value keeps only its
     * first 99 characters.
     */
    private inline fun Map<String, String?>.asBundle(): Bundle = Bundle().also { bundle ->
        for ((key, value) in this) {
            // 超过99个字符的值截断为99个字符
            val valueStr = if ((value?.length ?: 0) > 99) {
                value?.substring(0, 99)
            } else {
                value
            }
            bundle.putString(shortenKey(key as String), valueStr)
        }
    }

    /**
     * 缩短key，不超过40
     */
    private fun shortenKey(key: String?): String {
        var result: String? = key
        // Keys of 40 or more characters keep their last 38 characters plus an underscore, 39 in
        // all; for example, a 45-character key loses its first 7 characters. A null key becomes an
        // empty string.
        if ((key?.length ?: 0) > 39) {
            val temp = key!!.substring(key.length - 38, key.length)
            result = "${temp}_"
        }
        return result ?: ""
    }

    override fun beginTime(key: String) {
    }

    /**
     * Takes the same path as log without the debug line, so the map is sent as plain parameters
     * with no timing.
     */
    override fun endTime(key: String, map: Map<String, String>) {
        firebaseAnalytics?.logEvent(
            shortenKey(key),
            map?.asBundle()
        )
    }

    override fun log(key: String, map: Map<String, String>?) {
        AnalyticsLog.logger?.d("EventStatistics=Firebase=eventId=$key==duration=${map?.toString()}")
        firebaseAnalytics?.logEvent(
            shortenKey(key),
            map?.asBundle()
        )
    }

    override fun logEvent(key: String, ezEventType: EZEventType, map: Map<String, String>?) {
        firebaseAnalytics?.logEvent(
            shortenKey(key),
            map?.asBundle()
        )
    }

    override fun pageAnalytics(pageName: String) {
        AnalyticsLog.logger?.d("EventStatistics=Firebase=pageName=$pageName}")

        val bundle = Bundle()
        bundle.putString(com.google.firebase.analytics.FirebaseAnalytics.Param.SCREEN_CLASS, pageName)
        firebaseAnalytics?.logEvent(com.google.firebase.analytics.FirebaseAnalytics.Event.SCREEN_VIEW, bundle)
    }
}
