package hik.common.os.axalarmmodule.main.device

import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.Button
import ezpm.service.ServiceLocator
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.databinding.ActivityAlarmDeviceStatusAxalarmmoduleBinding
import hik.common.os.axalarmmodule.main.kmp.projection.isOnlineOrLowPower
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigFragment

class AlarmDeviceStatusActivity : BaseActivity(),
    AlarmDeviceStatusContract.View,
    DataListenerManager.DeviceEnergyModeUpdateListener,
    AXPROWebConfigFragment.Callback {

    private var alarmDevice: AlarmDeviceInfo? = null
    private var loadWebStartTime = 0L

    private lateinit var binding: ActivityAlarmDeviceStatusAxalarmmoduleBinding

    private var btnSetting: Button? = null

    private val alarmModuleInnerService: AlarmModuleInnerService =
        ServiceLocator.get(AlarmModuleInnerService::class.java)

    private var supportResetSmokeItem = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The runtime registry is bootstrapped for this serial before initData and the observers
        // that may read it.
        AlarmDeviceRuntimeRegistry.bootstrap(getDeviceId().deviceSerial, true)
        binding = ActivityAlarmDeviceStatusAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initData()
        initView()
        initObserver()
        // Paired with the unregister in onDestroy, so the listener does not outlive the activity.
        DataListenerManager.registerDeviceEnergyModeListener(this)
        if (shouldUseEmbeddedWebConfig()) {
            loadWebStartTime = SystemClock.elapsedRealtime()
            // Posting defers adding the fragment until after onCreate returns; loadWebStartTime is
            // taken before the post, so the elapsed time includes that delay.
            binding.root.post {
                showEmbeddedWebConfigFragment()
            }
        }
    }

    private fun refreshOfflineEntrance() {
        // The offline entrance appears only for appType 1, when low-power mode is still null, and
        // for a device that is not a C2C share.
        if (AlarmUtil.appType != 1
            || dataManager.isLowPowerMode != null || alarmDevice?.isC2CShare == true
        ) {
            binding.lyOffline.visibility = View.GONE
            return
        }

        binding.lyOffline.visibility = View.VISIBLE
        // A disabled entrance stays visible but is dimmed; no click handling changes here.
        if (isOfflineEntranceDisabled()) {
            binding.lyOffline.alpha = 0.4f
        } else {
            binding.lyOffline.alpha = 1f
        }
    }

    private fun refreshDeviceUpgradeView() {
        val upgradeStatus = getUpgradeStatus()
        btnSetting?.setBackgroundResource(
            if (upgradeStatus) R.drawable.ax_alarm_title_setting_has_upgrade else R.drawable.axalarm_title_setting
        )
        // An upgrade tip replaces the version text. The early return keeps the upgrade click
        // listener, which is cleared below otherwise.
        if (upgradeStatus) {
            binding.lyVersion.visibility = View.VISIBLE
            binding.tvVersion.text = getString(R.string.ax_alarm_low_power_upgrade_tip)
            binding.ivVersion.visibility = View.VISIBLE
            binding.lyVersion.setOnClickListener {
                val alarmModuleService: AlarmModuleInterface = ServiceLocator.get(AlarmModuleService::class.java)
                alarmModuleService.gotoDeviceUpgrade(
                    this,
                    getDeviceId().deviceSerial,
                    alarmDevice?.name ?: "",
                    dataManager.additionInfo
                )
            }
            return
        }
        binding.ivVersion.visibility = View.GONE
        alarmDevice?.version?.let { version ->
            binding.lyVersion.visibility = View.VISIBLE
            binding.tvVersion.text = version
        }
        binding.lyVersion.setOnClickListener(null)
    }

    private fun refreshGeofenceEntrance() {
        val isVisible: Boolean =
            AlarmUtil.appType == 1
        binding.lyGeofence.visibility = if (isVisible) View.VISIBLE else View.GONE
        // Enabled state depends only on online or low-power status, separately from visibility.
        if (alarmDevice?.isOnlineOrLowPower() == true) {
            binding.lyGeofence.alpha = 1.0f
            binding.lyGeofence.isEnabled = true
        } else {
            binding.lyGeofence.alpha = 0.4f
            binding.lyGeofence.isEnabled = false
        }
    }

    private fun shouldUseEmbeddedWebConfig(): Boolean {
        // With no device info yet, the embedded web config is used. Only type 1 devices are
        // checked for a higher-version home device.
        val deviceInfo = alarmDevice ?: return true
        if (deviceInfo.alarmDeviceType != 1) {
            return true
        }
        return alarmModuleInnerService.isHigherVersionHomeDevice(getDeviceId().deviceSerial)
    }

    private fun showEmbeddedWebConfigFragment() {
        // The fragment is looked up by tag first, so one restored after recreation, or kept hidden
        // by a close, is reused instead of added twice.
        var fragment = getEmbeddedWebConfigFragment()
        if (fragment == null) {
            fragment = createEmbeddedWebConfigFragment()
            // commitNow attaches the fragment right away, so the show step and onShownToUser below
            // see it added.
            supportFragmentManager.beginTransaction()
                .add(binding.webConfigFragmentContainer.id, fragment, WEB_CONFIG_FRAGMENT_TAG)
                .commitNowAllowingStateLoss()
        }
        // Show is skipped once state is saved. The containers are still switched below, so the
        // page flips even then.
        if (fragment.isHidden && !supportFragmentManager.isStateSaved) {
            supportFragmentManager.beginTransaction()
                .show(fragment)
                .commitAllowingStateLoss()
        }
        binding.webConfigFragmentContainer.visibility = View.VISIBLE
        binding.statusPageContainer.visibility = View.GONE
        // Called on every show, including for a reused fragment.
        fragment.onShownToUser()
    }

    private fun showResetSmokeItem() {
        binding.glResetSmoke.visibility =
            if (supportResetSmokeItem && supportUpgradePermission()) View.VISIBLE else View.GONE
    }

    private fun supportUpgradePermission(): Boolean {
        // Type 1 devices need systemManagement, others need panelSettingMgr. Without a current
        // user this returns false.
        if (dataManager.getDeviceType() == 1 && (UserManager.getCurrentUser(getDeviceId().deviceSerial)?.systemManagement == true)
        ) {
            return true
        }

        if (dataManager.getDeviceType() != 1 && (UserManager.getCurrentUser(
                getDeviceId().deviceSerial
            )?.panelSettingMgr == true)
        ) {
            return true
        }

        return false
    }

    override fun isEmbeddedWebConfigVisible(): Boolean {
        return binding.webConfigFragmentContainer.visibility == View.VISIBLE
    }

    override fun onEmbeddedWebConfigClosed(needRefreshTimeScheduler: Boolean, planId: Int?) {
        // Fragment transactions and view updates must run on the main thread
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread {
                onEmbeddedWebConfigClosed(needRefreshTimeScheduler, planId)
            }
            return
        }
        // The fragment is hidden, not removed, so the next show reuses it.
        getEmbeddedWebConfigFragment()?.let {
            supportFragmentManager.beginTransaction()
                .hide(it)
                .commitAllowingStateLoss()
        }
        binding.webConfigFragmentContainer.visibility = View.GONE
        binding.statusPageContainer.visibility = View.VISIBLE
        if (needRefreshTimeScheduler) {
            DataListenerManager.notifyTimeScheduler(planId)
        }
    }

    override fun onBackPressed() {
        if (isEmbeddedWebConfigVisible()) {
            // A missing fragment counts as not handled and falls through to the default back
            // handling.
            val handledByWeb = getEmbeddedWebConfigFragment()?.handleBackPressed() ?: false
            if (handledByWeb) {
                return
            }
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        DataListenerManager.unRegisterDeviceEnergyModeListener(this)
    }

    companion object {
        private const val WEB_CONFIG_FRAGMENT_TAG = "AXPROWebConfigFragment"
    }
}
