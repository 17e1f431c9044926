/*
 * Maps each valid-period status to its wire string, e.g. notreached to "notReached".
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.model

enum class ValidPeriodStatusEnum(val status: String) {
    notreached("notReached"),
    available("available"),
    expired("expired");

    companion object
}
