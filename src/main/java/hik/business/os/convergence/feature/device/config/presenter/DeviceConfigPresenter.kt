/*
 * Runs one screen's device-add and network-setup flows. Each flow starts an RxJava chain, usually
 * on the io scheduler and observed on the Android main thread, and hands the result to consumer
 * objects that call back into this presenter or its companion functions, which then drive the
 * attached view through casts to AddDeviceCallback and related interfaces. Fields hold the shared
 * state: currentSerial for the device being handled, disposables for the AP scan, the registration
 * countdown and a pending task, and the radar guard flag. Device discovery goes through
 * SadpServer. startWifiConnectPolling binds the process to Wi-Fi and stopRegister removes that
 * binding, so every new polling run starts by calling stopRegister.
 */
package hik.business.os.convergence.feature.device.config.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.text.TextUtils

import app.callback6.AccountPrefs
import app.login.server.TinkDispatchAdapter
import ezpm.analytics.AddDeviceResultState
import ezpm.apscan.ApScanConsumer
import app.device.setup.ActionHandler
import ezpm.devicesetup.DispatchFunction
import ezpm.devicesetup.DeviceTaskHandler as StopErrorConsumer
import ezpm.callbacks6.SwitchingCallback
import device.mapper.DigitFilter as CountDownMapper
import app.action.ActionHandler as DetectErrorConsumer
import app.device.add.AddDeviceCallback
import ezpm.deviceconfig.AddToHcbConsumer
import ezpm.deviceconfig.ConfigActionConsumer
import ezpm.deviceconfig.ConfigEventConsumer
import ezpm.deviceconfig.ConfigResultConsumer
import ezpm.deviceconfig.ConfigStateConsumer
import ezpm.deviceconfig.DetectInfoConsumer
import ezpm.deviceconfig.DeviceProbeErrorConsumer
import ezpm.deviceconfig.UpgradeInfoConsumer
import ezpm.devicedetail.MiscUtils
import app.device.server.DeviceServer
import ezpm.devicesite.HcbDeviceAdder
import ezpm.devicesite.SiteDeviceRepository
import ezpm.devicesite.SiteDeviceDataSource as SiteDeviceSource
import ezpm.dialog10.DialogBuilder
import ezpm.register2.RegisterCancelListener
import app.callbacks3.DispatchCallback
import ezpm.listener3.SessionListener
import app.log.Logger2
import ezpm.operation.ErrorConsumer
import ezpm.operation.ResultConsumer
import ezpm.dialog3.DialogActionHandler
import ezpm.register2.RegisterDialogListener
import ezpm.registerstart.RegisterStartAction
import ezpm.registertick.RegisterTickConsumer
import io.reactivex.Observable
import app.analytics.EventDatabase as SadpStopConsumer
import ezpm.extdev.MultiCallback as SiteDeviceAddConsumer
import io.reactivex.schedulers.Schedulers
import app.task2.ActivateCallback
import app.task2.TaskDispatcher
import ezpm.tick.TickMapper
import app.ui.BasePresenter2
import app.ui.BaseView2
import callback.registry.DeviceUpgradeServer
import ezpm.util6.CommonUtils2
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.StringUtils
import ezpm.bellenor.BelleNorFunction

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.isapi.APWifiConfigService
import hik.business.os.convergence.app.retrofit.isapi.ISAPIRetrofitClient
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.add.model.AddDevicePreInfo
import hik.business.os.convergence.feature.device.config.model.HCCDeviceType
import hik.business.os.convergence.feature.device.config.ui.register.RegisterEzPlatformFragment
import hik.business.os.convergence.feature.device.config.ui.wired.network.QuasaRiaConfigFragment
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel
import hik.business.os.convergence.model.bean.SiteDeviceListBean
import hik.business.os.convergence.model.bean.hcb.AddDeviceCombineResponse
import hik.business.os.convergence.model.bean.isapi.response.AccessPointListResponse
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.hppfoundation.error.ErrorType
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

import java.util.ArrayList
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import java.util.function.Consumer

/**
 * The view is typed only as BaseView2, but the methods cast mView to AddDeviceCallback,
 * SessionListener or RegisterEzPlatformFragment. The attached view must implement whichever types
 * a flow uses, or the cast throws ClassCastException.
 */
class DeviceConfigPresenter : BasePresenter2<BaseView2>() {

    var configFlag = false

    /**
     * Serial of the device in the current flow. startApConfig, startBelleNor and
     * startWifiConnectPolling set it, and onSerialNumber callbacks report it back. It stays empty
     * until one of them runs.
     */
    var currentSerial = ""

    /**
     * Guards handleDeviceStatus so that a radar device's password lookup starts only once while
     * discovery keeps reporting it. The shown code resets it to false only when the lookup returns
     * an empty password.
     */
    var isRadarHandling = false
    /**
     * Subscription of the 61-tick AP scan started by startApConfig. stopApConfig disposes it but
     * leaves the reference in place, which is harmless because dispose can be called again.
     */
    var apConfigDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * Countdown subscription from startWifiConnectPolling. stopRegister disposes it, and the next
     * polling run replaces it.
     */
    var registerDisposable: io.reactivex.disposables.Disposable? = null
    /**
     * stopRegister disposes this together with registerDisposable. This class never assigns it
     * itself.
     */
    var pendingDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * stopRegister resets this to false every time it runs.
     */
    var isRegistering = false

