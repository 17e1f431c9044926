/*
 * Shows one alarm device's subsystems in a pull-to-refresh list, with a bottom bar (phone or pad
 * layout) for arming, disarming and clearing alarms. Clicks on list rows, row buttons and bar
 * buttons go to a SystemDevicePresenter taken from the hosting ContainerView. The presenter
 * reports back through the public methods such as showSubSystem, onGetCtrlSubSystemArmCap,
 * refreshComplete and showFaultsDialog. A check mode held in AlarmMainViewModel turns clicks into
 * selection toggles that the bar then acts on as a batch. The per-device AXEcoDataManager's
 * low-power state disables these controls, and the device ids come from the arguments set by
 * newInstance.
 */
package hik.common.os.axalarmmodule.main.subsystem

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import ezpm.service.ServiceLocator
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.strings.getViewModel
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.AlarmDeviceInfo
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.database.AlarmModuleDbHelper
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BaseFragment
import hik.common.os.axalarmmodule.common.dialog.DeviceFaultCheckBottomFragmentDialog
import hik.common.os.axalarmmodule.common.model.DeviceFaultCheckItem
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.common.utils.Util
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.IPullToRefresh
import hik.common.os.axalarmmodule.constant.ArmWay
import hik.common.os.axalarmmodule.constant.SubStatusEnum
import hik.common.os.axalarmmodule.databinding.SubsystemFramentAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.cap.subsys.SingleSubSystemBasicInfoCap
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.main.AlarmMainActivity
import hik.common.os.axalarmmodule.main.ContainerView
import hik.common.os.axalarmmodule.main.SystemDevicePresenter
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.toAlarmDeviceInfo
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.main.viewmodel.AlarmMainViewModel
import hik.common.os.axalarmmodule.setting.subsystem.SubSettingActivity
import hik.common.os.axalarmmodule.utils.setLowPowerImage
import hik.common.os.axalarmmodule.utils.setLowPowerText
import hik.common.os.commonwidget.dialog.xpop.Popup
import hik.common.os.usersubmitlog.xlog.UserSubmitLog
import kotlinx.coroutines.launch

/**
 * Needs a host that implements ContainerView to get a presenter; without one, containerView and
 * presenter stay null and every presenter call here does nothing.
 */
class SubSystemFragment : BaseFragment() {
    // 子系统列表
    private val systemList: MutableList<SubsysInfo> = ArrayList()
    /**
     * Set in onCreateView; most methods read it with !!, so they may run only while the view
     * exists.
     */
    private var binding: SubsystemFramentAxalarmmoduleBinding? = null

    /**
     * Read once when the adapter is created; later changes reach the adapter only through
     * onGetCtrlSubSystemArmCap.
     */
    private var supportStayArm = false


    /**
     * Both limits stay null until the name capability has been fetched once; after that
     * getSubSystemNameCap skips the query and opens the dialog directly.
     */
    internal var subSystemNameMaxSize: Int? = null
    internal var subSystemNameMinSize: Int? = null

    private var adapter: HorizontalSubSystemNewAdapter? = null

    private var presenter: SystemDevicePresenter? = null
    internal var alarmPopupViewModel: AlarmMainViewModel? = null
    private var refreshResource = true
    /**
     * Elapsed-realtime stamp of the last list-row click that was accepted, used for the 500 ms
     * debounce in initAdapter.
     */
    private var lastSubSystemItemClickTime = 0L
    /**
     * Filled from deviceIdObj in initView; the lazy dataManager reads it on first access, so any
     * access to dataManager must come after that assignment.
     */
    private var deviceId: String = ""


    // 故障检测
    private var faultCheckBottomFragmentDialog: DeviceFaultCheckBottomFragmentDialog? = null

