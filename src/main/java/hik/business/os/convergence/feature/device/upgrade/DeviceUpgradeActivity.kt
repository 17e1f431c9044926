/*
 * Shows and drives the firmware upgrade of one site device. It reads the site id, serial,
 * password, user name and request code from the launching intent, looks up the device model, and
 * moves the screen through the preparing, progress, rebooting, success and failure states.
 * initView must run first: it parses the intent, builds and attaches the presenter, binds the
 * views and sends the first upgrade requests. onResume picks the state to show from the model's
 * upgrade status and registers the upgrade listener, and onPause unregisters it. Each state writer
 * also copies its status into Axiom2ModelManager.hcDeviceInfo.channelNum, and a finished upgrade
 * is reported through setResult and an EventBus DeviceUpgradeEvent.
 */
package hik.business.os.convergence.feature.device.upgrade

import android.app.Activity
import android.content.Intent
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView

import app.device.qr.CancelListener
import ezpm.devicedetail.MiscUtils
import app.deviceupgrade2.DeviceUpgradePresenter2
import ezpm.exec.UpgradeInfoStore
import ezpm.util7.PathUtils
import app.log.Logger2
import app.log.StringFormatter
import ezpm.upgrade2.UpgradeBackClickListener
import ezpm.upgrade2.UpgradePinClickListener
import app.deviceupgrade.DeviceUpgradeView
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.GsonUtils
import ezpm.util6.showTipDialog

import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.component.widget.FeedBackTextView
import hik.business.os.convergence.component.widget.dialog.CommonDialog
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.alarmhost.service.Axiom2ModelManager
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpdateState
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.list.model.SystemType
import hik.business.os.convergence.feature.site.model.DeviceUpgradeModel
import hik.business.os.convergence.model.bean.DeviceUpgradeInfo
import hik.business.os.convergence.model.bean.eventbus.DeviceUpgradeEvent
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.business.os.convergence.model.repository.SiteDataManager
import hik.pm.business.hppfoundation.error.ErrorInfo

class DeviceUpgradeActivity : BaseMvpActivity<DeviceUpgradePresenter2>(), DeviceUpgradeView {
    /**最新版本布局 */
    private var mLastVersionLayout: LinearLayout? = null
    /**最新版本 */
    private var mLastVersionTv: TextView? = null
    var last_device_version_des : TextView? = null

    /** 本次版本布局 */
    private var mCurrentVersionLayout: LinearLayout? = null
    /** 本次版本 */
    private var mCurrentVersionTv: TextView? = null

    /**设备型号 */
    private var mDeviceNameTv: TextView? = null
    /**估计升级时间 */
    @JvmField var mEstimatedTimeTv: TextView? = null

    // 升级进度

    /**升级百分比 */
    @JvmField var mUpgradeProgressTv: TextView? = null
    // 升级目前状态
    @JvmField var mUpgradeProgressTips: TextView? = null
    // 是否正在升级
    @JvmField var upgrading = false
    // 设备实体
    internal var deviceModel: SiteDeviceModel? = null
    // 升级失败布局

    @JvmField var mFailedLayout : LinearLayout? = null
    // 失败 tips

    @JvmField var mFailTv: TextView? = null
    //底部升级布局
    private var mUpgradeLayout: LinearLayout? = null
    // 重试
    @JvmField var mRetryBtn: Button? = null

    // 底部动画

    private var mAnimation: LottieAnimationView? = null

    /**
     * Brought to the front in initView so it draws above its sibling views.
     */
    private var mFeedbackView: FeedBackTextView? = null

    /**设备密码 */
    @JvmField internal var mManufacturePwd = ""
    /**AX设备用户名 */
    internal var mAlarmHostEnAuthUserName = ""

    // 用于输入框的长度限制
    val pinLengthFilter = InputFilter.LengthFilter(16)

