/*
 * Runs and shows a LAN firmware upgrade of one device. `launch` puts the device, package address
 * and flags into companion statics and then starts the screen for a result. `initView` binds the
 * views and registers with EventBus. `onResume` rebuilds the screen through
 * `refreshUpgradeStatus(null, …)` from state held by RalmeNoHelper, and `onEventBusRefresh` feeds
 * it status events for the same serial. The first refresh that finds the START state calls
 * `startDeviceUpgrade`, which fills a tagUPGRADE_INFO and passes it to
 * `RalmeNoHelper.upgradeDevice` with a RalmeNoCallback. `onDestroy` stops the animation, clears
 * `showVersionInfo` and unregisters from EventBus.
 */
package hik.business.os.convergence.feature.device.upgrade

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView

import app.device.CommonUtils2
import ezpm.uiactions.ViewClickDispatcher
import ezpm.upgrade2.LanRetryClickListener
import ezpm.upgrade2.RalmeNoCallback
import ezpm.upgrade2.LanBackClickListener
import ezpm.upgrade2.LanExitClickListener
import org.greenrobot.eventbus.EventBus
import app.deviceupgrade2.DeviceUpgradePresenter2
import io.reactivex.Observable
import ezpm.audio4.ModeHandler
import ezpm.utils.AppUtils2

import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.component.widget.FeedBackTextView
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoHelper
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoParam
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoStatusChange
import hik.business.os.convergence.feature.device.ralmeno.device.jna.tagUPGRADE_INFO
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpdateState
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpgradePackageUrlOfUnsafeViewModel
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.LanDeviceUpgradePackAddressBean
import hik.pm.business.hppfoundation.error.ErrorInfo
import hik.pm.business.sadp.sdk.SadpServer

import java.io.IOException

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Description:设备升级页面
 */
class LanDeviceUpgradeActivity : BaseMvpActivity<DeviceUpgradePresenter2>() {
    /**
     * Views bound in initView. Being lateinit, any read before initView has run throws
     * UninitializedPropertyAccessException, so the refresh and upgrade methods must only run after
     * it.
     */
    lateinit var deviceNameTv: TextView
    lateinit var llLastVersion: LinearLayout
    lateinit var lastVersionTv: TextView
    lateinit var llCurrentVersion: LinearLayout
    lateinit var currentVersionTv: TextView
    lateinit var upgradeProgressTv: TextView
    lateinit var upgradeProgressTipsTv: TextView
    lateinit var failedLayout: LinearLayout
    lateinit var upgradeFailTv: TextView
    lateinit var upgradeLayout: LinearLayout
    lateinit var retryUpgradeButton: Button
    lateinit var animationView: LottieAnimationView
    lateinit var firmwareShareLayout: LinearLayout

    /**
     * Set to false at the end of every refreshUpgradeStatus call, so only the first refresh can
     * start the upgrade. If that first refresh sees START, the upgrade starts. If a later resume
     * still reads START, nothing restarts. If the first refresh sees some other state, a later
     * START is ignored.
     */
    var isPendingStart = true
    override fun getLayoutId(): Int = R.layout.activity_device_upgrade

