package hik.common.os.axalarmmodule.main

import android.content.Intent
import android.os.CountDownTimer
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.domain.constants.MajorCategory
import com.domain.constants.SubCategory
import ezpm.device8.BaseDevice
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.utils.DialogManager
import hik.common.os.axalarmmodule.common.utils.FormatStringUtils
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.databinding.ActivityAxecoMainAxalarmmoduleBinding
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.viewmodel.SubDeviceViewModel
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.utils.DevUpgradeHelper
import hik.common.os.axalarmmodule.utils.StringUtil
import hik.common.os.commonwidget.dialog.FeedbackItemView
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class AlarmMainActivity : BaseActivity(), AlarmMainContract.View, DeviceUpgradeInterface,
    DataListenerManager.DeviceEnergyModeUpdateListener, DataListenerManager.HostStatusUpdateListener, ContainerView,
    SystemDeviceContract.View
{
    // ==================== 成员变量 ====================

    private val subDeviceViewModel: SubDeviceViewModel by lazy {
        ViewModelProvider(this)[SubDeviceViewModel::class.java]
    }

    private lateinit var binding: ActivityAxecoMainAxalarmmoduleBinding
    private lateinit var dialogManager: DialogManager

    // 倒计时
    private var mTimer: CountDownTimer? = null
    private var remainingSeconds: Int = 0

    // 设备信息
    var alarmDeviceInfo: AlarmDeviceInfo? = null

    private var templateConfigId: String? = null
    private var flutterEngineHash: Int? = null
    private var upgradeTipType: String = ""
    private var needShowUpgradeTip: Boolean = false
    private var needShowIntelligentConfigDialogAfterAddSubDevice: Boolean = false

    private var nowNeedShowDeviceEnergyModeTip: Boolean = false
    private var nowNeedShowInstallTip: Boolean = false
    private var nowNeedShowUpgradeTip: Boolean = false

    /**
     * 显示升级提示
     */
    private fun showUpgradePromptTip(type: String) {
        UserSubmitLog.d(dialogManager.TAG, "showUpgradePromptTip走进来了")
        // When the window is not visible, the request and its type are only stored in
        // needShowUpgradeTip and upgradeTipType, and nothing is shown.
        if (this.window.decorView.visibility != View.VISIBLE){
            UserSubmitLog.d(dialogManager.TAG, "showUpgradePromptTip走进来了，但当前activity不可见")
            needShowUpgradeTip = true
            upgradeTipType = type
            return
        }
        // Hide the bar and reset its flag first, so a failed visibility check below leaves nothing
        // stale on screen.
        binding.extDeviceUpgradeItemView.visibility = View.GONE
        nowNeedShowUpgradeTip = false
        binding.extDeviceUpgradeItemView.setCloseClick({
            binding.extDeviceUpgradeItemView.visibility = View.GONE
            nowNeedShowUpgradeTip = false
        })
        binding.extDeviceUpgradeItemView.setShowClose(true)
        binding.extDeviceUpgradeItemView.setRemindType(1)

        binding.extDeviceUpgradeItemView.setSpannableContent(
            getString(R.string.ax_alarm_sub_device_upgrade_very_weak_content_tip)!!,
            emptyList(),
            listOf(getString(R.string.ax_alarm_view_details)),
            listOf(object : FeedbackItemView.OnLinkTextClickListener {
                override fun onClick() {
                    (ARouter.getInstance().navigation(AlarmModuleService::class.java) as AlarmModuleInterface)
                        .gotoExtDeviceUpgrade(
                            this@AlarmMainActivity,
                            deviceId,
                            dataManager.additionInfo
                        )
                }
            })
        )
        //低功耗下不显示升级提示条
        if (dataManager.isLowPowerMode != true) {
            UserSubmitLog.d(dialogManager.TAG, "showUpgradePromptTip走进来了  执行VISIBLE了")

            // The tip is made visible and then hidden again if the install tip is pending, so the
            // install tip wins. nowNeedShowUpgradeTip is still set, so the upgrade tip stays
            // marked as wanted.
            binding.extDeviceUpgradeItemView.visibility = View.VISIBLE
            if (nowNeedShowInstallTip) {
                binding.extDeviceUpgradeItemView.visibility = View.GONE
            }
            nowNeedShowUpgradeTip = true
            // The upgrade tip and the energy mode tip never show together. Showing this one hides
            // the other and clears its flag.
            if (binding.feedItemView.isVisible) {
                binding.feedItemView.visibility = View.GONE
                nowNeedShowDeviceEnergyModeTip = false
            }

        }

        // This branch runs even in low power mode, when the bar above was not shown.
        if(type == "VeryWeak_Dialog")
        {
            UserSubmitLog.d(dialogManager.TAG, "showUpgradePromptTip走进来了  极弱单独处理")
            val deviceList = arrayListOf<ExtDeviceInfo>()
            DevUpgradeHelper.getInstance().newDeviceListWithLevel.forEach { device ->
                if (device.upgradePromptLevel == 10) {
                    deviceList.add(device)
                }
            }
            if (deviceList.isNotEmpty()) {
                UserSubmitLog.d(dialogManager.TAG, "showUpgradePromptTip走进来了  极弱单独处理    list.isNotEmpty()")
                // 标记这些极弱设备的弹窗已显示
                DevUpgradeHelper.getInstance().saveSubDeviceLevelDialogShowJustOne(
                    deviceList,
                    dataManager.userName,
                    deviceId,
                    "AlarmMainActivity"
                )
            }
            // Both level lists are cleared even when no device matched level 10.
            DevUpgradeHelper.getInstance().clearNewDeviceListWithLevel()
            DevUpgradeHelper.getInstance().clearAllDeviceListWithLevel()
        }
    }

    /**
     * 开始倒计时
     */
    private fun startCountdown(installationTime: Int) {
        // Cancel any earlier timer so only one countdown updates the views.
        mTimer?.cancel()
        // installationTime is in seconds and the timer takes milliseconds. For example, 3600 gives
        // 3,600,000 ms with a tick every 1000 ms.
        mTimer = object : CountDownTimer((installationTime * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvHppInstallTip.text = StringUtil.formatTextWithTime(
                    FormatStringUtils.getFormatStringSafely(
                        this@AlarmMainActivity,
                        R.string.ax_alarm_install_mode_remind_time_msg,
                        StringUtil.toHmsFormat(millisUntilFinished / 1000)
                    )
                )
                // The icon appears in the last half hour. At 1799 seconds left it shows, and at
                // 1800 it stays hidden.
                binding.ivHppInstallTip.visibility = if (millisUntilFinished / 1000 < 1800) View.VISIBLE else View.GONE
                // Whole seconds only. 59,999 ms left becomes 59.
                remainingSeconds = (millisUntilFinished / 1000).toInt()
                keepInstallationViewModel.sendTime(remainingSeconds)
            }

            override fun onFinish() {
                // Running out of time counts as a failed keep-installation.
                this@AlarmMainActivity.onKeepInstallationFailed()
            }
        }
        mTimer?.start()
    }

    private var pollingJob: Job? = null

    /**
     * 开始定时轮询
     */
    private fun startPolling() {
        // Cancel the old loop so only one poll runs at a time. lifecycleScope also ends it when
        // the activity is destroyed.
        pollingJob?.cancel()  // 取消可能存在的旧协程
        pollingJob = lifecycleScope.launch {  // 在lifecycleScope中启动协程
            while (isActive) {  // 检查协程是否活跃
                // The delay comes first, so the first command is sent 5 seconds after start.
                delay(5000)   // 等待5秒后继续轮询
                presenter.setInstallationCommand(false)
            }
        }
    }

    /**
     * 检查设备是否支持升级功能
     *
     * @return true 表示支持升级，false 表示不支持
     */
    private fun supportUpgrade(): Boolean {
        // A null device info or a null canUpdate counts as not upgradable.
        if (alarmDeviceInfo?.canUpdate != true) {
            return false
        }
        //低功耗下无法升级
        if(dataManager.isLowPowerModeWithTemplateConfigDevice()) return false;

        // 根据设备类型验证权限
        return when (dataManager.deviceType) {
            // Device type 1 needs systemManagement and other types need panelSettingMgr. A missing
            // user means no upgrade.
            1 -> UserManager.getCurrentUser(deviceId)?.systemManagement == true
            else -> UserManager.getCurrentUser(deviceId)?.panelSettingMgr == true
        }
    }

    /**
     * @param intent 传递参数intent
     */
    private fun syncFlutterEngineHash(intent: Intent?) {
        // A null intent or a missing extra leaves the stored hash unchanged.
        intent ?: return
        if (!intent.hasExtra(
                "INTENT_FLUTTER_ENGINE_HASH"
            )
        ) {
            return
        }
        // If the extra exists but is not an Int, this returns the previous hash, or -1 when there
        // is none.
        flutterEngineHash = intent.getIntExtra(
            "INTENT_FLUTTER_ENGINE_HASH",
            flutterEngineHash ?: -1
        )
        LogUtil.d(
            "AlarmMainActivityTrace",
            "syncFlutterEngineHash flutterEngineHash=$flutterEngineHash"
        )
    }

    private fun syncTemplateMode(intent: Intent?) {
        // This is overwritten on every call, and a null intent clears it.
        templateConfigId = intent?.getStringExtra("INTENT_TEMPLATE_CONFIG")
        val templateVersion = intent?.getStringExtra("INTENT_TEMPLATE_VERSION")
        val intelligentModel = intent?.getStringExtra("INTENT_TEMPLATE_MODEL")
        dataManager.setTemplateConfigId(templateConfigId)
        // Comparing with == true turns a null intent into false.
        needShowIntelligentConfigDialogAfterAddSubDevice =
            intent?.getBooleanExtra(
                "INTENT_SHOW_INTELLIGENT_CONFIG_AFTER_ADD_SUB_DEVICE",
                false
            ) == true
        if (needShowIntelligentConfigDialogAfterAddSubDevice) {
            // The global flag is only ever set here, never cleared.
            dataManager.setNeedShowIntelligentConfigDialogAfterExit(true)
            UserSubmitLog.d("IntelligentConfigTrace", "syncTemplateMode set global flag deviceId=${deviceId}")
        }
        // 模板配置模式下记录当前设备
        templateConfigId?.let {
            // The model string fills three fields. Missing model or version values become empty
            // strings.
            kmpDependencies.templateDeviceStore.upsertTemplateDevice(
                it,
                BaseDevice(
                    it,
                    deviceId,
                    intelligentModel ?: "",
                    true,
                    intelligentModel ?: "",
                    intelligentModel ?: "",
                    templateVersion ?: "",
                    MajorCategory.ALARM_HOST,
                    SubCategory.AX2,
                )
            )
        }

        // Null and empty both count as not in template mode.
        if (templateConfigId.isNullOrEmpty()) {
            UserManager.clearSessionOverrideUser(deviceId)
            LogUtil.d("AlarmMainActivityTrace", "syncTemplateMode clearSessionOverrideUser deviceId=$deviceId")
        }
    }

}
