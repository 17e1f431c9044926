package hik.business.os.convergence.model.bean.armingcontrol

import hik.business.os.convergence.model.bean.annotation.NoArg

/**
 * One group's arming result: status holds one of the STATUS_ constants (0 to 4), ways holds
 * WAYS_HOME or WAYS_OUT.
 */
@NoArg
data class ArmingResult(val groupId: String, val errorCode: String, val status: Int, val ways: Int) {
    companion object {
        /**状态: 无意义*/
        const val STATUS_NO_OP = 0

        /**状态: 布防中*/
        const val STATUS_ARMING = 1

        /**状态: 布防完成*/
        const val STATUS_ARMING_COMPLETED = 2

        /**状态: 撤防中*/
        const val STATUS_DISARMING = 3

        /**状态: 撤防完成*/
        const val STATUS_DISARMING_COMPLETED = 4

        /**模式: 在家*/
        const val WAYS_HOME = 0

        /**模式: 外出*/
        const val WAYS_OUT = 1
    }
}
