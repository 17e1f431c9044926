/*
 * Shows the status page of one sub-device of an alarm host and switches, in the same window,
 * between that status list and an embedded web-config fragment. onCreate finds the device from
 * intent extras and the KMP alarm store, builds the pull-to-refresh list with a header view, and
 * can add the web-config fragment in the background after the view is posted. Subclasses fill and
 * refresh the list through the abstract hooks. Updates arrive two ways: DataListenerManager
 * callbacks, filtered by host serial, relay, serial and zone, and a lifecycle-bound collection of
 * the store's sub-device flow. Both paths and the title bar read and replace mExtDevInfo.
 */
package hik.common.os.axalarmmodule.status.base

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.IntentCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import ezpm.service.ServiceLocator
import hik.common.os.alarm.entiies.store.observeSubDevices
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.IPullToRefresh
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.PullToRefreshBase
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.loading.LoadingLayout
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.loading.PullToRefreshFooter
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.loading.PullToRefreshHeader
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.constant.SubStatusEnum
import hik.common.os.axalarmmodule.databinding.ActivityBaseExtStatusDeviceAxalarmmoduleBinding
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.status.adapter.ExtStatusAdapter
import hik.common.os.axalarmmodule.status.model.ExternalDeviceItemInfo
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigFragment
import kotlinx.coroutines.launch

/**
 * Subclasses supply gotoSetting, getExtStatusCache, onDevRefreshStatus, initPage and
 * refreshStatusData. onCreate calls initPage after the list, header views, device number and fault
 * count are set up, and before the store observation starts.
 */
