package hik.business.os.convergence.feature.device.add.presenter

import ezpm.device.adapter.DeviceResponseHandler
import app.device.TaskDispatcher
import ezpm.devicesite.SiteDeviceRepository
import ezpm.rxutil.applyCompletableSchedulers
import ezpm.rxext.applyIoMainMaybe
import app.ui.manualadd.MultiCallback as MaintainPackageObserver
import ezpm.rxutil.RxSchedulers
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.mvp.AbsPresenter
import hik.business.os.convergence.feature.device.add.contract.IAddDeviceSuccessContract
import hik.business.os.convergence.feature.device.add.view.AddDeviceSuccessFragment

/**
 * deviceSerial is fixed at construction, so every capability check queries that one device.
 */
class AddDeviceSuccessPresenter(
    view: AddDeviceSuccessFragment, @JvmField val deviceSerial: String
) :
    AbsPresenter<IAddDeviceSuccessContract.View>(view) {
    @JvmField
    val pendingSerials: MutableList<String> = ArrayList()

    // The converted maintain-package capabilities; MaintainPackageObserver refills it on each load.
    @JvmField
    val maintainCapabilities: MutableList<Any?> = ArrayList()

    fun checkStorageBoxTrailCapability() {
        // View may already be detached; the request still runs, just without a loading indicator.
        view?.showLoading()
        CloudRetrofitClient.getInstance().api
            .getStorageBoxTrailCapability(deviceSerial)
            .map(DeviceResponseHandler(15))
            .applyIoMainMaybe()
            .subscribe(TaskDispatcher(this, 9))
    }

    fun loadMaintainPackages(serials: List<String>) {
        view?.showLoading()
        // The result task gets the same serials that were requested, so it can match the response
        // to them.
        // (app.model.DispatchTask(16, this, serials), in no form that class has) Once the packages
        // are claimed, the maintain-package capabilities of the same serials are loaded again, as
        // the page first loads them (MaintainPackageObserver 10 fills maintainCapabilities and the
        // view's result); a failed claim ends the loading and shows the error.
        SiteDeviceRepository.getInstance().claimPackage(serials, false)
            .applyCompletableSchedulers()
            .subscribe(object : io.reactivex.CompletableObserver {
                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {}

                override fun onComplete() {
                    RxSchedulers.ioToMainSingle(SiteDeviceRepository.getInstance().obtainMaintainPackageDevicesCapability(serials))
                        .subscribe(MaintainPackageObserver(this@AddDeviceSuccessPresenter, 10) as io.reactivex.SingleObserver<Any>)
                }

                override fun onError(e: Throwable) {
                    view?.hideLoading()
                    view?.showError(ErrorMapper.toErrorInfo(e))
                }
            })
    }
}
