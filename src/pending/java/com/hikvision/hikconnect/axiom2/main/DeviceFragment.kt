/*
 * Shows the device list in a RecyclerView and turns taps on list items, the sort and subsystem
 * controls and the add button into screen launches or presenter calls. onCreateView inflates the
 * layout and wires its views only once, keeping them in fields, so later calls return the same
 * root view. The add-device menu is built the first time it is opened, from the capability objects
 * in DeviceCapStore and the remote permission in DeviceConfigCache, and is then kept in
 * actionSheetDialog. When scrolling stops, the presenter is told whether pull-to-refresh is
 * allowed.
 */
package com.hikvision.hikconnect.axiom2.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.add.device.AddWiredDeviceActivity
import com.hikvision.hikconnect.axiom2.add.qrcode.activity.QrCodeCaptureActivity
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.extdev.WiredExtDevActivity
import com.hikvision.hikconnect.axiom2.extdev.SubsysClickListener
import com.hikvision.hikconnect.axiom2.extdev.SortClickListener
import com.hikvision.hikconnect.axiom2.extdev.AddClickListener
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.main.adapter.NewDeviceAdapter
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import app.model.DeviceCapStore
import com.hikvision.hikconnect.axiom2.util.launch.FlutterContract
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog

import java.io.Serializable

import app.util4.DeviceConfigCache
import ezpm.flutter.FlutterLaunchParams as FlutterRequest
import ezpm.service.ServiceLocator as ServiceProvider
import callback.AsyncCallBack

class DeviceFragment : BaseMainFragment(), NewDeviceAdapter.DeviceItemClickListener {


    private var rootView: View? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: NewDeviceAdapter? = null
    private var addButton: ImageView? = null

    private var footerView: View? = null
    private var subsysTextView: TextView? = null
    private var actionSheetDialog: ActionSheetListDialog<ActionSheetListDialog.ActionSheetItem>? =
        null

    private var isFirstLoad = true

    private val actionItems = ArrayList<ActionSheetListDialog.ActionSheetItem>()

    private val appType = ServiceProvider.get(Axiom2Service::class.java).appType

    /**
     * The scan result contract is registered in a field initializer, which runs before the
     * fragment is created, as registerForActivityResult requires.
     */
    private val scanLauncher =
        registerForActivityResult(FlutterContract(), AsyncCallBack(this, 2))


    /**
     * activity may be null here if the fragment is detached; it is passed on unchanged to
     * gotoLiveView.
     */
    override fun openLiveView(channelNo: Int, deviceId: String) {
        ServiceProvider.get(Axiom2Service::class.java).gotoLiveView(activity, deviceId, channelNo)
    }