abstract class BaseExtStatusActivity : BaseActivity(), DataListenerManager.ExtDevUpdateListener,
    DataListenerManager.ExtParamStatusListener, AXPROWebConfigFragment.Callback {

    /** 扩展设备信息 */
    var mExtDevInfo: ExtDeviceInfo? = null
    /**
     * Assigned first thing in onCreate. Any access before that throws.
     */
    lateinit var binding: ActivityBaseExtStatusDeviceAxalarmmoduleBinding
    /**
     * Set only when the intent carries "intent_relay_id". updateExtDevStatus uses it to route
     * events, and it is passed to the web-config fragment.
     */
    var relayId: String? = null
    var fromSinglePage = false
    /**
     * elapsedRealtime stamps for preload start and show time. Each stays 0 until its step runs,
     * and onReLoadedTime reports their difference.
     */
    private var loadWebStartTime = 0L
    private var loadWebEndTime = 0L
    // 预加载 fragment
    private fun preloadEmbeddedWebConfigFragment() {
        // This runs from a posted runnable, so the activity may already be finishing by then. It
        // also skips when state is saved, when a fragment with the tag already exists, or when
        // there is no device.
        if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved || getEmbeddedWebConfigFragment() != null || mExtDevInfo == null) {
            return
        }

        val parentType = mExtDevInfo?.parentDeviceInfo?.devType
        // Delete support is turned off only when the parent type is Detector. A null parent or
        // parent type gives true.
        val fragment = createEmbeddedWebConfigFragment(
            supportDelete = parentType != ExtDevType.Detector
        )
        // The commit is asynchronous and the fragment is found later by its tag, which lets
        // showEmbeddedWebConfigFragment reuse it instead of creating a second one.
        supportFragmentManager.beginTransaction()
            .add(binding.webConfigFragmentContainer.id, fragment, "AXPROWebConfigFragment")
            .commitAllowingStateLoss()
    }

    /**
     * The embedded fragment is removed before finishing. This path is used by both the title back
     * button and the system back when the web page is not shown.
     */
    private fun finishAfterPreloadWebConfig() {
        removeEmbeddedWebConfigFragment()
        finish()
    }
    private fun removeEmbeddedWebConfigFragment() {
        val fragment = getEmbeddedWebConfigFragment() ?: return
        // After state is saved the removal is skipped, but finish still runs.
        if (!supportFragmentManager.isStateSaved) {
            supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
        }
    }
    /**
     * Asks the subclass to load cached status for the current device, then hides the error-retry
     * layout and shows the list again.
     */
    fun showErrorPage() {
        getExtStatusCache(mExtDevInfo)
        binding.statusErrorRetry.errorRetryLayout.visibility = View.GONE
        binding.settingRv.visibility = View.VISIBLE
    }

    /**
     * 设置标题栏右侧的设置按钮
     */
    fun setTitleSettingStatus() {
        // When the service reports a Nexcure-family host, nothing here runs, so the existing
        // right-side title views are left untouched.
        if (!ServiceLocator.getService(AlarmModuleService::class.java).isNexcureFamilyHost()) {
            // 清除布防设置按钮
            binding.titleBar.removeAllRightView()
            // The upgrade-badge icon needs all three conditions: paramStatus exactly "default",
            // onlineStatus not "offline" (null counts as not offline), and app type 2. For
            // example, "default" with "online" on app type 1 gives the plain icon.
            val hasNewVersion = mExtDevInfo?.paramStatus == "default" &&
                    mExtDevInfo?.onlineStatus != "offline" &&
                    AlarmUtil.getAppType() == 2

            binding.titleBar.addRightButton(if (hasNewVersion) R.drawable.ax_alarm_title_setting_has_upgrade else R.drawable.axalarm_title_setting) {
                // A low-power device opens settings without the arm check. A null or false result
                // goes through checkArmStatus.
                if (AlarmDeviceRuntimeRegistry.dataManager(pageDeviceId).isLowPowerMode() == true) {
                    gotoSetting()
                } else {
                    checkArmStatus()
                }
            }
        }
    }

    abstract fun gotoSetting()

    private fun checkArmStatus() {
        // 模板配置设备不需要校验
        if (AlarmDeviceRuntimeRegistry.dataManager(pageDeviceId).isTemplateConfigDevice()) {
            gotoSetting()
            return
        }
        // 有子系统处于布防状态时不进入设置
        val subSystemInfoList = LegacySubsystemMapper.toSubsysInfoList(kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)?.subsystems.orEmpty())
        if (subSystemInfoList.any { subsystem ->
                subsystem.status == SubStatusEnum.stay || subsystem.status == SubStatusEnum.away
            }) {
            // 布防状态
            showToast(R.string.ax_alarm_armed_status)
        } else {
            // 撤防状态
            gotoSetting()
        }
    }

    /**
     * Returns true only when a sub-device whose serial equals the intent's
     * "intent_sub_device_serial" is found in the store's current snapshot. A missing extra becomes
     * "" and matches only a blank serial. The adapter and list are created here, so list setup in
     * onCreate must come after this call.
     */
    private fun initData(): Boolean {
        val subDeviceSerial = intent.getStringExtra("intent_sub_device_serial") ?: ""
        val device = kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)
        val subDeviceList = LegacySubDeviceMapper.toExtDeviceInfoList(
            deviceId = deviceId.deviceSerial,
            subDevices = device?.subDevices.orEmpty(),
            subDevicesSorted = device?.subDevicesSorted ?: false,
        )
        val extDevInfo = subDeviceList.find { subDeviceSerial == it.serialNumber }
        // 无线外设的来源
        if (intent.hasExtra("intent_relay_id")) {
            relayId = intent.getStringExtra("intent_relay_id")
        }
        return extDevInfo?.apply {
            mExtDevInfo = this
            // Inside apply, this is the ExtDeviceInfo, so the adapter's context has to be named
            // with this@BaseExtStatusActivity.
            fromSinglePage = intent.getBooleanExtra("INTENT_IS_SINGLE_ALARM", false)

            // 初始化页面
            mStatusList = ArrayList()
            mAdapter = ExtStatusAdapter(this@BaseExtStatusActivity, mStatusList).apply {
                isTemplateConfigMode = AlarmDeviceRuntimeRegistry.dataManager(pageDeviceId).isTemplateConfigDevice()
            }
        } != null
    }

    private var mDeviceNoTv: TextView? = null

    var mFaultNumTv: TextView? = null

    var mDeviceImageIv: ImageView? = null

    var mAddCameraTv: TextView? = null

    var mTakePhoneIv: ImageView? = null

    var mTakePhoneLoadingIv: LottieAnimationView? = null

    /**
     * A null header view leaves every one of these fields null, and the setters below then do
     * nothing through the safe calls.
     */
    private fun initHeaderView(headerView: View?) {
        mDeviceImageIv = headerView?.findViewById(R.id.iv_external_device_image)
        mAddCameraTv = headerView?.findViewById(R.id.tv_external_add_camera)
        mTakePhoneIv = headerView?.findViewById(R.id.iv_external_take_photo)
        mTakePhoneLoadingIv = headerView?.findViewById(R.id.iv_take_photo_loading)
        mDeviceNoTv = headerView?.findViewById(R.id.iv_external_device_no)
        mFaultNumTv = headerView?.findViewById(R.id.tv_external_fault_num)
    }

    /**
     * For template-config devices, both serial rows get a fixed mask through copy, so other fields
     * are kept. Otherwise the same list instance is returned.
     */
    fun maskTemplateSubDeviceSerial(statusList: List<ExternalDeviceItemInfo>) = if(AlarmDeviceRuntimeRegistry.dataManager(pageDeviceId).isTemplateConfigDevice()) {
        statusList.map { item ->
            when (item.nameResId) {
                R.string.ax_alarm_device_serial -> {
                    item.copy(statusDesc = "*********")
                }
                R.string.ax_alarm_main_device_serial_no -> {
                    item.copy(statusDesc = "*********")
                }
                else -> item
            }
        }
    } else {
        statusList
    }

    /**
     * Takes an address but does nothing with it.
     */
    fun setDeviceAddress(address: Int?) {
        return
    }

    /**
     * A null number hides the view only if its text is empty. Once "No. 3" has been shown, a later
     * null leaves it visible with the old text.
     */
    fun setDeviceNo(no: Int?) {
        if (no != null) {
            mDeviceNoTv?.text = getString(R.string.ax_alarm_device_no_name) + " " + no
            mDeviceNoTv?.visibility = View.VISIBLE
        } else if (mDeviceNoTv?.text?.isEmpty() == true) {
            mDeviceNoTv?.visibility = View.GONE
        }
    }

    /**
     * Zero, a negative number or null hides the count. For example, 2 shows "2" and 0 hides it.
     */
    fun setFaultNum(num: Int?) {
        if (num != null && num > 0) {
            mFaultNumTv?.text = num.toString()
            mFaultNumTv?.visibility = View.VISIBLE
        } else {
            mFaultNumTv?.visibility = View.GONE
        }
    }

    /**
     * 显示未使用防拆反馈item
     */
    fun showAntiDismantleUnusedFeedbackItem(isShow:Boolean){
        binding.feedItemAntiDismantleUnused.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    /**
     * A null name changes neither the stored device name nor the title.
     */
    fun setTitleName(name: String?) {
        if (name != null) {
            mExtDevInfo?.name = name
            binding.titleBar.setTitle(name)
        }
    }

    fun onRefreshComplete() {
        binding.settingRv.onRefreshComplete()
    }


    /**
     * 附件界面及其子类使用公用的适配器 {@see ExtStatusAdapter}
     */
    var mAdapter: ExtStatusAdapter? = null
    /**
     * initData replaces this list and hands the new instance to the adapter, so subclasses must
     * mutate this list rather than reassign it if the adapter should see the changes.
     */
    var mStatusList: MutableList<ExternalDeviceItemInfo> = ArrayList()

    /**
     * Read lazily from the "INTENT_DEVICE_ID" parcelable. If the extra is missing, the !! throws
     * on first access, which happens in initData during onCreate.
     */
    val deviceId: DeviceId by lazy {
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }
    /**
     * A subclass can return false to skip the store observation that onCreate starts.
     */
    open val observesAlarmStoreInActivity: Boolean = true
    /**
     * The default is false, so no other sub-device is forwarded to
     * onAlarmStoreRelatedSubDeviceUpdated unless a subclass opts in.
     */
    open fun isAlarmStoreRelatedSubDevice(serialNumber: String?): Boolean = false
    open fun onAlarmStoreSubDeviceUpdated(extDeviceInfo: ExtDeviceInfo) = Unit
    open fun onAlarmStoreRelatedSubDeviceUpdated(extDeviceInfo: ExtDeviceInfo) = Unit

    open fun shouldPreloadWebConfig(): Boolean = true
    /**
     * Defaults to the page's host serial. Subclasses may return a different one.
     */
    open val hostDeviceId: String get() = pageDeviceId
    val pageDeviceId: String
        get() = deviceId.deviceSerial
    
    /**
     * Detector 类型变更回调（子类可重写来处理特殊逻辑）
     */
    open fun onDetectorTypeChange() {
        // 默认实现为空
    }

    /**
     * KMP 平台设备信息。
     * 通过 deviceId.kmpDeviceId 查询，返回 AlarmDeviceInfo 或 null。
     */
    fun getAlarmDeviceInfo(): AlarmDeviceInfo? {
        return kmpDependencies.getPlatformDeviceInfo.invoke(deviceId.kmpDeviceId)?.toAlarmDeviceInfo()
    }

    private val kmpDependencies: AlarmMainKmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }

    /**
     * Listeners are registered before initData. When initData fails, finish runs and onDestroy
     * still unregisters them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBaseExtStatusDeviceAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DataListenerManager.registerExtDevUpdateListener(this)
        DataListenerManager.registerExtParamStatusListener(this)

        // 初始化数据
        if (!initData()) {
            finish()
            return
        }

        if (shouldPreloadWebConfig()) {
            loadWebStartTime = SystemClock.elapsedRealtime()
            // Posting defers the fragment transaction until the current message finishes. The
            // start time is taken now, before that delay.
            binding.root.post { preloadEmbeddedWebConfigFragment() }
        }
        // 初始化标题
        initTitle()
        // 初始化重试页面
        binding.statusErrorRetry.areaRetry.setOnClickListener {
            binding.statusErrorRetry.errorRetryLayout.visibility = View.GONE
            binding.settingRv.visibility = View.VISIBLE
            setRefreshing()
        }
        // 初始化列表
        initPullToRefreshRecyclerView()
        // 显示设备编号、故障数
        setDeviceNo(mExtDevInfo?.deviceNo)
        setFaultNum(mExtDevInfo?.faultNumber)
        initPage()
        if (observesAlarmStoreInActivity) {
            observeAlarmStoreSubDevices()
        }
        // 关闭防拆反馈item
        binding.feedItemAntiDismantleUnused.closeClick = {
            binding.feedItemAntiDismantleUnused.visibility = View.GONE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DataListenerManager.unRegisterExtDevUpdateListener(this)
        DataListenerManager.unRegisterExtParamStatusListener(this)
    }

    private fun initTitle() {
        setTitleName(mExtDevInfo?.name)
        setTitleSettingStatus()
        binding.titleBar.addBackButton {
            finishAfterPreloadWebConfig()
        }
    }


    private fun initPullToRefreshRecyclerView() {
        // The adapter set here is the one built in initData. onCreate returns before this point
        // when initData fails.
        binding.settingRv.refreshableView?.adapter = this.mAdapter
        binding.settingRv.refreshableView?.layoutManager = LinearLayoutManager(this)
        // Inflated without a parent, then attached as an adapter header rather than to a view
        // group.
        val headerView = LayoutInflater.from(this).inflate(R.layout.header_external_device_axalarmmodule, null)
        initHeaderView(headerView)

        this.mAdapter?.addHeaderView(headerView)
        // Supplies a header without a time line when pulling from the start, and a footer
        // otherwise.
        binding.settingRv.setLoadingLayoutCreator(object : PullToRefreshBase.LoadingLayoutCreator() {
            override fun create(
                context: Context,
                headerOrFooter: Boolean,
                orientation: PullToRefreshBase.Orientation,
            ): LoadingLayout {
                return if (headerOrFooter) {
                    PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME)
                } else {
                    PullToRefreshFooter(context)
                }
            }
        })
        // Only pull-from-start is enabled, and the listener below also ignores footer refreshes.
        binding.settingRv.setMode(IPullToRefresh.Mode.PULL_FROM_START)
        binding.settingRv.setOnRefreshListener { _, fromHeader ->
            if (fromHeader) {
                refreshStatusData()
            }
        }
    }

    fun setRefreshing() {
        binding.settingRv.setRefreshing()
    }

    private fun observeAlarmStoreSubDevices() {
        // Collection runs only while the activity is at least STARTED. It is cancelled on stop and
        // restarted on the next start, which re-collects the flow.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                kmpDependencies.alarmStore.observe(deviceId.kmpDeviceId)
                    .observeSubDevices()
                    .collect { snapshot ->
                        val mappedSubDevices = LegacySubDeviceMapper.toExtDeviceInfoList(
                            deviceId = deviceId.deviceSerial,
                            subDevices = snapshot.subDevices,
                            subDevicesSorted = kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)?.subDevicesSorted ?: false,
                        )
                        // With no current device this emission is skipped, but collection keeps
                        // going.
                        val currentExtDevInfo = mExtDevInfo ?: return@collect
                        val updatedExtDevInfo = mappedSubDevices.find {
                            it.serialNumber == currentExtDevInfo.serialNumber
                        }
                        // If the snapshot no longer contains the current serial, mExtDevInfo keeps
                        // its old object and no update hook is called.
                        if (updatedExtDevInfo != null) {
                            mExtDevInfo = updatedExtDevInfo
                            onAlarmStoreSubDeviceUpdated(updatedExtDevInfo)
                        }
                        // The current serial is the one captured before replacement, so the page's
                        // own device is never passed to the related-device hook.
                        mappedSubDevices.filter {
                            it.serialNumber != currentExtDevInfo.serialNumber &&
                                isAlarmStoreRelatedSubDevice(it.serialNumber)
                        }.forEach(::onAlarmStoreRelatedSubDeviceUpdated)
                    }
            }
        }
    }

    abstract fun getExtStatusCache(extDeviceInfo: ExtDeviceInfo?)

    abstract fun onDevRefreshStatus(event: RefreshExtDevConfigInfo)

    abstract fun initPage()

    abstract fun refreshStatusData()

    private fun createEmbeddedWebConfigFragment(
        supportDelete: Boolean,
    ): AXPROWebConfigFragment {
        return AXPROWebConfigFragment.newInstance(
            deviceInfo = mExtDevInfo,
            deviceId = deviceId,
            relayId = relayId,
            supportDelete = supportDelete,
            fromSinglePage = fromSinglePage
        )
    }

    /**
     * A preloaded fragment is reused as is, so supportDelete applies only when a new fragment must
     * be created. commitNow makes sure the new fragment is attached before show and onShownToUser.
     */
    fun showEmbeddedWebConfigFragment(
        supportDelete: Boolean,
    ) {

        // Recorded on every call. For example, a preload started at 1000 ms and a show at 1800 ms
        // make onReLoadedTime return 800.
        loadWebEndTime = SystemClock.elapsedRealtime()
        val fragment = getEmbeddedWebConfigFragment() ?: createEmbeddedWebConfigFragment(
            supportDelete = supportDelete
        ).also { newFragment ->
            supportFragmentManager.beginTransaction()
                .add(binding.webConfigFragmentContainer.id, newFragment, "AXPROWebConfigFragment")
                .commitNowAllowingStateLoss()
        }
        // A fragment hidden by onEmbeddedWebConfigClosed is shown again here. A fragment that is
        // already visible needs no transaction.
        if (fragment.isHidden && !supportFragmentManager.isStateSaved) {
            supportFragmentManager.beginTransaction()
                .show(fragment)
                .commitAllowingStateLoss()
        }
        binding.webConfigFragmentContainer.visibility = View.VISIBLE
        binding.statusPageContainer.visibility = View.GONE
        fragment.onShownToUser()
    }

    private fun getEmbeddedWebConfigFragment(): AXPROWebConfigFragment? {
        return supportFragmentManager.findFragmentByTag("AXPROWebConfigFragment") as? AXPROWebConfigFragment
    }

    /**
     * Container visibility is the single flag for which page is showing, and onBackPressed relies
     * on it.
     */
    override fun isEmbeddedWebConfigVisible(): Boolean {
        return binding.webConfigFragmentContainer.visibility == View.VISIBLE
    }

    override fun onReLoadedTime(): Long? {
        val duration = loadWebEndTime - loadWebStartTime
        // A zero or negative difference becomes null, for example when no show has happened yet
        // and the end time is still 0.
        return if (duration > 0) duration else null
    }

    override fun onEmbeddedWebConfigClosed(needRefreshTimeScheduler: Boolean, planId: Int?) {
        // Calls from other threads are re-dispatched to the UI thread, because the fragment
        // transaction and view changes below must run there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread {
                onEmbeddedWebConfigClosed(needRefreshTimeScheduler, planId)
            }
            return
        }

        // The fragment is hidden rather than removed, so the next showEmbeddedWebConfigFragment
        // reuses it.
        getEmbeddedWebConfigFragment()?.let { fragment ->
            supportFragmentManager.beginTransaction()
                .hide(fragment)
                .commitAllowingStateLoss()
        }
        binding.webConfigFragmentContainer.visibility = View.GONE
        binding.statusPageContainer.visibility = View.VISIBLE
        // planId is forwarded only when the caller asks for a scheduler refresh.
        if (needRefreshTimeScheduler) {
            DataListenerManager.notifyTimeScheduler(planId)
        }
    }

    override fun onBackPressed() {
        // While the web page is visible, back is handed to the fragment and the activity does not
        // finish.
        if (isEmbeddedWebConfigVisible()) {
            getEmbeddedWebConfigFragment()?.handleBackPressed()
            return
        }
        finishAfterPreloadWebConfig()
    }

    override fun update() {
        // Explicitly picks the ExtDevUpdateListener implementation of update.
        super<DataListenerManager.ExtDevUpdateListener>.update()
    }

    override fun updateExtDevStatus(
        event: RefreshExtDevConfigInfo,
        deviceId: String,
        ignore: Boolean,
    ) {
        // Events for other hosts are dropped.
        if (deviceId != pageDeviceId) {
            return
        }

        // An event about the relay this page was opened from refreshes the page without the serial
        // or zone checks below.
        relayId?.let {
            if (it == event.extDeviceInfo?.serialNumber) {
                onDevRefreshStatus(event)
                return
            }
        }
        // 判断是否是中继的子设备
        mExtDevInfo?.relayIdList?.also {
            if (it.contains(event.extDeviceInfo?.serialNumber)) {
                onDevRefreshStatus(event)
                return
            }
        }

        // 序列号和 resourceId 不匹配时不刷新
        if (event.extDeviceInfo?.serialNumber != null && event.extDeviceInfo?.serialNumber != mExtDevInfo?.serialNumber) {
            return
        }
        if (event.extDeviceInfo?.resourceId != null && event.extDeviceInfo?.resourceId != mExtDevInfo?.zoneId) {
            return
        }
        onDevRefreshStatus(event)
    }

    override fun updateExtParamStatus(
        event: RefreshExtDevConfigInfo,
        deviceId: String,
        ignore: Boolean,
    ) {
        if (deviceId != pageDeviceId) {
            return
        }
        // 序列号不匹配时不刷新
        if (event.extDeviceInfo?.serialNumber != null && event.extDeviceInfo?.serialNumber != mExtDevInfo?.serialNumber) {
            return
        }
        // 参数状态变化时刷新标题栏设置按钮
        val newParamStatus = event.extDeviceInfo?.paramStatus
        // The button is rebuilt only on change. For example, going from "default" to another value
        // drops the upgrade badge, and a null event status compared with a non-null stored one
        // also counts as a change.
        if (newParamStatus != mExtDevInfo?.paramStatus) {
            mExtDevInfo?.paramStatus = event.extDeviceInfo?.paramStatus
            setTitleSettingStatus()
        }
    }
}
