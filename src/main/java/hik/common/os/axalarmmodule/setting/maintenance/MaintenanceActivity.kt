/*
 * Shows a maintenance screen for one alarm device, where each tapped row either starts a device
 * operation or opens another screen for it. onCreate loads the device info and the runtime data
 * manager, then sets which rows are visible; onResume reloads the info so the upgrade red dot and
 * the extension-device row stay current. onClick routes each row to a confirm dialog, a web config
 * path, a module service call or a wizard. Reboot and the remote-log status query run on the io
 * scheduler and report back on the main thread. A waiting dialog covers each of these requests.
 */
package hik.common.os.axalarmmodule.setting.maintenance

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.IntentCompat
import ezpm.service.ServiceLocator
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.api.service.Axiom2InnerService
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.databinding.ActivityMaintenanceAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.EventLogUtil
import hik.common.os.axalarmmodule.webconfig.presentation.AXECOWebConfigActivity
import hik.common.os.axalarmmodule.wizard.stepone.WizardStepOneActivity
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType

class MaintenanceActivity : BaseActivity(), View.OnClickListener {

    /**
     * The device info must be loaded before showRemoteLog, which reads supportRemoteLog and
     * isShared from it to decide whether the remote-log row is shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMaintenanceAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        alarmDeviceInfo = kmpDependencies.getPlatformDeviceInfo(deviceId.kmpDeviceId)?.toAlarmDeviceInfo()
        initView()
        showRemoteLog()
        showUpgradeExtdev()
    }

    private fun initView() {
        binding.titleBar.setTitle(R.string.ax_alarm_maintenance)
        binding.titleBar.addBackButtonFinish()
        binding.layoutRestart.setOnClickListener(this)
        binding.layoutRestore.setOnClickListener(this)
        binding.layoutQueryLog.setOnClickListener(this)
        binding.layoutRemoteLog.setOnClickListener(this)
        binding.layoutUpgrade.setOnClickListener(this)
        binding.layoutUpgradeExtdev.setOnClickListener(this)
        binding.layoutWalkTest.setOnClickListener(this)
        // The log query row is shown only when the app type is 2; for any other value it stays
        // hidden.
        binding.layoutQueryLog.visibility = if (AlarmUtil.getAppType() == 2) View.VISIBLE else View.GONE
        binding.layoutInstallGuide.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume, so a canUpdate value that changed while another screen was in
        // front updates the red dot below.
        alarmDeviceInfo = kmpDependencies.getPlatformDeviceInfo(deviceId.kmpDeviceId)?.toAlarmDeviceInfo()
        //有可升级版本时亮红点
        binding.ivRedTip.setVisibility(if (alarmDeviceInfo?.canUpdate == true) View.VISIBLE else View.GONE)
        showUpgradeExtdev()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            //重启
            R.id.layout_restart -> {
                showRebootDlg()
            }
            //恢复出厂值
            R.id.layout_restore -> {
                AXECOWebConfigActivity.enter(this, "/operations/maintain/reset", deviceId)
            }

            //日志查询
            R.id.layout_query_log -> {
                service.gotoQueryLog(this, deviceId.deviceSerial)
            }
            //远程日志
            R.id.layout_remote_log -> {
                val innerService = ServiceLocator.get(Axiom2InnerService::class.java)
                // The tip dialog appears only when both the cached flag and the fetched status are
                // false. For example, a cache of null with a status of false shows the dialog,
                // while a cache of true goes straight to the remote log screen.
                if (innerService?.getRemoteLogCache(this) != true && !remoteLogStatus) {
                    showRemoteLogDialogTip()
                } else {
                    ServiceLocator.get(Axiom2InnerService::class.java)
                        .gotoRemoteLog(this, REQUEST_REMOTE_LOG, deviceId.deviceSerial)
                }
            }
            //设备升级
            R.id.layout_upgrade -> {
                // A null alarmDeviceInfo counts as not updatable, so the user only gets the
                // newest-version toast.
                if (alarmDeviceInfo?.canUpdate != true) {
                    showToast(R.string.version_newest)
                } else {
                    EventLogUtil.actionEvent(
                        "AXALARM_PAGE_COMMON",
                        "220022",
                        mapOf(
                            "pageName" to "controlPanelUpgradePage",
                            "deviceType" to dataManager.getEventStatisticsDeviceType()
                        )
                    )
                    // This branch runs only when canUpdate is true, which means alarmDeviceInfo is
                    // non-null, so the empty-name fallback is not reached here.
                    service.gotoDeviceUpgrade(this, deviceId.deviceSerial, alarmDeviceInfo?.name ?: "", dataManager.getAdditionInfo())
                }
            }
            //扩展设备升级
            R.id.layout_upgrade_extdev -> {
                // Logs the same event id as the panel upgrade, and only pageName tells the two
                // apart.
                EventLogUtil.actionEvent(
                    "AXALARM_PAGE_COMMON",
                    "220022",
                    mapOf(
                        "pageName" to "extDeviceUpgradePage",
                        "deviceType" to dataManager.getEventStatisticsDeviceType()
                    )
                )
                service.gotoExtDeviceUpgrade(this, deviceId.deviceSerial, dataManager.getAdditionInfo())
            }
            //漫步测试
            R.id.layout_walk_test -> {
                AXECOWebConfigActivity.enter(this, "/operations/maintain/paceMeasurement", deviceId)
            }
            //设备安装引导
            R.id.layout_install_guide -> {
                WizardStepOneActivity.startWizardStepOneActivity(this, deviceId, false)
            }
        }
    }

    private val kmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }

    private val deviceId by lazy {
        // The extra is forced non-null, so this screen has to be started with a DeviceId under
        // INTENT_DEVICE_ID. It is first read in onCreate, where the intent is already set.
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }

    /**
     * Keyed by the device serial, this manager supplies the low-power flag, the statistics device
     * type and the addition info passed to the upgrade screens.
     */
    private val dataManager by lazy { AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial) }

    private lateinit var binding: ActivityMaintenanceAxalarmmoduleBinding
    /**
     * Unlike the lazy fields, this lookup runs when the activity object is built.
     */
    private val service = ServiceLocator.get(AlarmModuleService::class.java)
    /**
     * Null until onCreate loads it, and it also stays null when the platform has no info for the
     * device id.
     */
    private var alarmDeviceInfo: AlarmDeviceInfo? = null

    /**
     * 远程日志是否启用
     */
    private var remoteLogStatus = false

    /**
     * Only the first button, OK, reboots the device; the second just closes the dialog.
     */
    private fun showRebootDlg() {
        PromptDialog.Builder(this)
            .showDialogWithType(
                DialogType.QUESTTION,
                null,
                getString(R.string.ax_alarm_reboot_alert),
                listOf(
                    getString(R.string.ax_alarm_public_ok),
                    getString(R.string.ax_alarm_public_cancel)
                ),
                listOf(
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog?.dismiss()
                        reboot()
                    },
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog?.dismiss()
                    }
                )
            ).build().show(supportFragmentManager)
    }

    /**
     * When the reboot succeeds, the app goes to the main tab instead of staying on this screen.
     * When it fails, the subscriber's own error handling runs before the waiting dialog is closed.
     */
    private fun reboot() {
        showWaitingDialog()
        // subscribeOn keeps the request on the io scheduler no matter where it sits in the chain,
        // and observeOn delivers onNext and onError on the main thread, where views and dialogs
        // may be touched.
        OtapHelper.systemReboot(deviceId.deviceSerial)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { addDisposable(it) }
            .subscribe(object : AXEcoSubscriber<Unit>(this@MaintenanceActivity, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(data: Unit) {
                    dismissWaitingDialog()
                    ServiceLocator.getService(AlarmModuleService::class.java)
                        .gotoMainTab(this@MaintenanceActivity, true)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    dismissWaitingDialog()
                }
            })

    }

    /**
     * A null isShared counts as not shared. The status is fetched only when the row is visible, so
     * otherwise remoteLogStatus stays false.
     */
    private fun showRemoteLog() {
        //是否设备支持远程日志配置 && 不是分享设备
        if (alarmDeviceInfo != null && alarmDeviceInfo!!.supportRemoteLog && alarmDeviceInfo?.isShared != true) {
            binding.layoutRemoteLog.visibility = View.VISIBLE
            getRemoteLogStatus()
        } else {
            binding.layoutRemoteLog.visibility = View.GONE
        }
    }

    /**
     * The waiting dialog is closed in finally_ rather than onNext, so the dismissal does not
     * depend on a value arriving.
     */
    private fun getRemoteLogStatus() {
        showWaitingDialog()
        service.getMandateLogInfo(deviceId.deviceSerial)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { addDisposable(it) }
            .subscribe(object : AXEcoSubscriber<Boolean>(this, deviceSerial = deviceId.deviceSerial) {

                override fun finally_() {
                    dismissWaitingDialog()
                }

                // Stores the status that onClick checks, and updates the label to read enabled or
                // disabled.
                override fun onNext(data: Boolean) {
                    remoteLogStatus = data
                    binding.tvRemoteLogStatus.setText(if (data) R.string.ax_alarm_enabled else R.string.ax_alarm_disabled)
                }
            })
    }

    private fun showRemoteLogDialogTip() {
        PromptDialog.Builder(this)
            .showDialogWithType(
                DialogType.TIP,
                null,
                getString(R.string.ax_alarm_remote_log_config_open_alert),
                listOf(
                    getString(R.string.ax_alarm_public_ok),
                    getString(R.string.ax_alarm_public_cancel)
                ),
                listOf(
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog?.dismiss()
                        // Opens the remote log screen with the same request code that
                        // onActivityResult matches.
                        ServiceLocator.get(Axiom2InnerService::class.java).gotoRemoteLog(this, REQUEST_REMOTE_LOG, deviceId.deviceSerial)
                    },
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog?.dismiss()
                    }
                )
            ).build().show(supportFragmentManager)
    }

    private fun showUpgradeExtdev() {
        // Only a true low-power flag hides the row; false or null shows it.
        binding.layoutUpgradeExtdev.visibility = if (dataManager.isLowPowerMode() != true) View.VISIBLE else View.GONE
    }

    /**
     * Other request codes, and results that are not OK, leave the stored status and label
     * unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == REQUEST_REMOTE_LOG) {
            // The new status is read from the returned intent, so later taps on the row skip the
            // tip dialog when it is true.
            remoteLogStatus = ServiceLocator.get(Axiom2InnerService::class.java).getRemoteLogStatus(data)
            binding.tvRemoteLogStatus.setText(if (remoteLogStatus) R.string.ax_alarm_enabled else R.string.ax_alarm_disabled)
        }
    }

    companion object {
        private const val REQUEST_REMOTE_LOG = 1018
        /**
         * The device id goes into the intent only when it is non-null, under the key that the lazy
         * deviceId reads.
         */
        fun startActivity(context: Context, deviceId: DeviceId? = null) {
            val intent: Intent =
                Intent(context, MaintenanceActivity::class.java)
                    .apply {
                        deviceId?.let {
                            putExtra("INTENT_DEVICE_ID", it)
                        }
                    }
            context.startActivity(intent)
        }
    }
}
