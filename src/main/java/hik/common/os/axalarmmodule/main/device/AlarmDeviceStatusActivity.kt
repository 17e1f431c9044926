/*
 * Shows the live status of one alarm device (power, network links, aux output, battery, tamper,
 * radio noise, TF card, low-power and appointment state) and can host an embedded web
 * configuration fragment that covers the status page. Data comes from AlarmDeviceStatusPresenter.
 * initData starts its requests and pull-to-refresh repeats them, and the presenter answers through
 * the View callbacks such as showHostStatus, onGetHDDStatus and showDeviceAppointOnlineInfo, while
 * energy-mode changes arrive through DataListenerManager. A few fields (alarmDevice,
 * isAuxStatusOpen, auxTip, supportResetSmokeItem, the load timestamps) hold state that later
 * callbacks read, and alarmDevice is reloaded from the kmp dependencies on resume and on
 * energy-mode updates. Click handlers live in the companion object and take the activity
 * explicitly, and onCreate must bootstrap the runtime registry and inflate the binding before
 * initData, initView and initObserver run.
 */
package hik.common.os.axalarmmodule.main.device

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.helpers.CommonHelpers
import ezpm.service.ServiceLocator
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.model.AlarmHostDevice
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.file.AlarmSPConstants
import hik.common.os.axalarmmodule.cache.file.AlarmSPUtils
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.getFormatString
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.IPullToRefresh
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.PullToRefreshBase
import hik.common.os.axalarmmodule.main.scene.InitAdapterLoadingLayoutCreator
import com.hikvision.hikconnect.axiom2.constant.AX2DeviceModel as AlarmDeviceModel
import hik.common.os.axalarmmodule.constant.getDeviceModel
import hik.common.os.axalarmmodule.constant.AlarmDeviceWifiSignalEnum
import hik.common.os.axalarmmodule.constant.BatteryLevelEnum
import hik.common.os.axalarmmodule.constant.HealthStatusEnum
import hik.common.os.axalarmmodule.constant.MobileLevel
import hik.common.os.axalarmmodule.constant.NetworkStatusEnum
import hik.common.os.axalarmmodule.databinding.ActivityAlarmDeviceStatusAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.dto.DeviceAppointmentCfgDTO
import hik.common.os.axalarmmodule.http.resp.DeviceEnergyModeStatusResp
import hik.common.os.axalarmmodule.http.resp.HDDStatusResp
import hik.common.os.axalarmmodule.main.device.appointment.AppointmentOnlineActivity
import hik.common.os.axalarmmodule.main.device.dialog.AppointmentOnlineFragmentDialog
import hik.common.os.axalarmmodule.main.device.dialog.NotEnterLowPowerFragmentDialog
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.AlarmLegacyCacheProjector
import hik.common.os.axalarmmodule.main.kmp.projection.AlarmLegacyCacheProjectorImpl
import hik.common.os.axalarmmodule.main.kmp.projection.isOnlineOrLowPower
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.main.model.HostStatusInfo
import hik.common.os.axalarmmodule.setting.AlarmSettingActivity
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.StringUtil
import hik.common.os.axalarmmodule.utils.livedatabus.LiveDataBus
import hik.common.os.axalarmmodule.utils.livedatabus.LiveDataEvent
import hik.common.os.axalarmmodule.utils.setLowPowerImage
import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigFragment
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Date
import java.util.Locale

class AlarmDeviceStatusActivity : BaseActivity(), AlarmDeviceStatusContract.View, DataListenerManager.DeviceEnergyModeUpdateListener, AXPROWebConfigFragment.Callback{
    /**
     * Set in onCreate before any other method touches views; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityAlarmDeviceStatusAxalarmmoduleBinding

    /**
     * Source of the platform device record that initData, onResume and
     * updateDeviceEnergyModeStatus turn into alarmDevice.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependencies()
    }

    /**
     * Read once from the launching intent and required: if the extra is absent the !! throws on
     * first access, which happens early in onCreate.
     */
    private val deviceId: DeviceId by lazy {
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }

    /**
     * Supplies the cached host status that initData shows before the presenter's own request
     * answers.
     */
    private val legacyProjector: AlarmLegacyCacheProjector by lazy {
        AlarmLegacyCacheProjectorImpl()
    }

    /**
     * Created on first use; the activity is passed both as context and as the View the presenter
     * reports back to.
     */
    private val presenter: AlarmDeviceStatusPresenter by lazy {
        AlarmDeviceStatusPresenter(this, this, deviceId)
    }

