package hik.common.os.axalarmmodule.main

import android.annotation.SuppressLint
import androidx.core.view.isVisible
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.dialog.DeviceFaultCheckBottomFragmentDialog
import hik.common.os.axalarmmodule.common.model.DeviceFaultCheckItem
import hik.common.os.axalarmmodule.common.utils.DialogManager
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.databinding.ActivityAxecoMainAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.resp.DeviceEnergyModeStatusResp
import hik.common.os.axalarmmodule.main.adapter.MainAdapter
import hik.common.os.axalarmmodule.main.device.dialog.NotEnterLowPowerFragmentDialog
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo
import hik.common.os.axalarmmodule.status.detector.convertDrawableToBase64
import hik.common.os.axalarmmodule.status.detector.getPircameraIcon
import hik.common.os.axalarmmodule.utils.setLowPowerImage
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import ezpm.service.ServiceLocator

class AlarmMainActivity : BaseActivity(), AlarmMainContract.View, DeviceUpgradeInterface, DataListenerManager.DeviceEnergyModeUpdateListener, DataListenerManager.HostStatusUpdateListener, ContainerView, SystemDeviceContract.View {


    lateinit var binding: ActivityAxecoMainAxalarmmoduleBinding

    var adapter: MainAdapter? = null

    private var templateConfigId: String? = null

    val isHctApp = Axiom.getSetting().isHctApp()

    private var showDeviceWired = false

    private var showDeviceIPCAndIP = false

    private var isSptIsApi = false

    private var isSptAccessControl = false


    var alarmDeviceInfo: AlarmDeviceInfo? = null

    private lateinit var dialogManager: DialogManager

    private var upgradeTipType: String = ""

    private var needShowUpgradeTip = false

    override fun onResume() {
        super.onResume()
        LogUtil.d(TAG, "onResume deviceId=$deviceId_2 templateConfigId=$templateConfigId finishing=$isFinishing destroyed=$isDestroyed")
        val currentDialogParam = dialogManager.currentShowDialog
        val currentDialogString = currentDialogParam?.first ?: ""
        UserSubmitLog.d(dialogManager.TAG,"onResume:$currentDialogString")
        val showMap = dialogManager.showDialogFragmentMap
        // The upgrade dialog that was showing before the page was left is treated as finished on
        // return. Clearing it and its map entry lets the queue move on to the next dialog.
        if (currentDialogString == "NewDeviceUpgradeDialogFragment") {
            dialogManager.currentShowDialog = null
            showMap.remove("NewDeviceUpgradeDialogFragment")
            dialogManager.showNextDialog()
        }
        // The tip is hidden only when no sub-device refresh is still running and no device is
        // upgradable, so a refresh in progress cannot hide a tip it may still need.
        if (!systemDevicePresenter.isSubDevicesRefreshInFlight() && !systemDevicePresenter.hasUpgradableDevice()) {
            hideUpgradeTip()
        }
        // A pending tip is shown once: the flag is cleared before it is shown.
        if (needShowUpgradeTip) {
            needShowUpgradeTip = false
            showUpgradePromptTip(upgradeTipType)
        }
        setDeviceUpgradeStatus()
    }

    override fun onSupportChildAddCap(
        supportAddWired: Boolean,
        supportIPCAndIP: Boolean,
        supportIsApi: Boolean,
        sptAccessControl: Boolean
    ) {
        showDeviceWired = supportAddWired
        showDeviceIPCAndIP = supportIPCAndIP
        isSptIsApi = supportIsApi
        isSptAccessControl = sptAccessControl
    }

    override fun pircamCapSuccess(item: ExtDeviceInfo?) {
        val icon = getPircameraIcon(this, item)
        val service: AlarmModuleInterface = ServiceLocator.getService(AlarmModuleService::class.java) as AlarmModuleService
        // A null item sends empty strings for the subsystem name and name. A failed icon
        // conversion sends an empty string as well.
        service.gotoPircamCapPage(this, deviceId_2, item?.subSystemName ?: "", convertDrawableToBase64(this,icon)?: "", item?.name ?: "")
    }

    override fun refresh() {
        systemDevicePresenter.getSystemDeviceRequestData(false)
    }

    fun refreshAlarmMainData() {
        // A missing device info counts as not an operator.
        alarmPopupViewModel.getSharePermission(alarmDeviceInfo?.isOperator == true, deviceId_2)
        refreshDeviceEnergyModeStatus()
        presenter.getSpecialProductProfile()
        refreshInstallModeInfo()
    }

    override fun refreshComplete() {
        adapter?.refreshComplete()
    }

    override fun refreshDeviceEnergyModeStatus() {
        // A null mode means the energy state is not known yet, so no update is asked for. Once it
        // is known, coldDownTime = 0 asks for the update without delay.
        if (dataManager.isLowPowerMode == null) {
            return
        }
        systemDevicePresenter.delayUpdateEnergyModeStatus(coldDownTime = 0)
    }

