/*
 * Claims health packages for the given device serials while a loading dialog is shown, and reports
 * the outcome through callback. Success opens the free-ops result page, and failure shows a toast
 * with the mapped error message.
 */
package hik.business.os.convergence

import android.app.Activity
import ezpm.devicesite.SiteDeviceRepository
import app.ui.DialogHelper
import ezpm.rxutil.applyCompletableSchedulers
import ezpm.util6.CommonUtils2
import app.webjs.WebJsHelper
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.hppfoundation.rx.awaitFirstObservable

private suspend fun claimHealthPackages(
    uiView: DialogHelper,
    deviceSerialList: List<String>,
    callback: (Boolean) -> Unit,
    freeOpsMapList: List<Map<String, Any>>,
    topActivity: Activity,
) {
    uiView.showLoading()
    runCatching {
        //发起请求
        SiteDeviceRepository.getInstance()
            .claimPackage(deviceSerialList, false)
            .applyCompletableSchedulers()
            .awaitFirstObservable()
    }.onSuccess {
        // On both paths the callback fires before the loading dialog is dismissed.
        callback(true)
        uiView.dismissLoading()
        // Only the free-ops entries that match the claimed serials are passed to the result page.
        BusinessViewManager.openFreeOpsResult(
            topActivity,
            WebJsHelper.filterClaimsBySerial(
                freeOpsMapList,
                deviceSerialList
            )
        )
    }.onFailure {
        callback(false)
        uiView.dismissLoading()
        val errorInfo = ErrorMapper.toErrorInfo(it)
        CommonUtils2.showErrorToast(topActivity, errorInfo.errorMessage!!)
    }
}
