/*
 * Holds the tiered point rule sets and decides which point views appear. The check-in view needs
 * the type-1 set's first tier to have a nonzero point. The my-points view needs a nonzero point in
 * any tier. isNotSameDay compares the mutable lastTimeMillis with a given time.
 */
package hik.business.os.convergence.model.bean

import ezpm.util6.CommonUtils2

data class CheckInRulesBean(
    val staircaseRules: List<CheckInRules> = emptyList(),
    val enable: Boolean = false,
    var hasLoadRules: Boolean = false,
    var lastTimeMillis: Long = 0L,
) {

    fun isShowCheckInView(): Boolean {
        return staircaseRules.firstOrNull { it.pointType == 1 }?.rules?.run {
            isNotEmpty() && this[0].point.toInt() != 0
        } ?: false
    }

    fun isShowMyPointsView(): Boolean {
        return staircaseRules.flatMap { it.rules }.run {
            isNotEmpty() && firstOrNull { it.point.toInt() != 0 } != null
        }
    }

    fun isNotSameDay(nowTimeMillis: Long): Boolean {
        return !CommonUtils2.isSameDay(lastTimeMillis, nowTimeMillis)
    }

    /**
     * 获取国安认证签到积分规则
     *
     * 没有国安认证规则，或其中没有无需认证的规则时，就是需要认证
     */
    fun isNeedAuthentication(): Boolean {
        // True when no type-100 set exists or all of its tiers have installerAuthFlag set.
        val needAuthentication = staircaseRules.firstOrNull { rule ->
            rule.pointType == 100
        }?.rules?.firstOrNull { !it.installerAuthFlag } == null
        return needAuthentication
    }

}
