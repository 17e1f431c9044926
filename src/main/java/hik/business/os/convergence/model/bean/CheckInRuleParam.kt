/*
 * Request parameter listing point types by integer code, with the codes and a ready instance
 * holding all six of them kept in the companion.
 */
package hik.business.os.convergence.model.bean

data class CheckInRuleParam(val pointType: List<Int>) {
    companion object {
        const val POINT = 0
        const val CHECK_IN_TYPE = 1 // 签到
        const val ADD_DEVICE_TYPE = 2 // 添加设备
        const val COMPANY_AUTH_TYPE = 4 // 企业认证
        const val INVITE_REGISTER_TYPE = 5 // 邀请注册
        /**
         * The codes are not contiguous, since 3 is skipped and 100 sits apart, so treat them as
         * identifiers rather than indexes.
         */
        const val COUNTRY_AUTHENTICATION_TYPE = 100

        // 所有积分类型
        val all: CheckInRuleParam = CheckInRuleParam(
            listOf(
                POINT,
                CHECK_IN_TYPE,
                ADD_DEVICE_TYPE,
                COMPANY_AUTH_TYPE,
                INVITE_REGISTER_TYPE,
                COUNTRY_AUTHENTICATION_TYPE
            )
        )
    }
}
