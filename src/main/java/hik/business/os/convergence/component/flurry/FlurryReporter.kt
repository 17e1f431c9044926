/*
 * Turns analytics calls keyed by strings or FlurryAnalysisEnum values into events. Each path
 * passes the key and string attributes through applyEventFilter and then acts on the returned
 * event. Log paths call log. Start paths call EventStatisticsAgent.beginTime unless
 * AnalyticsEvent.isFiltered rejects the key. Submit paths call end, and the timer-stopping paths
 * call cancel on a freshly filtered event for the same key. Enum-keyed forms become string maps
 * through toKeyMap or toParams and mostly end in logEventChecked, which drops any event that has a
 * null value. logJsonEvent parses a JSON payload into the same routes. The shared enabled flag
 * gates reporting.
 */
package hik.business.os.convergence.component.flurry

import android.text.TextUtils
import analytics.AnalyticsEvent
import app.misc2.AppCallbacks.Companion.applyEventFilter
import hik.common.os.eventstatistics.EventStatisticsAgent
import java.util.AbstractMap
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONException
import org.json.JSONObject

object FlurryReporter {
    @JvmField
    val eventCache = ConcurrentHashMap<String, Any>()
    /**
     * When false, the log, start and submit paths return without reporting. endTimer and
     * endAllTimers run regardless.
     */
    @JvmField
    var enabled = true

    /**
     * When enabled, filters the key and map, then starts timing the filtered event key with
     * EventStatisticsAgent.beginTime. Attributes are passed only when the filtered event has them.
     * Nothing starts for keys that AnalyticsEvent.isFiltered reports.
     */
    @JvmStatic
    fun logEvent(key: String, value: Map<String, String?>?) {
        if (!enabled) return
        val event = applyEventFilter(key, value as Map<String, String>?)
        if (!AnalyticsEvent.isFiltered(event.eventKey)) {
            if (event.attributes == null) {
                EventStatisticsAgent.beginTime(event.eventKey)
            } else {
                EventStatisticsAgent.beginTime(event.eventKey, event.attributes)
            }
        }
    }

    /**
     * Sends key with one attribute, INFO mapped to status, both turned into their key strings by
     * toKeyMap before logEventChecked.
     */
    @JvmStatic
    fun logPair(key: FlurryAnalysisEnum, status: FlurryAnalysisEnum) {
        logEnumEvent(key, Collections.singletonMap(FlurryAnalysisEnum.INFO, status))
    }

    /**
     * A duration of zero or less logs nothing. With a null or empty subKey the event goes out with
     * no attributes, so the duration is not sent. Otherwise it is a single entry: subKey "load"
     * with 1500 gives {"load": "1500"}.
     */
    @JvmStatic
    fun logDuration(key: String, subKey: String?, duration: Long) {
        if (duration <= 0 || !enabled) return
        if (TextUtils.isEmpty(subKey)) {
            val event = applyEventFilter(key, null)
            event.log()
        } else {
            val params = Collections.singletonMap(subKey, duration.toString()) as Map<String, String>
            val event = applyEventFilter(key, params)
            event.log()
        }
    }

    @JvmStatic
    fun logSingleEntry(key: FlurryAnalysisEnum, k: FlurryAnalysisEnum, v: FlurryAnalysisEnum) {
        val map: MutableMap<String, String?> = Collections.singletonMap(k.key, v.key)
        logEventChecked(key.key, map)
    }

    @JvmStatic
    fun logEventKey(key: FlurryAnalysisEnum) {
        logEventSafely(key.key)
    }

    /**
     * Any Throwable raised while filtering or logging is swallowed, so callers never see a failure
     * here.
     */
    @JvmStatic
    fun logEventSafely(key: String) {
        try {
            if (enabled) {
                val event = applyEventFilter(key, null)
                event.log()
            }
        } catch (e: Throwable) {
            // silently ignore
        }
    }

    @JvmStatic
    fun logEnumEvent(key: FlurryAnalysisEnum, data: Map<FlurryAnalysisEnum, FlurryAnalysisEnum>) {
        logEventChecked(key.key, toKeyMap(data))
    }

    /**
     * Drops the whole event, not just the entry, when any value is null: {"a": "1", "b": null}
     * logs nothing. An empty map logs the key with no attributes. logDuration, logEvent(String,
     * Map) and the submit methods bypass this check.
     */
    @JvmStatic
    fun logEventChecked(key: String, data: Map<String, String?>) {
        var canLog = enabled
        if (canLog) {
            for ((_, value) in data) {
                if (value == null) {
                    canLog = false
                    break
                }
            }
        }
        if (canLog) {
            val event = applyEventFilter(key, data as Map<String, String>?)
            event.log()
        }
    }

