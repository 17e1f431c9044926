package ezpm.ddns

import android.text.TextUtils
import ezpm.function.FunctionAdapter
import app.device.server.ResponseMapper
import ezpm.device4.DeviceRegistry
import ezpm.devicecontract.DeviceCallbacks
import ezpm.devicesetup.DeviceTaskHandler
import ezpm.devicesetup.FirmwareQueryUtils
import io.reactivex.disposables.Disposable
import ezpm.lambdas.CapturingLambda
import ezpm.device.adapter.DeviceResponseHandler as ResponseDataMapper
import ezpm.tink.streaming.StreamingKeyDispatcher
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import app.ui.BasePresenter2
import ezpm.util6.DeviceTypeUtils
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.device.ddns.model.HikDdnsConfigModel
import hik.business.os.convergence.feature.device.server.DeviceServer2
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.device.add.model.IPDomainDeviceModel
import hik.business.os.convergence.model.bean.BoxDeviceCloudStorageChannelList
import hik.business.os.convergence.model.bean.IPDomainDeviceInfoBean
import hik.business.os.convergence.model.bean.HikddnsConfigBean
import hik.business.os.convergence.model.bean.ProxyInfo
import hik.business.os.convergence.model.bean.ProxyInfoParam
import hik.business.os.remoteconfig.model.RemoteConfigAccessType
import hik.business.os.remoteconfig.model.RemoteConfigDeviceModel
import hik.business.os.remoteconfig.model.RemoteConfigDeviceType
import hik.common.os.deviceconfigwebview.model.ProxyAttachmentParam
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.hppfoundation.error.ErrorType
import hik.business.os.convergence.model.bean.isapi.response.LocalDeviceUserCheckBean
import hik.business.os.convergence.app.retrofit.isapi.ISAPIRetrofitClient
import hik.business.os.convergence.app.retrofit.isapi.ISAPIService
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.isapiclient.param.ISAPIRequestParam_OblatixEN
import hik.common.os.isapiclient.request.ISAPIRequestFactory
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import java.io.IOException
import java.util.concurrent.TimeUnit
import retrofit2.HttpException

class RemoteConfigPresenter2 : BasePresenter2<DeviceCallbacks>() {
    private var ddnsConfig: HikDdnsConfigModel? = null

    private var pollingDisposable: Disposable? = null

    private var loginDisposable: Disposable? = null

    private var isRequesting = false

    private var deviceSerial: String = ""

    private var isSaving = false

    // verifyDeviceAccount(deviceSerial, username, password): written against another version (an ezpm.operation.OperationLambda login, in no file); nothing calls it, the device login runs through sendDeviceCommand -> showLoginResult.

