/*
 * Lets the user choose which extension devices are linked to one alarm subsystem, then saves that
 * choice through LinkedMorePresenter. The companion starter packs the subsystem id, the old child
 * links and the DeviceId into the Intent, and onCreate reads them back. initView builds the
 * presenter and an adapter over the shared multiDevList, and initData then asks the presenter for
 * the capability flag and the device list. Taps change each item's rightType in place, following
 * parent/child rules. Confirm sends the list to the presenter, and the success callback pushes the
 * update to DataListenerManager and closes with RESULT_OK.
 */
package hik.common.os.axalarmmodule.setting.subsystem.linkedmore

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BaseActivity
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.constant.ExtDevType
import hik.common.os.axalarmmodule.databinding.ActivityLinkedMoreAxalarmmoduleBinding
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO.LinkageChildDevInfoBean
import hik.common.os.axalarmmodule.http.dto.SingleSubsystemBasicDTO.LinkageZoneInfoBean
import hik.common.os.axalarmmodule.main.adapter.MultiExtDevAdapter
import hik.common.os.axalarmmodule.main.model.MultiExtDeviceItemInfo
import hik.common.os.axalarmmodule.main.model.SubsysInfo

class LinkedMoreActivity : BaseActivity(), LinkedMoreContract.ILinkedMoreView {
    private lateinit var binding: ActivityLinkedMoreAxalarmmoduleBinding
    private var multiAdapter: MultiExtDevAdapter? = null
    //当前模组是否只支持关联一个子系统
    private var onlySupportOneSubSystem = false
    //保存子系统原先关联的独立扩展设备
    private var originLinkedChildDevList: MutableList<SingleSubsystemBasicDTO.LinkageChildDevInfoBean>? = null
    private var presenter : LinkedMorePresenter? = null
    /**
     * Needs the Intent to carry INTENT_DEVICE_ID: the !! throws on first access if it is missing,
     * and that first access happens in initView when the adapter is built.
     */
    private val deviceIdObj: DeviceId by lazy {
        IntentCompat.getParcelableExtra(intent, "INTENT_DEVICE_ID", DeviceId::class.java)!!
    }
    private val deviceId: String by lazy {
        deviceIdObj.deviceSerial
    }
    /**
     * -1 means no subsystem was passed: no presenter is created, and both confirm and the success
     * callback do nothing.
     */
    private var mSubSysId = -1
    /**
     * The adapter holds this same list object, so it is refilled in place rather than replaced,
     * which keeps the adapter's view of the data current.
     */
    private var multiDevList = mutableListOf<MultiExtDeviceItemInfo>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLinkedMoreAxalarmmoduleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mSubSysId = intent.getIntExtra("intent_sub_system_id", -1)
        // If the extra is absent, originLinkedChildDevList stays null and is handed to the
        // presenter as null on confirm.
        val paramList = intent.getParcelableArrayListExtra<LinkageChildDevInfoBean>("INTENT_SUB_SYSTEM_LINKED_CHILD_LIST")
        if (paramList != null) {
            originLinkedChildDevList = mutableListOf()
            originLinkedChildDevList!!.addAll(paramList)
        }
        // initView must run first, because it creates the presenter that initData calls.
        initView()
        initData()
    }

    private fun initView() {
        if (mSubSysId != -1) {
            presenter = LinkedMorePresenter(this, this, mSubSysId, deviceIdObj)
        }
        binding.run {
            titleBar.setTitle(R.string.ax_alarm_link_more_device)
            titleBar.addBackButtonFinish()
        }
        multiAdapter = MultiExtDevAdapter(this, multiDevList, 4,deviceIdObj)
        binding.linkedMoreDeviceRecyclerView.run {
            layoutManager = LinearLayoutManager(this@LinkedMoreActivity)
            adapter = multiAdapter
        }
        multiAdapter?.setOnItemChildClickListener{ adapter, view, position -> onItemChildClick(adapter, view, position) }
        binding.run {
            linkedMoreDeviceConfirmBt.setOnClickListener {
                onConfirmClick()
            }
        }
    }

    private fun initData() {
        // onlySupportOneSubSystem stays false until this reply arrives, so taps made before then
        // follow the multi-subsystem rules.
        presenter?.getSingleZoneBasicInfoCap()
        presenter?.getSubSysLinkedDeviceInfo()
    }

    override fun onGetSingleSubSystemBasicInfoCap(supportOneSubSystem: Boolean) {
        onlySupportOneSubSystem = supportOneSubSystem
    }

    override fun onGetSubSysLinkedDeviceList(multiList: List<MultiExtDeviceItemInfo>) {
        // An empty result only swaps which layout is visible; multiDevList and the adapter keep
        // whatever they already held.
        if (multiList.isEmpty()) {
            binding.linkedMoreEmptyLayout.emptyViewRl.visibility = View.VISIBLE
            binding.linkedMoreDeviceContentLl.visibility = View.GONE
        } else {
            binding.linkedMoreEmptyLayout.emptyViewRl.visibility = View.GONE
            binding.linkedMoreDeviceContentLl.visibility = View.VISIBLE
            multiDevList.clear()
            multiDevList.addAll(multiList)
            multiAdapter?.notifyDataSetChanged()
        }
    }

    override fun onSetSubSystemLinkedDeviceInfoSuccess(
        linkedDeviceCount: Int?,
        linkageZoneInfo: LinkageZoneInfoBean?,
        linkageChildDevInfo: List<LinkageChildDevInfoBean>?
    ) {
        // Sends listeners a one-entry list holding this subsystem's new device count, zone linkage
        // and a copy of the child links, keyed by the device serial.
        if (mSubSysId != -1) {
            val subSysList = mutableListOf<SubsysInfo>()
            val subSysInfo = SubsysInfo(mSubSysId, null, null).apply {
                deviceCount = linkedDeviceCount
                this.linkageZoneInfo = linkageZoneInfo
                this.linkageChildDevInfo = linkageChildDevInfo?.toMutableList()
            }
            subSysList.add(subSysInfo)
            DataListenerManager.notifySubSystemStatusUpdate(subSysList, deviceId)
            //返回成功结果并关闭页面
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // position indexes multiDevList directly, which is valid only because the adapter draws
        // exactly this list.
        val itemInfo = multiDevList[position]
        when (view.id) {
            //点击mult_item的右侧
            R.id.rl_right_content -> {
                // Offline devices and items in either disabled state ignore taps, so their
                // rightType never changes here.
                if (itemInfo.extDeviceInfo?.onlineStatus == "offline") {
                    return
                }
                if (itemInfo.rightType == "unselect_disable" || itemInfo.rightType == "selected_disable") {
                    return
                }
                // Layout type 3 is a parent row and 4 is a child row; any other type is a plain
                // toggle that touches only itself.
                when (itemInfo.layoutType) {
                    //父设备
                    3 -> {
                        //仅支持一个子系统时，选中探测器父设备同时选中其子设备
                        if (itemInfo.rightType == "unselect" && itemInfo.extDeviceInfo?.devType == ExtDevType.Detector && onlySupportOneSubSystem) {
                            itemInfo.rightType = "selected"
                            // Children are rows whose parentDeviceId equals this row's
                            // serialNumber, so a parent with serial A selects every row whose
                            // parentDeviceId is A.
                            val childDevList = multiDevList.filter { it.extDeviceInfo?.parentDeviceId == itemInfo.extDeviceInfo?.serialNumber }
                            childDevList.forEach {
                                it.rightType = itemInfo.rightType
                            }
                            multiAdapter?.notifyDataSetChanged()
                            return
                        }
                        // Outside the detector case, selecting a parent marks only that row, but
                        // deselecting it clears all of its children, which is why the whole list
                        // is refreshed.
                        if (itemInfo.rightType == "unselect") {
                            itemInfo.rightType = "selected"
                            multiAdapter?.notifyItemChanged(position)
                        } else if (itemInfo.rightType == "selected") {
                            itemInfo.rightType = "unselect"
                            //取消父设备选中时，同时取消其子设备的选中
                            val childDevList = multiDevList.filter { it.extDeviceInfo?.parentDeviceId == itemInfo.extDeviceInfo?.serialNumber }
                            childDevList.forEach {
                                it.rightType = itemInfo.rightType
                            }
                            multiAdapter?.notifyDataSetChanged()
                        }
                    }
                    //子设备
                    4 -> {
                        //仅支持一个子系统时，取消探测器子设备选中会同时取消父设备及同级子设备的选中
                        if (itemInfo.rightType == "selected" && itemInfo.extDeviceInfo?.devType == ExtDevType.Detector && onlySupportOneSubSystem) {
                            // Deselecting one detector child in single-subsystem mode clears the
                            // parent and every sibling, this row included, so the group always
                            // changes as one unit.
                            val parentDevInfo = multiDevList.find { it.extDeviceInfo?.serialNumber == itemInfo.extDeviceInfo?.parentDeviceId}
                            parentDevInfo?.rightType = "unselect"
                            val childDevList = multiDevList.filter { it.extDeviceInfo?.parentDeviceId == itemInfo.extDeviceInfo?.parentDeviceId}
                            childDevList.forEach {
                                it.rightType = "unselect"
                            }
                            multiAdapter?.notifyDataSetChanged()
                            return
                        }
                        // Any state other than "selected" counts as unselected here, so a child
                        // with some other rightType also becomes "selected".
                        if (itemInfo.rightType != "selected") {
                            itemInfo.rightType = "selected"
                            val parentDevInfo = multiDevList.find { it.extDeviceInfo?.serialNumber == itemInfo.extDeviceInfo?.parentDeviceId}
                            // The parent is pulled into "selected" unless it already is selected
                            // (or selected_disable) or its type is IPC, AccessControl or
                            // PSUModule. For example, an "unselect" Detector parent becomes
                            // "selected", but an IPC parent stays as it was. If no parent is
                            // found, the safe call leaves everything unchanged.
                            if(parentDevInfo?.rightType != "selected" &&
                                parentDevInfo?.rightType != "selected_disable" &&
                                parentDevInfo?.extDeviceInfo?.devType != ExtDevType.IPC &&
                                parentDevInfo?.extDeviceInfo?.devType != ExtDevType.AccessControl &&
                                parentDevInfo?.extDeviceInfo?.devType != ExtDevType.PSUModule) {
                                parentDevInfo?.rightType = itemInfo.rightType
                            }
                            //仅支持一个子系统时，同时选中同级子设备
                            if (itemInfo.extDeviceInfo?.devType == ExtDevType.Detector && onlySupportOneSubSystem) {
                                // Siblings are matched on a shared parentDeviceId, so this row is
                                // included and everything under the same parent ends up
                                // "selected".
                                val childDevList = multiDevList.filter { it.extDeviceInfo?.parentDeviceId == itemInfo.extDeviceInfo?.parentDeviceId}
                                childDevList.forEach {
                                    it.rightType = itemInfo.rightType
                                }
                            }
                            multiAdapter?.notifyDataSetChanged()
                        } else {
                            // In this branch, deselecting a child leaves its parent and siblings
                            // alone, so only this row is redrawn.
                            itemInfo.rightType = "unselect"
                            multiAdapter?.notifyItemChanged(position)
                        }
                    }
                    else -> {
                        if (itemInfo.rightType == "selected") {
                            itemInfo.rightType = "unselect"
                        } else {
                            itemInfo.rightType = "selected"
                        }
                        multiAdapter?.notifyItemChanged(position)
                    }
                }
            }
        }
    }
    private fun onConfirmClick() {
        if (mSubSysId != -1) {
            //设置子系统关联的独立扩展设备
            presenter?.setSubSystemLinkedDevice(mSubSysId, multiDevList, originLinkedChildDevList)
        }
    }

    companion object {
        fun startActivity(
            context: Context,
            subSysId: Int,
            linkedChildDevList: List<LinkageChildDevInfoBean>? = null
        ) {
            // This overload passes a null DeviceId to the four-argument version, so no
            // INTENT_DEVICE_ID extra is written.
            startActivity(context, subSysId, linkedChildDevList, null)
        }

        fun startActivity(
            context: Context,
            subSysId: Int,
            linkedChildDevList: List<LinkageChildDevInfoBean>? = null,
            deviceId: DeviceId? = null
        ) {
            val intent = Intent(context, LinkedMoreActivity::class.java)
            intent.putExtra("intent_sub_system_id", subSysId)
            if (linkedChildDevList != null) {
                // The list is copied into an ArrayList because putParcelableArrayListExtra accepts
                // only that type; null lists are left out rather than written as empty ones.
                intent.putParcelableArrayListExtra("INTENT_SUB_SYSTEM_LINKED_CHILD_LIST", ArrayList(linkedChildDevList))
            }
            if(deviceId != null){
                intent.putExtra("INTENT_DEVICE_ID", deviceId)
            }
            context.startActivity(intent)
        }
    }
}
