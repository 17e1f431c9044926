/*
 * Shows the devices linked to one subsystem of an alarm device in a pull-to-refresh list, with
 * LinkedDevicePresenter doing the loading and calling back through the ILinkedDeviceView methods.
 * onViewCreated reads the subsystem id and name from the arguments, builds the presenter and
 * adapter, starts the first load, and then registers for subsystem and energy-mode broadcasts from
 * DataListenerManager; onDestroyView unregisters both. isRefreshingLinkedDevice is set when a
 * refresh starts and cleared in refreshComplete or onRefreshError, and it keeps the add-device
 * button disabled in between. The subsystem basic info the presenter delivers is copied into
 * linkedChildDevList for LinkedMoreActivity, published to an activity-scoped ViewModel, merged
 * into subsystems mapped from the store, and broadcast again as a subsystem update with ignore =
 * true.
 */
package hik.common.os.axalarmmodule.setting.subsystem.linkeddev

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseFragment
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.IPullToRefresh
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.PullToRefreshBase
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.loading.LoadingLayout
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.loading.PullToRefreshHeader
import hik.common.os.axalarmmodule.databinding.FragmentSubsysLinkedDeviceAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO
import hik.common.os.axalarmmodule.http.resp.DeviceEnergyModeStatusResp
import hik.common.os.axalarmmodule.main.adapter.MultiExtDevAdapter
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.setting.subsystem.SubSettingActivity
import hik.common.os.axalarmmodule.setting.subsystem.linkedmore.LinkedMoreActivity
import hik.common.os.axalarmmodule.setting.subsystem.model.SubSystemBasicViewModel
import hik.common.os.axalarmmodule.setting.user.UserManager
import hik.common.os.axalarmmodule.utils.AlarmUtil

