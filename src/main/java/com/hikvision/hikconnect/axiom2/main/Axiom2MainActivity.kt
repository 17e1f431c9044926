package com.hikvision.hikconnect.axiom2.main

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.core.view.OneShotPreDrawListener
import androidx.fragment.app.DialogFragment
import app.core.MessageDispatchHandler
import app.core.TaskWrapper
import app.dispatch.CallbackDispatcher
import app.device2.DeviceInfo2
import app.model.DeviceCapStore
import app.util4.DeviceConfigCache
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.base.Axiom2DialogManager
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.ActivityMainAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.BatteryResp
import com.hikvision.hikconnect.axiom2.http.bean.CommuniStatusResp
import com.hikvision.hikconnect.axiom2.main.adapter.HorizontalSubsysAdapter
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.main.model.SubsysInfo
import com.hikvision.hikconnect.axiom2.main.nex.Axiom2AddSubDeviceFragment
import com.hikvision.hikconnect.axiom2.main.subsystem.SubsysFragment
import com.hikvision.hikconnect.axiom2.main.sudevice.DeviceFragment
import ezpm.areaselect.AreaSelectObserver
import ezpm.armprocess.AlarmHostStatusManager
import ezpm.armprocess.ArmCheckResultAdapter
import ezpm.armprocess.Axiom2MainView
import ezpm.armprocess.Axiom2PresenterFactory
import ezpm.armprocess.CategoryChipData
import ezpm.armprocess.FaultCheckDialogLauncher
import ezpm.armprocess.MainPageChangeListener
import ezpm.armprocess.PromptHintData
import ezpm.dialog9.EditTextDialogBuilder
import ezpm.service.ServiceLocator
import hik.common.os.axalarmmodule.common.dialog.DeviceFaultCheckBottomFragmentDialog
import hik.common.os.axalarmmodule.common.model.DeviceFaultCheckItem
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.constant.ArmWay
import hik.common.os.commonwidget.dialog.xpop.Popup
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The alarm host's main screen: a pager with the device page (0) and the subsystem page (1), the
 * host status view above it, and the arm, delay-arm and fault dialogs. AXProMainPresenter drives
 * it; the presenter and its observers call back into the members below.
 */
class Axiom2MainActivity : BaseActivity(), Axiom2MainView {

    lateinit var binding: ActivityMainAxiom2ComponentBinding

    /** Built once, on first use after onCreate (BasePresenter hands itself to this view). */
    private val axProPresenter: AXProMainPresenter by lazy(
        @Suppress("UNCHECKED_CAST") (Axiom2PresenterFactory(this, 0) as () -> AXProMainPresenter)
    )

    /** Any message dismisses [dialogFragment] if it is still added. */
    @JvmField
    val handler = MessageDispatchHandler(this, Looper.getMainLooper(), 3)

    /** The arm-fault dialog shown by [showArmFaults]. */
    var dialogFragment: DialogFragment? = null

    /** The fault-check (search) dialog opened from the status view. */
    var faultCheckDialog: DeviceFaultCheckBottomFragmentDialog? = null

    /** Receives the result of a fault search started from [faultCheckDialog]. */
    var faultCheckListener: DeviceFaultCheckBottomFragmentDialog.SearchCheckResultListener? = null

    var dialogManager: Axiom2DialogManager? = null

    var fragmentAdapter: MainFragmentAdapter2? = null

    /** The keypad operate code last entered in the password dialog. */
    var password: String? = null

    lateinit var mDeviceId: String

    val axiom2Service: Axiom2Service = ServiceLocator.getService(Axiom2Service::class.java)

    /** The pager's current page: 0 devices, 1 subsystems. */
    var currentTabIndex = 0

    /** Whether the device sort icon may show; it shows on the device page only. */
    var mShowSortIcon = false

    /** Whether the subsystem switch shows on the device page. */
    var subsystemSwitchEnabled = false

    /** Subsystem check (multi-select) mode of the subsystem page. */
    var isCheckMode = false

    /**
     * Whether the subsystem panel is open. Written from SubsysFragment's calls, which close it
     * when the page pauses or is switched away; no layout or file shows the panel's view or what
     * opens it, so it stays false until something does.
     */
    var isSubsysPanelShown = false

    /** Closes the subsystem panel (see [isSubsysPanelShown]). */
    fun hideSubsysPanel() {
        isSubsysPanelShown = false
    }

