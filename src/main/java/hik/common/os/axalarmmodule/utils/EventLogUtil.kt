/*
 * Builds analytics events for the alarm module and sends them through EventStatisticsAgent, either
 * as user actions or as time-consumption records. Two maps hold timing state per category string:
 * timeConsumeMap follows the path startRecordDetailTimeConsume, then optional
 * start/stopRecordSubDeviceTimeConsume, then timeConsumeEventLog; timeConsumeEventMap follows
 * startRecord, then stopRecord. A category must be started first, because every later step returns
 * quietly when no record exists. User actions always carry the numeric code under "k", with
 * details either as a JSON string under "info" or spread beside it, depending on the overload and
 * the app type.
 */
package hik.common.os.axalarmmodule.utils

import android.os.SystemClock

import androidx.annotation.Keep

import com.alibaba.android.arouter.launcher.ARouter

import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.eventstatistics.EventStatisticsAgent
import hik.common.os.eventstatistics.param.EZEventType
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

/**
 * A Kotlin object, so both timing maps are process-wide and shared by every caller; nothing here
 * locks them.
 */
object EventLogUtil {
    //    userAction
    const val alarm_button_event_add_wired_subdevice = "220024"

    //    AXALARM_PAGE_COMMON
    const val alarm_page_common_oblatix = "220022"

    // AXALARM_LONG_LINK
    const val alarm_long_link_oblatix = "220023"

    /**
     * The six-digit strings ending in _oblatix go in the oblatixKey argument of actionEvent and
     * end up as the value of event_key ("k"), while the upper-case names go in the key argument as
     * the event name.
     */
    const val add_subdevice_oblatix = "220017"

    //进入排序页 userAction
    const val enter_device_sort_oblatix = "220018"

    //确认保存排序结果 userAction
    const val save_device_sort_oblatix = "220019"

    //手动创建场景 userAction
    const val scene_manual_oblatix = "220020"

    //场景组 userAction
    const val scene_group_oblatix = "220021"

    //布撤防按钮 userAction
    const val arm_action_oblatix = "220015"

    /**
     * logArmDisarmEventAsync always fills this key with "1" or "0" before sending.
     */
    const val key_area_shortcut = "areaShortcut"

    const val key_result = "result"

    const val key_serial_no = "serialNo"
    const val key_device_version = "deviceVersion"
    const val key_sub_serial_no = "subSerialNo"
    const val key_sub_device_type = "subDeviceType"
    const val key_sub_device_version = "subDeviceVersion"

    const val key_install_type_return = "installTypeReturn"
    const val key_control_type = "controlType"
    const val key_error_code = "errorCode"
    const val key_reasons = "reasons"
    const val key_subsys_no = "subsysNo"
    const val key_canbe_installed = "canBeInstalled"

    const val key_device_serial = "deviceSerial"
    const val key_channel_id = "ChannelID"
    const val key_signal_intensity_value = "signalIntensityValue"
    const val key_sub_device_operate_type = "subDeviceOperateType"
    const val key_device_operate_type = "deviceOperateType"
    const val key_page_id = "pageID"
    const val key_sub_page_id = "subPageID"
    const val key_scene_type = "sceneType"
    const val key_scene_category = "sceneCategory"
    const val key_scene_operate_type = "operateType"
    const val key_scene_operate_time = "operateTime"
    const val key_scene_group_type = "group"

    //布撤防 userAction
    const val disarm_action_oblatix = "220016"

    const val AX_ALARM_PAGE_COMMON = "AXALARM_PAGE_COMMON"
    const val PAGE_NAME = "pageName"
    const val DEVICE_TYPE = "deviceType"
    const val LONG_LINK_STATUS = "longLinkStatus"
    const val AXALARM_BUTTON_EVENT_ADD_WIRED_SUBDEVICE = "AXALARM_BUTTON_EVENT_ADD_WIRED_SUBDEVICE"

