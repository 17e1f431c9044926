/*
 * Runs the result side of adding a device, with the presenter bound to an AddDeviceView. It starts
 * work on the IO scheduler and handles the result on the main thread. That work covers firmware
 * detection, IP/domain adds, address and login checks, permission renewal and rent checks. Most
 * subscriptions end with the view's lifecycle through bindAutoDispose. Outcomes flow into two
 * sinks: notifyAddDeviceResult feeds the AddDeviceState in addCallbacks, and
 * searchDeviceInfoFromPlatform feeds the CallbackDispatcher in searchCallbacks. Each sink turns
 * error codes into a numeric status code and a flag for showing registration-status tips.
 * Companion functions are the subscription targets; several take the presenter from
 * HPPDeviceAccessAddService. The code writes shared singletons such as DeviceAccessManager,
 * AddDeviceDataInstance and AddDeviceResultState.
 */
package ezpm.deviceaccess.presenter

import android.app.Activity
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.webview2.AddDeviceResultHandler
import app.webview2.AddDeviceState
import app.webview2.DeviceAccessManager
import ezpm.device2.AddDeviceView
import ezpm.analytics.AddDeviceErrorTracker
import ezpm.analytics.AddDeviceResultState
import ezpm.adddevice.AddDeviceNavigator
import ezpm.adddevice.AddDeviceStore
import app.torvarex.AppHelper
import app.ui.BasePresenter2
import app.ui.BaseView2
import app.ui.DialogHelper
import ezpm.devicedetail.MiscUtils
import dialog.manager.DialogTaskManager
import ezpm.util4.AppHelpers as ErrorCodeUtils
import app.log.Logger2
import app.log.StringFormatter
import app.navigation.EntryProvider
import io.reactivex.Observable
import app.callback.CallbackDispatcher
import app.device.server.DeviceServer
import ezpm.devicesite.HcbDeviceAdder
import ezpm.devicesite.SiteDeviceRepository
import callback.registry.DeviceUpgradeServer
import ezpm.util6.CommonUtils2
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.GsonUtils
import ezpm.util6.StringUtils
import ezpm.util6.createPromptDialog
import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.AddDeviceErrorAnalysis
import hik.business.os.convergence.component.flurry.AddDeviceResultAnalysis
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter as FlurryEvents
import hik.business.os.convergence.feature.device.add.deviceaccess.HPPDeviceAccessAddService
import hik.business.os.convergence.feature.device.add.model.APConfigDeviceEnum
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel
import hik.business.os.convergence.feature.device.add.model.AddDevicePreInfo
import hik.business.os.convergence.feature.device.add.model.AxEcoConfigType
import hik.business.os.convergence.feature.device.add.model.IPDomainDeviceModel
import hik.business.os.convergence.feature.device.add.model.RenewalSiteManagerModel
import hik.business.os.convergence.feature.device.batchconfig.model.HCNetSDKServer
import hik.business.os.convergence.feature.device.batchconfig.model.LocalDevice
import hik.business.os.convergence.feature.device.config.model.HCCDeviceType
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.manager.dialogtask.entity.DialogTaskCondition
import hik.business.os.convergence.model.bean.AddDeviceSuccessResponse
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.DeviceSerialsParam
import hik.business.os.convergence.model.bean.SiteDeviceListBean
import hik.business.os.convergence.model.bean.TenantInfo
import hik.business.os.convergence.model.bean.hcb.AddDeviceCombineResponse
import hik.business.os.convergence.model.bean.param.AddIPDomainDeviceListParam
import hik.business.os.convergence.model.bean.param.AddIPDomainDeviceParam
import hik.business.os.convergence.model.bean.param.RequestSiteDeviceListParam
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.entry.device.search.SearchDeviceInfo
import hik.common.os.devicecompatibilitylist.manager.DeviceRuleUtils
import hik.common.os.devicecompatibilitylist.model.DeviceSubType
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.hppfoundation.error.ErrorType
import hik.pm.business.sadp.sdk.SadpServer
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.EnumMap
import java.util.HashMap
import kotlin.jvm.internal.Ref
import org.json.JSONException
import org.json.JSONObject

class AddDevicePresenter2 : BasePresenter2<BaseView2>() {

    /**
     * Holds the subscription returned by HcbDeviceAdder.pollAddDeviceTask. Only onCombineResponse
     * assigns it, and only when the combine response carries a non-empty task id.
     */
    @JvmField
    var requestDisposable: io.reactivex.disposables.Disposable? = null

    /**
     * Sink for the final add result. notifyAddDeviceResult reads its onBack, onConfirm, onDismiss,
     * model, editMode and title, and does nothing at all when this is null.
     */
    @JvmField
    var addCallbacks: AddDeviceState? = null

    /**
     * Its target must be the access id String, second a Ref.ObjectRef whose element is the
     * activity, and third the callback taking (SearchDeviceInfo, status code, message, show-tips
     * flag). handleAddError checks whether this is null to choose between starting network
     * configuration and reporting through addCallbacks.
     */
    @JvmField
    var searchCallbacks: CallbackDispatcher? = null


