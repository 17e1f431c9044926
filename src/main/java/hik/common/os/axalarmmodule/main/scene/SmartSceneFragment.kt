/*
 * Shows the smart scenes of one alarm device in a pull-to-refresh list and sends each row action
 * to the right handler. onViewCreated builds a SmartScenePresenter and a SubSystemPresenter that
 * both report back through this fragment's View methods, then starts loading. List callbacks go to
 * the scene presenter (switches, manual run, add to home), to the subsystem presenter (group arm
 * and disarm), or to the web config activity with a scene edit path. The device's low-power
 * template state decides read-only mode and is checked again on each click. A fault check dialog
 * is closed by a 60 second main-thread timeout unless the user answers first.
 */
package hik.common.os.axalarmmodule.main.scene

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.ISceneSmartUIModel
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseFragment
import hik.common.os.axalarmmodule.common.dialog.DeviceFaultCheckBottomFragmentDialog
import hik.common.os.axalarmmodule.common.model.DeviceFaultCheckItem
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.common.widget.pulltorefresh.IPullToRefresh
import hik.common.os.axalarmmodule.constant.ArmWay
import hik.common.os.axalarmmodule.databinding.SmartSceneFragmentAxalarmmoduleBinding
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.model.SceneSmartUIMalGroupModel
import hik.common.os.axalarmmodule.main.model.SceneSmartUIMalModel
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import hik.common.os.axalarmmodule.main.scene.adapter.SceneSmartAdapter
import hik.common.os.axalarmmodule.main.subsystem.ArmDelayDialogFragment
import hik.common.os.axalarmmodule.main.subsystem.SubSystemPresenter
import hik.common.os.axalarmmodule.utils.AlarmUtil
import hik.common.os.axalarmmodule.utils.EventLogUtil
import hik.common.os.axalarmmodule.webconfig.presentation.AXPROWebConfigActivity
import hik.common.os.commonwidget.fragment.PromptDialog

class SmartSceneFragment : BaseFragment(), SmartSceneContract.View {