    /**
     * Both title buttons are hidden first, then exactly one is shown: the close icon with
     * LanBackClickListener in the add-device flow, or the back icon with LanExitClickListener
     * otherwise.
     */
    override fun initView() {
        val commonTitle = findViewById<RelativeLayout>(R.id.upgrade_device_title)
        commonTitle.findViewById<TextView>(R.id.hi_portal_title_text).text = getString(R.string.kOSCVGDeviceUpgrade)
        commonTitle.findViewById<View>(R.id.common_title_right_text).visibility = View.GONE
        val backBtn = commonTitle.findViewById<ImageView>(R.id.hi_portal_title_left_image)
        backBtn.visibility = View.GONE
        val closeBtn = commonTitle.findViewById<ImageView>(R.id.hi_portal_title_right_image)
        closeBtn.visibility = View.GONE
        if (isAddDeviceFlow) {
            closeBtn.visibility = View.VISIBLE
            closeBtn.setImageResource(R.drawable.icon_nav_close_n)
            closeBtn.setOnClickListener(LanBackClickListener(this))
        } else {
            backBtn.visibility = View.VISIBLE
            backBtn.setOnClickListener(LanExitClickListener(this))
        }
        EventBus.getDefault().register(this)
        animationView = findViewById(R.id.animation_view)
        // Only loads the animation. Playing and stopping it is left to setWaitingAnimation.
        animationView.setAnimation("update_android.json")
        //feedback
        val feedBackText: FeedBackTextView = findViewById(R.id.feedbackTv)
        // Raises the feedback view to the top of its parent's child order, so it draws above its
        // siblings.
        feedBackText.bringToFront()
        upgradeProgressTv = findViewById(R.id.tv_upgrade_progress)
        upgradeProgressTipsTv = findViewById(R.id.upgrade_progress_tips)
        failedLayout = findViewById(R.id.failed_layout)
        upgradeFailTv = findViewById(R.id.upgrade_fail_tv)
        retryUpgradeButton = findViewById(R.id.retry_upgrade_device_button)
        retryUpgradeButton.setOnClickListener(LanRetryClickListener(this))
        upgradeLayout = findViewById(R.id.upgrade_layout_ll)
        firmwareShareLayout = findViewById(R.id.firmware_share_layout)
        //分享固件
        findViewById<TextView>(R.id.share_firmware_tv).setOnClickListener(ViewClickDispatcher(this, 21))

        //设备信息
        deviceNameTv = findViewById(R.id.tv_device_name)
        llLastVersion = findViewById(R.id.ll_last_version)
        lastVersionTv = findViewById(R.id.last_device_version)
        llCurrentVersion = findViewById(R.id.ll_current_version)
        currentVersionTv = findViewById(R.id.tv_current_device_version)
        // When targetDevice is null, this block is skipped and the device views keep their layout
        // defaults. onResume then finishes the screen.
        targetDevice?.let {
            // Falls back to the detect info's deviceModel only when deviceType is null or empty.
            // If both are empty, the name shows that empty value.
            var deviceModelStr = it.deviceType
            if (deviceModelStr.isNullOrEmpty() && it.detectInfosViewModel != null) {
                deviceModelStr = it.detectInfosViewModel!!.deviceModel
            }
            deviceNameTv.text = deviceModelStr
            // A version row is shown only when its value is non-empty and the caller set
            // showVersionInfo. For example, latestVersion "V5.7" with showVersionInfo false still
            // hides the row.
            if (!it.latestVersion.isNullOrEmpty() && showVersionInfo) {
                llLastVersion.visibility = View.VISIBLE
                lastVersionTv.text = it.latestVersion
            } else {
                llLastVersion.visibility = View.GONE
            }
            if (!it.currentVision.isNullOrEmpty() && showVersionInfo) {
                llCurrentVersion.visibility = View.VISIBLE
                currentVersionTv.text = it.currentVision
            } else {
                llCurrentVersion.visibility = View.GONE
            }
        }
    }