    /**
     * These members are static, so they are shared by every instance and outlive a single
     * activity. onResume sets retryEnabled to true whenever a device model exists.
     */
    companion object {
        // 进入页面后置为 true，显示升级按钮
        var retryEnabled = false
        /**
         * KEY_SITE_ID:站点id
         * KEY_DEVICE_SERIAL:序列号
         * KEY_REQUEST_CODE:请求code
         * KEY_ENTRY_VALUE:入口数值
         * KEY_PWS:密码
         * KEY_USER_NAME:用户名
         */
        @JvmStatic
        fun launchForUpgrade(context: Activity, model: SiteDeviceModel, requestCode: Int) {
            val intent = Intent(context, DeviceUpgradeActivity::class.java)
            intent.putExtra("KEY_SITE_ID", model.siteId)
            intent.putExtra("KEY_DEVICE_SERIAL", model.deviceSerial)
            intent.putExtra("KEY_REQUEST_CODE", requestCode)
            intent.putExtra("KEY_ENTRY_VALUE", 1)
            context.startActivityForResult(intent, requestCode)
        }

        // Same as launchForUpgrade but with entry value 2, and it also passes the password and
        // user name that parseIntent stores.
        @JvmStatic
        fun launchWithPassword(
            context: Activity, model: SiteDeviceModel,
            pws: String, requestCode: Int, userName: String,
        ) {
            val intent = Intent(context, DeviceUpgradeActivity::class.java)
            intent.putExtra("KEY_SITE_ID", model.siteId)
            intent.putExtra("KEY_DEVICE_SERIAL", model.deviceSerial)
            intent.putExtra("KEY_REQUEST_CODE", requestCode)
            intent.putExtra("KEY_ENTRY_VALUE", 2)
            intent.putExtra("KEY_PWS", pws)
            intent.putExtra("KEY_USER_NAME", userName)
            context.startActivityForResult(intent, requestCode)
        }
        // 取消升级的监听事件
        var cancelListener: CancelListener? = null

        // Expects exactly [userName, pin]. If the array has any other size or the pin is empty, it
        // returns and leaves the dialog open. Otherwise it dismisses the dialog, stores the pin,
        // shows the preparing state, logs analytics with entry 4 and starts the upgrade flow.
        // deviceModel must be non-null or the !! throws.
        @JvmStatic
        fun submitPinCode(activity: DeviceUpgradeActivity, dialog: CommonDialog, result: Array<String>) {
            if(result.size != 2) return
            val userName = result[0]
            val pin = result[1]
            if(pin.isEmpty()) return
            dialog.dismiss()
            activity.mManufacturePwd = pin
            activity.showPreparing()
            val params = mapOf(
                "deviceSerial" to activity.deviceModel!!.deviceSerial,
                "entry" to 4,
                "pinCode" to (if (pin.isEmpty()) "" else "******")
            )
            FlurryReporter.logEvent("dev_function_analyze_event",
                mapOf("axpro_pin_code_analysis_doUpdate" to GsonUtils.GSON.toJson(params)))
            activity.mPresenter.startUpgradeFlow(activity.deviceModel!!.deviceSerial, activity.deviceModel!!.siteId, pin, userName)
        }

        // The presenter built in initView (the upgrade button's listener starts the flow on it).
        @JvmStatic
        fun presenterOf(activity: DeviceUpgradeActivity): DeviceUpgradePresenter2 = activity.mPresenter
    }

    /**
     * Copied into the presenter in initView. A value of 201 makes showUpgradeSuccess and
     * showUpgradeFailed finish the screen with an EXTRA_UPGRADE_STATUS result.
     */
    internal var mRequestCode = 0

    /**
     * True only until the first onResume, so stale success or failure statuses are discarded once
     * per screen instance.
     */
    private var first = true

    override fun getLayoutId() = R.layout.activity_device_upgrade

