/*
 * User push-parameter capability as an array schema. items.properties parse as UserPushParamsObj,
 * which pairs each push channel (cloud, message, phone) with a flat entry and a matching
 * PushItemObj schema, plus phone filtering-time and number-list entries.
 */
package hik.common.os.axalarmmodule.http.cap.user

import hik.common.os.axalarmmodule.http.cap.BaseOTAPArrayCap
import hik.common.os.axalarmmodule.http.cap.BaseOTAPCap
import hik.common.os.axalarmmodule.http.cap.common.PropertiesCommonCap

/**
 * 用户推送参数能力：云推送、短信、电话各自支持的事件类别(items.enum)与明细，电话报警过滤时间，及电话号码列表(items 的长度限制)
 */
class UserPushParamsCap : BaseOTAPArrayCap<UserPushParamsCap.UserPushParamsObj>() {

    class UserPushParamsObj {
        var cloudPush: PropertiesCommonCap? = null
        var messagePush: PropertiesCommonCap? = null
        var phonePush: PropertiesCommonCap? = null
        var filteringIntervalTime: PropertiesCommonCap? = null
        var phoneNumList: PropertiesCommonCap? = null
        /**
         * Per-category details for this channel: cloudPushItem.properties gives one nested schema
         * per event category, and its properties hold the detail entries.
         */
        var cloudPushItem: PushItemObj? = null
        var messagePushItem: PushItemObj? = null
        var phonePushItem: PushItemObj? = null
    }

    /**
     * 一个推送方式下各事件类别支持的明细
     */
    class PushItemObj : BaseOTAPCap<PushItemObj.PushItemProperties>() {

        class PushItemProperties {
            var alarmPush: BaseOTAPCap<PushDetailProperties>? = null
            var faultPush: BaseOTAPCap<PushDetailProperties>? = null
            var operationPush: BaseOTAPCap<PushDetailProperties>? = null
            var systemPush: BaseOTAPCap<PushDetailProperties>? = null
        }

        /**
         * All four *PushItems fields are declared for every category; under a given category, the
         * ones the JSON lacks stay null.
         */
        class PushDetailProperties {
            var alarmPushItems: PropertiesCommonCap? = null
            var faultPushItems: PropertiesCommonCap? = null
            var operationPushItems: PropertiesCommonCap? = null
            var systemPushItems: PropertiesCommonCap? = null
        }
    }
}