    /**
     * MAIN delivery lets this handler touch views directly. Events for other serials are dropped,
     * and events always pass isError false, so no failure report is made from here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventBusRefresh(info: RalmeNoStatusChange?) {
        if (info != null && info.deviceSerial == targetDevice!!.deviceSerial) {
            refreshUpgradeStatus(info, false)
        }
    }

    /**
     * Picks one of three branches from the status: RebootSucc, the four failure states, or
     * everything else (START and the progress states). Every path ends by clearing isPendingStart.
     */
    fun refreshUpgradeStatus(
        info: RalmeNoStatusChange?,
        isError: Boolean
    ) {
        // The status comes from the event when one is given. Otherwise it is read from
        // RalmeNoHelper by serial, which is how onResume rebuilds the screen from stored state.
        val status: Int = info?.status
            ?: RalmeNoHelper.getUpgradeStatusEnum(targetDevice!!.deviceSerial).value
        // On success the waiting animation keeps playing, now with the success text, and the
        // percentage view is hidden.
        if (status == LanDeviceUpdateState.RebootSucc.value) {
            FlurryReporter.submitEvent(FlurryAnalysisEnum.LAN_UPGRADE_SUCCESS_TIME)
            setWaitingAnimation(true)
            //成功重启设备
            failedLayout.visibility = View.GONE
            upgradeProgressTv.visibility = View.GONE
            upgradeProgressTipsTv.visibility = View.VISIBLE
            upgradeProgressTipsTv.text = getString(R.string.kOSCVGUpgradeSuccess)
        } else if (status == LanDeviceUpdateState.DownloadFailed.value ||
            status == LanDeviceUpdateState.UncompressFailed.value ||
            status == LanDeviceUpdateState.UpgradeFail.value ||
            status == LanDeviceUpdateState.RebootFail.value
        ) {
            //下载更新升级失败
            info?.let {
                // Both calls shown in this file pass false, so this report runs only for callers
                // that pass true.
                if (isError) {
                    val deviceSerial = targetDevice!!.deviceSerial
                    AppUtils2.reportRalmeNoFailure(
                        deviceSerial,
                        info,
                        true
                    )
                }
                failedLayout.visibility = View.VISIBLE
                upgradeFailTv.visibility = View.VISIBLE
                retryUpgradeButton.setText(R.string.kOSCVGLoginRetry)
                upgradeProgressTv.visibility = View.GONE
                upgradeProgressTipsTv.visibility = View.GONE
                // The firmware share row appears only when a package address exists. launch resets
                // that address to empty when no bean supplies one.
                if (!TextUtils.isEmpty(upgradePackAddress)) {
                    firmwareShareLayout.visibility = View.VISIBLE
                    FlurryReporter.logEventChecked(
                        "lan_upgrade_fail",
                        hashMapOf("event" to "enter_detail"))
                }
                setWaitingAnimation(false)
                // The LAN-4 error code also starts Observable with ModeHandler(4). It is bound with
                // bindAutoDispose, so it is disposed along with this screen.
                if ("LAN-4" == it.errorCode.errorCodeString) {
                    Observable.create(ModeHandler(4))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .`as`(bindAutoDispose())
                        .subscribe()
                }
                // An originalErrorCode of -1 shows the event's own message, or nothing if it is
                // empty. Any other code is shown through showError with the errorCode.
                if (it.originalErrorCode == -1) {
                    val errorMsg = it.errorMsg
                    if (!TextUtils.isEmpty(errorMsg)) {
                        showSweetError(errorMsg)
                    }
                } else {
                    showError(it.errorCode)
                }
            }
        } else {
            // START after the first refresh changes no views at all, unlike the progress states
            // below, which hide failedLayout.
            if (status == LanDeviceUpdateState.START.value) {
                if (isPendingStart) {
                    //首次进入页面启动升级
                    startDeviceUpgrade()
                }
            } else {
                // With no event, a status object is built from stored state. While upgrading, one
                // is made from the helper's progress, or 0 if that is null. Otherwise the finished
                // info is used, which may be null and leaves only the preparing text.
                var obj = info
                if (obj == null) {
                    if (RalmeNoHelper.isUpgrading(targetDevice!!.deviceSerial)){
                        val ralmeNoStatus=RalmeNoHelper.getUpgradeStatus(targetDevice!!.deviceSerial,true)
                        obj= RalmeNoStatusChange(
                            targetDevice!!.deviceSerial, status,
                            ralmeNoStatus?.progress?:0, 0, false, ""
                        )
                    }else{
                        obj=RalmeNoHelper.getFinishedInfo(targetDevice!!.deviceSerial)
                    }
                }
                //准备-升级中
                setWaitingAnimation(true)
                upgradeProgressTipsTv.visibility = View.VISIBLE
                upgradeProgressTipsTv.setText(R.string.kOSCVGPreparing)
                obj?.let {
                    val progress = it.progress
                    // These checks use obj's own status. For the result of getFinishedInfo, that
                    // status can differ from status above.
                    if (it.status == LanDeviceUpdateState.Downloading.value) {
                        //下载中
                        upgradeProgressTv.visibility = View.VISIBLE
                        CommonUtils2.setTextWithPrefix(progress, "%", upgradeProgressTv)
                        upgradeProgressTipsTv.text = getString(R.string.kOSCVGUpgradePackageDownloading)
                    }else if (it.status == LanDeviceUpdateState.Downloaded .value || it.status == LanDeviceUpdateState.Uncompressing.value) {
                        //下载完成-解压中
                        upgradeProgressTv.visibility = View.VISIBLE
                        CommonUtils2.setTextWithPrefix(progress, "%", upgradeProgressTv)
                        upgradeProgressTipsTv.text = getString(R.string.kOSCVGUpgradePackageUncompressing)
                    } else if (it.status == LanDeviceUpdateState.Uncompressed.value || it.status == LanDeviceUpdateState.Upgrading.value) {
                        //解压完成-升级中
                        upgradeProgressTv.visibility = View.VISIBLE
                        CommonUtils2.setTextWithPrefix(progress, "%", upgradeProgressTv)
                        upgradeProgressTipsTv.text = getString(R.string.kOSCVGUpgrading2)
                    } else if (it.status == LanDeviceUpdateState.Upgraded.value) {
                        //升级成功-重启中
                        upgradeProgressTv.visibility = View.GONE
                        upgradeProgressTipsTv.setText(R.string.kOSCVGRebooting)
                    }
                }
                // Hides only the failure block. firmwareShareLayout keeps whatever visibility it
                // had.
                failedLayout.visibility = View.GONE
            }
        }
        isPendingStart = false
    }

