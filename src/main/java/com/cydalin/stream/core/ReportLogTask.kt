/*
 * Builds and reports a batch of event JSON strings. The first slot becomes the master event,
 * enriched from the root JSON and the core's extra fields. Later slots become sub-events shaped by
 * the master event's type. The array is rewritten in place before it is reported and recorded, so
 * callers see the converted strings afterwards. Any exception, such as unparsable JSON or an empty
 * array, is logged as a warning and stops the remaining steps.
 */
package com.cydalin.stream.core

import com.cydalin.common.LogHelper
import com.cydalin.common.optInt
import com.cydalin.common.optLong
import com.cydalin.common.optString
import com.cydalin.debug.streamevent.PlayCoreEventRecorder
import com.cydalin.log.open.OpenMasterEvent
import com.cydalin.log.open.OpenSubEvent
import com.cydalin.log.sdk.AppLivePlayMasterEvent
import com.cydalin.log.sdk.AppLivePlaySubEvent
import com.cydalin.log.sdk.AppPlaybackMasterEvent
import com.cydalin.log.sdk.AppPlaybackSubEvent
import com.cydalin.log.sdk.StreamMasterEvent
import com.cydalin.utils.JsonUtils
import com.cydalin.utils.Utils
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlin.math.max

/**
 * `reportLog` 任务。
 *
 * 解析 rootJson → 合并 extFields 生成主事件 → 转换子事件（直接写回 [events]）→
 * `GlobalParam.reportLog(events)` → `PlayCoreEventRecorder.addExt`。
 * 出现异常时仅打印警告日志。
 */
class ReportLogTask(
    private val rootJson: String,
    private val masterEvent: Any,
    private val events: Array<String>,
    private val core: PlayCore,
    private val eventRecorder: PlayCoreEventRecorder?
) {
    operator fun invoke(scope: CoroutineScope) {
        try {
            val rootJsonObject = JsonParser.parseString(rootJson).asJsonObject
            // Stream master events serialize themselves. Open master events first get fields
            // filled from the root JSON, and systemName is removed from the root so the raw value
            // is absent when the root is combined later. Any other type is serialized generically.
            var masterJsonObject: JsonObject? = when (masterEvent) {
                is StreamMasterEvent -> {
                    masterEvent.toJsonObject()
                }
                is OpenMasterEvent -> {
                    // systemName
                    masterEvent.systemName = Utils.convertToOpenSystemName(
                        rootJsonObject.remove("systemName").optString(null)
                    )
                    // 主错误码
                    masterEvent.errCd = rootJsonObject.get("r").optInt(0)
                    // 主操作Id
                    masterEvent.opId = rootJsonObject.get("uuid").optString("")!!
                    // display_t - start_st 为主 cost（不小于 0）
                    val displayT = rootJsonObject.get("display_t").optLong(0L)
                    val startSt = rootJsonObject.get("start_st").optLong(0L)
                    // The cost is clamped at zero. For example, display_t 1500 and start_st 1000
                    // give 500, while display_t 0 with start_st 1000 gives 0 rather than -1000.
                    masterEvent.cost = max(0L, displayT - startSt)
                    // 上报时间
                    masterEvent.reportTime = Utils.getCurrentTimeString()
                    JsonUtils.toJsonObject(masterEvent)
                }
                else -> JsonUtils.toJsonObject(masterEvent)
            }

            // insert ext to master event json
            masterJsonObject = JsonUtils.combineJsonObject(core.reportExtFields, masterJsonObject)
            // master json
            events[0] = JsonUtils.combineJson(masterJsonObject!!, rootJsonObject)

            // 子事件转化
            for (i in events.indices) {
                // Index 0 already holds the master JSON, so only later entries are converted. A
                // master type outside the three handled below leaves sub-events unchanged.
                if (i > 0) {
                    val eventSubJson: String = events[i]
                    when (masterEvent) {
                        is AppLivePlayMasterEvent ->
                            events[i] = JsonUtils.combineJson(AppLivePlaySubEvent(masterEvent), eventSubJson)
                        is AppPlaybackMasterEvent ->
                            events[i] = JsonUtils.combineJson(AppPlaybackSubEvent(masterEvent), eventSubJson)
                        is OpenMasterEvent -> {
                            // Each open sub-event is parsed on its own, and its own t field
                            // becomes the cost, unlike the master, whose cost is derived from
                            // display_t minus start_st.
                            val jsonObject = JsonParser.parseString(eventSubJson).asJsonObject
                            val eventSub = OpenSubEvent().apply {
                                // As with the master, systemName is removed so the raw value is
                                // not left in jsonObject when it is combined with the converted
                                // event.
                                systemName = Utils.convertToOpenSystemName(jsonObject.remove("systemName").optString(null))
                                err = jsonObject.get("r").optInt(0)
                                opId = jsonObject.get("uuid").optString("")!!
                                cost = jsonObject.get("t").optLong(0L)
                                reportTime = Utils.getCurrentTimeString()
                            }
                            events[i] = JsonUtils.combineJson(JsonUtils.toJsonObject(eventSub), jsonObject)
                        }
                    }
                }
            }

            // 上报事件
            StreamCore.globalParam.reportLog(*events)

            // save extra to debug
            eventRecorder?.addExt(events.joinToString("\n"))
        } catch (e: Exception) {
            // A failure partway through leaves the slots already rewritten in events as they are,
            // and skips both reporting and recording.
            LogHelper.w("PlayerMW_Stream", e)
        }
    }
}