    fun refreshIvSortStatus(finish: Boolean) {
        // The sort button shows only on the sub-device tab, after the list has finished loading,
        // and only when sorting is supported.
        binding.flMainSort.isVisible = pagePosition == MainAdapter.SUB_DEVICE_TAB && finish && isSupportSort()
    }

    override fun refreshRelaySupportUi() {
        adapter?.updateDevice()
    }

    fun resetManualRefreshState() {
        binding.feedItemView.isVisible = false
    }

    override fun showAddSubDevice(show: Boolean) {
        alarmPopupViewModel.updateSupportAddSubDevice(show)
    }

    override fun showAddSubSystem(show: Boolean) {
        // Adding a subsystem is never offered in the HCT app, whatever the device reports.
        alarmPopupViewModel.updateSupportAddSubSystem(show && !isHctApp)
    }

    override fun showAlarmDeviceNewName(name: String) {
        alarmDeviceInfo?.name = name
        binding.titleText.text = name
        //同步刷新topView
        binding.alarmMainStatusView.setDeviceName(name)
    }

    override fun showDeactivationParam(isDeactivation: Boolean) {
        alarmPopupViewModel.updateDeactivationParam(isDeactivation)
    }

    @SuppressLint("CommitTransaction")
    override fun showDeviceEnergyModeStatus(resp: DeviceEnergyModeStatusResp) {
        systemDevicePresenter.handleDeviceEnergyModeStatus(resp)
        // Icons and batch choice depend on low power together with template config. The clear-arm
        // restriction depends on template config alone, whatever the power mode.
        val lowPowerWithTemplateConfig = dataManager.isLowPowerModeWithTemplateConfigDevice
        binding.ivAdd.setLowPowerImage(lowPowerWithTemplateConfig)
        binding.ivMainSort.setLowPowerImage(lowPowerWithTemplateConfig)
        binding.ivSubsystemBatchChoice.setLowPowerImage(lowPowerWithTemplateConfig)
        binding.ivSubsystemBatchChoice.isEnabled = !lowPowerWithTemplateConfig
        binding.alarmMainStatusView.setClearArmRestricted(dataManager.isTemplateConfigDevice)
    }

    override fun showDeviceUpgradeDialog() {
        // Template-config devices never get the upgrade dialog.
        if (dataManager.isTemplateConfigDevice) {
            return
        }
        UserSubmitLog.d(dialogManager.TAG, "showDeviceUpgradeDialog")
        dialogManager.showDialogFragment(
            NewDeviceUpgradeDialogFragment.getInstance(deviceId_2),
            fragmentTag = "NewDeviceUpgradeDialogFragment"
        )
    }

    override fun showExtDevCount(count: Int) {
        adapter?.showExtDevCount(count)
    }

    override fun showExtDevItem(list: List<MultiExtDeviceItemInfo>) {
        list.size
        adapter?.showExtDevItem(list)
        refreshIvSortStatus(true)
    }

    override fun showExtDevUpgradeDialog(showTip: Boolean, type: String) {
        if (dataManager.isTemplateConfigDevice) {
            return
        }
        // Only a confirmed low-power mode skips the dialog. A null mode still lets it show.
        if (dataManager.isLowPowerMode == true) {
            return
        }
        UserSubmitLog.d(dialogManager.TAG, "showExtDevUpgradeDialog:$type showTip：$showTip")
        // The "VeryWeak_Dialog" type is only logged and shows no dialog.
        if (type != "VeryWeak_Dialog" ) {
            dialogManager.showDialogFragment(
                NewDeviceForceUpgradeDialogFragment.getInstance(type, "AlarmMainActivity", deviceIdObj),
                fragmentTag = "NewDeviceForceUpgradeDialogFragment"
            )
        }
    }

    @SuppressLint("CommitTransaction")
    override fun showFailedSwitchLowPower(failedReason: List<String>?) {
        // A null or empty reason list shows nothing. commitAllowingStateLoss avoids an
        // IllegalStateException if the state has already been saved.
        if (!failedReason.isNullOrEmpty()) {
            supportFragmentManager.beginTransaction().add(NotEnterLowPowerFragmentDialog.newInstance(failedReason), null).commitAllowingStateLoss()
        }
    }

    override fun showFaultCount(count: Int) {
        binding.tvFaultNum.text = count.toString()
        // The badge is hidden for zero or negative counts.
        binding.tvFaultNum.isVisible = count > 0
    }

    override fun showFaultDialog(faultList: List<String>,  faultItemList: MutableList<DeviceFaultCheckItem>) {
        faultList.forEach {

        }
        // The result reaches only a registered listener. With none set, nothing happens.
        checkResultListener?.onSearchCheckResult(true, faultItemList)
    }

    override fun showFaultsDialog(faults : List<String> ,armWithFault: Boolean, armType: String,faultItemList: MutableList<DeviceFaultCheckItem>, ) {
        adapter?.showFaultsDialog(faults, armWithFault, armType, faultItemList)
    }

    var pagePosition = 0

    var checkResultListener: DeviceFaultCheckBottomFragmentDialog.SearchCheckResultListener? = null

    companion object {
        private const val TAG = "AlarmMainActivityTrace"
    }
}
