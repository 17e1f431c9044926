/*
 * Maps each support log operation kind to its numeric type code, kept as a String.
 */
package hik.business.os.convergence.model.bean

enum class SupportLogType(val type: String) {
    // 主动转让
    ONSITE_ADD_DEVICE_TRANSFER("68"),

    // 主动分享
    ONSITE_ADD_DEVICE_SHARE("67"),

    // 通知事件点击
    EXCEPTION_EVETN_NOTIFY_CLICK("89")
}