    /**
     * Sent by timeConsumeEventLog as the code that goes with device_detail_time_consume_new.
     */
    const val alarm_time_consume_home_load = "220034"

    // btnEvent
    const val alarm_button_not_create_user = "alarm_button_not_create_user"
    const val alarm_button_delete_admin_user = "alarm_button_delete_admin_user"

    // userAction
    const val alarm_action_not_create_user = "220030"
    const val alarm_action_delete_admin_user = "220031"

    /**
     * startTime/endTime bound the total load and startTime1/endTime1 bound the sub-device part.
     * Values set here come from SystemClock.elapsedRealtime, so an endTime passed in must use the
     * same clock for the differences to mean anything.
     */
    data class TimeConsumeEventNew(
            var startTime: Long? = null,
            var endTime: Long? = null,
            var startTime1: Long? = null,
            var endTime1: Long? = null,
    )

    /**
     * All three end values are measured against the single startTime, not against each other.
     */
    data class TimeConsumeEvent(
            var startTime: Long? = null,
            var endTime: Long? = null,
            var endTime1: Long? = null,
            var endTime2: Long? = null,
    )

    /**
     * At most one record per category; starting again replaces it.
     */
    private val timeConsumeEventMap: MutableMap<String, TimeConsumeEvent> = linkedMapOf()

    private var timeConsumeMap: MutableMap<String, TimeConsumeEventNew> = linkedMapOf()


    /**
     * 【布撤防】按钮事件  userAction
     * 在子线程运行!!!
     */
    fun logArmDisarmEventAsync(key: String, oblatixKey: String, params: MutableMap<String, String>, username: String?, deviceId: String?) {
        /**
         * Each call starts a new thread, and params is changed on that thread, so the caller's map
         * gains key_area_shortcut only after this method has returned.
         */
        Thread {
            try {
                val aLarmModuleInnerService = ARouter.getInstance().navigation(AlarmModuleInnerService::class.java)
                // A null service makes the safe call yield null, which is not == true, so it
                // reports "0". A null username or deviceId is sent as an empty string.
                params[key_area_shortcut] = if (aLarmModuleInnerService?.hasSubSystemQuickOperate(username ?: "", deviceId ?: "") == true) {
                    "1"
                } else {
                    "0"
                }
                actionEvent(key, oblatixKey, params)
            } catch (e: Exception) {
                LogUtil.d("logArmDisarmEventAsync", "error: ${e.message}")
            }
        }.start()
    }

    fun removeEvent(category: String) {
        timeConsumeEventMap.remove(category)
    }

    fun removeDetailTimeConsume(category: String) {
        timeConsumeMap.remove(category)
    }


    /**
     * 初始化设备详情耗时统计
     */
    fun startRecordDetailTimeConsume(category: String) {
        // In a linked map, removing before the put moves the category to the end of insertion
        // order, and it discards any sub-device times left from an earlier start.
        timeConsumeMap.remove(category)
        timeConsumeMap[category] = TimeConsumeEventNew(
                startTime = SystemClock.elapsedRealtime()
        )
    }

    fun startRecordSubDeviceTimeConsume(category: String) {
        // Does nothing unless startRecordDetailTimeConsume ran for this category. Clearing
        // endTime1 lets the sub-device window be measured again.
        val timeConsumeActionInfo = timeConsumeMap[category] ?: return
        timeConsumeActionInfo.startTime1 = SystemClock.elapsedRealtime()
        timeConsumeActionInfo.endTime1 = null
        timeConsumeMap[category] = timeConsumeActionInfo
    }

    fun stopRecordSubDeviceTimeConsume(category: String) {
        val timeConsumeActionInfo = timeConsumeMap[category] ?: return
        // Only the first stop after a start is recorded, so repeated stops keep the earliest end
        // time.
        if (timeConsumeActionInfo.startTime1 != null && timeConsumeActionInfo.endTime1 == null) {
            timeConsumeActionInfo.endTime1 = SystemClock.elapsedRealtime()
        }
        timeConsumeMap[category] = timeConsumeActionInfo
    }

