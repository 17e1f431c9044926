/*
 * Drives a multi-step device transfer screen. It loads share and account data into a default
 * all-selected TransferViewModel held by DeviceManager. It then submits the chosen sites and
 * devices, with their DDNS data, as one transfer request and polls the task until progress reaches
 * 100. Finally it renders a styled per-site result summary and sends analytics events. Companion
 * functions receive the presenter explicitly; hasLocalModel decides whether every step reads the
 * presenter's own filtered copy or DeviceManager's shared model, so it must keep one value through
 * a run.
 */
package device.transfer.presenter

import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import app.executors.ContentHelpers as BusinessFlurry
import ezpm.contract.TransferView
import ezpm.devicesite.SiteDeviceRepository
import hik.business.os.convergence.feature.site.transfer.manager.DeviceManager
import ezpm.config.DefaultStrings
import app.ui.BasePresenter2
import app.ui.BaseView2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Single
import app.chat.SiteHelper
import io.reactivex.schedulers.Schedulers
import ezpm.analytics.AddDeviceErrorTracker
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.StringUtils
import ezpm.util6.SystemUtils
import app.format.CodeUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.DeviceAddAnalysis
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.transfer.model.DetailViewModel
import hik.business.os.convergence.feature.site.transfer.model.DeviceViewModel
import hik.business.os.convergence.feature.site.transfer.model.NameAndSerial
import hik.business.os.convergence.feature.site.transfer.model.ShardViewModel
import hik.business.os.convergence.feature.site.transfer.model.TenantViewModel
import hik.business.os.convergence.feature.site.transfer.model.TransResultModel
import hik.business.os.convergence.feature.site.transfer.model.TransferViewModel
import hik.business.os.convergence.model.bean.HiDDNSINfo
import hik.business.os.convergence.model.bean.ShareInfo
import hik.business.os.convergence.model.bean.param.ApplyTransferBean
import hik.business.os.convergence.model.bean.param.ApplyTransferParam
import hik.business.os.convergence.model.bean.param.DdnsInfo
import hik.business.os.convergence.model.bean.param.Detail
import hik.business.os.convergence.model.bean.param.Device
import hik.business.os.convergence.model.bean.param.DeviceFail
import hik.business.os.convergence.model.bean.param.Faile
import hik.business.os.convergence.model.bean.param.Shard
import hik.business.os.convergence.model.bean.param.Tenant
import hik.business.os.convergence.model.bean.param.TransferAddPackageParam
import hik.pm.business.hppfoundation.error.ErrorMapper
import java.util.concurrent.TimeUnit

/**
 * 设备迁移逻辑层类
 */
class DeviceTransferPresenter2 : BasePresenter2<BaseView2>() {
    /**
     * 设备迁移类型
     */
    @JvmField
    var transferType = 0

    /**
     * 是否为迁移入口，决定上报的统计事件
     */
    @JvmField
    var isMigrate = false

    /**
     * 域信息类型
     */
    @JvmField
    var domainType = 0
    /**
     * 设备迁移结果
     */
    @JvmField
    var transferResult = 0

    /**
     * 分享信息列表
     */
    @JvmField
    val shareInfoList = ArrayList<ShareInfo>()
    /**
     * Entries whose site names onAccountsLoaded fills from the account list; that function also
     * turns each entry into one selected TenantViewModel.
     */
    @JvmField
    val tenantList = ArrayList<Tenant>()
    /**
     * Entries whose site names onAccountsLoaded fills from the account list; that function also
     * turns each entry into one selected ShardViewModel with its devices and details.
     */
    @JvmField
    val shardList = ArrayList<Shard>()

    /**
     * 是否使用本地迁移配置
     */
    @JvmField
    var hasLocalModel = false

    /**
     * 设备迁移配置
     */
    @JvmField
    var transferViewModel: TransferViewModel = TransferViewModel()