    /**
     * Reports a search outcome to searchCallbacks as a status code plus a tips flag. With no
     * error, the code is 1001 and tips are shown. Example: the error "EVZ20002" on a model that
     * does not need device config, assuming isRetryableError rejects it, is a verification error.
     * That gives 1002, and tips stay on because the code does not contain "20020". A model flagged
     * isNeedToDeviceConfig keeps 1002 whatever the error, unless the OSCVG000032 rule below
     * overrides it.
     */
    fun searchDeviceInfoFromPlatform(
        deviceInfo: AddDeviceModel?,
        errorInfo: ErrorInfo?,
        interruptFlow: Boolean
    ) {
        // When errorInfo is non-null this refers to the same object, so setting its code below
        // also changes the caller's ErrorInfo.
        var resultErrorInfo = errorInfo
        val callbacks = searchCallbacks ?: return
        // These casts throw ClassCastException if the dispatcher was filled with other types.
        val deviceAccessId = callbacks.target as String
        val activityRef = callbacks.second as Ref.ObjectRef<*>
        val searchDeviceInfoCB =
            callbacks.third as (SearchDeviceInfo, Int, String?, Boolean) -> Unit
        Logger2.d(
            "DeviceAccessModule",
            "$deviceAccessId searchCallback interruptFlow=$interruptFlow error=${errorInfo?.errorCodeString}"
        )
        // Logs the frame two levels up the current stack; getOrNull gives null instead of throwing
        // when the stack is shorter.
        Logger2.d(
            "DeviceAccessModule",
            "$deviceAccessId searchCallback caller=${Thread.currentThread().stackTrace.getOrNull(2)}"
        )


        // Runs before the interrupt check, so the model, verify code and tap are stored on both
        // paths. A null verify code or tap is stored as an empty string.
        deviceInfo?.let {
            DeviceAccessManager.addDeviceModel = it
            AddDeviceDataInstance.instance.veriCode = it.verifyCode ?: ""
            AddDeviceDataInstance.instance.tapFromCustom = it.tap ?: ""
        }


        // startAxConfig passes true after it has opened a configuration page. This path closes the
        // matching activities and returns without ever invoking the search callback.
        if (interruptFlow) {
            Logger2.d("DeviceAccessModule", "finishAllDeviceAccessActivity called")
            AppHelper.getInstance().finishActivitiesMatching("hik.common.os.deviceaccess")
            Logger2.d("DeviceAccessModule", "$deviceAccessId searchDeviceInfoFromPlatform interruptFlow")
            return
        }


        // With no model, status defaults to 0 and the other fields stay null. randomCode is taken
        // from wifiPassword.
        val searchDeviceInfo = SearchDeviceInfo()
        searchDeviceInfo.status = deviceInfo?.status ?: 0
        searchDeviceInfo.model = deviceInfo?.deviceModel
        searchDeviceInfo.subSerial = deviceInfo?.serial
        searchDeviceInfo.supportExt = deviceInfo?.supportExt
        searchDeviceInfo.deviceSubCategory = deviceInfo?.deviceSubCategory
        searchDeviceInfo.randomCode = deviceInfo?.wifiPassword

        var showDeviceRegisterStatusTips: Boolean
        var errorStatusCode: Int

        if (errorInfo != null) {
            // The !! on errorCodeString throws if an ErrorInfo arrives without a code. A retryable
            // code only counts as "already added" when the model is not flagged isAddToHcc.
            val isDeviceAdded = ErrorCodeUtils.isRetryableError(errorInfo.errorCodeString!!) &&
                    deviceInfo?.isAddToHcc != true
            val isDeviceCheckUpdate = errorInfo.errorCodeString!!.contains("20020")

            // Order matters: a verification error yields 1002 even if it also contains "20020".
            // Only otherwise does "20020" give 1005, and everything else gives 1003.
            errorStatusCode = if (isVerificationError(errorInfo.errorCodeString!!)) {
                1002
            } else if (isDeviceCheckUpdate) {
                1005
            } else {
                1003
            }

            // Plain errors show no dialog, and show tips unless they are a check-update error.
            // "Added" errors and the two LAP codes show an error dialog on the Ref's activity. An
            // added device then gets 20013 with no tips; a LAP code keeps tips.
            if (!isDeviceAdded && errorInfo.errorCodeString != "LAP008083"
                && errorInfo.errorCodeString != "LAP008104"
            ) {
                showDeviceRegisterStatusTips = !isDeviceCheckUpdate
            } else {
                // Requires the Ref to hold a non-null Activity, or the cast throws.
                DialogHelper(activityRef.element as Activity).showError(errorInfo)
                if (!isDeviceAdded) {
                    showDeviceRegisterStatusTips = true
                } else {
                    errorStatusCode = 20013
                    showDeviceRegisterStatusTips = false
                }
            }

            Logger2.d(
                "DeviceAccessModule",
                "$deviceAccessId searchDeviceInfoFromPlatform error ${errorInfo.errorCodeString}"
            )
        } else {
            errorStatusCode = 1001
            showDeviceRegisterStatusTips = true
        }

        // A model that needs device config keeps 1002 and ignores errorStatusCode. It also drops
        // the UNACTIVE dialog condition, sends the stop command through SadpServer and clears
        // callbacksRegistered.
        var deviceAccessStatusCode = 1002
        if (deviceInfo != null && deviceInfo.isNeedToDeviceConfig) {
            DialogTaskManager.removeCondition(DialogTaskCondition.UNACTIVE)
            SadpServer.getInstance().sendStopCmd()
            DeviceAccessManager.callbacksRegistered = false
        } else {
            deviceAccessStatusCode = errorStatusCode
        }

        var errorMsg = errorInfo?.errorMessage

        // WR-AX18 / WR-AX30 models are rejected with a dedicated error
        if (deviceInfo != null && (deviceInfo.deviceModel?.startsWith("WR-AX18") == true
                    || deviceInfo.deviceModel?.startsWith("WR-AX30") == true)
        ) {
            // Creates an ErrorInfo so the code can be set even on the success path.
            if (resultErrorInfo == null) {
                resultErrorInfo = ErrorInfo()
            }
            resultErrorInfo.errorCodeString = "OSCVG000032"
            errorMsg = (activityRef.element as FragmentActivity).getString(R.string.hpp_device_dissupport_add_msg)
        }

        // Catches both the model-prefix rule above and errors that arrive already carrying
        // OSCVG000032, such as the one from startAxConfig's switch branch. It forces 1003 with no
        // tips, overriding the 1002 config case.
        if (resultErrorInfo?.errorCodeString == "OSCVG000032") {
            showDeviceRegisterStatusTips = false
            deviceAccessStatusCode = 1003
        }

        searchDeviceInfoCB.invoke(
            searchDeviceInfo,
            deviceAccessStatusCode,
            errorMsg,
            showDeviceRegisterStatusTips
        )

        Logger2.d(
            "DeviceAccessModule",
            "$deviceAccessId searchDeviceInfoFromPlatform deviceAccessStatusCode $deviceAccessStatusCode"
        )
    }

    /**
     * Returns at once when no view is attached; otherwise it shows loading before choosing a
     * firmware route. Both routes send errors to onLoadError, which hides loading and shows the
     * mapped error.
     */
    fun detectDevice(model: DetectInfosViewModel) {
        if (!isViewAttached()) {
            return
        }

        (mView as AddDeviceView).showLoading()
        // supportIsapi 6 goes to the upgrade flow and shows the package from its URL; other values
        // run detection and show the package from its address (the package's own consumers, as
        // the device detail page does; the view shows both through showUpgradePackage).
        if (model.supportIsapi == 6) {
            ((DeviceUpgradeServer.getInstance() as DeviceUpgradeServer).detectFirmwareSerial(model) as Observable<Any>)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(
                    io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
                ).`as`((mView as AddDeviceView).bindAutoDispose<Any>())
                .subscribe(UrlBeanConsumer(this, model), io.reactivex.functions.Consumer<Throwable> { ex ->
                    onLoadError(this, ex)
                })
        } else {
            ((DeviceUpgradeServer.getInstance() as DeviceUpgradeServer).detectFirmwareInfo(model) as Observable<Any>)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .`as`((mView as AddDeviceView).bindAutoDispose<Any>())
                .subscribe(AddressListConsumer(this, model), io.reactivex.functions.Consumer<Throwable> { ex ->
                    onLoadError(this, ex)
                })
        }
    }

