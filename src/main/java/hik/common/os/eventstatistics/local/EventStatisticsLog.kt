/*
 * Keeps an in-memory list of formatted event log lines. Each add method stamps the current time
 * and a category tag (ClickEvent, TimeEvent or DataEvent) in front of the key and data. One
 * instance is shared through getInstance.
 */
package hik.common.os.eventstatistics.local

import androidx.annotation.MainThread
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic

internal class EventStatisticsLog private constructor() {

    private val _logHistory = ArrayList<String>()

    private fun getCurrentTime(): String {
        // A new formatter is built on each call, giving times such as "[yyyy-MM-dd HH:mm:ss]".
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)
        return sdf.format(Date(System.currentTimeMillis()))
    }

    /**
     * 添加日志
     */
    fun addLog(log: String) {
        var time = getCurrentTime()
        // For example, addLog("tap") appends "[<time>][ClickEvent]-tap".
        _logHistory.add("[$time][ClickEvent]-${log}")
    }

    /**
     * 添加日志
     */
    fun addTimeBeginLog(key: String) {
        val time = getCurrentTime()
        _logHistory.add("[$time][TimeEvent]-${key}-begin")
    }

    /**
     * 添加日志
     */
    fun addTimeLog(key: String, logData: Map<String, String>) {
        val time = getCurrentTime()
        // The map is appended using its toString, so {a=1} yields "...-key-{a=1}".
        _logHistory.add("[$time][TimeEvent]-${key}-" + logData)
    }

    /**
     * 清空日志
     */
    fun clearLog() {
        _logHistory.clear()
    }

    /**
     * 获取日志
     */
    public fun getLogHistory(): List<String> {
        // This returns the backing list itself, so later adds and clears show through in what the
        // caller holds.
        return _logHistory;
    }

    /**
     * 添加日志
     */
    fun addLog(key: String, logData: Map<String, String>) {
        val time = getCurrentTime()
        _logHistory.add("[$time][DataEvent]-${key}-" + logData)
    }

    /**
     * 保持单例
     */
    companion object {
        private lateinit var instance: EventStatisticsLog

        /**
         * Creates the instance on the first call and reuses it afterwards.
         */
        @JvmStatic
        @MainThread
        fun getInstance() =
            if (this@Companion::instance.isInitialized) this@Companion.instance
            else EventStatisticsLog().apply { this@Companion.instance = this }
    }
}