    // Set by the register page's device-password dialog before registration restarts; nothing reads it.
    var registerRequested = false
    /**
     * Holds the HcbDeviceAdder polling subscription that queryAddDeviceResult starts when the add
     * response carries a task id.
     */
    var queryTaskDisposable: io.reactivex.disposables.Disposable? = null

    var pendingFlag = false

    /**
     * The serial is looked up among the devices SadpServer has already discovered. This method
     * does not start a scan.
     */
    fun checkDeviceHikConnect(serial: String, addDeviceModel: AddDeviceModel) {
        val sadpDevice = SadpServer.getInstance().findDevice(serial)
        if (sadpDevice != null) {
            // A device that supports the service but has it switched off is routed by type. Radar
            // devices continue with their own serial, and other types go to the view's
            // onSadpDeviceFound.
            if (sadpDevice.isSupportHikConnect && !sadpDevice.isHikConnectOpen) {
                if (addDeviceModel.deviceType == HCCDeviceType.RADAR) {
                    (mView as AddDeviceCallback).onSerialNumber(addDeviceModel.serial)
                    return
                }
                (mView as AddDeviceCallback).onSadpDeviceFound(sadpDevice)
                return
            }
            (mView as AddDeviceCallback).onSerialNumber(currentSerial)
            return
        }
        (mView as AddDeviceCallback).onError(ErrorInfo("OSCVG000006"))
        stopSadpDiscovery()
    }

