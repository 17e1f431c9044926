/*
 * Implements the Axiom2Service interface for the alarm-host module, covering device and camera
 * lookups, time zones, mandate logs, navigation to host screens and device deletion. Most reads go
 * to the shared Axiom2ModelManager cache (host device info, channel list, user name, serial, site
 * id) or to RepositoryManager's site device records. allHCCameraList rebuilds the cached channel
 * list that getHCCamera and getHCCameraList later search, so those see only what the last rebuild
 * stored. Mandate-log calls go through the OBLATIX client with the device's access token and
 * record their outcome in MandateLogManager. Deletion runs a permission check, an online check, a
 * coroutine query of subsystem arming and one of three dialogs, and ends in
 * AlamServiceDelegate.realDeleteDevice.
 */
package hik.business.os.convergence.feature.alarmhost.service

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.arouter.CoBrandingRefreshListener
import com.hikvision.hikconnect.axiom2.arouter.HowToClickCallback
import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.Time
import com.hikvision.hikconnect.axiom2.model.DEVICE_TIME_ZONE
import app.device2.TimeZoneLookup
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingActivity
import app.capability.CompanyAbilityCalculator as CurrentAbilityManager
import app.torvarex.AppHelper as ActivityStackManager
import ezpm.remotelog.MetricsSnapshot
import hik.common.os.axalarmmodule.api.model.HCCameraInfo as HCCamera
import app.login2.CountryLookup as CountryUtil
import ezpm.analytics.SiteHandoverAnalytics
import app.device.server.DeviceServer as DeviceRepository
import app.ui.DialogHelper
import app.device2.TimeZoneConfig as DeviceTimeZoneInfo
import app.device2.DeviceInfo2 as HCDeviceInfo
import app.device2.TimeZoneInfo as HCTimeZoneInfo
import app.device2.UserInfo2
import app.util3.AppUtils2
import ezpm.hub.ActionHelper
import ezpm.mandate.MandateLogManager
import ezpm.areaselect.ApRecord as ComboPickerData
import io.reactivex.Observable
import io.reactivex.Single
import app.log.Logger2
import app.log.StringFormatter as ResUtil
import ezpm.util6.DeviceTypeUtils as DeviceTypeUtil
import ezpm.util6.buildConfirmDialogWithDefaults
import ezpm.util6.CommonUtils2
import ezpm.subscriber.PresenterView
import ezpm.websocket.WebSocketRefresher
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.isapi.OBLATIXRetrofitClient
import hik.business.os.convergence.feature.account.login.model.Country
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.model.bean.CompanyAbility
import hik.business.os.convergence.feature.alarmhost.languagelist.LanguageListActivity
import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity.ApplyPeripheralPinCodeActivity
import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity.ApplyPinCodeActivity
import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.activity.DeviceMaintainActivity
import hik.business.os.convergence.feature.alarmhost.service.config.Axiom2NetConfig
import hik.business.os.convergence.feature.alarmhost.timezone.ChooseTimeZoneActivity
import hik.business.os.convergence.feature.alarmhost.timezone.DSTConfigActivity
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import hik.business.os.convergence.feature.device.upgrade.DeviceUpgradeActivity
import hik.business.os.convergence.feature.manager.view.BusinessViewManager
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.model.DeviceUpgradeModel
import hik.business.os.convergence.model.bean.ChannelBean
import hik.business.os.convergence.model.bean.device.RemoteLogInfo
import hik.business.os.convergence.model.repository.DeviceDataManager
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.axalarmmodule.api.model.GrayscaleInfo
import hik.common.os.commonwebsocket.WebSocketListener
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.isapiclient.config.IBuilderConfig
import hik.common.os.isapiclient.param.ISAPIRequestParam
import hik.common.os.isapiclient.param.ISAPIRequestParam_OblatixAxPro
import hik.common.os.isapiclient.request.ISAPIRequestProtocol
import hik.pm.business.hppfoundation.error.APIException
import hik.pm.business.hppfoundation.rx.await
import java.io.File
import java.text.Collator
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

/**
 * The Route annotation registers this class with ARouter under this path, so callers obtain it by
 * path. Interface members not overridden here come from the AlamServiceDelegate object through
 * Kotlin delegation.
 */
@Route(path = "/alarmHost/axiom2Service")
class Axiom2ServiceImpl : Axiom2Service, AlamServiceDelegate by AlamServiceDelegate {

    companion object {
        const val TAG = "Axiom2ServiceImpl"

        // 时间，时区转换用
        const val DATA_FORMAT_PATTERN = "yyyy-MM-dd'T'HH:mm:ssz"

        /**
         * Kept in the companion, so one callback is shared by every instance;
         * setHowToClickCallback replaces it, and passing null clears it.
         */
        var howToClickCallback: HowToClickCallback? = null
    }

    /**
     * Every callback is empty. The object is held in a field so that onAxiom2MainCreate registers
     * and later removes the very same instance.
     */
    private val listener: WebSocketListener = object : WebSocketListener {
        override fun onOpen() {}
        override fun onMessage(message: String) {}
        override fun onMessage(bytes: java.nio.ByteBuffer) {}
        override fun onClose() {}
        override fun onError(errorMessage: String?) {}
    }