    fun loadHikDdnsConfig(deviceSerial: String) {
        if (!isViewAttached) return
        mView.showLoading()
        CloudRetrofitClient.getInstance().api.getHikddnsConfigDetail(deviceSerial)
            .map(ResponseDataMapper(11)).flatMap(DdnsConfigMapper(deviceSerial) as io.reactivex.functions.Function<Any?, Observable<HikddnsConfigBean>>)
            .subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            ).`as`(mView.bindAutoDispose<HikddnsConfigBean>()).subscribe(
                { bean: HikddnsConfigBean ->
                    // The chain emits the cloud's config bean; the view takes it as a model.
                    val tif = HikDdnsConfigModel(bean)
                    ddnsConfig = tif
                    // The view may have detached while the request was running, so every callback
                    // checks again before touching it.
                    if (isViewAttached) {
                        mView.hideLoading()
                        mView.showDdnsConfig(tif)
                    }
                },
                { throwable: Throwable ->
                    if (isViewAttached) {
                        mView.hideLoading()
                        mView.showError3(mapErrorInfo(throwable))
                    }
                }
            )
    }

    fun loadIpDomainInfo(deviceSerial: String) {
        if (!isViewAttached) return
        mView.showLoading()
        CloudRetrofitClient.getInstance().api.requestIPDomainInfo(deviceSerial)
            .map(ResponseMapper(23) as io.reactivex.functions.Function<Any?, IPDomainDeviceInfoBean>).subscribeOn(
                Schedulers.io()
            ).observeOn(AndroidSchedulers.mainThread()).`as`(mView.bindAutoDispose())
            .subscribe(
                { ipDomainInfo: IPDomainDeviceInfoBean ->
                    if (!isViewAttached) return@subscribe
                    mView.hideLoading()
                    // The view takes the device's IP-domain login as a model (as IpDomainDeviceConfigurer
                    // builds it from the same bean); it fills in the port, name and address itself.
                    val ipDomainDevice = IPDomainDeviceModel()
                    ipDomainDevice.deviceUserName = ipDomainInfo.username
                    ipDomainDevice.deviceUserPassword = ipDomainInfo.password
                    ipDomainDevice.deviceHttpPort = ipDomainInfo.httpPort.toString()
                    mView.showIpDomainDevice(ipDomainDevice)
                },
                { throwable: Throwable ->
                    if (isViewAttached) {
                        mView.hideLoading()
                        mView.showError3(mapErrorInfo(throwable))
                    }
                }
            )
    }

    // loginAdmin(deviceSerial, username, password): written against another version of DeviceServer (no loginAdmin); nothing calls it, the admin login runs through sendDeviceCommand / queryDeviceServer.

    private fun showLoginResult(username: String, password: String, errorInfo: ErrorInfo) {
        if (isViewAttached) {
            mView.hideLoading()
            // An error code string of "0" means success. Any other code is shown as an error.
            if (errorInfo.errorCodeString == "0") {
                mView.showDialogTip(username, password)
            } else {
                mView.showError3(errorInfo)
            }
        }
    }

    fun mapErrorInfo(t: Throwable?): ErrorInfo {
        var errorInfo = ErrorMapper.toErrorInfo(t)
        // A 401 whose body carries the lock status element is shown as LAP001003 instead of the
        // generic mapped error. Other 401 bodies keep the mapped error.
        if (errorInfo.errorCodeString.equals("HTTP401")) {
            try {
                if (t is HttpException) {
                    t.response()?.let {
                        // Reading errorBody() consumes it, so the body can be checked only once
                        // here.
                        if (it.errorBody()?.string()?.contains("lockStatus>lock</lockStatus") == true) {
                            errorInfo = ErrorInfo(
                                "LAP001003",
                                App.sInstance!!.getString(R.string.kOSCVGErrorLAP001003),
                                true
                            )
                        }
                    }
                }
            } catch (e: IOException) {
                // an unreadable error body keeps the mapped error
            }
        }
        return errorInfo
    }

    fun loadProxyInfo(serial: String) {
        if (!isViewAttached) return
        mView.showLoading()
        CloudRetrofitClient.getInstance().api.getProxyInfo(ProxyInfoParam(serial))
            .map(ResponseDataMapper(23) as io.reactivex.functions.Function<Any?, ProxyInfo>).subscribeOn(Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread()
            ).`as`(
                mView.bindAutoDispose()
            ).subscribe(
                { tif: ProxyInfo? -> handleProxyInfo(tif) },
                { tif: Throwable -> handleProxyError(tif) }
            )
    }

    fun loadCloudStorageChannels(
        deviceSerial: String,
    ) {
        if (!isViewAttached) return
        mView.showLoading()
        CloudRetrofitClient.getInstance().api.requestDeviceCloudStorageChannelListOnBox(deviceSerial)
            .map(ResponseDataMapper(29) as io.reactivex.functions.Function<Any?, BoxDeviceCloudStorageChannelList>)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.bindAutoDispose()).subscribe(
                { tif: BoxDeviceCloudStorageChannelList? -> handleCloudChannelList(tif) },
                { tif: Throwable -> handleCloudChannelError(tif) }
            )
    }


    // loadDeviceConfig(serial, password): written against another version (DeviceTaskHandler.buildPipeline + an ezpm.transform.TransformFunction, in no file); nothing calls it, the SADP devices reach the view through SadpDeviceListener -> handleSadpDevice.

    fun sendDeviceCommand(deviceSerial: String, deviceMask: Int, ip: String, port: String, include: Boolean) {
        if (!isViewAttached) return
        mView.showLoading()
        FirmwareQueryUtils.buildQuery(deviceSerial, deviceMask, ip, port, include)
            // The chain ends with the device's userCheck reply: its outcome becomes the ErrorInfo
            // that showLoginResult reads ("0" = logged in), read as DeviceUserCheckConsumer reads it.
            .map { reply -> userCheckResult(reply as LocalDeviceUserCheckBean) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.bindAutoDispose())
            .subscribe({ errorInfo: ErrorInfo ->
                showLoginResult(ip, port, errorInfo)
            }) { throwable: Throwable ->
                if (!isViewAttached) return@subscribe
                mView.hideLoading()
                mView.showError3(mapErrorInfo(throwable))
            }
    }

    /**
     * Logs in to a device reached by a domain name (the IP-domain access type whose address is no
     * IP): the same userCheck as sendDeviceCommand, through the device's ISAPI client for that
     * address, ending in showLoginResult.
     */
    fun loginDeviceByDomain(address: String, username: String, password: String) {
        if (!isViewAttached) return
        mView.showLoading()
        Observable.fromCallable { ISAPIRetrofitClient.getInstance().getDeviceISAPI(address, username, password) }
            .flatMap { service: ISAPIService -> service.userCheck() }
            .map { reply -> userCheckResult(reply) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.bindAutoDispose())
            .subscribe({ errorInfo: ErrorInfo ->
                showLoginResult(username, password, errorInfo)
            }) { throwable: Throwable ->
                if (!isViewAttached) return@subscribe
                mView.hideLoading()
                mView.showError3(mapErrorInfo(throwable))
            }
    }

    /**
     * OBLATIX V2 login with the device's own account: the userCheck goes through the cloud's EN
     * request for the device's site (domain and token as DeviceServer's time sync builds them). A
     * passed check hands the account to the view's showConfirmPrompt, which caches it and opens the page.
     */
    fun loginOblatixDevice(deviceSerial: String, username: String, password: String) {
        if (!isViewAttached) return
        mView.showLoading()
        Observable.fromCallable {
            val oblatixInfo = RepositoryManager.getInstance().getOblatixInfo(deviceSerial)
            val areaDomain = oblatixInfo?.areaDomain
            val domain = if (TextUtils.isEmpty(areaDomain)) "https://iusopen.ezvizlife.com" else areaDomain!!
            val token = oblatixInfo?.getDecodeAccessToken() ?: ""
            ISAPIRequestFactory.getInstance().getISAPIRequest(
                ISAPIRequestParam_OblatixEN(domain, deviceSerial, token, username, password)
            ).retrofit().create(ISAPIService::class.java)
        }
            .flatMap { service: ISAPIService -> service.userCheck() }
            .map { reply -> userCheckResult(reply) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.bindAutoDispose())
            .subscribe({ errorInfo: ErrorInfo ->
                if (!isViewAttached) return@subscribe
                mView.hideLoading()
                if (errorInfo.errorCodeString == "0") {
                    mView.showConfirmPrompt(username, password)
                } else {
                    mView.showError3(errorInfo)
                }
            }) { throwable: Throwable ->
                if (!isViewAttached) return@subscribe
                mView.hideLoading()
                mView.showError3(mapErrorInfo(throwable))
            }
    }

    /**
     * The OBLATIX V2 account check that runs before the credential prompt for "installer" /
     * "manufacturer" with no cached password (the view answers with setSwitchState, showSuccessTip
     * or showErrorTip). This check fails because its cloud path is in no file: it ends in the view's
     * error step.
     */
    fun checkEnAccount(deviceSerial: String, username: String) {
        if (!isViewAttached) return
        // The cloud path of this account check is in no file.
        mView.showErrorTip(mapErrorInfo(APIException("OSCVG000000", "")).errorMessage)
    }

    /**
     * Stores the OBLATIX V2 device password for the site after the view has cached it locally; the
     * caller uses no answer.
     */
    @Suppress("UNUSED_PARAMETER")
    fun saveDevicePassword(deviceSerial: String, password: String, siteId: String) {
        // The cloud path that stores the device password for the site is in no file, so nothing is sent.
    }

    private fun userCheckResult(bean: LocalDeviceUserCheckBean): ErrorInfo = when {
        bean.isOk -> ErrorInfo("0", "")
        bean.isLock -> ErrorInfo("LAP001003", App.sInstance!!.getString(R.string.kOSCVGErrorLAP001003), true)
        bean.isUnauthorized -> ErrorInfo("", App.sInstance!!.getString(R.string.kOSCVGLanDeviceLoginError), true)
        else -> ErrorMapper.toErrorInfo(APIException(bean.statusValue, ErrorType.ISAPI))
    }

    fun bindDeviceAccount(serial: String, username: String, password: String) {
        if (!isViewAttached) return
        mView.showLoading()
        // An empty serial fails at once with OSCVG000000, without starting any request.
        val request: Observable<Any> = if (TextUtils.isEmpty(serial)) {
            Observable.error(APIException("OSCVG000000", ""))
        } else {
            Observable.just(serial)
                .flatMap(FunctionAdapter(CapturingLambda(username, password, 14), 19) as io.reactivex.functions.Function<String, Observable<Any>>)
                // The reply's code: "0" goes on, any other ends as its APIException (ResultFunction(14) is in no file; the same BaseObjectBean step that LinkRulePresenter's enable request takes).
                .flatMap(StreamingKeyDispatcher(9) as io.reactivex.functions.Function<Any, Observable<Any>>)
        }
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.bindAutoDispose())
            .subscribe({
                if (isViewAttached) {
                    mView.hideLoading()
                    mView.showDialogTip(username, password)
                }
            }, SadpDeviceListener(this))
    }

    fun registerSadpListener() {
        val sadpServer = SadpServer.getInstance()
        val listener = SadpDeviceListener(this)
        // The swap happens under the server's deviceLock, so code holding that lock sees either
        // the old or the new listener. Each call replaces the previous listener.
        synchronized(sadpServer.deviceLock) {
            sadpServer.secondaryDeviceListener = listener
        }
    }

    fun queryDeviceServer(serialNo: Int, deviceSerial: String, username: String, password: String) {
        if (!isViewAttached) return
        mView.showLoading()
        DeviceServer2.checkOTAPLogin(deviceSerial, serialNo, username, password) {
            if (!isViewAttached) return@checkOTAPLogin
            mView.hideLoading()
            // The logged-in step both views take after a device login (stores the password, opens the config page).
            mView.showDialogTip(username, password)
        }
    }

    fun startPolling(serial: String) {
        // Only one countdown is tracked in pollingDisposable, so any earlier countdown and search
        // is torn down before a new one replaces it.
        stopPolling()
        // Kept in a field so the error path can report which serial the search failed for.
        deviceSerial = serial
        // Emits immediately and then once a second; take(31) stops after ticks 0 through 30, so
        // the countdown runs about 30 seconds. doOnSubscribe starts the SADP search before the
        // first tick arrives.
        pollingDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).take(31)
            .map { aLong: Long ->
                // Seconds left: the views' showTaskId shows them (30 takes the wake lock, 0 releases it).
                30 - aLong
            }.doOnSubscribe { disposable: Disposable? ->
                startSadpSearch()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { value: Long ->
                if (!isViewAttached) return@doOnNext
                mView.hideLoading()
                mView.showTaskId(value)
            }.doOnError { tif: Throwable? ->
                if (!isViewAttached) return@doOnError
                mView.hideLoading()
                // The views' end of a failed search (dismissLoading: the retry state / timeout message).
                mView.dismissLoading()
                // On error the countdown is disposed and the SADP search stopped, the same as a
                // manual stop.
                stopPolling()
            }.subscribe()
    }

    private fun startSadpSearch() {
        // SadpServer's start command (queued only when SADP is not started yet).
        SadpServer.getInstance().sendStartCmd()
    }

    fun stopPolling() {
        pollingDisposable?.dispose()

        // The stop request is sent only while SADP reports it is started. It runs on io, and its
        // errors are only printed.
        if (SadpServer.started) {
            SadpServer.getInstance().wrapWithFlag(false)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnNext { }
                .doOnError { obj: Throwable -> obj.printStackTrace() }
                .subscribe()
        }
        // The spinner is cleared on every stop, even when no countdown was running.
        if (isViewAttached) {
            mView.hideLoading()
        }
    }

    private fun handleProxyInfo(proxyInfo: ProxyInfo?) {
        if (!isViewAttached) return
        mView.hideLoading()
        mView.showProxyInfo(proxyInfo)
    }

    private fun handleProxyError(throwable: Throwable) {
        throwable.printStackTrace()
        if (!isViewAttached) return
        mView.hideLoading()
        // A failure shows null proxy info, the same call the view gets for an empty result.
        mView.showProxyInfo(null)
    }

    private fun handleCloudChannelList(channelList: BoxDeviceCloudStorageChannelList?) {
        if (!isViewAttached) return
        mView.hideLoading()
        val attachments = ArrayList<ProxyAttachmentParam>()
        // A null response or null channel list produces an empty list, so the view always receives
        // a list.
        channelList?.channelList?.forEach { channel ->
            attachments.add(
                ProxyAttachmentParam(
                    channel.cloudStorageChannelId,
                    channel.channelId,
                    channel.deviceSerial
                )
            )
        }
        mView.showDeviceList(attachments)
    }

    private fun handleCloudChannelError(throwable: Throwable) {
        throwable.printStackTrace()
        if (!isViewAttached) return
        mView.hideLoading()
        // On error the view gets an empty list instead of an error message.
        mView.showDeviceList(ArrayList<Any>())
    }

    fun handleSadpDevice(deviceModel: SADPDeviceModel?) {
        // There is no attachment check here. The safe call just skips the update when mView is
        // null.
        mView?.showSadpDevice(deviceModel)
    }

    companion object {
        private const val userName = "admin"

        @JvmStatic
        fun convertToRemoteConfigModel(siteDeviceModel: SiteDeviceModel?): RemoteConfigDeviceModel {
            // A null input returns a default model with none of these fields set.
            val model = RemoteConfigDeviceModel()

            siteDeviceModel?.let {
                model.deviceSerial = it.deviceSerial
                model.setDeviceTypeDes(it.deviceType)
                model.deviceVersion = it.deviceVersion
                // Only 1 and 2 are mapped explicitly. Every other value, including unknown ones,
                // becomes P2P.
                model.accessType = when (it.accessType) {
                    1 -> RemoteConfigAccessType.HIK_DDNS
                    2 -> RemoteConfigAccessType.IP_DOMAIN
                    else -> RemoteConfigAccessType.P2P
                }

                model.deviceType = when {
                    // The registry check comes first, so a registered device is VIRTUAL_NVR
                    // whatever its category.
                    DeviceRegistry.containsDevice(it) -> RemoteConfigDeviceType.VIRTUAL_NVR
                    SiteDeviceCategory.IPC == it.deviceCategory -> RemoteConfigDeviceType.IPC
                    SiteDeviceCategory.NVR == it.deviceCategory -> RemoteConfigDeviceType.NVR
                    SiteDeviceCategory.ALARMHOST == it.deviceCategory -> {
                        // Alarm hosts are split by subtype, and anything isAxProOrHybrid rejects
                        // becomes AX_HUB.
                        if (DeviceTypeUtils.isAxProOrHybrid(it.deviceSubType))
                            RemoteConfigDeviceType.AX_PRO
                        else
                            RemoteConfigDeviceType.AX_HUB
                    }
                    SiteDeviceCategory.INTERCOM == it.deviceCategory -> RemoteConfigDeviceType.INTERCOM
                    SiteDeviceCategory.ACCESSCONTROL == it.deviceCategory -> RemoteConfigDeviceType.ACCESS_CONTROL
                    SiteDeviceCategory.DOOR_BELL == it.deviceCategory -> RemoteConfigDeviceType.DOORBELL
                    SiteDeviceCategory.BALLMACHINE == it.deviceCategory -> RemoteConfigDeviceType.SPEED_DOME
                    SiteDeviceCategory.ThermalCamera == it.deviceCategory -> RemoteConfigDeviceType.THERMAL_CAMERA
                    SiteDeviceCategory.StorageBox == it.deviceCategory -> RemoteConfigDeviceType.STORAGE_BOX
                    SiteDeviceCategory.Switch == it.deviceCategory -> RemoteConfigDeviceType.SWITCH
                    else -> RemoteConfigDeviceType.UNKNOWN
                }
            }
            return model
        }
    }
}
