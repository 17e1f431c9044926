/*
 * Shows a bottom sheet that switches one device permission on or off for each device of a site.
 * bindView turns the view model's devices into temporary rows. Each row takes its selection from
 * the detail that matches permissionType and its enabled state from the device category or type.
 * OK copies the rows back into those details by index. When pendingClick is set, OK also updates
 * the caller's item icon and device list, and every click then dismisses the sheet.
 */
package hik.business.os.convergence.feature.site.create.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.callback.CallbackDispatcher

import ezpm.util6.DeviceTypeUtils
import ezpm.util6.SystemUtils

import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.CommonItem
import hik.business.os.convergence.component.widget.LoadingButton
import hik.business.os.convergence.component.widget.bottomdialog.BottomDialog
import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType
import hik.business.os.convergence.feature.site.transfer.model.DetailViewModel
import hik.business.os.convergence.feature.site.transfer.model.DeviceViewModel
import hik.business.os.convergence.feature.site.transfer.model.PrepareSiteBaseViewModel
import hik.business.os.convergence.feature.site.transfer.model.TemporaryDeviceModel
import hik.business.os.convergence.feature.site.transfer.ui.TransferSiteInfoActivity

open class DevicePermissionSetFragment : BottomDialog(), View.OnClickListener {
    private lateinit var rootView: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: DevicePermissionSetAdapter
    private lateinit var closeIcon: ImageView
    private lateinit var titleView: TextView
    private lateinit var okButton: LoadingButton

    /**
     * Working copy shown in the list, built in the same order as viewModel.devices so that OK can
     * pair rows with devices by index.
     */
    private val temporaryDevices: ArrayList<TemporaryDeviceModel> = ArrayList()
    /**
     * A null value in bindView leaves the list empty, but OK dereferences it with !!, so it must
     * be set before OK is pressed.
     */
    var viewModel: PrepareSiteBaseViewModel? = null
    /**
     * Must be assigned before the view is bound, because it picks the title, the detail to read
     * and write, and the rule that enables rows.
     */
    lateinit var permissionType: DevicePermissionType
    /**
     * When set, its target, second and third values must be a TransferSiteInfoActivity, a
     * DevicePermissionType and a CommonItem, or the casts in onClick throw.
     */
    var pendingClick: CallbackDispatcher? = null
    override fun getLayoutRes(): Int =
        R.layout.fragment_operat_service_ui

    override fun bindView(view: View) {
        rootView = view
        recyclerView = rootView.findViewById(R.id.rv_site_common)
        closeIcon = rootView.findViewById(R.id.closeIv)
        titleView = rootView.findViewById(R.id.titleTv)
        okButton = rootView.findViewById(R.id.ok_button)

        height = SystemUtils.dpToPx(rootView.context, 500f)

        titleView.text = getString(permissionType.des)

        viewModel?.run {
            temporaryDevices.clear()
            val cds: List<DeviceViewModel> = this.devices
            temporaryDevices.clear()
            for (deviceViewModel in cds) {
                val temporaryDevice = TemporaryDeviceModel()
                temporaryDevice.siteName = deviceViewModel.deviceName
                var devicePermissionSelect = false
                // Only the first detail with the matching permission counts, and a device that has
                // none starts unselected.
                for (detailViewModel in deviceViewModel.details) {
                    if (detailViewModel.permission == permissionType.type) {
                        devicePermissionSelect = detailViewModel.isSelect
                        break
                    }
                }
                temporaryDevice.isSelect = devicePermissionSelect
                var isEnable = true
                if (permissionType == DevicePermissionType.DEVICE_CONFIG) {
                    // configuration permission stays enabled for every device
                    deviceViewModel.deviceCategory
                    DeviceTypeUtils.POE_SWITCH_MODELS
                } else if (permissionType == DevicePermissionType.DEVICE_LIVE_VIEW) {
                    // Live view, playback and areas enable a row only when the matching category
                    // or type check accepts the device; any other permission type leaves the row
                    // enabled.
                    isEnable = DeviceTypeUtils.isCameraOrDoorbellOrUnknownCategory(deviceViewModel.deviceCategory)
                } else if (permissionType == DevicePermissionType.DEVICE_PLAYBACK) {
                    isEnable = DeviceTypeUtils.isCameraOrDoorbellOrUnknown(deviceViewModel.deviceCategory)
                } else if (permissionType == DevicePermissionType.AREAS) {
                    isEnable = DeviceTypeUtils.isEcoDevice(deviceViewModel.deviceType)
                }

                temporaryDevice.isEnable = isEnable
                temporaryDevices.add(temporaryDevice)
            }
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        adapter = DevicePermissionSetAdapter(context)
        recyclerView.adapter = adapter
        adapter.addAll(temporaryDevices)
        adapter.notifyDataSetChanged()

        closeIcon.setOnClickListener(this)
        okButton.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        if (v.id == R.id.ok_button) {
            val cds = viewModel!!.devices
            val tds = temporaryDevices
            //设备权限设置
            if (cds.size != 0 && tds.size != 0 && cds.size == tds.size) {
                for (i in tds.indices) {
                    val td = tds[i]
                    val dsb = cds[i]
                    var db: DetailViewModel? = null
                    for (detailViewModel in dsb.details) {
                        if (detailViewModel.permission == permissionType.type) {
                            db = detailViewModel
                            break
                        }
                    }
                    if (db != null) {
                        db.isSelect = td.isSelect
                    }
                }
            }
            if (pendingClick != null) {
                val activity = pendingClick!!.target as TransferSiteInfoActivity
                // This local shadows the field, so the count and icon below use the permission
                // carried by pendingClick, which may differ from the one the sheet edited.
                val permissionType = pendingClick!!.second as DevicePermissionType
                val clickItem = pendingClick!!.third as CommonItem

                val isTenantMode = TransferSiteInfoActivity.isTenantMode

                val listData = activity.detailDevices
                // Counts the selected matching details across all devices: two devices with one
                // selected detail each give 2 and a filled icon, while 0 gives the empty icon.
                var selectCount = 0
                for (devices in cds) {
                    for (detail in devices.details) {
                        if (detail.permission == permissionType.type && detail.isSelect) {
                            selectCount++
                        }
                    }
                }
                if (selectCount == 0) {
                    clickItem.setLeftImgSelected(false)
                    clickItem.setLeftImg(R.drawable.ic_common_multi_select_n)
                } else {
                    clickItem.setLeftImgSelected(true)
                    clickItem.setLeftImg(R.drawable.multi_select_s)
                }
                // Tenant mode swaps in the disabled icon after the selected flag is set, so the
                // flag still follows the count.
                if (TransferSiteInfoActivity.isTenantMode) {
                    clickItem.setLeftImg(R.drawable.multi_select_disable)
                }
                // The activity's device list is refilled with references to the view model's
                // DeviceViewModel objects.
                listData.clear()
                listData.addAll(cds)
            }
        }
        // Runs for the close icon and for OK alike, so closing discards any toggles that were
        // never written back.
        dismissAllowingStateLoss()
    }
}
