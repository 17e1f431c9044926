/*
 * Handles the end of a device package claim Completable. Each terminal event logs one analytics
 * entry marked success or failure, then updates the presenter's view if one is set. Completion
 * shows the filtered failed items, and an error shows the throwable through CommonUtils2.
 */
package device.transfer.presenter

import io.reactivex.observers.DisposableCompletableObserver
import ezpm.util2.CommonUtils2
import app.webjs.WebJsHelper
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.site.transfer.contract.ITransferResultContract
import hik.business.os.convergence.feature.site.transfer.presenter.TransferResultPresenter

class TransferResultObserver(val presenter: TransferResultPresenter) : DisposableCompletableObserver() {
	override fun onComplete() {
		FlurryReporter.logSingleEntry(
			FlurryAnalysisEnum.DEVICE_PACKAGE_CLAIM_RESULT,
			FlurryAnalysisEnum.RESULT_TYPE,
			FlurryAnalysisEnum.DEVICE_PACKAGE_CLAIM_RESULT_SUCCESS
		)
		// The items come from filterClaimsBySerial over presenter.results and
		// presenter.selectedItems. With a null view the list is computed and dropped, but the
		// analytics entry is already logged.
		val failedList = WebJsHelper.filterClaimsBySerial(presenter.results, presenter.selectedItems)
		val view = presenter.view as ITransferResultContract.View?
		view?.showFailedItems(failedList)
	}

	override fun onError(e: Throwable) {
		FlurryReporter.logSingleEntry(
			FlurryAnalysisEnum.DEVICE_PACKAGE_CLAIM_RESULT,
			FlurryAnalysisEnum.RESULT_TYPE,
			FlurryAnalysisEnum.DEVICE_PACKAGE_CLAIM_RESULT_FAILURE
		)
		(presenter.view as ITransferResultContract.View?)?.let { view ->
			CommonUtils2.showThrowableError(view, e)
		}
	}
}
