/*
 * Drives the alarm receiving center (ARC) device screen. It loads a site's ARC relevance, links or
 * unlinks single devices, sets an AC number and closes ARC tips, through ArcServer or the cloud
 * API. The list-changing chains run on the io scheduler, deliver on the main thread and are bound
 * to the view's lifecycle through bindAutoDispose. Results are rendered through casts of mView to
 * ArcServiceManageActivity, so the view must be that activity or the casts throw. toArcModels
 * merges devices with the server's ARC entries and gives the fallback rows when loading fails.
 */
package ezpm.arc

import android.text.TextUtils
import ezpm.function.FunctionAdapter
import ezpm.arcview.ArcServiceManageView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import app.log.Logger2
import app.ui.BasePresenter2
import ezpm.dispatch4.ResultDispatcher
import ezpm.devicetask.DeviceOperationHandler
import ezpm.lambdas.LambdaDispatcher
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.GsonUtils
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.mvp.BaseActivity
import hik.business.os.convergence.feature.device.arc.ArcServiceManageActivity
import hik.business.os.convergence.feature.device.arc.model.ArcActivateDeviceModel
import hik.business.os.convergence.feature.device.arc.model.ArcModel
import hik.business.os.convergence.feature.device.arc.model.DeviceArcRelevanceCollectionModel
import hik.business.os.convergence.feature.device.arc.server.ArcServer
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.SiteArcRelevanceDevicesBean
import hik.business.os.convergence.model.bean.param.DeviceArcRelevanceParam
import hik.pm.business.hppfoundation.error.ErrorMapper

/**
 * 报警接收中心 Presenter
 */
