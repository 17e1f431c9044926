package ezpm.location

import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.DeviceInfo

import ezpm.devicesite.SiteDeviceRepository
import ezpm.devicesite.SiteOblatixInfoProvider
import app.executors.ContentHelpers
import ezpm.util6.GsonUtils
import app.text2.Helpers
import app.log.Logger2
import app.device.server.DeviceServer
import app.device.server.ResponseMapper
import app.strings.logPair
import app.ui.BasePresenter2
import ezpm.device.view.DeviceView as ApplyPinCodeView
import hik.business.os.convergence.app.retrofit.cloud.CloudAPIService
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.flurry.FlurryReporter as FlurryEventLogger
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.alarmhost.projectmaintain.model.UpgradeVerifyInfo
import hik.business.os.convergence.feature.alarmhost.projectmaintain.model.UpgradeVerifyParam
import hik.business.os.convergence.feature.alarmhost.projectmaintain.model.VerifyModeInfo
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ModelManager
import hik.business.os.convergence.feature.alarmhost.service.Axiom2RetrofitClient2
import hik.business.os.convergence.feature.alarmhost.service.handleError
import hik.business.os.convergence.model.bean.ApplyPinCodeResultBean
import hik.business.os.convergence.model.bean.BaseObjectBean
import hik.business.os.convergence.model.bean.device.ChangeDeviceInfo
import hik.business.os.convergence.model.bean.device.ChangeDeviceLanguageParam
import hik.business.os.convergence.model.bean.param.ApplyPinCodeForHCBParam
import hik.business.os.convergence.model.bean.param.CheckPinCodeRequest
import hik.business.os.convergence.model.bean.param.SiteSystemType
import hik.pm.business.hppfoundation.error.ErrorMapper
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Presenter for the pin-code view. Each public method shows loading, runs its request on the io
 * scheduler and delivers results on the main thread. bindAutoDispose ties the subscription to the
 * view's lifetime, and the result goes to a private success or error handler. Most handlers first
 * return when the view is detached, then hide loading before showing a result or an error.
 */
class ApplyPinCodePresenter : BasePresenter2<ApplyPinCodeView>() {