    /**
     * Read from the arguments under the key that newInstance writes; requireArguments and the !!
     * both throw if the fragment was created another way, so always build it through newInstance.
     */
    private val deviceId by lazy {
        BundleCompat.getParcelable(requireArguments(), "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }

    /**
     * Resolved by serial on first use, which must be after the arguments are attached.
     */
    private val dataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }

    private val kmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    // Dismisses the fault check dialog once the delayed timeout message arrives
    private val handler = object : Handler(Looper.getMainLooper()) {
        // Any message, whatever its what value, closes the fault dialog; showFaultsDialog only
        // ever posts message 0.
        override fun handleMessage(msg: Message) {
            // The isAdded check skips a dialog that was never shown or is already gone, and
            // dismissAllowingStateLoss lets the timeout fire even after the fragment's state is
            // saved.
            if (faultCheckBottomFragmentDialog != null && faultCheckBottomFragmentDialog?.isAdded == true) {
                faultCheckBottomFragmentDialog?.dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        fun newInstance(deviceId: DeviceId): SmartSceneFragment {
            val fragment = SmartSceneFragment()
            val bundle = Bundle()
            bundle.putParcelable("INTENT_DEVICE_ID", deviceId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: SmartSceneFragmentAxalarmmoduleBinding

    private var faultDialog: PromptDialog? = null

    /**
     * Replaced on each showFaultsDialog call; the handler only ever closes the most recent one.
     */
    private var faultCheckBottomFragmentDialog: DeviceFaultCheckBottomFragmentDialog? =
        null

    private lateinit var mContext: Context

    private lateinit var mSceneSmartAdapter: SceneSmartAdapter

    /**
     * Null until initData runs, so the ?. calls made before onViewCreated do nothing.
     */
    private var presenter: SmartScenePresenter? = null

    private var subsystemPresenter: SubSystemPresenter? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = SmartSceneFragmentAxalarmmoduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The order matters: presenters must exist before the loads, and the adapter must exist before
     * them too, because replies such as onGetCtrlSubSystemArmCap and handleSceneSmart use the
     * lateinit adapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initAdapter()
        initClick()
        presenter?.startObserveSubsystemChanges()
        presenter?.getCtrlSubSystemArmListCap()
        presenter?.getSceneSmartData()
        presenter?.getAlarmSceneInfo()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending fault dialog timeout so it cannot fire after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    private fun initAdapter() {
        // The read-only check is passed as a lambda, so the adapter reads the current value each
        // time it asks rather than a value fixed at creation.
        mSceneSmartAdapter =
            SceneSmartAdapter(mContext) { dataManager.isLowPowerModeWithTemplateConfigDevice() }

        binding.recyclerViewScene.setLoadingLayoutCreator(InitAdapterLoadingLayoutCreator())
        binding.recyclerViewScene.setMode(IPullToRefresh.Mode.PULL_FROM_START)
        // A pull reloads the scenes; the spinner is stopped in handleSceneSmart when the data
        // comes back.
        binding.recyclerViewScene.setOnRefreshListener { _, _ ->
            presenter?.getSceneSmartData()
        }
        binding.recyclerViewScene.refreshableView?.layoutManager =
            LinearLayoutManager(context)
        binding.recyclerViewScene.refreshableView?.adapter = mSceneSmartAdapter
        mSceneSmartAdapter.setMListener(object :
            SceneSmartAdapter.OnItemClickListener {
            override fun onAutoSceneSwitch(
                sceneSmartUIModel: ISceneSmartUIModel,
                position: Int,
                isOn: Boolean,
            ) {
                // This uses the broader template-config check, not the low-power one, so template
                // devices never toggle automation scenes from here.
                if (!dataManager.isTemplateConfigDevice()) {
                    presenter?.switchAutoScene(sceneSmartUIModel, position, isOn)
                }
            }

            override fun onItemAutoEditClick(sceneSmartUIModel: ISceneSmartUIModel) {
                // The placeholders are filled by text replacement; for scene ID 5 the path becomes
                // /scene/edit?type=edit&sceneType=automation&sceneID=5.
                AXPROWebConfigActivity.enter(
                    context = mContext,
                    null,
                    url = "/scene/edit?type=edit&sceneType={sceneType}&sceneID={sceneID}".replace(
                        "{sceneType}",
                        "automation"
                    )
                        .replace("{sceneID}", sceneSmartUIModel.sceneSmartID.toString()),
                    deviceId = deviceId,
                    sceneId = sceneSmartUIModel.sceneSmartID
                )
            }

            override fun onItemMalEditClick(sceneSmartUIModel: ISceneSmartUIModel) {
                // Only manual scene models open the editor; any other model type passed here is
                // ignored.
                if (sceneSmartUIModel is SceneSmartUIMalModel) {
                    AXPROWebConfigActivity.enter(
                        context = mContext,
                        null,
                        url = "/scene/edit?type=edit&sceneType={sceneType}&sceneID={sceneID}".replace(
                            "{sceneType}",
                            "manual"
                        )
                            .replace("{sceneID}", sceneSmartUIModel.sceneSmartID.toString()),
                        deviceId = deviceId,
                        sceneId = sceneSmartUIModel.sceneSmartID
                    )
                }
            }

            override fun onItemMalGroupAwayClick(sceneSmartUIModel: ISceneSmartUIModel) {
                if (dataManager.isLowPowerModeWithTemplateConfigDevice()) {
                    return
                }
                // Only group models carry linked subsystems; if linkageSubSystems is null, nothing
                // is armed and no event is logged.
                if (sceneSmartUIModel is SceneSmartUIMalGroupModel) {
                    // Each linked ID becomes one SubsysInfo, and its name is resolved on its own,
                    // so IDs [1, 3] make two resolver calls.
                    sceneSmartUIModel.linkageSubSystems?.let { linkageSubSystems ->
                        val subsysInfoList = linkageSubSystems.map { id ->
                            SubsysInfo(
                                id,
                                null,
                                kmpDependencies.subsystemNameResolver.getSubSystemName(
                                    deviceId.kmpDeviceId,
                                    subsystemIds = arrayListOf(id),
                                    context = activity,
                                ),
                            )
                        }
                        subsystemPresenter?.arm(
                            subsysInfoList,
                            ArmWay.AWAY.value,
                        )
                        // The event is logged right after arm is requested, without waiting for
                        // the outcome.
                        logSceneGroup(ArmWay.AWAY.value)
                    }
                }
            }

            override fun onItemMalGroupDisarmClick(sceneSmartUIModel: ISceneSmartUIModel) {
                if (dataManager.isLowPowerModeWithTemplateConfigDevice()) {
                    return
                }
                // Builds the same per-subsystem list as away arming, but calls disarm, which takes
                // no arm type.
                if (sceneSmartUIModel is SceneSmartUIMalGroupModel) {
                    sceneSmartUIModel.linkageSubSystems?.let { linkageSubSystems ->
                        val subsysInfoList = linkageSubSystems.map { id ->
                            SubsysInfo(
                                id,
                                null,
                                kmpDependencies.subsystemNameResolver.getSubSystemName(
                                    deviceId.kmpDeviceId,
                                    subsystemIds = arrayListOf(id),
                                    context = activity,
                                ),
                            )
                        }
                        subsystemPresenter?.disarm(
                            subsysInfoList,
                        )
                        logSceneGroup(ArmWay.DISARM.value)
                    }
                }
            }

            // Group scenes open the group arm/disarm page, which takes no sceneType; editing is
            // not blocked in read-only mode.
            override fun onItemMalGroupEditClick(sceneSmartUIModel: ISceneSmartUIModel) {
                AXPROWebConfigActivity.enter(
                    context = mContext,
                    null,
                    url = "/scene/groupArmDisarm?type=edit&sceneID={sceneID}".replace(
                        "{sceneID}",
                        sceneSmartUIModel.sceneSmartID.toString()
                    ),
                    deviceId = deviceId,
                    sceneId = sceneSmartUIModel.sceneSmartID
                )
            }

            override fun onItemMalGroupStayClick(sceneSmartUIModel: ISceneSmartUIModel) {
                if (dataManager.isLowPowerModeWithTemplateConfigDevice()) {
                    return
                }
                // Same flow as away arming, with the STAY arm type passed to arm and to the log.
                if (sceneSmartUIModel is SceneSmartUIMalGroupModel) {
                    sceneSmartUIModel.linkageSubSystems?.let { linkageSubSystems ->
                        val subsysInfoList = linkageSubSystems.map { id ->
                            SubsysInfo(
                                id,
                                null,
                                kmpDependencies.subsystemNameResolver.getSubSystemName(
                                    deviceId.kmpDeviceId,
                                    subsystemIds = arrayListOf(id),
                                    context = activity,
                                ),
                            )
                        }
                        subsystemPresenter?.arm(
                            subsysInfoList,
                            ArmWay.STAY.value,
                        )
                        logSceneGroup(ArmWay.STAY.value)
                    }
                }
            }

            override fun onItemMalOptClick(iSceneSmartUIModel: ISceneSmartUIModel) {
                if (dataManager.isLowPowerModeWithTemplateConfigDevice()) {
                    return
                }
                // The presenter call starts the manual scene run; the analytics event below is
                // sent at once, whatever the result.
                presenter?.optSceneMal(iSceneSmartUIModel)
                val params = HashMap<String, String>()
                params["serialNo"] = deviceId.deviceSerial
                params["deviceVersion"] = dataManager.version
                params["operateType"] = "1"
                params["operateTime"] = System.currentTimeMillis().toString()
                EventLogUtil.actionEvent(
                    "AXALARM_BUTTON_SCENE_MANUAL",
                    "220020",
                    params
                )
            }

            override fun onItemMalSceneOperateClick(
                sceneSmartUIModel: ISceneSmartUIModel,
                add: Boolean,
                position: Int,
            ) {
                if (dataManager.isLowPowerModeWithTemplateConfigDevice()) {
                    return
                }
                // Adds the scene to, or removes it from, the home shortcuts; the presenter answers
                // through afterOperateManualScene with the same position.
                presenter?.operateManualSceneToLocal(
                    add,
                    sceneSmartUIModel.sceneSmartID.toString(),
                    sceneSmartUIModel.sceneSmartUIName,
                    position
                )
            }

            override fun onItemOtherEditClick(sceneSmartUIModel: ISceneSmartUIModel) {
                AXPROWebConfigActivity.enter(
                    context = mContext,
                    null,
                    url = "/scene/edit?type=edit&sceneType={sceneType}&sceneID={sceneID}".replace(
                        "{sceneType}",
                        "schedule"
                    )
                        .replace("{sceneID}", sceneSmartUIModel.sceneSmartID.toString()),
                    deviceId = deviceId,
                    sceneId = sceneSmartUIModel.sceneSmartID
                )
            }

            // Like the automation switch, schedule toggles are skipped for template-config
            // devices.
            override fun onSchedulePlanSwitch(
                sceneSmartUIModel: ISceneSmartUIModel,
                position: Int,
                isOn: Boolean,
            ) {
                if (!dataManager.isTemplateConfigDevice()) {
                    presenter?.switchScheduleScene(sceneSmartUIModel, position, isOn)
                }
            }
        })
    }

    private fun initClick() {
        // Sets only the initial enabled state. Both listeners check again on click because the
        // energy mode can change later, and updateDeviceEnergyMode only updates the buttons while
        // the fragment is visible.
        val readOnly = dataManager.isLowPowerModeWithTemplateConfigDevice()
        binding.btnCreate.isEnabled = !readOnly
        binding.clCreateQuick.isEnabled = !readOnly
        binding.btnCreate.setOnClickListener {
            if (dataManager.isLowPowerModeWithTemplateConfigDevice()) {
                return@setOnClickListener
            }
            AXPROWebConfigActivity.enter(
                context = mContext,
                null,
                url = "/scene/add",
                deviceId = deviceId,
            )
        }
        binding.clCreateQuick.setOnClickListener {
            if (dataManager.isLowPowerModeWithTemplateConfigDevice()) {
                return@setOnClickListener
            }
            AXPROWebConfigActivity.enter(
                context = mContext,
                null,
                url = "/scene/quickAdd",
                deviceId = deviceId,
            )
        }
    }

    private fun initData() {
        presenter =
            SmartScenePresenter(this, mContext, deviceId.deviceSerial, deviceId.kmpDeviceId)
        // Passes this fragment as the view, so arm results, fault prompts and arm-delay requests
        // from subsystem operations arrive here.
        subsystemPresenter = SubSystemPresenter(this, mContext, 2, deviceId)
    }

    private fun isFragmentVisible(): Boolean {
        // True only when all five conditions hold; a hidden, paused or detached fragment returns
        // false.
        return isAdded && isVisible && userVisibleHint && !isHidden && isResumed
    }

    private fun logSceneGroup(groupType: String) {
        val params = HashMap<String, String>()
        params["serialNo"] = deviceId.deviceSerial
        params["deviceVersion"] = dataManager.version
        params["operateType"] = "1"
        // Maps the arm type to a group code: DISARM gives "1", AWAY gives "2", STAY gives "3"; any
        // other value leaves the group key out.
        if (groupType == ArmWay.DISARM.value) {
            params["group"] = "1"
        } else if (groupType == ArmWay.AWAY.value) {
            params["group"] = "2"
        } else if (groupType == ArmWay.STAY.value) {
            params["group"] = "3"
        }
        params["operateTime"] = System.currentTimeMillis().toString()
        EventLogUtil.actionEvent(
            "AXALARM_BUTTON_SCENE_GROUP",
            "220021",
            params
        )
    }

    override fun afterOperateManualScene(isAdd: Boolean, position: Int) {
        if (isAdd) {
            showToast(R.string.ax_alarm_scene_added_to_home)
        } else {
            showToast(R.string.ax_alarm_scene_removed_from_home)
        }
        // Tells listeners registered for this serial that the quick operations changed, before the
        // changed row is redrawn.
        DataListenerManager.notifyQuickOperate(deviceId.deviceSerial)

        mSceneSmartAdapter.notifyItemChanged(position)
    }

    /**
     * Shares the "arm_delay" tag with gotoDelayArm; the two differ only in the armProcess flag
     * they pass.
     */
    override fun gotoArmProcess(list: ArrayList<Int>, armType: String) {
        val mArmDelayDialogFragment = ArmDelayDialogFragment.newInstance(
            list,
            armProcess = true,
            armType,
            deviceId = deviceId
        )
        mArmDelayDialogFragment.show(childFragmentManager, "arm_delay")
    }

    override fun gotoDelayArm(list: ArrayList<Int>, armType: String) {
        val mArmDelayDialogFragment =
            ArmDelayDialogFragment.newInstance(
                list,
                armProcess = false,
                armType,
                deviceId = deviceId
            )
        mArmDelayDialogFragment.show(childFragmentManager, "arm_delay")
    }

    /**
     * Replaces the whole list rather than merging, and ends any pull-to-refresh in progress.
     */
    override fun handleSceneSmart(data: List<ISceneSmartUIModel>) {
        binding.recyclerViewScene.onRefreshComplete()
        mSceneSmartAdapter.clearData()
        mSceneSmartAdapter.addAllData(data)
    }

    override fun notifyDataSetChanged() {
        mSceneSmartAdapter.notifyDataSetChanged()
    }

    override fun notifyItemChanged(position: Int) {
        mSceneSmartAdapter.notifyItemChanged(position)
    }

    override fun onGetAlarmSceneInfo(supportAutomationScene: Boolean?) {
        // Quick create is shown only when support is exactly true, so a null answer hides it, and
        // only when the app type is not 3.
        binding.clCreateQuick.visibility = if (supportAutomationScene == true && AlarmUtil.getAppType() != 3) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Tells the adapter whether stay arming is supported.
     */
    override fun onGetCtrlSubSystemArmCap(supportStayArm: Boolean) {
        mSceneSmartAdapter.setSupportStayArm(supportStayArm)
    }

    override fun refresh(refreshResource: Boolean) {
    }

    override fun refreshComplete() {
    }

    override fun showAddSubSystem(show: Boolean) {
    }

    override fun showFaultsDialog(
        faults: List<String>,
        armWithFault: Boolean,
        armType: String,
        faultItemList: List<DeviceFaultCheckItem>,
    ) {
        // Restarts the timeout: any earlier pending dismissal is dropped and a new one is
        // scheduled for 60 000 ms, so only the latest dialog's timer runs.
        handler.removeCallbacksAndMessages(null)
        handler.sendEmptyMessageDelayed(0, 60 * 1000L)
        val text = StringBuilder()
        text.append(faults.joinToString("\r\n"))
        if (armWithFault) {
            if (text.isNotEmpty()) {
                text.append("\r\n")
            }
            text.append(getString(R.string.ax_alarm_continue_arm_tip))
        }
        faultCheckBottomFragmentDialog =
            DeviceFaultCheckBottomFragmentDialog.newInstance(
                1,
                DeviceFaultCheckBottomFragmentDialog.FaultCheck(
                    JsonUtils.toJson(faultItemList)!!,
                    armWithFault,
                )
            )
        faultCheckBottomFragmentDialog?.setArmCheckResultListener(object :
            DeviceFaultCheckBottomFragmentDialog.ArmCheckResultListener {
            // Both answers cancel the pending timeout first. Cancel reports true to confirmFault
            // and confirm reports false, each with the arm type of the attempt.
            override fun onCancelClick() {
                handler.removeCallbacksAndMessages(null)
                subsystemPresenter?.confirmFault(
                    true,
                    armType
                )
            }

            override fun onConfirmClick() {
                handler.removeCallbacksAndMessages(null)
                subsystemPresenter?.confirmFault(
                    false,
                    armType
                )
            }
        })
        // Shown on the child fragment manager, so it is tied to this fragment's lifecycle.
        faultCheckBottomFragmentDialog?.show(
            childFragmentManager,
            "device_arm_fault_check"
        )
    }

    /**
     * The toast is shown only when isShow is set. After any subsystem change, each group row
     * recomputes its arm status and the whole list is redrawn, because one arm can affect several
     * groups.
     */
    override fun showSubSystem(list: List<SubsysInfo>, isShow: Boolean) {
        if (isShow) {
            showToast(R.string.ax_alarm_arm_success)
        }

        mSceneSmartAdapter.data.forEach {
            if (it is SceneSmartUIMalGroupModel) {
                it.updateArmStatus()
            }
        }
        mSceneSmartAdapter.notifyDataSetChanged()
    }

    fun updateDeviceEnergyMode() {
        // When not visible nothing is updated; the buttons keep their old enabled state, but their
        // click handlers still check again, and adapter rows read the live value when rebound.
        if (!isFragmentVisible()) {
            return
        }

        val readOnly = dataManager.isLowPowerModeWithTemplateConfigDevice()
        binding.btnCreate.isEnabled = !readOnly
        binding.clCreateQuick.isEnabled = !readOnly
        mSceneSmartAdapter.notifyDataSetChanged()
    }

    fun refresh() {
        // Ignores calls made before onCreateView, when the binding and presenter do not exist yet.
        if (!this::binding.isInitialized) {
            return
        }
        presenter?.getSceneSmartData()
    }

}
