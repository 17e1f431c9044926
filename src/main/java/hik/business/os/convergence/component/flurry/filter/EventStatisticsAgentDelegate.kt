/*
 * Routes analytics events through two JSON lists read from the app's assets: one maps old event
 * keys to new keys, the other names keys to suppress. FilterLookup.resolve renames a key and may
 * add an info parameter, returning an EventStatisticsHolder whose methods forward begin, cancel,
 * end and log calls to EventStatisticsAgent unless the key is on the delete list. Both lists load
 * lazily on first access, so App.instance must be set up before any event is resolved or checked.
 * Durations depend on beginAnalysis running for a key before endAnalysis or calculateDifference
 * for that same key.
 */
package hik.business.os.convergence.component.flurry.filter

import android.os.SystemClock
import android.text.TextUtils
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.utils.JsonUtils
import app.log.Logger2 as LogUtils2
import hik.common.os.eventstatistics.EventStatisticsAgent
import hik.common.os.eventstatistics.EventStatisticsTime

/**
 * 统计埋点代理类
 *
 */
class EventStatisticsAgentDelegate {
    companion object {

        /**
         * Parsed once by Gson from the asset on first access; the default lazy mode is
         * synchronized, so concurrent first callers share one parse.
         */
        val filterEventList: ArrayList<FilterEvent> by lazy {
            val assetsFileName = "analysis_event_matchup.json"
            App.instance.assets.open(assetsFileName).use {
                JsonUtils.GSON.fromJson(it.bufferedReader(Charsets.UTF_8), FilterEventListToken().type)
            }
        }

        val deleteEventList: ArrayList<String> by lazy {
            val assetsFileName = "analysis_event_delete.json"
            App.instance.assets.open(assetsFileName).use {
                JsonUtils.GSON.fromJson(it.bufferedReader(Charsets.UTF_8), DeleteEventListToken().type)
            }
        }
    }

    /**
     * 事件处理委托类
     *
     * @param eventKey 事件key
     * @param params 事件参数
     */
    class EventStatisticsHolder(
            @JvmField val eventKey: String, @JvmField val params: Map<String, String>?) {

        companion object {
            /**
             * 是否被删除
             */
            @JvmStatic
            fun isDeleted(eventKey: String?): Boolean {
                // Null or empty keys count as deleted, so every holder method becomes a no-op and
                // the time getters return 0.
                if (TextUtils.isEmpty(eventKey)) return true

                // Linear scan on every call; the first match returns, so duplicate entries are
                // harmless.
                deleteEventList.forEach {
                    if (it == eventKey) {
                        LogUtils2.log("EventFilter", "isDelKey key: $eventKey")
                        return true
                    }
                }
                return false
            }
        }

        /**
         * 开始计时
         */
        fun beginAnalysis() {
            if (isDeleted(eventKey)) return
            // Chooses the agent overload by whether params is null rather than passing null
            // through.
            params.let {
                if (it == null) {
                    EventStatisticsAgent.beginTime(eventKey)
                } else {
                    EventStatisticsAgent.beginTime(eventKey, it)
                }
            }
            LogUtils2.print("beginTime", "testEndTimeAnalysis  key = $eventKey，beginTime（${EventStatisticsTime.getInstance().getBeginTime(eventKey)}) ThreadName: ${Thread.currentThread().name}")
        }

        /**
         * 取消计算时间
         */
        fun cancelAnalysis() {
            if (isDeleted(eventKey)) return
            LogUtils2.print("cancelAnalysisTime", "testEndTimeAnalysis  key = $eventKey，cancelAnalysisTime ThreadName: ${Thread.currentThread().name}")
            EventStatisticsAgent.cancelAnalysisTime(eventKey)
        }

        /**
         * 结束计时
         */
        fun endAnalysis() {
            if (isDeleted(eventKey)) return
            // The begin time and the elapsedRealtime difference are used only for the log lines;
            // the agent call below is what records the end.
            val beginTime = EventStatisticsTime.getInstance().getBeginTime(eventKey)
            LogUtils2.print("endTime", "testEndTimeAnalysis  key = $eventKey，beginTime（${beginTime})")
            val endTime = SystemClock.elapsedRealtime()
            LogUtils2.print("endTime", "testEndTimeAnalysis2  key = $eventKey，durationTime（${endTime - beginTime})" + "ThreadName: ${Thread.currentThread().name}")
            params.let {
                if (it == null) {
                    EventStatisticsAgent.endTime(eventKey)
                } else {
                    EventStatisticsAgent.endTime(eventKey, it)
                }
            }
        }

        fun logAnalysis() {
            if (isDeleted(eventKey)) return
            params.let {
                if (it == null) {
                    EventStatisticsAgent.log(eventKey)
                } else {
                    EventStatisticsAgent.log(eventKey, it)
                }
            }
        }

        fun getBeginTime(): Long {
            // Deleted keys yield 0 without touching the shared time store.
            if (isDeleted(eventKey)) return 0
            return EventStatisticsTime.getInstance().getBeginTime(eventKey)
        }

        fun calculateDifference(value: Long): Long {
            if (isDeleted(eventKey)) return 0
            return EventStatisticsTime
                    .getInstance()
                    .calculateDifference(eventKey, value)
        }
    }


    /**
     * 过滤器委托类
     *
     */
    class FilterLookup {
        companion object {

            /**
             * 获取过滤后的key和参数组合
             */
            @JvmStatic
            fun resolve(eventKey: String, params: MutableMap<String, String>?): EventStatisticsHolder {

                var newKey = eventKey

                var newMap = params

                // The loop does not stop at the first match, so if several entries share key_old
                // the last one wins, e.g. entries A→B then A→C resolve A to C.
                for (filterEvent in filterEventList) {
                    if (filterEvent.key_old == eventKey) {
                        newKey = filterEvent.key_new
                        // Only "param" entries with null params get a fresh map holding the
                        // original key under the INFO key; a supplied map is passed on unchanged
                        // and by reference.
                        if ("param" == filterEvent.event_type) {
                            if (params == null) {
                                newMap = HashMap()
                                newMap[FlurryAnalysisEnum.INFO.key] = eventKey
                            }
                        }
                        LogUtils2.log("EventFilter", "eventKey: $eventKey, newKey: $newKey, newMap: $newMap")
                    }
                }
                // Keys with no matching entry come back as given, with params untouched.
                return EventStatisticsHolder(newKey, newMap)
            }
        }
    }
}
