/*
 * Adapts the Axiom2 module's service interface to this app's repository, site server, dialogs and
 * activities, and ARouter looks the implementation up by its route path. Axiom2ModelManager holds
 * the shared state: the cached device info, the site id and the channel list. getAllHCCameraList
 * must run before getHCCameraList or getHCCamera can find anything in that channel list.
 * updateDeviceName and configDeviceTimeZone subscribe to a request and read local flags right
 * after subscribing, so their results depend on the callbacks that have already run.
 * handleISAPIError and getISAPIError turn the module's exception types into messages or numeric
 * codes, and many other members return fixed values or do nothing.
 */
package hik.business.os.convergence.alarmhost.service

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.InputFilter
import android.text.method.PasswordTransformationMethod
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.BaseContract
import com.hikvision.hikconnect.axiom2.constant.ErrorHandler
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.Time
import com.hikvision.hikconnect.axiom2.model.DEVICE_TIME_ZONE
import app.device2.DeviceInfo2
import com.hikvision.hikconnect.axiom2.model.DeviceTimeZoneInfo
import com.hikvision.hikconnect.axiom2.model.HCTimeZoneInfo
import com.hikvision.hikconnect.axiom2.model.HCUserInfo
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingActivity
import com.hikvision.hikconnect.axiom2.setting.model.CameraInfo
import com.hikvision.hikconnect.axiom2.util.Axiom2DataManager

import hik.business.os.convergence.R
import hik.business.os.convergence.repository.RepositoryManager
import hik.business.os.convergence.alarmhost.languagelist.LanguageListActivity
import hik.business.os.convergence.alarmhost.languagelist.LanguageStorage
import hik.business.os.convergence.alarmhost.projectmaintain.view.activity.ApplyPinCodeActivity
import hik.business.os.convergence.alarmhost.projectmaintain.view.activity.DeviceMaintainActivity
import hik.business.os.convergence.alarmhost.timezone.ChooseTimeZoneActivity
import hik.business.os.convergence.alarmhost.timezone.DSTConfigActivity
import hik.business.os.convergence.app.App
import hik.business.os.convergence.device.add.model.AddDeviceModel
import hik.business.os.convergence.device.config.DeviceConfigActivity
import hik.business.os.convergence.device.config.model.HCCDeviceType
import hik.business.os.convergence.device.detail.DeviceDetailActivity
import hik.business.os.convergence.device.upgrade.DeviceUpgradeActivity
import hik.business.os.convergence.error.APIException
import hik.business.os.convergence.error.ErrorCode
import hik.business.os.convergence.error.ErrorInfo
import hik.business.os.convergence.error.LocalErrorParser
import hik.business.os.convergence.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.flurry.FlurryReporter
import hik.business.os.convergence.manager.CCActivityManager
import hik.business.os.convergence.site.server.SiteServer
import hik.business.os.convergence.site.detail.SiteDetailActivity
import hik.business.os.convergence.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.site.model.DeviceUpgradeModel
import hik.business.os.convergence.utils.DeviceCategoryUtils
import hik.business.os.convergence.utils.ToastUtils
import hik.business.os.convergence.common.base.DisableSelectionCallback
import hik.business.os.convergence.widget.ClearEditText
import hik.business.os.convergence.widget.CommonLoadingDialog
import hik.business.os.convergence.widget.dialog.CommonDialog

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.exceptions.CompositeException
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * ARouter matches this path to the class when the Axiom2Service is requested, so the path must
 * match the one the caller uses.
 */
