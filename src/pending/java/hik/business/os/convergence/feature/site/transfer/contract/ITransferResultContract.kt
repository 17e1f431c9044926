package hik.business.os.convergence.feature.site.transfer.contract

import hik.business.os.convergence.component.mvp.BaseView
import hik.business.os.convergence.feature.site.transfer.model.NameAndSerial

/**
 * View side of the transfer result screen: progress, the result list with its count, and the
 * failed items.
 */
interface ITransferResultContract {
    interface View : BaseView {
        fun updateProgress(progress: Int, theRemainingTime: Long)

        fun showResultList(resultNumber: Int, list: List<NameAndSerial>)

        fun showFailedItems(failedItems: ArrayList<NameAndSerial>)
    }
}
