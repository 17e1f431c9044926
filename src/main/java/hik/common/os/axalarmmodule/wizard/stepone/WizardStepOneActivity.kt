/*
 * Runs the first page of an alarm host's add-device wizard: a host status card, a pull-to-refresh
 * list of external devices, and buttons to add devices or start the install command.
 * WizardStepOnePresenter is created in initView and fetches data; it then calls back through the
 * view methods here (showAlarmDeviceInfo, showHostStatus, showExtDevItem, loadFinish,
 * refreshComplete and others), which switch between loading, retry, empty and list panels.
 * Per-device state is looked up from AlarmDeviceRuntimeRegistry by serial: a data manager holding
 * the intelligent-config flag and the installSubDevMap, and an install session. The page needs an
 * INTENT_DEVICE_ID extra, which the companion launcher adds after bootstrapping the registry and
 * database. Global DataListenerManager callbacks for host status are filtered by this page's
 * serial before they reach the card.
 */
package hik.common.os.axalarmmodule.wizard.stepone

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.add.AllDisarmDialogFragment
import hik.common.os.axalarmmodule.add.ExtDeviceSelectAddDialogFragment
import hik.common.os.axalarmmodule.add.mounted.AddMountedDeviceActivity
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.file.AlarmSPUtils
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.common.utils.LogUtil
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.IPullToRefresh
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.PullToRefreshBase
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.loading.LoadingLayout
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.loading.PullToRefreshHeader
import com.hikvision.hikconnect.axiom2.constant.AX2DeviceModel as AlarmDeviceModel
import hik.common.os.axalarmmodule.constant.getDeviceModel
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.constant.SubStatusEnum
import hik.common.os.axalarmmodule.databinding.ActivityWizardStepOneAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.resp.HostStatusResp
import hik.common.os.axalarmmodule.main.NewDeviceForceUpgradeDialogFragment
import hik.common.os.axalarmmodule.main.adapter.MultiExtDevAdapter
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.main.model.HostStatusInfo
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo
import hik.common.os.axalarmmodule.main.viewmodel.SubDeviceViewModel
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.DevUpgradeHelper
import hik.common.os.axalarmmodule.utils.EventLogUtil
import hik.common.os.axalarmmodule.utils.setOnSingleClickListener
import hik.common.os.axalarmmodule.widget.CountDownDialog
import hik.common.os.axalarmmodule.wizard.fragment.tips.WizardExitTipFragmentDialog
import hik.common.os.axalarmmodule.wizard.steptwo.WizardStepTwoActivity
import hik.common.os.axalarmmodule.wizard.util.WizardListenerManager
import hik.common.os.axalarmmodule.wizard.util.WizardUtil
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType

/**
 * 添加向导第一页
 */