@Route(path = "/alarmHost/axiom2Service")
class Axiom2ServiceImpl : Axiom2Service {
    companion object {
        const val TAG = "Axiom2ServiceImpl"
        /**
         * Used only in configDeviceTimeZone, both to parse the device's local time and to format
         * it again. The z letter puts the zone name at the end of the formatted text, and that end
         * is what dropLast(9) later cuts off.
         */
        const val DATA_FORMAT_PATTERN = "yyyy-MM-dd'T'HH:mm:ssz"
    }
    override fun getLoginMode(): Int{
        return 2
    }
    override fun isSupportLiveView(): Boolean = false
    /**
     * Returns an empty string on success and a localized error message otherwise. The call never
     * throws, because every failure becomes a message.
     */
    override fun updateDeviceName(activity: Activity, deviceId: String, deviceName: String): String {
        var errorMessage = ""
        try {
            var success = false
            // The !! throws when the repository has no such device, and the catch below turns that
            // into the generic failure message.
            val siteDeviceModel =
                RepositoryManager.getInstance().getSiteDevice(deviceId)!!
             SiteServer.getInstance().updateDeviceName(
                    siteDeviceModel.id,
                    deviceName
                )
                .subscribe({
                    // Updates the repository model and the cached Axiom2 device info in place, so
                    // later readers see the new name without fetching it again.
                    siteDeviceModel.deviceName = deviceName
                    Axiom2ModelManager.hcDeviceInfo?.deviceName = deviceName
                    success = true
                }, { throwable ->
                    success = false
                    val errorInfo = ErrorCode.processThrowable(throwable)
                    errorMessage = LocalErrorParser.getString(errorInfo.errorCodeString, false)
                })
            // The flags are read right after subscribe, so they show only the callbacks that have
            // already run. If neither callback has run, or the error callback gave an empty text,
            // the generic failure string is used.
            if (!success && errorMessage.isEmpty()) {
                errorMessage = activity.getString(R.string.kOSCVGOperationFail)
            }
        } catch (th: Exception) {
            errorMessage = activity.getString(R.string.kOSCVGOperationFail)
        }
        return errorMessage
    }

    /**
     * Returns the application context, not an activity, so it cannot be used for calls that need
     * an activity, such as startActivityForResult.
     */
    override fun getContext(): Context {
        return App.getInstance().applicationContext
    }
    override fun init(context: Context?) {}