class ArcServiceManagePresenter : BasePresenter2<ArcServiceManageView>() {
    /**
     * Handle of the unlink chain from syncArcState; while it is set and not disposed, further
     * syncArcState calls return at once.
     */
    var requestDisposable: Disposable? = null
    /**
     * Handle of the list load; loadDevices returns without doing anything while it is set and not
     * disposed.
     */
    var listDisposable: Disposable? = null
    /**
     * Handle of the link chain from bindDeviceToArc, guarding it the same way.
     */
    var relevanceDisposable: Disposable? = null
    /**
     * Last device list handed to loadDevices, public on the presenter.
     */
    var devices: List<SiteDeviceModel>? = null
    /**
     * 加载站点设备的接警中心关联信息并刷新界面
     *
     * @param siteId site Id
     */
    fun loadDevices(
        siteId: String,
        devices: ArrayList<SiteDeviceModel>,
        isRefresh: Boolean,
        showLoading: Boolean
    ) {
        // Written before any early return, so the list is replaced even when the load below is
        // skipped.
        this.devices = devices
        val activateSites = ArrayList<String>()
        if (listDisposable != null
            && !listDisposable!!.isDisposed
        ) {
            return
        }
        if (!isViewAttached) {
            return
        }
        // Pull-to-refresh turns the host activity's indicator on; updateArcInfo and
        // onDeviceListError turn it off through hideRefresh.
        if (isRefresh) {
            val activity = (mView as ArcServiceManageActivity).hostActivity
            if (activity != null) {
                activity.binding.root.setRefreshing(true)
            }
        }
        // Both result paths call hideLoading whether or not loading was shown here.
        if (showLoading) {
            mView.showLoading()
        }
        // The result reaches updateArcInfo and any error reaches onDeviceListError, both on the
        // main thread.
        listDisposable = ArcServer.getInstance().getSiteArcRelevance(siteId)
            // The presenter's own bean -> collection step (as syncArcState uses it), over the devices
            // stored above.
            .flatMap(ArcRelevanceMapper(this, 0) as io.reactivex.functions.Function<SiteArcRelevanceDevicesBean, io.reactivex.Observable<DeviceArcRelevanceCollectionModel>>)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`(mView.bindAutoDispose())
            .subscribe({ model: DeviceArcRelevanceCollectionModel -> updateArcInfo(model) },
                { throwable: Throwable -> onDeviceListError(isRefresh, showLoading, devices, throwable) })
    }

    companion object {
        /**
         * Transform to ArcActivateDeviceModel
         *
         * @param arcDeviceList arc device list
         * @param devices device list
         * @return ArcActivateDeviceModel list
         */
        @JvmStatic
        fun toArcModels(arcDeviceList: SiteArcRelevanceDevicesBean?, devices: List<SiteDeviceModel>?): ArrayList<ArcActivateDeviceModel> {
            // A null device list yields an empty result; a null ARC bean or entry list keeps the
            // remaining devices but copies no ARC fields.
            val models = ArrayList<ArcActivateDeviceModel>()
            if (devices != null) {
                for (device in devices) {
                    // Devices with accessType 2 and offline-added devices are left out. Example:
                    // devices A (accessType 1), B (accessType 2) and C (offline-added), with an
                    // ARC entry for A, give one model, A, with ARC enabled.
                    if (device.accessType == 2) {
                        continue
                    }
                    //新增离线设备过滤 不支持
                    val noAcsModels: List<String> = DeviceTypeUtils.POE_SWITCH_MODELS
                    if (device.isOfflineAdd) {
                        continue
                    }
                    val model = ArcActivateDeviceModel(device)
                    if (arcDeviceList != null  && arcDeviceList.deviceList != null) {
                        // Only the first entry whose serial equals the device's is copied, because
                        // of the break; a device with no match is still added, keeping the model's
                        // defaults.
                        for (arcDevice in arcDeviceList.deviceList) {
                            if (TextUtils.equals(arcDevice.deviceSerial, model.deviceSerial)) {
                                model.setEnableArc(true)
                                model.setPermission(arcDevice.permission)
                                model.setApplyStatus(arcDevice.applyStatus)
                                model.setIsUpStatus(arcDevice.isupStatus)
                                model.setPermissionList(arcDevice.permissionLists)
                                model.setNewPermsList(arcDevice.getNewPermsList())
                                model.setApplyStatus(arcDevice.applyStatus)
                                model.setAcNumber(arcDevice.acNumber)
                                break
                            }
                        }
                    }
                    models.add(model)
                }
            }
            return models
        }

        /**
         * Static accessor for the presenter's compositeDisposable, callable from Java through
         * JvmStatic.
         */
        @JvmStatic
        fun getCompositeDisposable(presenter: ArcServiceManagePresenter): CompositeDisposable = presenter.compositeDisposable
    }

    /**
     * Sets the AC number of ARC arcId and hands the outcome, with acNumber and the row position,
     * to ArcBindingConsumer. The subscription has no scheduler, guard or lifecycle binding, and
     * its disposable is not kept.
     */
    fun updateArcBinding(position: Int, arcId: String, acNumber: String) {
        mView.showLoading()
        ArcServer.getInstance().setAcNumber(arcId, acNumber)
            .subscribe(ArcBindingConsumer(this, acNumber, position))
    }

    /**
     * Like updateArcBinding, this subscribes directly, passing the row position to
     * ResultDispatcher.
     */
    fun refreshArcStatus(position: Int, deviceSerial: String) {
        mView.showLoading()
        // The row's OK acknowledges a rejected ARC request: the ARC tip is closed (ArcServer has no
        // refreshArcStatus; closeArcTips is that request, as the detail page's checkDeviceIsUp sends it)
        ArcServer.getInstance().closeArcTips(deviceSerial)
            .subscribe(ResultDispatcher(this, position, 7))
    }

    /**
     * Removes the device's ARC relevance, then switches through DeviceOperationHandler (built with
     * arcId) to a relevance bean, which ArcRelevanceMapper turns into a collection model. Success
     * goes to onArcDisabled with the row position and saved scroll offset; failure goes to
     * onActivateFailed.
     */
    fun syncArcState(position: Int, scrollY: Int, deviceSerial: String, arcId: String) {
        if (requestDisposable != null
            && !requestDisposable!!.isDisposed
        ) {
            return
        }
        if (!isViewAttached) {
            return
        }
        mView.showLoading()
        requestDisposable = ArcServer.getInstance().removeDeviceArcRelevance(deviceSerial)
            .flatMap(DeviceOperationHandler(arcId, 23) as io.reactivex.functions.Function<Any, io.reactivex.Observable<SiteArcRelevanceDevicesBean>>)
            .flatMap(ArcRelevanceMapper(this, 0) as io.reactivex.functions.Function<SiteArcRelevanceDevicesBean, io.reactivex.Observable<DeviceArcRelevanceCollectionModel>>)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`(mView.bindAutoDispose())
            .subscribe({ model: DeviceArcRelevanceCollectionModel -> onArcDisabled(deviceSerial, position, scrollY, model) },
                { throwable: Throwable -> onActivateFailed(position, throwable) })
    }

