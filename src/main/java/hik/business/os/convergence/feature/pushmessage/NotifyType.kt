/*
 * Maps each push message category to an integer code. toString returns that code as text.
 */
package hik.business.os.convergence.feature.pushmessage

/**
 * 推送消息分类枚举
 *
 * @param type 推送类型编码
 * @param des 推送类型描述
 */
enum class NotifyType(val type: Int, des: String) {
    /**
     * Codes are not contiguous: APP uses -1, and 5 and 14 have no entry.
     */
    APP(-1, "应用内部通知"),
    EXCEPTION_EVENT(0, "异常事件推送"),
    ARMING(1, "布撤防推送"),
    SAAS(2, "平台消息推送"),
    WORK_ORDER(3, "工单消息推送"),
    AUTH_SUCCESS(4, "认证成功推送"),
    HOSTED(6, "主动托管申请消息推送"),
    POINTS_ARRIVAL(7, "积分到账推送"),
    NEW_AUTH_SUCCESS(8, "认证成功推送"),
    GIVE_INFO(9, "赠送消息推送"),
    HPC_ACTIVITY_MESSAGE(10, "HPC的活动消息"),
    HPC_SYSTEM_MESSAGE(11, "HPC的系统消息"),
    EP_MESSAGE(12, "EP透传的系统消息"),
    ARC_MESSAGE(13, "ARC消息"),
    USER_MESSAGE(15, "用户消息"),
    POINTS_EXPIRATION(16, "积分过期提醒");

    /**
     * APP prints as "-1" rather than its name. des is only a constructor parameter and is not
     * stored.
     */
    override fun toString(): String = type.toString()
}