class WizardStepOneActivity : BaseActivity(), WizardStepOneContract.IWizardStepOneView,
    WizardListenerManager.WizardPageListener, DataListenerManager.AlarmDeviceInfoUpdateListener,
        DataListenerManager.HostStatusUpdateListener, CountDownDialog.CountDownListener {

    /**
     * Launcher and page key; USE_PAGE_NAME is the key handed to DevUpgradeHelper and the
     * force-upgrade dialog so their once-per-page state is scoped to this page.
     */
    companion object {
        const val USE_PAGE_NAME = "WizardStepOneActivity"

        /**
         * @param context Context
         * @param deviceId 主机DeviceId
         * @param fromAdd 是否从添加主机页面跳进来
         * @param clearTop 是否清除栈中该页面之上的页面
         */
        fun startWizardStepOneActivity(
            context: Context,
            deviceId: DeviceId? = null,
            fromAdd: Boolean = false,
            clearTop: Boolean = false,
            showIntelligentConfigDialogAfterAddSubDevice: Boolean = false
        ) {
            // Every extra is keyed by a plain string, and onCreate, onNewIntent and the lazy
            // deviceId read the same keys, so renaming one side breaks the link silently.
            val intent = Intent(context, WizardStepOneActivity::class.java)
            // The registry, database and device extra are only set up when a deviceId is given;
            // without it the lazy deviceId below hits a null and its !! throws as soon as initView
            // reads it.
            deviceId?.let {
                // Done before startActivity, so the serial is bootstrapped before the page's lazy
                // dataManager and installSession lookups run.
                AlarmDeviceRuntimeRegistry.bootstrap(it.deviceSerial)
                AlarmModuleDbHelper.initDatabase(context)
                intent.putExtra("INTENT_DEVICE_ID", it)
            }
            // With CLEAR_TOP plus SINGLE_TOP an existing instance of this page is kept, the pages
            // above it are closed, and the new extras arrive through onNewIntent instead of
            // onCreate.
            if (clearTop) {
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            // Both booleans are always written, so the receiving side never sees them missing;
            // false is the default on both ends.
            intent.putExtra("INTENT_FROM_ADD", fromAdd)
            intent.putExtra(
                "INTENT_SHOW_INTELLIGENT_CONFIG_AFTER_ADD_SUB_DEVICE",
                showIntelligentConfigDialogAfterAddSubDevice
            )
            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityWizardStepOneAxalarmmoduleBinding
    /**
     * Holds the most recent countdown dialog; showShutterDialog replaces it each time, so dismiss
     * only reaches the latest one.
     */
    private var shutterDialog: CountDownDialog? = null
    /**
     * Created in initView; every call goes through ?. so calls made before initView silently do
     * nothing.
     */
    private var mPresenter: WizardStepOnePresenter? = null
    //判断是否添加过子设备, 决定是否显示需要跳转到智能配置界面
    private var needShowIntelligentConfigDialogAfterAddSubDevice = false

    /**
     * 获取子设备支持的功能
     */
    private var showDeviceWired = false
    private var showDeviceIPCAndIP = false
    private var isSptIsapi = false
    private var isSptAccessControl = false

    /**
     * The adapter gets the multiDevList instance itself; showExtDevItem refills that list in
     * place, so reassigning multiDevList would detach the adapter from the data.
     */
    private var multiAdapter: MultiExtDevAdapter? = null
    /**
     * Cached from showAlarmDeviceInfo; showHostStatus needs it for the model image and
     * onStartInstallCommandSuccess for the device name.
     */
    private var alarmDeviceInfo: AlarmDeviceInfo? = null
    private var fromAdd = false
    private val subDeviceViewModel: SubDeviceViewModel by lazy {
        ViewModelProvider(
            this
        ).get(SubDeviceViewModel::class.java)
    }
    /**
     * Constant true; showDeviceListView shows the install button only when this is false.
     */
    private val isSupportSubDeviceGray = true
    private var multiDevList: MutableList<MultiExtDeviceItemInfo> = mutableListOf()
    /**
     * Default detail image, replaced only when the device model and type are both known; the final
     * value is passed to step two.
     */
    private var deviceImg = R.drawable.axeco_alarm_detail
    /**
     * Read lazily and cached for the life of the instance, so a later intent from onNewIntent does
     * not change which device this page serves.
     */
    private val deviceId: DeviceId by lazy {
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }
    /**
     * Shared per-serial state; the intelligent-config flag written here outlives this page, unlike
     * the page's own field.
     */
    private val dataManager: AXEcoDataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }
    private val installSession: InstallCommandSession by lazy {
        AlarmDeviceRuntimeRegistry.installSession(deviceId.deviceSerial)
    }
    /**
     * Source of the subsystem arming state checked before the add-device dialog is shown.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    /**
     * Order matters: fromAdd must be read before initView, which uses it for the back button;
     * initView must create the presenter before initData, or every presenter call in initData is a
     * no-op.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWizardStepOneAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        fromAdd = intent.getBooleanExtra("INTENT_FROM_ADD", false)
        needShowIntelligentConfigDialogAfterAddSubDevice =
            intent?.getBooleanExtra(
                "INTENT_SHOW_INTELLIGENT_CONFIG_AFTER_ADD_SUB_DEVICE",
                false
            ) == true
        // Only sets the shared flag to true, never clears it; clearing happens in
        // showIntelligentConfigDialogAfterExit.
        if (needShowIntelligentConfigDialogAfterAddSubDevice) {
            dataManager.needShowIntelligentConfigDialogAfterExit = true
        }
        // Registered before data loads so host status pushes that arrive during loading still
        // reach the card; each register has a matching unregister in onDestroy.
        WizardListenerManager.registerWizardPageListener(this)
        DataListenerManager.registerAlarmDeviceInfoListener(this)
        DataListenerManager.registerHostStatusListener(this)
        initView()
        initData()
        initImmersiveStatusBar()
    }

    /**
     * Writes the page flag back into the shared data manager so a pending intelligent-config
     * prompt is not lost when this page closes without using it.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (needShowIntelligentConfigDialogAfterAddSubDevice) {
            dataManager.needShowIntelligentConfigDialogAfterExit = true
            LogUtil.d(
                "IntelligentConfigTrace",
                "WizardStepOne onDestroy sync to global flag deviceId=${deviceId.deviceSerial}"
            )
        }
        WizardListenerManager.unRegisterWizardPageListener(this)
        DataListenerManager.unRegisterAlarmDeviceInfoListener(this)
        DataListenerManager.unRegisterHostStatusListener(this)
    }

    /**
     * setIntent makes later getIntent reads see the new extras; the page flag is overwritten and
     * can become false, while the shared flag is only ever set to true here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        needShowIntelligentConfigDialogAfterAddSubDevice =
            intent.getBooleanExtra(
                "INTENT_SHOW_INTELLIGENT_CONFIG_AFTER_ADD_SUB_DEVICE",
                false
            )
        if (needShowIntelligentConfigDialogAfterAddSubDevice) {
            dataManager.needShowIntelligentConfigDialogAfterExit = true
        }
        // Reloads the list for the reused instance, either through the pull widget or by a fresh
        // request with the loading view.
        refreshExtDevAndSubSystem()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Builds the title bar, the two pull-to-refresh containers, the device list and the click
     * handlers, then styles the step title.
     */
    private fun initView() {
        mPresenter = WizardStepOnePresenter(this, this, deviceId,
            this.lifecycleScope, subDeviceViewModel)
        // When opened from the add flow no back button is added, and onBackPressed also refuses to
        // leave, so the right-side exit button is the way out.
        if (!fromAdd) {
            binding.titleBar.addBackButton {
                onBackPressed()
            }
        }
        binding.titleBar.apply {
            setBackgroundColor(resources.getColor(R.color.transparent))
            // The exit path depends on the saved KEY_DEVICE_FINISH_WIZARD flag: when true the exit
            // is confirmed directly and the intelligent-config prompt is checked at once;
            // otherwise the tip dialog runs that check from its callback. The event below is
            // logged in both cases.
            addRightTextButton(getString(R.string.ax_alarm_exit)) {
                val finishedWizard = AlarmSPUtils.getInstance("AX_ALARM")
                    ?.getBoolean("KEY_DEVICE_FINISH_WIZARD")
                if (finishedWizard == true) {
                    WizardUtil.confirmExitWizard(
                        this@WizardStepOneActivity,
                        deviceId.deviceSerial,
                        fromAdd
                    )
                    showIntelligentConfigDialogAfterExit()
                } else {
                    WizardExitTipFragmentDialog.newInstance(deviceId, fromAdd) {
                        showIntelligentConfigDialogAfterExit()
                    }.show(supportFragmentManager, null)
                }
                // Milliseconds since the install command started in the shared session; for
                // example a start of 1000 and a current time of 61000 logs "60000".
                val elapsed = System.currentTimeMillis() - installSession.installCommandStartTime
                EventLogUtil.actionEvent(
                    "AXALARM_BUTTON_EVENT_COMPLETE_INSTALL",
                    "220029",
                    mapOf(
                        "serialNo" to deviceId.deviceSerial,
                        "deviceVersion" to dataManager.version,
                        "installTypeReturn" to "1",
                        "result" to if (finishedWizard == true) "1" else "0",
                        "t" to elapsed.toString()
                    )
                )
            }?.apply {
                // The ?. is there because addRightTextButton can return null, in which case the
                // colour is not applied.
                setTextColor(resources.getColor(R.color.c20))
            }
        }
        //下拉刷新设备列表
        binding.addDeviceRecyclerPull.setLoadingLayoutCreator(object :
            PullToRefreshBase.LoadingLayoutCreator() {
            override fun create(
                context: Context,
                headerOrFooter: Boolean,
                orientation: PullToRefreshBase.Orientation
            ): LoadingLayout {
                return PullToRefreshHeader(
                    context,
                    PullToRefreshHeader.Style.NO_TIME)
            }
        })
        // Pull is allowed only from the top, and a pull on either container reruns getRequestData.
        binding.addDeviceRecyclerPull.mode = IPullToRefresh.Mode.PULL_FROM_START
        binding.addDeviceRecyclerPull.refreshableView?.layoutManager =
            LinearLayoutManager(this)
        binding.addDeviceRecyclerPull.setOnRefreshListener { _, _ ->
            getRequestData()
        }
        // The empty view borrows the list's creator so both show the same header, letting the user
        // refresh from the empty state too.
        binding.scrollEmptyView.loadingLayoutCreator =
            binding.addDeviceRecyclerPull.loadingLayoutCreator
        binding.scrollEmptyView.mode = IPullToRefresh.Mode.PULL_FROM_START
        binding.scrollEmptyView.setOnRefreshListener { _, _ ->
            getRequestData()
        }
        binding.scrollEmptyView.refreshableView?.visibility = View.VISIBLE

        //多类型列表对象
        multiAdapter = MultiExtDevAdapter(this, multiDevList, 5, deviceId, mPresenter)
        binding.addDeviceRecyclerPull.refreshableView?.adapter = multiAdapter
        multiAdapter?.setOnItemChildClickListener { adapter, view, position ->
            clickEvent(adapter, view, position)
        }
        // The install button and the add icon both go through judgeExtDevShow, differing only in
        // the boolean; the add icon uses a single-click guard against repeated taps.
        binding.btStepOneInstall.setOnClickListener {
            mPresenter?.judgeExtDevShow(false)
        }
        binding.ivAddDevice.setOnSingleClickListener {
            mPresenter?.judgeExtDevShow(true)
        }
        binding.tvAddExtDevice.setOnClickListener {
            showExtDeviceSelectAddDialogFragment()
        }
        // Retry reruns all of initData, including the profile request and the loading view, not
        // just the list refresh.
        binding.stepOneRetryLayout.btnWizardRetry.setOnClickListener {
            initData()
        }
        // The install command's success comes back through onStartInstallCommandSuccess, which
        // opens step two.
        binding.tvNoDeviceAdded.setOnClickListener {
            mPresenter?.startInstallCommand()
        }
        // 设置1/3，且1为主题色
        val mSpannable = SpannableString("1/3 ${getString(R.string.ax_alarm_add_device)}")
        val blueSignIndex = mSpannable.indexOf("1", ignoreCase = false)
        mSpannable.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.os_theme)),
            blueSignIndex,
            blueSignIndex + 1,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        mSpannable.setSpan(
            AbsoluteSizeSpan(34, true),
            blueSignIndex,
            blueSignIndex + 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mSpannable.setSpan(
            AbsoluteSizeSpan(16, true),
            blueSignIndex + 1,
            blueSignIndex + 3,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvStepOneTile.text = mSpannable
    }

    /**
     * Resets the upgrade dialog's once-per-page state so it can show again on reload, then asks
     * for device info, one of two product profiles depending on fromAdd, and the list data.
     */
    private fun initData() {
        DevUpgradeHelper.instance.clearSubDeviceLevelDialogShowJustOne(
            USE_PAGE_NAME
        )
        mPresenter?.getAlarmDeviceInfo()
        when (fromAdd) {
            true -> {
                mPresenter?.getProductProfile()
            }
            false -> {
                mPresenter?.getSpecialProductProfile()
            }
        }
        getRequestData()
        // The loading view is shown after the requests are issued; the list, empty or retry panel
        // replaces it when the presenter calls back.
        showLoadingView()
    }

    /**
     * Shared by both pull listeners and initData; refreshExtDevAndSubSystem repeats the same three
     * calls inline.
     */
    private fun getRequestData() {
        mPresenter?.refreshHostStatus()
        mPresenter?.refreshExtDev(false)
        mPresenter?.refreshSubSystem()
    }

    /**
     * 列表点击事件
     */
    private fun clickEvent(adapter: BaseQuickAdapter<*, *>?, view: View, position: Int) {
        val extDeviceInfo = multiDevList[position].extDeviceInfo
        // Delete is offered only when the row has a serial number; the return inside let leaves
        // clickEvent, not just the lambda.
        if (view.id == R.id.rl_right_content) {
            extDeviceInfo?.serialNumber?.let {
                showDeleteDialog(it)
                return
            }
        } else if (view.id == R.id.iv_mounted_device) {
            // 仅在线且支持挂载子设备时进入挂载设备添加页面
            if (extDeviceInfo != null && extDeviceInfo.onlineStatus == "online"
                && extDeviceInfo.supportAddChild == true
            ) {
                AddMountedDeviceActivity.enter(
                    this,
                    2,
                    extDeviceInfo.serialNumber,
                    extDeviceInfo.devType?.type?.firstOrNull(),
                    extDeviceInfo.name,
                    deviceId = deviceId
                )
            }
        }
    }

    /**
     * Each of the three show*View methods sets every panel explicitly, so exactly one of loading,
     * retry, empty or list content ends up visible whatever the previous state.
     */
    private fun showEmptyView() {
        binding.stepOneEmptyLayout.llWizardLoading.visibility = View.GONE
        binding.stepOneRetryLayout.llWizardRetry.visibility = View.GONE
        binding.linearAddDevice.visibility = View.GONE
        binding.addDeviceRecyclerPull.visibility = View.GONE
        binding.btStepOneInstall.visibility = View.GONE
        binding.scrollEmptyView.visibility = View.VISIBLE
    }

    private fun showLoadingView() {
        binding.stepOneEmptyLayout.llWizardLoading.visibility = View.VISIBLE
        binding.stepOneEmptyLayout.tvWizardLoading.setText(R.string.ax_alarm_device_loading)
        binding.stepOneRetryLayout.llWizardRetry.visibility = View.GONE
        binding.linearAddDevice.visibility = View.GONE
        binding.addDeviceRecyclerPull.visibility = View.GONE
        binding.btStepOneInstall.visibility = View.GONE
        binding.scrollEmptyView.visibility = View.GONE
    }

    private fun showRetryView() {
        binding.stepOneRetryLayout.llWizardRetry.visibility = View.VISIBLE
        binding.stepOneRetryLayout.tvWizardRetry.setText(R.string.ax_alarm_wizard_load_failure)
        binding.stepOneRetryLayout.btnWizardRetry.setText(R.string.ax_alarm_reloading)
        binding.stepOneRetryLayout.ivWizardRetry.setBackgroundResource(R.drawable.axeco_load_host_error)
        binding.stepOneEmptyLayout.llWizardLoading.visibility = View.GONE
        binding.linearAddDevice.visibility = View.GONE
        binding.addDeviceRecyclerPull.visibility = View.GONE
        binding.btStepOneInstall.visibility = View.GONE
        binding.scrollEmptyView.visibility = View.GONE
    }

    /**
     * The image needs both model and device type; with either missing the default image is shown
     * but deviceImg keeps its previous value, so step two gets the last known image.
     */
    override fun showAlarmDeviceInfo(deviceInfo: AlarmDeviceInfo) {
        alarmDeviceInfo = deviceInfo
        binding.wizardAlarmStatusView.setDeviceStatus(alarmDeviceInfo, null)
        val model = alarmDeviceInfo?.model
        if (model != null && alarmDeviceInfo?.alarmDeviceType != null) {
            alarmDeviceInfo?.apply {
                val deviceModel = AlarmDeviceModel.getDeviceModel(model,
                    (alarmDeviceType!!), customModel)
                binding.wizardAlarmStatusView.setDeviceImage(deviceModel.detailImgResId)
                deviceImg = deviceModel.detailImgResId
            }
        } else {
            val defaultImage = AlarmDeviceModel.AX_ECO_NORMAL.detailImgResId
            binding.wizardAlarmStatusView.setDeviceImage(defaultImage)
        }
    }

    /**
     * Uses the cached alarmDeviceInfo, so a host status that arrives before device info renders
     * with the default image until showAlarmDeviceInfo runs.
     */
    override fun showHostStatus(hostStatusInfo: HostStatusInfo) {
        binding.wizardAlarmStatusView.setDeviceStatus(alarmDeviceInfo, hostStatusInfo)
        val model = alarmDeviceInfo?.model
        if (model != null && alarmDeviceInfo?.alarmDeviceType != null) {
            alarmDeviceInfo?.apply {
                val deviceModel = AlarmDeviceModel.getDeviceModel(model,
                    (alarmDeviceType!!), customModel)
                deviceImg = deviceModel.detailImgResId
                binding.wizardAlarmStatusView.setDeviceImage(deviceModel.detailImgResId)
            }
        } else {
            val defaultImage = AlarmDeviceModel.AX_ECO_NORMAL.detailImgResId
            binding.wizardAlarmStatusView.setDeviceImage(defaultImage)
        }
    }

    override fun showTfCardStatus(status: Int?) {
        binding.wizardAlarmStatusView.setTfCardStatus(alarmDeviceInfo, status)
    }

    override fun showInstallButton(isShow: Boolean) {
        when(isShow) {
            true -> {
                binding.btStepOneInstall.visibility = View.VISIBLE
            }
            false -> {
                binding.btStepOneInstall.visibility = View.GONE
            }
        }
    }

    /**
     * On success the empty view is shown only if no rows have been received; a non-empty list is
     * left as is. On failure the retry view replaces whatever was shown, including a populated
     * list.
     */
    override fun loadFinish(finished: Boolean) {
        when (finished) {
            true -> {
                if (multiDevList.isEmpty()) {
                    showEmptyView()
                }
            }
            false -> {
                showRetryView()
            }
        }
    }

    /**
     * An empty result shows the empty view and returns before the adapter data is touched.
     */
    override fun showExtDevItem(list: List<MultiExtDeviceItemInfo>) {
        if (list.isEmpty()) {
            showEmptyView()
            return
        }
        for (item in list) {
            //探测器，中继器，输出模块不显示删除按钮
            if (item.extDeviceInfo?.parentDeviceInfo?.devType == ExtDevType.Detector) {
                continue
            }
            if (item.extDeviceInfo?.parentDeviceInfo?.subModuleType == "singleTrans") {
                continue
            }
            if (item.extDeviceInfo?.parentDeviceInfo?.outputModuleType == "dualRelay") {
                continue
            }
            // Mutates the items of the caller's list, so the presenter's objects carry this flag
            // afterwards.
            item.rightType = "delete"
        }
        // The list panel is made visible before the data is swapped, then a full
        // notifyDataSetChanged redraws all rows.
        showDeviceListView()
        multiDevList.clear()
        multiDevList.addAll(list)
        multiAdapter?.notifyDataSetChanged()
    }

    override fun showExtDevCount(count: Int) {
        binding.tvAddedNum.text = this.getFormatStringSafely(R.string.ax_alarm_added_format, count)
        binding.tvAddedNum.visibility = View.VISIBLE
    }

    override fun dismissShutterDialog() {
        shutterDialog?.dismiss()
    }

    /**
     * Puts the list's pull widget into its refreshing state from code.
     */
    override fun refresh() {
        binding.addDeviceRecyclerPull.setRefreshing()
    }

    /**
     * The empty view is completed only if it is actually refreshing, while the list is always
     * completed.
     */
    override fun refreshComplete() {
        binding.addDeviceRecyclerPull.onRefreshComplete()
        if (binding.scrollEmptyView.isRefreshing) {
            binding.scrollEmptyView.onRefreshComplete()
        }
    }

    /**
     * Title and button text follow isUp; this activity is the listener, so the countdown ending
     * dismisses the dialog and the button calls stopShutter on the presenter.
     */
    override fun showShutterDialog(duration: Int, isUp: Boolean) {
        shutterDialog = CountDownDialog.Builder()
            .setTitle(
                if (isUp) {
                    getString(R.string.ax_alarm_shutter_door_up)
                } else {
                    getString(R.string.ax_alarm_shutter_door_down)
                }
            )
            .setTotalTime(duration)
            .setOperateText(
                if (isUp) {
                    getString(R.string.ax_alarm_stop_up_button)
                } else {
                    getString(R.string.ax_alarm_stop_down_button)
                }
            )
            .setListener(this)
            .build()
        shutterDialog?.show(supportFragmentManager, "shutter")
    }

    override fun exitWizardPage() {
        finish()
    }

    override fun showAddDevice(isShow: Boolean) {
        when (isShow) {
            true -> {
                binding.ivAddDevice.visibility = View.VISIBLE
            }
            false -> {
                binding.ivAddDevice.visibility = View.GONE
            }
        }
    }

    override fun pircamCapSuccess(item: ExtDeviceInfo?) {
    }

    override fun showSkeletonView(isShow: Boolean) {
        super.showSkeletonView(isShow)
    }

    /**
     * Delete is confirmed first; on OK the serial is marked false in installSubDevMap right away,
     * without waiting for the presenter's delete to finish.
     */
    private fun showDeleteDialog(subDeviceSerial: String) {
        PromptDialog.Builder(this@WizardStepOneActivity)
            .showDialogWithType(
                DialogType.TIP,
                getString(R.string.ax_alarm_device_info_del),
                getString(R.string.ax_alarm_confirm_delete_device),
                listOf(
                    getString(R.string.ax_alarm_public_ok),
                    getString(R.string.ax_alarm_public_cancel)
                ),
                listOf(
                    DialogInterface.OnClickListener { dialog, _ ->
                        mPresenter?.deleteChildDevice(subDeviceSerial)
                        dataManager.installSubDevMap[subDeviceSerial] = false
                        dialog.dismiss()
                    },
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    }
                ))
            .build().show(supportFragmentManager)
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the activity has saved its
     * state, instead of throwing, at the cost of the dialog not being restored.
     */
    override fun showUpgradeDialog(type: String) {
        supportFragmentManager.beginTransaction().apply {
            add(NewDeviceForceUpgradeDialogFragment.getInstance(type,
                USE_PAGE_NAME, deviceId, true), null)
        }.commitAllowingStateLoss()
    }

    /**
     * If any subsystem is in stay or away state, a disarm-all dialog comes first and the type
     * picker opens only from its onDisarmSuccess; a device missing from the store yields an empty
     * list and goes straight to the picker.
     */
    override fun showExtDeviceSelectAddDialogFragment() {
        val subsystems = kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)?.subsystems
            ?: emptyList()
        val subsysList = LegacySubsystemMapper.toSubsysInfoList(subsystems)
        val subSysEnable = subsysList.find {
            it.status == SubStatusEnum.stay || it.status == SubStatusEnum.away
        } != null
        if (subSysEnable) {
            AllDisarmDialogFragment.newInstance(null,
                deviceId).apply {
                setDisarmCallBackListener(object : AllDisarmDialogFragment.DisarmCallBackListener {
                    override fun onDisarmSuccess() {
                        showSelectAddSubDeviceDialog()
                    }
                })
            }.also { dialog ->
                supportFragmentManager.beginTransaction().apply {
                    add(dialog, null)
                }.commitAllowingStateLoss()
            }
            return
        }
        showSelectAddSubDeviceDialog()
    }

    /**
     * 显示可添加子设备类型弹窗
     */
    private fun showSelectAddSubDeviceDialog() {
        supportFragmentManager.beginTransaction()
            .add(
                ExtDeviceSelectAddDialogFragment.getInstance(showDeviceWired,
                    showDeviceIPCAndIP, isSptIsapi, 2,
                        isSptAccessControl = isSptAccessControl, deviceId = deviceId), null
            ).commitAllowingStateLoss()
    }

    override fun showTip(title: String) {
        super.showTip(title)
    }

    /**
     * Only stores the flags; they take effect the next time the add-device type dialog is built.
     */
    override fun onSupportChildAddCap(supportAddWired: Boolean, supportIPCAndIP: Boolean, supportIsApi: Boolean, sptAccessControl: Boolean) {
        showDeviceWired = supportAddWired
        showDeviceIPCAndIP = supportIPCAndIP
        isSptIsapi = supportIsApi
        isSptAccessControl = sptAccessControl
    }

    override fun getStatusBarColor(): Int {
        return ContextCompat.getColor(this, R.color.transparent)
    }

    /**
     * super<...> selects the AlarmDeviceInfoUpdateListener implementation explicitly, since the
     * call names which supertype to use.
     */
    override fun update() {
        super<DataListenerManager.AlarmDeviceInfoUpdateListener>.update()
    }

    /**
     * 显示设备列表界面
     */
    private fun showDeviceListView() {
        binding.stepOneEmptyLayout.llWizardLoading.visibility = View.GONE
        binding.stepOneRetryLayout.llWizardRetry.visibility = View.GONE
        binding.linearAddDevice.visibility = View.VISIBLE
        binding.addDeviceRecyclerPull.visibility = View.VISIBLE
        if (!isSupportSubDeviceGray){
        binding.btStepOneInstall.visibility = View.VISIBLE
        }
        binding.scrollEmptyView.visibility = View.GONE
    }

    /**
     * Either the page flag or the shared flag triggers the prompt; both are cleared before
     * navigating, so a second exit does not repeat it. The clear happens for every app type, but
     * the service is called only when getAppType() returns 2.
     */
    private fun showIntelligentConfigDialogAfterExit() {
        if (needShowIntelligentConfigDialogAfterAddSubDevice
            || dataManager.needShowIntelligentConfigDialogAfterExit
        ) {
            LogUtil.d(
                "IntelligentConfigTrace",
                "WizardStepOne show dialog on exit deviceId=${deviceId.deviceSerial}"
            )
            needShowIntelligentConfigDialogAfterAddSubDevice = false
            dataManager.needShowIntelligentConfigDialogAfterExit = false
            if (AlarmUtil.getAppType() == 2) {
                ARouter.getInstance().navigation(
                    AlarmModuleService::class.java
                ).showIntelligentConfigDialogAfterAddSubDevice(deviceId.deviceSerial)
            }
        } else {
            LogUtil.d(
                "IntelligentConfigTrace",
                "WizardStepOne skip dialog, pageFlag=${needShowIntelligentConfigDialogAfterAddSubDevice} " +
                    "globalFlag=${dataManager.needShowIntelligentConfigDialogAfterExit} deviceId=${deviceId.deviceSerial}"
            )
        }
    }

    /**
     * The session is told to keep the host in install mode for the returned time before step two
     * opens, with an empty name when device info has not loaded yet.
     */
    override fun onStartInstallCommandSuccess(installationTime: Int) {
        installSession.keepHostInstall(installationTime, this)
        WizardStepTwoActivity.startWizardStepTwoActivity(
            this,
            deviceId,
            alarmDeviceInfo?.name ?: "",
            fromAdd,
            deviceImg
        )
    }

    /**
     * Only RESULT_OK results are handled, and the two request codes take the same steps: the page
     * flag is overwritten and may become false, the shared flag is only ever set to true, then the
     * list reloads.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                1008 -> {
                    needShowIntelligentConfigDialogAfterAddSubDevice =
                        data?.getBooleanExtra(
                            "INTENT_HAS_ADDED_SUB_DEVICE_IN_REGISTER_MODE", false) ==
                                true
                    if (needShowIntelligentConfigDialogAfterAddSubDevice) {
                        dataManager.needShowIntelligentConfigDialogAfterExit = true
                    }
                    refreshExtDevAndSubSystem()
                }
                1016 -> {
                    needShowIntelligentConfigDialogAfterAddSubDevice =
                        data?.getBooleanExtra(
                            "INTENT_HAS_ADDED_SUB_DEVICE_IN_REGISTER_MODE",
                            false
                        ) ==
                            true
                    if (needShowIntelligentConfigDialogAfterAddSubDevice) {
                        dataManager.needShowIntelligentConfigDialogAfterExit = true
                    }
                    refreshExtDevAndSubSystem()
                }
            }
        }
    }

    /**
     * Only the name is updated here, with no serial check, unlike updateHostStatus.
     */
    override fun updateAlarmDeviceInfo(alarmDeviceInfo: AlarmDeviceInfo) {
        binding.wizardAlarmStatusView.setDeviceName(alarmDeviceInfo.name ?: "")
    }

    /**
     * Host status pushes are global, so any status for another serial is dropped before it reaches
     * the card.
     */
    override fun updateHostStatus(status: HostStatusResp, deviceId: String) {
        if (deviceId != this.deviceId.deviceSerial) {
            return
        }
        showHostStatus(status.convertToHostStatusInfo())
    }

    /**
     * Visibility of the list stands in for whether data has already loaded. If it has, the pull
     * widget is triggered; if not, the three requests are sent directly and the loading view is
     * shown. Device info and product profile are not requested again on either path.
     */
    private fun refreshExtDevAndSubSystem() {
        //本页面已经请求了数据的, 走正常逻辑的刷新
        if (binding.addDeviceRecyclerPull.visibility == View.VISIBLE) {
            binding.addDeviceRecyclerPull.setRefreshing()
        } else {
            //本页面还没请求数据的, 重新请求一遍数据
            mPresenter?.refreshHostStatus()
            mPresenter?.refreshExtDev(false)
            mPresenter?.refreshSubSystem()
            showLoadingView()
        }
    }

    /**
     * The install map is cleared on every back press; when opened from the add flow the page then
     * stays open.
     */
    override fun onBackPressed() {
        if (fromAdd) {
            dataManager.installSubDevMap.clear()
            return
        }
        dataManager.installSubDevMap.clear()
        super.onBackPressed()
    }

    /**
     * The dialog closes when the countdown ends; no presenter call is made here.
     */
    override fun onCountDownFinish() {
        shutterDialog?.dismiss()
    }

    override fun onOperateClick() {
        mPresenter?.stopShutter()
    }
}