    override val loginMode: Int get() {
        return 2
    }

    override fun getHCUserInfo(): UserInfo2? {
        // The signed-in device user of the host being worked on: Axiom2ModelManager's userName,
        // which Ax2DeviceHelper.setupDevice and the host's login requests write.
        val username = Axiom2ModelManager.userName
        return UserInfo2(username)
    }

    override val clientType: Int get() {
        // (an unread ClientInfoManager.getInstance() stood here: the shrinker's leftover of a getter inlined into this constant; the class is in no file)
        return 2001
    }

    /**
     * deviceId is ignored: the single cached host device info is returned, and that may be null.
     */
    override fun getHCDeviceInfo(deviceId: String): HCDeviceInfo? {
        return Axiom2ModelManager.hcDeviceInfo
    }

    /**
     * Linear search of the cached channel list on both device id and channel number. With no match
     * it returns a new HCCamera for the device with channel 0 rather than null.
     */
    override fun getHCCamera(deviceId: String, channelNo: Int): HCCamera? {
        val hcChannelList = Axiom2ModelManager.channelList
        for (i in hcChannelList.indices) {
            val hcCamera = hcChannelList[i]
            if (deviceId == hcCamera.deviceId && channelNo == hcCamera.channelNo) {
                return hcCamera
            }
        }
        return HCCamera(deviceId, 0)
    }

    /**
     * Line switching is not offered: this does nothing, getLineStatus gives 0, supportLine gives
     * false and the status observable emits a single 1.
     */
    override fun gotoLineSwitchForResult(
        activity: Activity,
        lineStatus: Int,
        deviceId: String,
        requestCode: Int
    ) {
    }

    override fun getLineStatus(any: Any): Int {
        return 0
    }

    override fun supportLine(): Boolean {
        return false
    }

    override fun getLineStatusObservable(deviceId: String): Observable<Any> {
        return Observable.just<Any>(1)
    }

    /**
     * Reads the device's current time, renders it again in the chosen zone and writes it back with
     * the zone's cst name. Returns false at once when the zone code is unknown. result and error
     * are written only by the subscribe callbacks and are read right after subscribe returns; a
     * captured error is rethrown to the caller instead of producing false.
     */
    @SuppressLint("CheckResult")
    override fun configDeviceTimeZone(
        _deviceSerialNo: String,
        _time: String?,
        _timeZoneNo: Int,
        _timeZone: String,
        _daylightSaving: Int,
        _timeFormat: Int
    ): Boolean {

        var result = false
        var error: Throwable? = null
        val timeZoneInfo = TimeZoneLookup.findByTzCode(_timeZoneNo) ?: return false

        // localTime must match DATA_FORMAT_PATTERN; if it does not parse, the exception reaches
        // the error callback and is rethrown below.
        Axiom2HttpUtil.getTime(_deviceSerialNo)
            .flatMap {
                // The formatter starts in the default zone, but parse honours the zone text inside
                // the string. After the zone is switched, format prints the same instant in the
                // target zone's wall-clock time.
                val format: DateFormat = SimpleDateFormat(DATA_FORMAT_PATTERN)
                val date = format.parse(it.localTime)
                format.timeZone = TimeZone.getTimeZone(timeZoneInfo.gmt)
                val localTime = format.format(date)
                val time = Time()
                time.timeMode = it.timeMode
                time.timeZone = timeZoneInfo.cst
                // dropLast(9) strips the zone text that the z pattern appends. For a zone printed
                // as GMT+08:00, which is nine characters long, only the date, the T and the time
                // remain.
                time.localTime = localTime!!.dropLast(9)
                // setTime's reply is discarded and replaced by the Time that was sent.
                Axiom2HttpUtil.setTime(_deviceSerialNo, time).map { time }
            }
            .subscribe({
                // The cached zone changes only after the device has accepted the new time
                // (DeviceInfo2's timeZoneConfig, the device's zone settings).
                Axiom2ModelManager.hcDeviceInfo?.timeZoneConfig?.timeZone = timeZoneInfo
                result = true
            }, {
                error = it
                result = false
            })
        error?.let { if (it != null) throw it }
        return result
    }

    override fun getISAPIRequestProtocol(): ISAPIRequestProtocol? {
        return Axiom2ModelManager.iSAPIRequestProtocol
    }

    override fun gotoServiceDetailActivity(context: Context?, serialNo: String) {
    }

    override fun gotoLanguageList(
        context: Context,
        deviceId: String,
        upgradeStatus: Int?,
        requestCode: Int
    ): Boolean {

        // The device's stored language switch record (the "SwitchLanguage" preferences) is read
        // before the status checks; its result is not used here (the list page reads it again).
        AppUtils2.findLanguageByDevice(context, deviceId)
        // Returns false without navigating while the device is upgrading or restarting after an
        // upgrade; a null status counts as neither. context must be an Activity, or the cast below
        // throws ClassCastException.
        val upgradingStatus =
            DeviceUpgradeModel.StatueType.UPGRADE_ING.status
        if (upgradeStatus != null && upgradeStatus == upgradingStatus) {
            return false
        }
        val restartStatus =
            DeviceUpgradeModel.StatueType.UPGRADE_RESTART.status
        if (upgradeStatus != null && upgradeStatus == restartStatus) {
            return false
        }

        val intent = Intent(context, LanguageListActivity::class.java)
        (context as Activity).startActivityForResult(intent, requestCode)
        return true
    }

