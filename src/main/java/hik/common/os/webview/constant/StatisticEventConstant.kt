/*
 * Times page loads per key. beginEvent or resetEvent stores a start time in a concurrent map under
 * the key joined with an attribute, and cancelEvent zeroes both load-page entries. endEvent
 * removes the entry, and if it held a nonzero start and the error code is 0, it logs the elapsed
 * milliseconds through WebGlobal.statisticEvent. Each start is used by one endEvent call only, so
 * a second end for the same pair logs nothing.
 */
package hik.common.os.webview.constant

import android.text.TextUtils
import app.format.CodeUtils
import hik.common.os.webview.WebGlobal
import hik.common.os.webview.basic.JsEvent
import java.util.concurrent.ConcurrentHashMap

/**
 * WebView 专有统计埋点事件
 */
object StatisticEventConstant {
    /**
     * Maps each joined key to its start time in milliseconds, where 0 marks a cancelled timing.
     */
    private val durationTimeMap: MutableMap<String, Long> = ConcurrentHashMap()

    /**
     * webview 分析事件。
     */
    private const val dev_wb_analyze_duration_id = "dev_wb_analyze_duration"

    /**
     * 加载网页总耗时
     */
    const val dev_wb_analyze_duration_load_page_total = "load_page_total"

    /**
     * 开始到页面加载结束的时间差
     */
    const val dev_wb_analyze_duration_load_page_start_2_end = "load_page_start_2_end"
    /**
     * Builds the map key from the event key and attribute with ':' as the separator, so the two
     * load-page timings of one key stay apart.
     */
    private fun getKey(key: String, attributes: String): String {
        return CodeUtils.joinWithChar(':', key, attributes)
    }

    fun beginEvent(key: String, attributes: String) {
        durationTimeMap[getKey(key, attributes)] = System.currentTimeMillis()
    }

    fun cancelEvent(key: String?) {
        if (!TextUtils.isEmpty(key)) {
            // Zeroing rather than removing makes a later endEvent for these pairs return early and
            // log nothing, until a new beginEvent sets a fresh start.
            durationTimeMap[getKey(key!!, dev_wb_analyze_duration_load_page_total)] = 0
            durationTimeMap[getKey(key, dev_wb_analyze_duration_load_page_start_2_end)] = 0
        }
    }

    /**
     * 结束事件
     * 结束时，记录统计耗时。
     * 1，内存中只记录当前存在的操作的时间戳；操作结束，删除时间戳，再也找不回了；
     * 2，更新当前时间戳，更新为0的操作，是无效操作，没有此操作的时间戳。
     *
     * @param key        事件
     * @param attributes 来源
     * @param errorCode  错误码，0 表示成功
     */
    fun endEvent(key: String, attributes: String, errorCode: Int) {
        val timestamp = durationTimeMap.remove(getKey(key, attributes))
        // Pairs that were never begun, were already ended or were cancelled stop here without
        // logging.
        if (timestamp == null || timestamp == 0L) {
            return
        }
        val duration = System.currentTimeMillis() - timestamp
        // For example, a pair begun at 1000 and ended at 1450 with errorCode 0 logs attribute to
        // "<key> 450". A nonzero error code or a non-positive duration logs nothing, though the
        // entry is still removed.
        if (duration > 0 && errorCode == 0) {
            WebGlobal.statisticEvent?.logEvent(
                JsEvent(
                    dev_wb_analyze_duration_id, hashMapOf(attributes to "$key $duration")
                )
            )
        }
    }

    /**
     * 重置事件开始时间
     *
     * @param key 事件
     */
    fun resetEvent(key: String) {
        // Restarts both load-page timings for the key at the current time, overwriting any earlier
        // or cancelled start.
        beginEvent(key, dev_wb_analyze_duration_load_page_total)
        beginEvent(key, dev_wb_analyze_duration_load_page_start_2_end)
    }
}