class LinkedDeviceFragment : BaseFragment(), LinkedDeviceContract.ILinkedDeviceView, DataListenerManager.SubSystemUpdateListener,
    DataListenerManager.DeviceEnergyModeUpdateListener {

    private lateinit var binding: FragmentSubsysLinkedDeviceAxalarmmoduleBinding

    /**
     * Both stay null until onViewCreated reads the arguments, so presenter calls made before then
     * see no subsystem id.
     */
    private var mSubSysId: Int? = null
    private var mSubSysName: String? = null

    /** DeviceId 通过 arguments 的 INTENT_DEVICE_ID 传入 */
    private val deviceId: DeviceId by lazy {
        BundleCompat.getParcelable(
            requireArguments(),
            "INTENT_DEVICE_ID",
            DeviceId::class.java
        )!!
    }
    /**
     * Resolved lazily by the device serial, so deviceId must already be readable from the
     * arguments when this is first touched.
     */
    private val dataManager: AXEcoDataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }

    private val kmpDependencies: AlarmMainKmpDependencies by lazy { AlarmMainKmpDependenciesProvider.provide() }
    /**
     * The adapter holds this same list instance, so onGetLinkedMultiDevList refills it in place
     * rather than replacing it.
     */
    private val multiDevList: MutableList<MultiExtDeviceItemInfo> = mutableListOf()

    private var linkedDevicePresenter: LinkedDevicePresenter? = null
    private var multiAdapter: MultiExtDevAdapter? = null

    /**
     * Stays null until basic info with linkage child devices arrives, and LinkedMoreActivity
     * receives whatever it holds at click time.
     */
    private var linkedChildDevList: MutableList<SingleSubsystemBasicDTO.LinkageChildDevInfoBean>? = null

    /** 页面刷新逻辑——是否正在刷新列表 */
    private var isRefreshingLinkedDevice = false

    companion object {
        /**
         * The bundle keys here must match the ones onViewCreated and the deviceId delegate read
         * back.
         */
        fun newInstance(subSysId: Int, subSysName: String?, deviceId: DeviceId) = LinkedDeviceFragment().apply {
            val bundle = Bundle()
            bundle.putInt("intent_sub_system_id", subSysId)
            bundle.putString("intent_sub_system_name", subSysName)
            bundle.putParcelable("INTENT_DEVICE_ID", deviceId)
            arguments = bundle
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSubsysLinkedDeviceAxalarmmoduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering here stops broadcasts from reaching binding after the view is gone,
        // mirroring the registration in onViewCreated.
        DataListenerManager.unRegisterSubSystemStatusListener(this)
        DataListenerManager.unRegisterDeviceEnergyModeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mSubSysId = arguments?.getInt("intent_sub_system_id")
        mSubSysName = arguments?.getString("intent_sub_system_name")

        initView()

        // Registered only after initView, so any callback already finds binding, the presenter and
        // the adapter set up.
        DataListenerManager.registerSubSystemStatusListener(this)
        DataListenerManager.registerDeviceEnergyModeListener(this)
    }

    private fun initView() {
        context?.let {
            // The presenter is created only when a context is attached, which is why every later
            // call on it uses ?.
            linkedDevicePresenter = LinkedDevicePresenter(it, this, mSubSysId, deviceId, deviceId.kmpDeviceId, lifecycleScope)
        }

        binding.linkedDeviceRecyclerView.setLoadingLayoutCreator(object : PullToRefreshBase.LoadingLayoutCreator() {
            override fun create(context: Context, headerOrFooter: Boolean, orientation: PullToRefreshBase.Orientation): LoadingLayout {
                return PullToRefreshHeader(context, PullToRefreshHeader.Style.NO_TIME)
            }
        })
        binding.linkedDeviceRecyclerView.mode = IPullToRefresh.Mode.PULL_FROM_START
        binding.linkedDeviceRecyclerView.refreshableView?.layoutManager = LinearLayoutManager(context)
        // A pull sets the refresh flag first, so setLinkedMoreButtonStatus keeps the add button
        // disabled until refreshComplete or onRefreshError clears it.
        binding.linkedDeviceRecyclerView.setOnRefreshListener { _, _ ->
            isRefreshingLinkedDevice = true
            linkedDevicePresenter?.getLinkedDeviceList(
                linkageSubSystemId = mSubSysId.toString(),
                showEmptyView = multiDevList.isNotEmpty(),
                isSchedule = false
            )
        }
        // The add button starts hidden and disabled; onGetLinkedMultiDevList controls its
        // visibility and setLinkedMoreButtonStatus its enabled state.
        binding.linkedAddDevice.isEnabled = false
        binding.linkedAddDevice.isVisible = false

        context?.let {
            multiAdapter = MultiExtDevAdapter(it, multiDevList, 3, deviceId)
            binding.linkedDeviceRecyclerView.refreshableView?.adapter = multiAdapter
        }
        binding.linkedAddDevice.setOnClickListener {
            // Without a subsystem id the click is ignored.
            val subSysId = mSubSysId ?: return@setOnClickListener
            context?.let { context ->
                LinkedMoreActivity.startActivity(context = context,
                                                 subSysId = subSysId,
                                                 linkedChildDevList = linkedChildDevList,
                                                 deviceId = deviceId)
            }
        }

        binding.linkedDeviceErrorLayout.retryButton.setOnClickListener {
            // Retry passes false for showEmptyView and true for isSchedule, unlike the
            // pull-to-refresh path.
            linkedDevicePresenter?.getLinkedDeviceList(mSubSysId.toString(), false, true)
        }
        linkedDevicePresenter?.getLinkedDeviceList(mSubSysId.toString(), multiDevList.isNotEmpty(), true)
    }

    override fun setLinkedMoreButtonStatus(enable: Boolean) {
        // A device in low-power mode with a template configuration blocks the button, whatever
        // enable says.
        val needEnableBtn = dataManager.isLowPowerModeWithTemplateConfigDevice()
        // Example: enable = true and no low-power template mode, but a refresh is running, gives
        // false, so the button stays disabled.
        binding.linkedAddDevice.isEnabled = enable && !needEnableBtn && !isRefreshingLinkedDevice
    }

    /**
     * Leaves the refresh flag and the pull-to-refresh indicator alone; only the visibility of the
     * panels changes.
     */
    override fun onRefreshEmptyView() {
        binding.linkedDeviceEmptyLayout.emptyViewLl.isVisible = true
        binding.linkedDeviceErrorLayout.retryViewLl.isVisible = false
        binding.linkedDeviceRecyclerView.isVisible = false
    }

    override fun onRefreshError() {
        // Clearing the flag here lets the button be enabled again once a later successful load
        // calls setLinkedMoreButtonStatus.
        isRefreshingLinkedDevice = false
        binding.linkedDeviceErrorLayout.retryViewLl.isVisible = true
        binding.linkedAddDevice.isVisible = false
        binding.linkedDeviceRecyclerView.onRefreshComplete()
        binding.linkedDeviceEmptyLayout.emptyViewLl.isVisible = false
        binding.linkedDeviceRecyclerView.isVisible = false
    }

    override fun refresh() {
        // The flag is set before the button update, so the call with true still leaves the button
        // disabled during the refresh.
        isRefreshingLinkedDevice = true
        setLinkedMoreButtonStatus(true)
        binding.linkedDeviceRecyclerView.setRefreshing()
    }

    override fun onGetLinkedMultiDevList(multiDevList: List<MultiExtDeviceItemInfo>) {
        // The add button is visible only when the current user of this device has talviToMgr equal
        // to true, and this holds even for an empty result.
        binding.linkedAddDevice.isVisible = UserManager.getCurrentUser(deviceId.deviceSerial)?.talviToMgr == true
        // An empty result leaves the previous list contents and panel visibility as they were.
        if (multiDevList.isNotEmpty()) {
            binding.linkedDeviceEmptyLayout.emptyViewLl.isVisible = false
            binding.linkedDeviceErrorLayout.retryViewLl.isVisible = false
            binding.linkedDeviceRecyclerView.isVisible = true
            this.multiDevList.clear()
            this.multiDevList.addAll(multiDevList)
            multiAdapter?.notifyDataSetChanged()
        }
    }

    override fun refreshComplete() {
        isRefreshingLinkedDevice = false
        dismissWaitingDialog()
        binding.linkedDeviceRecyclerView.onRefreshComplete()
    }

    override fun updateSubSystem(list: List<SubsysInfo>, deviceId: String, refreshResource: Boolean, ignore: Boolean) {
        // Broadcasts for other device serials are dropped.
        if (deviceId != this.deviceId.deviceSerial) return
        for (subsysInfo in list) {
            val subSysId = mSubSysId
            val subSysinfoId = subsysInfo.id
            // Each entry that matches this subsystem and has a non-null deviceCount triggers its
            // own refresh and marks the host activity to refresh when the user goes back.
            if ((subSysId != null) && (subSysId == subSysinfoId) && (subsysInfo.deviceCount != null)) {
                refresh()
                (context as? SubSettingActivity)?.isNeedBackRefresh = true
            }
        }
    }

    override fun updateCurrentSubSysBasicInfo(subSysBasicInfo: SingleSubsystemBasicDTO) {
        // When linkageChildDevInfo is null the earlier linkedChildDevList is kept; otherwise it is
        // rebuilt from new bean copies.
        subSysBasicInfo.linkageChildDevInfo?.let { linkageChildDevInfo ->
            linkedChildDevList = mutableListOf()
            linkageChildDevInfo.forEach { item ->
                linkedChildDevList?.add(SingleSubsystemBasicDTO.LinkageChildDevInfoBean().apply {
                    this.moduleType = item.moduleType
                    // The child device IDs are copied only when the app type is 3; for any other
                    // type each module type gets an empty ID list.
                    this.linkageChildDevIDs = if (AlarmUtil.getAppType() == 3) {
                        item.linkageChildDevIDs?.toMutableList()
                    } else {
                        mutableListOf()
                    }
                })
            }
        }

        // The ViewModel is scoped to the activity, so other screens in the same activity read the
        // same subsystemBasicInfo.
        ViewModelProvider(requireActivity()).get(SubSystemBasicViewModel::class.java).apply {
            this.subSystemBasicInfo.value = subSysBasicInfo
        }

        // 更新子系统的联动防区
        val subSystems = LegacySubsystemMapper.toSubsysInfoList(
            kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)?.subsystems.orEmpty()
        )
        // Only the entry whose id equals the incoming subsystemId is touched, and only when the
        // incoming linkageZones is non-null.
        subSystems.forEach { cacheItem ->
            if (cacheItem.id == subSysBasicInfo.subsystemId) {
                subSysBasicInfo.linkageZoneInfo?.linkageZones?.let { linkageZones ->
                    if (cacheItem.linkageZoneInfo == null) {
                        cacheItem.linkageZoneInfo = SingleSubsystemBasicDTO.LinkageZoneInfoBean()
                    }
                    // A null or empty zone list is replaced with a fresh ArrayList before it is
                    // cleared and refilled.
                    if (cacheItem.linkageZoneInfo?.linkageZones.isNullOrEmpty()) {
                        cacheItem.linkageZoneInfo?.linkageZones = arrayListOf()
                    }
                    cacheItem.linkageZoneInfo?.linkageZones?.clear()
                    cacheItem.linkageZoneInfo?.linkageZones?.addAll(linkageZones)
                }
            }
        }

        // 通知子系统状态更新
        mSubSysId?.let { subsystemId ->
            val subsysList = arrayListOf<SubsysInfo>()
            // When the app type is 3 the broadcast uses the name from the arguments; otherwise it
            // uses the name from the basic info.
            subsysList.add(SubsysInfo(subsystemId, null, if (AlarmUtil.getAppType() == 3) mSubSysName else subSysBasicInfo.name))
            DataListenerManager.notifySubSystemStatusUpdate(subsysList, deviceId.deviceSerial, ignore = true)
        }
    }

    override fun updateDeviceEnergyModeStatus(energyModeStatusResp: DeviceEnergyModeStatusResp, deviceId: String, ignore: Boolean) {
        // The listener skips any broadcast flagged ignore and any broadcast for another device
        // serial.
        if (ignore || deviceId != this.deviceId.deviceSerial) return
        // Only a non-null, non-empty energyMode re-evaluates the button, and the refresh flag and
        // low-power check can still keep it disabled.
        if (energyModeStatusResp.energyMode?.isEmpty() == false) {
            setLinkedMoreButtonStatus(true)
        }
    }
}
