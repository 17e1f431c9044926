package ezpm.deviceaccess.presenter

import ezpm.util2.CommonUtils2

import hik.business.os.convergence.feature.device.add.contract.IAddDeviceSuccessContract
import hik.business.os.convergence.feature.device.add.presenter.AddDeviceSuccessPresenter
import hik.business.os.convergence.model.bean.RequestUpgradeBean

class AddDeviceSuccessCallback
/**
 * 构造
 *
 * @param presenter the presenter whose view is updated
 * @param kind selects which callback this instance handles
 */
    (val presenter: AddDeviceSuccessPresenter, val kind: Int) : Function1<Any?, Unit> {
    // kind 0 handles an upgrade check result, kind 1 a site-device lookup with no result, and any
    // other kind an error.
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val bean = value as RequestUpgradeBean?
                val view = presenter.view as IAddDeviceSuccessContract.View?
                view?.hideLoading()
                // A null bean or an empty result list only hides loading. Only the first result is
                // shown.
                if (bean != null) {
                    val results = bean.getResults()
                    if (!results.isEmpty()) {
                        val result = bean.getResults().get(0)
                        result.getMustUpgrade()
                        val currentView = presenter.view as IAddDeviceSuccessContract.View?
                        if (currentView != null) {
                            val deviceSerial = result.getDeviceSerial()
                            currentView.showDevOpsCheckResult(
                                result.getSupportIsapi(), result.getSupportOTAP(),
                                deviceSerial
                            )
                        }
                    }
                }
            }
            1 -> {
                // Reports the area rights with no site device and no site.
                val view = presenter.view as IAddDeviceSuccessContract.View?
                view?.showDeviceAreaRight(null, null)
            }
            else -> {
                val error = value as Throwable?
                val view = presenter.view as IAddDeviceSuccessContract.View?
                view?.hideLoading()
                val currentView = presenter.view as IAddDeviceSuccessContract.View?
                if (currentView != null) {
                    // A null error throws NullPointerException here whenever a view is attached.
                    CommonUtils2.showThrowableError(currentView, error!!)
                }
            }
        }
    }
}
