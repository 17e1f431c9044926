/*
 * Runs the third wizard step for one alarm device: it lists the device's sub-devices, opens each
 * one's config or install flow, and ends the wizard. onCreate reads the intent extras and
 * registers two listeners. It then builds the views and asks the presenter for the list, which
 * comes back through onRefreshMultiDeviceList. Pushed changes arrive in updateExtDevStatus and are
 * matched to a row by serial number, then by zone. A one-time guide overlay is queued after the
 * list's first layout. Every exit path calls WizardUtil.confirmExitWizard and then may offer the
 * intelligent-config dialog.
 */
package hik.common.os.axalarmmodule.wizard.stepthree

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.launcher.ARouter
import ezpm.service.ServiceLocator

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleInnerService
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.file.AlarmSPUtils
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.config.extdev.remote.RemoteConfigActivity
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.constant.WizardTypeEnum
import hik.common.os.axalarmmodule.databinding.ActivityWizardStepThreeAxalarmmoduleBinding
import hik.common.os.axalarmmodule.ktx.update
import hik.common.os.axalarmmodule.main.adapter.MultiExtDevAdapter
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.EventLogUtil
import hik.common.os.axalarmmodule.utils.ExtDeviceModelUtil
import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigActivity
import hik.common.os.axalarmmodule.wizard.fragment.WizardMainFragmentDialog
import hik.common.os.axalarmmodule.wizard.fragment.tips.WizardExitTipFragmentDialog
import hik.common.os.axalarmmodule.wizard.stepthree.guide.WizardDevInstallComponent
import hik.common.os.axalarmmodule.wizard.util.WizardListenerManager
import hik.common.os.axalarmmodule.wizard.util.WizardUtil
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.guideview.GuideBuilder
import hik.common.os.commonwidget.guideview.GuideInfo
import hik.common.os.commonwidget.guideview.GuideViewHelper
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType

/**
 * Acts as the presenter's view, as a sub-device change listener and as a wizard page listener;
 * both listener registrations are made in onCreate and undone in onDestroy, so callbacks stop once
 * the screen is destroyed.
 */
