/*
 * Row model for the push settings list. copy gives a row whose detail list can be added to or
 * removed from without touching the original's list. The item objects inside the two lists are the
 * same instances.
 */
package hik.common.os.axalarmmodule.setting.user.model

import hik.common.os.axalarmmodule.constant.NotificationEventTypeEnum

/**
 * 推送设置列表的一行：推送方式 type(1 app 推送、2 短信、3 电话)、事件类别 subType、开关与明细；
 * titleText 不为空时该行为标题
 */
class NotificationPushItemInfo {
    var type: Int? = null
    var subType: NotificationEventTypeEnum? = null
    var enable: Boolean = false
    var pushDetail: ArrayList<NotificationDetailPushItemInfo>? = null
    var titleText: String? = null

    /** 拷贝一行；明细列表为新列表，改拷贝的明细不影响原行 */
    fun copy(): NotificationPushItemInfo {
        val info = NotificationPushItemInfo()
        info.type = type
        info.subType = subType
        info.enable = enable
        info.pushDetail = pushDetail?.let { ArrayList(it) }
        info.titleText = titleText
        return info
    }
}
