package ezpm.alarm.ui

import hik.business.os.convergence.model.bean.AddedNumBean
import hik.business.os.convergence.model.bean.CheckInRules

/**
 * 按 caseIndex 选择要执行的双参数调用，argument 为捕获的整型值。
 */

internal class ComposeLambda(
    private val argument: Int,
    private val caseIndex: Int,
) : (Any?, Any?) -> Any? {
    /**
     * Casts p1 and p2 to the types of the points calculation and throws if they differ.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (caseIndex) {
            // kinds 0-2, 4, 5, 8-12 (the old default): the Compose compiler's restart lambdas of project composables (it writes them anew from their source); kinds 6, 7: CameraX's and activity-compose's own lambdas; merged here by R8, nothing in the program builds them.
            // Kind 3, also the default branch.
            else -> {
                val rules = p1 as CheckInRules
                val totalNum = p2 as AddedNumBean
                // This is the points gained by adding argument devices to the current count. For
                // example, with deviceNum 10 and argument 3, the result is calculatePoints(13) −
                // calculatePoints(10).
                rules.calculatePoints(totalNum.deviceNum + argument) -
                    rules.calculatePoints(totalNum.deviceNum)
            }
        }
    }
}