    /** Ids of the subsystems checked in check mode. */
    val checkedSubsysIds: List<Int>
        get() = ITEM_LIST.filter { it.isChecked }.map { it.id }

    private val subsysAdapter by lazy {
        HorizontalSubsysAdapter(ITEM_LIST, this, this, R.layout.item_subsys_horizontal_axiom2_component)
    }

    private val deviceList = ArrayList<DeviceInfo>()

    private var hostStatus: AlarmHostStatusResp.HostStatus? = null
    private var communiStatus: CommuniStatusResp? = null
    private var battery: BatteryResp? = null

    private var pwdDialog: EditTextDialogBuilder? = null
    private var pageChangeListener: MainPageChangeListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        addRootPreDrawListener()
        mDeviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
        dialogManager = Axiom2DialogManager(supportFragmentManager)

        binding.titleBack.setOnClickListener(CategoryChipData(this, 0))
        binding.deviceSortIcon.setOnClickListener(CategoryChipData(this, 1))
        binding.ivSubsystemBatchChoice.setOnClickListener(CategoryChipData(this, 2))
        binding.ivAdd.setOnClickListener(CategoryChipData(this, 3))
        binding.deviceStatusView.hostFragment = FaultCheckDialogLauncher(this)

        val adapter = MainFragmentAdapter2(this, this)
        fragmentAdapter = adapter
        binding.viewPager.adapter = adapter
        val listener = MainPageChangeListener(this)
        pageChangeListener = listener
        binding.viewPager.registerOnPageChangeCallback(listener)
        if (intent.hasExtra("main_tab_key")) {
            binding.viewPager.setCurrentItem(intent.getIntExtra("main_tab_key", 0), false)
        }