    /**
     * 上报耗时
     * @param category
     * @param fromType
     * @param isCreateUser
     * @param subDeviceNum 子设备数量
     * @param deviceType 设备型号
     * @param isGray
     * @param isHasCache 是否有缓存
     */
    fun timeConsumeEventLog(
        category: String,
        endTime: Long? = null,
        fromType: Int,
        isCreateUser: Boolean,
        subDeviceNum: Int,
        deviceType: String,
        isGray: Boolean,
        isHasCache: Boolean
    ) {
        val timeConsumeActionInfo = timeConsumeMap[category] ?: return
        // Only this parameter sets endTime in this object, so a call that passes null returns at
        // the check below unless an earlier call stored one.
        endTime?.let {
            timeConsumeActionInfo.endTime = endTime
        }

        UserSubmitLog.d("埋点信息", "startTime: ${timeConsumeActionInfo.startTime}, endTime:${timeConsumeActionInfo.endTime}," +
                " startTime1:${timeConsumeActionInfo.startTime1} endTime1: ${timeConsumeActionInfo.endTime1}")

        // The record stays in the map on this return, so a later call that passes endTime can
        // still report it.
        if (timeConsumeActionInfo.startTime == null || timeConsumeActionInfo.endTime == null) {
            return
        }
        val defEndTime = timeConsumeActionInfo.endTime!! - timeConsumeActionInfo.startTime!!
        // Example: startTime1 = 1000 and endTime1 = 1600 give 600. If either value is missing, or
        // the end is before the start, the result is 0.
        val subDefEndTime = if (timeConsumeActionInfo.startTime1 != null && timeConsumeActionInfo.endTime1 != null && (timeConsumeActionInfo.endTime1!! >= timeConsumeActionInfo.startTime1!!)) {
            (timeConsumeActionInfo.endTime1!! - timeConsumeActionInfo.startTime1!!)
        } else {
            0L
        }
        LogUtil.d("埋点信息", "总耗时: $defEndTime----子设备耗时：${subDefEndTime} 是否有缓存：${isHasCache}")

        // Readings over 8000 ms are discarded without a report. For example, start 10000 and end
        // 18500 give 8500, so the record is removed and nothing is sent.
        if (defEndTime > 8 * 1000 || subDefEndTime > 8 * 1000) {
            timeConsumeMap.remove(category)
            return
        }

        val params = mutableMapOf<String, String>().apply {
            // With a positive endTime this equals defEndTime. For example, start 5000 and end 7300
            // give t = "2300".
            if (timeConsumeActionInfo.endTime!! > 0) {
                put("t", "${timeConsumeActionInfo.endTime!! - timeConsumeActionInfo.startTime!!}")
            } else {
                put("t", "0")
            }

            // Applies the same rule as subDefEndTime, so t1 is "0" whenever the sub-device window
            // is incomplete or reversed.
            if (timeConsumeActionInfo.startTime1 == null || timeConsumeActionInfo.endTime1 == null || timeConsumeActionInfo.endTime1!! < timeConsumeActionInfo.startTime1!!) {
                put("t1", "0")
            } else {
                put("t1", "${timeConsumeActionInfo.endTime1!! - timeConsumeActionInfo.startTime1!!}")
            }
            put("fromType", fromType.toString())
            put("isCreateUser", isCreateUser.toString())
            put("subDeviceNum", subDeviceNum.toString())
            put("deviceType", deviceType)
            put("isGray", isGray.toString())
            put("isHasCache", isHasCache.toString())
        }

        // Because params is a Map<String, String>, this calls the more specific Map overload of
        // actionEvent. Removing the record afterwards means each start reports at most once.
        actionEvent(device_detail_time_consume_new, alarm_time_consume_home_load, params)
        LogUtil.d("timeConsumeEventLog", params.toString())
        timeConsumeMap.remove(category)
    }