    override fun gotoServiceDetailActivityForResult(
        context: Activity,
        deviceId: String,
        requestCode: Int
    ) {
        super.gotoServiceDetailActivityForResult(context, deviceId, requestCode)
    }

    override fun getGrayscaleInfo(): GrayscaleInfo? {
        // The installer entity must be non-null, or the !! below throws.
        val installerInfo = LoginServer.getInstance().getInstallerEntity()
        // The company's ability type list is LoginServer.questionnaires (set from getCompanyAbility,
        // LoginServerCallback kind 6), the list MainViewModel's capability step pairs the same way.
        val lAbilityType = LoginServer.getInstance().questionnaires
        val tempList = installerInfo!!.companyAbilityList
        // The installer's ability list must already be loaded, or the !! throws
        // NullPointerException; the current abilities are computed before the two flags are read.
        CurrentAbilityManager.computeAbilities(lAbilityType as List<CompanyAbility>, tempList!!)
        // Each flag is true only when the ability list holds an entry of that type whose value is
        // exactly "1". A missing entry or any other value gives false.
        val isForceUpgrade =
            tempList.any { it.type == 221 && it.value == "1" }
        val isPreventForceUpgrade =
            tempList.any { it.type == 222 && it.value == "1" }
        return GrayscaleInfo().apply {
            setSptSubdeviceForceUpgrade(isForceUpgrade)
            setForbidOptForSubdeviceForceUpgrade(isPreventForceUpgrade)
        }
    }

    /**
     * Success means meta.code is 200, and the outcome is saved with false for this invalidate call
     * (saveMandateLog passes true). A failed request errors the stream before map runs, so nothing
     * is saved then.
     */
    override fun invalidMandateLog(deviceSerial: String): Observable<Boolean> {
        val accessToken =
            RepositoryManager.getInstance().getOblatixAccessTokenByDeviceId(deviceSerial)
        return OBLATIXRetrofitClient.getInstance()
            .getEZVIZAPIService(deviceSerial)
            .invalidMandateLog(deviceSerial, accessToken)
            .map { oblatixMetaData ->
                val success = oblatixMetaData.meta.code == 200
                MandateLogManager.getInstance().saveMandateLogState(deviceSerial, false, success)
                success
            }
    }

    override fun Axiom2MainTitleRightButtonClick(activity: Activity, v: View) {
        val intent = Intent(activity, Axiom2SettingActivity::class.java)
        activity.startActivity(intent)
    }

    override fun axiom2MainTitleRightButton2Click(activity: Activity, deviceId: String) {
        // Does nothing when the site device record is missing.
        val deviceInfo = RepositoryManager.getInstance().getSiteDeviceInfo(deviceId) ?: return
        DeviceDetailActivity.launch(activity, deviceInfo, false, false, null, false, false)
    }

    override fun getAxiom2MainTitleRightButtonRes(hasUpgrade: Boolean): Int {
        return when (hasUpgrade) {
            true -> R.drawable.title_setting_has_upgrade
            false -> R.drawable.title_setting
        }
    }

    override val axiom2MainTitleRightButton2Res: Int get() {
        return R.drawable.title_more
    }

    /**
     * Glide ties the load to the lifecycle of contextView's host and decodes the file into
     * targetView.
     */
    override fun loadFilePic(file: File, contextView: View, targetView: ImageView) {
        Glide.with(contextView)
            .load(file)
            .into(targetView)
    }

    /**
     * Reports true for every exception without inspecting it.
     */
    override fun deleteCloudUser(exception: Throwable): Boolean {
        return true
    }

    override fun handleISAPIError(
        throwable: Throwable,
        view: PresenterView?,
        showToast: Boolean
    ) {
        // Errors matched by checkNot407 are dropped silently, before any message is built.
        if (checkNot407(throwable)) return

        // A current activity is needed to build the message; with none, nothing is shown. The
        // toast appears only when showToast is true, the error yields a message and a view was
        // given.
        val context = ActivityStackManager.getInstance().getCurrentActivity() ?: return
        throwable.toErrorInfo(context)?.let {
            val errorMsg = it.errorMessage
            if (errorMsg != null && showToast) {
                view?.showToast(errorMsg)
            }
        }
    }

    /**
     * The device record must exist, or the !! throws NullPointerException while the observable is
     * being built, before any subscription. Each emission is mapped to Unit.
     */
    override fun getDeleteDeviceObservable(deviceId: String, shared: Boolean): Observable<Any> {
        val deviceModel = RepositoryManager.getInstance().getSiteDeviceInfo(deviceId)
        val repository = DeviceRepository.getInstance()
        return (repository as DeviceRepository).deleteDevice(deviceModel!!, deviceModel.isHCBDevice)
            .map<Any> { Unit }
    }