    /**
     * Asks the cloud API for a pin for this device and site, sending true as the third argument
     * and the logged-in installer's company id. When no installer entity exists, the company id
     * falls back to an empty string instead of failing. ResponseMapper maps the raw response, and
     * onPinReceived then casts it to ApplyPinCodeResultBean.
     */
    fun applyPinCode(deviceId: String, siteId: String) {
        mView.showLoading()
        val companyId = LoginServer.getInstance().installerEntity?.companyId ?: ""
        val param = ApplyPinCodeForHCBParam(deviceId, siteId, true, companyId)
        CloudRetrofitClient.getInstance()
            .api.applyPinCodeForHCB(param)
            .map(ResponseMapper(19))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.bindAutoDispose())
            .subscribe(
                { bean -> onPinReceived(bean as ApplyPinCodeResultBean) },
                { throwable -> onPinCodeError(throwable) }
            )
    }

    /**
     * Shows the returned pin as a toast. The guard keeps a late response from touching a view that
     * has already been detached.
     */
    private fun onPinReceived(bean: ApplyPinCodeResultBean) {
        if (!isViewAttached) return
        mView.hideLoading()
        mView.showToast(bean.pin)
    }

    private fun onPinCodeError(throwable: Throwable) {
        if (!isViewAttached) return
        mView.hideLoading()
        mView.onError(ErrorMapper.toErrorInfo(throwable))
    }

    /**
     * Same flow as applyPinCode, but it goes through DeviceServer.applyPinCode2 with no mapping
     * step. deviceType must not be null, or the !! throws on the calling thread after showLoading
     * has already run.
     */
    fun fetchPinCode(deviceType: Int?, deviceId: String) {
        mView.showLoading()
        DeviceServer.getInstance()
            .applyPinCode2(deviceType!!, deviceId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.bindAutoDispose())
            .subscribe(
                { bean -> onApplyPinSuccess(bean as ApplyPinCodeResultBean) },
                { throwable -> onApplyPinFailed(throwable) }
            )
    }

    private fun onApplyPinSuccess(bean: ApplyPinCodeResultBean) {
        if (!isViewAttached) return
        mView.hideLoading()
        mView.showToast(bean.pin)
    }

    private fun onApplyPinFailed(throwable: Throwable) {
        if (!isViewAttached) return
        mView.hideLoading()
        mView.onError(ErrorMapper.toErrorInfo(throwable))
    }

    /**
     * Fetches device details and hands them to showDeviceInfo. Failures go to handleError with its
     * third argument set to true, as in the status, check and upgrade flows below.
     */
    fun loadDeviceInfo(deviceId: String) {
        mView.showLoading()
        Axiom2HttpUtil.getDeviceInfo(deviceId)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(mView.bindAutoDispose())
            .subscribe(
                { info -> onDeviceInfoLoaded(info) },
                { throwable -> onDeviceInfoError(throwable) }
            )
    }

    private fun onDeviceInfoLoaded(info: DeviceInfo) {
        if (!isViewAttached) return
        mView.hideLoading()
        mView.showDeviceInfo(info)
    }

    private fun onDeviceInfoError(throwable: Throwable) {
        if (!isViewAttached) return
        mView.hideLoading()
        handleError(throwable, mView, true)
    }

    /**
     * Uses whatever site id Axiom2ModelManager holds when this is called; verifyUpgrade is one
     * place that fills it when empty. The site's connection info is loaded first, and only then is
     * the API client built from it and the upgrade verification sent for the device and user.
     */
    fun verifyUpgradePin(deviceId: String, userId: String, pinCode: String) {
        if (!isViewAttached) return
        mView.showLoading()
        // Only the pin code is set; mode and uploadMode keep their defaults.
        val upgradeParam = UpgradeVerifyParam(UpgradeVerifyInfo(verifyMode = VerifyModeInfo(pinCode)))
        ContentHelpers.applyIoMainSingle(
            SiteOblatixInfoProvider.getOblatixInfo(Axiom2ModelManager.siteId)
                .flatMapObservable { bean ->
                    Axiom2RetrofitClient2.getInstance().getApi(bean).upgradeVerify(deviceId, userId, upgradeParam)
                }
        )
            .`as`(mView.bindAutoDispose())
            .subscribe(
                { onUpgradePinVerified() },
                { throwable -> onUpgradePinError(throwable) }
            )
    }

    /**
     * A successful verification switches the view to its empty state; the response body is never
     * read.
     */
    private fun onUpgradePinVerified() {
        if (!isViewAttached) return
        mView.hideLoading()
        mView.showEmpty()
    }

    private fun onUpgradePinError(throwable: Throwable) {
        if (!isViewAttached) return
        mView.hideLoading()
        handleError(throwable, mView, true)
    }

    /**
     * bean.data, the server's boolean answer to the pin check, is passed straight to
     * setRefreshing.
     */
    private fun onVerifyResult(bean: BaseObjectBean<Boolean>) {
        mView.hideLoading()
        mView.setRefreshing(bean.data)
    }

    /**
     * Sends the device, pin, site and service type to the cloud pin check. If the view is
     * detached, it returns before showing loading, so no indicator is left on screen.
     */
    fun checkPinCode2(serviceType: Int, deviceId: String, pinCode: String, siteId: String) {
        if (!isViewAttached) return
        val api: CloudAPIService = CloudRetrofitClient.getInstance().api
        mView.showLoading()
        val checkPinCodeRequest = CheckPinCodeRequest(deviceId, pinCode, siteId, serviceType)
        ContentHelpers.applyIoMainSingle(api.checkPinCode(checkPinCodeRequest))
            .`as`(mView.bindAutoDispose())
            .subscribe(
                { bean -> onVerifyResult(bean) },
                { throwable -> onPinCheckError(throwable) }
            )
    }

    /**
     * Continues verifyUpgrade once the host status arrives. It either stops and refreshes the
     * view, or passes the same serial, site, pin and service type on to startUpgrade. Because of
     * the safe calls, a missing alarmHostStatus or hostStatus does not equal "mobile", so the
     * upgrade goes ahead.
     */
    private fun onUpgradeVerifyResult(
        serial: String,
        siteId: String,
        pinCode: String,
        serviceType: Int?,
        resp: AlarmHostStatusResp
    ) {
        if (!isViewAttached) return
        Logger2.debug("ApplyPinCodePresenter", "升级校验结束   ${System.currentTimeMillis()}")
        // A host connected over the mobile network is reported to the view instead of being upgraded
        if ("mobile" == resp.alarmHostStatus?.hostStatus?.oblatixNetwork) {
            mView.hideLoading()
            mView.refresh()
        } else {
            startUpgrade(serial, siteId, pinCode, serviceType)
        }
    }

    /**
     * Logs the time of the failed pin check, then hands the error to handleError.
     */
    private fun onPinCheckError(throwable: Throwable) {
        if (!isViewAttached) return
        Helpers.logLong(System.currentTimeMillis(), "pin码校验失败   ", "ApplyPinCodePresenter")
        mView.hideLoading()
        handleError(throwable, mView, true)
    }

    /**
     * Logs the time of the failed status query. No upgrade is started after this failure.
     */
    private fun onUpgradeVerifyError(throwable: Throwable) {
        if (!isViewAttached) return
        Helpers.logLong(System.currentTimeMillis(), "升级校验失败   ", "ApplyPinCodePresenter")
        mView.hideLoading()
        handleError(throwable, mView, true)
    }

    /**
     * Decides whether a host-status query must run before the upgrade. It runs only when all of
     * these hold: the device type contains one of the two model strings, the unlock flag is false,
     * and the device is not HCB for the site. For example, "DS-PWA64-L-WE" with
     * hasUnlockCheckedFlag false on a non-HCB site goes to the query, while the same model with
     * the flag true goes straight to startUpgrade.
     */
    fun verifyUpgrade(serial: String, siteID: String, pinCode: String, deviceType: String, serviceType: Int?, hasUnlockCheckedFlag: Boolean) {
        if (!isViewAttached) return
        mView.showLoading()
        Logger2.debug("devtrace", "升级校验开始   ${System.currentTimeMillis()}")
        val hcb = SiteDeviceRepository.getInstance().isHcbDevice(siteID, serial)
        if ((deviceType.contains("DS-PWA64-L-WE") || deviceType.contains("DS-PWA64-L-WB")) && !hasUnlockCheckedFlag && !hcb) {
            val alarmHostStatusCondInfo = AlarmHostStatusCondInfo()
            alarmHostStatusCondInfo.alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond()
            // The status query must ask for host status, since onUpgradeVerifyResult reads
            // hostStatus.oblatixNetwork from the response.
            alarmHostStatusCondInfo.alarmHostStatusCond?.hostStatus = true
            // The shared site id is filled only when empty. An id set earlier is kept even if
            // siteID differs from it.
            if (Axiom2ModelManager.siteId.isEmpty()) {
                Axiom2ModelManager.siteId = siteID
            }
            logPair("升级过程 Axiom2ModelManager.siteId  ", Axiom2ModelManager.siteId, "devtrace")
            ContentHelpers.applyIoMainSingle(Axiom2HttpUtil.getExternalDeviceStatus(serial, alarmHostStatusCondInfo))
                .`as`(mView.bindAutoDispose())
                .subscribe({ resp ->
                    onUpgradeVerifyResult(
                        serial,
                        siteID,
                        pinCode,
                        serviceType,
                        resp
                    )
                }) { throwable -> onUpgradeVerifyError(throwable) }
            // Without this return the upgrade would also start at once, alongside the status query
            // whose result decides whether to upgrade at all.
            return
        }
        startUpgrade(serial, siteID, pinCode, serviceType)
    }

    /**
     * Records an analytics event before anything else, holding the serial and entry 4 serialised
     * as JSON, so it fires for every service type. For 201, the request result decides how the
     * loading indicators are hidden.
     */
    fun startUpgrade(deviceSerial: String, siteId: String?, pinCode: String, serviceType: Int?) {
        Helpers.logLong(System.currentTimeMillis(), "升级埋点开始   ", "ApplyPinCodePresenter")
        val map = mapOf(
            "deviceSerial" to deviceSerial,
            "entry" to 4
        )
        FlurryEventLogger.logEvent("dev_function_analyze_event", mapOf("axpro_pin_code_analysis_doUpdate" to GsonUtils.GSON.toJson(map)))
        Logger2.debug("ApplyPinCodePresenter", "升级埋点结束 升级开始  ${System.currentTimeMillis()}")
        // serviceType must not be null or the !! throws. Only 201 sends a request; any other value
        // only hides the plain and third loading indicators.
        if (serviceType!! == 201) {
            val isHcb = SiteDeviceRepository.getInstance().isHcbDevice(siteId, deviceSerial)
            // For example, a serial the repository reports as HCB for this site sends
            // SiteSystemType.HCT.value; any other serial sends HPC.value.
            val systemType = if (isHcb) SiteSystemType.HCT.value else SiteSystemType.HPC.value
            val device = ChangeDeviceInfo(deviceSerial, pinCode, siteId, systemType)
            CloudRetrofitClient.getInstance()
                .api.changeDeviceLanguage(ChangeDeviceLanguageParam(device))
                .flatMap(ResponseMapper(14) as io.reactivex.functions.Function<Any?, io.reactivex.ObservableSource<Any>>)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(mView.bindAutoDispose())
                .subscribe(
                    { onUpgradeComplete() },
                    { throwable -> onUpdateError(throwable) }
                )
            return
        }
        mView.hideLoading()
        mView.hideLoading3()
    }

    /**
     * Hides both the plain and the third loading indicators, the same pair the non-201 path in
     * startUpgrade hides.
     */
    private fun onUpgradeComplete() {
        if (!isViewAttached) return
        Helpers.logLong(System.currentTimeMillis(), "升级结束  ", "devtrace")
        mView.hideLoading()
        mView.hideLoading3()
    }

    /**
     * Only the plain loading indicator is hidden here, not hideLoading3. The error is mapped once,
     * and its code string picks between showError2 and the shared handleError.
     */
    private fun onUpdateError(throwable: Throwable) {
        if (!isViewAttached) return
        Helpers.logLong(System.currentTimeMillis(), "升级结束22222  ", "devtrace")
        mView.hideLoading()
        val info = ErrorMapper.toErrorInfo(throwable)
        // These two error codes are shown by the view as upgrade errors
        if (info.errorCodeString != "LAP022125" && info.errorCodeString != "LAP022134") {
            handleError(throwable, mView, true)
        } else {
            mView.showError2(info.errorCodeString)
        }
    }
}
