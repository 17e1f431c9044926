/*
 * Lists what the event detail screen needs from outside: the mode, event details, tag text,
 * feedback and smart-reminder actions. It extends ARouter's IProvider, so an implementation can be
 * looked up through the router, and the suspend calls report success or failure through Result.
 */
package hik.common.os.videoplayer.dailyreport

import com.alibaba.android.arouter.facade.template.IProvider
import kotlinx.serialization.json.JsonObject

interface DailyReportEventDetailDelegate : IProvider {

    /** 是否个人模式 */
    fun isPersonalMode(): Boolean

    suspend fun loadEventDetail(guid: String, occurTime: String, language: String): Result<EventDetailData>

    fun getEventTagText(eventType: Int, ruleName: String): String

    suspend fun searchFeedback(
        deviceSerial: String,
        channelNo: Int,
        eventGuid: String,
        summaryDetail: JsonObject,
        eventType: Int?
    ): Result<FeedbackState>

    /**
     * Takes the same event identifiers as searchFeedback, plus the alarm time, the event abstract
     * and the chosen accuracy.
     */
    suspend fun submitFeedback(
        deviceSerial: String,
        channelNo: Int,
        alarmTime: String,
        eventAbstract: String,
        accuracy: Int,
        eventGuid: String,
        summaryDetail: JsonObject,
        eventType: Int?
    ): Result<Unit>

    fun logSmartReminderClick()

    fun startSmartReminder(eventAbstract: String)
}
