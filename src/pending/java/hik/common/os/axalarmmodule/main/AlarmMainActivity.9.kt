package hik.common.os.axalarmmodule.main

import android.view.View
import androidx.core.content.ContextCompat
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.utils.DialogManager
import hik.common.os.axalarmmodule.common.utils.FormatStringUtils
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.constant.LoadResult
import hik.common.os.axalarmmodule.databinding.ActivityAxecoMainAxalarmmoduleBinding
import hik.common.os.axalarmmodule.main.adapter.MainAdapter
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.utils.DetailLoadTracker
import hik.common.os.axalarmmodule.utils.setLowPowerImage
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

class AlarmMainActivity(private val detailLoadTracker: DetailLoadTracker) : BaseActivity(), AlarmMainContract.View,
    SystemDeviceContract.View, DeviceUpgradeInterface, DataListenerManager.DeviceEnergyModeUpdateListener,
    DataListenerManager.HostStatusUpdateListener, ContainerView {

    private var adapter: MainAdapter? = null
    private var alarmDeviceInfo: AlarmDeviceInfo? = null
    private lateinit var binding: ActivityAxecoMainAxalarmmoduleBinding
    private lateinit var dialogManager: DialogManager

    /**
     * 是否手动关闭了降功耗横幅
     */
    private var isUserManuallyClosedBanner: Boolean = false

    /**
     * 是否显示了状态行批量处理图标
     */
    private var isShowSubsystemBatchChoiceFlag: Boolean = false

    /**
     * 详情首屏加载耗时计量会话
     */
    private var detailLoadSession: DetailLoadTracker.TimeConsumeSession? = null
    /**
     * 是否已开始记录详情首屏耗时
     */
    private var hasRecordDetailTimeConsume: Boolean = false

    var pagePosition = 0

    override fun showSubSystemCount(count: Int) {
        // Several supertypes provide this member, so Kotlin requires naming the one delegated to.
        super<SystemDeviceContract.View>.showSubSystemCount(count)
    }

    override fun showSubSystem(list: List<SubsysInfo>, isShow: Boolean) {

        // The list is copied so that later changes to the caller's list do not alter the stored
        // result, which is stamped with the current time.
        getAlarmPopupViewModel().updateSubSystemInfo(LoadResult.Success(list.toList(), System.currentTimeMillis()))
        // After new data arrives, check mode is applied to the adapter again so that an active
        // selection mode stays in effect.
        if (getAlarmPopupViewModel().checkMode.value) {
            adapter?.setSubsystemCheckMode(true)
        }

    }

    override fun showSubSystemBatchChoice(isShow: Boolean) {
        isShowSubsystemBatchChoiceFlag = isShow
        // The requested state is kept in the flag, but the icon is visible only while the
        // subsystem tab is the current page.
        binding.ivSubsystemBatchChoice.visibility =
            if (isShow && this.pagePosition == MainAdapter.SUB_SYSTEM_TAB) View.VISIBLE else View.GONE
        binding.ivSubsystemBatchChoice.setLowPowerImage(dataManager.isLowPowerModeWithTemplateConfigDevice())
    }

    override fun showSkeletonView(isShow: Boolean) {
        binding.alarmSubSystemSkeleton.subLoadingSkeletonLayout.visibility = if (isShow) View.VISIBLE else View.GONE
        binding.alarmMainStatusView.visibility = if (isShow) View.GONE else View.VISIBLE
        binding.tabContentLl.visibility = if (isShow) View.GONE else View.VISIBLE
        if (isShow) {
            // INVISIBLE rather than GONE keeps the pager's layout space while the skeleton shows.
            binding.viewPager.visibility = View.INVISIBLE
        } else {
            // The watermark is updated before the pager is shown again.
            updateWatermarkState()
            binding.viewPager.visibility = View.VISIBLE
        }

    }

    override fun showTfCardStatus(status: Int?) {
        alarmDeviceInfo =
            getKmpDependencies().getPlatformDeviceInfo(deviceIdObj.kmpDeviceId)?.toAlarmDeviceInfo()
        binding.alarmMainStatusView.setTfCardStatus(alarmDeviceInfo, status)
    }

    override fun showTip(type: String) {
        val mSupportOnlineUpgrade: Boolean? =
            getKmpDependencies().getPlatformDeviceInfo(deviceIdObj.kmpDeviceId)?.supportOnlineUpgrade
        if (UserManager.getCurrentUser(deviceId) == null) {
            UserSubmitLog.d(dialogManager.TAG, "UserManager.getCurrentUser()为空")
        } else {
            UserSubmitLog.d(dialogManager.TAG, "UserManager.getCurrentUser()?.childDevSettingMgr:" + UserManager.getCurrentUser(deviceId)?.childDevSettingMgr.toString())
        }
        UserSubmitLog.d(dialogManager.TAG, "mSupportOnlineUpgrade:$mSupportOnlineUpgrade")
        // A null user, a null setting or a null upgrade flag all count as false, so no tip is
        // shown.
        if (UserManager.getCurrentUser(deviceId)?.childDevSettingMgr == true && mSupportOnlineUpgrade == true) {
            showUpgradePromptTip(type)
        }
    }

    override fun update() {
        // Several supertypes provide update(), so the delegate is named explicitly.
        super<DataListenerManager.BaseUpdateListener>.update()
    }

    /**
     * 在详情入口/列表项点击处调用（上一次会话尚未消费时不重新开始）
     */
    override fun startDetailTimeConsumeOnce() {
        // A new session starts only when none exists or the previous one is already consumed, so
        // repeated entry clicks do not reset a timing that is still running.
        if (detailLoadSession != null && !detailLoadSession!!.consumed) return
        hasRecordDetailTimeConsume = true
        detailLoadSession = detailLoadTracker.beginSession(deviceId)
    }

    /**
     * 初始化默认的低功耗的提示
     */
    override fun showNormalPowerOfflineTime(offlineTimeStr: String) {
        // The upgrade banner takes priority, and this banner is not shown over it.
        if (binding.extDeviceUpgradeItemView.visibility == View.VISIBLE) return
        binding.feedItemView.visibility = View.VISIBLE
        val formatStringUtils = FormatStringUtils.getFormatStringSafely(this, R.string.ax_alarm_logout_tips, offlineTimeStr)
        setPowerModeFeedText(formatStringUtils)
        binding.feedItemView.setRemindType(1)
        binding.feedItemView.setRightIcon(ContextCompat.getDrawable(this, R.drawable.os_cw_ic_osdc_icons_pop_close))
        // Clears any click handler left by the failure banner, so tapping this banner opens
        // nothing.
        binding.feedItemView.setFeedbackItemClick(null)
        // Closing sets a flag that stops the sending-mode banner from being shown later.
        binding.feedItemView.setCloseClick { isUserManuallyClosedBanner = true }
    }

    override fun showSendingModeUI() {
        // Does not overwrite a banner that is already visible or one the user has closed.
        if (isUserManuallyClosedBanner || binding.feedItemView.visibility == View.VISIBLE) return
        LogUtil.d("AlarmMainActivity", "queryLowPowerExcuCount isSending = true")
        binding.feedItemView.visibility = View.VISIBLE
        setPowerModeFeedText(getString(R.string.ax_alarm_offline_config_sending_restricted_msg))
        binding.feedItemView.setRemindType(1)
        binding.feedItemView.setCloseClick { isUserManuallyClosedBanner = true }
    }

    /**
     * 进入尝试失败的展示逻辑
     */
    override fun showNotEnterLowPowerReason(failedReason: List<String>?) {
        // The upgrade banner takes priority here too.
        if (binding.extDeviceUpgradeItemView.visibility == View.VISIBLE) return
        binding.feedItemView.visibility = View.VISIBLE
        setPowerModeFeedText(getString(R.string.ax_alarm_failed_enter_lowpower_mode))
        binding.feedItemView.setRemindType(3)
        //当failedReason为空的时候，表明没有缘由的失败，为了能让弹窗消失，需要至少给一个关闭按钮，但是当有失败原因的时候，不需要关闭按钮了
        if (failedReason?.isNotEmpty() == true) {
            binding.feedItemView.setRightIcon(ContextCompat.getDrawable(this, R.drawable.angle_right))
        } else {
            binding.feedItemView.setRightIcon(ContextCompat.getDrawable(this, R.drawable.os_cw_ic_osdc_icons_pop_close))
            binding.feedItemView.setCloseClick { isUserManuallyClosedBanner = true }

        }
        binding.feedItemView.setFeedbackItemClick {
            LogUtil.i("AlarmMainActivity", "showNotEnterLowPowerReason:lowPowerModeFailureReasonResultLl")
            LowPowerModelOperateDialog().apply {
                setFeedbackText(failedReason)
                showNow(supportFragmentManager, this::class.java.name)
            }
        }
    }

    override fun showShutterDialog(duration: Int, isUp: Boolean) {
        adapter?.showShutterDialog(duration, isUp)
    }
}
