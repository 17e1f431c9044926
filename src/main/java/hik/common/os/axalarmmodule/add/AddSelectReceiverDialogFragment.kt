/*
 * Shows a bottom sheet listing an alarm panel's online sub-devices so the user can pick a receiver
 * while adding devices, cards or remote controls. newInstance packs mode, device type, model,
 * receiver id and DeviceId into the arguments, and onCreate reads them back and creates the
 * presenter. getChildView inflates a single-choice list and a confirm button that either opens
 * RegisterModeActivity or hands the chosen device to the host activity. onStart clears deviceList
 * and either fills it from the store's sub-devices filtered by belongType, or asks the presenter
 * for support info. That reply arrives in showKeypadReceiver, which builds the list instead.
 */
package hik.common.os.axalarmmodule.add

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hik.common.os.alarm.usecase.dto.otap.SubDeviceSupportInfoDto
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.add.registermode.RegisterModeActivity
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.main.adapter.MultiExtDevAdapter
import hik.common.os.axalarmmodule.main.device.ExtDeviceRenderHelper
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubDeviceMapper
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo

/**
 * AddSelectReceiverDialogFragment.kt
 * 扩展模块的新增 模式：注册模式、添加 卡、按键遥控防区流程里面的
 */
class AddSelectReceiverDialogFragment : BaseBottomFragmentDialog(), AddSelectReceiverContract.View {

    /**
     * View references stay null until getChildView runs, and every access uses ?., so calls made
     * before the view is inflated leave the UI untouched.
     */
    private var tvExplain: TextView? = null
    private var rvDevice: RecyclerView? = null
    private var btnConfirm: Button? = null
    private var emptyView: ViewGroup? = null

