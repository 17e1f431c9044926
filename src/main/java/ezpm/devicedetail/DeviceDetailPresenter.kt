package ezpm.devicedetail

import android.view.View
import app.device.TaskDispatcher
import app.device.server.AddCloudServiceMapper
import app.device.server.DeviceServer
import app.log.Logger2
import app.report.transport.AssociatedChannelCallback
import app.db.factory.SiteDeviceActionDispatcher
import app.ui.BasePresenter2
import callback.registry.DeviceUpgradeServer
import com.fasterxml.jackson.databind.ObjectMapper
import ezpm.bias.CameraSortComparator
import ezpm.contract3.ResultCallback
import ezpm.contract3.ViewContract
import ezpm.device.adapter.DeviceResponseHandler
import ezpm.devicesite.SiteDeviceRepository
import ezpm.devicedetail2.DeviceDetailListener
import ezpm.dispatch.CallbackDispatcher
import ezpm.dispatch4.ResultDispatcher
import ezpm.hub.ActionHelper
import ezpm.utils.AppUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.app.retrofit.otap.OTAPRetrofitClient
import hik.business.os.convergence.feature.device.add.qrcode.LocalDeviceQRCodeInfo
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import hik.business.os.convergence.feature.device.detail.model.InspectUpgradeReq
import hik.business.os.convergence.feature.device.detail.model.RouterApplicationRes
import hik.business.os.convergence.feature.device.detail.model.SwitchConfigCapability
import hik.business.os.convergence.feature.device.server.DeviceServer2
import hik.business.os.convergence.feature.site.detail.model.AssociatedChannelRequestResult
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel
import hik.business.os.convergence.feature.site.detail.model.DeviceDetectType
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.BaseObjectBeanUtil
import hik.business.os.convergence.model.bean.ChannelCaptureModel
import hik.business.os.convergence.model.bean.DeviceDebugAuthorityStatusBean
import hik.business.os.convergence.model.bean.DeviceDebugReq
import hik.business.os.convergence.model.bean.LinkageRuleListBean
import hik.business.os.convergence.model.bean.PackTotalResponse
import hik.business.os.convergence.model.bean.ProxyDevice
import hik.business.os.convergence.model.bean.ProxyDeviceList
import hik.business.os.convergence.model.bean.ProxyDeviceParam
import hik.business.os.convergence.model.bean.ProxyInfo
import hik.business.os.convergence.model.bean.ProxyInfoParam
import hik.business.os.convergence.model.bean.device.HealthPoolDeviceInfo
import hik.business.os.convergence.model.bean.maintain.RemoteMaintenance
import hik.business.os.convergence.model.bean.maintain.RemoteMaintenanceParam
import hik.business.os.convergence.feature.site.model.SiteDeviceCloudServiceModel
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.param.AddDeviceCloudServiceParam
import hik.business.os.convergence.model.bean.param.IPDomainDeviceAccountParam
import hik.business.os.convergence.model.bean.param.RequestLinkageRuleParam
import hik.business.os.convergence.feature.site.linkage.manager.model.LinkRuleModel
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper
import io.reactivex.Observable
import io.reactivex.functions.Function3
import hik.business.os.convergence.model.bean.device.DevOpsAndHealthResult
import hik.business.os.convergence.model.bean.device.DeviceOpspack
import hik.business.os.convergence.model.bean.device.HealthPoolPackageModel
import hik.business.os.convergence.model.bean.device.HealthPoolPageModel
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Optional
import java.util.concurrent.TimeUnit
import java.util.function.BiConsumer

/**
 * Presenter of the device detail screen (DeviceDetailActivity, ProxyChannelDialogFragment,
 * DeleteBoxDialogFragment). The request methods start the cloud and OTAP calls; their results
 * come back through the callback classes beside it (DeleteDeviceConsumer, FlagCallback,
 * ProxyDeviceCallback, ...), which hand them to the bodies in the companion.
 * The requests marked "in no file" below fail (logged, or through the screen's own
 * failure path) because their request paths, parameters or domain actions are in no file.
 */
class DeviceDetailPresenter(@JvmField val deviceModel: SiteDeviceModel) : BasePresenter2<ViewContract>() {

    /** Set by the health-pool combiner (DeviceDetailCallback.transformQuad). */
    @JvmField
    var hasHealthPoolQuota = false

    /** This device's row of the health pool; blank when the pool lists no such device. */
    @JvmField
    var healthPoolDeviceInfo: HealthPoolDeviceInfo? = null

    @JvmField
    var deviceMetaMatched = false

    @JvmField
    var relatedDeviceSerial: String? = null

    @JvmField
    var relatedChannelId = 0

    /** The device's remote-maintenance record, null until loaded or when the cloud has none. */
    @JvmField
    var remoteMaintenance: RemoteMaintenance? = null

    /** True while a sub-device upgrade of this device is in progress. */
    @JvmField
    var isUpgrading = false

    /** Whether dev ops (the maintenance service) is open for this device. */
    @JvmField
    var devOpsOpened = false

    /** The page count of the linkage rule list, read by the "more" row. */
    @JvmField
    var retryCount = 0

    /** The linkage rules loaded so far, page after page. */
    @JvmField
    var cachedItems: MutableList<LinkRuleModel> = ArrayList()

    @JvmField
    var upgradeListener: DetectInfosUpdater? = null

    @JvmField
    var upgradeCallback: DeviceUpgradeCallback? = null