        val presenter = getPresenter()
        AlarmHostStatusManager.bindView(this, presenter)
        // The cached capabilities come from the database; the skeleton gives way to the content
        // once they are in.
        DeviceCapStore.getDatabase(this)
        @Suppress("UNCHECKED_CAST")
        (DeviceCapStore.refreshCaps() as Observable<Any>)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AreaSelectObserver(this, 1))
        // Host status and subsystems first, then every device type.
        @Suppress("UNCHECKED_CAST")
        presenter.loadHostData(true, false, Axiom2PresenterFactory(this, 1) as () -> Unit)
    }

    /**
     * The task runs once, just before the root view is first drawn, and then the listener removes
     * itself.
     */
    private fun addRootPreDrawListener() {
        val root = binding.root
        OneShotPreDrawListener.add(
            root, TaskWrapper(5, root, false, this)
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        if (intent.hasExtra("main_tab_key")) {
            binding.viewPager.setCurrentItem(intent.getIntExtra("main_tab_key", 0), false)
        }
        // The refresh type is the device type number whose statuses are reloaded.
        if (intent.hasExtra("refresh_type_key")) {
            getPresenter().getAlarmHostStatus(intent.getIntExtra("refresh_type_key", Int.MAX_VALUE))
        }
    }

    override fun onResume() {
        super.onResume()
        getPresenter().onViewResume()
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        pageChangeListener?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        super.onDestroy()
    }

    fun getPresenter(): AXProMainPresenter = axProPresenter

    fun getMainPresenter(): AXProMainPresenter = axProPresenter

    /** Called by MainPageChangeListener once currentTabIndex holds the new page. */
    fun onMainTabChanged() {
        binding.deviceSortIcon.visibility =
            if (mShowSortIcon && currentTabIndex == 0) View.VISIBLE else View.GONE
        // The listener has reset the batch-choice button, so check mode ends with it.
        if (isCheckMode) {
            isCheckMode = false
            fragmentAdapter?.setSubsystemCheckMode(false)
        }
        attachSubsysAdapter()
        pushDevices()
    }

    /** Hands the subsystems to the subsystem page. */
    fun showSubsys(subsystems: List<SubsysInfo>) {
        if (subsystems !== ITEM_LIST) {
            ITEM_LIST.clear()
            ITEM_LIST.addAll(subsystems)
        }
        attachSubsysAdapter()
        subsysAdapter.notifyDataSetChanged()
    }

    /** Hands the devices to the device page. */
    fun showDevice(devices: List<DeviceInfo>) {
        if (devices !== deviceList) {
            deviceList.clear()
            deviceList.addAll(devices)
        }
        pushDevices()
    }

    private fun attachSubsysAdapter() {
        val fragment = fragmentAdapter?.fragments?.get(1) as? SubsysFragment ?: return
        if (fragment.subsysAdapter !== subsysAdapter) {
            val recyclerView = fragment.subsysRecyclerView?.refreshableView ?: return
            fragment.subsysAdapter = subsysAdapter
            recyclerView.adapter = subsysAdapter
        }
    }

    private fun pushDevices() {
        (fragmentAdapter?.fragments?.get(0) as? DeviceFragment)?.showDevices(deviceList)
    }

    /**
     * Shows the refresh on the current page, whose pull listener then runs [refresh] once its
     * header is in sight; without an idle page to show it on, reloads at once.
     */
    fun startRefresh(code: Int) {
        val page = fragmentAdapter?.fragments?.get(currentTabIndex)
        val pullView = (page as? SubsysFragment)?.subsysRecyclerView
            ?: (page as? DeviceFragment)?.pullToRefreshRecyclerView
        if (pullView != null && !pullView.isRefreshing) {
            fragmentAdapter?.startRefresh(currentTabIndex)
        } else {
            refresh()
        }
    }

    /** A pull on either page: reloads the host data, then every device. */
    fun refresh() {
        @Suppress("UNCHECKED_CAST")
        getPresenter().loadHostData(true, false, Axiom2PresenterFactory(this, 1) as () -> Unit)
    }

    /** Ends the pull-to-refresh of both pages. */
    fun refreshComplete() {
        (fragmentAdapter?.fragments?.get(1) as? SubsysFragment)?.subsysRecyclerView?.onRefreshComplete()
        (fragmentAdapter?.fragments?.get(0) as? DeviceFragment)?.pullToRefreshRecyclerView?.onRefreshComplete()
    }

    /**
     * Reloads the host data; the local and cloud users come with it where the host supports them
     * (the presenter's hasRealUserInfo).
     */
    fun refreshUserList() {
        getPresenter().loadHostData(false, false, null)
    }

    /**
     * Keeps the parts that the request asked for (host status, battery, communication status) and
     * shows the whole state on the status view.
     */
    fun updateHostStatus(
        hostStatus: AlarmHostStatusResp.HostStatus?,
        communiStatus: CommuniStatusResp?,
        battery: BatteryResp?,
        updateHostStatus: Boolean = false,
        updateBattery: Boolean = false,
        updateCommuniStatus: Boolean = false
    ) {
        if (updateHostStatus) {
            this.hostStatus = hostStatus
        }
        if (updateBattery) {
            this.battery = battery
        }
        if (updateCommuniStatus) {
            this.communiStatus = communiStatus
        }
        binding.deviceStatusView.updateStatus(this.hostStatus, this.communiStatus, this.battery)
    }

    /** The capabilities read from the store go to the presenter. */
    fun onAlarmHostCapLoaded() {
        getPresenter().alarmHostCap = DeviceCapStore.capsByClassName[AlarmHostCap::class.java.name] as AlarmHostCap?
    }

    fun hideLoadingUI() {
        binding.loadingLayout.subLoadingSkeletonLayout.visibility = View.GONE
        binding.axiomContentLl.visibility = View.VISIBLE
    }

    /** Disarms one subsystem through the presenter's operation flow. */
    fun disarmSubsys(info: SubsysInfo) {
        val presenter = getPresenter()
        presenter.subSysId = info.id
        presenter.subSysIdList.clear()
        presenter.subSysIdList.add(info.id)
        presenter.pendingOperation = 2
        presenter.startOperation()
    }

    /** The host's device record (its remote-update support is read by the status view's update entry). */
    val deviceInfo: DeviceInfo2?
        get() = axiom2Service.getHCDeviceInfo(mDeviceId)

    /*
     * The subsystem page's bulk operations (SecurityModeActions, through CallbackDispatcher): in
     * check mode they act on the checked subsystems (-2), else on every subsystem (-1).
     */
    fun allStay() = operateAll(1, ArmWay.STAY)

    fun allAway() = operateAll(1, ArmWay.AWAY)

    fun allDisarm() = operateAll(2, null)

    fun allClear() {
        if (isCheckMode) {
            operateAll(3, null)
        } else {
            getPresenter().allClear()
        }
    }

    private fun operateAll(operation: Int, armWay: ArmWay?) {
        val presenter = getPresenter()
        presenter.subSysIdList.clear()
        if (isCheckMode) {
            presenter.subSysId = -2
            presenter.subSysIdList.addAll(checkedSubsysIds)
        } else {
            presenter.subSysId = -1
        }
        if (armWay != null) {
            presenter.armWay = armWay
        }
        presenter.pendingOperation = operation
        presenter.startOperation()
    }

    /** Shows the arm progress dialog for the subsystem (or -1 all, -2 the listed ones). */
    fun toArmProcess(subSysId: Int, armWay: String, subSysIdList: List<Int>?) {
        val dialog = ArmProcessDialogFragment()
        val args = Bundle()
        args.putInt("sub_sys_id_key", subSysId)
        args.putString("arm_way_key", armWay)
        args.putString("device_id_key", mDeviceId)
        args.putString("operate_pwd_key", password)
        args.putIntegerArrayList("sub_sys_id_list_key", ArrayList(subSysIdList ?: emptyList()))
        dialog.arguments = args
        dialog.show(supportFragmentManager, "ArmProcessDialogFragment")
    }

    /** Shows the delayed-arm countdown dialog. */
    fun toDelayArm(subSysId: Int, subSysIdList: List<Int>?) {
        val dialog = DelayArmDialogFragment()
        val args = Bundle()
        args.putInt(DelayArmDialogFragment.ARM_TYPE_KEY, subSysId)
        args.putString(DelayArmDialogFragment.DEVICE_ID_KEY, mDeviceId)
        args.putString(DelayArmDialogFragment.PWD_KEY, password)
        args.putIntegerArrayList(DelayArmDialogFragment.ARM_SUB_SYS, ArrayList(subSysIdList ?: emptyList()))
        dialog.arguments = args
        dialog.show(supportFragmentManager, "DelayArmDialogFragment")
    }

    /**
     * Shows the faults found before arming; the answer (arm anyway or not) goes to the presenter
     * through ArmCheckResultAdapter.
     */
    fun showArmFaults(faults: List<String>, armWithFault: Boolean, faultItems: List<DeviceFaultCheckItem>) {
        val faultCheck = DeviceFaultCheckBottomFragmentDialog.FaultCheck(JsonUtils.toJson(faultItems), armWithFault)
        val dialog = DeviceFaultCheckBottomFragmentDialog.newInstance(
            DeviceFaultCheckBottomFragmentDialog.ARM_CHECK_TYPE, faultCheck
        )
        dialog.setArmCheckResultListener(ArmCheckResultAdapter(this))
        dialogFragment = dialog
        dialog.show(supportFragmentManager, "arm_fault_check")
    }

    fun showFaultNum(faultNum: Int?) {
        val num = faultNum ?: 0
        binding.tvFaultNum.text = num.toString()
        binding.tvFaultNum.visibility = if (num > 0) View.VISIBLE else View.GONE
    }

    /** Asks for the keypad operate code; CallbackDispatcher.confirm receives it. */
    fun showPwdDlg() {
        val dialog = pwdDialog ?: EditTextDialogBuilder(this, CallbackDispatcher(this, 0)).apply {
            passwordMode = true
            setTitle(getString(R.string.kEnterPassword))
            setNegativeButton(R.string.hc_public_cancel)
            setPositiveButton(R.string.hc_public_confirm)
            createDialog()
        }.also { pwdDialog = it }
        dialog.showWithText("")
    }

    fun showAddDeviceOptions() {
        val fragment = Axiom2AddSubDeviceFragment()
        val args = Bundle()
        args.putString("INTENT_DEVICE_ID", mDeviceId)
        fragment.arguments = args
        fragment.show(supportFragmentManager, "Axiom2AddSubDeviceFragment")
    }

    /** Asks for the new subsystem's name; PromptHintData kind 3 enables a free slot under it. */
    fun showAddSubsystemDialog() {
        Popup.showInputPopup(
            this,
            getString(R.string.ax_alarm_subsystem_name),
            editHint = getString(R.string.ax_alarm_please_input),
            buttonString = getString(R.string.ax_alarm_public_ok),
            inputDataListener = PromptHintData(this, 3)
        )
    }

    companion object {
        /** The subsystems the main screen shows (the subsystem page's list). */
        @JvmField
        val ITEM_LIST = ArrayList<SubsysInfo>()
    }
}