    /**
     * Per-serial runtime data manager; onCreate bootstraps the registry for this serial before
     * anything reads it. Its isLowPowerMode has three states (null, true, false) that several rows
     * branch on.
     */
    private val dataManager: AXEcoDataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }

    /**
     * Resolved when the activity object is constructed, so ServiceLocator must already hold the
     * service by then.
     */
    private val service: AlarmModuleService = ServiceLocator.getService(AlarmModuleService::class.java)

    private val alarmModuleInnerService: AlarmModuleInnerService =
        ServiceLocator.getService(AlarmModuleInnerService::class.java)

    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity is started. An OK result carries the updated appointment
     * config under INTENT_APPOINT_CFG and redraws the appointment rows; any other result leaves
     * them as they are.
     */
    private val appointLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                showDeviceAppointOnlineInfo(
                    result.data?.getParcelableExtra<DeviceAppointmentCfgDTO>("INTENT_APPOINT_CFG")
                )
            }
        }

    /**
     * Snapshot of the device record; null when the platform has no entry, in which case its flags
     * read as false and shouldUseEmbeddedWebConfig returns true.
     */
    private var alarmDevice: AlarmDeviceInfo? = null

    private var deviceName: String? = null

    private var supportOfflineConfig = false

    private var isSingleAlarm = false

    /**
     * Set only when the intent carries the extra, so it stays null rather than -1 when the caller
     * omitted it.
     */
    private var flutterEngineHash: Int? = null

    /**
     * State of the aux output switch; onAuxStatusToggleClick flips it before sending the request
     * and setAuxPowerControlResult flips it back when the request fails.
     */
    private var isAuxStatusOpen = false

    /**
     * Set by showResetSmokeDetectorItem; the reset row is shown only when this and
     * supportUpgradePermission are both true.
     */
    private var supportResetSmokeItem = false

    /**
     * Last voltage/current text built in showHostStatus for an open aux output, reused when the
     * user switches the output back on.
     */
    private var auxTip: String? = null

    /**
     * Together with loadWebEndTime gives the duration that onReLoadedTime reports.
     */
    private var loadWebStartTime: Long = 0

    private var loadWebEndTime: Long = 0

    /**
     * Settings button added to the title bar in initView; refreshDeviceUpgradeView changes its
     * background and hideUi may hide it.
     */
    private var btnSetting: Button? = null

    /**
     * Looked up by tag on every access, so a fragment restored by the FragmentManager after
     * recreation is found instead of a second one being added.
     */
    private val embeddedWebConfigFragment: AXPROWebConfigFragment?
        get() = supportFragmentManager.findFragmentByTag("AXPROWebConfigFragment") as? AXPROWebConfigFragment

    /**
     * Reads isSingleAlarm, supportOfflineConfig, alarmDevice and flutterEngineHash, so it only
     * gets correct arguments after initData has filled those fields.
     */
    private fun createEmbeddedWebConfigFragment(): AXPROWebConfigFragment {
        return AXPROWebConfigFragment.newInstance(
            deviceInfo = null,
            url = "/config/index",
            deviceId = deviceId,
            fromSinglePage = isSingleAlarm,
            supportOfflineOperate = supportOfflineConfig,
            supportConfigWiFi = alarmDevice?.supportWifiDeviceAdd,
            flutterEngineHash = flutterEngineHash
        )
    }

    // Capacity is given in MB; from 1024 MB on it is shown in GB with one decimal.
    private fun formatTFCapacity(capacity: Int): String {
        // Example: 1536 gives 1536 / 1024.0 = 1.5 and so "1.5GB", while 1023 stays "1023MB";
        // Locale.US keeps the dot as the decimal separator.
        if (capacity >= 1024) {
            return "${DecimalFormat("0.0", DecimalFormatSymbols(Locale.US)).format(capacity / 1024.0f)}GB"
        }
        return "${capacity}MB"
    }

    /**
     * Must run after the binding exists, because showHostStatus writes to views, and before
     * initView, which puts deviceName into the title.
     */
    private fun initData() {
        // Null when the platform has no record for this kmp id.
        alarmDevice = kmpDependencies.getPlatformDeviceInfo(deviceId.kmpDeviceId)?.toAlarmDeviceInfo()
        deviceName = intent.getStringExtra("intent_name")
        supportOfflineConfig = intent.getBooleanExtra("SUPPORT_OFFLINE_OPERATE", false)
        isSingleAlarm = intent.getBooleanExtra("INTENT_IS_SINGLE_ALARM", false)
        if (intent.hasExtra("INTENT_FLUTTER_ENGINE_HASH")) {
            flutterEngineHash = intent.getIntExtra("INTENT_FLUTTER_ENGINE_HASH", -1)
        }
        // Shows cached host status at once if there is any; the presenter's answer later redraws
        // the same rows through showHostStatus.
        legacyProjector.getHostStatus(deviceId.kmpDeviceId)?.let { host ->
            showHostStatus(host.convertToHostStatusInfo())
        }
        // These requests answer asynchronously through the View callbacks below; onRefresh issues
        // the same set again.
        presenter.getAlarmDeviceStatus()
        presenter.getEnergyModeAndHDDStatus()
        presenter.getTransmitterSmokeResetCap()
        // Installation-mode info is requested only for app type 1 on a single-alarm page.
        if (AlarmUtil.getAppType() == 1 && isSingleAlarm) presenter.getSupportInstallation()
    }

    private fun initObserver() {
        // The observer is bound to this activity's lifecycle, so it stops receiving events once
        // the activity is destroyed.
        val engineEvent: LiveData<LiveDataEvent<*>> = LiveDataBus.get().with("AlarmMainEngineEvent")
        engineEvent.observe(this, Observer { event ->
            // The event carries the device's new name.
            val value = event.value
            // A null value leaves both the stored name and the title unchanged.
            if (value != null) {
                deviceName = value.toString()
                binding.titleBar.setTitle(value.toString())
            }
        })
    }

    private fun initView() {
        // The title is empty here when the intent carried no name.
        binding.titleBar.setTitle(deviceName)
        binding.titleBar.addBackButtonFinish()

        binding.titleBar.run {
            // The icon reflects getUpgradeStatus at creation; refreshDeviceUpgradeView updates the
            // background when that state changes.
            btnSetting = addRightButton(
                if (getUpgradeStatus()) R.drawable.ax_alarm_title_setting_has_upgrade else R.drawable.axalarm_title_setting,
                View.OnClickListener {
                    onUpgradeViewClick(this@AlarmDeviceStatusActivity, it)
                }
            )
            // The more menu exists only for app type 2 and never for template-config devices.
            if (AlarmUtil.getAppType() == 2 && !dataManager.isTemplateConfigDevice()) {
                addRightButton(
                    R.drawable.title_more,
                    View.OnClickListener {
                        val dialog = AlertDialog.Builder(this@AlarmDeviceStatusActivity)
                            .setItems(
                                arrayOf(getString(R.string.axalarmmodule_delete))
                            ) { dialog, which -> onMoreDialogClick(this@AlarmDeviceStatusActivity, dialog, which) }
                            .setOnDismissListener { }
                            .create()
                        // Stretching the dialog window to the screen width and moving it to the
                        // top makes the single-item list drop down from the title bar; the window
                        // exists once the dialog is created.
                        val layoutParams = dialog.window!!.attributes
                        layoutParams.width = resources.displayMetrics.widthPixels
                        dialog.window!!.attributes = layoutParams
                        dialog.window!!.setGravity(Gravity.TOP)
                        dialog.show()
                    }
                )
            }
        }

        // Only pulling from the top is enabled; the presenter ends the spinner through
        // refreshComplete.
        binding.scrollView.setLoadingLayoutCreator(InitAdapterLoadingLayoutCreator())
        binding.scrollView.setMode(IPullToRefresh.Mode.PULL_FROM_START)
        // Pull-to-refresh runs the full refresh routine.
        binding.scrollView.setOnRefreshListener { refreshView, isPullDown ->
            refreshDeviceStatus(this, refreshView, isPullDown)
        }

        // Template config devices keep their serial hidden.
        binding.tvSerial.text = if (dataManager.isTemplateConfigDevice()) "*********" else deviceId.deviceSerial
        // Both model and device type are needed to pick the model image; otherwise the
        // AX_ECO_NORMAL image is used.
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

        // Both the row and its arrow open the appointment page.
        binding.llAppointmentOnline.setOnClickListener {
            onAppointmentClick(this, it)
        }
        binding.ivAppointmentOnlineRight.setOnClickListener {
            onAppointmentClick(this, it)
        }
        binding.lyEnterLowPower.setOnClickListener {
            onLowPowerClick(this, it)
        }
        binding.glResetSmoke.setOnClickListener {
            onResetTransmitterClick(this, it)
        }
        // The refresh icon resets the aux eFuse, the switch icon below toggles the aux output.
        binding.ivAuxEfuseStatusRefresh.setOnClickListener {
            onAuxEfuseRefreshClick(this, it)
        }
        binding.ivAuxStatusOpen.setOnClickListener {
            onAuxStatusOpenClick(this, it)
        }
        // The same call follows every later image change on these two icons in
        // setAuxPowerControlResult and showHostStatus.
        binding.ivAuxEfuseStatusRefresh.setLowPowerImage(dataManager.isTemplateConfigDevice())
        binding.ivAuxStatusOpen.setLowPowerImage(dataManager.isTemplateConfigDevice())
        refreshGeofenceEntrance()
        // The offline row starts hidden.
        binding.lyOffline.visibility = View.GONE
        binding.lyGeofence.setOnClickListener {
            onGeofenceSettingClick(this, it)
        }
        // Runs last so the settings button created above exists when its visibility is set.
        hideUi()
    }

    private fun getUpgradeStatus(): Boolean {
        UserSubmitLog.d("--AlarmDeviceStatus--", "canUpdate:${alarmDevice?.canUpdate}::lowPower::${dataManager.isLowPowerMode()}")
        // True only when the device reports an update, the current user has the permission from
        // supportUpgradePermission, and low-power mode is not true; a null low-power state counts
        // as not low power.
        return alarmDevice?.canUpdate == true && supportUpgradePermission() && dataManager.isLowPowerMode() != true
    }

    private fun hideUi() {
        // Hidden when the module service reports isNexcureFamilyHost, visible otherwise.
        btnSetting?.visibility =
            if (ServiceLocator.getService(AlarmModuleService::class.java).isNexcureFamilyHost()) View.GONE else View.VISIBLE
    }

    private val isOfflineEntranceDisabled: Boolean
        get() {
            // True for hosted, B2C-shared or equal-B2C devices, with null flags counting as false;
            // refreshOfflineEntrance dims the offline row to 0.4 alpha for them.
            return alarmDevice?.isHosted == true || alarmDevice?.isB2CShare == true ||
                    alarmDevice?.isEqualB2C == true
        }

    private fun preloadEmbeddedWebConfigFragment() {
        // Skips when the activity is going away, when state is already saved, or when the fragment
        // already exists, so repeated calls add at most one fragment. The commit here is
        // asynchronous, unlike the one in showEmbeddedWebConfigFragment.
        if (!isFinishing && !isDestroyed && !supportFragmentManager.isStateSaved &&
            embeddedWebConfigFragment == null) {
            val webConfigFragment = createEmbeddedWebConfigFragment()
            supportFragmentManager.beginTransaction()
                .add(binding.webConfigFragmentContainer.id, webConfigFragment, "AXPROWebConfigFragment")
                .commitAllowingStateLoss()
        }
    }

    private fun onAppointmentResult(result: ActivityResult) {
        // Finishes the activity only on an OK result.
        if (result.resultCode == RESULT_OK) {
            finish()
        }

    }

    companion object {
        /**
         * Exposes the lazily read device id to callers outside the class.
         */
        @JvmStatic fun resolveDeviceId(activity: AlarmDeviceStatusActivity): DeviceId =
            activity.deviceId

        private fun onEntranceClick(activity: AlarmDeviceStatusActivity, view: View) {
            // Settings button path: device type 1 opens the embedded page only when
            // shouldUseEmbeddedWebConfig allows it, else AlarmSettingActivity; every other type
            // gets the embedded page. The end timestamp for onReLoadedTime is taken only on the
            // embedded paths.
            if (activity.alarmDevice?.alarmDeviceType == 1) {
                if (activity.shouldUseEmbeddedWebConfig()) {
                    activity.showEmbeddedWebConfigFragment()
                    activity.loadWebEndTime = SystemClock.elapsedRealtime()
                } else {
                    AlarmSettingActivity.enter(activity, activity.deviceId)
                }
            } else {
                activity.showEmbeddedWebConfigFragment()
                activity.loadWebEndTime = SystemClock.elapsedRealtime()
            }
        }

        @JvmStatic fun hideFeedItemInstallView(activity: AlarmDeviceStatusActivity) {
            hideInstallViewOnUi(activity)
        }

        fun refreshDeviceStatus(
            activity: AlarmDeviceStatusActivity,
            refreshView: PullToRefreshBase<*>,
            isPullDown: Boolean
        ) {
            // refreshView and isPullDown are passed through and onRefresh does not use them.
            onRefresh(activity, refreshView, isPullDown)
        }

        fun openAppointmentPage(activity: AlarmDeviceStatusActivity, view: View) {
            onAppointmentClick(activity, view)
        }

        private fun onDeviceDetailClick(activity: AlarmDeviceStatusActivity, view: View) {
            activity.service.gotoDeviceDetail(activity, activity.deviceId.deviceSerial)
        }

        private fun onGeofenceSettingClick(activity: AlarmDeviceStatusActivity, view: View) {
            // Fetches the inner service through the router provider rather than the field, and
            // passes an empty name when deviceName is null.
            val service =
                CommonHelpers.getRouterProvider(
                    AlarmModuleInnerService::class.java, "navigation(...)"
                ) as AlarmModuleInnerService
            val page: AlarmModuleInnerService.AlarmHostPage =
                AlarmModuleInnerService.AlarmHostPage.Alarm_GeofenceSetting_page
            service.goToAlarmHostPage(page, activity, AlarmHostDevice(
                activity.deviceId.deviceSerial,
                activity.deviceId.kmpDeviceId,
                activity.deviceName ?: ""
            ))
        }

        private fun onAppointmentClick(activity: AlarmDeviceStatusActivity, view: View) {
            val intent = Intent(activity, AppointmentOnlineActivity::class.java)
                .apply {
                    putExtra("INTENT_DEVICE_ID", activity.deviceId)
                }
            // Launched through appointLauncher so the returned config can redraw the appointment
            // rows.
            activity.appointLauncher.launch(intent)
        }
        private fun onAppointmentDialogClick(activity: AlarmDeviceStatusActivity, view: View) {
            // The dialog is added without a tag, so it cannot be found later by tag.
            activity.supportFragmentManager.beginTransaction().add(AppointmentOnlineFragmentDialog(), null).commitAllowingStateLoss()
        }

        private fun onLowPowerClick(activity: AlarmDeviceStatusActivity, view: View) {
            // A null low-power state means the device has no low-power attribute, so the click
            // does nothing.
            if (activity.dataManager.isLowPowerMode() == null) {
                return
            }
            // Already in low power: the appointment dialog opens instead of a switch request.
            if (activity.dataManager.isLowPowerMode() == true) {
                val dialog = AppointmentOnlineFragmentDialog()
                activity.supportFragmentManager.beginTransaction().add(dialog, null).commitAllowingStateLoss()
                return
            }
            // The key combines serial, user name and a fixed suffix, so the confirmed flag is kept
            // per device and per user.
            val spKey = AlarmSPConstants.getAlarmSPKey(
                activity.deviceId.deviceSerial,
                activity.dataManager.userName, "KEY_SWITCH_LOW_POWER_TIP"
            )
            // A missing preference instance or a missing key both count as not confirmed.
            val showLowPowerTip = AlarmSPUtils.getInstance("AX_ALARM")
                ?.getBoolean(spKey) == true
            if (showLowPowerTip) {
                // Already confirmed before, so the switch is requested without asking again.
                activity.presenter.switchToLowPowerMode()
            } else {
                val promptDialog = PromptDialog.Builder(activity)
                    .showDialogWithType(
                        DialogType.QUESTTION,
                        activity.getString(R.string.ax_alarm_lowpower_mode),
                        activity.getString(R.string.ax_alarm_enter_lowpower_mode_tips),
                        listOf(activity.getString(R.string.ax_alarm_public_ok), activity.getString(R.string.ax_alarm_public_cancel)),
                        listOf(
                            DialogInterface.OnClickListener { dialog, which -> onLowPowerConfirmed(activity, dialog, which) },
                            DialogInterface.OnClickListener { dialog, which -> onLowPowerCancelled(dialog, which) }
                        )
                    )
                    .setDialogDismissType(DialogDismissType.RIGHT_TOP)
                    .build()

                promptDialog.show(activity.supportFragmentManager)
            }
        }

        private fun onLowPowerConfirmed(
            activity: AlarmDeviceStatusActivity,
            dialog: DialogInterface,
            which: Int
        ) {
            // The flag is stored before the switch is requested, so later clicks by this user on
            // this device skip the prompt even if this request fails.
            val spKey = AlarmSPConstants.getAlarmSPKey(
                activity.deviceId.deviceSerial,
                activity.dataManager.userName, "KEY_SWITCH_LOW_POWER_TIP"
            )
            AlarmSPUtils.getInstance("AX_ALARM")
                ?.put(spKey, true)
            activity.presenter.switchToLowPowerMode()
            dialog.dismiss()
        }

        private fun onLowPowerCancelled(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        private fun onResetTransmitterClick(
            activity: AlarmDeviceStatusActivity,
            view: View
        ) {
            activity.presenter.resetTransmitterSmoke()
        }

        private fun onAuxEfuseResetClick(
            activity: AlarmDeviceStatusActivity,
            view: View
        ) {
            // Template-config devices ignore the click.
            if (activity.dataManager.isTemplateConfigDevice()) {
                return
            }
            // Acts only while the status text is visible; hiding it while the animation plays
            // makes a second tap before the result do nothing, and setAuxPowerControlResult shows
            // the text again.
            if (activity.binding.tvAuxEfuseStatus.visibility == View.VISIBLE) {
                activity.binding.tvAuxEfuseStatus.visibility = View.GONE
                // The refresh icon itself plays the loading animation until the result sets its
                // image again.
                activity.binding.ivAuxEfuseStatusRefresh.setAnimation("ax_alarm_loading_black.json")
                activity.binding.ivAuxEfuseStatusRefresh.playAnimation()
                activity.presenter.setAuxPowerControl("reset")
            }
        }

        private fun onAuxStatusToggleClick(
            activity: AlarmDeviceStatusActivity,
            view: View
        ) {
            // Template-config devices ignore the click.
            if (activity.dataManager.isTemplateConfigDevice()) {
                return
            }
            val wasOpen = activity.isAuxStatusOpen
            // Optimistic toggle: state and icon change before the request, and a failed result in
            // setAuxPowerControlResult reverts both.
            activity.isAuxStatusOpen = !wasOpen
            if (!wasOpen) {
                activity.binding.ivAuxStatusOpen.apply { setImageResource(R.drawable.autologin_on) }
                activity.presenter.setAuxPowerControl("open")
                // Switching on shows the auxTip cached by the last showHostStatus, or hides the
                // tip when that text is null or empty.
                if (activity.auxTip.isNullOrEmpty()) {
                    activity.binding.tvAuxStatusTip.visibility = View.GONE
                } else {
                    activity.binding.tvAuxStatusTip.visibility = View.VISIBLE
                    activity.binding.tvAuxStatusTip.text = activity.auxTip.toString()
                }
            } else {
                activity.binding.ivAuxStatusOpen.setImageResource(R.drawable.autologin_off)
                activity.presenter.setAuxPowerControl("close")
                activity.binding.tvAuxStatusTip.visibility = View.GONE
            }
        }

        @JvmStatic
        fun onUpgradeViewClick(activity: AlarmDeviceStatusActivity, view: View) {
            // Handler of the title-bar settings button.
            onEntranceClick(activity, view)
        }

        /**
         * The more menu's one item (app type 2): the module service deletes the device, as the
         * settings page does for that app type.
         */
        @JvmStatic
        fun onMoreDialogClick(activity: AlarmDeviceStatusActivity, dialog: DialogInterface, which: Int) {
            // The clicked index is not checked, since the menu has only the delete item.
            activity.service.deleteDevice(activity, activity.deviceId.deviceSerial)
        }

        @JvmStatic
        fun onAuxEfuseRefreshClick(activity: AlarmDeviceStatusActivity, view: View) {
            onAuxEfuseResetClick(activity, view)
        }

        @JvmStatic
        fun onAuxStatusOpenClick(activity: AlarmDeviceStatusActivity, view: View) {
            onAuxStatusToggleClick(activity, view)
        }

        fun openGeofenceSettingPage(activity: AlarmDeviceStatusActivity, view: View) {
            onGeofenceSettingClick(activity, view)
        }

        fun openAppointmentOnlineDialog(activity: AlarmDeviceStatusActivity, view: View) {
            onAppointmentDialogClick(activity, view)
        }

        @JvmStatic fun dismissDialog(dialog: DialogInterface, which: Int) {
            onLowPowerCancelled(dialog, which)
        }

        private fun forwardEmbeddedWebConfigClosed(
            activity: AlarmDeviceStatusActivity,
            needRefreshTimeScheduler: Boolean,
            planId: Int?
        ) {
            // The instance method moves itself to the main thread when called from another thread.
            activity.onEmbeddedWebConfigClosed(needRefreshTimeScheduler, planId)
        }

        @JvmStatic fun notifyEmbeddedWebConfigClosed(
            activity: AlarmDeviceStatusActivity,
            needRefreshTimeScheduler: Boolean,
            planId: Int?
        ) {
            forwardEmbeddedWebConfigClosed(activity, needRefreshTimeScheduler, planId)
        }

        @JvmStatic fun providePresenter(activity: AlarmDeviceStatusActivity): AlarmDeviceStatusPresenter {
            // Builds a new presenter on each call, separate from the activity's own lazy
            // presenter.
            return presenterDelegate(activity)
        }

        private fun kmpDependenciesDelegate(): AlarmMainKmpDependencies {
            // Returns the provider's dependencies, a different instance from the one the
            // kmpDependencies field creates.
            return AlarmMainKmpDependenciesProvider.provide()
        }

        private fun legacyProjectorDelegate(): AlarmLegacyCacheProjectorImpl {
            return AlarmLegacyCacheProjectorImpl()
        }

        private fun preloadEmbeddedFragmentTask(activity: AlarmDeviceStatusActivity) {
            // Companion entry into preloadEmbeddedWebConfigFragment.
            activity.preloadEmbeddedWebConfigFragment()
        }

        private fun presenterDelegate(
            activity: AlarmDeviceStatusActivity
        ): AlarmDeviceStatusPresenter {
            return AlarmDeviceStatusPresenter(activity, activity, activity.deviceId)

        }

        private fun hideInstallViewOnUi(activity: AlarmDeviceStatusActivity) {
            // Hides the install-mode banner set up by onGetInstallModeInfo.
            activity.binding.feedItemInstallView.visibility = View.GONE
        }

        private fun onRefresh(
            activity: AlarmDeviceStatusActivity,
            refreshView: PullToRefreshBase<*>,
            isPullDown: Boolean
        ) {
            // Reissues the same requests as initData and also refreshes geofence availability.
            activity.presenter.getAlarmDeviceStatus()
            activity.presenter.getEnergyModeAndHDDStatus()
            activity.presenter.getTransmitterSmokeResetCap()
            activity.refreshGeofenceEntrance()
            // As in initData, the install request depends on app type 1 and a single-alarm page.
            if (AlarmUtil.getAppType() == 1 && activity.isSingleAlarm) {
                activity.presenter.getSupportInstallation()
            }

        }

        private const val WEB_CONFIG_FRAGMENT_TAG = "AXPROWebConfigFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must precede every read of dataManager, since the lazy field takes its manager from the
        // registry for this serial.
        AlarmDeviceRuntimeRegistry.bootstrap(deviceId.deviceSerial, true)
        binding = ActivityAlarmDeviceStatusAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initData fills the fields that initView and the web fragment factory read, so this order
        // is required.
        initData()
        initView()
        initObserver()
        // Paired with the unregister call in onDestroy.
        DataListenerManager.registerDeviceEnergyModeListener(this)
        if (shouldUseEmbeddedWebConfig()) {
            // Start time for onReLoadedTime, taken only when the page opens directly on the
            // embedded web config.
            loadWebStartTime = SystemClock.elapsedRealtime()
            // Posted to the root view's queue so the fragment is added after onCreate has
            // returned.
            binding.root.post {
                showEmbeddedWebConfigFragment()
            }
        }
    }

    private fun refreshOfflineEntrance() {
        // Shown only for app type 1, when the device has no low-power attribute (null) and is not
        // a C2C share; otherwise hidden.
        if (AlarmUtil.getAppType() != 1
            || dataManager.isLowPowerMode() != null || alarmDevice?.isC2CShare == true
        ) {
            binding.lyOffline.visibility = View.GONE
            return
        }

        binding.lyOffline.visibility = View.VISIBLE
        // Visible but dimmed for the cases in isOfflineEntranceDisabled, full opacity otherwise.
        if (isOfflineEntranceDisabled) {
            binding.lyOffline.alpha = 0.4f
        } else {
            binding.lyOffline.alpha = 1f
        }
    }

    private fun refreshDeviceUpgradeView() {
        // Also called after energy-mode updates, because low-power mode takes part in the upgrade
        // decision.
        val upgradeStatus = getUpgradeStatus()
        btnSetting?.setBackgroundResource(
            if (upgradeStatus) R.drawable.ax_alarm_title_setting_has_upgrade else R.drawable.axalarm_title_setting
        )
        // With an upgrade pending the version row shows a tip instead of the version and opens the
        // upgrade page on click.
        if (upgradeStatus) {
            binding.lyVersion.visibility = View.VISIBLE
            binding.tvVersion.text = getString(R.string.ax_alarm_low_power_upgrade_tip)
            binding.ivVersion.visibility = View.VISIBLE
            binding.lyVersion.setOnClickListener {
                val alarmModuleService: AlarmModuleInterface = ServiceLocator.get(AlarmModuleService::class.java)
                alarmModuleService.gotoDeviceUpgrade(
                    this,
                    deviceId.deviceSerial,
                    alarmDevice?.name ?: "",
                    dataManager.getAdditionInfo()
                )
            }
            return
        }
        // Without an upgrade the version is shown when known and the row loses its click action;
        // with a null version the row keeps its previous visibility and text.
        binding.ivVersion.visibility = View.GONE
        alarmDevice?.version?.let { version ->
            binding.lyVersion.visibility = View.VISIBLE
            binding.tvVersion.text = version
        }
        binding.lyVersion.setOnClickListener(null)
    }

    private fun refreshGeofenceEntrance() {
        val isVisible: Boolean =
            AlarmUtil.getAppType() == 1
        binding.lyGeofence.visibility = if (isVisible) View.VISIBLE else View.GONE
        if (alarmDevice?.isOnlineOrLowPower() == true) {
            binding.lyGeofence.alpha = 1.0f
            binding.lyGeofence.isEnabled = true
        } else {
            binding.lyGeofence.alpha = 0.4f
            binding.lyGeofence.isEnabled = false
        }
    }

    private fun shouldUseEmbeddedWebConfig(): Boolean {
        // No device record, or any type other than 1, uses the embedded page; type 1 uses it only
        // when the inner service reports a higher-version home device.
        val deviceInfo = alarmDevice ?: return true
        if (deviceInfo.alarmDeviceType != 1) {
            return true
        }
        return alarmModuleInnerService.isHigherVersionHomeDevice(deviceId.deviceSerial)
    }

    private fun showEmbeddedWebConfigFragment() {
        var fragment = embeddedWebConfigFragment
        // Added synchronously when missing, so the show check and onShownToUser below act on an
        // attached fragment.
        if (fragment == null) {
            fragment = createEmbeddedWebConfigFragment()
            supportFragmentManager.beginTransaction()
                .add(binding.webConfigFragmentContainer.id, fragment, WEB_CONFIG_FRAGMENT_TAG)
                .commitNowAllowingStateLoss()
        }
        // A fragment hidden by onEmbeddedWebConfigClosed is shown again, unless state is already
        // saved.
        if (fragment.isHidden && !supportFragmentManager.isStateSaved) {
            supportFragmentManager.beginTransaction()
                .show(fragment)
                .commitAllowingStateLoss()
        }
        // The web container replaces the status page; isEmbeddedWebConfigVisible reads this
        // visibility.
        binding.webConfigFragmentContainer.visibility = View.VISIBLE
        binding.statusPageContainer.visibility = View.GONE
        fragment.onShownToUser()
    }

    private fun showResetSmokeItem() {
        // Needs both device support, from showResetSmokeDetectorItem, and the user permission.
        binding.glResetSmoke.visibility =
            if (supportResetSmokeItem && supportUpgradePermission()) View.VISIBLE else View.GONE
    }

    private fun supportUpgradePermission(): Boolean {
        // Device type 1 needs the user's systemManagement right, any other type the
        // panelSettingMgr right; no current user gives false.
        if (dataManager.deviceType == 1 && (UserManager.getCurrentUser(deviceId.deviceSerial)?.systemManagement == true)
        ) {
            return true
        }

        if (dataManager.deviceType != 1 && (UserManager.getCurrentUser(
                deviceId.deviceSerial
            )?.panelSettingMgr == true)
        ) {
            return true
        }

        return false
    }

    override fun isEmbeddedWebConfigVisible(): Boolean {
        // The container's visibility is the one flag for whether the web page covers the status
        // page.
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
        // Hides rather than removes the fragment, so showEmbeddedWebConfigFragment can bring the
        // same instance back.
        embeddedWebConfigFragment?.let {
            supportFragmentManager.beginTransaction()
                .hide(it)
                .commitAllowingStateLoss()
        }
        binding.webConfigFragmentContainer.visibility = View.GONE
        binding.statusPageContainer.visibility = View.VISIBLE
        // Time-scheduler listeners are told only when the web page asks for it, with planId passed
        // through as given.
        if (needRefreshTimeScheduler) {
            DataListenerManager.notifyTimeScheduler(planId)
        }
    }

    override fun onBackPressed() {
        // While the web page is shown it gets the first chance to handle back; if it declines or
        // is missing, the default back action runs.
        if (isEmbeddedWebConfigVisible()) {
            val handledByWeb = embeddedWebConfigFragment?.handleBackPressed() ?: false
            if (handledByWeb) {
                return
            }
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops energy-mode callbacks that onCreate registered.
        DataListenerManager.unRegisterDeviceEnergyModeListener(this)
    }

    override fun onGetHDDStatus(info: HDDStatusResp) {
        // A null status hides the TF card row.
        if (info.status != null) {
            binding.rlTfCard.visibility = View.VISIBLE
            binding.tvTfCardUsed.visibility = View.GONE
            // Status 0 is normal; status 5 with hdStatus "2" counts as a missing card; any other
            // value is abnormal, and the selected state is set for both failure cases.
            if (info.status == 0) {
                binding.tvTfStatus.text = getString(R.string.ax_alarm_status_normal)
                binding.tvTfStatus.isSelected = false
                // Used/total is shown only when both sizes are known, e.g. phyWriteSizeMB 512 and
                // capacity 30720 give "512MB" and "30.0GB" as arguments.
                if (info.capacity != null && info.phyWriteSizeMB != null) {
                    binding.tvTfCardUsed.visibility = View.VISIBLE
                    binding.tvTfCardUsed.text = this.getFormatStringSafely(R.string.ax_alarm_tf_card_capacity,
                        formatTFCapacity(info.phyWriteSizeMB?.toInt() ?: 0),
                        formatTFCapacity(info.capacity?.toInt() ?: 0)
                    )
                }
            } else if (info.status == 5 && info.hdStatus == "2") {
                binding.tvTfStatus.text = getString(R.string.ax_alarm_TFCard_missed)
                binding.tvTfStatus.isSelected = true
            } else {
                binding.tvTfStatus.text = getString(R.string.ax_alarm_TFCard_abnormal)
                binding.tvTfStatus.isSelected = true
            }
        } else {
            binding.rlTfCard.visibility = View.GONE
        }
    }

    override fun onGetInstallModeInfo(
        installationTime: Int?,
        eventEnabled: Boolean?,
        armOrDisarmEnabled: Boolean?
    ) {
        // Hidden when no installation time came back or when both event and arm/disarm are
        // enabled.
        if (installationTime == null || (eventEnabled == true && armOrDisarmEnabled == true)) {
            binding.feedItemInstallView.visibility = View.GONE
            return
        }
        binding.feedItemInstallView.visibility = View.VISIBLE
        binding.feedItemInstallView.rightIcon = (
            ContextCompat.getDrawable(
                this,
                R.drawable.os_cw_ic_osdc_icons_pop_close
            )
        )
        // The close icon asks the presenter to set install mode with false.
        binding.feedItemInstallView.closeClick = {
            presenter.setInstallModeInfo(false)
        }

        // Both flags false picks the "all" text and only events false the event text; every other
        // combination, including nulls, gets the general text.
        if (eventEnabled == false && armOrDisarmEnabled == false) {
            binding.feedItemInstallView.remindText = getString(R.string.ax_alarm_install_mode_tip_all_msg)
        } else if (eventEnabled == false) {
            binding.feedItemInstallView.remindText = getString(R.string.ax_alarm_install_mode_tip_event_msg)
        } else {
            binding.feedItemInstallView.remindText = getString(R.string.ax_alarm_install_mode_tip_msg)
        }
    }

    override fun onReLoadedTime(): Long? {
        // Example: start 1000 ms and end 3500 ms give 2500; if the end was never recorded (0) or
        // comes before the start, the result is not positive and null is returned.
        val duration = loadWebEndTime - loadWebStartTime
        return if (duration > 0) duration else null
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume so changes made on other pages show up in the upgrade, geofence
        // and reset-smoke rows.
        alarmDevice = kmpDependencies.getPlatformDeviceInfo(deviceId.kmpDeviceId)?.let { it.toAlarmDeviceInfo() }
        refreshDeviceUpgradeView()
        refreshGeofenceEntrance()
        showResetSmokeItem()
    }

    override fun refreshComplete() {
        binding.scrollView.onRefreshComplete()
    }

    override fun setAuxPowerControlResult(isSuccess: Boolean, mode: String) {
        // The mode string is the one passed earlier to setAuxPowerControl.
        when (mode) {
            "reset" -> {
                // A successful reset shows normal in green and removes the refresh button; a
                // failure shows fault in red and keeps the button for a retry.
                if (isSuccess) {
                    binding.tvAuxEfuseStatus.visibility = View.VISIBLE
                    binding.tvAuxEfuseStatus.text = getString(R.string.ax_alarm_status_normal)
                    binding.tvAuxEfuseStatus.setTextColor(resources.getColor(R.color.alarm_color_02BF0F))
                    binding.ivAuxEfuseStatusRefresh.visibility = View.GONE
                } else {
                    binding.tvAuxEfuseStatus.visibility = View.VISIBLE
                    binding.tvAuxEfuseStatus.text = getString(R.string.ax_alarm_fault)
                    binding.tvAuxEfuseStatus.setTextColor(resources.getColor(R.color.alarm_color_E81123))
                    binding.ivAuxEfuseStatusRefresh.visibility = View.VISIBLE
                    binding.ivAuxEfuseStatusRefresh.setImageResource(R.drawable.ic_refresh_small_btn)
                }
                binding.ivAuxEfuseStatusRefresh.setLowPowerImage(dataManager.isTemplateConfigDevice())
            }

            "open", "close" -> {
                // Success keeps the optimistic state from onAuxStatusToggleClick; failure flips
                // isAuxStatusOpen back and redraws icon and tip for the restored state.
                if (!isSuccess) {
                    isAuxStatusOpen = !isAuxStatusOpen
                    if (!isAuxStatusOpen) {
                        binding.ivAuxStatusOpen.setImageResource(R.drawable.autologin_off)
                        binding.tvAuxStatusTip.visibility = View.GONE
                    } else {
                        binding.ivAuxStatusOpen.setImageResource(R.drawable.autologin_on)
                        if (auxTip.isNullOrEmpty()) {
                            binding.tvAuxStatusTip.visibility = View.GONE
                        } else {
                            binding.tvAuxStatusTip.visibility = View.VISIBLE
                            binding.tvAuxStatusTip.text = auxTip.toString()
                        }
                    }
                }
                binding.ivAuxStatusOpen.setLowPowerImage(dataManager.isTemplateConfigDevice())
            }
        }
    }

    override fun showAuxPowerSwitchLoading(loading: Boolean) {
        // Swaps the toggle icon for a loading animation while a switch request runs, and back
        // again afterwards.
        if (loading) {
            binding.ivAuxStatusOpen.visibility = View.GONE
            binding.ivAuxStatusLoading.setAnimation("ax_alarm_loading_black.json")
            binding.ivAuxStatusLoading.playAnimation()
            binding.ivAuxStatusLoading.visibility = View.VISIBLE
        } else {
            binding.ivAuxStatusLoading.cancelAnimation()
            binding.ivAuxStatusLoading.visibility = View.GONE
            binding.ivAuxStatusOpen.visibility = View.VISIBLE
        }
    }

    override fun showDeviceAppointOnlineInfo(appoint: DeviceAppointmentCfgDTO?) {
        val isLowPowerMode = dataManager.isLowPowerMode()
        // Without a low-power attribute all three appointment rows are hidden.
        if (isLowPowerMode == null) { // no low power attr, invisible
            binding.glAppointmentOnline.visibility = View.GONE
            binding.llAppointmentOnlineTip.visibility = View.GONE
            binding.glEnterLowPower.visibility = View.GONE
            return
        }
        binding.glEnterLowPower.visibility = View.VISIBLE
        binding.glAppointmentOnline.visibility = View.VISIBLE
        binding.llAppointmentOnlineTip.visibility = View.VISIBLE
        // Tip colour and arrow are reset before each case, so a red warning from an earlier call
        // does not linger.
        binding.tvAppointmentOnlineTip.setTextColor(
            ContextCompat.getColor(this, R.color.alarm_color_black_a30))
        binding.ivAppointmentOnlineRight.visibility = View.GONE
        // In low power the appointment row is enabled; outside it the row is dimmed to 0.2 and
        // disabled.
        if (dataManager.isLowPowerMode() == true) { // on low power mode, enable
            binding.tvSwitchLowPower.text = getString(R.string.ax_alarm_host_online)
            binding.llAppointmentOnline.isEnabled = true
            binding.llAppointmentOnline.alpha = 1f
            // A missing or disabled appointment reads as not set.
            if (appoint == null || appoint.enabled != true) {
                binding.tvAppointmentOnline.text = getString(R.string.ax_alarm_not_setting)
                binding.tvAppointmentOnlineTip.text = getString(
                        R.string.ax_alarm_low_power_appointment_online_tips)
            } else {
                // if enabled, check specific timing relative to the current time
                val startTimeString = appoint.appointmentTime
                // A missing or unparsable time leaves the texts from the previous call in place.
                val beginTime = startTimeString?.let { StringUtil.convertStringToDate(it) }
                if (beginTime != null) {
                    // Duration is in minutes: 30 gives 30 × 60000 = 1,800,000 ms after the start.
                    val end = beginTime.time + (appoint.appointmentDuration ?: 0) * 60000
                    val nowTime = Date()
                    val startTimeTipString  = StringUtil.
                        convertToStandardTimeString(beginTime)
                    // Before the start it reads as set, with the start time; after the end as not
                    // set; in between the device should be online, so the tip turns red and the
                    // arrow to the appointment page appears.
                    if (nowTime.time <= beginTime.time) {
                        binding.tvAppointmentOnline.text = getString(R.string.ax_alarm_has_setting)
                        binding.tvAppointmentOnlineTip.text = this.getFormatStringSafely(R.string.ax_alarm_host_appointment_online_time,
                                startTimeTipString)
                    } else if (nowTime.time > end) {
                        binding.tvAppointmentOnline.text = getString(R.string.ax_alarm_not_setting)
                        binding.tvAppointmentOnlineTip.text = getString(
                            R.string.ax_alarm_low_power_appointment_online_tips)
                    } else if (nowTime.time > beginTime.time && nowTime.time <= end) {
                        binding.tvAppointmentOnline.text = getString(R.string.ax_alarm_has_setting)
                        binding.tvAppointmentOnlineTip.text =
                            this.getFormatStringSafely(R.string.ax_alarm_host_not_online_at_appointment_time,
                                startTimeTipString)
                        binding.tvAppointmentOnlineTip.setTextColor(ContextCompat
                                .getColor(this, R.color.alarm_color_E81123))
                        binding.ivAppointmentOnlineRight.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            binding.tvSwitchLowPower.text = getString(R.string.ax_alarm_enter_lowpower_mode)
            binding.llAppointmentOnline.isEnabled = false
            binding.llAppointmentOnline.alpha = 0.2f
            // Outside low power a missing or disabled appointment reads as not set, with the
            // online appointment hint.
            if (appoint == null || appoint.enabled != true) {
                binding.tvAppointmentOnline.text = getString(R.string.ax_alarm_not_setting)
                binding.tvAppointmentOnlineTip.text = getString(
                    R.string.ax_alarm_host_online_appointment_tips)
            } else {
                // collapse "--" to "-" before parsing the time string
                val startTimeString = appoint.appointmentTime
                    ?.replace("--", "-")
                val beginTime = startTimeString?.let {
                    StringUtil.convertStringToDate(it)
                }
                if (beginTime != null) {
                    val end = beginTime.time + (appoint.appointmentDuration ?: 0) * 60000
                    // the appointment counts as set until its end time has passed
                    val nowTime = Date()
                    // Outside low power there is no in-progress case: any time up to the end
                    // counts as set.
                    if (nowTime.time <= end) {
                        val startTimeTipString  = StringUtil.
                            convertToStandardTimeString(beginTime)
                        binding.tvAppointmentOnline.text = getString(R.string.ax_alarm_has_setting)
                        binding.tvAppointmentOnlineTip.text = this.getFormatStringSafely(R.string.
                            ax_alarm_host_appointment_online_time, startTimeTipString)
                    } else if (nowTime.time > end) {
                        binding.tvAppointmentOnline.text = getString(R.string.ax_alarm_not_setting)
                        binding.tvAppointmentOnlineTip.text = getString(R.string.
                        ax_alarm_host_online_appointment_tips)
                    }
                }
            }
        }
    }

    override fun showEnterLowPowerLoading(loading: Boolean) {
        // Swaps the switch text for a loading animation while a low-power request runs.
        if (loading) {
            binding.tvSwitchLowPower.visibility = View.GONE
            binding.ivEnterLowPowerLoading.setAnimation("ax_alarm_loading_black.json")
            binding.ivEnterLowPowerLoading.playAnimation()
            binding.ivEnterLowPowerLoading.visibility = View.VISIBLE
        } else {
            binding.ivEnterLowPowerLoading.cancelAnimation()
            binding.ivEnterLowPowerLoading.visibility = View.GONE
            binding.tvSwitchLowPower.visibility = View.VISIBLE
        }
    }

    override fun showFailedSwitchLowPower(failedReason: List<String>?) {
        // The reasons dialog opens only when there is at least one reason; null or empty does
        // nothing.
        if (!failedReason.isNullOrEmpty()) {
            supportFragmentManager.beginTransaction()
                .add(NotEnterLowPowerFragmentDialog.newInstance(failedReason), null)
                .commitAllowingStateLoss()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun showHostStatus(info: HostStatusInfo) {
        // Every optional row is hidden first, so a row shows only when this update carries its
        // field.
        binding.lyAcPower.visibility = View.GONE
        binding.rlEthNetwork.visibility = View.GONE
        binding.lyWifiSignal.visibility = View.GONE
        binding.lyMobileSignal.visibility = View.GONE
        binding.lyData.visibility = View.GONE
        binding.lyBattery.visibility = View.GONE
        binding.lyTamper.visibility = View.GONE
        binding.lyNoise.visibility = View.GONE
//        运行状态
//        电源供电方式
        info.powerSupplySource?.let {
            binding.lyAcPower.visibility = View.VISIBLE
            // "battery" shows the disconnect text in red; any other source shows the normal text
            // in green.
            when (it) {
                "battery" -> {
                    binding.tvCharge.setText(R.string.ax_alarm_internet_disconnect)
                    binding.tvCharge.setTextColor(ContextCompat.getColor(this, R.color.alarm_color_E81123))
                }
                else -> {
                    binding.tvCharge.setText(R.string.ax_alarm_internet_normal)
                    binding.tvCharge.setTextColor(ContextCompat.getColor(this, R.color.alarm_color_02BF0F))
                }
            }
        }
//        有线网络
        if (info.quasaRiaStatus != null) {
//            网络状态
            val status = if (info.quasaRiaStatus == "ipConflict") {
                NetworkStatusEnum.IP_CONFLICT
            } else {
                NetworkStatusEnum.getNetworkStatus(info.quasaRiaStatus!!)
            }
            // status is null when getNetworkStatus does not know the value, which leaves the row
            // hidden; "ipConflict" skips the lookup.
            if (status != null) {
                binding.rlEthNetwork.visibility = View.VISIBLE
                binding.tvEthernet.setText(status.resId)
                // Selected marks every status other than NORMAL.
                binding.tvEthernet.isSelected = status != NetworkStatusEnum.NORMAL
            }
        }
        // "abnormal" shows red text with a refresh button for a reset, "normal" shows green text
        // without it, and any other value hides the row.
        if (info.eFuseStatus == "abnormal") {
            binding.lyAuxEfuseStatus.visibility = View.VISIBLE
            binding.tvAuxEfuseStatus.visibility = View.VISIBLE
            binding.tvAuxEfuseStatus.text = getString(R.string.ax_alarm_status_abnormal)
            binding.tvAuxEfuseStatus.setTextColor(resources.getColor(R.color.alarm_color_E81123))
            binding.ivAuxEfuseStatusRefresh.visibility = View.VISIBLE
            binding.ivAuxEfuseStatusRefresh.setImageResource(R.drawable.ic_refresh_small_btn)
        } else if (info.eFuseStatus == "normal") {
            binding.lyAuxEfuseStatus.visibility = View.VISIBLE
            binding.tvAuxEfuseStatus.visibility = View.VISIBLE
            binding.tvAuxEfuseStatus.text = getString(R.string.ax_alarm_status_normal)
            binding.tvAuxEfuseStatus.setTextColor(resources.getColor(R.color.alarm_color_02BF0F))
            binding.ivAuxEfuseStatusRefresh.visibility = View.GONE
        } else {
            binding.lyAuxEfuseStatus.visibility = View.GONE

        }

        binding.ivAuxEfuseStatusRefresh.setLowPowerImage(dataManager.isTemplateConfigDevice())
        // "on" builds the voltage/current tip and caches it in auxTip; "off" hides the tip but
        // keeps the cached text; any other value hides the row.
        if (info.auxOpenStatus == "on") {
            isAuxStatusOpen = true
            binding.lyAuxStatus.visibility = View.VISIBLE
            binding.ivAuxStatusOpen.setImageResource(R.drawable.autologin_on)

            val auxStatus = StringBuilder()

            if (info.outputVoltage != null) {
                // Divided by 1000 and printed with one decimal: 12000 gives "12.0VDC", while 0
                // gives "0VDC".
                val voltage: Float = info.outputVoltage!!/1000f
                if (voltage==0f) {
                    auxStatus.append("0VDC")
                } else {
                    auxStatus.append(
                        String.format(Locale.US, "%.1f", voltage) + "VDC"
                    )
                }
            }
            // Current follows after a comma only when a voltage is present: 12000 and 150 give
            // "12.0VDC, 150mA", current alone gives "150mA".
            if (info.outputVoltage != null && info.outputCurrent != null) {
                auxStatus.append(", ${info.outputCurrent}mA")
            } else if (info.outputCurrent != null) {
                auxStatus.append("${info.outputCurrent}mA")
            }
            if (auxStatus.length > 0) {
                binding.tvAuxStatusTip.visibility = View.VISIBLE
                binding.tvAuxStatusTip.text = auxStatus.toString()
            } else {
                binding.tvAuxStatusTip.visibility = View.GONE
            }
            // Cached even when empty, so a later switch-on through the toggle hides the tip.
            auxTip = auxStatus.toString()
        } else if (info.auxOpenStatus == "off") {
            isAuxStatusOpen = false
            binding.lyAuxStatus.visibility = View.VISIBLE
            binding.ivAuxStatusOpen.setImageResource(R.drawable.autologin_off)
            binding.tvAuxStatusTip.visibility = View.GONE
        } else {
            binding.lyAuxStatus.visibility = View.GONE

        }
        binding.ivAuxStatusOpen.setLowPowerImage(dataManager.isTemplateConfigDevice())

        // A normal Wi-Fi status shows a signal icon when a level is known, else the normal text; a
        // known non-normal status shows its own text as selected; null or unknown hides the row.
        if (info.wifiStatus != null) {
            val status = NetworkStatusEnum.getNetworkStatus(info.wifiStatus!!)
            if (status == NetworkStatusEnum.NORMAL) {
                binding.lyWifiSignal.visibility = View.VISIBLE
                binding.tvWifiSignal.isSelected = false
                if (info.wifiSignal != null) {
                    binding.tvWifiSignal.setCompoundDrawablesWithIntrinsicBounds(
                        AlarmDeviceWifiSignalEnum.getWifiSignalLevel(info.wifiSignal!!).resId,
                        0,
                        0,
                        0
                    )
                    binding.tvWifiSignal.text = ""
                    binding.tvWifiSignalText.setText(R.string.ax_alarm_wifi_signal_strength)
                } else {
                    binding.tvWifiSignal.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    binding.tvWifiSignal.text = getString(R.string.ax_alarm_internet_normal)
                    binding.tvWifiSignalText.setText(R.string.ax_alarm_wifi_setting)
                }
                // The SSID, when present, replaces the label set above.
                if (info.ssid != null) {
                    binding.tvWifiSignalText.text = info.ssid
                }
            } else if (status != null) {
                binding.lyWifiSignal.visibility = View.VISIBLE
                binding.tvWifiSignal.isSelected = true
                binding.tvWifiSignal.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.tvWifiSignal.setText(status.resId)
                binding.tvWifiSignalText.setText(R.string.ax_alarm_wifi_setting)
            } else {
                binding.lyWifiSignal.visibility = View.GONE
            }
        } else {
            binding.lyWifiSignal.visibility = View.GONE
        }

        // Template-config devices get the label masked whatever the branch above set.
        if (dataManager.isTemplateConfigDevice()) {
            binding.tvWifiSignalText.text = "******"
        }
        // Same pattern as Wi-Fi: a normal status shows a level icon or the normal text, a known
        // other status shows its text as selected, and null or unknown hides the row.
        if (info.mobileNetworkStatus != null) {
            val status = NetworkStatusEnum.getNetworkStatus(info.mobileNetworkStatus!!)
            if (status == NetworkStatusEnum.NORMAL) {
                binding.lyMobileSignal.visibility = View.VISIBLE
                binding.tvMobileSignal.isSelected = false
                binding.tvMobileSignalText.setText(R.string.ax_alarm_mobile_signal_strength)
                if (info.mobileSignal != null) {
                    binding.tvMobileSignal.text = ""
                    binding.tvMobileSignal.setCompoundDrawablesWithIntrinsicBounds(
                        MobileLevel.getLevel(info.mobileSignal!!).resId,
                        0,
                        0,
                        0
                    )
                } else {
                    binding.tvMobileSignal.setText(R.string.ax_alarm_internet_normal)
                    binding.tvMobileSignal.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                }
            } else if (status != null) {
                binding.lyMobileSignal.visibility = View.VISIBLE
                binding.tvMobileSignal.isSelected = true
                binding.tvMobileSignalText.setText(R.string.ax_alarm_cellular)
                binding.tvMobileSignal.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                binding.tvMobileSignal.setText(status.resId)
            } else {
                binding.lyMobileSignal.visibility = View.GONE
            }
        } else {
            binding.lyMobileSignal.visibility = View.GONE
        }
        // normal and lowPower show the level and charge details; "miss" and "fault" show fixed red
        // texts; any other value shows the row without setting text.
        info.batteryStatus?.let {
            binding.lyBattery.visibility = View.VISIBLE
            when (it) {
                "normal", "lowPower" -> {
                    if (info.batteryChargeStatus == "charging") {
                        var chargFormatStr: String? = null
                        // Example: chargingVoltage 13800 and chargingCurrent 500 give
                        // "13.8VDC,500mA", and with batteryValue 80 the text is
                        // "80%(13.8VDC,500mA)"; with neither value the brackets are left out.
                        chargFormatStr = if (info.chargingVoltage != null) {
                            var chargingVoltageStr =
                                String.format(Locale.US, "%.1f", info.chargingVoltage!! / 1000.0)
                            chargingVoltageStr += if (info.chargingCurrent != null) {
                                "VDC,${info.chargingCurrent}mA"
                            } else {
                                "VDC"
                            }
                            chargingVoltageStr
                        } else {
                            if (info.chargingCurrent != null) "${info.chargingCurrent}mA" else null
                        }
                        binding.tvBattery.text = (info.batteryValue?.let { v -> "$v%" } ?: "") +
                            (chargFormatStr?.let { s -> "($s)" } ?: "")
                        binding.tvBattery.setTextColor(resources.getColor(R.color.alarm_color_black_a90))
                        var batteryRes: Int
                        // A known level of 20 or less gives the red charging icon and anything
                        // above it the green one; without a level the lowPower state decides.
                        if (info.batteryValue != null) {
                            batteryRes = if ((info.batteryValue ?: 0) <= 20) {
                                R.drawable.axeco_list_battery_charging_red
                            } else {
                                R.drawable.axeco_list_battery_charging_green
                            }
                        } else {
                            if (it == "lowPower") {
                                batteryRes = R.drawable.axeco_list_battery_charging_red
                            } else {
                                batteryRes = R.drawable.axeco_list_battery_charging_green
                            }
                        }
                        binding.tvBattery.setCompoundDrawablesWithIntrinsicBounds(
                            batteryRes,
                            0,
                            0,
                            0
                        )
                    } else {
                        // Not charging: the level sets the text colour and BatteryLevelEnum the
                        // icon; without a level, lowPower shows the low-battery text in red and
                        // normal shows an empty green text.
                        if (info.batteryValue != null) {
                            binding.tvBattery.text =
                                "${info.batteryValue}%"
                            // 大于 20% 电量绿色，小于等于 20% 电量红色
                            binding.tvBattery.setTextColor(resources.getColor(if ((info.batteryValue ?: 0) <= 20) R.color.alarm_color_E81123 else R.color.alarm_color_02BF0F))
                            binding.tvBattery.setCompoundDrawablesWithIntrinsicBounds(
                                BatteryLevelEnum.getBatteryLevel(info.batteryValue!!).resId,
                                0,
                                0,
                                0
                            )
                        } else {
                            if (it == "lowPower") {
                                binding.tvBattery.setText(R.string.ax_alarm_electricity_low)
                                binding.tvBattery.setTextColor(resources.getColor(R.color.alarm_color_E81123))
                            } else {
                                binding.tvBattery.text = ""
                                binding.tvBattery.setTextColor(resources.getColor(R.color.alarm_color_02BF0F))
                            }
                            binding.tvBattery.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                        }

                    }

                }

                "miss" -> {
                    binding.tvBattery.setText(R.string.ax_alarm_battery_miss)
                    binding.tvBattery.setTextColor(resources.getColor(R.color.alarm_color_E81123))
                }

                "fault" -> {
                    binding.tvBattery.setText(R.string.ax_alarm_battery_fault)
                    binding.tvBattery.setTextColor(resources.getColor(R.color.alarm_color_E81123))
                }
            }
        }
        // "abnormal" reads as open and selected; any other value as closed.
        info.tamperStatus?.let {
            binding.lyTamper.visibility = View.VISIBLE
            if (it == "abnormal") {
                binding.tvDeviceBoxStatus.setText(R.string.ax_alarm_status_open)
                binding.tvDeviceBoxStatus.isSelected = true
            } else {
                binding.tvDeviceBoxStatus.setText(R.string.ax_alarm_status_close)
                binding.tvDeviceBoxStatus.isSelected = false
            }
        }

        // Setting one span object again on the same string moves it rather than adding a copy, so
        // red, green and orange each have a second instance: one colours the R3 part and the other
        // the Rx part.
        val redColor: ForegroundColorSpan by lazy {
            ForegroundColorSpan(Color.parseColor("#E81123"))
        }
        val redColor2: ForegroundColorSpan by lazy {
            ForegroundColorSpan(Color.parseColor("#E81123"))
        }
        val greenColor: ForegroundColorSpan by lazy {
            ForegroundColorSpan(Color.parseColor("#02BF0F"))
        }
        val greenColor2: ForegroundColorSpan by lazy {
            ForegroundColorSpan(Color.parseColor("#02BF0F"))
        }
        val grayColor: ForegroundColorSpan by lazy {
            ForegroundColorSpan(Color.parseColor("#969696"))
        }
        val orangeColor: ForegroundColorSpan by lazy {
            ForegroundColorSpan(Color.parseColor("#FF952C"))
        }
        val orangeColor2: ForegroundColorSpan by lazy {
            ForegroundColorSpan(Color.parseColor("#FF952C"))
        }
        val specificString = SpannableString("")

        // R3 values drive the first path, devices reporting only Rx take the second, and with
        // neither complete pair the row stays hidden.
        if (info.r3AverageNoise != null && info.r3RecommendedNoise != null) {
            binding.lyNoise.visibility = View.VISIBLE
//            R3 与 Rx 噪声均存在
            if (info.rxAverageNoise != null && info.rxRecommendedNoise != null) {
                // Example: R3 35 and Rx 40 give "35dBM/40dBM"; the R3 part spans [0,5), the slash
                // [5,6) and the Rx part [6,11).
                val normalStr =
                    "${info.r3AverageNoise}dBM/${info.rxAverageNoise}dBM"

                val normalSpecificString = SpannableString(normalStr)
                var noise3Color = redColor
                // With an allowed limit there are three bands: above allowed is red and high,
                // above recommended up to allowed is orange and middle, otherwise green and low.
                // Example: recommended 10, allowed 20 and average 15 fall in the orange band.
                if (info.r3AllowedNoise != null) {
                    if (info.r3AverageNoise!! > info.r3AllowedNoise!!) {
                        noise3Color = redColor
                        normalSpecificString.setSpan(
                            noise3Color,
                            0,
                            normalStr.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.tvNoiseSpecificDesc.text = this.getFormatString(R.string.ax_alarm_average_noise_r3_high,
                            info.r3AverageNoise!!,
                            ">" + info.r3AllowedNoise!!
                        )

                    } else if (info.r3AverageNoise!! > info.r3RecommendedNoise!! && info.r3AverageNoise!! <= info.r3AllowedNoise!!) {
                        noise3Color = orangeColor2
                        normalSpecificString.setSpan(
                            noise3Color,
                            0,
                            normalStr.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.tvNoiseSpecificDesc.text = this.getFormatString(R.string.ax_alarm_average_noise_r3_middle,
                            info.r3AverageNoise!!,
                            "${info.r3RecommendedNoise!!}~${info.r3AllowedNoise!!}"
                        )
                    } else {
                        noise3Color = greenColor2
                        normalSpecificString.setSpan(
                            noise3Color,
                            0,
                            normalStr.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        binding.tvNoiseSpecificDesc.text = this.getFormatString(R.string.ax_alarm_average_noise_r3_low,
                            info.r3AverageNoise!!,
                            "<=" + info.r3RecommendedNoise!!
                        )
                    }

                } else {
                    // Without an allowed limit, reaching the recommended value is red and anything
                    // below is green; the red span covers only the R3 part, while green covers the
                    // whole string and the Rx and slash spans set below overlap its tail.
                    if (info.r3AverageNoise!! >= info.r3RecommendedNoise!!) {
                        noise3Color = redColor
                        normalSpecificString.setSpan(
                            noise3Color,
                            0,
                            "${info.r3AverageNoise}dBM".length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        noise3Color = greenColor2
                        normalSpecificString.setSpan(
                            noise3Color,
                            0,
                            normalStr.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    binding.tvNoiseSpecificDesc.text = this.getFormatString(R.string.ax_alarm_average_noise_r3_tip,
                        info.r3AverageNoise!!,
                        info.r3RecommendedNoise!!
                    )
                }
                // The Rx part gets its own span, starting one character after the R3 text to skip
                // the slash, with three bands when rxAllowedNoise is known and two otherwise.
                val dismarkColor = grayColor
                var noiseRXColor = greenColor
                if (info.rxAllowedNoise != null) {
                    if (info.rxAverageNoise!! > info.rxAllowedNoise!!) {
                        noiseRXColor = redColor2
                        normalSpecificString.setSpan(
                            noiseRXColor,
                            "${info.r3AverageNoise}dBM".length + 1,
                            normalSpecificString.lastIndex + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else if (info.rxAverageNoise!! > info.rxRecommendedNoise!! && info.rxAverageNoise!! <= info.rxAllowedNoise!!) {
                        noiseRXColor = orangeColor
                        normalSpecificString.setSpan(
                            noiseRXColor,
                            "${info.r3AverageNoise}dBM".length + 1,
                            normalSpecificString.lastIndex + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        noiseRXColor = greenColor
                        normalSpecificString.setSpan(
                            noiseRXColor,
                            "${info.r3AverageNoise}dBM".length + 1,
                            normalSpecificString.lastIndex + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                } else {
                    if (info.rxAverageNoise!! >= info.rxRecommendedNoise!!) {
                        noiseRXColor = redColor2
                        normalSpecificString.setSpan(
                            noiseRXColor,
                            "${info.r3AverageNoise}dBM".length + 1,
                            normalSpecificString.lastIndex + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        normalSpecificString.setSpan(
                            noiseRXColor,
                            "${info.r3AverageNoise}dBM".length + 1,
                            normalSpecificString.lastIndex + 1,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                // The slash between the two values gets the gray span.
                normalSpecificString.setSpan(
                    dismarkColor,
                    "${info.r3AverageNoise}dBM".length,
                    "${info.r3AverageNoise}dBM".length + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.tvNoise.text = normalSpecificString

            } else {
                // Only R3 is complete: the single value gets one colour and description by the
                // same bands as above.
                val normal3Str = "${info.r3AverageNoise}dBM"
                val normal3SpecificString = SpannableString(normal3Str)
                if (info.r3AllowedNoise != null) {
                    if (info.r3AverageNoise!! > info.r3AllowedNoise!!) {
                        normal3SpecificString.setSpan(
                            redColor,
                            0,
                            normal3Str.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.tvNoiseSpecificDesc.text = this.getFormatString(R.string.ax_alarm_average_noise_r3_high,
                            info.r3AverageNoise!!,
                            ">" + info.r3AllowedNoise!!
                        )
                    } else if (info.r3AverageNoise!! > info.r3RecommendedNoise!! && info.r3AverageNoise!! <= info.r3AllowedNoise!!) {
                        normal3SpecificString.setSpan(
                            orangeColor,
                            0,
                            normal3Str.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.tvNoiseSpecificDesc.text = this.getFormatString(R.string.ax_alarm_average_noise_r3_middle,
                            info.r3AverageNoise!!,
                            "${info.r3RecommendedNoise!!}~${info.r3AllowedNoise!!}"
                        )
                    } else {
                        normal3SpecificString.setSpan(
                            greenColor,
                            0,
                            normal3Str.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.tvNoiseSpecificDesc.text = this.getFormatString(R.string.ax_alarm_average_noise_r3_low,
                            info.r3AverageNoise!!,
                            "<=" + info.r3RecommendedNoise!!
                        )
                    }
                } else {
                    if (info.r3AverageNoise!! >= info.r3RecommendedNoise!!) {
                        normal3SpecificString.setSpan(
                            redColor,
                            0,
                            normal3Str.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    } else {
                        normal3SpecificString.setSpan(
                            greenColor,
                            0,
                            normal3Str.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    // Without an allowed limit the description uses the high text with ">=" and
                    // the recommended value, whichever colour was chosen.
                    binding.tvNoiseSpecificDesc.text = this.getFormatString(R.string.ax_alarm_average_noise_r3_high,
                        info.r3AverageNoise!!,
                        ">=" + info.r3RecommendedNoise!!
                    )
                }
                binding.tvNoise.text = normal3SpecificString
            }
            // The R3 path always shows the R3 description; the Rx description is handled below for
            // both paths.
            binding.tvNoiseSpecificDesc.visibility = View.VISIBLE

        } else if (info.rxAverageNoise != null && info.rxRecommendedNoise != null) {
            binding.lyNoise.visibility = View.VISIBLE
//          仅有 Rx 噪声
            val normal3Str = "${info.rxAverageNoise}dBM"
            val normal3SpecificString = SpannableString(normal3Str)
            if (info.rxAllowedNoise != null) {
                if (info.rxAverageNoise!! > info.rxAllowedNoise!!) {
                    normal3SpecificString.setSpan(
                        redColor,
                        0,
                        normal3Str.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else if (info.rxAverageNoise!! > info.rxRecommendedNoise!! && info.rxAverageNoise!! <= info.rxAllowedNoise!!) {
                    normal3SpecificString.setSpan(
                        orangeColor,
                        0,
                        normal3Str.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    normal3SpecificString.setSpan(
                        greenColor,
                        0,
                        normal3Str.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            } else {
                if (info.rxAverageNoise!! >= info.rxRecommendedNoise!!) {
                    normal3SpecificString.setSpan(
                        redColor,
                        0,
                        normal3Str.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                } else {
                    normal3SpecificString.setSpan(
                        greenColor,
                        0,
                        normal3Str.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            binding.tvNoise.text = normal3SpecificString
        } else {
            binding.lyNoise.visibility = View.GONE
        }

//        Rx 噪声说明
        if (info.rxAverageNoise != null && info.rxRecommendedNoise != null) {

            // Rx bands: above allowed is high, above recommended up to allowed is middle,
            // otherwise low; without an allowed limit the high text with ">=" and the recommended
            // value is used.
            if (info.rxAllowedNoise != null) {
                if (info.rxAverageNoise!! > info.rxAllowedNoise!!) {
                    binding.tvNoiseSpecificRxDesc.text =
                        this.getFormatString(R.string.ax_alarm_average_noise_rx_high, info.rxAverageNoise!!, ">" + info.rxAllowedNoise!!)

                } else if (info.rxAverageNoise!! > info.rxRecommendedNoise!! && info.rxAverageNoise!! <= info.rxAllowedNoise!!) {
                    binding.tvNoiseSpecificRxDesc.text =
                        this.getFormatString(R.string.ax_alarm_average_noise_rx_middle, info.rxAverageNoise!!, "${info.rxRecommendedNoise!!}~${info.rxAllowedNoise!!}")

                } else {
                    binding.tvNoiseSpecificRxDesc.text =
                        this.getFormatString(R.string.ax_alarm_average_noise_rx_low, info.rxAverageNoise!!, "<=" + info.rxRecommendedNoise!!)

                }
            } else {

                binding.tvNoiseSpecificRxDesc.text =
                    this.getFormatString(R.string.ax_alarm_average_noise_rx_high, info.rxAverageNoise!!, ">=" + info.rxRecommendedNoise!!)
            }

            binding.tvNoiseSpecificRxDesc.visibility = View.VISIBLE
        }

//        当前网络连接方式
        info.networkType?.let {
            // Marks the connection in use for "mobile", "WiFi" or "wired"; any other value clears
            // all three marks, and a null type leaves them unchanged.
            when (it) {
                "mobile" -> {
                    binding.ivEthernetSelect.visibility = View.GONE
                    binding.ivWifiSignalSelect.visibility = View.GONE
                    binding.ivMobileSelect.visibility = View.VISIBLE
                }

                "WiFi" -> {
                    binding.ivEthernetSelect.visibility = View.GONE
                    binding.ivWifiSignalSelect.visibility = View.VISIBLE
                    binding.ivMobileSelect.visibility = View.GONE
                }

                "wired" -> {
                    binding.ivEthernetSelect.visibility = View.VISIBLE
                    binding.ivWifiSignalSelect.visibility = View.GONE
                    binding.ivMobileSelect.visibility = View.GONE
                }

                else -> {
                    binding.ivEthernetSelect.visibility = View.GONE
                    binding.ivWifiSignalSelect.visibility = View.GONE
                    binding.ivMobileSelect.visibility = View.GONE
                }

            }
        }

        // The SIM row shows when a mobile status exists and is not "moduleNotInsert"; a null
        // connectedSim or "noSIM" shows the no-SIM label.
        if (info.mobileNetworkStatus != null && info.mobileNetworkStatus != "moduleNotInsert") {
            binding.rlSimCard.visibility = View.VISIBLE
            if (info.connectedSim != null && info.connectedSim != "noSIM") {
                binding.tvSim.text = info.connectedSim
            } else {
                binding.tvSim.text = getString(R.string.ax_alarm_no_sim_card_name)
            }
        } else {
            binding.rlSimCard.visibility = View.GONE
        }

        if (info.simNumber != null) {
            binding.lySimNo.visibility = View.VISIBLE
            binding.tvSimNo.text = info.simNumber
        } else {
            binding.lySimNo.visibility = View.GONE
        }

        if (info.simOperatorName != null) {
            binding.lyMobileOperator.visibility = View.VISIBLE
            binding.tvMobileOperator.text = info.simOperatorName
        } else {
            binding.lyMobileOperator.visibility = View.GONE
        }
//        数据流量
        if (info.usedFlow != null) {
            binding.lyData.visibility = View.VISIBLE
            // Printed with one decimal, e.g. 12.36 gives "12.4".
            val formatUsedFlow = String.format(Locale.US, "%.1f", (info.usedFlow))
            binding.tvData.text = this.getFormatString(R.string.ax_alarm_data_flow_format, formatUsedFlow)
        } else {
            binding.lyData.visibility = View.GONE
        }
//      烟感供电状态
        binding.smokeDetectorPower.visibility = if(info.smokeDetectorPowerSupply != null) View.VISIBLE else View.GONE
        // A shorted supply is shown in red and every other state in the neutral colour; the text
        // comes from HealthStatusEnum.
        info.smokeDetectorPowerSupply?.let {
          val smokeDetectorStatus = HealthStatusEnum.getType(it)
          if(smokeDetectorStatus == HealthStatusEnum.shorted) {
              binding.tvSmokeDetectorPowerStatus.setTextColor(ContextCompat.getColor(this,R.color.alarm_color_E81123))
          } else {
              binding.tvSmokeDetectorPowerStatus.setTextColor(ContextCompat.getColor(this,R.color.alarm_color_black_a60))
          }
            binding.tvSmokeDetectorPowerStatus.text = HealthStatusEnum.getTypeDesc(this,it)
        }
    }

    override fun showResetSmokeDetectorItem() {
        // The row still needs the user permission checked in showResetSmokeItem.
        supportResetSmokeItem = true
        showResetSmokeItem()
    }

    override fun showResetSmokeLoading(loading: Boolean) {
        // Swaps the reset text for a loading animation while a reset request runs.
        if (loading) {
            binding.tvSwitchResetSmoke.visibility = View.GONE
            binding.ivResetSmokeLoading.setAnimation("ax_alarm_loading_black.json")
            binding.ivResetSmokeLoading.playAnimation()
            binding.ivResetSmokeLoading.visibility = View.VISIBLE
        } else {
            binding.ivResetSmokeLoading.cancelAnimation()
            binding.ivResetSmokeLoading.visibility = View.GONE
            binding.tvSwitchResetSmoke.visibility = View.VISIBLE
        }
    }

    override fun update() {
        super.update()
    }

    override fun updateDeviceEnergyModeStatus(
        energyModeStatus: DeviceEnergyModeStatusResp,
        deviceId: String,
        ignore: Boolean
    ) {
        // Ignored when flagged, when meant for another serial, or when the energy mode is null or
        // empty.
        if (ignore) {
            return
        }
        if (deviceId != this.deviceId.deviceSerial) {
            return
        }
        if (energyModeStatus.energyMode.isNullOrEmpty()) {
            return
        }
        // Reload the device info from the platform so the upgrade view reflects the new energy mode
        alarmDevice = kmpDependencies.getPlatformDeviceInfo(this.deviceId.kmpDeviceId)?.toAlarmDeviceInfo()
        refreshDeviceUpgradeView()
        // Redraws with the presenter's last appointment config, since the low-power state decides
        // which appointment texts apply.
        showDeviceAppointOnlineInfo(presenter.deviceAppointmentCfg)
    }
}