    /** Registered with the upgrade server while a view is attached; the screen drops it on pause. */
    @JvmField
    var detectInfosUpdater: DetectInfosUpdater? = null

    @JvmField
    val objectMapper = ObjectMapper()

    @JvmField
    var upgradeStatusList: List<*>? = null

    @JvmField
    var upgradeDisposable: Disposable? = null

    /** The health pool row the screen reads. */
    val healthPoolInfo: HealthPoolDeviceInfo?
        get() = healthPoolDeviceInfo

    /** The remote-maintenance record as loaded here, read when the renew page opens. */
    val localRemoteMaintenance: RemoteMaintenance?
        get() = remoteMaintenance

    override fun attachView(baseView2: ViewContract?) {
        super.attachView(baseView2)
        // Detect-info updates of the site reach the screen through this updater.
        if (detectInfosUpdater == null) {
            val updater = DetectInfosUpdater(this, deviceModel)
            detectInfosUpdater = updater
            @Suppress("UNCHECKED_CAST")
            (DeviceUpgradeServer.updaters as ArrayList<Any?>).add(updater)
        }
    }

    fun upgradeInspect(req: InspectUpgradeReq) {
        val disposable = DeviceServer2.inspectDeviceUpgradeInfo(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DeviceDetailConsumer(this, 1), DeviceDetailConsumer(this, 0))
        compositeDisposable.add(disposable)
    }