    private var containerView: ContainerView? = null

    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }
    /**
     * Throws if the fragment has no arguments or no INTENT_DEVICE_ID entry, so instances should
     * come from newInstance.
     */
    private val deviceIdObj: DeviceId by lazy {
        BundleCompat.getParcelable(requireArguments(), "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }
    /**
     * Resolved once from the registry and kept, so it stays tied to the serial that deviceId held
     * on first access.
     */
    private val dataManager: AXEcoDataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId)
    }
    /**
     * Null when the platform has no info for the kmp id; initView then takes the branch that
     * enables stay arming.
     */
    private val alarmDeviceInfo: AlarmDeviceInfo? by lazy {
        val id = deviceIdObj.kmpDeviceId
        kmpDependencies.getPlatformDeviceInfo(id)?.toAlarmDeviceInfo()
    }

    /**
     * Runs on the main looper. Any message closes the fault dialog if it is still added;
     * showFaultsDialog posts the delayed message, and the dialog buttons and onDestroy remove it.
     */
    private val handler: Handler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (faultCheckBottomFragmentDialog != null && faultCheckBottomFragmentDialog?.isAdded == true) {
                faultCheckBottomFragmentDialog?.dismissAllowingStateLoss()
            }

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host that is not a ContainerView leaves containerView null.
        containerView = context as? ContainerView
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = SubsystemFramentAxalarmmoduleBinding.inflate(inflater, container, false)
        return binding!!.root

    }

    /**
     * Order matters: initView sets the view model, presenter and stay-arm flag that initObserver
     * and initAdapter then read.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
        initAdapter()
    }

    companion object {
        /**
         * Two list-row clicks closer together than this many milliseconds count as one.
         */
        private const val ITEM_CLICK_DEBOUNCE_INTERVAL = 500L

        fun newInstance(deviceId: DeviceId): SubSystemFragment {
            // Puts the DeviceId under the key that deviceIdObj reads back.
            val fragment = SubSystemFragment()
            val args = Bundle()
            args.putParcelable("INTENT_DEVICE_ID", deviceId)
            fragment.arguments = args
            return fragment
        }
    }

    private fun initView() {
        // Both assignments are skipped when no activity is attached.
        activity?.let {
            alarmPopupViewModel = it.getViewModel(AlarmMainViewModel::class.java)
            deviceId = deviceIdObj.deviceSerial
        }
        presenter = containerView?.hasSystemDevicePresenter()
        // The bar is shown before any data arrives; showSubSystem hides it again if the list comes
        // back empty.
        updateBottomOperateVisibility(true)
        updateEnergyModeUI()
        binding!!.recyclerViewSubsystem.setLoadingLayoutCreator(HeaderLoadingLayoutCreator())
        binding!!.recyclerViewSubsystem.setMode(IPullToRefresh.Mode.PULL_FROM_START)
        // A pull from the top reloads this device's data through the presenter and also asks the
        // main activity to refresh.
        binding!!.recyclerViewSubsystem.setOnRefreshListener { _, _ ->
            loadIfData()
            // 同步上报主页面
            (activity as? AlarmMainActivity)?.refreshAlarmMainData()
        }
        val layoutManager = LinearLayoutManager(context)
        binding!!.recyclerViewSubsystem.refreshableView?.layoutManager = layoutManager
        // Phone bar: first button stay-arms, second away-arms, third disarms, fourth clears
        // alarms; the pad buttons below map to the same handlers.
        binding!!.llArmOrStay.setOnClickListener { handleArmClick(ArmWay.STAY) }
        binding!!.llAwayOrDisarm.setOnClickListener { handleArmClick(ArmWay.AWAY) }
        binding!!.llDisarmOrSilence.setOnClickListener { handleDisarmClick() }
        binding!!.llSilenceArm.setOnClickListener { handleClearAlarmClick() }

        binding!!.llStayPad.setOnClickListener { handleArmClick(ArmWay.STAY) }
        binding!!.llAwayPad.setOnClickListener { handleArmClick(ArmWay.AWAY) }
        binding!!.llDisarmPad.setOnClickListener { handleDisarmClick() }
        binding!!.llSilenceArmPad.setOnClickListener { handleClearAlarmClick() }
        // alarmDeviceType为1时查询分区布防能力, 否则默认支持留守布防
        if (alarmDeviceInfo?.alarmDeviceType == 1) {
            // Until a capability result is applied through onGetCtrlSubSystemArmCap,
            // supportStayArm stays false.
            presenter?.getCtrlSubSystemArmListCap()
        } else {
            // Applied synchronously, before initAdapter runs, so the new adapter is built with
            // stay arming on.
            onGetCtrlSubSystemArmCap(true)
        }

    }

    private fun initObserver() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on return, so
            // observeSubsystemFlows is started again each time.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Starts the sub-system list and home-arm support collectors; they run beside the
                // check-mode collect below, which suspends.
                observeSubsystemFlows(this@SubSystemFragment)
                // collect suspends for as long as the block runs, so any code placed after it in
                // this block would not run.
                alarmPopupViewModel?.checkMode?.collect { checkMode ->
                    setCheckMode(checkMode)
                }
            }
        }
    }

    private fun initAdapter() {
        val context = context ?: return
        // When the fragment outlives its view, the existing adapter and its listeners are attached
        // to the new RecyclerView rather than rebuilt.
        if (adapter != null) {
            binding!!.recyclerViewSubsystem.refreshableView?.adapter = adapter
            return
        }
        // The lambda is called by the adapter whenever it needs the low-power state, so the rows
        // follow later changes without a new adapter.
        adapter = HorizontalSubSystemNewAdapter(systemList, context, supportStayArm) {
            dataManager.isLowPowerModeWithTemplateConfigDevice()
        }
        binding!!.recyclerViewSubsystem.refreshableView?.adapter = adapter
        adapter?.setOnItemClickListener { _, _, position ->
            val now = SystemClock.elapsedRealtime()
            // The debounce runs before the check-mode branch, so it also throttles selection
            // toggles. Example: clicks at 1000, 1300 and 1600 ms; 1300 is dropped (300 < 500),
            // 1600 is accepted (600 since 1000).
            if (now - lastSubSystemItemClickTime < ITEM_CLICK_DEBOUNCE_INTERVAL) {
                return@setOnItemClickListener
            }
            lastSubSystemItemClickTime = now
            val item = adapter?.getItem(position) ?: return@setOnItemClickListener
            // 勾选模式时，点击即切换勾选状态
            if (alarmPopupViewModel?.checkMode?.value == true) {
                adapter?.setSelected(position)
                // Bar buttons are enabled only while at least one subsystem is selected.
                setBatchChoiceEnable(adapter?.getSelectedSubSystems()?.isNotEmpty() == true)
                return@setOnItemClickListener
            }
            UserSubmitLog.d(
                "SubSystemFragment",
                "openSubSetting from list position=$position subSystemId=${item.id} deviceId=$deviceId activityIntentDeviceId=${deviceIdObj.deviceSerial}",
            )
            // The armed flag passed on is true only for the stay and away statuses.
            SubSettingActivity.startActivityForResult(
                context, item.id, item.name,
                item.status == SubStatusEnum.stay || item.status == SubStatusEnum.away, 1013,
                deviceId = deviceIdObj
            )
        }
        adapter?.setOnItemChildClickListener { _, view, position ->
            // 省电模式时，不响应布撤防事件
            if (dataManager.isLowPowerModeWithTemplateConfigDevice()) {
                return@setOnItemChildClickListener
            }

            // 勾选模式时，点击切换勾选状态而不是直接布撤防
            if (alarmPopupViewModel?.checkMode?.value == true) {
                adapter?.setSelected(position)
                setBatchChoiceEnable(adapter?.getSelectedSubSystems()?.isNotEmpty() == true)
                return@setOnItemChildClickListener
            }

            // On the away button an alarmed row always clears its alarm, whatever its status;
            // otherwise disarm or stay goes to away arm, away goes to disarm, arming shows a
            // toast, and any other status does nothing.
            if (view.id == R.id.ll_away_operate) {
                if (adapter?.getItem(position)?.alarm == true) {
                    presenter?.clearAlarm(position)
                } else if (adapter?.getItem(position)?.status == SubStatusEnum.disarm
                    || adapter?.getItem(position)?.status == SubStatusEnum.stay
                ) {
                    presenter?.awayArm(position)
                } else if (adapter?.getItem(position)?.status == SubStatusEnum.away) {
                    presenter?.disarm(position)
                } else if (adapter?.getItem(position)?.status == SubStatusEnum.arming) {
                    showToast(R.string.ax_alarm_host_organizedefence)
                }
            } else if (view.id == R.id.ll_stay_operate) {
                // The stay button ignores the alarm flag and acts on the status alone.
                when (adapter?.getItem(position)?.status) {
                    SubStatusEnum.disarm, SubStatusEnum.away -> {
                        presenter?.stayArm(position)
                    }

                    SubStatusEnum.stay -> {
                        presenter?.disarm(position)
                    }

                    SubStatusEnum.arming -> {
                        showToast(R.string.ax_alarm_host_organizedefence)
                    }

                    else -> {
                    }
                }
            }
        }
    }

    private fun handleClearAlarmClick() {
        // 省电模式时，不响应清除报警事件
        if (dataManager.isLowPowerModeWithTemplateConfigDevice()) return

        // Outside check mode the selection is ignored and the action covers the whole device.
        val selectedList = adapter?.getSelectedSubSystems() ?: emptyList()
        if (alarmPopupViewModel?.checkMode?.value == true) {
            presenter?.clearAlarm(selectedList)
            // Check mode is switched off after each batch action, so the user must re-enter it to
            // select again.
            alarmPopupViewModel?.updateCheckMode(false)
            return
        }
        presenter?.allClear()
    }

    private fun handleArmClick(armWay: ArmWay) {
        // 省电模式时，不响应布撤防事件
        if (dataManager.isLowPowerModeWithTemplateConfigDevice()) return
        val selectedList = adapter?.getSelectedSubSystems() ?: emptyList()
        if (alarmPopupViewModel?.checkMode?.value == true) {
            presenter?.arm(selectedList, armWay.value)
            alarmPopupViewModel?.updateCheckMode(false)
            return
        }
        // Outside check mode, an ArmWay other than STAY or AWAY does nothing.
        if (armWay == ArmWay.STAY) {
            presenter?.allStayArm()
        } else if (armWay == ArmWay.AWAY) {
            presenter?.allAwayArm()
        }
    }

    private fun handleDisarmClick() {
        // 省电模式时，不响应撤防事件
        if (dataManager.isLowPowerModeWithTemplateConfigDevice()) return

        val selectedList = adapter?.getSelectedSubSystems() ?: emptyList()
        if (alarmPopupViewModel?.checkMode?.value == true) {
            presenter?.disarm(selectedList)
            alarmPopupViewModel?.updateCheckMode(false)
            return
        }
        presenter?.allDisarm()
    }

    /**
     * 添加子系统.
     */
    fun addSubSystemClick() {
        // 查询配置信息
        getSubSystemNameCap()
    }

    fun clearArm() {
        // Unlike the bar's clear handler, this checks only for a template-config device, not for
        // low-power mode.
        if (!dataManager.isTemplateConfigDevice()) {
            presenter?.allClear()
        }
    }


    /**
     * 子系统名称配置项.
     */
    private fun getSubSystemNameCap() {
        // A cached max length means both limits were already set, since the fetch path always
        // fills both.
        if (subSystemNameMaxSize != null) {
            showAddSubsysDlg()
            return
        }
        val context = context ?: return
        // The capability is loaded on the io scheduler and handled on the main thread; the
        // subscriber is tied to this fragment and device serial.
        AlarmModuleDbHelper.getDeviceCap(
            "AlarmSubSystemMgr", "SingleSubSystemBasicInfo", SingleSubSystemBasicInfoCap::class.java,
            context = context, deviceId = deviceId, kmpDeviceId = deviceIdObj.kmpDeviceId,
            version = AlarmDeviceRuntimeRegistry.dataManager(deviceId).version
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : AXEcoSubscriber<OtapCapResp.PropActionCap>(this, deviceSerial = deviceId) {
                override fun onNext(response: OtapCapResp.PropActionCap) {
                    (response.data as? SingleSubSystemBasicInfoCap)?.let {
                        // A missing or non-numeric value falls back to the default; for example,
                        // maxLength "abc" gives null from toIntOrNull and so 32.
                        subSystemNameMaxSize =
                            it.properties?.name?.maxLength?.toIntOrNull() ?: 32
                        subSystemNameMinSize =
                            it.properties?.name?.minLength?.toIntOrNull() ?: 1
                    }
                }

                override fun finally_() {
                    // Fills any limit still null, such as when the response data is not a
                    // SingleSubSystemBasicInfoCap, then opens the dialog.
                    if (subSystemNameMaxSize == null) {
                        subSystemNameMaxSize = 32
                    }
                    if (subSystemNameMinSize == null) {
                        subSystemNameMinSize = 1
                    }
                    showAddSubsysDlg()
                }
            })
    }


    /**
     * 显示添加子系统弹窗.
     */
    private fun showAddSubsysDlg() {
        activity?.let {
            // The dialog cannot be closed by tapping outside or pressing back, so it ends only
            // through its button.
            Popup.showInputPopup(
                it, getString(R.string.ax_alarm_subsystem_name),
                editHint = getString(R.string.ax_alarm_please_input),
                buttonString = getString(R.string.ax_alarm_public_ok),
                dialogHeight = Util.dip2px(it, 300.0f),
                isDismissOnTouchOutside = false,
                isDismissOnBackPressed = false,
                layoutCallback = { editText: EditText, textView: TextView, button: AppCompatButton ->
                    // 按名称长度限制校验输入
                    editText.addTextChangedListener(object : TextWatcher {
                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }

                        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        }

                        override fun afterTextChanged(s: Editable?) {
                            val length = s?.length ?: 0
                            // The limits are inclusive and default to the same 1 and 32 as the
                            // fetch. With those values 0 characters disables the button and shows
                            // the hint text, 1 to 32 enables it, and 33 disables it again.
                            val valid = length >= (subSystemNameMinSize ?: 1) && length <= (subSystemNameMaxSize ?: 32)
                            button.isEnabled = valid
                            textView.visibility = if (valid) View.GONE else View.VISIBLE
                        }
                    })
                },
                inputDataListener = { text: String ->
                    if (text.isEmpty()) {
                        // An empty submission opens a new dialog instead of calling the presenter.
                        showAddSubsysDlg()
                    } else {
                        presenter?.addSubsys(text)
                    }
                })

        }
    }


    /**
     * 获取子系统列表成功.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun showSubSystem(list: List<SubsysInfo>) {
        list.size
        list.toString()
        // Rows are replaced in place on the list the adapter shares, then the whole list is
        // redrawn.
        systemList.clear()
        systemList.addAll(list)
        adapter?.notifyDataSetChanged()
        if (!systemList.isEmpty()) {
            updateBottomOperateVisibility(true)
            // 列表中有任意一个子系统处于报警状态, 则报警
            val alarmedItem = systemList.firstOrNull { it.alarm == true }
            if (alarmedItem != null) {
                (activity as? AlarmMainActivity)?.updateArmStatus(5)
                return
            }
            // 按已布防子系统的数量区分全部布防、全部撤防和部分布防
            val disarmItems = systemList.filter { it.status == SubStatusEnum.away ||  it.status == SubStatusEnum.stay }
            if (disarmItems.size == systemList.size) {
                (activity as? AlarmMainActivity)?.updateArmStatus(1)
            } else if (disarmItems.isEmpty()) {
                (activity as? AlarmMainActivity)?.updateArmStatus(2)
            } else {
                (activity as? AlarmMainActivity)?.updateArmStatus(3)
            }
        } else {
            // An empty list hides both bars and reports status 4.
            updateBottomOperateVisibility(false)
            (activity as? AlarmMainActivity)?.updateArmStatus(4)
        }
    }

    /**
     * 下拉刷新完成.
     */
    fun refreshComplete() {
        // Guards against a call before onCreateView has set the binding.
        if (binding != null) {
            binding!!.recyclerViewSubsystem.onRefreshComplete()
        }
    }

    fun refresh(refreshResource: Boolean) {
        this.refreshResource = refreshResource
        // Forwards the flag to the presenter with a fixed false second argument.
        presenter?.refreshSubSystem(refreshResource, false)
    }


    /**
     * 显示故障上报弹窗.
     */
    fun showFaultsDialog(
        faults: List<String>, armWithFault: Boolean,
        armType: String,
        faultItemList: List<DeviceFaultCheckItem>
    ) {
        // 停止之前的自动关闭任务
        handler.removeCallbacksAndMessages(null)
        // Returns after the clear, so an earlier pending close is cancelled even when no dialog is
        // shown.
        if (context == null) return
        // 60s后自动关闭故障检测弹窗
        handler.sendEmptyMessageDelayed(0, 60000)
        val builder = StringBuilder()
        builder.append(faults.joinToString("\r\n"))
        if (armWithFault) {
            if (builder.isNotEmpty()) {
                builder.append("\r\n\r\n")
            }
            builder.append(getString(R.string.ax_alarm_continue_arm_tip))
        }
        // The fault items reach the dialog as JSON inside its FaultCheck argument.
        val faultItemListJson = JsonUtils.toJson(faultItemList)
        faultCheckBottomFragmentDialog =
            DeviceFaultCheckBottomFragmentDialog.newInstance(
                1,
                DeviceFaultCheckBottomFragmentDialog.FaultCheck(
                    faultItemListJson,
                    armWithFault
                )
            )
        faultCheckBottomFragmentDialog?.setTitle(getString(R.string.ax_alarm_break_down))
        faultCheckBottomFragmentDialog?.setArmCheckResultListener(object :
            DeviceFaultCheckBottomFragmentDialog.ArmCheckResultListener {
            // Both buttons stop the auto-close; cancel reports true and confirm reports false to
            // the presenter, each with the arm type given to this method.
            override fun onCancelClick() {
                handler.removeCallbacksAndMessages(null)
                presenter?.confirmFault(true, armType)
            }

            override fun onConfirmClick() {
                handler.removeCallbacksAndMessages(null)
                presenter?.confirmFault(false, armType)
            }

        })
        // Shown through childFragmentManager, so the dialog belongs to this fragment.
        faultCheckBottomFragmentDialog?.show(childFragmentManager, "device_arm_fault_check")
    }


    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending auto-close so the handler does not act on a destroyed fragment.
        handler.removeCallbacksAndMessages(null)
    }

    private fun loadIfData() {
        // Called by pull-to-refresh with false.
        presenter?.getSystemDeviceRequestData(false)
    }

    override fun onPause() {
        super.onPause()
        // 离开页面时取消当前页面状态，防止切换tab后，全选还在
        alarmPopupViewModel?.updateCheckMode(false)
    }

    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // 离开页面时取消当前页面状态，防止切换tab后，全选还在
        if (alarmPopupViewModel != null && !isVisibleToUser && alarmPopupViewModel?.checkMode?.value == true) {
            alarmPopupViewModel?.updateCheckMode(false)
        }
    }


    fun onGetCtrlSubSystemArmCap(supportStayArm: Boolean) {
        // Stored for later and pushed to the adapter, which exists only after initAdapter.
        this.supportStayArm = supportStayArm
        adapter?.setSupportStayArm(supportStayArm)
        // Phone and pad bars change together: with stay support the stay button shows and the away
        // button takes the away-arm label, without it the stay button is gone and the away button
        // takes the plain arm label.
        if (supportStayArm) {
            binding!!.llArmOrStay.visibility = View.VISIBLE
            binding!!.tvAwayOrDisarm.text = getString(R.string.ax_alarm_away_arm)
            // 子系统布撤防
            binding!!.llStayPad.visibility = View.VISIBLE
            binding!!.tvAwayPad.text = getString(R.string.ax_alarm_away_arm)
        } else {
            binding!!.llArmOrStay.visibility = View.GONE
            binding!!.tvAwayOrDisarm.text = getString(R.string.ax_alarm_action_arm)
            binding!!.llStayPad.visibility = View.GONE
            binding!!.tvAwayPad.text = getString(R.string.ax_alarm_action_arm)
        }
    }

    fun setCheckMode(checkMode: Boolean) {
        // Does nothing until initAdapter has created the adapter.
        adapter?.setCheckMode(checkMode)
    }

    private fun updateBottomOperateVisibility(visible: Boolean) {
        // 子系统布撤防 如果是Pad的话 界面和手机的不一样
        val isPadDevice = ServiceLocator.get(AlarmModuleService::class.java).isPad()
        binding!!.clBottomOperate.visibility =
            if (!isPadDevice && visible) View.VISIBLE else View.GONE
        binding!!.llBottomOperatePad.visibility =
            if (isPadDevice && visible) View.VISIBLE else View.GONE
        if (visible) {
            // The layout request is posted so it runs after the visibility changes have been
            // applied.
            binding!!.root.post { binding!!.root.requestLayout() }
        }
    }

    /**
     * Changes only the phone bar; the pad buttons are not touched.
     */
    fun setBatchChoiceEnable(enable: Boolean) {
        if (binding == null) return

        val lowPowerMode = dataManager.isLowPowerModeWithTemplateConfigDevice()
        // Low-power mode wins: enable true with low power still disables the bar.
        val active = enable && !lowPowerMode

        binding?.llArmOrStay?.isEnabled = active
        binding?.llAwayOrDisarm?.isEnabled = active
        binding?.llDisarmOrSilence?.isEnabled = active
        binding?.llSilenceArm?.isEnabled = active

        if (active) {
            binding?.llArmOrStay?.alpha = 1.0f
            binding?.llAwayOrDisarm?.alpha = 1.0f
            binding?.llDisarmOrSilence?.alpha = 1.0f
            binding?.llSilenceArm?.alpha = 1.0f
        } else {
            // Disabled buttons are dimmed to 20% opacity; enabled ones return to full opacity.
            binding?.llArmOrStay?.alpha = 0.2f
            binding?.llAwayOrDisarm?.alpha = 0.2f
            binding?.llDisarmOrSilence?.alpha = 0.2f
            binding?.llSilenceArm?.alpha = 0.2f
        }
    }

    /**
     * 更新节能模式相关UI
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateDeviceEnergyMode() {
        // Safe to call before the view exists; returns without effect then.
        if (binding == null) return

        // Bars first, then a full list redraw so rows pick up the current low-power state through
        // the adapter's lambda.
        updateEnergyModeUI()

        // 刷新列表以更新节能模式标签显示
        adapter?.notifyDataSetChanged()
    }

    /**
     * 按节能模式更新底部操作栏的显示和可用性
     */
    private fun updateEnergyModeUI() {
        // Read again on each call, so it follows the data manager's current state.
        val lowPowerMode = dataManager.isLowPowerModeWithTemplateConfigDevice()

        // 更新手机版底部操作栏图标
        binding!!.ivArmOrStay.setLowPowerImage(lowPowerMode)
        binding!!.ivAwayOrDisarm.setLowPowerImage(lowPowerMode)

        binding!!.ivDisarmOrSilence.setLowPowerImage(lowPowerMode)
        binding!!.ivSilenceArm.setLowPowerImage(lowPowerMode)

        // 更新手机版底部操作栏文字
        binding!!.tvArmOrStay.setLowPowerText(lowPowerMode)
        binding!!.tvAwayOrDisarm.setLowPowerText(lowPowerMode)
        binding!!.tvDisarmOrSilence.setLowPowerText(lowPowerMode)
        binding!!.tvSilenceArm.setLowPowerText(lowPowerMode)

        binding!!.ivStayPad.setLowPowerImage(lowPowerMode)
        binding!!.ivAwayPad.setLowPowerImage(lowPowerMode)
        binding!!.ivDisarmPad.setLowPowerImage(lowPowerMode)
        binding!!.ivSilenceArmPad.setLowPowerImage(lowPowerMode)

        binding!!.tvStayPad.setLowPowerText(lowPowerMode)
        binding!!.tvAwayPad.setLowPowerText(lowPowerMode)
        binding!!.tvDisarmPad.setLowPowerText(lowPowerMode)
        binding!!.tvSilenceArmPad.setLowPowerText(lowPowerMode)

        // Enabled state here depends only on low-power mode and alpha is not touched; whichever of
        // this method and setBatchChoiceEnable runs last decides the phone bar.
        binding!!.llArmOrStay.isEnabled = !lowPowerMode
        binding!!.llAwayOrDisarm.isEnabled = !lowPowerMode
        binding!!.llDisarmOrSilence.isEnabled = !lowPowerMode
        binding!!.llSilenceArm.isEnabled = !lowPowerMode

        // Pad buttons are changed only here, so selection never disables them.
        binding!!.llStayPad.isEnabled = !lowPowerMode
        binding!!.llAwayPad.isEnabled = !lowPowerMode
        binding!!.llDisarmPad.isEnabled = !lowPowerMode
        binding!!.llSilenceArmPad.isEnabled = !lowPowerMode
    }

}