    fun startRecord(category: String) {
        timeConsumeEventMap.remove(category)
        timeConsumeEventMap[category] = TimeConsumeEvent(startTime = SystemClock.elapsedRealtime())
    }

    /**
     * endTime1 and endTime2 default to 0L, so leaving them out records 0 and they are sent as "0".
     * Passing null keeps whatever is already stored, and a null endTime keeps the stored endTime
     * too.
     */
    fun stopRecord(category: String, endTime: Long? = null, endTime1: Long? = 0L, endTime2: Long? = 0L) {
        val timeConsumeActionInfo = timeConsumeEventMap[category] ?: return

        endTime?.let {
            timeConsumeActionInfo.endTime = endTime
        }
        endTime1?.let {
            timeConsumeActionInfo.endTime1 = endTime1
        }
        endTime2?.let {
            timeConsumeActionInfo.endTime2 = endTime2
        }
        // Returns while any value is missing and keeps the record, so stopRecord can be called
        // again with the missing time.
        if (timeConsumeActionInfo.startTime == null || timeConsumeActionInfo.endTime == null || timeConsumeActionInfo.endTime1 == null || timeConsumeActionInfo.endTime2 == null) {
            return
        }
        val params = mutableMapOf<String, String>().apply {
            put("category", category)
            // Example: start 1000, endTime 1500, endTime1 1800, endTime2 0 give t = 500, t1 = 800,
            // t2 = 0.
            if (timeConsumeActionInfo.endTime!! > 0) {
                put("t", "${timeConsumeActionInfo.endTime!! - timeConsumeActionInfo.startTime!!}")
            } else {
                put("t", "0")
            }

            if (timeConsumeActionInfo.endTime1!! > 0) {
                put("t1", "${timeConsumeActionInfo.endTime1!! - timeConsumeActionInfo.startTime!!}")
            } else {
                put("t1", "0")
            }

            if (timeConsumeActionInfo.endTime2!! > 0) {
                put("t2", "${timeConsumeActionInfo.endTime2!! - timeConsumeActionInfo.startTime!!}")
            } else {
                put("t2", "0")
            }
        }

        // Sent directly as TIME_CONSUME with the category as both event name and "category" param.
        // It does not go through actionEvent, so there is no "k" wrapper.
        EventStatisticsAgent.logExtend(category, EZEventType.TIME_CONSUME, params)

        timeConsumeEventMap.remove(category)
    }

    @Keep
    data class AddSubDeviceActionInfo(
            var serialNo: String? = null,
            var deviceVersion: String? = null,
            var subDeviceType: String? = null,
            var result: Int? = null,
            var errorCode: String? = null,
    )

    /**
     * The whole customData object becomes one JSON string under "info", whatever the app type. A
     * null customData sends only "k".
     */
    fun actionEvent(key: String, oblatixKey: String, customData: Any? = null) {
        val params = mutableMapOf<String, String>().apply {
            put(event_key, oblatixKey)
            customData?.let {
                put(event_info, JsonUtils.toJson(customData))
            }
        }
        EventStatisticsAgent.logExtend(key, EZEventType.USER_ACTION, params)
    }

    fun actionEvent(key: String, oblatixKey: String, params: Map<String, String>?) {
        // Copying into a new map keeps event_t from being written into the caller's map.
        val finalParams = mutableMapOf<String, String>()
        params?.let {
            finalParams.putAll(params)
        }
        // For this code only, "t" is set to the current time formatted by TimeUtils, replacing any
        // "t" the caller passed.
        if (oblatixKey == alarm_page_arm_disarm_oblatix) {
            finalParams[event_t] = TimeUtils.utcMillisToMonthDayHourMinute(System.currentTimeMillis())
        }
        val customData = mutableMapOf<String, String>().apply {
            put(event_key, oblatixKey)
            // When the app type is 1, the params go as one JSON string under "info". Otherwise
            // each param becomes its own top-level entry next to "k".
            if (AlarmUtil.getAppType() == 1) {
                put(event_info, JsonUtils.toJson(finalParams))
            } else {
                putAll(finalParams)
            }
        }
        UserSubmitLog.d("actionEvent", customData.toString())
        LogUtil.d("actionEvent", customData.toString())
        EventStatisticsAgent.logExtend(key, EZEventType.USER_ACTION, customData)
    }