    /**
     * Missing extras become "" or 0, so the lookup can run with empty ids and leave deviceModel
     * null; analytics records this as entityExist. It is called from initView and onNewIntent. The
     * second call only refreshes these fields and does not rebuild the presenter or views.
     */
    fun parseIntent(intent: Intent?) {
        intent?.let {
            val siteId = it.getStringExtra("KEY_SITE_ID") ?: ""
            val deviceSerial = it.getStringExtra("KEY_DEVICE_SERIAL") ?: ""
            mManufacturePwd = it.getStringExtra("KEY_PWS") ?: ""
            mAlarmHostEnAuthUserName = it.getStringExtra("KEY_USER_NAME") ?: ""
            mRequestCode = it.getIntExtra("KEY_REQUEST_CODE", 0)
            // Null when the repository has no matching device. Most of initView and onResume is
            // guarded on this field, so the screen then keeps its default layout.
            deviceModel = RepositoryManager.getInstance().getSiteDeviceInfo(siteId, deviceSerial)
            Logger2.debug(
                "quancey",
                "DeviceUpgradeActivity拿到siteId:$siteId,deviceSerial:$deviceSerial,mManufacturePwd:${if (mManufacturePwd.isEmpty()) "" else "******"},mAlarmHostEnAuthUserName:$mAlarmHostEnAuthUserName,mRequestCode:$mRequestCode"
            )
            // -1 when the extra is absent, meaning neither launch helper set it.
            val entry = it.getIntExtra("KEY_ENTRY_VALUE", -1)
            val params = mapOf(
                "deviceSerial" to deviceSerial,
                "entry" to entry,
                "pinCode" to (if (mManufacturePwd.isEmpty()) "" else "******"),
                "entityExist" to (deviceModel != null),
                "requestCode" to mRequestCode
            )
            FlurryReporter.logEvent("dev_function_analyze_event",
                mapOf(("axpro_pin_code_analysis_" + "deviceUpgradeEntry") to GsonUtils.GSON.toJson(params)))
        } ?: run {
            Logger2.debug("quancey", "DeviceUpgradeActivity拿到的intent是空的")
        }
    }

