/*
 * Sends app analytics events to a set of IEventStatistics implementations that are built once at
 * init and keyed by EventStatisticType. Each public event call first checks the global switch,
 * then the optional allow list. It then goes through eventStatics, which applies the block list
 * and sends the event to one typed implementation or to all of them. Timing works in pairs:
 * beginTime stores a start time per key in EventStatisticsTime, and endTime turns the difference
 * into a "duration" parameter and then resets that key to 0. initEventStatics must run first,
 * because until then the map is empty and every event is dropped. The object also wraps the
 * GrowingIO tracker and the LogFacade reporter.
 */
package hik.common.os.eventstatistics

import android.content.Context
import android.os.SystemClock

import ezpm.config.EzPmDebugConfig
import ezpm.track.ClassNameUtils

import com.growingio.android.sdk.TrackerContext
import com.ys.yslog.LogFacade
import app.analytics.ReportTask
import ezpm.util2.CommonUtils2

import hik.common.os.eventstatistics.oblatix.IOblatixAnalyticsListener
import hik.common.os.eventstatistics.param.EZEventType
import hik.common.os.eventstatistics.utils.AnalyticsLog
import hik.common.os.eventstatistics.utils.EventLogUtil
import hik.common.os.eventstatistics.utils.JsonUtils
import hik.common.os.eventstatistics.utils.LogcatAnalyticsLog
import hik.common.os.eventstatistics.utils.PrefUtils

import java.io.IOException

object EventStatisticsAgent {

    /**
     * Public tag passed to the EventLogUtil logger by debugLog; the fallback AnalyticsLog logger
     * is called without it.
     */
    const val EVENT_STATISTIC_TAG = "EVENT_STATISTIC"
    /**
     * Parameter key that endTime uses for the measured time difference.
     */
    private const val DURATION = "duration"
    private const val UPDATE_TIME = "updateTime"
    private const val E_TAG = "etag"
    /**
     * Stays empty until initEventStatics. Its emptiness doubles as the init flag, so if the
     * provider returns an empty map, a later init call will build it again.
     */
    private var eventStaticsMap = mapOf<EventStatisticType, IEventStatistics>()
    private val init: Boolean
        get() = eventStaticsMap.isNotEmpty()
    /**
     * Copied from isDebug during init; when false, debugLog writes nothing.
     */
    private var switchLog: Boolean = false
    /**
     * Global switch, checked first by every event method, so turning it off drops events before
     * any list is consulted.
     */
    var eventStaticsSwitch: Boolean = true
    private var updateTime: String? = null
    private var tag: String? = null

    /**
     * 加载sp中保存的屏蔽统计列表
     */
    private val localBlockEventList: List<String> by lazy {
        // Lazy, so the stored block list is read only once; later changes to it are not seen. It
        // is only reached through eventStatics after the map-empty check, and by then init has set
        // pref.
        JsonUtils.jsonArrayToList(pref?.blockEventList).toMutableList()
    }
    var pref: PrefUtils? = null
        private set

    /**
     * When this list is not empty, blockEventAnalytic uses it and ignores the local list.
     */
    private var cacheBlockEventList: List<String> = listOf()
    private var eventStatisticsAllowList: List<String> = listOf()
    /**
     * True only when init was given a non-null allowList; an empty allow list then rejects every
     * key.
     */
    private var supportAllowList = false

    var oblatixAnalyticsListener: IOblatixAnalyticsListener? = null

    @JvmStatic
    @JvmOverloads
    fun beginTime(
        key: String,
        data: Map<String, String>? = null,
        eventStatisticType: EventStatisticType? = null
    ) {
        if (!eventStaticsSwitch) {
            debugLog("beginTime,eventStaticsSwitch=false")
            return
        }

        // realTime runs inside eventStatics only after the map and block checks pass, so a blocked
        // key never gets a start time recorded.
        checkAllowListEventType(key) {
            eventStatics(key, eventStatisticType, {
                EventStatisticsTime.getInstance()
                    .addEntry(key, SystemClock.elapsedRealtime())
            }) {
                it.beginTime(key)//无论如何先执行埋点实现的子类beginTime
                data?.apply { it.log(key, data) }
            }
        }
    }

    private fun blockEventAnalytic(key: String): Boolean {
        // Example: if the cache list is empty and the local list holds "a", key "a" is dropped. If
        // the cache list is ["b"], then "a" passes even though it is in the local list.
        if (cacheBlockEventList.isNullOrEmpty()) {
            //采集关闭的event才打印
            return localBlockEventList.contains(key).also { if (it) debugLog("localBlockEventList包含key=${key}，废弃了") }
        } else {
            return cacheBlockEventList.contains(key).also { if (it) debugLog("cacheBlockEventList包含key=${key},废弃了") }
        }
    }

