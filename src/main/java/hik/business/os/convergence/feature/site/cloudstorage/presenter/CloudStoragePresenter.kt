/*
 * Loads a site's cloud storage data off the main thread and hands the results to the view through
 * callback objects that wrap this presenter. For the summary, the site's device list is
 * flat-mapped through CloudStorageFunction with argument 2. For enablement, the cached site
 * devices are filtered, mapped one by one through CloudStorageFunction with argument 1, collected
 * into a list and passed through ResponseMapper. Each chain runs through
 * ContentHelpers.applyIoMainSingle, and its subscription is passed to addDisposable.
 */
package hik.business.os.convergence.feature.site.cloudstorage.presenter

import site.cloudstorage.presenter.callback.CloudStorageResultCallback
import ezpm.dispatch5.DispatchFunction as EnableDeviceListCallback
import app.device.server.CloudStorageFunction
import app.device.server.DeviceServer
import app.device.server.ResponseMapper
import ezpm.devicesite.SiteDeviceRepository
import app.lambdas.DispatchingLambda as PresenterErrorCallback
import app.executors.ContentHelpers
import ezpm.listener.ListenerAdapter
import io.reactivex.Observable
import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.component.mvp.AbsPresenter
import hik.business.os.convergence.feature.site.cloudstorage.model.CloudStorageViewModel
import hik.business.os.convergence.model.repository.RepositoryManager

/**
 *  云存储管理页面的Presenter
 */
internal class CloudStoragePresenter(view: ICloudStorageContract.View) :
    AbsPresenter<ICloudStorageContract.View>(view) {

    /**
     * Starts as zero counts with an empty list, so it is never null before any load.
     */
    var cloudStorageViewModel: CloudStorageViewModel =
        CloudStorageViewModel(0, 0, 0, 0, emptyList())

    /**
     * 加载云存储信息
     */
    fun loadCloudStorageInfo(siteId: String, isFirst: Boolean) {
        // A first load shows the loading view; later loads call hideRefreshing before the request
        // is even made.
        if (isFirst) {
            view?.showLoading()
        } else {
            view?.hideRefreshing()
        }
        val deviceServer = DeviceServer.getInstance()
        // The cast to an untyped RxJava Function lets flatMap compile with Any? elements.
        val dispatchTask =
            SiteDeviceRepository.getInstance().fetchDeviceList(siteId)
                .flatMap(
                    //转换为云存储信息的Model
                    CloudStorageFunction(deviceServer, 2) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>
                )
        // The constructor argument order (this, isFirst) versus (isFirst, this) picks a different
        // CloudStorageResultCallback constructor for success and for error.
        val addDisposable =
            ContentHelpers.applyIoMainSingle(dispatchTask)
                .subscribe(
                    //成功回调
                    ListenerAdapter(CloudStorageResultCallback(this, isFirst), 7),
                    //异常回调
                    ListenerAdapter(CloudStorageResultCallback(isFirst, this), 8)
                )
        addDisposable.addDisposable()
    }

    /**
     * 加载现有可开通的云存设备列表
     */
    fun loadEnableCSDevices(siteId: String) {
        view?.showLoading()
        // && binds tighter than ||, so storage boxes pass whatever their supportCloudStorage; for
        // example, a storage box with 0 is kept, while an NVR with 0 is dropped.
        val deviceList =
            RepositoryManager.getInstance()
                .getSiteDeviceListInfo(siteId)
                ?.filter {
                    //筛选出可以开通云存储的设备   NVR/存储设备
                    DeviceTypeUtils.isStorageBoxCategory(it.deviceCategory) || DeviceTypeUtils.isNvrCategory(
                        it.deviceCategory
                    ) && it.supportCloudStorage == 1
                }
        // A null or empty list skips the request and hides the loading shown above.
        if (!deviceList.isNullOrEmpty()) {
            val deviceServer = DeviceServer.getInstance()
            // concatMap runs the per-device requests one after another and keeps their input
            // order; toList gathers the results for ResponseMapper.
            val dispatchTask =
                Observable.fromIterable(deviceList)
                    .concatMap(
                        //转换为可以开通云存储的Model
                        CloudStorageFunction(deviceServer, 1) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>
                    )
                    .toList()
                    .flatMap(
                        //处理设备结果
                        ResponseMapper(24) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any?>>
                    )
                    .toObservable()
            val addDisposable =
                ContentHelpers.applyIoMainSingle(dispatchTask)
                    .subscribe(
                        //成功回调
                        ListenerAdapter(EnableDeviceListCallback(1, this, siteId), 9),
                        //异常回调
                        ListenerAdapter(PresenterErrorCallback(this, 14), 10)
                    )
            addDisposable.addDisposable()
        } else {
            view?.hideLoading()
        }

    }
}