    /**
     * Order matters. parseIntent must run before the presenter is built, because
     * presenter.requestCode copies mRequestCode. attachView must come before any presenter call,
     * and every view is bound before a show method can touch it.
     */
    override fun initView() {
        parseIntent(intent)
        val presenter = DeviceUpgradePresenter2()
        presenter.requestCode = mRequestCode
        mPresenter = presenter
        presenter.attachView(this)
        mLastVersionLayout = findViewById(R.id.ll_last_version)
        mLastVersionTv = findViewById(R.id.last_device_version)
        last_device_version_des = findViewById(R.id.last_device_version_des)

        mCurrentVersionLayout = findViewById(R.id.ll_current_version)
        mCurrentVersionTv = findViewById(R.id.tv_current_device_version)

        mDeviceNameTv = findViewById(R.id.tv_device_name)

        mAnimation = findViewById(R.id.animation_view)
        mUpgradeLayout = findViewById(R.id.upgrade_layout_ll)

        mEstimatedTimeTv = findViewById(R.id.tv_estimated_time)

        mUpgradeProgressTv = findViewById(R.id.tv_upgrade_progress)
        mUpgradeProgressTips = findViewById(R.id.upgrade_progress_tips)

        mFailedLayout = findViewById(R.id.failed_layout)
        mFailTv = findViewById(R.id.upgrade_fail_tv)
        mRetryBtn = findViewById(R.id.retry_upgrade_device_button)

        mFeedbackView = findViewById(R.id.feedbackTv)
        val titleLayout: RelativeLayout = findViewById(R.id.upgrade_device_title)
        (titleLayout.findViewById(R.id.hi_portal_title_text) as TextView).text = getString(R.string.kOSCVGDeviceUpgrade)
        val back = titleLayout.findViewById<ImageView>(R.id.hi_portal_title_left_image)
        (titleLayout.findViewById(R.id.common_title_right_text) as TextView).visibility = View.GONE
        back.setOnClickListener(UpgradeBackClickListener(this))
        mRetryBtn?.setOnClickListener(UpgradePinClickListener(this))
        deviceModel?.let { siteDeviceModel ->
            mLastVersionLayout?.visibility = View.VISIBLE
            mLastVersionTv?.text = siteDeviceModel.latestVersion
            mCurrentVersionLayout?.visibility = View.VISIBLE
            mCurrentVersionTv?.text = siteDeviceModel.currentVision
            siteDeviceModel.deviceType?.let {
                mDeviceNameTv?.text = siteDeviceModel.deviceType
            }
            val siteItemModel = SiteDataManager.get(siteDeviceModel.siteId)
            // A site whose systemType is the HCB system gets origin "HCT" and uses the site item's
            // id as the company id. Any other site gets "HPP" and the installer's company id, or
            // "" when no installer entity exists.
            val isHct = siteItemModel != null && siteItemModel.systemType == SystemType.HCB_SYSTEM.value
            var companyId = LoginServer.getInstance().installerEntity?.companyId ?: ""
            val originType: String
            if (isHct) {
                originType = "HCT"
                companyId = siteItemModel!!.id
            } else {
                originType = "HPP"
            }
            mPresenter.startDeviceUpgrade(siteDeviceModel.deviceSerial, originType, companyId)
        }
        // Runs only when no password came with the intent, and only for an alarm-host category
        // device that is AX Pro or hybrid, is an alarm host device, or has authentication enabled.
        // HCB devices request a pin code; all others fetch the upgrade release note.
        if (mManufacturePwd.isEmpty()) deviceModel?.apply {
            if (DeviceTypeUtils.isAlarmHostCategory(deviceCategory) && (DeviceTypeUtils.isAxProOrHybrid(deviceSubType) ||
                        DeviceTypeUtils.isAlarmHostDevice(this) || isAuthenticationEnable)) {

                if(isHCBDevice){
                    mPresenter.applyPinCode(deviceSerial,siteId)
                }else {
                    mPresenter.fetchUpgradeReleaseNote(deviceSerial)
                }
            }
        }

            // Loads the animation only. Playback starts in updateWaitAnimation(true).
            mAnimation!!.setAnimation("update_android.json")

        mFeedbackView?.bringToFront()
        // Seeds upgrading from the stored status, so onResume resumes the progress display instead
        // of starting a new upgrade.
        deviceModel?.let {
            upgrading = it.deviceUpgradeStatueType === DeviceUpgradeModel.StatueType.UPGRADE_ING
        }
    }

    /**
     * Returns RESULT_OK with no data whatever the upgrade state, then notifies the static cancel
     * listener.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finish()
        super.onBackPressed()
        cancelListener?.onCancel()
    }

    /**
     * Stops the Lottie playback and hides the animation view.
     */
    override fun onDestroy() {
        super.onDestroy()
        updateWaitAnimation(false)
    }

    override fun onError(error: ErrorInfo?) {
        showError(error)
    }

    /**
     * Refreshes the intent fields only. The views and the presenter's requests from initView are
     * not redone.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        parseIntent(intent)
    }

    /**
     * Pairs with the registerUpgradeListener calls made from onResume, so no upgrade updates are
     * handled while the screen is hidden.
     */
    override fun onPause() {
        super.onPause()
        mPresenter.unregisterUpgradeListener()
    }