    /**
     * 已选且可添加套餐的设备序列号集合，用于请求添加套餐
     */
    @JvmField
    val selectedSerialList = ArrayList<String>()
    /**
     * Starts a transfer. It may take a filtered deep copy of the given model, then collects the
     * serial of every selected device under a selected shard or tenant. It fetches DDNS info for
     * those serials, submits applyTransfer2 and starts polling with the returned taskId. A failure
     * anywhere in the chain goes to handleCheckError. With hasLocalModel set and a null viewModel,
     * the existing transferViewModel is kept unchanged.
     */
    fun updateDeviceTransferConfig(viewModel: TransferViewModel?) {
        if (!isViewAttached) {
            return
        }
        if (hasLocalModel && viewModel != null) {
            // The deep copy lets the filtering below drop unselected tenants and shards without
            // touching the caller's model.
            transferViewModel = SystemUtils.deepCopy(viewModel) as TransferViewModel
            // Only selected tenants are kept. For example, tenants A (selected) and B (not) leave
            // just A, so later steps never see B. Device selection inside a kept tenant is left as
            // it is.
            if (transferViewModel.getTenants().isNotEmpty()) {
                val tempTenants: MutableList<TenantViewModel> =
                    ArrayList()
                val tenants = transferViewModel.getTenants()
                for (tenant in tenants) {
                    if (tenant.isSelect) {
                        tempTenants.add(tenant)
                    }
                }
                transferViewModel.setTenants(tempTenants)
            }
            // Shards are filtered the same way; an empty list is left untouched.
            if (transferViewModel.shards.isNotEmpty()) {
                val tempShards: MutableList<ShardViewModel> =
                    ArrayList()
                val shards = transferViewModel.shards
                for (shard in shards) {
                    if (shard.isSelect) {
                        tempShards.add(shard)
                    }
                }
                transferViewModel.shards = tempShards
            }
        }
        (mView as TransferView).onStepChanged(0)
        //收集已选设备的序列号
        val serialList =
            ArrayList<String>()
        // Serials come from the filtered local copy when hasLocalModel is set, otherwise from the
        // shared DeviceManager model.
        val currentViewModel: TransferViewModel? = if (hasLocalModel) {
            transferViewModel
        } else {
            DeviceManager.getInstance().transferViewModel
        }
        // With no model, serialList stays empty and the chain below sends an empty DDNS map to
        // applyTransfer2.
        if (currentViewModel != null) {
            // Shard devices are collected first, then tenant devices. A device counts only if it
            // and its parent are both selected, so a selected device under an unselected shard is
            // skipped. No de-duplication is done, so a serial that appears under two selected
            // parents is added twice.
            for (shard in currentViewModel.shards) {
                if (shard.isSelect) {
                    val devices = shard.devices
                    for (device in devices) {
                        if (device.isSelect) {
                            serialList.add(device.deviceSerial)
                        }
                    }
                }
            }
            for (tenant in currentViewModel.getTenants()) {
                if (tenant.isSelect) {
                    val devices = tenant.devices
                    for (device in devices) {
                        if (device.isSelect) {
                            serialList.add(device.deviceSerial)
                        }
                    }
                }
            }
        }
        // An empty serial list skips both network calls and passes an empty map straight into
        // applyTransfer2, so a transfer request is still submitted.
        val singles = if (serialList.isEmpty()) {
            //空数据
            Single.just<Map<String, HiDDNSINfo>>(HashMap())
        } else {
            //先取访问域名，再按序列号查询设备的ddns信息
            val domainSingle = if (DefaultStrings.empty.isNotEmpty()) {
                //优先使用本地缓存的域名
                Single.just(DefaultStrings.empty)
            } else {
                //请求接口获取迁移域名
                CloudRetrofitClient.getInstance().api.transferDomain
                    .singleOrError().flatMap { bean -> Single.just(bean.data.areaDomain) }
            }
            // The resolved domain and every collected serial go to getDeviceDdnsInfo. The data map
            // of that response becomes the input of applyTransfer2, where each key becomes the
            // first field of one DdnsInfo.
            domainSingle
                .flatMap { domain -> CloudRetrofitClient.getInstance().api.getDeviceDdnsInfo(domain, serialList) }
                .flatMap { bean -> Single.just(bean.data) }
        }
        // Work runs on the io scheduler and results arrive on the main thread. applyTransfer2 is
        // called inside flatMap, so it reads the selection state only after the DDNS lookup
        // returns. On success, polling gets the same serialList that was collected above.
        compositeDisposable.add(singles
            .flatMap { map -> applyTransfer2(this, map) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bean: ApplyTransferBean ->
                pollTransferProcess(bean.taskId, serialList)
            }) { throwable: Throwable ->
                handleCheckError(
                    this,
                    throwable
                )
            })
    }

    /**
     * Returns a chain that wraps selectedSerialList in a TransferAddPackageParam, fetches plans
     * for those devices and then the SKU items for those plans. The network calls start only when
     * the chain is subscribed; applyTransfer2 subscribes to it after refilling selectedSerialList.
     */
    fun buildAddPackageRequest() =
        Single.just(TransferAddPackageParam(selectedSerialList))
            .flatMap { param ->
                CloudRetrofitClient.getInstance().api.getTransferPlansByDevicesToShare(
                    param
                )
            }
            .flatMap { plans ->
                CloudRetrofitClient.getInstance().api.getAddPackageSkuItemsToShare(
                    plans
                )
            }

    /**
     * 校验企业名称
     * @param names 企业名称列表
     * @param silent 是否静默校验
     */
    fun checkSiteNames(
        names: ArrayList<String>,
        silent: Boolean
    ) {
        if (!isViewAttached) {
            return
        }
        // Silent checks show no loading indicator. Both result paths still call hideLoading
        // afterwards.
        if (!silent) {
            (mView as TransferView).showLoading()
        }
        val objectSingle =
            CloudRetrofitClient.getInstance().api.batchCheckSiteNameDuplication(
                names
            )
        // The response's data list goes to onSiteNameChecked. An error is shown only for
        // non-silent checks, but loading is hidden either way.
        compositeDisposable.add(objectSingle
            .map { data -> data.data }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ack: List<String>? ->
                onSiteNameChecked(
                    this,
                    silent,
                    ack
                )
            }) { showErrorUnlessSilent(this, silent, it) })
    }

    /**
     * 轮询迁移进度
     * @param taskId 任务id
     */
    fun pollTransferProcess(taskId: String, deviceSerialList: ArrayList<String>) {
        if (!isViewAttached) { //避免展示Loading和对接口进行数据保存操作，先判断当前入口是否已经销毁
            return
        }
        // Each call makes one progress request. onProcessUpdate calls back into this method until
        // process equals 100, so polling is a chain of back-to-back requests. Any error ends the
        // chain through onTransferError.
        compositeDisposable.add(CloudRetrofitClient.getInstance()
            .api
            .fetchTransferProcess(taskId)
            .flatMapSingle<ApplyTransferBean> { bean ->
                Single.just(
                    bean.data
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bean: ApplyTransferBean ->
                onProcessUpdate(this, taskId, deviceSerialList, bean)
            }) { throwable: Throwable ->
                onTransferError(this, throwable)
            })
    }

    /**
     * 根据设备序列号查找创建时间最新的分享人账号
     * @param serialNumber 序列号
     */
    fun findShareAccount(serialNumber: String): String? {
        // Scans every share entry and every device in it. The first match seeds the result while
        // latestCreateTime is still 0, and later matches replace it only with a strictly larger
        // createTime. For example, matches with times 5, 9 and 9 return the account of the first
        // 9. A match whose createTime is 0 leaves the seed open, so the next match takes over.
        // Returns null when no device carries this serial.
        var latestAccount: String? = null
        var latestCreateTime: Long = 0
        for (shareInfo in shareInfoList) {
            // Entries with null shareDevices are skipped rather than iterated.
            if (shareInfo.shareDevices == null) {
                continue
            }
            for (device in shareInfo.shareDevices) {
                if (serialNumber == device.subSerial) {
                    val createTime = device.createTime
                    if (latestCreateTime == 0L) {
                        latestAccount = shareInfo.shareAccount
                        latestCreateTime = createTime
                    }
                    if (createTime > latestCreateTime) {
                        latestAccount = shareInfo.shareAccount
                        latestCreateTime = createTime
                    }
                }
            }
        }
        return latestAccount
    }

    /**
     * Resolves the area domain: the cached string when it is non-empty, otherwise the
     * transferDomain request. It then fetches share info for that domain with domainType and
     * sessionId, and appends the result to shareInfoList before passing it on. Because it appends,
     * repeated calls accumulate entries unless the list is cleared first, as loadTransferData
     * does.
     */
    fun fetchTransferDomain(sessionId: String): Single<List<ShareInfo>> {
        // domainType is read once when the chain is built, so a later change to the field does not
        // affect this request.
        val domainType = this.domainType
        val domainSingle = if (DefaultStrings.empty.isNotEmpty()) {
            Single.just(DefaultStrings.empty)
        } else {
            CloudRetrofitClient
                .getInstance()
                .api
                .transferDomain
                .singleOrError().flatMap { bean -> Single.just(bean.data.areaDomain) }
        }
        // The append into shareInfoList happens inside the chain, so it takes effect only when the
        // caller subscribes, not when this method returns.
        return domainSingle
            .flatMap { domain -> CloudRetrofitClient.getInstance().api.getShareInfo(domain, domainType, sessionId) }
            .flatMap { bean -> Single.just(bean.data) }
            .flatMap { shareInfos: List<ShareInfo> ->
                shareInfoList.addAll(shareInfos)
                Single.just(shareInfos)
            }
    }

    /**
     * 加载分享信息与账号信息
     */
    fun loadTransferData() {
        if (!isViewAttached) {
            return
        }
        (mView as TransferView).showLoading()
        // The list is cleared before the fetch because fetchTransferDomain only appends; without
        // this, entries from an earlier load would stay and could win in findShareAccount.
        shareInfoList.clear()
        // The share-info result is used only for its side effect on shareInfoList; its value is
        // dropped. The account list request follows, and its data is wrapped in AccountResult for
        // onAccountsLoaded.
        compositeDisposable.add(
            // DeviceSelection.instance is the transfer holder DeviceManager here, as for its transferViewModel.
            fetchTransferDomain(DeviceManager.getInstance().sessionId)
                .flatMap { _ ->
                    CloudRetrofitClient.getInstance().api.getAccountList()
                        .map { bean -> AccountResult(bean.data) }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ accountResult: AccountResult ->
                    onAccountsLoaded(this, accountResult)
                }) { throwable: Throwable ->
                    onLoadError(this, throwable)
                })
    }

    /**
     * Holds static helpers that take the presenter as an argument. Per-run state such as
     * transferResult and selectedSerialList lives on that instance, while ipcCount and nvrCount
     * are class-wide and shared by every presenter.
     */
    companion object {
        /**
         * Available IPC capacity, reset from SiteDeviceRepository each time onAccountsLoaded runs.
         */
        @JvmField
        var ipcCount = 0
        /**
         * Available NVR capacity, reset alongside ipcCount on each load.
         */
        @JvmField
        var nvrCount = 0

        /**
         * The site key of one device when the plan has a local model, where every device gets its
         * own site (TransferPlanFunction). Written from that call site: "Site_" and the serial, the
         * form of the plan's other site keys ("Site_" and the inviter or the account).
         */
        @JvmStatic
        fun deviceSiteKey(serial: String?): String = CodeUtils.concatTwo("Site_", serial)

        /**
         * Sends one DEVICE_TRANSFER_RESULT event with the result under the DEVICE_TRANSFER_TYPE
         * key, and also passes the result's key to AddDeviceErrorTracker. Only the non-migrate
         * branches call it; migrate runs use trackMigrateResult instead.
         */
        private fun reportTransferResult(result: FlurryAnalysisEnum) {
            val eventParam = HashMap<FlurryAnalysisEnum, FlurryAnalysisEnum>()
            eventParam[FlurryAnalysisEnum.DEVICE_TRANSFER_TYPE] = result
            FlurryReporter.logEnumEvent(
                FlurryAnalysisEnum.DEVICE_TRANSFER_RESULT,
                eventParam
            )
            AddDeviceErrorTracker.reportMigrateStep(result.key)
        }

        /**
         * Error path of loadTransferData. It hides loading and shows the mapped error.
         * onAccountsLoaded does not run, so DeviceManager keeps whatever transferViewModel it held
         * before.
         */
        @JvmStatic
        fun onLoadError(
            deviceTransferPresenter2: DeviceTransferPresenter2,
            throwable: Throwable
        ) {
            if (!deviceTransferPresenter2.isViewAttached) {
                return
            }
            (deviceTransferPresenter2.mView as TransferView).hideLoading()
            (deviceTransferPresenter2.mView as TransferView).onError(
                ErrorMapper.toErrorInfo(
                    throwable
                )
            )
        }

        /**
         * Loading is always hidden, but the error is shown only for non-silent checks, so a failed
         * silent check ends without any message.
         */
        @JvmStatic
        fun showErrorUnlessSilent(
            deviceTransferPresenter2: DeviceTransferPresenter2,
            silent: Boolean,
            throwable: Throwable
        ) {
            if (!deviceTransferPresenter2.isViewAttached) {
                return
            }
            val errorInfo = ErrorMapper.toErrorInfo(throwable)
            (deviceTransferPresenter2.mView as TransferView).hideLoading()
            if (!silent) {
                (deviceTransferPresenter2.mView as TransferView).onError(errorInfo)
            }
        }

        /**
         * Error path of updateDeviceTransferConfig. Both loading indicators are hidden, because
         * the failure may come from the domain lookup, the DDNS lookup or the submit. When
         * showAccountRestrictedDialog returns true, the generic error is not shown.
         */
        @JvmStatic
        fun handleCheckError(
            deviceTransferPresenter2: DeviceTransferPresenter2,
            throwable: Throwable
        ) {
            if (!deviceTransferPresenter2.isViewAttached) {
                return
            }
            (deviceTransferPresenter2.mView as TransferView).hideLoading2()
            (deviceTransferPresenter2.mView as TransferView).hideLoading()
            val errorInfo = ErrorMapper.toErrorInfo(throwable)
            if (!BusinessViewManager.showAccountRestrictedDialog(
                    errorInfo.errorCodeString!!
                )
            ) {
                (deviceTransferPresenter2.mView as TransferView).onError(errorInfo)
            }
        }

        /**
         * 账号信息加载完成后生成默认全选的迁移配置
         */
        @JvmStatic
        fun onAccountsLoaded(
            deviceTransferPresenter2: DeviceTransferPresenter2,
            accountResult: AccountResult
        ) {
            // accountListBean may be null; then no site names are copied, but the model is still
            // built from tenantList and shardList.
            val data = accountResult.accountListBean
            val tenants = deviceTransferPresenter2.tenantList
            val shards = deviceTransferPresenter2.shardList
            //顺着账号列表，去填充企业名称
            val list = data?.list
            if (list != null) {
                // Each account's siteName is written onto every shard and tenant with an equal
                // account. If the list holds the same account twice, the later entry's siteName is
                // the one that stays.
                for (accounts in list) {
                    for (shard in shards) {
                        if (accounts.account == shard.account) {
                            shard.siteName = accounts.siteName
                        }
                    }
                    for (tenant in tenants) {
                        if (accounts.account == tenant.account) {
                            tenant.siteName = accounts.siteName
                        }
                    }
                }
            }
            // Both capacities are reset on each load, before any device row below is built.
            ipcCount = SiteDeviceRepository.getInstance()
                .getAvailableCapacity(SiteDeviceCategory.IPC)
            nvrCount = SiteDeviceRepository.getInstance()
                .getAvailableCapacity(SiteDeviceCategory.NVR)

            //默认全选，展示界面
            val model = TransferViewModel()
            //填充分享设备自己的viewModel
            val shardViewModels: MutableList<ShardViewModel> =
                ArrayList()
            // Each shard becomes a selected ShardViewModel with its fields copied. Each of its
            // devices becomes a selected DeviceViewModel; its category, SaaS flag and name come
            // from DeviceManager's device list, and fall back to UNKNOWN, false and the serial
            // when the serial is not found there.
            for (shard in shards) {
                val shardViewModel = ShardViewModel()
                shardViewModel.contact = shard.contact
                shardViewModel.account = shard.account
                shardViewModel.siteName = shard.siteName
                shardViewModel.siteOwnerName = shard.siteOwnerName
                shardViewModel.timeZone = shard.timeZone
                shardViewModel.newTimeZoneId = shard.newTimeZoneId
                shardViewModel.trusteeship = shard.trusteeship
                shardViewModel.describe = shard.describe
                val devices = shard.devices
                val deviceViewModels: MutableList<DeviceViewModel> =
                    ArrayList()
                for (device in devices) {
                    val deviceViewModel = DeviceViewModel()
                    deviceViewModel.deviceSerial = device.deviceSerial
                    deviceViewModel.deviceType = device.deviceType
                    val detailViewModels: MutableList<DetailViewModel> =
                        ArrayList()
                    // Detail rows copy only permission and timeType; isSelect is not set here, and
                    // applyTransfer2 later sends only details whose isSelect is true.
                    for (detail in device.details) {
                        val detailViewModel = DetailViewModel()
                        detailViewModel.permission = detail.permission
                        detailViewModel.timeType = detail.timeType
                        detailViewModels.add(detailViewModel)
                    }
                    deviceViewModel.details = detailViewModels
                    // 设置成默认选中
                    deviceViewModel.isSelect = true
                    //从设备列表缓存中读取分类、兼容性和名称
                    deviceViewModel.deviceCategory =
                        getDeviceCategory(device.deviceSerial)
                    deviceViewModel.isSaasCompatible =
                        isSaasCompatible(device.deviceSerial)
                    // tryConsumeCategoryQuota runs once per device in build order, shard devices
                    // before tenant devices. Its result decides whether applyTransfer2 later puts
                    // the serial into selectedSerialList for the add-package request.
                    deviceViewModel.isCanAddPackage =
                        SiteHelper.tryConsumeCategoryQuota(
                            deviceViewModel
                        )
                    deviceViewModel.deviceName = getDeviceName(device.deviceSerial)
                    deviceViewModels.add(deviceViewModel)
                }
                shardViewModel.devices = deviceViewModels
                shardViewModel.isSelect = true
                shardViewModels.add(shardViewModel)
            }
            model.shards = shardViewModels
            //填充租户的viewModel
            val tenantViewModels: MutableList<TenantViewModel> =
                ArrayList()
            // Tenants carry only serials, so their devices get an empty type and no details;
            // applyTransfer2 later sends tenant devices as plain serials.
            for (tenant in tenants) {
                val tenantViewModel = TenantViewModel()
                tenantViewModel.account = tenant.account
                tenantViewModel.sessionId = tenant.sessionId
                tenantViewModel.siteName = tenant.siteName
                tenantViewModel.siteOwnerName = tenant.siteOwnerName
                tenantViewModel.timeZone = tenant.timeZone
                tenantViewModel.newTimeZoneId = tenant.newTimeZoneId
                val devices = tenant.deviceSerials
                val deviceViewModels: MutableList<DeviceViewModel> =
                    ArrayList()
                for (deviceSerial in devices) {
                    val deviceViewModel = DeviceViewModel()
                    deviceViewModel.deviceSerial = deviceSerial
                    deviceViewModel.deviceType = ""
                    deviceViewModel.details = emptyList()
                    // 设置成默认选中
                    deviceViewModel.isSelect = true
                    //从设备列表缓存中读取分类、兼容性和名称
                    deviceViewModel.deviceCategory = getDeviceCategory(deviceSerial)
                    deviceViewModel.isSaasCompatible =
                        isSaasCompatible(deviceSerial)
                    deviceViewModel.isCanAddPackage =
                        SiteHelper.tryConsumeCategoryQuota(
                            deviceViewModel
                        )
                    deviceViewModel.deviceName = getDeviceName(deviceSerial)
                    deviceViewModels.add(deviceViewModel)
                }
                tenantViewModel.devices = deviceViewModels
                tenantViewModel.isSelect = true
                tenantViewModels.add(tenantViewModel)
            }
            // After this call the model is published to DeviceManager, where later steps read it
            // whenever hasLocalModel is false.
            model.setTenants(tenantViewModels)
            //将最新数据本地缓存，显示迁移结果界面时使用
            DeviceManager.getInstance().transferViewModel = model
            // The model is stored even when the view is gone; only the view updates are skipped.
            if (!deviceTransferPresenter2.isViewAttached) {
                return
            }
            (deviceTransferPresenter2.mView as TransferView).hideLoading()
            (deviceTransferPresenter2.mView as TransferView).updateView(true)
        }

        /**
         * Builds the result summary once progress reaches 100. It walks tenants, then shards, then
         * shards again, appending numbered lines to a spannable, and sets transferResult to 1, 2
         * or 3 from the device fail counts. It then sends a TransResultModel to the view and
         * reports analytics. When there are no failures, or the result is 1, the styled text is
         * replaced by a plain summary.
         */
        @JvmStatic
        fun showTransferResult(
            deviceTransferPresenter2: DeviceTransferPresenter2,
            bean: ApplyTransferBean,
            selectedSerialList: ArrayList<String>
        ) {
            if (!deviceTransferPresenter2.isViewAttached) {
                return
            }
            (deviceTransferPresenter2.mView as TransferView).hideLoading()
            // A null failes list is treated as having no failures.
            var failes: List<Faile>? =
                bean.failes
            if (failes == null) {
                failes = emptyList()
            }
            //1:兼容性信息以及转移结果全部成功
            //2:有转移失败设备
            //3:所有设备均转移失败
            deviceTransferPresenter2.transferResult = 2
            // transferResult starts at 2 and is changed to 3 or 1 only when a model is present, so
            // with no model it stays 2. The model comes from the same source that applyTransfer2
            // submitted.
            val transferViewModel: TransferViewModel? = if (deviceTransferPresenter2.hasLocalModel) {
                deviceTransferPresenter2.transferViewModel
            } else {
                DeviceManager.getInstance().transferViewModel
            }
            // spannable collects the styled lines. resultStr refers to it unless the no-failure
            // branch below replaces it with plain text.
            val spannable = SpannableStringBuilder()
            var resultStr: CharSequence = spannable
            if (transferViewModel != null) {
                // The group counters compare failed devices against selected devices to choose
                // transferResult. showIndex numbers lines in one sequence across tenants and
                // shards.
                var tenantDevices = 0
                var tenantFailDevices = 0
                var shardDevices = 0
                var shardFailDevices = 0
                var isCreateFail = 0
                var showIndex = 1
                for (tenant in transferViewModel.getTenants()) {
                    var failCount = 0
                    var isCreate = false
                    if (isSiteCreateFail(tenant.siteName, failes)) {
                        failCount = countSelectedDevices(tenant.devices)
                        isCreate = true
                        isCreateFail = 1
                        // startIndex is taken before the append, so the span covers exactly the
                        // newly added text.
                        var startIndex = spannable.toString().length
                        val createFailTips = (
                                "${showIndex}. ${tenant.siteName}"
                                + App.instance.getString(R.string.kOSCVGCreateSiteFail) + ";\n"
                                )
                        spannable.append(createFailTips)
                        spannable.setSpan(
                            ForegroundColorSpan(Color.parseColor("#FFE81123")),
                            startIndex,
                            startIndex + createFailTips.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        // The reason line is added only for the two name-repeated codes, which
                        // isSiteCreateFail also accepts. It takes no number of its own and uses a
                        // different colour from the failure line.
                        if (isSiteNameRepeated(tenant.siteName, failes)) {
                            startIndex = spannable.toString().length
                            val reason =
                                "   " + App.instance.getString(R.string.kOSCVGFailedReason) + ": " +
                                        App.instance.getString(R.string.kOSCVGSiteNameRepeated) +
                                        "\n"
                            spannable.append(reason)
                            spannable.setSpan(
                                ForegroundColorSpan(Color.parseColor("#66000000")),
                                startIndex,
                                startIndex + reason.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        showIndex++
                    } else {
                        // Otherwise only selected devices whose serial appears in any failure's
                        // deviceFails count; a listed serial on an unselected device is ignored.
                        val devices = tenant.devices
                        for (device in devices) {
                            if (device.isSelect && hasDeviceFail(device.deviceSerial, failes)) {
                                failCount++
                            }
                        }
                    }
                    // Totals count selected devices only, the same basis failCount uses, so they
                    // can be compared directly.
                    tenantFailDevices += failCount
                    tenantDevices += countSelectedDevices(tenant.devices)
                    if (failCount != 0) {
                        var startIndex = spannable.toString().length
                        if (isCreate) {
                            val toastStr = (
                                    "${showIndex}. ${tenant.siteName}${
                                        App.instance.getString(R.string.kOSCVGTransfer)
                                    }${getDeviceFailTips(failCount)}${
                                        App.instance.getString(R.string.kOSCVGDevice)
                                    };\n"
                                    )
                            spannable.append(toastStr)
                            spannable.setSpan(
                                ForegroundColorSpan(Color.parseColor("#FFE81123")),
                                startIndex,
                                startIndex + toastStr.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        } else {
                            // Partial failure: the success part is appended without a span, and
                            // only the fail tip is coloured. For example, 5 selected and 2 failed
                            // gives the site name with the success tip for 3, then the coloured
                            // fail tip for 2.
                            val successCount = countSelectedDevices(tenant.devices) - failCount
                            spannable.append(
                                (showIndex.toString() + ". " + tenant.siteName
                                        + getSiteDeviceSuccessTips(successCount))
                            )
                            startIndex = spannable.toString().length
                            val failTips = getDeviceFailTips(failCount) + ";\n"
                            spannable.append(failTips)
                            spannable.setSpan(
                                ForegroundColorSpan(Color.parseColor("#FFE81123")),
                                startIndex,
                                startIndex + failTips.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        showIndex++
                    } else {
                        // No failures: a single uncoloured line with the selected device count.
                        spannable.append(
                            (showIndex.toString() + ". " + tenant.siteName
                                    + getSiteDeviceSuccessTips(
                                countSelectedDevices(tenant.devices)
                            ) + ";\n")
                        )
                        showIndex++
                    }
                }
                // Shards repeat the tenant logic with their own counters and continue the shared
                // numbering.
                for (shard in transferViewModel.shards) {
                    var failCount = 0
                    var isCreate = false
                    if (isSiteCreateFail(shard.siteName, failes)) {
                        failCount = countSelectedDevices(shard.devices)
                        isCreate = true
                        isCreateFail = 1
                        var startIndex = spannable.toString().length
                        val createFailTips = (
                                "${showIndex}. ${shard.siteName}"
                                + App.instance.getString(R.string.kOSCVGCreateSiteFail) + ";\n"
                                )
                        spannable.append(createFailTips)
                        spannable.setSpan(
                            ForegroundColorSpan(Color.parseColor("#FFE81123")),
                            startIndex,
                            startIndex + createFailTips.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        if (isSiteNameRepeated(shard.siteName, failes)) {
                            startIndex = spannable.toString().length
                            val reason = (
                                    "   "
                                            + App.instance.getString(R.string.kOSCVGFailedReason)
                                            + ": "
                                            + App.instance.getString(R.string.kOSCVGSiteNameRepeated)
                                            + "\n"
                                    )
                            spannable.append(reason)
                            spannable.setSpan(
                                ForegroundColorSpan(Color.parseColor("#66000000")),
                                startIndex,
                                startIndex + reason.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        showIndex++
                    } else {
                        val devices = shard.devices
                        for (device in devices) {
                            if (device.isSelect && hasDeviceFail(device.deviceSerial, failes)) {
                                failCount++
                            }
                        }
                    }
                    shardFailDevices += failCount
                    shardDevices += countSelectedDevices(shard.devices)
                    if (failCount != 0) {
                        var startIndex = spannable.toString().length
                        if (isCreate) {
                            val toastStr = (
                                    "${showIndex}. ${shard.siteName}${
                                        App.instance.getString(R.string.kOSCVGTransfer)
                                    }${getDeviceFailTips(failCount)}${
                                        App.instance.getString(R.string.kOSCVGDevice)
                                    };\n"
                                    )
                            spannable.append(toastStr)
                            spannable.setSpan(
                                ForegroundColorSpan(Color.parseColor("#FFE81123")),
                                startIndex,
                                startIndex + toastStr.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        } else {
                            spannable.append(
                                (showIndex.toString() + ". " + shard.siteName
                                        + getSiteDeviceSuccessTips(
                                    countSelectedDevices(shard.devices) - failCount
                                ))
                            )
                            startIndex = spannable.toString().length
                            val failTips = getDeviceFailTips(failCount) + ";\n"
                            spannable.append(failTips)
                            spannable.setSpan(
                                ForegroundColorSpan(Color.parseColor("#FFE81123")),
                                startIndex,
                                startIndex + failTips.length,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        showIndex++
                    } else {
                        spannable.append(
                            (showIndex.toString() + ". " + shard.siteName + getSiteDeviceSuccessTips(
                                countSelectedDevices(shard.devices)
                            ) + ";\n")
                        )
                        showIndex++
                    }
                }
                // A second pass adds a site-success line for each shard. The line is skipped only
                // when three things hold: the shard's site failed to create, its first same-name
                // failure record is marked shared, and some device of the shard, selected or not,
                // appears in a failure list. A shard whose site was created normally always gets
                // this line.
                for (shard in transferViewModel.shards) {
                    var isSuccess = true
                    if (isSiteCreateFail(shard.siteName, failes)) {
                        //只看第一条同名的失败记录
                        for (faile in failes) {
                            if (faile.siteName == shard.siteName) {
                                if (faile.shared) {
                                    for (device in shard.devices) {
                                        if (hasDeviceFail(device.deviceSerial, failes)) {
                                            isSuccess = false
                                            break
                                        }
                                    }
                                }
                                break
                            }
                        }
                    }
                    if (isSuccess) {
                        spannable.append(
                            (showIndex.toString() + ". " + shard.siteName
                                    + App.instance.getString(R.string.kOSCVGTransferSiteSuccessTips) + ";\n")
                        )
                        showIndex++
                    }
                }
                // The result is 3 when every selected device in both groups failed, 1 when none
                // did, and otherwise stays 2. With nothing selected at all, both comparisons are 0
                // == 0, so the result becomes 3 before the check for 1 is reached.
                if (tenantFailDevices == tenantDevices && shardFailDevices == shardDevices) {
                    deviceTransferPresenter2.transferResult = 3
                } else if (tenantFailDevices == 0 && shardFailDevices == 0) {
                    deviceTransferPresenter2.transferResult = 1
                }
                // A create failure is reported as its own event, in addition to the overall result
                // event sent at the end.
                if (isCreateFail == 1) {
                    if (deviceTransferPresenter2.isMigrate) {
                        BusinessFlurry.trackMigrateResult(DeviceAddAnalysis.Value.MIGRATE_RESULT_FAIL_SITE_CREATE)
                    } else {
                        reportTransferResult(FlurryAnalysisEnum.DEVICE_TRANSFER_RESULT_CREATE_SITE_FAIL)
                    }
                }
            }

            //无失败或全部成功时，重新拼接结果文字
            if (failes.isEmpty() ||
                deviceTransferPresenter2.transferResult == 1
            ) {
                // This branch drops the styled text and rebuilds a plain string that counts every
                // selected device as successful. Numbering restarts at 1, and the shard list is
                // walked twice: once for device counts and once for site-success lines.
                val transferViewModel: TransferViewModel? = if (deviceTransferPresenter2.hasLocalModel) {
                    deviceTransferPresenter2.transferViewModel
                } else {
                    DeviceManager.getInstance().transferViewModel
                }
                val resultToastStr = StringBuilder()
                if (transferViewModel != null) {
                    var showIndex = 1
                    for (tenant in transferViewModel.getTenants()) {
                        val successCount = countSelectedDevices(tenant.devices)
                        resultToastStr.append(
                            (showIndex.toString() + ". " + tenant.siteName + getSiteDeviceSuccessTips(
                                successCount
                            ) + ";\n")
                        )
                        showIndex++
                    }
                    for (shard in transferViewModel.shards) {
                        val successCount = countSelectedDevices(shard.devices)
                        resultToastStr.append(
                            (showIndex.toString() + ". " + shard.siteName + getSiteDeviceSuccessTips(
                                successCount
                            ) + ";\n")
                        )
                        showIndex++
                    }
                    for (shard in transferViewModel.shards) {
                        resultToastStr.append(
                            (showIndex.toString() + ". " + shard.siteName
                                    + App.instance.getString(R.string.kOSCVGTransferSiteSuccessTips) + ";\n")
                        )
                        showIndex++
                    }
                }
                resultStr = resultToastStr.toString()
            }

            // Flattens every failure's deviceFails, treating null as empty, to get the failed
            // serials.
            val devicesFail = ArrayList<DeviceFail>()
            for (faile in failes) {
                var devices = faile.deviceFails
                if (devices == null) {
                    devices = emptyList()
                }
                devicesFail.addAll(devices)
            }
            val serialListFail = devicesFail.map { deviceFail: DeviceFail -> deviceFail.deviceSerial }
            // The parameter here is the serial list passed in from polling, not the presenter
            // field of the same name. Kept are serials that did not fail and are known to
            // DeviceManager (category not UNKNOWN), each paired with its display name.
            val failDevices = selectedSerialList.filter { s: String ->
                !serialListFail.contains(s) && getDeviceCategory(
                    s
                ) != SiteDeviceCategory.UNKNOWN
            }.map { s: String -> NameAndSerial(getDeviceName(s), s) }
            // bean.succes is passed through unchanged, next to the computed device list, text and
            // result code.
            val transResultModel =
                TransResultModel(
                    failDevices.toTypedArray(),
                    resultStr,
                    deviceTransferPresenter2.transferResult,
                    bean.succes
                )

            (deviceTransferPresenter2.mView as TransferView).showTransResult(transResultModel)
            (deviceTransferPresenter2.mView as TransferView).hideLoading2()
            // Reports the final result exactly once. Migrate entries go to trackMigrateResult and
            // others to reportTransferResult; the else branch covers 3 and any other value.
            when (deviceTransferPresenter2.transferResult) {
                1 -> {
                    //所有设备转移全部成功
                    if (deviceTransferPresenter2.isMigrate) {
                        BusinessFlurry.trackMigrateResult(DeviceAddAnalysis.Value.MIGRATE_RESULT_SUCCESS_ALL)
                    } else {
                        reportTransferResult(FlurryAnalysisEnum.DEVICE_TRANSFER_RESULT_ALL_SUCCESS)
                    }
                }
                2 -> {
                    //只有部分设备转移成功
                    if (deviceTransferPresenter2.isMigrate) {
                        BusinessFlurry.trackMigrateResult(DeviceAddAnalysis.Value.MIGRATE_RESULT_SUCCESS_PART)
                    } else {
                        reportTransferResult(FlurryAnalysisEnum.DEVICE_TRANSFER_RESULT_PART_SUCCESS)
                    }
                }
                else -> {
                    //所有设备转移失败
                    if (deviceTransferPresenter2.isMigrate) {
                        BusinessFlurry.trackMigrateResult(DeviceAddAnalysis.Value.MIGRATE_RESULT_FAIL_ALL)
                    } else {
                        reportTransferResult(FlurryAnalysisEnum.DEVICE_TRANSFER_RESULT_ALL_FAIL)
                    }
                }
            }
        }

        /**
         * 构建设备转移参数并提交迁移申请
         */
        @JvmStatic
        fun applyTransfer2(
            deviceTransferPresenter2: DeviceTransferPresenter2,
            hiddnsInfoMap: Map<String, HiDDNSINfo>
        ): Single<ApplyTransferBean> {
            // The list is rebuilt from scratch on each call, so it reflects only the model being
            // submitted now.
            val selectedSerialList = deviceTransferPresenter2.selectedSerialList
            selectedSerialList.clear()
            val packageViewModel: TransferViewModel? = if (deviceTransferPresenter2.hasLocalModel) {
                deviceTransferPresenter2.transferViewModel
            } else {
                DeviceManager.getInstance().transferViewModel
            }
            if (packageViewModel != null) {
                // Only devices that are both selected and marked isCanAddPackage are collected;
                // parent tenant or shard selection is not checked in this pass.
                for (tenant in packageViewModel.getTenants()) {
                    val devices: List<DeviceViewModel> = tenant.devices
                    for (device in devices) {
                        if (device.isSelect && device.isCanAddPackage) {
                            selectedSerialList.add(device.deviceSerial)
                        }
                    }
                }
                for (shard in packageViewModel.shards) {
                    val devices: List<DeviceViewModel> = shard.devices
                    for (device in devices) {
                        if (device.isSelect && device.isCanAddPackage) {
                            selectedSerialList.add(device.deviceSerial)
                        }
                    }
                }
            }

            // When any device qualifies, the add-package chain (plans, then SKU items) starts on
            // the io scheduler as a separate subscription. Its outcome does not change the
            // transfer request, which is built and returned either way.
            if (deviceTransferPresenter2.selectedSerialList.isNotEmpty()) {
                var requestCount = 0
                val scheduler = Schedulers.io()
                deviceTransferPresenter2.compositeDisposable.add(
                    Single.timer(0L, TimeUnit.SECONDS)
                        .flatMap { deviceTransferPresenter2.buildAddPackageRequest() }
                        .flatMap { result ->
                            requestCount++
                            Single.just(result)
                        }
                        .subscribeOn(scheduler)
                        .observeOn(scheduler)
                        .subscribe({ }, { })
                )
            }
            //将本地设备信息转换为网络请求数据
            val ddnsInfos = ArrayList<DdnsInfo>()
            val shards = ArrayList<Shard>()
            val tenants = ArrayList<Tenant>()
            // The request body is built from the same model source as the list above.
            val viewModel: TransferViewModel? = if (deviceTransferPresenter2.hasLocalModel) {
                deviceTransferPresenter2.transferViewModel
            } else {
                DeviceManager.getInstance().transferViewModel
            }
            if (viewModel != null) {
                //先处理shardList
                for (vm in viewModel.shards) {
                    // Unselected shards are skipped entirely, and unselected devices inside kept
                    // shards are skipped too.
                    if (!vm.isSelect) {
                        continue
                    }
                    val devices: MutableList<Device> =
                        ArrayList()
                    for (transDevice in vm.devices) {
                        if (!transDevice.isSelect) {
                            continue
                        }
                        //从细节项里过滤掉未选择的项
                        val details: MutableList<Detail> = ArrayList()
                        for (detail in transDevice.details) {
                            if (!detail.isSelect) {
                                continue
                            }
                            val deviceCategory = transDevice.deviceCategory
                            val isSupport: Boolean
                            // Each selected detail is also checked against the device category.
                            // Permission 0 needs isCameraOrDoorbellOrUnknownCategory and
                            // permission 3 needs isCameraOrDoorbellOrUnknown; permission 1 and any
                            // other value are always kept. For example, a permission 0 detail on a
                            // device whose category fails that check is dropped from the request.
                            when (detail.permission) {
                                0 -> isSupport =
                                    DeviceTypeUtils.isCameraOrDoorbellOrUnknownCategory(
                                        deviceCategory
                                    )
                                1 -> {
                                    transDevice.deviceCategory
                                    isSupport = true
                                }
                                3 -> isSupport =
                                    DeviceTypeUtils.isCameraOrDoorbellOrUnknown(
                                        deviceCategory
                                    )
                                else -> isSupport = true
                            }
                            if (isSupport)
                                details.add(Detail(detail.permission, detail.timeType))
                        }
                        // The device is sent even if every detail was filtered out; it then
                        // carries an empty details list.
                        devices.add(
                            Device(
                                details,
                                transDevice.deviceSerial,
                                transDevice.deviceType
                            )
                        )
                    }
                    // A selected shard with no selected devices is still sent, with an empty
                    // device list. newTimeZoneId is passed, but timeZone from the view model is
                    // not.
                    shards.add(
                        Shard(
                            vm.account,
                            vm.contact,
                            vm.describe,
                            devices,
                            vm.siteName,
                            vm.siteOwnerName,
                            182,
                            vm.trusteeship,
                            vm.newTimeZoneId
                        )
                    )
                }
                //后处理tenantList
                val tmpTenantList: MutableList<TenantViewModel> =
                    ArrayList()
                tmpTenantList.addAll(viewModel.getTenants())

                // A selected tenant with no selected devices is still sent, with an empty serial
                // list.
                for (tenant in tmpTenantList) {
                    if (!tenant.isSelect) {
                        continue
                    }
                    val devices: MutableList<String> =
                        ArrayList()
                    for (transDevice in tenant.devices) {
                        if (!transDevice.isSelect) {
                            continue
                        }
                        devices.add(transDevice.deviceSerial)
                    }
                    tenants.add(
                        Tenant(
                            tenant.account,
                            devices,
                            tenant.sessionId,
                            tenant.siteName,
                            tenant.siteOwnerName,
                            182,
                            tenant.newTimeZoneId
                        )
                    )
                }
                // 转换ddns信息
                for ((key, value) in hiddnsInfoMap) {
                    // Every map entry becomes one DdnsInfo, with the key as its first field. The
                    // entries are not filtered by selection here, because the map was requested
                    // only for selected serials.
                    ddnsInfos.add(
                        DdnsInfo(
                            key,
                            value.domain,
                            value.hiddnsCmdPort,
                            value.hiddnsHttpPort,
                            value.localHiddnsCmdPort,
                            value.localHiddnsHttpPort,
                            value.mappingHiddnsCmdPort,
                            value.mappingHiddnsHttpPort,
                            value.upnpMappingMode
                        )
                    )
                }
            }
            // With no model, the shard, tenant and DDNS lists are all empty, and the request
            // carries only transferType with them.
            val param =
                ApplyTransferParam(ddnsInfos, shards, tenants, deviceTransferPresenter2.transferType)
            // singleOrError takes the response's single item, and its data, including the taskId
            // used for polling, becomes the result.
            return CloudRetrofitClient.getInstance()
                .api
                .applyTransfer(param)
                .singleOrError()
                .flatMap<ApplyTransferBean> { applyTransfer ->
                    Single.just(
                        applyTransfer.data
                    )
                }
        }

        /**
         * Each progress response updates the step indicator with bean.process. At exactly 100,
         * showTransferResult runs after 4000 ms on the main looper with this final bean's
         * failures. The delayed post is not tracked by compositeDisposable, but showTransferResult
         * checks isViewAttached itself when it runs.
         */
        @JvmStatic
        fun onProcessUpdate(
            deviceTransferPresenter2: DeviceTransferPresenter2,
            taskId: String,
            deviceSerialList: ArrayList<String>,
            bean: ApplyTransferBean
        ) {
            if (!deviceTransferPresenter2.isViewAttached) {
                return
            }
            (deviceTransferPresenter2.mView as TransferView).onStepChanged(bean.process)
            // Any value other than exactly 100 polls again at once, with no delay.
            if (bean.process != 100) {
                deviceTransferPresenter2.pollTransferProcess(taskId, deviceSerialList)
            } else {
                //进度完成后延迟4秒显示结果
                Handler(Looper.getMainLooper()).postDelayed(
                    { showTransferResult(deviceTransferPresenter2, bean, deviceSerialList) },
                    4000
                )
            }
        }

        /**
         * 企业名称校验成功
         */
        @JvmStatic
        fun onSiteNameChecked(
            deviceTransferPresenter2: DeviceTransferPresenter2,
            silent: Boolean,
            data: List<String>?
        ) {
            if (!deviceTransferPresenter2.isViewAttached) {
                return
            }
            (deviceTransferPresenter2.mView as TransferView).hideLoading()
            // Non-silent checks show the returned names as items; silent ones pass them to
            // onNamesLoaded as a mutable list. Both paths assert that data is non-null.
            if (!silent) {
                (deviceTransferPresenter2.mView as TransferView).showItems(data!!)
            } else {
                (deviceTransferPresenter2.mView as TransferView).onNamesLoaded(data!! as MutableList<String>)
            }
        }

        /**
         * Error path of polling. Like handleCheckError, it hides both loading indicators and shows
         * the generic error only when showAccountRestrictedDialog returns false.
         */
        @JvmStatic
        fun onTransferError(
            deviceTransferPresenter2: DeviceTransferPresenter2,
            throwable: Throwable
        ) {
            if (!deviceTransferPresenter2.isViewAttached) {
                return
            }
            (deviceTransferPresenter2.mView as TransferView).hideLoading2()
            (deviceTransferPresenter2.mView as TransferView).hideLoading()
            val errorInfo = ErrorMapper.toErrorInfo(throwable)
            if (!BusinessViewManager.showAccountRestrictedDialog(
                    errorInfo.errorCodeString!!
                )
            ) {
                (deviceTransferPresenter2.mView as TransferView).onError(errorInfo)
            }
        }

        /**
         * Counts entries with isSelect set. An empty list gives 0, which feeds the all-failed
         * comparison in showTransferResult.
         */
        @JvmStatic
        fun countSelectedDevices(devices: List<DeviceViewModel>): Int {
            var count = 0
            for (model in devices) {
                if (model.isSelect) {
                    count++
                }
            }
            return count
        }

        /**
         * Searches DeviceManager's device list in order and returns the category of the first
         * matching serial. Unknown serials give UNKNOWN, which showTransferResult uses to leave
         * them out of its device list.
         */
        @JvmStatic
        fun getDeviceCategory(serial: String): SiteDeviceCategory {
            val list = DeviceManager.getInstance().devices
            for (device in list) {
                if (device.deviceSerial == serial) {
                    return device.deviceCategory
                }
            }
            return SiteDeviceCategory.UNKNOWN
        }

        /**
         * Returns the cached device name. It falls back to the serial when the name is empty or
         * the serial is not found, and the first match ends the search.
         */
        @JvmStatic
        fun getDeviceName(serial: String): String {
            var daName = serial
            val list =
                DeviceManager.getInstance().devices
            for (device in list) {
                if (device.deviceSerial == daName) {
                    daName = if (TextUtils.isEmpty(device.name)) {
                        device.deviceSerial
                    } else {
                        device.name
                    }
                    break
                }
            }
            return daName
        }

        /**
         * 是否兼容SaaS
         */
        @JvmStatic
        fun isSaasCompatible(serial: String): Boolean {
            // Serials not in DeviceManager's list count as not compatible.
            val list = DeviceManager.getInstance().devices
            for (device in list) {
                if (device.deviceSerial == serial) {
                    return device.isSaasCompatible
                }
            }
            return false
        }

        /**
         * Fills the placeholder of the fail-tip resource with the count. If formatting throws, the
         * unformatted resource text is returned instead, so result rendering goes on.
         */
        @JvmStatic
        fun getDeviceFailTips(failCount: Int): String {
            var string = App.instance.getString(R.string.kOSCVGTransferDeviceFailTips)
            try {
                string = StringUtils.formatPlaceholders(string,
                    failCount.toString()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return string
        }

        /**
         * Works like getDeviceFailTips but adds a leading space, because every caller appends the
         * result directly after a site name.
         */
        @JvmStatic
        fun getSiteDeviceSuccessTips(successCount: Int): String {
            var string =
                App.instance.getString(R.string.kOSCVGTransferSiteDeviceSuccessTips)
            try {
                string = StringUtils.formatPlaceholders(string,
                    successCount.toString()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return " " + string
        }

        /**
         * Returns true when the serial appears in the deviceFails of any failure record, whatever
         * site the record belongs to. Records with null deviceFails are skipped.
         */
        @JvmStatic
        fun hasDeviceFail(
            deviceSerial: String?,
            list: List<Faile>
        ): Boolean {
            for (faile in list) {
                if (faile.deviceFails != null) {
                    for (deviceFail in faile.deviceFails) {
                        if (deviceFail.deviceSerial == deviceSerial) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        /**
         * Only the first record whose siteName equals the name is examined. It returns true if
         * that record's failReason is one of the listed codes, and false otherwise, even if a
         * later record with the same name has a listed code. A null name matches a record whose
         * siteName is null.
         */
        @JvmStatic
        fun isSiteCreateFail(
            name: String?,
            list: List<Faile>
        ): Boolean {
            for (faile in list) {
                if (faile.siteName == name) {
                    when (faile.failReason) {
                        "8000", "8041", "8037", "8018", "8004", "LAP008000", "LAP008041", "LAP008037", "LAP008018", "LAP008004" -> return true
                    }
                    break
                }
            }
            return false
        }

        /**
         * Uses the same first-record rule with a narrower set of codes. Both codes here are also
         * in isSiteCreateFail, so whenever this returns true, isSiteCreateFail returns true for
         * the same inputs.
         */
        @JvmStatic
        fun isSiteNameRepeated(
            name: String?,
            list: List<Faile>
        ): Boolean {
            for (faile in list) {
                if (faile.siteName == name) {
                    when (faile.failReason) {
                        "8000", "LAP008000" -> return true
                    }
                    break
                }
            }
            return false
        }
    }
}