    @SuppressLint("CheckResult")
    fun bindDevice(addDeviceModel: AddDeviceModel) {
        (mView as AddDeviceCallback).showLoading()
        // `as` applies the view's bindAutoDispose converter before subscribing. Kind 0 of
        // ConfigResultConsumer takes the result and kind 0 of ConfigActionConsumer takes the
        // error.
        DeviceServer.getInstance().bindDevice(addDeviceModel)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`((mView as AddDeviceCallback).bindAutoDispose())
            .subscribe(ConfigResultConsumer(this, 0), ConfigActionConsumer(this, 0))
    }

    /**
     * Logs the throwable, turns it into an ErrorInfo for the view and records the code in
     * AddDeviceResultState. APIException keeps its own code and message. Any other throwable goes
     * through ErrorMapper.fromGenericException, and only that branch calls
     * AddDeviceResultState.report() here. The view is updated only when it is still attached, but
     * the state is recorded either way.
     */
    fun handleError(throwable: Throwable) {
        Logger2.error(TAG, throwable)
        val errorInfo = ErrorInfo()
        if (throwable is APIException) {
            errorInfo.errorCodeString = throwable.errorCodeString
            errorInfo.errorMessage = throwable.message
            val errorCode = errorInfo.errorCodeString
            // needNetworkConfig is true when the code contains "20007" anywhere or equals one of
            // the three listed codes exactly. The `!!` requires the exception to carry a code
            // string and throws NullPointerException when it does not.
            AddDeviceResultState.needNetworkConfig = (errorCode!!.contains("20007")) || (
                    errorCode == "EVZ20002") || (errorCode == "EVZ20023") || (errorCode == "EVZ2030")
            AddDeviceResultState.errCode = errorInfo.errorCodeString
            val errorCodeStr = errorInfo.errorCodeString
            // These three codes take their own branch. When the view is attached, the steps in
            // both branches match: hide loading, build the message, rewrite the code, notify the
            // view.
            if (errorCodeStr == "EVZ20013" || errorCodeStr == "LAP20013" || errorCodeStr == "EVZ70031") {
                if (isViewAttached) {
                    val addErrorModel =
                        (mView as AddDeviceCallback).hideLoading()
                    val tips = App.sInstance!!.getString(R.string.kOSCVGReqError_site_device_v1_add)
                    // The message is built while errorCodeString still holds the server's original
                    // code, so the text shows that code. The next line then replaces the code, and
                    // swapping these two lines would put the rewritten code into the text.
                    val errorMessage = MiscUtils.buildErrorMessage(tips, errorInfo.errorCodeString)
                    // The code passed on is the LAP prefix followed by whatever number
                    // StringUtils.getFirstNumber pulls out of the original code. The server's own
                    // prefix is dropped.
                    errorInfo.errorCodeString = ErrorType.LAP.getPrefixName()+StringUtils.getFirstNumber(errorInfo.errorCodeString)
                    errorInfo.errorMessage = errorMessage
                    val onError = (mView as AddDeviceCallback).onError(errorInfo)
                }

            } else if (isViewAttached) {
                val addErrorModelTwo = (mView as AddDeviceCallback).hideLoading()
                val tips = App.sInstance!!.getString(R.string.kOSCVGReqError_site_device_v1_add)
                val errorMessage = MiscUtils.buildErrorMessage(tips, errorInfo.errorCodeString)
                errorInfo.errorCodeString = ErrorType.LAP.getPrefixName()+StringUtils.getFirstNumber(errorInfo.errorCodeString)
                errorInfo.errorMessage = errorMessage
                val onError = (mView as AddDeviceCallback).onError(errorInfo)
            }
        } else {
            // Non-API failures, such as network exceptions, get their code from ErrorMapper
            // instead of the exception.
            val genericErrorInfo = ErrorMapper.fromGenericException(throwable)
            val deviceSerial = AddDeviceResultState.deviceSerial
            AddDeviceResultState.errCode = genericErrorInfo.errorCodeString
            if (isViewAttached) {
                val addErrorModelThree = (mView as AddDeviceCallback).hideLoading()
                val tips = App.sInstance!!.getString(R.string.kOSCVGReqError_site_device_v1_add)
                val errorMessage = MiscUtils.buildErrorMessage(tips, genericErrorInfo.errorCodeString)
                // The same order applies here: message first, with the mapped code, then the code
                // rewritten to the LAP prefix form.
                genericErrorInfo.errorCodeString = ErrorType.LAP.getPrefixName()+StringUtils.getFirstNumber(genericErrorInfo.errorCodeString)
                genericErrorInfo.errorMessage = errorMessage
                val onError = (mView as AddDeviceCallback).onError(genericErrorInfo)
            }
            AddDeviceResultState.report()
        }
    }

    /**
     * Each call creates a new MainScope that this class never cancels. The coroutine therefore
     * runs until the helper's suspend flow returns, even after the view detaches. The empty third
     * argument is passed to the helper as given.
     */
    fun enableRadarHcService(text: String, addDeviceModel: AddDeviceModel) {
        // The cast runs before the launch, so a view that does not implement SessionListener fails
        // at call time rather than inside the coroutine.
        val sessionListener = mView as SessionListener
        val serial = addDeviceModel.serial
        // The helper's suspend flow ends in the view (error, back), so it runs on the main thread.
        kotlinx.coroutines.MainScope().launch {
            DeviceConfigPresenterHelper.radarEnableHcService(serial, text, "", this@DeviceConfigPresenter, sessionListener)
        }
    }

    /**
     * Same shape as enableRadarHcService but calls reOpenRadarHCService. handleDeviceStatus picks
     * between the two.
     */
    fun reopenRadarHcService(text: String, addDeviceModel: AddDeviceModel) {
        val sessionListener = mView as SessionListener
        val serial = addDeviceModel.serial
        kotlinx.coroutines.MainScope().launch {
            DeviceConfigPresenterHelper.reOpenRadarHCService(serial, text, "", this@DeviceConfigPresenter, sessionListener)
        }
    }

    /**
     * Synchronized on the presenter instance. A null or empty serial returns null without querying
     * SadpServer, and anything else returns findDevice's answer, which may also be null.
     */
    @Synchronized
    fun getSadpDevice(serial: String?): SADPDeviceModel? {
        if (!TextUtils.isEmpty(serial)) {
            val sadpDevice = SadpServer.getInstance().findDevice(serial)
            return sadpDevice
        }
        return null
    }

    /**
     * 添加设备
     * @param addDeviceModel
     */
    @SuppressLint("CheckResult")
    fun addDevice(addDeviceModel: AddDeviceModel) {
        // Returns silently when no view is attached, so neither the loading indicator nor any
        // request starts.
        if (!isViewAttached) return
        (mView as AddDeviceCallback).showLoading()
        // The flags are checked in a fixed order. isAddToHcc wins over isForBusiness, and only a
        // model with neither set reaches the site repository below.
        if (addDeviceModel.isAddToHcc) {
            DeviceServer.getInstance().addDeviceToHcc2(addDeviceModel)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .`as`((mView as AddDeviceCallback).bindAutoDispose())
                .subscribe(DeviceProbeErrorConsumer(this, 3), ConfigEventConsumer(this, 0))
            return
        }
        if (addDeviceModel.isForBusiness) {
            // No subscribeOn or observeOn is applied on this path, so threading is whatever
            // addDeviceToHcb sets up. Both consumers receive the model and kind 2.
            HcbDeviceAdder.addDeviceToHcb(addDeviceModel)
                .`as`((mView as AddDeviceCallback).bindAutoDispose())
                .subscribe(
                    AddToHcbConsumer(this, addDeviceModel, 2),
                    DeviceProbeErrorConsumer(this, addDeviceModel, 2)
                )
            return
        }
        // Site path: the repository is read as the SiteDeviceSource interface, then cast back to
        // SiteDeviceRepository to call addDevice with serial, verify code and store id. This chain
        // does not use bindAutoDispose, and its subscription is not kept.
        val siteDeviceSource: SiteDeviceSource = SiteDeviceRepository.getInstance()
        val serial = addDeviceModel.serial
        val verifyCode = addDeviceModel.verifyCode
        val storeId = addDeviceModel.storeId
        (siteDeviceSource as SiteDeviceRepository)
            .addDevice(serial, verifyCode, storeId)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                SiteDeviceAddConsumer(this, addDeviceModel, false),
                ErrorConsumer(28, this, false, addDeviceModel)
            )
    }

    @SuppressLint("CheckResult")
    fun queryIsapiDevice(deviceViewModelTemp: DetectInfosViewModel) {
        if (!isViewAttached) return
        (mView as AddDeviceCallback).showLoading()
        // A supportIsapi value of exactly 6 takes the serial-detection request and its
        // UpgradeInfoConsumer. Every other value takes the firmware-info request below.
        if (deviceViewModelTemp.supportIsapi == 6) {
            (DeviceUpgradeServer.getInstance() as DeviceUpgradeServer).detectFirmwareSerial(deviceViewModelTemp)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    UpgradeInfoConsumer(this, deviceViewModelTemp),
                    ActivateCallback(2, this, false, deviceViewModelTemp)
                )
            return
        }
        // detectFirmwareInfo returns a raw Observable, on which `as` would lose its result type.
        ((DeviceUpgradeServer.getInstance() as DeviceUpgradeServer).detectFirmwareInfo(deviceViewModelTemp) as Observable<Any?>)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`((mView as AddDeviceCallback).bindAutoDispose())
            .subscribe(
                DetectInfoConsumer(this, deviceViewModelTemp),
                DetectErrorConsumer(7, this, deviceViewModelTemp)
            )
    }

