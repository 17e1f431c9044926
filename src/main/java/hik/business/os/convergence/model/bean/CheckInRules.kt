/*
 * Computes the most points a given number of check-ins can earn from a tier list ordered by
 * ascending total, where each tier pays point per check-in from its total onward. Tiers with
 * installerAuthFlag pay nothing unless the logged-in installer is authenticated.
 */
package hik.business.os.convergence.model.bean

import hik.business.os.convergence.feature.account.login.model.AuthenticateStatus
import hik.business.os.convergence.feature.account.login.server.LoginServer

data class CheckInRules(
    val pointType: Int,         // 100 国安认证,  1 签到
    val rules: List<CheckInRule>,
) {
    /**
     * 计算多少次签到计算最大能获取多少积分
     *
     * @param totalCount 签到次数
     * @return 积分数量
     */
    fun calculatePoints(totalCount: Int): Long {
        if (totalCount <= 0) return 0
        if (rules.isEmpty()) return 0

        // installerEntity must be loaded before this is called, or the !! throws.
        val isInstallerAuthentication = LoginServer.getInstance().installerEntity!!.authenticateStatus ==
            AuthenticateStatus.Authenticated
        var rulesIndex = 0
        var data = 0L
        // 前面所有阶梯点数
        for (i in 0..rules.size - 2) {
            // Example, authenticated, tiers (total 1, point 2) and (total 3, point 5), totalCount
            // 4: this loop adds (3-1)*2 + (5-2) = 7, the last-tier step adds (4-3)*5 = 5, and the
            // minimum-tier bonus adds 2, giving 14.
            if (totalCount >= rules[i + 1].total) {
                if (totalCount == rules[i + 1].total || i == rules.size - 2) {
                    rulesIndex = i + 1
                }
                if (!rules[i].installerAuthFlag || isInstallerAuthentication) {
                    data += (rules[i + 1].total - rules[i].total) * rules[i].point
                    data += rules[i + 1].point - rules[i].point
                }
            } else {
                rulesIndex = i
                break
            }
        }
        // 计算最后一个阶梯点数
        if (!rules[rulesIndex].installerAuthFlag || isInstallerAuthentication) {
            data += (totalCount - rules[rulesIndex].total) * rules[rulesIndex].point
        }

        // 如果需要 安装商认证，此时的积分
        if (rules.first().installerAuthFlag && !isInstallerAuthentication) {
            return data
        }
        // 最小阶梯
        if (rules.first().total in 1..totalCount) data += rules.first().point
        return data
    }
}