    /**
     * If the host capability has no local access module type options (missing cap, null opt or an
     * empty list, so the size check sees 0), the QR capture screen opens straight away. Otherwise
     * the action sheet is shown.
     */
    fun showAddDeviceMenu() {
        activity?.let { activity ->
            val cap = DeviceCapStore.capsByClassName[AlarmHostCap::class.java.name] as AlarmHostCap?
            val hostConfigCap =
                DeviceCapStore.capsByClassName[HostConfigCapResp::class.java.name] as HostConfigCapResp?
            if ((cap?.securityCPCap?.localAccessModuleType?.opt?.size ?: 0) > 0) {
                // The dialog and its items are built once and reused, so the capability and
                // permission values read here are fixed from the first time the menu opens.
                if (actionSheetDialog == null) {
                    actionItems.clear()
                    if (hostConfigCap?.HostConfigCap?.isSupportSearchModule == true) {
                        // Without remote permission info the user is treated as allowed
                        val searchPermission = DeviceConfigCache.getInstance().getRemotePermission()
                        // When no remote permission is cached, scanning is allowed. When a
                        // permission exists but parameterConfig is null, it is denied.
                        val canSearch =
                            if (searchPermission == null) true else searchPermission.parameterConfig ?: false
                        if (canSearch) {
                            actionItems.add(
                                ActionSheetListDialog.ActionSheetItem(
                                    getString(R.string.ax2_scan_bus_device),
                                    "scan"
                                )
                            )
                        }
                    }
                    // The wired entry uses the same permission rule as the scan entry above.
                    val wiredPermission = DeviceConfigCache.getInstance().getRemotePermission()
                    val canAddWired =
                        if (wiredPermission == null) true else wiredPermission.parameterConfig ?: false
                    if (canAddWired) {
                        actionItems.add(
                            ActionSheetListDialog.ActionSheetItem(
                                getString(R.string.ax2_add_wired),
                                "wired"
                            )
                        )
                    }
                    // The wireless entry is always added, so the sheet has at least one item.
                    actionItems.add(
                        ActionSheetListDialog.ActionSheetItem(
                            getString(R.string.ax2_add_wireless),
                            "wireless"
                        )
                    )
                    // The dialog passes back a position, and it is resolved against actionItems,
                    // so the list must keep the same order as the dialog's rows.
                    actionSheetDialog =
                        ActionSheetListDialog(activity, actionItems) { index ->
                            actionItems[index].value?.let {
                                when (it) {
                                    "wireless" -> {
                                        startActivity(
                                            Intent(
                                                activity,
                                                QrCodeCaptureActivity::class.java
                                            )
                                        )
                                    }

                                    "wired" -> {
                                        val intent = Intent(activity, AddWiredDeviceActivity::class.java)
                                        // The module type and id extras are given explicitly as
                                        // null.
                                        intent.putExtra("access_module_type_key", null as String?)
                                        intent.putExtra("access_module_id", null as Serializable?)
                                        activity.startActivity(intent)
                                    }

                                    "scan" -> {
                                        ServiceProvider.get(Axiom2Service::class.java).apply {
                                            val dev = DeviceConfigCache.getInstance().getCurrentKeyOrEmpty()
                                            // An empty string is used as the siteId when no device
                                            // info is found for the current key.
                                            val siteId = getHCDeviceInfo(dev)?.siteId ?: ""
                                            scanLauncher.launch(
                                                FlutterRequest(
                                                    if (appType == 1)
                                                        "alarmhost/scan_bus_device"
                                                    else
                                                        "scan_bus_device",
                                                    mapOf(
                                                        "deviceSerial" to dev,
                                                        "siteId" to siteId
                                                    )
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                }
                actionSheetDialog?.show()
            } else {
                val intent = Intent(activity, QrCodeCaptureActivity::class.java)
                startActivity(intent)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Views are inflated and wired only when rootView is still null, so a recreated view
        // reuses the earlier hierarchy and its listeners.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_device_axiom2_component, container, false)
            // The footer is inflated with no parent, so no layout params from a container are
            // applied. addButton is looked up in this footer, not in rootView.
            footerView =
                inflater.inflate(R.layout.sub_sys_dev_footer_layout_axiom2_component, null)
            addButton = footerView?.findViewById(R.id.iv_add) as ImageView?
            subsysTextView = rootView?.findViewById(R.id.tv_subsys) as TextView?

            subsysTextView?.setOnClickListener(SubsysClickListener(this, 2))

            rootView?.findViewById<ImageView>(R.id.iv_sort)
                ?.setOnClickListener(SortClickListener(this, 4))

            recyclerView = rootView?.findViewById(R.id.rv_device)
            recyclerView?.layoutManager = LinearLayoutManager(requireContext())
            // Tablets hide the add button, but its click listener is still set below.
            if (ServiceProvider.get(Axiom2Service::class.java).isTablet) {
                addButton?.visibility = View.GONE
            } else {
                addButton?.visibility = View.VISIBLE
            }
            addButton?.setOnClickListener(AddClickListener(this, 4))

            recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // The flag is updated only when scrolling stops. canScrollVertically(-1) is
                    // false when the list is at its top, so pull-to-refresh is enabled only there.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        mCanPullToRefresh = !recyclerView.canScrollVertically(-1)
                        presenter?.setCanPullToRefresh(mCanPullToRefresh)
                    }
                }
            })

        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun switchOutput(localIndexNo: Int, turnOn: Boolean) {
        // If presenter is null, the call does nothing.
        presenter?.switchOutput(localIndexNo, turnOn)
    }

    override fun openDeviceDetail(deviceInfo: DeviceInfo?) {
        // deviceType is a fallback module type taken from typeEnum. Only Transmitter and KeyPad
        // map to a value; every other type leaves it null.
        var deviceType: String? = null
        when (deviceInfo?.typeEnum) {
            ExtDevType.Transmitter -> {
                deviceType = AccessModuleTypeEnum.MULTI_TRANSMITTER.type
            }

            ExtDevType.KeyPad -> {
                deviceType = AccessModuleTypeEnum.KEY_PAD.type
            }

            else -> {}
        }
        // Nothing is launched when the fragment has no activity. The id defaults to 0, and the
        // device's own moduleType is used before the fallback. The last argument is the first
        // element of the type, or null.
        activity?.let {
            WiredExtDevActivity.Launcher.start(
                it,
                deviceInfo?.id ?: 0,
                deviceInfo?.externalZoneLidList,
                deviceInfo?.externalOutputIdList,
                deviceInfo?.moduleType ?: deviceType,
                deviceInfo?.typeEnum?.type?.firstOrNull()
            )
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