    @SuppressLint("CheckResult")
    fun setApWifi(port: Int, ip: String?, verify: String?, ssid: String?, pwd: String?) {
        Logger2.debug(TAG, "setAPWifi run start")
        val service: APWifiConfigService =
            ISAPIRetrofitClient.getInstance().getAPWifiConfigApi(ip!!, port, "", "")

        // The chain first reads the AP security info. ActionHandler then uses verify, ssid and pwd
        // with the same service for the next request, and DispatchCallback wraps
        // DispatchFunction(0) as the last step. The casts to Function<Any?,
        // ObservableSource<Any?>> only make the erased generic types fit flatMap.
        val getApSecurityInfo = service.apSecurity
            .flatMap(
                ActionHandler(verify, ssid, pwd, service) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>
            )
        val stateMapper = DispatchFunction(0)
        val apWifiResult = getApSecurityInfo.flatMap(DispatchCallback(stateMapper, 20) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>)
        // Success goes to ConfigStateConsumer kind 0 and errors to ConfigResultConsumer kind 1.
        // The subscription is neither stored nor bound to the view, so stopApConfig and
        // stopRegister cannot cancel it.
        apWifiResult
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(ConfigStateConsumer(this, 0), ConfigResultConsumer(this, 1))
    }

    @SuppressLint("CheckResult")
    fun setAccessControlApWifi(ssid: String?, pwd: String?, password: String?, seriaStr: String?) {
        Logger2.debug(TAG, "setAccessControlAPWifi run start")
        // This client targets one fixed device address and port with a fixed user name. Only the
        // password comes from the caller, and it is the model's deviceLoginPwd when called from
        // configureDevice.
        val service: APWifiConfigService =
            ISAPIRetrofitClient.getInstance().getAccessAPWifiConfigApi(
                "192.168.8.1",
                80,
                "admin",
                password
            )
        // An empty AccessPointListResponse seeds the chain, so the first real request is made by
        // SwitchingCallback on the io scheduler and not by this line.
        val single_temp = Observable.just(AccessPointListResponse())
        val switchingCallback = SwitchingCallback(
            ssid,
            17,
            pwd,
            service
        )
        val flatMapTemp = single_temp.flatMap(
            DispatchCallback(
                switchingCallback, 18
            ) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>
        ).flatMap(
            TinkDispatchAdapter(12) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any?>>
        )
        // ResultConsumer receives the serial and password so the success step can carry on with
        // the same device. Errors go to ConfigActionConsumer kind 1.
        flatMapTemp.subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                ResultConsumer(this, seriaStr, password, false, 26),
                ConfigActionConsumer(this, 1)
            )
    }

    fun startApConfig(addDeviceModel: AddDeviceModel, ssid: String?, pwd: String?) {
        val verifyCode = addDeviceModel.verifyCode
        val serial = addDeviceModel.serial
        // set once the device has been found during the scan
        val found = BooleanArray(1)
        // Disposes any previous scan first, so two scans never tick into the view together.
        stopApConfig()
        if (isViewAttached) {
            (mView as AddDeviceCallback).showLoading()
        }
        currentSerial = serial
        // interval(0, 1s).take(61) emits 0 through 60: the first tick immediately and the last
        // about 60 seconds later. ConfigActionConsumer kind 2 runs once at subscription, before
        // the first tick arrives.
        apConfigDisposable = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .take(61)
            .map(TickMapper(17))
            .doOnSubscribe(ConfigActionConsumer(this, 2))
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                ApScanConsumer(this, serial, found, verifyCode, ssid, pwd, addDeviceModel),
                ConfigResultConsumer(this, 2)
            )
    }

    fun configureDevice(device: SADPDeviceModel, addDeviceModel: AddDeviceModel, ssid: String?, pwd: String?) {
        // Shows loading here, because neither setter below does so itself. A detached view returns
        // before either request starts.
        if (!isViewAttached) return
        (mView as AddDeviceCallback).showLoading()
        val verifyCode = addDeviceModel.verifyCode
        // Access-control models ignore the SADP device's address and go to the fixed-address
        // client, passing the model's login password and serial.
        if (addDeviceModel.isAccessApConfig) {
            setAccessControlApWifi(ssid, pwd, addDeviceModel.deviceLoginPwd, addDeviceModel.serial)
            return
        }
        val deviceIp = device.iPV4Address
        // Other models are configured over the discovered device's HTTP port and IPv4 address,
        // with the model's verify code.
        setApWifi(device.httpPort, deviceIp, verifyCode, ssid, pwd)
    }

    @SuppressLint("CheckResult")
    fun startBelleNor(addDeviceModel: AddDeviceModel, first: String?, second: String?, third: String?) {
        val serial = addDeviceModel.serial
        if (isViewAttached) {
            (mView as AddDeviceCallback).showLoading()
        }
        // currentSerial is set before the chain starts, so consumers that read it during the flow
        // see this device.
        currentSerial = serial
        // The value 1 only seeds the chain, so BelleNorFunction runs on the background
        // scheduler.
        Observable.just(Integer.valueOf(1))
            .flatMap(BelleNorFunction(12, this, addDeviceModel, first, second, third, false))
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(ConfigEventConsumer(this, 1), ConfigStateConsumer(this, 1))
    }

    fun startWifiConnectPolling(serial: String, addDeviceModel: AddDeviceModel?, timeout: Int) {
        // This disposes any earlier countdown and pending task, so only one registration runs at a
        // time. It also removes the process binding, so it runs before the Wi-Fi binding below.
        stopRegister()
        // Set only when the model says shouldInTipsLAN(). A null model keeps it false.
        val context = App.sInstance
        var inTipsLan = false
        // route the app's traffic over the Wi-Fi network so the device can be reached
        try {
            val connectivityManager = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val allNetworks: Array<Network> = connectivityManager.allNetworks
            var bound = false
            // Every Wi-Fi network in allNetworks is bound in turn. Each bindProcessToNetwork call
            // replaces the previous binding, so the last Wi-Fi network in the array is the one
            // that stays bound.
            for (network in allNetworks) {
                val networkInfo: NetworkInfo? = connectivityManager.getNetworkInfo(network)
                if (networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                    connectivityManager.bindProcessToNetwork(network)
                    bound = true
                }
            }
            Logger2.debug("WifiConnectManager", "the result of binding app net traffic to wifi is: " + bound)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (addDeviceModel != null && addDeviceModel.shouldInTipsLAN()) {
            inTipsLan = true
        }
        currentSerial = serial
        // take(timeout + 1) gives timeout + 1 emissions, one per second; for example, a timeout of
        // 60 yields ticks 0 to 60. A timeout of -1 completes at once, and anything lower makes
        // take throw IllegalArgumentException. No subscribeOn is set, so interval ticks on
        // RxJava's computation scheduler.
        val ticks = Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .take((timeout + 1).toLong())
            .map(CountDownMapper(timeout, 5))
        // RegisterStartAction runs once when the countdown is subscribed, with the presenter,
        // model and LAN flag it needs to start registration.
        val startAction = RegisterStartAction()
        startAction.presenter = this
        startAction.addDeviceModel = addDeviceModel
        startAction.inTipsLan = inTipsLan
        // The disposable is kept so that stopRegister, whether called directly, from the next
        // polling run or from handleDeviceStatus, can end this countdown.
        registerDisposable = ticks.doOnSubscribe(startAction)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                RegisterTickConsumer(this, inTipsLan, serial, addDeviceModel),
                ConfigEventConsumer(this, 2)
            )
    }

    /**
     * Can be called repeatedly and with nothing running: null disposables are skipped, and dispose
     * on an already disposed subscription does nothing.
     */
    fun stopRegister() {
        Logger2.debug(TAG, "register stop!")
        if (registerDisposable != null) {
            registerDisposable!!.dispose()
        }
        if (pendingDisposable != null) {
            pendingDisposable!!.dispose()
        }
        isRegistering = false

        val context = App.sInstance
        try {
            val connectivityManager = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Binding to null returns the process to the system's default network, undoing the
            // Wi-Fi binding made in startWifiConnectPolling.
            connectivityManager.bindProcessToNetwork(null)

            Logger2.debug("WifiConnectManager", "binding app net traffic to null (recovery normal)")
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }
    /**
     * Only the AP scan ends here. The SADP discovery keeps running until stopSadpDiscovery is
     * called.
     */
    fun stopApConfig() {
        Logger2.debug(TAG, "ap config stop!")
        if (apConfigDisposable != null) {
            apConfigDisposable!!.dispose()
        }
    }

    /**
     * DeviceConfigActivity's case 6 (AX_ECO in ezpm.deviceconfig.DeviceTypeSwitchMap): the device is
     * added to its site as the AX ECO add does (HppDeviceAccessBizServiceImpl), and the user token of
     * the answer goes to the view (onTokenInfo opens the AP connect page).
     */
    @SuppressLint("CheckResult")
    fun loadDeviceInfo(addDeviceModel: AddDeviceModel?) {
        // addDeviceModel must be non-null despite its nullable type, because the `!!` below throws
        // otherwise. Errors go through handleError, which builds the same localized add-failure
        // message.
        if (!isViewAttached) return
        (mView as AddDeviceCallback).showLoading()
        (DeviceServer.getInstance().addDeviceToSystem(addDeviceModel!!, AddDevicePreInfo(true)) as Observable<Any?>)
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`((mView as AddDeviceCallback).bindAutoDispose())
            .subscribe({ preInfo ->
                (mView as AddDeviceCallback).hideLoading()
                (mView as AddDeviceCallback).onTokenInfo((preInfo as AddDevicePreInfo).userTokenInfo)
            }, { handleError(it) })
    }

    companion object {
        private const val TAG = "DeviceConfigPresenter"

        /** The presenter's view, for the R8 consumers outside this package (RegisterTickConsumer). */
        @JvmStatic
        fun viewOf(presenter: DeviceConfigPresenter): BaseView2? = presenter.mView

        @JvmStatic
        @SuppressLint("CheckResult")
        fun stopSadpDiscovery() {
            val sadpServer = SadpServer.getInstance()
            if (SadpServer.started) {
                SadpServer.getInstance().wrapWithFlag(false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(SadpStopConsumer(17), StopErrorConsumer(17))
            }
        }

        @JvmStatic
        fun notifyDeviceAdded(
            presenter: DeviceConfigPresenter,
            combineResponse: AddDeviceCombineResponse,
            addDeviceModel: AddDeviceModel,
            addDeviceCombineResponse: AddDeviceCombineResponse
        ) {
            // Does nothing on a detached view, including the report, so that branch records no
            // result.
            if (!presenter.isViewAttached) return
            val deviceCategory = combineResponse.device.siteDeviceCategory
            val deviceSerial = combineResponse.device.deviceSerial
            val serial = combineResponse.device.deviceSerial
            (presenter.mView as AddDeviceCallback).hideLoading()
            // The view receives a single-item list built from addDeviceCombineResponse. deviceName
            // is filled with the serial, and a null deviceCategory becomes service type 0.
            val list: ArrayList<SiteDeviceListBean.ListBean> = ArrayList()
            val bean = SiteDeviceListBean.ListBean()
            bean.deviceSerial = addDeviceCombineResponse.device.deviceSerial
            bean.deviceCategory = addDeviceCombineResponse.device.siteDeviceCategory
            bean.deviceName = addDeviceCombineResponse.device.deviceSerial
            bean.id = addDeviceCombineResponse.device.id
            bean.areaId = addDeviceCombineResponse.device.areaId
            bean.errorCode = addDeviceCombineResponse.device.errorCode
            bean.hcbServiceDeviceType = addDeviceCombineResponse.device.deviceCategory?.toInt() ?: 0
            list.add(bean)
            (presenter.mView as AddDeviceCallback).onListReceived(addDeviceModel.storeId, list)
            // The result is reported only after the view has been handed the list.
            AddDeviceResultState.report()
        }

        /**
         * DeviceProbeErrorConsumer kind 3: the HCC add went through (addDeviceToHcc2 emits only a
         * succeeded add). Ends as the device-access flow's HCC success does
         * (AddDevicePresenter2.onAddSuccess): the result is reported, the loading hidden and the
         * add flow ends.
         */
        @JvmStatic
        fun onHccDeviceAdded(presenter: DeviceConfigPresenter) {
            // The report comes before the attach check, so the result is recorded even when the
            // view has already gone.
            AddDeviceResultState.report()
            if (!presenter.isViewAttached) return
            (presenter.mView as AddDeviceCallback).hideLoading()
            (presenter.mView as AddDeviceCallback).onFinished()
        }

        @JvmStatic
        fun onAddDeviceError(presenter: DeviceConfigPresenter) {
            (presenter.mView as AddDeviceCallback).hideLoading()
            (presenter.mView as AddDeviceCallback).onFinished()
        }

        /**
         * 查询添加设备结果
         * @param addDeviceModel
         * @param combineResponse
         */
        @JvmStatic
        fun queryAddDeviceResult(
            presenter: DeviceConfigPresenter,
            addDeviceModel: AddDeviceModel,
            combineResponse: AddDeviceCombineResponse
        ) {
            combineResponse.isSupportCloudStorage
            Logger2.debug(
                TAG,
                "queryAddDeviceToHCB:taskid " + combineResponse.taskId
            )
            // An empty task id means the add is already done, so the list is built at once. A
            // non-empty id starts polling, and SwitchingCallback kind 14 handles its outcome.
            val taskId = combineResponse.taskId
            if (taskId.isEmpty()) {
                val deviceCategory = combineResponse.device.siteDeviceCategory
                val deviceSerial = combineResponse.device.deviceSerial
                val serial = combineResponse.device.deviceSerial
                (presenter.mView as AddDeviceCallback).hideLoading()
                // Builds the same one-item list as notifyDeviceAdded, but this path does not call
                // AddDeviceResultState.report().
                val list: ArrayList<SiteDeviceListBean.ListBean> = ArrayList()
                val bean = SiteDeviceListBean.ListBean()
                bean.deviceSerial = combineResponse.device.deviceSerial
                bean.deviceCategory = combineResponse.device.siteDeviceCategory
                bean.deviceName = combineResponse.device.deviceSerial
                bean.id = combineResponse.device.id
                bean.areaId = combineResponse.device.areaId
                bean.errorCode = combineResponse.device.errorCode
                bean.hcbServiceDeviceType =
                    combineResponse.device.deviceCategory?.toInt() ?: 0

                list.add(bean)
                (presenter.mView as AddDeviceCallback).onListReceived(addDeviceModel.storeId, list)
            } else {
                // The disposable is kept on the presenter so the polling task can be referenced
                // after this static call returns.
                presenter.queryTaskDisposable = HcbDeviceAdder.pollAddDeviceTask(
                    addDeviceModel,
                    taskId,
                    SwitchingCallback(
                        presenter,
                        14,
                        combineResponse,
                        addDeviceModel
                    )
                )
            }
            Logger2.debug(TAG, "addDeviceCombineResponse:taskid " + combineResponse.taskId)
        }

        @JvmStatic
        @SuppressLint("CheckResult")
        fun subscribeAddDevice(
            presenter: DeviceConfigPresenter,
            combineResponse: AddDeviceCombineResponse,
            addDeviceModel: AddDeviceModel,
            addDeviceCombineResponseSingle: Observable<Any?>
        ) {
            // No schedulers are applied here, so the caller's observable decides threading.
            // TaskDispatcher kind 3 takes the result and DeviceProbeErrorConsumer kind 1 the
            // error.
            addDeviceCombineResponseSingle
                .`as`((presenter.mView as AddDeviceCallback).bindAutoDispose())
                .subscribe(
                    TaskDispatcher(
                        presenter,
                        3,
                        combineResponse,
                        addDeviceModel
                    ) as io.reactivex.functions.Consumer<Any?>,
                    DeviceProbeErrorConsumer(presenter, addDeviceModel, 1)
                )
        }


        @JvmStatic
        fun handleApDevice(
            presenter: DeviceConfigPresenter,
            device: SADPDeviceModel,
            verify: String?,
            ssid: String?,
            pwd: String?,
            accessControl: Boolean,
            password: String?
        ) {
            // With no view there is nobody to show results, so both the AP scan and the discovery
            // are stopped.
            if (!presenter.isViewAttached) {
                presenter.stopApConfig()
                stopSadpDiscovery()
                return
            }
            if (device.isActivated) {
                // Activated devices whose serial starts with "CS" end both scans and report
                // currentSerial instead of configuring Wi-Fi.
                if (device.serialNo!!.startsWith("CS")) {
                    presenter.stopApConfig()
                    stopSadpDiscovery()
                    (presenter.mView as AddDeviceCallback).hideLoading()
                    (presenter.mView as AddDeviceCallback).onSerialNumber(
                        presenter.currentSerial
                    )
                    return
                }
                // This branch stops only the AP scan and leaves discovery running, so the view can
                // keep working with the found device after onSadpDeviceFound.
                if (device.isSupportHikConnect && !device.isHikConnectOpen) {
                    presenter.stopApConfig()
                    (presenter.mView as AddDeviceCallback).hideLoading()
                    (presenter.mView as AddDeviceCallback).onSadpDeviceFound(device)
                    return
                }
                // Every other activated device ends both scans before the Wi-Fi settings are sent.
                // accessControl picks the fixed-address path; otherwise the discovered port and
                // address are used.
                stopSadpDiscovery()
                presenter.stopApConfig()
                Logger2.debug(TAG, "ap config startActivityForResult config!")
                if (accessControl) {
                    presenter.setAccessControlApWifi(
                        ssid,
                        pwd,
                        password,
                        presenter.currentSerial
                    )
                    return
                }
                presenter.setApWifi(
                    device.httpPort,
                    device.iPV4Address,
                    verify,
                    ssid,
                    pwd
                )
                return
            }
            // A device that is not activated always ends the AP scan. "CS" serials report
            // currentSerial, and the rest are passed to onSadpDeviceUpdated.
            presenter.stopApConfig()
            if (device.serialNo!!.startsWith("CS")) {
                (presenter.mView as AddDeviceCallback).hideLoading()
                (presenter.mView as AddDeviceCallback).onSerialNumber(
                    presenter.currentSerial
                )
                return
            }
            (presenter.mView as AddDeviceCallback).hideLoading()
            (presenter.mView as AddDeviceCallback).onSadpDeviceUpdated(device)
        }

        @JvmStatic
        fun handleDeviceStatus(
            presenter: DeviceConfigPresenter,
            device: SADPDeviceModel,
            addDeviceModel: AddDeviceModel?,
            inListLan: Int
        ) {
            // A detached view stops registration, which also removes the Wi-Fi process binding.
            if (!presenter.isViewAttached) {
                presenter.stopRegister()
                return
            }
            Logger2.debug(TAG, "设备激活状态 " + device.isActivated)
            Logger2.debug(TAG, "isSupportHikConnect " + device.isSupportHikConnect)
            Logger2.debug(TAG, "isHikConnectOpen  " + device.isHikConnectOpen)
            Logger2.debug(TAG, "device  " + device.toString())
            // Only activated devices whose serial does not start with "CS" enter the radar and
            // service checks. addDeviceModel must be non-null there, because both branches apply
            // `!!` to it.
            if (device.isActivated) {
                if (!device.serialNo!!.startsWith("CS")) {
                    if (device.isSupportHikConnect && !device.isHikConnectOpen) {
                        val hccDeviceType = addDeviceModel!!.deviceType

                        // The first radar report sets the guard and starts a password lookup.
                        // Later reports skip this block while the guard is set and fall through to
                        // the wired-network check.
                        if (hccDeviceType == HCCDeviceType.RADAR && !presenter.isRadarHandling) {
                            presenter.isRadarHandling = true
                            // The lookup key for AccountPrefs is derived from the serial by
                            // DeviceTypeUtils.extractTrailingCode. observeEvent delivers a params
                            // map, and its "password" entry, or an empty string, becomes the admin
                            // password.
                            val encryptPwd = DeviceTypeUtils.extractTrailingCode(addDeviceModel.serial)
                            val accountPrefs = AccountPrefs.getInstance()
                            accountPrefs.observeEvent(encryptPwd, Consumer { params ->
                                var oldfrom = ""
                                if (!TextUtils.isEmpty("")) {
                                    oldfrom = ""
                                } else {
                                    oldfrom = params.getOrDefault("password", "") as String
                                }
                                val admin = oldfrom
                                // Without a stored password, registration stops and the guard is
                                // cleared so a later report can retry. The password dialog appears
                                // only if the view is a SessionListener, which is then treated as
                                // RegisterEzPlatformFragment.
                                if (TextUtils.isEmpty(admin)) {
                                    presenter.stopRegister()
                                    presenter.isRadarHandling = false
                                    if (presenter.isViewAttached) {
                                        val view = presenter.mView
                                        if (view is SessionListener) {
                                            val modifyRegisterFragment = view as RegisterEzPlatformFragment
                                            modifyRegisterFragment.showPasswordDialog(inListLan)
                                        }
                                    }
                                } else {
                                    // isInit is fixed false in this branch, so a stored password
                                    // always goes to enableRadarHcService, because the service is
                                    // still off.
                                    val isInit = false
                                    if (isInit) {
                                        presenter.reopenRadarHcService(admin, addDeviceModel)
                                    } else {
                                        presenter.enableRadarHcService(admin, addDeviceModel)
                                    }
                                }
                            })
                            return
                        }
                        // Non-radar devices with the service off stop registration and hand the
                        // device to the view.
                        if (addDeviceModel.deviceType != HCCDeviceType.RADAR) {

                            presenter.stopRegister()
                            Logger2.debug(TAG, "如果是雷达设备,开启云服务放在后台去")
                            (presenter.mView as AddDeviceCallback).onSadpDeviceFound(device)
                            return
                        }
                    } else if (addDeviceModel!!.deviceType == HCCDeviceType.RADAR && !presenter.isRadarHandling) {
                        presenter.isRadarHandling = true
                        Logger2.debug(
                            TAG,
                            "雷达设备已开启云服务的查看是否强制指定3.0版本,强制3.0需要先获取云服务xml报文然后修改,在重新发回去"
                        )
                        val encryptPwd = DeviceTypeUtils.extractTrailingCode(addDeviceModel.serial)
                        val accountPrefs = AccountPrefs.getInstance()
                        accountPrefs.observeEvent(encryptPwd, Consumer { params ->
                            var oldfrom = ""
                            if (!TextUtils.isEmpty("")) {
                                oldfrom = ""
                            } else {
                                oldfrom = params.getOrDefault("password", "") as String
                            }
                            val admin = oldfrom
                            if (TextUtils.isEmpty(admin)) {
                                presenter.stopRegister()
                                presenter.isRadarHandling = false
                                if (presenter.isViewAttached) {
                                    val view = presenter.mView
                                    if (view is SessionListener) {
                                        val modifyRegisterFragment = view as RegisterEzPlatformFragment
                                        modifyRegisterFragment.showPasswordDialog(inListLan)
                                    }
                                }
                            } else {
                                // isInit is fixed true here, so a stored password always goes to
                                // reopenRadarHcService.
                                val isInit = true
                                if (isInit) {
                                    presenter.reopenRadarHcService(admin, addDeviceModel)
                                } else {
                                    presenter.enableRadarHcService(admin, addDeviceModel)
                                }
                            }
                        })
                    }
                }
                // The wired check runs only for wired models, when no IP-change dialog is already
                // marked as searching, and while the phone is on Wi-Fi.
                if (addDeviceModel != null && addDeviceModel.isWiredDevice
                    && !QuasaRiaConfigFragment.isDeviceSearching
                    && CommonUtils2.isWifiConnected(App.sInstance)
                ) {
                    val deviceIp = device.iPV4Address
                    val wifiIp = CommonUtils2.getWifiIpAddress()
                    val deviceMask = device.iPV4SubnetMask
                    // 1 when the device and the phone's Wi-Fi are in the same subnet
                    val isSameSubnet: Int =
                        if (CommonUtils2.isValidIpAddress(deviceIp) && CommonUtils2.isValidIpAddress(
                                wifiIp
                            ) && CommonUtils2.isValidIpAddress(deviceMask)
                        ) {
                            val deviceMaskInt = CommonUtils2.ipToInt(deviceMask!!)
                            val deviceIpInt = CommonUtils2.ipToInt(deviceIp!!)
                            val wifiIpInt = CommonUtils2.ipToInt(wifiIp)
                            if ((deviceIpInt and deviceMaskInt) == (wifiIpInt and deviceMaskInt)) {
                                1
                            } else {
                                0
                            }
                        } else {
                            0
                        }
                    val deviceIpTemp = device.iPV4Address
                    // One fixed device address is also treated as needing a change, even when it
                    // shares the phone's subnet.
                    val isAbnormalIp = "192.168.1.24" == deviceIpTemp
                    if ((isSameSubnet == 0 || isAbnormalIp)
                        && presenter.isViewAttached && presenter.mView is SessionListener && CommonUtils2.isWifiConnected(
                            App.sInstance
                        )
                    ) {
                        // Registration stops before the IP-change dialog appears, so the countdown
                        // does not keep running behind it.
                        presenter.stopRegister()
                        val modifyRegisterFragment =
                            presenter.mView as RegisterEzPlatformFragment
                        val builder = DialogBuilder()
                        builder.mode = 2
                        builder.hint = modifyRegisterFragment.getString(R.string.kOSCVGModifyIp)
                        builder.title =
                            modifyRegisterFragment.getString(R.string.kOSCVGModifyIpDetail)
                        builder.button =
                            modifyRegisterFragment.getString(R.string.kOSCVGGotoModify)
                        builder.positiveListener =
                            DialogActionHandler(
                                modifyRegisterFragment,
                                device,
                                inListLan,
                                1
                            )
                        builder.cancelListener = RegisterCancelListener(
                            modifyRegisterFragment,
                            addDeviceModel,
                            inListLan
                        )
                        builder.cancelable = true
                        builder.showPositive = false
                        builder.negativeListener = RegisterDialogListener(
                            modifyRegisterFragment,
                            addDeviceModel,
                            inListLan
                        )
                        val motifyPositiveDialog = builder.buildPrompt()
                        motifyPositiveDialog.show(
                            modifyRegisterFragment.requireActivity().supportFragmentManager, ""
                        )
                        FlurryReporter.logEventKey(FlurryAnalysisEnum.DEVICE_CONNECT_MOTIFY_IP)
                        // The flag is set after the dialog is shown, so later status reports skip
                        // this check and do not raise a second dialog. This class never clears the
                        // flag.
                        QuasaRiaConfigFragment.isDeviceSearching = true
                        return
                    }
                }
            } else if (!device.serialNo!!.startsWith("CS")) {
                presenter.stopRegister()
                (presenter.mView as AddDeviceCallback).onSadpDeviceUpdated(device)
            }
        }
    }

}