    override fun deleteDevice(activity: Activity, deviceId: String) {
        // Without delete permission, only an information dialog with a single confirm button
        // appears and nothing is deleted. activity must be a FragmentActivity for this cast.
        if (!LoginServer.getInstance().hasDeleteDevicePermission()) {
            val fragmentActivity = activity as FragmentActivity
            val dialog = buildConfirmDialogWithDefaults(
                fragmentActivity,
                fragmentActivity.getString(R.string.kOSCVGNoPermission2),
                activity.getString(R.string.hpp_no_delete_device_permission_msg),
                activity.getString(R.string.kOSCVGGotIt),
                onConfirm = {}
            )
            dialog.show(fragmentActivity.supportFragmentManager, null)
            return
        }
        // Nothing happens when the device record is missing or the activity is not a
        // FragmentActivity.
        RepositoryManager.getInstance().getSiteDeviceInfo(deviceId)?.let { deviceItem ->
            if (activity is FragmentActivity) {
                val loadingDialog = DialogHelper(activity)
                // Only an online device (status "1") is queried. Any other status goes straight to
                // the offline dialog, whose Delete button deletes without the arming check.
                if (deviceItem.deviceOnlineStatus != "1") {
                    showAxiomOfflineDialog(activity, deviceItem)
                    return
                }
                // The query runs in lifecycleScope, so leaving the activity cancels it, and
                // loadDeviceSubsysStatus rethrows that cancellation. A null result, meaning the
                // query failed, counts as not armed and leads to the normal confirm dialog.
                activity.lifecycleScope.launch {
                    loadingDialog.showLoading()
                    val state = loadDeviceSubsysStatus(deviceItem.deviceSerial) ?: false
                    loadingDialog.dismissLoading()
                    if (state) {
                        showArming(activity, deviceItem)
                    } else {
                        showConfirm(activity, deviceItem)
                    }
                }
            }
        }
    }

    /**
     * Returns true for an APIException whose code string is LAP002017 or AXPRO407, for an
     * Axiom2Exception with errorCode 407, or for an Axiom2DeviceException with errorCode "407".
     * Any other throwable gives false, and handleISAPIError then goes on to build a message.
     */
    private fun checkNot407(throwable: Throwable): Boolean {
        var not407 = false
        not407 = not407 || throwable is APIException
                && setOf("LAP002017", "AXPRO407").contains(throwable.getErrorCodeString())
        not407 =
            not407 || (throwable is Axiom2Exception && (throwable as Axiom2Exception).errorCode == 407)
        not407 =
            not407 || (throwable is Axiom2DeviceException && (throwable as Axiom2DeviceException).errorCode == "407")
        return not407
    }