    /**
     * Chain: add the device using a fresh param, resolve its IP and port, then reload the site's
     * devices with a one-item list. onSiteDevicesLoaded matches that list by address and port, and
     * is where loading is hidden on success.
     */
    fun addIpDomainDevice(siteId: String, model: IPDomainDeviceModel) {
        if (!isViewAttached()) {
            return
        }

        (mView as AddDeviceView).showLoading()
        // Everything inside flatMap runs on the IO scheduler because subscribeOn applies to the
        // whole chain.
        Observable.just(AddIPDomainDeviceParam())
            .flatMap { param: AddIPDomainDeviceParam ->
                DeviceServer.getInstance().addIpDomainDevice(param, model, false, siteId)
            }
            .flatMap { response -> DeviceServer.getInstance().resolveIpPortToDevice(response) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`((mView as AddDeviceView).bindAutoDispose())
            .subscribe(
                { requestSiteDevices(this, arrayListOf(model), siteId) }
            ) { ex: Throwable ->
                onLoadError(this, ex)
            }
    }

    /**
     * Batch form of addIpDomainDevice; the whole list is passed on to requestSiteDevices for
     * matching.
     */
    fun addIpDomainDevices(siteId: String, deviceList: ArrayList<IPDomainDeviceModel?>) {
        if (!isViewAttached()) {
            return
        }

        (mView as AddDeviceView).showLoading()
        Observable.just(AddIPDomainDeviceListParam())
            .flatMap { param: AddIPDomainDeviceListParam ->
                DeviceServer.getInstance().addIpDomainDevices(param, siteId, deviceList)
            }
            .flatMap { response -> DeviceServer.getInstance().resolveIpPortToDevices(response, deviceList) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`((mView as AddDeviceView).bindAutoDispose())
            .subscribe(
                { requestSiteDevices(this, deviceList, siteId) }
            ) { ex: Throwable ->
                onLoadError(this, ex)
            }
    }

    /**
     * Resolves the entered address on the IO scheduler. A result goes through onAddressResolved's
     * validation; any error reports a failed lookup. This method does not check isViewAttached
     * before casting mView.
     */
    fun checkDeviceAddress(model: IPDomainDeviceModel) {
        (SiteDeviceRepository.getInstance().resolveSite(model.deviceAddress, false) as Observable<String>)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`((mView as AddDeviceView).bindAutoDispose())
            .subscribe(
                { data -> onAddressResolved(this, model, data) },
            ) { onAddressResolveFailed(this, model) }
    }

    /**
     * A port that fails to parse is logged and left at 0, so "8000" becomes 8000 but "abc" becomes
     * 0. A successful login check shows the device; any error goes to onThrowableError.
     */
    fun checkLoginDevice(model: IPDomainDeviceModel) {
        var port = 0
        try {
            port = model.devicePort.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val ld = LocalDevice()
        ld.ip = model.deviceAddress
        ld.port = port
        ld.userName = model.deviceUserName
        ld.password = model.deviceUserPassword
        HCNetSDKServer.checkLogin(ld).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`((mView as AddDeviceView).bindAutoDispose())
            .subscribe(
                { onLoginChecked(this, model) },
            ) { ex: Throwable -> onThrowableError(this, ex) }
    }



    /**
     * Does nothing when addCallbacks is null; otherwise onBack always runs first. Non-null
     * response objects are stored in DeviceAccessManager. An error ends in onConfirm with a status
     * code and tips flag; no error ends in onDismiss.
     */
    fun notifyAddDeviceResult(
        data: AddDeviceSuccessResponse?,
        combineResponse: AddDeviceCombineResponse?,
        errorInfo: ErrorInfo?
    ) {


        addCallbacks?.apply {
            this.onBack.invoke()
            if (data != null) {
                DeviceAccessManager.successResponse = data
            }

            if (combineResponse != null) {
                DeviceAccessManager.combineResponse = combineResponse
            }

            if (errorInfo != null) {


                var showDeviceRegisterStatusTips = true
                var deviceAccessStatusCode: Int

                // Substring match, so any code containing one of these three fragments counts;
                // this overrides the status computed below.
                val isVerifyCodeError =
                    arrayListOf("120010", "400036", "20010").any { errorInfo.errorCodeString!!.contains(it) }

                val isDeviceAdded = ErrorCodeUtils.isRetryableError(errorInfo.errorCodeString!!) &&
                        !model.isAddToHcc

                val isDeviceCheckUpdate = errorInfo.errorCodeString!!.contains("20020")


                // Starts from an exact-code mapping. Verification errors, and then added or
                // check-update errors, replace it; any other code leaves it null.
                var defaultEvent: FlurryAnalysisEnum? = when (errorInfo.errorCodeString) {
                    "OSCVG000003" -> FlurryAnalysisEnum.DEVICE_NOT_OPEN_HIK_CONNECT
                    "OSCVG000002" -> FlurryAnalysisEnum.DEVICE_INACTIVATED
                    else -> null
                }

                if (isVerifyCodeError) {
                    defaultEvent = FlurryAnalysisEnum.ADD_DEVICE_VERIFICATION_CODE_ERROR
                } else if (isDeviceAdded || isDeviceCheckUpdate) {
                    defaultEvent = FlurryAnalysisEnum.DEVICE_ADDED
                }


                // Logs the result event only when a value was chosen; other codes send nothing.
                if (defaultEvent != null) {
                    val events = EnumMap<FlurryAnalysisEnum, FlurryAnalysisEnum>(FlurryAnalysisEnum::class.java)
                    events[FlurryAnalysisEnum.ADD_DEVICE_RESULT_INFORMATION] =

                        defaultEvent
                    FlurryEvents.logEventWithParams(FlurryAnalysisEnum.MANUALLY_ADD_DEVICE_RESULT, events)
                }

                // Outside edit mode the status starts at 10005. Plain errors get 10004 with tips,
                // verification errors get 10001 without tips, and check-update errors keep 10005
                // without tips. Added devices and the two LAP codes show a dialog and turn tips
                // off, and only non-added ones become 10004. Edit mode always gives 10003 with
                // tips.
                if (!editMode) {
                    deviceAccessStatusCode = 10005
                    if (!isDeviceAdded && errorInfo.errorCodeString != "LAP008083"
                        && errorInfo.errorCodeString != "LAP008104"
                    ) {
                        if (!isDeviceCheckUpdate) {
                            if (!isVerificationError(errorInfo.errorCodeString!!)) {
                                deviceAccessStatusCode = 10004
                            } else {
                                deviceAccessStatusCode = 10001
                                showDeviceRegisterStatusTips = false
                            }
                        } else {
                            showDeviceRegisterStatusTips = false
                        }
                    } else {
                        // Requires a current activity; the !! throws otherwise. The dialog's
                        // second argument is true for HCC or business models.
                        val activity: Activity? = AppHelper.getInstance().getCurrentActivity()
                        DialogHelper(activity!!).showErrorInfo(
                            errorInfo, model.isAddToHcc || model.isForBusiness
                        )
                        if (!isDeviceAdded) {
                            deviceAccessStatusCode = 10004
                        }
                        showDeviceRegisterStatusTips = false
                    }
                } else {
                    deviceAccessStatusCode = 10003
                }

                // Example: "120010" contains a verify-code fragment, so the result is 10002
                // without tips, even in edit mode.
                if (isVerifyCodeError) {
                    deviceAccessStatusCode = 10002
                    showDeviceRegisterStatusTips = false
                }

                onConfirm.invoke(
                    deviceAccessStatusCode,
                    errorInfo.errorMessage,
                    showDeviceRegisterStatusTips
                )
                Logger2.d(
                    "DeviceAccessModule",
                    "$title addDeviceInfoToPlatform addFailed ${errorInfo.errorCodeString} isAfterConfig: $editMode"
                )
            } else {

                // Success path: after onBack, only onDismiss is called.
                onDismiss.invoke()
                Logger2.d(
                    "DeviceAccessModule",
                    "$title addDeviceInfoToPlatform addSuccess isAfterConfig: $editMode"
                )
            }
        }
    }

    companion object {

        /**
         * Does not check isViewAttached before casting mView; hides loading, then shows the
         * throwable mapped through ErrorMapper.
         */
        @JvmStatic
        fun onLoadError(presenter: AddDevicePresenter2, e1: Throwable) {
            (presenter.mView as AddDeviceView).hideLoading()
            (presenter.mView as AddDeviceView).onError(ErrorMapper.toErrorInfo(e1))
        }

        /**
         * Fire-and-forget fetch; the empty error consumer keeps failures from reaching RxJava's
         * global error handler.
         */
        @JvmStatic
        fun prefetchData() {

            SiteDeviceRepository.getInstance().fetchPackageCapacity()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.schedulers.Schedulers.io())

                .subscribe({}, {})


        }

        /**
         * "20007" matches anywhere in the code, e.g. "LAP200071"; the other three codes must match
         * exactly.
         */
        @JvmStatic
        fun isVerificationError(errorCode: String): Boolean {
            return errorCode.contains("20007") || errorCode == "EVZ20002" ||
                    errorCode == "EVZ20023" || errorCode == "EVZ2030"
        }

        /**
         * Records the type in AddDeviceResultState and seeds the store's model when it is missing.
         * It maps the type to an HCCDeviceType, then chooses the AddDevicePreInfo arguments from
         * ability flags in metaInfo. JSONObject throws JSONException on malformed metaInfo.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun createPreInfo(
            deviceType: String,
            metaInfo: String?,
            deviceAbility: String?,
            relayAvailable: Boolean
        ): AddDevicePreInfo {
            AddDeviceResultState.deviceType = deviceType
            val store: AddDeviceStore = AddDeviceStore.getInstance()

            // An existing stored model is kept; only a null or empty one is replaced by
            // deviceType.
            val storedModel = store.deviceModel as String?
            if (storedModel == null || storedModel.isEmpty()) {
                store.deviceModel = deviceType
            }

            var deviceType2 = HCCDeviceType.UNKNOW
            // The first matching check wins, so a type that passes several checks gets the
            // earliest type in this list. With no match the type stays UNKNOW.
            when {
                DeviceTypeUtils.isAcDevice(deviceType) -> {
                    deviceType2 = HCCDeviceType.AC_SWITCH
                }
                DeviceTypeUtils.isEcoDevice(deviceType) -> {
                    deviceType2 = HCCDeviceType.AX_ECO
                }
                DeviceTypeUtils.isRouter(deviceType) -> {
                    deviceType2 = HCCDeviceType.HIK_ROUTER
                }
                DeviceTypeUtils.isApDevice(deviceType) -> {
                    deviceType2 = HCCDeviceType.CLOUD_AP
                }
                DeviceTypeUtils.isAx2Device(deviceType) -> {
                    deviceType2 = HCCDeviceType.AX_PRO
                }
                DeviceTypeUtils.isAxHubPro(deviceType) -> {
                    deviceType2 = HCCDeviceType.AX_HYBRID_PRO
                }
                DeviceTypeUtils.isFallRadar(deviceType) -> {
                    deviceType2 = HCCDeviceType.RADAR
                }
                DeviceTypeUtils.isSwitchModel(deviceType) -> {
                    deviceType2 = HCCDeviceType.SWITCH
                }
                DeviceRuleUtils.getDeviceModel(deviceType).subType == DeviceSubType.BRIDGE -> {
                    deviceType2 = HCCDeviceType.NET_BRIDGE
                }
            }

            var result: AddDevicePreInfo? = null


            // For the fall radar the first argument is whether deviceAbility is empty, not
            // relayAvailable.
            if (DeviceTypeUtils.isFallRadar(deviceType)) {

                result = AddDevicePreInfo(
                    TextUtils.isEmpty(deviceAbility),
                    deviceType2
                )



            } else if (DeviceTypeUtils.isEcoDevice(deviceType)
                || DeviceTypeUtils.isAx2Device(deviceType)
                || DeviceTypeUtils.isAxHubPro(deviceType)
            ) {

                // Without metaInfo these types always get the four-argument form with false and
                // true.
                if (metaInfo == null) {

                    result = AddDevicePreInfo(
                        relayAvailable,
                        deviceType2,
                        false,
                        true
                    )
                } else {

                    val deviceAbilityOBJ = JSONObject(metaInfo)
                    // optInt returns 0 for a missing key, so the flag is set only when the named
                    // key or its numeric key equals 1.
                    val isWifi = (deviceAbilityOBJ.optInt(
                        "support_wifi_deviceadd"
                    ) == 1
                            || deviceAbilityOBJ.optInt("479") == 1)


                    val forceCheckAuth = (deviceAbilityOBJ.optInt(
                        "support_force_check_auth"
                    ) == 1
                            || deviceAbilityOBJ.optInt("562") == 1)



                    // Forced auth without relay wins over wifi. If neither holds, result stays
                    // null and falls through to the later checks and the default.
                    if (forceCheckAuth && !relayAvailable) {
                        result = AddDevicePreInfo(
                            relayAvailable,
                            deviceType2, true
                        )
                    } else if (isWifi) {
                        result = AddDevicePreInfo(
                            relayAvailable,
                            deviceType2, false, true
                        )
                    }
                }
            }

            // Runs only when no earlier branch produced a result; wifi support gives the
            // four-argument form.
            if (result == null && (DeviceTypeUtils.isAcDevice(deviceType)
                        || DeviceTypeUtils.isRouter(deviceType)
                        || DeviceTypeUtils.isApDevice(deviceType)
                        || DeviceTypeUtils.isSwitchModel(deviceType)
                        )
            ) {

                val deviceAbilityJSON = JSONObject(metaInfo)
                val isWifi = deviceAbilityJSON.optInt(
                    "support_wifi_deviceadd"
                ) == 1 || deviceAbilityJSON.optInt(
                    "479"
                ) == 1


                if (isWifi) {
                    result = AddDevicePreInfo(
                        relayAvailable,
                        deviceType2, false, true
                    )
                }
            }



            // Token-add support on types containing "DS-K1T809" reports ACCESS_DEVICE instead of
            // the mapped deviceType2.
            if (result == null && (deviceType.contains("DS-K1T809"))) {
                val deviceAbilityJSON = JSONObject(metaInfo)
                val isTokenAdd = deviceAbilityJSON.optInt(
                    "support_token_deviceadd"
                ) == 1 || deviceAbilityJSON.optInt(
                    "538"
                ) == 1


                if (isTokenAdd) {
                    result = AddDevicePreInfo(
                        relayAvailable,
                        HCCDeviceType.ACCESS_DEVICE, false, true
                    )
                }
            }

            // Fallback for every case that set nothing: relay flag and mapped type only.
            if (result == null) {


                result = AddDevicePreInfo(relayAvailable, deviceType2)
            }
            return result!!
        }

        /**
         * Returns when no view is attached. Only an error code of "0" is read as success. Site
         * devices are kept when both IP and port equal an input model's; the nested loops add a
         * device once per matching input, so duplicate inputs give duplicate rows. An empty result
         * becomes one UNKNOWN placeholder.
         */
        @JvmStatic
        fun onSiteDevicesLoaded(
            presenter: AddDevicePresenter2,
            deviceList: ArrayList<*>,
            listBeanBaseObjectBean: BaseObjectBean<*>
        ) {
            if (!presenter.isViewAttached()) {
                return
            }

            val matchList: ArrayList<SiteDeviceListBean.ListBean> = ArrayList()
            if (listBeanBaseObjectBean.getErrorCode().equals("0")) {
                val listBeans = listBeanBaseObjectBean.getData() as SiteDeviceListBean?
                if (listBeans != null) {
                    for (data in listBeans.getList()) {
                        for (model in (deviceList as ArrayList<IPDomainDeviceModel>)) {
                            if (data.getIp() == model.deviceAddress && data.getPort() == model.devicePort) {
                                matchList.add(data)
                            }
                        }
                    }
                }
            }

            (presenter.mView as AddDeviceView).hideLoading()
            // Gives the view one UNKNOWN row with empty name and serial instead of an empty list,
            // the same placeholder that showEmptyDeviceResult builds.
            if (matchList.isEmpty()) {
                val bean = SiteDeviceListBean.ListBean()
                bean.setDeviceCategory(SiteDeviceCategory.UNKNOWN)
                bean.setDeviceName("")
                bean.setDeviceSerial("")
                bean.setSupportIsapi(0)
                bean.setSupportCloudStorage(0)
                matchList.add(bean)
            }

            (presenter.mView as AddDeviceView).showUpgradeDevices(matchList, false)
        }

        /**
         * Uses the service's shared presenter. The view is updated only when attached, but the
         * result report and notifyAddDeviceResult always run; with all nulls that means onBack
         * then onDismiss.
         */
        @JvmStatic
        fun onAddSuccess(model: AddDeviceModel) {
            val presenter = HPPDeviceAccessAddService.presenter
            if (presenter.isViewAttached()) {
                (presenter.mView as AddDeviceView).hideLoading()
                (presenter.mView as AddDeviceView).onDeviceReady(model)
            }

            AddDeviceResultState.report()
            presenter.notifyAddDeviceResult(null, null, null)
        }

        /**
         * Order: view error, then the add-result sink, then the search sink with interruptFlow
         * false.
         */
        @JvmStatic
        fun onAddFailed(
            presenter: AddDevicePresenter2,
            e1: ErrorInfo,
            model: AddDeviceModel
        ) {
            if (presenter.isViewAttached()) {
                (presenter.mView as AddDeviceView).hideLoading()
                (presenter.mView as AddDeviceView).onError(e1)
            }
            presenter.notifyAddDeviceResult(null, null, e1)
            presenter.searchDeviceInfoFromPlatform(model, e1, false)
        }

        /**
         * When isPwService is true, the code becomes "OSCVG20013" and the message is kept.
         * Otherwise the message is normalized from the old code before the code is rewritten to
         * ErrorType.LAP.prefixName followed by StringUtils.getFirstNumber of the old code.
         * Reversing the two steps would normalize the new code instead.
         */
        @JvmStatic
        fun handleConfigError(
            presenter: AddDevicePresenter2,
            errorInfo: ErrorInfo,
            model: AddDeviceModel,
            isPwService: Boolean
        ) {
            if (isPwService) {
                errorInfo.errorCodeString = "OSCVG20013"
            } else {
                val msg: String =
                    MiscUtils.normalizeText(errorInfo.errorCodeString)
                errorInfo.errorCodeString =
                    ErrorType.LAP.prefixName + StringUtils.getFirstNumber(
                        errorInfo.errorCodeString
                    )
                errorInfo.errorMessage = msg
            }
            if (presenter.isViewAttached()) {
                (presenter.mView as AddDeviceView).hideLoading()

                (presenter.mView as AddDeviceView).onError(errorInfo)
            }
            presenter.notifyAddDeviceResult(null, null, errorInfo)
            presenter.searchDeviceInfoFromPlatform(model, errorInfo, false)
        }

        /**
         * Requests the site's whole device list; matching against deviceList happens in
         * onSiteDevicesLoaded. Errors go to onRequestError, which leaves loading unchanged.
         */
        @JvmStatic
        fun requestSiteDevices(
            presenter: AddDevicePresenter2,
            deviceList: ArrayList<*>,
            siteId: String
        ) {
            val param = RequestSiteDeviceListParam()
            param.setSiteId(siteId)

            CloudRetrofitClient.getInstance().getApi().requestSiteDeviceList(param)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .`as`((presenter.mView as AddDeviceView).bindAutoDispose())
                .subscribe(
                    { listBeanBaseObjectBean ->
                        onSiteDevicesLoaded(
                            presenter,
                            deviceList,
                            listBeanBaseObjectBean
                        )
                    },
                ) { e: Throwable -> onRequestError(presenter, e) }
        }

        /**
         * Proceeds only when the error code is "0" and data is present, and the data must be a
         * RenewalSiteManagerModel. Any other response shows the add error for this serial and
         * model.
         */
        @JvmStatic
        fun onRenewalResult(
            presenter: AddDevicePresenter2,
            serial: String,
            model: AddDeviceModel,
            randomCode: String?,
            data: BaseObjectBean<*>
        ) {
            if (data.getErrorCode().equals("0")) {
                if (data.getData() != null) {
                    // Waits for both the site detail and the device lookup before showing the
                    // dialog; the pair itself is not used. A failed device lookup becomes a placeholder and
                    // still lets the dialog show, while a failed site fetch goes to
                    // onRequestError.
                    Observable.zip(
                        SiteDeviceRepository.getInstance()
                            .requestSiteDetailInfo((data.getData() as RenewalSiteManagerModel).siteId, -1)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()),
                        SiteDeviceRepository.getInstance()
                            .fetchDeviceBySerial(
                                (data
                                    .getData() as RenewalSiteManagerModel).siteId, serial
                            )
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .map<Any> { it }
                            .onErrorReturn { Unit },
                        { site, device -> Pair(site, device) }
                    )
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                            { showRenewalDialog(presenter, data) },
                        ) { e: Throwable -> onRequestError(presenter, e) }
                } else {
                    (presenter.mView as AddDeviceView).showAddError(serial, model)
                }
            } else {
                (presenter.mView as AddDeviceView).showAddError(serial, model)
            }
        }

        /**
         * Hides loading and reports the renewal before anything else. It returns when there is no
         * current activity; the cast throws if the current activity is not a FragmentActivity.
         */
        @JvmStatic
        fun showRenewalDialog(presenter: AddDevicePresenter2, data: BaseObjectBean<*>) {
            (presenter.mView as AddDeviceView).hideLoading()
            (presenter.mView as AddDeviceView).onPermissionRenewed()
            val activity = AppHelper.getInstance().getCurrentActivity() as FragmentActivity? ?: return
            val m = data.getData() as RenewalSiteManagerModel
            // Floor rounding to at most two decimals. For an integer millisecond field, 7,000,000
            // goes to 7000, then 116, then 1.9333, shown as "1.93"; the first two divisions drop
            // fractions.
            val df = DecimalFormat("0.##")
            df.roundingMode = RoundingMode.FLOOR
            // A remainingTime of -1 opens the site detail page directly with the site serialized
            // as JSON, and shows no dialog.
            if (m.remainingTime == -1) {

                val site = RepositoryManager.getInstance().getSiteDataById(m.siteId)
                val params: MutableMap<String?, Any?> = HashMap()
                params["siteModel"] = GsonUtils.GSON.toJson(site)
                EntryProvider.getFrameEntry().openRoute("site_detail_page", params)
            } else {
                // When more time remains than the delay, the dialog shows both values in hours;
                // otherwise it shows only the delay. In both dialogs the OK listener opens the
                // site detail page and the other listener finishes the activity.
                if (m.remainingTime > m.delayTime) {

                    val promptDialog = createPromptDialog(
                        DialogType.TIP, activity.getString(R.string.kOSCVGHint),
                        StringFormatter.format(
                            activity.getResources(),
                            R.string.kOSCVGSiteDelayValidityOfPermission,
                            df.format(m.delayTime / 1000 / 60 / 60.0),
                            df.format(m.remainingTime / 1000 / 60 / 60.0)
                        ),
                        listOf(activity.getString(R.string.kOSCVGOK)), listOf(android.content.DialogInterface.OnClickListener { _, _ ->
                            val site = RepositoryManager.getInstance().getSiteDataById(m.siteId)
                            val params: MutableMap<String?, Any?> = HashMap()
                            params["siteModel"] =
                                GsonUtils.GSON.toJson(site)
                            EntryProvider.getFrameEntry()
                                .openRoute("site_detail_page", params)
                        }), true,
                        { _, _ ->
                            activity.finish()

                        }, false, false,
                        null, null
                    )
                    promptDialog.show(activity.getSupportFragmentManager())
                } else {

                    val promptDialog = createPromptDialog(
                        DialogType.TIP, activity.getString(R.string.kOSCVGHint),
                        StringFormatter.format(
                            activity.getResources(),
                            R.string.kOSCVGSiteValidityOfPermission,
                            df.format(m.delayTime / 1000 / 60 / 60.0)
                        ),
                        listOf(activity.getString(R.string.kOSCVGOK)), listOf(android.content.DialogInterface.OnClickListener { _, _ ->
                            val site = RepositoryManager.getInstance().getSiteDataById(m.siteId)
                            val params: MutableMap<String?, Any?> = HashMap()
                            params["siteModel"] =
                                GsonUtils.GSON.toJson(site)
                            EntryProvider.getFrameEntry()
                                .openRoute("site_detail_page", params)
                        }), true,
                        { _, _ ->
                            activity.finish()

                        }, false, false,
                        null, null
                    )
                    promptDialog.show(activity.getSupportFragmentManager())
                }
            }
        }

        /**
         * Builds a single row from the combine response, using the serial as the display name. A
         * null deviceCategory gives 0; a non-numeric one makes toInt throw. The row is shown with
         * true, unlike the false used for site-list results, and the sink receives the combine
         * response.
         */
        @JvmStatic
        fun onDeviceAdded(data: AddDeviceCombineResponse) {
            val presenter = HPPDeviceAccessAddService.presenter
            val matchList: ArrayList<SiteDeviceListBean.ListBean> = ArrayList()
            val bean = SiteDeviceListBean.ListBean()
            bean.setDeviceSerial(data.device.deviceSerial)
            bean.setDeviceCategory(data.device.siteDeviceCategory)
            bean.setDeviceName(data.device.deviceSerial)
            bean.setId(data.device.id)
            bean.setAreaId(data.device.areaId)
            bean.setErrorCode(data.device.errorCode)
            bean.setHcbServiceDeviceType(
                if (data.device.deviceCategory == null) 0 else data.device
                    .deviceCategory!!.toInt()
            )

            matchList.add(bean)

            if (presenter.isViewAttached()) {
                (presenter.mView as AddDeviceView).hideLoading()
                (presenter.mView as AddDeviceView).showUpgradeDevices(matchList, true)
            }

            AddDeviceResultState.report()
            presenter.notifyAddDeviceResult(null, data, null)
        }

        /**
         * An empty task id means the add finished in this response. Otherwise the task is polled
         * with an AddDeviceResultHandler and its disposable is kept in requestDisposable.
         */
        @JvmStatic
        fun onCombineResponse(model: AddDeviceModel, data: AddDeviceCombineResponse) {
            val presenter = HPPDeviceAccessAddService.presenter
            val taskSN = data.taskId
            if (taskSN.isEmpty()) {

                onDeviceAdded(data)
            } else {

                presenter.requestDisposable =
                    HcbDeviceAdder.pollAddDeviceTask(model, taskSN, AddDeviceResultHandler(model))
            }
        }

        /**
         * Does nothing when no view is attached; otherwise shows the same UNKNOWN placeholder row
         * used when no site device matched.
         */
        @JvmStatic
        fun showEmptyDeviceResult(presenter: AddDevicePresenter2) {
            if (presenter.isViewAttached()) {
                (presenter.mView as AddDeviceView).hideLoading()
                val list: ArrayList<SiteDeviceListBean.ListBean> = ArrayList()
                val bean = SiteDeviceListBean.ListBean()
                bean.setDeviceCategory(SiteDeviceCategory.UNKNOWN)
                bean.setDeviceName("")
                bean.setDeviceSerial("")
                bean.setSupportIsapi(0)
                bean.setSupportCloudStorage(0)
                list.add(bean)
                (presenter.mView as AddDeviceView).showUpgradeDevices(list, false)
            }
        }

        /**
         * Unlike onLoadError, it does not hide loading.
         */
        @JvmStatic
        fun onRequestError(presenter: AddDevicePresenter2, e: Throwable?) {
            (presenter.mView as AddDeviceView).onError(ErrorMapper.toErrorInfo(e))
        }

        @JvmStatic
        fun onLoginChecked(presenter: AddDevicePresenter2, model: IPDomainDeviceModel) {
            (presenter.mView as AddDeviceView).showIpDomainDevice(model)
        }

        @JvmStatic
        fun onThrowableError(presenter: AddDevicePresenter2, e: Throwable?) {
            (presenter.mView as AddDeviceView).onError(ErrorMapper.toErrorInfo(e))
        }

        @JvmStatic
        fun onAddressResolveFailed(presenter: AddDevicePresenter2, model: IPDomainDeviceModel) {
            (presenter.mView as AddDeviceView).setIpDomainResult(false, model)
        }

        @JvmStatic
        fun onAddressResolved(presenter: AddDevicePresenter2, model: IPDomainDeviceModel, address: String) {
            if (CommonUtils2.isValidIpAddress(address)) {
                // strip the port part of "host:port"
                if (address.contains(":")) {
                    model.deviceAddress = address.split(":")[0]
                } else {
                    model.deviceAddress = address
                }
                (presenter.mView as AddDeviceView).setIpDomainResult(true, model)
                return
            }
            (presenter.mView as AddDeviceView).setIpDomainResult(false, model)
        }

    }

    /**
     * Sorts add failures into three groups. A verification error leads to network configuration. A
     * retryable error leads to a business path or a rent check. Any other API error is normalized
     * to a LAP-prefixed code. Non-API throwables are mapped by ErrorMapper, normalized and always
     * reported. Every branch except network config ends by notifying both sinks.
     */
    fun handleAddError(e: Throwable, model: AddDeviceModel) {
        Logger2.e("AddDevicePresenter", e)
        val errorInfo: ErrorInfo
        if (e is APIException) {
            errorInfo = ErrorInfo()
            errorInfo.errorCodeString = e.errorCodeString
            errorInfo.errorMessage = e.message

            // The result state is reported now only when no network configuration follows.
            val needNetworkConfig =
                isVerificationError(errorInfo.errorCodeString!!)
            AddDeviceResultState.needNetworkConfig = needNetworkConfig
            AddDeviceResultState.errCode = errorInfo.errorCodeString
            if (!needNetworkConfig) {
                AddDeviceResultState.report()
            }

            if (needNetworkConfig) {
                if (this.isViewAttached()) {
                    (this.mView as AddDeviceView).hideLoading()
                    (this.mView as AddDeviceView).showAddDevice(model)
                }

                // With a search sink present, configuration starts only if the current activity is
                // a FragmentActivity; otherwise nothing else happens here. Without one, the
                // add-result sink gets the raw verification error.
                if (searchCallbacks != null) {
                    val activity: Activity? = AppHelper.getInstance().getCurrentActivity()
                    if (activity is FragmentActivity) {

                        this.startAxConfig(model, activity)
                    }
                } else {
                    this.notifyAddDeviceResult(null, null, errorInfo)
                }

                return
            }

            if (ErrorCodeUtils.isRetryableError(errorInfo.errorCodeString!!)) {
                // Business models skip the rent check and get the normalized error directly.
                if (model.isForBusiness) {
                    if (this.isViewAttached()) {
                        (this.mView as AddDeviceView).hideLoading()
                        val msg = MiscUtils.normalizeText(
                            errorInfo.errorCodeString
                        )
                        errorInfo.errorCodeString =
                            ErrorType.LAP.prefixName +
                                    StringUtils.getFirstNumber(errorInfo.errorCodeString)
                        errorInfo.errorMessage = msg
                        (this.mView as AddDeviceView).onError(errorInfo)
                    }
                    this.notifyAddDeviceResult(null, null, errorInfo)
                    this.searchDeviceInfoFromPlatform(model, errorInfo, false)
                } else {
                    val serial: String = model.serial
                    val serials = ArrayList<String>()
                    serials.add(serial)
                    val param = DeviceSerialsParam(serials)
                    val rentObservable: Observable<BaseObjectBean<List<TenantInfo>>> =
                        CloudRetrofitClient.getInstance().getApi().checkRentDevice(param)
                    val scheduler = io.reactivex.schedulers.Schedulers.io()

                    // Checks whether any tenant entry for this serial exists. A rented device gets
                    // "OSCVG20013" through handleConfigError. A failed request, or null data that
                    // makes map throw, falls back to onAddFailed with the unnormalized errorInfo.
                    rentObservable
                        .subscribeOn(scheduler)
                        .map { bean -> bean.getData() }
                        .map { tenants -> tenants.any { serial == it.deviceSerial } }
                        .subscribeOn(scheduler)
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                            { isRented: Boolean ->
                                handleConfigError(
                                    this,
                                    errorInfo,
                                    model,
                                    isRented
                                )
                            },
                        ) { onAddFailed(this, errorInfo, model) }
                }
            } else {
                // The view sees the normalized code only when attached.
                if (this.isViewAttached()) {
                    (this.mView as AddDeviceView).hideLoading()
                    val msg = MiscUtils.normalizeText(
                        errorInfo.errorCodeString
                    )
                    errorInfo.errorCodeString =
                        ErrorType.LAP.prefixName + StringUtils.getFirstNumber(
                            errorInfo.errorCodeString
                        )
                    errorInfo.errorMessage = msg
                    (this.mView as AddDeviceView).onError(errorInfo)
                }
                // Runs whether or not a view is attached, so both sinks receive a LAP-prefixed
                // code.
                val msg = MiscUtils.normalizeText(
                    errorInfo.errorCodeString
                )
                errorInfo.errorCodeString =
                    ErrorType.LAP.prefixName + StringUtils.getFirstNumber(
                        errorInfo.errorCodeString
                    )
                errorInfo.errorMessage = msg
                this.notifyAddDeviceResult(null, null, errorInfo)
                this.searchDeviceInfoFromPlatform(model, errorInfo, false)
            }
        } else {
            errorInfo = ErrorMapper.toErrorInfo(e)
            val deviceSerial = AddDeviceResultState.deviceSerial
            AddDeviceResultState.errCode = errorInfo.errorCodeString

            if (this.isViewAttached()) {
                (this.mView as AddDeviceView).hideLoading()
                val msg = MiscUtils.normalizeText(
                    errorInfo.errorCodeString
                )
                errorInfo.errorCodeString =
                    ErrorType.LAP.prefixName + StringUtils.getFirstNumber(
                        errorInfo.errorCodeString
                    )
                errorInfo.errorMessage = msg
                (this.mView as AddDeviceView).onError(errorInfo)
            }

            // Unlike the API path, this result is reported unconditionally.
            AddDeviceResultState.report()

            this.notifyAddDeviceResult(null, null, errorInfo)
            this.searchDeviceInfoFromPlatform(model, errorInfo, false)
        }
    }

    /**
     * Forwards the status to the view's progress display only while a view is attached.
     */
    fun showDeviceStatus(deviceStatus: Int) {
        if (this.isViewAttached()) {
            val mView: AddDeviceView = this.mView as AddDeviceView
            val list = arrayListOf<Any?>()
            mView.showUpgradeProgress(deviceStatus)
        }
    }

    /**
     * Shows loading, then asks the cloud API to renew permission for this serial. The response
     * goes to onRenewalResult; a failed request goes to onLoadError.
     */
    fun renewalPermission(
        model: AddDeviceModel,
        serial: String,
        randomCode: String
    ) {
        (this.mView as AddDeviceView).showLoading()
        CloudRetrofitClient.getInstance().getApi().renewalSiteManagerPermission(serial)
            .subscribeOn(
                io.reactivex.schedulers.Schedulers.io()
            )
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`((this.mView as AddDeviceView).bindAutoDispose())
            .subscribe({ data ->

                onRenewalResult(this, serial, model, randomCode, data)

            },
            ) { throwable: Throwable ->

                onLoadError(this, throwable)

            }

    }


    /**
     * Chooses a configuration route by device type. The three branches that return open a page and
     * call the search sink with interruptFlow true, which closes the device-access activities. The
     * other branches fall through to the analytics below. Example: an AX_PRO model without a token
     * and an 8-character verify code reaches the fourth branch, opens the connect page as AXPro,
     * and then still logs the analytics.
     */
    fun startAxConfig(model: AddDeviceModel, activity: FragmentActivity) {
        if ((model.deviceType == HCCDeviceType.AX_PRO || model.deviceType == HCCDeviceType.AX_HYBRID_PRO || model.deviceType == HCCDeviceType.AX_ECO) && model.userToken != null) {
            AddDeviceResultState.needNetworkConfig = true
            AddDeviceResultState.authMethod = AddDeviceResultAnalysis.AuthMethod.UserToken
            // AXHome is the default, used for AX_ECO; AX_PRO and AX_HYBRID_PRO replace it.
            var apDeviceType = APConfigDeviceEnum.AXHome
            if (model.deviceType == HCCDeviceType.AX_PRO) {
                apDeviceType = APConfigDeviceEnum.AXPro
            }

            if (model.deviceType == HCCDeviceType.AX_HYBRID_PRO) {
                apDeviceType = APConfigDeviceEnum.AXHybrid
            }

            AddDeviceNavigator.navigateToConnectPage(
                activity,
                model.serial,
                model.userToken,
                AxEcoConfigType.configAndToken,
                apDeviceType,
                model.storeId,
                model
            )
            searchDeviceInfoFromPlatform(model, null, true)
            return

        } else if ((model.deviceType == HCCDeviceType.AX_ECO) && model.userToken == null) {

            AddDeviceNavigator.navigateToConnectPage(
                activity, model.serial, model.userToken, AxEcoConfigType.configAndToken,
                APConfigDeviceEnum.AXHome, model.storeId, model
            )
            searchDeviceInfoFromPlatform(model, null, true)
            return

        } else if (DeviceTypeUtils.isHccNetworkDevice(model.deviceType)) {

            val deviceType = model.deviceType
            val storeId = model.storeId
            AddDeviceNavigator.addDevice(activity, storeId, model, deviceType, false)
            searchDeviceInfoFromPlatform(model, null, true)
            return
        } else if (DeviceTypeUtils.isAx2Device(model.deviceModel)
            || DeviceTypeUtils.isAxHubPro(model.deviceModel)
            || model.deviceType == HCCDeviceType.AX_PRO
            || model.deviceType == HCCDeviceType.AX_HYBRID_PRO
        ) {
            if (model.verifyCode != null && model.verifyCode.isNotEmpty()) {
                // Only an 8-character verify code opens the connect page, as AXPro for AX_PRO and
                // AXHybrid otherwise. Other non-empty codes report the tracker event and notify
                // without interrupting; null or empty codes just notify.
                if (model.verifyCode.length == 8) {
                    AddDeviceResultState.needNetworkConfig = true
                    var apDeviceType = APConfigDeviceEnum.AXHybrid
                    if (model.deviceType == HCCDeviceType.AX_PRO) {
                        apDeviceType = APConfigDeviceEnum.AXPro
                    }
                    AddDeviceNavigator.navigateToConnectPage(
                        activity,
                        model.serial,
                        model.userToken,
                        AxEcoConfigType.configAndToken,
                        apDeviceType,
                        model.storeId,
                        model
                    )
                    searchDeviceInfoFromPlatform(model, null, true)
                } else {
                    AddDeviceErrorTracker.report(
                        AddDeviceErrorAnalysis.Key.VIEW_NETWORK,
                        AddDeviceErrorAnalysis.Value.NETWORK_CONFIG_BTN_CLICK
                    )
                    model.storeId = model.storeId
                    searchDeviceInfoFromPlatform(model, null, false)
                }
            } else {
                searchDeviceInfoFromPlatform(model, null, false)
            }
        } else if (DeviceTypeUtils.isSwitchModel(model.deviceModel)
            && model.userToken != null
        ) {
            // The OSCVG000032 code makes searchDeviceInfoFromPlatform report status 1003 with tips
            // off.
            searchDeviceInfoFromPlatform(
                model,
                ErrorInfo(
                    "OSCVG000032",
                    activity.getString(R.string.hpp_switch_token_add_not_support_msg),
                    true
                ), false
            )
        } else {


            AddDeviceErrorTracker.report(
                AddDeviceErrorAnalysis.Key.VIEW_NETWORK,
                AddDeviceErrorAnalysis.Value.NETWORK_CONFIG_BTN_CLICK
            )
            model.storeId = model.storeId
            searchDeviceInfoFromPlatform(model, null, false)
        }

        // Logged after every branch that does not return: the AX2/hub branch, the switch branch
        // and the final fallback.
        AddDeviceErrorTracker.report(
            AddDeviceErrorAnalysis.Key.VIEW_NETWORK,
            AddDeviceErrorAnalysis.Value.VIEW_NETWORK_CONFIG_ALERT


        )
        val events: MutableMap<FlurryAnalysisEnum, FlurryAnalysisEnum?> =
            HashMap<FlurryAnalysisEnum, FlurryAnalysisEnum?>()
        events[FlurryAnalysisEnum.ADD_DEVICE_RESULT_INFORMATION] =
            FlurryAnalysisEnum.DEVICE_NOT_CONNECTED_TO_NETWORK
        FlurryEvents.logEventWithParams(FlurryAnalysisEnum.MANUALLY_ADD_DEVICE_RESULT, events)

        FlurryEvents.logEvent(FlurryAnalysisEnum.DEVICE_NOT_CONNECTED_NETWORK_OF_CONNECTION_NETWORK_FUNCTION)


    }

}
