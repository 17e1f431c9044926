/*
 * Holds a user's push subscriptions for three channels: cloud, phone and message. Each channel has
 * a list of integer codes plus a PushItemDTO with per-category detail. The phone channel also
 * carries the target numbers and a filtering interval.
 */
package hik.common.os.axalarmmodule.http.dto

import hik.common.os.axalarmmodule.http.resp.BasePropResp

/**
 * 用户推送参数：云推送、电话、短信各自订阅的事件类别及明细
 */
class UserPushParamDTO : BasePropResp() {
    /**
     * Named ID, so Gson uses the key ID without an annotation.
     */
    var ID: Int? = null
    var cloudPush: MutableList<Int>? = null
    var phoneNumList: MutableList<String>? = null
    var phonePush: MutableList<Int>? = null
    var filteringIntervalTime: Int? = null
    var messagePush: MutableList<Int>? = null
    var cloudPushItem: PushItemDTO? = null
    var phonePushItem: PushItemDTO? = null
    var messagePushItem: PushItemDTO? = null

    /**
     * Holds one channel's detail split into four categories, each using the same AlarmPushDTO
     * shape.
     */
    class PushItemDTO {
        var alarmPush: AlarmPushDTO? = null
        var faultPush: AlarmPushDTO? = null
        var operationPush: AlarmPushDTO? = null
        var systemPush: AlarmPushDTO? = null

        /**
         * Holds item lists for all four categories; the JSON decides which ones are filled.
         */
        class AlarmPushDTO {
            var alarmPushItems: MutableList<Int>? = null
            var zoneAlarmFilterTime: Int? = null
            var faultPushItems: MutableList<Int>? = null
            var operationPushItems: MutableList<Int>? = null
            var systemPushItems: MutableList<Int>? = null
        }
    }
}