    @JvmStatic
    fun cancelAnalysisTime(key: String) {
        if (!eventStaticsSwitch) {
            debugLog("cancelAnalysisTime,eventStaticsSwitch=false")
            return
        }

        // Uses the same allow-list rule as checkAllowListEventType; writing 0 for the key clears
        // its start time.
        if (!supportAllowList) {
            debugLog("不支持白名单,key=${key}")
            EventStatisticsTime.getInstance()
                .addEntry(key, 0)
        } else if (eventStatisticsAllowList.contains(key)) {
            debugLog("支持白名单,key=${key}在白名单中")
            EventStatisticsTime.getInstance()
                .addEntry(key, 0)
        } else {
            debugLog("支持白名单,key=${key}不在白名单中，废弃埋点")
        }
    }

    /**
     * 判断这个event是否执行埋点发送逻辑
     */
    private fun checkAllowListEventType(key: String, block: () -> Unit) {
        if (!supportAllowList) {
            debugLog("不支持白名单,key=${key}")
            block()
        } else if (eventStatisticsAllowList.contains(key)) {
            debugLog("支持白名单,key=${key}在白名单中")
            block()
        } else {
            debugLog("支持白名单,key=${key}不在白名单中，废弃埋点")
        }
    }

    /**
     * 打点采集控制方法(仅限于GrowingIO)
     *
     * @param collectionEnabled 业务是否同意采集 true-采集 false-不采集
     */
    @JvmStatic
    fun configGrowingIoDataCollectionEnabled(collectionEnabled: Boolean) {
        // Does nothing until the GrowingIO tracker has been initialised.
        if (!TrackerContext.initializedSuccessfully()) return
        // The GrowingIO library's own switch (the tracker created by GrowingIoAnalytics).
        ClassNameUtils.cdpTracker?.setDataCollectionEnabled(collectionEnabled)
    }

    @JvmStatic
    @JvmOverloads
    fun endTime(
        key: String,
        data: Map<String, String>? = null,
        eventStatisticType: EventStatisticType? = null
    ) {
        if (!eventStaticsSwitch) {
            debugLog("endTime,eventStaticsSwitch=false")
            return
        }

        // Both accepted branches do the same work and differ only in their debug message.
        if (!supportAllowList) {
            debugLog("不支持白名单,key=${key}")
            val result = EventStatisticsTime.getInstance()
                .calculateDifference(key, SystemClock.elapsedRealtime())
            AnalyticsLog.logger?.d("EventStatistics=endTime==eventId=${key}==duration=$result")
            // A difference of 1 or less returns here, so nothing is logged and the reset at the
            // end of this branch is also skipped.
            if (result <= 1) {
                debugLog("endTime,result<=1")
                return
            }
            val hashMap = mapOf(Pair(DURATION, result.toString()))
            var params = hashMap
            // In `+` the right-hand map wins, so a caller's "duration" entry in data replaces the
            // computed one.
            data?.apply { params = hashMap + data }
            // Takes an empty realTime action because the time was already read above.
            eventStatics(key, eventStatisticType, { }) {
                it.log(key, params)
            }
            // Runs even when eventStatics dropped the event, so the key's start time is reset
            // either way.
            cancelAnalysisTime(key)
        } else if (eventStatisticsAllowList.contains(key)) {
            debugLog("支持白名单,key=${key}在白名单中")
            val result = EventStatisticsTime.getInstance()
                .calculateDifference(key, SystemClock.elapsedRealtime())
            AnalyticsLog.logger?.d("EventStatistics=endTime==eventId=${key}==duration=$result")
            if (result <= 1) {
                debugLog("endTime,result<=1")
                return
            }
            val hashMap = mapOf(Pair(DURATION, result.toString()))
            var params = hashMap
            data?.apply { params = hashMap + data }
            eventStatics(key, eventStatisticType, { }) {
                it.log(key, params)
            }
            cancelAnalysisTime(key)
        } else {
            debugLog("支持白名单,key=${key}不在白名单中，废弃埋点")
        }
    }

    /**
     * 根据传入的eventStatisticType，如果为null执行eventStaticsMap中所有的实现类的方法，
     * 如果不为null，取出响应的实现类
     */
    private fun eventStatics(
        key: String,
        eventStatisticType: EventStatisticType?,
        realTime: () -> Unit = {},
        statistics: (IEventStatistics) -> Unit
    ) {
        // The map check comes first, so the block lists, including the lazy pref read, are never
        // touched before init.
        if (eventStaticsMap.isNullOrEmpty() || blockEventAnalytic(key)) {
            debugLog("eventStatics return，eventStaticsMap is empty:${eventStaticsMap.isNullOrEmpty()}")
            return
        }
        realTime()
        // With a type, only that implementation is called, and an unknown type is only logged.
        // With null, every implementation receives the event.
        if (eventStatisticType != null) {
            val obtainEventStatistics = obtainEventStatistics(eventStatisticType)
            if (obtainEventStatistics != null) {
                statistics(obtainEventStatistics)
            } else {
                debugLog("staticsType=null,eventStatisticType=${eventStatisticType.name}")
            }
        } else {
            eventStaticsMap.values.forEach(statistics)
        }
    }

    private fun obtainEventStatistics(eventStatisticType: EventStatisticType): IEventStatistics? {
        return eventStaticsMap[eventStatisticType]
    }