class WizardStepThreeActivity : BaseActivity(), WizardStepThreeContract.IWizardStepThreeView,
    DataListenerManager.ExtDevUpdateListener, WizardListenerManager.WizardPageListener {

    companion object {
        /**
         * Wait after the list's first layout change before the guide is shown.
         */
        private const val GUIDE_SHOW_DELAY_MS = 1000L

        /**
         * The extra keys must match the ones read by the deviceId property and in onCreate;
         * fromAdd changes whether the intelligent-config dialog can appear after exit.
         */
        fun startWizardStepThreeActivity(context: Context, deviceId: DeviceId, fromAdd: Boolean = false) {
            val intent = Intent(context, WizardStepThreeActivity::class.java)
            intent.putExtra("INTENT_DEVICE_ID", deviceId)
            intent.putExtra("INTENT_FROM_ADD", fromAdd)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityWizardStepThreeAxalarmmoduleBinding
    private var mPresenter: WizardStepThreePresenter? = null
    private var fromAdd: Boolean = false
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place and then
     * notifyDataSetChanged is called, so the adapter keeps seeing this same instance and click
     * positions index straight into it.
     */
    private val multiList = ArrayList<MultiExtDeviceItemInfo>()
    private var multiAdapter: MultiExtDevAdapter? = null
    private var alarmDeviceInfo: AlarmDeviceInfo? = null
    /**
     * Main-thread handler that posts the delayed guide runnable; onDestroy removes that runnable
     * from it.
     */
    private var mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * The !! makes the first access throw if the extra is missing; startWizardStepThreeActivity
     * always puts it.
     */
    private val deviceId by lazy {
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }
    /**
     * Per-serial runtime state, read for the version, device type, the installed map and the
     * dialog flag; lazy so it is first touched after the intent is available.
     */
    private val dataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }
    /**
     * Per-serial install session that receives start and stop events and supplies the install
     * start time used for the logged duration.
     */
    private val installSession by lazy {
        AlarmDeviceRuntimeRegistry.installSession(deviceId.deviceSerial)
    }
    private val kmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }
    /**
     * guideScheduled stops a second layout listener from being added; guideShown stops a second
     * guide. If no target row is found, guideScheduled is reset so the next non-empty refresh can
     * try again.
     */
    private var guideScheduled = false
    private var guideShown = false
    /**
     * Runs on the main handler after the delay; it checks the activity is still alive because the
     * post can outlive a finishing screen.
     */
    private val showGuideRunnable = Runnable {
        if (!guideShown && !isFinishing && !isDestroyed) {
            val targetView = findGuideTargetView() ?: run {
                guideScheduled = false
                return@Runnable
            }
            guideShown = true
            showGuideView(targetView)
        }
    }

    override fun getStatusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.transparent)
    }

    /**
     * Listeners are registered before initView and initData; initView must come first because it
     * creates the presenter that initData calls through a null-safe call, which would otherwise do
     * nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWizardStepThreeAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        fromAdd = intent.getBooleanExtra("INTENT_FROM_ADD", false)
        // Null when the platform lookup finds no device.
        alarmDeviceInfo = kmpDependencies.getPlatformDeviceInfo.invoke(deviceId.kmpDeviceId)?.toAlarmDeviceInfo()

        DataListenerManager.registerExtDevUpdateListener(this)
        WizardListenerManager.registerWizardPageListener(this)

        initView()
        initData()
        initImmersiveStatusBar()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending guide post so the runnable cannot run against a destroyed activity, then
        // closes any guide still on screen.
        mHandler.removeCallbacks(showGuideRunnable)
        GuideViewHelper.instance.dismiss()
        DataListenerManager.unRegisterExtDevUpdateListener(this)
        WizardListenerManager.unRegisterWizardPageListener(this)
    }

    override fun onStart() {
        super.onStart()
        // Start and stop are forwarded in pairs, so the session sees when this screen is visible.
        installSession.onActivityStarted(this)
    }

    override fun onStop() {
        super.onStop()
        installSession.onActivityStopped(this)
    }

    private fun initData() {
        mPresenter?.refreshMultiDeviceList()
    }

    /**
     * Builds the presenter, title bar, styled step title, list adapter, row click handling and the
     * complete button.
     */
    private fun initView() {
        mPresenter = WizardStepThreePresenter(this, this, deviceId)
        binding.titleBar?.setBackgroundColor(resources.getColor(R.color.transparent))
        binding.titleBar?.addBackButtonFinish()
        binding.titleBar?.addRightTextButton(getString(R.string.ax_alarm_exit), {
            // A nullable Boolean; it is null when the preference store is unavailable, and
            // comparing with true treats that case as not finished.
            val hasComplete = AlarmSPUtils.getInstance("AX_ALARM")
                ?.getBoolean("KEY_DEVICE_FINISH_WIZARD")
            if (hasComplete == true) {
                WizardUtil.confirmExitWizard(this, deviceId.deviceSerial, fromAdd)
                showIntelligentConfigDialogAfterExit(deviceId.deviceSerial, fromAdd)
            } else {
                // Not finished yet: the exit tip dialog decides on exit, and its callback offers
                // the intelligent-config dialog.
                WizardExitTipFragmentDialog
                        .newInstance(deviceId, fromAdd) {
                            showIntelligentConfigDialogAfterExit(deviceId.deviceSerial, fromAdd)
                        }
                        .show(supportFragmentManager, null)
            }
            // Milliseconds since the install command started, logged as "t"; the event is logged
            // on both branches, with result "1" only when the wizard was already finished.
            val elapsed = System.currentTimeMillis() - installSession.installCommandStartTime
            EventLogUtil.actionEvent(
                "AXALARM_BUTTON_EVENT_COMPLETE_INSTALL", "220029",
                mapOf(
                    "serialNo" to deviceId.deviceSerial,
                    "deviceVersion" to dataManager.version,
                    "installTypeReturn" to "2",
                    "result" to if (hasComplete == true) "1" else "0",
                    "t" to elapsed.toString()
                )
            )
        })?.run {
            setTextColor(this@WizardStepThreeActivity.resources.getColor(R.color.c20))
        }
        // For a title such as "3/3 Install", indexOf finds position 0, so [0,1) gets the theme
        // colour at 34dp and [1,3), which is "/3", gets 16dp; the true flag makes the sizes dp.
        val title = "3/3 ${getString(R.string.ax_alarm_install_device)}"
        val spannableString = SpannableString(title)
        val index = title.indexOf("3")
        spannableString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.os_theme)),
            index,
            index + 1,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(34, true),
            index,
            index + 1,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            AbsoluteSizeSpan(16, true),
            index + 1,
            index + 3,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvStepThreeTile?.text = spannableString
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerInstallList?.layoutManager = layoutManager
        multiAdapter = MultiExtDevAdapter(this, multiList, 6, deviceId)
        binding.recyclerInstallList?.adapter = multiAdapter
        // Only taps on the right-hand area are handled; offline rows and rows with no device info
        // are ignored.
        multiAdapter?.setOnItemChildClickListener { adapter, view, position ->
            val item = multiList[position]
            when (view.id) {
                R.id.rl_right_content -> {
                    if (item.extDeviceInfo?.onlineStatus == "offline") {
                        return@setOnItemChildClickListener
                    }
                    val extDeviceInfo = item.extDeviceInfo ?: return@setOnItemChildClickListener
                    // Rows marked "config" open a config screen; any other row asks the presenter
                    // for the detector capability of that sub-device.
                    if ("config" == item.rightType) {
                        val deviceType = dataManager.deviceType
                        // Branches are tried in order, so on a type-1 device the higher-version
                        // check wins, even for a remote control, and sends it to web config;
                        // RemoteConfigActivity is used only for remote controls on other type-1
                        // devices.
                        when {
                            deviceType == 1 && (ServiceLocator.getService(AlarmModuleInnerService::class.java) as AlarmModuleInnerService)
                                .isHigherVersionHomeDevice(deviceId.deviceSerial) -> {
                                AXPROWebConfigActivity.enter(this,
                                    extDeviceInfo,
                                        deviceId = deviceId)
                            }

                            deviceType == 1 && extDeviceInfo.devType == ExtDevType.RemoteControl -> {
                                RemoteConfigActivity.startActivity(this, deviceId, extDeviceInfo,
                                        fromCode = 1019)
                            }

                            else -> {
                                AXPROWebConfigActivity.enter(this,
                                    extDeviceInfo,
                                        deviceId = deviceId)
                            }
                        }
                    } else {
                        mPresenter?.getDetectorCap(
                            extDeviceInfo.serialNumber,
                            extDeviceInfo.version, extDeviceInfo
                        )
                    }
                }
            }

        }
        // An empty list exits at once without logging; otherwise completion is judged only on rows
        // not marked "config".
        binding.btStepThreeComplete?.setOnClickListener {
            if (multiList.isEmpty()) {
                WizardUtil.confirmExitWizard(
                    this@WizardStepThreeActivity,
                    deviceId.deviceSerial, fromAdd
                )
                showIntelligentConfigDialogAfterExit(deviceId.deviceSerial, fromAdd)
                return@setOnClickListener
            }
            val multiListInstall = multiList.filter { it.rightType != "config" }

            // isFinished ends true only if at least one non-config row exists and none is
            // "install"; for example ["installed","install"] gives false at the break,
            // ["installed"] gives true, and an all-config list leaves the loop empty so it stays
            // false and the prompt is shown.
            var isFinished = false
            for (multiExtDeviceItemInfo in multiListInstall) {
                when (multiExtDeviceItemInfo.rightType) {
                    "install" -> {
                        isFinished = false
                        break
                    }
                    else -> {
                        isFinished = true
                    }
                }
            }
            val elapsed = System.currentTimeMillis() - installSession.installCommandStartTime
            EventLogUtil.actionEvent(
                "AXALARM_BUTTON_EVENT_COMPLETE_INSTALL", "220029",
                mapOf(
                    "serialNo" to deviceId.deviceSerial,
                    "deviceVersion" to dataManager.version,
                    "installTypeReturn" to "2",
                    "result" to if (isFinished) "1" else "0",
                    "t" to elapsed.toString()
                )
            )
            // The finished flag is saved under a fixed key that is not tied to a serial; the exit
            // button reads that same key to skip its tip dialog.
            if (isFinished) {
                val uti = AlarmSPUtils.getInstance("AX_ALARM")
                uti?.put("KEY_DEVICE_FINISH_WIZARD", true)
                WizardUtil.confirmExitWizard(
                    this@WizardStepThreeActivity,
                    deviceId.deviceSerial, fromAdd
                )

                showIntelligentConfigDialogAfterExit(deviceId.deviceSerial, fromAdd)
            } else {
                // Some rows still need installing: OK exits the wizard anyway and may offer the
                // intelligent-config dialog, while Cancel only closes the prompt.
                val dialog = PromptDialog.Builder(this)
                    .showDialogWithType(
                        DialogType.TIP,
                        getString(R.string.ax_alarm_register_abort_dialog_title),
                        getString(R.string.ax_alarm_exit_wizard_tip),
                        listOf(
                            getString(R.string.ax_alarm_public_ok),
                            getString(R.string.ax_alarm_public_cancel)
                        ),
                        listOf(DialogInterface.OnClickListener { dialog, which ->
                            WizardUtil.confirmExitWizard(
                                this@WizardStepThreeActivity,
                                deviceId.deviceSerial, fromAdd
                            )

                            showIntelligentConfigDialogAfterExit(deviceId.deviceSerial, fromAdd)
                        }, DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                        })
                    ).setDialogDismissType(DialogDismissType.RIGHT_TOP)
                    .build()
                val fragmentManager = supportFragmentManager

                dialog.show(fragmentManager)
            }
        }
    }

    override fun onGetWizardList(list: ArrayList<Int>, extDeviceInfo: ExtDeviceInfo) {
        // Null when the model lookup fails or the model has no install video; both cases drop the
        // instruction step.
        val guideVideo = ExtDeviceModelUtil.getDeviceModel(extDeviceInfo.model, this, extDeviceInfo.color)
            ?.installVideoName
        if (guideVideo.isNullOrEmpty()) {
            // On an ArrayList<Int>, Kotlin's remove takes the element, so the first entry equal to
            // the instruction type value is removed rather than an index.
            list.remove(WizardTypeEnum.WIZARD_INSTRUCTION.type)
        }

        WizardMainFragmentDialog
                .newInstance(
                        deviceId, extDeviceInfo.serialNumber,
                        extDeviceInfo.devType?.name, extDeviceInfo.detectorType?.value, list
                )
                .show(supportFragmentManager, null)
    }

    /**
     * Replaces the whole list on each refresh and switches between the empty view and the list;
     * the guide is queued only for a non-empty list and only while the guide-seen preference is
     * not true.
     */
    override fun onRefreshMultiDeviceList(list: MutableList<MultiExtDeviceItemInfo>) {
        if (list.isEmpty()) {
            binding.stepThreeEmptyLayout.emptyViewRl?.visibility = View.VISIBLE
            // Zero is a fully transparent colour, so the empty view shows the screen background.
            binding.stepThreeEmptyLayout.emptyViewRl?.setBackgroundColor(0)
            multiList.clear()
            multiAdapter?.notifyDataSetChanged()
            binding.tvStepThreeTip?.visibility = View.GONE
            binding.recyclerInstallList?.visibility = View.GONE
        } else {
            binding.stepThreeEmptyLayout.emptyViewRl?.visibility = View.GONE
            binding.tvStepThreeTip?.visibility = View.VISIBLE
            binding.recyclerInstallList?.visibility = View.VISIBLE
            multiList.clear()
            multiList.addAll(list)
            multiAdapter?.notifyDataSetChanged()
            if (AlarmSPUtils.getInstance("AX_ALARM")
                    ?.getBoolean("KEY_DEVICE_WIZARD_GUIDE") != true
            ) {
                scheduleGuideIfNeeded()
            }
        }
    }

    /**
     * Events for other devices and deletions are ignored; otherwise the event is applied to the
     * matching row in place.
     */
    override fun updateExtDevStatus(
            event: RefreshExtDevConfigInfo,
            deviceSerial: String,
            isSystem: Boolean
    ) {
        if (deviceSerial != deviceId.deviceSerial) {
            return
        }
        if (event.isDelete == true) {
            return
        }
        val kmpDeviceId = deviceId.kmpDeviceId
        // A missing device in the store gives an empty list, so both lookups below return null.
        val subDevices = kmpDependencies.alarmStore.getDevice(kmpDeviceId)
            ?.subDevices
            .orEmpty()
        // Matches the store's sub-device by serial number first, then by zoneId equal to the
        // event's resourceId.
        val subDevice = subDevices
            .firstOrNull {
                val serialNumber = event.extDeviceInfo?.serialNumber
                serialNumber != null && serialNumber == it.serialNumber
            }
            ?: event.extDeviceInfo?.resourceId?.let { resourceId ->
                subDevices.firstOrNull { it.zoneId == resourceId }
            }
        // Prefers the store's serial number over the event's, so a row can still be found when the
        // event lacks one.
        val item = findMultiListItem(
            serialNumber = subDevice?.serialNumber ?: event.extDeviceInfo?.serialNumber,
            zoneId = event.extDeviceInfo?.resourceId
        )

        item?.apply {
            // This return leaves updateExtDevStatus, not only the apply block.
            val extInfo = extDeviceInfo ?: return
            // For pushed events the store's copy is mapped to legacy form and used, falling back
            // to the event payload when there is no match or the mapping gives null; other events
            // use the payload directly.
            val resolvedDeviceInfo = if (event.fromPush) {
                subDevice?.let {
                    LegacySubDeviceMapper.toExtDeviceInfo(deviceId.deviceSerial, it) ?: event.extDeviceInfo
                } ?: event.extDeviceInfo
            } else {
                event.extDeviceInfo
            }
            // Worked out from the incoming data before the row is updated; when there is no
            // incoming data it is worked out from the updated row instead.
            val subSystemName = resolvedDeviceInfo?.let(::resolveSubSystemName)
            extInfo.update(resolvedDeviceInfo, this@WizardStepThreeActivity, deviceId.deviceSerial)
            extInfo.subSystemName = subSystemName ?: resolveSubSystemName(extInfo)
            // Rows are only ever promoted to "installed" here, never reset, and only when the
            // install map holds true for the serial.
            if (dataManager.installSubDevMap[extInfo.serialNumber] == true) {
                rightType = "installed"
            }
            multiAdapter?.notifyDataSetChanged()
        }
    }

    override fun update() {
        super.update()
    }

    override fun deleteExtDevRefresh(extDeviceList: List<String>?, zoneList: List<String>?) {
        // Names the listener interface so its default handling is the one that runs.
        super<DataListenerManager.ExtDevUpdateListener>.deleteExtDevRefresh(extDeviceList, zoneList)
    }

    /**
     * Called through WizardListenerManager, so an exit started elsewhere in the wizard also closes
     * this screen.
     */
    override fun exitWizardPage() {
        this.finish()
    }

    /**
     * Devices linked to every area get the fixed "all areas" label; others get the resolver's area
     * names joined by " | ", which may be null.
     */
    private fun resolveSubSystemName(extDeviceInfo: ExtDeviceInfo): String? {
        return if (extDeviceInfo.linkageAllSubSystem == true) {
            getString(R.string.ax_alarm_device_all_area)
        } else {
            kmpDependencies.subsystemNameResolver.getSubSystemName(
                deviceId.kmpDeviceId,
                extDeviceInfo.linkageAllSubSystem,
                extDeviceInfo.linkageSubSystems,
                this,
                " | "
            )
        }
    }

    private fun findMultiListItem(serialNumber: String?, zoneId: String?): MultiExtDeviceItemInfo? {
        // When the serial is present but matches no row, firstOrNull gives null and the elvis
        // still falls back to a zoneId match.
        return serialNumber
            ?.let { serial ->
                multiList.firstOrNull { item ->
                    item.extDeviceInfo?.serialNumber == serial
                }
            }
            ?: zoneId?.let { resolvedZoneId ->
                multiList.firstOrNull { item ->
                    item.extDeviceInfo?.zoneId == resolvedZoneId
                }
            }
    }

    private fun findGuideTargetView(): View? {
        if (multiList.isEmpty()) {
            return null
        }
        // Only a linear layout manager can report visible positions here; any other manager gives
        // no target.
        val layoutManager = binding.recyclerInstallList?.layoutManager as? LinearLayoutManager ?: return null
        val first = layoutManager.findFirstVisibleItemPosition()
        val last = layoutManager.findLastVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION || first > last) {
            return null
        }
        // Anchor the guide on the first visible, laid-out row that is not a config row.
        for (position in first..last) {
            // getOrNull covers visible positions past the list's end if the adapter and list are
            // ever out of step.
            val item = multiList.getOrNull(position) ?: continue
            if (item.rightType == "config") {
                continue
            }
            val view = layoutManager.findViewByPosition(position) ?: continue
            // A detached or unmeasured row has no usable bounds for the guide to highlight.
            if (!view.isAttachedToWindow || view.height <= 0) {
                continue
            }
            return view
        }
        return null
    }

    /**
     * Adds a listener that removes itself on the first layout change and then posts the guide with
     * a delay, so the rows are laid out before a target is looked for.
     */
    private fun scheduleGuideIfNeeded() {
        if (guideScheduled || guideShown) {
            return
        }
        guideScheduled = true
        binding.recyclerInstallList?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int,
                                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                v.removeOnLayoutChangeListener(this)
                // Nothing is posted once the activity is finishing, and guideScheduled stays set,
                // so no later refresh schedules another.
                if (isFinishing || isDestroyed) {
                    return
                }
                mHandler.postDelayed(showGuideRunnable, GUIDE_SHOW_DELAY_MS)
            }
        })
    }

    /**
     * Registers the guide with the shared helper and shows it; onDestroy dismisses it through the
     * same helper.
     */
    private fun showGuideView(targetView: View) {
        val builder = GuideBuilder()
        builder.setTargetView(targetView)
        val wizardGuide = GuideInfo(
            title = getString(R.string.ax_alarm_install_test),
            btnTitle = getString(R.string.ax_alarm_public_ok)
        )
        val guide = builder.setComponent(
            WizardDevInstallComponent(
                wizardGuide
            )
        ).createGuide()
        guide.setSupportImmersive(true)
        GuideViewHelper.instance.addGuideViewBundle(guide)
        GuideViewHelper.instance.showGuideView(this@WizardStepThreeActivity)
    }

    /**
     * The deviceId parameter is the serial string and hides the property of the same name. The
     * dialog is offered only when the app type is 2 and the user has remote config permission, and
     * then only if the screen came from adding or the flag in the device's runtime state is set.
     */
    private fun showIntelligentConfigDialogAfterExit(deviceId: String, fromAdd: Boolean) {
        LogUtil.d("IntelligentConfigTrace", "WizardStepThree showIntelligentConfigDialogAfterExit invoked fromAdd=$fromAdd deviceId=$deviceId")
        val service = ARouter.getInstance().navigation(AlarmModuleService::class.java) as AlarmModuleService?
        if (AlarmUtil.getAppType() != 2) {
            return
        }
        val hasRemoteConfigPermission = service!!.hasRemoteConfigPermission(deviceId, null)
        if ((!fromAdd && !dataManager.needShowIntelligentConfigDialogAfterExit) || !hasRemoteConfigPermission) {
            LogUtil.d("IntelligentConfigTrace", "WizardStepThree skip dialog fromAdd=$fromAdd hasPermission=$hasRemoteConfigPermission deviceId=$deviceId")
            return
        }
        // Cleared before posting, so a later call with fromAdd false returns early; a call with
        // fromAdd true does not check the flag.
        dataManager.needShowIntelligentConfigDialogAfterExit = false
        // Posted to the main looper so the dialog runs after the current click or exit handling
        // has finished.
        Handler(Looper.getMainLooper()).post {
            service.showIntelligentConfigDialogAfterAddSubDevice(deviceId)
        }
    }

}
