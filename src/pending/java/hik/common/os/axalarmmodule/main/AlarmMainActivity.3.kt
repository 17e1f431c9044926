package hik.common.os.axalarmmodule.main

import android.annotation.SuppressLint
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import ezpm.router.ServiceLocator
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.add.ExtDeviceSelectAddDialogFragment
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.model.HCChannelType
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.base.OnDialogDismissListener
import hik.common.os.axalarmmodule.common.dialog.AlarmModeGuideDialog
import hik.common.os.axalarmmodule.common.utils.MMKVCacheHelper
import hik.common.os.axalarmmodule.constant.AlarmDeviceModel
import hik.common.os.axalarmmodule.databinding.ActivityAxecoMainAxalarmmoduleBinding
import hik.common.os.axalarmmodule.main.device.dialog.AppointmentOnlineFragmentDialog
import hik.common.os.axalarmmodule.main.install.KeepInstallationFragmentDialog
import hik.common.os.axalarmmodule.main.install.KeepInstallationGuideDialog
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.main.viewmodel.KeepInstallationViewModel
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.setting.user.model.UserInfo
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

class AlarmMainActivity : BaseActivity(), AlarmMainContract.View, DeviceUpgradeInterface,
        DataListenerManager.DeviceEnergyModeUpdateListener, DataListenerManager.HostStatusUpdateListener,
        ContainerView, SystemDeviceContract.View {

    /**
     * The presenter is built on first access, so deviceIdObj must be available by then.
     */
    val presenter by lazy {
        AlarmMainPresenter(
            this,
            this,
            deviceIdObj,
            lifecycleScope,
            kmpDependencies
        )
    }

    private val kmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    val kmpDeviceId by lazy {
        deviceIdObj.kmpDeviceId
    }

    private val keepInstallationViewModel by lazy {
        ViewModelProvider(this).get(KeepInstallationViewModel::class.java)
    }

    var alarmDeviceInfo: AlarmDeviceInfo? = null
    lateinit var binding: ActivityAxecoMainAxalarmmoduleBinding
    private var showDeviceWired = false
    private var showDeviceIPCAndIP = false
    /**
     * isHcApp is read once, when the activity is constructed. The other checks read
     * AlarmUtil.appType each time they run.
     */
    private val isHcApp = AlarmUtil.appType == 2

    private var isSptIsApi = false

    private var isSptAccessControl = false
    private var isUserManuallyClosedBanner = false
    private var keepInstallationFragmentDialog: KeepInstallationFragmentDialog? = null
    private var needShowIntelligentConfigDialogAfterAddSubDevice = false

    private fun setDeviceUpgradeStatus() {
        // alarmDeviceInfo is overwritten here and becomes null when the KMP layer has no entry for
        // this id.
        val kmpDeviceInfo = kmpDependencies.getPlatformDeviceInfo(deviceIdObj.kmpDeviceId)
        alarmDeviceInfo = if (kmpDeviceInfo != null) toAlarmDeviceInfo(kmpDeviceInfo) else null
        binding.alarmMainStatusView.setDeviceUpgrade(supportUpgrade())
    }

    private fun refreshInstallModeInfo() {
        // A null supportInstallation counts as unsupported.
        if (dataManager.supportInstallation == true) {
            // When isHcApp is true, the command is sent with false and the visible-tip check below
            // is skipped.
            if (isHcApp) {
                presenter.setInstallationCommand(false)
                return
            }
            // 安装提示已显示时不再自动下发安装命令
            if (binding.lyHppInstallTip.isVisible) {
                return
            }
            presenter.setInstallationCommand(true)
        }
    }

    private fun onInitGetInstallModeInfoClick(activity: AlarmMainActivity, maxCount: Int?, view: View) {
        // The dialog is created once and the same instance is reused on later clicks, so the
        // maxCount and deviceIdObj from the first call stay in it.
        if (activity.keepInstallationFragmentDialog == null) {
            activity.keepInstallationFragmentDialog =
                KeepInstallationFragmentDialog.newInstance(maxCount, activity.deviceIdObj)
        }
        val beginTransaction = activity.supportFragmentManager.beginTransaction()
        // commitAllowingStateLoss still adds the dialog after onSaveInstanceState, at the cost of
        // losing this transaction if the state is later restored.
        beginTransaction.add(activity.keepInstallationFragmentDialog!!, null).commitAllowingStateLoss()
    }

    private fun onKeepInstallationSuccessAction(activity: AlarmMainActivity) {
        activity.onKeepInstallationFailed()
    }

    private fun showBackGroundDeployment(activity: AlarmMainActivity) {
        val beginTransaction = activity.supportFragmentManager.beginTransaction()
        beginTransaction.add(AppointmentOnlineFragmentDialog(), null).commitAllowingStateLoss()
    }

    private fun hideFeedItemForceLogout(activity: AlarmMainActivity) {
        activity.binding.feedItemView.visibility = View.GONE
    }

    private fun hideFeedItemLowPowerMode(activity: AlarmMainActivity) {
        activity.binding.feedItemView.visibility = View.GONE
    }

    private fun hideFeedItemOfflineTime(activity: AlarmMainActivity) {
        activity.binding.feedItemView.visibility = View.GONE
    }

    private fun hideFeedItemNotEnter(activity: AlarmMainActivity) {
        activity.binding.feedItemView.visibility = View.GONE
    }

    private fun hideFeedItemSendingMode(activity: AlarmMainActivity) {
        activity.binding.feedItemView.visibility = View.GONE
        // Only closing the sending-mode banner records that the user closed it manually.
        activity.isUserManuallyClosedBanner = true
    }

    private fun setPowerModeFeedText(contentText: String) {
        binding.feedItemView.setRemindText(contentText)
        // The two labels are the expand and collapse texts for the spannable content.
        binding.feedItemView.setSpannableContent(
            contentText,
            listOf(
                getString(R.string.kOSCVGLinkageRuleExpanding),
                getString(R.string.kOSCVGLinkageRuleCollapsing)
            )
        )
    }

    @SuppressLint("CommitTransaction")
    private fun showSelectAddSubDeviceDialog() {
        val userInfo: UserInfo? = UserManager.getCurrentFromCache(deviceId_2)
        // Both flags are ANDed into themselves, so once the current user lacks childDevSettingMgr,
        // or no user is cached, they stay false for every later call on this activity.
        showDeviceWired = showDeviceWired && userInfo?.childDevSettingMgr == true
        showDeviceIPCAndIP = showDeviceIPCAndIP && userInfo?.childDevSettingMgr == true
        val mmkv = MMKVCacheHelper.getInstance()
        // The installation guide appears only until it has been read once. While it is pending,
        // the picker is added from the guide's dismiss callback, so the guide is always shown
        // before the picker.
        if (!mmkv.alarmInstallationGuideReaded) {
            val dialog: BaseBottomFragmentDialog = KeepInstallationGuideDialog()

            dialog.setOnDialogDismissListener(object : OnDialogDismissListener {

                override fun onDialogDismissed() {
                    supportFragmentManager
                            .beginTransaction()
                            .add(
                                    ExtDeviceSelectAddDialogFragment.getInstance(
                                            showDeviceWired,
                                            showDeviceIPCAndIP, isSptIsApi,
                                            isSptAccessControl = isSptAccessControl,
                                            deviceId = deviceIdObj
                                    ), null
                            )
                            .commitAllowingStateLoss()
                }
            })
            supportFragmentManager
                    .beginTransaction()
                    .add(
                            dialog, null
                    )
                    .commitAllowingStateLoss()

            // The guide is marked read as soon as it is queued, not when it is dismissed, so it is
            // not shown again even if the screen goes away before the user closes it.
            mmkv.saveAlarmInstallationGuideReaded(true)
            return
        }

        supportFragmentManager
                .beginTransaction()
                .add(
                        ExtDeviceSelectAddDialogFragment.getInstance(
                                showDeviceWired,
                                showDeviceIPCAndIP, isSptIsApi,
                                isSptAccessControl = isSptAccessControl,
                                deviceId = deviceIdObj
                        ), null
                )
                .commitAllowingStateLoss()
    }

    private fun showAlarmDeviceInfo(alarmDeviceInfo: AlarmDeviceInfo?) {
        this.alarmDeviceInfo = alarmDeviceInfo
        binding.alarmMainStatusView.setDeviceStatus(this.alarmDeviceInfo,null)
        // A null info, model or alarmDeviceType falls back to the AX_ECO_NORMAL image. The !!
        // calls below depend on this check having returned first.
        if (this.alarmDeviceInfo == null || this.alarmDeviceInfo?.model == null || this.alarmDeviceInfo?.alarmDeviceType == null) {
            binding.alarmMainStatusView.setDeviceImage(AlarmDeviceModel.AX_ECO_NORMAL.detailImgResId)
            return
        }
        val imageResId = AlarmDeviceModel.getDeviceModel(
            this.alarmDeviceInfo?.model!!,
            this.alarmDeviceInfo?.alarmDeviceType!!,
            this.alarmDeviceInfo?.customModel
        ).detailImgResId
        binding.alarmMainStatusView.setDeviceImage(imageResId)
    }

    private fun showIntelligentConfigDialogAfterAddSubDeviceIfNeeded() {
        // Either the page flag or the global flag is enough to show the dialog. Both are cleared
        // and the intent extra is reset to false before showing, so later reads of this intent see
        // false and the dialog is not repeated.
        if (!needShowIntelligentConfigDialogAfterAddSubDevice && !dataManager.needShowIntelligentConfigDialogAfterExit) {
            UserSubmitLog.d(
                "IntelligentConfigTrace",
                "AlarmMain onBackPressed skip dialog pageFlag=$needShowIntelligentConfigDialogAfterAddSubDevice globalFlag=${dataManager.needShowIntelligentConfigDialogAfterExit} deviceId=${deviceId_2}"
            )
            return
        }
        needShowIntelligentConfigDialogAfterAddSubDevice = false
        dataManager.needShowIntelligentConfigDialogAfterExit = false
        intent?.putExtra("INTENT_SHOW_INTELLIGENT_CONFIG_AFTER_ADD_SUB_DEVICE", false)
        UserSubmitLog.d("IntelligentConfigTrace", "onBackPressed show dialog deviceId=${deviceId_2}")
        // 仅 HC 应用弹出智能配置对话框
        ServiceLocator.getService(AlarmModuleService::class.java)
            .takeIf { AlarmUtil.appType == 2 }
            ?.showIntelligentConfigDialogAfterAddSubDevice(deviceId_2)
    }

    private fun openModeGuideDialog() {
        if (dataManager.isTemplateConfigDevice) return
        val mmkv = MMKVCacheHelper.getInstance()
        val singleAlarm = mmkv.singleAlarmMode
        val muti = mmkv.getMutiAlarmMode(AlarmUtil.appType == 2)
        val def = mmkv.getDefaultParamStatus(AlarmUtil.appType == 2)
        if (ServiceLocator.getService(AlarmModuleService::class.java).hCChannelType == HCChannelType.NEXECUR) return
        // The mode guide is shown unless all three stored flags are true. Template-config devices
        // and the NEXECUR channel never see it.
        if (muti && singleAlarm && def) return
        AlarmModeGuideDialog.showGuideDialog(this, true, AlarmUtil.appType)
    }

    private fun onShowNotEnterLowPowerReason(activity: AlarmMainActivity, failedReason: List<String>?) {
        activity.showFailedSwitchLowPower(failedReason)
    }

}