    /**
     * 设置是否显示等待动画
     */
    fun setWaitingAnimation(show: Boolean) {
        if (show) {
            upgradeLayout.background = ContextCompat.getDrawable(this, R.drawable.device_upgrade_wait_time_text_shape);
            animationView.visibility = View.VISIBLE
            animationView.playAnimation();
        } else {
            upgradeLayout.background = ContextCompat.getDrawable(this, R.drawable.device_upgrade_normal_text_shape);
            animationView.cancelAnimation()
            animationView.visibility = View.GONE;
        }
    }

    /**
     * Puts the screen into the preparing state before reading detect info. On the missing-info
     * error path, the animation therefore keeps playing under the error.
     */
    fun startDeviceUpgrade() {
        failedLayout.visibility = View.GONE
        firmwareShareLayout.visibility = View.GONE
        upgradeProgressTv.visibility = View.GONE
        upgradeProgressTipsTv.visibility = View.VISIBLE
        upgradeProgressTipsTv.text = getString(R.string.kOSCVGPreparing)
        setWaitingAnimation(true)
        // Detect info is taken from the device first, then from RalmeNoHelper by serial. If
        // both are null, an error is shown and no upgrade is started.
        val detectInfosViewModel: DetectInfosViewModel = targetDevice!!.detectInfosViewModel
            ?: RalmeNoHelper.getDetectInfosViewModel(targetDevice!!.deviceSerial)
            ?: let {
                val errorInfo = ErrorInfo()
                errorInfo.errorCodeString = "OSCVG000000"
                showError(errorInfo)
                return
            }
        // Stores a detect info found through RalmeNoHelper on the device, so later calls get it
        // directly.
        targetDevice!!.detectInfosViewModel=detectInfosViewModel
        // Each non-empty string is encoded as GB2312 and copied into its fixed-size array, up to
        // the shorter of the two lengths. For example, 20 source bytes into a 16-byte field keep
        // only the first 16. Empty values leave their field untouched.
        val dwUpgradeType = tagUPGRADE_INFO()
        try {
            if (!TextUtils.isEmpty(detectInfosViewModel.sadpDeviceIPV4Address)) {
                val deviceAddressSrc: ByteArray = detectInfosViewModel.sadpDeviceIPV4Address.toByteArray(charset("GB2312"))
                val deviceAddressTagUpgradeInfo: ByteArray = dwUpgradeType.byDeviceAddress
                System.arraycopy(deviceAddressSrc, 0, deviceAddressTagUpgradeInfo, 0,
                    Math.min(deviceAddressTagUpgradeInfo.size, deviceAddressSrc.size).toInt())
            }
            if (!TextUtils.isEmpty(detectInfosViewModel.password)) {
                val upgradePassSrc = detectInfosViewModel.password.toByteArray(charset("GB2312"))
                val upgradePassDest = dwUpgradeType.byPassword
                System.arraycopy(upgradePassSrc, 0, upgradePassDest, 0, Math.min(upgradePassDest.size, upgradePassSrc.size))
            }
            if (!TextUtils.isEmpty(upgradePackAddress)) {
                val downLoadUrlSrc = upgradePackAddress.toByteArray(charset("GB2312"))
                val downLoadUrlDest = dwUpgradeType.byUpgradeAddress
                System.arraycopy(downLoadUrlSrc, 0, dwUpgradeType.byUpgradeAddress,
                    0, Math.min(downLoadUrlDest.size, downLoadUrlSrc.size).toInt())
            }
            if (!TextUtils.isEmpty(detectInfosViewModel.username)) {
                val userNameSrc = detectInfosViewModel.username.toByteArray(charset("GB2312"))
                val userNameDest: ByteArray = dwUpgradeType.byUserName
                System.arraycopy(userNameSrc, 0, userNameDest, 0,
                    Math.min(userNameDest.size, userNameSrc.size).toInt())
            }
            // toShort keeps the low 16 bits, so a port above 32767 is stored negative: 40000
            // becomes -25536. This port comes from the detect info, while the port passed in
            // RalmeNoParam is resolved from SADP below.
            dwUpgradeType.wPort = detectInfosViewModel.sadpDeviceHttpPort.toShort()
            // SADP lookup by serial. A device that is not found gives ssl false and port 80.
            val sadpDeviceModel = SadpServer.getInstance()
                .findDevice(targetDevice!!.deviceSerial)
            // ssl is true only when httpsPortStatus is exactly true. A null status counts as
            // false.
            val ssl = sadpDeviceModel?.let {
                it.httpsPortStatus == true
            }?:false
            // Examples: https on with httpsPort 443 gives 443. https on with httpsPort 0 gives
            // httpPort. No SADP entry gives 80.
            val port = if (ssl && sadpDeviceModel != null && sadpDeviceModel.httpsPort > 0) {
                sadpDeviceModel.httpsPort
            } else {
                sadpDeviceModel?.httpPort ?: 80
            }
            val ralmeNoParams = RalmeNoParam(targetDevice!!.deviceSerial,
                detectInfosViewModel.sadpDeviceIPV4Address,
                port,
                detectInfosViewModel.username,
                detectInfosViewModel.password,
                ssl
            )
            // Progress and results from here on arrive through RalmeNoCallback and the status
            // events handled above.
            RalmeNoHelper.upgradeDevice(ralmeNoParams, dwUpgradeType, null, RalmeNoCallback(this));
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * On entry this is the first refresh after initView, so a stored START state starts the
     * upgrade here. Returning from the background only redraws from stored state.
     */
    override fun onResume() {
        super.onResume()
        // Without a target device nothing can be shown or upgraded, so the screen closes before
        // any refresh.
        if (targetDevice == null) {
            finish()
            return
        }
        refreshUpgradeStatus(null, false)
    }

    override fun onError(errorInfo: ErrorInfo?) {
        showError(errorInfo)
    }

    /**
     * The result is set before finishing, so the launching screen receives RESULT_OK on back
     * whatever the upgrade outcome.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        setWaitingAnimation(false)
        // Cleared here so each launch must choose again whether to show versions. targetDevice and
        // the package fields stay as they are.
        showVersionInfo = false
        // Paired with EventBus.getDefault().register(this) in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Launch input lives in statics rather than Intent extras. Every instance shares these values,
     * and launch must set them before the activity starts.
     */
    companion object {
        @JvmField
        var targetDevice: SiteDeviceModel? = null
        @JvmField
        var upgradePackAddress: String = ""
        @JvmField
        var upgradePackId: String = ""
        @JvmField
        var showVersionInfo: Boolean = false
        @JvmField
        var isAddDeviceFlow = false

        /**
         * Logs analytics, fills the statics and starts this screen for a result with requestCode.
         * The location event is logged only in the add-device flow.
         */
        @JvmStatic
        fun launch(
            activity: Activity,
            device: SiteDeviceModel,
            addPkBean: LanDeviceUpgradePackAddressBean.AddressListBean?,
            requestCode: Int,
            isAddDevice: Boolean,
            addPackUrlBean: LanDeviceUpgradePackageUrlOfUnsafeViewModel.UrlBean?
        ) {
            if (isAddDevice) {
                FlurryReporter.logEnumEvent(FlurryAnalysisEnum.LAN_UPDATE_LOCATION, hashMapOf(
                    FlurryAnalysisEnum.LAN_UPDATE_TYPE to FlurryAnalysisEnum.LAN_UPDATE_LOCATION_DEVICE_ADD
                ))
            }
            FlurryReporter.logEnumEvent(FlurryAnalysisEnum.LAN_UPDATE_DEVICE, hashMapOf(
                FlurryAnalysisEnum.LAN_UPDATE_DEVICE_TYPE to when (device.siteDeviceType) {
                    SiteDeviceCategory.IPC -> FlurryAnalysisEnum.LAN_UPDATE_DEVICE_TYPE_IPC
                    SiteDeviceCategory.NVR -> FlurryAnalysisEnum.LAN_UPDATE_DEVICE_TYPE_NVR_DVR
                    SiteDeviceCategory.ALARMHOST -> FlurryAnalysisEnum.LAN_UPDATE_DEVICE_TYPE_ALARM_HOST
                    SiteDeviceCategory.INTERCOM -> FlurryAnalysisEnum.LAN_UPDATE_DEVICE_TYPE_INTERCOM
                    SiteDeviceCategory.ACCESSCONTROL -> FlurryAnalysisEnum.LAN_UPDATE_DEVICE_TYPE_ACCESS_CONTROL
                    SiteDeviceCategory.IPC_NVR -> FlurryAnalysisEnum.LAN_UPDATE_DEVICE_TYPE_IPC_NVR
                    SiteDeviceCategory.BALLMACHINE -> FlurryAnalysisEnum.LAN_UPDATE_DEVICE_TYPE_IPDOME
                    SiteDeviceCategory.DOOR_BELL -> FlurryAnalysisEnum.LAN_UPDATE_DEVICE_TYPE_DOORBELL
                    SiteDeviceCategory.StorageBox -> FlurryAnalysisEnum.LAN_UPDATE_DEVICE_TYPE_BOX
                    SiteDeviceCategory.ThermalCamera -> FlurryAnalysisEnum.LAN_UPDATE_DEVICE_TYPE_THERMAL_CAMERA
                    SiteDeviceCategory.Switch -> FlurryAnalysisEnum.LAN_UPDATE_DEVICE_TYPE_SWITCH
                    else -> FlurryAnalysisEnum.LAN_UPDATE_DEVICE_TYPE_UNKNOW
                }
            ))
            // When both beans are given, the downloadUrl from addPackUrlBean wins over addPkBean's
            // address. A bean not given leaves its values empty, not those of a previous launch.
            upgradePackAddress = ""
            upgradePackId = ""
            if (addPkBean != null) {
                upgradePackAddress = addPkBean.upgradePackAddress ?: ""
                upgradePackId = addPkBean.upgradePackID ?: ""
            }
            if (addPackUrlBean != null) {
                upgradePackAddress = addPackUrlBean.downloadUrl ?: ""
            }
            // Set before startActivityForResult, so initView and onResume read this launch's
            // device and flow.
            targetDevice = device
            isAddDeviceFlow = isAddDevice
            activity.startActivityForResult(Intent(activity, LanDeviceUpgradeActivity::class.java), requestCode)
        }
    }
}
