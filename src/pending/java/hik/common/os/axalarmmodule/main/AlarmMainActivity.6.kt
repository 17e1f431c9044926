package hik.common.os.axalarmmodule.main

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.utils.DialogManager
import hik.common.os.axalarmmodule.common.utils.FormatStringUtils
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.constant.LoadResult
import hik.common.os.axalarmmodule.databinding.ActivityAxecoMainAxalarmmoduleBinding
import hik.common.os.axalarmmodule.main.install.KeepInstallationFragmentDialog
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.utils.DetailLoadTracker
import hik.common.os.axalarmmodule.utils.EventLogUtil
import hik.common.os.axalarmmodule.utils.StringUtil
import hik.common.os.axalarmmodule.webconfig.helper.AXPROWebConfigOTAPProtocolManager
import hik.common.os.deviceconfigwebview.DeviceConfigHelper
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import kotlinx.coroutines.Job
import kotlin.math.abs

class AlarmMainActivity : BaseActivity(),
    AlarmMainContract.View,
    DeviceUpgradeInterface,
    DataListenerManager.DeviceEnergyModeUpdateListener,
    DataListenerManager.HostStatusUpdateListener,
    ContainerView,
    SystemDeviceContract.View {
    private lateinit var binding: ActivityAxecoMainAxalarmmoduleBinding
    /** 是否互客APP类型 */
    private val isHcApp = HiddnOblatix.isHCNativeApp()

    private val detailLoadTracker = DetailLoadTracker("ALARM_TIMECONSUME_HOME_LOAD")
    private var detailLoadSession: DetailLoadTracker.TimeConsumeSession? = null
    private var hasRecordDetailTimeConsume = false

    // 用户是否主动关闭了横幅
    private var isUserManuallyClosedBanner = false

    private var refreshType = 1

    private var nowNeedShowDeviceEnergyModeTip = false
    private var nowNeedShowUpgradeTip = false
    private var nowNeedShowInstallTip = false
    private var needShowIntelligentConfigDialogAfterAddSubDevice = false

    // 轮询定时
    private var pollingJob: Job? = null

    // 安装模式 倒计时
    private var remainingSeconds: Int = 0
    private var mTimer: CountDownTimer? = null
    private var keepInstallationFragmentDialog: KeepInstallationFragmentDialog? = null
    private var pageChangeCallback: PageChangeCallback? = null

    private lateinit var dialogManager: DialogManager

    override fun onDestroy() {
        EventLogUtil.removeDetailTimeConsume("ALARM_TIMECONSUME_HOME_LOAD")
        // Cancel the open session before clearing the tracker, so the clear does not drop it
        // unfinished.
        detailLoadSession?.let { detailLoadTracker.cancel(it) }
        detailLoadTracker.clear()
        detailLoadSession = null
        hasRecordDetailTimeConsume = false
        getPresenter().onStop()
        getSystemDevicePresenter().onDestroy()
        isUserManuallyClosedBanner = false
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        pageChangeCallback = null
        DataListenerManager.unRegisterDeviceEnergyModeListener(this)
        DataListenerManager.unRegisterHostStatusListener(this)
        dialogManager.clear()
        UserManager.clearSessionOverrideUser(getDeviceId())
        mTimer?.cancel()
        mTimer = null
        pollingJob?.cancel()
        pollingJob = null
        AXPROWebConfigOTAPProtocolManager.clear(getDeviceId())
        // These release calls are keyed by getDeviceId, so the device id must still resolve here.
        AlarmDeviceRuntimeRegistry.release(getDeviceId())
        DeviceConfigHelper.getInstance().destroyPreloadedWebView()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keep the current device when the new intent carries none
        if (intent.getParcelableExtra<Parcelable?>("INTENT_DEVICE_ID") == null && getDeviceIdObj() != null) {
            intent.putExtra("INTENT_DEVICE_ID", getDeviceIdObj())
            LogUtil.d(
                "AlarmMainActivityTrace",
                "onNewIntent fallback deviceId=${getDeviceId()}"
            )
        }
        // Later calls to getIntent see the new extras, including the carried-over device id.
        setIntent(intent)
        syncFlutterEngineHash(intent)
        // The data manager flag is only ever set to true here; an intent without the extra does
        // not clear it.
        needShowIntelligentConfigDialogAfterAddSubDevice =
            intent.getBooleanExtra("INTENT_SHOW_INTELLIGENT_CONFIG_AFTER_ADD_SUB_DEVICE", false)
        if (needShowIntelligentConfigDialogAfterAddSubDevice) {
            getDataManager().setNeedShowIntelligentConfigDialogAfterExit(true)
        }
        UserSubmitLog.d(
            "IntelligentConfigTrace",
            "onNewIntent needShow=$needShowIntelligentConfigDialogAfterAddSubDevice "
                + "deviceId=${getDeviceId()}"
        )
        refreshType = intent.getIntExtra("intent_refresh_type", 4)
        UserSubmitLog.d(
            "扫码添加成功后会来刷新问题",
            "AlarmMainActivity onNewIntent  refreshType：$refreshType"
        )
        // Type 4, which is also the default when the extra is absent, skips the refresh. Type 5
        // refreshes with false, and every other type with true.
        if (refreshType != 4) {
            refresh(refreshType != 5)
        }
    }

    override fun onGetCtrlSubSystemArmCap(supportStayArm: Boolean) {
        getAlarmPopupViewModel().updateSupportHomeArm(
            LoadResult.Success(supportStayArm)
        )
    }

    @SuppressLint("CommitTransaction")
    override fun onGetInstallModeInfo(
        installationTime: Int?,
        eventEnabled: Boolean?,
        armOrDisarmEnabled: Boolean?,
    ) {
        // A null time, or the HC app with both event and arm/disarm enabled, hides both tips and
        // returns before any click handler or polling is set up.
        if (installationTime == null || (isHcApp && eventEnabled == true && armOrDisarmEnabled == true)
        ) {
            binding.feedItemInstallHcView.visibility = View.GONE
            binding.lyHppInstallTip.visibility = View.GONE
            return
        } else {
            // This shares the banner logic with the keep-installation success path, which repeats
            // the same hide check.
            onKeepInstallationSuccess(
                installationTime, eventEnabled, armOrDisarmEnabled )
            // Only the non-HC tip is clickable and polled; the HC banner is static until closed.
            if (!isHcApp) {
                binding.lyHppInstallTip.setOnClickListener {
                    showKeepInstallationDialog(installationTime)
                }
                startPolling()
            }
        }
    }

    override fun onGetUserInfoStatus() {
        setDeviceUpgradeStatus()
    }


    override fun onKeepInstallationFailed() {
        if (isHcApp) {
            binding.feedItemInstallHcView.visibility = View.GONE
        } else {
            mTimer?.cancel()
            mTimer = null
            binding.lyHppInstallTip.visibility = View.GONE
            keepInstallationFragmentDialog?.let {
                if (it.isAdded) {
                    val dialog = it.dialog
                    if (dialog != null) {
                        // The dialog receives the failure only while it is visible; otherwise a
                        // toast reports that install mode has ended.
                        if (dialog.isShowing) {
                            getKeepInstallationViewModel().sendResult(false)
                        } else {
                            showToast(R.string.ax_alarm_already_exit_install_mode_msg)
                        }
                    } else {
                        showToast(R.string.ax_alarm_already_exit_install_mode_msg)
                    }
                } else {
                    showToast(R.string.ax_alarm_already_exit_install_mode_msg)
                }
            } ?: showToast(R.string.ax_alarm_already_exit_install_mode_msg)
        }
        // Polling stops for both app types, while the timer is cancelled only in the non-HC
        // branch.
        pollingJob?.cancel()
        pollingJob = null
        nowNeedShowInstallTip = false
        // With remainingSeconds at 0, the next success with more than 3 seconds always passes the
        // drift check and starts a fresh countdown.
        remainingSeconds = 0
    }

    override fun onKeepInstallationSuccess(
        installationTime: Int?,
        eventEnabled: Boolean?,
        armOrDisarmEnabled: Boolean?,
    ) {
        if (installationTime == null || (isHcApp && eventEnabled == true && armOrDisarmEnabled == true)
        ) {
            binding.feedItemInstallHcView.visibility = View.GONE
            binding.lyHppInstallTip.visibility = View.GONE
            return
        } else {
            nowNeedShowInstallTip = true
            // The install tip takes priority, so the upgrade and energy-mode banners are hidden
            // while it shows.
            if (nowNeedShowUpgradeTip) {
                binding.extDeviceUpgradeItemView.visibility = View.GONE
            }
            if (nowNeedShowDeviceEnergyModeTip) {
                binding.feedItemView.visibility = View.GONE
            }
            if (isHcApp) {
                binding.feedItemInstallHcView.visibility = View.VISIBLE
                binding.feedItemInstallHcView.setRightIcon(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.os_cw_ic_osdc_icons_pop_close
                    )
                )
                // Tapping the item does nothing; only the close icon acts, and closing stops this
                // tip from being treated as shown.
                binding.feedItemInstallHcView.setFeedbackItemClick(null)
                binding.feedItemInstallHcView.setCloseClick {
                    nowNeedShowInstallTip = false
                    binding.feedItemInstallHcView.visibility = View.GONE
                }
                // Both false gives the "all" text and event false alone gives the event text.
                // Anything else, including null flags, gives the generic text.
                if (eventEnabled == false && armOrDisarmEnabled == false) {
                    binding.feedItemInstallHcView.setRemindText(
                        getString(R.string.ax_alarm_install_mode_tip_all_msg)
                    )
                } else if (eventEnabled == false) {
                    binding.feedItemInstallHcView.setRemindText(
                        getString(R.string.ax_alarm_install_mode_tip_event_msg)
                    )
                } else {
                    binding.feedItemInstallHcView.setRemindText(
                        getString(R.string.ax_alarm_install_mode_tip_msg)
                    )
                }
            } else {
                binding.lyHppInstallTip.visibility = View.VISIBLE
                binding.tvHppInstallTip.text = StringUtil.formatTextWithTime(
                    FormatStringUtils.getFormatStringSafely(this, R.string.ax_alarm_install_mode_remind_time_msg, StringUtil.toHmsFormat(installationTime))
                )
                // The warning icon shows only below 30 minutes: 1799 seconds shows it, 1800 hides
                // it.
                binding.ivHppInstallTip.visibility =
                    if (installationTime < 30 * 60) View.VISIBLE else View.GONE
                // Restart the countdown only when the reported time drifts more than 3 seconds
                // from the local count, so repeated polls don't restart it. For example, local 600
                // and reported 598 leave it running; reported 590 restarts it at 590 and pushes
                // 590 to the dialog.
                if (abs(remainingSeconds - installationTime) > 3) {
                    startCountdown(installationTime)
                    getKeepInstallationViewModel().sendTime(installationTime)
                }
            }
        }
    }

}
