/*
 * Declares the view side of the transfer-result screen: progress with remaining time, a result
 * list with a point sum, and failed items.
 */
package hik.business.os.convergence.feature.site.transfer.contract

import hik.business.os.convergence.component.mvp.BaseView

interface ITransferResultContract {
    interface View : BaseView {
        fun updateProgress(progress: Int, theRemainingTime: Long)

        fun showResultList(pointSum: Int, freeOpsMapList: List<Map<String, Any>>)

        fun showFailedItems(usedOpsMapList: ArrayList<Map<String, Any>>)
    }
}