    /**
     * Checks states in priority order: success, restart, in progress, failure, then the retry
     * layout. Example: on the first open with a stored UPGRADE_FAIL, the status is cleared, so the
     * failure branch is skipped and the upgrade button layout is shown.
     */
    override fun onResume() {
        super.onResume()
        deviceModel?.apply {
            retryEnabled = true
            updateWaitAnimation(false)
            var statueType = deviceUpgradeStatueType
            if (statueType != null) {
                Logger2.debug("quancey", "当前从站点设备model中拿到的升级状态 ${statueType.status}")
            }
            var info: DeviceUpgradeInfo? = null
            // 首次进入时清空上次的升级结果
            if(first && (statueType === DeviceUpgradeModel.StatueType.UPGRADE_SUCCESS || statueType === DeviceUpgradeModel.StatueType.UPGRADE_FAIL)) {
                // Also clears the stored status on the model itself, so other code reading the
                // same model no longer sees the old result.
                deviceUpgradeStatueType = null
                statueType = null
            }
            first = false
            if (statueType === DeviceUpgradeModel.StatueType.UPGRADE_SUCCESS) {
                showUpgradeSuccess()
            } else if (statueType === DeviceUpgradeModel.StatueType.UPGRADE_RESTART) {
                updateWaitAnimation(true)
                showRebooting()
                mPresenter.registerUpgradeListener(deviceModel!!)
            } else if (upgrading) {
                updateWaitAnimation(true)
                // Prefers the progress kept in UpgradeInfoStore for this serial and falls back to
                // the model's deviceProgressValue when there is none.
                info = UpgradeInfoStore.instance.infos[deviceSerial]
                if (info != null && info.progress != null) {
                    showUpgradingProgress(info.progress!!, estimateTime)
                } else {
                    showUpgradingProgress(deviceProgressValue, estimateTime)
                }
                upgrading = true
                mPresenter.registerUpgradeListener(deviceModel!!)
            } else if (statueType === DeviceUpgradeModel.StatueType.UPGRADE_FAIL) {
                Logger2.debug("设备升级", "statueType == DeviceUpgradeModel.StatueType.UPGRADE_FAIL")
                showUpgradeFailed(null)
            } else if (retryEnabled) {
                // Shows the failed layout with the upgrade text on the button but hides the
                // failure message, so the button reads as a plain start action.
                mUpgradeProgressTips?.visibility = View.GONE
                mFailedLayout?.visibility = View.VISIBLE
                mFailTv?.visibility = View.GONE
                mRetryBtn!!.setText(R.string.kOSCVGUpgrade)
            } else {
                if (mRequestCode == 200 || mRequestCode == 201) {
                    // 直接询问升级进度
                    Logger2.debug("quancey", "一开始的升级准备查询进度  ")
                    startProgressQuery()
                } else {
                    Logger2.debug("quancey", "一开始的准备调用升级接口 ")
                    val params = mapOf(
                        "deviceSerial" to deviceSerial,
                        "entry" to 3,
                        "pinCode" to (if (mManufacturePwd.isEmpty()) "" else "******")
                    )
                    FlurryReporter.logEvent("dev_function_analyze_event",
                        mapOf("axpro_pin_code_analysis_doUpdate" to GsonUtils.GSON.toJson(params)))
                    if (android.text.TextUtils.isEmpty(mAlarmHostEnAuthUserName)) {
                        mAlarmHostEnAuthUserName = "manufacturer"
                    }
                    mPresenter.startUpgradeFlow(deviceSerial, siteId, mManufacturePwd, mAlarmHostEnAuthUserName)
                }
                Logger2.debug("quancey", "一开始的升级准备")
                showPreparing()
            }
        }

    }

    /**
     * true puts the wait background behind the upgrade layout and plays the animation. false
     * restores the normal background, cancels the animation and hides it.
     */
    fun updateWaitAnimation(isPreparing: Boolean) {
        if (isPreparing) {
            mUpgradeLayout?.background = ContextCompat.getDrawable(this, R.drawable.device_upgrade_wait_time_text_shape)
            mAnimation?.apply {
                visibility = View.VISIBLE
                playAnimation()
            }
        } else {
            mUpgradeLayout?.background = ContextCompat.getDrawable(this, R.drawable.device_upgrade_normal_text_shape)
            mAnimation?.apply {
                cancelAnimation()
                visibility = View.GONE
            }
        }
    }

