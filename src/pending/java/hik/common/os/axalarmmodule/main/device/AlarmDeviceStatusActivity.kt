package hik.common.os.axalarmmodule.main.device

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.Button
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.IntentCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import ezpm.locator.ServiceLocator
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.IPullToRefresh
import hik.common.os.axalarmmodule.constant.AlarmDeviceModel
import hik.common.os.axalarmmodule.databinding.ActivityAlarmDeviceStatusAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.dto.DeviceAppointmentCfgDTO
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.projection.AlarmLegacyCacheProjector
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.setLowPowerImage
import hik.common.os.axalarmmodule.utils.livedatabus.LiveDataBus
import hik.common.os.axalarmmodule.utils.livedatabus.LiveDataEvent
import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigFragment
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Status screen for one alarm device, keyed by the DeviceId passed in the launching intent;
 * presenter results and energy mode updates arrive through the implemented interfaces.
 */
class AlarmDeviceStatusActivity : BaseActivity(), AlarmDeviceStatusContract.View, DataListenerManager.DeviceEnergyModeUpdateListener, AXPROWebConfigFragment.Callback{

    private lateinit var binding: ActivityAlarmDeviceStatusAxalarmmoduleBinding

    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependencies()
    }

    private val deviceId: DeviceId by lazy {
        // Throws if the intent lacks "INTENT_DEVICE_ID"; since presenter and dataManager are built
        // from it, the first access to either fails the same way.
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }

    private val legacyProjector: AlarmLegacyCacheProjector by lazy {
        AlarmLegacyCacheProjector()
    }

    private val presenter: AlarmDeviceStatusPresenter by lazy {
        AlarmDeviceStatusPresenter(this, deviceId)
    }

    private val dataManager: AXEcoDataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }

    private val service: AlarmModuleService = ServiceLocator.getService(AlarmModuleService::class.java)

    private val alarmModuleInnerService: AlarmModuleInnerService =
        ServiceLocator.getService(AlarmModuleInnerService::class.java)

    /**
     * Registered during construction because registerForActivityResult must be called before the
     * activity is started. Only RESULT_OK is handled, and missing result data passes null on.
     */
    private val appointLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                showDeviceAppointOnlineInfo(
                    result.data?.getParcelableExtra<DeviceAppointmentCfgDTO>("INTENT_APPOINT_CFG")
                )
            }
        }

    private var alarmDevice: AlarmDeviceInfo? = null

    private var deviceName: String? = null

    private var supportOfflineConfig = false

    private var isSingleAlarm = false


    private var flutterEngineHash: Int? = null

    private var isAuxStatusOpen = false

    private var supportResetSmokeItem = false

    private var auxTip: String? = null


    private var loadWebStartTime: Long = 0

    private var loadWebEndTime: Long = 0


    private var btnSetting: Button? = null

    private val embeddedWebConfigFragment: AXPROWebConfigFragment?
        get() = supportFragmentManager.findFragmentByTag("AXPROWebConfigFragment") as? AXPROWebConfigFragment

    private fun createEmbeddedWebConfigFragment(): AXPROWebConfigFragment {
        return AXPROWebConfigFragment.newInstance(
            url = null,
            path = "/config/index",
            deviceId = deviceId,
            isFragmentSupport = true,
            isSingleAlarm = isSingleAlarm,
            supportOfflineConfig = supportOfflineConfig,
            supportWifiDeviceAdd = alarmDevice?.supportWifiDeviceAdd,
            flutterEngineHash = flutterEngineHash
        )
    }

    // Capacity is given in MB; from 1024 MB on it is shown in GB with one decimal.
    private fun formatTFCapacity(capacity: Int): String {
        if (capacity >= 1024) {
            // Locale.US keeps the decimal point a '.', e.g. 1536 MB gives "1.5GB" and 1023 stays
            // "1023MB".
            return "${DecimalFormat("0.0", DecimalFormatSymbols(Locale.US)).format(capacity / 1024.0f)}GB"
        }
        return "${capacity}MB"
    }

    private fun initData() {
        // Null when no platform info exists for the device; later reads use safe calls.
        alarmDevice = kmpDependencies.getPlatformDeviceInfo(deviceId.kmpDeviceId)?.toAlarmDeviceInfo()
        deviceName = intent.getStringExtra("intent_name")
        supportOfflineConfig = intent.getBooleanExtra("SUPPORT_OFFLINE_OPERATE", false)
        isSingleAlarm = intent.getBooleanExtra("INTENT_IS_SINGLE_ALARM", false)
        // hasExtra keeps flutterEngineHash null when absent; -1 is returned only if the extra
        // exists but is not an Int.
        if (intent.hasExtra("INTENT_FLUTTER_ENGINE_HASH")) {
            flutterEngineHash = intent.getIntExtra("INTENT_FLUTTER_ENGINE_HASH", -1)
        }
        // Cached host status is shown at once; the presenter requests below then fetch fresh data.
        legacyProjector.getHostStatus(deviceId.kmpDeviceId)?.let { host ->
            showHostStatus(host.convertToHostStatusInfo())
        }
        presenter.getAlarmDeviceStatus()
        presenter.getEnergyModeAndHDDStatus()
        presenter.getTransmitterSmokeResetCap()
        // Installation support is queried only for appType 1 on single alarms.
        if (AlarmUtil.appType == 1 && isSingleAlarm) presenter.getSupportInstallation()
    }

    private fun initObserver() {
        val engineEvent: LiveData<LiveDataEvent> = LiveDataBus.get().with("AlarmMainEngineEvent")
        engineEvent.observe(this, Observer { event ->
            // The event carries the device's new name.
            val value = event.value
            if (value != null) {
                deviceName = value.toString()
                binding.titleBar.setTitle(value.toString())
            }
        })
    }

    private fun initView() {
        binding.titleBar.setTitle(deviceName)
        binding.titleBar.addBackButtonFinish()

        binding.titleBar.run {
            // The icon is chosen once here, so later changes to upgrade status or low power mode
            // do not swap it.
            btnSetting = addRightButton(
                if (getUpgradeStatus()) R.drawable.ax_alarm_title_setting_has_upgrade else R.drawable.axalarm_title_setting,
                View.OnClickListener {
                    onUpgradeViewClick(it)
                }
            )
            // The delete menu exists only for appType 2 and never for template config devices.
            if (AlarmUtil.appType == 2 && !dataManager.isTemplateConfigDevice) {
                addRightButton(
                    R.drawable.title_more,
                    View.OnClickListener {
                        val dialog = AlertDialog.Builder(this@AlarmDeviceStatusActivity)
                            .setItems(
                                arrayOf(getString(R.string.axalarmmodule_delete))
                            ) { dialog, which -> onMoreDialogClick(dialog, which) }
                            .setOnDismissListener { }
                            .create()
                        // The window exists once create() has run; attributes must be set before
                        // show() to take effect, giving a full-width dialog pinned to the top.
                        val layoutParams = dialog.window!!.attributes
                        layoutParams.width = resources.displayMetrics.widthPixels
                        dialog.window!!.attributes = layoutParams
                        dialog.window!!.setGravity(Gravity.TOP)
                        dialog.show()
                    }
                )
            }
        }

        binding.scrollView.setLoadingLayoutCreator(LoadingLayoutCreator())
        binding.scrollView.setMode(IPullToRefresh.Mode.PULL_FROM_START)
        // Pull-to-refresh only reloads device status, not energy mode, HDD status or smoke reset
        // capability.
        binding.scrollView.setOnRefreshListener {
            presenter.getAlarmDeviceStatus()
        }

        // Template config devices keep their serial hidden.
        binding.tvSerial.text = if (dataManager.isTemplateConfigDevice) "*********" else deviceId.deviceSerial
        // Both model and type are needed to resolve the image; otherwise the AX_ECO_NORMAL image
        // is used.
        if (alarmDevice?.model != null && alarmDevice?.alarmDeviceType != null) {
            val resId = AlarmDeviceModel.getDeviceModel(
                alarmDevice?.model!!,
                alarmDevice?.alarmDeviceType!!,
                alarmDevice?.customModel
            ).settingImgResId
            binding.ivDevice.setImageResource(resId)
        } else {
            binding.ivDevice.setImageResource(AlarmDeviceModel.AX_ECO_NORMAL.settingImgResId)
        }

        binding.llAppointmentOnline.setOnClickListener {
            onAppointmentOnlineClick(it)
        }
        binding.ivAppointmentOnlineRight.setOnClickListener {
            onAppointmentOnlineClick(it)
        }
        binding.lyEnterLowPower.setOnClickListener {
            onEnterLowPowerClick(it)
        }
        binding.glResetSmoke.setOnClickListener {
            onResetSmokeClick(it)
        }
        binding.ivAuxEfuseStatusRefresh.setOnClickListener {
            onAuxEfuseRefreshClick(it)
        }
        binding.ivAuxStatusOpen.setOnClickListener {
            onAuxStatusOpenClick(it)
        }
        binding.ivAuxEfuseStatusRefresh.setLowPowerImage(dataManager.isTemplateConfigDevice)
        binding.ivAuxStatusOpen.setLowPowerImage(dataManager.isTemplateConfigDevice)
        refreshGeofenceEntrance()
        binding.lyOffline.visibility = View.GONE
        binding.lyGeofence.setOnClickListener {
            onGeofenceClick(it)
        }
        // Must run after btnSetting is assigned above, otherwise the safe call skips it.
        hideUi()
    }

    private fun getUpgradeStatus(): Boolean {
        UserSubmitLog.d("--AlarmDeviceStatus--", "canUpdate:${alarmDevice?.canUpdate}::lowPower::${dataManager.isLowPowerMode}")
        // A null canUpdate means no upgrade, and a null low power flag counts as not in low power.
        return alarmDevice?.canUpdate == true && supportUpgradePermission() && dataManager.isLowPowerMode != true
    }

    private fun hideUi() {
        // The settings button is hidden for Nexcure family hosts and shown otherwise.
        btnSetting?.visibility =
            if (ServiceLocator.getService(AlarmModuleService::class.java).isNexcureFamilyHost) View.GONE else View.VISIBLE
    }
}
