/*
 * Lets the user view and change two automatic-upgrade switches, one for the host device and one
 * for its sub-devices, for a single device passed in the launching intent. On create, the activity
 * builds a presenter and asks it for the current config; the presenter answers through the view
 * callbacks, which store the confirmed values in hostAutoUpgradeCfg and subDevAutoUpgradeCfg. A
 * switch toggle is refused with a dialog while the device is offline or in low-power mode, may
 * first go through a PIN check, and otherwise is sent to the presenter. onPause and onResume put
 * the switches back to the confirmed values unless a PIN result has arrived in between.
 */
package hik.common.os.axalarmmodule.setting.maintenance

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import ezpm.service.ServiceLocator
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.databinding.ActivityDeviceUpgradeConfigAxalarmmoduleBinding
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.isLowPower
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType

/**
 * Device upgrade configuration page
 */
class DeviceUpgradeConfigActivity : BaseActivity(), DeviceUpgradeConfigContract.IDeviceUpgradeView {

    /**
     * Created in onCreate before initView and initData, which both reach the presenter through
     * this field.
     */
    private var configPresenter: DeviceUpgradeConfigPresenter? = null
    private val kmpDependencies: AlarmMainKmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }
    private val deviceId by lazy {
        // The intent must carry INTENT_DEVICE_ID; onCreate reads deviceSerial, so a missing extra
        // makes the !! throw at startup.
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }
    private val deviceSerial by lazy { deviceId.deviceSerial }
    private lateinit var binding: ActivityDeviceUpgradeConfigAxalarmmoduleBinding
    /**
     * Last value the presenter confirmed for the host switch; it stays null until a load or a
     * successful write.
     */
    private var hostAutoUpgradeCfg: Boolean? = null
    private var subDevAutoUpgradeCfg: Boolean? = null
    /**
     * Set by the PIN-check callback and cleared in onPause, so onResume can tell whether a PIN
     * result came in since the page was left.
     */
    private var isHostPinCodeOKBack: Boolean = false
    private var isChildPinCodeOKBack: Boolean = false

    /**
     * Init data
     */
    private fun initData() {
        configPresenter?.getDeviceUpgradeConfig()
    }

    /**
     * Init view
     */
    private fun initView() {
        binding.titleBar.setTitle(getString(R.string.ax_alarm_device_upgrade_configuration))
        binding.titleBar.addBackButtonFinish()

        binding.autoUpgradeSwitch.setOnSwitchStateChangeListener {
            // Skips toggles that equal the confirmed value; while that value is still null, every
            // toggle goes on.
            if (it != hostAutoUpgradeCfg) {
                if (isDeviceOfflineOrLowPowerMode()) {
                    showDeviceOfflineOperateDialog(it, true)
                    return@setOnSwitchStateChangeListener
                }
                // Only for app type 2 and only when switching on, a PIN check must pass before the
                // write; switching off is written directly.
                if (AlarmUtil.getAppType() == 2 && it) {
                    ServiceLocator.getService(AlarmModuleService::class.java).gotoPinCodeCheckForResult(
                        AUTO_UPGRADE_TO_PIN_CODE
                    ) { success ->
                        isHostPinCodeOKBack = true
                        // A failed PIN check turns the switch back off, and nothing is sent to the
                        // presenter.
                        if (success) {
                            configPresenter?.setAutoUpgradeCfg(true)
                        } else {
                            binding.autoUpgradeSwitch?.setOnExpand(false, false)
                        }
                    }
                } else {
                    configPresenter?.setAutoUpgradeCfg(it)
                }
            }
        }
        binding.subDevAutoUpgradeSwitch.setOnSwitchStateChangeListener {
            if (it != subDevAutoUpgradeCfg) {
                if (isDeviceOfflineOrLowPowerMode()) {
                    showDeviceOfflineOperateDialog(it, false)
                    return@setOnSwitchStateChangeListener
                }

                if (AlarmUtil.getAppType() == 2 && it) {
                    ServiceLocator.getService(AlarmModuleService::class.java).gotoPinCodeCheckForResult(
                        AUTO_UPGRADE_TO_PIN_CODE
                    ) { success ->
                        isChildPinCodeOKBack = true
                        if (success) {
                            configPresenter?.setSubDevAutoUpgradeConfig(true)
                        } else {
                            binding.subDevAutoUpgradeSwitch?.setOnExpand(false, false)
                        }
                    }
                } else {
                    configPresenter?.setSubDevAutoUpgradeConfig(it)
                }
            }
        }
    }

    /**
     * 设备离线或者低功耗模式
     */
    private fun isDeviceOfflineOrLowPowerMode() =
        kmpDependencies.getPlatformDeviceInfo(deviceId.kmpDeviceId)?.toAlarmDeviceInfo()
            ?.let { !it.isOnline || it.isLowPower() } ?: true

    /**
     * 离线/低功耗模式 操作 弹框
     * @param isAlarmDeviceUpgrade 是否是告警主机的升级开关
     * @param isOn 开关状态
     */
    private fun showDeviceOfflineOperateDialog(
        isOn: Boolean,
        isAlarmDeviceUpgrade: Boolean
    ) {
        PromptDialog.Builder(this)
            .showDialogWithType(
                DialogType.ERROR,
                "",
                getString(R.string.ax_alarm_device_offline_operate_tips),
                listOf(getString(R.string.ax_alarm_iknow)),
                listOf(DialogInterface.OnClickListener { dialogInterface, _ ->
                    if (isAlarmDeviceUpgrade) {
                        // Puts the switch back to the confirmed value, or to the opposite of the
                        // requested state if none is known yet; for example, isOn = true with a
                        // null config shows off.
                        binding.autoUpgradeSwitch.setOnExpand(hostAutoUpgradeCfg ?: (!isOn), false)
                    } else {
                        binding.subDevAutoUpgradeSwitch.setOnExpand(subDevAutoUpgradeCfg ?: (!isOn), false)
                    }
                    dialogInterface.dismiss()
                })
            )
            .setDialogDismissType(DialogDismissType.NONE)
            .build().show(supportFragmentManager)
    }

    // ------------------- life cycle ------------------

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDeviceUpgradeConfigAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The device serial identifies the device for the presenter's reads and writes.
        configPresenter = DeviceUpgradeConfigPresenter(this, deviceSerial)
        initView()
        initData()
    }

    override fun onGetDeviceUpgradeConfig(hostUpgradeCfg: Boolean?, subDevUpgradeCfg: Boolean?) {
        // A null value leaves both the stored field and its switch unchanged.
        hostUpgradeCfg?.let {
            this.hostAutoUpgradeCfg = it
            binding.autoUpgradeSwitch.setOnExpand(it, false)
        }
        subDevUpgradeCfg?.let {
            this.subDevAutoUpgradeCfg = it
            binding.subDevAutoUpgradeSwitch.setOnExpand(it, false)
        }
    }

    /**
     * Clearing both flags here means every return to this page resets the switches unless a new
     * PIN result arrives first.
     */
    override fun onPause() {
        super.onPause()
        isHostPinCodeOKBack = false
        isChildPinCodeOKBack = false
    }

    override fun onResume() {
        super.onResume()
        // Discards an unconfirmed toggle that was left showing, such as one waiting on the PIN
        // screen, by redrawing the stored value.
        if (!isHostPinCodeOKBack && hostAutoUpgradeCfg != null) {
            binding.autoUpgradeSwitch.setOnExpand(hostAutoUpgradeCfg!!, false)
        }

        if (!isChildPinCodeOKBack && subDevAutoUpgradeCfg != null) {
            binding.subDevAutoUpgradeSwitch.setOnExpand(subDevAutoUpgradeCfg!!, false)
        }
    }

    override fun onSetAutoUpgradeCfg(autoUpgradeCfg: Boolean, success: Boolean) {
        // On failure the stored value stays as it was and the switch shows the opposite of the
        // request; a failed request for true shows off.
        if (success) {
            hostAutoUpgradeCfg = autoUpgradeCfg
            binding.autoUpgradeSwitch.setOnExpand(autoUpgradeCfg, false)
        } else {
            binding.autoUpgradeSwitch.setOnExpand(!autoUpgradeCfg, false)
        }
    }

    override fun onSetSubDevAutoUpgradeConfig(childUpgradeCfg: Boolean, success: Boolean) {
        if (success) {
            subDevAutoUpgradeCfg = childUpgradeCfg
            binding.subDevAutoUpgradeSwitch.setOnExpand(childUpgradeCfg, false)
        } else {
            binding.subDevAutoUpgradeSwitch.setOnExpand(!childUpgradeCfg, false)
        }
    }

    companion object {
        /**
         * Request code given to the PIN check for both switches.
         */
        const val AUTO_UPGRADE_TO_PIN_CODE: Int = 0

        fun startAutoUpgradeActivity(context: Context, deviceId: DeviceId? = null) {
            val intent = Intent(context, DeviceUpgradeConfigActivity::class.java)
            // The extra is added only for a non-null deviceId, while this activity requires it.
            deviceId?.let {
                intent.putExtra("INTENT_DEVICE_ID", deviceId)
            }
            context.startActivity(intent)
        }
    }
}