    /**
     * Hides the percentage because no progress has arrived yet, shows the "preparing" tip and
     * starts the wait animation.
     */
    fun showPreparing() {
        mFailedLayout!!.visibility = View.GONE
        mEstimatedTimeTv!!.visibility = View.VISIBLE
        mUpgradeProgressTv!!.visibility = View.GONE
        mUpgradeProgressTips!!.visibility = View.VISIBLE
        mUpgradeProgressTips!!.text = getString(R.string.kOSCVGPreparing)
        updateWaitAnimation(true)
    }

    /**
     * Needs a non-null deviceModel. It marks the screen as upgrading, listens for updates and
     * shows the model's current progress and time estimate.
     */
    fun startProgressQuery() {
        upgrading = true
        mPresenter.registerUpgradeListener(deviceModel!!)
        showUpgradingProgress(deviceModel!!.deviceProgressValue, deviceModel!!.estimateTime)
    }

    /**
     * estimateTime is in seconds. A value of 0 or less hides the estimate line.
     */
    fun showUpgradingProgress(progress: Int, estimateTime: Int) {
        PathUtils.logFormatted(progress, "正在升级,当前进度为 ", "quancey")
        val info = Axiom2ModelManager.hcDeviceInfo
        info?.channelNum = DeviceUpgradeModel.StatueType.UPGRADE_ING.status
        if (estimateTime > 0) {
            mEstimatedTimeTv!!.visibility = View.VISIBLE
            // 拆分为时、分、秒，高位为 0 时省略
            val totalSeconds = estimateTime.toLong()
            val data = ArrayList<Long>()
            // Leading zero units are dropped. Example: 3725 gives [1, 2, 5] and the
            // hour-minute-second text, 3605 gives [1, 0, 5] because the minutes are kept once
            // there are hours, 125 gives [2, 5] and 45 gives [45].
            val hours = totalSeconds / 3600L
            val remainder = totalSeconds % 3600L
            val minutes = remainder / 60L
            val seconds = remainder % 60L
            if (hours != 0L) {
                data.add(hours)
            }
            if (hours != 0L || minutes != 0L) {
                data.add(minutes)
            }
            data.add(seconds)

            val estimateTimeString = if (data.size > 2) {
                StringFormatter.format(this@DeviceUpgradeActivity, R.string.hpp_hour_minute_second_name, data[0], data[1], data[2])
            } else if (data.size > 1) {
                StringFormatter.format(this@DeviceUpgradeActivity, R.string.hpp_minute_second_name, data[0], data[1])
            } else if (data.size == 1) {
                StringFormatter.format(this@DeviceUpgradeActivity, R.string.hpp_second_name, data[0])
            } else {
                ""
            }
            StringFormatter.setTextFormatted(mEstimatedTimeTv, R.string.hpp_estimated_upgrade_time_msg, estimateTimeString)
        } else {
            mEstimatedTimeTv!!.visibility = View.GONE
        }

        // A negative progress hides the percentage, while 0 still shows "0%".
        if (progress >= 0) {
            mUpgradeProgressTv!!.visibility = View.VISIBLE
            mUpgradeProgressTv!!.text = "$progress%"
        } else {
            mUpgradeProgressTv!!.visibility = View.GONE
        }
        mUpgradeProgressTips!!.visibility = View.VISIBLE
        mUpgradeProgressTips!!.text = getString(R.string.kOSCVGUpgrading2)
        mFailedLayout!!.visibility = View.GONE
    }