    @Keep
    data class SubSysActionInfo(
            var serialNo: String? = null,
            var deviceVersion: String? = null,
            var subsysNo: Int? = null,
            var result: Int? = null,
            var errorCode: String? = null,
    )

    const val KEY_AXALARM_LONG_LINK = "AXALARM_LONG_LINK"

    const val add_subdevice_action = "AXECO_BUTTON_EVENT_ADD_SUBDEVICE"
    const val arm_action = "AXECO_BUTTON_EVENT_ARM"
    const val disarm_action = "AXECO_BUTTON_EVENT_DISARM"
    const val arm_time_consume = "AXECO_TIMECONSUME_ARM"
    const val disarm_time_consume = "AXECO_TIMECONSUME_DISARM"

    const val device_detail_time_consume = "AXECO_TIMECONSUME_HOME_LOAD"

    /**
     * Event name that timeConsumeEventLog sends; the older device_detail_time_consume is not
     * referenced in this object.
     */
    const val device_detail_time_consume_new = "ALARM_TIMECONSUME_HOME_LOAD"
    /**
     * The same "t" name is used for durations in both timing payloads and for the arm/disarm
     * timestamp added by actionEvent.
     */
    const val event_t = "t"
    const val event_t1 = "t1"
    const val event_t2 = "t2"
    const val event_category = "category"

    /**
     * These are the only two top-level names that the first actionEvent overload writes, and the
     * Map overload also writes them when the app type is 1.
     */
    const val event_key = "k"
    const val event_info = "info"

    //操纵按钮
    const val ax_alarm_button_event_device_install = "AXALARM_BUTTON_EVENT_DEVICE_INSTALL"
    const val ax_alarm_button_event_start_install = "AXALARM_BUTTON_EVENT_START_INSTALL"
    const val ax_alarm_button_event_complete_install = "AXALARM_BUTTON_EVENT_COMPLETE_INSTALL"
    const val ax_alarm_button_event_sub_install = "AXALARM_BUTTON_EVENT_SUB_INSTALL"
    const val ax_alarm_button_event_page_arm_diasrm = "AXALARM_BUTTON_EVENT_PAGE_ARM_DISARM"
    const val ax_alarm_button_event_scene_create = "AXALARM_BUTTON_EVENT_SCENE_CREATE"

    //用户行为
    const val alarm_action_device_install_oblatix = "220027"
    const val alarm_action_start_install_oblatix = "220026"
    const val alarm_action_complete_install_oblatix = "220029"
    const val alarm_action_sub_device_install_oblatix = "220028"
    const val alarm_action_web_duration_oblatix = "220035"
    /**
     * The only code that makes the Map overload of actionEvent add a timestamp.
     */
    const val alarm_page_arm_disarm_oblatix = "220032"
    const val alarm_scene_create_oblatix = "220033"

    //网页耗时
    const val alarm_button_web_duration = "ALARM_BUTTON_WEB_DURATION"
    const val ax_alarm_enter_sort = "AXALARM_BUTTON_DEVICE_SORT_ENTER"
    const val ax_alarm_save_sort = "AXALARM_BUTTON_DEVICE_SORT_SAVE"
    const val ax_alarm_scene_manual = "AXALARM_BUTTON_SCENE_MANUAL"
    const val ax_alarm_scene_group = "AXALARM_BUTTON_SCENE_GROUP"

    const val AX_CREATE_USER_RESULT = "AX_CREATE_USER_RESULT"
    /**
     * Follows the same pattern as the other pairs, with AX_CREATE_USER_RESULT as the event name
     * and this as the "k" code.
     */
    const val ax_create_user_result_oblatix = "220038"
}