    @JvmStatic
    @JvmOverloads
    @Throws(IOException::class)
    fun initEventStatics(
        context: Context,
        config: EventStatisticsConfig,
        isDebug: Boolean, allowList: List<String>? = null
    ) {
        // A second call is ignored entirely, including any new isDebug or allowList.
        if (!init) {
            eventStaticsMap = EventStaticsProvider(context).produce(config)
            if (isDebug) {
                LogcatAnalyticsLog.install()
            }
            switchLog = isDebug
            // With a null allowList the allow list stays off and every key passes that check.
            allowList?.let {
                eventStatisticsAllowList = allowList
                supportAllowList = true
            }
            pref = PrefUtils(context)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun log(
        key: String,
        data: Map<String, String>? = null,
        eventStatisticType: EventStatisticType? = null
    ) {
        if (!eventStaticsSwitch) {
            debugLog("log,eventStaticsSwitch=false")
            return
        }

        checkAllowListEventType(key) {
            eventStatics(key, eventStatisticType) {
                it.log(key, data)//无论如何先执行埋点实现的子类log
            }
        }
    }

    /**
     * 扩展形式的云上埋点事件
     */
    @JvmStatic
    @JvmOverloads
    fun logExtend(
        key: String, ezEventType: EZEventType, data: Map<String, String>? = null,
        eventStatisticType: EventStatisticType? = null
    ) {
        if (!eventStaticsSwitch) {
            debugLog("logExtend,eventStaticsSwitch=false")
            return
        }
        if (!supportAllowList) {
            debugLog("不支持白名单,key=${key}")
            eventStatics(key, eventStatisticType) {
                it.logEvent(key, ezEventType, data)
            }
        } else if (eventStatisticsAllowList.contains(key)) {
            debugLog("支持白名单,key=${key}在白名单中")
            eventStatics(key, eventStatisticType) {
                it.logEvent(key, ezEventType, data)
            }
        } else {
            debugLog("支持白名单,key=${key}不在白名单中，废弃埋点")
        }
    }

    /**
     * 页面分析
     */
    @JvmStatic
    fun pageAnalytics(pageName: String) {
        // Page events skip both the allow list and the block list; they only need the switch on
        // and the map built.
        if (!eventStaticsSwitch || eventStaticsMap.isNullOrEmpty()) {
            debugLog("pageAnalytics,eventStaticsSwitch=$eventStaticsSwitch,eventStaticsMap is empty=${eventStaticsMap.isNullOrEmpty()}")
            return
        }
        eventStaticsMap.values.forEach {
            it.pageAnalytics(pageName)
        }
    }

    @JvmStatic
    fun setGrowingIoLoginUserId(userId: String) {
        if (!TrackerContext.initializedSuccessfully()) return
        // The GrowingIO library's own login-user call.
        ClassNameUtils.cdpTracker?.setLoginUserId(userId)
    }

    fun cleanGrowingIoLoginUserId() {
        if (!TrackerContext.initializedSuccessfully()) return

        ClassNameUtils.cdpTracker?.cleanLoginUserId()
    }

    /**
     * Uses the EventLogUtil logger with the tag when one exists, and otherwise falls back to
     * AnalyticsLog's logger.
     */
    fun debugLog(message: String) {
        if (switchLog) {
            (EventLogUtil.getLogger())?.run {
                d(EVENT_STATISTIC_TAG, message)
            } ?: AnalyticsLog.logger?.run {
                d(message)
            }
        }
    }

    /**
     * 上报日志
     */
    fun ezLogGroup(groupLog: Array<String>) {
        // Without a core reporter, the shared not-initialized message is logged and the call ends.
        val reporter = LogFacade.core
        if (reporter == null) {
            CommonUtils2.logNotInitialized()
            return
        }
        if (LogFacade.enabled && groupLog != null) {
            // The report runs as a ReportTask on the reporter's executor rather than on the
            // caller's thread.
            reporter.executor.execute(ReportTask(reporter, groupLog, 1))
        }
    }

    /**
     * 登录
     */
    fun ezLogLogin(userId: String, sessionId: String) {
        val reporter = LogFacade.core
        if (reporter == null) {
            CommonUtils2.logNotInitialized()
            return
        }
        // The user and session are assigned before the "user_login" event is reported.
        reporter.uid = userId
        reporter.sessionId = sessionId
        reporter.reportEvent("user_login")
    }

    /**
     * 登出
     */
    fun ezLogLogout() {
        val reporter = LogFacade.core
        if (reporter == null) {
            CommonUtils2.logNotInitialized()
            return
        }
        // The logout event is reported while the user and session are still set; they are cleared
        // afterwards.
        reporter.reportEvent("user_logout")
        reporter.uid = null
        reporter.sessionId = null
    }

    /**
     * 上报日志
     */
    fun ezlog(log: Array<String>) {
        LogFacade.log(log)
    }

    fun setEzLogServer(logServer: String) {
        // Writes the server onto the shared EzPmDebugConfig; nothing else happens here.
        EzPmDebugConfig.server = logServer
    }
}