    /** Deletes the device from its site; the permission and proxy answers get their prompts. */
    fun removeDevice(siteId: String, deviceSerial: String) {
        if (!isViewAttached) {
            return
        }
        val model = RepositoryManager.getInstance().getSiteDeviceInfo(siteId, deviceSerial) ?: deviceModel
        mView.showLoading()
        val disposable = DeviceServer.getInstance().deleteDevice(model, false)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DeleteDeviceConsumer(this, 1), DeviceDetailConsumer(this, 2))
        compositeDisposable.add(disposable)
    }

    /** Deletes a storage box after its proxy devices were shown. */
    fun deleteBox(device: SiteDeviceModel, force: Boolean) {
        if (!isViewAttached) {
            return
        }
        mView.showLoading()
        val disposable = DeviceServer.getInstance().deleteDevice(device, force)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DeleteDeviceConsumer(this, 1), DeleteDeviceConsumer(this, 0))
        compositeDisposable.add(disposable)
    }

    /** Loads one page of the linkage rules that name this device. */
    fun loadLinkageRules(page: Int, siteId: String, deviceSerial: String) {
        if (!isViewAttached) {
            return
        }
        @Suppress("UNCHECKED_CAST")
        val ruleMapper = LinkageRuleMapper(this) as io.reactivex.functions.Function<LinkageRuleListBean, Observable<List<LinkRuleModel>>>
        val query = RequestLinkageRuleParam.LinkageQuery()
        query.setDevSerial(deviceSerial)
        query.setSiteId(siteId)
        query.setPage(page)
        query.setPageSize(LINKAGE_PAGE_SIZE)
        val param = RequestLinkageRuleParam()
        param.setLinkageQuery(query)
        val disposable = CloudRetrofitClient.getInstance().api.searchLinkageRuleListV2(param)
            .map { BaseObjectBeanUtil.unwrap(it) }
            .flatMap(ruleMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultDispatcher(this, page, 2), DeviceErrorConsumer2(this, 0))
        compositeDisposable.add(disposable)
    }

    /** Loads the device's debug (SSH) authority; a failure hides the row. */
    fun loadDebugAuthority(deviceSerial: String, siteId: String) {
        val disposable = CloudRetrofitClient.getInstance().api
            .deviceDebugAuthorityStatus(DeviceDebugReq(siteId, listOf(deviceSerial)))
            .map { bean ->
                val status = BaseObjectBeanUtil.unwrap(bean).authorityStatus
                status.firstOrNull { it.deviceSerial == deviceSerial } ?: DeviceDebugAuthorityStatusBean(deviceSerial, 0, 0, 0)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DeviceDetailCallback(this, 2), DeviceDetailCallback(this, 3))
        compositeDisposable.add(disposable)
    }

    /** Fills the QR code's user and password from the IP-domain account of the device. */
    fun requestIpDomainAccount(deviceSerial: String, qrCodeInfo: LocalDeviceQRCodeInfo) {
        if (!isViewAttached) {
            return
        }
        mView.showLoading()
        val param = IPDomainDeviceAccountParam()
        param.setDeviceSerials(arrayListOf(deviceSerial))
        val disposable = CloudRetrofitClient.getInstance().api.requestIPDomainAccountInfo(param)
            .map(DeviceResponseHandler(17))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DeviceQRCodeConsumer(this, deviceSerial, qrCodeInfo), DeviceErrorConsumer2(this, 0))
        compositeDisposable.add(disposable)
    }

    /** Loads the proxy devices of a box (or of an NVR with proxy ability). */
    fun loadProxyDevices(deviceSerial: String) {
        val disposable = CloudRetrofitClient.getInstance().api.getProxyDevices(ProxyDeviceParam(deviceSerial))
            .map { BaseObjectBeanUtil.unwrap(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ProxyDeviceCallback(this, deviceSerial, 0), DeviceDetailCallback(this, 26))
        compositeDisposable.add(disposable)
    }

    /** Loads the channel relations of a proxy device for the proxy channel dialog. */
    fun loadProxyChannels(deviceSerial: String) {
        val disposable = CloudRetrofitClient.getInstance().api.getProxyChannels(ProxyInfoParam(deviceSerial))
            .map { BaseObjectBeanUtil.unwrap(it).channelRelation.orEmpty() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ProxyDeviceCallback(this, deviceSerial, 2), DeviceDetailCallback(this, 26))
        compositeDisposable.add(disposable)
    }

    /** Loads the proxy device's box relation and then each channel's capture picture. */
    fun loadProxyInfo(siteId: String, deviceSerial: String) {
        val disposable = CloudRetrofitClient.getInstance().api.getProxyInfo(ProxyInfoParam(deviceSerial))
            .map { BaseObjectBeanUtil.unwrap(it).channelRelation.orEmpty() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ relations ->
                for (relation in relations) {
                    loadChannelCapture(deviceSerial, relation)
                }
            }, DeviceDetailCallback(this, 26))
        compositeDisposable.add(disposable)
    }

    private fun loadChannelCapture(deviceSerial: String, relation: ProxyInfo.ChannelRelation) {
        val disposable = CloudRetrofitClient.getInstance().api.getProxyChannelCapture(deviceSerial, relation.channelNo)
            .map { ChannelCaptureModel(BaseObjectBeanUtil.unwrap(it), relation.permission.orEmpty()) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackDispatcher(0, this, relation), DeviceDetailCallback(this, 21))
        compositeDisposable.add(disposable)
    }

    /** Loads this device's remote-maintenance record from the site's maintenance list. */
    fun loadRemoteMaintenanceInfo() {
        val serial = deviceModel.deviceSerial
        val param = RemoteMaintenanceParam(1, REMOTE_MAINTENANCE_PAGE_SIZE, serial, deviceModel.siteId)
        val disposable = CloudRetrofitClient.getInstance().api.getRemoteMaintenance(param)
            .map { bean ->
                val rows = BaseObjectBeanUtil.unwrap(bean).rows.orEmpty()
                Optional.ofNullable(rows.firstOrNull { serial == it.deviceSerial })
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FlagCallback(this, false, 0), FlagCallback(this, false, 1))
        compositeDisposable.add(disposable)
    }

    /** Loads the maintenance-package stock; the listener, when given, continues once it is in. */
    fun loadOpsStock(listener: DeviceDetailListener?) {
        val disposable = CloudRetrofitClient.getInstance().api.getOpsStockInfo()
            .map { BaseObjectBeanUtil.unwrap(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(PackTotalCallback(this, listener, 0), PackTotalCallback(this, listener, 1))
        compositeDisposable.add(disposable)
    }

    /**
     * Queries the sub-device upgrade states of this device. With [poll] the query repeats until no
     * sub-device needs an upgrade any more (ObserverAdapter clears the flag), else it runs once.
     */
    fun loadUpgradeStatus(poll: Boolean) {
        val previous = upgradeDisposable
        if (previous != null && !previous.isDisposed) {
            previous.dispose()
        }
        val keepPolling = TaskDispatcher(java.lang.Boolean.TRUE, 28)
        val ticks = if (poll) {
            Observable.interval(0, UPGRADE_POLL_SECONDS, TimeUnit.SECONDS)
                .takeWhile { keepPolling.target == java.lang.Boolean.TRUE }
        } else {
            Observable.just(0L)
        }
        // DeviceDetailCallback's mapper kind asks for the sub-device states on each tick.
        @Suppress("UNCHECKED_CAST")
        val fetch = DeviceDetailCallback(this, 6) as io.reactivex.functions.Function<Long, SingleSource<List<*>>>
        ticks.flatMapSingle(fetch)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ObserverAdapter(this, keepPolling))
    }

    /**
     * Looks up the upgrade package of a device found unsafe or out of date on the LAN, then opens
     * the LAN upgrade with it.
     */
    fun loadDetectInfo(detectInfosModel: DetectInfosViewModel?) {
        if (!isViewAttached) {
            return
        }
        mView.showLoading()
        val upgradeServer = DeviceUpgradeServer.getInstance() as DeviceUpgradeServer
        val disposable = if (detectInfosModel != null && DeviceDetectType.UNSAFE == detectInfosModel.deviceDetectType) {
            upgradeServer.detectFirmwareSerial(detectInfosModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UrlBeanConsumer(this, detectInfosModel), CameraSortComparator(12, detectInfosModel, this))
        } else {
            upgradeServer.detectFirmwareInfo(detectInfosModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AddressSelectCallback(this, detectInfosModel), CameraSortComparator(12, detectInfosModel, this))
        }
        compositeDisposable.add(disposable)
    }

    /**
     * Loads the cloud-storage channels of an NVR or storage box. [capability], when given, first
     * asks whether the device supports cloud storage at all. The answer goes to [callback] with
     * [isChangeView]; [updated] lets the stored answer of this device (DeviceServer.deviceDetailCache)
     * stand in for a new request.
     */
    fun queryCloudSupport(
        siteId: String,
        deviceSerial: String,
        isChangeView: Boolean,
        updated: Boolean,
        category: SiteDeviceCategory,
        capability: io.reactivex.functions.Function<Any?, Any?>?,
        callback: BiConsumer<Boolean, AssociatedChannelRequestResult>
    ) {
        // The screen clears this cache when it is destroyed (DeviceDetailActivity.onDestroy).
        val cached = DeviceServer.getInstance().deviceDetailCache[deviceSerial]
        if (updated && cached != null) {
            callback.accept(isChangeView, cached)
            return
        }
        val server = DeviceServer.getInstance()
        val channels: Observable<*> = if (capability == null) {
            server.getCloudStorageChannels(deviceSerial, category)
        } else {
            Observable.just<Any>(deviceSerial)
                .flatMap { serial ->
                    @Suppress("UNCHECKED_CAST")
                    val supported = capability.apply(serial) as Observable<Any?>
                    supported.flatMap { isSupport ->
                        if (isSupport == java.lang.Boolean.TRUE) {
                            server.getCloudStorageChannels(deviceSerial, category).map { result ->
                                (result as AssociatedChannelRequestResult).setSupportCloudStorage(true)
                                result
                            }
                        } else {
                            Observable.just(AssociatedChannelRequestResult(ArrayList()))
                        }
                    }
                }
        }
        val disposable = channels
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AssociatedChannelCallback(this, isChangeView, deviceSerial, callback),
                SiteDeviceActionDispatcher(this, isChangeView, siteId, deviceSerial, callback)
            )
        compositeDisposable.add(disposable)
    }

    /** Reboots the device through its OTAP maintenance action. */
    fun rebootDevice(model: SiteDeviceModel) {
        val disposable = OTAPRetrofitClient.otapService(model.siteId, model.deviceSerial).rebootDevice()
            .ignoreElements()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TaskRunnable(0, this, model), SiteDeviceCallback(this, model, 0))
        compositeDisposable.add(disposable)
    }

    /** Posts one OTAP action of this device; the answer's data goes to [callback]. */
    fun postOtapAction(domain: String, action: String, params: Any?, callback: ResultCallback?) {
        val disposable = OTAPRetrofitClient.otapService(deviceModel.siteId, deviceModel.deviceSerial)
            .postOTAPAction(domain, action, params ?: HashMap<String, Any>())
            .map { response -> Optional.ofNullable(response.data).orElse(HashMap<String, Any>()) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(OtapActionConsumer(this, callback, action), OtapActionConsumer(this, action, callback))
        compositeDisposable.add(disposable)
    }

    /**
     * Turns the device's cloud service on or off (the detail page's cloud switch). Written from
     * its callers and the page's handleOperationResult, which nothing else calls and which takes the
     * outcome (isGoOpen = the switch turned on, not silent); the request is app's
     * AddCloudServiceMapper over this one device (site/device/v1/cloud/operate), which nothing
     * else builds.
     */
    fun setCloudServiceEnabled(model: SiteDeviceModel, enable: Boolean) {
        val cloudModel = SiteDeviceCloudServiceModel()
        cloudModel.cloudEnable = enable
        cloudModel.deviceSerial = model.deviceSerial
        @Suppress("UNCHECKED_CAST")
        val disposable = Observable.just(AddDeviceCloudServiceParam())
            .flatMap(AddCloudServiceMapper(model.siteId, arrayListOf(cloudModel)) as io.reactivex.functions.Function<AddDeviceCloudServiceParam, Observable<BaseObjectBean<Any?>>>)
            .map { BaseObjectBeanUtil.successOrError(it) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (isViewAttached) {
                    (mView as DeviceDetailActivity).handleOperationResult(true, enable, false, null)
                }
            }, { error: Throwable ->
                if (isViewAttached) {
                    (mView as DeviceDetailActivity).handleOperationResult(false, enable, false, ErrorMapper.toErrorInfo(error))
                }
            })
        compositeDisposable.add(disposable)
    }

    // ---- Members that DeviceDetailActivity calls, written from its
    // call sites. The health loads take (needOpenDetectPage, isRenew): the two flags of the
    // screen's refreshHealthPoolStatus, which the answer redraws.

    /** Loads the dev-ops and health-pool state after dev ops was switched on (DevOpsResultCallback 0 / 1). */
    fun loadDeviceHealth(needOpenDetectPage: Boolean, isRenew: Boolean) {
        loadHealth(needOpenDetectPage, DevOpsResultCallback(this, needOpenDetectPage, isRenew, 0), DevOpsResultCallback(this, needOpenDetectPage, isRenew, 1))
    }

    /** Loads the dev-ops and health-pool state for the health entry (DevOpsResultCallback 2 / 3). */
    fun loadHealthStatus(needOpenDetectPage: Boolean, isRenew: Boolean) {
        loadHealth(needOpenDetectPage, DevOpsResultCallback(this, needOpenDetectPage, isRenew, 2), DevOpsResultCallback(this, needOpenDetectPage, isRenew, 3))
    }

    /** The first health load of the screen (bindDeviceInfo starts from an all-false state). */
    fun requestHealthStatus() {
        loadHealth(false, DevOpsResultCallback(this, false, false, 2), DevOpsResultCallback(this, false, false, 4))
    }

    /** Reloads the health-pool rows when the health check asks for an update. */
    fun loadHealthPoolStatus() {
        loadHealth(false, DevOpsResultCallback(this, false, false, 2), DevOpsResultCallback(this, false, false, 4))
    }

    /**
     * The device's ops pack, the health-pool quota and the pool page of this device, each with the
     * fallback of its ezpm.dispatch8.DispatchHelper kind (9 a failed pack, 10 an empty quota, 11
     * an empty page), combined by DeviceDetailCallback.transformQuad (which keeps the quota and the
     * device's pool row on the presenter). No file shows the combiner's second source (it reads
     * nothing of it): an empty list is handed in its place.
     */
    private fun loadHealth(showLoading: Boolean, onResult: DevOpsResultCallback, onError: DevOpsResultCallback) {
        if (showLoading && isViewAttached) {
            mView.showLoading()
        }
        @Suppress("UNCHECKED_CAST")
        val opsPack = (DeviceServer.getInstance().getDeviceOpsPack(deviceModel) as Observable<Any?>)
            .onErrorReturn { ezpm.dispatch8.DispatchHelper(9).apply(it) }
        @Suppress("UNCHECKED_CAST")
        val quota = (DeviceServer2.fetchHealthPoolPackage() as Observable<Any?>)
            .onErrorReturn { ezpm.dispatch8.DispatchHelper(10).apply(it) }
        @Suppress("UNCHECKED_CAST")
        val page = (DeviceServer2.fetchHealthDeviceList(deviceModel.siteId, deviceModel.deviceSerial) as Observable<Any?>)
            .onErrorReturn { ezpm.dispatch8.DispatchHelper(11).apply(it) }
        val combiner = DeviceDetailCallback(this, 0)
        val disposable = Observable.zip(opsPack, quota, page, Function3<Any?, Any?, Any?, DevOpsAndHealthResult> { pack, pool, rows ->
            combiner.transformQuad(pack, emptyList<Any>(), pool, rows) as DevOpsAndHealthResult
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(onResult, onError)
        compositeDisposable.add(disposable)
    }

    /**
     * The confirmed delete (onDeleteDeviceClicked, after the delete prompt): the device is deleted,
     * forced when the screen asked for a forced removal, with removeDevice's result ends (the
     * permission and proxy answers get their prompts). The cloud check that the name tells of
     * (SiteDeviceCallback's delete check) reads data in no file.
     */
    fun loadDeviceCloudInfo(model: SiteDeviceModel, force: Boolean) {
        if (!isViewAttached) {
            return
        }
        mView.showLoading()
        val disposable = DeviceServer.getInstance().deleteDevice(model, force)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DeleteDeviceConsumer(this, 1), DeviceDetailConsumer(this, 2))
        compositeDisposable.add(disposable)
    }

    /**
     * Re-reads the device from its site (the time-sync tip's close icon, DeviceDetailListener's
     * action); the screen is bound again with the answer (DeviceDetailConsumer2 kind 0) or shows the
     * error (the other kind).
     */
    fun reloadDevice() {
        if (!isViewAttached) {
            return
        }
        mView.showLoading()
        @Suppress("UNCHECKED_CAST")
        val disposable = (SiteDeviceRepository.getInstance().fetchDeviceBySerial(deviceModel.siteId, deviceModel.deviceSerial) as Observable<Any?>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DeviceDetailConsumer2(this, 0), DeviceDetailConsumer2(this, 1))
        compositeDisposable.add(disposable)
    }

    /**
     * Asks the cloud to refresh the device's online status (bindDeviceInfo's first step), as the
     * live view and the remote config page do; a failed refresh keeps what the screen shows
     * (DeviceErrorConsumer kind 1).
     */
    fun refreshDevice(isLimitedView: Boolean) {
        val disposable = DeviceServer.getInstance().fetchDeviceCloudInfo(deviceModel.deviceSerial)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, DeviceErrorConsumer(this, deviceModel))
        compositeDisposable.add(disposable)
    }

    /** The OTAP ability query of one domain ("WirelessTerminalMgr", "SSHPenetrationMgr"): its domain action and reader are in no file. */
    fun requestConfigAbility(siteId: String?, deviceSerial: String?, domain: String) {
        Logger2.error(TAG, "config ability $domain of $deviceSerial in $siteId: the request is in no file")
    }

    /** The router's "PortalAuth" ability after its work mode (updateRouterModeLayout): the same query as requestConfigAbility. */
    fun updateDeviceName(siteId: String?, deviceSerial: String?, domain: String) {
        requestConfigAbility(siteId, deviceSerial, domain)
    }

    /** The AC switch's configuration of the detail page: its request is in no file. */
    fun requestAcSwitchConfig() {
        Logger2.error(TAG, "AC switch config of ${deviceModel.deviceSerial}: the request is in no file")
    }

    /**
     * The router's application (work mode) configuration: its request is in no file, so it fails
     * through DeviceDetailCallback kind 28 (the screen hides the channel row).
     */
    fun requestWanConfig() {
        val disposable = Observable.error<RouterApplicationRes>(UnsupportedOperationException("the router application request is in no file"))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(DeviceDetailCallback(this, 27), DeviceDetailCallback(this, 28))
        compositeDisposable.add(disposable)
    }

    /** The router's WAN status: its request is in no file. */
    fun requestWanStatus() {
        Logger2.error(TAG, "WAN status of ${deviceModel.deviceSerial}: the request is in no file")
    }

    /** The capability query of the detail page (DeviceServer2.deviceCapShow): the business types it asks are in no file. */
    fun requestDeviceCapability(siteId: String?, deviceSerial: String?) {
        Logger2.error(TAG, "capability of $deviceSerial in $siteId: the business types of the request are in no file")
    }

    /** A network device's status: its request is in no file; the screen keeps the status it shows. */
    fun requestDeviceStatus(deviceSerial: String?, siteId: String?, isLimitedView: Boolean) {
        Logger2.error(TAG, "status of $deviceSerial in $siteId: the request is in no file")
    }

    /** A network device's configuration status: its request is in no file; the screen keeps what it shows. */
    fun requestConfigStatus(deviceSerial: String?, siteId: String?, isTeamSite: Boolean) {
        Logger2.error(TAG, "config status of $deviceSerial in $siteId: the request is in no file")
    }

    /** The device's hosting info: its request is in no file, so the hosting row hides (the screen's fallback). */
    fun requestHostingInfo(deviceSerial: String?) {
        Logger2.error(TAG, "hosting info of $deviceSerial: the request is in no file")
        activityOf(this)?.let { it.hostingLayout.visibility = View.GONE }
    }

    /** The hosted-service check of the categories that wait for it: its request is in no file, so the hosted block hides. */
    fun checkHostingStatus() {
        Logger2.error(TAG, "hosting status of ${deviceModel.deviceSerial}: the request is in no file")
        activityOf(this)?.let { it.hostedServiceLayout.visibility = View.GONE }
    }

    /**
     * The AX hosts' subsystem check before configuration (dispatchConfigure): its request is in no
     * file, so it ends as the caller's refusal does (showConfigUnavailable).
     */
    fun checkSubsysStatus(model: SiteDeviceModel?) {
        Logger2.error(TAG, "subsystem status of ${model?.deviceSerial}: the request is in no file")
        activityOf(this)?.showConfigUnavailable()
    }


    companion object {

        private const val TAG = "DeviceDetailPresenter"

        private const val LINKAGE_PAGE_SIZE = 20

        private const val REMOTE_MAINTENANCE_PAGE_SIZE = 20

        private const val UPGRADE_POLL_SECONDS = 5L

        // The views the callback classes work on: all of them are the attached screen.

        @JvmStatic
        fun getCompositeDisposable(presenter: DeviceDetailPresenter): CompositeDisposable = presenter.compositeDisposable

        @JvmStatic
        fun getLoadingView(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun getDetailView(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun getViewForAccountLoading(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun getViewForDeleteError(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun getViewForDeleteLoading(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun getViewForDeleteSuccess(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun getViewForDeleteSuccessLoading(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun getViewForDetailError(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun getViewForDetailLoading(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun getViewForDetectInfos(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun getViewForDeviceInfo(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun getViewForDeviceLoading(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun getViewForError(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun getViewForErrorLoading(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun getViewForInspectUpgrade(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun getViewForQrCode(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun getViewForRequestError(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun getViewForRequestLoading(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun getViewForUpgradeError(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun getViewForUpgradeFail(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun getViewForUpgradeReset(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun getViewForUpgradeRestart(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun getViewForUpgradeSuccess(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun getViewForUpgrading(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun getViewForUrlLoading(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun getViewForUrlResult(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun getViewHolder(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun viewForAuthFailed(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun viewForAuthFailedError(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun viewForAuthRequired(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun viewForError(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun viewForHideLoading(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun viewForLoading(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun viewForMore(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        @JvmStatic
        fun viewForRules(presenter: DeviceDetailPresenter): ViewContract? = presenter.mView

        private fun activityOf(presenter: DeviceDetailPresenter): DeviceDetailActivity? =
            if (presenter.isViewAttached) presenter.mView as DeviceDetailActivity else null

        // Result bodies of the callback classes.

        /** TaskRunnable2 kind 0: an operation without an answer went through. */
        @JvmStatic
        fun showOperationSuccess(presenter: DeviceDetailPresenter) {
            val activity = activityOf(presenter) ?: return
            activity.hideLoading()
            activity.showSuccess(activity.getString(R.string.kOSCVGOperationSuccess))
        }

        /** DeviceErrorConsumer kind 0. */
        @JvmStatic
        fun handleLoadError(presenter: DeviceDetailPresenter, throwable: Throwable) {
            val activity = activityOf(presenter) ?: return
            activity.hideLoading()
            activity.onError(ErrorMapper.toErrorInfo(throwable))
        }

        /** DeviceErrorConsumer kind 1: a failed refresh keeps what the screen shows. */
        @JvmStatic
        fun handleRefreshError(presenter: DeviceDetailPresenter) {
            val activity = activityOf(presenter) ?: return
            activity.hideLoading()
        }

        /** SiteDeviceCallback kind 0: the reboot failed; reported as TaskRunnable kind 0 reports a success. */
        @JvmStatic
        fun onRebootFailed(presenter: DeviceDetailPresenter, model: SiteDeviceModel, throwable: Throwable) {
            val activity = activityOf(presenter) ?: return
            val errorInfo: ErrorInfo = ErrorMapper.toErrorInfo(throwable)
            val code = errorInfo.errorCodeString.orEmpty()
            AppUtils2.reportRebootResult(code, false)
            ActionHelper.logDeviceEvent(model, false, code)
            activity.hideLoading()
            activity.onError(errorInfo)
        }

        /** DeviceDetailCallback kind 2. */
        @JvmStatic
        fun applyDebugAuthorityStatus(presenter: DeviceDetailPresenter, status: DeviceDebugAuthorityStatusBean) {
            activityOf(presenter)?.updateDebugAuthority(status)
        }

        /** DeviceDetailCallback kind 3: without an answer the debug row stays hidden. */
        @JvmStatic
        fun getDebugAuthorityFromCloud2(presenter: DeviceDetailPresenter, throwable: Throwable) {
            Logger2.error(TAG, "deviceDebugAuthorityStatus error: " + throwable.message)
            activityOf(presenter)?.updateDebugAuthority(null)
        }

        /** FlagCallback kind 0. */
        @JvmStatic
        fun applyRemoteMaintenanceState(presenter: DeviceDetailPresenter, nowClick: Boolean, record: Optional<RemoteMaintenance>) {
            presenter.remoteMaintenance = record.orElse(null)
            val activity = activityOf(presenter) ?: return
            val model = presenter.deviceModel
            activity.updateRemoteMaintenance(model.isEnableRemoteMaintenance, model.isHasRemoteMtPackage, nowClick)
        }

        /** FlagCallback kind 1: the record could not be loaded. */
        @JvmStatic
        fun showErrorState(presenter: DeviceDetailPresenter, nowClick: Boolean, throwable: Throwable) {
            val activity = activityOf(presenter) ?: return
            if (nowClick) {
                activity.hideLoading()
                activity.onError(ErrorMapper.toErrorInfo(throwable))
            }
            val model = presenter.deviceModel
            activity.updateRemoteMaintenance(model.isEnableRemoteMaintenance, model.isHasRemoteMtPackage, false)
        }

        /** PackTotalCallback kind 0: the stock is kept where the other screens read it. */
        @JvmStatic
        fun applyPackTotals(presenter: DeviceDetailPresenter, listener: DeviceDetailListener?, response: PackTotalResponse) {
            DeviceServer.getInstance().packTotalResponse = response
            if (presenter.isViewAttached) {
                listener?.invoke()
            }
        }

        /** PackTotalCallback kind 1. */
        @JvmStatic
        fun onPackTotalError(presenter: DeviceDetailPresenter, listener: DeviceDetailListener?, throwable: Throwable) {
            val activity = activityOf(presenter) ?: return
            activity.hideLoading()
            if (listener != null) {
                activity.onError(ErrorMapper.toErrorInfo(throwable))
            }
        }

        /** ProxyDeviceCallback kind 0: the box's proxy devices. */
        @JvmStatic
        fun getOtapFunctionInfo(presenter: DeviceDetailPresenter, serial: String, proxyDeviceList: ProxyDeviceList) {
            applyProxyDeviceList(presenter, serial, proxyDeviceList.deviceList)
        }

        /** ProxyDeviceCallback kind 1: cached for the delete dialog and shown in the proxy list. */
        @JvmStatic
        fun applyProxyDeviceList(presenter: DeviceDetailPresenter, serial: String, devices: List<*>) {
            @Suppress("UNCHECKED_CAST")
            val proxyDevices = devices as List<ProxyDevice>
            RepositoryManager.getInstance().cacheProxyDeviceList(serial, proxyDevices)
            val activity = activityOf(presenter) ?: return
            activity.proxyDeviceAdapter.devices = proxyDevices
            activity.proxyDeviceAdapter.notifyDataSetChanged()
        }

        /** ProxyDeviceCallback kind 2: the channel relations shown in the proxy channel dialog. */
        @JvmStatic
        fun applyAssociatedChannels(presenter: DeviceDetailPresenter, serial: String, channels: List<*>) {
            val activity = activityOf(presenter) ?: return
            val dialog = activity.proxyChannelDialog ?: return
            if (dialog.deviceSerial != serial || !dialog.isAdded) {
                return
            }
            @Suppress("UNCHECKED_CAST")
            dialog.adapter.channels = channels as List<ProxyInfo.ChannelRelation>
            dialog.adapter.notifyDataSetChanged()
            dialog.refreshLayout.isRefreshing = false
        }

        /** DeviceDetailCallback kind 26: a proxy list or channel request failed. */
        @JvmStatic
        fun initRemoteProxyDevices(presenter: DeviceDetailPresenter, throwable: Throwable) {
            val activity = activityOf(presenter) ?: return
            val dialog = activity.proxyChannelDialog
            if (dialog != null && dialog.isAdded) {
                dialog.refreshLayout.isRefreshing = false
            }
            activity.onError(ErrorMapper.toErrorInfo(throwable))
        }

        /** ezpm.dispatch.CallbackDispatcher (presenter, relation): one channel's capture picture. */
        @JvmStatic
        fun applyChannelCapture(presenter: DeviceDetailPresenter, relation: ProxyInfo.ChannelRelation, capture: ChannelCaptureModel) {
            relation.picUrl = capture.channelCapture.picUrl
            relation.permission = capture.permission
            val activity = activityOf(presenter) ?: return
            val dialog = activity.proxyChannelDialog
            if (dialog != null && dialog.isAdded) {
                dialog.adapter.notifyDataSetChanged()
            }
        }

        /** AssociatedChannelCallback: the answer is kept for the device and handed on. */
        @JvmStatic
        fun cacheAndNotifyChannels(
            presenter: DeviceDetailPresenter,
            isChangeView: Boolean,
            deviceSerial: String,
            callback: BiConsumer<*, *>,
            result: AssociatedChannelRequestResult
        ) {
            result.deviceSerial = deviceSerial
            DeviceServer.getInstance().deviceDetailCache[deviceSerial] = result
            if (presenter.isViewAttached) {
                @Suppress("UNCHECKED_CAST")
                (callback as BiConsumer<Boolean, AssociatedChannelRequestResult>).accept(isChangeView, result)
            }
        }

        /** SiteDeviceActionDispatcher kind 2: the channel request failed; the screen shows no channels. */
        @JvmStatic
        fun onRequestFailed(
            presenter: DeviceDetailPresenter,
            isChangeView: Boolean,
            siteId: String,
            deviceSerial: String,
            callback: BiConsumer<*, *>,
            error: Throwable
        ) {
            Logger2.error(TAG, "cloud storage channels of $deviceSerial in $siteId failed: " + error.message)
            val result = AssociatedChannelRequestResult(ArrayList())
            result.deviceSerial = deviceSerial
            if (presenter.isViewAttached) {
                @Suppress("UNCHECKED_CAST")
                (callback as BiConsumer<Boolean, AssociatedChannelRequestResult>).accept(isChangeView, result)
            }
        }

        /** ChannelResultCallback kind 0 (NVR): the channel count and the cloud rows. */
        @JvmStatic
        fun applyChannelResult(presenter: DeviceDetailPresenter, isChangeView: Boolean, result: AssociatedChannelRequestResult) {
            val activity = activityOf(presenter) ?: return
            val channels = result.associatedChannelModelList.orEmpty()
            activity.updateChannelCount(result.maxCloudStorageChannel, channels)
            // A device recorded without cloud storage asked the device itself: its answer decides
            // whether the cloud rows show.
            if (isChangeView) {
                activity.updateCloudViews(result.isSupportCloudStorage, presenter.deviceModel.isProxyAbility)
            }
        }

        /** ChannelResultCallback kind 1 (storage box): the channel count. */
        @JvmStatic
        fun onChannelResult(presenter: DeviceDetailPresenter, result: AssociatedChannelRequestResult) {
            val activity = activityOf(presenter) ?: return
            activity.updateChannelCount(result.maxCloudStorageChannel, result.associatedChannelModelList.orEmpty())
        }

        /** ezpm.dispatch9.DispatchFunction kind 9: the switch's configurable entries. */
        @JvmStatic
        fun applySwitchCapability(presenter: DeviceDetailPresenter, capability: SwitchConfigCapability) {
            val activity = activityOf(presenter) ?: return
            val vlan = if (capability.supportVlan) View.VISIBLE else View.GONE
            activity.llChannelList.visibility = vlan
            activity.dividerNetwork.visibility = vlan
            val cableTest = if (capability.supportCableTest) View.VISIBLE else View.GONE
            activity.cableTestLayout.visibility = cableTest
            activity.cableTestDivider.visibility = cableTest
            val securityLog = if (capability.supportSecurityLog) View.VISIBLE else View.GONE
            activity.llUpgrade.visibility = securityLog
            activity.dividerHealth.visibility = securityLog
            val uploadLog = if (capability.supportUploadDeviceLog) View.VISIBLE else View.GONE
            activity.llSafety.visibility = uploadLog
            activity.dividerSafety.visibility = uploadLog
        }

        /** DeviceDetailCallback kind 27: the router's application (work mode) answer. */
        @JvmStatic
        fun checkArmPartition(presenter: DeviceDetailPresenter, response: RouterApplicationRes) {
            activityOf(presenter)?.updateRouterModeLayout(RouterApplicationRes::class.java, response, true)
        }

        /** DeviceDetailCallback kind 28. */
        @JvmStatic
        fun onRouterApplicationError(presenter: DeviceDetailPresenter) {
            activityOf(presenter)?.updateRouterModeLayout(RouterApplicationRes::class.java, null, false)
        }

        /** DevOpsResultCallback kinds 0 and 2: the health answer redraws the health section. */
        @JvmStatic
        fun applyDevOpsAppData(presenter: DeviceDetailPresenter, needOpenDetectPage: Boolean, isRenew: Boolean, result: DevOpsAndHealthResult) {
            applyDevOps(presenter, needOpenDetectPage, isRenew, result)
        }

        @JvmStatic
        fun applyDevOps(presenter: DeviceDetailPresenter, needOpenDetectPage: Boolean, isRenew: Boolean, result: DevOpsAndHealthResult) {
            presenter.devOpsOpened = result.devOps
            activityOf(presenter)?.refreshHealthPoolStatus(result.healthState, needOpenDetectPage, isRenew)
        }

        /** DevOpsResultCallback kinds 1, 3 and the rest: a failed load shows no health data. */
        @JvmStatic
        fun onRemoteMaintenanceError(presenter: DeviceDetailPresenter, needOpenDetectPage: Boolean, isRenew: Boolean, throwable: Throwable) {
            onHealthPoolError(presenter, needOpenDetectPage, isRenew, throwable)
        }

        @JvmStatic
        fun applyDevOps2(presenter: DeviceDetailPresenter, needOpenDetectPage: Boolean, isRenew: Boolean, throwable: Throwable) {
            onHealthPoolError(presenter, needOpenDetectPage, isRenew, throwable)
        }

        @JvmStatic
        fun onHealthPoolError(presenter: DeviceDetailPresenter, needOpenDetectPage: Boolean, isRenew: Boolean, throwable: Throwable) {
            Logger2.error(TAG, "health load failed: " + throwable.message)
            activityOf(presenter)?.refreshHealthPoolStatus(false, needOpenDetectPage, isRenew)
        }

        // The steps of DeviceDetailCallback kinds 7-20, 22-25 and 29+, SiteDeviceCallback kind 1 and
        // ProxyDeviceCallback kind 3+ are left out with those kinds (nothing builds them).
    }
}
