/*
 * Shows a bottom-sheet dialog listing sub-devices with upgrade prompt levels, built from the
 * arguments that getInstance stores. onCreate sizes the sheet and reads the arguments, creating
 * the adapter over the shared list. initView then fills that list from DevUpgradeHelper, picks the
 * tip texts and button visibility, records which prompt levels were shown, and clears
 * DevUpgradeHelper's lists. The upgrade button opens the upgrade flow through the alarm module
 * service and dismisses the dialog. For the ExtremelyStrong type, upgrading or closing can also
 * finish the host activity.
 */
package hik.common.os.axalarmmodule.main

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import ezpm.service.ServiceLocator
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.databinding.AxAlarmLayoutSubDeviceForceUpgradeDialogBinding
import hik.common.os.axalarmmodule.main.device.UpgradeExtDevAdapter
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.utils.DevUpgradeHelper

class NewDeviceForceUpgradeDialogFragment : BaseBottomFragmentDialog() {
    /**
     * Holds one of the *_Dialog constants; initData sets it to ExtremelyStrong_Dialog when the
     * argument is absent.
     */
    private var type: String? = null
    private lateinit var binding: AxAlarmLayoutSubDeviceForceUpgradeDialogBinding
    private var usePageName: String? = null
    private var isFromInstallerPage: Boolean = false

    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    private var upgradeExtDevAdapter: UpgradeExtDevAdapter? = null
    /**
     * The adapter holds this same list instance, and onRefreshMultiDeviceList changes it in place,
     * so reassigning the field would leave the adapter showing a stale list.
     */
    private var list: MutableList<ExtDeviceInfo> = mutableListOf()
    private val deviceId: DeviceId by lazy {
        // Resolved on first use; it throws if the arguments or the "INTENT_DEVICE_ID" entry are
        // missing, so the fragment must be built through getInstance.
        BundleCompat.getParcelable(requireArguments(), "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }
    private val dataManager: AXEcoDataManager by lazy {
        // Keyed by the device serial; it supplies the additional info for the upgrade call and the
        // user name for recording shown levels.
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }

    companion object {
        private const val TYPE = "TYPE"
        private const val USE_PAGE_NAME = "use_page_name"
        private const val IS_FROM_INSTALLER_PAGE = "is_from_installer_page"
        const val TAG = "NewDeviceForceUpgradeDialogFragment"
        const val Medium_Dialog = "Medium_Dialog"
        const val Strong_Dialog = "Strong_Dialog"
        const val ExtremelyStrong_Dialog = "ExtremelyStrong_Dialog"
        const val Weak_Dialog = "Weak_Dialog"
        const val VeryWeak_Dialog = "VeryWeak_Dialog"

        /**
         * Puts every value in the arguments Bundle so that it survives fragment recreation; the
         * device id key must match the one that the lazy deviceId reads.
         */
        fun getInstance(type: String, usePageName: String, deviceId: DeviceId,isFromInstallerPage: Boolean = false): NewDeviceForceUpgradeDialogFragment {
            val dialogFragment = NewDeviceForceUpgradeDialogFragment()
            val bundle = Bundle()
            bundle.putString(TYPE, type)
            bundle.putString(USE_PAGE_NAME, usePageName)
            bundle.putParcelable("INTENT_DEVICE_ID", deviceId)
            bundle.putBoolean(IS_FROM_INSTALLER_PAGE, isFromInstallerPage)
            dialogFragment.arguments = bundle
            return dialogFragment
        }

        /**
         * Runs in the companion, so it takes the fragment explicitly. The service is cast to
         * AlarmModuleInterface, which throws if the located service is not one. The fragment is
         * dismissed with state loss allowed, and the host activity is finished only for
         * ExtremelyStrong_Dialog, outside the installer page and when not on the main activity.
         */
        private fun onUpgradeClick(
            context: Context,
            newDeviceForceUpgradeDialogFragment: NewDeviceForceUpgradeDialogFragment,
            v: View?
        ) {
            (ServiceLocator.getService<AlarmModuleService>(
                AlarmModuleService::class.java
            ) as AlarmModuleInterface).gotoExtDeviceUpgrade(context, newDeviceForceUpgradeDialogFragment.deviceId.deviceSerial,
                newDeviceForceUpgradeDialogFragment.dataManager.getAdditionInfo()
            )
            newDeviceForceUpgradeDialogFragment.dismissAllowingStateLoss()
            if (newDeviceForceUpgradeDialogFragment.type == ExtremelyStrong_Dialog) {
                if (newDeviceForceUpgradeDialogFragment.isFromInstallerPage) return
                if (!newDeviceForceUpgradeDialogFragment.isCurrentActivityMain()) {
                    newDeviceForceUpgradeDialogFragment.activity?.finish()
                }
            }
        }
    }

    /**
     * 判断当前是否MainActivity
     * @return 当前是否MainActivity
     */
    private fun isCurrentActivityMain(): Boolean {
        val className = activity?.localClassName
        return className?.equals("com.hikvision.hikconnect.main.MainTabActivity") == true
    }

    private fun initData() {
        // The missing-argument defaults are an ExtremelyStrong type, an empty page name and a
        // false installer flag.
        type = arguments?.getString(TYPE) ?: ExtremelyStrong_Dialog
        usePageName = arguments?.getString(USE_PAGE_NAME) ?: ""
        isFromInstallerPage = arguments?.getBoolean(IS_FROM_INSTALLER_PAGE) ?: false
        context?.let {
            // With no context the adapter stays null, and initView would then attach a null
            // adapter.
            upgradeExtDevAdapter = UpgradeExtDevAdapter(list, it, deviceId.deviceSerial)
        }

    }

    private fun onRefreshMultiDeviceList() {
        list.clear()
        // Sorts highest prompt level first, treating a null level as 0; levels 10, null, 50 become
        // 50, 10, null.
        val alarmDeviceList = DevUpgradeHelper.instance.allDeviceListWithLevel.sortedByDescending { it.upgradePromptLevel ?: 0 }
        list.addAll(alarmDeviceList)
        upgradeExtDevAdapter?.notifyDataSetChanged()
    }

    fun getAlarmDeviceInfo(): AlarmDeviceInfo? {
        // Returns null when the KMP layer has no info for this device.
        return kmpDependencies.getPlatformDeviceInfo(deviceId.kmpDeviceId)?.toAlarmDeviceInfo()
    }

    override fun getChildView(inflater: LayoutInflater): View {
        binding = AxAlarmLayoutSubDeviceForceUpgradeDialogBinding.inflate(inflater)
        return binding.root
    }

    override val title: String get() {
        return getString(R.string.ax_alarm_device_upgrade)
    }

    override fun initView() {
        super.initView()
        context?.let {
            binding.recyclerView.layoutManager = LinearLayoutManager(it)
            binding.recyclerView.adapter = upgradeExtDevAdapter
        }
        // Must run before clearAllDeviceListWithLevel at the end of initView, or the list would
        // load empty.
        onRefreshMultiDeviceList()
        context?.let { binding.btnUpgrade.setOnClickListener { v -> onUpgradeClick(it, this, v) } }
        baseBinding?.ivClose?.visibility = View.VISIBLE
        baseBinding?.llTitle?.setBackgroundResource(R.drawable.shape_dialog_title_bg_axalarm_upgrade)

        // This is false when there is no current user for the serial or childDevSettingMgr is not
        // true.
        val is415 = UserManager.getCurrentUser(deviceId.deviceSerial)?.childDevSettingMgr == true
        var  isNewVersion = false
        if (is415) {
            isNewVersion = getAlarmDeviceInfo()?.let { it.supportOnlineUpgrade } == true
        }
        // The upgrade button appears only when both the user flag and supportOnlineUpgrade are
        // true; otherwise the helper text shows and the button is gone.
        if (isNewVersion) {
            binding.tvForceTip.setText(R.string.ax_alarm_sub_device_upgrade)
            binding.btnUpgrade.visibility = View.VISIBLE
        } else {
            binding.tvForceTip.setText(R.string.ax_alarm_sub_device_upgrade_helper)
            binding.btnUpgrade.visibility = View.GONE
        }
        if (type == ExtremelyStrong_Dialog) { // 只有必须更新是提示
            binding.tvTip.setText(R.string.ax_alarm_sub_device_upgrade_tip)
        } else {
            binding.tvTip.visibility = View.GONE
        }
        // Levels 30 and 20 are saved through saveSubDeviceLevelDialogShow with a context, and
        // levels 50, 40 and 10 through saveSubDeviceLevelDialogShowJustOne with the page name. A
        // device at level 20 lands in the first group, one at level 40 in the second, and one at
        // level 0 in neither.
        if (DevUpgradeHelper.instance.newDeviceListWithLevel.isNotEmpty()) { // 存储需要弹窗的数据
            val upgradeLevelList = DevUpgradeHelper.instance.newDeviceListWithLevel
                .filter { it.upgradePromptLevel == 30 || it.upgradePromptLevel == 20 }
            context?.let {
                if (upgradeLevelList.isNotEmpty()) {
                    DevUpgradeHelper.instance.saveSubDeviceLevelDialogShow(
                        upgradeLevelList,
                        dataManager.userName,
                        deviceId.deviceSerial,
                        it
                    )
                }
            }
            val upgradeLevelList1 = DevUpgradeHelper.instance.newDeviceListWithLevel
                .filter {
                    it.upgradePromptLevel == 50 ||
                            it.upgradePromptLevel == 40 ||
                            it.upgradePromptLevel == 10
                }
            if (upgradeLevelList1.isNotEmpty()) {
                DevUpgradeHelper.instance.saveSubDeviceLevelDialogShowJustOne(upgradeLevelList1, dataManager.userName, deviceId.deviceSerial, usePageName ?: "")
            }
        }
        // Clearing both lists after use means a later initView on this helper finds no devices
        // until they are filled again.
        DevUpgradeHelper.instance.clearNewDeviceListWithLevel()
        DevUpgradeHelper.instance.clearAllDeviceListWithLevel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The height is 82% of the screen, truncated; a 2000 px screen gives 1640 px, anchored to
        // the bottom.
        context?.let { setSize(ViewGroup.LayoutParams.MATCH_PARENT, (Util.getScreenHeight(it) * 0.82).toInt(), Gravity.BOTTOM) }
        initData()
    }

    override fun onTitleCloseClick() {
        super.onTitleCloseClick()
        // Closing mirrors the upgrade path: the previous page is finished only for the
        // ExtremelyStrong type, off the main activity and not from the installer page.
        if (type == ExtremelyStrong_Dialog && !isCurrentActivityMain()&& !isFromInstallerPage) { // 必须更新时关闭把上一个页面关了
            activity?.finish()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The listener is told before the base class handles the dismissal.
        onDialogDismissListener?.onDialogDismissed()
        super.onDismiss(dialog)
    }
}