    /**
     * Builds a new object on each call from the credentials Axiom2DataManager currently holds, so
     * it never returns null here.
     */
    override fun getHCUserInfo(): HCUserInfo? {
        return HCUserInfo(
            Axiom2DataManager.getInstance().username,
            Axiom2DataManager.getInstance().password
        )
    }
    /**
     * With clearTop set, the intent's flags are replaced with FLAG_ACTIVITY_CLEAR_TOP, so an
     * existing SiteDetailActivity in the task is brought forward and the activities above it are
     * finished. Otherwise a new instance is started with no flags.
     */
    override fun gotoMainTab(context: Context, clearTop: Boolean) {
        return if (clearTop) {
            val intent = Intent(context, SiteDetailActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        } else context.startActivity(
            Intent(context, SiteDetailActivity::class.java)
        )
    }
    override fun isPad(): Boolean {
        return false
    }
    override fun supportLine(): Boolean {
        return false
    }
    override fun getAppType(): Int {
        return 2;
    }
    override fun gotoLiveView(context: Context?, deviceId: String, channelNo: Int) {

    }
    override fun gotoLineSwitchForResult(
        activity: Activity,
        lineStatus: Int,
        deviceId: String,
        requestCode: Int
    ) {

    }
    override fun gotoLanguageList(
        context: Context,
        deviceId: String,
        upgradeStatus: Int?,
        requestCode: Int
    ): Boolean {
        var languageSwitchInfo = LanguageStorage.getLanguageSwitchInfo(deviceId, context)
        // The upgrade check comes first, so no language screen opens while an upgrade is running
        // or the device is restarting. A null upgradeStatus matches neither status and lets the
        // check pass.
        if ((DeviceUpgradeModel.StatueType.UPGRADE_ING.status == upgradeStatus) ||
            DeviceUpgradeModel.StatueType.UPGRADE_RESTART.status == upgradeStatus) {
            return false
        }
        // The list opens only when no switch info is stored for this device. Context must be an
        // Activity here, or the cast throws. It returns true only when the screen was started.
        if (languageSwitchInfo == null) {
            (context as Activity).startActivityForResult(Intent(context, LanguageListActivity::class.java), requestCode)
            return true
        }
        return false

    }
    /**
     * Returns whatever device info Axiom2ModelManager caches at the moment; deviceId does not
     * choose among devices.
     */
    override fun getHCDeviceInfo(deviceId: String): DeviceInfo2? {
        return Axiom2ModelManager.hcDeviceInfo
    }
    override fun isHcOrHilook(): Boolean {
        return true
    }
    override fun getSignalTestTimeSpByUser(activity: Activity): String {
        return ""
    }
    override fun saveSignalTestTimeSpByUser(activity: Activity, timeJson: String) {

    }
    /**
     * Returns null for a code that DEVICE_TIME_ZONE does not know. Otherwise it pairs the code
     * with that zone's gmt text and false.
     */
    override fun getHCTimeZoneInfo(timeZoneCode: Int): HCTimeZoneInfo? {
        val timeZone = DEVICE_TIME_ZONE.fromCode(timeZoneCode)
        if (timeZone != null)
            return HCTimeZoneInfo(timeZoneCode, timeZone.gmt, false)
        else return null
    }
    override fun getHikProStatus(deviceId: String): Boolean {
        return false
    }
    override fun getLineStatusObservable(deviceId: String): Observable<Any> {
        return Observable.just(1)
    }
    override fun getLineStatus(any: Any): Int {
        return 0

    }
    /**
     * Reads the cache that getAllHCCameraList fills, so it returns an empty list until that stream
     * has completed. The result is a copy, so changing it leaves the cache alone.
     */
    override fun getHCCameraList(deviceId: String): List<CameraInfo> {
        return Axiom2ModelManager.channelList.filter { it.deviceSerial == deviceId }.toMutableList()
    }
    /**
     * Linear search on both serial and channel number.
     */
    override fun getHCCamera(deviceId: String, channelNo: Int): CameraInfo? {
        for (item in Axiom2ModelManager.channelList) {
            if (deviceId == item.deviceSerial && channelNo == item.channelNo) {
                return item
            }
        }
        // When nothing matches, it returns a placeholder with channel 0 instead of null, so
        // callers cannot detect a miss by checking for null.
        return CameraInfo(deviceId, 0)
    }
    override fun getAllHCCameraList(): Observable<List<CameraInfo>> {
        // A missing site id or a missing device list gives an empty list at once, and the cache
        // and Axiom2DataManager are left untouched.
        val siteId = Axiom2ModelManager.siteId
        siteId ?: return Observable.just(mutableListOf())
        val siteDevices = RepositoryManager.getInstance().getSiteDevices(siteId)
        siteDevices ?: return Observable.just(mutableListOf())
        // The reset runs when this method is called, not when the returned stream is subscribed.
        Axiom2DataManager.getInstance().reset()
        // Each device is expanded through deviceChannels. flatMap merges the results in whatever
        // order they arrive, and toList waits for all of them. A device whose fetch fails gives an
        // empty list, so one failure does not fail the whole stream.
        return Observable.fromIterable(siteDevices)
            .flatMap({ device ->
               deviceChannels(device)
            }, { device, channels ->
               return@flatMap channels
            })
            .toList()
            .flatMap { obs ->
                val result: MutableList<CameraInfo> = mutableListOf()
                obs.forEach {
                    result.addAll(it)
                }
                // The cache is replaced only inside the stream, so it changes only after a
                // subscriber drives the stream to completion. For example, two devices with 3 and
                // 0 channels leave exactly 3 entries.
                Axiom2ModelManager.channelList.clear()
                Axiom2ModelManager.channelList.addAll(result)
                Single.just(result)
            }
            .toObservable()
    }

    /**
     * Chooses the source by device category. Proxy-channel devices are checked first and query the
     * input channel list over HTTP, channel devices ask the site server, and any other category
     * gives an empty list. Each entry is named like "Camera 3@X1" for channel 3 of serial X1.
     */
    private fun deviceChannels(device: SiteDeviceModel): Observable<MutableList<CameraInfo>> {
        if (DeviceCategoryUtils.isProxyChannelDevice(device.deviceCategory)) {
            // The fourth CameraInfo argument repeats the branch condition, so it is always true on
            // this path.
            return Axiom2HttpUtil.getInputChannelList(device.deviceSerial)
                .map {
                    val childChannelInfo = mutableListOf<CameraInfo>()
                    it.channelList?.let { list ->
                        for (channelInfo in list) {
                            val channelNo = channelInfo.id
                            childChannelInfo.add(
                                CameraInfo(
                                    device.deviceSerial,
                                    channelNo,
                                    "Camera ${channelInfo.id}@${device.deviceSerial}",
                                    DeviceCategoryUtils.isProxyChannelDevice(device.deviceCategory)
                                )
                            )
                        }
                    }
                    childChannelInfo
                }
                .onErrorReturn {
                    mutableListOf()
                }
        } else if (DeviceCategoryUtils.isChannelDevice(device.deviceCategory)) {
            // defer postpones getChannelList until subscription, and an exception it throws
            // becomes an error event, which onErrorReturn turns into an empty list before map
            // runs.
            return Observable.defer {
                Observable.just(
                    SiteServer.getInstance().getChannelList(device.deviceSerial))
            }
                .onErrorReturn {
                    mutableListOf()
                }.map {
                    val childChannelInfo = mutableListOf<CameraInfo>()
                    it.forEach { channel ->
                        childChannelInfo.add(
                            CameraInfo(
                                device.deviceSerial,
                                channel.channelNo,
                                "Camera ${channel.channelNo}@${device.deviceSerial}",
                                false
                            )
                        )
                    }
                    childChannelInfo
                }
        }
        return Observable.just(mutableListOf<CameraInfo>())
    }

    /**
     * Checks exception types in this order and stops at the first match. Unrecognized types are
     * ignored, and with a null baseView nothing is shown.
     */
    override fun handleISAPIError(
        throwable: Throwable,
        baseView: BaseContract.View?,
        localError: Boolean
    ) {
        if (throwable is APIException) {
            val info = ErrorInfo(
                throwable.errorCodeString,
                LocalErrorParser.getString(throwable, false)
            )
            // These two APIException codes are dropped silently, so no message is shown for them.
            if ("LAP001004" == info.errorCodeString || "EVZ10002" == info.errorCodeString) {
                return
            }
            baseView?.showErrorMessage(info.errorMessage)
        } else if (throwable is Axiom2NetworkException) {
            val info = ErrorInfo(throwable.errorCode, throwable.errorMessage)
            baseView?.showErrorMessage(info.errorMessage)
        } else if (throwable is Axiom2DeviceException) {
            val info = ErrorInfo(
                    throwable.errorCode, ErrorHandler.getErrorMessage(
                    CCActivityManager.getInstance().currentActivity!!, throwable.errorCode.toInt()
                ), true
            )
            baseView?.showErrorMessage(info.errorMessage)
        } else if (throwable is Axiom2Exception) {
            val info = ErrorInfo(
                throwable.errorCode.toString(),
                ErrorHandler.getErrorMessage(
                    CCActivityManager.getInstance().currentActivity!!,
                    throwable.errorCode
                ),
                true
            )
            baseView?.showErrorMessage(info.errorMessage)
        } else if (throwable is CompositeException) {
            val exceptions = throwable.exceptions
            // Only the first inner exception is handled, through a recursive call with the same
            // view and flag, and any others are not reported.
            if (exceptions.isNotEmpty() && null != exceptions[0]) {
                handleISAPIError(exceptions[0], baseView, localError)
            }
        }
    }
    override fun gotoChooseTimeZoneForResult(
        activity: Activity,
        tzCode: Int,
        requestCode: Int
    ) {
        val intent = Intent(activity, ChooseTimeZoneActivity::class.java)
        // The "timeZone" extra key is the same one that timeZoneData2HCTimeZoneInfo reads from the
        // result.
        intent.putExtra("timeZone", tzCode)
        activity.startActivityForResult(intent, requestCode)
    }
    override fun gotoConfigDSTForResult(activity: Activity, dstInfo: String, requestCode: Int) {
        val intent = Intent(activity, DSTConfigActivity::class.java)
        // The DST text is passed under the "DST" key to DSTConfigActivity unchanged.
        intent.putExtra("DST", dstInfo)
        activity.startActivityForResult(intent, requestCode)
    }
    override fun timeZoneData2HCTimeZoneInfo(data: Intent): HCTimeZoneInfo {
        // A missing extra defaults to 0. An unknown code makes the !! below throw.
        val timeZoneCode = data.getIntExtra("timeZone", 0)
        val timeZone = DEVICE_TIME_ZONE.fromCode(timeZoneCode)!!
        return HCTimeZoneInfo(timeZoneCode, timeZone.gmt, false)
    }

    @SuppressLint("CheckResult")
    override fun configDeviceTimeZone(
        _deviceSerialNo: String,
        _time: String?,
        _timeZoneNo: Int,
        _timeZone: String,
        _daylightSaving: Int,
        _timeFormat: Int
    ): Boolean {
        // An unknown zone code returns false before any request is sent.
        val timeZone = DEVICE_TIME_ZONE.fromCode(_timeZoneNo) ?: return false
        var e: Throwable? = null
        var success = false
        // The device's current time is read and written back in the new zone. Its time mode is
        // kept, and only the zone and local time change.
        Axiom2HttpUtil.getTime(_deviceSerialNo)
            .flatMap {
                val sdf = SimpleDateFormat(DATA_FORMAT_PATTERN)
                // The parse uses the zone written in the device's string. After the formatter
                // switches to the target gmt zone, format shows that same instant as that zone's
                // wall-clock time.
                val date = sdf.parse(it.localTime)
                sdf.timeZone = TimeZone.getTimeZone(timeZone.gmt)
                val localTime = sdf.format(date)
                val timeSetting = Time()
                timeSetting.timeMode = it.timeMode
                timeSetting.timeZone = timeZone.cst
                // dropLast(9) removes the last nine characters of the formatted text, where the z
                // pattern letter placed the zone name.
                timeSetting.localTime = localTime.dropLast(9)
                Axiom2HttpUtil.setTime(_deviceSerialNo, timeSetting)
                    .map {
                        timeSetting
                    }
            }
            .subscribe({
                // The cached device info is updated only after setTime succeeds, and only if that
                // info and its time zone info exist.
                Axiom2ModelManager.hcDeviceInfo?.deviceTimeZoneInfo?.timeZone = timeZone
                success = true
            }, {
                success = false
                e = it
            })
        // An error reported before this point is rethrown to the caller. Otherwise the result is
        // true only if the success callback has already run, and false if it has not.
        if (e != null) {
            throw e!!
        } else if (success) {
            return success
        } else {
            return false
        }
    }
    override fun openApModeScreenByReconfig(
        activity: Activity,
        deviceId: String,
        deviceType: String
    ){
        // Shows a masked, single-field dialog for the device verification code. A valid entry
        // starts network reconfiguration in DeviceConfigActivity. The activity must be an
        // AppCompatActivity, or the cast at the end throws.
        CommonDialog.Builder()
            .setTitleType(0)
            .setContentType(2)
            .setTitle(activity.getString(R.string.kOSCVGEnterDeviceVerifyCode))
            .addKeyword(
                activity.getString(R.string.kOSCVGVerifyCode),
                "",
                activity.getString(R.string.kOSCVGEnterDeviceVerifyCode),
                object : CommonDialog.InputValidator {
                    override fun doStrict(editText: ClearEditText) {
                        // Verify code: at most 16 characters, letters and digits only
                        editText.addFilters(
                            InputFilter.LengthFilter(16),
                            InputFilter { source, start, end, dest, dstart, dend ->
                                for (index in start until end) {
                                    // Character.isLetter accepts any Unicode letter, not only
                                    // ASCII ones. One bad character rejects the whole inserted
                                    // chunk, so a pasted "ab-1" adds nothing.
                                    if (!Character.isLetter(source[index]) && !Character.isDigit(
                                            source[index]
                                        )
                                    ) {
                                        return@InputFilter ""
                                    }
                                }
                                // Returning null keeps the input unchanged.
                                null
                            })
                        // The text is masked, and long-press and the selection action mode are
                        // turned off for this field.
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                        editText.isLongClickable = false
                        editText.customSelectionActionModeCallback =
                            DisableSelectionCallback()
                    }
                })
            .setInputConfirmListener(object : CommonDialog.OnInputConfirmListener {
                override fun onClick(dialog: CommonDialog, vararg inputTexts: String) {
                    // Exactly one input field is expected, and any other count does nothing.
                    if (inputTexts.size == 1) {
                        val verifyCode = inputTexts[0]
                        if (verifyCode.isEmpty()) {
                            ToastUtils.showToast(
                                activity,
                                R.string.kOSCVGPleaseEnterDeviceVerifyCode
                            )
                        } else {
                            // The trim removes every character up to and including space,
                            // including control characters. If only those remain, an error is
                            // shown and the dialog stays open.
                            val code = verifyCode.trim { it <= ' ' }
                            if (code.isEmpty()) {
                                ToastUtils.showToast(
                                    activity,
                                    R.string.kOSCVGVerifyCodeError
                                )
                                return
                            }
                            // The dialog closes only once the code is valid, so the earlier error
                            // paths keep it on screen.
                            dialog.dismiss()
                            // The model marks the device as AX_PRO, skips the activation check and
                            // flags a network reconfiguration. The deviceType argument is not
                            // used.
                            val addDeviceModel = AddDeviceModel().apply {
                                this.deviceType = HCCDeviceType.AX_PRO
                                isNeedCheckActivate = false
                                isReConfigNetwork = true
                                serial = deviceId
                                this.verifyCode = code
                            }
                            DeviceConfigActivity.start(
                                activity,
                                addDeviceModel,
                                0,
                                null
                            )
                        }
                    }
                }
            })
            .setCanceledOnTouchOutside(false)
            .setCancelable(true)
            .setButtonText(activity.getString(R.string.kOSCVGOK))
            .build()
            .show((activity as AppCompatActivity).supportFragmentManager, "")
    }

    override fun getDeleteDeviceObservable(
        deviceId: String,
        isShareDevice: Boolean
    ): Observable<Any> {
        val siteDevice =
            RepositoryManager.getInstance().getSiteDevice(deviceId)!!
        // The !! throws when this method is called, not at subscription, if the device is missing.
        // map turns each result into Unit to fit Observable<Any>.
        return SiteServer.getInstance().deleteDevice(siteDevice).map {  }
    }
    /**
     * Opens the site detail screen and finishes the current activity, so the screen of the deleted
     * device leaves the back stack.
     */
    override fun deleteDeviceSuccess(activity: Activity, deviceId: String) {
        SiteDetailActivity.launch(activity)
        activity.finish()
    }
    override fun goToDeviceMaintain(activity: Activity, deviceId: String) {
        activity.startActivity(Intent(activity, DeviceMaintainActivity::class.java))
    }
    override fun goToDeviceUpdate(activity: Activity, deviceId: String) {
        var deviceModel = RepositoryManager.getInstance().getSiteDevice(deviceId)
        // A known device that needs no update only gets a toast.
        if (deviceModel != null && !deviceModel.isNeedUpdate) {
            ToastUtils.showToast(activity, R.string.version_newest)
            return
        }

        // A null model matches neither status and falls through to the PIN code screen. Only a
        // running or restarting upgrade opens the upgrade screen, with 100 as its third argument.
        if (DeviceUpgradeModel.StatueType.UPGRADE_ING == deviceModel?.deviceUpgradeStatueType ||
            DeviceUpgradeModel.StatueType.UPGRADE_RESTART == deviceModel?.deviceUpgradeStatueType) {
            DeviceUpgradeActivity.startUpgrade(activity, deviceModel, 100)
        } else {
            activity.startActivity(Intent(activity, ApplyPinCodeActivity::class.java))
        }

    }
    /**
     * Returns the text between the first and last hyphen of the site owner's phone. For example,
     * "A-12-345" has hyphens at 1 and 4, so substring(2, 4) gives "12".
     */
    override fun getPhoneCode(): String? {
        val siteModel =
            RepositoryManager.getInstance().getSiteModel(Axiom2ModelManager.siteId) ?: return ""
        val sitePhone = siteModel.siteOwnerPhone
        if (sitePhone != "" && sitePhone != null) {
            try {
                // With one hyphen, or none, the bounds are reversed or negative and substring
                // throws. The catch then leaves "" as the result, as it does for a missing site or
                // phone.
                val indexLast = sitePhone.indexOf("-")
                val index = sitePhone.lastIndexOf("-")
                return sitePhone.substring(indexLast + 1, index)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return ""
    }
    /**
     * Both save methods write only into the cached device info, and they do nothing when no info
     * is cached.
     */
    override fun saveDeviceTimeZoneInfo(deviceId: String, deviceTimeZoneInfo: DeviceTimeZoneInfo) {
        Axiom2ModelManager.hcDeviceInfo?.deviceTimeZoneInfo = deviceTimeZoneInfo
    }

    override fun saveTimeZoneInfo(
        deviceId: String,
        tzCode: Int,
        enableSum: Int,
        timeFormat: Int
    ) {
        Axiom2ModelManager.hcDeviceInfo?.timeZoneCode = tzCode
    }

    override fun toHostingDevicePage(activity: Activity, deviceSN: String) {
    }

    /**
     * Axiom2Exception codes go through transferErrorCode. Axiom2DeviceException text is parsed
     * directly, which throws for non-numeric text. Any other type gives -1.
     */
    override fun getISAPIError(throwable: Throwable): Int {
        if (throwable is Axiom2Exception) {
            return transferErrorCode(throwable.errorCode)
        } else if (throwable is Axiom2DeviceException) {
            return Integer.parseInt(throwable.errorCode)
        }
        return -1
    }

    override fun toSaasPage(activity: Activity) {
       
    }

    override fun deleteDevice(activity: Activity, deviceId: String) {
        val siteDeviceModel = RepositoryManager.getInstance().getSiteDevice(deviceId)
        // Nothing is shown when the device is not in the repository.
        siteDeviceModel ?: return
        CommonDialog.Builder()
            .setTitleType(1)
            .setContentType(0)
            .setContent(activity.getString(R.string.kOSCVGRemoveDeviceTips))
            .setButtonText(activity.getString(R.string.kOSCVGOK))
            .setConfirmListener(object : CommonDialog.OnConfirmListener {
                override fun onClick(dialog: CommonDialog) {
                    // The event is logged before the hosted check, so it is also logged when a
                    // hosted device is refused.
                    FlurryReporter.logEvent(FlurryAnalysisEnum.DELETE_DEVICE_FUNCTION)
                    if (siteDeviceModel.isHosted) {
                        ToastUtils.showToast(
                            activity,
                            R.string.kOSCVGCannotDeleteHostedDevice
                        )
                        return
                    }
                    // The loading dialog cannot be dismissed by the user, so only the result
                    // callbacks below close it, and both of them do.
                    val loadingDialog = CommonLoadingDialog(activity)
                    loadingDialog.setMessage("")
                    loadingDialog.setCanceledOnTouchOutside(false)
                    loadingDialog.setCancelable(false)
                    loadingDialog.show()
                    // The request is subscribed on the io scheduler and its result is observed on
                    // the main thread, so the toasts and navigation run on the UI thread.
                    SiteServer.getInstance().deleteDevice(siteDeviceModel)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            loadingDialog.dismiss()
                            ToastUtils.showToast(
                                activity,
                                activity.getString(R.string.kOSCVGDeleteSuccess)
                            )
                            deleteDeviceSuccess(activity, deviceId)
                        }, {
                            loadingDialog.dismiss()
                            // An APIException keeps its own code and message, and any other error
                            // goes through processNetThrowable.
                            val info = if (it is APIException) ErrorInfo().apply {
                                errorCodeString = it.errorCodeString
                                errorMessage = it.message
                            } else ErrorCode
                                .processNetThrowable(it)
                            ToastUtils.showToast(activity, info.errorMessage)
                        })
                }
            }).setCancelable(true)
            .build().show((activity as AppCompatActivity).supportFragmentManager, "")
    }
    override fun saveDeviceUpgrade(deviceId: String, status: Int) {
    }

    override fun Axiom2MainTitleRightButtonClick(activity: Activity, v: View) {
        activity.startActivity(Intent(activity, Axiom2SettingActivity::class.java))
    }

    override fun getAxiom2MainTitleRightButtonRes(): Int {
        return R.drawable.title_setting
    }

    override fun getAxiom2MainTitleRightButton2Res(): Int {
        return R.drawable.title_more
    }

    /**
     * Opens device details only when the repository has the device; otherwise it does nothing.
     */
    override fun axiom2MainTitleRightButton2Click(activity: Activity, deviceId: String) {
        val deviceModel = RepositoryManager.getInstance().getSiteDevice(deviceId)
        deviceModel?.let {
            DeviceDetailActivity.start(activity, it)
        }

    }
    override fun gotoUpgradeOneDevice(context: Context, mDeviceId: String) {
    }
    override fun gotoShare(deviceId: String, context: Context) {
        TODO("not implemented")
    }

    /**
     * The branch is chosen by the original errorCode, not the reduced code. For example, 1324300
     * becomes 44 and, because 1324300 >= 100000, returns 1000044. An input of 42 is not reduced
     * and returns 100042.
     */
    private fun transferErrorCode(errorCode: Int): Int {
        // Strip the legacy offsets from codes below 10000000 (except 10148686),
        // then map the result into the app's error code ranges
        var code = errorCode
        // Only one offset is subtracted, the largest one that errorCode exceeds. 10148686 and any
        // value of 10000000 or more keep their value, so 10148686 returns 11148686.
        if (errorCode < 10000000 && errorCode != 10148686) {
            if (errorCode > 1324256) {
                code = errorCode - 1324256
            } else if (errorCode > 1259720) {
                code = errorCode - 1259720
            } else if (errorCode > 1064112) {
                code = errorCode - 1064112
            }
        }
        // 500 is checked against the original code and always returns 99995.
        return if (errorCode == 500) {
            99995
        } else if (errorCode >= 100000) {
            1000000 + code
        } else {
            100000 + code
        }
    }
}