    /**
     * Created in onCreate with this fragment as its view; showKeypadReceiver is the View callback
     * that receives the support info list requested through getKeypadReceiver.
     */
    var presenter: AddSelectReceiverPresenter? = null
    private var adapter: MultiExtDevAdapter? = null
    /**
     * A single list instance is handed to the adapter's constructor. onStart and
     * showKeypadReceiver change it in place and then call notifyDataSetChanged. The selection
     * lives in each item's rightType.
     */
    private val deviceList = mutableListOf<MultiExtDeviceItemInfo>()
    var addDeviceType: String? = null
    /**
     * Starts as SingleAdd, but onCreate overwrites it with an empty string when the argument is
     * missing. An empty mode matches no branch in onStart, leaving the empty view shown.
     */
    private var mode = SingleAdd
    var addDeviceModel: String? = null
    /**
     * Serial number to preselect, read from INTENT_PARENT_DEVICE_ID; it is null when newInstance
     * got no receiverId.
     */
    private var selectedReceiverId: String? = null
    var isSingleAlarm: Boolean = false
    /**
     * Throws on first access if the arguments lack INTENT_DEVICE_ID; newInstance always puts it,
     * so create the fragment through newInstance.
     */
    private val deviceId: DeviceId by lazy {
        BundleCompat.getParcelable(requireArguments(), "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }
    /**
     * Per-panel cache looked up by serial; the belongType values of its extDeviceModelList entries
     * decide which sub-devices are listed.
     */
    private val dataManager: AXEcoDataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }
    /**
     * Resolved once and reused; alarmStore.getDevice gives the panel whose subDevices are
     * converted into list items.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    /**
     * Values for INTENT_ADD_MODE. RegisterMode makes confirm open RegisterModeActivity.
     * AddRemoteCtrl and AddCard always wait for the presenter's support info. SingleAdd shares the
     * RegisterMode list logic but returns the choice to the host activity.
     */
    companion object {
        const val SingleAdd = "SingleAdd"

        const val RegisterMode = "RegisterMode"

        const val AddRemoteCtrl = "AddRemoteCtrl"

        const val AddCard = "AddCard"

        fun newInstance(
            mode: String,
            devType: String? = null,
            deviceModel: String? = null,
            isSingleAlarm: Boolean = false,
            deviceId: DeviceId,
            receiverId: String? = null
        ): AddSelectReceiverDialogFragment = AddSelectReceiverDialogFragment().apply {
            // receiverId is stored only when non-null. A null type and model are stored as null,
            // and onCreate turns them into empty strings.
            arguments = Bundle().apply {
                putString("INTENT_ADD_MODE", mode)
                putString("intent_device_type", devType)
                putString("INTENT_DEVICE_MODEL", deviceModel)
                putBoolean("INTENT_IS_SINGLE_ALARM", isSingleAlarm)
                receiverId?.let { putString("INTENT_PARENT_DEVICE_ID", it) }
                putParcelable("INTENT_DEVICE_ID", deviceId)
            }
        }
    }

    /**
     * Item clicks and child clicks apply the same single-choice rule. Tapping an "unselect" item
     * marks every item "unselect" and then that one "selected". An already selected item is
     * ignored, and an item with any other rightType only triggers a refresh.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun getChildView(inflater: LayoutInflater): View? {
        val view = inflater.inflate(R.layout.fragment_add_select_receiver, null)

        tvExplain = view.findViewById(R.id.tv_explain)
        rvDevice = view.findViewById(R.id.rv_device)
        btnConfirm = view.findViewById(R.id.btn_confirm)
        emptyView = view.findViewById(R.id.empty_view_rl)

        val ctx = context
        if (ctx != null) {
            rvDevice?.layoutManager = LinearLayoutManager(ctx)
            // The adapter and layout manager are set only when a context exists; without one,
            // deviceList is still filled but the RecyclerView has no adapter.
            adapter = MultiExtDevAdapter(ctx, deviceList, 2, deviceId).also { ad ->
                ad.setOnItemClickListener { quickAdapter, _, position ->
                    val item = deviceList[position]
                    if (!item.rightType.equals("selected")) {
                        if (item.rightType.equals("unselect")) {
                            deviceList.forEach {
                                it.rightType = "unselect"
                            }
                            item.rightType = "selected"
                        }
                        quickAdapter.notifyDataSetChanged()
                    }
                }
            }
            adapter?.setOnItemChildClickListener { quickAdapter, _, position ->
                val item = deviceList[position]
                if (!item.rightType.equals("selected")) {
                    if (item.rightType.equals("unselect")) {
                        deviceList.forEach {
                            it.rightType = "unselect"
                        }
                        item.rightType = "selected"
                    }
                    quickAdapter.notifyDataSetChanged()
                }
            }
            rvDevice?.adapter = adapter
        }

        btnConfirm?.setOnClickListener {
            // Confirm takes the first "selected" item. If there is none, or RegisterMode lacks an
            // activity or a serial number, nothing is launched, but the dialog still closes.
            val selectedDevice = deviceList.firstOrNull { it.rightType == "selected" }?.extDeviceInfo
            // Other modes pass the chosen device on only if the host activity implements
            // ShowAddDeviceInterface; any other host receives nothing.
            if (mode == RegisterMode) {
                val activity = activity
                if (activity != null && selectedDevice?.serialNumber != null) {
                    RegisterModeActivity.enter(
                        activity,
                        selectedDevice.serialNumber!!,
                        deviceId
                    )
                }
            } else selectedDevice?.let {
                (activity as? ShowAddDeviceInterface)?.selectReceiver(it)
            }
            dismissAllowingStateLoss()
        }
        return view
    }

    override val title: String? get() {
        return getString(R.string.ax_alarm_choose_receiver_module)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to "" or false, so the later isNullOrEmpty checks treat
        // absent and empty values the same way.
        mode = arguments?.getString("INTENT_ADD_MODE") ?: ""
        addDeviceType = arguments?.getString("intent_device_type") ?: ""
        addDeviceModel = arguments?.getString("INTENT_DEVICE_MODEL") ?: ""
        isSingleAlarm = arguments?.getBoolean("INTENT_IS_SINGLE_ALARM", false) == true
        selectedReceiverId = arguments?.getString("INTENT_PARENT_DEVICE_ID")
        // The presenter is created here, before onStart, which calls it.
        presenter = AddSelectReceiverPresenter(this)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, so the list is cleared first and rebuilt
        // from current data, which drops any earlier selection.
        deviceList.clear()
        when (mode) {
            // AddRemoteCtrl and AddCard always load through the presenter, and showKeypadReceiver
            // builds their list. Until it arrives, the visibility update at the end shows the
            // empty view, since deviceList was just cleared.
            AddRemoteCtrl -> {//无线遥控器
//                从控制器拿模块列表
                presenter?.getKeypadReceiver(deviceId.kmpDeviceId)
            }

            AddCard -> {
//                从控制器拿模块列表
                presenter?.getKeypadReceiver(deviceId.kmpDeviceId)
            }

            RegisterMode, SingleAdd -> {
                // With neither a model nor a type, the whole receiver list is loaded through the
                // presenter. The explanation, confirm button and empty view are hidden, and the
                // early return skips the final visibility update, leaving showKeypadReceiver to
                // set it.
                if (isWholeReceiverListMode()) {
                    emptyView?.isVisible = false
                    tvExplain?.isVisible = false
                    btnConfirm?.isVisible = false
                    presenter?.getKeypadReceiver(deviceId.kmpDeviceId)
                    return
                }
                val belongType = mutableListOf<String>()
                if (addDeviceModel.isNullOrEmpty() && addDeviceType.isNullOrEmpty()) {
                    dataManager.extDeviceModelList.forEach {
                        it.belongType?.forEach { type ->
                            if (!belongType.contains(type)) {
                                belongType.add(type)
                            }
                        }
                    }
                    val device = kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)
                    device?.subDevices?.let { subDevices ->
                        val extDevList = LegacySubDeviceMapper.toExtDeviceInfoList(
                            deviceId.deviceSerial,
                            subDevices,
                            subDevicesSorted = kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)?.subDevicesSorted ?: false
                        )
                        ExtDeviceRenderHelper.filterHctSubDevicesBySubsystemList(extDevList, deviceId.deviceSerial)?.forEach {

                            if (it.devType == ExtDevType.ExtensionModule && it.subModuleType == "R3Recv"
                                && it.onlineStatus != "offline" && belongType.contains("R3Recv")
                            ) {
                                deviceList.add(MultiExtDeviceItemInfo.generateNormalDeviceItem(it).apply {
                                    setExtDevSelected(false)
                                })
                            } else {
                                if (belongType.contains(it.devType?.type?.first()) && it.supportAddRemoteCtrl ?: false && it.onlineStatus != "offline") {
                                    deviceList.add(MultiExtDeviceItemInfo.generateNormalDeviceItem(it).apply {
                                        setExtDevSelected(false)
                                    })
                                }
                            }
                        }
                    }
                    if (deviceList.isNotEmpty()) {
                        if (deviceList.size > 1) {
                            deviceList.sortBy { it.extDeviceInfo?.deviceNo ?: Int.MAX_VALUE }
                        }
                        applySelectedReceiver()
                    }
                } else {
                    // A model entry of type remoteCtrl defers to the presenter and leaves
                    // belongType empty, so the local pass below adds nothing and the list stays
                    // empty until showKeypadReceiver fills it. Any other model contributes its
                    // belongType values without duplicates.
                    if (!addDeviceModel.isNullOrEmpty()) {
                        val extDevModel = dataManager.extDeviceModelList.firstOrNull { it.model == addDeviceModel }
                        if (extDevModel?.type == "remoteCtrl") {
                            presenter?.getKeypadReceiver(deviceId.kmpDeviceId)
                        } else {
                            extDevModel?.belongType?.forEach {
                                if (!belongType.contains(it)) {
                                    belongType.add(it)
                                }
                            }
                        }
                    } else {
                        // Without a model, type "RemoteControl" likewise defers to the presenter.
                        // Any other type sets belongType to ["R3Recv"], so only R3Recv receivers
                        // qualify.
                        if (addDeviceType == "RemoteControl") {
                            presenter?.getKeypadReceiver(deviceId.kmpDeviceId)
                        } else {
                            belongType.add("R3Recv")
                        }
                    }
                    // Builds entries from the store's sub-devices without a support info list,
                    // keeping only those that pass the subsystem filter. A null result from the
                    // helper adds nothing.
                    val device = kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)
                    device?.subDevices?.let { subDevices ->
                        val extDevList = LegacySubDeviceMapper.toExtDeviceInfoList(
                            deviceId.deviceSerial,
                            subDevices,
                            subDevicesSorted = kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)?.subDevicesSorted ?: false
                        )
                        ExtDeviceRenderHelper.filterHctSubDevicesBySubsystemList(extDevList, deviceId.deviceSerial)?.forEach {

                            // An online ExtensionModule whose subModuleType is R3Recv is kept when
                            // belongType has "R3Recv", whatever its supportAddRemoteCtrl. Any
                            // other device needs the first string of its devType's type in
                            // belongType, supportAddRemoteCtrl true and a status other than
                            // "offline".
                            if (it.devType == ExtDevType.ExtensionModule && it.subModuleType == "R3Recv"
                                && it.onlineStatus != "offline" && belongType.contains("R3Recv")
                            ) {
                                deviceList.add(MultiExtDeviceItemInfo.generateNormalDeviceItem(it).apply {
                                    setExtDevSelected(false)
                                })
                            } else {
                                if (belongType.contains(it.devType?.type?.first()) && it.supportAddRemoteCtrl ?: false && it.onlineStatus != "offline") {
                                    deviceList.add(MultiExtDeviceItemInfo.generateNormalDeviceItem(it).apply {
                                        setExtDevSelected(false)
                                    })
                                }
                            }
                        }
                    }
                    // Sorting by deviceNo puts entries without a number last, so numbers 3, null,
                    // 1 become 1, 3, null; then one entry is preselected.
                    if (deviceList.isNotEmpty()) {
                        if (deviceList.size > 1) {
                            deviceList.sortBy { it.extDeviceInfo?.deviceNo ?: Int.MAX_VALUE }
                        }
                        applySelectedReceiver()
                    }
                }
            }
        }
        // An empty list shows the empty view and hides the explanation and confirm button; a
        // non-empty list does the reverse.
        emptyView?.isVisible = deviceList.isEmpty()
        tvExplain?.isVisible = deviceList.isNotEmpty()
        btnConfirm?.isVisible = deviceList.isNotEmpty()
        adapter?.notifyDataSetChanged()
    }

    // Selects the receiver matching selectedReceiverId, or the first one when there is no match
    private fun applySelectedReceiver() {
        if (deviceList.isEmpty()) return
        // Example: serials A, B, C with selectedReceiverId B select index 1, and an id matching
        // none selects index 0. A null id matches the first item whose serialNumber is also null.
        val selectedIndex = deviceList.indexOfFirst { it.extDeviceInfo?.serialNumber == selectedReceiverId }
            .takeIf { it >= 0 } ?: 0
        // Every item gets setExtDevSelected, and exactly one index is passed true.
        deviceList.forEachIndexed { index, item ->
            item.setExtDevSelected(index == selectedIndex)
        }
    }

    /**
     * True only for RegisterMode or SingleAdd with neither a model nor a type. onStart and
     * showKeypadReceiver both use it, so the request and its reply agree on which list to build.
     */
    private fun isWholeReceiverListMode(): Boolean {
        return (mode == RegisterMode || mode == SingleAdd) && addDeviceModel.isNullOrEmpty() && addDeviceType.isNullOrEmpty()
    }

    /**
     * Appends to deviceList without clearing it, relying on onStart having cleared the list before
     * the request.
     */
    override fun showKeypadReceiver(supportInfoList: List<SubDeviceSupportInfoDto>) {
        dismissWaitingDialog()
        val belongType = mutableListOf<String>()
        val showWholeReceiverList = isWholeReceiverListMode()
        // Whole-list mode accepts every belongType of every known model, and further down it also
        // lists R3Recv receivers that lack remote-control support.
        if (showWholeReceiverList) {
            dataManager.extDeviceModelList.forEach {
                it.belongType?.forEach { type ->
                    if (!belongType.contains(type)) {
                        belongType.add(type)
                    }
                }
            }
        } else {
            if (!addDeviceModel.isNullOrEmpty()) {
                val extDevModel = dataManager.extDeviceModelList.firstOrNull { it.model == addDeviceModel }
                extDevModel?.belongType?.forEach {
                    if (!belongType.contains(it)) {
                        belongType.add(it)
                    }
                }
            } else {
                // Type "RemoteControl" collects the belongType values of each model whose type
                // equals the first type string of ExtDevType.RemoteControl.
                if (addDeviceType == "RemoteControl") {
                    dataManager.extDeviceModelList.filter { it.type == ExtDevType.RemoteControl.type.first() }.forEach {
                        it.belongType?.forEach { type ->
                            if (!belongType.contains(type)) {
                                belongType.add(type)
                            }
                        }
                    }
                } else if (mode == AddRemoteCtrl) {//无线遥控器
                    val device = kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)
                    deviceList.addAll(
                        device?.subDevices?.let { subDevices ->
                            val extDevList = LegacySubDeviceMapper.toExtDeviceInfoList(
                                deviceId.deviceSerial,
                                subDevices,
                                supportInfoList,
                                kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)?.subDevicesSorted ?: false
                            )
                            ExtDeviceRenderHelper.filterHctSubDevicesBySubsystemList(extDevList, deviceId.deviceSerial)?.filter { it.supportAddRemoteCtrl == true && it.onlineStatus != "offline" }?.mapIndexed { index, it ->
                                MultiExtDeviceItemInfo.generateNormalDeviceItem(it).apply {
                                    setExtDevSelected(index == 0)
                                }
                            }
                        } ?: emptyList()
                    )
                } else if (mode == AddCard) {//添加卡
                    val device = kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)
                    deviceList.addAll(
                        device?.subDevices?.let { subDevices ->
                            val extDevList = LegacySubDeviceMapper.toExtDeviceInfoList(
                                deviceId.deviceSerial,
                                subDevices,
                                supportInfoList,
                                kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)?.subDevicesSorted ?: false
                            )
                            ExtDeviceRenderHelper.filterHctSubDevicesBySubsystemList(extDevList, deviceId.deviceSerial)?.filter {
                                (it.supportAddCard == true || it.devType == ExtDevType.CardReader)
                                        && it.onlineStatus != "offline"
                            }?.mapIndexed { index, it ->
                                MultiExtDeviceItemInfo.generateNormalDeviceItem(it).apply {
                                    setExtDevSelected(index == 0)
                                }
                            }
                        } ?: emptyList()
                    )
                }
            }
        }
        // The AddRemoteCtrl and AddCard lists are complete at this point. Every other mode runs
        // the belongType filter against sub-devices converted with the support info list.
        if (mode != AddRemoteCtrl && mode != AddCard) {
            val device = kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId)
            device?.subDevices?.let { subDevices ->
                val extDevList = LegacySubDeviceMapper.toExtDeviceInfoList(
                    deviceId.deviceSerial,
                    subDevices,
                    supportInfoList,
                    kmpDependencies.alarmStore.getDevice(deviceId.kmpDeviceId ?: "")?.subDevicesSorted ?: false
                )
                ExtDeviceRenderHelper.filterHctSubDevicesBySubsystemList(extDevList, deviceId.deviceSerial)?.forEach {

                    // Unlike onStart, an R3Recv receiver here also needs supportAddRemoteCtrl true
                    // unless the whole list is shown; other devices follow the same rule as in
                    // onStart.
                    if (it.devType == ExtDevType.ExtensionModule && it.subModuleType == "R3Recv"
                        && it.onlineStatus != "offline" && belongType.contains("R3Recv")
                        && (showWholeReceiverList || it.supportAddRemoteCtrl ?: false)
                    ) {
                        deviceList.add(MultiExtDeviceItemInfo.generateNormalDeviceItem(it).apply {
                            setExtDevSelected(false)
                        })
                    } else {
                        if (belongType.contains(it.devType?.type?.first()) && it.supportAddRemoteCtrl ?: false && it.onlineStatus != "offline") {
                            deviceList.add(MultiExtDeviceItemInfo.generateNormalDeviceItem(it).apply {
                                setExtDevSelected(false)
                            })
                        }
                    }
                }
            }
            // Same sort and preselection as in onStart: entries without a deviceNo go last, then
            // the receiver matching selectedReceiverId, or else the first, is selected.
            if (deviceList.isNotEmpty()) {
                if (deviceList.size > 1) {
                    deviceList.sortBy { it.extDeviceInfo?.deviceNo ?: Int.MAX_VALUE }
                }
                applySelectedReceiver()
            }
        }
        // Visibility is set here as well, because whole-list mode skipped it in onStart.
        emptyView?.isVisible = deviceList.isEmpty()
        tvExplain?.isVisible = deviceList.isNotEmpty()
        btnConfirm?.isVisible = deviceList.isNotEmpty()
        adapter?.notifyDataSetChanged()
    }
}