    /**
     * Shows an error popup only when the normalized message is not empty; onResume passes null to
     * get just the layout. It clears upgrading so a later resume does not return to the progress
     * branch, relabels the button as retry, stops the animation and the listener, and with request
     * code 201 finishes with status 3.
     */
    fun showUpgradeFailed(errorMsg: String?) {
        val msg = MiscUtils.normalizeText(errorMsg)
        if (!android.text.TextUtils.isEmpty(msg)) {
            showSweetError(msg)
        }
        val info = Axiom2ModelManager.hcDeviceInfo
        info?.channelNum = DeviceUpgradeModel.StatueType.UPGRADE_FAIL.status

        upgrading = false
        mEstimatedTimeTv!!.visibility = View.GONE
        mUpgradeProgressTv!!.visibility = View.GONE
        mUpgradeProgressTips!!.visibility = View.GONE

        mFailedLayout!!.visibility = View.VISIBLE
        mFailTv!!.visibility = View.VISIBLE
        mRetryBtn!!.setText(R.string.kOSCVGLoginRetry)
        updateWaitAnimation(false)

        mPresenter.unregisterUpgradeListener()

        if (mRequestCode == 201) {
            val intent = Intent()
            intent.putExtra("EXTRA_UPGRADE_STATUS", 3)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Shows the rebooting tip with no estimate or percentage.
     */
    fun showRebooting() {
        val info = Axiom2ModelManager.hcDeviceInfo
        info?.channelNum = DeviceUpgradeModel.StatueType.UPGRADE_RESTART.status
        mFailedLayout!!.visibility = View.GONE
        mEstimatedTimeTv!!.visibility = View.GONE
        mUpgradeProgressTv!!.visibility = View.GONE
        mUpgradeProgressTips!!.visibility = View.VISIBLE
        mUpgradeProgressTips!!.text = getString(R.string.kOSCVGRebooting)
    }

    /**
     * Needs a non-null deviceModel. It stops listening, marks the shared model as upgraded and no
     * longer needing an update, shows the latest version as current and posts DeviceUpgradeEvent
     * with that version. With request code 201 it finishes with status 2.
     */
    fun showUpgradeSuccess() {
        val model = deviceModel!!

        val info = Axiom2ModelManager.hcDeviceInfo
        // Copies the success into hcDeviceInfo, storing the latest version in its serialNumber
        // field and clearing isSupportAlarm.
        info?.let {
            it.channelNum = DeviceUpgradeModel.StatueType.UPGRADE_SUCCESS.status
            it.isSupportAlarm = false
            it.serialNumber = model.latestVersion
        }
        updateWaitAnimation(true)

        mPresenter.unregisterUpgradeListener()
        mFailedLayout!!.visibility = View.GONE
        mEstimatedTimeTv!!.visibility = View.GONE
        mUpgradeProgressTv!!.visibility = View.VISIBLE
        mUpgradeProgressTv!!.visibility = View.GONE
        mUpgradeProgressTips!!.visibility = View.VISIBLE
        mUpgradeProgressTips!!.text = getString(R.string.kOSCVGUpgradeSuccess)

        model.updateNeedUpdate(false)
        model.upgradeScheduleStatus = 0
        model.deviceUpgradeStatueType = DeviceUpgradeModel.StatueType.UPGRADE_SUCCESS
        model.setLanDeviceUpdatestate(LanDeviceUpdateState.Upgraded)
        if (null != mCurrentVersionTv) {
            mCurrentVersionTv!!.text = model.latestVersion
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(DeviceUpgradeEvent(model.latestVersion))

        if (mRequestCode == 201) {
            val intent = Intent()
            intent.putExtra("EXTRA_UPGRADE_STATUS", 2)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // 判断是否需要提示系统权限弹窗
        val sites = RepositoryManager.getInstance().getSiteDataById(model.siteId)
        val hasAdminPermission = (sites != null) && sites.isAdmin
        val isEmptyPermission = model.ax2pageDisplays.isEmpty()
        if (hasAdminPermission && isEmptyPermission) {
            showTipDialog(getString(R.string.kOSCVGDevicePermissionChangeTipTitle),
                getString(R.string.kOSCVGDevicePermissionChangeTipDetail),
                getString(R.string.kOSCVGIKonw))
        }
    }
}