    /**
     * Reads from a "data" object when the root has that key, else from the root itself. If "data"
     * exists but is not an object, nothing is logged, and a missing or empty eventId also logs
     * nothing. Attribute values come from optString, so non-string values become text:
     * {"data":{"eventId":"x","attributes":{"n":5}}} logs "x" with {"n": "5"}. Only JSONException
     * is caught.
     */
    @JvmStatic
    fun logJsonEvent(json: String) {
        try {
            val jsonObj = JSONObject(json)
            var dataObj: JSONObject? = jsonObj
            if (jsonObj.has("data")) {
                dataObj = jsonObj.optJSONObject("data")
            }
            if (dataObj != null) {
                val deFinedEventId = dataObj.optString("eventId", "")
                if (!TextUtils.isEmpty(deFinedEventId)) {
                    val attributes = HashMap<String, String?>()
                    if (dataObj.has("attributes")) {
                        val dataObj2 = dataObj.optJSONObject("attributes")
                        if (dataObj2 != null) {
                            val iterator = dataObj2.keys()
                            while (iterator.hasNext()) {
                                val key = iterator.next()
                                val value = dataObj2.optString(key, "")
                                attributes[key] = value
                            }
                        }
                    }
                    // With no attributes the event goes through logEventSafely, which also
                    // swallows any failure while logging.
                    if (attributes.isEmpty()) {
                        logEventSafely(deFinedEventId)
                    } else {
                        logEventChecked(deFinedEventId, attributes)
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Keys are taken from mKey rather than key, and a null value makes logEventChecked drop the
     * event.
     */
    @JvmStatic
    fun logStringMap(key: FlurryAnalysisEnum, data: AbstractMap<FlurryAnalysisEnum, String?>) {
        val dataMap = HashMap<String, String?>()
        for ((key1, value) in data) {
            dataMap[key1.mKey] = value
        }
        logEventChecked(key.key, dataMap)
    }

    /**
     * This resolves to logEvent(String, Map), so it starts timing the event rather than logging
     * it.
     */
    @JvmStatic
    fun logMappedEvent(key: FlurryAnalysisEnum, data: Map<FlurryAnalysisEnum, FlurryAnalysisEnum>) {
        logEvent(key.key, toKeyMap(data))
    }

    /**
     * If two enum entries share a key string, the later one in the map's iteration order
     * overwrites the earlier.
     */
    @JvmStatic
    fun toKeyMap(data: Map<FlurryAnalysisEnum, FlurryAnalysisEnum>): HashMap<String, String?> {
        val keyMap = HashMap<String, String?>()
        for ((key, value) in data) {
            keyMap[key.key] = value.key
        }
        return keyMap
    }


    /**
     * Same as logEvent(String, Map) with no attributes, except the enum is read through mKey
     * instead of key.
     */
    @JvmStatic
    fun startTimer(key: FlurryAnalysisEnum) {
        if (!enabled) return
        val event = applyEventFilter(key.mKey, null)
        if (!AnalyticsEvent.isFiltered(event.eventKey)) {
            if (event.attributes == null) {
                EventStatisticsAgent.beginTime(event.eventKey)
            } else {
                EventStatisticsAgent.beginTime(event.eventKey, event.attributes)
            }
        }
    }

    @JvmStatic
    fun endTimer(key: FlurryAnalysisEnum) {
        val event = applyEventFilter(key.key, null)
        event.cancel()
    }

    /**
     * Cancels a fixed list of fourteen duration events, each filtered with no attributes. Any
     * other timed key is left as it is.
     */
    @JvmStatic
    fun endAllTimers() {
        applyEventFilter(FlurryAnalysisEnum.REMOTE_PREVIEW_DURATION_TIME.key, null).cancel()
        applyEventFilter(FlurryAnalysisEnum.REMOTE_PREVIEW_OBLATIX_SDK_DURATION_TIME.key, null).cancel()
        applyEventFilter(FlurryAnalysisEnum.DEV_REMOTE_PREVIEW_OBLATIX_SDK_DURATION_TIME.key, null).cancel()
        applyEventFilter(FlurryAnalysisEnum.DEV_ALL_PLAY_DURATION_TIME_DDNS_DURATION.key, null).cancel()
        applyEventFilter(FlurryAnalysisEnum.DEV_PREVIEW_START_DURATION_USE_CACHE.key, null).cancel()
        applyEventFilter(FlurryAnalysisEnum.DEV_PLAYBACK_START_DURATION_USE_CACHE.key, null).cancel()
        applyEventFilter(FlurryAnalysisEnum.PLAYBACK_START_PLAY_DURATION.key, null).cancel()
        applyEventFilter(FlurryAnalysisEnum.START_PLAYBACK_BEFORE_DURATION_TIME.key, null).cancel()
        applyEventFilter(FlurryAnalysisEnum.REMOTE_PLAYBACK_OBLATIX_SDK_DURATION_TIME.key, null).cancel()
        applyEventFilter(FlurryAnalysisEnum.DEV_REMOTE_PLAYBACK_OBLATIX_SDK_DURATION_TIME.key, null).cancel()
        applyEventFilter(FlurryAnalysisEnum.DEV_ALL_PREVIEW_DURATION_TRANSFER.key, null).cancel()
        applyEventFilter(FlurryAnalysisEnum.DEV_ALL_PREVIEW_DURATION.key, null).cancel()
        applyEventFilter(FlurryAnalysisEnum.DEV_ALL_PLAYBACK_DURATION_TRANSFER.key, null).cancel()
        applyEventFilter(FlurryAnalysisEnum.DEV_ALL_PLAYBACK_DURATION.key, null).cancel()
    }

    /**
     * Ends the filtered event for the key when enabled. submitEventWith does the same with an
     * attribute map.
     */
    @JvmStatic
    fun submitEvent(key: FlurryAnalysisEnum) {
        val keyString = key.key
        if (enabled) {
            val event = applyEventFilter(keyString, null)
            event.end()
        }
    }

    @JvmStatic
    fun submitEventWith(key: String, data: Map<String, String?>?) {
        if (enabled) {
            val event = applyEventFilter(key, data as Map<String, String>?)
            event.end()
        }
    }

    /**
     * The forms below are the ones the callers use; each hands on to the method above that does
     * the same. Enum-keyed maps report each value by its key when it is a FlurryAnalysisEnum and
     * by toString otherwise.
     */
    @JvmStatic
    fun logEvent(key: FlurryAnalysisEnum) = logEventKey(key)

    @JvmStatic
    fun logEvent(key: String) = logEventSafely(key)

    /**
     * Values go through toParams, so a null value makes logEventChecked drop the whole event.
     */
    @JvmStatic
    fun logEvent(key: FlurryAnalysisEnum, data: Map<FlurryAnalysisEnum, *>) = logEventChecked(key.key, toParams(data))

    @JvmStatic
    fun logEvent(key: FlurryAnalysisEnum, status: FlurryAnalysisEnum) = logPair(key, status)

    @JvmStatic
    fun logEvent(key: FlurryAnalysisEnum, k: FlurryAnalysisEnum, v: FlurryAnalysisEnum) = logSingleEntry(key, k, v)

    @JvmStatic
    fun logEventId(key: String) = logEventSafely(key)

    @JvmStatic
    fun logEventWithParams(key: String, data: Map<String, String?>) = logEventChecked(key, data)

    @JvmStatic
    fun logEventWithParams(key: FlurryAnalysisEnum, data: Map<FlurryAnalysisEnum, *>) = logEvent(key, data)

    @JvmStatic
    fun logEventWithAttributes(key: String, data: Map<String, String?>) = logEventChecked(key, data)

    @JvmStatic
    fun logEventWithParam(key: FlurryAnalysisEnum, k: FlurryAnalysisEnum, v: FlurryAnalysisEnum) = logSingleEntry(key, k, v)

    @JvmStatic
    fun logAnalysis(key: FlurryAnalysisEnum, k: FlurryAnalysisEnum, v: FlurryAnalysisEnum) = logSingleEntry(key, k, v)

    @JvmStatic
    fun logPairEvent(key: FlurryAnalysisEnum, status: FlurryAnalysisEnum) = logPair(key, status)

    @JvmStatic
    fun reportEvent(key: String, data: Map<String, String?>) = logEventChecked(key, data)

    @JvmStatic
    fun report(key: FlurryAnalysisEnum) = logEventKey(key)

    @JvmStatic
    fun report(key: String, data: Map<String, String?>) = logEventChecked(key, data)

    @JvmStatic
    fun onConditionEvent(key: String, data: Map<String, String?>) = logEventChecked(key, data)

    @JvmStatic
    fun startTimedEvent(key: FlurryAnalysisEnum) = startTimer(key)

    /**
     * Without data this starts timing through startTimer, which reads mKey. The overload with data
     * goes through logMappedEvent, which reads key.
     */
    @JvmStatic
    fun logTimedEvent(key: FlurryAnalysisEnum) = startTimer(key)

    @JvmStatic
    fun logTimedEvent(key: FlurryAnalysisEnum, data: Map<FlurryAnalysisEnum, FlurryAnalysisEnum>) = logMappedEvent(key, data)

    /**
     * beginEvent starts timing, while endEvent and endTimedEvent both end the event through
     * submitEventWith.
     */
    @JvmStatic
    fun beginEvent(key: String, data: Map<String, String?>?) = logEvent(key, data)

    @JvmStatic
    fun endEvent(key: String, data: Map<String, String?>?) = submitEventWith(key, data)

    @JvmStatic
    fun endTimedEvent(key: String, data: Map<String, String?>?) = submitEventWith(key, data)

    @JvmStatic
    fun toEventParams(data: Map<FlurryAnalysisEnum, *>) = toParams(data)

    /**
     * {INFO: an enum value} gives that value's key string, {INFO: 3} gives "3", and a null value
     * stays null.
     */
    @JvmStatic
    fun toParams(data: Map<FlurryAnalysisEnum, *>): HashMap<String, String?> {
        val params = HashMap<String, String?>()
        for ((key, value) in data) {
            params[key.key] = if (value is FlurryAnalysisEnum) value.key else value?.toString()
        }
        return params
    }

}