    /**
     * Registers the listener when the main host screen is created. On that activity's destroy it
     * removes the listener and sets needSendBridgeInfoJson to false. The other lifecycle callbacks
     * only call super.
     */
    override fun onAxiom2MainCreate(activity: AppCompatActivity) {
        WebSocketRefresher.addListener(listener)
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                super.onCreate(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }

            override fun onDestroy(owner: LifecycleOwner) {
                WebSocketRefresher.removeListener(listener)
                WebSocketRefresher.needSendBridgeInfoJson = false
                super.onDestroy(owner)
            }
        })
    }

    override fun gotoVerifyPinCodeForResult(
        activity: Activity, requestCode: Int, deviceId: String, userId: Int
    ) {
        // The serial and userId reach ApplyPeripheralPinCodeActivity through static fields, not
        // intent extras, so they must be set before the activity starts; userId is passed as its
        // decimal string.
        ApplyPeripheralPinCodeActivity.deviceSerial = deviceId
        ApplyPeripheralPinCodeActivity.verifyCode = userId.toString()
        val intent = Intent(activity, ApplyPeripheralPinCodeActivity::class.java)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * Emits the remote log data when meta.code is 200; for any other code the mapper yields null.
     */
    override fun getMandateLogInfo(deviceSerial: String): Observable<Any> {
        val oblatixAccessToken =
            RepositoryManager.getInstance().getOblatixAccessTokenByDeviceId(deviceSerial)
        return OBLATIXRetrofitClient.getInstance().getEZVIZAPIService(deviceSerial)
            .getDeviceRemoteLogInfo(deviceSerial, oblatixAccessToken).map<Any> { oblatixMetaData ->
                if (oblatixMetaData.meta.code == 200) oblatixMetaData.data else null
            }
    }

    override fun gotoShare(deviceId: String, context: Context) {

    }

    override fun gotoLiveView(context: Context?, deviceId: String, channelNo: Int) {
    }

    /**
     * Empty when the login country code matches no country. Otherwise the country's value is
     * converted with toInt and appended to an empty string, so a value of 44 gives "44".
     */
    override val phoneCode: String? get() {
        var phoneCode = ""
        val countries =
            CountryUtil.findByCode(LoginServer.getInstance().countryCode)
        if (countries == null) {
            return phoneCode
        }
        phoneCode += countries.value.toInt()
        return phoneCode
    }

    override fun onBtnEvent(eventKey: Int) {
    }

    override val isSupportLiveView: Boolean
        get() {
            return false
        }

    override fun gotoChooseTimeZoneForResult(activity: Activity, tzCode: Int, requestCode: Int) {
        // The zone code goes out under the "timeZone" extra, the same key that
        // timeZoneData2HCTimeZoneInfo reads from the returned intent.
        val intent = Intent(activity, ChooseTimeZoneActivity::class.java)
        intent.putExtra("timeZone", tzCode)
        activity.startActivityForResult(intent, requestCode)
    }

    override fun timeZoneData2HCTimeZoneInfo(data: Intent): HCTimeZoneInfo {
        // A missing extra reads as 0. If no zone has the resulting code, the !! below throws
        // NullPointerException.
        val timeZoneNo = data.getIntExtra("timeZone", 0)
        val time: DEVICE_TIME_ZONE =
            TimeZoneLookup.findByTzCode(timeZoneNo)!!
        return HCTimeZoneInfo(timeZoneNo, time.gmt)
    }

    override fun saveTimeZoneInfo(
        deviceId: String,
        tzCode: Int,
        enableSum: Int,
        timeFormat: Int
    ) {
        // Only the cached zone number changes; nothing is sent to the device (DeviceInfo2's tzCode,
        // the zone number DstConfigPresenter reads).
        Axiom2ModelManager.hcDeviceInfo?.tzCode = tzCode
    }

    override fun getHCTimeZoneInfo(tzCode: Int): HCTimeZoneInfo? {
        // Unknown codes give null; otherwise the code is paired with the zone's gmt text.
        val timeZoneInfo =
            TimeZoneLookup.findByTzCode(tzCode)
                ?: return null
        return HCTimeZoneInfo(tzCode, timeZoneInfo!!.gmt)
    }

    override fun gotoConfigDSTForResult(activity: Activity, dstInfo: String, requestCode: Int) {
        val intent = Intent(activity, DSTConfigActivity::class.java)
        intent.putExtra("DST", dstInfo)
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * A new empty list on every call.
     */
    override val localPcmAudio: List<Any?>? get() {
        return ArrayList()
    }

    override fun stopLoadingRecord() {
    }

    override fun startLoadingRecord() {
    }

    override fun getHCCameraList(deviceId: String): MutableList<HCCamera> {
        // Filters the cached channel list that allHCCameraList fills. The result is a new list, so
        // changing it does not touch the cache.
        return Axiom2ModelManager.channelList.filter { it.deviceId == deviceId }.toMutableList()
    }

    override val allHCCameraList: Observable<List<HCCamera>> get() {
        // With no cached site id, or no device list for the site, the result is a single empty
        // list and the channel cache is left as it was.
        val siteId = Axiom2ModelManager.siteId ?: return Observable.just(ArrayList())
        val siteDeviceListInfo = RepositoryManager.getInstance().getSiteDeviceListInfo(siteId)
            ?: return Observable.just(ArrayList())
        // Each site device becomes one observable of cameras, and the result selector keeps only
        // the camera list. flatMap merges these as they finish, so device order in the result need
        // not follow the site list.
        return Observable.fromIterable(siteDeviceListInfo)
            .flatMap({ deviceModel: SiteDeviceModel ->
                val cameraObservable: Observable<List<HCCamera>> =
                    if (DeviceTypeUtil.isIpcCategory(deviceModel.deviceCategory)) {
                        Axiom2HttpUtil.getIPCCap(deviceModel.deviceSerial)
                            .map<List<HCCamera>> {
                                val inputProxyNums = it.inputProxyNums
                                val cameraList = ArrayList<HCCamera>()
                                if (inputProxyNums != null) {
                                    for (i in 1..inputProxyNums) {
                                        cameraList.add(
                                            HCCamera(
                                                deviceModel.deviceSerial,
                                                i,
                                                "camera $i@${deviceModel.deviceSerial}",
                                                DeviceTypeUtil.isIpcCategory(deviceModel.deviceCategory)
                                            )
                                        )
                                    }
                                }
                                cameraList
                            }
                            .onErrorReturn { ArrayList() }
                    } else if (DeviceTypeUtil.isNvrCategory(deviceModel.deviceCategory)) {
                        Observable.defer<List<ChannelBean>> {
                            val repository = DeviceRepository.getInstance()
                            Observable.just((repository as DeviceRepository).getChannelList2(deviceModel.deviceSerial))
                        }
                            .onErrorReturn { ArrayList() }
                            .map<List<HCCamera>> {
                                val cameraList = ArrayList<HCCamera>()
                                for (bean: ChannelBean in it) {
                                    cameraList.add(
                                        HCCamera(
                                            deviceModel.deviceSerial,
                                            bean.channelNo,
                                            "Camera ${bean.channelNo}@${deviceModel.deviceSerial}",
                                            false
                                        )
                                    )
                                }
                                cameraList
                            }
                    } else {
                        Observable.just(ArrayList())
                    }
                cameraObservable
            }, { deviceModel: SiteDeviceModel, channelList: List<HCCamera> -> channelList })
            .toList()
            .flatMap {
                // After every device has finished, the lists are flattened, and the shared channel
                // cache is cleared and refilled so that getHCCamera and getHCCameraList see this
                // result.
                val allCameras = ArrayList<HCCamera>()
                for (cameraList in it) {
                    allCameras.addAll(cameraList!!)
                }
                Axiom2ModelManager.channelList.clear()
                Axiom2ModelManager.channelList.addAll(allCameras)
                Single.just<List<HCCamera>>(allCameras)
            }
            .toObservable()
    }

    override fun getAreaListSync(context: Context): MutableList<ComboPickerData> {
        val list = ArrayList<String>()
        // Names come from getCountries(false), while the lookups below use getCountries(). Every
        // sorted name must exist in the latter, or firstOrNull gives null and item!! throws.
        val userCountryList = CountryUtil.getCountries(false)
        for (item in userCountryList) {
            list.add(item.country)
        }
        val dataList = ArrayList<ComboPickerData>()
        val arrayTemp2 = ArrayList<Country?>()

        val keys = arrayOfNulls<String>(list.size)
        for (i in list.indices) {
            keys[i] = list[i]
        }
        //使用java.text.Collator自定义比较器排序
        val comp = Collator.getInstance(Locale.getDefault())
        Logger2.e("CountrySortUtil", Locale.getDefault().country)
        // Sorting follows the default locale's collation rules, not code-point order, so accented
        // or non-Latin names land where that locale expects them.
        Arrays.sort(keys, comp)
        for (i in keys.indices) {
            val key = keys[i]
            // When two countries share a name, both entries resolve to the first match, so that
            // country appears twice.
            arrayTemp2.add(CountryUtil.getCountries().firstOrNull { key == it.country })
        }
        for (item in arrayTemp2) {
            val data = ComboPickerData()
            data.name = ""
            data.name = item!!.country
            val code = item!!.value
            // A leading plus marks the code, and then every "+" is removed, so "+44" becomes "44".
            // Empty codes and codes without the plus are kept as they are.
            data.value =
                if (!TextUtils.isEmpty(code) && code.startsWith("+")) code.replace(
                    "+",
                    ""
                ) else code
            data.code = item!!.index
            dataList.add(data)
        }
        return dataList
    }

    /**
     * Returns null for any details that are not a RemoteLogInfo.
     */
    override fun getAuthorizationDetails(details: Any): MetricsSnapshot? {
        // Any other type yields null. The interface's MetricsSnapshot carries the authorization:
        // index = mandateEnable (1 on), count = mandateTime (minutes), timeMillis = updateTime.
        if (details is RemoteLogInfo) {
            val authorizationDetails = MetricsSnapshot()
            authorizationDetails.count = details.mandateTime
            authorizationDetails.index = details.mandateEnable
            authorizationDetails.timeMillis = details.updateTime
            return authorizationDetails
        }
        return null
    }

    override fun openApModeScreenByReconfig(
        activity: Activity,
        deviceId: String,
        deviceType: String,
        isHybrid: Boolean
    ) {
        // Does nothing unless the activity is a FragmentActivity; otherwise the work is handed to
        // Axiom2NetConfig.config.
        if (activity !is FragmentActivity) {
            return
        }

        Axiom2NetConfig(activity, deviceId, deviceType, isHybrid).config()
    }

    override fun gotoMainTab(context: Context, clearTop: Boolean, exitAXPro: Boolean) {
        // All parameters are ignored; the activity stack is unwound to the main activity.
        ActivityStackManager.getInstance().backToMainActivity()
    }

    override fun goToDeviceUpdate(activity: Activity, deviceId: String) {
        val manager = RepositoryManager.getInstance()
        val item = manager.getSiteDeviceInfo(deviceId) ?: return
        // A device that fails the remote update condition gets only the newest-version toast.
        if (!item.achieveRemoteUpdateCondition()) {
            CommonUtils2.showToastRes(activity, R.string.version_newest)
            return
        }

        // While the device is upgrading or restarting, the entry is reported with 2 and the
        // upgrade screen opens with request code 100. In every other state armNotAllowUpgrade runs
        // with a callback that starts the PIN code request. That branch needs activity to be a
        // FragmentActivity.
        when (item.getDeviceUpgradeStatueType()) {
            DeviceUpgradeModel.StatueType.UPGRADE_ING, DeviceUpgradeModel.StatueType.UPGRADE_RESTART -> {
                SiteHandoverAnalytics.reportDeviceUpgradeEntry(2, item.getDeviceSerial())
                DeviceUpgradeActivity.launchForUpgrade(activity, item, 100)
            }
            else -> {
                BusinessViewManager.armNotAllowUpgrade(
                    activity as FragmentActivity,
                    deviceId
                ) {
                    ActionHelper.startApplyPinCode(activity, null)
                }
            }
        }
    }

    override fun stopRecordTime() {

    }

    override val isTablet: Boolean get() {
        return false
    }

    override val context: Context get() {
        return App.instance.applicationContext
    }

    override fun saveDeviceUpgrade(deviceId: String, status: Int) {

    }

    override fun getSignalTestTimeSpByUser(activity: Activity): String {
        return ""
    }

    override fun goToDeviceMaintain(activity: Activity, deviceId: String, logPermission: Boolean) {
        val intent = Intent(activity, DeviceMaintainActivity::class.java)
        // logPermission goes out as the "logOrStateCheck" extra.
        intent.putExtra("logOrStateCheck", logPermission)
        activity.startActivity(intent)
    }

    /**
     * time is passed unchanged to openMandateLog. Success means meta.code is 200, and it is saved
     * with true for this open call.
     */
    override fun saveMandateLog(deviceSerial: String, time: Int): Observable<Boolean> {
        val oblatixAccessToken =
            RepositoryManager.getInstance().getOblatixAccessTokenByDeviceId(deviceSerial)
        return OBLATIXRetrofitClient.getInstance().getEZVIZAPIService(deviceSerial)
            .openMandateLog(deviceSerial, time, oblatixAccessToken)
            .map { oblatixMetaData ->
                val success = oblatixMetaData.meta.code == 200
                MandateLogManager.getInstance().saveMandateLogState(deviceSerial, true, success)
                success
            }
    }

    override fun saveSignalTestTimeSpByUser(activity: Activity, timeJson: String) {

    }

    override fun getISAPIRequestParam(siteId: String): ISAPIRequestParam {
        val oblatixInfo = RepositoryManager.getInstance().getOblatixInfoBySiteId(siteId)
        // Falls back to a fixed default domain when the site has no oblatix info.
        val areaDomain = oblatixInfo?.areaDomain ?: "https://iusopen.ezvizlife.com"
        // The serial falls back to an empty string, and so does the access token when no oblatix
        // info exists. The password digest is looked up by the current serial, so it is null when
        // that serial is null or has no entry. The trailing lambda supplies an empty pair on each
        // call.
        return ISAPIRequestParam_OblatixAxPro(
            areaDomain,
            Axiom2ModelManager.deviceSerial ?: "",
            oblatixInfo?.getDecodeAccessToken() ?: "",
            Axiom2ModelManager.userName,
            Axiom2ModelManager.passwordDigest[Axiom2ModelManager.deviceSerial] as String?,
            Axiom2ModelManager.userType
        ) { Pair("", "") }
    }

    override val isPad: Boolean get() {
        // Reads the orientation saved in the current activity's "convergence_sharePreferences",
        // defaulting to portrait. The result is true only for landscape or reverse landscape, and
        // false when there is no current activity.
        val orientationTemp = ActivityStackManager.getInstance().getCurrentActivity()
            ?.getSharedPreferences("convergence_sharePreferences", Context.MODE_PRIVATE)
            ?.getInt("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        return orientationTemp == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ||
                orientationTemp == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
    }

    override fun setHowToClickCallback(callback: HowToClickCallback?) {
        howToClickCallback = callback
    }

    override fun registerCoBrandingRefreshListener(listener: CoBrandingRefreshListener) {

    }

    override val appType: Int get() {
        return 2
    }

    override fun getGroupPushStatus(deviceId: String): Int {
        return 0
    }

    override val iBuilderConfig: IBuilderConfig get() {
        // Nothing to configure: both builders are handed back unchanged.
        return object : IBuilderConfig {
            override fun getClientBuilder(builder: okhttp3.OkHttpClient.Builder) = builder
            override fun getRetrofitBuilder(builder: retrofit2.Retrofit.Builder) = builder
        }
    }

    /**
     * Axiom2DeviceException keeps its code as text, which toInt parses and which throws
     * NumberFormatException when not numeric. Any other throwable gives -1.
     */
    override fun getISAPIError(throwable: Throwable): Int {
        if (throwable is Axiom2Exception) {
            return throwable.errorCode
        }
        if (throwable is Axiom2DeviceException) {
            return throwable.errorCode.toInt()
        }
        return -1
    }

    override fun init(context: Context?) {
    }

    override val isHcOrHilook: Boolean get() {
        return true
    }

    override fun refreshDeviceInfoByOblatixCap(deviceId: String) {
        val siteDeviceInfo = RepositoryManager.getInstance().getSiteDeviceInfo(deviceId) ?: return
        // The device's own site id is used when it is non-empty, otherwise the cached host's; an
        // empty string is passed when both are missing.
        val siteId = if (siteDeviceInfo.siteId.length > 0) {
            siteDeviceInfo.siteId
        } else {
            Axiom2ModelManager.hcDeviceInfo?.siteId
        }
        val model = DeviceDataManager.get(siteId ?: "", siteDeviceInfo.deviceSerial)
        // Without stored capacity the method stops here, so none of the flags below change even
        // though the model was already read.
        val oblatixDeviceCapacity =
            RepositoryManager.getInstance().getOBLATIXDeviceCapacity(deviceId) ?: return
        // Hosted devices on a non-B2C site never get mandate-log support. Any other device needs a
        // stored model with isSupportMandataLog.
        if (siteDeviceInfo.isHosted && !siteDeviceInfo.isB2CSite) {
            Axiom2ModelManager.hcDeviceInfo?.supportMandateLog = false
        } else {
            Axiom2ModelManager.hcDeviceInfo?.supportMandateLog =
                model != null && model.isSupportMandataLog
        }
        // Sub-device upgrade is on only when the capacity field equals 1, and the light-weight
        // protocol value is copied as it is. All three writes do nothing when no host info is
        // cached.
        Axiom2ModelManager.hcDeviceInfo?.supportSubDeviceUpgrade =
            oblatixDeviceCapacity.supportHikSubDeviceUpgrade == 1
        Axiom2ModelManager.hcDeviceInfo?.supportLightWeightProtocol =
            oblatixDeviceCapacity.supportLightWeightProtocol
    }

    override fun refreshHCHome(deviceId: String, globalStatus: Int?) {
    }

    override fun reportUserShareOperate(
        devices: List<String>,
        deviceOwner: String,
        shareAccount: String,
        operate: String
    ) {
    }

    override fun saveDeviceTimeZoneInfo(deviceId: String, deviceTimeZoneInfo: DeviceTimeZoneInfo) {
        // Replaces the whole cached zone configuration; nothing is sent to the device.
        Axiom2ModelManager.hcDeviceInfo?.timeZoneConfig = deviceTimeZoneInfo
    }

    override fun toDeviceSettingWaitForTrust(activity: Activity, deviceId: String, deviceName: String) {
    }

    fun toSaasPage(activity: Activity) {
    }

    internal suspend fun loadDeviceSubsysStatus(serial: String): Boolean? {
        return runCatching {
            val subsysStatus = Axiom2HttpUtil.getSubsysStatus(serial).await()
            // True when any subsystem's arming state is anything other than disarm, compared
            // case-insensitively; a missing list counts as not armed, and any failure other than
            // cancellation gives null.
            subsysStatus.SubSysList?.any {
                !SubStatusEnum.disarm.status.equals(it.SubSys.arming, true)
            } ?: false
        }.onFailure { if (it is CancellationException) throw it }.getOrNull()
    }

    /**
     * Error dialog with one OK button that only dismisses it. The message fills its placeholder
     * with name and serial, as in Name(ABC123), and no deletion is offered.
     */
    internal fun showArming(activity: FragmentActivity, deviceModel: SiteDeviceModel) {
        val formatArgs = arrayOf<Any>("${deviceModel.deviceName}(${deviceModel.deviceSerial})")
        val content = ResUtil.getString(activity, R.string.kOSCVGDeviceCannotDeleteDueArming, *formatArgs)
        val buttonTexts = ArrayList<String>()
        buttonTexts.add(activity.getString(R.string.kOSCVGOK))
        val listeners = ArrayList<DialogInterface.OnClickListener>()
        listeners.add(DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
        PromptDialog.Builder(activity)
            .showDialogWithType(
                DialogType.ERROR,
                activity.getString(R.string.kOSCVGDeleteOfflineProxyDeviceTitle),
                content,
                buttonTexts,
                listeners
            )
            .setCloseButtonVisible(false)
            .setCancelable(true, false)
            .build()
            .show(activity.supportFragmentManager, null)
    }

    /**
     * Two buttons, Delete then Cancel, with listeners added in the same order. Delete calls
     * realDeleteDevice directly, without the arming check that deleteDevice makes for online
     * devices.
     */
    internal fun showAxiomOfflineDialog(activity: FragmentActivity, siteDeviceInfo: SiteDeviceModel) {
        val buttonTexts = ArrayList<String>()
        buttonTexts.add(activity.getString(R.string.kOSCVGDelete))
        buttonTexts.add(activity.getString(R.string.kOSCVGCancel))
        val listeners = ArrayList<DialogInterface.OnClickListener>()
        listeners.add(DialogInterface.OnClickListener { _, _ ->
            AlamServiceDelegate.realDeleteDevice(activity, siteDeviceInfo)
        })
        listeners.add(DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() })
        PromptDialog.Builder(activity)
            .showDialogWithType(
                DialogType.TIP,
                activity.getString(R.string.kOSCVGRemoveDevice),
                activity.getString(R.string.kOSCVGDeleteArmingDeviceTips),
                buttonTexts,
                listeners
            )
            .setCloseButtonVisible(false)
            .setCancelable(true, false)
            .build()
            .show(activity.supportFragmentManager, null)
    }

    /**
     * Plain confirm dialog: only confirming deletes, through AlamServiceDelegate.realDeleteDevice.
     */
    internal fun showConfirm(activity: FragmentActivity, deviceModel: SiteDeviceModel) {
        val content = activity.getString(R.string.kOSCVGRemoveDeviceTips)
        val positiveText = activity.getString(R.string.kOSCVGDelete)
        buildConfirmDialogWithDefaults(
            activity,
            null,
            content,
            positiveText,
            activity.getString(R.string.kCancel),
            onConfirm = {
                AlamServiceDelegate.realDeleteDevice(activity, deviceModel)
            }
        ).show(activity.supportFragmentManager, null)
    }

    /**
     * A code below 10000000, other than 10148686, is reduced by the first of three offsets it
     * exceeds, checked from the largest down, so 1324300 becomes 44. Then 1000000 is added when
     * the original code is at least 100000, otherwise 100000, so 1324300 gives 1000044 and 404
     * gives 100404. An original 500 always returns 99995.
     */
    private fun transferErrorCode(errorCode: Int): Int {
        var code = errorCode
        if (errorCode < 10000000 && errorCode != 10148686) {
            code = when {
                errorCode > 1324256 -> errorCode - 1324256
                errorCode > 1259720 -> errorCode - 1259720
                errorCode > 1064112 -> errorCode - 1064112
                else -> errorCode
            }
        }
        val result = code + if (errorCode >= 100000) 1000000 else 100000
        if (errorCode == 500) {
            return 99995
        }
        return result
    }

}