    /**
     * Links deviceSerial to arcId, then switches through DeviceOperationHandler (built with
     * arcSerial) to a relevance bean. Unlike syncArcState, the mapper is applied with map, not
     * flatMap, and is built with 2. Success goes to onArcEnabled; failure goes to
     * onDeactivateFailed.
     */
    fun bindDeviceToArc(position: Int, scrollY: Int, deviceSerial: String, arcId: String, arcSerial: String) {
        if (relevanceDisposable != null
            && !relevanceDisposable!!.isDisposed
        ) {
            return
        }
        if (!isViewAttached) {
            return
        }
        mView.showLoading()
        // The request carries only the device serial and the ARC id; arcSerial serves the
        // follow-up step.
        val param = DeviceArcRelevanceParam()
        param.deviceSerial = deviceSerial
        param.setARCID(arcId)
        // 设置设备与接警中心的关联
        val relevance = CloudRetrofitClient.getInstance().api
            .setDeviceArcRelevance(param)
            .map(FunctionAdapter(LambdaDispatcher(2), 25))
        // Stored so that bindDeviceToArc returns early while this chain is active.
        relevanceDisposable = relevance
            .flatMap(DeviceOperationHandler(arcSerial, 24) as io.reactivex.functions.Function<Any?, io.reactivex.Observable<SiteArcRelevanceDevicesBean>>)
            .map(ArcRelevanceMapper(this, 2) as io.reactivex.functions.Function<SiteArcRelevanceDevicesBean, DeviceArcRelevanceCollectionModel>)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`(mView.bindAutoDispose())
            .subscribe({ model: DeviceArcRelevanceCollectionModel -> onArcEnabled(deviceSerial, position, scrollY, model) },
                { throwable: Throwable -> onDeactivateFailed(position, throwable) })
    }

    /**
     * Success path of loadDevices: clears the loading view and refresh indicator, whichever was
     * started, then renders the ARC header and device rows.
     */
    fun updateArcInfo(model: DeviceArcRelevanceCollectionModel) {
        if (!isViewAttached) {
            return
        }
        mView.hideLoading()
        val activity = (mView as ArcServiceManageActivity).hostActivity
        if (activity != null) {
            activity.hideRefresh()
        }
        (mView as ArcServiceManageActivity).showArcInfo(model.arcModel, model.deviceModels)
    }

    fun onDeviceListError(
        isRefresh: Boolean,
        showLoading: Boolean,
        devices: List<SiteDeviceModel>?,
        throwable: Throwable
    ) {
        // Logged before the attachment check, so failures are logged even after the view detaches.
        Logger2.e("ArcServiceManagePresenter", GsonUtils.GSON.toJson(throwable))
        if (!isViewAttached) {
            return
        }
        mView.hideLoading()
        val activity = (mView as ArcServiceManageActivity).hostActivity
        if (activity != null) {
            activity.hideRefresh()
        }
        // Only visible loads report the error; a silent load (both flags false) fails quietly.
        // Either way the page falls back to an empty ArcModel and rows from toArcModels(null,
        // devices), so three eligible devices still give three rows, none with ARC data copied.
        if (isRefresh || showLoading) {
            (mView as BaseActivity).showError(ErrorMapper.toErrorInfo(throwable))
        }
        (mView as ArcServiceManageActivity).showArcInfo(ArcModel(), toArcModels(null, devices))
    }

    /**
     * Success path of bindDeviceToArc: renders the new model, then finds the device by serial. If
     * ARC is now enabled for it, the row at position gets the returned permission; either way the
     * scroll view returns to scrollY captured before the request. If the serial is absent, neither
     * happens.
     */
    private fun onArcEnabled(
        deviceSerial: String,
        position: Int,
        scrollY: Int,
        model: DeviceArcRelevanceCollectionModel
    ) {
        if (!isViewAttached) {
            return
        }
        mView.hideLoading()
        (mView as ArcServiceManageActivity).showArcInfo(model.arcModel, model.deviceModels)
        for (i in 0 until model.deviceModels.size) {
            val item = model.deviceModels[i]
            if (TextUtils.equals(deviceSerial, item.deviceSerial)) {
                if (item.isEnableArc) {
                    (mView as ArcServiceManageActivity).updateDevicePermission(position, item.permission, true)
                }
                (mView as ArcServiceManageActivity).binding.nestedScrollView.scrollTo(0, scrollY)
                break
            }
        }
    }

    /**
     * Success path of syncArcState, mirroring onArcEnabled: when the device's ARC is no longer
     * enabled in the returned model, the row is updated through updateDeviceEnableState(position,
     * true).
     */
    private fun onArcDisabled(
        deviceSerial: String,
        position: Int,
        scrollY: Int,
        model: DeviceArcRelevanceCollectionModel
    ) {
        if (!isViewAttached) {
            return
        }
        mView.hideLoading()
        (mView as ArcServiceManageActivity).showArcInfo(model.arcModel, model.deviceModels)
        for (i in 0 until model.deviceModels.size) {
            val item = model.deviceModels[i]
            if (TextUtils.equals(deviceSerial, item.deviceSerial)) {
                if (!item.isEnableArc) {
                    (mView as ArcServiceManageActivity).updateDeviceEnableState(position, true)
                }
                (mView as ArcServiceManageActivity).binding.nestedScrollView.scrollTo(0, scrollY)
                break
            }
        }
    }

    /**
     * Error path of syncArcState: logs, shows the mapped error and calls
     * updateDeviceEnableState(position, false) for the row.
     */
    private fun onActivateFailed(position: Int, throwable: Throwable) {
        Logger2.e("ArcServiceManagePresenter", GsonUtils.GSON.toJson(throwable))
        if (!isViewAttached) {
            return
        }
        mView.hideLoading()
        val info = ErrorMapper.toErrorInfo(throwable)
        (mView as BaseActivity).showError(info)
        (mView as ArcServiceManageActivity).updateDeviceEnableState(position, false)
        // Compared exactly against the mapped errorCodeString; any other code leaves the list as
        // it is.
        if ("LAP026311" == info.errorCodeString) {
            // 该错误码下重新加载设备列表
            (mView as ArcServiceManageActivity).loadDevices(true, false)
        }
    }

    /**
     * Error path of bindDeviceToArc: shows the mapped error and resets the row through
     * updateDevicePermission(position, 0, false).
     */
    private fun onDeactivateFailed(position: Int, throwable: Throwable) {
        Logger2.e("ArcServiceManagePresenter", GsonUtils.GSON.toJson(throwable))
        if (!isViewAttached) {
            return
        }
        mView.hideLoading()
        val info = ErrorMapper.toErrorInfo(throwable)
        (mView as BaseActivity).showError(info)
        (mView as ArcServiceManageActivity).updateDevicePermission(position, 0, false)
        // Here too only an exact match triggers the activity's own reload; other codes just keep
        // the row reset above.
        if ("LAP026312" == info.errorCodeString) {
            // 该错误码下重新加载设备列表
            (mView as ArcServiceManageActivity).loadDevices(true, false)
        }
    }
}
